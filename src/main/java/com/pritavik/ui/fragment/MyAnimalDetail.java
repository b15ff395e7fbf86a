/*
 * Edits one stored animal listing. The Animal.AnimalInfo passed in the arguments fills a form
 * where the user changes category, sub-category, colour, numbers and four photos. The form is then
 * validated and an owner-detail dialog opens. On confirm, the record is written to the local
 * database. Offline it is flagged unsynced; online it is flagged synced and queued as a
 * SendUpdateAnimalInfoOnServer background job, whose answer comes back as a sticky event bus
 * event. Fields such as categoryId, subCategoryId, animalColor and the image path and Base64
 * strings carry choices from the listeners to clickToBtnNext. The success dialog clears the form,
 * sets the static update flag and calls update on every MyAnimal fragment the activity's fragment
 * manager holds.
 */
package com.pritavik.ui.fragment;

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
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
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
import android.widget.ArrayAdapter;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.SendUpdateAnimalInfoOnServer;
import com.pritavik.location.GPSTrack;
import com.pritavik.location.UserLocationTrack;
import com.pritavik.model.Animal;
import com.pritavik.model.Country;
import com.pritavik.model.ItemDataState;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerTehsil;
import com.pritavik.model.OwnerVillage;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.adapter.CountryListAdapter;
import com.pritavik.ui.adapter.SpinnerStateListAdapter;
import com.pritavik.ui.adapter.StateListAdapter;
import com.pritavik.ui.adapter.SubCategoryAdapter;
import com.pritavik.utill.LogUtil;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAnimalDetail extends BaseFragment implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {

    String selectedAnimal = "cow";
    /**
     * Category saved with the record. The values in use are 1 cow, 2 buffalo, 3 goat, 7 horse and
     * 8 camel, matching the five radio buttons. It is written by setAnimalCategory and the select
     * methods, and read by clickToBtnNext.
     */
    int categoryId = 1;
    /**
     * Argument key whose int value onActivityCreated copies into containerId.
     */
    public static String CONTAINER_ID = "container_id";
    protected int containerId;
    String categoryName = "";
    /**
     * Sub-category id saved with the record. It also decides which of the milk, child and weight
     * rows are shown: see setSubCategory for the table.
     */
    int subCategoryId = 1;
    private String userChoosenTask;
    String subCategoryName = "";
    /**
     * Country name and id go together: "India" pairs with 101, and showCountryListInSpinner resets
     * both to these values whenever the owner dialog opens.
     */
    String countryNameStr = "India";
    String stateNameStr = "";
    String cityNameStr = "";
    int countryId = 101;
    String selectImage = "";
    /**
     * Owner phone as loaded into the dialog, kept so the register handler can compare it with the
     * number entered.
     */
    String ownerContactOld = "";
    /**
     * State chosen in the spinner built by showStateListInSpinner. The value "Madhya Pradesh" is
     * the only one for which getDistrict loads district suggestions from the database.
     */
    String stateName = "Madhya Pradesh";
    String districtName = "";
    String tehsilName = "";
    String villageName = "";
    String userImageUrl = "";
    /**
     * Request codes for startActivityForResult; onActivityResult routes on them, 0 for the camera
     * and 1 for the gallery.
     */
    final private int REQUEST_CAMERA = 0;
    final private int SELECT_FILE = 1;
    /**
     * Which photo slot the next picked image fills: "front", "back", "left" or "right". onClick
     * sets it before loadAnimalImage, and showImagePreview reads it once the image returns; any
     * other value fills no slot.
     */
    String clickImage = "";
    private List<String> imageList;
    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Sub-categories of the current category, reloaded from the local database by each
     * iniSubCategory call.
     */
    ArrayList<SubCate> subCateList;
    /**
     * Static string flag shared with MyAnimal: "no" until a save, then "yes".
     */
    public static String update = "no";
    /**
     * Argument key under which the serialized Animal.AnimalInfo to edit is passed in.
     */
    public static String ANIMAL_DETAIL = "animal_detail";
    /**
     * Preferences editor, replaced with a fresh edit() on each write in showGpsDialog and
     * saveLocation.
     */
    private SharedPreferences.Editor editor;
    String latLong;
    @BindView(R.id.radioButtonCow)
    RadioButton radioButtonCow;
    @BindView(R.id.radioButtonBuffalo)
    RadioButton radioButtonBuffalo;
    @BindView(R.id.radioButtonGoat)
    RadioButton radioButtonGoat;
    @BindView(R.id.radioButtonCamel)
    RadioButton radioButtonCamel;
    @BindView(R.id.radioButtonHorse)
    RadioButton radioButtonHorse;
    @BindView(R.id.editText_AnimalType)
    EditText editTextAnimalType;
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
    @BindView(R.id.editText_AnimalColor)
    TextView editTextAnimalColor;
    @BindView(R.id.radioGroupColor)
    RadioGroup radioGroupColor;
    RadioButton radioButtonColor;
    @BindView(R.id.editText_MilkQtyOne)
    EditText editTextMilkQtyOne;
    @BindView(R.id.editText_MilkQtyTwo)
    EditText editTextMilkQtyTwo;
    @BindView(R.id.editText_TotalChildCount)
    EditText editTextTotalChildCount;
    @BindView(R.id.editText_Age)
    EditText editTextAge;
    @BindView(R.id.editText_Weight)
    EditText editTextWeight;
    @BindView(R.id.editText_Specification)
    EditText editTextSpecification;
    @BindView(R.id.editText_Price)
    EditText editTextPrice;
    @BindView(R.id.imageView_Front)
    ImageView imageViewFront;
    @BindView(R.id.imageView_Back)
    ImageView imageViewBack;
    @BindView(R.id.imageView_Left)
    ImageView imageViewLeft;
    @BindView(R.id.imageView_Right)
    ImageView imageViewRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Owner-dialog views. They are looked up again each time showDialog builds a dialog, so they
     * are null until the first dialog opens.
     */
    EditText ownerName;
    EditText contactNo;
    EditText alternateNo;
    EditText address;
    EditText city;
    Spinner spinnerCountry;
    Spinner spinnerState;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    @BindView(R.id.ll_TotalChild)
    LinearLayout llTotalChild;
    @BindView(R.id.ll_QtyMilk)
    LinearLayout llQtyMilk;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    AutoCompleteTextView autoDistrict;
    AutoCompleteTextView autoTehsil;
    AutoCompleteTextView autoVillage;
    /**
     * The record being edited. It comes from the arguments and is changed in place by
     * clickToBtnNext and the register handler, then handed to the database and the upload job.
     */
    private Animal.AnimalInfo animalInfo;
    /**
     * Set through setListener.
     */
    private UpdateAnimalListListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the sell layout with the container's context, so container must not be null here.
     * Binds the ButterKnife fields, which every later method relies on, and creates imageList
     * before onActivityCreated clears it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.sell, container, false);
        ButterKnife.bind(this, view);
        imageList = new ArrayList<>();
        return view;
    }

    /**
     * Listeners are attached before showAnimalDetail on purpose. Checking the stored category's
     * button fires onCheckedChanged, which runs a select method that sets a default sub-category
     * and rebuilds the list. The stored sub-category is then restored by setSubCategory. Without
     * arguments nothing is wired and the form stays empty.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textViewTitle.setText(R.string.my_animal_title);
        // Leaves full-screen mode so the form and its keyboard show with the normal window bars.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle getData = getArguments();
        // Sub-category cards are laid out three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (getData != null) {
            try {
                imageList.clear();
            } catch (NullPointerException e) {
            }
            animalInfo = (Animal.AnimalInfo) getData.getSerializable(ANIMAL_DETAIL);
            containerId = getData.getInt(CONTAINER_ID);
            radioButtonCow.setOnCheckedChangeListener(this);
            radioButtonBuffalo.setOnCheckedChangeListener(this);
            radioButtonGoat.setOnCheckedChangeListener(this);
            radioButtonCamel.setOnCheckedChangeListener(this);
            radioButtonHorse.setOnCheckedChangeListener(this);
            radioGroupColor.setOnCheckedChangeListener(this);
            llBackToolbar.setOnClickListener(this);
            showAnimalDetail();
        }
    }

    /**
     * Order matters. setSubCategory must follow setAnimalCategory, because checking a category
     * button resets subCategoryId to that category's default. For example, a stored buffalo with
     * sub-category 6 first becomes 7 through selectBuffalo, then is put back to 6 here. The text
     * setters then load the stored values over anything the sub-category code wrote.
     */
    private void showAnimalDetail() {
        setAnimalCategory();
        setSubCategory();
        setAnimalColor();
        setMilkQty();
        setTotalChild();
        setWaight();
        setAge();
        setDiscription();
        setPrice();
        setAnimalImage();
    }

    /**
     * The local categoryId hides the field, so the field is assigned through this. An id outside
     * 1, 2, 3, 7 and 8 checks no button and leaves the field at its previous value.
     */
    private void setAnimalCategory() {
        int categoryId = animalInfo.getCategoryId();
        if (categoryId == 1) {
            this.categoryId = 1;
            radioButtonCow.setChecked(true);
        }
        if (categoryId == 2) {
            this.categoryId = 2;
            radioButtonBuffalo.setChecked(true);
        }
        if (categoryId == 3) {
            this.categoryId = 3;
            radioButtonGoat.setChecked(true);
        }
        if (categoryId == 8) {
            this.categoryId = 8;
            radioButtonCamel.setChecked(true);
        }
        if (categoryId == 7) {
            this.categoryId = 7;
            radioButtonHorse.setChecked(true);
        }
    }

    /**
     * Row visibility table. Ids 11 to 13 show only weight. Ids 14 and 15 show no rows. Ids 1 to 8,
     * 16 and 17 show milk and child count. Any other id, such as 9 (the goat default) or 18 (the
     * camel default), shows all three rows. The item-click handler in iniSubCategory repeats the
     * same table, so both must change together.
     */
    private void setSubCategory() {
        subCategoryId = animalInfo.getSubCategoryId();
        iniSubCategory(animalInfo.getCategoryId());
        if (subCategoryId == 11 || subCategoryId == 12 || subCategoryId == 13) {
            llQtyMilk.setVisibility(View.GONE);
            llTotalChild.setVisibility(View.GONE);
            llWeight.setVisibility(View.VISIBLE);
        } else {
            if (subCategoryId == 14 || subCategoryId == 15) {
                llQtyMilk.setVisibility(View.GONE);
                llWeight.setVisibility(View.GONE);
                llTotalChild.setVisibility(View.GONE);
            } else if (subCategoryId == 1 || subCategoryId == 2 || subCategoryId == 3
                    || subCategoryId == 4 || subCategoryId == 5 || subCategoryId == 6 || subCategoryId == 7
                    || subCategoryId == 8 || subCategoryId == 16 || subCategoryId == 17) {
                llWeight.setVisibility(View.GONE);
                llQtyMilk.setVisibility(View.VISIBLE);
                llTotalChild.setVisibility(View.VISIBLE);
            } else {
                llQtyMilk.setVisibility(View.VISIBLE);
                llWeight.setVisibility(View.VISIBLE);
                llTotalChild.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the sub-category grid for a category from the local database and passes the current
     * subCategoryId to the adapter along with the list. The click handler keeps subCategoryName in
     * the user's language ("hi" picks the Hindi name) and updates subCategoryId.
     */
    private void iniSubCategory(int categoryId) {
        subCateList = new ArrayList<>();
        subCateList = LocalDatabase.getInstance().getSubCategory(categoryId);
        final SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getActivity(), subCateList, categoryId, subCategoryId);
        recyclerView.setAdapter(subCategoryAdapter);
        subCategoryAdapter.setListener(new SubCategoryAdapter.AddAnimalListListener() {
            @Override
            public void itemClick(int position, SubCate subCate) {
                LogUtil.printLog("data", "position " + position + " " + subCate.getSubCateId());
                if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                    subCategoryName = subCate.getSubCateNameHi();
                } else {
                    subCategoryName = subCate.getSubCateNameEn();
                }
                subCategoryId = subCate.getSubCateId();
                LogUtil.printLog("data", "subcategory id " + subCategoryId);
                // isNotValid always requires milk quantity and child count, even when their rows
                // are hidden. Filling "0" lets a sub-category without those rows pass validation.
                if (subCate.getSubCateId() == 11 || subCate.getSubCateId() == 12 || subCate.getSubCateId() == 13) {
                    editTextMilkQtyOne.setText("0");
                    editTextTotalChildCount.setText("0");
                    llQtyMilk.setVisibility(View.GONE);
                    llTotalChild.setVisibility(View.GONE);
                    llWeight.setVisibility(View.VISIBLE);
                } else {
                    if (subCate.getSubCateId() == 14 || subCate.getSubCateId() == 15) {
                        editTextMilkQtyOne.setText("0");
                        editTextTotalChildCount.setText("0");
                        llQtyMilk.setVisibility(View.GONE);
                        llTotalChild.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                    } else if (subCate.getSubCateId() == 1 || subCate.getSubCateId() == 2 ||
                            subCate.getSubCateId() == 3 || subCate.getSubCateId() == 4 ||
                            subCate.getSubCateId() == 5 || subCate.getSubCateId() == 6 || subCate.getSubCateId() == 7
                            || subCate.getSubCateId() == 8 || subCate.getSubCateId() == 16 || subCate.getSubCateId() == 17) {
                        // Sub-categories that show milk and child rows get the starting values 5
                        // and 1. Both lie within the validation limits of 30 and 12.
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
            }
        });
    }

    /**
     * Stores the listener; a later call replaces it.
     */
    public void setListener(UpdateAnimalListListener listao) {
        this.listener = listao;
    }

    /**
     * Stored values are put into the fields as text; the string setters below work the same way.
     */
    private void setAge() {
        editTextAge.setText(animalInfo.getAge());
    }

    /**
     * Chooses what each image view shows. If the record has no front path, the image strings
     * themselves are used as load sources. Otherwise the four stored paths are used. An exception
     * here leaves the paths at "No_Image". The Base64 fields are always refreshed from the image
     * getters, so clickToBtnNext sends the stored images back for slots the user did not change.
     */
    private void setAnimalImage() {
        try {
            if (animalInfo.getImageFrontPath() == null) {
                imageViewPathFront = animalInfo.getFrontImage();
                imageViewPathBack = animalInfo.getBackImage();
                imageViewPathLeft = animalInfo.getLeftImage();
                imageViewPathRight = animalInfo.getRightImage();
            } else {
                imageViewPathFront = animalInfo.getImageFrontPath();
                imageViewPathBack = animalInfo.getImageBackPath();
                imageViewPathLeft = animalInfo.getImageLeftPath();
                imageViewPathRight = animalInfo.getImageRightPath();
            }
        } catch (Exception e) {
        }

        bitmapStringFront = animalInfo.getFrontImage();
        bitmapStringBack = animalInfo.getBackImage();
        bitmapStringLeft = animalInfo.getLeftImage();
        bitmapStringRight = animalInfo.getRightImage();
        // A path equal to "No_Image", compared ignoring case, skips loading and leaves the
        // layout's own image. An empty path shows the no_image drawable. DiskCacheStrategy.SOURCE
        // makes Glide cache the original data rather than the resized result.
        if (!imageViewPathFront.equalsIgnoreCase("No_Image")) {
            Glide.with(getActivity()).load(TextUtils.isEmpty(imageViewPathFront) ? R.drawable.no_image : imageViewPathFront).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewFront);
        }
        if (!imageViewPathBack.equalsIgnoreCase("No_Image")) {
            Glide.with(getActivity()).load(TextUtils.isEmpty(imageViewPathBack) ? R.drawable.no_image : imageViewPathBack).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewBack);
        }
        if (!imageViewPathLeft.equalsIgnoreCase("No_Image")) {
            Glide.with(getActivity()).load(TextUtils.isEmpty(imageViewPathLeft) ? R.drawable.no_image : imageViewPathLeft).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewLeft);
        }
        if (!imageViewPathRight.equalsIgnoreCase("No_Image")) {
            Glide.with(getActivity()).load(TextUtils.isEmpty(imageViewPathRight) ? R.drawable.no_image : imageViewPathRight).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewRight);
        }
    }

    private void setPrice() {
        editTextPrice.setText(animalInfo.getPrice());
    }

    private void setDiscription() {
        editTextSpecification.setText(animalInfo.getDiscription());
    }

    private void setWaight() {
        editTextWeight.setText(animalInfo.getWeight());
    }

    private void setTotalChild() {
        editTextTotalChildCount.setText(animalInfo.getTotalChild());
    }

    private void setMilkQty() {
        editTextMilkQtyOne.setText(animalInfo.getMilkQty());
    }

    String animalType = "";
    String animalColor = "";

    /**
     * Compares the stored colour with the localized colour strings, so only text that matches a
     * resource in the current language checks a button. Checking a button fires the group
     * listener, which sets animalColor to the same resource text. With no match, animalColor keeps
     * the stored text and is saved unchanged.
     */
    private void setAnimalColor() {
        animalColor = animalInfo.getColor();
        if (animalColor.equalsIgnoreCase(getString(R.string.black))) {
            radioColor1.setChecked(true);
        }
        if (animalColor.equalsIgnoreCase(getString(R.string.gray))) {
            radioColor2.setChecked(true);
        }
        if (animalColor.equalsIgnoreCase(getString(R.string.white))) {
            radioColor3.setChecked(true);
        }
        if (animalColor.equalsIgnoreCase(getString(R.string.brown))) {
            radioColor4.setChecked(true);
        }
        if (animalColor.equalsIgnoreCase(getString(R.string.black_white))) {
            radioColor5.setChecked(true);
        }
        if (animalColor.equalsIgnoreCase(getString(R.string.brown_white))) {
            radioColor6.setChecked(true);
        }
    }

    /**
     * Registration is paired with the unregister in onStop. A sticky response posted while the
     * fragment was stopped is delivered to onEvent as soon as it registers again.
     */
    @Override
    public void onStart() {
        super.onStart();
        // This enables the fragment to receive events from the event bus
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }

    private void setAnimalType() {
    }

    /**
     * Bound to the listed views by ButterKnife, and also set on the back toolbar by hand in
     * onActivityCreated. The save button and btn_Next both validate first and open the owner
     * dialog only when every field passes. A category tap sets the rows (horse hides all three)
     * and then runs its select method, which picks the default sub-category and rebuilds the grid.
     * Any exception is printed and the tap is dropped.
     */
    @Override
    @OnClick({R.id.btn_Next, R.id.imageView_Front, R.id.imageView_Back,
            R.id.imageView_Right, R.id.imageView_Left, R.id.ll_Cow,
            R.id.ll_Baffalo, R.id.ll_Goat, R.id.ll_Camel,
            R.id.ll_Horse, R.id.ll_BackToolbar, R.id.ll_SaveData})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_Next:
                    if (!isNotValid()) {
                        clickToBtnNext();
                    }
                    break;
                case R.id.ll_BackToolbar:
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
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
                // Each photo tap records its slot before the picker opens, because the chosen
                // image only returns later in onActivityResult.
                case R.id.imageView_Front:
                    clickImage = "front";
                    loadAnimalImage();
                    break;
                case R.id.imageView_Back:
                    clickImage = "back";
                    loadAnimalImage();
                    break;
                case R.id.imageView_Left:
                    clickImage = "left";
                    loadAnimalImage();
                    break;
                case R.id.imageView_Right:
                    clickImage = "right";
                    loadAnimalImage();
                    break;
                case R.id.ll_SaveData:
                    if (!isNotValid()) {
                        clickToBtnNext();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any field fails, so callers go on only on false. Every field is checked
     * rather than stopping at the first error, so all messages show at once and focus ends on the
     * last failing field. Numbers go through Double.valueOf, so "4.5" is accepted and "abc" is
     * reported as invalid. Upper limits are milk 30, children 12, age 25 and weight 700; for
     * example, age "30" fails because 30 > 25. Negative values pass.
     */
    private boolean isNotValid() {
        boolean cancel = false;

        // Milk quantity is required; trimmed text that is empty counts as missing.
        if (TextUtils.isEmpty(editTextMilkQtyOne.getText().toString().trim())) {
            editTextMilkQtyOne.setError(getString(R.string.error_milk_qty));
            editTextMilkQtyOne.requestFocus();
            cancel = true;
        } else {
            try {
                if (Double.valueOf(editTextMilkQtyOne.getText().toString().trim()) > 30) {
                    try {
                        editTextMilkQtyOne.setError(getString(R.string.error_valid_milk_qty));
                        editTextMilkQtyOne.requestFocus();
                        cancel = true;
                    } catch (NumberFormatException e) {
                        cancel = true;
                    }
                } else {
                    editTextMilkQtyOne.setError(null);
                }
            } catch (NumberFormatException e) {
                editTextMilkQtyOne.setError(getString(R.string.error_valid_milk_qty));
                editTextMilkQtyOne.requestFocus();
                cancel = true;
            }
        }

        // total child count
        if (!(TextUtils.isEmpty(editTextTotalChildCount.getText().toString().trim()))) {
            try {
                // This check does not trim the text, unlike the others. Text that does not parse
                // is rejected.
                if (Double.valueOf(editTextTotalChildCount.getText().toString()) > 12) {
                    try {
                        editTextTotalChildCount.setError(getString(R.string.error_valid_child));
                        editTextTotalChildCount.requestFocus();
                        cancel = true;
                    } catch (NumberFormatException e) {
                        cancel = true;
                    }
                } else {
                    editTextTotalChildCount.setError(null);
                }
            } catch (NumberFormatException e) {
                editTextTotalChildCount.setError(getString(R.string.error_valid_child));
                editTextTotalChildCount.requestFocus();
                cancel = true;
            }
        } else {
            editTextTotalChildCount.setError(getString(R.string.error_total_child));
            editTextTotalChildCount.requestFocus();
            cancel = true;
        }

        // animal age
        if (!(TextUtils.isEmpty(editTextAge.getText().toString().trim()))) {
            try {
                // Age must parse and be at most 25; an empty field gets the separate "missing"
                // message.
                if (Double.valueOf(editTextAge.getText().toString().trim()) > 25) {
                    try {
                        editTextAge.setError(getString(R.string.error_valid_animal_age));
                        editTextAge.requestFocus();
                        cancel = true;
                    } catch (NumberFormatException e) {
                        cancel = true;
                    }
                } else {
                    editTextAge.setError(null);
                }
            } catch (NumberFormatException e) {
                editTextAge.setError(getString(R.string.error_valid_animal_age));
                editTextAge.requestFocus();
                cancel = true;
            }
        } else {
            editTextAge.setError(getString(R.string.error_animal_age));
            editTextAge.requestFocus();
            cancel = true;
        }

        // animal weight
        if (!(TextUtils.isEmpty(editTextWeight.getText().toString().trim()))) {
            try {
                // Weight is checked even when its row is hidden: any parsable value up to 700
                // passes.
                if (Double.valueOf(editTextWeight.getText().toString().trim()) > 700) {
                    try {
                        editTextWeight.setError(getString(R.string.error_valid_animal_waight));
                        editTextWeight.requestFocus();
                        cancel = true;
                    } catch (NumberFormatException e) {
                        cancel = true;
                    }
                } else {
                    editTextWeight.setError(null);
                }
            } catch (NumberFormatException e) {
                editTextWeight.setError(getString(R.string.error_valid_animal_waight));
                editTextWeight.requestFocus();
                cancel = true;
            }
        } else {
            editTextWeight.setError(getString(R.string.error_animal_waight));
            editTextWeight.requestFocus();
            cancel = true;
        }

        // animal discription
        if (!(TextUtils.isEmpty(editTextSpecification.getText().toString().trim()))) {
            editTextSpecification.setError(null);
        } else {
            editTextSpecification.setError(getString(R.string.error_dis));
            editTextSpecification.requestFocus();
            cancel = true;
        }
        // animal price
        if (!(TextUtils.isEmpty(editTextPrice.getText().toString().trim()))) {
            editTextPrice.setError(null);
        } else {
            editTextPrice.setError(getString(R.string.error_price_animal));
            editTextPrice.requestFocus();
            cancel = true;
        }
        return cancel;
    }

    /**
     * Copies the form state into animalInfo in place, including the Base64 image strings, the
     * display paths and the category pair. The same object is then passed to the owner dialog,
     * which adds the owner fields and saves it.
     */
    private void clickToBtnNext() {
        animalInfo.setAnimalType(animalType);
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
        // save category and sub category
        animalInfo.setCategoryId(categoryId);
        animalInfo.setSubCategoryId(subCategoryId);
        LogUtil.printLog("data", "get id " + animalInfo.getSubCategoryId());
        showDialog(animalInfo);
    }

    /**
     * Builds a full-screen owner dialog with no title. It clears the blur-behind flag and starts
     * from the record's owner fields. The contact field is loaded from the alternate phone, while
     * ownerContactOld keeps the main phone. The stored district fills both the city field and the
     * district box. The focus listeners copy the district, tehsil and village text into their name
     * fields.
     */
    private void showDialog(final Animal.AnimalInfo animalInfo) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user_detail_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        LocalDatabase.getInstance().getAllDistrictName();
        spinnerCountry = (Spinner) dialog.findViewById(R.id.spinnerCountry);
        spinnerState = (Spinner) dialog.findViewById(R.id.spinnerState);
        city = (EditText) dialog.findViewById(R.id.editText_CityName);
        spinnerState = (Spinner) dialog.findViewById(R.id.spinnerState);
        ownerName = (EditText) dialog.findViewById(R.id.editText_OwnerName);
        contactNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
        alternateNo = (EditText) dialog.findViewById(R.id.editText_ContactNoOther);
        address = (EditText) dialog.findViewById(R.id.editText_Address);
        autoDistrict = (AutoCompleteTextView) dialog.findViewById(R.id.autocompleteTextView_District);
        autoTehsil = (AutoCompleteTextView) dialog.findViewById(R.id.autocompleteTextView_Tehsil);
        autoVillage = (AutoCompleteTextView) dialog.findViewById(R.id.autocompleteTextView_Village);

        // set data in dialog
        ownerName.setText(animalInfo.getOwnerName());
        contactNo.setText(animalInfo.getOwnerAlternetPhone());
        ownerContactOld = animalInfo.getOwnerPhone();
        address.setText(animalInfo.getOwnerAddress());
        countryNameStr = "India";
        stateNameStr = animalInfo.getOwnerState();
        cityNameStr = animalInfo.getOwnerDistrict();
        // state name set according to country
        showCountryListInSpinner(countryNameStr, stateNameStr);
        city.setText(cityNameStr);
        autoDistrict.setText(cityNameStr);
        autoTehsil.setText(animalInfo.getOwnerTehsil());
        autoVillage.setText(animalInfo.getOwnerVillage());
        autoDistrict.setOnFocusChangeListener(this);
        autoTehsil.setOnFocusChangeListener(this);
        autoVillage.setOnFocusChangeListener(this);
        Button buttonRegisterAnimal = (Button) dialog.findViewById(R.id.btn_RegisterAnimal);
        buttonRegisterAnimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location is read before the network check so that both the offline and the
                // online path store the same fix in the record.
                findCurrentLocation();
                boolean networkTest = Util.checkInternetConnection(getActivity());
                Log.e("data", "inter net connection " + networkTest);
                // Offline path: after owner validation, the record is filled from the dialog and
                // saved locally with sync flag "0", and the success dialog follows.
                if (!networkTest) {
                    // offline: store locally only
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                    if (!isNotValidOwnerDetail()) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUserMobileNo(contactNo.getText().toString());
                        String json = new Gson().toJson(userInfo);
                        LogUtil.printLog("data", "" + json);
                        String imeiNo = Util.getImeiNo(getActivity());
                        String address1 = address.getText().toString();
                        String city1 = city.getText().toString();
                        String ownerName1 = ownerName.getText().toString();
                        String contactNo1 = contactNo.getText().toString();
                        String alterneNo = alternateNo.getText().toString();
                        String stateNamePath = stateNameStr;
                        String dictictPath = autoDistrict.getText().toString();
                        String tehsilPath = autoTehsil.getText().toString();
                        String villagePath = autoVillage.getText().toString();
                        animalInfo.setImeiNo(imeiNo);
                        animalInfo.setOwnerAddress(address1);
                        animalInfo.setOwnerCountryId(countryId);
                        animalInfo.setOwnerStateId(stateId);
                        animalInfo.setOwnerCountry(countryNameStr);
                        animalInfo.setOwnerState(stateNameStr);
                        animalInfo.setOwnerName(ownerName1);
                        animalInfo.setOwnerPhone(contactNo1);
                        animalInfo.setOwnerAlternetPhone(alterneNo);
                        animalInfo.setOwnerDistrict(dictictPath);
                        animalInfo.setOwnerTehsil(tehsilPath);
                        animalInfo.setOwnerVillage(villagePath);
                        // curLat and curLong, the fix taken on this tap, are sent as strings.
                        animalInfo.setLatitude(String.valueOf(curLat));
                        animalInfo.setLongitude(String.valueOf(curLong));
                        // The postal code comes from the UserInfo created just above, which has
                        // only the mobile number set.
                        animalInfo.setPostalCode(userInfo.getUserPostCode());
                        try {
                            // The location string joins state, district, tehsil, village and city
                            // with "_". For example "Madhya Pradesh", "A", "B", "C", "D" gives
                            // "Madhya Pradesh_A_B_C_D". It is stored under "LOCATION".
                            String location = stateNamePath + "_" + dictictPath + "_" + tehsilPath + "_" + villagePath + "_" + city1;
                            saveLocation(location);
                        } catch (Exception e) {

                        }
                        // Both branches set the alternate phone to the entered contact number and
                        // save the same way. The alternate number copied from its field a few
                        // steps earlier is therefore replaced before saving.
                        if (ownerContactOld.equalsIgnoreCase(contactNo1)) {
                            animalInfo.setOwnerAlternetPhone(contactNo1);
                            sendAnimalInfoInfoDB(animalInfo, dialog, "no");
                        } else {
                            animalInfo.setOwnerAlternetPhone(contactNo1);
                            sendAnimalInfoInfoDB(animalInfo, dialog, "no");
                        }
                    }
                } else if (!isNotValidOwnerDetail()) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUserMobileNo(contactNo.getText().toString());
                    String json = new Gson().toJson(userInfo);
                    LogUtil.printLog("data", "" + json);
                    String imeiNo = Util.getImeiNo(getActivity());
                    String address1 = address.getText().toString();
                    String city1 = city.getText().toString();
                    String ownerName1 = ownerName.getText().toString();
                    String contactNo1 = contactNo.getText().toString();
                    String stateNameNet = stateNameStr;
                    String districtNet = autoDistrict.getText().toString();
                    String tehsilNet = autoTehsil.getText().toString();
                    String villageNet = autoVillage.getText().toString();
                    animalInfo.setImeiNo(imeiNo);
                    animalInfo.setOwnerAddress(address1);
                    animalInfo.setOwnerCountryId(countryId);
                    animalInfo.setOwnerStateId(stateId);
                    animalInfo.setOwnerCountry(countryNameStr);
                    animalInfo.setOwnerState(stateNameStr);
                    animalInfo.setOwnerName(ownerName1);
                    animalInfo.setOwnerPhone(contactNo1);
                    animalInfo.setOwnerDistrict(districtNet);
                    animalInfo.setOwnerTehsil(tehsilNet);
                    animalInfo.setOwnerVillage(villageNet);
                    animalInfo.setLatitude(String.valueOf(curLat));
                    animalInfo.setLongitude(String.valueOf(curLong));
                    animalInfo.setPostalCode(userInfo.getUserPostCode());

                    ownerContactOld.equalsIgnoreCase(contactNo1);
                    try {
                        String location = stateNameNet + "_" + districtNet + "_" + tehsilNet + "_" + villageNet + "_" + city1;
                        saveLocation(location);
                    } catch (Exception e) {

                    }
                    // The alternate phone is set to the main contact number before the record
                    // leaves this dialog.
                    animalInfo.setOwnerAlternetPhone(contactNo1);
                    sendAnimalInfoServerAndLocalDB(animalInfo, dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * Fills the country spinner and, without waiting for a selection, loads the states of country
     * 101 so the state spinner is never empty at first. Choosing a country reloads the states for
     * its id and preselects the original state name again. The loop at the end selects the
     * matching country, and the selection listener then rebuilds the state spinner for that
     * country's id. When no country name is given, the name is looked up from the record's owner
     * country id.
     */
    private void showCountryListInSpinner(final String countryNameData, final String stateNameData) {
        final ArrayList<Country> countryList = LocalDatabase.getInstance().getCountry();
        final CountryListAdapter countryListAdapter = new CountryListAdapter(getActivity(), R.layout.spinner_row_state
                , R.id.textView_State, countryList, countryNameData, spinnerCountry);
        // country adapter set in spinner
        spinnerCountry.setAdapter(countryListAdapter);
        countryNameStr = "India";
        LogUtil.printLog("data", "selected country " + countryNameStr);
        countryId = 101;
        final ArrayList<State> stateList = LocalDatabase.getInstance().getState(countryId);
        LogUtil.printLog("data", " state list size  = " + stateList.size());
        if (!stateList.isEmpty()) {
            setStateSpinnerAcordingCountry(stateList, stateNameData);
        }

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                countryNameStr = ((Country) countryList.get(i)).getCountryName();
                LogUtil.printLog("data", "selected country " + countryNameStr);
                countryId = ((Country) countryList.get(i)).getId();
                final ArrayList<State> stateList1 = LocalDatabase.getInstance().getState(countryId);
                LogUtil.printLog("data", " state list size  = " + stateList1.size());
                if (!stateList1.isEmpty()) {
                    setStateSpinnerAcordingCountry(stateList1, stateNameData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        for (int i = 0; i < countryList.size(); i++) {
            if (countryNameData == null) {
                String countryName = LocalDatabase.getInstance().getCountryName(animalInfo.getOwnerCountryId());
                if (countryName.equalsIgnoreCase(countryList.get(i).getCountryName())) {
                    spinnerCountry.setSelection(i);
                }
            } else if (countryNameData.equalsIgnoreCase(countryList.get(i).getCountryName())) {
                spinnerCountry.setSelection(i);
            }
        }
    }

    /**
     * State id saved as the owner state id. It is set only by the state spinner's selection
     * listener and stays 0 until that listener runs.
     */
    int stateId;

    /**
     * Attaches the state list to the state spinner. Each selection updates stateNameStr and
     * stateId, which the register handler saves. The loop has no break, so when names repeat,
     * ignoring case, the last match is the one selected.
     */
    private void setStateSpinnerAcordingCountry(final ArrayList<State> stateList, final String stateName) {
        final StateListAdapter stateListAdapter = new StateListAdapter(getActivity(), R.layout.spinner_row_state
                , R.id.textView_State, stateList, stateName, spinnerState);
        spinnerState.setAdapter(stateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                stateNameStr = stateList.get(i).getStateName();
                stateId = stateList.get(i).getStateId();
                LogUtil.printLog("data", " state info " + stateNameStr + " " + stateId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        for (int i = 0; i < stateList.size(); i++) {
            if (stateName.equalsIgnoreCase(stateList.get(i).getStateName())) {
                spinnerState.setSelection(i);
            }
        }
    }

    /**
     * Request code passed with the location-permission request; the result goes to the activity
     * because the request is made through ActivityCompat with it.
     */
    public static final int ACCESS_FINE_LOCATION_INTENT_ID = 2;
    /**
     * System broadcast sent when location providers are switched on or off; gpsLocationReceiver
     * listens for it while the fragment is resumed.
     */
    private static final String BROADCAST_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Request code handed to startResolutionForResult in showSettingDialog.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    static final int REQUEST_LOCATION = 199;
    /**
     * Static, so it is shared by every instance of this fragment; showSettingDialog passes it to
     * the settings check.
     */
    private static GoogleApiClient mGoogleApiClient;

    /**
     * Both buttons write a UserInfo under "userInfo" that carries only the GPS-cancel flag. This
     * replaces the stored user info.
     */
    private void showGpsDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gps_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(message);
        Button buttonGpsOn = (Button) dialog.findViewById(R.id.buttonGpsOn);
        buttonGpsOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission or settings check starts first; the flag is then written and the
                // dialog closes without waiting for that check's result.
                checkGPSPermissions();
                UserInfo userInfo = new UserInfo();
                userInfo.setGpsCancel(false);
                String json = new Gson().toJson(userInfo);
                LogUtil.printLog("data", "" + json);
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("userInfo", json).apply();
                editor.commit();
                dialog.dismiss();
            }
        });
        Button buttonGpsCancel = (Button) dialog.findViewById(R.id.buttonGpsCancel);
        buttonGpsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo userInfo = new UserInfo();
                userInfo.setGpsCancel(true);
                String json = new Gson().toJson(userInfo);
                LogUtil.printLog("data", "" + json);
                editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                editor.putString("userInfo", json).apply();
                editor.commit();
                dialog.dismiss();
            }
        });
    }

    /**
     * From API 23 the fine-location permission is granted at run time, so it is requested when
     * missing and the settings check runs only when it is already held. Older versions grant it at
     * install and go straight to the settings check.
     */
    private void checkGPSPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showSettingDialog();
            }
        } else {
            showSettingDialog();
        }
    }

    /**
     * Both branches make the same request, so the rationale check does not change what the user
     * sees from here.
     */
    private void requestLocationPermission() {
        String[] PERMISSIONS_LOCATION = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_LOCATION, ACCESS_FINE_LOCATION_INTENT_ID);
        } else {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_LOCATION, ACCESS_FINE_LOCATION_INTENT_ID);
        }

    }

    /**
     * Asks Play services whether the device settings meet a high-accuracy request with a 3 second
     * interval and a 1 second fastest interval. setAlwaysShow(true) asks for the settings dialog
     * even where the user could otherwise skip it. If the settings already satisfy the request, it
     * reports success. When a change is needed, the system dialog opens on the activity and its
     * answer returns there with request code 1. When no fix is possible, nothing is shown.
     */
    private void showSettingDialog() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(3 * 1000);
        locationRequest.setFastestInterval(1 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        updateGPSStatus("GPS is Enabled in your device");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        /// Location setting are not satisfied. But could be fixed by showing the user a dialog
                        try {
                            /// Show the dialog by calling startResolutionForResult(), and check the result
                            /// in onActivityResult().
                            status.startResolutionForResult(getActivity(), PERMISSION_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        /// location setting are not satisfied. However no way to fix the
                        /// settings so we wont show the dialog.
                        break;
                }

            }
        });
    }

    private void updateGPSStatus(String message) {
        if (message.equalsIgnoreCase("GPS ON")) {
        } else {
        }
    }

    /**
     * Kept as a separate step so offline saves go through one entry point; the insert argument
     * only controls whether the success dialog appears.
     */
    private void sendAnimalInfoInfoDB(Animal.AnimalInfo animalInfo, Dialog dialog, String insert) {
        insertAnimalInfoIntoLocalDatabase(animalInfo, dialog, insert);
    }

    /**
     * Sync flag "0" marks the record as saved on the device but not yet uploaded. It is sent to
     * updateMyAnimalInfo as a one-item list. The dialog closes before the success message so the
     * two never stack. Sell.animalInsert is set so the Sell screen reloads. Only "no" shows the
     * success dialog, and both callers pass "no".
     */
    private void insertAnimalInfoIntoLocalDatabase(Animal.AnimalInfo animalInfo, Dialog dialog, String insert) {
        List<Animal.AnimalInfo> list = new ArrayList<>();
        animalInfo.setSyncFlag("0");
        list.add(animalInfo);
        LocalDatabase.getInstance().updateMyAnimalInfo(list);
        dialog.dismiss();
        // Sell's flag, which the profile tab reads and resets when it is shown again.
        Sell.animalInsert = "yes";
        if (insert.equalsIgnoreCase("no")) {
            showSuccessDialog(getString(R.string.update_successfully));
        }
    }

    /**
     * Sync flag "1" is stored before the upload job runs. The progress dialog opened here stays up
     * until onEvent receives the job's response and dismisses it. addJobInBackground queues the
     * job without blocking this click.
     */
    private void sendAnimalInfoServerAndLocalDB(Animal.AnimalInfo animalInfo, Dialog dialog) {
        List<Animal.AnimalInfo> list = new ArrayList<>();
        animalInfo.setSyncFlag("1");
        list.add(animalInfo);
        LocalDatabase.getInstance().updateMyAnimalInfo(list);
        dialog.dismiss();
        Sell.animalInsert = "yes";
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUpdateAnimalInfoOnServer(animalInfo));
        dialog.dismiss();
    }

    /**
     * Stores the joined location string under the key "LOCATION" in the app's default preferences.
     */
    private void saveLocation(String location) {
        editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
        editor.putString("LOCATION", location).apply();
        editor.commit();
    }

    ///  set state name
    private void showStateListInSpinner(String userState) {
        // Fills the state spinner from Util.getStateList rather than from the database. Each
        // selection stores the state name and rebuilds the district suggestions. "Madhya Pradesh"
        // also enables the tehsil and village boxes. The first state matching userState, ignoring
        // case, is preselected; an empty userState selects nothing here.
        final ArrayList<ItemDataState> stateDataList = Util.getStateList();
        final SpinnerStateListAdapter stateListAdapter = new SpinnerStateListAdapter(getActivity(),
                R.layout.spinner_row_state, R.id.textView_State, stateDataList);
        spinnerState.setAdapter(stateListAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                stateName = spinnerState.getSelectedItem().toString();
                ItemDataState itemData = stateDataList.get(i);
                stateName = itemData.getText();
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

        if (!userState.equalsIgnoreCase("")) {
            for (int i = 0; i < stateDataList.size(); i++) {
                if (stateDataList.get(i).getText().equalsIgnoreCase(userState)) {
                    spinnerState.setSelection(i);
                    break;
                }
            }
        }
    }

    // get districtname
    private void getDistrict() {
        // For Madhya Pradesh, district suggestions come from the local database. Picking one
        // stores its name and loads the tehsils for its district id. The chain runs district, then
        // tehsil, then village, each step loading the next list from the id of the item picked.
        // For any other state, all three boxes get empty adapters, so no suggestions appear and
        // typed text is kept as entered.
        if (stateName.equalsIgnoreCase("Madhya Pradesh")) {
            List<Owner> districtList = (List<Owner>) LocalDatabase.getInstance().getAllDistrictName();
            ArrayAdapter<Owner> adapterValue = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1, districtList);
            autoDistrict.setAdapter(adapterValue);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Util.hideKeyBoard(getActivity());
                    Owner selectedPerson = (Owner) adapterView.getItemAtPosition(position);
                    districtName = selectedPerson.getOwnerDistrict();
                    getTehsil(selectedPerson);
                }
            });
        } else {
            List<Owner> districtList = new ArrayList<Owner>();
            districtList.clear();
            ArrayAdapter<Owner> adapterValue = new ArrayAdapter<Owner>(getActivity(), android.R.layout.simple_list_item_1, districtList);
            autoDistrict.setAdapter(adapterValue);
            autoDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Util.hideKeyBoard(getActivity());
                }
            });
            List<OwnerTehsil> tehList = new ArrayList<OwnerTehsil>();
            ArrayAdapter<OwnerTehsil> tehListAdpter = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1, tehList);
            autoTehsil.setAdapter(tehListAdpter);
            autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
            List<OwnerVillage> viallageList = new ArrayList<OwnerVillage>();
            ArrayAdapter<OwnerVillage> villageListAdpter = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1, viallageList);
            autoVillage.setAdapter(villageListAdpter);
            autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });

        }
    }

    /**
     * Loads the tehsils of the picked district by its id. Picking a tehsil stores its name and
     * loads that tehsil's villages.
     */
    private void getTehsil(Owner selectedPerson) {
        if (!autoDistrict.equals("")) {
            autoTehsil.setEnabled(true);
        }
        List<OwnerTehsil> tehList = LocalDatabase.getInstance().getAllTehsil(selectedPerson.getOwnerDistrictId());
        ArrayAdapter<OwnerTehsil> adapterValue = new ArrayAdapter<OwnerTehsil>(getActivity(), android.R.layout.simple_list_item_1, tehList);
        autoTehsil.setAdapter(adapterValue);
        autoTehsil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int when, long id) {
                OwnerTehsil selectedPerson = (OwnerTehsil) adapterView.getItemAtPosition(when);
                tehsilName = selectedPerson.getOwnerTehsil();
                getVillage(selectedPerson);
            }
        });
    }

    /**
     * Last step of the chain: loads the villages of the picked tehsil by its id. Picking a village
     * only stores its name.
     */
    private void getVillage(OwnerTehsil selectedPerson) {
        if (!autoTehsil.equals("")) {
            autoVillage.setEnabled(true);
        }
        List<OwnerVillage> villageList = LocalDatabase.getInstance().getAllVillage(selectedPerson.getOwnerTehsilId());
        ArrayAdapter<OwnerVillage> adapterValue = new ArrayAdapter<OwnerVillage>(getActivity(), android.R.layout.simple_list_item_1, villageList);
        autoVillage.setAdapter(adapterValue);
        autoVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OwnerVillage selectedPerson = (OwnerVillage) adapterView.getItemAtPosition(i);
                villageName = selectedPerson.getOwnerVillage();
            }
        });
    }

    /**
     * Coordinates of the last findCurrentLocation call; both are 0.0 until it runs and after any
     * failed read.
     */
    private double curLat;
    private double curLong;

    /**
     * Prefers the tracked location from UserLocationTrack, and falls back to a new GPSTrack. Any
     * failure leaves 0.0,0.0. The result is kept in curLat and curLong.
     */
    private void findCurrentLocation() {
        double lati = 0.0;
        double longi = 0.0;
        try {
            if (UserLocationTrack.mCurrentLocation != null) {
                lati = UserLocationTrack.mCurrentLocation.getLatitude();
                longi = UserLocationTrack.mCurrentLocation.getLongitude();
            } else {
                // A null GPSCurrentLocation throws here, and the catch below leaves the 0.0
                // defaults in place.
                GPSTrack gpsTrack = new GPSTrack(getActivity());
                lati = gpsTrack.GPSCurrentLocation.getLatitude();
                longi = gpsTrack.GPSCurrentLocation.getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        curLat = lati;
        curLong = longi;
        String data = lati + "," + longi;
        Log.e("current ", "" + data);
        LatLng userLatLng = new LatLng(lati, longi);
    }

    /**
     * Returns true when any owner field fails, checking all of them so every error shows at once.
     * Name, address, district, tehsil and village must not be empty; text is not trimmed, so a
     * lone space passes. The contact number must also pass Util.isValidPhoneNumber. The alternate
     * number and the city are not checked.
     */
    private boolean isNotValidOwnerDetail() {
        boolean cancel = false;
        // owner name
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerName.setError(getString(R.string.error_owner_name));
            ownerName.requestFocus();
            cancel = true;
        } else {
            ownerName.setError(null);
        }
        if (TextUtils.isEmpty(contactNo.getText().toString())) {
            contactNo.setError(getString(R.string.error_owner_phone));
            contactNo.requestFocus();
            cancel = true;

        } else if (!(TextUtils.isEmpty(contactNo.getText().toString()))) {
            if (!Util.isValidPhoneNumber(contactNo.getText().toString())) {
                contactNo.setError(getString(R.string.error_owner_phone_valid));
                contactNo.requestFocus();
                cancel = true;
            }
        }
        // home address set
        if (TextUtils.isEmpty(address.getText().toString())) {
            address.setError(getString(R.string.error_owner_address));
            address.requestFocus();
            cancel = true;
        } else {
            address.setError(null);
        }

        if (TextUtils.isEmpty(autoDistrict.getText().toString())) {
            autoDistrict.setError(getString(R.string.error_owner_dictrict));
            autoDistrict.requestFocus();
            cancel = true;
        } else {
            autoDistrict.setError(null);
        }

        //Tehsil check

        if (TextUtils.isEmpty(autoTehsil.getText().toString())) {
            autoTehsil.setError(getString(R.string.error_owner_tehsil));
            autoTehsil.requestFocus();
            cancel = true;
        } else {
            autoTehsil.setError(null);
        }

        if (TextUtils.isEmpty(autoVillage.getText().toString())) {
            autoVillage.setError(getString(R.string.error_owner_village));
            autoVillage.requestFocus();
            cancel = true;
        } else {
            autoVillage.setError(null);
        }
        return cancel;
    }

    ///// select photo from gallery and capture image
    private void loadAnimalImage() {
        // Offers camera, gallery or cancel. The chosen picker opens only when Util.checkPermission
        // returns true. The item texts are compared literally, so the array and the three
        // comparisons must change together.
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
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
        android.app.AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        alert.show();
    }

    /**
     * Opens a chooser for any image type; the picked Uri comes back in onActivityResult under
     * SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Output Uri of the camera picture. It is static, so it is shared by every instance and
     * outlives this one while the camera activity runs.
     */
    static Uri path;

    /**
     * With EXTRA_OUTPUT set, the camera writes the full picture to path. The result is therefore
     * read from path rather than from the returned intent.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        path = Util.getOutputPhotoFile(getActivity());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick leaves the slot's image and strings as they
     * were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Scales the captured file through Util.resizeImage. A null result, or any exception while
     * showing it, leaves the slot unchanged.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap resized = null;

        resized = Util.resizeImage(getActivity(), path);
        if (resized != null) {
            try {
                showImagePreview(resized, path);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Encodes as JPEG at quality 70 and then Base64 with the DEFAULT flag, which breaks the output
     * into lines. Returns null for a null bitmap or when encoding throws.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String encodedImage = null;
        if (bitmap != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                byte[] b = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            } catch (Exception e) {
                encodedImage = null;
            }
        }
        return encodedImage;
    }

    /**
     * A missing intent or Uri throws or skips inside the try, so the slot stays as it was.
     */
    private void onSelectFromGalleryResult(Intent data) {
        try {
            Bitmap bm = null;
            Uri selectedImageUri = data.getData();
            bm = Util.resizeImage(getActivity(), selectedImageUri);
            if (bm != null) {
                if (selectedImageUri != null) {
                    showImagePreview(bm, selectedImageUri);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Base64 data-URI strings sent with the record, one per photo slot. They start at "No_Image"
     * and are filled from the record or from a new pick.
     */
    String bitmapStringFront = "No_Image";
    String bitmapStringBack = "No_Image";
    String bitmapStringLeft = "No_Image";
    String bitmapStringRight = "No_Image";

    /**
     * Load sources for the four image views, saved back as the record's image paths. The value
     * "No_Image" makes setAnimalImage skip loading.
     */
    String imageViewPathFront = "No_Image";
    String imageViewPathBack = "No_Image";
    String imageViewPathLeft = "No_Image";
    String imageViewPathRight = "No_Image";

    /**
     * Fills the slot named by clickImage. It stores the Uri text as the display path and
     * "data:image/jpeg;base64," plus the encoded bitmap as the upload string. It sets selectImage
     * to "yes", then loads the Uri into the matching view with the no_image placeholder. Only one
     * of the four blocks can match a given value.
     */
    private void showImagePreview(Bitmap imageData, Uri path) {
        String data;
        if (clickImage.equalsIgnoreCase("front")) {
            Log.e("data", "front image");
            data = bitmapToBase64(imageData);
            selectImage = "yes";
            imageViewPathFront = path.toString();
            bitmapStringFront = "data:image/jpeg;base64," + data;
            Log.e("data", "" + bitmapStringFront);
            Glide.with(getActivity()).load(imageViewPathFront).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewFront);
        }

        if (clickImage.equalsIgnoreCase("back")) {
            data = bitmapToBase64(imageData);
            selectImage = "yes";
            imageViewPathBack = path.toString();
            bitmapStringBack = "data:image/jpeg;base64," + data;
            Log.e("data", "" + bitmapStringBack);
            Glide.with(getActivity()).load(imageViewPathBack).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewBack);
        }

        if (clickImage.equalsIgnoreCase("left")) {
            data = bitmapToBase64(imageData);
            selectImage = "yes";
            imageViewPathLeft = path.toString();
            bitmapStringLeft = "data:image/jpeg;base64," + data;
            Log.e("data", "" + bitmapStringLeft);
            Glide.with(getActivity()).load(imageViewPathLeft).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewLeft);
        }

        if (clickImage.equalsIgnoreCase("right")) {
            data = bitmapToBase64(imageData);
            selectImage = "yes";
            imageViewPathRight = path.toString();
            bitmapStringRight = "data:image/jpeg;base64," + data;
            Log.e("data", "" + bitmapStringRight);
            Glide.with(getActivity()).load(imageViewPathRight).placeholder(R.drawable.no_image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageViewRight);
        }
    }

    /**
     * Integer ratios are used. The first step compares width with reqHeight. Then the scaled
     * height is compared with reqWidth, but the new size is worked out from the original
     * dimensions. Example: 1600x2400 with reqHeight 800 and reqWidth 600 gives ratio 2 and
     * 800x1200, then ratio 2400/600 = 4 and a final 400x600. Truncation can stretch: width 1000
     * with reqHeight 800 gives ratio 1, so the width becomes 800 and the height stays.
     */
    private Bitmap getScaledBitmap(Bitmap bm, int reqHeight, int reqWidth) {
        Bitmap scaledBitmap = null;
        if (bm != null) {
            int width = 0;
            int height = 0;
            try {
                width = bm.getWidth();
                height = bm.getHeight();
            } catch (Exception e) {
                width = 0;
                height = 0;
            }
            int originalWidth = width;
            int originalHeight = height;
            if (width > reqHeight) {
                int ratio = 0;
                try {
                    // A reqHeight of 0 throws ArithmeticException here, and the catch returns a
                    // copy at the original size.
                    ratio = width / reqHeight;
                } catch (Exception e) {
                    // division failed: keep the original size
                    return Bitmap.createScaledBitmap(bm, originalWidth, originalHeight, true);
                }
                if (ratio > 0) {
                    height = originalHeight / ratio;
                    width = reqHeight;
                }
            }
            if (height > reqWidth) {
                int ratio = 0;
                try {
                    ratio = originalHeight / reqWidth;
                } catch (Exception e) {
                    ratio = 0;
                }
                if (ratio > 0) {
                    width = originalWidth / ratio;
                    height = reqWidth;
                }
            }
            scaledBitmap = Bitmap.createScaledBitmap(bm, width, height, true);
        }
        return scaledBitmap;
    }

    //-------------Event bus  part------------//

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventUpdateMyanimal animalInfo) {
        // Runs on the main thread for the upload job's response. The progress dialog is dismissed
        // first whatever the outcome. The sticky event is removed so a later register does not
        // deliver it again. Status "success", ignoring case, shows the success dialog; any other
        // status shows the server message in a snackbar. A missing response throws and is dropped
        // silently.
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(animalInfo);
        try {
            if (animalInfo.getResponse() != null && animalInfo.getResponse().getStatus().equalsIgnoreCase("success")) {
                showSuccessDialog(getString(R.string.update_successfully));
            } else {
                Util.showSnackBar(rootLayout, animalInfo.getResponse().getMessage());
            }
        } catch (Exception e) {

        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch, so the user must press OK. OK clears
     * every field, colour and photo, and sets the static update flag to "yes". It pops this
     * fragment off the back stack, then calls update on each MyAnimal fragment the activity's
     * manager holds so the list reloads.
     */
    private void showSuccessDialog(final String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_myanimal);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(message);
        Button buttonRegisterAnimal = (Button) dialog.findViewById(R.id.buttonOk);
        buttonRegisterAnimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                editTextMilkQtyOne.setText("");
                editTextTotalChildCount.setText("");
                editTextAge.setText("");
                editTextWeight.setText("");
                editTextSpecification.setText("");
                editTextPrice.setText("");
                radioColor1.setChecked(false);
                radioColor2.setChecked(false);
                radioColor3.setChecked(false);
                radioColor4.setChecked(false);
                radioColor5.setChecked(false);
                radioColor6.setChecked(false);
                imageViewFront.setImageResource(R.drawable.add_image);
                imageViewBack.setImageResource(R.drawable.add_image);
                imageViewLeft.setImageResource(R.drawable.add_image);
                imageViewRight.setImageResource(R.drawable.add_image);
                update = "yes";
                dialog.dismiss();
                getFragmentManager().popBackStack();
                List<Fragment> list = (List<Fragment>) getActivity().getSupportFragmentManager().getFragments();
                for (Fragment frgment : list) {
                    if (frgment instanceof MyAnimal) {
                        ((MyAnimal) frgment).update();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Only reacts to a button becoming checked. Each select method unchecks the other four
     * buttons, and those unchecked callbacks fall through the isChecked guard. Calling
     * setChecked(true) on a button that is already checked does not fire the listener again, which
     * keeps the select methods from looping.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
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

    //// select category methos or sub category method
    private void selectHorse() {
        // Each select method sets the category name in the user's language, its id, exactly one
        // checked button and that category's default sub-category before rebuilding the grid. The
        // defaults are horse 15, camel 18, goat 9, buffalo 7 and cow 1. Row visibility stays as
        // the caller set it until a grid item is tapped.
        if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "घोड़ा";
        } else {
            categoryName = "Horse";
        }
        categoryId = 7;
        radioButtonHorse.setChecked(true);
        radioButtonCamel.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonBuffalo.setChecked(false);
        radioButtonCow.setChecked(false);
        subCategoryId = 15;
        iniSubCategory(categoryId);
    }

    private void selectCamel() {
        if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "ऊंट";
        } else {
            categoryName = "Camel";
        }
        categoryId = 8;
        radioButtonCamel.setChecked(true);
        radioButtonGoat.setChecked(false);
        radioButtonBuffalo.setChecked(false);
        radioButtonCow.setChecked(false);
        radioButtonHorse.setChecked(false);
        subCategoryId = 18;
        iniSubCategory(categoryId);
    }

    private void selectGoat() {
        if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "बकरी";
        } else {
            categoryName = "Goat";
        }
        categoryId = 3;
        radioButtonGoat.setChecked(true);
        radioButtonBuffalo.setChecked(false);
        radioButtonCow.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonCamel.setChecked(false);
        subCategoryId = 9;
        iniSubCategory(categoryId);
    }

    private void selectBuffalo() {
        if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "भैंस";
        } else {
            categoryName = "Buffalo";
        }
        categoryId = 2;
        radioButtonBuffalo.setChecked(true);
        radioButtonCow.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonCamel.setChecked(false);
        subCategoryId = 7;
        iniSubCategory(categoryId);
    }

    private void selectCow() {
        if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
            categoryName = "गाय";
        } else {
            categoryName = "Cow";
        }
        categoryId = 1;
        radioButtonCow.setChecked(true);
        radioButtonBuffalo.setChecked(false);
        radioButtonGoat.setChecked(false);
        radioButtonHorse.setChecked(false);
        radioButtonCamel.setChecked(false);
        subCategoryId = 1;
        iniSubCategory(categoryId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id rather than the checkedId argument. When the group is
        // cleared, no branch matches and animalColor keeps its last value. A match stores the
        // localized colour text and clears any colour error.
        int selectedId = radioGroupColor.getCheckedRadioButtonId();
        if (selectedId == radioColor1.getId()) {
            animalColor = getString(R.string.black);
            editTextAnimalColor.setError(null);
        }
        if (selectedId == radioColor2.getId()) {
            animalColor = getString(R.string.gray);
            editTextAnimalColor.setError(null);
        }
        if (selectedId == radioColor3.getId()) {
            animalColor = getString(R.string.white);
            editTextAnimalColor.setError(null);
        }
        if (selectedId == radioColor4.getId()) {
            animalColor = getString(R.string.brown);
            editTextAnimalColor.setError(null);
        }
        if (selectedId == radioColor5.getId()) {
            animalColor = getString(R.string.black_white);
            editTextAnimalColor.setError(null);
        }
        if (selectedId == radioColor6.getId()) {
            animalColor = getString(R.string.brown_white);
            editTextAnimalColor.setError(null);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Fires both on gaining and on losing focus, so the name fields always hold the box text
        // as of the last focus change.
        if (view == autoDistrict) {
            districtName = autoDistrict.getText().toString();
        }
        if (view == autoTehsil) {
            tehsilName = autoTehsil.getText().toString();
        }
        if (view == autoVillage) {
            villageName = autoVillage.getText().toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. The receiver is a final field set at
        // construction, so the null check there always passes.
        getActivity().registerReceiver(gpsLocationReceiver, new IntentFilter(BROADCAST_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        ///// unregister receiver
        if (gpsLocationReceiver != null) {
            getActivity().unregisterReceiver(gpsLocationReceiver);
        }
    }

    /// Broadcast Receiver for location provider changed notification
    private final BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // matches treats the action as a regular expression; the literal action string matches
            // itself.
            if (intent.getAction().matches(BROADCAST_ACTION)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    updateGPSStatus("GPS ON");
                } else {
                    updateGPSStatus("GPS OFF");
                }
            }
        }
    };

    //// interface listener
    public interface UpdateAnimalListListener {
        /**
         * Listener shape: update() for a list refresh and itemClick(String) with a text value.
         */
        void update();

        public void itemClick(String update);
    }

}
