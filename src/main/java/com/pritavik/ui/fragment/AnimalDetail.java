/*
 * Displays one animal listing passed in through intent extras: an image banner, the detail fields,
 * ads, call and chat actions, and a comment dialog. onCreate reads the listing, then builds the
 * banner and fills the fields. showBannerCount is the current banner page, and the arrows, the
 * repeating timer and the dot indicator all read and change it. Comments go from the dialog to a
 * background job, come back as a sticky EventBus event, are cached in LocalDatabase and are then
 * re-read into the adapter. The event handlers use the dialog's views and animalIdComment, so
 * openCommentDialog must run before any event arrives.
 */
package com.pritavik.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.pritavik.model.UserInfo;
import com.pritavik.ui.BaseActivity;
import com.pritavik.ui.GalleryActivity;
import com.pritavik.ui.adapter.BannerViewPagerAdapter;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnimalDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller puts a Serializable Animal.AnimalInfo; onCreate
     * casts the value back to that type.
     */
    public static String ANIMAL_DETAIL = "animal_detail";
    /**
     * Intent extra key for an int that onCreate stores in containerId; getInt returns 0 if the key
     * is absent.
     */
    public static String CONTAINER_ID = "container_id";
    public static final String MESSAGE_PROGRESS = "message_progress";
    @BindView(R.id.ll_LeftArrow)
    LinearLayout btnPre;
    @BindView(R.id.ll_RightArrow)
    LinearLayout btnNext;
    @BindView(R.id.scrollViewDetail)
    ScrollView scrollViewVerticle;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Drives the banner's automatic page advance; it is created at most once in
     * showAnimalImagesBanner and cancelled and cleared in onDestroy.
     */
    protected Timer timer = null;
    @BindView(R.id.animal_Layout_distance)
    LinearLayout cardView;
    EditText contactNo;
    String version;
    @BindView(R.id.imageView_DtlAnimalColor)
    ImageView imageViewColor;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pagerIndicator;
    /**
     * Set to the saved user JSON on submit and back to "cancel" on cancel in the buyer/seller
     * dialog, and returned by showDialogBuyerOrSeller.
     */
    String userInfoStr = "cancel";
    @BindView(R.id.pager_banner)
    ViewPager bannerPager;
    protected int containerId;
    /**
     * Number of indicator dots, taken from the adapter's page count; the next arrow wraps at
     * dotsCount - 1.
     */
    protected int dotsCount;
    /**
     * Zero-based index of the banner page shown; starts at 0, so the first page and first dot are
     * selected on open.
     */
    protected int showBannerCount;
    protected ImageView[] dots;
    private List<String> imageList;
    private Animal.AnimalInfo animalInfo;
    @BindView(R.id.textView_AnimalTypeVal)
    TextView textViewAnimalTypeValue;
    @BindView(R.id.textView_DtlAgeValue)
    TextView textViewAgeValue;
    @BindView(R.id.textView_DtlPrice)
    TextView textViewPriceValue;
    @BindView(R.id.textView_DtlOwnerName)
    TextView textViewOwnerName;
    @BindView(R.id.textView_DtlOwnerAddress)
    TextView textViewOwnerAddress;
    @BindView(R.id.textView_DtlMilkCapValue)
    TextView textViewMilkValue;
    @BindView(R.id.textView_DtlChildValue)
    TextView textViewChildValue;
    @BindView(R.id.textView_DtlAroundWaightValue)
    TextView textViewWaightValue;
    @BindView(R.id.textView_DtlProductDisValue)
    TextView textViewDisValue;
    @BindView(R.id.textView_NoteDetail)
    TextView textViewNote;
    @BindView(R.id.llZoomImage)
    LinearLayout imageViewZoom;
    @BindView(R.id.textView_DtlOwnerContactValue)
    TextView textViewContactValue;
    TextView textViewPinCount;
    EditText editTextMobileNo, editTextPinNo;
    @BindView(R.id.ll_DtlOwnerContactNo)
    LinearLayout llOwnerContact;
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBackToolbar;
    @BindView(R.id.ll_DtlOwnerComment)
    LinearLayout llComment;
    @BindView(R.id.ll_SaveData)
    LinearLayout llSaveData;
    @BindView(R.id.ll_WhatAppChat)
    LinearLayout llWhatAppChat;
    @BindView(R.id.textView_Title)
    TextView textViewTitle;
    @BindView(R.id.distanceLbl)
    LinearLayout llDisLbl;
    @BindView(R.id.textView_DistValue)
    TextView textViewDistanceValue;
    SharedPreferences.Editor editor;
    /**
     * Request code for calling the listing owner; onRequestPermissionsResult uses it to resume
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code for calling a commenter; onRequestPermissionsResult uses it to resume
     * requestPermissionCall with the number kept in commentInfoObj.
     */
    private static final int PERMISSION_REQUEST_CODE_CALL = 2;
    private int checkedPermission = -1;
    private BannerViewPagerAdapter adapter;
    String countryCode = "";
    /**
     * Current role choice; it is a field, so a second buyer/seller dialog starts from the role
     * picked in the first.
     */
    String buyerOrSeller = "buyer";
    Context context;
    EditText editTextVillage, editTextCity, editTextPostCode;
    UserInfo userInfo;

    EditText ownerName, comment;
    private CommentListAdapter commentListAdapter;
    private List<Comment.CommentInfo> commentInfoList;
    LinearLayout emptyLayout, dialog_rootlayout;
    /**
     * Comment whose contact number will be dialled; the adapter's dialNumber callback sets it
     * before the permission check so the callback path can still reach it.
     */
    Comment.CommentInfo commentInfoObj;
    /**
     * Animal id of the open comment dialog; the event handler and the local-DB reload both use it
     * to pick which cached comments to replace and read.
     */
    String animalIdComment;

    private InterstitialAd interstitialAd;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the @BindView ids
        // up in the inflated view tree.
        setContentView(R.layout.animal_detail);
        ButterKnife.bind(this);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        llSaveData.setVisibility(View.GONE);
        context = this;
        imageList = new ArrayList<>();
        // Stored user info as JSON; if nothing is stored, Gson yields null and userInfo stays
        // null.
        String userInfoData = Util.getUserMobileNoAndPinNo();
        userInfo = new Gson().fromJson(userInfoData, UserInfo.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageList.clear();
            // A missing extra leaves animalInfo null, and the getImageList call on the next lines
            // would then throw; the bundle must carry a listing.
            animalInfo = (Animal.AnimalInfo) bundle.getSerializable(ANIMAL_DETAIL);
            containerId = bundle.getInt(CONTAINER_ID);
            // Takes the listing's own list in place of the empty one created above; the banner
            // adapter is fed from animalInfo directly, not from this field.
            imageList = animalInfo.getImageList();

            // set animal detail
            textViewTitle.setText(R.string.animal_detail);
            // Builds the banner first, so the timer and the indicator dots exist before the detail
            // fields are filled.
            showAnimalImagesBanner();
            showAnimalDetail();

        }
        // All five views share this activity's onClick, which tells them apart by reference.
        llOwnerContact.setOnClickListener(this);
        imageViewZoom.setOnClickListener(this);
        llBackToolbar.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llWhatAppChat.setOnClickListener(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // do nothing
            }
        });

        // Load an ad into the AdMob banner view.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad request; the interstitial below is requested separately.
        mAdView.loadAd(adRequest);
        inrequestadd();
    }

    /**
     * create a new interstitial ad and load an ad on it
     */


    public void inrequestadd(){
        // Builds and loads the full-screen ad; the listener shows it as soon as it finishes
        // loading, so it appears once per screen open without any user action.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id_4));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checks again that the ad is ready before showing it, inside the load callback.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }

            }
        });
    }

    /**
     * Shows the interstitial if ready, or starts a new load; interstitialAd must already exist,
     * which inrequestadd ensures from onCreate.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            Toast.makeText(this, "Interstitial is loaded and showing ad  ", Toast.LENGTH_LONG)
                    .show();
        } else {
            loadInterstitialAd();
            Toast.makeText(this, "Interstitial Ad is not Loaded ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests a new ad into the existing interstitial; when it loads, the listener set in
     * inrequestadd shows it.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        Toast.makeText(this, "Interstitial Ad is loading ", Toast.LENGTH_LONG).show();
    }


    /**
     * Fills the detail views from animalInfo, looks up the sub-category name, and starts a delayed
     * slow auto-scroll of the page.
     */
    private void showAnimalDetail() {

       String animalTypeName=LocalDatabase.getInstance().getSubCategoryName(animalInfo.getSubCategoryId());
       LogUtil.printLog("data","country id "+animalInfo.getOwnerCountryId());
        // After 2 seconds, scrollY is animated linearly from its current value to 2000 px over 50
        // seconds, then restarts from the start, without end; the note view also becomes
        // scrollable on its own.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                textViewNote.setMovementMethod(new ScrollingMovementMethod());
                ObjectAnimator animator = ObjectAnimator.ofInt(scrollViewVerticle, "scrollY", 2000);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(50000);
                animator.start();
            }
        }, 2000);

        // The contact label changes only when the owner's country id is non-zero and an alternate
        // phone exists. A number without "+" also gets its country code looked up.
        if (animalInfo.getOwnerCountryId() != 0) {
            if (animalInfo.getOwnerAlternetPhone()!=null) {
                if (animalInfo.getOwnerAlternetPhone().toString().contains("+")) {
                    textViewContactValue.setText(getResources().getString(R.string.call));
                } else {
                    countryCode = LocalDatabase.getInstance().getCountryCode(animalInfo.getOwnerCountryId());
                    textViewContactValue.setText(getResources().getString(R.string.call));
                }
            }
        }

        textViewAnimalTypeValue.setText(animalTypeName);
        // Numbers are joined to unit strings, e.g. age 4 shows as "4" plus a space and the
        // localized year word.
        textViewAgeValue.setText(animalInfo.getAge() + " " + getString(R.string.year));
        textViewPriceValue.setText(animalInfo.getPrice() + "/-");
        // The owner name gets a fixed suffix after a space.
        textViewOwnerName.setText(animalInfo.getOwnerName() + " जी");
        textViewOwnerAddress.setText(animalInfo.getOwnerAddress());
        textViewMilkValue.setText(animalInfo.getMilkQty() + " " + getString(R.string.liter));
        // The child count is passed straight to setText; its getter's type decides whether it is
        // shown as text or used as a resource id.
        textViewChildValue.setText(animalInfo.getTotalChild());
        textViewWaightValue.setText(animalInfo.getWeight() + " kg");
        textViewDisValue.setText(animalInfo.getDiscription());
        // A null distance hides the label and card. An empty string changes neither, so the
        // layout's default visibility stays.
        if (animalInfo.getDistance() != null) {
            if (!animalInfo.getDistance().equals("")) {
                llDisLbl.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.VISIBLE);
              // "0.00" is shown as it is. Other values are parsed, so their commas must be
              // thousands separators only.
              if(animalInfo.getDistance().equals("0.00")){
                  textViewDistanceValue.setText(animalInfo.getDistance()+" " + getString(R.string.km));

              }
              else {
                  String distanceStr = animalInfo.getDistance();
                  // Example: "1,234.567" becomes "1234.567", parses to about 1234.567f, and
                  // formats with "##.##" as "1234.57". "5.50" shows as "5.5". Text that is not a
                  // number makes parseFloat throw NumberFormatException, which is not caught here.
                  String distanceFinal = distanceStr.replace(",", "");

                  DecimalFormat df = new DecimalFormat("##.##");

                  textViewDistanceValue.setText(df.format(Float.parseFloat(distanceFinal)) + " " + getString(R.string.km));
              }
            }

        } else {
            llDisLbl.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }

        // colorName must not be null. Each branch accepts either of two fixed labels, compared
        // ignoring case. A name that matches none leaves the layout's default image.
        String colorName = animalInfo.getColor();
        if (colorName.equalsIgnoreCase("काला") || colorName.equalsIgnoreCase("Black")) {
            imageViewColor.setImageResource(R.mipmap.black);
        } else if (colorName.equalsIgnoreCase("हलका काला") || colorName.equalsIgnoreCase("Gray")) {
            imageViewColor.setImageResource(R.mipmap.gray);
        } else if (colorName.equalsIgnoreCase("सफेद") || colorName.equalsIgnoreCase("White")) {
            imageViewColor.setImageResource(R.mipmap.white);
        } else if (colorName.equalsIgnoreCase("भूरा") || colorName.equalsIgnoreCase("Brown")) {
            imageViewColor.setImageResource(R.mipmap.brown);
        } else if (colorName.equalsIgnoreCase("भूरा सफेद") || colorName.equalsIgnoreCase("Brown_White")) {
            imageViewColor.setImageResource(R.mipmap.whitebrown);
        } else if (colorName.equalsIgnoreCase("काला सफेद") || colorName.equalsIgnoreCase("Black-White")) {
            imageViewColor.setImageResource(R.mipmap.blackwhite);
        }
    }


    /**
     * Attaches the adapter once, wires the arrows, blocks swipes, keeps the dots in step with the
     * page, and starts a 3-second auto-advance when images exist.
     */
    private void showAnimalImagesBanner() {
        // The null check stops a second call from replacing the adapter and resetting the pager.
        if (adapter == null) {

            adapter = new BannerViewPagerAdapter(this);

            if (animalInfo != null) {
                adapter.setAnimalBannerList(animalInfo.getImageList());
            }
            bannerPager.setAdapter(adapter);
            bannerPager.setCurrentItem(showBannerCount);
        }

        // on next click call
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animalInfo.getImageList() == null) {
                    return;
                } else {
                    // The next arrow wraps to 0 after the last page; with 3 pages, presses from 0
                    // give 1, 2, 0.
                    if (showBannerCount < dotsCount - 1) {
                        showBannerCount++;
                    } else {
                        showBannerCount = 0;
                    }
                    bannerPager.setCurrentItem(showBannerCount);
                }
            }
        });

        // on previous click call
        btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animalInfo.getImageList() == null) {
                    return;
                } else {
                    // The previous arrow wraps to the last index; with 3 images, a press at 0
                    // moves to 2.
                    if (showBannerCount <= 0) {
                        showBannerCount = animalInfo.getImageList().size() - 1;
                    } else {
                        showBannerCount--;
                    }
                    bannerPager.setCurrentItem(showBannerCount);
                }
            }
        });

        // disable viewPager on touch
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch, so swipes cannot change the page; only the
            // arrows and the timer move it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //page change listener
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // dots is sized from the adapter count, so this loop assumes the image list has
                // the same size as the adapter's page count.
                if (animalInfo.getImageList() == null) {
                    return;
                } else if (animalInfo.getImageList().size() == 0) {
                    return;
                } else {
                    for (int i = 0; i < animalInfo.getImageList().size(); i++) {
                        dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                    }

                    dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
                    // On the last page the previous arrow is made visible; on any other page the
                    // next arrow is. Neither is hidden here.
                    if (position + 1 == animalInfo.getImageList().size()) {
                        btnPre.setVisibility(View.VISIBLE);
                    } else {
                        btnNext.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        // With no image list, no dots are drawn and no timer starts.
        if (animalInfo.getImageList() == null) {
            return;
        } else {
            setUiPageViewController(adapter.getCount());

            if (timer == null) {
                timer = new Timer();
                // TimerTask runs on the timer's background thread, so each page change is posted
                // to the UI thread. The first tick comes after 3 seconds, then one every 3
                // seconds.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (animalInfo.getImageList() == null) {
                                    return;
                                } else {
                                    if (bannerPager != null) {
                                        // The auto-advance resets after showBannerCount reaches
                                        // the last index; for 3 images the sequence is 1, 2, 0,
                                        // matching the arrow buttons.
                                        if (showBannerCount >= animalInfo.getImageList().size() - 1) {
                                            showBannerCount = 0;
                                        } else {
                                            showBannerCount++;
                                        }
                                        bannerPager.setCurrentItem(showBannerCount);
                                    }
                                }
                            }
                        });
                    }
                }, 3000, 3000);
            }
        }
    }

    /*
     * view page indicator
     */
    protected void setUiPageViewController(int pageCount) {

        // Rebuilds the dot row from scratch, one dot per page, with 4 px side margins, then marks
        // the current page.
        try {
            dotsCount = pageCount;
            dots = new ImageView[dotsCount];
            // Removes earlier dots so a repeat call does not add a second row.
            pagerIndicator.removeAllViews();
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                pagerIndicator.addView(dots[i], params);
            }

            // The counter is 0-based, so the dot at dots[showBannerCount] is the one marked
            // selected.
            dots[showBannerCount].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        } catch (Exception e) {
            // With a page count of 0 the array is empty and the selection line throws
            // ArrayIndexOutOfBoundsException. It is caught here, leaving an empty indicator.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // On API 23 and up, the call goes through the runtime permission check. Below that it
        // dials at once, if a non-empty alternate number exists.
        if (view == llOwnerContact) {
            {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermission();
                } else {
                    if (animalInfo.getOwnerAlternetPhone() != null && !animalInfo.getOwnerAlternetPhone().equalsIgnoreCase("")) {
                        String phoneUrl = "tel:" + animalInfo.getOwnerAlternetPhone().toString();
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUrl));
                        startActivity(callIntent);
                    }
                }
            }
        }

        if (view == imageViewZoom) {
            LogUtil.printLog("data","image list "+animalInfo.getImageList());
            Intent in=new Intent(this, GalleryActivity.class);
            // The cast needs getImageList to return an ArrayList; any other List type throws
            // ClassCastException.
            in.putStringArrayListExtra("images", (ArrayList<String>) animalInfo.getImageList());
            startActivity(in);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        }

        if (view == llBackToolbar) {
            LogUtil.printLog("data","back call");
            Backpresses();
        }

        if (view == llComment) {
            LogUtil.printLog("data","back call");
            // A fresh, empty CommentInfo that shadows the field of the same name; it is passed
            // into the dialog, where only the add button's log reads it.
            Comment.CommentInfo commentInfoObj = new Comment().new CommentInfo();
            String userInfoData = Util.getUserMobileNoAndPinNo();
           UserInfo userInfo=new Gson().fromJson(userInfoData,UserInfo.class);
            String userMobileNo="";
            if(userInfo!=null){
                userMobileNo=userInfo.getUserMobileNo();
            }

            // Without a stored mobile number the user is asked to register as buyer or seller
            // first, and the comment dialog does not open on this click.
            if (userMobileNo.equalsIgnoreCase("")) {
                showDialogBuyerOrSeller(this);
            } else {
                openCommentDialog(animalInfo.getAnimalId(), commentInfoObj);
            }
        }

        if (view == llWhatAppChat) {
            LogUtil.printLog("data","llWhatAppChat");
            Util.openWhatAppChat(context,animalInfo);
        }
    }

    /**
     * Opens a full-screen comment dialog, loads its list from server or cache, and sends a new
     * comment after validation. It also sets the views and ids the event handlers depend on.
     */
    private void openCommentDialog(String animalId, Comment.CommentInfo commentInfo) {
        // Starts each dialog with an empty list, so comments from an earlier dialog do not show
        // before the new ones load.
        commentInfoList = new ArrayList<>();
        animalIdComment = animalId;
        // custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_comment_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        // Clears the blur-behind flag so the screen behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        dialog_rootlayout = dialog.findViewById(R.id.dialog_rootlayout);
        ownerName = dialog.findViewById(R.id.editText_DialogOwnerName);
        contactNo = dialog.findViewById(R.id.editText_DialogContactNo);
        comment = dialog.findViewById(R.id.editText_DialogUserComment);
        emptyLayout = dialog.findViewById(R.id.ll_EmptyMsg);
        // Pre-fills the contact field from the saved user. If nothing is saved, userInfo is null
        // and the exception is ignored, leaving the field empty.
        try {
            String userInfoData = Util.getUserMobileNoAndPinNo();
            userInfo=new Gson().fromJson(userInfoData,UserInfo.class);
            if (userInfo.getUserMobileNo() != null) {
                contactNo.setText(userInfo.getUserMobileNo());
            }
        } catch (Exception e) {
        }


        LinearLayout layoutCancel = dialog.findViewById(R.id.ll_DialogDismiss);
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button buttonCancel = dialog.findViewById(R.id.btn_Cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView commentRecyclerView = dialog.findViewById(R.id.commentRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentListAdapter = new CommentListAdapter(this);
        // The adapter must exist before getCommentFromServer, because the offline path fills it at
        // once from the local database.
        commentListAdapter.setCommentInfoList(commentInfoList);
        commentRecyclerView.setAdapter(commentListAdapter);
        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {
            @Override
            public void dialNumber(Comment.CommentInfo commentInfo) {
                commentInfoObj = commentInfo;
                // As with the owner's number: on API 23 and up the call waits for the runtime
                // permission, and below that it dials directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissionCall();
                } else {
                    if (commentInfo.getContactNo() != null) {
                        LogUtil.printLog("data","phone "+commentInfo.getContactNo());
                        String phoneUrl = "tel:" + commentInfo.getContactNo();
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUrl));
                        startActivity(callIntent);
                    }
                }
            }

            @Override
            public void animalInfo(Comment.CommentInfo animalInfo) {

            }
        });
        // call a api method
        getCommentFromServer(animalId, dialog_rootlayout);
        Button okButton = dialog.findViewById(R.id.btn_AddComment);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("data", commentInfo.getUserName() + " ");
                // check internet connection
                boolean isOnline = Util.checkInternetConnection(AnimalDetail.this);
                Log.e("book", "inter net connection " + isOnline);

                // Offline, the dialog stays open with a snackbar and nothing is sent.
                if (!isOnline) {
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
                    return;
                } else {
                    // if user fill data
                    if (!isNotValidForComment()) {
                        String ownerNameStr = ownerName.getText().toString();
                        String contactNoStr = contactNo.getText().toString();
                        String userComment = comment.getText().toString();
                        sendComment(animalId, ownerNameStr, contactNoStr, userComment);
                        Util.hideKeyBoard(AnimalDetail.this);
                        dialog.dismiss();
                    }
                }
            }
        });
        // Sets the 200-character limit and the gravity toggle on the comment field.
        commentChCount(comment);
    }

    // get user comment from server
    private void getCommentFromServer(String animalId, LinearLayout dialog_rootlayout) {

        // Only the animal id is set; that is all the fetch job receives about which comments to
        // load.
        Comment.CommentInfo commentInfoObj = new Comment().new CommentInfo();
        commentInfoObj.setAnimalId(animalId);


        // check internet connection
        boolean isOnline = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isOnline);

        // Offline, it falls back to comments cached by an earlier successful fetch.
        if (!isOnline) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.internetConnectionMsg));
            // open local db operation
            getCommentListLocalDB();
        } else {
            // The progress dialog stays up until the DetailCommentListEvent handler dismisses it.
            showProgressDialog();
            // call a job to get comment list
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(commentInfoObj, "detail"));
        }
    }

    /**
     * Handles the fetch job's result on the main thread. Being sticky, a result posted while the
     * activity was stopped is delivered when onStart registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.DetailCommentListEvent event) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        // Removing the sticky event stops it from being delivered again at the next registration.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getComment() != null) {
            if (event.getComment().getStatus().equalsIgnoreCase("success")) {
                if (event.getComment().getCommentInfoList() == null || event.getComment().getCommentInfoList().isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
                    return;
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    // first delete all comment of animal
                    LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalIdComment);
                    // store in local db operation
                    LocalDatabase.getInstance().insertCommentList(event.getComment().getCommentInfoList());
                    // The adapter is refreshed from the database, not from the event, so both
                    // paths show the same stored rows.
                    getCommentListLocalDB();
                    LogUtil.printLog("data","user comment "+event.getComment().getCommentInfoList().size());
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

    //get comment list local db
    private void getCommentListLocalDB() {
        // Shows the cached comments for animalIdComment, or the empty-state view and a snackbar
        // when there are none.
        List<Comment.CommentInfo> commentInfoList = LocalDatabase.getInstance().getCommentFromDataBase(animalIdComment);
        if (commentInfoList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (commentInfoList.isEmpty() || commentInfoList == null) {
            Util.showSnackBar(dialog_rootlayout, getString(R.string.no_comment));
            return;
        } else {
            commentListAdapter.setCommentInfoList(commentInfoList);
            commentListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Dials the commenter stored in commentInfoObj once CALL_PHONE is granted; otherwise it asks
     * for it with the comment call code, and the result callback runs this method again.
     */
    private void requestPermissionCall() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.
                                CALL_PHONE},
                        PERMISSION_REQUEST_CODE_CALL);

            } else {
                if (commentInfoObj.getContactNo() != null) {
                    LogUtil.printLog("data","phone "+commentInfoObj.getContactNo());
                    String phoneUrl = "tel:" + commentInfoObj.getContactNo();
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUrl));
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Packs the dialog's fields into a CommentInfo and queues the send job; the reply arrives as
     * ResponseEventCommentAnimalDetail.
     */
    private void sendComment(String animalId, String ownerNameStr, String contactNoStr, String userComment) {

        Comment.CommentInfo commentInfoObj = new Comment().new CommentInfo();
        commentInfoObj.setAnimalId(animalId);
        commentInfoObj.setUserName(ownerNameStr);
        commentInfoObj.setContactNo(contactNoStr);
        commentInfoObj.setComment(userComment);
        showProgressDialog();
        // call a job to send the comment
        Root.getInstance().getJobManager().addJobInBackground(new SendUserCommentOnServerJob(commentInfoObj, "detailActivity"));
    }

    //user add comment response
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventCommentAnimalDetail event) {
        // Runs for a null response as well, so the progress dialog always closes; the form is
        // cleared and a message shown only for a response with a status.
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                ownerName.setText("");
                contactNo.setText("");
                comment.setText("");
                // show success msg
                showSuccessDialog(getString(R.string.comment_msg));

            } else {
                String msg = event.getResponse().getMessage();
                // A non-success status shows the server's message text in a snackbar.
                Util.showSnackBar(dialog_rootlayout, msg);
            }
        }
    }

    /**
     * One-button message dialog; OK only closes it.
     */
    private void showSuccessDialog(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        final Button okButton = dialog.findViewById(R.id.buttonOk);
        TextView textViewMsg = dialog.findViewById(R.id.textView_Message);
        textViewMsg.setText(msg);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    //comment editText count
    private void commentChCount(EditText comment) {
        // The length filter cuts input at 200 characters, including pasted text.
        comment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        comment.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text_count = String.valueOf(comment.length());
                Log.e("count", text_count + "");
                // Text present aligns to the top-left; an empty field returns to centered, so the
                // hint is shown centered.
                if (s.length() > 0) {
                    comment.setGravity(Gravity.TOP | Gravity.LEFT);
                } else {
                    comment.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }

                int count_ch = Integer.parseInt(text_count);

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Returns true when the name or the comment is empty. Both fields are checked every time, so
     * both errors can show together, and a corrected field has its error cleared. The contact
     * number is not checked.
     */
    private boolean isNotValidForComment() {
        boolean cancel = false;
        // Check if owner name is empty
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerName.setError(getString(R.string.error_owner_name));
            cancel = true;
        } else {
            ownerName.setError(null);
        }

        // comment is empty
        if (TextUtils.isEmpty(comment.getText().toString())) {
            comment.setError(getString(R.string.error_comment));
            cancel = true;
        } else {
            comment.setError(null);
        }
        return cancel;
    }

    /**
     * Closes the screen with the same fade used when opening the gallery.
     */
    private void Backpresses() {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * Dials the owner's alternate number once CALL_PHONE is granted; otherwise it asks for it, and
     * the result callback runs this method again.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.
                                CALL_PHONE},
                        PERMISSION_REQUEST_CODE);

            } else {
                if (animalInfo.getOwnerAlternetPhone() != null && !animalInfo.getOwnerAlternetPhone().equalsIgnoreCase("")) {
                    String phoneUrl = "tel:" + animalInfo.getOwnerAlternetPhone().toString();
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUrl));
                    startActivity(callIntent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array or a denial does nothing, so a refused permission leaves no call
        // and no message.
        switch (requestCode) {


            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    checkedPermission = 0;
                    // Now granted, this dials through requestPermission's check for a number.
                    requestPermission();
                }
                break;
            case PERMISSION_REQUEST_CODE_CALL:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermissionCall();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }


    // user buyer or seller
    public String showDialogBuyerOrSeller(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final RadioButton radioButtonBuyer = dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioButtonSeller = dialog.findViewById(R.id.radio_Seller);
        final Button submitBtn = dialog.findViewById(R.id.btn_SubmitData);
        Button cancelBtn = dialog.findViewById(R.id.btn_CancelData);
        TextView textViewWantTO = dialog.findViewById(R.id.textView_WantTo);
        textViewPinCount = dialog.findViewById(R.id.textView_Count);
        String languageName = Util.getUserCurrentLanguage();
        // The extra prompt text is shown only when the saved language is "en".
        if (languageName.equalsIgnoreCase("en")) {
            textViewWantTO.setVisibility(View.VISIBLE);
        } else {
            textViewWantTO.setVisibility(View.GONE);
        }

        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = dialog.findViewById(R.id.editText_PinNo);

        // New user object with the current role; the radio listeners update it, and submit saves
        // it.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserBuyerOrSeller(buyerOrSeller);
        radioButtonBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener unchecks the other button, so only one role stays checked.
                if (isChecked) {
                    radioButtonBuyer.setChecked(true);
                    radioButtonSeller.setChecked(false);
                    buyerOrSeller = "buyer";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });

        radioButtonSeller.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButtonSeller.setChecked(true);
                    radioButtonBuyer.setChecked(false);
                    buyerOrSeller = "seller";
                    userInfo.setUserBuyerOrSeller(buyerOrSeller);
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidBuyerOrSeller returns true on failure, so saving runs only when both
                // fields pass.
                if (!isValidBuyerOrSeller()) {
                    String contactNoStr = editTextMobileNo.getText().toString();
                    String pinNoStr = editTextPinNo.getText().toString();
                    if (contactNoStr.equals("") || pinNoStr.equals("")) {
                        userInfo.setMobileNo(false);
                    } else {
                        userInfo.setMobileNo(true);
                    }
                    userInfo.setUserMobileNo(contactNoStr);
                    userInfo.setUserPinNo(pinNoStr);
                    // The pin is saved as both pin and post code.
                    userInfo.setUserPostCode(pinNoStr);
                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    LogUtil.printLog("data", userInfoStr + "");
                    // Saved under the key "userInfo" in the app's default preferences.
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();
                    dialog.dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfoStr = "cancel";
                LogUtil.printLog("data", userInfoStr + "");
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs after show, so the pin field and counter view are taken from the dialog on screen.
        Util.pinChCount(context, editTextPinNo, textViewPinCount);

        return userInfoStr;
    }

    /**
     * Returns true when any check fails. The mobile number must be non-empty, and the pin must be
     * non-empty and exactly 6 characters after trimming: "12345" fails, " 123456 " passes.
     */
    private boolean isValidBuyerOrSeller() {
        boolean cancel = false;
        // Check if mobile no is empty
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            cancel = true;
        }

        // pin no is empty or not 6 digits
        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            editTextPinNo.setError(getString(R.string.error_post_no));
            cancel = true;
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
            cancel = true;
        }
        return cancel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means job results arrive only while
        // the screen is visible; sticky ones wait for the next onStart.
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the auto-advance task so it no longer posts page changes to a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
