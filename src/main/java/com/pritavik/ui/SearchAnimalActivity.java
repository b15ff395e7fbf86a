/*
 * Shows a paged list of animal listings fetched from a search API and filtered by animal type,
 * breed, postcode and location. An advanced-search dialog adds country, state, city and milk
 * quantity to the filters. Each row can open a comment dialog, share a link, place a call or open
 * a chat. Comment, like, buyer and password submissions go out as background jobs, and their
 * replies come back as sticky bus events handled on the main thread between onStart and onStop.
 * Shared fields carry the current filters, coordinates, search kind and pagination offset, and the
 * "userInfo" preference JSON keeps the stored mobile number, pin, postcode and animal-type
 * position across launches.
 */
package com.pritavik.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pritavik.job.SearchActivitySendUserLikeUnLikeOnServerJob;
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.job.SendForgotPwdJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.Country;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.ItemDataMilkQty;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Owner;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.AdapterSearchAnimal;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerColorAdapter;
import com.pritavik.ui.adapter.SpinnerMilkQtyAdapter;
import com.pritavik.ui.adapter.SpinnerSubCategoryAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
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
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.poovam.pinedittextfield.PinField;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener: onClick tells the four bound toolbar and search layouts
 * apart by identity, so any other view registered with this listener does nothing.
 */
public class SearchAnimalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.editText_ShowError)
    EditText editTextShowError;
    @BindView(R.id.spinner_AnimalType)
    Spinner spinnerAnimalType;
    @BindView(R.id.spinner_MilkQty)
    Spinner spinnerMilkQty;

    @BindView(R.id.ll_AdvanceSearch)
    LinearLayout llAdvanceSearch;
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    @BindView(R.id.animal_recycler)
    RecyclerView animalListRecycler;
    LinearLayoutManager layoutManager;
    Spinner spinnerCountry, spinnerState;
    Dialog dialog;
    @BindView(R.id.ll_Clear)
    LinearLayout llClear;
    /**
     * postalCode holds the last completed pin, either from the pin field's completion listener or
     * from the stored record. Search requests send it only when the pin field is not empty, so
     * clearing the field is enough to drop the postcode filter.
     */
    String msg = "", postalCode = "";
    /**
     * animalInfoList holds only the most recent page returned by the server, not every loaded row.
     * The adapter keeps the accumulated rows, and getSearchData reads this list's size to decide
     * whether to show a no-data dialog.
     */
    private List<Animal.AnimalInfo> animalInfoList, animalFilterInfoList;
    private AdapterSearchAnimal animalListAdapter;
    private CallbackManager callbackManager;
    private List<String> imageList;
    @BindView(R.id.spinner_SubCategory)
    Spinner spinnerSubCategory;
    Context context;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBack;
    String stateName = "Madhya Pradesh", districtName = "", tehsilName = "", villageName = "", ownerDistrictId = "-1", ownerTehsilId = "-1", ownerVillageId = "-1";
    AutoCompleteTextView autoDistrict, autoTehsil, autoVillage;
    /**
     * showProgress decides whether getSearchData opens a blocking progress dialog.
     * clearRecyclerViewData sets it to true for a fresh search, and the first response or any
     * load-more clears it, so later pages load without the dialog.
     */
    boolean showProgress = true, onRefresh = false, llSync = false;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    EditText editTextVillage, editTextCity, editTextPinNo, editTextMobileNo;
    EditText contactNo, ownerName, comment;
    EditText editTextShowErrorAdavanceSearch;
    /**
     * animalType holds the text of the selected animal-type item, and isValidAdvanceSearch
     * compares it with the placeholder string. milkQty holds the selected milk-spinner text, from
     * "0" to "20".
     */
    String animalType = "", milkQty = "", spinnerType = "";
    /**
     * shareGroupId is the position of the selected animal-type item. It is saved as the record's
     * animal category and parsed back in initData, so the spinner reopens at the same position.
     */
    int shareGroupId = 0;
    private int checkedPermission = -1;
    public static final String TokenId = "tokenIdKey";
    ShareDialog shareDialog;
    ShareLinkContent linkContent;
    private static GoogleApiClient mGoogleApiClient;
    public static final int MY_PERMISSIONS = 100;
    public static final int ACCESS_FINE_LOCATION_INTENT_ID_SEARCH = 2;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * searchType is "normal" or "advance". getSearchDataPageWise uses it to choose which filters
     * to resend when the next page is requested.
     */
    String TAG = "data", animalIdLike = "", animalIdUnLike = "", cityStr = "", searchType = "";
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * The last known coordinates. Searches, the address task and isUserBuyer set them, and they
     * are sent as owner latitude and longitude. Before anything sets them they are 0.0.
     */
    private double curLat, curLong;
    SquarePinField postalCodePinField;
    /**
     * categoryId is the server category that the animal-type text maps to, and 0 while the
     * placeholder is selected. subCategoryId is the breed id, 0 for the prepended placeholder row.
     * countryId and stateId come from the advanced dialog's spinners.
     */
    int categoryId = 0, subCategoryId = 0, stateId, countryId, userLkUnkList;
    String countryNameStr = "", stateNameStr = "", selectedColorNameStr = "", dialNo;
    SharedPreferences.Editor editor;
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    private static final int PERMISSION_REQUEST_CODE = 1;
    ProgressDialog progressdialog;
    UserInfo userInfo;
    LatLng latiLong;
    String latLong;
    TextView textViewUnLike, textViewLike;
    ImageView imageViewUnLike, imageViewLike;
    UserInfo userInfo1;
    SpinnerColorAdapter adapterAnimalColor;
    SpinnerMilkQtyAdapter adapterMilkQty;
    ArrayList<SubCate> subCateList;
    /**
     * listSize is the pagination offset. filterAnimalList and the advanced search reset it to 0,
     * and getSearchData advances it by each page's row count.
     */
    int listSize = 0;
    boolean checkPermission;
    LinearLayout emptyLayout;
    TextView textViewCount;
    /**
     * buyerOrSeller starts as "seller" and follows the radio buttons in the buyer/seller dialog.
     * userInfoStr holds the last JSON saved from that dialog, or "cancel" after the dialog is
     * cancelled.
     */
    String buyerOrSeller = "seller", userInfoStr = "cancel";
    TextView textViewPinCount;
    String userClickOnLikeOrUnlike = "";

    /**
     * View binding must come before initData, which reads the bound spinners and layouts. initData
     * then restores the stored postcode into the pin field before search() sends the first
     * request. search() writes the stored record before the pin listener is attached, so that
     * listener always finds a record to update.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_animal);
        ButterKnife.bind(this);
        context = this;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Below API 23 the manifest grants permissions at install time, so the startup request for
        // phone-state, camera and storage permissions is only made on newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission();
        }
        animalInfoList = new ArrayList<Animal.AnimalInfo>();
        imageList = new ArrayList<>();
        // The comment list must exist before any comment dialog opens, because openCommentDialog
        // hands it to each new comment adapter.
        commentInfoList = new ArrayList<>();

        initData();
        initFacebook();
        search();
        postalCodePinField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String str) {
                // The completed pin is persisted as the postcode of the stored "userInfo" JSON,
                // which search() has already written, so its mobile number and pin stay.
                postalCode = str;

                UserInfo userInfo = new Gson().fromJson(Util.getUserMobileNoAndPinNo(), UserInfo.class);
                userInfo.setUserPostCode(postalCode);

                Gson gson = new Gson();
                String userInfoStr = gson.toJson(userInfo);
                LogUtil.printLog(TAG, "" + userInfoStr);

                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("userInfo", userInfoStr).apply();
                editor.commit();
                LogUtil.printLog(TAG, "call function " + str);
                return true;
            }
        });


    }

    /**
     * Runs the same sequence as a tap on the search layout. It persists the current filters,
     * rebuilds the adapter so old rows and the load-more state are dropped, and requests the first
     * page with offset 0.
     */
    private void search() {
        searchType = "normal";
        saveAnimalcodeType_share();
        clearRecyclerViewData();
        filterAnimalList();
    }

    /**
     * The callback manager and share dialog are created once here. The registered callback may
     * re-show the last link content in web mode, so linkContent has to be assigned before a share
     * is attempted.
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, callback);
    }

    /**
     * Restores the saved postcode and animal-type position from the "userInfo" preference before
     * the spinners are built. This lets setItemInAnimalTypeSpinner select the saved position, and
     * lets the first search use the saved postcode.
     */
    private void initData() {
        postalCodePinField = findViewById(R.id.squareField);
        String str = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo1 = gson.fromJson(str, UserInfo.class);

        if (userInfo1 != null) {
            if (userInfo1.getUserPostCode() != null) {
                postalCode = userInfo1.getUserPostCode();
                postalCodePinField.setText(userInfo1.getUserPostCode());
            }
            // The stored value is a spinner position written by saveAnimalcodeType_share, so it
            // parses as an integer index into the six animal-type items.
            if (userInfo1.getAnimalCat() != null)
                shareGroupId = Integer.parseInt(userInfo1.getAnimalCat());
            userInfo1.getAnimalCatId();
            userInfo1.getAnimalSubcat();
        }

        // The breed spinner is first filled for category 0. Once the animal-type spinner reports a
        // selection, its listener refills the breed spinner for the chosen category.
        iniSubCategory(0, spinnerSubCategory);
        setItemInAnimalTypeSpinner(spinnerAnimalType,spinnerSubCategory, "no");
        llAdvanceSearch.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llClear.setOnClickListener(this);
        initAdapter();

    }


    /**
     * Registering in onStart and unregistering in onStop limits event handling to the visible
     * activity. Sticky replies posted while the activity was stopped are delivered when it
     * registers again, and each handler removes its sticky event so the reply is handled once.
     */
    @Override
    public void onStart() {
        super.onStart();
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }


    /**
     * Each call creates a new adapter and attaches it to the recycler. This throws away every
     * loaded row and resets paging, which is what clearRecyclerViewData relies on. The listeners
     * set here route row taps to the detail screen, the comment dialog, sharing, calling and chat,
     * and route load-more requests to getSearchDataPageWise.
     */
    private void initAdapter() {
        animalListAdapter = new AdapterSearchAnimal(this, "activity");
        animalListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        animalListRecycler.setItemAnimator(new DefaultItemAnimator());
        animalListRecycler.setAdapter(animalListAdapter);

        animalListAdapter.setListener(new AdapterSearchAnimal.AddAnimalListListener() {
            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView imageView) {
                // The one imageList field is cleared and refilled in a fixed order, front, back,
                // left then right, and then attached to the tapped item before the item is passed
                // on as a Serializable extra.
                imageList.clear();
                imageList.add(animalInfo.getFrontImage());
                imageList.add(animalInfo.getBackImage());
                imageList.add(animalInfo.getLeftImage());
                imageList.add(animalInfo.getRightImage());
                animalInfo.setImageList(imageList);
                Intent intent = new Intent(SearchAnimalActivity.this, AnimalDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

            @Override
            public void itemClick(int pos, View view, List<Animal.AnimalInfo> animalInfoList, TextView commentCnt) {
                LogUtil.printLog(TAG, "" + pos);
                // The animal id is stored in the field before the stored-record check. The comment
                // fetch, the local reload and the SearchCommentListEvent handler all read this
                // field to know which animal's comments to show.
                animalIdComment = animalInfoList.get(pos).getAnimalId();
                Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
                String userInfoStr = Util.getUserMobileNoAndPinNo();
                UserInfo storedUserInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
                // A stored user record without a mobile number means no buyer/seller details yet. The
                // user is asked for them first, and the comment dialog does not open on this tap.
                if (storedUserInfo == null || TextUtils.isEmpty(storedUserInfo.getUserMobileNo())) {
                    showDialogBuyerOrSeller(SearchAnimalActivity.this);
                } else {
                    openCommentDialog(animalIdComment, commentInfo, commentCnt);
                }


            }

            @Override
            public void itemClickShare(int pos, View view, List<Animal.AnimalInfo> animalInfoList, TextView shareCnt) {
                try {
                    // The position indexes the adapter's list passed in, every page loaded so far.
                    Animal.AnimalInfo animalInfo = animalInfoList.get(pos);
                    openShareDialog(animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void itemDialNumber(int pos, View view, String phoneNumber) {
                // The number is kept in dialNo first, so that if a permission request is needed,
                // onRequestPermissionsResult can dial it after the user grants.
                dialNo = phoneNumber;

                // From API 23 the call goes through the runtime CALL_PHONE check. On older
                // versions the call starts at once, but only when the number is neither null nor
                // empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionDialNo(phoneNumber);
                } else {
                    if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                        String uri = "tel:" + phoneNumber;
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void itemWhatAppChat(int pos, View view, String contactNumber) {
                try {
                    // Unlike the comment and share callbacks, this one reads the row from the
                    // adapter's own list by position, rather than from a list passed in.
                    Animal.AnimalInfo animalInfo = animalListAdapter.getAnimalInfoList().get(pos);
                    LogUtil.printLog(TAG, "llWhatAppChat");
                    Util.openWhatAppChat(context, animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // A load-more runs without the progress dialog and requests the next page at the current
        // listSize offset. When offline it only shows a snackbar, so the offset does not move.
        animalListAdapter.setLoadMoreListener(new AdapterSearchAnimal.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Util.checkInternetConnection(getApplicationContext())) {
                    showProgress = false;
                    getSearchDataPageWise();
                } else {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                }
            }
        });
    }

    /**
     * If CALL_PHONE is not yet granted, this requests it under PERMISSION_REQUEST_CODE_CALL, and
     * the call happens later in onRequestPermissionsResult using dialNo. If it is already granted,
     * a non-empty number is dialled at once.
     */
    private void requestPermissionDialNo(String phone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL);
            } else {
                if (phone != null && !phone.equalsIgnoreCase("")) {
                    String uri = "tel:" + phone;
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for PERMISSION_REQUEST_CODE_CALL place a call, to the number kept in dialNo
        // by a row's or a comment's dial. Results for PERMISSION_REQUEST_CODE, used by the startup
        // request, are not acted on here.
        if (requestCode == PERMISSION_REQUEST_CODE_CALL) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkedPermission = 0;
                String uri = "tel:" + dialNo;
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                startActivity(intent);
            }
        }
    }

    /**
     * A fresh dialog is built for each share. Each choice passes the same animal to its share
     * method and then closes the dialog, and the dismiss layout only closes it.
     */
    private void openShareDialog(final Animal.AnimalInfo animalInfo) {
        final Dialog dialog = new Dialog(SearchAnimalActivity.this, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_animal);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        RelativeLayout rlWhatsUpShare = dialog.findViewById(R.id.rl_WhatsUpShare);
        RelativeLayout rlFaceBookShare = dialog.findViewById(R.id.rl_FaceBookShare);
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);

        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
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
     * Builds a share link from the animal id, plus quote text holding the price and the breed name
     * from Util.getSubCategory. The content is kept in the linkContent field so the share callback
     * can show it again in web mode after an error.
     */
    private void shareLinkOnFacebook(Animal.AnimalInfo animalInfo) {
        String url = "https://share.example/animal_details_share.php?share_animal_details=" + animalInfo.getAnimalId();
        String subcat = Util.getSubCategory(animalInfo);
        String formattedString = "";
        formattedString = "ये ₹" + animalInfo.getPrice() + " की " + subcat + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"
                + url + "\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://download.example/app";
        String quoteStr = formattedString;
        linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("Pritavik").build())
                .setQuote(quoteStr)
                .build();

        ShareDialog.show(SearchAnimalActivity.this, linkContent);
    }

    /**
     * Builds the same text as the link share. The package lookup throws NameNotFoundException when
     * the messaging app is missing, which skips the send and shows the no_whatsapp toast instead.
     * Otherwise a plain-text send restricted to that package is started through a chooser.
     */
    public void shareWhatsapp(Animal.AnimalInfo animalInfo) {

        PackageManager pm = getPackageManager();
        String url = "https://share.example/animal_details_share.php?share_animal_details=" + animalInfo.getAnimalId();
        try {
            String subcat = Util.getSubCategory(animalInfo);

            String formattedString = "";
            formattedString = "ये ₹" + animalInfo.getPrice() + " की " + subcat + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"
                    + url + "\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://download.example/app";

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, formattedString);
            startActivity(Intent.createChooser(waIntent, getString(R.string.app_name)));

        } catch (PackageManager.NameNotFoundException e) {
            String currentlanguage = Util.getUserCurrentLanguage();
            if (currentlanguage.equalsIgnoreCase("hi")) {
                Toast.makeText(this,
                        this.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this,
                        this.getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Rebuilds the request for the next page from the current fields instead of keeping the first
     * request. A normal search resends empty milk and city values and 0 for country and state, the
     * same as filterAnimalList. An advanced search resends the dialog's stored values. Example:
     * after a first page of 10 rows the pagination id sent is "10".
     */
    private void getSearchDataPageWise() {
        AdvanceSearch advanceSearch = new AdvanceSearch();
        if (searchType.equalsIgnoreCase("normal")) {
            advanceSearch.setOwnerLat(String.valueOf(curLat));
            advanceSearch.setOwnerLang(String.valueOf(curLong));
            advanceSearch.setCategoryId(categoryId);
            advanceSearch.setSubCategoryId(subCategoryId);
            advanceSearch.setMilkQty("");
            advanceSearch.setCity("");
            advanceSearch.setPostalcode(postalCode);
            advanceSearch.setCountryId(0);
            advanceSearch.setStateId(0);
            advanceSearch.setPaginationId("" + listSize);
            Gson gson = new Gson();
            LogUtil.printLog(TAG, "" + gson.toJson(advanceSearch));
        } else {
            advanceSearch.setOwnerLat(String.valueOf(curLat));
            advanceSearch.setOwnerLang(String.valueOf(curLong));
            advanceSearch.setCategoryId(categoryId);
            advanceSearch.setSubCategoryId(subCategoryId);
            advanceSearch.setMilkQty(milkQty);
            advanceSearch.setCity(cityStr);
            advanceSearch.setPostalcode(postalCode);
            advanceSearch.setCountryId(countryId);
            advanceSearch.setStateId(stateId);
            advanceSearch.setPaginationId("" + listSize);
            Gson gson = new Gson();
            LogUtil.printLog(TAG, "" + gson.toJson(advanceSearch));

        }
        getSearchData(advanceSearch);
    }

    /**
     * Success and cancel are only logged. On error, only a message whose text is exactly "null"
     * causes the saved link content to be shown again in web mode.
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
     * The row's like and unlike views are kept in fields so that the reply handler, which runs
     * later on the event bus, can update that row. The like is sent as a background job. The local
     * status is inserted when none exists, updated when the local status is "unlike", and left as
     * it is when it is already "like".
     */
    private void userClickLike(int pos, View view, List<Animal.AnimalInfo> animalInfoList, TextView textView_like, ImageView imageView_like, TextView textView_unLike, ImageView imageView_unLike) {
        String str = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(str, UserInfo.class);

        textViewLike = new TextView(this);
        imageViewLike = new ImageView(this);
        textViewUnLike = new TextView(this);
        imageViewUnLike = new ImageView(this);

        textViewLike = textView_like;
        imageViewLike = imageView_like;

        textViewUnLike = textView_unLike;
        imageViewUnLike = imageView_unLike;

        LogUtil.printLog(TAG, "" + pos);
        animalIdLike = animalInfoList.get(pos).getAnimalId();
        Util.getImeiNo(this);
        LikeUnLike likeUnLike = new LikeUnLike();
        likeUnLike.setAnimalId(animalIdLike);
        // The owner contact comes from the stored user record, so the stored JSON needs to be
        // present for this line to find a mobile number.
        likeUnLike.setOwnerCont(userInfo.getUserMobileNo());
        likeUnLike.setClickStatus("like");
        LogUtil.printLog(TAG, "" + animalIdLike);
        boolean isInternet = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isInternet);
        if (!isInternet) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new SearchActivitySendUserLikeUnLikeOnServerJob(likeUnLike));
            String likeUnlikeStatus = LocalDatabase.getInstance().getLikeUnlikeStatus(animalIdLike);
            LogUtil.printLog(TAG, " " + likeUnlikeStatus);

            if (likeUnlikeStatus.equals("") || likeUnlikeStatus == null) {
                LocalDatabase.getInstance().insertLikeUnlikeStatus(likeUnLike);
            } else {

                if (likeUnlikeStatus.equals("like")) {
                    LogUtil.printLog("animal", "you are allrady liked");
                } else if (likeUnlikeStatus.equals("unlike")) {
                    LocalDatabase.getInstance().updateLikeUnlikeStatus(likeUnLike);
                }

            }
        }
    }

    /**
     * Mirrors userClickLike with click status "unlike". The local status is inserted when empty,
     * switched when it was "like", and left as it is when it was already "unlike". The server's
     * answer arrives in the LikeUnlikeResponseEventSearchActivity handler.
     */
    private void userClickUnLike(int pos, View view, List<Animal.AnimalInfo> animalInfoList, TextView textView_unLike, ImageView imageView_unLike,
                                 TextView textView_like, ImageView imageView_like) {
        String str = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(str, UserInfo.class);

        textViewLike = new TextView(this);
        imageViewLike = new ImageView(this);
        textViewUnLike = new TextView(this);
        imageViewUnLike = new ImageView(this);

        textViewLike = textView_like;
        imageViewLike = imageView_like;

        textViewUnLike = textView_unLike;
        imageViewUnLike = imageView_unLike;

        LogUtil.printLog(TAG, "" + pos);
        animalIdUnLike = animalInfoList.get(pos).getAnimalId();
        Util.getImeiNo(this);
        LikeUnLike likeUnLike = new LikeUnLike();
        likeUnLike.setAnimalId(animalIdUnLike);
        likeUnLike.setOwnerCont(userInfo.getUserMobileNo());
        likeUnLike.setClickStatus("unlike");
        boolean isInternet = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isInternet);
        if (!isInternet) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new SearchActivitySendUserLikeUnLikeOnServerJob(likeUnLike));
            String likeUnlikeStatus = LocalDatabase.getInstance().getLikeUnlikeStatus(animalIdUnLike);

            if (likeUnlikeStatus.equals("") || likeUnlikeStatus == null) {
                LocalDatabase.getInstance().insertLikeUnlikeStatus(likeUnLike);
            } else {
                if (likeUnlikeStatus.equals("unlike")) {
                    LogUtil.printLog("animal", "you are allready unliked");
                } else if (likeUnlikeStatus.equals("like")) {
                    LocalDatabase.getInstance().updateLikeUnlikeStatus(likeUnLike);
                }

            }

        }
    }

    /**
     * Saves a non-empty like/unlike list from a successful reply into the local database. A reply
     * whose status is missing or not "success" shows the server message instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeListEvent event) {
        dismissProgressDialog();
        Log.e("data", "LikeUnlikeListEvent");
        // Removing the sticky event stops it from being delivered again the next time this
        // activity registers with the bus.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getLikeUnLike().getStatus() == null || !event.getLikeUnLike().getStatus().equalsIgnoreCase("success")) {
            Util.showSnackBar(rootLayout, event.getLikeUnLike().getMessage());
        } else {
            if (event.getLikeUnLike().getLikeUnLikeList() != null && !event.getLikeUnLike().getLikeUnLikeList().isEmpty()) {
                LocalDatabase.getInstance().insertUserLikeUnlike(event.getLikeUnLike().getLikeUnLikeList());
            }
        }
    }

    /**
     * Chooses the counter update by comparing the server's message text without regard to case, so
     * the text must match these strings exactly. Every update acts on the views saved by the last
     * like or unlike tap.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeResponseEventSearchActivity event) {
        dismissProgressDialog();
        Log.e("onEvent", "LikeUnlikeResponseEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() == null || !event.getResponse().getStatus().equalsIgnoreCase("success")) {
            if (event.getResponse() != null)
                Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        } else {
            if (event.getResponse().getMessage().equalsIgnoreCase("You like succefully")) {

                increaseLikeCount();

            }
            if (event.getResponse().getMessage().equalsIgnoreCase("You unlike succefully")) {

                increaseUnLikeCount();


            }
            if (event.getResponse().getMessage().equalsIgnoreCase("You Already like")) {
                imageViewLike.setImageResource(R.mipmap.liked);
                Util.showSnackBar(rootLayout, event.getResponse().getMessage());
            }
            if (event.getResponse().getMessage().equalsIgnoreCase("You Already unlike")) {
                imageViewUnLike.setImageResource(R.mipmap.unliked);
                Util.showSnackBar(rootLayout, event.getResponse().getMessage());
            }


            if (event.getResponse().getMessage().equalsIgnoreCase("like to unlike")) {
                likeToUnLike();
            }
            if (event.getResponse().getMessage().equalsIgnoreCase("unlike to like")) {
                unlikeToLike();
            }

        }
    }

    /**
     * Parses both counters from the row's text, adds 1 to the like view and subtracts 1 from the
     * unlike view, then stores both under animalIdLike. Example: like "4" and unlike "2" become
     * "5" and "1". The text must be a plain integer for the parse to succeed.
     */
    private void unlikeToLike() {
        int unlikeCount = Integer.parseInt(textViewLike.getText().toString());
        unlikeCount = unlikeCount + 1;
        textViewLike.setText(String.valueOf(unlikeCount));
        imageViewLike.setImageResource(R.mipmap.liked);
        int likeCount = Integer.parseInt(textViewUnLike.getText().toString());
        likeCount = likeCount - 1;
        textViewUnLike.setText(String.valueOf(likeCount));
        imageViewUnLike.setImageResource(R.mipmap.unlike);

        LocalDatabase.getInstance().updateLikeToUnlike(animalIdLike, unlikeCount, likeCount);
    }

    /**
     * The reverse of unlikeToLike. The like view loses 1 and the unlike view gains 1, for example
     * "5" and "1" become "4" and "2", and both are stored under animalIdUnLike with the icons
     * swapped.
     */
    private void likeToUnLike() {
        int unlikeCount = Integer.parseInt(textViewLike.getText().toString());
        unlikeCount = unlikeCount - 1;
        textViewLike.setText(String.valueOf(unlikeCount));
        imageViewLike.setImageResource(R.mipmap.like);
        int likeCount = Integer.parseInt(textViewUnLike.getText().toString());
        likeCount = likeCount + 1;
        textViewUnLike.setText(String.valueOf(likeCount));
        imageViewUnLike.setImageResource(R.mipmap.unliked);

        LocalDatabase.getInstance().updateLikeToUnlike(animalIdUnLike, unlikeCount, likeCount);
    }

    /**
     * Adds 1 to the unlike view, for example "2" becomes "3", marks the unlike icon, and passes
     * the new unlike count for animalIdUnLike to upDateLikeCount.
     */
    private void increaseUnLikeCount() {
        int likeCount = Integer.parseInt(textViewUnLike.getText().toString());
        likeCount = likeCount + 1;
        textViewUnLike.setText(String.valueOf(likeCount));
        imageViewUnLike.setImageResource(R.mipmap.unliked);

        LocalDatabase.getInstance().upDateLikeCount(animalIdUnLike, likeCount);
        Util.showSnackBar(rootLayout, getString(R.string.unlike_successfully));

    }

    /**
     * Adds 1 to the like view, for example "4" becomes "5", marks the like icon, and passes the
     * new like count for animalIdLike to upDateUnLikeCount.
     */
    private void increaseLikeCount() {
        int unlikeCount = Integer.parseInt(textViewLike.getText().toString());
        unlikeCount = unlikeCount + 1;
        textViewLike.setText(String.valueOf(unlikeCount));
        imageViewLike.setImageResource(R.mipmap.liked);
        LocalDatabase.getInstance().upDateUnLikeCount(animalIdLike, unlikeCount);
        Util.showSnackBar(rootLayout, getString(R.string.like_successfully));
    }

    /**
     * animalIdComment is the animal whose comment dialog is open. commentListAdapter and
     * dialog_rootlayout point at the most recently opened dialog, so that event handlers update
     * that dialog's list and snackbars.
     */
    String animalIdComment;
    Comment.CommentInfo commentInfoObj;
    private CommentListAdapter commentListAdapter;
    private List<Comment.CommentInfo> commentInfoList;
    LinearLayout dialog_rootlayout;

    /**
     * Opens a full-screen comment dialog that shows existing comments and takes a new one. The
     * contact field is prefilled from the stored record. The list is filled either from the
     * server, through SearchCommentListEvent, or at once from the local database when offline.
     * Submitting validates the three fields and queues the comment.
     */
    private void openCommentDialog(String animalIdComment, Comment.CommentInfo commentInfo, TextView commentCnt) {

        final Dialog dialog = new Dialog(SearchAnimalActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_comment_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;

        // Clearing the blur flag and matching the parent's size lets the dialog cover the whole
        // screen without blurring the list behind it.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialog.show();
        String str = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo = gson.fromJson(str, UserInfo.class);
        dialog_rootlayout = dialog.findViewById(R.id.dialog_rootlayout);

        ownerName = dialog.findViewById(R.id.editText_DialogOwnerName);
        contactNo = dialog.findViewById(R.id.editText_DialogContactNo);
        comment = dialog.findViewById(R.id.editText_DialogUserComment);
        textViewCount = dialog.findViewById(R.id.textView_Count);
        emptyLayout = dialog.findViewById(R.id.ll_EmptyMsg);
        // This needs a stored user record. A null userInfo throws here, which is why itemClick
        // checks the stored record first.
        contactNo.setText(userInfo.getUserMobileNo());
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView cRecycler = dialog.findViewById(R.id.commentRecycler);
        cRecycler.setLayoutManager(new LinearLayoutManager(this));
        cRecycler.setNestedScrollingEnabled(false);
        // A new adapter is created for each dialog and stored in the field, so that
        // getCommentListLocalDB fills the list in the dialog that is currently open.
        commentListAdapter = new CommentListAdapter(this);
        commentListAdapter.setCommentInfoList(commentInfoList);
        cRecycler.setAdapter(commentListAdapter);
        String imeiNo = Util.getImeiNo(this);

        // Offline, this fills the list from the local database straight away. Online, it shows a
        // progress dialog and waits for SearchCommentListEvent.
        getCommentFromServer(animalIdComment, dialog_rootlayout);

        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {
            @Override
            public void dialNumber(Comment.CommentInfo commentInfo) {
                // The tapped comment is kept in commentInfoObj, because both requestPermissionCall
                // and dialNumber read the number from that field rather than from a parameter.
                commentInfoObj = commentInfo;
                LogUtil.printLog(TAG, "dial number");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionCall();
                } else {
                    if (commentInfo.getContactNo() != null && !commentInfo.getContactNo().equalsIgnoreCase("")) {
                        LogUtil.printLog(TAG, "phone " + commentInfo.getContactNo());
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


        final Button btnAddComment = dialog.findViewById(R.id.btn_AddComment);
        btnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!Util.checkInternetConnection(SearchAnimalActivity.this)) {
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
                } else {
                    // isNotValidForComment returns true when any field fails. Only a fully valid
                    // form is sent, and after sending the keyboard is hidden and the dialog closes
                    // without waiting for the server reply.
                    boolean isNotValid = isNotValidForComment();
                    if (!isNotValid) {

                        String ownerNameStr = ownerName.getText().toString();
                        String phoneStr = contactNo.getText().toString();
                        String commentStr = comment.getText().toString();
                        sendComment(animalIdComment, imeiNo, ownerNameStr, phoneStr, commentStr, commentCnt);
                        Util.hideKeyBoard(SearchAnimalActivity.this);
                        dialog.dismiss();

                    }

                }


            }


        });


        // Called after the views are looked up, because the watcher writes into textViewCount from
        // this dialog.
        commentChCount(comment);

    }

    /**
     * Raises the row's comment counter before the server answers. For example "3" becomes "4", and
     * it is not rolled back if the job fails. The job is tagged "activity", and its reply is
     * handled by the ResponseEventCommentActivity subscriber.
     */
    private void sendComment(String animalIdComment, String imeiNo, String ownerNameStr, String phoneStr, String commentStr, TextView commentCnt) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalIdComment);
        commentInfo.setUserName(ownerNameStr);
        commentInfo.setContactNo(phoneStr);
        commentInfo.setComment(commentStr);
        int commentCount = Integer.valueOf(commentCnt.getText().toString());
        commentCount = commentCount + 1;
        commentCnt.setText(String.valueOf(commentCount));
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUserCommentOnServerJob(commentInfo, "activity"));
    }

    /**
     * The length filter caps input at 200 characters, and the counter shows the current length
     * after each change. Text sits top-left once typed and centred when empty. When the length
     * reaches exactly 200, for example on typing the 200th character, the counter turns red and a
     * toast warns the user.
     */
    private void commentChCount(EditText comment) {
        comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        comment.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String count1 = String.valueOf(comment.length());
                Log.e("count", "" + count1);
                textViewCount.setText(count1);
                if (s.length() > 0) {

                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {

                    comment.setGravity(Gravity.CENTER);
                }
                int length = Integer.parseInt(count1);
                if (length == 200) {
                    textViewCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(SearchAnimalActivity.this, getString(R.string.twohun_words), Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * When CALL_PHONE is missing, the commenter's number is copied into dialNo before the request,
     * so onRequestPermissionsResult dials the commenter and not a number left from a listing. When
     * it is granted, the call starts directly, and any exception from starting it is caught and
     * dropped.
     */
    private void requestPermissionCall() {
        LogUtil.printLog(TAG, "requestPermissionCall");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int result1 = checkSelfPermission(Manifest.permission.CALL_PHONE);

            if (result1 != PackageManager.PERMISSION_GRANTED) {
                dialNo = commentInfoObj.getContactNo();
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL);
            } else {
                try {
                    if (commentInfoObj.getContactNo() != null && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {
                        dialNumber();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Dials the number from the last tapped comment, commentInfoObj, and does nothing when that
     * number is null or empty.
     */
    public void dialNumber() {
        String number;
        if (commentInfoObj.getContactNo() != null && !commentInfoObj.getContactNo().equalsIgnoreCase("")) {
            number = "tel:" + commentInfoObj.getContactNo();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
            startActivity(intent);
        }

    }


    /**
     * Returns true when the form is invalid. All three checks run so that every error shows at
     * once. The phone must be non-empty and at least 10 characters after trimming, so "98765" is
     * flagged and "9876543210" passes.
     */
    private boolean isNotValidForComment() {
        boolean isNotValidActivity = false;
        boolean ownerNameFlag = TextUtils.isEmpty(ownerName.getText().toString());
        if (ownerNameFlag) {
            ownerName.setError(getString(R.string.error_owner_name));
            isNotValidActivity = true;
        } else {
            ownerName.setError(null);

        }

        boolean phoneFlag = TextUtils.isEmpty(contactNo.getText().toString());
        if (phoneFlag) {
            contactNo.setError(getString(R.string.error_owner_phone));
            isNotValidActivity = true;
        } else {
            if (contactNo.getText().toString().trim().length() < 10) {
                contactNo.setError(getString(R.string.error_owner_valid_phone));
                isNotValidActivity = true;
            }
        }
        boolean commentFlag = TextUtils.isEmpty(comment.getText().toString());
        if (commentFlag) {
            comment.setError(getString(R.string.error_comment));
            isNotValidActivity = true;
        } else {
            comment.setError(null);
        }


        return isNotValidActivity;
    }


    /**
     * Only the animal id goes into the request. The job tag "search" is what the job uses when
     * posting its reply.
     */
    private void getCommentFromServer(String animalIdComment, LinearLayout dialog_rootlayout) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalIdComment);
        boolean isInternet = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isInternet);
        if (!isInternet) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();

        } else {
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(commentInfo, "search"));
        }
    }

    /**
     * On success the dialog's fields are emptied and a success dialog is shown. On a failed reply
     * the server message appears in the comment dialog's snackbar. A missing reply only dismisses
     * the progress dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventCommentActivity event) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() == null || !event.getResponse().getStatus().equalsIgnoreCase("success")) {

            if (event.getResponse() != null)
                Util.showSnackBar(dialog_rootlayout, event.getResponse().getMessage());
        } else {
            ownerName.setText("");
            contactNo.setText("");

            comment.setText("");
            Util.showSuccessDialog(getString(R.string.comment_msg), this);

        }
    }

    /**
     * A non-empty server list replaces every stored comment for the current animal, and then the
     * dialog is refilled from the database, so the list shows what was stored. A failed or empty
     * reply leaves stored comments untouched and shows the no-comment message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.SearchCommentListEvent event) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getComment() == null || !event.getComment().getStatus().equalsIgnoreCase("success")) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else {
            if (event.getComment().getCommentInfoList() != null && !event.getComment().getCommentInfoList().isEmpty()) {
                LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalIdComment);
                LocalDatabase.getInstance().insertCommentList(event.getComment().getCommentInfoList());
                getCommentListLocalDB();
                LogUtil.printLog("data", "user comment " + event.getComment().getCommentInfoList().size());
            } else {
                Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            }
        }

    }

    /**
     * Shows the empty-message layout when the database has no comments for animalIdComment, and
     * otherwise hands those rows to the open dialog's adapter.
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> commentFromDataBase = LocalDatabase.getInstance().getCommentFromDataBase(this.animalIdComment);
        if (commentFromDataBase.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (commentFromDataBase.isEmpty() || commentFromDataBase == null) {

            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));

        } else {
            commentListAdapter.setCommentInfoList(commentFromDataBase);
            commentListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests all four permissions together when any one of them is missing. The result code
     * PERMISSION_REQUEST_CODE is not handled further.
     */
    private void requestPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int result1 = checkSelfPermission(Manifest.permission.CAMERA);
            int result2 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result3 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED
                    || result1 != PackageManager.PERMISSION_GRANTED
                    || result2 != PackageManager.PERMISSION_GRANTED
                    || result3 != PackageManager.PERMISSION_GRANTED) {
                LogUtil.printLog("data", "log3");
                requestPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * When said is "no", the activity's own spinners are filled. Any other value fills the
     * spinners inside the advanced-search dialog field, so that dialog must be assigned first.
     * Position 0 is the placeholder. The saved position is selected again before the listener is
     * attached.
     */
    private void setItemInAnimalTypeSpinner(final Spinner animalSpinner, Spinner spinnerSubCategory, String said) {
        Spinner spinnerSubCat;
        Spinner spinnerAnimalType;
        if (said.equalsIgnoreCase("no")) {
            spinnerSubCat = (Spinner) findViewById(R.id.spinner_SubCategory);
            spinnerAnimalType = (Spinner) findViewById(R.id.spinner_AnimalType);
        } else {
            spinnerSubCat = (Spinner) dialog.findViewById(R.id.spinner_SubCategory);
            spinnerAnimalType = (Spinner) dialog.findViewById(R.id.spinner_AnimalType);
        }

        final ArrayList<ItemDataAnimalType> animalTypes = new ArrayList<>();
        animalTypes.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        animalTypes.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        animalTypes.add(new ItemDataAnimalType(getString(R.string.baffalo), R.mipmap.buffalomurah));
        animalTypes.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        animalTypes.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        animalTypes.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));
        spinnerAnimalType.setAdapter(new SpinnerAnimalTypeAdapter(this, R.layout.spinner_row_animal_type, R.id.textView_AnimalType, animalTypes));

        spinnerAnimalType.setSelection(shareGroupId);
        final Spinner finalSpinnerSubCategory = spinnerSubCat;
        spinnerAnimalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Both values are reset before mapping, so choosing the placeholder or an unknown
                // text leaves categoryId at 0.
                shareGroupId = 0;
                categoryId = 0;

                spinnerType = "animalType";
                ItemDataAnimalType itemData = animalTypes.get(i);
                animalType = itemData.getText();
                LogUtil.printLog("data", "match " + itemData.getText() + " == " + getResources().getString(R.string.cow));


                // The mapping compares the item text with string resources, so it follows the
                // current language. Example: position 4, camel, sets categoryId 8 and shareGroupId
                // 4, and then loads the breeds for category 8.
                if (itemData.getText().equalsIgnoreCase(getResources().getString(R.string.cow))) {
                    categoryId = 1;
                } else if (itemData.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))) {
                    categoryId = 2;
                } else if (itemData.getText().equalsIgnoreCase(getResources().getString(R.string.goat))) {
                    categoryId = 3;
                } else if (itemData.getText().equalsIgnoreCase(getResources().getString(R.string.camel))) {
                    categoryId = 8;
                } else if (itemData.getText().equalsIgnoreCase(getResources().getString(R.string.horse))) {
                    categoryId = 7;
                } else {
                    animalType = itemData.getText();
                }

                shareGroupId = i;
                LogUtil.printLog(TAG, "" + categoryId);
                iniSubCategory(categoryId, finalSpinnerSubCategory);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                categoryId = 0;
                shareGroupId = 0;
            }
        });
    }

    /**
     * Loads the breeds of a category from the local database and puts a placeholder with id 0 in
     * front of them. Selecting position 0 therefore gives subCategoryId 0, and each real breed
     * position gives that breed's id.
     */
    private void iniSubCategory(int categoryId, Spinner spinnerSubCat) {
        subCateList = new ArrayList<>();
        subCateList = LocalDatabase.getInstance().getSubCategory(categoryId);
        SubCate subCate = new SubCate();
        subCate.setSubCateId(0);
        subCate.setGroupId(0);
        subCate.setSubCateNameHi("पशु की नस्ल");
        subCate.setSubCateNameEn(getResources().getString(R.string.select_breed));
        subCate.setSubCateImageName(null);
        subCate.setStatus(0);
        subCateList.add(0, subCate);
        LogUtil.printLog("data", "sub category list size = " + subCateList.size());
        final ArrayList<SubCate> spinnerSubCateList = subCateList;
        spinnerSubCat.setAdapter(new SpinnerSubCategoryAdapter(this, R.layout.spinner_row_animal_type, R.id.textView_AnimalType, subCateList));
        spinnerSubCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the list built for this spinner, which a later iniSubCategory call
                // for another spinner does not replace.
                subCategoryId = spinnerSubCateList.get(position).getSubCateId();
                LogUtil.printLog("data", " sub id " + subCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                subCategoryId = subCateList.get(0).getSubCateId();
            }
        });
    }

    /**
     * Writes a new record instead of editing the old one. It keeps the postcode (empty when the
     * pin field is empty), the animal-type position, and the stored mobile number and pin. The
     * mobile flag is set to true whenever a stored record exists, and fields not copied here are
     * not carried over.
     */
    private void saveAnimalcodeType_share() {
        UserInfo userInfo = new UserInfo();
        if (postalCodePinField.getText().toString().equals(""))
            userInfo.setUserPostCode("");
        else
            userInfo.setUserPostCode(postalCode);
        userInfo.setAnimalCat(String.valueOf(shareGroupId));

        String str = Util.getUserMobileNoAndPinNo();
        Gson gson1 = new Gson();
        UserInfo userInfo1 = gson1.fromJson(str, UserInfo.class);
        if (userInfo1 != null) {
            userInfo.setMobileNo(true);
            if (userInfo1.getUserMobileNo() != null)
                userInfo.setUserMobileNo(userInfo1.getUserMobileNo());
            if (userInfo1.getUserPinNo() != null)
                userInfo.setUserPinNo(userInfo1.getUserPinNo());
        }

        Gson gson = new Gson();
        String userInfoStr = gson.toJson(userInfo);
        LogUtil.printLog(TAG, "" + userInfoStr);

        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("userInfo", userInfoStr).apply();
        editor.commit();
    }


    /**
     * Search repeats the search() sequence. The clear layout only empties the pin field;
     * postalCode keeps its value, but every request checks the pin field's text, so an empty field
     * sends an empty postcode.
     */
    @Override
    public void onClick(View view) {
        if (view == llSearch) {
            LogUtil.printLog(TAG, "click");
            searchType = "normal";
            saveAnimalcodeType_share();
            clearRecyclerViewData();
            filterAnimalList();
        }
        if (view == llAdvanceSearch) {
            LogUtil.printLog(TAG, "click");
            showAdvanceSearchDialog();
        }
        if (view == llBack) {
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
        if (view == llClear) {
            postalCodePinField.setText("");

        }
    }

    /**
     * Returns true when the form is invalid, that is, when the placeholder animal type is still
     * selected, and it shows the error on the hidden error field.
     */
    private boolean isValid() {
        boolean isValidPass = false;
        if (animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
            isValidPass = true;
            editTextShowError.setError(getString(R.string.select_any_one));
        } else {
            editTextShowError.setError(null);
        }
        return isValidPass;
    }


    /**
     * Rebuilding the adapter drops the loaded rows and the load-more state, and turning
     * showProgress back on makes the next first page show the progress dialog.
     */
    private void clearRecyclerViewData() {
        initAdapter();
        showProgress = true;
    }


    /**
     * Location comes first from getUserCurrentLocation and falls back to getUserLocation when that
     * latitude is "0". If both report "0", no coordinates are set on the request and curLat and
     * curLong keep their old values. The milk, city, country and state filters are sent as empty
     * or 0.
     */
    private void filterAnimalList() {
        // Resetting the offset to 0 makes getSearchData treat the reply as a first page.
        listSize = 0;
        boolean isInternet = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isInternet);
        if (!isInternet) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {

            AdvanceSearch advanceSearch = new AdvanceSearch();
            CurrentLocation currentLocation = Util.getUserCurrentLocation(getApplicationContext());
            if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
                advanceSearch.setOwnerLat(currentLocation.getUserLat());
                advanceSearch.setOwnerLang(currentLocation.getUserLang());
                curLat = Double.parseDouble(currentLocation.getUserLat());
                curLong = Double.parseDouble(currentLocation.getUserLang());
            } else {
                CurrentLocation currentLocation1 = Util.getUserLocation();
                if (!currentLocation1.getUserLat().equalsIgnoreCase("0")) {
                    advanceSearch.setOwnerLat(currentLocation1.getUserLat());
                    advanceSearch.setOwnerLang(currentLocation1.getUserLang());
                    curLat = Double.parseDouble(currentLocation1.getUserLat());
                    curLong = Double.parseDouble(currentLocation1.getUserLang());
                }
            }
            advanceSearch.setCategoryId(categoryId);
            advanceSearch.setSubCategoryId(subCategoryId);
            advanceSearch.setMilkQty("");
            advanceSearch.setCity("");
            advanceSearch.setCountryId(0);
            advanceSearch.setStateId(0);
            advanceSearch.setPaginationId("" + listSize);
            if (postalCodePinField.getText().toString().equals(""))
                advanceSearch.setPostalcode("");
            else
                advanceSearch.setPostalcode(postalCode);


            Gson gson = new Gson();
            LogUtil.printLog(TAG, "" + gson.toJson(advanceSearch));
            getSearchData(advanceSearch);
        }
    }


    /**
     * The dialog is stored in the field before setItemInAnimalTypeSpinner is called with "yes",
     * because that method looks up its spinners on this field. A background task then resolves the
     * current address to preselect the country and state spinners.
     */
    private void showAdvanceSearchDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.advance_search_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;

        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Spinner spinnerAnimalTypePop = (Spinner) dialog.findViewById(R.id.spinner_AnimalType);
        Spinner spinnerCategoryPop = (Spinner) dialog.findViewById(R.id.spinner_SubCategory);

        spinnerCountry = dialog.findViewById(R.id.spinnerCountry);
        spinnerState = dialog.findViewById(R.id.spinnerState);
        editTextCity = dialog.findViewById(R.id.editText_CityName);
        editTextVillage = dialog.findViewById(R.id.editText_Village);
        editTextShowErrorAdavanceSearch = dialog.findViewById(R.id.editText_ShowErrorAdvanceSearch);

        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setItemInAnimalTypeSpinner(spinnerAnimalTypePop,spinnerCategoryPop, "yes");

            }
        });


        final Spinner milkSpinner = (Spinner) dialog.findViewById(R.id.spinner_MilkQty);
        setItemInAnimalTypeSpinner(spinnerAnimalTypePop,spinnerCategoryPop ,"yes");
        setItemInMilkQtySpinnerAdvanceSearch(milkSpinner);

        dialog.show();

        Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setItemInAnimalTypeSpinner(spinnerAnimalTypePop,spinnerCategoryPop ,"yes");
            }
        });


        Button btnAdvanceSearch = dialog.findViewById(R.id.btn_AdvanceSearch);
        btnAdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the search kind and offset before validating. The list is rebuilt only
                // when the input is valid and the device is online, so an invalid tap keeps the
                // current results. The dialog closes once the request has been queued.
                searchType = "advance";
                listSize = 0;
                boolean isNotValid = isValidAdvanceSearch();
                if (!isNotValid) {
                    boolean isInternet = Util.checkInternetConnection(SearchAnimalActivity.this);
                    Log.e("book", "inter net connection " + isInternet);
                    if (!isInternet) {
                        Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                    } else {

                        clearRecyclerViewData();
                        AdvanceSearch advanceSearch = new AdvanceSearch();
                        CurrentLocation currentLocation = Util.getUserCurrentLocation(getApplicationContext());
                        if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
                            advanceSearch.setOwnerLat(currentLocation.getUserLat());
                            advanceSearch.setOwnerLang(currentLocation.getUserLang());
                            curLat = Double.parseDouble(currentLocation.getUserLat());
                            curLong = Double.parseDouble(currentLocation.getUserLang());
                        } else {
                            CurrentLocation currentLocation1 = Util.getUserLocation();
                            if (!currentLocation1.getUserLat().equalsIgnoreCase("0")) {
                                advanceSearch.setOwnerLat(currentLocation1.getUserLat());
                                advanceSearch.setOwnerLang(currentLocation1.getUserLang());
                                curLat = Double.parseDouble(currentLocation1.getUserLat());
                                curLong = Double.parseDouble(currentLocation1.getUserLang());
                            }
                        }
                        advanceSearch.setCategoryId(categoryId);
                        advanceSearch.setSubCategoryId(subCategoryId);
                        advanceSearch.setCountryId(countryId);
                        advanceSearch.setStateId(stateId);
                        if (postalCodePinField.getText().toString().equals(""))
                            advanceSearch.setPostalcode("");
                        else
                            advanceSearch.setPostalcode(postalCode);
                        advanceSearch.setPaginationId("" + listSize);
                        // "0" is the first item of the milk spinner and is sent as an empty value.
                        // Any other choice, for example "5", is sent as it is.
                        if (milkQty.equalsIgnoreCase("0"))
                            advanceSearch.setMilkQty("");
                        else
                            advanceSearch.setMilkQty(milkQty);


                        cityStr = editTextCity.getText().toString();
                        if (!cityStr.equalsIgnoreCase(""))
                            advanceSearch.setCity(cityStr);
                        else
                            advanceSearch.setCity("");


                        Gson gson = new Gson();
                        LogUtil.printLog(TAG, "" + gson.toJson(advanceSearch));
                        getSearchData(advanceSearch);
                        dialog.dismiss();


                    }
                }
            }
        });

        new AsyncTaskForGetUserCurrentAddress().execute();
    }

    /**
     * Returns true when invalid. Only the placeholder animal type fails, and it is reported with a
     * toast.
     */
    private boolean isValidAdvanceSearch() {
        LogUtil.printLog("data", "advance call " + animalType);
        boolean isValidPass = false;
        if (animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
            isValidPass = true;
            Toast.makeText(this, getString(R.string.error_animal_type), Toast.LENGTH_LONG).show();
        } else {
            editTextShowError.setError(null);

        }

        return isValidPass;
    }


    /**
     * Fills the country spinner from the local database. Selecting a country loads its states and
     * fills the state spinner with the preferred state name. The loop then selects every country
     * whose name matches, ignoring case, which fires the listener. With no match, the spinner
     * keeps its default selection.
     */
    private void showCountryListInSpinner(final String country, final String state) {

        final ArrayList<Country> countryList = LocalDatabase.getInstance().getCountry();
        CountryListAdapter adapter = new CountryListAdapter(SearchAnimalActivity.this, R.layout.spinner_row_state, R.id.textView_State, countryList, country, spinnerCountry);
        spinnerCountry.setAdapter(adapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                countryNameStr = countryList.get(position).getCountryName();
                LogUtil.printLog("data", " selected country " + countryNameStr);
                countryId = countryList.get(position).getId();
                ArrayList<State> stateList = LocalDatabase.getInstance().getState(countryId);
                LogUtil.printLog("data", " state list size  = " + stateList.size());
                if (!stateList.isEmpty())
                    setStateSpinnerAcordingCountry(stateList, state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        for (int i = 0; i < countryList.size(); i++) {
            if (country.equalsIgnoreCase((countryList.get(i).getCountryName()))) {
                spinnerCountry.setSelection(i);
            }
        }

    }

    /**
     * Fills the state spinner for one country and selects a state whose name matches, ignoring
     * case. An empty state name matches nothing, so the default selection stays and its listener
     * still sets stateId.
     */
    private void setStateSpinnerAcordingCountry(final ArrayList<State> stateList, final String state) {
        StateListAdapter stateListAdapter = new StateListAdapter(SearchAnimalActivity.this, R.layout.spinner_row_state, R.id.textView_State, stateList, state, spinnerState);
        spinnerState.setAdapter(stateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                stateNameStr = stateList.get(position).getStateName();
                LogUtil.printLog("data", " selected state " + stateNameStr);
                stateId = stateList.get(position).getStateId();

                LogUtil.printLog("data", " state info " + stateNameStr + " " + stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        for (int i = 0; i < stateList.size(); i++) {
            if (state.equalsIgnoreCase((stateList.get(i).getStateName()))) {
                spinnerState.setSelection(i);
            }
        }
    }

    /**
     * Offers 21 quantities, "0" to "20". The chosen text is kept in milkQty, and the advanced
     * search sends "0" as empty.
     */
    private void setItemInMilkQtySpinnerAdvanceSearch(Spinner milkQtySpinnerPo) {
        final ArrayList<ItemDataMilkQty> list = new ArrayList<>();
        list.add(new ItemDataMilkQty("0"));
        list.add(new ItemDataMilkQty("1"));
        list.add(new ItemDataMilkQty("2"));
        list.add(new ItemDataMilkQty("3"));
        list.add(new ItemDataMilkQty("4"));
        list.add(new ItemDataMilkQty("5"));
        list.add(new ItemDataMilkQty("6"));
        list.add(new ItemDataMilkQty("7"));
        list.add(new ItemDataMilkQty("8"));
        list.add(new ItemDataMilkQty("9"));
        list.add(new ItemDataMilkQty("10"));
        list.add(new ItemDataMilkQty("11"));
        list.add(new ItemDataMilkQty("12"));
        list.add(new ItemDataMilkQty("13"));
        list.add(new ItemDataMilkQty("14"));
        list.add(new ItemDataMilkQty("15"));
        list.add(new ItemDataMilkQty("16"));
        list.add(new ItemDataMilkQty("17"));
        list.add(new ItemDataMilkQty("18"));
        list.add(new ItemDataMilkQty("19"));
        list.add(new ItemDataMilkQty("20"));
        milkQtySpinnerPo.setAdapter(new SpinnerMilkQtyAdapter(this, R.layout.spinner_row_milk_qty, R.id.textView_MilkQty, list));
        milkQtySpinnerPo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                spinnerType = "milkQuantity";
                ItemDataMilkQty itemData = list.get(position);
                milkQty = itemData.getText();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Finds coordinates off the main thread, using the tracked location when there is one and a
     * new GPS tracker otherwise, with 0.0, 0.0 on any exception. It then fills the country and
     * state spinners on the main thread. The progress dialog opened in onPreExecute is dismissed
     * in onPostExecute.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (UserLocationTrack.mCurrentLocation != null) {
                    curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                    curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                } else {
                    new GPSTrack(SearchAnimalActivity.this);
                    curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                    curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                }
            } catch (Exception e) {
                e.printStackTrace();
                curLat = 0.0;
                curLong = 0.0;
            }
            return Util.getLocationAddress(SearchAnimalActivity.this, curLat, curLong);
        }

        @Override
        protected void onPostExecute(String userAddress) {
            try {
                LogUtil.printLog(TAG, "address= " + userAddress);

                // The country and state come back as one string split on "-", for example
                // "India-Madhya Pradesh" gives country "India" and state "Madhya Pradesh". A
                // string with no "-" throws while reading the second part, and the empty catch
                // then leaves the spinners unfilled.
                String address = Util.getCountryAndStateName(SearchAnimalActivity.this, curLat, curLong);
                if (!address.equals("") && address != null) {
                    String[] split = address.split("-");
                    String country = split[0];
                    String state = split[1];
                    // The Hindi-script country name is replaced by "India" before the spinner
                    // compares names.
                    if (country.equalsIgnoreCase("भारत")) {
                        country = "India";
                    } else {
                        country = split[0];
                    }
                    LogUtil.printLog("data", "on post " + country + " " + state);


                    showCountryListInSpinner(country, state);
                } else {
                    showCountryListInSpinner("India", "");
                }
            } catch (Exception e) {
            }

            dismissProgressDialog();

        }
    }


    /**
     * Sends one page request. A success with rows appends them to the adapter and advances
     * listSize. A success with no rows shows the server message and stops load-more. A non-success
     * reply may show a no-data dialog and also stops load-more. A null body is ignored, and a
     * network failure only dismisses the progress dialog.
     */
    private void getSearchData(AdvanceSearch advanceSearch) {
        if (showProgress) {
            showProgressDialog();
        }
        Root.getInstance().getApiFactory().getCommonApi()
                .advanceSearchBasedAnimalList(advanceSearch).enqueue(new Callback<Animal>() {
            @Override
            public void onResponse(Call<Animal> call, Response<Animal> response) {
                if (showProgress) {
                    dismissProgressDialog();
                    showProgress = false;
                }
                Animal body = response.body();
                if (body != null) {
                    if (body.getStatus().equalsIgnoreCase("success")) {
                        if (body.getAnimalInfoList() != null && !body.getAnimalInfoList().isEmpty()) {

                            animalInfoList = new ArrayList<>();
                            animalInfoList = body.getAnimalInfoList();
                            animalListAdapter.addAll(animalInfoList, "");
                            animalListAdapter.notifyDataSetChanged();
                            if (listSize == 0) {
                                // The pagination offset is the number of rows received so far. For
                                // example, a first page of 10 rows sets listSize to 10, and a
                                // second page of 10 rows makes it 20. This value is sent as the
                                // pagination id on the next load-more request.
                                listSize = animalInfoList.size();
                            } else {
                                listSize += animalInfoList.size();
                            }
                        } else {
                            Util.showMsgDialog(SearchAnimalActivity.this, body.getMessage());
                            animalListAdapter.setMoreDataAvailable(false);
                        }

                        animalListAdapter.notifyDataChanged();


                    } else { // data not found

                        // Here animalInfoList still holds the previous page, or the empty list
                        // from onCreate. The dialog appears when that page had more than 3 rows or
                        // none; for example 10 shows it, 2 does not.
                        if (animalInfoList.size() > 3) {

                            if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                                Util.showMsgDialog(SearchAnimalActivity.this, "hi");
                            } else {
                                Util.showMsgDialog(SearchAnimalActivity.this, "en");
                            }

                        } else {
                            if (animalInfoList.size() == 0) {
                                if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                                    Util.showMsgDialog(SearchAnimalActivity.this, "hi");
                                } else {
                                    Util.showMsgDialog(SearchAnimalActivity.this, "en");
                                }
                            }


                        }
                        animalListAdapter.notifyDataChanged();
                        animalListAdapter.setMoreDataAvailable(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<Animal> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Finishing here and overriding the transition gives back navigation the same fade as the
     * toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }


    /**
     * Collects the user's mobile number and a 6-digit pin, and marks the user as buyer or seller.
     * The dialog cannot be cancelled by touch or back. show() does not wait for the user, so the
     * value returned is whatever userInfoStr held when the dialog opened. Submitting saves a
     * record with the pin as both pin and postcode, and a buyer is also sent to the server.
     */
    public String showDialogBuyerOrSeller(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        RadioButton radioBuyer = (RadioButton) dialog.findViewById(R.id.radio_Buyer);
        RadioButton radioSeller = (RadioButton) dialog.findViewById(R.id.radio_Seller);

        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_SubmitData);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_CancelData);
        TextView textWantTo = dialog.findViewById(R.id.textView_WantTo);
        textViewPinCount = (TextView) dialog.findViewById(R.id.textView_Count);
        final UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);
        Util.getUserCurrentLanguage();


        editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);

        editTextPinNo = (EditText) dialog.findViewById(R.id.editText_PinNo);

        // Each radio clears the other one by hand and records the choice both in the field and in
        // the record being built.
        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    radioBuyer.setChecked(true);
                    radioSeller.setChecked(false);
                    buyerOrSeller = "buyer";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);

                }
            }
        });
        radioSeller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    radioSeller.setChecked(true);
                    radioBuyer.setChecked(false);
                    buyerOrSeller = "seller";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);

                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNotValid = isValidBuyerOrSeller();
                if (!isNotValid) {
                    String mobile_No = editTextMobileNo.getText().toString();
                    String pinNo_Buyer = editTextPinNo.getText().toString();
                    Boolean flagMobile_No = false;

                    // The mobile flag is true only when both inputs are non-empty, which
                    // isValidBuyerOrSeller has already ensured at this point.
                    if (!mobile_No.equals("") && !pinNo_Buyer.equals("")) {
                        flagMobile_No = true;
                    }
                    userInfo.setMobileNo(flagMobile_No);
                    userInfo.setUserMobileNo(mobile_No);
                    userInfo.setUserPinNo(pinNo_Buyer);
                    userInfo.setUserPostCode(pinNo_Buyer);

                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    LogUtil.printLog("data", "" + userInfoStr);

                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();
                    dialog.dismiss();
                    if (buyerOrSeller.equalsIgnoreCase("buyer"))
                        isUserBuyer(mobile_No, pinNo_Buyer);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfoStr = "cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
        // Attached after show(), so the pin counter is wired to the views inside the displayed
        // dialog.
        Util.pinChCount(context, editTextPinNo, textViewPinCount);
        return userInfoStr;
    }

    /**
     * The pin doubles as the password in the buyer request. Coordinates come from the stored
     * location when both values are non-empty, with 0.0 on any parse error. The device token is
     * read from the TokenId preference and is null when absent. The reply arrives as
     * GetBuyerResponseSearchActivity.
     */
    private void isUserBuyer(String ownerContact, String password) {
        Owner userReq = new Owner();
        userReq.setOwnerType(buyerOrSeller);
        userReq.setOwnerCont(ownerContact);
        userReq.setPassword(password);
        try {
            CurrentLocation currentLocation1 = Util.getUserLocation();
            if (currentLocation1 != null) {
                if (!currentLocation1.getUserLang().equalsIgnoreCase("") && !currentLocation1.getUserLat().equalsIgnoreCase("")) {
                    curLat = Double.parseDouble(currentLocation1.getUserLat());
                    curLong = Double.parseDouble(currentLocation1.getUserLang());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        userReq.setOwnerLat(String.valueOf(curLat));
        userReq.setOwnerLong(String.valueOf(curLong));
        userReq.setDeviceToken(Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null));
        boolean isInternet = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isInternet);
        if (!isInternet) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            showProgressDialog();
            Gson gson = new Gson();
            LogUtil.printLog("data", "Buyer " + gson.toJson(userReq));
            Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(userReq, "searchActivity"));
        }
    }

    /**
     * Only a successful reply shows the buyer confirmation. A failed or missing reply just closes
     * the progress dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetBuyerResponseSearchActivity event) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);


        if (event.getResponse() != null && event.getResponse().getStatus().equalsIgnoreCase("success")) {
            showSuccessDialog(getString(R.string.buyer_msg));
        }
    }

    /**
     * OK applies a slide transition and closes the dialog, and the activity stays on screen.
     */
    private void showSuccessDialog(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        TextView textViewMsg = (TextView) dialog.findViewById(R.id.textView_Message);
        textViewMsg.setText(msg);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchAnimalActivity.this.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for a mobile number and sends a forgot-password job tagged "search". The dialog closes
     * before the connectivity check, so when offline only a snackbar remains. The reply is handled
     * by the GetForGotPwdResponseSearch subscriber.
     */
    private void showDialogForgotPwd(UserInfo userInfo, Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_pwd);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_SubmitData);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_CancelData);
        Util.getUserCurrentLanguage();

        editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNotValid = isValidMobileNo();
                if (!isNotValid) {
                    String mobile_No = editTextMobileNo.getText().toString();
                    Owner owner = new Owner();
                    if (!mobile_No.equals("")) {
                        dialog.dismiss();
                        owner.setOwnerContact(mobile_No);
                        if (!Util.checkInternetConnection(SearchAnimalActivity.this)) {
                            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                        } else {
                            showProgressDialog();
                            Root.getInstance().getJobManager().addJobInBackground(new SendForgotPwdJob(owner, "search"));
                        }
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true when invalid. The mobile number only has to be non-empty, while the pin must be
     * exactly 6 characters after trimming, so "45200" is flagged and "452001" passes.
     */
    private boolean isValidBuyerOrSeller() {
        boolean isValidPass = false;

        boolean phoneFlag = TextUtils.isEmpty(editTextMobileNo.getText().toString());
        if (phoneFlag) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            isValidPass = true;
        }

        boolean pinFlag = TextUtils.isEmpty(editTextPinNo.getText().toString());
        if (pinFlag) {
            editTextPinNo.setError(getString(R.string.error_post_no));
            isValidPass = true;
        } else {
            if (editTextPinNo.getText().toString().trim().length() != 6) {
                editTextPinNo.setError(getString(R.string.error_valid_post_no));
                isValidPass = true;
            }
        }

        return isValidPass;
    }

    /**
     * A successful reply shows the password success message. Other replies only close the progress
     * dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetForGotPwdResponseSearch event) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);


        if (event.getResponse() != null && event.getResponse().getStatus().equalsIgnoreCase("success")) {
            String successmsg = getString(R.string.success_msg_pwd);
            showSuccessDialogPwd(successmsg);
        }
    }

    /**
     * Returns true when the mobile field is empty; no length check is made here.
     */
    private boolean isValidMobileNo() {
        boolean isValidPass = false;
        boolean phoneFlag = TextUtils.isEmpty(editTextMobileNo.getText().toString());
        if (phoneFlag) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            isValidPass = true;
        }


        return isValidPass;
    }

    /**
     * Same layout and OK behaviour as showSuccessDialog, used for the forgot-password
     * confirmation.
     */
    private void showSuccessDialogPwd(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        TextView textViewMsg = (TextView) dialog.findViewById(R.id.textView_Message);
        textViewMsg.setText(msg);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchAnimalActivity.this.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }


}
