/*
 * Collects a new animal listing and hands it to local storage and, when online, to a server upload
 * job. The user picks a category through radio buttons or their containers, which reloads a
 * three-column subcategory grid from the local database. They also pick a color, fill numeric
 * fields and add up to four photos; the picked photos are kept both as URI strings and as base64
 * data URIs. Next validates the form, then either asks for a stored mobile number and PIN or opens
 * a full-screen owner dialog whose address fields are filled from the current location by an
 * AsyncTask. Server results come back as sticky EventBus events, received only between onStart and
 * onStop, and many fields such as curLat, curLong, clickImage, selectImage and lastId carry state
 * from one step to the next.
 */
package com.pritavik.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.SendAnimalInfoOnServer;
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.job.SendForgotPwdJob;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.Animal;
import com.pritavik.model.Country;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataAnimalColor;
import com.pritavik.model.ItemDataAnimalType;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.Owner;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalColorAdapter;
import com.pritavik.ui.adapter.SpinnerAnimalTypeAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.pritavik.ui.adapter.SubCategoryAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.PhotoOptionSelectListener;
import com.pritavik.utill.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three listener types so one instance serves every input: the CompoundButton overload
 * handles the five category radio buttons, the RadioGroup overload handles the color group, and
 * onClick handles the ButterKnife-bound buttons, image slots and category containers.
 */
public class Sell extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,View.OnClickListener{

    @BindView(R.id.textView_Title)
    TextView textViewTitle;

    /**
     * Category id used for the first subcategory grid in onActivityCreated; it equals the
     * categoryId default, so the first grid matches the cow category that selectCow later reloads.
     */
    int groupId = 1;
    String selectedAnimal = "cow";

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * categoryId and subCategoryId are copied into the AnimalInfo by clickToBtnNext; each select*
     * method sets both to a category and its default subcategory, and a tap in the grid replaces
     * subCategoryId.
     */
    int categoryId = 1;
    String categoryName = "";
    int subCategoryId = 1;
    String subCategoryName = "";
    int countryNamePosition = 0;
    /**
     * Starts as "seller"; the radio listeners in showDialogBuyerOrSeller change it, and that
     * dialog's submit handler reads it to decide whether isUserBuyer contacts the server.
     */
    String buyerOrSeller = "seller";
    /**
     * Filled in showDialog from the stored user mobile number when the owner dialog opens.
     */
    String ownerContactOld = "";
    Context context;
    Spinner spinnerCountry, spinnerState;
    /**
     * Shared preferences key for the device token; it is read with a null default, so owner and
     * animal records may carry a null token.
     */
    public final static String TokenId = "tokenIdKey";
    AutoCompleteTextView autoDistrict, autoTehsil, autoVillage;
    String select = "select";
    /**
     * These country defaults are restored by showCountryListInSpinner on every call; stateId and
     * stateNameStr change only when the state spinner reports a selection, so until then stateId
     * is 0 and stateNameStr is empty.
     */
    String countryNameStr = "India";
    String stateNameStr = "";
    int countryId = 101;
    int countryCode = 91;
    int stateId;

    private PhotoOptionSelectListener photoOptionSelectListener;
    String districtName = "", tehsilName = "", villageName = "";
    /**
     * Location ids start at "-1" and are overwritten by showLocationId from the "LOCATION_ID"
     * preference when the owner dialog opens.
     */
    String ownerDistrictId = "-1", ownerTehsilId = "-1", ownerVillageId = "-1";

    // for add new animal
    @BindView(R.id.imageView_Front)
    ImageView imageViewFront;
    @BindView(R.id.imageView_Back)
    ImageView imageViewBack;
    @BindView(R.id.imageView_Left)
    ImageView imageViewLeft;
    @BindView(R.id.imageView_Right)
    ImageView imageViewRight;

    /**
     * Static flag set to "yes" after every local insert and every queued upload.
     */
    public static String animalInsert = "no";

    @BindView(R.id.editText_Age)
    EditText editTextAge;
    @BindView(R.id.editText_Weight)
    EditText editTextWeight;
    @BindView(R.id.editText_MilkQtyOne)
    EditText editTextMilkQtyOne;

    @BindView(R.id.editText_MilkQtyTwo)
    EditText editTextMilkQtyTwo;

    @BindView(R.id.editText_Price)
    EditText editTextPrice;

    @BindView(R.id.editText_AnimalType)
    EditText editTextAnimalType;

    @BindView(R.id.editText_AnimalColor)
    TextView editTextAnimalColor;

    @BindView(R.id.editText_TotalChildCount)
    EditText editTextTotalChildCount;

    @BindView(R.id.editText_Specification)
    EditText editTextSpecification;

    /**
     * Group of six color buttons; onCheckedChanged(RadioGroup) maps each checked button to a
     * localized color string resource.
     */
    @BindView(R.id.radioGroupColor)
    RadioGroup radioGroupColor;
    @BindView(R.id.radioColor1)
    RadioButton radioColor1;
    @BindView(R.id.radioColor2)
    RadioButton radioColor2;
    @BindView(R.id.radioColor3)
    RadioButton radioColor3;
    @BindView(R.id.radioColor4)
    RadioButton radioColor4;
    @BindView(R.id.radioColor5)
    RadioButton radioColor5;
    @BindView(R.id.radioColor6)
    RadioButton radioColor6;
    RadioButton radioButtonColor;
    @BindView(R.id.radioButtonCow)
    RadioButton radioButtonCow;
    @BindView(R.id.radioButtonBuffalo)
    RadioButton radioButtonBuffalo;
    @BindView(R.id.radioButtonGoat)
    RadioButton radioButtonGoat;
    @BindView(R.id.radioButtonHorse)
    RadioButton radioButtonHorse;
    @BindView(R.id.radioButtonCamel)
    RadioButton radioButtonCamel;
    /**
     * Tapping one of these containers has the same effect as checking its radio button: row
     * visibility is set and the matching select* method runs.
     */
    @BindView(R.id.ll_Cow)
    LinearLayout llCow;
    @BindView(R.id.ll_Baffalo)
    LinearLayout llBaffalo;
    @BindView(R.id.ll_Goat)
    LinearLayout llGoat;
    @BindView(R.id.ll_Camel)
    LinearLayout llCamel;
    @BindView(R.id.ll_Horse)
    LinearLayout llHorse;
    /**
     * These rows are shown or hidden per category and subcategory; the EditTexts inside them are
     * still checked by isNotValid while hidden.
     */
    @BindView(R.id.ll_QtyMilk)
    LinearLayout llQtyMilk;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_TotalChild)
    LinearLayout llTotalChild;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;

    private String userChoosenTask;
    /**
     * Request codes compared in onActivityResult: 0 for the camera and 1 for the gallery chooser.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Which photo slot, "front", "back", "left" or "right", the next picked image fills; it is set
     * in onClick before the permission and picker flow and read by showImagePreview when the
     * result returns.
     */
    String clickImage = "";

    /**
     * Non-empty by default and never reassigned in this class, so the animal type check in
     * isNotValid always passes.
     */
    String animalType = "\u0926\u0947\u0938\u0940 \u0917\u093e\u092f";
    /**
     * Default color literal; the color radio group replaces it with a localized string resource,
     * and resetAnimalInfo checks button 3 so the value becomes the white string.
     */
    String animalColor = "\u0938\u092b\u0947\u0926";

    /**
     * "No_Image" marks an empty slot; showImagePreview replaces it with "data:image/jpeg;base64,"
     * plus the encoded photo, and resetAnimalInfo restores the marker.
     */
    String bitmapStringFront = "No_Image";
    String bitmapStringBack = "No_Image";
    String bitmapStringLeft = "No_Image";
    String bitmapStringRight = "No_Image";

    /**
     * URI strings of the chosen photos, using the same "No_Image" marker for empty slots; Glide
     * loads previews from them.
     */
    String imageViewPathFront = "No_Image";
    String imageViewPathBack = "No_Image";
    String imageViewPathLeft = "No_Image";
    String imageViewPathRight = "No_Image";
    /**
     * Local database id of the row inserted for an online save; the add-animal event handler uses
     * it to attach the server id to that row.
     */
    int lastId = 0;

    // owner detail
    EditText ownerName,address,contactNo, otherNo, city;

    /**
     * Written by most checks in isNotValid, so after a call it holds the result of the last check
     * that assigned it; Next and Save proceed only when it is false and isNotValid returned false.
     * resetAnimalInfo sets it to true.
     */
    boolean error = false;
    /**
     * Same pattern as error, written by isNotValidOwnerDetail, where the village check runs last.
     */
    boolean ownerError = false;
    /**
     * First segment of the saved "LOCATION" string; the owner dialog handlers copy it into their
     * local countryName.
     */
    String stateName = "Madhya Pradesh";
    /**
     * Coordinates shared by findCurrentLocation, the address AsyncTask and isUserBuyer; they stay
     * at 0.0 until a fix is read or after any lookup failure, and records store them with
     * String.valueOf, so a missing fix is sent as "0.0".
     */
    private double curLat,curLong;
    String latLong;

    /**
     * Empty until any photo is shown, then "yes"; clickToBtnNext will not continue while it is
     * empty, so one photo in any slot is enough.
     */
    String selectImage = "";
    private SharedPreferences.Editor editor;

    String userImageUrl = "";
    /**
     * Shared by the buyer/seller dialog and the forgot-password dialog; each dialog rebinds it,
     * and the validators read whichever dialog opened last.
     */
    EditText editTextMobileNo;
    EditText editTextPinNo;

    private boolean LocationAvailable;
    /**
     * Code 1 is also the literal used by requestPermission on API 23 to 32, so results from that
     * path arrive in the PERMISSION_REQUEST_CODE case.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int REQUEST_PERMISSION_33 = 33;
    /**
     * Request code for the fine location request; onRequestPermissionsResult handles it as case 2.
     */
    public static final int ACCESS_FINE_LOCATION_INTENT_ID = 2;
    /**
     * Client rebuilt and reconnected on each onCreateView; showSettingDialog uses the latest
     * instance.
     */
    private GoogleApiClient mGoogleApiClient;
    static final int REQUEST_LOCATION = 199;

    /**
     * System broadcast sent when location providers change; gpsLocationReceiver filters on it.
     */
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    String noImage = "No_Image";
    TextView textViewPinCount;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findCurrentLocation runs here, before any view exists, so the coordinates may already be
        // set when the owner dialog opens; it may also save them to preferences.
        super.onCreate(savedInstanceState);
        findCurrentLocation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getResources().getConfiguration();
        // Inflation uses the container's context, so this needs a non-null container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.sell, container, false);
        // Binding must come before any @BindView field is touched; onActivityCreated and every
        // later handler depend on it.
        ButterKnife.bind(this, view);
        // Builds the Google API client here, so it exists before any GPS settings check can run.
        initGoogleAPIClient();
        context = getContext();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        textViewTitle.setText(R.string.tab_sell_title);
        Activity activity = getActivity();
        // Undoes any fullscreen flag so the form is laid out below the status bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<ItemDataAnimalType> spinnerListType = new ArrayList<>();
        spinnerListType.add(new ItemDataAnimalType("Select Nature Of Business", R.mipmap.ic_launcher));
        spinnerListType.add(new ItemDataAnimalType("Cow", R.mipmap.ic_launcher));
        spinnerListType.add(new ItemDataAnimalType("Buffelo", R.mipmap.ic_launcher));
        spinnerListType.add(new ItemDataAnimalType("Got", R.mipmap.ic_launcher));
        spinnerListType.add(new ItemDataAnimalType("Camel", R.mipmap.ic_launcher));
        SpinnerAnimalTypeAdapter adapterSpinner = new SpinnerAnimalTypeAdapter(getActivity(),
                R.layout.spinner_row_animal_type, R.id.textView_AnimalType, spinnerListType);

        // The same instance is registered on the group and on each category button; Java
        // overloading sends them to the RadioGroup and CompoundButton versions of
        // onCheckedChanged.
        radioGroupColor.setOnCheckedChangeListener(this);
        radioButtonCow.setOnCheckedChangeListener(this);
        radioButtonBuffalo.setOnCheckedChangeListener(this);
        radioButtonGoat.setOnCheckedChangeListener(this);
        radioButtonCamel.setOnCheckedChangeListener(this);
        radioButtonHorse.setOnCheckedChangeListener(this);

        // This assignment replaces the listener ButterKnife set at bind time; both call onClick
        // with the tapped view, so a tap is handled once.
        llCow.setOnClickListener(this);
        llBaffalo.setOnClickListener(this);
        llGoat.setOnClickListener(this);
        llCamel.setOnClickListener(this);
        llHorse.setOnClickListener(this);

        llSaveData.setOnClickListener(this);

        ArrayList<ItemDataAnimalColor> spinnerListColor = new ArrayList<>();
        spinnerListColor.add(new ItemDataAnimalColor("Black", R.mipmap.ic_launcher));
        spinnerListColor.add(new ItemDataAnimalColor("White", R.mipmap.ic_launcher));
        spinnerListColor.add(new ItemDataAnimalColor("Gray", R.mipmap.ic_launcher));
        spinnerListColor.add(new ItemDataAnimalColor("Brown", R.mipmap.ic_launcher));

        SpinnerAnimalColorAdapter adapterSpinnerColor = new SpinnerAnimalColorAdapter(getActivity(),
                R.layout.spinner_row_animal_color, R.id.textView_AnimalColor, spinnerListColor);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        // The first grid loads category 1 with subCategoryId 1 preselected.
        iniSubCategory(groupId);
        // The back toolbar is hidden in this screen.
        llBack.setVisibility(View.GONE);
    }

    /**
     * Holds the subcategories last loaded; replaced on every category change.
     */
    ArrayList<SubCate> subCateList;
    /**
     * Builds a new adapter each call with the category id and the current subCategoryId, so the
     * select* methods set their default subcategory before calling here to have it preselected.
     */
    private void iniSubCategory(int id) {
        subCateList = new ArrayList<>();
        // The empty list created above is replaced at once by the database result for this
        // category.
        subCateList = LocalDatabase.getInstance().getSubCategory(id);
        SubCategoryAdapter adapter = new SubCategoryAdapter(getActivity(), subCateList, id, subCategoryId);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SubCategoryAdapter.AddAnimalListListener() {
            @Override
            public void itemClick(int position, SubCate cate) {
                select = "";
                LogUtil.printLog("data", "position " + position + " " + cate.getSubCateId());

                // A "LANG" value of "hi" chooses the Hindi name; any other value, including an
                // empty one, chooses the English name.
                if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                    subCategoryName = cate.getSubCateNameHi();

                } else {
                    subCategoryName = cate.getSubCateNameEn();

                }
                subCategoryId = cate.getSubCateId();
                // The subcategory id decides which inputs apply: 11 to 13 hide milk and child rows
                // and show weight; 14 and 15 hide all three; 1 to 8, 16 and 17 show milk and child
                // and hide weight; other ids show all. Hidden fields get "0" because isNotValid
                // still checks them and rejects empty text; for example id 12 sets milk "0" and
                // children "0", which pass the 30 and 12 limits.
                if (cate.getSubCateId() == 11 ||
                        cate.getSubCateId() == 12 ||
                        cate.getSubCateId() == 13) {
                    editTextMilkQtyOne.setText("0");
                    editTextTotalChildCount.setText("0");
                    llQtyMilk.setVisibility(View.GONE);
                    llTotalChild.setVisibility(View.GONE);
                    llWeight.setVisibility(View.VISIBLE);
                } else if (cate.getSubCateId() == 14 ||
                        cate.getSubCateId() == 15) {
                    editTextMilkQtyOne.setText("0");
                    editTextTotalChildCount.setText("0");
                    llQtyMilk.setVisibility(View.GONE);
                    llWeight.setVisibility(View.GONE);
                    llTotalChild.setVisibility(View.GONE);

                } else if (cate.getSubCateId() == 1 ||
                        cate.getSubCateId() == 2 ||
                        cate.getSubCateId() == 3 ||
                        cate.getSubCateId() == 4 ||
                        cate.getSubCateId() == 5 ||
                        cate.getSubCateId() == 6 ||
                        cate.getSubCateId() == 7 ||
                        cate.getSubCateId() == 8 ||
                        cate.getSubCateId() == 16 ||
                        cate.getSubCateId() == 17) {
                    // Visible milk and child rows get starting values 5 and 1, which already pass
                    // validation.
                    editTextMilkQtyOne.setText("5");
                    editTextTotalChildCount.setText("1");
                    llWeight.setVisibility(View.GONE);
                    llQtyMilk.setVisibility(View.VISIBLE);
                    llTotalChild.setVisibility(View.VISIBLE);

                } else {
                    editTextMilkQtyOne.setText("5");
                    editTextTotalChildCount.setText("1");
                    llQtyMilk.setVisibility(View.VISIBLE);
                    llWeight.setVisibility(View.VISIBLE);
                    llTotalChild.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * connect() starts the connection asynchronously; a settings check issued before it finishes
     * uses whatever connection state the static client has at that moment.
     */
    private void initGoogleAPIClient() {
        // Build GoogleApiClient with the LocationServices API
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client built in onCreateView is released together with its view.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.printLog("data", " sell onStart call");
        // Registering in onStart makes EventBus deliver any sticky response posted while the
        // fragment was stopped; each handler removes its event so it is not delivered again.
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        // Unregistering in onStop pairs with onStart, so response handlers never run on a stopped
        // fragment.
        Root.getInstance().getEventBus().unregister(this);
    }


    @OnClick({R.id.btn_Next, R.id.imageView_Back, R.id.imageView_Front, R.id.imageView_Left, R.id.imageView_Right,
            R.id.ll_Cow, R.id.ll_Baffalo, R.id.ll_Goat, R.id.ll_Camel, R.id.ll_Horse, R.id.ll_SaveData})
    @Override
    public void onClick(View view) {
        // Any exception from a branch is only printed, so a failed tap leaves the form as it was.
        try {
            switch (view.getId()) {

                case R.id.btn_Next:

                    // Needs both a false return and a false error flag, both set by the same
                    // isNotValid call just made.
                    if (!isNotValid() && !error) {
                        clickToBtnNext();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.imageView_Front:
                    clickImage = "front";
                    Util.hideKeyBoard(getActivity());
                    // Below API 23 permissions are granted at install time, so the picker opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= 23) {

                        requestPermission();
                    } else {
                        loadAnimalImage();

                    }
                    break;
                case R.id.imageView_Back:
                    clickImage = "back";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {

                        requestPermission();
                    } else {
                        loadAnimalImage();

                    }
                    break;

                case R.id.imageView_Left:
                    clickImage = "left";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {

                        requestPermission();
                    } else {
                        loadAnimalImage();

                    }
                    break;

                case R.id.imageView_Right:
                    clickImage = "right";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {

                        requestPermission();
                    } else {
                        loadAnimalImage();
                    }
                    break;

                // Cow, buffalo, goat and camel show all three rows and horse hides them; select*
                // then reloads the grid, and a later subcategory tap can change the rows again.
                case R.id.ll_Cow:
                    llQtyMilk.setVisibility(View.VISIBLE);
                    llWeight.setVisibility(View.VISIBLE);
                    llTotalChild.setVisibility(View.VISIBLE);
                    selectCow();
                    break;

                case R.id.ll_Baffalo:
                    llQtyMilk.setVisibility(View.VISIBLE);
                    llWeight.setVisibility(View.VISIBLE);
                    llTotalChild.setVisibility(View.VISIBLE);
                    selectBuffalo();
                    break;

                case R.id.ll_Goat:
                    llQtyMilk.setVisibility(View.VISIBLE);
                    llWeight.setVisibility(View.VISIBLE);
                    llTotalChild.setVisibility(View.VISIBLE);
                    selectGoat();
                    break;
                case R.id.ll_Camel:
                    llQtyMilk.setVisibility(View.VISIBLE);
                    llWeight.setVisibility(View.VISIBLE);
                    llTotalChild.setVisibility(View.VISIBLE);

                    selectCamel();
                    break;

                case R.id.ll_Horse:
                    llQtyMilk.setVisibility(View.GONE);
                    llWeight.setVisibility(View.GONE);
                    llTotalChild.setVisibility(View.GONE);
                    selectHorse();
                    break;

                // The save container runs the same validation and flow as the Next button.
                case R.id.ll_SaveData:
                    if (!isNotValid() && !error) {
                        clickToBtnNext();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 33 and up, camera and media-images permissions are checked and requested with code
     * 33; on 23 to 32, camera and both external storage permissions are requested with code 1.
     * When everything is already granted, the picker opens at once. Below 23 nothing happens here,
     * because onClick opens the picker itself.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getContext(),android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
            {
                loadAnimalImage();

            } else {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSION_33);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadAnimalImage();

            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Fragment permission results are routed by request code: 2 for location, 1 and 33 for photo
     * access, and 2296 repeats the photo permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.printLog("tag", "onRequestPermissionsResult" + requestCode);

        switch (requestCode) {
            // Both branches open the GPS settings check once location is granted; a denial only
            // shows a toast.
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mGoogleApiClient == null) {
                        showSettingDialog();
                    } else {
                        showSettingDialog();

                    }

                } else {

                    Toast.makeText(getActivity(), "Location Permission denied.", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_CODE:
                // Expects three results in the order requested: camera, write storage, read
                // storage. Anything less than all three granted goes to checkBoth, which may ask
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                    loadAnimalImage();

                } else {
                    checkBoth();
                }
                break;
            case REQUEST_PERMISSION_33:
                // Needs both API 33 grants; on a denial nothing further happens.
                if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    loadAnimalImage();
                }
                break;

            case 2296:
                // Re-runs the version-specific permission check.
                requestPermission();
                break;
        }

    }

    /**
     * Returns true when any field fails; checks run in order type, color, milk, children, age,
     * weight, description, price, and every failing field gets an error message. The upper limits
     * are milk 30, children 12, age 25 and weight 700, each inclusive, so "25" passes for age and
     * "25.5" fails. Text that Double.valueOf cannot parse hits the empty catch, leaving that field
     * neither marked nor cleared and the result unchanged.
     */
    private boolean isNotValid() {
        boolean isError = false;
        if (animalType.isEmpty()) {
            error = true;
            editTextAnimalType.setError(getString(R.string.error_animal_type));
            isError = true;
        } else if(!animalType.isEmpty()) {
            editTextAnimalType.setError(null);
        }

        if (animalColor.isEmpty()) {
            error = true;
            editTextAnimalColor.setError(getString(R.string.error_animal_color));
            isError = true;
        } else if(!animalColor.isEmpty()) {
            editTextAnimalColor.setError(null);
            error=false;
        }

        if (TextUtils.isEmpty(editTextMilkQtyOne.getText().toString().trim())) {
            error = true;
            editTextMilkQtyOne.setError(getString(R.string.error_milk_qty));
            isError = true;
        } else {
            try {
                // Double.valueOf accepts decimals, so "30" passes and "30.5" fails.
                if(Double.valueOf(editTextMilkQtyOne.getText().toString().trim())>30){
                    error = true;
                    editTextMilkQtyOne.setError(getString(R.string.error_valid_milk_qty));
                    isError = true;
                }else {
                    editTextMilkQtyOne.setError(null);
                    error=false;
                }
            } catch (NumberFormatException e) {
                error = true;
                editTextMilkQtyOne.setError(getString(R.string.error_valid_milk_qty));
                isError = true;
            }
        }

        if (TextUtils.isEmpty(editTextTotalChildCount.getText().toString().trim())) {
            error = true;
            editTextTotalChildCount.setError(getString(R.string.error_total_child));
            // Several checks call requestFocus, so focus ends on the last failing field that asks
            // for it, not the first.
            editTextTotalChildCount.requestFocus();
            isError = true;
        } else {
            try {
                if(Double.valueOf(editTextTotalChildCount.getText().toString())>12){
                    error = true;
                    editTextTotalChildCount.setError(getString(R.string.error_valid_child));
                    editTextTotalChildCount.requestFocus();
                    isError = true;
                }else {
                    editTextTotalChildCount.setError(null);
                    error=false;
                }
            } catch (NumberFormatException e) {
                error = true;
                editTextTotalChildCount.setError(getString(R.string.error_valid_child));
                isError = true;
            }
        }

        if (TextUtils.isEmpty(editTextAge.getText().toString().trim())) {
            error = true;
            editTextAge.setError(getString(R.string.error_animal_age));
            editTextAge.requestFocus();
            isError = true;
        } else {
            try {
                if(Double.valueOf(editTextAge.getText().toString().trim())>25){
                    error = true;
                    editTextAge.setError(getString(R.string.error_valid_animal_age));
                    editTextAge.requestFocus();
                    isError = true;
                }else {
                    editTextAge.setError(null);
                    error=false;
                }
            } catch (NumberFormatException e) {
                error = true;
                editTextAge.setError(getString(R.string.error_valid_animal_age));
                isError = true;
            }
        }

        if (TextUtils.isEmpty(editTextWeight.getText().toString().trim())) {
            error = true;
            editTextWeight.setError(getString(R.string.error_animal_waight));
            editTextWeight.requestFocus();
            isError = true;
        } else {
            try {
                if(Double.valueOf(editTextWeight.getText().toString().trim())>700){
                    error = true;
                    editTextWeight.setError(getString(R.string.error_valid_animal_waight));
                    editTextWeight.requestFocus();
                    isError = true;
                }else {
                    editTextWeight.setError(null);
                    error=false;
                }
            } catch (NumberFormatException e) {
                error = true;
                editTextWeight.setError(getString(R.string.error_valid_animal_waight));
                isError = true;
            }
        }

        // Description and price are only checked for emptiness; price has no upper bound.
        if (TextUtils.isEmpty(editTextSpecification.getText().toString().trim())) {
            error = true;
            editTextSpecification.setError(getString(R.string.error_dis));
            editTextSpecification.requestFocus();
            isError = true;
        } else {
            editTextSpecification.setError(null);
            error=false;
        }

        if (TextUtils.isEmpty(editTextPrice.getText().toString().trim())) {
            error = true;
            editTextPrice.setError(getString(R.string.error_price_animal));
            editTextPrice.requestFocus();
            isError = true;
        } else {
            editTextPrice.setError(null);
            error=false;
        }

        return isError;
    }

    /**
     * Copies the form into a new AnimalInfo, then either stops with a toast when no photo is
     * chosen, opens the buyer/seller dialog when no mobile number is stored, or opens the owner
     * dialog with this AnimalInfo. The buyer/seller path does not keep the AnimalInfo; after
     * saving a number the user taps Next again and the owner dialog opens.
     */
    private void clickToBtnNext() {

        Animal animal = new Animal();

        // AnimalInfo is an inner class, so it needs an enclosing Animal instance.
        Animal.AnimalInfo animalInfo = animal.new AnimalInfo();

        animalInfo.setColor(animalColor);
        animalInfo.setMilkQty(editTextMilkQtyOne.getText().toString());
        animalInfo.setTotalChild(editTextTotalChildCount.getText().toString());
        animalInfo.setAge(editTextAge.getText().toString());
        animalInfo.setDiscription(editTextSpecification.getText().toString());
        animalInfo.setWeight(editTextWeight.getText().toString());
        animalInfo.setPrice(editTextPrice.getText().toString());

        animalInfo.setFrontImage(bitmapStringFront);
        animalInfo.setBackImage(bitmapStringBack);
        animalInfo.setLeftImage(bitmapStringLeft);
        animalInfo.setRightImage(bitmapStringRight);

        animalInfo.setImageFrontPath(imageViewPathFront);
        animalInfo.setImageBackPath(imageViewPathBack);
        animalInfo.setImageLeftPath(imageViewPathLeft);
        animalInfo.setImageRightPath(imageViewPathRight);

        animalInfo.setCategoryId(categoryId);
        animalInfo.setSubCategoryId(subCategoryId);

        if (selectImage.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.error_animal_image), Toast.LENGTH_LONG).show();
            // post defers the scroll until after the pending layout pass, so fullScroll reaches
            // the photo area at the bottom.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else {
            String userDetail = Util.getUserMobileNoAndPinNo();
            Gson gson = new Gson();
            // Gson returns null for null or empty JSON, such as the empty string the cancel button
            // stores, and userContact then stays empty.
            UserInfo userFromStore = gson.fromJson(userDetail, UserInfo.class);
            String userContact = "";
            if (userFromStore != null) {
                userContact = userFromStore.getUserMobileNo();
            }

            if (userContact.equalsIgnoreCase("")) {
                showDialogBuyerOrSeller();
            } else {
                showDialog(animalInfo);
            }
        }
    }

    /**
     * Non-cancelable dialog that stores the user's role, mobile number and PIN as JSON under
     * "userInfo", the same value clickToBtnNext and the owner dialog read back. Cancel stores an
     * empty string, so the next Next tap shows this dialog again.
     */
    private void showDialogBuyerOrSeller() {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
        RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);

        Button btnSubmit = dialog.findViewById(R.id.btn_SubmitData);
        Button btnCancel = dialog.findViewById(R.id.btn_CancelData);

        editTextMobileNo=dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo=dialog.findViewById(R.id.editText_PinNo);
        textViewPinCount=dialog.findViewById(R.id.textView_Count);

        // One UserInfo per dialog, captured by the listeners; it starts with the current
        // buyerOrSeller, so a role chosen in an earlier dialog carries over.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);

        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener unchecks the other button, so the pair behaves as exclusive
                // choices.
                if (isChecked == true) {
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
                if (isChecked == true) {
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

                // isValidBuyerOrSeller returns true on error, so this block runs only with a
                // non-empty mobile number and a six-character PIN.
                if(!isValidBuyerOrSeller()) {

                    String mobileNo = editTextMobileNo.getText().toString();
                    String userPinNo = editTextPinNo.getText().toString();
                    // On this path both fields are already non-empty, so the flag is set to true.
                    if (!mobileNo.equals("") && !userPinNo.equals("")) {
                        userInfo.setMobileNo(true);
                    } else {
                        userInfo.setMobileNo(false);
                    }
                    userInfo.setUserMobileNo(mobileNo);
                    userInfo.setUserPinNo(userPinNo);
                    // The PIN is stored as both PIN and postcode; saved animal records take their
                    // postal code from getUserPostCode, so they carry this value.
                    userInfo.setUserPostCode(userPinNo);

                    Gson gson = new Gson();
                    String json = gson.toJson(userInfo);
                    LogUtil.printLog("data", "" + json);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", json).apply();
                    editor.commit();
                    dialog.dismiss();
                    // Only buyers are sent to the server here; sellers continue by tapping Next,
                    // which now finds the stored number.
                    if(buyerOrSeller.equalsIgnoreCase("buyer")){
                        isUserBuyer(mobileNo,userPinNo);
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.printLog("data", "" + "");
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("userInfo", "").apply();
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.show();
        // The PIN counter is attached after show(), when the dialog's views exist.
        Util.pinChCount(getActivity(),editTextPinNo,textViewPinCount);
    }

    /**
     * Builds an Owner from the buyer's number and PIN and the stored location, then queues
     * SendBuyerInfoOnServerJob with the "sell" tag; its result arrives as GetBuyerResponseSell.
     * When offline only a snack bar is shown and nothing is queued.
     */
    private void isUserBuyer(String mobileNo, String userPinNo) {
        Owner owner = new Owner();
        owner.setOwnerType(buyerOrSeller);
        owner.setOwnerCont(mobileNo);
        owner.setPassword(userPinNo);
        try {
            CurrentLocation userLocation = Util.getUserLocation();
            if (userLocation != null) {
                // Coordinates are replaced only when both stored strings are non-empty; otherwise
                // the current curLat and curLong are sent, and a parse failure sends 0.0 for both.
                if (!userLocation.getUserLang().equalsIgnoreCase("")
                        && !userLocation.getUserLat().equalsIgnoreCase("")
                        ) {
                    curLat = Double.parseDouble(userLocation.getUserLat());
                    curLong = Double.parseDouble(userLocation.getUserLang());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }
        owner.setOwnerLat(String.valueOf(curLat));
        owner.setOwnerLong(String.valueOf(curLong));

        String tokenId = Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null);
        owner.setDeviceToken(tokenId);

        boolean isConnectionAvailable = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + isConnectionAvailable);
        if (!isConnectionAvailable) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            // The progress dialog opened here is closed by the GetBuyerResponseSell handler.
            showProgressDialog();
            LogUtil.printLog("data", "Buyer info queued for sending");
            Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(owner, "sell"));
        }
    }
    /**
     * Runs on the main thread for sticky buyer responses; it closes the progress dialog and
     * removes the sticky event so a later registration does not deliver it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetBuyerResponseSell response) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(response);

        if (response.getResponse() != null) {
            if (response.getResponse().getStatus().equalsIgnoreCase("success")) {
                showSuccessDialogBuyer(getString(R.string.buyer_msg));
            }
        }
    }

    /**
     * Shows a message in the shared custom dialog layout; OK only plays the slide transition and
     * dismisses.
     */
    private void showSuccessDialogBuyer(String message) {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button ok = (Button) dialog.findViewById(R.id.buttonOk);
        TextView textView = (TextView) dialog.findViewById(R.id.textView_Message);
        textView.setText(message);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true when something is wrong: an empty mobile number, an empty PIN, or a PIN whose
     * trimmed length is not 6. For example "45200" fails, and " 452001 " passes because it is
     * trimmed before the length check.
     */
    private boolean isValidBuyerOrSeller(){
        boolean isError=false;
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            isError = true;
        }
        if(TextUtils.isEmpty(editTextPinNo.getText().toString())){
            editTextPinNo.setError(getString(R.string.error_post_no));
            isError = true;
        }else if(editTextPinNo.getText().toString().trim().length()!=6){
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
            isError = true;
        }

        return isError;

    }

    /**
     * Opens a full-screen owner dialog prefilled with the stored mobile number, the last saved
     * location text and an address looked up from coordinates. The save container and the register
     * button both finish the record, saving only locally when offline or saving locally and
     * uploading when online.
     */
    private void showDialog(Animal.AnimalInfo animalInfo) {

        Dialog dialog;

        // create dialog for get user detail
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_detail_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        // Clears the blur-behind flag on the dialog window before the full-screen size is applied.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        LocalDatabase.getInstance().getAllDistrictName();
        LinearLayout root_layout = dialog.findViewById(R.id.rootLayoutOwnerDetail);
        spinnerCountry = dialog.findViewById(R.id.spinnerCountry);
        spinnerState = dialog.findViewById(R.id.spinnerState);
        city = dialog.findViewById(R.id.editText_CityName);
        ownerName = dialog.findViewById(R.id.editText_OwnerName);
        contactNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
        otherNo = dialog.findViewById(R.id.editText_ContactNoOther);
        String userDetail = Util.getUserMobileNoAndPinNo();
        Gson gson = new Gson();
        UserInfo userFromStore = gson.fromJson(userDetail, UserInfo.class);
        // userFromStore is non-null here because clickToBtnNext opens this dialog only after
        // reading a non-empty mobile number from the same source.
        contactNo.setText(userFromStore.getUserMobileNo());
        ownerContactOld = userFromStore.getUserMobileNo();
        address = dialog.findViewById(R.id.editText_Address);
        autoDistrict = dialog.findViewById(R.id.autocompleteTextView_District);
        autoTehsil = dialog.findViewById(R.id.autocompleteTextView_Tehsil);
        autoVillage = dialog.findViewById(R.id.autocompleteTextView_Village);

        // Exceptions from reading saved location strings are swallowed so the dialog still opens.
        // With an empty "LOCATION_ID", the district id becomes "" before index 1 throws, and the
        // tehsil and village ids keep their earlier values.
        try {
            showLocation();
            showLocationId();
        } catch (Exception e) {

        }

        // The address lookup runs whether or not GPS is on; when it is off the GPS prompt may also
        // appear.
        if (!Util.checkGpsOnOrOff(getActivity())) {
            showGpsDialog(getString(R.string.gps_off));
            new AsyncTaskForGetUserCurrentAddress().execute();
        } else {
            new AsyncTaskForGetUserCurrentAddress().execute();
        }

        LinearLayout saveData = dialog.findViewById(R.id.ll_SaveDataDialog);
        saveData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToSaveData(animalInfo, dialog);
            }
        });

        // Does the same work as clickToSaveData, written inline; any change to one must be made to
        // the other.
        Button addAnimal = (Button) dialog.findViewById(R.id.btn_RegisterAnimal);
        addAnimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isConnectionAvailable = Util.checkInternetConnection(getActivity());
                Log.e("data", "inter net connection " + isConnectionAvailable);
                String tokenId = Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null);
                // Offline saves go to the local database with sync flag "0" and a success dialog;
                // online saves also go there, with flag "1", and then queue an upload.
                if (!isConnectionAvailable) { // user is offline

                    if (!isNotValidOwnerDetail() && !ownerError) {
                        String imeiNo = Util.getImeiNo(getActivity());
                        LogUtil.printLog("data", "imeiNo "+imeiNo);
                        String myAddress = address.getText().toString();
                        String cityName = city.getText().toString();
                        String owner = ownerName.getText().toString();
                        String ownerPhone = contactNo.getText().toString();
                        // countryName holds the stateName field, not the spinner country, and only
                        // forms the first segment of the saved location string.
                        String countryName = stateName;

                        String district = autoDistrict.getText().toString();
                        String tehsil = autoTehsil.getText().toString();
                        String village = autoVillage.getText().toString();
                        String ownerAlterNo = otherNo.getText().toString();

                        String userDetail = Util.getUserMobileNoAndPinNo();
                        Gson gson = new Gson();
                        UserInfo userFromStore = gson.fromJson(userDetail, UserInfo.class);
                        animalInfo.setImeiNo(imeiNo);
                        animalInfo.setOwnerType(userFromStore.getUserBuyerOrSeller());
                        animalInfo.setOwnerPinNo(userFromStore.getUserPinNo());
                        animalInfo.setOwnerAddress(myAddress);
                        animalInfo.setOwnerCountryId(countryId);
                        animalInfo.setOwnerStateId(stateId);
                        animalInfo.setOwnerCountry(countryNameStr);
                        animalInfo.setOwnerState(stateNameStr);
                        animalInfo.setOwnerName(owner);
                        animalInfo.setOwnerPhone(userFromStore.getUserMobileNo());
                        animalInfo.setOwnerAlternetPhone(ownerAlterNo);
                        animalInfo.setOwnerDistrict(district);
                        animalInfo.setOwnerTehsil(tehsil);
                        animalInfo.setOwnerVillage(village);
                        animalInfo.setLatitude(String.valueOf(curLat));
                        animalInfo.setLongitude(String.valueOf(curLong));
                        animalInfo.setDeviceToken(tokenId);
                        animalInfo.setPostalCode(userFromStore.getUserPostCode());

                        try {
                            // Saved as state_district_tehsil_village_city, for example "Madhya
                            // Pradesh_A_B_C_D"; showLocation splits on "_", so a value containing
                            // "_" would shift the later parts.
                            String location = countryName + "_" + district + "_" + tehsil + "_" + village + "_" + cityName;
                            saveLocation(location);
                        } catch (Exception e) {

                        }

                        ownerContactOld.equalsIgnoreCase(ownerPhone);
                        // The alternate phone ends up holding the contact field text; the otherNo
                        // value set earlier in the offline branch is replaced.
                        animalInfo.setOwnerAlternetPhone(ownerPhone);

                        sendAnimalInfoInfoDB(animalInfo, dialog, "no");

                        Util.hideKeyBoard(getActivity());

                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    }

                } else { // user is online

                    if (!isNotValidOwnerDetail() && !ownerError) {
                        String imeiNo = Util.getImeiNo(getActivity());
                        String myAddress = address.getText().toString();
                        String cityName = city.getText().toString();
                        String owner = ownerName.getText().toString();
                        String ownerPhone = contactNo.getText().toString();
                        String countryName = stateName;

                        String district = autoDistrict.getText().toString();
                        String tehsil = autoTehsil.getText().toString();
                        String village = autoVillage.getText().toString();

                        String userDetail = Util.getUserMobileNoAndPinNo();
                        Gson gson = new Gson();
                        UserInfo userFromStore = gson.fromJson(userDetail, UserInfo.class);
                        animalInfo.setImeiNo(imeiNo);
                        animalInfo.setOwnerType(userFromStore.getUserBuyerOrSeller());
                        animalInfo.setOwnerPinNo(userFromStore.getUserPinNo());
                        animalInfo.setOwnerAddress(myAddress);
                        animalInfo.setOwnerCountryId(countryId);
                        animalInfo.setOwnerStateId(stateId);
                        animalInfo.setOwnerCountry(countryNameStr);
                        animalInfo.setOwnerState(stateNameStr);
                        animalInfo.setOwnerName(owner);
                        animalInfo.setOwnerPhone(userFromStore.getUserMobileNo());
                        animalInfo.setOwnerDistrict(district);
                        animalInfo.setOwnerTehsil(tehsil);
                        animalInfo.setOwnerVillage(village);
                        animalInfo.setLatitude(String.valueOf(curLat));
                        animalInfo.setLongitude(String.valueOf(curLong));
                        animalInfo.setDeviceToken(tokenId);
                        animalInfo.setPostalCode(userFromStore.getUserPostCode());
                        try {
                            String location = countryName + "_" + district + "_" + tehsil + "_" + village + "_" + cityName;
                            saveLocation(location);
                        } catch (Exception e) {

                        }

                        ownerContactOld.equalsIgnoreCase(ownerPhone);

                        Util.hideKeyBoard(getActivity());
                        animalInfo.setOwnerAlternetPhone(ownerPhone);
                        sendAnimalInfoServerAndLocalDB(animalInfo, dialog);

                    } else {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    /**
     * Same steps as the register button: validate owner fields, read the stored user info, fill
     * the AnimalInfo, save the location string, then save locally, or save locally and upload,
     * depending on connectivity.
     */
    private void clickToSaveData(Animal.AnimalInfo animalInfo, Dialog dialog) {
        boolean isConnectionAvailable = Util.checkInternetConnection(getActivity());
        Log.e("data", "inter net connection " + isConnectionAvailable);
        String tokenId = Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null);
        if (!isConnectionAvailable) { // user is offline
            if (!isNotValidOwnerDetail() && !ownerError) {
                String imeiNo = Util.getImeiNo(getActivity());
                String myAddress = address.getText().toString();
                String cityName = city.getText().toString();
                String ownerName1 = ownerName.getText().toString();
                String ownerPhone = contactNo.getText().toString();
                String countryName = stateName;
                String district = autoDistrict.getText().toString();
                String tehsil = autoTehsil.getText().toString();
                String village = autoVillage.getText().toString();
                String ownerAlterNo = otherNo.getText().toString();
                String userDetail = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo userFromStore = gson.fromJson(userDetail, UserInfo.class);
                animalInfo.setImeiNo(imeiNo);
                animalInfo.setOwnerType(userFromStore.getUserBuyerOrSeller());
                animalInfo.setOwnerPinNo(userFromStore.getUserPinNo());
                animalInfo.setOwnerAddress(myAddress);
                animalInfo.setOwnerCountryId(countryId);
                animalInfo.setOwnerStateId(stateId);
                animalInfo.setOwnerCountry(countryNameStr);
                animalInfo.setOwnerState(stateNameStr);
                animalInfo.setOwnerName(ownerName1);
                // The owner phone always comes from the stored user info, not from the editable
                // contact field.
                animalInfo.setOwnerPhone(userFromStore.getUserMobileNo());
                animalInfo.setOwnerDistrict(district);
                animalInfo.setOwnerTehsil(tehsil);
                animalInfo.setOwnerVillage(village);
                animalInfo.setLatitude(String.valueOf(curLat));
                animalInfo.setLongitude(String.valueOf(curLong));
                animalInfo.setDeviceToken(tokenId);
                // The postal code is the stored PIN that the buyer/seller dialog saved as
                // postcode.
                animalInfo.setPostalCode(userFromStore.getUserPostCode());
                try {
                    String location = countryName + "_" + district + "_" + tehsil + "_" + village + "_" + cityName;
                    saveLocation(location);
                } catch (Exception e) {

                }
                ownerContactOld.equalsIgnoreCase(ownerPhone);
                animalInfo.setOwnerAlternetPhone(ownerPhone);

                // "no" makes the insert set sync flag "0", show the offline message and reset the
                // form.
                sendAnimalInfoInfoDB(animalInfo, dialog, "no");

                Util.hideKeyBoard(getActivity());
            } else {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        } else { // user is online

            if (!isNotValidOwnerDetail() && !ownerError) {
                String imeiNo = Util.getImeiNo(getActivity());
                String myAddress = address.getText().toString();
                String cityName = city.getText().toString();
                String ownerName1 = ownerName.getText().toString();
                String ownerPhone = contactNo.getText().toString();
                String countryName = stateName;
                String district = autoDistrict.getText().toString();
                String tehsil = autoTehsil.getText().toString();
                String village = autoVillage.getText().toString();
                String userDetail = Util.getUserMobileNoAndPinNo();
                Gson gson = new Gson();
                UserInfo userFromStore = gson.fromJson(userDetail, UserInfo.class);
                animalInfo.setImeiNo(imeiNo);
                animalInfo.setOwnerType(userFromStore.getUserBuyerOrSeller());
                animalInfo.setOwnerPinNo(userFromStore.getUserPinNo());
                animalInfo.setOwnerAddress(myAddress);
                animalInfo.setOwnerCountryId(countryId);
                animalInfo.setOwnerStateId(stateId);
                animalInfo.setOwnerCountry(countryNameStr);
                animalInfo.setOwnerState(stateNameStr);
                animalInfo.setOwnerName(ownerName1);
                animalInfo.setOwnerPhone(userFromStore.getUserMobileNo());
                animalInfo.setOwnerDistrict(district);
                animalInfo.setOwnerTehsil(tehsil);
                animalInfo.setOwnerVillage(village);
                animalInfo.setLatitude(String.valueOf(curLat));
                animalInfo.setLongitude(String.valueOf(curLong));
                animalInfo.setDeviceToken(tokenId);
                animalInfo.setPostalCode(userFromStore.getUserPostCode());
                try {
                    String location = countryName + "_" + district + "_" + tehsil + "_" + village + "_" + cityName;
                    saveLocation(location);
                } catch (Exception e) {

                }
                ownerContactOld.equalsIgnoreCase(ownerPhone);
                Util.hideKeyBoard(getActivity());
                animalInfo.setOwnerAlternetPhone(ownerPhone);
                // The local insert inside this call also dismisses the owner dialog before the
                // upload is queued.
                sendAnimalInfoServerAndLocalDB(animalInfo, dialog);
            } else {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The dialog is built only when no stored user info parses; otherwise the method shows
     * nothing. Both buttons replace the whole "userInfo" JSON with a UserInfo carrying only the
     * GPS flag: On also starts the permission and settings flow, and Cancel retries
     * findCurrentLocation.
     */
    private void showGpsDialog(String message) {
        Dialog dialog;
        String countryDetail = Util.getUserMobileNoAndPinNo();
        Gson gson1 = new Gson();
        UserInfo countryFromStore = gson1.fromJson(countryDetail, UserInfo.class);
        if (countryFromStore != null) {
            countryFromStore.getUserPostCode();
        } else {
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gps_dialog);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();

            TextView textView = (TextView) dialog.findViewById(R.id.textView_Message);
            textView.setText(message);

            Button btnOn = (Button) dialog.findViewById(R.id.buttonGpsOn);
            btnOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    checkGPSPermissions();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setGpsCancel(false);
                    Gson gson = new Gson();
                    String json = gson.toJson(userInfo);
                    LogUtil.printLog("data", "" + json);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", json).apply();
                    editor.commit();
                    dialog.dismiss();
                }
            });

            Button btnCancel = (Button) dialog.findViewById(R.id.buttonGpsCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                        findCurrentLocation();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setGpsCancel(true);
                        Gson gson = new Gson();
                        String json = gson.toJson(userInfo);
                        LogUtil.printLog("data", "" + json);
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("userInfo", json).apply();
                        editor.commit();
                        dialog.dismiss();
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Below API 23, or when fine location is granted, goes straight to the settings check;
     * otherwise asks for the permission first.
     */
    private void checkGPSPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showSettingDialog();
            }
        } else {
            showSettingDialog();
        }
    }

    /**
     * Both branches make the same request with code 2; the request is made through the activity.
     */
    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID);

        } else {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID);

        }
    }

    /**
     * Asks Play services whether high-accuracy settings are satisfied, with a 3 second interval
     * and a 1 second fastest interval. SUCCESS refreshes the address; RESOLUTION_REQUIRED shows
     * the system prompt on the activity with request code 1, the code onActivityResultGPS handles.
     * Other status codes are ignored.
     */
    private void showSettingDialog() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);// Setting priotity of Location request to high
        locationRequest.setInterval(3000);// 3 sec Time interval for location update
        locationRequest.setFastestInterval(1000); // 1 sec, Fastest interval for location update

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow keeps the resolution prompt available even when location was turned off
        // earlier.
        builder.setAlwaysShow(true);// always show the dialog when GPS is off

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        updateGPSStatus("GPS is Enabled in your device");
                        new AsyncTaskForGetUserCurrentAddress().execute();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(getActivity(), 1);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Every status string leads to a new address lookup, so provider changes and settings results
     * refresh the address field and spinners alike.
     */
    private void updateGPSStatus(String status) {

        if (status.equalsIgnoreCase("GPS ON")) {
            new AsyncTaskForGetUserCurrentAddress().execute();
        } else {
            new AsyncTaskForGetUserCurrentAddress().execute();
        }

    }


    /**
     * The country adapter receives the detected name, but the country fields are then reset to the
     * fixed defaults, so the state list always comes from countryId 101. States are set only when
     * that list is non-empty.
     */
    private void showCountryListInSpinner(String countryName, String statenName) {
        ArrayList<Country> countryListLocal = LocalDatabase.getInstance().getCountry();
        CountryListAdapter countryListAdapter = new CountryListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, countryListLocal, countryName, spinnerCountry);
        spinnerCountry.setAdapter(countryListAdapter);

        countryNameStr = "India";
        LogUtil.printLog("data", " selected country " + countryNameStr);
        countryId = 101;
        countryCode = 91;
        ArrayList<State> statelist = LocalDatabase.getInstance().getState(countryId);
        LogUtil.printLog("data", " state list size  = " + statelist.size());
        if (!statelist.isEmpty()) {
            setStateSpinnerAcordingCountry(statelist, statenName);
        }
    }


    /**
     * The postCode parameter holds a state name, compared without case against each state. The
     * listener is attached before setSelection, so selecting the match also sets stateNameStr and
     * stateId; if nothing matches, the adapter's default row stays selected. With duplicate names,
     * the last match wins.
     */
    private void setStateSpinnerAcordingCountry(ArrayList<State> statelist, String postCode) {

        StateListAdapter stateListAdapter = new StateListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, statelist, postCode, spinnerState);
        spinnerState.setAdapter(stateListAdapter);

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                stateNameStr = statelist.get(position).getStateName();
                LogUtil.printLog("data", " selected state " + stateNameStr);
                stateId = statelist.get(position).getStateId();
                LogUtil.printLog("data", " state info " + stateNameStr + " " + stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        for (int i = 0; i < statelist.size(); i++) {
            State state_ = statelist.get(i);
            if (postCode.equalsIgnoreCase(state_.getStateName())) {
                spinnerState.setSelection(i);
            }

        }

    }

    /**
     * Expects at least three "_"-separated parts; with fewer, indexing throws, which showDialog
     * catches.
     */
    private void showLocationId() {
        String location = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION_ID", "");
        String[] locationArray = location.split("_");
        ownerDistrictId = locationArray[0];
        ownerTehsilId = locationArray[1];
        ownerVillageId = locationArray[2];

    }

    /**
     * Restores the text written by saveLocation. The first part is matched against
     * Util.getStateList and its index is applied to the state spinner; parts 1 to 3 fill district,
     * tehsil and village. An empty preference skips everything; fewer than four parts throws,
     * which the caller catches.
     */
    private void showLocation() {

        String location = Root.getInstance().getDefaultAppSharedPreferences().getString("LOCATION", "");

        if (location != null && !location.equalsIgnoreCase("")) {
            String[] locationArray = location.split("_");
            ArrayList<ItemDataState> itemDataStateList = Util.getStateList();
            String stateName = locationArray[0];
            if (!stateName.equalsIgnoreCase("")) {
                for (int i = 0; i < itemDataStateList.size(); i++) {
                    if (itemDataStateList.get(i).getText().equalsIgnoreCase(stateName)) {
                        spinnerState.setSelection(i);
                        break;
                    }
                }
            }
            String district = locationArray[1];
            String tehsil = locationArray[2];
            String village = locationArray[3];
            autoDistrict.setText(district);
            autoTehsil.setText(tehsil);
            autoVillage.setText(village);
        }
    }

    private void saveLocation(String location) {
        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        // apply() queues the write, and the commit() that follows writes the same edit
        // synchronously.
        editor.putString("LOCATION", location).apply();
        editor.commit();
    }

    /**
     * Inserts locally first with sync flag "1", then reads the last id, so lastId refers to this
     * row when the server reply maps it to the server id. The progress dialog stays open until
     * ResponseEventAddNewAnimal arrives, and the form is reset there.
     */
    private void sendAnimalInfoServerAndLocalDB(Animal.AnimalInfo animalInfo, Dialog dialog) {
        String sendStatus = "yes";
        insertAnimalInfoIntoLocalDatabase(animalInfo, dialog, sendStatus);
        showProgressDialog();
        lastId = LocalDatabase.getInstance().getLastId();
        animalInfo.setLastId(String.valueOf(lastId));
        animalInsert = "yes";
        Root.getInstance().getJobManager().addJobInBackground(new SendAnimalInfoOnServer(animalInfo));
    }

    /**
     * Local-only save; the sendStatus value picks the sync flag and whether the form is reset
     * here.
     */
    private void sendAnimalInfoInfoDB(Animal.AnimalInfo animalInfo, Dialog dialog, String sendStatus) {
        insertAnimalInfoIntoLocalDatabase(animalInfo, dialog, sendStatus);
    }

    /**
     * New records start with zero likes, dislikes and comments, unsold status and animal id "0".
     * Sync flag "0" marks an offline record and "1" one being uploaded. The owner dialog is
     * dismissed in both cases, but only the offline path shows its message and resets here; the
     * online path resets when the server reply arrives.
     */
    private void insertAnimalInfoIntoLocalDatabase(Animal.AnimalInfo animalInfo, Dialog dialog, String sendStatus) {
        List<Animal.AnimalInfo> dataList = new ArrayList<>();
        animalInfo.setTotalLike("0");
        animalInfo.setTotalUnLike("0");
        animalInfo.setTotalComment("0");
        animalInfo.setSoldStatus("0");
        animalInfo.setAnimalId("0");
        animalInfo.setDemoStatus("0");

        if (sendStatus.equalsIgnoreCase("no")) {
            animalInfo.setSyncFlag("0");
        } else {
            animalInfo.setSyncFlag("1");
        }

        dataList.add(animalInfo);
        LocalDatabase.getInstance().insertMyAnimalInfo(dataList);
        dialog.dismiss();
        animalInsert = "yes";
        if (sendStatus.equalsIgnoreCase("no")) {
            showSuccessDialog(getString(R.string.msg_animal_info_not_send_to_server_dialog));
            resetAnimalInfo();
        }
    }

    /**
     * Restores defaults that pass validation, milk 5, children 1, age 8, weight 250 and price
     * 25000, but leaves the description empty, so the next save fails until one is entered. Photo
     * slots return to "No_Image" with placeholder images and selectImage is cleared; selectCow
     * reloads the cow subcategories, and the temporary image is deleted.
     */
    private void resetAnimalInfo() {

        bitmapStringFront = "No_Image";
        bitmapStringBack = "No_Image";
        bitmapStringLeft = "No_Image";
        bitmapStringRight = "No_Image";

        imageViewPathFront = "No_Image";
        imageViewPathBack = "No_Image";
        imageViewPathLeft = "No_Image";
        imageViewPathRight = "No_Image";

        editTextMilkQtyOne.setText("5");
        editTextTotalChildCount.setText("1");
        editTextAge.setText("8");
        editTextWeight.setText("250");
        editTextSpecification.setText("");
        editTextPrice.setText("25000");

        radioColor1.setChecked(false);
        radioColor2.setChecked(false);
        radioColor3.setChecked(true);
        radioColor4.setChecked(false);
        radioColor5.setChecked(false);
        radioColor6.setChecked(false);
        radioButtonCow.setChecked(true);
        radioButtonCamel.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonBuffalo.setChecked(false);

        imageViewFront.setImageResource(R.drawable.add_image);
        imageViewBack.setImageResource(R.drawable.add_image);
        imageViewLeft.setImageResource(R.drawable.add_image);
        imageViewRight.setImageResource(R.drawable.add_image);
        // error is set to true here and is recomputed by the next isNotValid call.
        error = true;
        selectImage = "";
        selectCow();
        Util.deleteTempImage();
    }

    /**
     * Prefers the static fix in UserLocationTrack; otherwise constructs GPSTrack and reads its
     * static GPSCurrentLocation, then tries to save a device location to preferences. Any
     * exception, such as a missing fix, resets both coordinates to 0.0.
     */
    private void findCurrentLocation() {
        try {
            if (UserLocationTrack.mCurrentLocation != null) {
                curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                LogUtil.printLog("data", "UserLocationTrack " + curLat + " " + curLong);
            } else {
                new GPSTrack(getActivity());
                curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                LogUtil.printLog("data", "GPSTrack call " + curLat + " " + curLong);
                saveUserLoctionInPref();

            }

        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }


        String lat = curLat + ",";

        String current = lat + curLong;
        Log.e("current ", "" + current);
        LatLng myLoction = new LatLng(curLat, curLong);

    }

    /**
     * Saves the device location only when its latitude string is not "0", and then also uses it as
     * the current coordinates.
     */
    public void saveUserLoctionInPref() {
        CurrentLocation currentLocation = Util.getUserCurrentLocation(getActivity());
        if (!currentLocation.getUserLat().equalsIgnoreCase("0")) {
            curLat = Double.parseDouble(currentLocation.getUserLat());
            curLong = Double.parseDouble(currentLocation.getUserLang());
            LogUtil.printLog("data", "loc " + curLat + " " + curLong);
            Util.saveUserLocation(currentLocation);
        }
    }

    /**
     * Returns true when any owner field fails: name, contact, address, district, tehsil and
     * village must be non-empty, and the contact must also pass Util.isValidPhoneNumber.
     * ownerError ends with the result of the last check that assigned it, the village check.
     */
    private boolean isNotValidOwnerDetail() {
        boolean isError = false;

        // for owner name
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerError = true;
            ownerName.setError(getString(R.string.error_owner_name));
            isError = true;
            ownerName.requestFocus();
        } else {
            ownerError = false;
            ownerName.setError(null);
        }

        if (TextUtils.isEmpty(contactNo.getText().toString())) {
            ownerError = true;
            contactNo.setError(getString(R.string.error_owner_phone));
            contactNo.requestFocus();
            isError = true;
        } else if (TextUtils.isEmpty(contactNo.getText().toString())) {
            ownerError = false;
            contactNo.setError(null);
        } else if (!Util.isValidPhoneNumber(contactNo.getText().toString())) {
            ownerError = true;
            contactNo.setError(getString(R.string.error_owner_phone_valid));
            isError = true;
        }

        if (TextUtils.isEmpty(address.getText().toString())) {
            ownerError = true;
            address.setError(getString(R.string.error_owner_address));
            address.requestFocus();
            isError = true;
        } else {
            ownerError = false;
            address.setError(null);
        }

        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            ownerError = true;
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
            autoDistrict.requestFocus();
            isError = true;
        } else {
            ownerError = false;
            autoDistrict.setError(null);

        }

        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            ownerError = true;
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
            autoTehsil.requestFocus();
            isError = true;
        } else {
            ownerError = false;
            autoTehsil.setError(null);
        }

        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            ownerError = true;
            autoVillage.setError(getString(R.string.error_owner_village));
            autoVillage.requestFocus();
            isError = true;
        } else {
            ownerError = false;
            autoVillage.setError(null);
        }
        return isError;

    }

    /**
     * The chosen item is identified by comparing its label text, so renaming a label requires
     * changing the matching comparison.
     */
    private void loadAnimalImage() {
        try {
            Log.d("Tag", "loadAnimalImage");
            final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Util.checkPermission runs before either option starts.
                    Util.checkPermission(getActivity());
                    if (items[item].equals("Take Photo")) {
                        userChoosenTask = "Take Photo";
                        cameraIntent();
                    } else if (items[item].equals("Choose from Library")) {
                        userChoosenTask = "Choose from Library";
                        galleryIntent();
                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            AlertDialog dialog = builder.create();

            dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            dialog.show();
        } catch (Exception e) {
            loadAnimalImage();
        }
    }

    /**
     * The chooser's result returns with SELECT_FILE to onActivityResult.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Static so the camera output URI outlives the trip to the camera app; onCaptureImageResult
     * reads the photo from it instead of from the returned intent.
     */
    static Uri path;

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // EXTRA_OUTPUT makes the camera write the photo to this URI.
        path = Util.getOutputPhotoFile(context);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the slot and selectImage stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);

            if (requestCode == REQUEST_CAMERA) {

                onCaptureImageResult(data);
            }
        }

    }

    /**
     * Resizes the photo written to the static path and previews it in the slot named by
     * clickImage.
     */
    private void onCaptureImageResult(Intent data) {

        Bitmap bm = Util.resizeImage(getActivity(), path);
        showImagePreview(bm, path);

    }

    /**
     * Inserts the bitmap into the shared image store through MediaStore and returns the resulting
     * content URI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * JPEG at quality 50 keeps the upload string smaller than the preview source; Base64.DEFAULT
     * output includes line breaks, and showImagePreview adds the data URI prefix.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Resizes the image from the returned content URI with Util.resizeImage and previews it.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        LogUtil.printLog("data", "image path =" + data.getData());
        Uri path = data.getData();
        Bitmap bm = Util.resizeImage(getActivity(), path);
        showImagePreview(bm, path);
    }

    /**
     * Only the slot named by clickImage changes: its URI string, its base64 data URI, and its
     * ImageView through Glide, which loads from the URI rather than from the resized bitmap.
     * selectImage becomes "yes". Any exception, such as a null bitmap, is swallowed and leaves the
     * slot unchanged.
     */
    private void showImagePreview(Bitmap bitmap, Uri uri) {

        try {
            LogUtil.printLog("data", "image w h =" + bitmap.getWidth() + " " + bitmap.getHeight());

            if (clickImage.equalsIgnoreCase("front")) {
                Log.e("data", "front image");
                imageViewPathFront = uri.toString();
                String beforeFrontImage = bitmapToBase64(bitmap);
                selectImage = "yes";
                bitmapStringFront = "data:image/jpeg;base64," + beforeFrontImage;
                Log.e("data", "" + bitmapStringFront);
                Glide.with(getActivity()).load(imageViewPathFront).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewFront);

            }

            if (clickImage.equalsIgnoreCase("back")) {

                imageViewPathBack = uri.toString();
                String beforeBackImage = bitmapToBase64(bitmap);
                selectImage = "yes";
                bitmapStringBack = "data:image/jpeg;base64," + beforeBackImage;
                Log.e("data", "" + bitmapStringBack);
                Glide.with(getActivity()).load(imageViewPathBack).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewBack);

            }

            if (clickImage.equalsIgnoreCase("left")) {

                imageViewPathLeft = uri.toString();
                String beforeLeftimage = bitmapToBase64(bitmap);
                selectImage = "yes";
                bitmapStringLeft = "data:image/jpeg;base64," + beforeLeftimage;
                Log.e("data", "" + bitmapStringLeft);
                Glide.with(getActivity()).load(imageViewPathLeft).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewLeft);

            }

            if (clickImage.equalsIgnoreCase("right")) {

                imageViewPathRight = uri.toString();
                String beforeRightImage = bitmapToBase64(bitmap);
                selectImage = "yes";
                bitmapStringRight = "data:image/jpeg;base64," + beforeRightImage;
                Log.e("data", "" + bitmapStringRight);
                Glide.with(getActivity()).load(imageViewPathRight).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewRight);

            }

        } catch (Exception e) {

        }
    }

    /**
     * Integer division computes the shrink factors. For 4000x3000 into 1000x1000, the factor 4
     * gives 1000x750. For 1500x3000, the factor 1500/1000 truncates to 1, giving 1000x3000; the
     * height pass then uses 3000/1000 = 3 and returns 500x1000. Both requested sizes must be
     * positive.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth;
        int newHeight;

        // Shrink to the requested width, scaling the height by the same factor
        if (width > reqWidth && width / reqWidth > 0) {
            newWidth = reqWidth;
            newHeight = height / (width / reqWidth);
        } else {
            newWidth = width;
            newHeight = height;
        }
        // Still too tall: fit the requested height, scaling the original width
        if (newHeight > reqHeight && height / reqHeight > 0) {
            newWidth = width / (height / reqHeight);
            newHeight = reqHeight;
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        return scaledBitmap;
    }


    /**
     * Sticky upload result, handled on the main thread. On success, the local row lastId gets the
     * server id and flag "1", then a success dialog opens; on failure, the server message, if any,
     * appears in a snack bar. The form is reset either way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventAddNewAnimal response) {
        dismissProgressDialog();
        Log.e("onEvent", "add new animal");
        Root.getInstance().getEventBus().removeStickyEvent(response);

        if (response.getResponse() != null && response.getResponse().getStatus().equalsIgnoreCase("success")) {
            Log.e("data", "animal id " + response.getResponse().getLastId());
            LocalDatabase.getInstance().updateLastInsertedAnimalId(lastId, response.getResponse().getLastId(), "1");
            String successMsg = getString(R.string.success_msg);
            showSuccessDialog(successMsg);
            resetAnimalInfo();

        } else {
            if (response.getResponse() != null) {
                String message = response.getResponse().getMessage();
                Util.showSnackBar(rootLayout, message);
            }
            resetAnimalInfo();
        }
    }

    /**
     * Opening the dialog also switches the host's home pager to page 0 right away; OK resets the
     * form again before dismissing.
     */
    private void showSuccessDialog(String message) {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        TextView textView = (TextView) dialog.findViewById(R.id.textView_Message);
        textView.setText(message);

        Button ok = (Button) dialog.findViewById(R.id.buttonOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                resetAnimalInfo();
                dialog.dismiss();
            }
        });

        // set view pager position
        ViewPager viewPager = getActivity().findViewById(R.id.home_pager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Only checked=true matters. select* unchecks the other buttons, which call back with false
     * and are ignored, and re-checks the current one, which does not call back because its state
     * is unchanged, so there is no recursion.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == true) {
            if (buttonView.getId() == R.id.radioButtonCow) {
                llQtyMilk.setVisibility(View.VISIBLE);
                llWeight.setVisibility(View.VISIBLE);
                llTotalChild.setVisibility(View.VISIBLE);
                selectCow();
            }
            if (buttonView.getId() == R.id.radioButtonBuffalo) {
                llQtyMilk.setVisibility(View.VISIBLE);
                llWeight.setVisibility(View.VISIBLE);
                llTotalChild.setVisibility(View.VISIBLE);
                selectBuffalo();
            }

            if (buttonView.getId() == R.id.radioButtonGoat) {
                llQtyMilk.setVisibility(View.VISIBLE);
                llWeight.setVisibility(View.VISIBLE);
                llTotalChild.setVisibility(View.VISIBLE);
                selectGoat();
            }
            if (buttonView.getId() == R.id.radioButtonCamel) {
                llQtyMilk.setVisibility(View.VISIBLE);
                llWeight.setVisibility(View.VISIBLE);
                llTotalChild.setVisibility(View.VISIBLE);
                selectCamel();
            }

            if (buttonView.getId() == R.id.radioButtonHorse) {
                llQtyMilk.setVisibility(View.GONE);
                llWeight.setVisibility(View.GONE);
                llTotalChild.setVisibility(View.GONE);
                selectHorse();
            }

        }
    }

    /**
     * Each select* sets a localized category name, the category id, the radio states and a default
     * subcategory, then reloads the grid: cow 1/1, buffalo 2/7, goat 3/9, horse 7/15, camel 8/18.
     * Horse also sets milk to "0", since its milk row is hidden but still validated.
     */
    private void selectHorse() {
        editTextMilkQtyOne.setText("0");
        select = "select";
        if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "\u0918\u094b\u0921\u093c\u093e";

        } else {
            categoryName = "Horse";

        }
        categoryId = 7;
        radioButtonHorse.setChecked(true);

        radioButtonCamel.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonBuffalo.setChecked(false);
        radioButtonCow.setChecked(false);
        subCategoryId = 15;//default value
        iniSubCategory(categoryId);

    }

    private void selectCamel() {
        select = "select";

        if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "\u090a\u0902\u091f";

        } else {
            categoryName = "Camel";

        }
        categoryId = 8;
        radioButtonCamel.setChecked(true);
        radioButtonGoat.setChecked(false);
        radioButtonBuffalo.setChecked(false);
        radioButtonCow.setChecked(false);
        radioButtonHorse.setChecked(false);
        subCategoryId = 18;//default value
        iniSubCategory(categoryId);
    }

    private void selectGoat() {
        select = "select";

        if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "\u092c\u0915\u0930\u0940";

        } else {
            categoryName = "Goat";

        }
        categoryId = 3;
        radioButtonGoat.setChecked(true);
        radioButtonBuffalo.setChecked(false);
        radioButtonCow.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonCamel.setChecked(false);
        subCategoryId = 9;//default value
        iniSubCategory(categoryId);
    }

    private void selectBuffalo() {

        select = "select";

        if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "\u092d\u0948\u0902\u0938";

        } else {
            categoryName = "Buffalo";

        }
        categoryId = 2;
        radioButtonBuffalo.setChecked(true);
        radioButtonCow.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonCamel.setChecked(false);
        subCategoryId = 7;//default value
        iniSubCategory(categoryId);
    }

    private void selectCow() {
        select = "select";


        if (getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "\u0917\u093e\u092f";

        } else {
            categoryName = "Cow";

        }
        categoryId = 1;
        radioButtonCow.setChecked(true);
        radioButtonBuffalo.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonCamel.setChecked(false);
        subCategoryId = 1;//default value
        iniSubCategory(categoryId);
    }

    /**
     * Returns an empty string when no language is stored, which the callers treat as English.
     */
    public String getUserCurrentLanguage() {
        String language = Root.getInstance().getDefaultAppSharedPreferences().getString("LANG", "");
        LogUtil.printLog("data", "lang " + language);
        return language;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the group's current checked id, not the callback argument; the mapping is button 1
        // black, 2 gray, 3 white, 4 brown, 5 black-white, 6 brown-white, and it also clears the
        // color error.
        int radioCheckedId = radioGroupColor.getCheckedRadioButtonId();

        if (radioCheckedId == radioColor1.getId()) {
            animalColor = getString(R.string.black);
            editTextAnimalColor.setError(null);
        }
        if (radioCheckedId == radioColor2.getId()) {
            animalColor = getString(R.string.gray);
            editTextAnimalColor.setError(null);

        }
        if (radioCheckedId == radioColor3.getId()) {
            animalColor = getString(R.string.white);
            editTextAnimalColor.setError(null);
        }

        if (radioCheckedId == radioColor4.getId()) {
            animalColor = getString(R.string.brown);
            editTextAnimalColor.setError(null);
        }

        if (radioCheckedId == radioColor5.getId()) {
            animalColor = getString(R.string.black_white);
            editTextAnimalColor.setError(null);
        }

        if (radioCheckedId == radioColor6.getId()) {
            animalColor = getString(R.string.brown_white);
            editTextAnimalColor.setError(null);
        }

    }

    /**
     * Handles request code 1 from startResolutionForResult; both accept and cancel refresh the
     * address from the best coordinates available.
     */
    public void onActivityResultGPS(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        Log.e("Settings", "Result OK");
                        updateGPSStatus("GPS is Enabled in your device");
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        Log.e("Settings", "Result Cancel");
                        updateGPSStatus("GPS is Disabled in your device");
                        break;
                    }
                }
                break;
        }
    }

    /**
     * When a rationale should be shown for the camera, a non-cancelable dialog's yes button asks
     * again; otherwise it only shows a short message. Both paths return false.
     */
    private boolean checkBoth() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CAMERA)) {
            androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            alertBuilder.setCancelable(false);
            alertBuilder.setTitle(getString(R.string.permission));
            alertBuilder.setMessage(getString(R.string.necessary));
            alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermission();//Request Permission
                }
            });

            androidx.appcompat.app.AlertDialog alert = alertBuilder.create();
            alert.show();
            return false;
        } else {
            Toast.makeText(getActivity(), getString(R.string.necessary), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.printLog("data", "sell on resume call");
        // Registered on every resume, so the receiver sees provider changes while the fragment is
        // visible.
        getActivity().registerReceiver(gpsLocationReceiver, new IntentFilter(BROADCAST_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered on every pause, pairing with the registration in onResume.
        if (gpsLocationReceiver != null) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
        }
    }

    /**
     * On each location provider change, it reads whether the GPS provider is enabled and passes
     * the result to updateGPSStatus, which refreshes the address in both cases.
     */
    private BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            //If Action is Location
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                //Check if GPS is turned ON or OFF
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    updateGPSStatus("GPS ON");

                } else {
                    updateGPSStatus("GPS OFF");

                }

            }

        }
    };


    /**
     * Looks up the current coordinates off the main thread and turns them into an address, then on
     * the main thread fills the address field and the country and state spinners, keeping a
     * progress dialog open in between.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Same lookup order as findCurrentLocation, without saving to preferences; it writes
            // the shared curLat and curLong from the background thread, and failures leave both at
            // 0.0.
            try {
                if (UserLocationTrack.mCurrentLocation != null) {
                    curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                    curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                    LogUtil.printLog("data", "userlocation " + curLat + " " + curLong);
                } else {
                    new GPSTrack(getActivity());
                    curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                    curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                    LogUtil.printLog("data", "GPSTrack " + curLat + " " + curLong);
                }
            } catch (Exception e) {
                e.printStackTrace();
                curLat = 0.0;
                curLong = 0.0;
            }
            return Util.getLocationAddress(getActivity(), curLat, curLong);
        }

        @Override
        protected void onPostExecute(String myAddress) {

            LogUtil.printLog("data", "address= " + myAddress);
            try {
                // A null result or the literal text "null" leaves the address field empty.
                if (myAddress!=null && !myAddress.equalsIgnoreCase("null")) {
                    address.setText(myAddress);
                }
                else {
                    address.setText("");
                }
                // Expects "country-state", for example "India-Madhya Pradesh" gives "India" and
                // "Madhya Pradesh"; a fixed non-ASCII country literal is mapped to "India", and an
                // empty result selects India with no state.
                String countryName = Util.getCountryAndStateName(getActivity(), curLat, curLong);
                if (!countryName.equals("") && countryName != null) {
                    String[] countryArray = countryName.split("-");
                    String countryNameStr = countryArray[0];
                    if (countryNameStr.equalsIgnoreCase("\u092d\u093e\u0930\u0924")) {
                        countryNameStr = "India";
                    }
                    String stateNameLatLong = countryArray[1];
                    LogUtil.printLog("data", "on post " + countryNameStr + " " + stateNameLatLong);
                    showCountryListInSpinner(countryNameStr, stateNameLatLong);
                } else {
                    showCountryListInSpinner("India", "");
                }
            } catch (Exception e) {
            }
            dismissProgressDialog();
        }
    }

    /**
     * Non-cancelable dialog that, after a non-empty mobile number, queues SendForgotPwdJob tagged
     * "sell", or shows the offline snack bar; the result arrives as GetForGotPwdResponseSell.
     */
    private void showDialogForgotPwd(UserInfo userInfo, Context context) {
        Dialog dialog;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_pwd);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        Button btnSubmit = dialog.findViewById(R.id.btn_SubmitData);
        Button btnCancel = dialog.findViewById(R.id.btn_CancelData);
        Util.getUserCurrentLanguage();

        editTextMobileNo=dialog.findViewById(R.id.editText_ContactNo);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isValidMobileNo()) {
                    String mobileNo = editTextMobileNo.getText().toString();
                    Owner owner=new Owner();
                    if (!mobileNo.equals("")){
                        dialog.dismiss();
                        owner.setOwnerContact(mobileNo);
                        boolean isConnectionAvailable = Util.checkInternetConnection(getActivity());
                        if (!isConnectionAvailable) {
                            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                        } else {
                            showProgressDialog();
                            Root.getInstance().getJobManager().addJobInBackground(new SendForgotPwdJob(owner, "sell"));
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
     * Sticky reply to the forgot-password job: it closes the progress dialog and removes the
     * event, and a success status opens a message dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetForGotPwdResponseSell response) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(response);

        if (response.getResponse() != null) {
            if (response.getResponse().getStatus().equalsIgnoreCase("success")) {
                String successMsg = getString(R.string.success_msg_pwd);
                showSuccessDialogPwd(successMsg);

            }
        }
    }
    /**
     * Returns true when the number is empty, so callers proceed on false.
     */
    private boolean isValidMobileNo() {
        boolean isError=false;

        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            isError = true;
        }
        return isError;
    }
    /**
     * Shows a message in the shared custom dialog layout; OK plays the slide transition and
     * dismisses without resetting the form.
     */
    private void showSuccessDialogPwd(String message) {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        Button ok = (Button) dialog.findViewById(R.id.buttonOk);
        TextView textView = (TextView) dialog.findViewById(R.id.textView_Message);
        textView.setText(message);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });

    }

}
