/*
 * Shows a paged list of animals found by a search whose criteria (category id, milk quantity,
 * price, distance) arrive as intent extras, together with the user's saved location and postal
 * code. getIntentData builds an AdvanceSearch and getSearchData posts it with Retrofit; each
 * returned page is appended to AdapterSearchAnimal, and the adapter's load-more callback runs
 * getIntentData again with the running offset kept in listSize. Row callbacks open the detail
 * screen, a share dialog for WhatsApp or Facebook, a phone call behind the CALL_PHONE runtime
 * permission, or a comment dialog. Comments are fetched and posted by background jobs whose
 * results come back as sticky EventBus events, handled only while the activity is registered
 * between onStart and onStop. Fetched comments are written to LocalDatabase and then shown from
 * there.
 */
package com.pritavik.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.AdapterSearchAnimal;
import com.pritavik.ui.adapter.CommentListAdapter;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the back toolbar, change-search and show-all views share the
 * single onClick handler, which tells them apart by view identity.
 */
public class SearchFromChatBotActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Anchor for the snackbar shown when load-more finds no internet connection.
     */
    @BindView(R.id.root_layout_todays_animal)
    FrameLayout rootLayout;

    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;

    @BindView(R.id.ll_change_search_detail)
    LinearLayout llChangeSearchDetail;
    @BindView(R.id.ll_show_all_anim)
    LinearLayout llShowAllAnim;
    @BindView(R.id.animal_recycler)
    RecyclerView animalListRecycler;

    /**
     * Recreated each time a comment dialog opens, so getCommentListLocalDB always fills the
     * adapter of the most recently opened dialog.
     */
    private CommentListAdapter commentListAdapter;
    Context context;
    /**
     * Holds only the most recent page returned by the server, not every row loaded; the
     * non-success branch of getSearchData reads its size to decide whether to show a message.
     */
    private List<Animal.AnimalInfo> animalInfoList;
    private AdapterSearchAnimal animalListAdapter;
    /**
     * Pagination offset sent as the paginationId; it starts at 0 and grows by each non-empty
     * page's size.
     */
    int listSize = 0;
    /**
     * True only until the first response arrives or the first load-more, so later pages load
     * without the blocking progress dialog.
     */
    boolean showProgress = true;
    /**
     * Reused for every detail open; it is cleared and refilled with the four images of the tapped
     * animal.
     */
    private List<String> imageList;
    /**
     * With curLong, keeps the last known coordinates; both stay 0.0 when neither location source
     * has a value.
     */
    private double curLat;
    private double curLong;
    String postalCode = "";

    /**
     * The two request codes tell onRequestPermissionsResult which call to place: this one is used
     * by requestPermissionCall for a number in the comment list, the next by
     * requestPermissionDialNo for a listing row's number.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    /**
     * Animal whose comment dialog is open; it is the key for deleting, inserting and reading
     * comments in LocalDatabase, so it must be set before the comment fetch starts.
     */
    String animalIdComment;
    private int checkedPermission = -1;
    /**
     * Views of the currently open comment dialog, rebound on every openCommentDialog; validation
     * and the send-result handler act on these fields.
     */
    EditText comment, contactNo, ownerName;
    ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Last Facebook share content built, kept so the share error callback can show it again in web
     * mode.
     */
    ShareLinkContent linkContent;
    private List<Comment.CommentInfo> commentInfoList;
    /**
     * Comment row whose number is being called, stored before the permission request so dialNumber
     * can still reach it after the grant arrives.
     */
    Comment.CommentInfo commentInfoObj;
    LinearLayout dialog_rootlayout, emptyLayout;
    /**
     * Listing number kept across the asynchronous permission request so the grant handler can dial
     * it.
     */
    String dialNo;
    /**
     * Parsed from the saved user JSON; openCommentDialog parses it again to prefill the contact
     * number.
     */
    UserInfo userInfo;
    /**
     * Character counter of the open comment dialog, updated by the watcher set in commentChCount.
     */
    TextView textViewCount;

    /**
     * Order matters here: context is set before initFacebook, which reads it, and getIntentData
     * enqueues the first request before initAdapter creates the adapter; this works because
     * Retrofit delivers the response on the main thread only after onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_from_chat_bot);
        ButterKnife.bind(this);
        // Clears the fullscreen flag so the status bar is shown on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        imageList = new ArrayList<>();
        String saveUser = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo = gson.fromJson(saveUser, UserInfo.class);

        // The save and search toolbar actions are hidden because this screen only lists results.
        llSaveData.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        textViewTitle.setText(R.string.lbl_buy_anim);

        llBackToolbar.setOnClickListener(this);
        llChangeSearchDetail.setOnClickListener(this);
        llShowAllAnim.setOnClickListener(this);

        initFacebook();
        getIntentData();
        initAdapter();
    }

    /**
     * Sets up the vertical list and its adapter, then registers the row callbacks and the
     * load-more callback that drives pagination.
     */
    private void initAdapter() {
        animalListAdapter = new AdapterSearchAnimal(this, "activity");
        animalListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        animalListRecycler.setItemAnimator(new DefaultItemAnimator());
        animalListRecycler.setAdapter(animalListAdapter);
        animalListAdapter.setListener(new AdapterSearchAnimal.AddAnimalListListener() {
            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView campaignImageView) {
                //start detail activity
                imageList.clear();
                //for show profie image in detail activity
                imageList.add(animalInfo.getFrontImage());
                // The detail screen gets the images in a fixed order: front, back, left, right.
                imageList.add(animalInfo.getBackImage());
                imageList.add(animalInfo.getLeftImage());
                imageList.add(animalInfo.getRightImage());
                animalInfo.setImageList(imageList);

                Intent detail = new Intent(SearchFromChatBotActivity.this, AnimalDetail.class);
                Bundle bundle = new Bundle();
                // The animal goes to AnimalDetail as a Serializable extra, with its image list
                // already attached.
                bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                detail.putExtras(bundle);
                startActivity(detail);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

            @Override
            public void itemClick(int position, View profileImageView, List<Animal.AnimalInfo> animalInfoList, TextView textViewCount) {
                LogUtil.printLog("data", "" + position);
                // The id goes into a field rather than just into the dialog because the
                // comment-list event handler and the local database reads use animalIdComment.
                animalIdComment = animalInfoList.get(position).getAnimalId();
                Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
                String userMobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
                // An empty saved-user string means no user data is stored, so the tap does nothing
                // and no dialog opens.
                if (!userMobileNoAndPinNo.equalsIgnoreCase("")) {
                    openCommentDialog(animalIdComment, commentInfo, textViewCount);
                }
            }

            @Override
            public void itemClickShare(int position, View profileImageView, List<Animal.AnimalInfo> animalInfoList, TextView textViewCount) {
                try {
                    // Reads the list the adapter passes in, every page loaded so far.
                    Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    openShareDialog(animalInfo);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }

            @Override
            public void itemDialNumber(int position, View profileImageView, String phoneNo) {
                dialNo = phoneNo;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionDialNo(phoneNo);
                } else {
                    if (phoneNo != null && !phoneNo.equalsIgnoreCase("")) {
                        String uri = "tel:" + phoneNo;
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why CALL_PHONE is needed.
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                        startActivity(i);

                    }
                }
            }

            @Override
            public void itemWhatAppChat(int position, View whatsapp_chat, String whatsupChat) {
                try {
                    // Reads every page loaded so far, since this callback has no list parameter.
                    Animal.AnimalInfo animalInfo = animalListAdapter.getAnimalInfoList().get(position);
                    Util.openWhatAppChat(context, animalInfo);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        // Called by the adapter when the user scrolls near the end; offline it only shows a
        // snackbar, and online it reruns getIntentData with the same extras and the current
        // listSize as offset.
        animalListAdapter.setLoadMoreListener(new AdapterSearchAnimal.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Util.checkInternetConnection(getApplicationContext())) {
                    // Turned off so appended pages do not show the blocking progress dialog.
                    showProgress = false;
                    getIntentData();
                } else {
                    Util.showSnackBar(rootLayout,
                            getString(R.string.internetConnectionMsg));
                }
            }
        });
    }

    /**
     * If CALL_PHONE is missing the number is not dialled here: the request is made with
     * PERMISSION_REQUEST_CODE_CALL, and a grant makes onRequestPermissionsResult dial the number
     * saved in dialNo.
     */
    private void requestPermissionDialNo(String phoneNo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_REQUEST_CODE_CALL);
            } else {
                if (phoneNo != null && !phoneNo.equalsIgnoreCase("")) {
                    String uri = "tel:" + phoneNo;
                    Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                    startActivity(i);

                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for the listing dial request code dials the row's number kept in dialNo; a
        // grant for the comment dial request code dials the stored comment's number.
        if (requestCode == PERMISSION_REQUEST_CODE_CALL) {
            // grantResults can be empty when the request is interrupted, and a denial does
            // nothing, so no call is placed in either case.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkedPermission = 0;
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialNo)));
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialNumber();
            }
        }
    }

    /**
     * With no extras nothing is requested. A missing categoryId reads as 0 and missing strings
     * read as null, and these are sent unchanged.
     */
    private void getIntentData() {
        // Check if the extras bundle has any contents
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int cat_id = extras.getInt("categoryId");
            String milkQty = extras.getString("milkQty");
            String price = extras.getString("price");
            String distance = extras.getString("distance");
            LogUtil.printLog("data", " " + cat_id + " " + milkQty + " " + price + " " + distance);

            AdvanceSearch advanceSearch = new AdvanceSearch();
            //get current lat long from shared preference
            CurrentLocation currentLocation = Util.getUserCurrentLocation(getApplicationContext());
            // A latitude of "0" is treated as unknown: the saved current location is preferred,
            // then Util.getUserLocation; if both are "0", curLat and curLong keep their previous
            // values, which are 0.0 on the first call.
            if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
                advanceSearch.setOwnerLat(currentLocation.getUserLat());
                advanceSearch.setOwnerLang(currentLocation.getUserLang());
                curLat = Double.parseDouble(currentLocation.getUserLat());
                curLong = Double.parseDouble(currentLocation.getUserLang());
            } else {
                currentLocation = Util.getUserLocation();
                if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
                    advanceSearch.setOwnerLat(currentLocation.getUserLat());
                    advanceSearch.setOwnerLang(currentLocation.getUserLang());
                    curLat = Double.parseDouble(currentLocation.getUserLat());
                    curLong = Double.parseDouble(currentLocation.getUserLang());
                }

            }

            // These overwrite the strings set above with the formatted doubles, so a stored "21.1"
            // is sent as "21.1", while an unknown location is sent as "0.0".
            advanceSearch.setOwnerLat(String.valueOf(curLat));
            advanceSearch.setOwnerLang(String.valueOf(curLong));

            advanceSearch.setCategoryId(cat_id);
            advanceSearch.setSubCategoryId(0);
            advanceSearch.setMilkQty(milkQty);
            advanceSearch.setPrice(price);
            advanceSearch.setDistance(distance);


            String saveUser = Util.getUserMobileNoAndPinNo();
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(saveUser, UserInfo.class);

            // Without a saved user no request is made, which also means load-more cannot add
            // pages.
            if (userInfo != null) {
                if (userInfo.getUserPostCode() != null)
                    postalCode = userInfo.getUserPostCode();
                else
                    advanceSearch.setPostalcode("");


                advanceSearch.setPostalcode(postalCode);
                // The first request sends "0"; later ones send the number of rows received so far.
                advanceSearch.setPaginationId("" + listSize);
                String advanceSearchList = new Gson().toJson(advanceSearch);

                LogUtil.printLog("data", advanceSearchList);
                getSearchData(advanceSearch);
            }
        }
    }

    /**
     * get search based data from server
     */
    private void getSearchData(AdvanceSearch advanceSearch) {
        // Runs for the first page and for every load-more; response bodies are read on the main
        // thread, where Retrofit delivers callbacks on Android.
        if (showProgress) {
            showProgressDialog();
        }
        Call<Animal> call = Root.getInstance().getApiFactory().getCommonApi().advanceSearchBasedAnimalList(advanceSearch);
        call.enqueue(new Callback<Animal>() {
            @Override
            public void onResponse(Call<Animal> call, Response<Animal> response) {
                // The dialog is dismissed only if it was shown, and the flag is turned off so
                // later pages stay silent.
                if (showProgress) {
                    dismissProgressDialog();
                    showProgress = false;
                }
                // Retrofit gives a null body for a non-2xx response, and in that case nothing else
                // happens.
                Animal advanceAnimalList = response.body();
                if (advanceAnimalList != null) {
                    // A "success" status with rows appends them; a "success" status with no rows
                    // shows the server message and stops load-more.
                    if (advanceAnimalList.getStatus().equalsIgnoreCase("success")) {
                        if (advanceAnimalList.getAnimalInfoList() != null && !advanceAnimalList.getAnimalInfoList().isEmpty()) {
                            //add data in list
                            animalInfoList = new ArrayList<>();
                            animalInfoList = advanceAnimalList.getAnimalInfoList();
                            animalListAdapter.addAll(animalInfoList, "");
                            animalListAdapter.notifyDataSetChanged();
                            if (listSize == 0) {
                                // The first page sets the offset to the page size and later pages add
                                // their own size, so a first page of 10 makes the next pagination
                                // id "10", and a following page of 10 makes it "20".
                                listSize = animalInfoList.size();
                            } else {
                                listSize += animalInfoList.size();
                            }
                        } else {

                            Util.showMsgDialog(SearchFromChatBotActivity.this,
                                    advanceAnimalList.getMessage());
                            animalListAdapter.setMoreDataAvailable(false);
                        }

                        animalListAdapter.notifyDataChanged();
                    } else {
                        // For a non-success status the message dialog depends on the size of the
                        // last page: none or zero rows shows it, one to three rows shows nothing,
                        // and more than three shows it again; for example, a last page of 2 rows
                        // gives no dialog and one of 5 rows does. Load-more is turned off in every
                        // case.
                        if (animalInfoList == null || animalInfoList.size() <= 3) {
                            if (animalInfoList == null || animalInfoList.size() == 0) {
                                if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                                    Util.showMsgDialog(SearchFromChatBotActivity.this,
                                            "hi");
                                }else {
                                    Util.showMsgDialog(SearchFromChatBotActivity.this,
                                            "en");
                                }
                            }
                        } else {
                            if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                                Util.showMsgDialog(SearchFromChatBotActivity.this, "hi");

                            }else {
                                Util.showMsgDialog(SearchFromChatBotActivity.this, "en");
                            }

                        }

                        animalListAdapter.notifyDataChanged();
                        animalListAdapter.setMoreDataAvailable(false);
                    }

                }
            }

            @Override
            public void onFailure(Call<Animal> call, Throwable t) {
                // On a network failure only the progress dialog is dismissed; no message is shown
                // and the load-more flag is left unchanged.
                dismissProgressDialog();
            }
        });
    }


    /**
     * The SDK is initialised before the ShareDialog is created, and the callback is registered
     * through callbackManager so share results reach the callback field.
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, callback);
    }

    /**
     * Share outcomes are only logged, except for the one error case handled in onError.
     */
    private final FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            LogUtil.printLog("data", "Successfully posted");
        }

        @Override
        public void onCancel() {
            LogUtil.printLog("data", "Sharing cancelled");
        }

        @Override
        public void onError(FacebookException e) {
            LogUtil.printLog("data", e.getMessage());
            // An error whose message is the text "null" shows the last built link content again in
            // web mode.
            if (e != null && "null".equals(e.getMessage())) {
                shareDialog.show(linkContent, ShareDialog.Mode.WEB);
            }
        }
    };


    @Override
    public void onClick(View v) {
        if (v == llChangeSearchDetail) {
            finish();
            Intent a = new Intent(context, ChatBotActivity.class);
            context.startActivity(a);
        } else if (v == llShowAllAnim) {
            finish();
            if (Home.getInstance() != null) {
                Home.getInstance().goToFragment(0);
            }
        } else if (v == llBackToolbar) {
            finish();
            Intent a = new Intent(context, ChatBotActivity.class);
            context.startActivity(a);
        }
    }

    /**
     * Builds a full-screen dialog, rebinds the comment form fields to its views, prefills the
     * contact number from the saved user, starts loading comments, and wires the add and dismiss
     * buttons. Every call creates a new dialog and adapter.
     */
    private void openCommentDialog(String animalId, Comment.CommentInfo commentInfoObj, TextView commentCount) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_comment_dialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.NO_GRAVITY;
        // Clears the blur-behind flag so the content behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // MATCH_PARENT in both directions makes the dialog fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
        String saveUser = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo = gson.fromJson(saveUser, UserInfo.class);
        dialog_rootlayout = dialog.findViewById(R.id.dialog_rootlayout);
        ownerName = dialog.findViewById(R.id.editText_DialogOwnerName);
        contactNo = dialog.findViewById(R.id.editText_DialogContactNo);
        comment = dialog.findViewById(R.id.editText_DialogUserComment);
        textViewCount = dialog.findViewById(R.id.textView_Count);
        emptyLayout = dialog.findViewById(R.id.ll_EmptyMsg);
        contactNo.setText(userInfo.getUserMobileNo());

        LinearLayout dialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
        dialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        final RecyclerView commentRecycler = dialog.findViewById(R.id.commentRecycler);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setNestedScrollingEnabled(false);
        // A fresh adapter is given the current commentInfoList first, then replaced with database
        // rows by getCommentListLocalDB.
        commentListAdapter = new CommentListAdapter(this);
        commentListAdapter.setCommentInfoList(commentInfoList);
        commentRecycler.setAdapter(commentListAdapter);
        final String imeiNo = Util.getImeiNo(this);
        // Offline this reads cached comments at once; online the result comes later through the
        // ChatBotCommentListEvent handler.
        getCommentFromServer(animalId, dialog_rootlayout);

        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {

            @Override
            public void animalInfo(Comment.CommentInfo commentInfoObj) {

            }

            @Override
            public void dialNumber(Comment.CommentInfo commentInfoObj) {
                SearchFromChatBotActivity.this.commentInfoObj = commentInfoObj;
                LogUtil.printLog("data", "dial number");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionCall();
                } else {
                    if (commentInfoObj.getContactNo() != null && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {
                        LogUtil.printLog("data", "phone " + commentInfoObj.getContactNo());
                        String uri = "tel:" + commentInfoObj.getContactNo();
                        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                        startActivity(i);
                    }
                }


            }
        });


        Button btnAdd = dialog.findViewById(R.id.btn_AddComment);
        // Offline the dialog stays open with a snackbar, and invalid input keeps it open with
        // field errors; otherwise the comment is queued and the dialog closes before the server
        // answers, with the result arriving in onEvent for ResponseEventCommentActivity.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Util.checkInternetConnection(SearchFromChatBotActivity.this)) {
                    Util.showSnackBar(dialog_rootlayout,
                            getString(R.string.internetConnectionMsg));
                } else {
                    if (!isNotValidForComment()) {
                        String ownerNameStr = ownerName.getText().toString();
                        String contactNoStr = contactNo.getText().toString();
                        String commentStr = comment.getText().toString();
                        sendComment(animalId, imeiNo, ownerNameStr, contactNoStr, commentStr, commentCount);
                        Util.hideKeyBoard(SearchFromChatBotActivity.this);
                        dialog.dismiss();
                    }

                }
            }
        });

        // Applies the 200-character limit and the live counter to the comment field of this
        // dialog.
        commentChCount(comment);
    }

    /**
     * calling fasciltey
     */
    private void requestPermissionCall() {
        LogUtil.printLog("data", "requestPermissionCall");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_REQUEST_CODE);
            } else {
                try {
                    if (commentInfoObj.getContactNo() != null
                            && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {
                        dialNumber();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Dials the stored comment row's number when it is non-empty; any exception, including a null
     * commentInfoObj, ends the call quietly without dialling.
     */
    public void dialNumber() {
        try {
            if (commentInfoObj.getContactNo() != null
                    && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {

                String uri = "tel:" + commentInfoObj.getContactNo();
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                startActivity(i);

            }
        } catch (Exception e) {

        }
    }

    /**
     * send data to server
     */
    private void sendComment(String animalId, String imeiNo, String ownerNameStr, String contactNoStr, String commentStr, TextView textViewCount) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalId);
        commentInfo.setUserName(ownerNameStr);
        commentInfo.setContactNo(contactNoStr);
        commentInfo.setComment(commentStr);
        int count = Integer.valueOf(textViewCount.getText().toString());
        textViewCount.setText(String.valueOf(count + 1));
        showProgressDialog();
        // adding txn to queue
        Root.getInstance().getJobManager()
                .addJobInBackground(new SendUserCommentOnServerJob(commentInfo, "activity"));
    }

    /**
     * set the number of text user type
     */
    private void commentChCount(EditText comment) {
        final int number = 200;
        comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = String.valueOf(comment.length());
                Log.e("count", "" + text);
                textViewCount.setText(text);
                if (s.length() > 0) {
                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    comment.setGravity(Gravity.CENTER);
                }
                // The length is read from the field, so after typing the 200th character the text
                // is "200", which equals number and triggers the warning.
                int txtCount = Integer.parseInt(text);
                if (txtCount == number) {
                    textViewCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(SearchFromChatBotActivity.this, getString(R.string.twohun_words), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Validate user input data before insert into server
     *
     * @return boolean var true/false
     */
    private boolean isNotValidForComment() {
        boolean cancel = false;

        // Check for a valid name.
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerName.setError(getString(R.string.error_owner_name));
            cancel = true;
        } else {
            ownerName.setError(null);
        }

        if (TextUtils.isEmpty(contactNo.getText().toString())) {
            contactNo.setError(getString(R.string.error_owner_phone));
            cancel = true;
        } else {
            // trim removes only leading and trailing spaces, so "9876543" with 7 characters fails
            // while any 10 or more characters pass.
            if (contactNo.getText().toString().trim().length() < 10) {
                contactNo.setError(getString(R.string.error_owner_valid_phone));
                cancel = true;
            }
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
     * get comments from server, or from local db when offline
     */
    private void getCommentFromServer(String animalId, LinearLayout dialog_rootlayout) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalId);
        boolean connection = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + connection);
        if (!connection) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();
        } else {
            // data from server
            showProgressDialog();
            Root.getInstance().getJobManager()
                    .addJobInBackground(new GetUserCommentOnServerJob(commentInfo, "search_from_chat_bot_activity"));
        }
    }

    /**
     * response of sending a comment to server
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventCommentActivity responseEventActivity) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(responseEventActivity);
        if (responseEventActivity.getResponse() != null) {
            if (responseEventActivity.getResponse().getStatus().equalsIgnoreCase("success")) {
                ownerName.setText("");
                contactNo.setText("");
                comment.setText("");
                Util.showSuccessDialog(getString(R.string.comment_msg), this);
            } else {
                Util.showSnackBar(dialog_rootlayout, responseEventActivity.getResponse().getMessage());
            }
        }

    }

    /**
     * get comment list from server
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ChatBotCommentListEvent chatBotCommentListEvent) {
        dismissProgressDialog();
        Log.e("onEvent", "ChatBotCommentListEvent");

        Root.getInstance().getEventBus().removeStickyEvent(chatBotCommentListEvent);
        if (chatBotCommentListEvent.getComment() != null) {
            if (chatBotCommentListEvent.getComment().getStatus().equalsIgnoreCase("success")) {
                if (chatBotCommentListEvent.getComment().getCommentInfoList() != null &&
                        !chatBotCommentListEvent.getComment().getCommentInfoList().isEmpty()) {
                    // Deleting before inserting keeps comments removed on the server from staying
                    // in the local cache.
                    LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalIdComment);
                    LocalDatabase.getInstance().insertCommentList(chatBotCommentListEvent.getComment().getCommentInfoList());
                    getCommentListLocalDB();
                    LogUtil.printLog("data", "user comment " +
                            chatBotCommentListEvent.getComment().getCommentInfoList().size());
                } else {
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
                }

            } else {
                Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            }
        } else {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        }
    }


    /**
     * get data from local DB
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> commentFromDataBase = LocalDatabase.getInstance().getCommentFromDataBase(animalIdComment);
        if (commentFromDataBase.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (commentFromDataBase != null && !commentFromDataBase.isEmpty()) {
            commentListAdapter.setCommentInfoList(commentFromDataBase);

            commentListAdapter.notifyDataSetChanged();
        } else {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        }
    }


    /**
     * Each share option starts its share and then closes this dialog.
     */
    private void openShareDialog(final Animal.AnimalInfo animalInfo) {
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_animal);
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;

        RelativeLayout rlWhatsUpShare = dialog.findViewById(R.id.rl_WhatsUpShare);
        RelativeLayout rlFaceBookShare = dialog.findViewById(R.id.rl_FaceBookShare);
        LinearLayout dialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);

        dialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rlWhatsUpShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWhatsapp(animalInfo);
                dialog.dismiss();
            }
        });
        rlFaceBookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLinkOnFacebook(animalInfo);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The share link carries the animal id, and the quote text includes the price and subcategory.
     * The content is stored in linkContent so the error callback can show it again in web mode.
     */
    private void shareLinkOnFacebook(Animal.AnimalInfo animalInfo) {
        String link = "https://livestock-share.example/animal_details_share.php?share_animal_details="
                + animalInfo.getAnimalId();
        String animalSubCat = Util.getSubCategory(animalInfo);
        String hindiShareLbl = "ये ₹" + animalInfo.getPrice() + " की " + animalSubCat
                + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"
                + link + "\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://download-link.example/app";

        linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("Pritavik")
                        .build())
                .setQuote(hindiShareLbl)
                .build();
        ShareDialog.show(this, linkContent);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the WhatsApp package is not installed,
     * which skips the share and shows a toast instead.
     */
    public void shareWhatsapp(Animal.AnimalInfo animalInfo) {
        PackageManager pm = getPackageManager();
        String link = "https://livestock-share.example/animal_details_share.php?share_animal_details="
                + animalInfo.getAnimalId();
        try {
            String animalSubCat = Util.getSubCategory(animalInfo);
            String hindiShareLbl = "ये ₹" + animalInfo.getPrice() + " की " + animalSubCat
                    + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"
                    + link + "\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://download-link.example/app";

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, hindiShareLbl);
            // The chooser is limited to the one package set above, and the message is sent as
            // plain text.
            startActivity(Intent.createChooser(waIntent, getString(R.string.app_name)));

        } catch (PackageManager.NameNotFoundException e) {
            if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                Toast.makeText(this, getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    /**
     * Registering here lets sticky events posted while the activity was stopped, such as a job
     * that finished in the background, reach the handlers as soon as it starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        Root.getInstance().getEventBus().register(this);
    }

    /**
     * Unregistering here stops event delivery while the activity is not visible; sticky events
     * posted meanwhile wait until the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);

    }
}
