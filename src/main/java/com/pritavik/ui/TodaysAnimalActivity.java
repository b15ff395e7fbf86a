/*
 * Shows recently listed animals near the user in a RecyclerView with pull-to-refresh and
 * load-more, and lets the user filter the list, comment on a listing, call a number or share a
 * listing. Each Retrofit list request in this class is built by getRecentlyAddedAnimal: in reset
 * mode when onRefresh is set, or in paging mode that sends listSize as the offset along with the
 * stored filters. getSearchData's callback appends the results and advances listSize. The search
 * dialog's spinners write straight into shared fields (filterDay, distance, categoryId,
 * subCategoryId) that the next request reads. Comment loading and sending run as background jobs,
 * and the EventBus subscribers that handle comment and list events run on the main thread only
 * between onStart and onStop.
 */
package com.pritavik.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.RecentlyAdded;
import com.pritavik.model.SubCate;
import com.pritavik.model.TodaysAnimalSearch;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.AdapterTodaysAnimList;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerFilterByDay;
import com.pritavik.ui.adapter.SpinnerFilterByDistance;
import com.pritavik.ui.adapter.SpinnerSubCategoryAdapter;
import com.pritavik.ui.fragment.AnimalDetail;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on showProgressDialog, dismissProgressDialog and progressDialog from BaseActivity. Also
 * acts as the click listener for the three toolbar and action views wired in onCreate.
 */
public class TodaysAnimalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.root_layout_todays_animal)
    FrameLayout rootLayout;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    @BindView(R.id.ll_filter_anim)
    LinearLayout llFilterAnim;
    @BindView(R.id.ll_sell_anim)
    LinearLayout llSellAnim;
    @BindView(R.id.animal_recycler)
    RecyclerView animalListRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * These dialog views are assigned only inside openCommentDialog. isNotValidForComment,
     * commentChCount and the comment-event handlers read them, so those paths must run after a
     * comment dialog has been opened at least once.
     */
    EditText ownerName;
    EditText contactNo;
    LinearLayout emptyLayout;
    TextView textViewCount;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    /**
     * Id of the animal whose comment dialog was opened last. The local-database read in
     * getCommentListLocalDB and the delete in the comment-list event handler are both keyed on it.
     */
    String animalIdComment;
    EditText comment;
    ArrayList<SubCate> subCateList;
    /**
     * Holds the search-filter dialog so that setItemInAnimalTypeSpinner can look up the dialog's
     * spinners when it is called with "yes".
     */
    Dialog dialog;
    //share code
    ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Last content built by shareLinkOnFacebook, kept so the share callback's onError can show it
     * again in WEB mode.
     */
    ShareLinkContent linkContent;
    LinearLayout dialog_rootlayout;
    UserInfo userInfo;
    private AdapterTodaysAnimList animalListAdapter;
    private List<String> imageList;
    private List<Animal.AnimalInfo> recentlyAddedAnimalInfoList;
    private double curLat, curLong;
    private CommentListAdapter commentListAdapter;
    private List<Comment.CommentInfo> commentInfoList;
    /**
     * Comment row whose number should be dialled. It is stored before the permission request so
     * that dialNumber can still find the number once the permission result arrives.
     */
    Comment.CommentInfo commentInfoObj;
    Context context;
    int shareGroupId = 0;
    /**
     * Sent only on the paging path. It keeps this starting value until the distance spinner
     * reports a selection, which replaces it with one of the four mapped values.
     */
    String distance = "150";
    /**
     * Zero means no category or breed filter. The spinners set these values, and they are reset to
     * zero by a swipe refresh and by a non-success search response.
     */
    int categoryId = 0, subCategoryId = 0;
    /**
     * Number of days sent as the request's time value. It starts at 1 and is changed only by the
     * day spinner in the search dialog.
     */
    int filterDay = 1;
    String animalType = "";
    String spinnerType = "", searchType = "", from = "";
    /**
     * Number from a list row, held across the CALL_PHONE request so the
     * PERMISSION_REQUEST_CODE_CALL branch can dial it after the grant.
     */
    String TAG = "data", dialNo;
    /**
     * Offset of the next page, sent as paginationId. A response grows it by the number of items
     * received, and a new search, a refresh or a failed status resets it to 0.
     */
    int listSize = 0;
    /**
     * True for the first load and after clearRecyclerViewData. It is cleared after the first
     * response and by load-more, so paging requests do not block the screen with a dialog.
     */
    boolean showProgress = true;
    /**
     * Selects the reset branch in getRecentlyAddedAnimal. The response or failure callback clears
     * it, and so does the no-GPS refresh path and the search submit.
     */
    boolean onRefresh = false;
    int pageCount = 0;

    private int checkedPermission = -1;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    /**
     * Holds only the most recent batch from a response, not the whole list shown. The non-success
     * branch in getSearchData tests its size.
     */
    private List<Animal.AnimalInfo> animalInfoList;

    /**
     * The share result is only logged. The one recovery case is an error whose message is the
     * literal text "null", which reopens the stored linkContent in the web share mode.
     */
    private FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.v(TAG, "Successfully posted");
        }
        @Override
        public void onCancel() {
            Log.v(TAG, "Sharing cancelled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.v(TAG, String.valueOf(error.getMessage()));
            if (error != null && "null".equals(error.getMessage())) {
                shareDialog.show(linkContent, ShareDialog.Mode.WEB);
            }
        }
    };

    /**
     * Setup order matters here: location and intent extras are read before the first request so
     * that the request carries the coordinates, and the adapter is created before the request
     * because its callback appends to animalListAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_animal);
        ButterKnife.bind(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = TodaysAnimalActivity.this;
        // The user record is stored as JSON and parsed with Gson. openCommentDialog parses it
        // again when a dialog opens.
        String userJson = Util.getUserMobileNoAndPinNo();
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
        llSaveData.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        //setting toolbar text
        textViewTitle.setText(R.string.todays_animal);
        llBackToolbar.setOnClickListener(this);
        llFilterAnim.setOnClickListener(this);
        llSellAnim.setOnClickListener(this);
        // Must run before getRecentlyAddedAnimal so that curLat and curLong are set in the first
        // request model.
        getLocation();
        getIntentData();
        //set list and data.
        imageList = new ArrayList<>();
        initAdapter();
        // First load: filterDay is 1 and listSize is 0, so the model asks for one day from offset
        // "0" with the default distance.
        getRecentlyAddedAnimal(filterDay, pageCount);
        initFacebook();
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        onRefresh = true;
                        // With GPS off, the spinner is stopped, onRefresh is cleared and the list
                        // is emptied before the request. That request then takes the normal paging
                        // path from offset 0 with the category filters cleared. With GPS on, it takes the refresh
                        // path.
                        boolean isGPS = Util.checkGpsOnOrOff((FragmentActivity) context);
                        LogUtil.printLog("data", "gps value 1" + isGPS);
                        // Reset before either branch so that a refresh never keeps an old offset
                        // or category filter, whatever the GPS state.
                        listSize = 0;
                        categoryId = 0;
                        subCategoryId = 0;
                        if (!isGPS) {
                            refreshLayout.setRefreshing(false);
                            onRefresh = false;
                            clearRecyclerViewDataOnRefresh();
                            getRecentlyAddedAnimal(1, 0);
                        }
                        if (isGPS) {
                            getRecentlyAddedAnimal(1, 0);
                        }
                    }
                }
        );
    }

    /**
     * Prefers the current device location and falls back to the stored user location. The text "0"
     * counts as no fix. For example, if the current latitude is "0" and the stored one is "26.9",
     * the stored pair is used. If both are "0", curLat and curLong stay at 0.0.
     */
    private void getLocation() {
        CurrentLocation location = Util.getUserCurrentLocation(getApplicationContext());
        if (!location.getUserLat().equalsIgnoreCase("0")) {
            curLat = Double.parseDouble(location.getUserLat());
            curLong = Double.parseDouble(location.getUserLang());
        } else if (!Util.getUserLocation().getUserLat().equalsIgnoreCase("0")) {
            curLat = Double.parseDouble(Util.getUserLocation().getUserLat());
            curLong = Double.parseDouble(Util.getUserLocation().getUserLang());
        }
    }

    /**
     * The "from" extra later decides in Backpresses whether Home is started after this screen
     * finishes. Without extras it stays "".
     */
    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from = extras.getString("from");
        }
    }

    /**
     * The callback manager is registered with the field shareDialog so that results for that
     * dialog reach the callback above.
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        // creating callback manager object to work with our share dialog
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, callback);
    }

    /**
     * Builds a RecentlyAdded model and hands it to getSearchData. In refresh mode the model sends
     * offset "0", category 0 and distance "0" with the current coordinates. Otherwise it sends
     * listSize as the offset plus the stored category, breed and distance. For example, after two
     * pages of 10 and 8 items, listSize is 18, so paginationId is "18". An exception while
     * building the model ends the call without any request.
     */
    private void getRecentlyAddedAnimal(int day, int pageCount) {
        RecentlyAdded model = new RecentlyAdded();
        model.setTime(day);
        LogUtil.printLog("data", "onRefresh =" + onRefresh + " " + categoryId + " " + subCategoryId);
        try {
            if (onRefresh) {
                // Empties the last batch before the refresh request goes out, so that the size
                // test in the non-success branch sees no old data.
                if (animalInfoList != null) {
                    animalInfoList.clear();
                }
                model.setPaginationId("0");
                model.setCategoryId(0);
                model.setDistance("0");
                model.setUserLat(String.valueOf(curLat));
                model.setUserLang(String.valueOf(curLong));
            } else {
                model.setPaginationId("" + listSize);
                model.setCategoryId(categoryId);
                model.setSubCategoryId(subCategoryId);
                model.setDistance(distance);
                model.setUserLat(String.valueOf(curLat));
                model.setUserLang(String.valueOf(curLong));
            }
            getSearchData(model);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the filter dialog: day and distance spinners are filled here, and the animal-type
     * spinner, which in turn fills the breed spinner, is set up by setItemInAnimalTypeSpinner. The
     * selections write straight into fields, so Submit only has to start a request.
     */
    private void showDialogSearchByDay() {
        dialog = new Dialog(TodaysAnimalActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_todays_animal);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        //initilization dialog
        Spinner subCate = (Spinner) dialog.findViewById(R.id.spinner_SubCategory);
        Spinner animalType = (Spinner) dialog.findViewById(R.id.spinner_AnimalType);
        Spinner filterDay = (Spinner) dialog.findViewById(R.id.spinner_FilterDay);
        Spinner filterDistance = (Spinner) dialog.findViewById(R.id.spinner_AnimalDistance);
        LinearLayout ll_DismisDialog = (LinearLayout) dialog.findViewById(R.id.ll_DialogDismiss);
        initFilterByDay(filterDay);
        initFilterByDistance(filterDistance);

        //initiation of click listeners
        ll_DismisDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //set spinner in animal type when first time it will display
                setItemInAnimalTypeSpinner(animalType, subCate, "yes");
            }
        });
        //set spinner in animal type when first time it will display
        setItemInAnimalTypeSpinner(animalType, subCate, "yes");
        dialog.show();      //dialog show.

        Button btn_cancel = dialog.findViewById(R.id.btn_Cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setItemInAnimalTypeSpinner(animalType, subCate, "yes");
            }
        });
        Button btn_submit = dialog.findViewById(R.id.btn_SubmitRequestData);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listSize is cleared here so that the new search starts at offset 0 with the
                // chosen filters.
                searchType = "advance";
                listSize = 0;
                // isValidAdvanceSearch returns true when the type is still the placeholder, so the
                // empty branch is the rejected case. That method has already shown the error
                // toast.
                if (isValidAdvanceSearch()) {

                } else {
                    boolean isNetowrk = Util.checkInternetConnection(getApplicationContext());
                    Log.e("book", "inter net connection " + isNetowrk);
                    if (!isNetowrk) {
                        Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                    } else {
                        // Replaces the adapter so that old rows disappear, and sets showProgress
                        // so the new search shows the progress dialog.
                        clearRecyclerViewData();
                        // This search object is only logged. The request actually sent is the
                        // RecentlyAdded model built in getRecentlyAddedAnimal.
                        TodaysAnimalSearch search = new TodaysAnimalSearch();
                        search.setCategoryId(categoryId);
                        search.setSubCategoryId(subCategoryId);
                        search.setFilterDay(TodaysAnimalActivity.this.filterDay);
                        search.setPaginationId("" + listSize);
                        LogUtil.printLog(TAG, "" + new Gson().toJson(search));
                        // Clearing onRefresh makes the request use the chosen category, breed,
                        // distance and offset instead of the reset values.
                        onRefresh = false;
                        getRecentlyAddedAnimal(TodaysAnimalActivity.this.filterDay, TodaysAnimalActivity.this.pageCount);
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Labels map to day counts 1, 2, 7, 15, 20 and 30 by comparing the label text against the
     * string resources, so the list order and the resources must stay in sync with the indexOf
     * list below.
     */
    private void initFilterByDay(Spinner animalType) {
        final ArrayList<ItemDataAnimalType> list = new ArrayList<>();
        list.add(new ItemDataAnimalType(getString(R.string.filter_by_one_days), null));
        list.add(new ItemDataAnimalType(getString(R.string.filter_by_two_days), null));
        list.add(new ItemDataAnimalType(getString(R.string.filter_by_seven_days), null));
        list.add(new ItemDataAnimalType(getString(R.string.filter_by_fifteen_days), null));
        list.add(new ItemDataAnimalType(getString(R.string.filter_by_twenty_days), null));
        list.add(new ItemDataAnimalType(getString(R.string.filter_by_thirty_days), null));
        SpinnerFilterByDay adapter = new SpinnerFilterByDay(this, R.layout.spinner_row_filter_by_day, R.id.textView_AnimalType, list);
        animalType.setAdapter(adapter);
        // The day spinner starts on the position of the current filterDay. shareGroupId is the
        // animal-type spinner's starting selection. Both listeners reset it, and the animal-type
        // listener then stores the chosen position.
        animalType.setSelection(Math.max(0, Arrays.asList(1, 2, 7, 15, 20, 30).indexOf(filterDay)));
        animalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                shareGroupId = 0;
                ItemDataAnimalType type = list.get(position);
                // The first check stands on its own, outside the else-if chain. Picking the
                // one-day label sets 1, and none of the later checks match it.
                if (type.getText().equalsIgnoreCase(getResources().getString(R.string.filter_by_one_days))) {
                    filterDay = 1;
                }
                if (type.getText().equalsIgnoreCase(getResources().getString(R.string.filter_by_two_days))) {
                    filterDay = 2;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.filter_by_seven_days))) {
                    filterDay = 7;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.filter_by_fifteen_days))) {
                    filterDay = 15;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.filter_by_twenty_days))) {
                    filterDay = 20;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.filter_by_thirty_days))) {
                    filterDay = 30;
                }
                LogUtil.printLog(TAG, filterDay + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Four labels map to fixed distance values by text match: 30 km gives "40", 50 km gives "80",
     * 75 km gives "100" and 100 km gives "130".
     */
    private void initFilterByDistance(Spinner animalDistance) {

        final ArrayList<ItemDataAnimalType> list = new ArrayList<>();
        list.add(new ItemDataAnimalType(getString(R.string.lbl_30_km), null));
        list.add(new ItemDataAnimalType(getString(R.string.lbl_50_km), null));
        list.add(new ItemDataAnimalType(getString(R.string.lbl_75_km), null));
        list.add(new ItemDataAnimalType(getString(R.string.lbl_100_km), null));
        SpinnerFilterByDistance adapter = new SpinnerFilterByDistance(this, R.layout.spinner_row_filter_by_day, R.id.textView_AnimalType, list);
        animalDistance.setAdapter(adapter);
        // Position 3 is the 100 km label. When the spinner reports it, distance becomes "130",
        // replacing the field's starting value.
        animalDistance.setSelection(3);
        animalDistance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ItemDataAnimalType type = list.get(position);
                if (type.getText().equalsIgnoreCase(getResources().getString(R.string.lbl_30_km))) {
                    distance = "40";
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.lbl_50_km))) {
                    distance = "80";
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.lbl_75_km))) {
                    distance = "100";
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.lbl_100_km))) {
                    distance = "130";
                }
                LogUtil.printLog("data", distance + "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the model through the Retrofit common API asynchronously. The response callback
     * manages the progress dialog and refresh spinner, appends results and updates listSize. The
     * failure callback only stops the indicators and leaves the list as it is.
     */
    private void getSearchData(RecentlyAdded model) {
        if (showProgress) {
            showProgressDialog();
        }
        Root.getInstance().getApiFactory().getCommonApi().recentlyAddedAnimalList(model).enqueue(new Callback<Animal>() {
            @Override
            public void onResponse(Call<Animal> call, Response<Animal> response) {
                // The progress dialog is shown at most once per showProgress cycle. Clearing the
                // flag here keeps later load-more pages from showing it.
                if (showProgress) {
                    dismissProgressDialog();
                    showProgress = false;
                }
                if (onRefresh) {
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                    // On a refresh the adapter is replaced only once the reply arrives, so old
                    // rows stay visible until new data can take their place.
                    clearRecyclerViewDataOnRefresh();
                }
                Animal result = response.body();
                if (result != null) {
                    if (result.getStatus().equalsIgnoreCase("success")) {
                        // A non-empty success appends the batch with mode "" and grows the offset.
                        // For example, a first batch of 10 sets listSize to 10, and a next batch
                        // of 8 makes it 18.
                        if (result.getAnimalInfoList() != null && !result.getAnimalInfoList().isEmpty()) {
                            animalInfoList = new ArrayList<>();
                            animalInfoList = result.getAnimalInfoList();
                            animalListAdapter.addAll(animalInfoList, "");
                            animalListAdapter.notifyDataSetChanged();
                            if (listSize == 0) {
                                listSize = animalInfoList.size();
                            } else {
                                listSize = listSize + animalInfoList.size();
                            }
                        } else {
                            // An empty success shows the server message and tells the adapter that
                            // no more data is available, which ends further load-more calls from
                            // the list.
                            Util.showMsgDialog(TodaysAnimalActivity.this, result.getMessage());
                            animalListAdapter.setMoreDataAvailable(false);
                        }
                        animalListAdapter.notifyDataChanged();
                    } else {
                        // The size test uses only the previous batch. With no previous batch or an
                        // empty one, the localized dialog appears. With 1 to 3 items no dialog
                        // appears. With 4 or more items it appears again.
                        if (animalInfoList == null || animalInfoList.size() <= 3) {
                            if (animalInfoList == null || animalInfoList.size() == 0) {
                                if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                                    Util.showMsgDialog(TodaysAnimalActivity.this, "hi");
                                } else {
                                    Util.showMsgDialog(TodaysAnimalActivity.this, "en");
                                }
                            }
                        } else {
                            if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                                Util.showMsgDialog(TodaysAnimalActivity.this, "hi");
                            } else {
                                Util.showMsgDialog(TodaysAnimalActivity.this, "en");
                            }
                        }
                        animalListAdapter.notifyDataChanged();
                        animalListAdapter.setMoreDataAvailable(false);
                        // A non-success status drops the category and breed filters and resets the
                        // offset, so the next load-more starts again from 0 with no filter.
                        categoryId = 0;
                        subCategoryId = 0;
                        listSize = 0;
                    }
                }
            }

            @Override
            public void onFailure(Call<Animal> call, Throwable t) {
                if (showProgress) {
                    dismissProgressDialog();
                    showProgress = false;
                }
                if (onRefresh) {
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                }
            }
        });
    }

    /**
     * Returns true when the chosen type text equals the placeholder label and shows the error
     * toast. With the field still "" the check passes.
     */
    private boolean isValidAdvanceSearch() {
        LogUtil.printLog("data", "advance call " + animalType);
        boolean cancel = false;
        if (animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
            cancel = true;
            Toast.makeText(this, getString(R.string.error_animal_type), Toast.LENGTH_LONG).show();
        }

        return cancel;
    }

    /**
     * The spinners come from the activity layout when check is "no" and from the search dialog
     * otherwise. The spinner arguments are not read. The type list keeps the placeholder at index
     * 0, so shareGroupId 0 shows the placeholder.
     */
    private void setItemInAnimalTypeSpinner(Spinner animalSpinner, Spinner subCate, String check) {
        final Spinner spinnerSubCategory, spinnerAnimalType;

        if (check.equalsIgnoreCase("no")) {
            spinnerSubCategory = (Spinner) findViewById(R.id.spinner_SubCategory);
            spinnerAnimalType = (Spinner) findViewById(R.id.spinner_AnimalType);
        } else {
            spinnerSubCategory = (Spinner) dialog.findViewById(R.id.spinner_SubCategory);
            spinnerAnimalType = (Spinner) dialog.findViewById(R.id.spinner_AnimalType);
        }

        final ArrayList<ItemDataAnimalType> list = new ArrayList<>();
        list.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.baffalo), R.mipmap.buffalomurah));
        list.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        list.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        list.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));
        SpinnerAnimalTypeAdapter adapter = new SpinnerAnimalTypeAdapter(this, R.layout.spinner_row_animal_type, R.id.textView_AnimalType, list);
        spinnerAnimalType.setAdapter(adapter);
        // Restores the type chosen earlier in this dialog session, because shareGroupId holds the
        // last selected position.
        spinnerAnimalType.setSelection(shareGroupId);
        final Spinner finalSpinnerSubCategory = spinnerSubCategory;
        spinnerAnimalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // categoryId is reset first so that the placeholder or an unmatched label leaves
                // it at 0, which means no category filter.
                shareGroupId = 0;
                categoryId = 0;
                spinnerType = "animalType";
                ItemDataAnimalType type = list.get(position);
                animalType = type.getText();
                LogUtil.printLog("data", "match " + type.getText() + " == " + getResources().getString(R.string.cow));
                // Text labels map to category ids: cow 1, buffalo 2, goat 3, camel 8, horse 7. For
                // example, picking camel at position 4 sets categoryId to 8 and shareGroupId to 4,
                // and the breed list is then loaded for 8.
                if (type.getText().equalsIgnoreCase(getResources().getString(R.string.cow))) {
                    categoryId = 1;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))) {
                    categoryId = 2;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.goat))) {
                    categoryId = 3;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.camel))) {
                    categoryId = 8;
                } else if (type.getText().equalsIgnoreCase(getResources().getString(R.string.horse))) {
                    categoryId = 7;
                } else {
                    animalType = type.getText();
                }
                shareGroupId = position;
                LogUtil.printLog("data", "" + categoryId);
                // Every type selection rebuilds the breed spinner, and the new breed spinner's own
                // listener then overwrites subCategoryId.
                iniSubCategory(categoryId, finalSpinnerSubCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                categoryId = 0;
                shareGroupId = 0;
            }
        });
    }

    /**
     * Loads breeds for the category from the local database and puts a placeholder with id 0 at
     * index 0. Picking the placeholder therefore sets subCategoryId to 0, the same value the
     * refresh path uses for no breed filter. The parameter hides the field categoryId inside this
     * method.
     */
    private void iniSubCategory(int categoryId, Spinner spinnerSubCategory) {
        subCateList = new ArrayList<>();
        subCateList = LocalDatabase.getInstance().getSubCategory(categoryId);
        SubCate cate = new SubCate();
        cate.setSubCateId(0);
        cate.setGroupId(0);
        cate.setSubCateNameHi("पशु की नस्ल");
        cate.setSubCateNameEn(getResources().getString(R.string.select_breed));
        cate.setSubCateImageName(null);
        cate.setStatus(0);
        subCateList.add(0, cate);
        LogUtil.printLog(TAG, "sub category list size = " + subCateList.size());
        SpinnerSubCategoryAdapter adapter = new SpinnerSubCategoryAdapter(this, R.layout.spinner_row_animal_type, R.id.textView_AnimalType, subCateList);
        spinnerSubCategory.setAdapter(adapter);
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field subCateList when the selection happens, which by then is the
                // list this adapter was built from.
                subCategoryId = subCateList.get(position).getSubCateId();
                LogUtil.printLog(TAG, " sub id " + subCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                subCategoryId = subCateList.get(0).getSubCateId();
            }
        });
    }

    /**
     * Used when a new filtered search starts. Setting showProgress makes that request show the
     * progress dialog.
     */
    private void clearRecyclerViewData() {
        initAdapter();
        showProgress = true;
    }

    /**
     * Used by refresh paths, where the swipe spinner already shows progress, so showProgress is
     * left unchanged.
     */
    private void clearRecyclerViewDataOnRefresh() {
        initAdapter();
    }

    /**
     * A new adapter is made on every call, which is how the list is cleared. Both listeners are
     * attached again each time because they belong to the adapter instance.
     */
    private void initAdapter() {
        animalListAdapter = new AdapterTodaysAnimList(TodaysAnimalActivity.this, "fragment");
        animalListRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        animalListRecycler.setItemAnimator(new DefaultItemAnimator());
        animalListRecycler.setAdapter(animalListAdapter);
        animalListAdapter.setLoadMoreListener(new AdapterTodaysAnimList.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Util.checkInternetConnection(getApplicationContext())) {
                    // Paging loads run without the progress dialog. The offset sent is listSize,
                    // and pageCount is passed as it stands.
                    showProgress = false;
                    getRecentlyAddedAnimal(filterDay, pageCount);
                } else {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                }
            }
        });
        animalListAdapter.setListener(new AdapterTodaysAnimList.AddAnimalListListener() {
            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView imageView) {
                // imageList is a single field reused for every row click. It is filled in the
                // order front, back, left, right before the animal is passed to the detail screen
                // as a Serializable extra.
                imageList.clear();
                imageList.add(animalInfo.getFrontImage());
                imageList.add(animalInfo.getBackImage());
                imageList.add(animalInfo.getLeftImage());
                imageList.add(animalInfo.getRightImage());
                animalInfo.setImageList(imageList);
                Intent detail = new Intent(context, AnimalDetail.class);
                Bundle bundle = new Bundle();
                new AnimalDetail();
                bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                detail.putExtras(bundle);
                startActivity(detail);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

            @Override
            public void itemClick(int position, View view, List<Animal.AnimalInfo> list, TextView txtCommentCount) {
                LogUtil.printLog("data", position + "");
                animalIdComment = list.get(position).getAnimalId();
                Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
                String userJson = Util.getUserMobileNoAndPinNo();
                UserInfo userInfo = new Gson().fromJson(userJson, UserInfo.class);
                String mobile = "";
                if (userInfo != null) {
                    mobile = userInfo.getUserMobileNo();
                }
                if (mobile.equalsIgnoreCase("")) {

                } else {
                    try {
                        openCommentDialog(animalIdComment, commentInfo, txtCommentCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void itemClickShare(int position, View view, List<Animal.AnimalInfo> list, TextView txtshareCount) {
                try {
                    Animal.AnimalInfo animalInfo = list.get(position);
                    openShareDialog(animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void itemDialNumber(int position, View view, String dialNumber) {
                // From API 23 the call goes through the runtime CALL_PHONE permission path. On
                // older versions it dials straight away, but only when the number is non-empty.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissionDialNo(dialNumber);
                } else {
                    if (dialNumber != null && !dialNumber.equalsIgnoreCase("")) {
                        String uri = "tel:" + dialNumber;
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void itemWhatAppChat(int position, View view, String number) {
                try {
                    // The chat target is taken from the adapter's own list at this position, not
                    // from the number argument.
                    Animal.AnimalInfo animalInfo = animalListAdapter.getAnimalInfoList().get(position);
                    Util.openWhatAppChat(context, animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the number in dialNo before anything else, so the permission-result branch for
     * PERMISSION_REQUEST_CODE_CALL can dial it later. When the permission is already granted it
     * dials at once, but only for a non-empty number.
     */
    private void requestPermissionDialNo(String dialNumber) {
        dialNo = dialNumber;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When it is granted, onRequestPermissionsResult dials this number, kept in dialNo.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL);
            } else {
                if (dialNumber != null && !dialNumber.equalsIgnoreCase("")) {
                    String uri = "tel:" + dialNumber;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Two request codes share this handler: PERMISSION_REQUEST_CODE dials the stored comment
        // contact through dialNumber, and PERMISSION_REQUEST_CODE_CALL dials the list-row number
        // in dialNo.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A dial happens only when the first result is a grant. An empty result array, as
                // when a request is interrupted, goes to checkBoth.
                if (grantResults.length > 0) {
                    checkedPermission = PackageManager.PERMISSION_GRANTED;
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        dialNumber();
                    }
                } else {
                    checkBoth();
                }
                break;
            case PERMISSION_REQUEST_CODE_CALL:
                // The row's number in dialNo is dialed only after an explicit grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkedPermission = PackageManager.PERMISSION_GRANTED;
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialNo)));
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable rationale dialog only when the platform says a rationale for
     * external-storage reading should be shown. The button just closes it. The method returns
     * false on both paths.
     */
    private boolean checkBoth() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle("अनुमति आवश्यक है!");
            builder.setMessage("External storage permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            return false;
        }
        return false;
    }

    /**
     * Opens a full-screen dialog, points the shared view fields at its views, prefills the contact
     * number from the stored user, then starts loading comments for animalId. The Add button
     * checks the network and the form, sends the comment and closes the dialog.
     */
    private void openCommentDialog(final String animalId, final Comment.CommentInfo commentInfo, final TextView txtCommentCount) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_comment_dialog);
        String userJson = Util.getUserMobileNoAndPinNo();
        // The user is parsed again here so that the prefilled number reflects what is stored now.
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // The dialog has its content view by now, so these lookups return its views. They are
        // stored in fields that the event handlers and validators use later.
        dialog_rootlayout = dialog.findViewById(R.id.dialog_rootlayout);
        ownerName = dialog.findViewById(R.id.editText_DialogOwnerName);
        contactNo = dialog.findViewById(R.id.editText_DialogContactNo);
        comment = dialog.findViewById(R.id.editText_DialogUserComment);
        textViewCount = dialog.findViewById(R.id.textView_Count);
        emptyLayout = dialog.findViewById(R.id.ll_EmptyMsg);
        contactNo.setText(userInfo.getUserMobileNo());
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_Cancel = dialog.findViewById(R.id.btn_Cancel);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView commentRecycler = (RecyclerView) dialog.findViewById(R.id.commentRecycler);
        commentRecycler.setLayoutManager(new LinearLayoutManager(context));
        commentRecycler.setNestedScrollingEnabled(false);
        // A fresh comment adapter for each dialog. getCommentListLocalDB later fills it with the
        // list for animalIdComment.
        commentListAdapter = new CommentListAdapter(TodaysAnimalActivity.this);
        commentListAdapter.setCommentInfoList(commentInfoList);
        commentRecycler.setAdapter(commentListAdapter);
        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {
            @Override
            public void dialNumber(Comment.CommentInfo commentInfo) {
                // Stores the tapped comment before the permission check, because the grant can
                // arrive later in onRequestPermissionsResult, which calls dialNumber.
                commentInfoObj = commentInfo;
                LogUtil.printLog("data", "dial number");
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissionCall();
                } else {
                    if (commentInfo.getContactNo() != null && !commentInfo.getContactNo().equalsIgnoreCase("")) {
                        LogUtil.printLog("data", "phone " + commentInfo.getContactNo());
                        String uri = "tel:" + commentInfo.getContactNo();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void animalInfo(Comment.CommentInfo commentInfo) {
            }
        });
        final String imeiNo = Util.getImeiNo((FragmentActivity) context);
        LogUtil.printLog("data", "imeiNo " + imeiNo);
        // Starts the comment load right away. The reply, or the local fallback when offline, fills
        // commentListAdapter and toggles emptyLayout.
        getCommentFromServer(animalId, dialog_rootlayout);
        Button btn_AddComment = dialog.findViewById(R.id.btn_AddComment);
        btn_AddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("data", commentInfo.getUserName() + " ");
                boolean isNetowrk = Util.checkInternetConnection(context);
                Log.e("book", "inter net connection " + isNetowrk);
                if (!isNetowrk) {
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
                } else {
                    // A true result means the name or comment is empty. The errors are already
                    // shown on the fields, so nothing is sent and the dialog stays open.
                    if (isNotValidForComment()) {

                    } else {
                        String owner = ownerName.getText().toString();
                        String contact = contactNo.getText().toString();
                        String comment1 = comment.getText().toString();
                        sendComment(animalId, imeiNo, owner, contact, comment1, txtCommentCount);
                        Util.hideKeyBoard((Activity) context);
                        dialog.dismiss();
                    }
                }
            }
        });
        // Sets the 200-character limit and the live counter on the comment field.
        commentChCount(comment);
    }

    /**
     * A LengthFilter caps input at 200 characters. The watcher keeps textViewCount equal to the
     * current length, top-aligns the text once any is typed and centers the empty hint. At exactly
     * 200 it turns the counter red and shows a toast.
     */
    private void commentChCount(final EditText comment) {
        InputFilter[] FilterArray;
        FilterArray = new InputFilter[1];
        int CommentLength = 200; // Max number of char in Edittext
        FilterArray[0] = new InputFilter.LengthFilter(CommentLength);
        comment.setFilters(FilterArray);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count2) {
                String count = String.valueOf(comment.length());
                Log.e("count", "" + count);
                textViewCount.setText(count);
                if (charSequence.length() > 0) {
                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    comment.setGravity(Gravity.CENTER);
                }
                // Because of the filter, the length cannot go past 200, so equality is the only
                // limit case that needs a check.
                if (Integer.parseInt(count) == CommentLength) {
                    textViewCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(context, "" + getString(R.string.twohun_words), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Checks both fields before returning, so both errors can show at once. Returns true when
     * either the owner name or the comment is empty. The contact number is not checked.
     */
    private boolean isNotValidForComment() {
        boolean cancel = false;
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerName.setError(getString(R.string.error_owner_name));
            cancel = true;
        } else {
            ownerName.setError(null);
        }
        if (TextUtils.isEmpty(comment.getText().toString())) {
            comment.setError(getString(R.string.error_comment));
            cancel = true;
        } else {
            comment.setError(null);
        }
        return cancel;
    }

    /**
     * Builds the comment model and queues it as a background job. The progress dialog shown here
     * is not dismissed by this method but by the ResponseEventCommentActivity subscriber. The
     * count label must hold an integer, because it is parsed before anything is queued.
     */
    private void sendComment(String animalId, String imeiNo, String userName, String contactNo, String comment, TextView txtCountComment) {
        Comment.CommentInfo model = new Comment().new CommentInfo();
        model.setAnimalId(animalId);
        model.setUserName(userName);
        model.setContactNo(contactNo);
        model.setComment(comment);
        int count = Integer.parseInt(txtCountComment.getText().toString());
        progressDialog.setMessage(getString(R.string.please_wait));
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUserCommentOnServerJob(model, "activity"));
    }

    /**
     * Sticky subscriber on the main thread. The sticky event is removed at once so that
     * registering again in a later onStart does not deliver it twice. A null response only
     * dismisses the progress dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventCommentActivity event) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                Util.showSuccessDialog(getString(R.string.comment_msg), this);
            } else {
                Util.showSnackBar(rootLayout, event.getResponse().getMessage());
            }
        }
    }

    /**
     * When offline, it shows a snackbar in the dialog and falls back to comments stored in the
     * local database. When online, it shows progress and queues a fetch job. The parameter hides
     * the activity's rootLayout field, so the snackbar goes to the dialog.
     */
    private void getCommentFromServer(String animalId, LinearLayout rootLayout) {
        Comment.CommentInfo request = new Comment().new CommentInfo();
        request.setAnimalId(animalId);
        if (!Util.checkInternetConnection(context)) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();
        } else {
            showProgressDialog();
            progressDialog.setMessage(getString(R.string.please_wait));
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(request, "dialog_todays_anim"));
        }
    }

    /**
     * Handles the fetched comment list. A success with comments replaces the stored comments for
     * animalIdComment by deleting and then inserting, and then reloads from the database, so the
     * dialog always shows the stored copy. Any other result shows the empty layout and a snackbar.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CommentListEventTodaysAnim event) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getComment() != null && event.getComment().getStatus().equalsIgnoreCase("success")) {
            if (event.getComment().getCommentInfoList() != null && !event.getComment().getCommentInfoList().isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalIdComment);
                LocalDatabase.getInstance().insertCommentList(event.getComment().getCommentInfoList());
                getCommentListLocalDB();
                LogUtil.printLog("data", "user comment " + event.getComment().getCommentInfoList().size());
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        }
    }

    /**
     * Reads stored comments for animalIdComment and shows emptyLayout only when there are none. It
     * needs the comment dialog's views and adapter, so it runs only after openCommentDialog.
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> list = LocalDatabase.getInstance().getCommentFromDataBase(animalIdComment);
        LogUtil.printLog("data", "comment list " + list.size() + " " + animalIdComment);
        if (list.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (list.isEmpty() || list == null) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else {
            commentListAdapter.setCommentInfoList(list);
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * From API 23 it asks for CALL_PHONE under PERMISSION_REQUEST_CODE when that permission is
     * missing. When it is already granted it dials the stored comment contact, but only when that
     * number is non-empty.
     */
    private void requestPermissionCall() {
        LogUtil.printLog("data", "requestPermissionCall");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When it is granted, onRequestPermissionsResult dials the stored comment's number.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
            } else {
                try {
                    if ((commentInfoObj.getContactNo() != null) && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {
                        dialNumber();
                    } else {
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Dials commentInfoObj's number when it is non-empty. Any exception, including one from a null
     * commentInfoObj, is caught and no call is placed.
     */
    public void dialNumber() {
        try {
            if ((commentInfoObj.getContactNo() != null) && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {
                String uri = "tel:" + commentInfoObj.getContactNo();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                startActivity(intent);
            } else {
            }
        } catch (Exception e) {
        }
    }

    /**
     * Offers two share targets. Each click handler closes the dialog after starting its share.
     */
    private void openShareDialog(final Animal.AnimalInfo animalInfo) {
        final Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_animal);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        RelativeLayout rl_WhatsUpShare = (RelativeLayout) dialog.findViewById(R.id.rl_WhatsUpShare);
        RelativeLayout rl_FaceBookShare = (RelativeLayout) dialog.findViewById(R.id.rl_FaceBookShare);
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rl_WhatsUpShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (animalInfo != null) {
                        shareWhatsapp((Activity) context, animalInfo);
                    }
                } catch (Exception e) {
                }
                // The dialog is dismissed even when the share throws, because the exception is
                // caught above.
                dialog.dismiss();
            }
        });

        rl_FaceBookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLinkOnFacebook(animalInfo);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The share URL is built from the animal id, and the quote text adds the price and the group
     * name from Util.getSubCategory. The content is stored in linkContent so that the callback's
     * error path can reopen it in WEB mode.
     */
    private void shareLinkOnFacebook(Animal.AnimalInfo animalInfo) {
        String url = "https://listing.example/animal_details_share.php?share_animal_details=" + animalInfo.getAnimalId();
        String categoryGroup = Util.getSubCategory(animalInfo);
        String am = "ये ₹" + animalInfo.getPrice() + " की " + categoryGroup + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो" +
                "\n\n" + url +
                "\n\n" + "और पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://short.example/app";

        linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("Pritavik").build())
                .setQuote(am)
                .build();
        ShareDialog.show((Activity) context, linkContent);
    }

    /**
     * getPackageInfo serves only as a check that the package is installed: if it throws
     * NameNotFoundException, the catch shows a toast and no intent is started. Otherwise a
     * plain-text send is limited to that package and opened through a chooser titled with the app
     * name.
     */
    public void shareWhatsapp(Activity act, Animal.AnimalInfo animalInfo) {
        PackageManager pack = act.getPackageManager();
        String url = "https://listing.example/animal_details_share.php?share_animal_details=" + animalInfo.getAnimalId();
        try {
            String categoryGroup = Util.getSubCategory(animalInfo);
            String am = "ये ₹" + animalInfo.getPrice() + " की " + categoryGroup + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो" +
                    "\n\n" + url +
                    "\n\n" + "और पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://short.example/app";

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // throws NameNotFoundException when WhatsApp is not installed
            pack.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, am);
            act.startActivity(Intent.createChooser(intent, act.getString(R.string.app_name)));
        } catch (PackageManager.NameNotFoundException e) {
            if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                Toast.makeText(act, getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(act, getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * After the default back handling, Backpresses may start Home, depending on the "from" extra.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Backpresses();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields. Any other view is ignored.
        if (v == llBackToolbar) {
            LogUtil.printLog("data", "back call");
            Backpresses();
        } else if (v == llFilterAnim) {
            showDialogSearchByDay();
        } else if (v == llSellAnim) {
            // The activity finishes first, and then, if a Home instance is available, Home
            // switches to fragment index 1.
            finish();
            if (Home.getInstance() != null) {
                Home.getInstance().goToFragment(1);
            }
        }
    }

    /**
     * Finishes the activity and starts Home unless it was opened with from "adapter". The fade
     * transition runs in both cases.
     */
    private void Backpresses() {
        finish();
        if (!from.equalsIgnoreCase("adapter")) {
            startActivity(new Intent(this, Home.class));
        }
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * Sticky list event on the main thread. During a refresh the progress dialog is left alone,
     * because the swipe spinner is the visible indicator. The event is removed so that it is not
     * delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final Event.RecentlyAddedAnimalActivityEvent event) {
        if (!onRefresh) {
            dismissProgressDialog();
        }
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            if (event.getAnimal().getAnimalInfoList() != null && !event.getAnimal().getAnimalInfoList().isEmpty()) {
                refreshLayout.setRefreshing(false);
                onRefresh = false;
                animalInfoList = event.getAnimal().getAnimalInfoList();
                // Offset rule for this event: a first batch adds 5 extra, and later batches add
                // their size. For example, 10 items give listSize 15, and a next 6 give 21.
                if (listSize == 0) {
                    listSize = event.getAnimal().getAnimalInfoList().size() + 5;
                } else {
                    listSize = listSize + event.getAnimal().getAnimalInfoList().size();
                }
                showRecentlyAddedAnimalList();
            } else {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                onRefresh = false;
            }
        } else {
            if (event.getAnimal() != null) {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
            }
            refreshLayout.setRefreshing(false);
            onRefresh = false;
        }
    }

    /**
     * Adds the stored batch with mode "clear". When the batch is empty it shows the connection
     * message instead.
     */
    private void showRecentlyAddedAnimalList() {
        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            animalListAdapter.addAll(animalInfoList, "clear");
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * Registering here means that sticky events posted while the activity was stopped are
     * delivered once it starts again, and the handlers remove them.
     */
    @Override
    public void onStart() {
        super.onStart();
        Root.getInstance().getEventBus().register(this);
    }

    /**
     * Unregistering stops event delivery while the activity is stopped, so the handlers never
     * touch views that are not on screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }
}
