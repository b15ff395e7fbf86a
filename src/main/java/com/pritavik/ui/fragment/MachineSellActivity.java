/*
 * Lets a user list a machine for sale: pick a subcategory and model year, enter specification and
 * price, and attach photos of up to four sides, each kept as a content URI string and a base64
 * JPEG data URI. Saving validates the form, then either collects role, mobile number and pin when
 * none is stored, or opens an owner-details dialog prefilled from preferences and a
 * reverse-geocoded address. Online, the record is stored locally with sync flag "1" and queued to
 * a background job answered by a sticky EventBus event; offline it is stored with flag "0" and the
 * form is reset. Coordinates shared by these steps live in curLat/curLong.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.pritavik.job.SendBuyerInfoOnServerJob;
import com.pritavik.job.SendMachineInfoOnServer;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.Country;
import com.pritavik.model.CurrentLocation;
import com.pritavik.model.ItemDataModalYear;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.Machine;
import com.pritavik.model.Owner;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.AdapterModalYear;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.pritavik.ui.adapter.SubCategoryAdapter;
import com.pritavik.utill.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineSellActivity extends BaseFragment implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBack;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    static final int REQUEST_LOCATION = 199;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Built and connected in onCreateView, read by showSettingDialog for the location-settings
     * check, then disconnected and set to null in onDestroyView; a settings check started after
     * the view is destroyed would receive null.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Shared editor slot; each preference write fetches a fresh editor from the app's default
     * preferences before using it, so no write depends on an earlier one.
     */
    private SharedPreferences.Editor editor;
    /**
     * Phone prefix of the country last chosen in the country spinner; written only by that
     * spinner's listener.
     */
    int countryCode;
    /**
     * Coordinates shared by every location step: findCurrentLocation, saveUserLoctionInPref,
     * isUserBuyer and the address task's worker thread all write them, and the owner and machine
     * records read them as strings. 0.0 doubles as the fallback whenever a lookup throws.
     */
    private double curLat = 0.0;
    private double curLong = 0.0;
    /**
     * Preference key for the device token attached to the buyer record; an absent entry yields
     * null.
     */
    public final static String TokenId = "tokenIdKey";

    public MachineSellActivity() {
    }

    /**
     * Runs the location lookup before any view exists, so curLat/curLong already hold a tracker
     * fix, a saved location or 0.0 by the time the form is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findCurrentLocation();
    }

    /**
     * Hosting activity captured in onCreateView; used for the location-denied toast and cast to
     * Activity when the settings resolution is started.
     */
    Context context;


    /**
     * Static, so the value is shared by every instance of this fragment; set to "yes" after each
     * local insert and before each upload job is queued, and not reset anywhere here.
     */
    public static String machineInsert = "no";
    /**
     * Inflates with the container's context, so the fragment must be attached to a non-null
     * container. ButterKnife binding happens here; the bound views are first used in
     * onActivityCreated, after this binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getResources().getConfiguration();
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_machine_sell, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();

        // init google api client
        initGoogleAPIClient();

        return view;

    }

    /**
     * Same action string as LocationManager.PROVIDERS_CHANGED_ACTION; used both for the receiver's
     * IntentFilter and for the match inside onReceive, so the two stay in step.
     */
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";

    /**
     * Runs after onCreateView has bound the views: sets the title, shows the back bar, lays the
     * subcategory grid out three per row, loads subcategories for groupId and fills the model-year
     * spinner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textViewTitle.setText(R.string.tab_sell_machine_title);
        // Clears fullscreen on the host window, so the status bar reappears while this screen is
        // shown.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(lLayout);
        iniSubCategory(groupId);
        llBack.setVisibility(View.VISIBLE);
        setItemModalInMachineSpinner(spinnerMachineModal);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Chooses a location source in order: the tracker's current fix if one exists, else the GPS
     * tracker's static fix followed by saveUserLoctionInPref, which can override it with a saved
     * location. Any exception, such as a null GPS fix throwing on getLatitude, lands in the catch
     * and sets both to 0.0; with no tracker fix and a null GPS fix the result is therefore
     * 0.0,0.0.
     */
    private void findCurrentLocation() {
        try {
            if (UserLocationTrack.mCurrentLocation != null) {
                curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                Log.d("data", "UserLocationTrack " + curLat + " " + curLong);

            } else {
                curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                Log.d("data", "GPSTrack call " + curLat + " " + curLong);
                //save UserLoction
                saveUserLoctionInPref();
            }
        } catch (Exception e) {
            e.printStackTrace();
            curLat = 0.0;
            curLong = 0.0;
        }

        // Built only for the log line; the formatted pair, such as "22.7,75.8", is not kept.
        String currentLocation = curLat + "," + curLong;
        Log.e("current ", "" + currentLocation);

        new LatLng(curLat, curLong);
    }


    /**
     * Reads the saved location through Util and, when its latitude text differs from "0", parses
     * both strings into curLat/curLong and writes the same object back. The test is on text, so a
     * stored "0.0" passes and is parsed as 0.0. A non-numeric value makes parseDouble throw; when
     * called from findCurrentLocation that is caught there and both coordinates become 0.0.
     */
    public void saveUserLoctionInPref() {
        CurrentLocation userCurrentLocation = Util.getUserCurrentLocation(getActivity());
        if(!userCurrentLocation.getUserLat().equalsIgnoreCase("0")){
            curLat = Double.parseDouble(userCurrentLocation.getUserLat());
            curLong = Double.parseDouble(userCurrentLocation.getUserLang());
            Log.d("data", "loc " + curLat + " " + curLong);
            Util.saveUserLocation(userCurrentLocation);

        }

    }

    /**
     * groupId selects which subcategories fill the grid; categoryId and subCategoryId are copied
     * into every MachineInfo built by clickToBtnNext, and selectMachine later sets both ids to 1.
     */
    int groupId = 9;
    int categoryId = 1;
    String categoryName = "";
    ArrayList<SubCate> subCateList;

    // Initializing google api client
    private void initGoogleAPIClient() {
        // Only the LocationServices API is added; the client serves the location-settings check in
        // showSettingDialog. connect() returns at once and the connection completes
        // asynchronously.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    /**
     * Preselected subcategory passed to the grid adapter and stored on the record; starts at 19
     * and becomes 1 after resetAnimalInfo.
     */
    int subCategoryId = 19;

    /**
     * The list created on the first line is replaced by the database result straight away; the
     * adapter receives the group id and the current subCategoryId.
     */
    private void iniSubCategory(final int id) {
        subCateList = new ArrayList<>();
        subCateList = LocalDatabase.getInstance().getSubCategory(id);
        SubCategoryAdapter adapter = new SubCategoryAdapter(getActivity(), subCateList, id, subCategoryId);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Fills the model-year spinner with 22 labels in resource order from year_2021 down to
     * year_2000, so position 0 is the first of those resources. The selection listener only logs
     * categoryId.
     */
    private void setItemModalInMachineSpinner(Spinner spinnerMachineModal) {
        final ArrayList<ItemDataModalYear> items = new ArrayList<>();
        items.add(new ItemDataModalYear(getString(R.string.year_2021)));
        items.add(new ItemDataModalYear(getString(R.string.year_2020)));
        items.add(new ItemDataModalYear(getString(R.string.year_2019)));
        items.add(new ItemDataModalYear(getString(R.string.year_2018)));
        items.add(new ItemDataModalYear(getString(R.string.year_2017)));
        items.add(new ItemDataModalYear(getString(R.string.year_2016)));
        items.add(new ItemDataModalYear(getString(R.string.year_2015)));
        items.add(new ItemDataModalYear(getString(R.string.year_2014)));
        items.add(new ItemDataModalYear(getString(R.string.year_2013)));
        items.add(new ItemDataModalYear(getString(R.string.year_2012)));
        items.add(new ItemDataModalYear(getString(R.string.year_2011)));
        items.add(new ItemDataModalYear(getString(R.string.year_2010)));
        items.add(new ItemDataModalYear(getString(R.string.year_2009)));
        items.add(new ItemDataModalYear(getString(R.string.year_2008)));
        items.add(new ItemDataModalYear(getString(R.string.year_2007)));
        items.add(new ItemDataModalYear(getString(R.string.year_2006)));
        items.add(new ItemDataModalYear(getString(R.string.year_2005)));
        items.add(new ItemDataModalYear(getString(R.string.year_2004)));
        items.add(new ItemDataModalYear(getString(R.string.year_2003)));
        items.add(new ItemDataModalYear(getString(R.string.year_2002)));
        items.add(new ItemDataModalYear(getString(R.string.year_2001)));
        items.add(new ItemDataModalYear(getString(R.string.year_2000)));
        final AdapterModalYear adapter = new AdapterModalYear(getActivity(), R.layout.spinner_row_animal_type, R.id.textView_AnimalType, items);
        spinnerMachineModal.setAdapter(adapter);

        spinnerMachineModal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("data", "" + categoryId);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }

    /**
     * Request codes for runtime permission answers: 2 for fine location, 1 for camera and storage.
     * They share onRequestPermissionsResult, so they must stay distinct; REQUEST_CAMERA and
     * SELECT_FILE travel on the separate activity-result callback, so SELECT_FILE also being 1
     * causes no clash.
     */
    public static final int ACCESS_FINE_LOCATION_INTENT_ID = 2;
    private static final int PERMISSION_REQUEST_CODE = 1;

    @BindView(R.id.ll_Cow)
    LinearLayout llCow;

    /**
     * Every image view sets clickImage first, because the preview step later reads it to decide
     * which slot the returned picture fills. On API 23 and up the permission check runs before the
     * photo chooser; below that the chooser opens directly. Save and Next run the same validation
     * and continue to clickToBtnNext; any exception inside is caught and shown as the generic
     * error toast.
     */
    @Override
    @OnClick({R.id.btn_Next, R.id.ll_BackToolbar,R.id.imageView_Front, R.id.imageView_Left, R.id.imageView_Back, R.id.imageView_Right, R.id.ll_SaveData})
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.ll_BackToolbar:
                    // The cast requires the clicked view's context to be an AppCompatActivity. The
                    // machine list fragment replaces the container and the transaction goes onto
                    // the back stack, so system back returns here.
                    AppCompatActivity activity = (AppCompatActivity) view.getContext();
                    AgrecultureMachine agrecultureMachine = new AgrecultureMachine();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.root_fragment_machine, agrecultureMachine, "machine_sell").addToBackStack(null).commit();
                    break;

                case R.id.imageView_Front:
                    // The four image cases differ only in the slot name they store; the keyboard
                    // is hidden before the chooser or permission prompt appears.
                    clickImage = "front";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermission();
                    } else {
                        loadMachineImage();
                    }

                    break;
                case R.id.imageView_Back:
                    clickImage = "back";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermission();
                    } else {
                        loadMachineImage();
                    }
                    break;
                case R.id.imageView_Left:
                    clickImage = "left";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermission();
                    } else {
                        loadMachineImage();
                    }
                    break;
                case R.id.imageView_Right:
                    clickImage = "right";
                    Util.hideKeyBoard(getActivity());
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermission();
                    } else {
                        loadMachineImage();
                    }
                    break;

                case R.id.ll_SaveData:
                    // isNotValid runs first because of short-circuit evaluation, so it refreshes
                    // error before error is read; when validation passes, error has just been set
                    // false, so the second test follows it.
                    if (isNotValid() || error) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();

                    } else {
                        clickToBtnNext();
                    }
                    break;
                case R.id.btn_Next:
                    if (isNotValid() || error) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();

                    } else {
                        clickToBtnNext();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
        }
    }

    @BindView(R.id.editText_Price)
    EditText editTextPrice;
    @BindView(R.id.editText_Specification)
    EditText editTextSpecification;
    @BindView(R.id.btn_Next)
    Button buttonNext;
    @BindView(R.id.spinner_MachineModal)
    Spinner spinnerMachineModal;
    /**
     * Base64 data URIs for each side, or the sentinel "No_Image" until a picture is accepted; the
     * record carries whichever value is present, and resetAnimalInfo restores the sentinel.
     */
    String bitmapStringFront = "No_Image";
    String bitmapStringBack = "No_Image";
    String bitmapStringLeft = "No_Image";
    String bitmapStringRight = "No_Image";
    /**
     * URI strings for each side, used for the Glide preview and stored on the record; same
     * "No_Image" sentinel.
     */
    String imageViewPathFront = "No_Image";
    String imageViewPathBack = "No_Image";
    String imageViewPathLeft = "No_Image";
    String imageViewPathRight = "No_Image";
    /**
     * error mirrors the last field checked by isNotValid, and ownerError does the same for
     * isNotValidOwnerDetail; the save handlers consult both after running the matching check.
     */
    boolean error = false;
    boolean ownerError = false;

    /**
     * Set to "yes" by showImagePreview when any slot receives a picture and cleared by
     * resetAnimalInfo; clickToBtnNext refuses to continue while it is empty, so one photo of any
     * side is enough.
     */
    String selectImage = "";
    /**
     * Side the next picture belongs to: "front", "back", "left" or "right". It must be set before
     * the chooser opens, since the result callback carries no slot.
     */
    String clickImage = "";

    /**
     * Checks both fields without stopping at the first failure, so both error markers appear
     * together. The return value is true if either is empty after trimming; error is reassigned by
     * each block, so afterwards it reflects only the price check. Example: empty specification and
     * price "5000" returns true while error ends false.
     */
    private boolean isNotValid() {
        boolean isNotValid = false;
        if (TextUtils.isEmpty(editTextSpecification.getText().toString().trim())) {
            error = true;
            isNotValid = true;
            editTextSpecification.setError(getString(R.string.error_dis));
        } else {
            editTextSpecification.setError(null);
            error = false;
        }

        if (TextUtils.isEmpty(editTextPrice.getText().toString().trim())) {
            error = true;
            isNotValid = true;
            editTextPrice.setError(getString(R.string.error_price_animal));
        } else {
            editTextPrice.setError(null);
            error = false;
        }


        return isNotValid;
    }

    /**
     * Copies form text, the four image values and URI strings, and the category ids into a new
     * MachineInfo, then requires at least one picture. The stored user JSON decides the next step:
     * a null parse or empty mobile number opens the role dialog, which does not continue to the
     * owner dialog, so the user presses save again afterwards; otherwise the owner dialog receives
     * this record to complete it.
     */
    private void clickToBtnNext() {
        final Machine.MachineInfo machineInfo = new Machine().new MachineInfo();
        String spacification = editTextSpecification.getText().toString();
        String price = editTextPrice.getText().toString();
        machineInfo.setDiscription(spacification);
        machineInfo.setPrice(price);
        machineInfo.setFrontImage(bitmapStringFront);
        machineInfo.setBackImage(bitmapStringBack);
        machineInfo.setLeftImage(bitmapStringLeft);
        machineInfo.setRightImage(bitmapStringRight);

        machineInfo.setImageFrontPath(imageViewPathFront);
        machineInfo.setImageBackPath(imageViewPathBack);
        machineInfo.setImageLeftPath(imageViewPathLeft);
        machineInfo.setImageRightPath(imageViewPathRight);
        machineInfo.setCategoryId(categoryId);
        machineInfo.setSubCategoryId(subCategoryId);
        if (selectImage.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.error_animal_image), Toast.LENGTH_LONG).show();
        } else {
            String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
            // Gson returns null for null or empty input; the null check then leaves mobileNo
            // empty.
            UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);
            String mobileNo = "";
            if (info != null) {
                mobileNo = info.getUserMobileNo();
            }
            if (mobileNo.equalsIgnoreCase("")) {
                showDialogBuyerOrSeller();
            } else {
                // owner detail dialog
                showDialog(machineInfo);
            }
        }
    }

    /**
     * Asks for camera and both storage permissions together when any of the three is not granted,
     * otherwise opens the chooser. The answer arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_CODE. Below API 23 this does nothing; the click handler opens the chooser
     * directly on those versions.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            } else {
                loadMachineImage();
            }
        }
    }

    private String userChoosenTask;
    /*choose image open camera*/
    private final int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Target file URI for the camera shot, set just before the camera starts and read when the
     * result returns. Being static, it is shared across instances and outlives this fragment
     * object within the same process.
     */
    static Uri path;

    /**
     * Only RESULT_OK is handled; a cancelled camera or gallery leaves every slot and clickImage as
     * they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            }
            if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * Three-item chooser. Util.checkPermission is evaluated on every tap and gates both launches;
     * when it reports false, the chosen action starts nothing here. Items are matched by their
     * literal text, so changing a label means changing the comparison too.
     */
    private void loadMachineImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Util.checkPermission(getActivity());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();
    }

    /**
     * Opens any app that returns an image; the result comes back under SELECT_FILE with the picked
     * content URI in data.getData().
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * With EXTRA_OUTPUT set, the camera app writes the full image to path and the returned intent
     * may carry no data, which is why onCaptureImageResult reads path instead of its argument.
     */
    private void cameraIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // path must be assigned before the camera starts, since the result handler reads it back.
        path = Util.getOutputPhotoFile(getActivity());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        startActivityForResult(intent, REQUEST_CAMERA);

    }

    /**
     * Resizes the saved camera file through Util and hands the bitmap and its URI to the preview,
     * which assigns them to the slot named by clickImage.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap bitmapImage = Util.resizeImage(getActivity(), path);
        showImagePreview(bitmapImage, path);
    }

    /**
     * Writes the bitmap into the shared image collection with the title "Title" and returns the
     * resulting URI parsed from the inserted path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Compresses at JPEG quality 50 and Base64-encodes the bytes; every 3 input bytes become 4
     * characters and Base64.DEFAULT adds a line break every 76 output characters, so 30000 bytes
     * become 40000 characters plus line breaks. The caller prefixes the data-URI header.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Uses data.getData() as the picture's URI; the preview receives that URI together with a
     * bitmap resized from it by Util.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("data", "image path =" + data.getData());
        Uri path = data.getData();
        Bitmap bitmapImage = Util.resizeImage(getActivity(), path);
        showImagePreview(bitmapImage, path);
    }

    @BindView(R.id.imageView_Front)
    ImageView imageViewFront;
    @BindView(R.id.imageView_Left)
    ImageView imageViewLeft;
    @BindView(R.id.imageView_Back)
    ImageView imageViewBack;
    @BindView(R.id.imageView_Right)
    ImageView imageViewRight;
    EditText otherNo;

    /**
     * Non-cancellable dialog that records role, mobile number and pin. The EditText and counter
     * references go into fields so isValidBuyerOrSeller can read them. userInfo starts with the
     * current buyerOrSeller value, and each radio listener updates both the field and userInfo.
     */
    private void showDialogBuyerOrSeller() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.buyer_seller_dialog);

        // Neither back nor an outside tap closes it; only a validated submit or the cancel button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final RadioButton radioBuyer = (RadioButton) dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioSeller = (RadioButton) dialog.findViewById(R.id.radio_Seller);
        Button buttonOk = (Button) dialog.findViewById(R.id.btn_SubmitData);
        Button buttonCancel = (Button) dialog.findViewById(R.id.btn_CancelData);
        editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = (EditText) dialog.findViewById(R.id.editText_PinNo);
        textViewPinCount = (TextView) dialog.findViewById(R.id.textView_Count);
        final UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);
        /*Buyer radio button*/
        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    // Each listener unchecks the other button itself, keeping exactly one role
                    // selected.
                    radioBuyer.setChecked(true);
                    radioSeller.setChecked(false);
                    buyerOrSeller = "buyer";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        /*seller radio button*/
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


        /*add user detail*/
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidBuyerOrSeller returns true when a field fails, so this empty branch keeps
                // the dialog open with the field errors visible.
                if (isValidBuyerOrSeller()) {

                } else {
                    String mobileNo = editTextMobileNo.getText().toString();
                    String pinNo = editTextPinNo.getText().toString();
                    // Validation has just confirmed both fields are non-empty, so on this path the
                    // flag is set true.
                    if (mobileNo.equals("") || pinNo.equals("")) {
                        userInfo.setMobileNo(false);// check mobileNo and pinNo blank or not
                    } else {
                        userInfo.setMobileNo(true);
                    }
                    userInfo.setUserMobileNo(mobileNo);
                    userInfo.setUserPinNo(pinNo);
                    // The pin doubles as the postal code; the record builders later read both
                    // getUserPinNo and getUserPostCode.
                    userInfo.setUserPostCode(pinNo);


                    String userJsonObject = new Gson().toJson(userInfo);
                    Log.d("data", "" + userJsonObject);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userJsonObject).apply();
                    editor.commit();

                    dialog.dismiss();
                    /*buyer*/
                    if (buyerOrSeller.equalsIgnoreCase("buyer")) {
                        isUserBuyer(mobileNo, pinNo);
                    }


                }

            }
        });

        /*cancel button click*/
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNo = "";
                String pinNo = "";
                Log.d("data", mobileNo + pinNo);
                // Cancelling overwrites the "userInfo" entry with an empty string, discarding any
                // details stored earlier.
                String userJsonObject = "";
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("userInfo", userJsonObject).apply();
                editor.commit();

                dialog.dismiss();
            }
        });

        dialog.show();
        /*pin post count text*/
        Util.pinChCount(getActivity(), editTextPinNo, textViewPinCount);
    }

EditText editTextMobileNo;
EditText editTextPinNo;
TextView textViewPinCount;
    String select = "select";
    /**
     * Builds an Owner from the role, mobile number and pin (sent as the password), prefers saved
     * coordinates when both strings are non-empty, and attaches the device token, which may be
     * null. Online, a progress dialog opens and the buyer job is queued with the "sell" marker;
     * offline only a snackbar appears. A parsing error resets both coordinates to 0.0 before they
     * are copied.
     */
    private void isUserBuyer(String mobileNo, String pinNo) {
        Owner owner = new Owner();
        owner.setOwnerType(buyerOrSeller);
        owner.setOwnerCont(mobileNo);
        owner.setPassword(pinNo);
        try {
            CurrentLocation userLocation = Util.getUserLocation();
            if (userLocation != null) {
                if (!userLocation.getUserLang().equalsIgnoreCase("") && (!userLocation.getUserLat().equalsIgnoreCase(""))) {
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
        SharedPreferences preferences = Root.getInstance().getDefaultAppSharedPreferences();
        String token = preferences.getString(TokenId, null);
        owner.setDeviceToken(token);
        boolean checkInternet = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + checkInternet);
        if (checkInternet) {
            showProgressDialog();
            Log.d("data", "Buyer " + owner.getOwnerType());
            Root.getInstance().getJobManager().addJobInBackground(new SendBuyerInfoOnServerJob(owner, "sell"));
        } else {
            Util.showSnackBar(rootLayout,getString(R.string.internetConnectionMsg));
        }

    }

    /**
     * Fills the slot named by clickImage: stores the URI string and a data URI made of the
     * "data:image/jpeg;base64," prefix plus the encoded bitmap, marks selectImage, and shows the
     * picture by loading the URI through Glide. A null bitmap throws on the size log and the empty
     * catch leaves every slot unchanged; an unrecognised clickImage also changes nothing.
     */
    private void showImagePreview(Bitmap bitmap, Uri imageUri) {
        try {
            Log.d("data", "image w h =" + bitmap.getWidth() + " " + bitmap.getHeight());
            if (clickImage.equalsIgnoreCase("front")) {
                Log.e("data", "front image");
                imageViewPathFront = imageUri.toString();
                String imageString = bitmapToBase64(bitmap);

                selectImage = "yes";
                bitmapStringFront = "data:image/jpeg;base64,"+imageString;
                Log.e("data", bitmapStringFront);
                // DiskCacheStrategy.SOURCE caches the fetched source data, and no_image is shown
                // while it loads.
                Glide.with(getActivity())

                        .load(imageViewPathFront)
                        .placeholder(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageViewFront);
            }

            // The back, left and right branches repeat the front steps for their own fields and
            // views; they are separate ifs, but clickImage can match only one.
            if (clickImage.equalsIgnoreCase("back")) {
                imageViewPathBack = imageUri.toString();
                String imageString = bitmapToBase64(bitmap);


                selectImage = "yes";

                bitmapStringBack = "data:image/jpeg;base64,"+imageString;
                Log.e("data", bitmapStringBack);
                Glide.with(getActivity())

                        .load(imageViewPathBack)
                        .placeholder(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageViewBack);
            }
            if (clickImage.equalsIgnoreCase("left")) {
                imageViewPathLeft = imageUri.toString();
                String imageString = bitmapToBase64(bitmap);

                selectImage = "yes";

                bitmapStringLeft = "data:image/jpeg;base64,"+imageString;
                Log.e("data", bitmapStringLeft);
                Glide.with(getActivity())

                        .load(imageViewPathLeft)
                        .placeholder(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageViewLeft);
            }
            if (clickImage.equalsIgnoreCase("right")) {
                imageViewPathRight = imageUri.toString();
                String imageString = bitmapToBase64(bitmap);

                selectImage = "yes";

                bitmapStringRight = "data:image/jpeg;base64,"+imageString;
                Log.e("data", bitmapStringRight);
                Glide.with(getActivity())

                        .load(imageViewPathRight)
                        .placeholder(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageViewRight);
            }

        } catch (Exception e) {
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Routes by request code. The camera/storage case continues to the chooser only when all three
     * permissions are granted and otherwise falls back to checkBoth. The location case opens the
     * settings check when granted, with both branches of the client test calling the same method,
     * and shows a short toast when refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The grants arrive in request order: camera, write storage, read storage.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    loadMachineImage();
                } else {
                    checkBoth();
                }

                break;

            case ACCESS_FINE_LOCATION_INTENT_ID: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    if (mGoogleApiClient == null) {
                        showSettingDialog();

                    } else {
                        showSettingDialog();
                    }

                } else {
                    Toast.makeText(context, "Location Permission denied.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * If the system says a rationale is due for the camera, a dialog is shown before asking again;
     * otherwise a notice is shown and no new request is made. The boolean result is always false.
     */
    private boolean checkBoth() {
        // Only the camera permission decides which path is taken, even when a storage permission
        // was the one refused. The rationale flag is true after a plain denial and false once the
        // user has chosen not to be asked again, so that case gets a toast and no new request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.permission));
            builder.setMessage(getString(R.string.necessary));
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestPermission();
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.necessary), Toast.LENGTH_LONG).show();
        }
        return false;
    }



    /**
     * Returns true on failure. The pin must be exactly six characters after trimming: "45200"
     * fails, " 452001 " passes, and the untrimmed text is what gets stored. An empty mobile number
     * fails with no further check.
     */
    private boolean isValidBuyerOrSeller() {
        boolean check = false;

        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            check = true;
        }

        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            editTextPinNo.setError(getString(R.string.error_post_no));
            check = true;
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
            check = true;
        }

        return check;
    }

    /**
     * Role chosen in the buyer/seller dialog; "seller" until the buyer radio is checked, and
     * compared case-insensitively with "buyer" before uploading.
     */
    String buyerOrSeller = "seller";

    /**
     * Names and ids from the latest spinner selections; these values, not the spinner widgets, are
     * copied into the record.
     */
    String countryNameStr = "";
    String stateNameStr = "";

    int countryId, stateId;
    Spinner spinnerCountry, spinnerState;
    EditText address, city, contactNo;
    AutoCompleteTextView autoDistrict, autoTehsil, autoVillage;
    EditText ownerName;
    String districtName = "";
    String tehsilName = "";
    String villageName = "";
    /**
     * Mobile number placed in the owner dialog when it opened; compared with the field's text when
     * saving offline.
     */
    String ownerContactOld = "";

    /**
     * District, tehsil and village ids read from the "LOCATION_ID" preference; "-1" until
     * showLocationId assigns them.
     */
    String ownerDistrictId = "-1";
    String ownerTehsilId = "-1";
    String ownerVillageId = "-1";

    /**
     * Loads every country into the spinner and listens for selections: each records the name, id
     * and phone code and, if that country has states, rebuilds the state spinner with stateN
     * preselected. The loop then selects the matching country, the last match winning; a selection
     * change triggers the listener, which loads that country's states. With no match the spinner
     * keeps its current position.
     */
    private void showCountryListInSpinner(final String countryN, final String stateN) {

       final ArrayList countryList = LocalDatabase.getInstance().getCountry();
        CountryListAdapter adapter = new CountryListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, countryList, countryN, spinnerCountry);
        spinnerCountry.setAdapter(adapter);

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countryNameStr = ((Country) countryList.get(position)).getCountryName();
                Log.d("data", " selected country " + countryNameStr);
                countryId = ((Country) countryList.get(position)).getId();
                countryCode = ((Country) countryList.get(position)).getPhoneCode();
                final ArrayList stateList = LocalDatabase.getInstance().getState(countryId);
                Log.d("data", " state list size  = " + stateList.size());
                if (!stateList.isEmpty()) {
                    setStateSpinnerAcordingCountry(stateList, stateN);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //set spinner country
        for (int i = 0; i < countryList.size(); i++) {
            if (countryN.equalsIgnoreCase(((Country)countryList.get(i)).getCountryName())) {
                spinnerCountry.setSelection(i);
            }
        }
    }

    /**
     * Fixed state text used as the first segment of the saved "LOCATION" string; the selected
     * state reaches the record through stateNameStr instead. showLocation declares a local
     * variable with the same name.
     */
    String stateName = "Madhya Pradesh";

    /**
     * Binds the state list, records name and id on each selection, and preselects the entry whose
     * name matches the given text, ignoring case; no match leaves the adapter's default position.
     */
    private void setStateSpinnerAcordingCountry(final ArrayList<State> stateList, String sate) {
        StateListAdapter adapter = new StateListAdapter(getActivity(), R.layout.spinner_row_state, R.id.textView_State, stateList, sate, spinnerState);
        spinnerState.setAdapter(adapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stateNameStr = ((State) stateList.get(position)).getStateName();

                Log.d("data", " selected state " + stateNameStr);

                stateId = ((State) stateList.get(position)).getStateId();
                Log.d("data", " state info " + stateNameStr + " " + stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        for (int i = 0; i < stateList.size(); i++) {
            if (sate.equalsIgnoreCase(stateList.get(i).getStateName())) {
                spinnerState.setSelection(i);
            }

        }
    }

    /**
     * Asks Play services whether current settings satisfy a high-accuracy request with a 3000 ms
     * interval and 1000 ms fastest interval; setAlwaysShow(true) requests the resolution dialog
     * without a "never" choice. SUCCESS starts address lookups, RESOLUTION_REQUIRED shows the
     * system dialog from the hosting activity with request code 1, and a device that cannot change
     * settings gets nothing.
     */
    private void showSettingDialog() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);//Setting priotity of Location request to high accuracy
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);//Setting locationr request
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final com.google.android.gms.common.api.Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:

                        // updateGPSStatus already starts an address task, so this case starts two
                        // lookups in a row.
                        updateGPSStatus("GPS is Enabled in your device");
                        new AsyncTaskForGetUserCurrentAddress().execute();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        //  GPS disabled show the user a dialog to turn it on
                        try {
                            status.startResolutionForResult((Activity) context, 1);
                        } catch (IntentSender.SendIntentException e) {
                            //failed to show
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        //device does not have location
                        break;
                }
            }
        });
    }

    /**
     * Registered in onResume and unregistered in onPause.
     */
    private final BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches() treats its argument as a regular expression; the dots match any character,
            // and the exact action string still matches itself.
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Either state of the GPS provider leads to a fresh address lookup through
                // updateGPSStatus.
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (enabled) {
                    updateGPSStatus("GPS ON");
                } else {
                    updateGPSStatus("GPS OFF");
                }
            }
        }
    };

    /**
     * Both status branches are empty; whatever text is passed, a new address task starts.
     */
    private void updateGPSStatus(String status) {
        if (status.equalsIgnoreCase("GPS ON")) {

        } else {

        }

        new AsyncTaskForGetUserCurrentAddress().execute();
    }

    /**
     * Background address lookup: shows the progress dialog, reads coordinates on a worker thread
     * and reverse-geocodes them, then on the main thread fills the address field and the country
     * and state spinners. It writes curLat/curLong from the worker thread.
     */
    private class AsyncTaskForGetUserCurrentAddress extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        /**
         * A GPSTrack is constructed before its static fix is read; any exception sets both
         * coordinates to 0.0, and the address is then geocoded from whatever values remain.
         */
        @Override
        protected String doInBackground(String... params) {
            String address = "";
            try {
                if (UserLocationTrack.mCurrentLocation != null) {
                    curLat = UserLocationTrack.mCurrentLocation.getLatitude();
                    curLong = UserLocationTrack.mCurrentLocation.getLongitude();
                    Log.d("data", curLat + " " + curLong);

                } else {
                    GPSTrack gpsTrack = new GPSTrack(getActivity());
                    curLat = GPSTrack.GPSCurrentLocation.getLatitude();
                    curLong = GPSTrack.GPSCurrentLocation.getLongitude();
                    Log.d("data", "GPSTrack " + curLat + " " + curLong);
                }
            } catch (Exception e) {
                e.printStackTrace();
                curLat = 0.0;
                curLong = 0.0;
            }
            address = Util.getLocationAddress(getActivity(), curLat, curLong);
            return address;
        }

        @Override
        protected void onPostExecute(String address) {
            Log.d("data", "address= " + address);
            try {
                // The geocoder result may be the literal text "null"; that case and a real null
                // both clear the field.
                if (address != null && !address.equalsIgnoreCase("null")) {
                    MachineSellActivity.this.address.setText(address);
                } else {
                    MachineSellActivity.this.address.setText("");
                }
                String countryStateName = Util.getCountryAndStateName(getActivity(), curLat, curLong);
                String country = "";
                String state = "";
                // A null or empty result falls back to India with no state.
                if(countryStateName==null || countryStateName.equals("")){
                    country = "India";
                }else {
                    // Expects "country-state": "India-Madhya Pradesh" gives country "India" and
                    // state "Madhya Pradesh". A result without a hyphen throws on index 1 and the
                    // empty catch skips the spinners; a name containing a hyphen is cut at it.
                    String[] countryStateArray = countryStateName.split("-");
                    country = countryStateArray[0];
                    // This country text is replaced with "India" before the country list is
                    // searched.
                    if(country.equalsIgnoreCase("भारत")){
                        country = "India";
                    }
                    state = countryStateArray[1];
                    Log.d("data", "on post " + country + " " + state);
                }

                // Runs even when the state is empty; the state spinner is rebuilt only when the
                // chosen country has states.
                showCountryListInSpinner(country, state);
            } catch (Exception e) {
            }
            // Outside the try, so the progress dialog closes even when the address field is not
            // yet bound, as when the receiver starts a lookup before the owner dialog has opened.
            dismissProgressDialog();
        }
    }


    /**
     * Full-screen owner dialog. It binds the dialog's views into fields that the save handlers and
     * the address task read, prefills the contact from stored user info, restores district,
     * tehsil, village and their ids from preferences, and starts an address lookup. Stored info is
     * expected non-null: this method is reached only after clickToBtnNext found a non-empty stored
     * mobile number.
     */
    private void showDialog(final Machine.MachineInfo machineInfo) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.user_detail_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.NO_GRAVITY;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // FILL_PARENT in both directions makes the dialog cover the whole window.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        LocalDatabase.getInstance().getAllDistrictName();
        LinearLayout rootLayoutOwnerDetail = (LinearLayout) dialog.findViewById(R.id.rootLayoutOwnerDetail);
        spinnerCountry = (Spinner) dialog.findViewById(R.id.spinnerCountry);
        spinnerState = (Spinner) dialog.findViewById(R.id.spinnerState);
        city = (EditText) dialog.findViewById(R.id.editText_CityName);
        ownerName = (EditText) dialog.findViewById(R.id.editText_OwnerName);
        contactNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
        otherNo = (EditText) dialog.findViewById(R.id.editText_ContactNoOther);

        String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
        UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);
        contactNo.setText(info.getUserMobileNo());
        ownerContactOld = info.getUserMobileNo();
        address = (EditText) dialog.findViewById(R.id.editText_Address);
        autoDistrict = (AutoCompleteTextView) dialog.findViewById(R.id.autocompleteTextView_District);
        autoTehsil = (AutoCompleteTextView) dialog.findViewById(R.id.autocompleteTextView_Tehsil);
        autoVillage = (AutoCompleteTextView) dialog.findViewById(R.id.autocompleteTextView_Village);

        // Either call may throw on a malformed preference. With no "LOCATION_ID" saved, splitting
        // "" yields [""], so ownerDistrictId becomes "" before index 1 throws and the other two
        // ids stay "-1". A throw from showLocation skips showLocationId entirely.
        try {
            showLocation();
            showLocationId();
        } catch (Exception e) {
        }


        /*ask to turn GPS on, then look up the current address*/
        boolean gpsOnOrOff = Util.checkGpsOnOrOff(getActivity());
        // Both branches start the address task; GPS being off adds the GPS prompt before it.
        if (!gpsOnOrOff) {
            showGpsDialog(getString(R.string.gps_off));
            new AsyncTaskForGetUserCurrentAddress().execute();
        } else {
            new AsyncTaskForGetUserCurrentAddress().execute();
        }

        // The save area delegates to sendDataOnServerAndDb; the registration button below runs the
        // same validation and saving steps inline.
        LinearLayout buttonOk = (LinearLayout) dialog.findViewById(R.id.ll_SaveDataDialog);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDataOnServerAndDb(machineInfo, dialog);
            }
        });


        // Same steps as sendDataOnServerAndDb, written out in place; a change to one of them needs
        // the same change in the other.
        Button buttonRegistration = (Button) dialog.findViewById(R.id.btn_RegisterAnimal);
        buttonRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkInternet = Util.checkInternetConnection(getActivity());
                Log.e("data", "inter net connection " + checkInternet);
                SharedPreferences preferences = Root.getInstance().getDefaultAppSharedPreferences();
                String token = preferences.getString(TokenId, null);

                // Offline path: stored locally with sync flag "0"; the online path below also
                // queues an upload.
                if (!checkInternet) {


                    if (isNotValidOwnerDetail() || ownerError) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    } else {

                        String imeiNo = Util.getImeiNo(getActivity());
                        String ownerAddress = address.getText().toString();
                        String ownerCity = city.getText().toString();
                        String ownerName = MachineSellActivity.this.ownerName.getText().toString();
                        String ownerContactNo = MachineSellActivity.this.contactNo.getText().toString();
                        // ownerState is the fixed stateName field, used only for the saved
                        // location string.
                        String ownerState = stateName;
                        String district = autoDistrict.getText().toString();
                        String tehsil = autoTehsil.getText().toString();
                        String village = autoVillage.getText().toString();
                        String ownerContactOther = otherNo.getText().toString();

                        String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
                        UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);

                        machineInfo.setImeiNo(imeiNo);
                        machineInfo.setOwnerType(info.getUserBuyerOrSeller());
                        machineInfo.setOwnerPinNo(info.getUserPinNo());
                        machineInfo.setOwnerAddress(ownerAddress);
                        machineInfo.setOwnerCountryId(countryId);
                        machineInfo.setOwnerStateId(stateId);
                        machineInfo.setOwnerCountry(countryNameStr);
                        machineInfo.setOwnerState(stateNameStr);
                        machineInfo.setOwnerName(ownerName);
                        // The owner phone comes from stored user info, not from the editable
                        // contact field; the edited contact ends up in the alternate phone.
                        machineInfo.setOwnerPhone(info.getUserMobileNo());

                        machineInfo.setOwnerAlternetPhone(ownerContactOther);

                        machineInfo.setOwnerDistrict(district);
                        machineInfo.setOwnerTehsil(tehsil);

                        machineInfo.setOwnerVillage(village);
                        machineInfo.setLatitude(String.valueOf(curLat));
                        machineInfo.setLongitude(String.valueOf(curLong));
                        machineInfo.setPostalCode(info.getUserPostCode());

                        try {
                            String locSave = ownerState + "_" + district + "_" + tehsil + "_" + village;
                            saveLocation(locSave);
                        } catch (Exception e) {
                        }

                        // Both branches store the contact field's current text as the alternate
                        // phone, replacing the extra-number value set above, and both save with
                        // sync "no".
                        if (ownerContactOld.equalsIgnoreCase(ownerContactNo)) {
                            machineInfo.setOwnerAlternetPhone(contactNo.getText().toString());

                            sendAnimalInfoInfoDB(machineInfo, dialog,"no");
                        } else {

                            machineInfo.setOwnerAlternetPhone(ownerContactNo);
                            sendAnimalInfoInfoDB(machineInfo, dialog,"no");
                        }
                        //hide keyboard
                        Util.hideKeyBoard(getActivity());

                    }
                } else {
                    if (isNotValidOwnerDetail() || ownerError) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
                    } else {

                        String imeiNo = Util.getImeiNo(getActivity());
                        String ownerAddress = address.getText().toString();
                        String ownerCity = city.getText().toString();
                        String ownerName = MachineSellActivity.this.ownerName.getText().toString();
                        String ownerContactNo = MachineSellActivity.this.contactNo.getText().toString();
                        String ownerState = stateName;
                        String district = autoDistrict.getText().toString();
                        String tehsil = autoTehsil.getText().toString();
                        String village = autoVillage.getText().toString();

                        String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
                        UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);

                        machineInfo.setImeiNo(imeiNo);
                        machineInfo.setOwnerType(info.getUserBuyerOrSeller());
                        machineInfo.setOwnerPinNo(info.getUserPinNo());
                        machineInfo.setOwnerAddress(ownerAddress);
                        machineInfo.setOwnerCountryId(countryId);
                        machineInfo.setOwnerStateId(stateId);
                        machineInfo.setOwnerCountry(countryNameStr);
                        machineInfo.setOwnerState(stateNameStr);
                        machineInfo.setOwnerName(ownerName);
                        machineInfo.setOwnerPhone(info.getUserMobileNo());

                        machineInfo.setOwnerDistrict(district);
                        machineInfo.setOwnerTehsil(tehsil);

                        machineInfo.setOwnerVillage(village);
                        machineInfo.setLatitude(String.valueOf(curLat));
                        machineInfo.setLongitude(String.valueOf(curLong));
                        machineInfo.setPostalCode(info.getUserPostCode());

                        try {
                            String locSave = ownerState + "_" + district + "_" + tehsil + "_" + village;
                            saveLocation(locSave);
                        } catch (Exception e) {
                        }

                        //hide keyboard
                        Util.hideKeyBoard(getActivity());
                        // On the online path the contact field's text becomes the alternate phone
                        // with no comparison against ownerContactOld.
                        machineInfo.setOwnerAlternetPhone(ownerContactNo);
                        sendMachineInfoServerAndLocalDB(machineInfo, dialog);

                    }
                }
            }
        });
    }

    /**
     * Local row id read after the latest online save and sent along with the upload job.
     */
    int lastId = 0;
    /**
     * The record is inserted locally first with sync flag "1", and only then is getLastId read, so
     * the id comes from a database that already holds this row. The progress dialog opened here is
     * closed by onEvent when the response event arrives.
     */
    private void sendMachineInfoServerAndLocalDB(Machine.MachineInfo machineInfo, Dialog dialog) {
        insertMachineIntoLocalDatabase(machineInfo, dialog,"yes");

        showProgressDialog();

        lastId = LocalDatabase.getInstance().getLastId();
        machineInfo.setLastId(String.valueOf(lastId));

        machineInsert = "yes";
        Root.getInstance().getJobManager().addJobInBackground(new SendMachineInfoOnServer(machineInfo));
    }

    /**
     * Thin wrapper that passes the sync marker through; both call sites pass "no".
     */
    private void sendAnimalInfoInfoDB(Machine.MachineInfo machineInfo, Dialog dialog,String s) {
        insertMachineIntoLocalDatabase(machineInfo, dialog,s);
    }

    /**
     * Fills the counter and status fields with "0", maps the marker to a sync flag ("no" gives
     * "0", anything else "1"), inserts a one-item list and closes the owner dialog. The offline
     * case also shows the not-sent message and clears the form at once; the online case leaves the
     * form for the success dialog.
     */
    private void insertMachineIntoLocalDatabase(Machine.MachineInfo machineInfo, Dialog dialog,String sync) {
        List<Machine.MachineInfo> machineList = new ArrayList<>();
        machineInfo.setTotalLike("0");
        machineInfo.setTotalUnLike("0");
        machineInfo.setTotalComment("0");
        machineInfo.setSoldStatus("0");
        machineInfo.setMachineId("0");
        machineInfo.setDemoStatus("0");
        if(sync.equalsIgnoreCase("no")){
            machineInfo.setSyncFlag("0");
        }else {
            machineInfo.setSyncFlag("1");
        }
        machineList.add(machineInfo);
        LocalDatabase.getInstance().insertMachineInfo(machineList);
        dialog.dismiss();
        machineInsert = "yes";
        if(sync.equalsIgnoreCase("no")){
            showSuccessDialog(getString(R.string.msg_animal_info_not_send_to_server_dialog));
            resetAnimalInfo();
        }

    }



    /**
     * Restores every image sentinel, empties the text fields and thumbnails, clears selectImage,
     * resets the category and deletes temporary images through Util.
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
        editTextSpecification.setText("");
        editTextPrice.setText("");

        imageViewFront.setImageResource(R.drawable.add_image);
        imageViewBack.setImageResource(R.drawable.add_image);
        imageViewLeft.setImageResource(R.drawable.add_image);
        imageViewRight.setImageResource(R.drawable.add_image);
        // error is set true here, but the next save recomputes it in isNotValid before reading it.
        error = true;
        selectImage = "";
        selectMachine();
        Util.deleteTempImage();

    }

    /**
     * Both language branches set categoryId and subCategoryId to 1; only categoryName differs. The
     * grid is reloaded with group id 1, not groupId.
     */
    private void selectMachine() {
        String machine = "select";
        select = machine;
        if(Util.getUserCurrentLanguage().equalsIgnoreCase("hi")){
            categoryName = "ट्रेक्टर";
            categoryId =1;
            subCategoryId = 1;
        }else {
            categoryName = "Tractor";
            categoryId =1;
            subCategoryId = 1;
        }

        iniSubCategory(1);
    }

    /**
     * Checks every owner field; each failing one gets an error and requests focus, so the last
     * failing field ends up focused. The return value accumulates failures, while ownerError is
     * rewritten per field and ends reflecting the village check. Example: empty name and filled
     * village return true with ownerError false.
     */
    private boolean isNotValidOwnerDetail() {
        boolean isNotValid = false;
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerError = true;
            isNotValid = true;
            ownerName.setError(getString(R.string.error_owner_name));
            ownerName.requestFocus();
        } else {
            ownerError = false;
            ownerName.setError(null);
        }

        if (TextUtils.isEmpty(contactNo.getText().toString())) {
            ownerError = true;
            isNotValid = true;
            contactNo.setError(getString(R.string.error_owner_phone));
            contactNo.requestFocus();
        } else {
            // For a non-empty number the format check with Util.isValidPhoneNumber runs; a valid
            // number leaves ownerError as the previous block set it.
            if (TextUtils.isEmpty(contactNo.getText().toString())) {
                ownerError = false;
                contactNo.setError(null);
            } else if (!Util.isValidPhoneNumber(contactNo.getText().toString())) {
                ownerError = true;
                isNotValid = true;
                contactNo.setError(getString(R.string.error_owner_phone_valid));
            }
        }

        if (TextUtils.isEmpty(address.getText().toString())) {
            ownerError = true;
            isNotValid = true;
            address.setError(getString(R.string.error_owner_address));
            address.requestFocus();
        } else {
            ownerError = false;
            address.setError(null);
        }

        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            ownerError = true;
            isNotValid = true;
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
            autoDistrict.requestFocus();
        } else {
            ownerError = false;
            autoDistrict.setError(null);
        }

        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            ownerError = true;
            isNotValid = true;
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
            autoTehsil.requestFocus();
        } else {
            ownerError = false;
            autoTehsil.setError(null);
        }

        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            ownerError = true;
            isNotValid = true;
            autoVillage.setError(getString(R.string.error_owner_village));
            autoVillage.requestFocus();
        } else {
            ownerError = false;
            autoVillage.setError(null);
        }

        return isNotValid;
    }


    /**
     * Restores the owner location saved as "state_district_tehsil_village". The state is looked up
     * by name in Util's state list and that index is applied to spinnerState. String.split drops
     * trailing empty strings, so "S_D_T_" yields three parts and reading index 3 throws, which the
     * caller catches.
     */
    private void showLocation() {
        SharedPreferences preferences = Root.getInstance().getDefaultAppSharedPreferences();
        String location = preferences.getString("LOCATION", "");
        // This branch runs only when something is saved under "LOCATION".
        if (location != null && !location.equalsIgnoreCase("")) {
            String stateArray[] = location.split("_");
            String stateName = stateArray[0];
            ArrayList<ItemDataState> stateList = Util.getStateList();
            if (!stateName.equalsIgnoreCase("")) {
                for (int i = 0; i < stateList.size(); i++) {
                    if (stateList.get(i).getText().equalsIgnoreCase(stateName)) {
                        spinnerState.setSelection(i);
                        break;
                    }
                }

            }
            // District, tehsil and village are filled even when the state lookup found no match.
            String districtName = stateArray[1];
            String tehsilName = stateArray[2];
            String villageName = stateArray[3];
            autoDistrict.setText(districtName);
            autoTehsil.setText(tehsilName);
            autoVillage.setText(villageName);
        }
    }


    /**
     * Reads "LOCATION_ID" as "district_tehsil_village" ids; fewer than three parts throws partway,
     * leaving the earlier ids assigned.
     */
    private void showLocationId() {
        SharedPreferences preferences = Root.getInstance().getDefaultAppSharedPreferences();
        String locationId = preferences.getString("LOCATION_ID", "");
        String localIdArray[] = locationId.split("_");
        ownerDistrictId = localIdArray[0];
        ownerTehsilId = localIdArray[1];
        ownerVillageId = localIdArray[2];
    }

    /**
     * Stores the underscore-joined location that showLocation later splits; district, tehsil or
     * village text containing "_" shifts the parts when read back.
     */
    private void saveLocation(String loc) {
        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("LOCATION", loc).apply();
        editor.commit();
    }

    /**
     * Called from the dialog's save area. Validation runs on both paths; offline the record goes
     * to the local database only, online it is stored and queued for upload. Fields come from the
     * dialog's views, stored user info and curLat/curLong at the moment of saving.
     */
    private void sendDataOnServerAndDb(Machine.MachineInfo machineInfo, Dialog dialog) {
        boolean checkInternet = Util.checkInternetConnection(getActivity());
        Log.e("data", "inter net connection " + checkInternet);
        SharedPreferences preferences = Root.getInstance().getDefaultAppSharedPreferences();
        String token = preferences.getString(TokenId, null);

        // Without a connection the record is saved locally with sync "no"; with one it goes
        // through sendMachineInfoServerAndLocalDB.
        if (!checkInternet) {

            if (isNotValidOwnerDetail() || ownerError) {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
            } else {

                String imeiNo = Util.getImeiNo(getActivity());
                String ownerAddress = address.getText().toString();
                String ownerCity = city.getText().toString();
                String ownerName = MachineSellActivity.this.ownerName.getText().toString();
                String ownerContactNo = MachineSellActivity.this.contactNo.getText().toString();
                String ownerState = stateName;
                String district = autoDistrict.getText().toString();
                String tehsil = autoTehsil.getText().toString();
                String village = autoVillage.getText().toString();
                String ownerContactOther = otherNo.getText().toString();

                String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
                UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);

                machineInfo.setImeiNo(imeiNo);
                machineInfo.setOwnerType(info.getUserBuyerOrSeller());
                machineInfo.setOwnerPinNo(info.getUserPinNo());
                machineInfo.setOwnerAddress(ownerAddress);
                machineInfo.setOwnerCountryId(countryId);
                machineInfo.setOwnerStateId(stateId);
                machineInfo.setOwnerCountry(countryNameStr);
                machineInfo.setOwnerState(stateNameStr);
                machineInfo.setOwnerName(ownerName);
                machineInfo.setOwnerPhone(info.getUserMobileNo());

                machineInfo.setOwnerDistrict(district);
                machineInfo.setOwnerTehsil(tehsil);

                machineInfo.setOwnerVillage(village);
                machineInfo.setLatitude(String.valueOf(curLat));
                machineInfo.setLongitude(String.valueOf(curLong));
                machineInfo.setPostalCode(info.getUserPostCode());

                try {
                    String locSave = ownerState + "_" + district + "_" + tehsil + "_" + village;
                    saveLocation(locSave);
                } catch (Exception e) {
                }

                // Same outcome on both branches: the contact field's text becomes the alternate
                // phone.
                if (ownerContactOld.equalsIgnoreCase(ownerContactNo)) {
                    machineInfo.setOwnerAlternetPhone(contactNo.getText().toString());
                    sendMachineInfoInDB(machineInfo, dialog,"no");
                } else {

                    machineInfo.setOwnerAlternetPhone(ownerContactNo);
                    sendMachineInfoInDB(machineInfo, dialog,"no");
                }
                //hide keyboard
                Util.hideKeyBoard(getActivity());

            }
        } else {
            if (isNotValidOwnerDetail() || ownerError) {
                Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_LONG).show();
            } else {

                String imeiNo = Util.getImeiNo(getActivity());
                String ownerAddress = address.getText().toString();
                String ownerCity = city.getText().toString();
                String ownerName = MachineSellActivity.this.ownerName.getText().toString();
                String ownerContactNo = MachineSellActivity.this.contactNo.getText().toString();
                String ownerState = stateName;
                String district = autoDistrict.getText().toString();
                String tehsil = autoTehsil.getText().toString();
                String village = autoVillage.getText().toString();

                String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
                UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);

                machineInfo.setImeiNo(imeiNo);
                machineInfo.setOwnerType(info.getUserBuyerOrSeller());
                machineInfo.setOwnerPinNo(info.getUserPinNo());
                machineInfo.setOwnerAddress(ownerAddress);
                machineInfo.setOwnerCountryId(countryId);
                machineInfo.setOwnerStateId(stateId);
                machineInfo.setOwnerCountry(countryNameStr);
                machineInfo.setOwnerState(stateNameStr);
                machineInfo.setOwnerName(ownerName);
                machineInfo.setOwnerPhone(info.getUserMobileNo());

                machineInfo.setOwnerDistrict(district);
                machineInfo.setOwnerTehsil(tehsil);

                machineInfo.setOwnerVillage(village);
                machineInfo.setLatitude(String.valueOf(curLat));
                machineInfo.setLongitude(String.valueOf(curLong));
                machineInfo.setPostalCode(info.getUserPostCode());

                try {
                    String locSave = ownerState + "_" + district + "_" + tehsil + "_" + village;
                    saveLocation(locSave);
                } catch (Exception e) {
                }

                //hide keyboard
                Util.hideKeyBoard(getActivity());
                machineInfo.setOwnerAlternetPhone(ownerContactNo);
                sendMachineInfoServerAndLocalDB(machineInfo, dialog);


            }

        }
    }

    /**
     * Same steps as sendAnimalInfoInfoDB; the save area uses this pair and the registration button
     * uses the other.
     */
    private void sendMachineInfoInDB(Machine.MachineInfo machineInfo, Dialog dialog,String s) {
        insertMachineInfoIntoLocalDatabase(machineInfo, dialog,s);
    }

    /**
     * Same steps as insertMachineIntoLocalDatabase; the two save paths call different copies, so a
     * change to one needs the same change in the other.
     */
    private void insertMachineInfoIntoLocalDatabase(Machine.MachineInfo machineInfo, Dialog dialog, String sync) {
        List<Machine.MachineInfo> machineList = new ArrayList<>();
        machineInfo.setTotalLike("0");
        machineInfo.setTotalUnLike("0");
        machineInfo.setTotalComment("0");
        machineInfo.setSoldStatus("0");
        machineInfo.setMachineId("0");
        machineInfo.setDemoStatus("0");
        if(sync.equalsIgnoreCase("no")){
            machineInfo.setSyncFlag("0");
        }else {
            machineInfo.setSyncFlag("1");
        }
        machineList.add(machineInfo);
        LocalDatabase.getInstance().insertMachineInfo(machineList);
        dialog.dismiss();
        machineInsert = "yes";
        if(sync.equalsIgnoreCase("no")){
            showSuccessDialog(getString(R.string.msg_animal_info_not_send_to_server_dialog));
            resetAnimalInfo();
        }
    }

    /**
     * Shows a message with an OK button that clears the form. The home ViewPager switches to page
     * 0 right after the dialog appears, without waiting for OK, and the hosting activity must
     * contain home_pager. The offline path resets the form before showing it, so OK resets it a
     * second time.
     */
    private void showSuccessDialog(String message) {
        final Dialog deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.custom_dialog);
        deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        deleteDialog.show();
        TextView textViewMessage = (TextView) deleteDialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(message);
        Button buttonYes = (Button) deleteDialog.findViewById(R.id.buttonOk);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                resetAnimalInfo();
                deleteDialog.dismiss();
            }
        });
        ViewPager pager = (ViewPager) getActivity().findViewById(R.id.home_pager);
        pager.setCurrentItem(0);
    }

    /**
     * The dialog appears only when stored user info parses to null. Its buttons replace the whole
     * "userInfo" entry with a fresh object carrying only the GPS-cancel flag, so earlier stored
     * mobile and pin details are overwritten.
     */
    private void showGpsDialog(String message) {
        String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
        UserInfo info = new Gson().fromJson(mobileNoAndPinNo, UserInfo.class);
        if (info != null) {
            info.getUserPostCode();
        } else {

            final Dialog deleteDialog = new Dialog(getActivity());
            deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteDialog.setContentView(R.layout.gps_dialog);
            deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            deleteDialog.show();
            TextView textViewMessage = (TextView) deleteDialog.findViewById(R.id.textView_Message);
            textViewMessage.setText(message);


            Button gpsOn = (Button) deleteDialog.findViewById(R.id.buttonGpsOn);
            Button gpsCancel = (Button) deleteDialog.findViewById(R.id.buttonGpsCancel);
            // Starts the permission and settings flow, then records that GPS was not cancelled.
            gpsOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    checkGPSPermissions();

                    UserInfo userInfo = new UserInfo();
                    userInfo.setGpsCancel(false);

                    String userJsonObject = new Gson().toJson(userInfo);
                    Log.d("data", "" + userJsonObject);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userJsonObject).apply();
                    editor.commit();
                    deleteDialog.dismiss();
                }
            });

            // Falls back to findCurrentLocation instead of enabling GPS and records the cancel; an
            // exception before dismiss leaves the dialog open.
            gpsCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        findCurrentLocation();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setGpsCancel(true);
                        String userJsonObject = new Gson().toJson(userInfo);
                        Log.d("data", "" + userJsonObject);
                        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                        editor.putString("userInfo", userJsonObject).apply();
                        editor.commit();
                        deleteDialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });

        }
    }


    // Check GPS Permissions
    private void checkGPSPermissions() {
        // Runtime permission is needed only from API 23; older versions go straight to the
        // settings check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {

                requestLocationPermission();
            } else {

                // Location data permission granted
                showSettingDialog();
            }
        } else {

            showSettingDialog();
        }
    }

    // Request Location Permission
    private void requestLocationPermission() {
        // Both branches send the same request; the answer returns under
        // ACCESS_FINE_LOCATION_INTENT_ID.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {


            // Requesting Location Permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID);
        } else {


            // Requesting Location Permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_FINE_LOCATION_INTENT_ID);
        }
    }


    /**
     * Tracks registration so unregistering happens at most once; unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    private boolean gpsReceiverRegistered = false;

    /**
     * The receiver is live only between onResume and onPause, so provider changes while paused
     * start no lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("data", "sell on resume call");
        getActivity().registerReceiver(gpsLocationReceiver, new IntentFilter(BROADCAST_ACTION));
        gpsReceiverRegistered = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (gpsReceiverRegistered) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
            gpsReceiverRegistered = false;
        }
    }

    /**
     * The client is tied to the view's lifetime and cleared here, after which showSettingDialog
     * would receive null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters only if the receiver is still registered.
        if (gpsLocationReceiver != null && gpsReceiverRegistered) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
        }
    }


    /**
     * EventBus delivery is limited to the started state; because the event is sticky, a response
     * posted while stopped is delivered on the next registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Root.getInstance().getEventBus().unregister(this);
    }


    /**
     * Handles an add-new-machine response on the main thread: closes the progress dialog, removes
     * the sticky copy so it is not delivered again on the next onStart, then shows the success
     * dialog when the status is "success" (ignoring case) or the response message otherwise.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventAddNewMachine test) {

        dismissProgressDialog();

        Log.e("onEvent", "add new animal");

        Root.getInstance().getEventBus().removeStickyEvent(test);
        if (test.getResponse() != null && test.getResponse().getStatus().equalsIgnoreCase("success")) {
            Log.e("data", "animal id " + test.getResponse().getLastId());

            showSuccessDialog(getString(R.string.success_msg));

        } else {
            // A null response fails the success test and shows the generic error message.
            Util.showSnackBar(rootLayout, test.getResponse() != null ? test.getResponse().getMessage() : getString(R.string.error));
        }

    }
}
