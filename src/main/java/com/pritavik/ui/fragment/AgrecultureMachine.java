/*
 * Shows nearby listings fetched page by page from the server, cached in LocalDatabase and drawn
 * from that cache, with like, unlike, comment, share and call actions, plus first-run dialogs for
 * language, GPS, postal code and buyer or seller details. Requests go out as jobs on Root's job
 * manager. Replies come back as sticky EventBus events that the onEvent overloads handle on the
 * main thread, writing to the database and then reloading the adapter. Shared fields such as
 * onRefresh, gpsValue and the like and comment views carry state from a request to its reply.
 */
package com.pritavik.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.pritavik.job.CurrentLocationBasedAnimalListJob;
import com.pritavik.job.GetLastUpdateDataJob;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.job.SendAdvanceSearchInfoOnServer;
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.job.SendForgotPwdJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.job.SendUserLikeUnLikeOnServerJob;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Animal;
import com.pritavik.model.City;
import com.pritavik.model.Comment;
import com.pritavik.model.Country;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerTehsil;
import com.pritavik.model.OwnerVillage;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.model.SyncDataRequest;
import com.pritavik.model.SyncTime;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.Home;
import com.pritavik.ui.SearchAnimalActivity;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.MachineListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.SpinnerStateListAdapter;
import com.pritavik.ui.adapter.SpinnerSubCategoryAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.pritavik.utill.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.poovam.pinedittextfield.PinField;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the toolbar and action rows, as focus listener for the district,
 * tehsil and village fields, and as connectivity listener once onResume registers it with Root.
 * Progress handling (progressDialog, showProgressDialog, dismissProgressDialog) is inherited from
 * the superclass, and many flows below show the dialog before posting a job and expect an event
 * handler to dismiss it.
 */
public class AgrecultureMachine extends BaseFragment implements View.OnClickListener,View.OnFocusChangeListener,
        ConnectivityReceiver.ConnectivityReceiverListener{

    @BindView(R.id.ll_filter_machine)
    LinearLayout llFilterMachine;
    @BindView(R.id.ll_sell_machine)
    LinearLayout llSellMachine;
    @BindView(R.id.ll_AdvanceSearch)
    LinearLayout llAdvanceSearch;
    @BindView(R.id.ll_SyncMachineList)
    LinearLayout llSyncMachineList;
    @BindView(R.id.ll_Search)
    LinearLayout llSearch;
    @BindView(R.id.editText_ShowError)
    EditText editTextShowError;
    @BindView(R.id.ll_SearchToolbar)
    LinearLayout searchToolbar;
    @BindView(R.id.spinner_SubCategory)
    Spinner spinnerSubCategory;
    @BindView(R.id.machine_recycler)
    RecyclerView machineListRecycler;
    /**
     * Created in initAdapter; randerMachineList, showLastAnimalFirst and the filter task replace
     * its contents by passing "clear", so every render shows a whole list rather than appending.
     */
    private MachineListAdapter machineListAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.root_fragment_machine)
    FrameLayout rootFragment;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Holds the last list loaded from the database or received in a reply; AsyncTaskForFilter
     * filters from it and itemClickShare indexes into it with the adapter position it is given.
     */
    private List<Animal.AnimalInfo> animalInfoList;
    private List<String> imageList;
    /**
     * The system broadcast sent when location providers are switched on or off; onResume registers
     * gpsLocationReceiver for it and onPause removes it again.
     */
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Set after each insert of a received page to the row count in the database; it is only
     * logged.
     */
    int countgetAnimalInfoCount;
    /**
     * getDistrict, onFocusChange and the state spinner load district, tehsil and village
     * suggestions from the database only when this holds exactly "Madhya Pradesh" (ignoring case);
     * any other state gets empty suggestion lists.
     */
    String stateName = "Madhya Pradesh";
    String districtName = "";
    String tehsilName = "";
    String villageName = "";
    /**
     * The owner location ids start as "-1" until showLocationId splits them out of the LOCATION_ID
     * preference or onFocusChange records a picked tehsil or village; onFocusChange queries
     * tehsils by ownerDistrictId and villages by ownerTehsilId.
     */
    String ownerDistrictId = "-1";
    String ownerTehsilId = "-1";
    String ownerVillageId= "-1";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Handed to CommentListAdapter when a comment dialog opens; getCommentListLocalDB later gives
     * the adapter a fresh list from the database instead.
     */
    private List<Comment.CommentInfo> commentInfoList;
    /**
     * These views belong to the comment dialog opened most recently; the comment event handlers
     * write to them when a reply arrives, so they must have been set by openCommentDialog first.
     */
    LinearLayout dialog_rootlayout;
    private CommentListAdapter commentListAdapter;
    EditText ownerName;
    EditText contactNo;
    EditText comment;
    TextView textViewCount;
    /**
     * The animal whose comments are shown; the CommentListEvent handler deletes and replaces the
     * cached comments for this id, and getCommentListLocalDB reads them back by it.
     */
    String animalIdComment;
    /**
     * The comment whose contact number the user tapped; requestPermissionCall and dialNumber read
     * its number.
     */
    Comment.CommentInfo commentInfoObj;
    /**
     * Number dialled when a CALL_PHONE grant arrives in onRequestPermissionsResult; itemDialNumber
     * and requestPermissionCall set it before asking for the permission.
     */
    String dialNo;

    /**
     * The client built by the most recent initGoogleAPIClient call; onDestroy disconnects it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Parsed from the JSON that Util.getUserMobileNoAndPinNo returns; onActivityCreated,
     * openCommentDialog and userClickUnLike each overwrite it with a fresh parse, and it is null
     * when nothing is stored.
     */
    UserInfo userInfo;

    /**
     * Read only by getLikeUnlikeList, which skips showing the progress dialog while it is true.
     */
    boolean showProgress = false;
    /**
     * True while a swipe-to-refresh is running; reply handlers check it to decide whether to stop
     * the refresh spinner or dismiss the progress dialog instead.
     */
    boolean onRefresh = false;
    /**
     * Set when the sync row is tapped; requestPermission clears it and fetches the list once more
     * when location permission is already granted.
     */
    boolean llSync = false;
    /**
     * Field form of the GPS state, set by updateGPSStatus and gpsLocationReceiver;
     * onActivityCreated, onClick and initAdapter declare locals of the same name, so their checks
     * do not change this field.
     */
    boolean gpsValue;
    /**
     * Filter criteria for AsyncTaskForFilter; a value equal to the localized R.string.animal_type
     * or R.string.milk_day text means that criterion was not chosen.
     */
    String animalType = "";
    String milkQty = "";
    private List<Animal.AnimalInfo> animalFilterInfoList;
    SpinnerAnimalTypeAdapter adapterAnimalType;
    String spinnerType = "";

    LocationRequest mLocationRequest;
    PendingResult<LocationSettingsResult> result;
    /**
     * Request code passed to startResolutionForResult in showSettingDialog, so the result of the
     * system location dialog comes back to the host activity under this code.
     */
    final static int REQUEST_LOCATION = 199;
    /**
     * Code for the joint fine and coarse location request in requestPermission;
     * onRequestPermissionsResult starts BackgroundTask or checkBoth under it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    boolean checkPermission;
    private int checkedPermission = -1;
    String TAG = "data";
    /**
     * onRequestPermissionsResult dials dialNo when a grant arrives under this code.
     */
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    /**
     * Has the same value, 2, as PERMISSION_REQUEST_CODE_CALL; requestLocationPermission uses it
     * with the activity-level request, whose result goes to the host activity.
     */
    public static final int ACCESS_FINE_LOCATION_INTENT_ID_SEARCH = 2;

    /**
     * getDistrict, getTehsil and getVillage give these fields their suggestion adapters, each pick
     * loading the next level down; isNotValidOwnerDetail requires all three to be non-empty.
     */
    AutoCompleteTextView autoTehsil, autoDistrict, autoVillage;
    /**
     * Default shared preferences of the context, read in onActivityCreated; the flags and user
     * info below go through Root's default app preferences instead.
     */
    SharedPreferences prefsValue;
    /**
     * Preference key of the device token; onCreate logs whether one is stored, and the buyer
     * registration paths send its value (or null) as the owner's device token.
     */
    public static final String TokenId = "tokenIdKey";

    AppCompatEditText editTextPostNo;
    /**
     * The mobile and pin fields of whichever buyer or seller or forgot-password dialog was built
     * last; isValidBuyerOrSeller and isValidMobileNo read them.
     */
    EditText editTextMobileNo, editTextPinNo;
    SquarePinField postalCodePinField;
    EditText editTextVillage, editTextCity;

    /**
     * Ids of the animals last liked and unliked; the like and unlike reply handlers write updated
     * counts to the database under these ids.
     */
    String animalIdLike = "";
    String animalIdUnLike = "";

    /**
     * Views of the row most recently liked or unliked; the LikeUnlikeResponseEvent handler updates
     * whatever these point at when the reply arrives.
     */
    ImageView imageViewLike;
    ImageView imageViewUnLike;
    TextView textViewLike;
    TextView textViewUnLike;
    TextView textViewPostCount;
    TextView textViewPinCount;

    /**
     * Set from the animal type spinner using the same group ids as the seeded subcategories: cow
     * 1, buffalo 2, goat 3, horse 7, camel 8; subCategoryId comes from the subcategory spinner.
     */
    int categoryId = 0;
    int subCategoryId = 0;

    /**
     * Loaded per category by iniSubCategory; the subcategory spinner's position indexes into it,
     * so the list and adapter must stay in step.
     */
    ArrayList<SubCate> subCateList;
    /**
     * The country and state spinners used by showCountryListInSpinner,
     * setStateSpinnerAcordingCountry and showStateListInSpinner.
     */
    Spinner spinnerCountry;
    Spinner spinnerState;
    String countryNameStr = "";
    int countryId;
    int stateId;
    String stateNameStr = "";
    String selectedColorNameStr = "";
    /**
     * Latest coordinates, written by findCurrentLocation, getUserCurrentLocation,
     * saveUserLoctionInPref and the buyer paths; each resets both to 0.0 when its lookup throws.
     */
    private double curLat, curLong;
    String latLong;
    LatLng latiLong;
    /**
     * Number of cached rows used as the pagination offset; findCurrentLocation resets it from the
     * database before each request and the list reply adds the page size to it.
     */
    int listSize = 0;
    /**
     * Owner type sent to the server; starts as "seller" and is switched by the buyer and seller
     * radio buttons in the registration dialogs.
     */
    String buyerOrSeller = "seller";
    /**
     * Set to the saved user JSON on submit or to "cancel" on cancel; the dialog methods return it
     * straight after showing their dialog, so the returned value is the one from before the user
     * acts.
     */
    String userInfoStr = "cancel";
    /**
     * Stops showDialogBuyerOrSeller from stacking a second copy; submit with valid input and
     * cancel clear it.
     */
    boolean buyerSellerDialogVisible = false;
    /**
     * Last pin entered in the postal code dialog; it is saved only when it has six characters.
     */
    String postalCode = "";
    /**
     * Like and unlike row count read by getLikeUnlikeList; it is only logged.
     */
    int userLkUnkList;
    boolean gpsCancel = false;
    /**
     * Shared editor; every preference write reassigns it from Root's default preferences before
     * writing.
     */
    SharedPreferences.Editor editor;
    /**
     * Mobile number read by chooseLanguage and the language dialog's cancel path; if it stays
     * empty the buyer or seller dialog opens after a short delay.
     */
    String Mobilval2 = "";
    /**
     * Empty-message view of the open comment dialog; comment loads show it when there are no
     * comments and hide it otherwise.
     */
    LinearLayout emptyLayout;

    /**
     * Registering here lets sticky reply events posted while the fragment was stopped reach their
     * handlers as soon as it starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        Root.getInstance().getEventBus().register(this);
    }

    /**
     * Unregistering here means replies arriving while stopped are kept as sticky events and
     * handled on the next onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }

    /**
     * On API 21 and up a move transition is set for shared elements; the token check only logs
     * whether a device token has been saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }
        SharedPreferences sharedPreferences = Root.getInstance().getDefaultAppSharedPreferences();
        String id = sharedPreferences.getString(TokenId, null);
        Log.d("data", "token id set = " + (id != null));
    }

    /**
     * Inflates with the container's context, so container must not be null; after binding views it
     * starts the banner ad, creates the lists and makes sure the sync time row exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.agreculture_machine, container, false);
        ButterKnife.bind(this, rootView);

        // The initialization callback is empty and loadAd runs right after it without waiting for
        // initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        animalInfoList = new ArrayList<>();
        imageList = new ArrayList<>();
        commentInfoList = new ArrayList<>();
        // Seeding the sync time row here means syncAnimalList later always has a row to read,
        // starting with sync time "0".
        initSyncTimeTable();

        // Only a failed load does anything, and it only logs the error.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d("data", "This is why: " + adError);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }
        });
        return rootView;
    }

    /**
     * Sets up the screen in order: reads the saved user, wires the click rows, builds the Google
     * API client before any settings check needs it, and runs initAdapter, which fetches the list
     * once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String userInfoJson = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo = gson.fromJson(userInfoJson, UserInfo.class);

        prefsValue = PreferenceManager.getDefaultSharedPreferences(getContext());
        llSearch.setOnClickListener(this);

        llSellMachine.setOnClickListener(this);
        llAdvanceSearch.setOnClickListener(this);
        llSyncMachineList.setOnClickListener(this);
        searchToolbar.setOnClickListener(this);
        initGoogleAPIClient();
        initAdapter();
        // Reset here, but findCurrentLocation overwrites it with the database row count before
        // every request.
        listSize = 0;
        Log.d("data", "countIncreate" + listSize);

        // Offline only a snackbar is shown; online a second fetch is posted on top of the one
        // initAdapter already posted.
        if(!Util.checkInternetConnection(getActivity())){
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            Log.d("data", "show animal list");
        }else {
            findCurrentLocation();
        }
        // With location permission already granted this starts BackgroundTask, which seeds the
        // database and leads to the first-run dialogs.
        requestPermission();

        // Both branches clear the cached list and fetch page one again; with GPS off the spinner
        // is stopped at once and onRefresh cleared, so the reply dismisses the progress dialog
        // instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh = true;
                boolean gpsValue = Util.checkGpsOnOrOff(getActivity());
                Log.d("data", "gps value 1" + gpsValue);
                if(gpsValue == false) {
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                    syncMachineListFromServer();
                }
                if(gpsValue == true){
                    syncMachineListFromServer();
                }
            }
        });
        Log.d("data", "create" + listSize);

        // This local shadows the gpsValue field; it is used only to store the current location in
        // preferences when GPS is on.
        boolean gpsValue = Util.checkGpsOnOrOff(getActivity());
        if(gpsValue == true){
            saveUserLoctionInPref();
        }
    }

    /**
     * When a language is already stored in LANG, the language dialog is skipped and, 100 ms later,
     * the buyer or seller dialog opens if no mobile number is saved; when none is stored, the
     * language dialog opens instead.
     */
    private void chooseLanguage() {
        if (!Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "").equalsIgnoreCase("")) {
            String userInfoJson = Util.getUserMobileNoAndPinNo();
            Gson gson = new Gson();
            UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
            if (info != null) {
                Mobilval2 = info.getUserMobileNo();
            }
            // The Handler is built on the calling thread's looper, so this must run on the main
            // thread, as it does from the delayed callbacks in showPopUpFirstTime.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (Mobilval2.equals("")) {
                        showDialogBuyerOrSeller(getContext());
                    }
                }
            }, 100);
        } else {
            showLanguageChooseDialog();
        }
    }

    /**
     * Shows a non-cancelable dialog of three language choices; checking one saves the language
     * code, marks lANG_DIALOG_STATUS as "done" and restarts Home in that locale, while Cancel only
     * closes the dialog.
     */
    private void showLanguageChooseDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_for_choose_app_language);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView_Cancel = (TextView) dialog.findViewById(R.id.textView_Cancel);
        RadioButton radio_Hindi = (RadioButton) dialog.findViewById(R.id.radio_Hindi);
        RadioButton radio_English = (RadioButton) dialog.findViewById(R.id.radio_English);
        RadioButton radio_Marathi = (RadioButton) dialog.findViewById(R.id.radio_Marathi);

        textView_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After Cancel no language is stored, so the buyer or seller dialog follows after
                // 500 ms if no mobile number is saved.
                dialog.dismiss();
                String userInfoJson = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
                if (info != null) {
                    Mobilval2 = info.getUserMobileNo();
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (Mobilval2.equals("")) {
                            showDialogBuyerOrSeller(getContext());
                        }
                    }
                }, 500);
            }
        });
        // The radio buttons are preset before their listeners are attached, so this initial check
        // state saves nothing and restarts nothing.
        String currentLang = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "");
        Log.d("data", "lang " + currentLang);
        if (currentLang.equalsIgnoreCase("hi")) {
            radio_Hindi.setChecked(true);
        } else {
            radio_Hindi.setChecked(false);
        }
        if (currentLang.equalsIgnoreCase("en")) {
            radio_English.setChecked(true);
        } else {
            radio_English.setChecked(false);
        }
        if (currentLang.equalsIgnoreCase("mr")) {
            radio_Marathi.setChecked(true);
        } else {
            radio_Marathi.setChecked(false);
        }

        radio_Hindi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one button makes the handler uncheck the others, which fires their
                // listeners with false; returning here keeps only the newly checked choice doing
                // the save.
                if (!isChecked) {
                    return;
                }
                radio_English.setChecked(false);
                radio_Marathi.setChecked(false);
                // apply() and then commit() both write the same values; the restart that follows
                // relies on LANG being stored.
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("LANG", "hi").apply();
                editor.putString("lANG_DIALOG_STATUS", "done").apply();
                editor.commit();
                setLangRecreate("hi");
                dialog.dismiss();
            }
        });

        radio_Marathi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                radio_English.setChecked(false);
                radio_Hindi.setChecked(false);
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("LANG", "mr").apply();
                editor.putString("lANG_DIALOG_STATUS", "done").apply();
                editor.commit();
                setLangRecreate("mr");
                dialog.dismiss();
            }
        });

        radio_English.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                radio_Hindi.setChecked(false);
                radio_Marathi.setChecked(false);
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

    /**
     * Sets the new locale through Root.localeManager and starts Home again; this fragment's
     * activity is not finished here.
     */
    public void setLangRecreate(String lang) {
        Root.localeManager.setNewLocale(getContext(), lang);
        startActivity(new Intent(getContext(), Home.class));
    }

    /**
     * Seeds 23 subcategory rows in one insert: 18 animal rows in groups 1, 2, 3, 7 and 8, and 5
     * machine rows in group 9. The ids come from the setter calls, not from the variable names, so
     * for example subCate9 holds id 16. BackgroundTask calls this only when the table is empty.
     */
    private void addCategorySubCategory() {
        ArrayList<SubCate> subCateList = new ArrayList<>();
        SubCate subCate1 = new SubCate();
        subCate1.setSubCateId(1);
        subCate1.setGroupId(1);
        subCate1.setSubCateNameEn("Indigenous cow");
        subCate1.setSubCateNameHi("देसी गाय");
        subCate1.setSubCateImageName("desicow");
        subCate1.setStatus(0);
        subCateList.add(subCate1);

        SubCate subCate2 = new SubCate();
        subCate2.setSubCateId(2);
        subCate2.setGroupId(1);
        subCate2.setSubCateNameEn("Jersey cow");
        subCate2.setSubCateNameHi("जर्सी गाय");
        subCate2.setSubCateImageName("jersycow");
        subCate2.setStatus(0);
        subCateList.add(subCate2);

        SubCate subCate3 = new SubCate();
        subCate3.setSubCateId(3);
        subCate3.setGroupId(1);
        subCate3.setSubCateNameEn("Rajasthani cow");
        subCate3.setSubCateNameHi("राजस्थानी गाय");
        subCate3.setSubCateImageName("raj_cow");
        subCate3.setStatus(0);
        subCateList.add(subCate3);

        SubCate subCate4 = new SubCate();
        subCate4.setSubCateId(4);
        subCate4.setGroupId(1);
        subCate4.setSubCateNameEn("Dairy cow");
        subCate4.setSubCateNameHi("डेयरी गाय");
        subCate4.setSubCateImageName("dairycow");
        subCate4.setStatus(0);
        subCateList.add(subCate4);

        SubCate subCate5 = new SubCate();
        subCate5.setSubCateId(5);
        subCate5.setGroupId(1);
        subCate5.setSubCateNameEn("Sahiwal cow");
        subCate5.setSubCateNameHi("सहिवाल गाय");
        subCate5.setSubCateImageName("sahiwal_cow");
        subCate5.setStatus(0);
        subCateList.add(subCate5);

        SubCate subCate6 = new SubCate();
        subCate6.setSubCateId(6);
        subCate6.setGroupId(1);
        subCate6.setSubCateNameEn("Gir cow");
        subCate6.setSubCateNameHi("गीर गाय");
        subCate6.setSubCateImageName("gir");
        subCate6.setStatus(0);
        subCateList.add(subCate6);

        SubCate subCate11 = new SubCate();
        subCate11.setSubCateId(11);
        subCate11.setGroupId(1);
        subCate11.setSubCateNameEn("Ox");
        subCate11.setSubCateNameHi("बैल");
        subCate11.setSubCateImageName("ox");
        subCate11.setStatus(0);
        subCateList.add(subCate11);

        // Group 2 rows are the buffalo kinds, and all five share the same image name.
        SubCate subCate7 = new SubCate();
        subCate7.setSubCateId(7);
        subCate7.setGroupId(2);
        subCate7.setSubCateNameEn("Home Buffalo");
        subCate7.setSubCateNameHi("देसी भैंस");
        subCate7.setSubCateImageName("buffalomurah");
        subCate7.setStatus(0);
        subCateList.add(subCate7);

        SubCate subCate8 = new SubCate();
        subCate8.setSubCateId(8);
        subCate8.setGroupId(2);
        subCate8.setSubCateNameEn("Murrah Buffalo");
        subCate8.setSubCateNameHi("\u092e\u0941\u0930\u094d\u0930\u093e\u0939 \u092d\u0948\u0902\u0938");
        subCate8.setSubCateImageName("buffalomurah");
        subCate8.setStatus(0);
        subCateList.add(subCate8);

        SubCate subCate9 = new SubCate();
        subCate9.setSubCateId(16);
        subCate9.setGroupId(2);
        subCate9.setSubCateNameEn("Jaffrabadi Buffalo");
        subCate9.setSubCateNameHi("जाफराबादी भैंस");
        subCate9.setSubCateImageName("buffalomurah");
        subCate9.setStatus(0);
        subCateList.add(subCate9);

        SubCate subCateNagpuri = new SubCate();
        subCateNagpuri.setSubCateId(17);
        subCateNagpuri.setGroupId(2);
        subCateNagpuri.setSubCateNameEn("Nagpuri Buffalo");
        subCateNagpuri.setSubCateNameHi("नागपुरी भैंस");
        subCateNagpuri.setSubCateImageName("buffalomurah");
        subCateNagpuri.setStatus(0);
        subCateList.add(subCateNagpuri);

        SubCate subCate12 = new SubCate();
        subCate12.setSubCateId(12);
        subCate12.setGroupId(2);
        subCate12.setSubCateNameEn("Male Buffalo");
        subCate12.setSubCateNameHi("भैंसा");
        subCate12.setSubCateImageName("buffalomurah");
        subCate12.setStatus(0);
        subCateList.add(subCate12);

        // Group 3 rows are the goat kinds; the spinner maps the goat choice to category 3.
        SubCate subCate10 = new SubCate();
        subCate10.setSubCateId(9);
        subCate10.setGroupId(3);
        subCate10.setSubCateNameEn("Goat");
        subCate10.setSubCateNameHi("बकरी");
        subCate10.setSubCateImageName("goat");
        subCate10.setStatus(0);
        subCateList.add(subCate10);

        SubCate subCate13 = new SubCate();
        subCate13.setSubCateId(10);
        subCate13.setGroupId(3);
        subCate13.setSubCateNameEn("Jamunapari");
        subCate13.setSubCateNameHi("जमुनापारी");
        subCate13.setSubCateImageName("goat");
        subCate13.setStatus(0);
        subCateList.add(subCate13);

        SubCate subCate14 = new SubCate();
        subCate14.setSubCateId(13);
        subCate14.setGroupId(3);
        subCate14.setSubCateNameEn("Male Goat");
        subCate14.setSubCateNameHi("बकरा");
        subCate14.setSubCateImageName("goat");
        subCate14.setStatus(0);
        subCateList.add(subCate14);

        // Camels use group 8 and the horse uses group 7, the same values the animal type spinner
        // assigns to categoryId.
        SubCate subCate15 = new SubCate();
        subCate15.setSubCateId(18);
        subCate15.setGroupId(8);
        subCate15.setSubCateNameEn("Camel");
        subCate15.setSubCateNameHi("ऊंट");
        subCate15.setSubCateImageName("camel");
        subCate15.setStatus(0);
        subCateList.add(subCate15);

        SubCate subCate16 = new SubCate();
        subCate16.setSubCateId(14);
        subCate16.setGroupId(8);
        subCate16.setSubCateNameEn("Male Camel");
        subCate16.setSubCateNameHi("नर ऊंट");
        subCate16.setSubCateImageName("camel");
        subCate16.setStatus(0);
        subCateList.add(subCate16);

        SubCate subCate17 = new SubCate();
        subCate17.setSubCateId(15);
        subCate17.setGroupId(7);
        subCate17.setSubCateNameEn("Horse");
        subCate17.setSubCateNameHi("\u0918\u094b\u0921\u093c\u093e");
        subCate17.setSubCateImageName("horse");
        subCate17.setStatus(0);
        subCateList.add(subCate17);

        // These last five rows in group 9 are the same ones addAgriCategorySubCategory adds when
        // the table holds just the 18 animal rows.
        SubCate subCate18 = new SubCate();
        subCate18.setSubCateId(19);
        subCate18.setGroupId(9);
        subCate18.setSubCateNameEn("Tractor");
        subCate18.setSubCateNameHi("ट्रेक्टर");
        subCate18.setSubCateImageName("tractor");
        subCate18.setStatus(0);
        subCateList.add(subCate18);

        SubCate subCate19 = new SubCate();
        subCate19.setSubCateId(20);
        subCate19.setGroupId(9);
        subCate19.setSubCateNameEn("Trali");
        subCate19.setSubCateNameHi("ट्रॉली");
        subCate19.setSubCateImageName("trali");
        subCate19.setStatus(0);
        subCateList.add(subCate19);

        SubCate subCate20 = new SubCate();
        subCate20.setSubCateId(21);
        subCate20.setGroupId(9);
        subCate20.setSubCateNameEn("Harrow");
        subCate20.setSubCateNameHi("हैरो");
        subCate20.setSubCateImageName("harrow");
        subCate20.setStatus(0);
        subCateList.add(subCate20);

        SubCate subCate21 = new SubCate();
        subCate21.setSubCateId(22);
        subCate21.setGroupId(9);
        subCate21.setSubCateNameEn("Cultivator");
        subCate21.setSubCateNameHi("कल्टीवेटर");
        subCate21.setSubCateImageName("cultivator");
        subCate21.setStatus(0);
        subCateList.add(subCate21);

        SubCate subCate22 = new SubCate();
        subCate22.setSubCateId(23);
        subCate22.setGroupId(9);
        subCate22.setSubCateNameEn("Agri. Other");
        subCate22.setSubCateNameHi("दूसरे कृषि यंत्र");
        subCate22.setSubCateImageName("other_machine");
        subCate22.setStatus(0);
        subCateList.add(subCate22);

        // The whole list goes in as one insert, so the count check in BackgroundTask goes straight
        // from 0 to 23.
        LocalDatabase.getInstance().insertSubCategoryInfo(subCateList);
    }

    /**
     * connect() returns before the connection is made; showSettingDialog and showSettingDialogNew
     * later pass this client to the settings check.
     */
    private void initGoogleAPIClient() {
        // The location settings check needs a connected Google API client
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * The GPS_DIALOG_STATUS flag is stored right after checkGPSPermissions starts, before the user
     * answers any permission or settings prompt.
     */
    public boolean firstFunction(String val) {
        // returns true for "1"; asks for GPS only the first time
        if (val == "1") {
            String langDialogStatus = Root.getInstance().getDefaultAppSharedPreferences().getString("GPS_DIALOG_STATUS", "");
            if (!langDialogStatus.equals("done")) {
                checkGPSPermissions();
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("GPS_DIALOG_STATUS", "done").apply();
                editor.commit();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Yes opens system location settings and at once shows the buyer or seller dialog over this
     * screen; No Thanks opens the postal code dialog and closes the alert.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        showDialogBuyerOrSeller(getContext());
                    }
                })
                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        showDialogPostalCode(getContext());
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On API 23 and up without fine location, permission is requested and TIME_LANG_STATUS is set
     * to "noper", which showPopUpFirstTime reads to go straight to the language dialog; otherwise
     * the location settings check runs.
     */
    private void checkGPSPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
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
     * Both branches make the same request through the activity, so the result is delivered to the
     * host activity under ACCESS_FINE_LOCATION_INTENT_ID_SEARCH.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID_SEARCH);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID_SEARCH);
        }
    }

    /**
     * Asks Play services whether a high-accuracy, one-second location request can be met; on
     * SUCCESS it calls updateGPSStatus, which stores the location and fetches the list, and on
     * RESOLUTION_REQUIRED it shows the system dialog for turning location on.
     */
    private void showSettingDialog() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        updateGPSStatus("GPS ON");
                        Log.d("data", " location " + result);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        break;
                }
            }
        });
    }

    /**
     * Runs the same settings check as showSettingDialog but never shows the system resolution
     * dialog; only an already satisfied setting acts, flipping gpsValue through updateGPSStatus
     * before showPopUpFirstTime checks it 500 ms later.
     */
    private void showSettingDialogNew() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        updateGPSStatus("GPS ON");
                        Log.d("data", " location " + result);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, no dialog is shown here.

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        break;
                }
            }
        });
    }

    /**
     * Acts only on "GPS ON" or "true", ignoring case; any other status, such as "GPS OFF", leaves
     * gpsValue unchanged, so turning it off is left to the caller.
     */
    private void updateGPSStatus(String status) {
        Log.d("data", "gps = " + status);
        if (status.equalsIgnoreCase("GPS ON") || status.equalsIgnoreCase("true")) {
            gpsValue = true;
            saveUserLoctionInPref();
            findCurrentLocation();
        }
    }

    /**
     * A latitude string of "0" means no fix and nothing is saved; otherwise both strings are
     * parsed, and the location is saved only when neither value is 0.0, so lat "22.7" with long
     * "0.0" is parsed but not stored.
     */
    public void saveUserLoctionInPref() {
        CurrentLocation currentLocation = Util.getUserCurrentLocation(getActivity());
        if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
            curLat = Double.parseDouble(currentLocation.getUserLat());
            curLong = Double.parseDouble(currentLocation.getUserLang());
            Log.d("data", "userLoc " + curLat + " " + curLong);
            if (curLat != 0.0 && curLong != 0.0) {
                Util.saveUserLocation(currentLocation);
            }
        }
    }

    /**
     * Offline it renders the cached list; online it builds a LikeUnLike request holding the saved
     * user JSON and shows the progress dialog, which BackgroundTask.onPostExecute dismisses when
     * this runs from its posted runnable.
     */
    private void getLikeUnlikeList(){
        userLkUnkList = LocalDatabase.getInstance().getLikeUnlikeList();
        Log.d("data", ""+userLkUnkList);

        if (!Util.checkInternetConnection(getActivity())) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            Log.d("data", "show animal list");
            randerMachineList();
        }else{
            String imeiNo = Util.getImeiNo(getActivity());
            LikeUnLike likeUnLike = new LikeUnLike();
            String userInfoJson = Util.getUserMobileNoAndPinNo();
            likeUnLike.setOwnerCont(userInfoJson);
            if (!showProgress) {
                showProgressDialog();
            }
        }
    }

    /**
     * Fetches the next page for the saved location. The offset is the number of cached rows, the
     * coordinates come from Util.getUserLocation, and the postal code from the saved user. Offline
     * it redraws the cache instead; online it posts CurrentLocationBasedAnimalListJob, whose reply
     * reaches the CurrentLocationBasedAnimalEvent handler.
     */
    private void findCurrentLocation() {
        listSize = LocalDatabase.getInstance().getAnimalInfoCount();
        Log.d("data", "countIncreate" + listSize);
        try {
            CurrentLocation currentLocation = Util.getUserLocation();
            // When the saved location is null or has an empty coordinate, curLat and curLong keep
            // their previous values, which start at 0.0.
            if (currentLocation != null) {
                if (!currentLocation.getUserLang().equalsIgnoreCase("") && !currentLocation.getUserLat().equalsIgnoreCase("")) {
                    curLat = Double.parseDouble(currentLocation.getUserLat());
                    curLong = Double.parseDouble(currentLocation.getUserLang());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        Log.d("data", curLat + " " + curLong);
        // String.valueOf gives, for example, "23.25" and "77.41", or "0.0" when no location was
        // ever read.
        String userLat = String.valueOf(curLat);
        String userLong = String.valueOf(curLong);
        CurrentLocation location = new CurrentLocation();
        String postalCode = "";
        String userInfoJson = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
        if (info != null) {
            if (info.getUserPostCode() != null) {
                postalCode = info.getUserPostCode();
            }
        }
        location.setUserLat(userLat);
        location.setUserLang(userLong);
        // With 15 rows cached the request carries pagination id "15"; after
        // syncMachineListFromServer clears the table it carries "0".
        location.setPaginationId("" + listSize);
        location.setPostalCode(postalCode);
        boolean internetValue = Util.checkInternetConnection(getActivity());
        Log.e("data", "request " + new Gson().toJson(location));
        // Offline the refresh spinner is stopped and the cached rows are shown, so the list is
        // never left empty while anything is stored.
        if (!internetValue) {
            refreshLayout.setRefreshing(false);
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            randerMachineList();
        } else {
            Root.getInstance().getJobManager().addJobInBackground(new CurrentLocationBasedAnimalListJob(location));
        }
    }

    /**
     * Returns true only when the system settings package exports its SettingsAppWidgetProvider
     * receiver; a missing settings package returns false.
     */
    private boolean canToggleGPS() {
        PackageManager pacman = getActivity().getPackageManager();
        PackageInfo pacInfo = null;
        try {
            pacInfo = pacman.getPackageInfo("com.android.settings", PackageManager.GET_RECEIVERS);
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
        return false;
    }

    /**
     * Sell adds MachineSellActivity into this fragment's container with a back-stack entry, so
     * Back removes it; the three search views open SearchAnimalActivity with a fade.
     */
    @Override
    public void onClick(View v) {
        if (v == llSellMachine) {
            // The cast assumes the tapped view's context is the hosting AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) v.getContext();
            MachineSellActivity myFragment = new MachineSellActivity();
            activity.getSupportFragmentManager().beginTransaction().add(R.id.root_fragment_machine, myFragment, "machine_sell").addToBackStack(null).commit();

        }
        if (v == searchToolbar || v == llSearch || v == llAdvanceSearch) {
            Log.d("data", "click");
            startActivity(new Intent(getContext(), SearchAnimalActivity.class));
            getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }

        // Both GPS branches run the same full resync: the cache is cleared and page one fetched
        // again.
        if (v == llSyncMachineList) {
            Log.d("data", "click");
            llSync = true;

            boolean gpsValue = Util.checkGpsOnOrOff(getActivity());
            Log.d("data", "gps value 2" + gpsValue);
            if(gpsValue == false) {
                syncMachineListFromServer();
            }
            if(gpsValue == true){
                syncMachineListFromServer();
            }
        }
    }

    /**
     * Both SDK branches do the same two steps; clearing the table first makes findCurrentLocation
     * count 0 rows, so the request asks for the first page. Any exception is only printed.
     */
    private  void syncMachineListFromServer(){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LocalDatabase.getInstance().deleteAnimalInfoTable();
                findCurrentLocation();
            }else {
                LocalDatabase.getInstance().deleteAnimalInfoTable();
                findCurrentLocation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the entry is invalid: empty, or trimmed length other than 4, each case
     * setting its own error text on the field.
     */
    private boolean isValidPostalCode() {
        boolean cancel =   false;
        if (TextUtils.isEmpty(editTextPostNo.getText().toString())) {
            cancel = true;
            editTextPostNo.setError(getString(R.string.six_digit_postalcode));
        }else if(editTextPostNo.getText().toString().trim().length() != 4){
            cancel = true;
            editTextPostNo.setError(getString(R.string.error_valid_post_no));
        }
        return cancel;
    }

    /**
     * With gpsValue false and no saved post code, shows a six-cell pin dialog; with GPS on, or a
     * post code already saved, it only opens the buyer or seller dialog when no mobile number is
     * stored. The returned userInfoStr is its value before the user acts.
     */
    public String showDialogPostalCode(Context context) {
        String userInfoJson = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
        if(gpsValue == false) {
            String savedPostCode = "";
            if (info != null) {
                if (!info.getUserPostCode().equals("")) {
                    savedPostCode = info.getUserPostCode();
                }
            }
            if (savedPostCode.equals("")) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.postal_code_dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                TextView textViewWantTo = (TextView) dialog.findViewById(R.id.textView_WantTo);
                postalCodePinField = (SquarePinField) dialog.findViewById(R.id.squareField);
                String langVal = Util.getUserCurrentLanguage();
                // This local UserInfo shadows the field and carries only the post code, so the
                // JSON it saves under "userInfo" replaces whatever was stored there.
                UserInfo userInfo = new UserInfo();
                postalCodePinField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
                    @Override
                    public boolean onTextComplete(String pinCode) {
                        // The completion callback can fire with fewer than six characters, so
                        // saving and the follow-up steps happen only for exactly six.
                        postalCode = pinCode;
                        if (postalCode.length() == 6) {
                            userInfo.setUserPostCode(postalCode);
                            Gson gson = new Gson();
                            userInfoStr = gson.toJson(userInfo);
                            Log.d("data", "" + userInfoStr);
                            editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                            editor.putString("userInfo", userInfoStr).apply();
                            editor.commit();
                            dialog.dismiss();

                            // The preferences are read back right after saving; postalCodeNew
                            // receives the mobile number, and an empty one opens the buyer or
                            // seller dialog.
                            String userInfoJson = Util.getUserMobileNoAndPinNo();
                            Gson gson1 = new Gson();
                            UserInfo info = gson1.fromJson(userInfoJson, UserInfo.class);
                            String postalCodeNew = "";
                            if (info != null) {
                                if (info.getUserPostCode() != null) {
                                    postalCodeNew = info.getUserMobileNo();
                                }
                            }
                            if (postalCodeNew.equals("")) {
                                showDialogBuyerOrSeller(getContext());
                            }
                            // After a valid pin the list is fetched again when online, so the new
                            // post code goes into the request.
                            if (Util.checkInternetConnection(getActivity())) {
                                findCurrentLocation();
                            }
                        }
                        return true;
                    }
                });
                dialog.show();
            }
        }else{
            String mobileNo = "";
            if (info != null) {
                if (!info.getUserMobileNo().equals("")) {
                    mobileNo = info.getUserMobileNo();
                }
            }
            if (mobileNo.equals("")) {
                showDialogBuyerOrSeller(getContext());
            }
        }
        return userInfoStr;
    }

    /**
     * Asks the server for changes since the stored sync time, using live coordinates and the saved
     * postal code; the reply reaches the LastUpdatedCurrentLocationBasedAnimalEvent handler, which
     * updates or inserts each returned row.
     */
    private void syncAnimalList() {
        String userInfoJson = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
        CurrentLocation currentLocation = getUserCurrentLocation();
        String syncTime = LocalDatabase.getInstance().getSyncTime();
        SyncDataRequest syncDataRequest = new SyncDataRequest();
        syncDataRequest.setOwnerLat(Double.parseDouble(currentLocation.getUserLat()));
        syncDataRequest.setOwnerLong(Double.parseDouble(currentLocation.getUserLang()));
        syncDataRequest.setSyncTime(syncTime);

        // When a user is stored but has no post code, no postal code is set at all; only a missing
        // user sets it to "".
        if (info != null) {
            if (info.getUserPostCode() != null) {
                syncDataRequest.setPostalCode(info.getUserPostCode());
            }
        } else {
            syncDataRequest.setPostalCode("");
        }
        Log.e("data", "request sync " + new Gson().toJson(syncDataRequest));
        if (!Util.checkInternetConnection(getActivity())) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            if (onRefresh == true) {
                refreshLayout.setRefreshing(false);
                onRefresh = false;
            }
        } else {
            // During a swipe refresh the spinner already shows progress, so the dialog is shown
            // only for other syncs.
            if (!onRefresh) {
                progressDialog.setMessage(getString(R.string.please_wait));
                showProgressDialog();
            }
            Root.getInstance().getJobManager().addJobInBackground(new GetLastUpdateDataJob(syncDataRequest));
        }
    }

    /**
     * Prefers the fix held by UserLocationTrack, else builds a GPSTrack and reads its static
     * GPSCurrentLocation; any exception, including a missing fix, gives "0.0" for both
     * coordinates.
     */
    private CurrentLocation getUserCurrentLocation() {
        try {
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
        String userLat = String.valueOf(curLat);
        String userLong = String.valueOf(curLong);
        CurrentLocation location = new CurrentLocation();
        location.setUserLat(userLat);
        location.setUserLang(userLong);
        return location;
    }

    /**
     * Fills the country spinner from the database and preselects the entry whose name matches
     * country, ignoring case; the selection listener then loads that country's states and passes
     * stateNameStr for preselection.
     */
    private void showCountryListInSpinner(final String country, String stateNameStr) {
        final ArrayList<Country> countryList = LocalDatabase.getInstance().getCountry();
        CountryListAdapter adapterCountryList = new CountryListAdapter(getActivity(), R.layout.spinner_row_state, R.id
                .textView_State, countryList, country, spinnerCountry);
        spinnerCountry.setAdapter(adapterCountryList);
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countryNameStr = countryList.get(position).getCountryName();
                Log.d("data", " selected country " + countryNameStr);
                countryId = countryList.get(position).getId();

                final ArrayList<State> stateList = LocalDatabase.getInstance().getState(countryId);
                Log.d("data", " state list size  = " + stateList.size());
                // An empty state list leaves the state spinner as it was.
                if (!stateList.isEmpty()) {
                    setStateSpinnerAcordingCountry(stateList, stateNameStr);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is attached before this loop, so selecting a match fires it and fills the
        // states; if several names match, the last one wins.
        for (int i = 0; i < countryList.size(); i++) {
            if (country.equalsIgnoreCase(countryList.get(i).getCountryName())) {
                spinnerCountry.setSelection(i);
            }
        }
    }

    /**
     * Works like the country spinner one level down: selecting a state stores its name and id, and
     * the loop preselects the entry matching stateName.
     */
    private void setStateSpinnerAcordingCountry(final ArrayList<State> stateList, String stateName) {
        StateListAdapter adapterState = new StateListAdapter(getActivity(), R.layout.spinner_row_state, R.id
                .textView_State, stateList, stateName, spinnerState);
        spinnerState.setAdapter(adapterState);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                stateNameStr = stateList.get(position).getStateName();
                Log.d("data", " selected state " + stateNameStr);
                stateId = stateList.get(position).getStateId();
                Log.d("data", " state info " + stateNameStr + " " + stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        for (int i = 0; i < stateList.size(); i++) {
            if (stateName.equalsIgnoreCase(stateList.get(i).getStateName())) {
                spinnerState.setSelection(i);
            }
        }
    }

    /**
     * LOCATION_ID must hold three parts joined by "_", for example "12_34_56" gives district 12,
     * tehsil 34 and village 56; fewer parts make the index reads throw.
     */
    private void showLocationId() {
        String locationId = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION_ID", "");
        Log.d("data", "location" + locationId);
        String[] locId = locationId.split("_");
        ownerDistrictId = locId[0];
        ownerTehsilId = locId[1];
        ownerVillageId = locId[2];
    }

    /**
     * The selection listener takes the name from the chosen ItemDataState and reloads district
     * suggestions; for Madhya Pradesh it also enables the tehsil and village fields.
     */
    private void showStateListInSpinner() {
        final ArrayList<ItemDataState> stateList = Util.getStateList();
        SpinnerStateListAdapter adapterStateList = new SpinnerStateListAdapter(getActivity(), R.layout.spinner_row_state, R
                .id.textView_State, stateList);
        spinnerState.setAdapter(adapterStateList);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stateName = spinnerState.getSelectedItem().toString();
                ItemDataState dataState = stateList.get(position);
                stateName = dataState.getText();
                Log.d("data", "" + stateName);
                if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
                    getDistrict();
                    autoTehsil.setEnabled(true);
                    autoVillage.setEnabled(true);
                } else {
                    getDistrict();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting index 2 fires the listener once the spinner lays out, so suggestions for the
        // third state in Util.getStateList load without user input.
        spinnerState.setSelection(2);
    }

    /**
     * For Madhya Pradesh it fills district suggestions from the database and picking one loads its
     * tehsils; for any other state all three fields get empty adapters, leaving free text only.
     */
    private void getDistrict() {
        Log.d("setting", "getDistrict() call");
        if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
            final List<Owner> list = LocalDatabase.getInstance().getAllDistrictName();
            ArrayAdapter<Owner> madhyaPradeshStringArrayAdapter = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1,
                    list);
            autoDistrict.setAdapter(madhyaPradeshStringArrayAdapter);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Util.hideKeyBoard(getActivity());
                    Owner owner = (Owner) parent.getItemAtPosition(position);
                    Log.d("setting", "" + owner.getOwnerDistrictId());
                    districtName = owner.getOwnerDistrict();
                    getTehsil(owner);
                }
            });
        } else {
            List<Owner> list = new ArrayList<>();
            list.clear();
            ArrayAdapter<Owner> adapterTehsil = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1,
                    list);
            autoDistrict.setAdapter(adapterTehsil);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Util.hideKeyBoard(getActivity());
                }
            });


            List<OwnerTehsil> tehsilList = new ArrayList<>();
            Log.d("setting", "" + tehsilList.size());
            ArrayAdapter<OwnerTehsil> adapterVillage = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1,
                    tehsilList);
            autoTehsil.setAdapter(adapterVillage);
            autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            List<OwnerVillage> villageList = new ArrayList<>();
            Log.d("setting", "village" + villageList.size());
            ArrayAdapter<OwnerVillage> adapterVillage2 = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1,
                    villageList);
            autoVillage.setAdapter(adapterVillage2);
            autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }

    /**
     * Loads the tehsils of the picked district; picking a tehsil records its name and loads that
     * tehsil's villages through getVillage.
     */
    private void getTehsil(Owner owner) {
        if (!autoDistrict.equals("")) {
            autoTehsil.setEnabled(true);
        }
        List<OwnerTehsil> list = LocalDatabase.getInstance().getAllTehsil(owner.getOwnerDistrictId());
        Log.d("setting", "" + list.size());
        ArrayAdapter<OwnerTehsil> adapterVillage = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1,
                list);
        autoTehsil.setAdapter(adapterVillage);
        autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OwnerTehsil tehsil = (OwnerTehsil) parent.getItemAtPosition(position);
                Log.d("setting", "" + tehsil.getOwnerTehsilId());
                tehsilName = tehsil.getOwnerTehsil();
                getVillage(tehsil);
            }
        });
    }

    /**
     * Last level of the chain: village suggestions for the picked tehsil, and a pick only records
     * the village name.
     */
    private void getVillage(OwnerTehsil tehsil) {
        if (!autoTehsil.equals("")) {
            autoVillage.setEnabled(true);
        }
        List<OwnerVillage> list = LocalDatabase.getInstance().getAllVillage(tehsil.getOwnerTehsilId());
        Log.d("setting", "village" + list.size());
        ArrayAdapter<OwnerVillage> adapterVillage = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1,
                list);
        autoVillage.setAdapter(adapterVillage);
        autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OwnerVillage village = (OwnerVillage) parent.getItemAtPosition(position);
                Log.d("setting", "" + village.getOwnerVillageId());
                villageName = village.getOwnerVillage();
            }
        });
    }

    /**
     * LOCATION holds state, district, tehsil and village joined by "_", such as "S_D_T_V"; the
     * state spinner is moved to the matching state and the other three parts fill the text fields,
     * so fewer than four parts make the index reads throw.
     */
    private void showLocation() {
        String fetUserConfig = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION", "");
        Log.d("data", "location" + fetUserConfig);
        if (!fetUserConfig.equalsIgnoreCase("") || fetUserConfig != null) {
            Log.d("setting", "location" + fetUserConfig);
            String[] fetLoc = fetUserConfig.split("_");
            for (int i = 0; i < Util.getStateList().size(); i++) {

                String stateNAme = fetLoc[0];
                if (!stateNAme.equalsIgnoreCase("")) {
                    ItemDataState dataState = Util.getStateList().get(i);
                    if (dataState.getText().equalsIgnoreCase(stateNAme)) {
                        Log.d("setting", "match = " + i + " " + dataState.getText() + " == " + stateNAme);
                        spinnerState.setSelection(i);
                        break;
                    }
                }
            }

            String districtName = fetLoc[1];
            String tehsilName = fetLoc[2];
            String villageName = fetLoc[3];

            Log.d("data", " " + districtName + " " + tehsilName + " " + villageName);
            autoDistrict.setText(districtName);
            autoTehsil.setText(tehsilName);
            autoVillage.setText(villageName);
            // Puts the cursor at the end of the restored district text.
            autoDistrict.setSelection(districtName.length());
        }
    }

    private boolean isValidAdvanceSearch() {
        boolean cancel = false;

        Log.d("data", "advance call");
        return cancel;
    }

    /**
     * Shows progress and posts the advance search job; its reply is handled outside the handlers
     * below.
     */
    private void getAdvanceSearchData(AdvanceSearch advanceSearch) {
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendAdvanceSearchInfoOnServer(advanceSearch));
    }

    /**
     * The first item is the placeholder, which matches no branch, so choosing it keeps the
     * previous categoryId (0 at first). Categories are matched by comparing the shown text with
     * the localized strings, so the labels and the resources must agree.
     */
    private void setItemInAnimalTypeSpinnerAdvanceSearch(final Spinner spinner) {
        final ArrayList<ItemDataAnimalType> list = new ArrayList<>();
        list.add(new ItemDataAnimalType(getString(R.string.animal_type), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.cow), R.mipmap.dairycow));
        list.add(new ItemDataAnimalType(getString(R.string.baffalo), R.mipmap.buffalomurah));
        list.add(new ItemDataAnimalType(getString(R.string.goat), R.mipmap.goat));
        list.add(new ItemDataAnimalType(getString(R.string.camel), R.mipmap.camel));
        list.add(new ItemDataAnimalType(getString(R.string.horse), R.drawable.horse));
        adapterAnimalType = new SpinnerAnimalTypeAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id
                .textView_AnimalType, list);
        spinner.setAdapter(adapterAnimalType);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerType = "animalType";
                ItemDataAnimalType dataAnimalType = list.get(position);
                Log.d("data", "match " + dataAnimalType.getText() + " == " + getResources().getString(R.string.cow));
                if (dataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.cow))) {
                    categoryId = 1;
                } else if (dataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.baffalo))) {
                    categoryId = 2;
                } else if (dataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.goat))) {
                    categoryId = 3;
                } else if (dataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.camel))) {
                    categoryId = 8;
                } else if (dataAnimalType.getText().equalsIgnoreCase(getResources().getString(R.string.horse))) {
                    categoryId = 7;
                }
                Log.d("data", "category id == " + categoryId);
                editTextShowError.setError(null);
                // Each selection reloads the subcategory spinner for the chosen category.
                iniSubCategory(categoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns "" when no language has been chosen; chooseLanguage reads the same LANG key to
     * decide whether to show the language dialog.
     */
    public String getUserCurrentLanguage() {
        SharedPreferences preferences = Root.getInstance().getDefaultAppSharedPreferences();
        String lang = preferences.getString("LANG", "");
        Log.d("data", "lang " + lang);
        return lang;
    }

    /**
     * Checks all three fields without stopping at the first failure, so every empty field gets its
     * error and filled ones have theirs cleared; returns true when any is empty.
     */
    private boolean isNotValidOwnerDetail() {
        boolean cancel = false;
        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            cancel = true;
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
        } else {
            autoDistrict.setError(null);
        }
        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            cancel = true;
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
        } else {
            autoTehsil.setError(null);
        }
        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            cancel = true;
            autoVillage.setError(getString(R.string.error_owner_village));
        } else {
            autoVillage.setError(null);
        }
        return cancel;
    }

    /**
     * isValid returns true when neither criterion is chosen, so the filter runs only when at least
     * one of animal type or milk quantity is set.
     */
    private void filterAnimalList() {
        if (!isValid()) {
            new AsyncTaskForFilter().execute();
        }
    }

    /**
     * Returns true, meaning nothing to filter by, only when both values equal their placeholder
     * strings, and marks the hidden error field in that case.
     */
    private boolean isValid() {
        boolean cancel = false;
        if (milkQty.equalsIgnoreCase(getString(R.string.milk_day)) && animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
            cancel = true;
            editTextShowError.setError(getString(R.string.select_any_one));
        } else {
            editTextShowError.setError(null);
        }
        return cancel;
    }

    /**
     * Reloads the subcategory spinner for one category; the selection listener reads ids from
     * subCateList by position, so both are replaced together.
     */
    private void iniSubCategory(int categoryId) {
        subCateList = new ArrayList<>();
        subCateList = LocalDatabase.getInstance().getSubCategory(categoryId);
        Log.d("data", "sub category list size = " + subCateList.size());
        SpinnerSubCategoryAdapter adapterAnimalType = new SpinnerSubCategoryAdapter(getActivity(), R.layout.spinner_row_animal_type, R.id
                .textView_AnimalType, subCateList);
        spinnerSubCategory.setAdapter(adapterAnimalType);
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subCategoryId = subCateList.get(position).getSubCateId();
                Log.d("data", " sub id " + subCategoryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sets up the recycler, a load-more listener that fetches the next page, and the row
     * callbacks, then posts the first fetch; both GPS branches at the end fetch, and with GPS off
     * the refresh state is also cleared.
     */
    private void initAdapter() {
        machineListAdapter = new MachineListAdapter(getContext(), "fragment");
        machineListRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        machineListRecycler.setItemAnimator(new DefaultItemAnimator());
        machineListRecycler.setAdapter(machineListAdapter);
        machineListAdapter.setLoadMoreListener(new MachineListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                boolean internetValue = Util.checkInternetConnection(getActivity());
                Log.d("data", "connection = " + internetValue);
                if (internetValue == true) {
                    Log.d("data", "gps value 3 = " + gpsValue);
                    // With GPS off, a missing saved location triggers a fetch and then throws on
                    // the null read, which the empty catch swallows.
                    if (gpsValue == false) {
                        refreshLayout.setRefreshing(false);
                        onRefresh = false;
                        try {
                            CurrentLocation currentLocation = Util.getUserLocation();
                            if(currentLocation == null){
                                findCurrentLocation();
                            }
                            String lang = currentLocation.getUserLang();
                            String lat = currentLocation.getUserLat();
                            if(!lang.equalsIgnoreCase("")){
                                lat.equalsIgnoreCase("0");
                            }
                        }catch (Exception e){

                        }
                    }
                    // A fetch runs when a saved location exists or GPS is on; offline, only the
                    // snackbar in the else branch is shown.
                    if (Util.getUserLocation() != null || gpsValue == true) {
                        findCurrentLocation();
                    }
                } else {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                }
            }
        });


        machineListAdapter.setListener(new MachineListAdapter.AddAnimalListListener() {
            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo, ImageView imageView) {
                // The shared imageList is cleared and refilled in the order front, back, left,
                // right before being attached to the tapped item and sent to AnimalDetail.
                imageList.clear();
                imageList.add(animalInfo.getFrontImage());
                imageList.add(animalInfo.getBackImage());
                imageList.add(animalInfo.getLeftImage());
                imageList.add(animalInfo.getRightImage());

                animalInfo.setImageList(imageList);

                Intent intent = new Intent(getActivity(), AnimalDetail.class);
                AnimalDetail animalDetail = new AnimalDetail();
                Bundle bundle = new Bundle();
                bundle.putSerializable(AnimalDetail.ANIMAL_DETAIL, animalInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }

            // The comment dialog opens only when a mobile number is saved; without one the tap
            // does nothing.
            @Override
            public void itemClick(int position, View view, List<Animal.AnimalInfo> list, TextView tv_CommentCount) {
                Log.d("data", "" + position);
                animalIdComment = list.get(position).getAnimalId();
                Comment comment = new Comment();
                Comment.CommentInfo commentInfo = comment.new CommentInfo();
                String userInfoJson = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
                String mobileNoValue = "";
                if(info != null){
                    mobileNoValue = info.getUserMobileNo();
                }
                if (!mobileNoValue.equalsIgnoreCase("")) {
                    try {
                        openCommentDialog(animalIdComment, commentInfo, tv_CommentCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Like and unlike require a saved mobile number, which becomes the owner contact sent
            // with the vote.
            @Override
            public void itemClickLike(int position, View view, List<Animal.AnimalInfo> animalInfoList, TextView textViewLike, ImageView imageViewLike, TextView textViewUnLike, ImageView imageViewUnLike) {
                String userInfoJson = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
                String mobileNoValue = "";
                if(info != null){
                    mobileNoValue = info.getUserMobileNo();
                }
                if (!mobileNoValue.equalsIgnoreCase("")) {
                    userClickLike(position, view, animalInfoList, textViewLike, imageViewLike, textViewUnLike, imageViewUnLike);
                }
            }

            @Override
            public void itemClickUnLike(int position, View view, List<Animal.AnimalInfo> animalInfoList, TextView textViewLike, ImageView imageViewLike, TextView textViewUnLike, ImageView imageViewUnLike) {
                String userInfoJson = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
                String mobileNoValue = "";
                if(info != null){
                    mobileNoValue = info.getUserMobileNo();
                }
                if (!mobileNoValue.equalsIgnoreCase("")) {
                    // The unlike views are passed first, matching the parameter order
                    // userClickUnLike expects.
                    userClickUnLike(position, view, animalInfoList, textViewUnLike, imageViewUnLike, textViewLike, imageViewLike);
                }
            }

            // The item is looked up in the fragment's own animalInfoList by position, not in the
            // list passed in; a failed lookup is only printed.
            @Override
            public void itemClickShare(int position, View view, List<Animal.AnimalInfo> list, TextView textViewLike) {
                try {

                    Animal.AnimalInfo animalInfo = animalInfoList.get(position);
                    openShareDialog(animalInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On API 23 and up the call goes through the CALL_PHONE permission check; below that
            // it starts ACTION_CALL directly.
            @Override
            public void itemDialNumber(int position, View view, String ownerContact) {
                dialNo = ownerContact;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissionDialNo(ownerContact);
                } else {
                    if (!ownerContact.equalsIgnoreCase("") || ownerContact != null) {
                        String s1 = "tel:" + ownerContact;
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s1));
                        startActivity(callIntent);
                    }
                }
            }
        });
        // This local shadows the gpsValue field; both branches fetch, and with GPS off the refresh
        // state is reset first.
        boolean gpsValue = Util.checkGpsOnOrOff(getActivity());
        Log.d("data", "gps value 4 " + gpsValue);
        if (gpsValue == false) {
            refreshLayout.setRefreshing(false);
            onRefresh = false;
            getString(R.string.gps_off);
            findCurrentLocation();
        }
        if (gpsValue == true) {
            findCurrentLocation();
        }
    }

    /**
     * The share row sends the item through shareWhatsapp; the dialog stays open until its dismiss
     * row is tapped.
     */
    private void openShareDialog(Animal.AnimalInfo animalInfo) {
        final Dialog dialog = new Dialog(getActivity(),R.style.CustomAlertDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_animal);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        RelativeLayout rl_Share = dialog.findViewById(R.id.rl_WhatsUpShare);
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);


        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rl_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWhatsapp(getActivity(), animalInfo);
            }
        });
        dialog.show();
    }

    /**
     * Builds a Hindi text with the price, the subcategory name from Util.getSubCategory and a
     * profile link carrying the animal id, then sends it as plain text restricted to the
     * com.whatsapp package through a chooser titled with the app name.
     */
    public static void shareWhatsapp(Activity activity, Animal.AnimalInfo animalInfo) {
        PackageManager pm = activity.getPackageManager();
        try {
            String subCate = Util.getSubCategory(animalInfo);
            String Price = animalInfo.getPrice();
            String animalPrice = "जी ये ₹"+Price + " की " + subCate + " मुझे अच्छी लगी है! आपको कैसी लग रही है? खरीदने लायक है? पूरी जानकारी और फोटो लिंक पर दबाकर देखो\n\n"+
                    "https://market-app.example/admin_new/animal_profile.php?animal_id="+animalInfo.getAnimalId()+"\n\n"+
                    "और पशु देखने के लिए, Animal Sale ऐप डाउनलोड करे --> https://market-app.example/download";

            Intent sendIntent =new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // getPackageInfo throws NameNotFoundException when that package is not installed,
            // which skips the send and shows a toast instead.
            PackageInfo info=pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, animalPrice);
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.app_name)));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.add_comment), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Form-encodes s as UTF-8, so "a b&c" becomes "a+b%26c"; UTF-8 support is required on every
     * Java platform, so the catch branch only rethrows as unchecked.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            Log.wtf("wtf", "UTF-8 should always be supported", e);
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }

    /**
     * Remembers the tapped row's views and animal id for the reply handler, then sends a "like"
     * vote and records it locally before the server answers: no stored status inserts, "like"
     * changes nothing, and "unlike" becomes "like".
     */
    private void userClickLike(int position, View view, List<Animal.AnimalInfo> animalList, TextView textViewLike1, ImageView imageViewLike1, TextView textViewUnLike1, ImageView imageViewUnLike1) {
        String userInfoJson = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(userInfoJson, UserInfo.class);
        textViewLike = new TextView(getActivity());
        imageViewLike = new ImageView(getActivity());
        textViewUnLike = new TextView(getActivity());
        imageViewUnLike = new ImageView(getActivity());
        // The passed row views replace the newly made ones, so the reply handler updates the real
        // row.
        textViewLike = textViewLike1;
        imageViewLike = imageViewLike1;
        textViewUnLike = textViewUnLike1;
        imageViewUnLike = imageViewUnLike1;
        Log.d("data", "" + position);
        animalIdLike = animalList.get(position).getAnimalId();

        String deviceNo = Util.getImeiNo(getActivity());

        LikeUnLike likeUnLike = new LikeUnLike();
        likeUnLike.setAnimalId(animalIdLike);
        // Unlike userClickUnLike, this reads the mobile number without a null check. The caller
        // has already confirmed that a number is saved.
        likeUnLike.setOwnerCont(info.getUserMobileNo());
        likeUnLike.setClickStatus("like");
        Log.d(TAG, "" + animalIdLike);
        boolean internetValue = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + internetValue);
        if (!internetValue) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            showProgressDialog();
            progressDialog.setMessage(getString(R.string.please_wait));
            Root.getInstance().getJobManager().addJobInBackground(new SendUserLikeUnLikeOnServerJob(likeUnLike));
            String likeUnlikeStatus = LocalDatabase.getInstance().getLikeUnlikeStatus(animalIdLike);
            Log.d(TAG, " " + likeUnlikeStatus);
            if (likeUnlikeStatus.equals("") || likeUnlikeStatus == null) {
                LocalDatabase.getInstance().insertLikeUnlikeStatus(likeUnLike);
            } else if (likeUnlikeStatus.equals("like")) {
                Log.d("animal", "you are allrady liked");
            } else if (likeUnlikeStatus.equals("unlike")) {
                LocalDatabase.getInstance().updateLikeUnlikeStatus(likeUnLike);
            }
        }
    }

    /**
     * The parameters come unlike-views first. The owner contact is the mobile number stored now.
     */
    private void userClickUnLike(int position, View view, List<Animal.AnimalInfo> animalList, TextView textViewUnLike1, ImageView imageViewUnLike1, TextView textViewLike1, ImageView imageViewLike1) {
        // Re-reading the saved user here means the unlike vote uses the mobile number stored right
        // now; a null user or number leaves the owner contact unset.
        userInfo = new Gson().fromJson(Util.getUserMobileNoAndPinNo(), UserInfo.class);
        textViewLike = new TextView(getActivity());
        imageViewLike = new ImageView(getActivity());
        textViewUnLike = new TextView(getActivity());
        imageViewUnLike = new ImageView(getActivity());
        textViewLike = textViewLike1;
        imageViewLike = imageViewLike1;
        textViewUnLike = textViewUnLike1;
        imageViewUnLike = imageViewUnLike1;
        Log.d("data", "" + position);
        animalIdUnLike = animalList.get(position).getAnimalId();

        String deviceNo = Util.getImeiNo(getActivity());
        LikeUnLike likeUnLike = new LikeUnLike();
        likeUnLike.setAnimalId(animalIdUnLike);
        if (userInfo != null) {
            if (userInfo.getUserMobileNo() != null) {
                likeUnLike.setOwnerCont(userInfo.getUserMobileNo());
            }
        }
        likeUnLike.setClickStatus("unlike");
        boolean internetValue = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + internetValue);
        if (!internetValue) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            progressDialog.setMessage(getString(R.string.please_wait));
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new SendUserLikeUnLikeOnServerJob(likeUnLike));
            // Mirrors userClickLike for "unlike": no status inserts, "unlike" changes nothing, and
            // "like" becomes "unlike".
            String likeUnlikeStatus = LocalDatabase.getInstance().getLikeUnlikeStatus(animalIdUnLike);
            if (likeUnlikeStatus.equals("") || likeUnlikeStatus == null) {
                LocalDatabase.getInstance().insertLikeUnlikeStatus(likeUnLike);
            } else if (likeUnlikeStatus.equals("unlike")) {
                Log.d("animal", "you are allready unliked");
            } else if (likeUnlikeStatus.equals("like")) {
                LocalDatabase.getInstance().updateLikeUnlikeStatus(likeUnLike);
            }
        }
    }

    /**
     * Opens a full-screen comment dialog for one animal: it prefills the contact with the saved
     * mobile number, loads comments from the server or the cache, and sends a validated comment
     * before closing. userInfo must be non-null, as the itemClick caller ensures.
     */
    private void openCommentDialog(String animalId, Comment.CommentInfo commentInfo, TextView tv_Count1) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_comment_dialog);
        String userInfoJson = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        userInfo = gson.fromJson(userInfoJson, UserInfo.class);


            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.NO_GRAVITY;
            // Clearing FLAG_BLUR_BEHIND keeps the window behind the dialog unblurred.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            // These views are stored in fields because the comment reply handlers update them
            // after the dialog's own code has finished.
            dialog_rootlayout = dialog.findViewById(R.id.dialog_rootlayout);
            ownerName = (EditText) dialog.findViewById(R.id.editText_DialogOwnerName);
            contactNo = (EditText) dialog.findViewById(R.id.editText_DialogContactNo);
            comment = (EditText) dialog.findViewById(R.id.editText_DialogUserComment);
            textViewCount = dialog.findViewById(R.id.textView_Count);
        emptyLayout = dialog.findViewById(R.id.ll_EmptyMsg);
            contactNo.setText(userInfo.getUserMobileNo());
            final LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
            ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button button_Cancel = (Button) dialog.findViewById(R.id.btn_Cancel);
            button_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            RecyclerView commentRecycler = (RecyclerView) dialog.findViewById(R.id.commentRecycler);
            commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            commentRecycler.setNestedScrollingEnabled(false);
            commentListAdapter = new CommentListAdapter(getActivity());
            commentListAdapter.setCommentInfoList(commentInfoList);
            commentRecycler.setAdapter(commentListAdapter);
            commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {
                @Override
                public void animalInfo(Comment.CommentInfo info) {

                }

                // Keeps the tapped comment so requestPermissionCall or dialNumber can read its
                // number after a permission round trip.
                @Override
                public void dialNumber(Comment.CommentInfo info) {
                    commentInfoObj = info;
                    Log.d("data", "dial number");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissionCall();
                    } else {
                        if (!info.getContactNo().equalsIgnoreCase("") || info.getContactNo() != null) {
                            Log.d("data", "phone " + info.getContactNo());
                            String s1 = "tel:" + info.getContactNo();
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s1));
                            startActivity(callIntent);
                        }
                    }
                }
            });

            final String imeiNo = Util.getImeiNo(getActivity());
            // Called after the adapter and emptyLayout are set, since an offline load fills them
            // at once.
            getCommentFromServer(animalId, dialog_rootlayout);
            Button button_AddComment = (Button) dialog.findViewById(R.id.btn_AddComment);
            button_AddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("data", commentInfo.getUserName() + " ");
                    boolean internetValue = Util.checkInternetConnection(getActivity());
                    Log.e("book", "inter net connection " + internetValue);
                    if (!internetValue) {
                        Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
                    } else {
                        // The dialog closes only after a valid send; the reply later clears the
                        // fields and shows a success dialog.
                        if (!isNotValidForComment()) {
                            String name = ownerName.getText().toString();
                            String contact = contactNo.getText().toString();
                            String ownerComment = comment.getText().toString();
                            sendComment(animalId, imeiNo, name, contact, ownerComment, tv_Count1);
                            Util.hideKeyBoard(getActivity());
                            dialog.dismiss();
                        }
                    }
                }
            });

            // Wires the 200-character limit and live counter onto the comment field.
            commentChCount(comment);
    }

    /**
     * CALL_PHONE is requested with PERMISSION_REQUEST_CODE_CALL, whose result dials the comment's
     * number kept in dialNo.
     */
    private void requestPermissionCall() {
        Log.d("data", "requestPermissionCall");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The comment's number is copied into dialNo before asking, because
                    // onRequestPermissionsResult dials dialNo.
                    dialNo = commentInfoObj.getContactNo();
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            PERMISSION_REQUEST_CODE_CALL);
                }
            } else {
                if (!dialNo.equalsIgnoreCase("") || dialNo != null) {
                    String s1 = "tel:" + dialNo;
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s1));
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Dials the number of the comment last tapped; commentInfoObj must have been set by the
     * dialNumber callback first.
     */
    public void dialNumber() {
        if (!commentInfoObj.getContactNo().equalsIgnoreCase("") || commentInfoObj.getContactNo() != null) {
            String s1 = "tel:" + commentInfoObj.getContactNo();
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s1));
            startActivity(callIntent);
        }
    }

    /**
     * Caps the comment at 200 characters and shows the running count; the text sits top-left while
     * there is text and centred when empty, and at exactly 200 the counter turns red and a toast
     * warns.
     */
    private void commentChCount(final EditText comment) {
        comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String charSequence = String.valueOf(comment.length());
                Log.e("count", "" + charSequence);
                textViewCount.setText(charSequence);
                if (s.length() > 0) {
                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    comment.setGravity(Gravity.CENTER);
                }
                // The counter text is the field length, so typing the 200th character gives count1
                // 200 and triggers the warning; the filter stops input beyond that.
                int count1 = Integer.parseInt(charSequence);
                if (count1 == 200) {
                    textViewCount.setTextColor(Color.parseColor("#FF0000"));
                    Toast.makeText(getActivity(), "" + getString(R.string.twohun_words), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requires a name and a comment text, setting or clearing each field's error; the contact
     * number is not checked. Returns true when either is empty.
     */
    private boolean isNotValidForComment() {
        boolean cancel = false;
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            cancel = true;
            ownerName.setError(getString(R.string.error_owner_name));
        } else {
            ownerName.setError(null);
        }
        if (TextUtils.isEmpty(comment.getText().toString())) {
            cancel = true;
            comment.setError(getString(R.string.error_comment));
        } else {
            comment.setError(null);
        }
        return cancel;
    }

    /**
     * tv_Count1 must hold an integer, since Integer.valueOf runs on its text before the job is
     * posted; the reply arrives as ResponseEventComment.
     */
    private void sendComment(String animalId, String deviceNo, String name, String contactNo, String comment1, TextView tv_Count1) {
        Comment comment = new Comment();
        Comment.CommentInfo commentInfo = comment.new CommentInfo();
        commentInfo.setAnimalId(animalId);
        commentInfo.setUserName(name);
        commentInfo.setContactNo(contactNo);
        commentInfo.setComment(comment1);
        int count = Integer.valueOf(tv_Count1.getText().toString());
        progressDialog.setMessage(getString(R.string.please_wait));
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUserCommentOnServerJob(commentInfo, "fragment"));
    }

    /**
     * Offline it shows the cached comments at once; online it posts the job tagged "dialog", whose
     * reply reaches the CommentListEvent handler.
     */
    private void getCommentFromServer(String animalId, LinearLayout dialog_rootlayout) {
        Comment comment = new Comment();
        Comment.CommentInfo commentInfo = comment.new CommentInfo();
        commentInfo.setAnimalId(animalId);
        if (!Util.checkInternetConnection(getActivity())) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();
        } else {
            showProgressDialog();
            progressDialog.setMessage(getString(R.string.please_wait));
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(commentInfo, "dialog"));
        }
    }

    /**
     * A successful non-empty reply replaces the cached comments for animalIdComment and redraws
     * from the database; any other reply shows the empty message. emptyLayout exists only after
     * openCommentDialog, so this expects a comment dialog to have been opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CommentListEvent commentListEvent) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(commentListEvent);
        if (commentListEvent.getComment() != null) {
            if (commentListEvent.getComment().getStatus().equalsIgnoreCase("success")) {
                if (commentListEvent.getComment().getCommentInfoList() != null && !commentListEvent.getComment().getCommentInfoList().isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalIdComment);
                    LocalDatabase.getInstance().insertCommentList(commentListEvent.getComment().getCommentInfoList());
                    getCommentListLocalDB();
                    Log.d("data", "user comment " + commentListEvent.getComment().getCommentInfoList().size());
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
                }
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
     * Reads the cached comments of animalIdComment; the empty message is shown or hidden by count,
     * and the adapter is updated only when there is at least one.
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> infoList = LocalDatabase.getInstance().getCommentFromDataBase(animalIdComment);
        Log.d("data", "comment list " + infoList.size() + " " + animalIdComment);
        if(infoList.size() >0){
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (infoList.isEmpty() || infoList == null) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
        } else {
            commentListAdapter.setCommentInfoList(infoList);
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses MY_PERMISSIONS (100), which onRequestPermissionsResult handles through its default
     * branch.
     */
    private void requestPermissionReadPhoneState() {
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS);
    }

    /**
     * On each provider change it checks the GPS provider: enabled runs updateGPSStatus("GPS ON"),
     * which saves the location and fetches; disabled only sets gpsValue to false, since
     * updateGPSStatus ignores "GPS OFF".
     */
    private final BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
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
     * Handles the paged list reply. The progress dialog is dismissed unless a refresh is running.
     * A successful non-empty page is stored and the whole cache is drawn. An empty page, a failure
     * or a null body shows a message and stops the refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.CurrentLocationBasedAnimalEvent currentLocationBasedAnimalEvent) {

        if (!onRefresh) {
            dismissProgressDialog();
        }
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(currentLocationBasedAnimalEvent);
        if (currentLocationBasedAnimalEvent.getAnimal() != null) {
            if (currentLocationBasedAnimalEvent.getAnimal().getStatus().equalsIgnoreCase("success")) {
                // The server time is stored as the last sync time only when non-empty;
                // syncAnimalList sends it later to ask for changes.
                if(!currentLocationBasedAnimalEvent.getAnimal().getLastUpdateTime().equalsIgnoreCase("")) {
                    updateLastSyncTimeForm(currentLocationBasedAnimalEvent.getAnimal().getLastUpdateTime());
                }
                if (currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList() != null && !currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().isEmpty()) {
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                    animalInfoList = currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList();
                    LocalDatabase.getInstance().insertAnimalInfo(currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList());
                    countgetAnimalInfoCount = LocalDatabase.getInstance().getAnimalInfoCount();
                    Log.d("data", "countgetAnimalInfoCount =" + countgetAnimalInfoCount);
                    // A first page of 10 rows sets listSize to 15 (5 + 10); a later page of 10
                    // then adds to 25. findCurrentLocation resets it from the row count before the
                    // next request anyway.
                    if(listSize == 0){
                        listSize = 5 + currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().size();
                    }else {
                        listSize = listSize + currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().size();
                    }
                    Log.d("data", "show animal list 3");
                    randerMachineList();
                }else{
                    Util.showSnackBar(rootLayout, currentLocationBasedAnimalEvent.getAnimal().getMessage());
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                }
            } else {
                Util.showSnackBar(rootLayout, currentLocationBasedAnimalEvent.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                onRefresh = false;
            }
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            refreshLayout.setRefreshing(false);
            onRefresh = false;
        }
    }

    /**
     * Handles the changes-since reply: a successful one stores the new sync time and then updates
     * rows whose id is already cached and inserts the rest one by one, before redrawing with the
     * newest first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LastUpdatedCurrentLocationBasedAnimalEvent currentLocationBasedAnimalEvent) {
        if (onRefresh == true) {
            refreshLayout.setRefreshing(false);
            onRefresh = false;
        } else {
            dismissProgressDialog();
        }
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(currentLocationBasedAnimalEvent);
        if (currentLocationBasedAnimalEvent.getAnimal() != null) {
            if (currentLocationBasedAnimalEvent.getAnimal().getStatus().equalsIgnoreCase("success")) {
                updateLastSyncTimeForm(currentLocationBasedAnimalEvent.getAnimal().getLastUpdateTime());
                if (currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().size() > 0) {
                    Log.d("data", "animal list = " + currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().size());
                    Log.d("data", "inside if = ");
                    for (int i = 0; i < currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().size(); i++) {
                        Animal.AnimalInfo animalInfo = currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().get(i);
                        String animalId = currentLocationBasedAnimalEvent.getAnimal().getAnimalInfoList().get(i).getAnimalId();
                        Log.d("data", "-------------------------");
                        Log.d("data", " id = " + animalId);
                        Log.d("data", "-------------------------");

                        // Upserting row by row keeps cached rows that the reply does not mention.
                        boolean isExits= LocalDatabase.getInstance().checkIdExist(animalId);
                        Log.d("data","check exist "+ isExits);
                        if(isExits == true){
                            Log.d("data","update animal");
                            List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
                            animalInfoList.add(animalInfo);
                            LocalDatabase.getInstance().updateAnimalInfoForServer(animalInfoList);
                        }else{
                            Log.d("data","insert animal");
                            List<Animal.AnimalInfo> animalInfoList = new ArrayList<>();
                            animalInfoList.add(animalInfo);
                            LocalDatabase.getInstance().insertAnimalInfo(animalInfoList);
                        }
                    }
                    showLastAnimalFirst();
                    dismissProgressDialog();
                }
                dismissProgressDialog();
            } else {
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Writes the time into the row with device id 1, the one initSyncTimeTable seeds.
     */
    private void updateLastSyncTimeForm(String lastUpdateTime) {
        LocalDatabase.getInstance().updateLastSyncTime(lastUpdateTime, 1);
    }

    /**
     * Reloads every cached row into the adapter, replacing its contents; an empty cache shows the
     * internet message even when online.
     */
    private void randerMachineList() {
        animalInfoList = new ArrayList<>();
        animalInfoList = LocalDatabase.getInstance().getAnimalInfo();

        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            Log.d(TAG, "addAllshowAnimalList" + animalInfoList.size());
            machineListAdapter.addAll(animalInfoList, "clear");
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * Like randerMachineList but reads the rows through getAnimalInfoByOrder and hands them to
     * addAllByOrder, for the sync path.
     */
    private void showLastAnimalFirst() {
        animalInfoList = new ArrayList<>();
        animalInfoList = LocalDatabase.getInstance().getAnimalInfoByOrder();

        for (int i =0; i<animalInfoList.size();i++) {
            Log.d("data", "by order"+animalInfoList.get(i).getAnimalId());
        }

        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            Log.d(TAG, "addAllshowAnimalList" + animalInfoList.size());
            machineListAdapter.addAllByOrder(animalInfoList, "clear");
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * Below API 23 this does nothing. With both location permissions granted it starts
     * BackgroundTask and, after a sync tap, fetches again. Otherwise it asks once, marking
     * GPS_PER_STATUS as "done" at once, and on later calls goes to showPopUpFirstTimeAfterLocDeny.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED ) {

                new BackgroundTask(getActivity()).execute();

                if(llSync){
                    llSync = false;
                    Log.d("data", "log1");
                    findCurrentLocation();
                }else{
                    Log.d("data", "log2");
                }
            }else{
                // On the first request the local value read here is still "" even though "done" is
                // written below, so the deny popup is not shown in the same call.
                String gpsPerStatus = Root.getInstance().getDefaultAppSharedPreferences().getString("GPS_PER_STATUS" ,"");
                if(!gpsPerStatus.equals("done")) {
                    Log.d("data", "log3");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            PERMISSION_REQUEST_CODE);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("GPS_PER_STATUS", "done").apply();
                    editor.commit();
                }
                if(gpsPerStatus.equals("done")) {
                    showPopUpFirstTimeAfterLocDeny();
                }
            }
        }
    }

    /**
     * Callers set dialNo first, since a grant arriving in onRequestPermissionsResult dials dialNo
     * rather than number.
     */
    private void requestPermissionDialNo(String number) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_REQUEST_CODE_CALL);
            } else {
                if (!number.equalsIgnoreCase("") || number != null) {
                    String s1 = "tel:" + number;
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s1));
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Location results start BackgroundTask whenever the result arrays are non-empty, granted or
     * not; empty arrays (a cancelled request) go to checkBoth. Call results dial only when the
     * first permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0) {
                    checkedPermission = 0;
                    new BackgroundTask(getActivity()).execute();
                } else {
                    checkBoth();
                }
                return;
            }
            case PERMISSION_REQUEST_CODE_CALL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkedPermission = 0;
                    String s1 = "tel:" + dialNo;
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s1));
                    startActivity(callIntent);
                }
            }
            default:
                break;
        }
    }

    /**
     * If the asset cannot be opened, the null stream is still passed to LocalDatabase.readFile.
     */
    private void readCsvFile() {
        InputStream inputStream = null;
        AssetManager assetManager = getActivity().getAssets();
        try {
            inputStream = assetManager.open("state_tehsil_village.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        LocalDatabase.getInstance().readFile(inputStream);
    }

    public static final int MY_PERMISSIONS = 100;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Reads the whole countries.json asset into one buffer sized by available() and decodes it as
     * UTF-8; a read failure leaves json null and skips parsing.
     */
    private void readCountryJsonFile() {
        String json = null;
        AssetManager assetManager = getActivity().getAssets();
        try {
            InputStream is = assetManager.open("countries.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (json != null) {
            parseCounrtyListJson(json);
        }
    }

    /**
     * Same asset reading as readCountryJsonFile, for states.json.
     */
    private void readStateJsonFile() {
        String json = null;
        AssetManager assetManager = getActivity().getAssets();
        try {
            InputStream is = assetManager.open("states.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (json != null) {
            parseStateListJson(json);
        }
    }

    /**
     * Same asset reading as readCountryJsonFile, for cities.json.
     */
    private void readCityJsonFile() {
        String json = null;
        AssetManager assetManager = getActivity().getAssets();
        try {
            InputStream is = assetManager.open("cities.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (json != null) {
            parseCityListJson(json);
        }
    }

    /**
     * Expects an object whose "countries" array holds id, sortname, name and phoneCode per entry;
     * the list is inserted in one call, so a bad entry throws before the insert and nothing is
     * stored.
     */
    private void parseCounrtyListJson(String loadJSONFromAsset) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(loadJSONFromAsset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray jArray = jObj.getJSONArray("countries");
            ArrayList<Country> countriesList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                Country country = new Country();
                JSONObject jInsideArray = jArray.getJSONObject(i);
                int id = jInsideArray.getInt("id");
                String countrySortName = jInsideArray.getString("sortname");
                String countryName = jInsideArray.getString("name");
                int phoneCode = jInsideArray.getInt("phoneCode");

                country.setId(id);
                country.setCountrySortName(countrySortName);
                country.setCountryName(countryName);
                country.setPhoneCode(phoneCode);

                countriesList.add(country);
            }
            LocalDatabase.getInstance().insertCountryListInDB(countriesList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a "states" array with id, name and country_id stored as strings, which are parsed to
     * integers; as with countries, any JSON error stops the whole insert.
     */
    private void parseStateListJson(String loadJSONFromAsset) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(loadJSONFromAsset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray jArray = jObj.getJSONArray("states");
            ArrayList<State> stateList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                State state = new State();
                JSONObject jInsideArray = jArray.getJSONObject(i);

                String idState = jInsideArray.getString("id");
                String stateName = jInsideArray.getString("name");
                String countryId = jInsideArray.getString("country_id");

                state.setStateId(Integer.parseInt(idState));
                state.setStateName(stateName);
                state.setCountryId(Integer.parseInt(countryId));

                stateList.add(state);
            }
            LocalDatabase.getInstance().insertStateListInDB(stateList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a "cities" array with string id, name and state_id; readCityJsonFile is its caller.
     */
    private void parseCityListJson(String loadJSONFromAsset) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(loadJSONFromAsset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray jArray = jObj.getJSONArray("cities");
            ArrayList<City> cityList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                City city = new City();
                JSONObject jInsideArray = jArray.getJSONObject(i);
                String idCity = jInsideArray.getString("id");
                String cityName = jInsideArray.getString("name");
                String stateId = jInsideArray.getString("state_id");

                city.setCityId(Integer.parseInt(idCity));
                city.setCityName(cityName);
                city.setStateId(Integer.parseInt(stateId));

                cityList.add(city);
            }
            LocalDatabase.getInstance().insertCityListInDB(cityList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a rationale dialog for READ_EXTERNAL_STORAGE when the system asks for one; either way
     * requestPermission runs again, from the Yes button or directly. Returns false in every case.
     */
    private boolean checkBoth() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setCancelable(false);
            alertBuilder.setTitle("अनुमति आवश्यक है!");
            alertBuilder.setMessage("External storage permission is necessary");
            alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermission();
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } else {
            requestPermission();
        }
        return false;
    }

    /**
     * Seeds reference data off the main thread, then starts the first-run dialogs: progress shows
     * in onPreExecute when online, the database is filled in doInBackground, and onPostExecute
     * closes progress and calls showPopUpFirstTime.
     */
    private class BackgroundTask extends AsyncTask<Void, Void, String> {
        private final ProgressDialog dialog;

        public BackgroundTask(FragmentActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            // Offline no progress dialog is shown, yet the seeding in doInBackground still runs.
            if (!Util.checkInternetConnection(getActivity())) {
                Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            } else {
                progressDialog.setMessage(getString(R.string.please_wait_app_conf));
                showProgressDialog();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                int count = LocalDatabase.getInstance().getSubCategoryCount();
                int countryCount = LocalDatabase.getInstance().getCountryCount();
                int stateCount = LocalDatabase.getInstance().getStateCount();
                int likeUnlikeCount = LocalDatabase.getInstance().getLikeUnlikeStatusCount();
                Log.d("data", "count---" + count);
                Log.d("data", "count---" + countryCount);
                Log.d("data", "count---" + stateCount);
                Log.d("data", "count---" + likeUnlikeCount);

                // A count of 0 seeds all 23 rows; a count of 18 means only the animal rows exist,
                // so the 5 machine rows are added to reach 23; any other count is left unchanged.
                if (count == 0) {
                    addCategorySubCategory();
                } else if (count == 18) {
                    addAgriCategorySubCategory();
                }
                // Countries and states load from the bundled JSON assets only into empty tables,
                // so later runs skip the parsing.
                if (countryCount == 0) {
                    readCountryJsonFile();
                }
                if (stateCount == 0) {
                    readStateJsonFile();
                }
                // Posted to the main thread, since getLikeUnlikeList may show a snackbar or the
                // progress dialog.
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
            } catch (Exception e) {
            }
            // Exceptions in the block above are swallowed, and the task still returns "post" so
            // onPostExecute runs.
            return "post";
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog();
            showPopUpFirstTime();
        }
    }

    /**
     * Adds only the five group-9 machine rows, with the same ids 19 to 23 and names as the tail of
     * addCategorySubCategory.
     */
    private void addAgriCategorySubCategory() {
        ArrayList<SubCate> subCateList = new ArrayList<>();

        SubCate subCate18 = new SubCate();
        subCate18.setSubCateId(19);
        subCate18.setGroupId(9);
        subCate18.setSubCateNameEn("Tractor");
        subCate18.setSubCateNameHi("ट्रेक्टर");
        subCate18.setSubCateImageName("tractor");
        subCate18.setStatus(0);
        subCateList.add(subCate18);

        SubCate subCate19 = new SubCate();
        subCate19.setSubCateId(20);
        subCate19.setGroupId(9);
        subCate19.setSubCateNameEn("Trali");
        subCate19.setSubCateNameHi("ट्रॉली");
        subCate19.setSubCateImageName("trali");
        subCate19.setStatus(0);
        subCateList.add(subCate19);

        SubCate subCate20 = new SubCate();
        subCate20.setSubCateId(21);
        subCate20.setGroupId(9);
        subCate20.setSubCateNameEn("Harrow");
        subCate20.setSubCateNameHi("हैरो");
        subCate20.setSubCateImageName("harrow");
        subCate20.setStatus(0);
        subCateList.add(subCate20);

        SubCate subCate21 = new SubCate();
        subCate21.setSubCateId(22);
        subCate21.setGroupId(9);
        subCate21.setSubCateNameEn("Cultivator");
        subCate21.setSubCateNameHi("कल्टीवेटर");
        subCate21.setSubCateImageName("cultivator");
        subCate21.setStatus(0);
        subCateList.add(subCate21);

        SubCate subCate22 = new SubCate();
        subCate22.setSubCateId(23);
        subCate22.setGroupId(9);
        subCate22.setSubCateNameEn("Agri. Other");
        subCate22.setSubCateNameHi("दूसरे कृषि यंत्र");
        subCate22.setSubCateImageName("other_machine");
        subCate22.setStatus(0);
        subCateList.add(subCate22);

        LocalDatabase.getInstance().insertSubCategoryInfo(subCateList);
    }

    /**
     * Runs only when no "userInfo" is stored. A zero-delay post re-reads it. If a user with
     * isMobileNo false is stored, or none at all, a GPS decision tree ends in chooseLanguage. GPS
     * on goes straight there; otherwise firstFunction may first ask for location.
     */
    public void showPopUpFirstTime(){
        String userInfoVal = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        try {
            if (userInfoVal.equals("")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    public void run() {
                        String userInfoVal = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
                        try {
                            if (!userInfoVal.equals("")) {
                                JSONObject json = (JSONObject) new JSONObject(userInfoVal);
                                Gson gson = new Gson();
                                UserInfo info = gson.fromJson(String.valueOf(json), UserInfo.class);
                                if (!info.isMobileNo()) {
                                    if(gpsValue== true) {
                                        chooseLanguage();
                                    }else{
                                        if (firstFunction("1") == true) {
                                            String langDialogStatus = Root.getInstance().getDefaultAppSharedPreferences().getString("lANG_DIALOG_STATUS", "");
                                            String langTimeStatus = Root.getInstance().getDefaultAppSharedPreferences().getString("TIME_LANG_STATUS", "");
                                            // A location permission request was made, so the
                                            // language dialog shows at once instead of waiting on
                                            // GPS.
                                            if (langTimeStatus.equals("noper")) {
                                                chooseLanguage();
                                            } else if (!langDialogStatus.equals("done")) {
                                                // On first launch with permission, a quiet settings
                                                // check runs; after 500 ms a satisfied GPS opens the
                                                // language dialog, else it opens after another 3000
                                                // ms, 3.5 s in all.
                                                showSettingDialogNew();
                                                Handler handler2 = new Handler();
                                                handler2.postDelayed(new Runnable() {

                                                    public void run() {
                                                        if(gpsValue== true) {
                                                            chooseLanguage();
                                                        }else{
                                                            Handler handler3 = new Handler();
                                                            handler3.postDelayed(new Runnable() {
                                                                public void run() {
                                                                    chooseLanguage();
                                                                }
                                                            }, 3000);
                                                        }
                                                    }
                                                }, 500);
                                            } else {
                                                chooseLanguage();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // The same decision tree as above, for the case where still no
                                // user info is stored when the posted runnable runs.
                                if(gpsValue== true) {
                                    chooseLanguage();
                                }else{
                                    if (firstFunction("1") == true) {
                                        String langDialogStatus = Root.getInstance().getDefaultAppSharedPreferences().getString("lANG_DIALOG_STATUS", "");
                                        String langTimeStatus = Root.getInstance().getDefaultAppSharedPreferences().getString("TIME_LANG_STATUS", "");
                                        if (langTimeStatus.equals("noper")) {
                                            chooseLanguage();
                                        } else if (!langDialogStatus.equals("done")) {
                                            showSettingDialogNew();
                                            Handler handler2 = new Handler();
                                            handler2.postDelayed(new Runnable() {

                                                public void run() {
                                                    if(gpsValue== true) {
                                                        chooseLanguage();
                                                    }else{
                                                        Handler handler3 = new Handler();
                                                        handler3.postDelayed(new Runnable() {
                                                            public void run() {
                                                                chooseLanguage();
                                                            }
                                                        }, 3000);
                                                    }
                                                }
                                            }, 500);
                                        } else {
                                            chooseLanguage();
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs after a location denial, so it skips the GPS branches and goes straight to
     * chooseLanguage when no user is stored or the stored one has isMobileNo false.
     */
    public void showPopUpFirstTimeAfterLocDeny(){
        String userInfoVal = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        try {
            if (userInfoVal.equals("")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    public void run() {
                        String userInfoVal = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
                        try {
                            if (!userInfoVal.equals("")) {
                                JSONObject json = (JSONObject) new JSONObject(userInfoVal);
                                Gson gson = new Gson();
                                UserInfo info = gson.fromJson(String.valueOf(json), UserInfo.class);
                                if (!info.isMobileNo()) {
                                    chooseLanguage();
                                }
                            } else {
                                chooseLanguage();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inserts a single row with device id 1 and sync time "0" when the table is empty, so the
     * first sync request asks for everything since "0".
     */
    private void initSyncTimeTable() {
        int count = LocalDatabase.getInstance().getCountSyncTimeTable();
        Log.d("data", "synce time " +count);
        if (count == 0) {
            Log.d("data", "synce time else ");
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
     * Stores the received like and unlike rows when the list is non-empty; every path then fetches
     * the animal list, and a failed reply also shows its message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeListEvent event) {
        dismissProgressDialog();
        Log.e("data", "LikeUnlikeListEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getLikeUnLike() != null && event.getLikeUnLike().getStatus() != null && event.getLikeUnLike().getStatus().equalsIgnoreCase("success")) {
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

    /**
     * Both branches show the server's message; a null response shows nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEvent responseEvent) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(responseEvent);
        if (responseEvent.getResponse() != null && responseEvent.getResponse().getStatus().equalsIgnoreCase("success")) {
            Util.showSnackBar(rootLayout, responseEvent.getResponse().getMessage());
        } else if (responseEvent.getResponse() != null) {
            Util.showSnackBar(rootLayout, responseEvent.getResponse().getMessage());
        }
    }

    /**
     * On success it clears the comment dialog's fields and shows a confirmation; otherwise the
     * server message appears in the comment dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventComment responseEventComment) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(responseEventComment);
        if (responseEventComment.getResponse() != null && responseEventComment.getResponse().getStatus().equalsIgnoreCase("success")) {
            ownerName.setText("");
            contactNo.setText("");
            comment.setText("");
            showSuccessDialog(getString(R.string.comment_msg));
        } else if (responseEventComment.getResponse() != null) {
            Util.showSnackBar(dialog_rootlayout, responseEventComment.getResponse().getMessage());
        }
    }

    /**
     * OK sets a slide transition and closes the dialog; the dialog text is the message passed in.
     */
    private void showSuccessDialog(String successMsg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button button = (Button) dialog.findViewById(R.id.buttonOk);
        TextView textView_Message = (TextView) dialog.findViewById(R.id.textView_Message);
        textView_Message.setText(successMsg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    /**
     * Dispatches on the server's exact message text, ignoring case: new like, new unlike, already
     * liked, already unliked, and the two switch cases; any other success message changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.LikeUnlikeResponseEvent responseEvent) {
        dismissProgressDialog();
        Log.e("onEvent", "LikeUnlikeResponseEvent");
        Root.getInstance().getEventBus().removeStickyEvent(responseEvent);
        if (responseEvent.getResponse() != null && responseEvent.getResponse().getStatus().equalsIgnoreCase("success")) {
            if (responseEvent.getResponse().getMessage().equalsIgnoreCase("You like succefully")) {
                increaseLikeCount();
            } else if (responseEvent.getResponse().getMessage().equalsIgnoreCase("You unlike succefully")) {
                increaseUnLikeCount();
            } else if (responseEvent.getResponse().getMessage().equalsIgnoreCase("You Already like")) {
                imageViewLike.setImageResource(R.mipmap.liked);
            } else if (responseEvent.getResponse().getMessage().equalsIgnoreCase("You Already unlike")) {
                imageViewUnLike.setImageResource(R.mipmap.unliked);
            } else if (responseEvent.getResponse().getMessage().equalsIgnoreCase("like to unlike")) {
                likeToUnLike();
            } else if (responseEvent.getResponse().getMessage().equalsIgnoreCase("unlike to like")) {
                unlikeToLike();
            }
        } else if (responseEvent.getResponse() != null) {
            Util.showSnackBar(rootLayout, responseEvent.getResponse().getMessage());
        }
    }

    /**
     * Moves one vote from unlike to like on the remembered row; 4 likes and 2 unlikes become 5 and
     * 1, stored under animalIdLike.
     */
    private void unlikeToLike() {
        int like = Integer.parseInt(textViewLike.getText().toString()) + 1;
        textViewLike.setText(String.valueOf(like));
        imageViewLike.setImageResource(R.mipmap.liked);

        int unLike = Integer.parseInt(textViewUnLike.getText().toString()) - 1;
        textViewUnLike.setText(String.valueOf(unLike));
        imageViewUnLike.setImageResource(R.mipmap.unlike);
        LocalDatabase.getInstance().updateLikeToUnlike(animalIdLike, like, unLike);
    }

    /**
     * Moves one vote from like to unlike; 5 likes and 1 unlike become 4 and 2, stored under
     * animalIdUnLike.
     */
    private void likeToUnLike() {
        int like = Integer.parseInt(textViewLike.getText().toString()) - 1;
        textViewLike.setText(String.valueOf(like));
        imageViewLike.setImageResource(R.mipmap.like);

        int unLike = Integer.parseInt(textViewUnLike.getText().toString()) + 1;
        textViewUnLike.setText(String.valueOf(unLike));
        imageViewUnLike.setImageResource(R.mipmap.unliked);
        LocalDatabase.getInstance().updateLikeToUnlike(animalIdUnLike, like, unLike);
    }

    /**
     * Adds one to the remembered row's unlike count, so "3" becomes "4", and stores it under
     * animalIdUnLike; the text must hold an integer or parseInt throws.
     */
    private void increaseUnLikeCount() {
        int count = Integer.parseInt(textViewUnLike.getText().toString()) + 1;
        textViewUnLike.setText(String.valueOf(count));
        imageViewUnLike.setImageResource(R.mipmap.unliked);
        LocalDatabase.getInstance().upDateLikeCount(animalIdUnLike, count);
        Util.showSnackBar(rootLayout, getString(R.string.unlike_successfully));
    }

    /**
     * Adds one to the remembered row's like count and stores that count for animalIdLike through
     * the database before showing a confirmation.
     */
    private void increaseLikeCount() {
        int count = Integer.parseInt(textViewLike.getText().toString()) + 1;
        textViewLike.setText(String.valueOf(count));
        imageViewLike.setImageResource(R.mipmap.liked);
        LocalDatabase.getInstance().upDateUnLikeCount(animalIdLike, count);
        Util.showSnackBar(rootLayout, getString(R.string.like_successfully));
    }

    /**
     * Records each field's text as focus changes; on gaining focus in Madhya Pradesh, tehsil and
     * village suggestions load from ownerDistrictId and ownerTehsilId, which stay "-1" until set.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == autoDistrict) {
            districtName = autoDistrict.getText().toString();
        }
        if (v == autoTehsil) {
            tehsilName = autoTehsil.getText().toString();
            if (hasFocus) {
                if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
                    List<OwnerTehsil> list = LocalDatabase.getInstance().getAllTehsil(ownerDistrictId);
                    ArrayAdapter<OwnerTehsil> adapterTehsil = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout
                            .simple_list_item_1, list);
                    autoTehsil.setAdapter(adapterTehsil);
                    autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking here stores the tehsil id, so the village field's next focus
                            // loads villages of that tehsil.
                            OwnerTehsil tehsil = (OwnerTehsil) parent.getItemAtPosition(position);
                            ownerTehsilId = tehsil.getOwnerTehsilId();
                            tehsilName = tehsil.getOwnerTehsil();
                        }
                    });
                }
            }
        }
        if (v == autoVillage) {
            villageName = autoVillage.getText().toString();
            if (hasFocus) {
                if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
                    List<OwnerVillage> list = LocalDatabase.getInstance().getAllVillage(ownerTehsilId);
                    ArrayAdapter<OwnerVillage> adapterVillage = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout
                            .simple_list_item_1, list);
                    autoVillage.setAdapter(adapterVillage);
                    autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            OwnerVillage village = (OwnerVillage) parent.getItemAtPosition(position);
                            ownerVillageId = village.getOwnerVillageId();
                            villageName = village.getOwnerVillage();
                        }
                    });
                }
            }
        }
    }

    /**
     * Public so the host can forward activity results; only request code 1 is handled, with
     * RESULT_OK running the GPS-on path and RESULT_CANCELED passing a status that updateGPSStatus
     * ignores.
     */
    public void onActivityResultGPS(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    updateGPSStatus("GPS ON");
                    break;
                case Activity.RESULT_CANCELED:
                    updateGPSStatus("GPS is Disabled in your device");
                    break;
            }
        }
    }

    /**
     * Registration here pairs with the unregister in onPause, so provider changes are heard only
     * while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Root.getInstance().setConnectivityListener(this);
        // Registered on every resume and unregistered on every pause.
        getActivity().registerReceiver(gpsLocationReceiver,
                new IntentFilter(BROADCAST_ACTION));
        Log.d("data", "fragment on resume call");
    }
    @Override
    public void onPause() {
        super.onPause();
        if (gpsLocationReceiver != null) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
        }
    }

    /**
     * Disconnects the Google API client made in initGoogleAPIClient.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Connectivity changes reach this listener, but nothing is done with them.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    /**
     * On submit it saves the user JSON, using the pin as both pin and post code, and sends owner
     * details with the pin as password to SendBuyerInfoOnServerJob tagged "search". The returned
     * userInfoStr is its value before the user acts.
     */
    public String showDialogBuyerOrSellerFirstTime(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final RadioButton radio_Buyer = (RadioButton) dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radio_Seller = (RadioButton) dialog.findViewById(R.id.radio_Seller);
        Button btn_SubmitData = (Button) dialog.findViewById(R.id.btn_SubmitData);
        Button btn_CancelData = (Button) dialog.findViewById(R.id.btn_CancelData);
        TextView textViewWantTo = (TextView) dialog.findViewById(R.id.textView_WantTo);
        // The Buyer radio is checked before any listener is attached, so buyerOrSeller is not
        // changed by this call.
        radio_Buyer.setChecked(true);
        final UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);

        String langVal = Util.getUserCurrentLanguage();

        editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = (EditText) dialog.findViewById(R.id.editText_PinNo);

        radio_Buyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radio_Buyer.setChecked(true);
                    radio_Seller.setChecked(false);
                    buyerOrSeller = "buyer";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        radio_Seller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radio_Seller.setChecked(true);
                    radio_Buyer.setChecked(false);
                    buyerOrSeller = "seller";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        btn_SubmitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidBuyerOrSeller()) {
                    String editextMobileNo = editTextMobileNo.getText().toString();
                    String editextPinNo = editTextPinNo.getText().toString();
                    // isMobileNo is true only when both mobile and pin are non-empty, which
                    // validation already requires on this path.
                    if(!editextMobileNo.equals("") && !editextPinNo.equals("")){
                        userInfo.setMobileNo(true);
                    }else{
                        userInfo.setMobileNo(false);
                    }
                    userInfo.setUserMobileNo(editextMobileNo);
                    userInfo.setUserPinNo(editextPinNo);
                    userInfo.setUserPostCode(editextPinNo);
                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    Log.d("data", "" + userInfoStr);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();
                    dialog.dismiss();

                    Owner owner = new Owner();
                    owner.setOwnerType(buyerOrSeller);
                    owner.setOwnerCont(editextMobileNo);
                    owner.setPassword(editextPinNo);
                    try {
                        CurrentLocation currentLocation = Util.getUserLocation();
                        if (currentLocation != null) {
                            if (!currentLocation.getUserLang().equalsIgnoreCase("") && !currentLocation.getUserLat().equalsIgnoreCase("")) {
                                curLat = Double.parseDouble(currentLocation.getUserLat());
                                curLong = Double.parseDouble(currentLocation.getUserLang());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        curLat = 0.0;
                        curLong = 0.0;
                    }
                    // Coordinates come from the saved location, keeping the previous curLat and
                    // curLong when it is missing, or 0.0 when parsing throws.
                    owner.setOwnerLat(String.valueOf(curLat));
                    owner.setOwnerLong(String.valueOf(curLong));
                    owner.setDeviceToken(Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null));

                    boolean internetValue = Util.checkInternetConnection(getActivity());
                    Log.e("book", "inter net connection " + internetValue);
                    if (!internetValue) {
                        Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                    } else {
                        progressDialog.setMessage(getString(R.string.please_wait));
                        showProgressDialog();
                        Log.d("data", "Buyer " + new Gson().toJson(owner));
                        Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(owner, "search"));
                    }
                }
            }
        });
        btn_CancelData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfoStr = "cancel";
                Log.d("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
        return userInfoStr;
    }

    /**
     * The visibility flag stops a second dialog while one is up; Cancel is hidden, so only a valid
     * submit closes it. Valid submit saves the user, registers buyers through isUserBuyer, and,
     * online, clears the cache and fetches page one.
     */
    public String showDialogBuyerOrSeller(final Context context) {
        if (buyerSellerDialogVisible == false) {
            buyerSellerDialogVisible = true;

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.buyer_seller_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            final RadioButton radio_Buyer = (RadioButton) dialog.findViewById(R.id.radio_Buyer);
            final RadioButton radio_Seller = (RadioButton) dialog.findViewById(R.id.radio_Seller);
            Button btn_SubmitData = (Button) dialog.findViewById(R.id.btn_SubmitData);
            Button btn_CancelData = (Button) dialog.findViewById(R.id.btn_CancelData);
            TextView textViewWantTo = (TextView) dialog.findViewById(R.id.textView_WantTo);
            textViewPinCount = (TextView) dialog.findViewById(R.id.textView_Count);
            final UserInfo userInfo = new UserInfo();
            userInfo.setUserBuyerOrSeller(buyerOrSeller);
            // INVISIBLE keeps the Cancel button's space in the layout while hiding it.
            btn_CancelData.setVisibility(View.INVISIBLE);

            String langVal = Util.getUserCurrentLanguage();

            editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
            editTextPinNo = (EditText) dialog.findViewById(R.id.editText_PinNo);

            radio_Buyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radio_Buyer.setChecked(true);
                        radio_Seller.setChecked(false);
                        buyerOrSeller = "buyer";
                        userInfo.setUserBuyerOrSeller(buyerOrSeller);
                    }
                }
            });

            radio_Seller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radio_Seller.setChecked(true);
                        radio_Buyer.setChecked(false);
                        buyerOrSeller = "seller";
                        userInfo.setUserBuyerOrSeller(buyerOrSeller);
                    }
                }
            });

            btn_SubmitData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isValidBuyerOrSeller()) {
                        String editextMobileNo = editTextMobileNo.getText().toString();
                        String editextPinNo = editTextPinNo.getText().toString();
                        if(!editextMobileNo.equals("") && !editextPinNo.equals("")){
                            userInfo.setMobileNo(true);
                        }else{
                            userInfo.setMobileNo(false);
                        }
                        userInfo.setUserMobileNo(editextMobileNo);
                        userInfo.setUserPinNo(editextPinNo);
                        userInfo.setUserPostCode(editextPinNo);
                        Gson gson = new Gson();
                        userInfoStr = gson.toJson(userInfo);
                        Log.d("data", "" + userInfoStr);
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("userInfo", userInfoStr).apply();
                        editor.commit();
                        dialog.dismiss();
                        buyerSellerDialogVisible = false;
                        if (buyerOrSeller.equalsIgnoreCase("buyer")) {
                            isUserBuyer(editextMobileNo, editextPinNo);
                        }
                        boolean internetValue = Util.checkInternetConnection(getActivity());
                        if (internetValue == true) {
                            // The cache is cleared before the fetch so the list is reloaded from
                            // page one for the new user details.
                            LocalDatabase.getInstance().deleteAnimalInfoTable();
                            findCurrentLocation();
                        }
                    }
                    // The notes dialog opens on every Submit tap, including taps that fail
                    // validation.
                    showImportantNotesDialog(context);
                }
            });
            btn_CancelData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyerSellerDialogVisible = false;
                    userInfoStr = "cancel";
                    Log.d("data", "" + userInfoStr);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Runs on every call, even when the dialog is already showing, attaching the pin counter
        // to the most recently built pin field.
        Util.pinChCount(context, editTextPinNo, textViewPinCount);
        return userInfoStr;
    }

    /**
     * Non-cancelable notice that either the Yes button or the dismiss row closes.
     */
    private void showImportantNotesDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_important_note);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button buttonYes = dialog.findViewById(R.id.buttonYes);
        LinearLayout ll_DialogDismiss = dialog.findViewById(R.id.ll_DialogDismiss);
        dialog.show();
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //if button is clicked, close the custom dialog
        ll_DialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Registers the user as an owner of type buyerOrSeller, with the pin passed as password, the
     * saved coordinates and the device token; the reply reaches GetBuyerResponseSearch.
     */
    private void isUserBuyer(String mobileNo, String postalCode) {
        Owner owner = new Owner();
        owner.setOwnerType(buyerOrSeller);
        owner.setOwnerCont(mobileNo);
        owner.setPassword(postalCode);
        try {
            CurrentLocation currentLocation = Util.getUserLocation();
            if (currentLocation != null) {
                if (!currentLocation.getUserLang().equalsIgnoreCase("") && !currentLocation.getUserLat().equalsIgnoreCase("")) {
                    curLat = Double.parseDouble(currentLocation.getUserLat());
                    curLong = Double.parseDouble(currentLocation.getUserLang());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        owner.setOwnerLat(String.valueOf(curLat));
        owner.setOwnerLong(String.valueOf(curLong));
        owner.setDeviceToken(Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null));

        boolean internetValue = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + internetValue);
        if (!internetValue) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            progressDialog.setMessage(getString(R.string.please_wait));
            showProgressDialog();
            Log.d("data", "Buyer " + new Gson().toJson(owner));
            Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(owner, "search"));
        }
    }

    /**
     * Only a successful reply shows the buyer confirmation; a failure just closes the progress
     * dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetBuyerResponseSearch getBuyerResponse) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(getBuyerResponse);
        if (getBuyerResponse.getResponse() != null) {
            if (getBuyerResponse.getResponse().getStatus().equalsIgnoreCase("success")) {
                showSuccessDialog(getString(R.string.buyer_msg));
            }
        }
    }

    /**
     * Asks for a mobile number and posts SendForgotPwdJob tagged "list"; the dialog closes only
     * once a non-empty number passes validation, and the reply reaches GetForGotPwdResponse.
     */
    private void showDialogForgotPwd(UserInfo userInfo, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_pwd);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button btn_SubmitData = (Button) dialog.findViewById(R.id.btn_SubmitData);
        Button btn_CancelData = (Button) dialog.findViewById(R.id.btn_CancelData);
        String langVal = Util.getUserCurrentLanguage();

        editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);

        btn_SubmitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidMobileNo()) {
                    String contactNo = editTextMobileNo.getText().toString();
                    Owner owner = new Owner();
                    if (!contactNo.equals("")) {
                        dialog.dismiss();
                        owner.setOwnerContact(contactNo);
                        boolean internetValue = Util.checkInternetConnection(getActivity());
                        if (!internetValue) {
                            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                        } else {
                            showProgressDialog();
                            Root.getInstance().getJobManager().addJobInBackground(new SendForgotPwdJob(owner, "list"));
                        }
                    }
                }
            }
        });

        btn_CancelData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfoStr = "cancel";
                Log.d("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only a successful reply shows the password confirmation; failures only close the progress
     * dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetForGotPwdResponse forGotPwdResponse) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(forGotPwdResponse);
        if (forGotPwdResponse.getResponse() != null) {
            if (forGotPwdResponse.getResponse().getStatus().equalsIgnoreCase("success")) {
                String successMsg = getString(R.string.success_msg_pwd);
                showSuccessDialog(successMsg);
            }
        }
    }

    /**
     * Returns true when input is invalid: an empty mobile number, an empty pin, or a pin whose
     * trimmed length is not 6, so "123456" passes and "1234" fails.
     */
    private boolean isValidBuyerOrSeller() {
        boolean cancel = false;
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            cancel = true;
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
        }
        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            cancel = true;
            editTextPinNo.setError(getString(R.string.error_post_no));
        } else if(editTextPinNo.getText().toString().trim().length() != 6){
            cancel = true;
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
        }
        return cancel;
    }

    /**
     * Returns true when the mobile field is empty, and sets its error then.
     */
    private boolean isValidMobileNo() {
        boolean cancel = false;
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            cancel = true;
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
        }
        return cancel;
    }

    /**
     * Filters animalInfoList by the chosen criteria off the main thread, then shows the result.
     */
    private class AsyncTaskForFilter extends AsyncTask<String, Void, List<Animal.AnimalInfo>> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected List<Animal.AnimalInfo> doInBackground(String... params) {
            Log.d("data", "" + animalType);
            // Type only: keeps rows whose type equals animalType, ignoring case.
            if (!animalType.equalsIgnoreCase(getString(R.string.animal_type)) && milkQty.equalsIgnoreCase(getString(R.string.milk_day))) {
                animalFilterInfoList = new ArrayList<>();
                for (int i = 0; i < animalInfoList.size(); i++) {
                    Animal.AnimalInfo animalInfo = animalInfoList.get(i);
                    Log.d("data", animalInfo.getAnimalType() + " == " + animalType);
                    if (animalInfo.getAnimalType().equalsIgnoreCase(animalType)) {
                        Log.d("data", "" + animalInfo.getAnimalType());
                        animalFilterInfoList.add(animalInfo);
                    }
                }
            }

            // Milk only: keeps rows yielding at most the chosen amount, so with milkQty "10" a row
            // of "8" stays and "12" is dropped; both values must be integer text.
            if (!milkQty.equalsIgnoreCase(getString(R.string.milk_day)) && animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
                animalFilterInfoList = new ArrayList<>();
                for (int i = 0; i < animalInfoList.size(); i++) {
                    Animal.AnimalInfo animalInfo = animalInfoList.get(i);
                    int milk = Integer.parseInt(milkQty);
                    if (Integer.parseInt(animalInfo.getMilkQty()) <= milk) {
                        animalFilterInfoList.add(animalInfo);
                    }
                }
            }

            // Both chosen: a row must pass the milk limit and match the type.
            if (!milkQty.equalsIgnoreCase(getString(R.string.milk_day)) && !animalType.equalsIgnoreCase(getString(R.string.animal_type))) {
                animalFilterInfoList = new ArrayList<>();
                for (int i = 0; i < animalInfoList.size(); i++) {
                    Animal.AnimalInfo animalInfo = animalInfoList.get(i);
                    int milk = Integer.parseInt(milkQty);
                    if (Integer.parseInt(animalInfo.getMilkQty()) <= milk && animalInfo.getAnimalType().equalsIgnoreCase(animalType)) {
                        animalFilterInfoList.add(animalInfo);
                    }
                }
            }
            return animalFilterInfoList;
        }

        @Override
        protected void onPostExecute(List<Animal.AnimalInfo> animalInfoList1) {
            dismissProgressDialog();
            Log.d("data", "filter list size " + animalInfoList1.size());
            if (animalInfoList1 != null && !animalInfoList1.isEmpty()) {
                machineListAdapter.addAll(animalInfoList1, "clear");
                machineListAdapter.notifyDataSetChanged();
            } else {
                String noMatch = getString(R.string.no_match);
                Util.showSnackBar(rootLayout, noMatch);
            }
        }
    }

    /**
     * Gets the current coordinates in the background, the same way as getUserCurrentLocation, then
     * fills the country and state spinners from Util.getCountryAndStateName.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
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
            // The address found here is only logged in onPostExecute.
            String result = Util.getLocationAddress(getActivity(), curLat, curLong);
            return result;
        }

        protected void onPostExecute(String address) {
            try {
                Log.d("data", "address= " + address);
                // The result has the form "country-state"; for "X-Y" the country is X and the
                // state Y, and a state name containing a dash keeps only its first part.
                String result = Util.getCountryAndStateName(getActivity(), curLat, curLong);
                String country = "";
                String state = "";
                if ((!result.equals("") && result != null)) {
                    String[] stateInfo = result.split("-");
                    String countryInfo = stateInfo[0];
                    String stateInfo1 = stateInfo[1];

                    // The country name written in Devanagari is replaced with "India" so it can
                    // match country names from the database.
                    if (countryInfo.equalsIgnoreCase("भारत")) {
                        countryInfo = "India";
                    }
                    country = countryInfo;
                    state = stateInfo1;
                    Log.d("data", "on post " + country + " " + state);
                    showCountryListInSpinner(country, state);
                } else {
                    // With no result both spinners get empty names to match, so nothing is
                    // preselected.
                    showCountryListInSpinner("", "");
                }
            } catch (Exception e) {

            }
            // Reached even when the block above throws, since the empty catch swallows the error,
            // so the progress dialog always closes.
            dismissProgressDialog();
        }
    }
}
