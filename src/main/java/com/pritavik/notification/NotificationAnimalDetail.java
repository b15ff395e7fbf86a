/*
 * Shows the full detail page for one animal opened from a notification, then lets the user call or
 * message its owner, read comments and post new ones. onCreate reads the animal id and queues a
 * background fetch job, and the sticky onEvent for GetAnimalByIdEvent builds a four-image banner
 * and fills in the detail views. The comment dialog loads comments through a second job and falls
 * back to the local database when offline, and posting a comment goes through a third job whose
 * reply arrives in another onEvent. The event bus is registered in onStart and unregistered in
 * onStop, so results that arrive while the page is stopped wait as sticky events and are delivered
 * on the next start. showBannerCount is one shared index that the arrow buttons, the auto-advance
 * timer and the dot indicator all read and write.
 */
package com.pritavik.notification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.GetAnimalByIdJob;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.BaseActivity;
import com.pritavik.ui.GalleryActivity;
import com.pritavik.ui.Home;
import com.pritavik.ui.adapter.BannerViewPagerAdapter;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that implements View.OnClickListener itself, so onCreate hands this to every clickable
 * row and onClick tells them apart by comparing the clicked view with the bound fields.
 */
public class NotificationAnimalDetail extends BaseActivity implements View.OnClickListener {

    public static final String MESSAGE_PROGRESS = "message_progress";
    public static String ANIMAL_DETAIL = "animal_detail";
    /**
     * Index of the banner page being shown, starting at 0. The next and previous arrows, the
     * three-second timer and setUiPageViewController all read or change it, so it must stay
     * between 0 and the image count minus 1.
     */
    protected int showBannerCount;
    /**
     * One indicator dot per banner page, rebuilt by setUiPageViewController and recoloured in
     * onPageSelected, which indexes it by page position.
     */
    protected ImageView[] dots;
    /**
     * Number of dots built, taken from the adapter's page count; the next arrow wraps back to 0
     * once showBannerCount reaches dotsCount - 1.
     */
    protected int dotsCount;
    protected int containerId;
    public static String CONTAINER_ID = "container_id";
    /**
     * Animal id of the comment dialog that is open, kept so the comment-list event handler and
     * getCommentListLocalDB can read and replace the local rows for that animal.
     */
    String animalIdComment;
    Context context;
    UserInfo userInfo;
    /**
     * Auto-advance timer for the banner; it is created only while null so a second banner setup
     * cannot start a second schedule, and onDestroy cancels it.
     */
    protected Timer timer = null;
    @BindView(R.id.pager_banner)
    ViewPager bannerPager;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pagerIndicator;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    @BindView(R.id.textView_AnimalTypeVal)
    TextView textViewAnimalTypeValue;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;
    @BindView(R.id.ll_RightArrow)
    LinearLayout btnNext;
    @BindView(R.id.ll_LeftArrow)
    LinearLayout btnPre;
    @BindView(R.id.llZoomImage)
    LinearLayout imageViewZoom;

    @BindView(R.id.imageView_DtlAnimalColor)
    ImageView imageViewColor;

    @BindView(R.id.ll_DtlOwnerComment)
    LinearLayout llComment;

    @BindView(R.id.ll_DtlOwnerContactNo)
    LinearLayout llOwnerContact;
    @BindView(R.id.ll_WhatAppChat)
    LinearLayout llWhatAppChat;
    @BindView(R.id.textView_DtlAgeValue)
    TextView textViewAgeValue;
    @BindView(R.id.textView_DtlPrice)
    TextView textViewPriceValue;
    @BindView(R.id.textView_DtlOwnerName)
    TextView textViewOwnerName;
    @BindView(R.id.textView_DtlMilkCapValue)
    TextView textViewMilkValue;
    @BindView(R.id.textView_DtlChildValue)
    TextView textViewChildValue;
    @BindView(R.id.textView_DtlAroundWaightValue)
    TextView textViewWaightValue;
    @BindView(R.id.textView_DtlProductDisValue)
    TextView textViewDisValue;

    @BindView(R.id.textView_DtlOwnerAddress)
    TextView textViewOwnerAddress;
    @BindView(R.id.textView_DtlOwnerContactValue)
    TextView textViewContactValue;

    @BindView(R.id.animal_Layout_distance)
    LinearLayout cardView;

    @BindView(R.id.textView_DistValue)
    TextView textViewDistanceValue;

    @BindView(R.id.distanceLbl)
    LinearLayout llDisLbl;
    /**
     * Fields of the dialog currently open: the first three belong to the comment dialog and the
     * last two to the buyer/seller dialog, and each is replaced whenever its dialog is built
     * again.
     */
    EditText ownerName, contactNo, comment, editTextMobileNo, editTextPinNo;
    String countryCode = "";
    LinearLayout emptyLayout;
    /**
     * Role written into the user record by the buyer/seller dialog; it starts as "buyer" and the
     * radio listeners switch it between "buyer" and "seller".
     */
    String buyerOrSeller = "buyer";
    String animalId;
    LinearLayout dialog_rootlayout;
    /**
     * Request codes let onRequestPermissionsResult tell which call the user was trying to make:
     * code 1 dials the owner, code 2 dials the person who wrote a comment.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    private BannerViewPagerAdapter adapter;
    private List<String> imageList;
    private CommentListAdapter commentListAdapter;
    private List<Comment.CommentInfo> commentInfoList;
    /**
     * Set to PERMISSION_GRANTED once the owner-call permission is granted through the dialog; it
     * starts at -1.
     */
    private int checkedPermission = -1;
    /**
     * Comment whose number should be dialled; dialNumber stores it before asking for permission so
     * the call can still be placed after the permission callback.
     */
    Comment.CommentInfo commentInfoObj;
    TextView textViewPinCount;

    /**
     * Binds the views, then fetches the animal only when the launching intent carries extras,
     * reading the id from the "animalId" key. Without extras the page keeps its empty layout and
     * nothing is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_detail);
        ButterKnife.bind(this);
        // Clearing FLAG_FULLSCREEN brings back the status bar while this page is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageList = new ArrayList<>();
        final Bundle bundle = getIntent().getExtras();
        llSaveData.setVisibility(View.GONE);
        context = this;
        if (bundle != null) {
            imageList.clear();
            animalId = bundle.getString("animalId");
            getAnimalById(animalId);
            textViewTitle.setText(R.string.animal_detail);
        }

        llOwnerContact.setOnClickListener(this);
        imageViewZoom.setOnClickListener(this);
        llBackToolbar.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llWhatAppChat.setOnClickListener(this);

    }

    /**
     * Queues GetAnimalByIdJob on the app's job manager with an AnimalInfo carrying only the id.
     * When there is no connection it neither shows progress nor queues anything, so the page stays
     * empty with no message.
     */
    private void getAnimalById(String animalId) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalId);
        boolean isConnect = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isConnect);
        if (isConnect) {
            // The progress dialog shown here is dismissed by the GetAnimalByIdEvent handler.
            showProgressDialog();
            Animal.AnimalInfo animalInfo = new Animal().new AnimalInfo();
            animalInfo.setNewAnimalId(animalId);
            Root.getInstance().getJobManager().addJobInBackground(new GetAnimalByIdJob(animalInfo));
        }
    }

    /**
     * Runs on the main thread so it can touch views. Being sticky, it also receives a result
     * posted while the activity was stopped, as soon as onStart registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetAnimalByIdEvent response) {
        dismissProgressDialog();
            Log.e("data", "CurrentLocationEvent");
            // Removing the sticky event first stops it from being delivered a second time on the
            // next register in onStart, which would add four more images to the banner list.
            Root.getInstance().getEventBus().removeStickyEvent(response);
            if (response.getAnimal() != null) {
                if (response.getAnimal().getStatus().equalsIgnoreCase("success")) {
                    Log.d("data", "animal list = " + response.getAnimal().getAnimalInfoList().size());
                    // Only the first animal of a successful, non-empty reply is shown; an empty
                    // list or a status other than "success" leaves the views as they are and only
                    // dismisses progress.
                    if (response.getAnimal().getAnimalInfoList().size() > 0) {
                        animalInfo = response.getAnimal().getAnimalInfoList().get(0);
                        // The banner list is always built in the order front, back, left, right,
                        // and each entry is added even when null, so a detail reply always gives
                        // four banner entries.
                        imageList.add(animalInfo.getFrontImage());
                        imageList.add(animalInfo.getBackImage());
                        imageList.add(animalInfo.getLeftImage());
                        imageList.add(animalInfo.getRightImage());
                        animalInfo.setImageList(imageList);
                        // show image
                        showAnimalImagesBanner(animalInfo);
                        showAnimalDetail(animalInfo);
                        dismissProgressDialog();
                    }
                    dismissProgressDialog();
                }
            }
            dismissProgressDialog();
    }

    /**
     * Fills every text view from one AnimalInfo, looking up the sub-category name and, when
     * needed, the owner's country code from the local database.
     */
    private void showAnimalDetail(Animal.AnimalInfo animalInfo) {
        String categoryName = LocalDatabase.getInstance().getSubCategoryName(animalInfo.getSubCategoryId());
        // A country id of 0 skips the contact number, leaving the contact view as it was and
        // giving the call button nothing to dial.
        if (animalInfo.getOwnerCountryId() != 0) {
            // A number that already contains "+" is shown as stored; otherwise the country code is
            // put in front, so code "1" and number "5550100" show as "+15550100".
            if (animalInfo.getOwnerAlternetPhone().toString().contains("+")) {
                textViewContactValue.setText(animalInfo.getOwnerAlternetPhone().toString());
            } else {
                countryCode = LocalDatabase.getInstance().getCountryCode(animalInfo.getOwnerCountryId());
                Log.d("data", "phone no +" + countryCode + animalInfo.getOwnerAlternetPhone().toString());
                textViewContactValue.setText("+" + countryCode + animalInfo.getOwnerAlternetPhone().toString());
            }
        }

        textViewAnimalTypeValue.setText(categoryName);
        textViewAgeValue.setText(animalInfo.getAge() + " " + getString(R.string.year));
        textViewPriceValue.setText(animalInfo.getPrice() + "/-");
        textViewOwnerName.setText(animalInfo.getOwnerName());
        textViewOwnerAddress.setText(animalInfo.getOwnerAddress());
        textViewMilkValue.setText(animalInfo.getMilkQty() + " " + getString(R.string.liter));
        textViewChildValue.setText(animalInfo.getTotalChild());
        textViewWaightValue.setText(animalInfo.getWeight() + " kg");
        textViewDisValue.setText(animalInfo.getDiscription());
        // A null distance hides the label and the card, while an empty string leaves them at
        // whatever visibility the layout gave them.
        if (animalInfo.getDistance() != null) {
            if (!animalInfo.getDistance().equals("")) {
                llDisLbl.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.VISIBLE);
                // "0.00" is shown exactly as received; any other value is reformatted, so
                // "1,250.5" has its comma stripped to "1250.5", is parsed as a float and formatted
                // back as "1250.5 km".
                if (animalInfo.getDistance().equals("0.00")) {
                    textViewDistanceValue.setText(animalInfo.getDistance() + " " + getString(R.string.km));
                } else {
                    String a = animalInfo.getDistance().replace(",", "");
                    // The "##.##" pattern keeps at most two decimal places and drops trailing
                    // zeros, and it formats with the device locale's decimal separator.
                    DecimalFormat f = new DecimalFormat("##.##");
                    String news = f.format(Float.parseFloat(a));
                    textViewDistanceValue.setText(news + " " + getString(R.string.km));
                }
            }
        } else {
            llDisLbl.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }

        // Chooses the colour swatch by comparing, case-insensitively, with either the Hindi or the
        // English name of each colour. A colour that matches none of the six leaves the swatch
        // image unchanged.
        String color = animalInfo.getColor();
        Log.d("data", "animal color " + color +" == "+getString(R.string.brown_white));
        if (color.equalsIgnoreCase("काला")||color.equalsIgnoreCase("Black")) {
            imageViewColor.setImageResource(R.mipmap.black);
        } else if (color.equalsIgnoreCase("हलका काला")||color.equalsIgnoreCase("Gray")) {
            imageViewColor.setImageResource(R.mipmap.gray);
        } else if (color.equalsIgnoreCase("सफेद")||color.equalsIgnoreCase("White")) {
            imageViewColor.setImageResource(R.mipmap.white);
        } else if (color.equalsIgnoreCase("भूरा")||color.equalsIgnoreCase("Brown")) {
            imageViewColor.setImageResource(R.mipmap.brown);
        } else if (color.equalsIgnoreCase("भूरा सफेद")||color.equalsIgnoreCase("Brown_White")) {
            imageViewColor.setImageResource(R.mipmap.whitebrown);
        } else if (color.equalsIgnoreCase("काला सफेद")||color.equalsIgnoreCase("Black-White")) {
            imageViewColor.setImageResource(R.mipmap.blackwhite);
        }
    }
// show animal images
    private void showAnimalImagesBanner(Animal.AnimalInfo animalInfo) {
        // The adapter is created and given the list only on the first call, so a later call keeps
        // the first list and only adds listeners again.
        if (adapter == null) {
            adapter = new BannerViewPagerAdapter(NotificationAnimalDetail.this);
            if (animalInfo != null) {
                adapter.setAnimalBannerList(animalInfo.getImageList());
            }
            bannerPager.setAdapter(adapter);
            bannerPager.setCurrentItem(showBannerCount);

        }

        // The next arrow moves one page forward and wraps to 0 after dotsCount - 1; with four dots
        // it steps 0, 1, 2, 3, 0.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animalInfo.getImageList() == null) {
                    return;
                }
                if (showBannerCount < (dotsCount - 1)) {
                    showBannerCount++;

                } else {
                    showBannerCount = 0;
                }
                bannerPager.setCurrentItem(showBannerCount);

            }
        });

        // The previous arrow steps back and wraps from 0 to the last image index, so with four
        // images it goes 0, 3, 2, 1, 0.
        btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animalInfo.getImageList() == null) {
                    return;
                }
                if (showBannerCount <= 0) {
                    showBannerCount = animalInfo.getImageList().size() - 1;
                } else {
                    showBannerCount--;
                }
                bannerPager.setCurrentItem(showBannerCount);

            }
        });

        // Returning true consumes every touch on the pager, so users cannot swipe; pages change
        // only through the arrows and the timer.
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Keeps the dots in step with the page shown, whether the change came from an arrow or
        // from the timer.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot for the image list is reset to the unselected drawable before the one
                // at position is marked, so exactly one dot looks selected.
                if (animalInfo.getImageList() == null || animalInfo.getImageList().size() == 0) {
                    return;
                }
                for (int i = 0; i < animalInfo.getImageList().size(); i++) {
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                // Reaching the last page makes the previous arrow visible; any other page makes
                // the next arrow visible. Neither arrow is hidden here.
                if (position + 1 == animalInfo.getImageList().size()) {
                    btnPre.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The dot row is sized from the adapter's page count, so it matches the pages the pager
        // can actually show.
        if (animalInfo.getImageList() != null) {
            setUiPageViewController(adapter.getCount());
            try {
                // Starts the auto-advance only once per activity; the first move comes after 3000
                // ms and each later one follows 3000 ms after that.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Timer tasks run on a background thread, so the page change is posted
                            // to the UI thread, where ViewPager must be driven.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (animalInfo.getImageList() == null) {
                                        return;
                                    }
                                    if (bannerPager != null) {
                                        // The auto-advance counter runs from 0 up to the image
                                        // list size - 1 before wrapping to 0, so with four images
                                        // it steps 1, 2, 3, then 0, matching the arrow buttons.
                                        if (showBannerCount >= animalInfo.getImageList().size() - 1) {
                                            showBannerCount = 0;

                                        } else {
                                            showBannerCount++;
                                        }
                                        bannerPager.setCurrentItem(showBannerCount);
                                    }
                                }
                            });
                        }
                    }, 3000, 3000);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Rebuilds the indicator from scratch with pageCount unselected dots, each spaced by a 4-pixel
     * margin on the left and right.
     */
    protected void setUiPageViewController(int pageCount) {
        try {
            dotsCount = pageCount;
            dots = new ImageView[dotsCount];
            // Old dots are removed first so that repeated calls do not leave a longer row than
            // there are pages.
            pagerIndicator.removeAllViews();
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                pagerIndicator.addView(dots[i], params);
            }
            // The counter is 0-based, so the dot at dots[showBannerCount] is the one marked
            // selected.
            // With showBannerCount at 0 this highlights dots[0]. Any exception from the array or
            // resources is caught and printed, so the indicator is left partly built instead of
            // the activity failing.
            dots[showBannerCount].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks from the five rows bound in onCreate by comparing the clicked view with each
     * field. The checks are separate ifs, so more than one branch could run only if two fields
     * pointed to the same view.
     */
    @Override
    public void onClick(View v) {
        if (v == llOwnerContact) {
            // From API 23 calling needs the runtime CALL_PHONE grant, which requestPermission
            // handles; on older versions the permission is granted at install and the call starts
            // straight away.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermission();
            } else {
                String url = "tel:" + textViewContactValue.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                startActivity(intent);
            }
        }
        if (v == imageViewZoom) {
            Intent intent = new Intent(this, GalleryActivity.class);
            // The gallery gets the same list shown in the banner, with all four entries, through
            // the "images" extra.
            intent.putStringArrayListExtra("images", (ArrayList<String>) imageList);
            startActivity(intent);
        }
        if (v == llBackToolbar) {
            Log.d("data", "back call");
            Backpresses();
        }
        // Posting a comment needs a stored user with a mobile number. Without one, the
        // buyer/seller dialog is shown and the user has to tap comment again after submitting it.
        if (v == llComment) {
            Log.d("data", "back call");
            Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
            String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
            Gson gson = new Gson();
            // Gson returns null when it is given null JSON, so userInfo is checked before use and
            // a missing record counts as an empty mobile number.
            UserInfo userInfo = gson.fromJson(mobileNoAndPinNo, UserInfo.class);
            String userMobileNo = "";
            if (userInfo != null)
                userMobileNo = userInfo.getUserMobileNo();
            if (userMobileNo.equalsIgnoreCase("")) {
                showDialogBuyerOrSeller(this);
            } else {
                openCommentDialog(animalId, commentInfo);
            }
        }
        // Hands the loaded animal to Util.openWhatAppChat; animalInfo is null until the detail
        // event has arrived.
        if (v == llWhatAppChat) {
            LogUtil.printLog("data", "llWhatAppChat");
            Util.openWhatAppChat(context,animalInfo);
        }
    }

    /**
     * Result text of the buyer/seller dialog: "cancel" by default and after Cancel, or the user
     * record as JSON after a valid Submit.
     */
    String userInfoStr = "cancel";
    private Animal.AnimalInfo animalInfo;

    SharedPreferences.Editor editor;

    /**
     * Builds a non-cancellable dialog that collects role, mobile number and postal number and, on
     * a valid submit, saves them as JSON under "userInfo" in the app's default preferences.
     * Dialog.show() does not block, so the returned string is the value userInfoStr held when the
     * dialog opened.
     */
    public String showDialogBuyerOrSeller( Context context) {
        final android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        // Back presses and touches outside are ignored, so the dialog closes only through Submit
        // or Cancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final RadioButton radioBuyer = (RadioButton) dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioSeller = (RadioButton) dialog.findViewById(R.id.radio_Seller);

        final Button btnSubmit = (Button) dialog.findViewById(R.id.btn_SubmitData);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btn_CancelData);

        TextView textViewWantTo = (TextView) dialog.findViewById(R.id.textView_WantTo);
        // The counter view is handed to Util.pinChCount after show(), together with the
        // postal-number field.
        textViewPinCount = (TextView) dialog.findViewById(R.id.textView_Count);
        String language = Util.getUserCurrentLanguage();
        if (language.equalsIgnoreCase("en")) {
            textViewWantTo.setVisibility(View.VISIBLE);
        } else {
            textViewWantTo.setVisibility(View.GONE);
        }


        editTextMobileNo = (EditText) dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = (EditText) dialog.findViewById(R.id.editText_PinNo);

        // The record starts with the current buyerOrSeller value, so a user who never touches the
        // radios is saved with the previous role, "buyer" at first.
        final UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);
        // Each radio listener clears the other radio by hand and updates both the field and the
        // record, which keeps the two choices exclusive.
        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // isValidBuyerOrSeller returns true when a field failed, so the negation means
                // every field passed; on failure the dialog stays open with the error markers set.
                if (!isValidBuyerOrSeller()) {

                    String mNo = editTextMobileNo.getText().toString();
                    String pinNo = editTextPinNo.getText().toString();


                    // After validation both fields are non-empty here, so the flag is always set
                    // to true on this path.
                    if (!mNo.equals("") && !pinNo.equals("")) {

                        userInfo.setMobileNo(true);
                    } else {
                        userInfo.setMobileNo(false);
                    }
                    userInfo.setUserMobileNo(mNo);
                    userInfo.setUserPinNo(pinNo);
                    // The postal number is stored twice, as pin number and as post code.
                    userInfo.setUserPostCode(pinNo);


                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    Log.d("data", "" + userInfoStr);

                    // apply() already writes the change asynchronously; the following commit()
                    // writes the same editor again synchronously.
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();


                    dialog.dismiss();
                }
            }
        });
        // Cancel resets userInfoStr to "cancel" and saves nothing, so the comment row will ask
        // again on the next tap.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                userInfoStr = "cancel";
                Log.d("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
        Util.pinChCount(context, editTextPinNo, textViewPinCount);
        return userInfoStr;
    }

    /**
     * Returns true when input must be rejected: the mobile number is empty, or the postal number
     * is empty or not exactly 6 characters once trimmed. Each failing field gets its own error
     * text, and both can fail together.
     */
    private boolean isValidBuyerOrSeller() {
        boolean cancel = false;

        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            cancel = true;
        }

        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            editTextPinNo.setError(getString(R.string.error_post_no));
            cancel = true;
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
            cancel = true;
        }


        return cancel;
    }

    /**
     * Opens a full-screen comment dialog that lists existing comments for the animal and lets the
     * user post a new one. The list starts empty and is filled when the server reply or the local
     * database comes in.
     */
    private void openCommentDialog(final String animalId, final Comment.CommentInfo commentInfo) {
        commentInfoList = new ArrayList<>();
        animalIdComment = animalId;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.add_comment_dialog);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // MATCH_PARENT in both directions makes the dialog cover the whole screen.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        dialog_rootlayout = (LinearLayout) dialog.findViewById(R.id.dialog_rootlayout);

        ownerName = (EditText) dialog.findViewById(R.id.editText_DialogOwnerName);
        contactNo = (EditText) dialog.findViewById(R.id.editText_DialogContactNo);
        comment = (EditText) dialog.findViewById(R.id.editText_DialogUserComment);

        emptyLayout = (LinearLayout) dialog.findViewById(R.id.ll_EmptyMsg);
        // The contact field is prefilled from the stored user record. If the record is missing,
        // Gson yields null, the call on it throws, and the empty catch leaves the field blank.
        try {

            String mobileNoAndPinNo = Util.getUserMobileNoAndPinNo();
            Gson gson = new Gson();
            userInfo = gson.fromJson(mobileNoAndPinNo, UserInfo.class);
            if (userInfo.getUserMobileNo() != null) {
                contactNo.setText(userInfo.getUserMobileNo());
            }
        } catch (Exception e) {

        }

        LinearLayout dialogDismiss = (LinearLayout) dialog.findViewById(R.id.ll_DialogDismiss);
        dialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final Button btnCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Nested scrolling is turned off so the list scrolls together with the dialog's outer
        // layout rather than on its own.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.commentRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        commentListAdapter = new CommentListAdapter(this);
        commentListAdapter.setCommentInfoList(commentInfoList);
        recyclerView.setAdapter(commentListAdapter);
        // dialNumber follows the same API 23 split as the owner call, but stores the comment first
        // so requestPermissionCall can dial it after the permission reply.
        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {
            @Override
            public void dialNumber(Comment.CommentInfo commentInfo) {
                commentInfoObj = commentInfo;
                if (Build.VERSION.SDK_INT >= 23) {

                    requestPermissionCall();
                } else {
                    if (commentInfo.getContactNo() != null) {
                        Log.d("data", "phone " + commentInfo.getContactNo());
                        String url = "tel:" + commentInfo.getContactNo();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void animalInfo(Comment.CommentInfo commentInfo) {

            }
        });

        // The fetch is started after the adapter is attached, because both the event handler and
        // getCommentListLocalDB push results into commentListAdapter.
        getCommentFromServer(animalId, dialog_rootlayout);


        Button buttonAddComment = (Button) dialog.findViewById(R.id.btn_AddComment);
        // The connection is checked before validation, so an offline user sees only the connection
        // message even when fields are empty.
        buttonAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("data", commentInfo.getUserName() + " ");
                boolean isConnect = Util.checkInternetConnection(NotificationAnimalDetail.this);
                Log.e("book", "inter net connection " + isConnect);
                if (!isConnect) {
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
                    return;
                }
                // Only name and comment are required; the contact number is sent as typed, even
                // when empty. On success the dialog is closed right away and the server reply is
                // reported by a separate dialog.
                if (!isNotValidForComment()) {
                    String ownerNameStr = ownerName.getText().toString();
                    String contactNoStr = contactNo.getText().toString();
                    String commentStr = comment.getText().toString();
                    sendComment(animalId, ownerNameStr, contactNoStr, commentStr);
                    Util.hideKeyBoard((Activity) context);
                    dialog.dismiss();

                }
            }
        });
        // Set up last, once the comment field has been found in the dialog.
        commentChCount(comment);

    }

    /**
     * Limits the comment field to 200 characters and moves its text to the top-left while it holds
     * text, returning to centred when it is emptied.
     */
    private void commentChCount(EditText comment) {

        InputFilter[] FilterArray = new InputFilter[1];
        // LengthFilter cuts off typed or pasted text beyond 200 characters instead of rejecting
        // it.
        FilterArray[0] = new InputFilter.LengthFilter(200);
        comment.setFilters(FilterArray);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String count = String.valueOf(comment.length());
                Log.e("count", "" + count);
                if (charSequence.length() > 0) {

                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    comment.setGravity(Gravity.CENTER);
                }
                int chr = Integer.parseInt(count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Packs the four values into a CommentInfo and queues SendUserCommentOnServerJob with the tag
     * "notificationdetailActivity". The progress dialog shown here is dismissed by the
     * ResponseEventCommentNotiAnimalDetail handler.
     */
    private void sendComment(String animalId, String ownerName, String contactNo, String comment) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalId);
        commentInfo.setUserName(ownerName);
        commentInfo.setContactNo(contactNo);
        commentInfo.setComment(comment);
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendUserCommentOnServerJob(commentInfo, "notificationdetailActivity"));
    }

    /**
     * Handles the reply to a posted comment on the main thread and removes the sticky event so it
     * is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventCommentNotiAnimalDetail response) {
        dismissProgressDialog();
            Root.getInstance().getEventBus().removeStickyEvent(response);
            if (response.getResponse() != null) {
                // On "success" the comment fields are cleared and a confirmation dialog shown; any
                // other status shows the server's message as a snackbar on the comment dialog's
                // root layout.
                if (response.getResponse().getStatus().equalsIgnoreCase("success")) {
                    ownerName.setText("");
                    contactNo.setText("");
                    comment.setText("");
                    String str = getString(R.string.comment_msg);
                    showSuccessDialog(str);
                } else {
                    String msg = response.getResponse().getMessage();
                    Util.showSnackBar(dialog_rootlayout, msg);
                }
        }

    }

    /**
     * Shows a one-button message dialog with the given text; OK only closes it, nothing else is
     * reloaded.
     */
    private void showSuccessDialog(String title) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        Button buttonOk = (Button) dialog.findViewById(R.id.buttonOk);
        TextView message = (TextView) dialog.findViewById(R.id.textView_Message);
        message.setText(title);
        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // overridePendingTransition sets the slide animation used by the next activity
                // change started from here.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns true when the name or the comment is empty, marking each empty field and clearing
     * the error of each filled one, so fixed fields lose their marker on the next attempt.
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
     * Dials the number of commentInfoObj, asking for CALL_PHONE first if it is not granted. After
     * a grant, onRequestPermissionsResult calls this method again, and the check then passes and
     * the call starts.
     */
    private void requestPermissionCall() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_CALL);
            } else {
                // A comment without a contact number is ignored, with no message shown.
                if (commentInfoObj.getContactNo() != null) {
                    Log.d("data", "phone " + commentInfoObj.getContactNo());
                    String url = "tel:" + commentInfoObj.getContactNo();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Offline, it shows the connection message and falls back to comments already stored for this
     * animal. Online, it queues GetUserCommentOnServerJob tagged "notification_detail" and shows
     * progress until the comment-list event is handled.
     */
    private void getCommentFromServer(String animalId, LinearLayout rootlayout) {
        Comment.CommentInfo commentInfo = new Comment().new CommentInfo();
        commentInfo.setAnimalId(animalId);
        boolean isConnect = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isConnect);
        if (!isConnect) {
            Util.showSnackBar(rootlayout, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();
            return;
        } else {
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(commentInfo,"notification_detail"));
        }
    }

    /**
     * Handles the comment list on the main thread, removing the sticky event so the same list is
     * not handled again after the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.DetailCommentListEventNotiAnimal response) {
        dismissProgressDialog();
            Log.e("onEvent", "CurrentLocationEvent");
            Root.getInstance().getEventBus().removeStickyEvent(response);
            if (response.getComment() != null && response.getComment().getStatus().equalsIgnoreCase("success")) {
                // A non-empty list replaces every stored comment for this animal and is then read
                // back from the database, so the screen always shows the stored copy rather than
                // the raw reply.
                if (response.getComment().getCommentInfoList() != null && !response.getComment().getCommentInfoList().isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalIdComment);
                    LocalDatabase.getInstance().insertCommentList(response.getComment().getCommentInfoList());
                    getCommentListLocalDB();
                    Log.d("data", "user comment " + response.getComment().getCommentInfoList().size());
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
                }
            } else {
                // A failed or missing reply shows the empty message even when older comments for
                // this animal are stored locally.
                emptyLayout.setVisibility(View.VISIBLE);
                Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            }
    }

    /**
     * Reads the stored comments for animalIdComment and shows them, or shows the empty layout and
     * a snackbar when there are none.
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> commentInfoLisr = LocalDatabase.getInstance().getCommentFromDataBase(animalIdComment);
        if(commentInfoLisr.size()>0){
            emptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // An empty result returns before touching the adapter, so any list already shown stays in
        // it.
        if (commentInfoLisr.isEmpty() || commentInfoLisr == null) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            return;
        }
        commentListAdapter.setCommentInfoList(commentInfoLisr);
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * Closes this page and opens Home, so leaving always goes to the home screen rather than back
     * to whatever launched the notification.
     */
    private void Backpresses() {
        finish();
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * Dials the owner number shown on screen once CALL_PHONE is granted, otherwise asks for it
     * with code 1. A failure to start the call is printed and otherwise dropped.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
            } else {
                try {
                    String url = "tel:" + textViewContactValue.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Finishes the call that was waiting on the permission prompt. A denied or empty result does
     * nothing, and any exception from starting the call is caught and dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case PERMISSION_REQUEST_CODE:
                    // A grant for PERMISSION_REQUEST_CODE dials the owner's number, and a grant
                    // for PERMISSION_REQUEST_CODE_CALL dials the comment's number.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkedPermission = PackageManager.PERMISSION_GRANTED;
                        String url = "tel:" + textViewContactValue.getText().toString();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                        startActivity(intent);
                    }
                    break;
                case PERMISSION_REQUEST_CODE_CALL:
                    // For comments the call is placed by calling requestPermissionCall again,
                    // which uses the saved commentInfoObj.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestPermissionCall();
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * After the default back handling, Backpresses also opens Home, so Back goes to the home
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Backpresses();
    }

    /**
     * Registering here also delivers any sticky result posted while the page was stopped.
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
        // Unregistering stops handlers from touching views while the page is hidden; results
        // posted meanwhile stay sticky until the next onStart.
        Root.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its scheduled page changes once the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
