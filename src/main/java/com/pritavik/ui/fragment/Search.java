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
    private static GoogleApiClient mGoogleApiClient;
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
            Log.v(TAG, error.getMessage());
            // Only an error whose message is the literal text null reopens the share in web mode;
            // any other error is logged and dropped. linkContent must hold the content of the
            // failed share.
            if (error != null && error.getMessage().equals("null")) {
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
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().registerReceiver(mNetworkReceiver, new
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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
        // The local animal table is emptied every time the fragment is created, not only on first
        // launch.
        LocalDatabase.getInstance().deleteAnimalInfoTable();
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
            getActivity().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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


}
