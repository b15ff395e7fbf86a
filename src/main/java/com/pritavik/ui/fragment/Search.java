/*
 * Builds the search screen fragment. onCreate prepares non-view state: the shared-element
 * transition, the Facebook share dialog, a cleared local animal table and a network receiver.
 * onCreateView inflates and binds the views, starts AdMob and allocates the lists.
 * onActivityCreated reads the stored user info, fills the spinners, wires click and
 * swipe-to-refresh listeners, and queues a background job for recently added animals near the
 * saved location. Broadcast receivers write connectivity and GPS state into shared fields such as
 * gpsValue. The language dialog stores the chosen locale and restarts Home; a buyer-or-seller
 * dialog follows when no mobile number is stored.
 */
package com.pritavik.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.job.RecentlyAddedAnimalListJob;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.RecentlyAdded;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.receiver.NetworkChangeReceiver;
import com.pritavik.receiver.NetworkCheck;
import com.pritavik.ui.Home;
import com.pritavik.ui.adapter.AdapterHorizontalList;
import com.pritavik.ui.adapter.AdapterTodaysAnimList;
import com.pritavik.ui.adapter.AnimalListAdapter;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerMilkQtyAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.poovam.pinedittextfield.SquarePinField;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import android.Manifest;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.pritavik.job.CurrentLocationBasedAnimalListJob;
import com.pritavik.model.LikeUnLike;
import com.pritavik.ui.SearchAnimalActivity;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.pritavik.job.GetLastUpdateDataJob;
import com.pritavik.job.SendAdvanceSearchInfoOnServer;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Country;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerTehsil;
import com.pritavik.model.OwnerVillage;
import com.pritavik.model.State;
import com.pritavik.model.SyncDataRequest;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.SpinnerStateListAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.poovam.pinedittextfield.PinField;
import android.net.Uri;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.pritavik.model.ItemDataMilkQty;
import com.pritavik.ui.adapter.SpinnerSubCategoryAdapter;
import com.facebook.share.model.ShareHashtag;
import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;
import com.pritavik.event.Event;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.job.SendUserLikeUnLikeOnServerJob;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.AssetManager;
import com.pritavik.model.City;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.model.SyncTime;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.pritavik.job.SendForgotPwdJob;

/**
 * Serves as its own click listener for the search, advanced search, sync and toolbar views
 * registered in onActivityCreated, and as a connectivity listener.
 */
public class Search extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, ConnectivityReceiver.ConnectivityReceiverListener {
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    public static final int ACCESS_FINE_LOCATION_INTENT_ID_SEARCH = 2;
    public static final int MY_PERMISSIONS = 100;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    static final int REQUEST_LOCATION = 199;
    /**
     * Action of the location providers-changed broadcast; gpsLocationReceiver reacts only to
     * intents whose action matches it.
     */
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Preference key read in onCreate to log the token id, with null as the default when the key
     * is absent.
     */
    public static final String TokenId = "tokenIdKey";
    SquarePinField postalCodePinField;
    @BindView(R.id.editText_ShowError)
    EditText editTextShowError;
    EditText editTextShowErrorAdavanceSearch;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.ll_SearchToolbar)
    LinearLayout searchToolbar;
    @BindView(R.id.animal_recycler)
    RecyclerView animalListRecycler;
    @BindView(R.id.spinner_AnimalType)
    Spinner spinnerAnimalType;
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    @BindView(R.id.ll_AdvanceSearch)
    LinearLayout llAdvanceSearch;
    @BindView(R.id.ll_SyncAnimalList)
    LinearLayout llSyncAnimalList;
    @BindView(R.id.spinner_MilkQty)
    Spinner spinnerMilkQty;
    @BindView(R.id.spinner_SubCategory)
    Spinner spinnerSubCategory;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    SharedPreferences prefsValue;
    LinearLayout emptyLayout, dialog_rootlayout;
    AppCompatEditText editTextPostNo;
    TextView textViewCount, textViewPostCount, textViewPinCount, textViewLike, textViewUnLike;
    ImageView imageViewLike, imageViewUnLike;
    String msg = "";
    int countgetAnimalInfoCount;
    private AnimalListAdapter animalListAdapter;
    SpinnerAnimalTypeAdapter adapterAnimalType;
    SpinnerMilkQtyAdapter adapterMilkQty;
    LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    com.google.android.gms.common.api.PendingResult<LocationSettingsResult> result;
    String stateName = "Madhya Pradesh";
    String districtName = "";
    String tehsilName = "";
    String villageName = "";
    String ownerDistrictId = "-1";
    String ownerTehsilId = "-1";
    String ownerVillageId = "-1";
    UserInfo userInfo;
    AutoCompleteTextView autoDistrict, autoTehsil, autoVillage;
    boolean showProgress = false;
    boolean onRefresh = false;
    boolean llSync = false;
    String animalType = "", milkQty = "";
    String spinnerType = "";
    private AdapterTodaysAnimList adapterTodaysAnimList;
    SharedPreferences.Editor editor;
    private List<Animal.AnimalInfo> recentlyAddedAnimalInfoList;
    /**
     * Filled from the saved user location in recentlyAddedAnimalList; both stay 0.0 when nothing
     * valid is saved and no earlier value was set.
     */
    private double curLat, curLong;
    private int checkedPermission = -1;
    String TAG = "data";
    private CallbackManager callbackManager;
    ShareDialog shareDialog;
    String animalIdLike = "", animalIdUnLike = "";
    int categoryId = 0, subCategoryId = 0;

    // Like Api variables
    String animalIdComment;
    ArrayList<SubCate> subCateList;
    private List<Animal.AnimalInfo> animalFilterInfoList;
    ShareLinkContent linkContent;
    boolean checkPermission;
    Spinner spinnerCountry;
    Spinner spinnerState;
    Spinner spinnerColor;
    String countryNameStr = "";
    String stateNameStr = "";
    String selectedColorNameStr = "";
    LatLng latiLong;
    private List<Animal.AnimalInfo> animalInfoList;
    private List<Comment.CommentInfo> commentInfoList;
    private List<String> imageList;
    private CommentListAdapter commentListAdapter;
    Comment.CommentInfo commentInfoObj;
    int listSize = 0;
    private AdapterHorizontalList adapterHorizontalList;
    String buyerOrSeller = "seller";
    String userInfoStr = "cancel";
    boolean buyerSellerDialogVisible = false;
    NetworkChangeReceiver mNetworkReceiver;
    private boolean networkReceiverRegistered = false;
    LinearLayoutManager layoutManager;
    int countryId;
    int stateId;
    int userLkUnkList;
    EditText ownerName, editTextMobileNo, contactNo, editTextPinNo, comment, editTextVillage, editTextCity;
    String userClickOnLikeOrUnlike = "";
    String postalCode = "";
    boolean gpsCancel = false;
    String dialNo, latLong;
    /**
     * Written by gpsLocationReceiver; the refresh listener and onActivityCreated declare local
     * variables of the same name that shadow it.
     */
    boolean gpsValue;
    /**
     * Holds the stored user's mobile number; it stays empty when no user info is saved, and empty
     * is the condition that opens the buyer-or-seller dialog.
     */
    String Mobilval2 = "";

    /*
     * This callback is used to share on Facebook using the ShareDialog;
     * falls back to the web dialog when sharing fails.
     * */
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
            // Only an error whose message is the literal text null reopens the share in web mode;
            // any other error is logged and dropped. linkContent must hold the content of the
            // failed share.
            if (error != null && "null".equals(error.getMessage())) {
                shareDialog.show(linkContent, ShareDialog.Mode.WEB);
            }
        }
    };

    // Tracks GPS provider changes and updates the GPS status
    private final BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so a device with only network location enabled
                // is reported as GPS OFF and gpsValue becomes false.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.e("data", "GPS is Enabled in your device");
                    updateGPSStatus("GPS ON");
                    gpsValue = true;
                } else {
                    updateGPSStatus("GPS OFF");
                    gpsValue = false;
                    Log.e("data", "GPS is Disabled in your device");
                }
            }
        }
    };

    /**
     * Only logs the flag; initNetwork calls it once with the connectivity state at startup.
     */
    public void setNetworkStatus(Boolean b) {
        LogUtil.printLog("data", "network = " + b);
    }

    // Method Register
    private void registerNetworkBroadcastForNougat() {
        // mNetworkReceiver is created in onCreate, so this must run after onCreate; onCreateView
        // calls it, which keeps that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerNetworkReceiver();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerNetworkReceiver();
        }
    }

    private void registerNetworkReceiver() {
        if (!networkReceiverRegistered) {
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        }
    }

    /**
     * Runs before any view exists, so only view-independent setup is done here. The move
     * transition is applied only on API 21 and above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move);
            setSharedElementEnterTransition(transition);
        }

        LogUtil.printLog(TAG, "token id = " + Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null));
        initFacebook();
        // Online, the local animal table is emptied so the list starts again from the first page;
        // offline it is kept for the list to show.
        if (Util.checkInternetConnection(getActivity())) LocalDatabase.getInstance().deleteAnimalInfoTable();
        mNetworkReceiver = new NetworkChangeReceiver();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.search, container, false);
        ButterKnife.bind(this, view);
        // The initialization listener is empty; the ad request is built and loaded straight away
        // without waiting for initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The lists are allocated here rather than at declaration, so they start empty again
        // whenever the view is rebuilt.
        animalInfoList = new ArrayList<Animal.AnimalInfo>();
        imageList = new ArrayList<String>();
        commentInfoList = new ArrayList<Comment.CommentInfo>();
        registerNetworkBroadcastForNougat();

        initSyncTimeTable();
        // Only a failed load does anything, by logging the error; every other ad callback is a
        // no-op.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LogUtil.printLog("data", "This is why: " + loadAdError);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }


        });
        return view;
    }

    /**
     * Creates the adapter with an empty second argument; nothing here attaches it to a
     * RecyclerView.
     */
    private void iniTodaysAnimList() {
        adapterTodaysAnimList = new AdapterTodaysAnimList(getActivity(), "");
    }

    /**
     * Runs after onCreateView, so the bound views exist here. userInfo and prefsValue are set
     * first, then spinners and listeners, then the adapter is created before the recently-added
     * job is queued.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String userInfoVal = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, so userInfo is null when no user has
        // been saved.
        userInfo = gson.fromJson(userInfoVal, UserInfo.class);
        prefsValue = PreferenceManager.getDefaultSharedPreferences(getContext());
        initNetwork();
        setItemInAnimalTypeSpinner();
        setItemInMilkQtySpinner();
        llSearch.setOnClickListener(this);
        llAdvanceSearch.setOnClickListener(this);
        llSyncAnimalList.setOnClickListener(this);
        searchToolbar.setOnClickListener(this);
        requestPermission();
        initGoogleAPIClient();

        initAdapter();
        // listSize is reset to 0 every time the activity is created, not carried over from an
        // earlier view.
        listSize = 0;
        LogUtil.printLog("data", "countIncreate" + listSize);
        recentlyAddedAnimalList();
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // onRefresh marks a pull-to-refresh in progress. With GPS off, the spinner
                        // is stopped and the flag cleared before syncing; with GPS on, both are
                        // left set while syncAnimalListFromServer runs.
                        onRefresh = true;
                        // Read fresh from Util on each pull, not from the gpsValue field kept by
                        // gpsLocationReceiver.
                        boolean gpsValue = Util.checkGpsOnOrOff(getActivity());
                        LogUtil.printLog("data", "gps value 1" + gpsValue);
                        if (!gpsValue) {
                            refreshLayout.setRefreshing(false);
                            onRefresh = false;
                            syncAnimalListFromServer();
                        }
                        if (gpsValue) {
                            syncAnimalListFromServer();
                        }
                    }
                }
        );
        LogUtil.printLog("data", "create" + listSize);
        // The user location is saved to preferences only when GPS is on at the moment the activity
        // is created.
        boolean gpsValue = Util.checkGpsOnOrOff(getActivity());
        if (gpsValue) {
            saveUserLoctionInPref();
        }

    }

    private void initNetwork() {
        // Registers the receiver only on API 24 and above, then reports the current connectivity
        // once through setNetworkStatus, which only logs it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerNetworkReceiver();
        }
        if (NetworkCheck.isInternetAvailable(getActivity())) {
            setNetworkStatus(true);
        } else {
            setNetworkStatus(false);
        }
    }

    public void getAnimalListFromServer() {
        // Without internet only a snackbar is shown. Otherwise the progress dialog is shown first
        // and then findCurrentLocation is called; nothing in this method dismisses the dialog.
        if (!Util.checkInternetConnection(getActivity())) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            LogUtil.printLog("data", "show animal list");
        } else {
            showProgressDialog();
            findCurrentLocation();
        }
    }

    // Requests recently added animals near the saved user location in the background
    private void recentlyAddedAnimalList() {
        // If no location or an empty coordinate is saved, curLat and curLong keep their previous
        // values. A parse error or a null coordinate string throws inside the try and resets both
        // to 0.0.
        try {
            CurrentLocation currentLocation = Util.getUserLocation();
            if (currentLocation != null && !currentLocation.getUserLang().equalsIgnoreCase("")
                    && !currentLocation.getUserLat().equalsIgnoreCase("")) {
                curLat = Double.parseDouble(currentLocation.getUserLat());
                curLong = Double.parseDouble(currentLocation.getUserLang());
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        RecentlyAdded recentlyAdded = new RecentlyAdded();
        recentlyAdded.setTime(1);
        // Coordinates go back out as strings through String.valueOf. For example, a saved latitude
        // of "22.7" parses to 22.7 and is sent as "22.7", and with nothing saved the job receives
        // "0.0".
        recentlyAdded.setUserLat(String.valueOf(curLat));
        recentlyAdded.setUserLang(String.valueOf(curLong));
        // The job is queued in the background, so this method returns before any list arrives.
        Root.getInstance().getJobManager().addJobInBackground(new RecentlyAddedAnimalListJob(recentlyAdded));
    }

    /**
     * Must run before any share, because shareDialog and callbackManager are set only here.
     * callbackManager routes the share result to callback.
     */
    private void initFacebook() {
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, callback);
    }

    /**
     * For each signing certificate of the named package, logs a Base64 SHA digest. A failed
     * package lookup or digest is caught and ignored silently.
     */
    private void printKeyHash() {
        try {
            for (Signature signature : getActivity().getPackageManager().getPackageInfo("com.pritavik", PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                LogUtil.printLog("data", "KeyHash : " + Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    // Shows the language dialog on first use, otherwise asks for buyer/seller when no mobile number is saved
    private void chooseLanguage() {
        // An empty LANG means no language has been picked yet. Any exception here, including one
        // from the delayed check, is caught and ignored, so a failure simply shows no dialog.
        String lang = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "");
        try {
            if (!lang.equalsIgnoreCase("") && lang != null) {
                String userInfoVal = Util.getUserMobileNoAndPinNo();
                UserInfo info = new Gson().fromJson(userInfoVal, UserInfo.class);
                if (info != null) {
                    Mobilval2 = info.getUserMobileNo();
                }
                // The 100 ms delay posts to a Handler on the current thread's looper; the inner
                // try/catch swallows anything thrown by the buyer-or-seller check.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Mobilval2.equals("")) {
                                showDialogBuyerOrSeller(getContext());
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 100L);
            } else {
                showLanguageChooseDialog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The dialog can't be closed with the back button or by touching outside, so only Cancel or
     * picking a language closes it.
     */
    private void showLanguageChooseDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_for_choose_app_language);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView textViewCancel = (TextView) dialog.findViewById(R.id.textView_Cancel);
        final RadioButton radioHindi = (RadioButton) dialog.findViewById(R.id.radio_Hindi);
        final RadioButton radioEnglish = (RadioButton) dialog.findViewById(R.id.radio_English);
        final RadioButton radioMarathi = (RadioButton) dialog.findViewById(R.id.radio_Marathi);
        // Cancel leaves LANG unset. It re-reads the user info and, after 500 ms, asks buyer or
        // seller when no mobile number is stored; unlike chooseLanguage, this path has no
        // try/catch.
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String userInfoVal = Util.getUserMobileNoAndPinNo();
                UserInfo info = new Gson().fromJson(userInfoVal, UserInfo.class);
                if (info != null) {
                    Mobilval2 = info.getUserMobileNo();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Mobilval2.equals("")) {
                            showDialogBuyerOrSeller(getContext());
                        }
                    }
                }, 500L);
            }
        });
        String lang = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "");
        LogUtil.printLog("data", "lang " + lang);
        // Pre-checks the radio that matches the stored code, and none when LANG is empty. This
        // runs before the listeners are attached, so it saves nothing and triggers no restart.
        radioHindi.setChecked(lang.equalsIgnoreCase("hi"));
        radioEnglish.setChecked(lang.equalsIgnoreCase("en"));
        radioMarathi.setChecked(lang.equalsIgnoreCase("mr"));
        // Clears the other two radios, stores the language code under LANG and marks
        // lANG_DIALOG_STATUS done. Both values go through the same editor, and the final commit
        // writes synchronously before setLangRecreate starts the new activity.
        radioHindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                radioEnglish.setChecked(false);
                radioMarathi.setChecked(false);
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("LANG", "hi").apply();
                editor.putString("lANG_DIALOG_STATUS", "done").apply();
                editor.commit();
                setLangRecreate("hi");
                dialog.dismiss();
            }
        });
        // Same flow as the Hindi listener, storing mr as the language code.
        radioMarathi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                radioEnglish.setChecked(false);
                radioHindi.setChecked(false);
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("LANG", "mr").apply();
                editor.putString("lANG_DIALOG_STATUS", "done").apply();
                editor.commit();
                setLangRecreate("mr");
                dialog.dismiss();
            }
        });
        // Same flow as the Hindi listener, storing en as the language code.
        radioEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                radioHindi.setChecked(false);
                radioMarathi.setChecked(false);
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("LANG", "en").apply();
                editor.putString("lANG_DIALOG_STATUS", "done").apply();
                editor.commit();
                setLangRecreate("en");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Applies the chosen locale and restarts the home screen
    public void setLangRecreate(String lang) {
        // The locale is set through Root's localeManager before Home starts, so it is already in
        // place when Home is created. The current activity isn't finished here; a new Home is
        // started on top of it.
        Root.localeManager.setNewLocale(getContext(), lang);
        startActivity(new Intent(getContext(), Home.class));
    }

    /*
     * Drives a location-based animal listing screen: it asks for fine-location permission, runs the
     * Play services location-settings check, stores the device position, and then queues a background
     * job that fetches animals near that position. The usual path is firstFunction to
     * checkGPSPermissions to showSettingDialog; a SUCCESS status then leads to updateGPSStatus, which
     * calls saveUserLoctionInPref and then findCurrentLocation. The sync row instead clears the local
     * animal table and calls findCurrentLocation directly, so paging starts again from zero.
     * initGoogleAPIClient must run before either settings check, because both use the fragment's
     * client, and curLat/curLong carry coordinates between the location methods.
     */

    /**
     * Views are bound with ButterKnife, and onClick tells them apart by comparing references with the
     * bound toolbar and sync row, so those fields must be bound and registered as click targets before
     * clicks arrive.
     */

    /**
     * Builds a fixed list of 23 sub-categories with ids 1 to 23, each used once, but not in id
     * order, and stores them in one call. Group ids gather them: 1 holds the six cows plus Ox, 2
     * the five buffaloes, 3 the three goats, 8 the two camels, 7 the horse, and 9 the five
     * machines. Every entry starts with status 0, and several share one image name, such as
     * "buffalomurah" for all of group 2.
     */
    private void addCategorySubCategory() {
        ArrayList<SubCate> mList = new ArrayList<>();

        SubCate subCate = new SubCate();
        subCate.setSubCateId(1);
        subCate.setGroupId(1);
        subCate.setSubCateNameEn("Indigenous cow");
        subCate.setSubCateNameHi("देसी गाय");
        subCate.setSubCateImageName("desicow");
        subCate.setStatus(0);
        mList.add(subCate);

        SubCate subCate1 = new SubCate();
        subCate1.setSubCateId(2);
        subCate1.setGroupId(1);
        subCate1.setSubCateNameEn("Jersey cow");
        subCate1.setSubCateNameHi("जर्सी गाय");
        subCate1.setSubCateImageName("jersycow");
        subCate1.setStatus(0);
        mList.add(subCate1);

        SubCate subCate2 = new SubCate();
        subCate2.setSubCateId(3);
        subCate2.setGroupId(1);
        subCate2.setSubCateNameEn("Rajasthani cow");
        subCate2.setSubCateNameHi("राजस्थानी गाय");
        subCate2.setSubCateImageName("raj_cow");
        subCate2.setStatus(0);
        mList.add(subCate2);

        SubCate subCate3 = new SubCate();
        subCate3.setSubCateId(4);
        subCate3.setGroupId(1);
        subCate3.setSubCateNameEn("Dairy cow");
        subCate3.setSubCateNameHi("डेयरी गाय");
        subCate3.setSubCateImageName("dairycow");
        subCate3.setStatus(0);
        mList.add(subCate3);

        SubCate subCate4 = new SubCate();
        subCate4.setSubCateId(5);
        subCate4.setGroupId(1);
        subCate4.setSubCateNameEn("Sahiwal cow");
        subCate4.setSubCateNameHi("सहिवाल गाय");
        subCate4.setSubCateImageName("sahiwal_cow");
        subCate4.setStatus(0);
        mList.add(subCate4);

        SubCate subCate5 = new SubCate();
        subCate5.setSubCateId(6);
        subCate5.setGroupId(1);
        subCate5.setSubCateNameEn("Gir cow");
        subCate5.setSubCateNameHi("गीर गाय");
        subCate5.setSubCateImageName("gir");
        subCate5.setStatus(0);
        mList.add(subCate5);


        SubCate subCate6 = new SubCate();
        subCate6.setSubCateId(11);
        subCate6.setGroupId(1);
        subCate6.setSubCateNameEn("Ox");
        subCate6.setSubCateNameHi("बैल");
        subCate6.setSubCateImageName("ox");
        subCate6.setStatus(0);
        mList.add(subCate6);


        SubCate subCate7 = new SubCate();
        subCate7.setSubCateId(7);
        subCate7.setGroupId(2);
        subCate7.setSubCateNameEn("Home Buffalo");
        subCate7.setSubCateNameHi("देसी भैंस");
        subCate7.setSubCateImageName("buffalomurah");
        subCate7.setStatus(0);
        mList.add(subCate7);

        SubCate subCate8 = new SubCate();
        subCate8.setSubCateId(8);
        subCate8.setGroupId(2);
        subCate8.setSubCateNameEn("Murrah Buffalo");
        subCate8.setSubCateNameHi("मुर्राह भैंस");
        subCate8.setSubCateImageName("buffalomurah");
        subCate8.setStatus(0);
        mList.add(subCate8);

        SubCate subCate9 = new SubCate();
        subCate9.setSubCateId(16);
        subCate9.setGroupId(2);
        subCate9.setSubCateNameEn("Jaffrabadi Buffalo");
        subCate9.setSubCateNameHi("जाफराबादी भैंस");
        subCate9.setSubCateImageName("buffalomurah");
        subCate9.setStatus(0);
        mList.add(subCate9);

        SubCate subCate10 = new SubCate();
        subCate10.setSubCateId(17);
        subCate10.setGroupId(2);
        subCate10.setSubCateNameEn("Nagpuri Buffalo");
        subCate10.setSubCateNameHi("नागपुरी भैंस");
        subCate10.setSubCateImageName("buffalomurah");
        subCate10.setStatus(0);
        mList.add(subCate10);

        SubCate subCate11 = new SubCate();
        subCate11.setSubCateId(12);
        subCate11.setGroupId(2);
        subCate11.setSubCateNameEn("Male Buffalo");
        subCate11.setSubCateNameHi("भैंसा");
        subCate11.setSubCateImageName("buffalomurah");
        subCate11.setStatus(0);
        mList.add(subCate11);

        SubCate subCate12 = new SubCate();
        subCate12.setSubCateId(9);
        subCate12.setGroupId(3);
        subCate12.setSubCateNameEn("Goat");
        subCate12.setSubCateNameHi("बकरी");
        subCate12.setSubCateImageName("goat");
        subCate12.setStatus(0);
        mList.add(subCate12);

        SubCate subCate13 = new SubCate();
        subCate13.setSubCateId(10);
        subCate13.setGroupId(3);
        subCate13.setSubCateNameEn("Jamunapari");
        subCate13.setSubCateNameHi("जमुनापारी");
        subCate13.setSubCateImageName("goat");
        subCate13.setStatus(0);
        mList.add(subCate13);

        SubCate subCate14 = new SubCate();
        subCate14.setSubCateId(13);
        subCate14.setGroupId(3);
        subCate14.setSubCateNameEn("Male Goat");
        subCate14.setSubCateNameHi("बकरा");
        subCate14.setSubCateImageName("goat");
        subCate14.setStatus(0);
        mList.add(subCate14);
        
        SubCate subCate15 = new SubCate();
        subCate15.setSubCateId(18);
        subCate15.setGroupId(8);
        subCate15.setSubCateNameEn("Camel");
        subCate15.setSubCateNameHi("ऊंट");
        subCate15.setSubCateImageName("camel");
        subCate15.setStatus(0);
        mList.add(subCate15);

        SubCate subCate16 = new SubCate();
        subCate16.setSubCateId(14);
        subCate16.setGroupId(8);
        subCate16.setSubCateNameEn("Male Camel");
        subCate16.setSubCateNameHi("नर ऊंट");
        subCate16.setSubCateImageName("camel");
        subCate16.setStatus(0);
        mList.add(subCate16);
        
        SubCate subCate17 = new SubCate();
        subCate17.setSubCateId(15);
        subCate17.setGroupId(7);
        subCate17.setSubCateNameEn("Horse");
        subCate17.setSubCateNameHi("\u0918\u094b\u0921\u093c\u093e");
        subCate17.setSubCateImageName("horse");
        subCate17.setStatus(0);
        mList.add(subCate17);

        SubCate subCate18 = new SubCate();
        subCate18.setSubCateId(19);
        subCate18.setGroupId(9);
        subCate18.setSubCateNameEn("Tractor");
        subCate18.setSubCateNameHi("ट्रेक्टर");
        subCate18.setSubCateImageName("tractor");
        subCate18.setStatus(0);
        mList.add(subCate18);

        SubCate subCate19 = new SubCate();
        subCate19.setSubCateId(20);
        subCate19.setGroupId(9);
        subCate19.setSubCateNameEn("Trali");
        subCate19.setSubCateNameHi("ट्रॉली");
        subCate19.setSubCateImageName("trali");
        subCate19.setStatus(0);
        mList.add(subCate19);

        SubCate subCate20 = new SubCate();
        subCate20.setSubCateId(21);
        subCate20.setGroupId(9);
        subCate20.setSubCateNameEn("Harrow");
        subCate20.setSubCateNameHi("हैरो");
        subCate20.setSubCateImageName("harrow");
        subCate20.setStatus(0);
        mList.add(subCate20);

        SubCate subCate21 = new SubCate();
        subCate21.setSubCateId(22);
        subCate21.setGroupId(9);
        subCate21.setSubCateNameEn("Cultivator");
        subCate21.setSubCateNameHi("कल्टीवेटर");
        subCate21.setSubCateImageName("cultivator");
        subCate21.setStatus(0);
        mList.add(subCate21);
        
        SubCate subCate22 = new SubCate();
        subCate22.setSubCateId(23);
        subCate22.setGroupId(9);
        subCate22.setSubCateNameEn("Agri. Other");
        subCate22.setSubCateNameHi("दूसरे कृषि यंत्र");
        subCate22.setSubCateImageName("other_machine");
        subCate22.setStatus(0);
        mList.add(subCate22);


        // The database call comes only after the whole list is built, so all entries go in
        // together.
        LocalDatabase.getInstance().insertSubCategoryInfo(mList);

    }

    /**
     * Builds a client with only the LocationServices API and starts its connection, replacing and
     * disconnecting this fragment's earlier client.
     */
    private void initGoogleAPIClient() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Returns true only for the string "1"; any other value, including null, returns false and
     * prompts nothing. The GPS prompt runs once: on the first "1" call with no stored flag,
     * checkGPSPermissions runs and GPS_DIALOG_STATUS becomes "done"; later "1" calls skip the
     * prompt and just return true.
     */
    public boolean firstFunction(String sppgData) {
        if ("1".equals(sppgData)) {

            String statusOfGps = Root.getInstance().getDefaultAppSharedPreferences().getString("GPS_DIALOG_STATUS", "");
            if (statusOfGps != null) {
                // If checkGPSPermissions throws, the exception is swallowed and the "done" flag is
                // not written, so the next "1" call tries again while this one still returns true.
                try {
                    if (!statusOfGps.equals("done")) {
                        checkGPSPermissions();
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("GPS_DIALOG_STATUS", "done").apply();
                        editor.commit();
                    }
                } catch (Exception e) {

                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Shows a dialog the user cannot cancel. "Yes" opens the system location settings and straight
     * away shows the buyer-or-seller dialog without waiting for the user to come back. "No Thanks"
     * shows the postal-code dialog and then closes this one.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        showDialogBuyerOrSeller(getContext());
                    }
                })
                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        showDialogPostalCode(getContext());
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On API 23 and up, fine location is a runtime permission. When it is missing, the method
     * requests it and records TIME_LANG_STATUS as "noper", and the settings check is not run on
     * that path. When it is granted, or below API 23 where permissions are granted at install, it
     * goes straight to the settings check.
     */
    private void checkGPSPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionLocation = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionLocation != PackageManager.PERMISSION_GRANTED) {

                requestLocationPermission();

                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("TIME_LANG_STATUS", "noper").apply();
                editor.commit();

            } else {
                showSettingDialog();
            }
        } else {
            showSettingDialog();
        }
    }

    /**
     * Either way the permission is requested with request code 2, so whatever handles the
     * permission result must match that code.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    2);

        } else {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    2);
        }
    }

    /**
     * The high-accuracy request with a 1000 ms interval only describes the settings needed; no
     * updates are requested here. The result arrives asynchronously: SUCCESS continues to
     * updateGPSStatus, RESOLUTION_REQUIRED shows the system enable-location dialog under request
     * code 199, and SETTINGS_CHANGE_UNAVAILABLE ends the flow without a location fetch.
     */
    private void showSettingDialog() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//Setting priotity of Location request to high accuracy
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true); //this is the key ingredient to show dialog always when GPS is off

        // Uses the fragment's client, so initGoogleAPIClient must have run first.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // All location settings are satisfied. The client can initialize location requests here
                        updateGPSStatus("GPS ON");
                        LogUtil.printLog("data", " location " + result);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog
                        try {
                            // Show the dialog by calling startResolutionForResult(),and check the result in onActivityResult().
                            status.startResolutionForResult(getActivity(), 199);
                        } catch (IntentSender.SendIntentException e) {
                            // If the resolution dialog cannot start, only the stack trace is
                            // printed and no location is fetched.
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.

                        break;
                }
            }
        });

    }

    /**
     * Same settings check as showSettingDialog, but it handles only SUCCESS; any other status ends
     * silently, with no resolution dialog.
     */
    private void showSettingDialogNew() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//Setting priotity of Location request to high accuracy
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true); //this is the key ingredient to show dialog always when GPS is off

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // All location settings are satisfied. The client can initialize location requests here
                        updateGPSStatus("GPS ON");
                        LogUtil.printLog("data", " location " + result);
                        break;

                }
            }
        });

    }

    /**
     * super runs first; after that, every request code reaches the Facebook callback manager
     * through the default branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:

                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The match ignores case, so "gps on" or "TRUE" qualify while any other text does nothing. The
     * location is saved before findCurrentLocation runs, because that method reads the saved
     * location back through Util.getUserLocation.
     */
    private void updateGPSStatus(String gpsStatus) {

        LogUtil.printLog("data", "gps = " + gpsStatus);

        if (gpsStatus.equalsIgnoreCase("GPS ON") || gpsStatus.equalsIgnoreCase("true")) {
            gpsValue = true;

            saveUserLoctionInPref();
            findCurrentLocation();

        }
    }

    /**
     * A latitude string of exactly "0" is skipped before parsing. A location is saved only when
     * both parsed values are nonzero: latitude "0.0" passes the string check but parses to 0.0, so
     * nothing is saved, though curLat and curLong are still updated.
     */
    public void saveUserLoctionInPref() {
        CurrentLocation currentLocation = Util.getUserCurrentLocation(getActivity());
        if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
            curLat = Double.parseDouble(currentLocation.getUserLat());
            curLong = Double.parseDouble(currentLocation.getUserLang());
            LogUtil.printLog("data", "userLoc " + curLat + " " + curLong);
            if (curLat != 0.0 && curLong != 0.0) {
                Util.saveUserLocation(currentLocation);
            }
        }

    }

    /**
     * Offline, it shows the connectivity snackbar and falls back to the locally stored list
     * through showAnimalList. Online, it reads the IMEI, builds a LikeUnLike carrying the user's
     * mobile and pin info, and shows the progress dialog only when showProgress is false.
     */
    private void getLikeUnlikeList() {
        userLkUnkList = LocalDatabase.getInstance().getLikeUnlikeList();
        LogUtil.printLog("data", "" + userLkUnkList);
        boolean status = Util.checkInternetConnection(getActivity());
        if (!status) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            LogUtil.printLog("data", "show animal list");
            showAnimalList();
        } else {
            Util.getImeiNo(getActivity());
            LikeUnLike likeUnLike = new LikeUnLike();
            likeUnLike.setOwnerCont(Util.getUserMobileNoAndPinNo());

            if (!showProgress) {
                showProgressDialog();
            }
        }
    }

    /**
     * Assembles a CurrentLocation request from the saved coordinates, the stored postal code and
     * the current local row count, then either falls back to the local list when offline or queues
     * CurrentLocationBasedAnimalListJob.
     */
    private void findCurrentLocation() {

        listSize = LocalDatabase.getInstance().getAnimalInfoCount();
        LogUtil.printLog("data", "countIncreate" + listSize);
        try {
            CurrentLocation currentLocation = Util.getUserLocation();
            // Blank latitude or longitude strings leave curLat/curLong at their previous values,
            // so an earlier position can be sent again.
            if (currentLocation != null && !currentLocation.getUserLang().equalsIgnoreCase("") && !currentLocation.getUserLat().equalsIgnoreCase("")) {
                curLat = Double.parseDouble(currentLocation.getUserLat());
                curLong = Double.parseDouble(currentLocation.getUserLang());
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        LogUtil.printLog("data", curLat + " " + curLong);


        // String.valueOf gives text like "0.0" when no position was ever read.
        String lat = String.valueOf(curLat);
        String lng = String.valueOf(curLong);


        CurrentLocation currentLocation = new CurrentLocation();
        String userInfo = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        // The stored user info is JSON; when the parse gives null or the post code is null, the
        // postal code stays empty.
        UserInfo userInfo1 = gson.fromJson(userInfo, UserInfo.class);
        String postalCode = "";
        if (userInfo1 != null) {
            if (userInfo1.getUserPostCode() != null) {
                postalCode = userInfo1.getUserPostCode();
            }
        }

        currentLocation.setUserLat(lat);
        currentLocation.setUserLang(lng);
        // The row count becomes the pagination id, for example "20" when 20 animals are already
        // stored, or "0" after a sync.
        currentLocation.setPaginationId("" + listSize);
        currentLocation.setPostalCode(postalCode);

        boolean status = Util.checkInternetConnection(getActivity());

        Log.e("data", "request " + gson.toJson(currentLocation));

        // Offline, it also stops the swipe-refresh spinner so the pull gesture does not stay
        // active.
        if (!status) {


            refreshLayout.setRefreshing(false);
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            showAnimalList();
        } else {
            if (showProgress) {
                showProgressDialog();
            }

            // The job runs in the background on the app's job manager; its results are not handled
            // in this method.
            Root.getInstance().getJobManager().addJobInBackground(new CurrentLocationBasedAnimalListJob(currentLocation));
        }
    }

    /**
     * Passes flag 2 (PackageManager.GET_RECEIVERS) to load the system Settings package's
     * receivers, and returns true only when the settings widget provider among them is exported. A
     * missing package or no match returns false.
     */
    private boolean canToggleGPS() {
        PackageManager pacman = getActivity().getPackageManager();
        PackageInfo pacInfo = null;

        try {
            pacInfo = pacman.getPackageInfo("com.android.settings", 2);
        } catch (PackageManager.NameNotFoundException e) {
            return false; //package not found
        }

        if (pacInfo != null) {
            for (ActivityInfo actInfo : pacInfo.receivers) {
                //test if recevier is exported. if so, we can toggle GPS.
                if (actInfo.name.equals("com.android.settings.widget.SettingsAppWidgetProvider") && actInfo.exported) {
                    return true;
                }
            }
        }

        return false; //default
    }

    /**
     * The toolbar, and the search and advanced-search rows in it, open SearchAnimalActivity with a
     * fade transition. The sync row sets llSync and syncs whether GPS is on or off; the GPS state
     * is only logged.
     */
    @Override
    public void onClick(View view) {

        if (view == searchToolbar || view == llSearch || view == llAdvanceSearch) {
            LogUtil.printLog("data", "click");
            startActivity(new Intent(getContext(), SearchAnimalActivity.class));
            getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }

        if (view == llSyncAnimalList) {
            LogUtil.printLog("data", "click");
            llSync = true;
            boolean gpsData = Util.checkGpsOnOrOff(getActivity());
            LogUtil.printLog("data", "gps value 2" + gpsData);
            if (!gpsData) {
                syncAnimalListFromServer();
            }

            if (gpsData == true) {
                syncAnimalListFromServer();
            }
        }
    }

    /**
     * The animal table is cleared before fetching, so findCurrentLocation reads a count of 0 and
     * requests the first page; both SDK branches do the same, and any exception is only printed.
     */
    private void syncAnimalListFromServer() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                LocalDatabase.getInstance().deleteAnimalInfoTable();
                findCurrentLocation();
            } else {
                LocalDatabase.getInstance().deleteAnimalInfoTable();
                findCurrentLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Drives a location and animal-type search screen: it collects the user's postal code, state,
     * district, tehsil and village, and hands search or sync requests to background jobs. Stored user
     * details come back as JSON from `Util.getUserMobileNoAndPinNo` and are written under the
     * "userInfo" preference key. Picking a state fills the district box, a district fills the tehsil
     * box, and a tehsil fills the village box, each from `LocalDatabase`. Spinner and list listeners
     * write the chosen names and ids into shared fields that the later steps and requests read. The
     * device position is read from the location trackers, and `syncAnimalList` sends it as a
     * `GetLastUpdateDataJob` through the app's job manager.
     */

    /**
     * Returns true when the field is empty or its trimmed text is not exactly 4 characters long,
     * and puts the matching error message on the field in either case. For example, "1234" returns
     * false with no error, while "12345" returns true.
     */
    private boolean isValidPostalCode() {
        boolean isValid = false;
        if (TextUtils.isEmpty(editTextPostNo.getText().toString())) {
            isValid = true;
            editTextPostNo.setError(getString(R.string.six_digit_postalcode));
        } else if (editTextPostNo.getText().toString().trim().length() != 4) {
            isValid = true;
            editTextPostNo.setError(getString(R.string.error_valid_post_no));
        }

        return isValid;
    }

    /**
     * Returns at once with the current value of `userInfoStr`, because the dialog's listener only
     * runs after the user types. So the first call gives "cancel", and later calls give the JSON
     * saved by an earlier completion.
     */
    public String showDialogPostalCode(Context context) {
        String user_data = Util.getUserMobileNoAndPinNo();

        UserInfo userInfo = new Gson().fromJson(user_data, UserInfo.class);
        // In GPS mode no dialog is shown, and the buyer-or-seller dialog opens only if the stored
        // mobile number is empty or no user info is stored at all.
        if (gpsValue) {
            String userPinNumber = "";
            if (userInfo != null)
                userPinNumber = !userInfo.getUserMobileNo().equals("") ? userInfo.getUserMobileNo() : "";
            if (userPinNumber.equals(""))
                showDialogBuyerOrSeller(getContext());

        } else {

            String userPostCode = "";
            if (userInfo != null)
                userPostCode = !userInfo.getUserPostCode().equals("") ? userInfo.getUserPostCode() : "";

            // The dialog is shown only when no postal code is stored, and it cannot be dismissed
            // by back or an outside touch. Completing the pin field with six characters is the
            // only way this code closes it.
            if (userPostCode.equals("")) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.postal_code_dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                TextView textView_WantTo = (TextView) dialog.findViewById(R.id.textView_WantTo);
                postalCodePinField = (SquarePinField) dialog.findViewById(R.id.squareField);
                // get user current language
                Util.getUserCurrentLanguage();


                // A fresh `UserInfo` that receives only the postal code, so the JSON saved from it
                // carries no other user details.
                final UserInfo userInfo1 = new UserInfo();
                postalCodePinField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {

                    @Override

                    public boolean onTextComplete(final String str) {
                        postalCode = str;
                        String userPinno;
                        // The pin field can report completed text of other lengths; anything but
                        // six characters is ignored and leaves the dialog open.
                        if (postalCode.length() == 6) {

                            userInfo1.setUserPostCode(postalCode);

                            Gson gson = new Gson();
                            userInfoStr = gson.toJson(userInfo1);
                            LogUtil.printLog("data", "" + userInfoStr);
                            editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                            // Stores the JSON under "userInfo" with an asynchronous apply, and the
                            // commit that follows writes the same editor state synchronously.
                            editor.putString("userInfo", userInfoStr).apply();
                            editor.commit();

                            dialog.dismiss();
                            // Reads the stored user info back, so the buyer-or-seller check runs
                            // on what was actually persisted.
                            String user_data = Util.getUserMobileNoAndPinNo();
                            UserInfo userInfo2 = new Gson().fromJson(user_data, UserInfo.class);
                            if (userInfo2 != null)
                                userPinno = !(userInfo2.getUserPostCode() == null) ? userInfo2.getUserMobileNo() : "";
                            else
                                userPinno = "";

                            if (userPinno.equals(""))
                                showDialogBuyerOrSeller(getContext());

                            // A location lookup starts only when the device is online; offline,
                            // the code is saved but no location is fetched.
                            if (Util.checkInternetConnection(getActivity())) {
                                findCurrentLocation();
                            }

                        }
                        return true;
                    }
                });

                dialog.show();
            }
        }
        // The callback returns true in every case, both for six-character codes and for ignored
        // input.
        return userInfoStr;
    }

    /**
     * Builds a `SyncDataRequest` from the current coordinates, the sync time held in
     * `LocalDatabase` and the stored postal code. It enqueues the request as a background job only
     * when online.
     */
    private void syncAnimalList() {

        String user_data = Util.getUserMobileNoAndPinNo();
        UserInfo userInfo = new Gson().fromJson(user_data, UserInfo.class);


        CurrentLocation currentLocation = getUserCurrentLocation();

        String timeData = LocalDatabase.getInstance().getSyncTime();
        SyncDataRequest syncDataRequest = new SyncDataRequest();
        // The coordinates come back from `getUserCurrentLocation` as strings and are parsed back
        // into doubles here; a failed lookup therefore sends 0.0, 0.0.
        syncDataRequest.setOwnerLat(Double.parseDouble(currentLocation.getUserLat()));
        syncDataRequest.setOwnerLong(Double.parseDouble(currentLocation.getUserLang()));
        syncDataRequest.setSyncTime(timeData);
        // The postal code is set to "" when no user info is stored. When user info exists but has
        // no postal code, the field is left unset.
        if (userInfo != null) {
            if (userInfo.getUserPostCode() != null)
                syncDataRequest.setPostalCode(userInfo.getUserPostCode());
        } else
            syncDataRequest.setPostalCode("");

        Log.e("data", "request sync " + new Gson().toJson(syncDataRequest));
        // When offline, the request is built but never sent; the user sees a snackbar, and any
        // running pull-to-refresh is stopped and its flag cleared.
        if (!Util.checkInternetConnection(getActivity())) {

            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            if (onRefresh) {
                refreshLayout.setRefreshing(false);
                onRefresh = false;
            }

        } else {

            // A pull-to-refresh already shows its own indicator, so the progress dialog is added
            // only for syncs that did not come from a refresh.
            if (!onRefresh) {
                progressDialog.setMessage(getString(R.string.please_wait));
                showProgressDialog();
            }

            GetLastUpdateDataJob getLastUpdateDataJob = new GetLastUpdateDataJob(syncDataRequest);
            // The job manager runs the sync in the background, so this method returns before any
            // data arrives.
            Root.getInstance().getJobManager().addJobInBackground(getLastUpdateDataJob);

        }
    }

    /**
     * Takes the position kept by `UserLocationTrack` first and falls back to a new `GPSTrack`
     * reading. Any exception, such as a missing fix, gives coordinates 0, 0. Both values are
     * returned as strings in a `CurrentLocation`.
     */
    private CurrentLocation getUserCurrentLocation() {
        try {
            if (UserLocationTrack.mCurrentLocation != null) {
                curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                curLong = UserLocationTrack.mCurrentLocation.getLongitude();

            } else {
                GPSTrack gpsTrack = new GPSTrack(getActivity());
                curLat = gpsTrack.GPSCurrentLocation.getLatitude();
                curLong = gpsTrack.GPSCurrentLocation.getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0;
            curLong = 0;
        }
        String userLatVal = String.valueOf(curLat);
        String userLongVal = String.valueOf(curLong);

        CurrentLocation currentLocation = new CurrentLocation();
        currentLocation.setUserLat(userLatVal);
        currentLocation.setUserLang(userLongVal);

        return currentLocation;
    }

    /**
     * Fills the country spinner from `LocalDatabase` and preselects the country whose name equals
     * `countryNameVal`, ignoring case. Selecting a country loads its states and rebuilds the state
     * spinner, preselecting `selectedState`.
     */
    private void showCountryListInSpinner(String countryNameVal, final String selectedState) {
        final ArrayList<Country> countryList = LocalDatabase.getInstance().getCountry();
        CountryListAdapter countryListAdapter = new CountryListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, countryList, countryNameVal, spinnerCountry);
        spinnerCountry.setAdapter(countryListAdapter);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                countryNameStr = countryList.get(i).getCountryName();
                LogUtil.printLog("data", " selected country " + countryNameStr);
                countryId = countryList.get(i).getId();

                ArrayList<State> stateDetails = LocalDatabase.getInstance().getState(countryId);
                LogUtil.printLog("data", " state list size  = " + stateDetails.size());
                // A country with no states leaves the state spinner with its previous adapter and
                // selection.
                if (!stateDetails.isEmpty()) {
                    setStateSpinnerAcordingCountry(stateDetails, selectedState);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Every country whose name matches is selected in turn, so with duplicate names the last
        // one wins. With no match, the spinner keeps its default position.
        for (int val = 0; val < countryList.size(); val++) {
            if (countryNameVal.equalsIgnoreCase(countryList.get(val).getCountryName()))
                spinnerCountry.setSelection(val);
        }
    }

    /**
     * Replaces the adapter and listener on `spinnerState`, so this country-driven list and
     * `showStateListInSpinner` cannot both be active; the one called last controls the spinner.
     */
    private void setStateSpinnerAcordingCountry(final ArrayList<State> stateList, String selectedState) {
        StateListAdapter stateListAdapter = new StateListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, stateList, selectedState, spinnerState);
        spinnerState.setAdapter(stateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Records both the state's name and its id, since later requests may need either.
                stateNameStr = stateList.get(i).getStateName();
                LogUtil.printLog("data", " selected state " + stateNameStr);
                stateId = stateList.get(i).getStateId();
                LogUtil.printLog("data", " state info " + stateNameStr + " " + stateId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Selects the state whose name matches `selectedState` regardless of case; with duplicates
        // the last match is kept.
        for (int val = 0; val < stateList.size(); val++) {
            if (selectedState.equalsIgnoreCase(stateList.get(val).getStateName()))
                spinnerState.setSelection(val);
        }

    }

    /**
     * Expects "LOCATION_ID" to hold district, tehsil and village ids joined by underscores, such
     * as "12_34_56", which gives the three owner ids. When the value has fewer than three parts,
     * the index reads throw.
     */
    private void showLocationId() {
        String locatidResponse = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION_ID", "");
        LogUtil.printLog("data", "location" + locatidResponse);
        String[] str = locatidResponse.split("_");
        ownerDistrictId = str[0];
        ownerTehsilId = str[1];
        ownerVillageId = str[2];

    }

    /**
     * Uses the state list from `Util` instead of the database, and its listener reloads the
     * district suggestions each time a state is picked.
     */
    private void showStateListInSpinner() {
        final ArrayList<ItemDataState> stateList = Util.getStateList();

        SpinnerStateListAdapter spinnerStateListAdapter = new SpinnerStateListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, stateList);
        spinnerState.setAdapter(spinnerStateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner's item text is overwritten on the next line by the `ItemDataState`
                // text, which is the value the comparisons below rely on.
                stateName = spinnerState.getSelectedItem().toString();
                ItemDataState itemDataState = stateList.get(i);
                stateName = itemDataState.getText();
                LogUtil.printLog("data", "" + stateName);
                // Both branches reload the districts; only Madhya Pradesh also turns the tehsil
                // and village boxes back on.
                if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
                    getDistrict();
                    autoTehsil.setEnabled(true);
                    autoVillage.setEnabled(true);
                } else {
                    getDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Index 2 of `Util.getStateList` is the state preselected on first display, and selecting
        // it runs the listener above.
        spinnerState.setSelection(2);
    }

    /**
     * For Madhya Pradesh it offers every district stored in the database and chains into
     * `getTehsil` when one is picked. For any other state it gives the district, tehsil and
     * village boxes empty adapters, which clears their suggestions.
     */
    private void getDistrict() {
        LogUtil.printLog("setting", "getDistrict() call");

        if (stateName.equalsIgnoreCase("Madhya Pradesh")) {

            final List<Owner> ownerDistricts = LocalDatabase.getInstance().getAllDistrictName();
            ArrayAdapter<Owner> ownerDistrictArrayAdapter = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1, ownerDistricts);
            autoDistrict.setAdapter(ownerDistrictArrayAdapter);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Util.hideKeyBoard(getActivity());
                    Owner owner = (Owner) adapterView.getItemAtPosition(i);
                    LogUtil.printLog("setting", "" + owner.getOwnerDistrictId());
                    // Keeps the district's display name for the search, then loads that district's
                    // tehsils by its id.
                    districtName = owner.getOwnerDistrict();
                    getTehsil(owner);
                }
            });
        } else {

            // The list is newly created and already empty, so clearing it changes nothing; the
            // empty adapter is what removes old suggestions.
            final List<Owner> ownerDistricts = new ArrayList<>();
            ownerDistricts.clear();
            ArrayAdapter<Owner> ownerDistrictArrayAdapter = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1, ownerDistricts);
            autoDistrict.setAdapter(ownerDistrictArrayAdapter);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Util.hideKeyBoard(getActivity());
                }
            });

            List<OwnerTehsil> ownerTehsils = new ArrayList<>();
            LogUtil.printLog("setting", "" + ownerTehsils.size());
            ArrayAdapter<OwnerTehsil> ownerTehsilArrayAdapter = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1, ownerTehsils);
            autoTehsil.setAdapter(ownerTehsilArrayAdapter);
            autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            List<OwnerVillage> ownerVillages = new ArrayList<>();
            LogUtil.printLog("setting", "village" + ownerVillages.size());
            ArrayAdapter<OwnerVillage> ownerVillageArrayAdapter = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1, ownerVillages);
            autoVillage.setAdapter(ownerVillageArrayAdapter);
            autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });
        }

    }

    /**
     * Loads the tehsils of the chosen district and sets up the tehsil box so that picking one
     * records its name and loads its villages.
     */
    private void getTehsil(final Owner owner) {
        // The text box is compared with a string, not its text, so this test does not look at what
        // was typed in the district box.
        if (!autoDistrict.equals("")) {
            autoTehsil.setEnabled(true);
        }
        List<OwnerTehsil> ownerTehsils = LocalDatabase.getInstance().getAllTehsil(owner.getOwnerDistrictId());
        LogUtil.printLog("setting", "" + ownerTehsils.size());
        ArrayAdapter<OwnerTehsil> ownerTehsilArrayAdapter = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1, ownerTehsils);
        autoTehsil.setAdapter(ownerTehsilArrayAdapter);
        autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OwnerTehsil ownerTehsil = (OwnerTehsil) adapterView.getItemAtPosition(i);
                LogUtil.printLog("setting", "" + ownerTehsil.getOwnerTehsilId());
                tehsilName = ownerTehsil.getOwnerTehsil();
                getVillage(ownerTehsil);
            }
        });
    }

    /**
     * Loads the villages for the chosen tehsil; picking one only records the village name and
     * starts no further lookup.
     */
    private void getVillage(final OwnerTehsil ownerTehsil) {
        if (!autoTehsil.equals("")) {
            autoVillage.setEnabled(true);
        }
        List<OwnerVillage> ownerVillages = LocalDatabase.getInstance().getAllVillage(ownerTehsil.getOwnerTehsilId());
        LogUtil.printLog("setting", "village" + ownerVillages.size());
        ArrayAdapter<OwnerVillage> ownerVillageArrayAdapter = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1, ownerVillages);
        autoVillage.setAdapter(ownerVillageArrayAdapter);
        autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OwnerVillage ownerVillage = (OwnerVillage) adapterView.getItemAtPosition(i);
                LogUtil.printLog("setting", "" + ownerVillage.getOwnerVillageId());
                villageName = ownerVillage.getOwnerVillage();
            }
        });
    }

    /**
     * Restores a location saved under "LOCATION" as state, district, tehsil and village joined by
     * underscores, for example "StateA_DistA_TehA_VilA". When something is stored, all four parts
     * must be present.
     */
    private void showLocation() {
        String storeLocation = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION", "");
        LogUtil.printLog("data", "location" + storeLocation);
        if (!storeLocation.equalsIgnoreCase("")) {
            LogUtil.printLog("setting", "location" + storeLocation);
            String[] str = storeLocation.split("_");
            ArrayList<ItemDataState> stateList = Util.getStateList();
            int i = 0;
            String spinnerStateName = str[0];
            if (!spinnerStateName.equalsIgnoreCase("")) {

                // Matches the saved state against the same `Util` list the spinner uses, ignoring
                // case, and stops at the first hit so that index lines up with the spinner
                // position.
                for (i = 0; i < stateList.size(); i++) {
                    ItemDataState itemDataState = stateList.get(i);
                    if (itemDataState.getText().equalsIgnoreCase(spinnerStateName)) {
                        LogUtil.printLog("setting", "match = " + i + " " + itemDataState.getText() + " == " + spinnerStateName);
                        // Selecting the state runs the spinner listener, which reloads the
                        // district adapter but does not clear the text set below.
                        spinnerState.setSelection(i);
                        break;
                    }
                }
            }


            String savedDistrict = str[1];
            String savedTehsil = str[2];
            String savedVillage = str[3];

            LogUtil.printLog("data", " " + savedDistrict + " " + savedTehsil + " " + savedVillage);

            autoDistrict.setText(savedDistrict);
            autoTehsil.setText(savedTehsil);
            autoVillage.setText(savedVillage);
            // Puts the cursor at the end of the restored district name.
            autoDistrict.setSelection(savedDistrict.length());

        }
    }

    /**
     * Logs the call and returns false whatever the form holds.
     */
    private boolean isValidAdvanceSearch() {
        LogUtil.printLog("data", "advance call");
        return false;
    }

    /**
     * Shows the progress dialog before queueing, because the server request runs as a background
     * job and this method returns at once.
     */
    private void getAdvanceSearchData(AdvanceSearch advanceSearch) {
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendAdvanceSearchInfoOnServer(advanceSearch));
    }

    private void setItemInAnimalTypeSpinnerAdvanceSearch(Spinner spinner) {
        // animal types with their images
        final ArrayList<ItemDataAnimalType> listArrayAnimal = new ArrayList<>();
        // The first entry is a prompt label rather than an animal. It matches none of the branches
        // below, so choosing it keeps the previous `categoryId`.
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.baffalo), R.mipmap.buffalomurah));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        listArrayAnimal.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));

        // animal adapter
        adapterAnimalType = new SpinnerAnimalTypeAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, listArrayAnimal);

        // animal type spinner
        spinner.setAdapter(adapterAnimalType);

        // animal type selection listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the spinner that changed last, so other code can tell which selection
                // caused an update.
                spinnerType = "animalType";
                ItemDataAnimalType itemDataAnimalType = listArrayAnimal.get(i);
                LogUtil.printLog("data", "match " + itemDataAnimalType.getText() + " == " + getResources().getString(R.string.cow));
                // Categories are chosen by comparing the localized label with the string
                // resources, ignoring case. For example, picking the entry at index 4 (camel) sets
                // `categoryId` to 8, and picking the horse sets it to 7.
                if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.cow))) {
                    categoryId = 1;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))) {
                    categoryId = 2;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.goat))) {
                    categoryId = 3;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.camel))) {
                    categoryId = 8;
                } else if (itemDataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.horse))) {
                    categoryId = 7;
                }
                LogUtil.printLog("data", "category id == " + categoryId);
                // Clears any earlier error shown on the hidden error field once a type is chosen.
                editTextShowError.setError(null);

                // set animal sub type
                iniSubCategory(categoryId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /*
     * Drives an animal listing screen: a vertical RecyclerView fed by AnimalListAdapter, plus
     * animal-type, milk-quantity and sub-category spinners whose choices are kept in fields such as
     * milkQty, categoryId, subCategoryId and spinnerType for the filter step to read. Picking an
     * animal type maps its display text to a category id and rebuilds the sub-category spinner from
     * LocalDatabase, so the sub-category choice always depends on the last type picked. initAdapter
     * wires the list callbacks for detail, comment, share, call and chat, then starts the location
     * lookup and the initial list load. Sharing opens a small dialog whose two options hand off to a
     * WhatsApp path or a Facebook link share.
     */

    // Fragment that lists animals and handles the filter, spinner, comment, share and call actions on them.

    /**
     * Builds the same 21 rows as setItemInMilkQtySpinner (placeholder, then "1" to "20") for a
     * spinner the caller supplies; unlike that method it keeps the adapter in a local only and
     * does not clear the validation error.
     */
    private void setItemInMilkQtySpinnerAdvanceSearch(Spinner spinnerMilkQty) {
        final ArrayList<ItemDataMilkQty> list = new ArrayList<>();
        list.add(new ItemDataMilkQty(getString(R.string.milk_day)));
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
        SpinnerMilkQtyAdapter adapter = new SpinnerMilkQtyAdapter(getActivity(), R.layout.spinner_row_milk_qty, R.id.textView_MilkQty, list);
        spinnerMilkQty.setAdapter(adapter);
        spinnerMilkQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerType = "milkQuantity";
                // The adapter was built from this same list, so position i maps directly to a row
                // and position 0 is the placeholder.
                ItemDataMilkQty data = list.get(i);
                milkQty = data.getText();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * All three fields are checked, with no early return, so every empty field gets its own error;
     * for example, a filled district with empty tehsil and village marks two fields and returns
     * true. A true result means at least one field is empty.
     */
    private boolean isNotValidOwnerDetail() {

        boolean isValid = false;
        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
            isValid = true;
        } else
            autoDistrict.setError(null);

        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
            isValid = true;
        } else
            autoTehsil.setError(null);


        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            autoVillage.setError(getString(R.string.error_owner_village));
            isValid = true;
        } else
            autoVillage.setError(null);

        return isValid;
    }

    /**
     * The filter task runs only when isValid returns false, meaning no blocking error was found.
     */
    private void filterAnimalList() {
        if (!isValid()){
            new AsyncTaskForFilter().execute();
        }
    }

    /**
     * Returns true, the blocking case, only when milkQty and animalType both equal their
     * placeholder texts, compared ignoring case; for example milkQty "5" skips the inner check,
     * clears the error and returns false whatever animalType holds.
     */
    private boolean isValid() {
        if (milkQty.equalsIgnoreCase(getString(R.string.milk_day))) {
            if (animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
                editTextShowError.setError(getString(R.string.select_any_one));
                return true;
            }
        }
        editTextShowError.setError(null);
        return false;
    }

    private void setItemInMilkQtySpinner() {
        final ArrayList<ItemDataMilkQty> list = new ArrayList<>();
        list.add(new ItemDataMilkQty(getString(R.string.milk_day)));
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
        // Unlike the advance-search variant, the adapter is kept in a field and each selection
        // clears the validation error.
        adapterMilkQty = new SpinnerMilkQtyAdapter(getActivity(), R.layout.spinner_row_milk_qty, R.id.textView_MilkQty, list);
        spinnerMilkQty.setAdapter(adapterMilkQty);
        spinnerMilkQty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerType = "milkQuantity";
                ItemDataMilkQty data = list.get(i);
                milkQty = data.getText();
                editTextShowError.setError(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setItemInAnimalTypeSpinner() {
        final ArrayList<ItemDataAnimalType> list = new ArrayList<>();
        // Row order matters: index 0 is the placeholder, which reuses the cow icon, and the real
        // types follow.
        list.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.baffalo),R.mipmap.buffalomurah));
        list.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        list.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        list.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));
        adapterAnimalType = new SpinnerAnimalTypeAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, list);
        spinnerAnimalType.setAdapter(adapterAnimalType);
        spinnerAnimalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerType = "animalType";
                ItemDataAnimalType data = list.get(i);
                LogUtil.printLog("data", "match "+data.getText()+" == "+getResources().getString(R.string.cow));
                // The id is chosen by comparing the row text with the localized strings rather
                // than by position, so each comparison re-reads the string from resources and the
                // mapping follows the current translation.
                if (data.getText().equalsIgnoreCase(getResources().getString(R.string.cow))){
                    categoryId = 1; //Category id 1 for cow, Category id 2 for buffalo, Category id 3 for goat, Category id 8 for camel, Category id 7 for horse
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))){
                    categoryId = 2;
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.goat))){
                    categoryId = 3;
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.camel))){
                    categoryId = 8;
                }else if (data.getText().equalsIgnoreCase(getResources().getString(R.string.horse))){
                    categoryId = 7;
                }
                LogUtil.printLog("data", categoryId+"");
                editTextShowError.setError(null);

                // Every type selection rebuilds the sub-category spinner for the mapped id,
                // including id 0 when no type has matched yet.
                iniSubCategory(categoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void iniSubCategory(int catId) {
        subCateList = new ArrayList<>();
        // The list is whatever LocalDatabase returns for catId; its size is logged before the
        // adapter is created.
        subCateList = LocalDatabase.getInstance().getSubCategory(catId);
        LogUtil.printLog("data", "sub category list size = "+subCateList.size());
        SpinnerSubCategoryAdapter adapterSubCate = new SpinnerSubCategoryAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, subCateList);
        spinnerSubCategory.setAdapter(adapterSubCate);
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the sub-category id of the chosen row is kept; its display text is not
                // stored.
                subCategoryId = subCateList.get(i).getSubCateId();
                LogUtil.printLog("data", " sub id "+subCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Order: create both adapters, attach the vertical layout manager and the list adapter,
     * register the callbacks, then run the GPS check and location lookup, and finally call
     * iniTodaysAnimList.
     */
    private void initAdapter() {
        adapterHorizontalList = new AdapterHorizontalList(getContext());

        animalListAdapter = new AnimalListAdapter(getContext(), "fragment");
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        animalListRecycler.setLayoutManager(mLayoutManager1);
        animalListRecycler.setItemAnimator(new DefaultItemAnimator());
        animalListRecycler.setAdapter(animalListAdapter);
        animalListAdapter.setLoadMoreListener(new AnimalListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more acts only when Util reports a connection; without one it only shows a
                // snackbar on rootLayout.
                boolean connection = Util.checkInternetConnection(getActivity());
                LogUtil.printLog("data","connection = "+connection);
                if (connection) {
                    LogUtil.printLog("data","gps value 3 = "+gpsValue);
                    // When gpsValue is false the refresh spinner is stopped and both progress
                    // flags are cleared before the stored location is read; findCurrentLocation is
                    // called if none is stored, and any exception in this block is swallowed.
                    if (!gpsValue){
                        refreshLayout.setRefreshing(false);
                        onRefresh = false;
                        showProgress = false;
                        try{
                            CurrentLocation currentLocation = Util.getUserLocation();
                            if (currentLocation==null) findCurrentLocation();
                            if (!currentLocation.getUserLang().equalsIgnoreCase("")){
                                String lat = currentLocation.getUserLat();
                                if (!lat.equalsIgnoreCase("0")){
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                    // findCurrentLocation is then called whenever a stored location exists or
                    // gpsValue is true, so it can run twice in one load-more.
                    if (Util.getUserLocation()!=null || gpsValue) findCurrentLocation();
                }else {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                }
            }
        });
        animalListAdapter.setListener(new AnimalListAdapter.AddAnimalListListener() {

            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView selsetedImage) {
                // Images are added in the fixed order front, back, left, right.
                imageList.clear();
                imageList.add(animalInfo.getFrontImage());
                imageList.add(animalInfo.getBackImage());
                imageList.add(animalInfo.getLeftImage());
                imageList.add(animalInfo.getRightImage());
                animalInfo.setImageList(imageList);
                Intent intent = new Intent(getActivity(), AnimalDetail.class);
                new AnimalDetail();
                Bundle bundle = new Bundle();
                // The AnimalInfo travels as a Serializable extra under AnimalDetail.ANIMAL_DETAIL,
                // and the fade transition is applied right after the activity starts.
                bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

            @Override
            public void itemClick(int position, View clickView, List<Animal.AnimalInfo> animalInfoList, TextView commentCount) {
                LogUtil.printLog("data", position+"");
                animalIdComment = animalInfoList.get(position).getAnimalId();
                Comment comment = new Comment();
                Comment.CommentInfo commentInfo = comment.new CommentInfo();
                // The comment dialog opens only when the stored user JSON parses through Gson to a
                // UserInfo with a non-empty mobile number; a null parse leaves userNumber as ""
                // and the tap does nothing.
                String pinNoMobileNo = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(pinNoMobileNo, UserInfo.class);
                String userNumber = "";
                if (userInfo!=null) userNumber = userInfo.getUserMobileNo();
                if (!userNumber.equalsIgnoreCase("")){
                    try{
                        openCommentDialog(animalIdComment, commentInfo, commentCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void itemClickShare(int position, View clickView, List<Animal.AnimalInfo> animalInfoList, TextView commentCount) {
                try{
                    // Reads from this fragment's animalInfoList field rather than the list the
                    // adapter passes in; any exception, such as an index outside that list, is
                    // printed and the dialog does not open.
                    Animal.AnimalInfo animalInfo = Search.this.animalInfoList.get(position);
                    openShareDialog(animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void itemDialNumber(int position, View clickView, String dialNumber) {

                dialNo = dialNumber;
                // Runtime permissions apply from Android M, so there the call goes through
                // requestPermissionDialNo; on older versions a non-empty number is dialed directly
                // as a "tel:" URI with ACTION_CALL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionDialNo(dialNumber);
                }else if (dialNumber != null && !dialNumber.equalsIgnoreCase("")) {
                    String mobileNum = "tel:"+dialNumber;
                    Intent in = new Intent(Intent.ACTION_CALL, Uri.parse(mobileNum));
                    startActivity(in);
                }
            }


            @Override
            public void itemWhatAppChat(int position, View v, String fullNumber) {

                try {
                    // Unlike the share callback, this uses the list passed by the adapter;
                    // exceptions are printed and the chat is not opened.
                    Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    Util.openWhatAppChat(requireContext(), animalInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Taps on the horizontal list only log the animal id.
        adapterHorizontalList.setListener(new AdapterHorizontalList.RecentlyAddedAnimalListener() {

            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView selsetedImage) {
                LogUtil.printLog("data", " "+animalInfo.getAnimalId());
            }

        });

        // findCurrentLocation runs whether GPS is on or off; the off branch additionally stops the
        // refresh indicator and clears onRefresh first.
        boolean isOnText = Util.checkGpsOnOrOff(getActivity());
        LogUtil.printLog("data","gps value 4 "+isOnText);
        if (!isOnText){
            refreshLayout.setRefreshing(false);
            onRefresh = false;
            String msg = getString(R.string.gps_off);
            findCurrentLocation();
        }
        if (isOnText) findCurrentLocation();

        iniTodaysAnimList();
    }

    /**
     * Shows a title-less dialog in the custom style with a window animation; each share option
     * shares the captured animalInfo and then dismisses, while the close row only dismisses.
     */
    private void openShareDialog(Animal.AnimalInfo animalInfo) {

        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_animal);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        RelativeLayout rlWhatsapp = (RelativeLayout)dialog.findViewById(R.id.rl_WhatsUpShare);
        RelativeLayout rlFacebook = (RelativeLayout)dialog.findViewById(R.id.rl_FaceBookShare);
        LinearLayout dialogClose = (LinearLayout)dialog.findViewById(R.id.ll_DialogDismiss);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWhatsapp(getActivity(), animalInfo);
                dialog.dismiss();
            }
        });
        rlFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLinkOnFacebook(getActivity(), animalInfo);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The share link carries the animal id as a query parameter; the quote is a Hindi message
     * built from the price prefixed with the rupee sign and the sub-category name from Util,
     * followed by the link and an app download link.
     */
    private void shareLinkOnFacebook(FragmentActivity activity, Animal.AnimalInfo animalInfo) {
        String animalId = animalInfo.getAnimalId();
        String shareLink = "https://share.example/animal_details_share.php?share_animal_details="+animalId;
        String subCateName = Util.getSubCategory(animalInfo);
        String whatsappMesgVitual = "ये ₹"+animalInfo.getPrice()+" की "+subCateName+" मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"+shareLink+"\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://download.example/app";

        // The hashtag and quote are attached to the link content, which is kept in linkContent
        // before the Facebook ShareDialog shows it over the current activity.
        ShareHashtag shareHashtag = new ShareHashtag.Builder()
                .setHashtag("Pritavik")
                .build();
        linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareLink))
                .setShareHashtag(shareHashtag)
                .setQuote(whatsappMesgVitual)
                .build();
        ShareDialog.show(getActivity(), linkContent);
    }

    /*
     * Lets a user share an animal listing through the com.whatsapp package, record like and unlike
     * votes, and read or post comments in a full-screen dialog. Votes and new comments are first
     * checked against the network, then a progress dialog is shown and a background job is queued on
     * the app's job manager. Votes are also written to the local database. Comments are fetched by a
     * job whose result comes back as a sticky CommentListEvent on the event bus. onEvent replaces the
     * stored comments, and the list is then reloaded from the local database into the dialog's
     * adapter. The fragment listens on the bus only between onStart and onStop, and the dialog views
     * kept in fields must exist, from openCommentDialog, before onEvent or the count watcher use them.
     */

    /**
     * getPackageInfo throws NameNotFoundException when com.whatsapp is not installed, so in that
     * case no intent is ever started and a toast is shown instead.
     */
    public void shareWhatsapp(Activity activity, Animal.AnimalInfo animalInfoNew)
    {
        PackageManager packageManager = activity.getPackageManager();
        // The share link is the fixed share page followed by the animal id, so id 42 ends the link
        // with "=42".
        String shareWhatsappUrl = "https://share.example/animal_details_share.php?share_animal_details="+  animalInfoNew.getAnimalId();
        try
        {
            String mSubCategory = Util.getSubCategory(animalInfoNew);

            // The header quotes the price and the subcategory text from Util.getSubCategory, and
            // the message is built as header, then link, then footer, with blank lines between
            // them.
            String is_header = "ये ₹"+animalInfoNew.getPrice()+" की "+ mSubCategory + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n";
            String is_footer = "\n\nऔर पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://app.example/download";

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The returned info is discarded; the call only tests whether the package is installed
            // before the intent is limited to it.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, is_header + shareWhatsappUrl+is_footer);
            // The intent is wrapped in a chooser titled with the app name.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Cannot Open Whatsapp
            if(Util.getUserCurrentLanguage().equalsIgnoreCase("hi"))
                Toast.makeText(activity, getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, getResources().getString(R.string.no_whatsapp), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Form-encodes s as UTF-8, so "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java
     * platform must support, so the checked exception is rethrown as an unchecked one instead of
     * being declared.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("wtf", "UTF-8 should always be supported", e);
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }

    /**
     * The order is: build a "like" LikeUnLike, return with a snackbar when offline, show progress,
     * queue the server job, then reconcile the local record. No stored status inserts a record,
     * "unlike" is updated to "like", and "like" is left as it is. For example, with id 7 stored as
     * "unlike", a click queues the job and rewrites the row as "like".
     */
    private void userClickLike(int position, View animalInfoShadow,
                               List<Animal.AnimalInfo> animalInfoList, TextView textViewLike, ImageView imageViewLike,
                               TextView textViewUnLike, ImageView imageViewUnLike) {

        String userMobile = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        // This local userInfo hides the field. Its mobile number becomes the owner contact, so the
        // stored JSON must parse to a non-null object here.
        UserInfo userInfo = gson.fromJson(userMobile, UserInfo.class);

        this.textViewLike = new TextView(getActivity());
        this.imageViewLike = new ImageView(getActivity());
        this.textViewUnLike = new TextView(getActivity());
        this.imageViewUnLike = new ImageView(getActivity());

        this.textViewLike = textViewLike;
        this.imageViewLike = imageViewLike;
        this.textViewUnLike = textViewUnLike;
        this.imageViewUnLike = imageViewUnLike;

        LogUtil.printLog("data", ""+ position);

        // position indexes animalInfoList directly and must be within its bounds.
        animalIdLike = animalInfoList.get(position).getAnimalId();
        Util.getImeiNo(getActivity());
        LikeUnLike likeUnLike = new LikeUnLike();
        likeUnLike.setAnimalId(animalIdLike);
        likeUnLike.setOwnerCont(userInfo.getUserMobileNo());
        likeUnLike.setClickStatus("like");
        LogUtil.printLog(TAG, ""+ animalIdLike);

        boolean isNetConnection = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection "+ isNetConnection);
        if (!isNetConnection) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            return;
        }
        showProgressDialog();
        progressDialog.setMessage(getString(R.string.please_wait));
        // The job is only queued. The local status below is written at once, whatever the server
        // later answers.
        Root.getInstance().getJobManager().addJobInBackground(new SendUserLikeUnLikeOnServerJob(likeUnLike));
        String allreadyLikeUnlikeStatus =
                LocalDatabase.getInstance().getLikeUnlikeStatus(animalIdLike);
        LogUtil.printLog(TAG, " "+ allreadyLikeUnlikeStatus);
        // An empty stored status means this animal has no vote record yet.
        if (allreadyLikeUnlikeStatus.equals("") || allreadyLikeUnlikeStatus == null) {
            LocalDatabase.getInstance().insertLikeUnlikeStatus(likeUnLike);
        } else {
            if (allreadyLikeUnlikeStatus.equals("like")) {
                LogUtil.printLog("animal", "you are allrady liked");
            } else if (allreadyLikeUnlikeStatus.equals("unlike")) {
                LocalDatabase.getInstance().updateLikeUnlikeStatus(likeUnLike);
            }
        }
    }

    /**
     * This mirrors userClickLike with the status "unlike". A stored "like" is rewritten as
     * "unlike", and a stored "unlike" is left alone.
     */
    private void userClickUnLike(int position, View animalInfoShadow,
                                 List<Animal.AnimalInfo> animalInfoList, TextView textViewUnLike, ImageView imageViewUnLike,
                                 TextView textViewLike, ImageView imageViewLike) {
        this.textViewLike = new TextView(getActivity());
        this.imageViewLike = new ImageView(getActivity());
        this.textViewUnLike = new TextView(getActivity());
        this.imageViewUnLike = new ImageView(getActivity());

        this.textViewLike = textViewLike;
        this.imageViewLike = imageViewLike;
        this.textViewUnLike = textViewUnLike;
        this.imageViewUnLike = imageViewUnLike;

        LogUtil.printLog("data", ""+ position);
        animalIdUnLike = animalInfoList.get(position).getAnimalId();
        Util.getImeiNo(getActivity());
        LikeUnLike likeUnLike = new LikeUnLike();
        likeUnLike.setAnimalId(animalIdUnLike);
        // The owner contact comes from the userInfo field. If no comment dialog has set it, the
        // contact stays unset on the request.
        if (userInfo != null)
        {
            if (userInfo.getUserMobileNo() != null)
            {
                likeUnLike.setOwnerCont(userInfo.getUserMobileNo());
            }
        }
        likeUnLike.setClickStatus("unlike");
        boolean isNetConnection = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection "+ isNetConnection);
        if (!isNetConnection) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            return;
        }
        // setMessage runs before showProgressDialog here, so progressDialog must already exist
        // when an unlike is sent.
        progressDialog.setMessage(getString(R.string.please_wait));
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUserLikeUnLikeOnServerJob(likeUnLike));
        String allreadyLikeUnlikeStatus =
                LocalDatabase.getInstance().getLikeUnlikeStatus(animalIdUnLike);
        if (allreadyLikeUnlikeStatus.equals("") || allreadyLikeUnlikeStatus == null) {
            LocalDatabase.getInstance().insertLikeUnlikeStatus(likeUnLike);
        } else {
            if (allreadyLikeUnlikeStatus.equals("unlike")) {
                LogUtil.printLog("animal", "you are allready unliked");
            } else if (allreadyLikeUnlikeStatus.equals("like")) {
                LocalDatabase.getInstance().updateLikeUnlikeStatus(likeUnLike);
            }
        }
    }

    /**
     * Builds a full-screen dialog with no title, fills in the user's contact number, wires the
     * close controls, sets up the comment list with call-on-tap, starts the comment fetch and
     * wires the add button. The textViewCount parameter is hidden by the field of the same name,
     * which is set from the dialog's layout.
     */
    private void openCommentDialog(String animalId, Comment.CommentInfo commentInfoNew, TextView textViewCount) {

        final Dialog dialogMain = new Dialog(getActivity());
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMain.setContentView(R.layout.add_comment_dialog);

        String userMobile = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo = gson.fromJson(userMobile, UserInfo.class);

        Window window = dialogMain.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // No gravity and a cleared blur flag, together with the MATCH_PARENT layout below, make
        // the dialog fill the screen without blurring what is behind it.
        wlp.gravity = Gravity.NO_GRAVITY;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialogMain.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogMain.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogMain.show();

        dialog_rootlayout = dialogMain.findViewById(R.id.dialog_rootlayout);
        ownerName = dialogMain.findViewById(R.id.editText_DialogOwnerName);
        contactNo = dialogMain.findViewById(R.id.editText_DialogContactNo);
        comment = dialogMain.findViewById(R.id.editText_DialogUserComment);
        this.textViewCount = dialogMain.findViewById(R.id.textView_Count);
        emptyLayout = dialogMain.findViewById(R.id.ll_EmptyMsg);

        // The contact field is pre-filled with the stored mobile number, so userInfo must be
        // non-null here.
        contactNo.setText(userInfo.getUserMobileNo());

        LinearLayout dismiss = dialogMain.findViewById(R.id.ll_DialogDismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMain.dismiss();
            }
        });

        Button btnCancel = dialogMain.findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMain.dismiss();
            }
        });

        RecyclerView recyclerView = dialogMain.findViewById(R.id.commentRecycler);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager2);

        commentListAdapter = new CommentListAdapter(getActivity());
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter starts with the commentInfoList field. Fresh data reaches it later through
        // getCommentListLocalDB.
        commentListAdapter.setCommentInfoList(commentInfoList);

        recyclerView.setAdapter(commentListAdapter);

        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener()
        {
            @Override
            public void animalInfo(Comment.CommentInfo commentInfo)
            {

            }

            @Override
            public void dialNumber(Comment.CommentInfo commentInfo)
            {
                // The tapped comment is stored because requestPermissionCall and dialNumber read
                // the number from this field rather than from a parameter.
                commentInfoObj = commentInfo;
                LogUtil.printLog("data", "dial number");
                // From Android M on, CALL_PHONE has to be granted at runtime. Earlier versions
                // grant it at install, so the call is placed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    requestPermissionCall();
                }
                else
                {
                    if (commentInfo.getContactNo() == null
                            || commentInfo.getContactNo().equalsIgnoreCase(""))
                    {
                        return;
                    }
                    LogUtil.printLog("data", "phone "+ commentInfo.getContactNo());
                    String uri = "tel:" + commentInfo.getContactNo();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                    startActivity(intent);
                }

            }
        });


        // The device id is read once and captured by the add-button listener.
        final String imeiNo = Util.getImeiNo(getActivity());
        LogUtil.printLog("data", "imeiNo "+ imeiNo);

        // The fetch starts after the adapter is attached, so a local fallback or a later event can
        // fill the list at once.
        getCommentFromServer(animalId, dialog_rootlayout);

        Button addComment = dialogMain.findViewById(R.id.btn_AddComment);
        addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commentInfoNew is dereferenced on every click, so it must be non-null.
                Log.e("data", commentInfoNew.getUserName()+ " ");

                boolean isNetConnection = Util.checkInternetConnection(getActivity());
                Log.e("book", "inter net connection "+ isNetConnection);
                if (!isNetConnection) {
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
                    return;
                }
                // Validation marks the failing fields with errors and stops the send. The contact
                // number is not checked.
                if (isNotValidForComment()){
                    return;
                }
                String owner = ownerName.getText().toString();
                String contact = contactNo.getText().toString();
                String userComment = comment.getText().toString();
                // The dialog closes right after the job is queued, and the send is not awaited.
                sendComment(animalId, imeiNo, owner, contact, userComment, textViewCount);
                Util.hideKeyBoard(getActivity());
                dialogMain.dismiss();
            }
        });
        commentChCount(comment);
    }

    /**
     * When CALL_PHONE is already granted, it dials the stored comment's number, skipping null or
     * empty numbers. Otherwise it keeps the number in dialNo and asks for the permission with
     * request code 2, whose result places the call.
     */
    private void requestPermissionCall()
    {
        LogUtil.printLog("data", "requestPermissionCall");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (getActivity().checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED)
            {
                // Any exception while dialling is caught and dropped, so a call that fails to
                // start shows no message.
                try
                {
                    if (commentInfoObj.getContactNo() == null
                            || commentInfoObj.getContactNo().equalsIgnoreCase(""))
                        return;
                    dialNumber();
                }
                catch (Exception e)
                {

                }
            }
            else
            {
                dialNo = commentInfoObj.getContactNo();
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL);
            }
        }
    }

    /**
     * ACTION_CALL places the call without a confirmation screen, so it needs CALL_PHONE. A null or
     * empty number returns without doing anything.
     */
    public void dialNumber()
    {
        if (commentInfoObj.getContactNo() == null
                || commentInfoObj.getContactNo().equalsIgnoreCase(""))
        {
            return;
        }
        String uri = "tel:" + commentInfoObj.getContactNo();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * The LengthFilter caps the text at 200 characters, so the counter never goes above 200. On
     * every change the counter shows the current length, so typing "hello" shows 5. Reaching 200
     * turns the counter red and shows a toast, and nothing here sets the colour back. The text
     * sits at the top left while there is text and in the centre when the field is empty.
     */
    private void commentChCount(final EditText comment) {

        comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Despite the variable name, this is the number of characters typed, not the
                // number left.
                String remainingWords = String.valueOf(comment.length());
                Log.e("count", "" + remainingWords);
                Search.this.textViewCount.setText(remainingWords);
                if (s.length() > 0) {
                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    comment.setGravity(Gravity.CENTER);
                }
                int _count = Integer.parseInt(remainingWords);
                if (_count == 200) {
                    Search.this.textViewCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(getActivity(), "" + getString(R.string.twohun_words), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true when the form is invalid. Both fields are always checked, so both errors can
     * show at once, and a valid field has its old error cleared.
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
     * Packs the animal id, name, contact and comment into a CommentInfo and queues a send job
     * tagged "fragment". The imei argument is not put into the request.
     */
    private void sendComment(String animalId, String imei, String name, String contact, String comment, TextView tv_count) {

        Comment commentObj = new Comment();
        Comment.CommentInfo commentInfo = commentObj.new CommentInfo();
        commentInfo.setAnimalId(animalId);
        commentInfo.setUserName(name);
        commentInfo.setContactNo(contact);
        commentInfo.setComment(comment);
        // Integer.valueOf throws NumberFormatException if the counter text is not numeric. The
        // parsed value is discarded.
        Integer.valueOf(tv_count.getText().toString());

        progressDialog.setMessage(getString(R.string.please_wait));
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUserCommentOnServerJob(commentInfo,"fragment"));
    }

    /**
     * When offline, it shows a snackbar and loads comments from the local database instead. When
     * online, it shows progress and queues a fetch job tagged "dialog", whose result comes back
     * through onEvent.
     */
    private void getCommentFromServer(String animalId, LinearLayout ll_root) {

        Comment commentObj = new Comment();
        Comment.CommentInfo commentInfo = commentObj.new CommentInfo();
        commentInfo.setAnimalId(animalId);

        boolean isNetConnection = Util.checkInternetConnection(getActivity());
        if (!isNetConnection) {
            Util.showSnackBar(ll_root, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();
            return;
        }
        showProgressDialog();
        progressDialog.setMessage(getString(R.string.please_wait));
        Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(commentInfo,"dialog"));
    }

    /**
     * Because the subscription is sticky, an event posted while the fragment is unregistered is
     * delivered when it registers again. It runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CommentListEvent event) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        // The sticky event is removed straight away so it is handled only once and not delivered
        // again on the next registration.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // A null response, a status other than "success", a null list and an empty list all show
        // the same empty message.
        if (event.getComment() == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else if (!event.getComment().getStatus().equalsIgnoreCase("success")) {
            emptyLayout.setVisibility(View.VISIBLE);
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else {
            if (event.getComment().getCommentInfoList() == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            } else if (event.getComment().getCommentInfoList().isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            } else {
                emptyLayout.setVisibility(View.GONE);
                // Old comments for the animal are deleted before the new ones are inserted, so the
                // database holds only the latest fetch. The list is then reloaded from the
                // database so the adapter shows what was stored.
                LocalDatabase.getInstance().deleteAllCommentOfAnimalId(this.animalIdComment);
                LocalDatabase.getInstance().insertCommentList(event.getComment().getCommentInfoList());
                getCommentListLocalDB();
                LogUtil.printLog("data", "user comment " + event.getComment().getCommentInfoList().size());
            }
        }
    }

    /**
     * Reads the comments stored under animalIdComment and shows or hides the empty layout. The
     * adapter is refreshed only when the list is non-empty, so an empty result leaves the previous
     * list on screen.
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> commentInfoList = LocalDatabase.getInstance().getCommentFromDataBase(this.animalIdComment);
        LogUtil.printLog("data", "comment list "+ commentInfoList.size()+" "+this.animalIdComment);
        if (commentInfoList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (commentInfoList == null) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else if (commentInfoList.isEmpty()) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else {
            commentListAdapter.setCommentInfoList(commentInfoList);
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for READ_PHONE_STATE with request code MY_PERMISSIONS.
     */
    private void requestPermissionReadPhoneState() {
        requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment registers in onStart, so events can reach onEvent while the fragment is
        // visible.
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        // After unregistering, sticky events posted while stopped stay on the bus until onStart
        // registers the fragment again.
        Root.getInstance().getEventBus().unregister(this);
    }

    /*
     * Shows animal listings that arrive as sticky EventBus events, stores them in LocalDatabase, and
     * fills the list adapter from the database rather than straight from the event. Each handler runs
     * on the main thread and removes its sticky event. It checks for a "success" status, writes to
     * LocalDatabase, then calls a show method that reads the table back and hands it to
     * animalListAdapter. The onRefresh flag is shared state that decides whether the swipe spinner or
     * the progress dialog is closed. The fragment also requests location and call permissions (request
     * codes 1 and 2) and loads bundled country, state, city and subcategory data into LocalDatabase.
     */

    /**
     * Handles the recently-added list. A success with a non-empty list is stored in
     * recentlyAddedAnimalInfoList and passed to the adapter without touching the database. Any
     * other outcome shows the server message in a snackbar. Every branch stops the refresh spinner
     * and clears onRefresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.RecentlyAddedAnimalEvent event) {

        if (!onRefresh){
            dismissProgressDialog();
        }
        Log.e("data", "CurrentLocationEvent");
        // Removing the sticky event stops EventBus from delivering the same result again when the
        // fragment re-registers.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            if(event.getAnimal().getAnimalInfoList() !=null)
            {
                if (!event.getAnimal().getAnimalInfoList().isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    onRefresh=false;
                    recentlyAddedAnimalInfoList = event.getAnimal().getAnimalInfoList();

                    showRecentlyAddedAnimalList();

                }
                else
                {
                    Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                    refreshLayout.setRefreshing(false);
                    onRefresh=false;
                }
            }
            else
            {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                onRefresh=false;
            }

        } else {

            if (event.getAnimal() != null) {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
            }
            refreshLayout.setRefreshing(false);
            onRefresh=false;
        }

    }

    /**
     * Handles the full location-based list. It saves the server sync time, inserts the batch into
     * LocalDatabase and redraws from the whole table. Whatever the outcome, both spinner adapters
     * are attached in every branch, so the filters appear even when the list is empty or the call
     * failed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CurrentLocationBasedAnimalEvent event) {
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            // An empty timestamp leaves the stored sync time unchanged.
            if(!event.getAnimal().getLastUpdateTime().equalsIgnoreCase(""))
            {
                updateLastSyncTimeForm(event.getAnimal().getLastUpdateTime());
            }

            if(event.getAnimal().getAnimalInfoList() !=null)
            {
                if (!event.getAnimal().getAnimalInfoList().isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    onRefresh=false;
                    // This value is replaced by showAnimalList, which reloads the full table, so
                    // the adapter shows every cached animal, not only this batch.
                    animalInfoList = event.getAnimal().getAnimalInfoList();
                    LocalDatabase.getInstance().insertAnimalInfo(event.getAnimal().getAnimalInfoList());
                    countgetAnimalInfoCount =  LocalDatabase.getInstance().getAnimalInfoCount();
                    LogUtil.printLog("data","countgetAnimalInfoCount ="+countgetAnimalInfoCount);
                    if(listSize==0)
                    {
                        listSize = event.getAnimal().getAnimalInfoList().size()+5;
                    }
                    else
                    {
                        listSize = listSize+event.getAnimal().getAnimalInfoList().size();
                    }

                    // The database is read only after insertAnimalInfo, so the new batch is
                    // included in what showAnimalList loads.
                    LogUtil.printLog("data","show animal list 3");
                    showAnimalList();
                    // Adapters are attached after the list is drawn, in this branch and in each
                    // failure branch alike.
                    spinnerAnimalType.setAdapter(adapterAnimalType);
                    spinnerMilkQty.setAdapter(adapterMilkQty);

                }
                else
                {
                    Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                    refreshLayout.setRefreshing(false);
                    spinnerAnimalType.setAdapter(adapterAnimalType);
                    spinnerMilkQty.setAdapter(adapterMilkQty);
                    onRefresh=false;
                }
            }
            else
            {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                spinnerAnimalType.setAdapter(adapterAnimalType);
                spinnerMilkQty.setAdapter(adapterMilkQty);
                onRefresh=false;
            }

        } else {

            if (event.getAnimal() != null) {
                Util.showSnackBar(rootLayout, event.getAnimal().getMessage());
            }
            refreshLayout.setRefreshing(false);
            spinnerAnimalType.setAdapter(adapterAnimalType);
            spinnerMilkQty.setAdapter(adapterMilkQty);
            onRefresh=false;
        }
    }

    /**
     * Handles an incremental update. It first ends whichever loading indicator is active, then
     * stores the new sync time. Each received animal is written as an update if its id is already
     * cached and as an insert otherwise. The adapter is then rebuilt from the ordered table.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LastUpdatedCurrentLocationBasedAnimalEvent event) {
            if(onRefresh)
            {
                refreshLayout.setRefreshing(false);
                onRefresh=false;
            }
            else
            {
                dismissProgressDialog();
            }
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getAnimal() != null && event.getAnimal().getStatus().equalsIgnoreCase("success")) {
            // Unlike the full-list handler, this saves the timestamp on every success without
            // checking for an empty string.
            updateLastSyncTimeForm(event.getAnimal().getLastUpdateTime());
            if(event.getAnimal().getAnimalInfoList().size()>0)
            {
                LogUtil.printLog("data","animal list = "+event.getAnimal().getAnimalInfoList().size());
                LogUtil.printLog("data","inside if = ");
                // Each animal is looked up by id on its own, so a batch of n makes n checkIdExist
                // calls and n single-row writes.
                for(int index=0;index<event.getAnimal().getAnimalInfoList().size();index++)
                {
                    Animal.AnimalInfo dd =  event.getAnimal().getAnimalInfoList().get(index);
                    String id = event.getAnimal().getAnimalInfoList().get(index).getAnimalId();
                    LogUtil.printLog("data","-------------------------");
                    LogUtil.printLog("data"," id = "+id);
                    LogUtil.printLog("data","-------------------------");

                    // The existence check makes the write an upsert, so an animal that is already
                    // cached is updated instead of stored a second time.
                    boolean check_exist = LocalDatabase.getInstance().checkIdExist(id);
                    LogUtil.printLog("data","check exist "+check_exist);
                    if(check_exist)
                    {
                        LogUtil.printLog("data","update animal");
                        // Both LocalDatabase write methods take lists, so the single animal is
                        // wrapped in a one-element list.
                        List<Animal.AnimalInfo> ddd = new ArrayList<>();
                        ddd.add(dd);
                        LocalDatabase.getInstance().updateAnimalInfoForServer(ddd);
                    }
                    else
                    {
                        LogUtil.printLog("data","insert animal");
                        List<Animal.AnimalInfo> ddd = new ArrayList<>();
                        ddd.add(dd);
                        LocalDatabase.getInstance().insertAnimalInfo(ddd);
                    }


                }
                // Redraws only after the loop ends, so the adapter sees every update and insert
                // from this batch at once.
                showLastAnimalFirst();
                dismissProgressDialog();


            }
            dismissProgressDialog();

        }
        // The dialog is dismissed on every path, including non-success results, so the screen
        // never stays blocked.
        dismissProgressDialog();

    }

    /**
     * Both location handlers send the server timestamp through here, so LocalDatabase keeps the
     * latest one received; 1 is passed as the second argument.
     */
    private void updateLastSyncTimeForm(String lastSyncTime) {
        // update last sync time
        LocalDatabase.getInstance().updateLastSyncTime(lastSyncTime,1);

    }

    /**
     * Loads every cached animal from LocalDatabase and gives it to the adapter with the "clear"
     * mode, together with adapterTodaysAnimList. An empty or null table shows the connection
     * snackbar instead. The progress dialog is closed here only when no swipe refresh is active.
     */
    private void showAnimalList() {
        animalInfoList = new ArrayList<>();
        animalInfoList = LocalDatabase.getInstance().getAnimalInfo();
        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            LogUtil.printLog(TAG, "addAllshowAnimalList" + animalInfoList.size());
            // An empty first entry stands under the adapter's header row, as in MyAnimal's list.
            animalInfoList.add(0, new Animal().new AnimalInfo());
            animalListAdapter.addAll(animalInfoList,"clear",adapterTodaysAnimList);
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
        if (!onRefresh){
            dismissProgressDialog();
        }
    }

    /**
     * Passes the in-memory recently-added list straight to the adapter's recentlyAdded method; a
     * null or empty list shows the connection snackbar.
     */
    private void showRecentlyAddedAnimalList() {

        if (recentlyAddedAnimalInfoList != null && !recentlyAddedAnimalInfoList.isEmpty()) {
            LogUtil.printLog(TAG, "showTodaysAnimalList " + recentlyAddedAnimalInfoList.size());
            animalListAdapter.recentlyAdded(recentlyAddedAnimalInfoList);

        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }

    }

    /**
     * Reloads the animals through getAnimalInfoByOrder and gives them to the adapter with the
     * "clear" mode, so the list is replaced in the order the database returns.
     */
    private void showLastAnimalFirst() {
        animalInfoList = new ArrayList<>();
        animalInfoList = LocalDatabase.getInstance().getAnimalInfoByOrder();

        // Logs each id in the returned order, which makes the database ordering visible while
        // debugging.
        for(int index=0;index<animalInfoList.size();index++)
        {
            LogUtil.printLog("data","by order"+animalInfoList.get(index).getAnimalId());
        }

        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            LogUtil.printLog(TAG, "addAllshowAnimalList" + animalInfoList.size());
            animalListAdapter.addAllByOrder(animalInfoList,"clear");
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * On API 23 and above, starts BackgroundTask when both fine and coarse location are granted.
     * Otherwise the GPS_PER_STATUS preference decides: the first time, the system prompt is shown
     * with request code 1 and "done" is recorded; later calls show a popup instead. Below API 23
     * the method does nothing.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                new BackgroundTask(getActivity()).execute();
            } else {

                // The default of "" means the location prompt has never been shown.
                String displayValue = Root.getInstance().getDefaultAppSharedPreferences().getString("GPS_PER_STATUS", "");
                if (!displayValue.equals("done")) {
                    LogUtil.printLog("data", "log3");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);

                    //we need to create SharedPreferences.Editor
                     editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    //write key-values to editor
                    editor.putString("GPS_PER_STATUS", "done").apply();
                    //apply these changes
                    editor.commit();
                }
                // displayValue was read before "done" was written, so the first call only shows
                // the system prompt and does not also open the popup.
                if (displayValue.equals("done")) {
                    showPopUpFirstTimeAfterLocDeny();
                }

            }
        }
    }

    /**
     * On API 23 and above, asks for CALL_PHONE with request code 2 when it is missing. When it is
     * already granted and the number is non-empty, an ACTION_CALL intent is started at once with a
     * "tel:" URI, for example "tel:9876543210". Below API 23 nothing is dialled.
     */
    private void requestPermissionDialNo(String dialNo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL);
            } else if (dialNo != null && !dialNo.equalsIgnoreCase("")) {
                String dial = "tel:" + dialNo;
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
            }
        }
    }

    /**
     * Routes grants back by request code: 1 means location from requestPermission and 2 means
     * phone from requestPermissionDialNo or requestPermissionCall.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Any non-empty result starts BackgroundTask, whatever the grant values are. An
                // empty result, which Android returns when the request is interrupted, goes to
                // checkBoth instead.
                if (grantResults.length > 0) {
                    checkedPermission = 0;
                    new BackgroundTask(getActivity()).execute();
                } else {
                    checkBoth();
                }
                break;
            case 2:
                // The call goes ahead only when the first requested permission was granted, and it
                // uses the dialNo field.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkedPermission = 0;
                    String dial = "tel:" + dialNo;
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
                }
                break;
        }
    }

    /**
     * Opens the bundled CSV asset and hands the stream to LocalDatabase.readFile. If opening
     * fails, the stack trace is printed and inStream is still null when it is passed on.
     */
    private void readCsvFile() {
        AssetManager manager = getActivity().getAssets();
        InputStream inStream = null;
        try {
            inStream = manager.open("state_tehsil_village.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        LocalDatabase.getInstance().readFile(inStream);
    }

    /**
     * If Android says a rationale should be shown for READ_EXTERNAL_STORAGE, a dialog that cannot
     * be cancelled is shown, and its positive button calls requestPermission again. Otherwise
     * requestPermission is called directly. The method always returns false.
     */
    private boolean checkBoth() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle("अनुमति आवश्यक है!");
            builder.setMessage("External storage permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermission();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            requestPermission();
        }
        return false;
    }

    /**
     * Builds five fixed subcategories with ids 19 to 23, all in group 9 with status 0. Each has
     * English and Hindi names and an image name. All five are inserted in one batch call.
     */
    private void addAgriCategorySubCategory() {
        ArrayList<SubCate> subCateArrayList = new ArrayList<>();
        SubCate subCate = new SubCate();
        subCate.setSubCateId(19);
        subCate.setGroupId(9);
        subCate.setSubCateNameEn("Tractor");
        subCate.setSubCateNameHi("ट्रेक्टर");
        subCate.setSubCateImageName("tractor");
        subCate.setStatus(0);
        subCateArrayList.add(subCate);

        SubCate subCate1 = new SubCate();
        subCate1.setSubCateId(20);
        subCate1.setGroupId(9);
        subCate1.setSubCateNameEn("Trali");
        subCate1.setSubCateNameHi("ट्रॉली");
        subCate1.setSubCateImageName("trali");
        subCate1.setStatus(0);
        subCateArrayList.add(subCate1);

        SubCate subCate2 = new SubCate();
        subCate2.setSubCateId(21);
        subCate2.setGroupId(9);
        subCate2.setSubCateNameEn("Harrow");
        subCate2.setSubCateNameHi("हैरो");
        subCate2.setSubCateImageName("harrow");
        subCate2.setStatus(0);
        subCateArrayList.add(subCate2);

        SubCate subCate3 = new SubCate();
        subCate3.setSubCateId(22);
        subCate3.setGroupId(9);
        subCate3.setSubCateNameEn("Cultivator");
        subCate3.setSubCateNameHi("कल्टीवेटर");
        subCate3.setSubCateImageName("cultivator");
        subCate3.setStatus(0);
        subCateArrayList.add(subCate3);

        SubCate subCate4 = new SubCate();
        subCate4.setSubCateId(23);
        subCate4.setGroupId(9);
        subCate4.setSubCateNameEn("Agri. Other");
        subCate4.setSubCateNameHi("दूसरे कृषि यंत्र");
        subCate4.setSubCateImageName("other_machine");
        subCate4.setStatus(0);
        subCateArrayList.add(subCate4);


        LocalDatabase.getInstance().insertSubCategoryInfo(subCateArrayList);
    }

    /**
     * Reads countries.json fully into memory, decodes it as UTF-8 and parses it. If an IOException
     * occurs, json stays null and parsing is skipped. The state and city readers below follow the
     * same steps.
     */
    private void readCountryJsonFile() {
        AssetManager manager = getActivity().getAssets();
        String json = null;
        InputStream is = null;

        try {
            is = manager.open("countries.json");

            // The buffer is sized from available(), and one read fills it before the bytes are
            // decoded.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();

        }
        if(json !=null)
        {
            parseCounrtyListJson(json);
        }
    }

    /**
     * Same read-and-parse steps as the country reader, for states.json and parseStateListJson.
     */
    private void readStateJsonFile() {
        AssetManager manager = getActivity().getAssets();
        String json = null;
        InputStream is = null;

        try {
            is = manager.open("states.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();

        }
        if(json !=null)
        {
            parseStateListJson(json);
        }
    }

    /**
     * Same read-and-parse steps as the country reader, for cities.json and parseCityListJson.
     */
    private void readCityJsonFile() {
        AssetManager manager = getActivity().getAssets();
        String json = null;
        InputStream is = null;

        try {
            is = manager.open("cities.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();

        }
        if(json !=null)
        {
            parseCityListJson(json);
        }
    }

    /**
     * Expects a top-level object holding a "countries" array. Each entry needs an integer id,
     * "sortname", "name" and an integer "phoneCode". The list is inserted only after the loop, so
     * one malformed entry throws JSONException and no country is inserted at all.
     */
    private void parseCounrtyListJson(String jsonObjectString) {

        JSONObject jsonObjectPet = null;
        try {
                // If the text is not valid JSON, jsonObjectPet stays null after the stack trace is
                // printed.
                jsonObjectPet = new JSONObject(jsonObjectString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            JSONArray jsonArrayCountry = jsonObjectPet.getJSONArray("countries");

            ArrayList<Country> countryArrayList = new ArrayList<>();
            for (int k = 0; k < jsonArrayCountry.length(); k++)
            {

                Country country = new Country();
                JSONObject jsonCountryObj = jsonArrayCountry.getJSONObject(k);
                int countryId = jsonCountryObj.getInt("id");
                String sortName = jsonCountryObj.getString("sortname");
                String countryName = jsonCountryObj.getString("name");
                int phoneCode = jsonCountryObj.getInt("phoneCode");

                country.setId(countryId);
                country.setCountrySortName(sortName);
                country.setCountryName(countryName);
                country.setPhoneCode(phoneCode);
                countryArrayList.add(country);


            }
            LocalDatabase.getInstance().insertCountryListInDB(countryArrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a "states" array whose id and country_id come as strings and are converted with
     * Integer.parseInt, so "12" becomes 12. A NumberFormatException is not caught by the
     * JSONException handler. All states are inserted in one call after the loop.
     */
    private void parseStateListJson(String jsonObjectString) {
        JSONObject jsonObjectPet = null;
        try {
            jsonObjectPet = new JSONObject(jsonObjectString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            // The array name must be exactly "states"; if it is missing, getJSONArray throws and
            // nothing is inserted.
            JSONArray jsonArrayStates = jsonObjectPet.getJSONArray("states");

            ArrayList<State> stateArrayList = new ArrayList<>();
            for (int k = 0; k < jsonArrayStates.length(); k++)
            {

                State state = new State();
                JSONObject jsonCountryObj = jsonArrayStates.getJSONObject(k);
                String stateId = jsonCountryObj.getString("id");
                String stateName = jsonCountryObj.getString("name");
                String countryId = jsonCountryObj.getString("country_id");

                // country_id links each state to a row from the country list.
                state.setStateId(Integer.parseInt(stateId));
                state.setStateName(stateName);
                state.setCountryId(Integer.parseInt(countryId));
                stateArrayList.add(state);


            }
            LocalDatabase.getInstance().insertStateListInDB(stateArrayList);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a "cities" array with string id and state_id, converted the same way as in the state
     * parser. state_id links each city to its state. The whole list is inserted in one call after
     * the loop.
     */
    private void parseCityListJson(String jsonObjectString) {
        JSONObject jsonObjectPet = null;
        try {
            jsonObjectPet = new JSONObject(jsonObjectString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArrayCity = jsonObjectPet.getJSONArray("cities");

            ArrayList<City> cityArrayList = new ArrayList<>();
            // Each City is filled from its own JSONObject and collected first, so a missing field
            // in any entry stops the loop before the database is written.
            for (int k = 0; k < jsonArrayCity.length(); k++)
            {

                City city = new City();
                JSONObject jsonCountryObj = jsonArrayCity.getJSONObject(k);

                String cityId = jsonCountryObj.getString("id");
                String cityName = jsonCountryObj.getString("name");
                String stateId = jsonCountryObj.getString("state_id");
                city.setCityId(Integer.parseInt(cityId));
                city.setCityName(cityName);
                city.setStateId(Integer.parseInt(stateId));
                cityArrayList.add(city);


            }
            LocalDatabase.getInstance().insertCityListInDB(cityArrayList);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * Hosts the search screen's first-run prompts, like/unlike result handling and the buyer/seller
     * registration dialog, all driven from the main thread. Stored "userInfo" JSON in the default
     * preferences decides whether first-run prompts reach chooseLanguage, and the registration dialog
     * is what writes that key. Server replies arrive as sticky EventBus events, which each handler
     * removes before updating text counters, local database rows or snackbars. Location fields
     * cascade: a tehsil pick sets ownerTehsilId, which the village list is then loaded from.
     */

    /**
     * Acts only when no "userInfo" has been stored yet, then posts the real check with delay 0 so
     * it runs on a later pass of the calling thread's Looper.
     */
    public void showPopUpFirstTime() {
        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        try {
            if (userInfo.equals("")) {
                // The outer try covers only the read and the post; anything thrown later inside
                // the runnable reaches only the inner JSONException catch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Preferences are read again because the key may have been written between
                        // the post and the run; a stored user whose isMobileNo() is true gets no
                        // prompt at all.
                        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
                        try {
                            if (!userInfo.equals("")) {
                                // Parsing into JSONObject first means malformed stored text raises
                                // JSONException, which is caught below, before Gson maps the
                                // re-serialized text onto UserInfo.
                                JSONObject jsonObject = new JSONObject(userInfo);
                                UserInfo obj = new Gson().fromJson(String.valueOf(jsonObject), UserInfo.class);
                                if (!obj.isMobileNo()) {
                                    if (gpsValue) {
                                        chooseLanguage();
                                    } else {
                                        // The timed path continues only when firstFunction("1")
                                        // returns true; otherwise nothing is shown on this run.
                                        boolean timeValue = firstFunction("1");
                                        if (timeValue) {
                                            String lang_dialog_status = Root.getInstance().getDefaultAppSharedPreferences().getString("lANG_DIALOG_STATUS", "");
                                            String time_lang_status = Root.getInstance().getDefaultAppSharedPreferences().getString("TIME_LANG_STATUS", "");
                                            // "noper" in TIME_LANG_STATUS skips the settings
                                            // dialog and goes straight to chooseLanguage.
                                            if(time_lang_status.equals("noper")){
                                                chooseLanguage();
                                            }else {
                                                if (!lang_dialog_status.equals("done")) {
                                                    // When the language dialog is not yet marked "done",
                                                    // showSettingDialogNew runs first and gpsValue is
                                                    // checked again 500 ms later instead of reusing the
                                                    // earlier reading.
                                                    showSettingDialogNew();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (gpsValue) {
                                                                chooseLanguage();
                                                            } else {
                                                                // With gpsValue still false, chooseLanguage runs
                                                                // anyway after a further 3 seconds, so it starts 3.5
                                                                // seconds after the settings dialog.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        chooseLanguage();
                                                                    }
                                                                }, 3 * 1000);
                                                            }
                                                        }
                                                    }, 500);
                                                } else {
                                                    chooseLanguage();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Same decision chain as the branch above, used when still no user
                                // info is stored once the runnable runs.
                                if (gpsValue) {
                                    chooseLanguage();
                                } else {
                                    boolean timeValue = firstFunction("1");
                                    if (timeValue) {
                                        String lang_dialog_status = Root.getInstance().getDefaultAppSharedPreferences().getString("lANG_DIALOG_STATUS", "");
                                        String time_lang_status = Root.getInstance().getDefaultAppSharedPreferences().getString("TIME_LANG_STATUS", "");
                                        if(time_lang_status.equals("noper")){
                                            chooseLanguage();
                                        }else {
                                            if (!lang_dialog_status.equals("done")) {
                                                showSettingDialogNew();
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (gpsValue) {
                                                            chooseLanguage();
                                                        } else {
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    chooseLanguage();
                                                                }
                                                            }, 3 * 1000);
                                                        }
                                                    }
                                                }, 500);
                                            } else {
                                                chooseLanguage();
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same empty-then-recheck gating as showPopUpFirstTime but skips the GPS,
     * firstFunction and settings-dialog steps, calling chooseLanguage directly.
     */
    public void showPopUpFirstTimeAfterLocDeny() {
        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        try {
            if (userInfo.equals("")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userInfo = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
                        try {
                            if (!userInfo.equals("")) {
                                JSONObject jsonObject = new JSONObject(userInfo);
                                UserInfo obj = new Gson().fromJson(String.valueOf(jsonObject), UserInfo.class);
                                // A stored user whose isMobileNo() is true gets no prompt; missing
                                // user info always gets one.
                                if (!obj.isMobileNo()) {
                                    chooseLanguage();
                                }
                            } else {
                                chooseLanguage();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the sync-time table with a single row (device id 1, sync time "0") only when it is
     * empty, so repeated calls insert nothing once a row exists.
     */
    private void initSyncTimeTable() {
        int size = LocalDatabase.getInstance().getCountSyncTimeTable();
        LogUtil.printLog("data", "synce time " + size);

        if (size == 0) {
            LogUtil.printLog("data", "synce time else ");

            SyncTime syncTime = new SyncTime();
            syncTime.setDevice_id(1);
            syncTime.setSyncTime("0");

            addSyncTimeInDataBaseOnlyOnce(syncTime);
        }
    }

    private void addSyncTimeInDataBaseOnlyOnce(SyncTime syncTime) {
        LocalDatabase.getInstance().insertSyncTimeOnce(syncTime);
    }

    /**
     * Sticky events are kept by the bus until removed; removing this one stops it from being
     * delivered again when the fragment re-registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeListEvent event) {
        dismissProgressDialog();
        Log.e("data", "LikeUnlikeListEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getLikeUnLike() != null && event.getLikeUnLike().getStatus() != null && event.getLikeUnLike().getStatus().equalsIgnoreCase("success")) {
            // A non-empty like/unlike list is stored in the local database before
            // findCurrentLocation; a failed status shows the server message and still continues to
            // findCurrentLocation.
            if (event.getLikeUnLike().getLikeUnLikeList() != null && !event.getLikeUnLike().getLikeUnLikeList().isEmpty()) {
                LocalDatabase.getInstance().insertUserLikeUnlike(event.getLikeUnLike().getLikeUnLikeList());
                findCurrentLocation();
            } else {
                findCurrentLocation();
            }
        } else {
            if (event.getLikeUnLike() != null) {
                Util.showSnackBar(rootLayout, event.getLikeUnLike().getMessage());
            }
            findCurrentLocation();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEvent event) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // The server message is shown as a snackbar whether or not the status is success.
        if (event.getResponse() != null && event.getResponse().getStatus().equalsIgnoreCase("success")) {
            Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        } else if (event.getResponse() != null) {
            Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventComment responseEvent) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(responseEvent);
        // On success the comment form fields are cleared and a confirmation dialog shown;
        // ownerName, contactNo, comment and dialog_rootlayout must already reference views when
        // this event arrives.
        if (responseEvent.getResponse() != null && responseEvent.getResponse().getStatus().equalsIgnoreCase("success")) {

            ownerName.setText("");
            contactNo.setText("");
            comment.setText("");
            showSuccessDialog(getString(R.string.comment_msg));
        } else {
            // Failure text goes to the comment dialog's own layout rather than rootLayout, so it
            // appears inside that dialog.
            if (responseEvent.getResponse() != null) {
                Util.showSnackBar(dialog_rootlayout, responseEvent.getResponse().getMessage());
            }
        }
    }

    /**
     * Builds a title-less dialog with the given text; the animation style is set before show() so
     * it applies to the opening transition.
     */
    private void showSuccessDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button buttonOk = dialog.findViewById(R.id.buttonOk);
        TextView message_txt = dialog.findViewById(R.id.textView_Message);
        message_txt.setText(message);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the slide transition to the activity's next pending transition, then
                // closes the dialog.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeResponseEvent event) {
        dismissProgressDialog();
        Log.e("onEvent", "LikeUnlikeResponseEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // Success replies are routed by exact case-insensitive message text; a success message
        // matching none of these strings changes nothing on screen.
        if (event.getResponse() != null && event.getResponse().getStatus().equalsIgnoreCase("success")) {
            if (event.getResponse().getMessage().equalsIgnoreCase("You like succefully")) {
                increaseLikeCount();
            } else if (event.getResponse().getMessage().equalsIgnoreCase("You unlike succefully")) {
                increaseUnLikeCount();
            } else if (event.getResponse().getMessage().equalsIgnoreCase("You Already like")) {
                // Already-recorded votes only refresh the icon; counts and the database are left
                // untouched.
                imageViewLike.setImageResource(R.mipmap.liked);
            } else if (event.getResponse().getMessage().equalsIgnoreCase("You Already unlike")) {
                imageViewUnLike.setImageResource(R.mipmap.unliked);
            } else if (event.getResponse().getMessage().equalsIgnoreCase("like to unlike")) {
                likeToUnLike();
            } else if (event.getResponse().getMessage().equalsIgnoreCase("unlike to like")) {
                unlikeToLike();
            }
        } else if (event.getResponse() != null) {
            Util.showSnackBar(rootLayout, event.getResponse().getMessage());
        }
    }

    /**
     * Moves one vote from unlike to like by parsing the on-screen counters, e.g. like "4" and
     * unlike "2" become 5 and 1; a non-numeric counter text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void unlikeToLike() {
        int totallike = Integer.parseInt(textViewLike.getText().toString()) + 1;
        textViewLike.setText(String.valueOf(totallike));
        imageViewLike.setImageResource(R.mipmap.liked);

        int totalDislike = Integer.parseInt(textViewUnLike.getText().toString()) - 1;
        textViewUnLike.setText(String.valueOf(totalDislike));
        imageViewUnLike.setImageResource(R.mipmap.unlike);
        // Both new totals are saved under animalIdLike so the stored row matches what is shown.
        LocalDatabase.getInstance().updateLikeToUnlike(animalIdLike, totallike, totalDislike);
    }

    /**
     * Mirror of unlikeToLike: like "4" and unlike "2" become 3 and 3, stored under animalIdUnLike.
     */
    private void likeToUnLike() {
        int totallike = Integer.parseInt(textViewLike.getText().toString()) - 1;
        textViewLike.setText(String.valueOf(totallike));
        imageViewLike.setImageResource(R.mipmap.like);

        int totalDislike = Integer.parseInt(textViewUnLike.getText().toString()) + 1;
        textViewUnLike.setText(String.valueOf(totalDislike));
        imageViewUnLike.setImageResource(R.mipmap.unliked);
        LocalDatabase.getInstance().updateLikeToUnlike(animalIdUnLike, totallike, totalDislike);
    }

    /**
     * Adds one to the displayed unlike count, marks the unlike icon and saves the new total under
     * animalIdUnLike before confirming with a snackbar.
     */
    private void increaseUnLikeCount() {
        int totalDislike = Integer.parseInt(textViewUnLike.getText().toString()) + 1;
        textViewUnLike.setText(String.valueOf(totalDislike));
        imageViewUnLike.setImageResource(R.mipmap.unliked);
        LocalDatabase.getInstance().upDateLikeCount(animalIdUnLike, totalDislike);

        Util.showSnackBar(rootLayout, getString(R.string.unlike_successfully));
    }

    /**
     * Adds one to the displayed like count, e.g. "7" becomes 8, marks the like icon and saves the
     * total under animalIdLike.
     */
    private void increaseLikeCount() {
        int gotLike = Integer.parseInt(textViewLike.getText().toString()) + 1;
        textViewLike.setText(String.valueOf(gotLike));
        imageViewLike.setImageResource(R.mipmap.liked);
        LocalDatabase.getInstance().upDateUnLikeCount(animalIdLike, gotLike);

        Util.showSnackBar(rootLayout, getString(R.string.like_successfully));
    }

    /**
     * Runs on both gaining and losing focus, so the typed text is copied into the name fields
     * either way; suggestion lists are built only on gaining focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == autoDistrict) {
            districtName = autoDistrict.getText().toString();
        }

        if (v == autoTehsil) {
            tehsilName = autoTehsil.getText().toString();
            if (hasFocus && stateName.equalsIgnoreCase("Madhya Pradesh")) {
                // The tehsil list depends on ownerDistrictId, which stays "-1" here until set
                // elsewhere; the adapter shows each entry by its toString().
                List<OwnerTehsil> ownerTehsilsObj = LocalDatabase.getInstance().getAllTehsil(ownerDistrictId);

                ArrayAdapter<OwnerTehsil> adapter = new ArrayAdapter<OwnerTehsil>(getActivity(),
                        android.R.layout.simple_list_item_1, ownerTehsilsObj);

                autoTehsil.setAdapter(adapter);
                autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OwnerTehsil obj = (OwnerTehsil) parent.getItemAtPosition(position);
                        // Picking an entry replaces both the id and the typed name; the id is what
                        // the village list is queried by next.
                        ownerTehsilId = obj.getOwnerTehsilId();
                        tehsilName = obj.getOwnerTehsil();
                    }
                });
            }
        }
        if (v == autoVillage) {
            villageName = autoVillage.getText().toString();
            if (hasFocus && stateName.equalsIgnoreCase("Madhya Pradesh")) {

                // Villages are looked up by ownerTehsilId, so a tehsil must be picked first,
                // otherwise the query runs with "-1".
                List<OwnerVillage> ownerTehsilsObj = LocalDatabase.getInstance().getAllVillage(ownerTehsilId);

                ArrayAdapter<OwnerVillage> adapter = new ArrayAdapter<OwnerVillage>(getActivity(),
                        android.R.layout.simple_list_item_1, ownerTehsilsObj);

                autoVillage.setAdapter(adapter);
                autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OwnerVillage obj = (OwnerVillage) parent.getItemAtPosition(position);
                        ownerVillageId = obj.getOwnerVillageId();
                        villageName = obj.getOwnerVillage();
                    }
                });
            }
        }
    }

    /**
     * Only request code 1 is handled; RESULT_OK reports GPS on, RESULT_CANCELED reports it
     * disabled, and any other result or request code does nothing.
     */
    public void onActivityResultGPS(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        updateGPSStatus("GPS ON");
                        break;
                    case Activity.RESULT_CANCELED:
                        updateGPSStatus("GPS is Disabled in your device");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-registers this fragment as the connectivity listener and the GPS receiver
        // for provider-change broadcasts, so both are active while the fragment is in front.
        Root.getInstance().setConnectivityListener(this);
        getActivity().registerReceiver(gpsLocationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        LogUtil.printLog("data", "fragment on resume call");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (networkReceiverRegistered) {
            getActivity().unregisterReceiver(mNetworkReceiver);
            networkReceiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered on every pause, matching the registration done in
        // onResume.
        if (gpsLocationReceiver != null) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside touch; show() does not block, so
     * the returned string is userInfoStr as it stood when the method was called, not the result of
     * this dialog.
     */
    public String showDialogBuyerOrSellerFirstTime(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);
        Button btn_Submit = dialog.findViewById(R.id.btn_SubmitData);
        Button btnCancel = dialog.findViewById(R.id.btn_CancelData);
        TextView buyerOrSelerText = dialog.findViewById(R.id.textView_WantTo);
        // The change listeners are attached afterwards, so this initial check does not run them
        // and userInfo keeps the buyerOrSeller value set just below.
        radioBuyer.setChecked(true);
        final UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);

        Util.getUserCurrentLanguage();
        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = dialog.findViewById(R.id.editText_PinNo);


        // Each listener unchecks the other button, keeping the two exclusive; the resulting false
        // callback on the other button is ignored by its isChecked test.
        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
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
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission proceeds only when isValidBuyerOrSeller returns false.
                boolean flag = isValidBuyerOrSeller();
                if (!flag) {
                    String mobileNo = editTextMobileNo.getText().toString();
                    String pinNo = editTextPinNo.getText().toString();
                    // The mobile flag is true only when both the number and the PIN are non-empty;
                    // the PIN text is also stored as the post code.
                    userInfo.setMobileNo((!mobileNo.equals("") && !pinNo.equals("")));
                    userInfo.setUserMobileNo(mobileNo);
                    userInfo.setUserPinNo(pinNo);
                    userInfo.setUserPostCode(pinNo);
                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    // The stored user info holds the PIN, so it is not logged
                    LogUtil.printLog("data", "user info saved");
                    // The JSON is written under "userInfo", the key that showPopUpFirstTime and
                    // showPopUpFirstTimeAfterLocDeny check, so a saved user stops the first-run
                    // prompts.
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();


                    dialog.dismiss();
                    Owner userObj = new Owner();
                    userObj.setOwnerType(buyerOrSeller);
                    userObj.setOwnerCont(mobileNo);
                    userObj.setPassword(pinNo);

                    try {
                        CurrentLocation currentLocation = Util.getUserLocation();
                        // Coordinates are parsed only when a location exists with both values
                        // non-empty, e.g. "22.7" becomes 22.7 and is sent back as "22.7"; a parse
                        // failure resets both to 0.0.
                        if (currentLocation != null && !currentLocation.getUserLang().equalsIgnoreCase("") &&
                                !currentLocation.getUserLat().equalsIgnoreCase("")) {
                            curLat = Double.parseDouble(currentLocation.getUserLat());
                            curLong = Double.parseDouble(currentLocation.getUserLang());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        curLat = 0.0;
                        curLong = 0.0;
                    }
                    userObj.setOwnerLat(String.valueOf(curLat));
                    userObj.setOwnerLong(String.valueOf(curLong));

                    // The stored device token is sent as is and may be null when "tokenIdKey" was
                    // never saved.
                    String tokenKey = Root.getInstance().getDefaultAppSharedPreferences().getString("tokenIdKey", null);
                    userObj.setDeviceToken(tokenKey);

                    boolean internetConnection = Util.checkInternetConnection(getActivity());
                    Log.e("book", "inter net connection " + internetConnection);
                    // The user info is already saved locally before this check, so offline
                    // submission keeps it but only shows a snackbar without sending to the server.
                    if (internetConnection) {
                        progressDialog.setMessage(getString(R.string.please_wait));
                        showProgressDialog();
                        // The owner holds the PIN as password, so only its type is logged
                        LogUtil.printLog("data", "Buyer " + buyerOrSeller);
                        // The job runs in the background with the "search" tag; the progress
                        // dialog is dismissed by the sticky event handlers when a reply event
                        // arrives.
                        Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(userObj, "search"));
                    } else {
                        Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                    }
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves preferences unchanged, so first-run prompts can still appear
                // later.
                userInfoStr = "cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();

        return userInfoStr;

    }

    /*
     * Runs the search screen's onboarding and listing work. A non-cancelable buyer-or-seller dialog
     * collects a mobile number and a 6-character pin and stores them as JSON under "userInfo" in the
     * app's default shared preferences. For buyers it also queues a SendBuyerInfoOnServerJob, whose
     * reply comes back as a sticky EventBus event; a forgot-password dialog works the same way with
     * SendForgotPwdJob. Three AsyncTasks do the slower work: seeding local reference tables, filtering
     * the loaded animal list by type and milk quantity, and turning the current coordinates into an
     * address and a country/state pair. Fields are shared between dialogs, tasks and event handlers,
     * so the order these run in decides what each one reads.
     */

    /**
     * Shows the dialog and returns at once, because Dialog.show does not block; the returned
     * string is whatever userInfoStr held before this call, not the user's new answer.
     */
    public String showDialogBuyerOrSeller(final Context context) {
        if (!buyerSellerDialogVisible) {
            buyerSellerDialogVisible = true;
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.buyer_seller_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            final RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
            final RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);

            Button submitData = dialog.findViewById(R.id.btn_SubmitData);
            Button cancelData = dialog.findViewById(R.id.btn_CancelData);

            TextView textViewWant = dialog.findViewById(R.id.textView_WantTo);
            textViewPinCount = dialog.findViewById(R.id.textView_Count);

            // Local record filled in by the radio listeners and the submit handler; it starts with
            // the current buyerOrSeller, so a user who never touches the radios is saved with the
            // default "seller".
            final UserInfo userInfo = new UserInfo();
            userInfo.setUserBuyerOrSeller(buyerOrSeller);

            // Hidden, and the dialog is non-cancelable, so submit is the only way to close it.
            cancelData.setVisibility(View.INVISIBLE);

            Util.getUserCurrentLanguage();

            editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
            editTextPinNo = dialog.findViewById(R.id.editText_PinNo);

            radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each listener reacts only to being checked and then unchecks the other
                    // button, which keeps exactly one role selected.
                    if (isChecked) {
                        radioBuyer.setChecked(true);
                        radioSeller.setChecked(false);
                        buyerOrSeller = "buyer";
                        userInfo.setUserBuyerOrSeller(buyerOrSeller);
                    }
                }
            });
            radioSeller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radioSeller.setChecked(true);
                        radioBuyer.setChecked(false);
                        buyerOrSeller = "seller";
                        userInfo.setUserBuyerOrSeller(buyerOrSeller);
                    }
                }
            });

            submitData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isValidBuyerOrSeller returns true when a field is invalid, so this branch
                    // runs only for valid input; on invalid input the dialog stays open and shows
                    // the field errors.
                    if (!isValidBuyerOrSeller()) {
                        String cusMobileNo = editTextMobileNo.getText().toString();
                        String cusPinNo = editTextPinNo.getText().toString();

                        // The flag is true only when both the number and the pin are non-empty,
                        // which the validation above already guarantees at this point.
                        userInfo.setMobileNo((cusMobileNo.equals("") || cusPinNo.equals("")) ? false : true);
                        userInfo.setUserMobileNo(cusMobileNo);
                        userInfo.setUserPinNo(cusPinNo);
                        // The pin is stored twice, once as the pin and once as the post code.
                        userInfo.setUserPostCode(cusPinNo);
                        Gson gson = new Gson();
                        userInfoStr = gson.toJson(userInfo);

                        LogUtil.printLog("data", "userInfo saved");
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("userInfo", userInfoStr).apply();
                        editor.commit();

                        // The visibility flag is cleared right after dismiss so a later call can
                        // open the dialog again.
                        dialog.dismiss();
                        buyerSellerDialogVisible = false;

                        if (buyerOrSeller.equalsIgnoreCase("buyer")) {
                            isUserBuyer(cusMobileNo, cusPinNo);
                        }
                        // Only when online, the cached animal table is emptied before
                        // findCurrentLocation runs, so no previously stored rows remain when it
                        // proceeds.
                        if (Util.checkInternetConnection(getActivity())){
                            LocalDatabase.getInstance().deleteAnimalInfoTable();
                            findCurrentLocation();
                        }
                    }
                    // Runs on every tap, valid or not, so an invalid submit still puts the
                    // important-notes dialog over the open form.
                    showImportantNotesDialog(context);
                }
            });

            cancelData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyerSellerDialogVisible = false;
                    userInfoStr = "cancel";
                    LogUtil.printLog("data", "" + userInfoStr);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Called on every invocation, even when the dialog is already showing; it then reuses the
        // pin field and counter view set by that dialog.
        Util.pinChCount(context, editTextPinNo, textViewPinCount);
        return userInfoStr;
    }

    /**
     * Non-cancelable notice closed either by the yes button or by a tap on the ll_DialogDismiss
     * layout; it reads and writes no fragment state.
     */
    private void showImportantNotesDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_important_note);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button yesBtn = dialog.findViewById(R.id.buttonYes);
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);

        dialog.show();

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns nothing: it builds the Owner record and queues its upload, and the server's reply
     * arrives later through onEvent(GetBuyerResponseSearch).
     */
    private void isUserBuyer(String cusMobileNo, String cusPinNo) {
        Owner owner = new Owner();
        owner.setOwnerType(buyerOrSeller);
        owner.setOwnerCont(cusMobileNo);
        owner.setPassword(cusPinNo);
        try {
            CurrentLocation userLocation = Util.getUserLocation();
            // Coordinates are taken only when both strings are non-empty; otherwise curLat and
            // curLong keep their previous values. If parseDouble fails, for example on a lat of
            // "abc", both reset to 0.0 and the owner is sent with 0.0, 0.0.
            if (userLocation != null && !userLocation.getUserLang().equalsIgnoreCase("") &&
                    !userLocation.getUserLat().equalsIgnoreCase("")) {
                curLat = Double.parseDouble(userLocation.getUserLat());
                curLong = Double.parseDouble(userLocation.getUserLang());
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        owner.setOwnerLat(String.valueOf(curLat));
        owner.setOwnerLong(String.valueOf(curLong));
        // Null when no token has been stored under tokenIdKey.
        owner.setDeviceToken(Root.getInstance().getDefaultAppSharedPreferences().getString("tokenIdKey",
                null));

        boolean netStatus = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + netStatus);
        // When offline nothing is queued and no retry is scheduled here; the user only sees a
        // snackbar.
        if (!netStatus) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            progressDialog.setMessage(getString(R.string.please_wait));
            showProgressDialog();
            LogUtil.printLog("data", "Buyer info queued");
            Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(owner,
                    "search"));
        }
    }

    /**
     * Sticky delivery means a reply posted while the fragment was not registered still arrives
     * when it registers; removing the event afterwards stops the same reply from being handled
     * again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetBuyerResponseSearch event) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // Only a non-null response with status "success" (in any case) goes further; the progress
        // dialog has already been dismissed whatever the outcome.
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                showSuccessDialog(getString(R.string.buyer_msg));
            }
        }
    }

    /**
     * Opening this dialog reassigns the shared editTextMobileNo, so after it has been shown the
     * buyer/seller validator reads this dialog's field.
     */
    private void showDialogForgotPwd(UserInfo userInfo, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_pwd);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button submitData = dialog.findViewById(R.id.btn_SubmitData);
        Button cancelData = dialog.findViewById(R.id.btn_CancelData);

        Util.getUserCurrentLanguage();

        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);

        submitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidMobileNo()) {
                    String cusMobileNo = editTextMobileNo.getText().toString();
                    Owner owner = new Owner();
                    if (!cusMobileNo.equals("")) {
                        // The dialog closes before the connectivity check, so an offline user has
                        // to open it again to retry.
                        dialog.dismiss();
                        owner.setOwnerContact(cusMobileNo);
                        if (!Util.checkInternetConnection(getActivity())) {
                            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                        } else {
                            showProgressDialog();
                            // The result comes back through onEvent(GetForGotPwdResponse), which
                            // dismisses the progress dialog started here.
                            Root.getInstance().getJobManager().addJobInBackground(new SendForgotPwdJob(owner, "list"));
                        }
                    }
                }
            }
        });

        cancelData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared return value to the cancel sentinel, the same as the
                // buyer/seller cancel path does.
                userInfoStr = "cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*forgot password*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetForGotPwdResponse event) {
        // Same sticky-event handling as the buyer reply; on success it shows the password message
        // through showSuccessDialog.
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                String successForgotPassword = getString(R.string.success_msg_pwd);
                showSuccessDialog(successForgotPassword);
            }
        }
    }

    /**
     * Returns true when there is an error, not when the input is valid. Every check runs, so each
     * bad field gets its own error. The mobile number is only checked for being empty. An empty
     * pin gets error_post_no; otherwise the trimmed length must be exactly 6, so " 12345 " (5
     * after trimming) and "1234567" both get error_valid_post_no.
     */
    private boolean isValidBuyerOrSeller() {
        boolean error = false;

        // Mobile number validation
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            error = true;
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
        }

        // Pin code validation
        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            error = true;
            editTextPinNo.setError(getString(R.string.error_post_no));
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            error = true;
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
        }
        return error;
    }

    /**
     * Returns true on error, like isValidBuyerOrSeller; it only checks that the number is not
     * empty, with no length or format check.
     */
    private boolean isValidMobileNo() {
        boolean error = false;

        // Mobile number validation
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            error = true;
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
        }
        return error;
    }

    /**
     * Only logs the change; nothing is reloaded or retried from here.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        LogUtil.printLog("data", "isConnected = " + isConnected);
    }

    /**
     * Seeds local reference tables on a background thread, then shows the first-time popup and, if
     * requested through llSync, fetches the animal list.
     */
    @SuppressLint("StaticFieldLeak")
    private class BackgroundTask extends AsyncTask<Void, Void, String> {

        private final ProgressDialog dialog;

        public BackgroundTask(FragmentActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            // When offline no progress is shown, but the task still goes on to doInBackground.
            if (!Util.checkInternetConnection(getActivity())) {
                Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            } else {
                progressDialog.setMessage(getString(R.string.please_wait_app_conf));
                showProgressDialog();
            }
        }

        protected String doInBackground(Void... args) {
            try {
                int count = LocalDatabase.getInstance().getSubCategoryCount();
                int countryCount = LocalDatabase.getInstance().getCountryCount();
                int stateCount = LocalDatabase.getInstance().getStateCount();
                int likeUnlikeCount = LocalDatabase.getInstance().getLikeUnlikeStatusCount();

                LogUtil.printLog("data", "count---" + count);
                LogUtil.printLog("data", "count---" + countryCount);
                LogUtil.printLog("data", "count---" + stateCount);
                LogUtil.printLog("data", "count---" + likeUnlikeCount);

                // What happens depends on the current row count: 0 inserts the base categories,
                // exactly 18 runs addAgriCategorySubCategory, and any other count leaves the table
                // alone.
                if (count == 0) {
                    addCategorySubCategory();
                } else if (count == 18) {
                    addAgriCategorySubCategory();
                }

                if (countryCount == 0) {
                    readCountryJsonFile();
                }

                if (stateCount == 0) {
                    readStateJsonFile();
                }

                // If like/unlike rows already exist, the progress dialog is dismissed here;
                // otherwise getLikeUnlikeList is called and the dismiss waits for onPostExecute.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (likeUnlikeCount == 0) {
                            getLikeUnlikeList();
                        } else {
                            dismissProgressDialog();
                        }
                    }
                });


            } catch (Exception ignored) {
            }
            // Any exception is swallowed above, so onPostExecute always receives "post", and the
            // seeding steps after the failing one are skipped.
            return "post";
        }

        protected void onPostExecute(final String success) {
            dismissProgressDialog();
            showPopUpFirstTime();
            // Cleared before fetching, so each time the flag is set the server fetch runs once.
            if (llSync) {
                llSync = false;
                getAnimalListFromServer();
            }
        }
    }

    /**
     * Filters animalInfoList by the selected type (case-insensitive) and a maximum milk quantity.
     * Which branch runs depends on which spinner differs from its placeholder: type only, milk
     * only, or both. For example, type "Cow" with milk "10" takes the third branch, where an
     * animal with type "cow" and milk "8" is kept and one with milk "12" is dropped.
     */
    private class AsyncTaskForFilter extends AsyncTask<String, Void, List<Animal.AnimalInfo>> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected List<Animal.AnimalInfo> doInBackground(String... params) {
            LogUtil.printLog("data", animalType + "");
            if (!animalType.equalsIgnoreCase(getString(R.string.animal_type)) &&
                    milkQty.equalsIgnoreCase(getString(R.string.milk_day))) {

                animalFilterInfoList = new ArrayList<>();

                for (int i = 0; i < animalInfoList.size(); i++) {

                    Animal.AnimalInfo aInfo = animalInfoList.get(i);
                    LogUtil.printLog("data", aInfo.getAnimalType() + " == " + animalType);
                    if (aInfo.getAnimalType().equalsIgnoreCase(animalType)) {
                        LogUtil.printLog("data", aInfo.getAnimalType() + "");
                        animalFilterInfoList.add(aInfo);
                    }
                }
            }

            if (!milkQty.equalsIgnoreCase(getString(R.string.milk_day)) &&
                    animalType.equalsIgnoreCase(getString(R.string.animal_type))) {

                animalFilterInfoList = new ArrayList<>();

                for (int i = 0; i < animalInfoList.size(); i++) {

                    Animal.AnimalInfo aInfo = animalInfoList.get(i);

                    // pos is read from the field; the local milkQty declared next shadows the
                    // field only for the rest of the loop body. An animal whose quantity equals
                    // the limit is kept.
                    int pos = Integer.parseInt(milkQty);
                    int milkQty = Integer.parseInt(aInfo.getMilkQty());
                    if (milkQty <= pos) {
                        animalFilterInfoList.add(aInfo);
                    }
                }
            }
            if (!milkQty.equalsIgnoreCase(getString(R.string.milk_day)) &&
                    !animalType.equalsIgnoreCase(getString(R.string.animal_type))) {

                animalFilterInfoList = new ArrayList<>();

                for (int i = 0; i < animalInfoList.size(); i++) {
                    Animal.AnimalInfo aInfo = animalInfoList.get(i);
                    int pos = Integer.parseInt(milkQty);
                    int milkQty = Integer.parseInt(aInfo.getMilkQty());
                    if (milkQty <= pos && aInfo.getAnimalType().equalsIgnoreCase(animalType)) {
                        animalFilterInfoList.add(aInfo);
                    }
                }
            }
            // When both spinners hold their placeholders no branch runs, and the previous filter
            // result is returned unchanged.
            return animalFilterInfoList;
        }

        @Override
        protected void onPostExecute(List<Animal.AnimalInfo> aInfoList) {
            dismissProgressDialog();
            spinnerAnimalType.setAdapter(adapterAnimalType);
            spinnerMilkQty.setAdapter(adapterMilkQty);
            LogUtil.printLog("data", "filter list size " + (aInfoList == null ? 0 : aInfoList.size()));
            // A non-empty result replaces the list on screen (the "clear" mode of addAll); an
            // empty or null result leaves the current list as it is and only shows the no-match
            // snackbar.
            if (aInfoList != null && !aInfoList.isEmpty()) {
                animalListAdapter.addAll(aInfoList, "clear", adapterTodaysAnimList);
                animalListAdapter.notifyDataSetChanged();
            } else {
                String noMSG = getString(R.string.no_match);
                Util.showSnackBar(rootLayout, noMSG);
            }


        }
    }

    /**
     * Finds the coordinates off the main thread, turns them into an address, then fills the
     * country and state spinners on the main thread.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // The tracked location is used first, then GPSTrack's static location. If neither has
            // a fix, reading the null location throws and both coordinates become 0.0, which then
            // go to the address lookup.
            try {
                // tracked location first, GPS as fallback
                if (UserLocationTrack.mCurrentLocation != null) {
                    curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                    curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                } else {
                    GPSTrack gpsTrack = new GPSTrack(getActivity());
                    curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                    curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                }

            } catch (Exception e) {
                e.printStackTrace();
                curLat = 0.0;
                curLong = 0.0;
            }
            // The address string is only logged in onPostExecute; the spinners are filled from a
            // second lookup on the same coordinates.
            return Util.getLocationAddress(getActivity(), curLat, curLong);
        }

        @Override
        protected void onPostExecute(final String address) {
            try {
                LogUtil.printLog("data", "address= " + address);
                String locationNames = Util.getCountryAndStateName(getActivity(), curLat, curLong);

                // names come as "country-state"
                if (!locationNames.equals("") && locationNames != null) {
                    // Expects "country-state": "India-Kerala" gives cName "India" and sName
                    // "Kerala". A string with no "-" throws at index 1, the catch skips both
                    // spinner calls, and the progress dialog is still dismissed below.
                    String[] splitNames = locationNames.split("-");
                    String cName = splitNames[0];
                    String sName = splitNames[1];
                    // The localized country name is replaced with "India" before being passed on.
                    if (cName.equalsIgnoreCase("भारत")) {
                        cName = "India";
                    }
                    LogUtil.printLog("data", "on post " + cName + " " + sName);
                    showCountryListInSpinner(cName, sName);
                } else {
                    // An empty name string still fills the spinners, with empty country and state
                    // names.
                    showCountryListInSpinner("", "");
                }

            } catch (Exception ignored) {
            }
            // Outside the try, so the progress dialog is dismissed even when splitting or the
            // lookup fails.
            dismissProgressDialog();
        }
    }


}
