/*
 * Shows the user's own animal listings from the local database, with a header row for the profile
 * photo and description. From the list the user can mark items sold, delete them, view and add
 * comments, sync local rows and post their profile. Network work goes to background jobs through
 * Root's job manager. Results return as sticky EventBus events handled on the main thread, which
 * write to LocalDatabase and then redraw through showAnimalList or updateAnimalListAdapter. The
 * profile fetch and post use Retrofit callbacks directly. Fields remember the item and views
 * picked in the last dialog, and the event handlers read them when a reply arrives.
 */
package com.pritavik.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.GetMyAnimalCommentOnServerJob;
import com.pritavik.job.GetUserCommentOnMyAnimalFromServerJob;
import com.pritavik.job.MyAnimalListJob;
import com.pritavik.job.OwnerAnimalListJob;
import com.pritavik.job.OwnerOldAnimalListJob;
import com.pritavik.job.SendAnimalDeleteJob;
import com.pritavik.job.SendAnimalSoldStatus;
import com.pritavik.job.SendForgotPwdJob;
import com.pritavik.job.SendOwnerCommentOnServerJob;
import com.pritavik.job.SendSyncFlagAnimalInfoOnServer;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.GetUserData;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerProfile;
import com.pritavik.model.UserInfo;
import com.pritavik.ui.Home;
import com.pritavik.ui.adapter.MyAnimalCommentListAdapter;
import com.pritavik.ui.adapter.MyAnimalListAdapter;
import com.pritavik.utill.BorderTransformation;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onClick dispatches taps on the header controls bound below, and update() lets the detail screen
 * ask for a redraw. The event subscriptions only receive events between onStart and onStop.
 */
public class MyAnimal extends BaseFragment implements View.OnClickListener, MyAnimalDetail.UpdateAnimalListListener {

    @BindView(R.id.textView_TitleBar)
    TextView textViewTitle;
    @BindView(R.id.animal_recycler)
    RecyclerView animalListRecycler;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.editText_about_user)
    EditText editTextAboutUser;
    @BindView(R.id.textView_Count)
    TextView textViewCount;

    @BindView(R.id.tell_friend)
    Button buttonTellFriend;
    @BindView(R.id.btn_sell_animal)
    Button buttonSellAnim;
    @BindView(R.id.btn_Post)
    Button buttonPost;


    @BindView(R.id.textView_lbl_add_photo_activity)
    TextView textViewLblAddPhotoActvity;
    @BindView(R.id.imageView_UserImage)
    ImageView getImageViewUserPicActivity;
    @BindView(R.id.ll_SyncMyAnimalList)
    LinearLayout llSyncMyAnimalList;
    @BindView(R.id.ll_GetOldAnimal)
    LinearLayout llGetOldAnimal;
    @BindView(R.id.ll_user_pic_activity)
    LinearLayout llUserPic;
    @BindView(R.id.root_layout_myanimal)
    LinearLayout rootLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The list handed to the adapter. After showAnimalList runs, index 0 is an empty placeholder
     * and the database rows follow. The field is replaced rather than edited in place, so every
     * replacement is passed to the adapter again.
     */
    private List<Animal.AnimalInfo> animalInfoList;
    private List<Animal.AnimalInfo> myAnimalList;
    /**
     * Starts empty and is given to each new comment adapter. Later database reads replace the
     * adapter's list directly, not this field.
     */
    private List<Comment.CommentInfo> commentInfoList;
    private MyAnimal fragment;
    /**
     * These point at the views of whichever dialog opened last. They are reassigned each time a
     * dialog opens, and validation and the comment-response handler read them later.
     */
    EditText ownerName, contactNo, comment,editTextMobileNo,editTextPinNo,editTextPostNo;
    LinearLayout dialogRootLayout, emptyLayout,llSoldOut;
    /**
     * The image view and label of the adapter's header row, captured by userPicClick so
     * showImagePreview can draw into them.
     */
    ImageView imageViewUserPicAdapter,imageViewPic;
    /**
     * textViewSoldOut and llSoldOut hold the row views from the last sold tap. The sold-status
     * handler restyles them when the server confirms.
     */
    TextView textViewLblAddPhotoAdapter,textViewPinCount,textViewPostCount,textViewSoldOut,textViewLblAddPhoto;
    private MyAnimalCommentListAdapter commentListAdapter;
    View view;
    private MyAnimalListAdapter animalListAdapter;
    /**
     * The id of the animal whose comment dialog is open. The local comment queries and the
     * comment-list handler key on it.
     */
    String animalIdComment;
    /**
     * Request codes for onActivityResult. PERMISSION_REQUEST_CODE also equals 1, but permission
     * results arrive through a separate callback, so the values do not collide.
     */
    private final int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String userChoosenTask;
    /**
     * Output Uri for the camera shot. It is set before the camera starts and read again in
     * onCaptureImageResult. Being static, it is shared by all instances of this fragment.
     */
    static Uri path;
    /**
     * animalId is the item from the last sold tap and animalIdDelete the item from the last delete
     * confirmation. The matching event handlers use these fields rather than anything carried in
     * the reply.
     */
    String TAG = "data", animalId = "", animalIdDelete = "";
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_33 = 33;
    /**
     * onRefresh, while true, stops the list fetch and the owner-list handler from showing or
     * dismissing the progress dialog. isVisited makes setUserVisibleHint do its set-up once per
     * visible period.
     */
    boolean onRefresh = false,isVisited = false;
    private int checkedPermission = -1;
    public static final int MY_PERMISSIONS = 100;
    String lastId;
    private List<String> imageList;
    private double curLat;
    private double curLong;
    LatLng latiLong;
    /**
     * Local row id of the animal being synced. It is parsed from getLastId in onClick and used by
     * the sync-flag handler to update that row.
     */
    int id = 0;
    LinearLayoutManager layoutManager;
    String latLong;
    MyAnimalDetail myAnimalDetail = new MyAnimalDetail();
    /**
     * bitmapStringUserPic keeps "No_Image" until a photo is picked, and that value is what
     * sendUserProfileOnServer posts. TokenId is the preference key under which the token is read.
     */
    String buyerOrSeller = "seller",userInfoStr = "cancel",bitmapStringUserPic = "No_Image",imageFrom = "",TokenId = "tokenIdKey";
    UserInfo userInfo;
    SharedPreferences.Editor editor;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so this requires a non-null container.
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.my_animal, container, false);
        // Binding has to happen before any @BindView field is touched. Every later lifecycle step
        // depends on it.
        ButterKnife.bind(this, view);
        // Fresh lists on each view creation, so a recreated view does not show rows from the
        // previous one.
        animalInfoList = new ArrayList<>();
        imageList = new ArrayList<>();
        commentInfoList = new ArrayList<>();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textViewTitle.setText(R.string.tab_my_animal);
        llSyncMyAnimalList.setOnClickListener(this);
        llGetOldAnimal.setOnClickListener(this);
        llUserPic.setOnClickListener(this);
        buttonSellAnim.setOnClickListener(this);
        buttonPost.setOnClickListener(this);
        // The flag is set and cleared within the same call. The net effect of the gesture is only
        // to stop the spinner, and no data is fetched here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh = true;
                onRefresh = false;
                refreshLayout.setRefreshing(false);
            }
        });
        // Util.commentChCount links the description field to its character-count label.
        Util.commentChCount(getContext(), editTextAboutUser, textViewCount);
    }
    /**
     * Reads the stored user JSON and posts its mobile number to getUserData. On a "success" reply
     * it passes the first user record to showUserDetail, which also redraws the list. The progress
     * dialog is dismissed in both callbacks. A failed call or a non-success reply leaves the
     * profile and list as they were. Any exception while parsing or enqueueing is caught and
     * ignored, so nothing is shown.
     */
    private void getUserDataVal() {
        String userData = Util.getUserMobileNoAndPinNo();
        if (userData != null) {
            try {
                UserInfo userInfo = new Gson().fromJson(userData, UserInfo.class);
                OwnerProfile ownerProfile = new OwnerProfile();
                ownerProfile.setUserContact(userInfo.getUserMobileNo());
                showProgressDialog();
                Root.getInstance().getApiFactory().getCommonApi().getUserData(ownerProfile).enqueue(new Callback<GetUserData>() {
                    @Override
                    public void onResponse(Call<GetUserData> call, Response<GetUserData> response) {
                        dismissProgressDialog();
                        GetUserData data = response.body();
                        if (data != null) {
                            if (data.getStatus().equalsIgnoreCase("success")) {
                                // Takes the first entry only, so a success reply must carry at
                                // least one user record.
                                GetUserData.UserData userData = data.getUserDataList().get(0);
                                showUserDetail(userData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserData> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads the profile image with a white border of width 10 and hides the "add photo" label. The
     * description is copied into the text field, and exceptions from these UI steps are ignored.
     * The adapter call sits outside the try, so the user data reaches the header row and the list
     * is redrawn even if the image load throws.
     */
    private void showUserDetail(GetUserData.UserData userData) {
        if (userData != null) {
            try {
                Glide.with(getContext()).load(userData.getUserImage()).transform(new BorderTransformation(getContext(), "#ffffff", 10)).into(getImageViewUserPicActivity);
                textViewLblAddPhotoActvity.setVisibility(View.GONE);
                editTextAboutUser.setText(userData.getUserDescription());
            } catch (Exception e) {

            }
        }
        animalListAdapter.setUserDetail(userData);
        showAnimalList();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.printLog("data", "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On the first call with visible true, it builds the adapter, which needs the bound views, and
     * starts the profile fetch. If the sell screen or the detail screen set its "yes" flag, the
     * list is also redrawn straight from the database and both flags go back to "no". Any call
     * with visible false clears isVisited, so the next visible call repeats the set-up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isVisited) {
            isVisited = true;
            initAdapter();
            getUserDataVal();
            if(Sell.animalInsert.equalsIgnoreCase("yes") || MyAnimalDetail.update.equalsIgnoreCase("yes")) {
                showAnimalList();
                Sell.animalInsert = "no";
                MyAnimalDetail.update = "no";
            }
        } else {
            if (isVisited) {
                isVisited = false;
            }
        }
    }

    /**
     * Needs a stored user with a non-empty mobile number. When offline it stops the spinner and
     * shows the local list. When online it queues OwnerAnimalListJob, whose reply arrives as
     * OwnerAnimalEvent. If no user JSON is stored, userInfo is null and the resulting exception is
     * caught and printed, so nothing is fetched.
     */
    private void getMyAnimalListFromServer() {
        String userData = Util.getUserMobileNoAndPinNo();
        UserInfo userInfo = new Gson().fromJson(userData, UserInfo.class);
        Owner owner = new Owner();
        try {
            if (userInfo.getUserMobileNo() != null && !userInfo.getUserMobileNo().equalsIgnoreCase("")) {
                owner.setOwnerContact(userInfo.getUserMobileNo());
                if (!Util.checkInternetConnection(getActivity())) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    try {
                        showAnimalList();
                    } catch (NullPointerException e) {

                    }
                } else {
                    // During a pull-to-refresh the spinner is the progress indicator, so the
                    // dialog is skipped.
                    if (!onRefresh) {
                        showProgressDialog();
                    }
                    Root.getInstance().getJobManager().addJobInBackground(new OwnerAnimalListJob(owner));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new layout manager and adapter each time and gives the adapter the current
     * animalInfoList, which replaces any earlier adapter on the recycler. Nested scrolling is
     * turned off, and the adapter also gets the empty view and refresh layout. It is called on
     * first visibility and again after every OwnerAnimalEvent.
     */
    private void initAdapter() {
        layoutManager = new LinearLayoutManager(getActivity());
        animalListRecycler.setLayoutManager(layoutManager);
        animalListRecycler.setNestedScrollingEnabled(false);
        animalListAdapter = new MyAnimalListAdapter(getActivity(), animalListRecycler, emptyView, refreshLayout);
        animalListAdapter.setAnimalInfoList(animalInfoList);
        animalListRecycler.setAdapter(animalListAdapter);
        animalListAdapter.setListener(new MyAnimalListAdapter.AddAnimalListListener() {
            @Override
            public void animalInfo(Animal.AnimalInfo animalInfo) {
                    MyAnimalDetail myAnimalDetail = new MyAnimalDetail();
                    Bundle args = new Bundle();
                    args.putSerializable(MyAnimalDetail.ANIMAL_DETAIL, animalInfo);
                    args.putInt(MyAnimalDetail.CONTAINER_ID, R.id.root_fragment_my_animal);
                    myAnimalDetail.setArguments(args);
                    Util.addFragmentScreenWithBackState(getActivity().getSupportFragmentManager(), R.id.root_fragment_my_animal, myAnimalDetail, "my_animal_detail");

            }

            @Override
            public void itemClick(View v, Animal.AnimalInfo animalInfo) {
                animalIdComment = animalInfo.getAnimalId();
                    if (!animalInfo.getSyncFlag().equalsIgnoreCase("0")) {
                        openCommentDialog(animalIdComment);
                    }
            }

            @Override
            public void itemClickSold(View v, Animal.AnimalInfo animalInfo, TextView textViewSoldOut, LinearLayout llSoldOut) {
                animalId = animalInfo.getAnimalId();
                if (!animalInfo.getSyncFlag().equalsIgnoreCase("0")) {
                    MyAnimal.this.textViewSoldOut = textViewSoldOut;
                    MyAnimal.this.llSoldOut = llSoldOut;
                    if (!MyAnimal.this.textViewSoldOut.getText().toString().equals(getString(R.string.sold_out_yes))) {
                        if (!animalInfo.getSoldStatus().equalsIgnoreCase("1")) {
                            openSoldConfirmationDialog(animalId);
                        }
                    }
                }
            }

            @Override
            public void itemDelete(View v, Animal.AnimalInfo animalInfo, int pos) {
                // The delete event handler redraws the list from the local database.
                showConfirmDialog(animalInfo);
            }

            @Override
            public void userPicClick(View view, ImageView imageViewUserPicAdapter, TextView textViewLblAddPhotoAdapter) {
                LogUtil.printLog("data", "click");
                MyAnimal.this.imageViewUserPicAdapter = imageViewUserPicAdapter;
                MyAnimal.this.textViewLblAddPhotoAdapter = textViewLblAddPhotoAdapter;
                imageFrom = "adapter";
                openImagePicDialog();
            }

            @Override
            public void buttonPost() {
                sendUserProfileOnServer();
            }
        });
    }

    /**
     * On API 23 and above the runtime permissions are checked or requested first. Below that the
     * chooser opens straight away.
     */
    private void openImagePicDialog() {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissionCamera();
        } else {
            loadUserImage();
        }
    }

    /**
     * The choice is matched by its label text, so the labels and the comparisons below must change
     * together. Util.checkPermission runs on each choice, but its result does not affect which
     * branch is taken.
     */
    private void loadUserImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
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
        AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        alert.show();
    }

    /**
     * Asks any app that returns image content. The result comes back under SELECT_FILE with the
     * picked Uri in the intent data.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The camera writes the full image to the Uri from Util.getOutputPhotoFile. The result is read
     * from path, not from the returned intent.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        path = Util.getOutputPhotoFile(getActivity());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Only RESULT_OK is handled. A cancelled pick leaves the preview and bitmapStringUserPic
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }

    }

    private void onCaptureImageResult(Intent data) {
        showImagePreview(Util.resizeImage(getActivity(), path), path);
    }

    /**
     * Encodes the resized bitmap as a JPEG data URI in bitmapStringUserPic, which the next profile
     * post sends. Glide draws the original Uri rather than the bitmap. imageFrom "activity"
     * targets the fragment's own header views, and any other value targets the views captured from
     * the adapter. A null bitmap throws at getWidth, and the catch then leaves both the string and
     * the preview unchanged.
     */
    private void showImagePreview(Bitmap bitmap, Uri path) {

        try {
            LogUtil.printLog("data", "image w h =" + bitmap.getWidth() + " " + bitmap.getHeight());
            bitmapStringUserPic = "data:image/jpeg;base64," +bitmapToBase64(bitmap);
            android.util.Log.e("data", bitmapStringUserPic + "");
            if (imageFrom.equals("activity")){
                imageViewPic = getImageViewUserPicActivity;
                textViewLblAddPhoto = textViewLblAddPhotoActvity;
            }else {
                imageViewPic = imageViewUserPicAdapter;
                textViewLblAddPhoto = textViewLblAddPhotoAdapter;
            }
            Glide.with(getActivity()).load(path).transform(new BorderTransformation(getActivity(), "#ffffff", 10)).into(imageViewPic);
            textViewLblAddPhoto.setVisibility(View.GONE);

        } catch (Exception e) {
        }
    }
    /**
     * JPEG at quality 50. The Base64 length is about 4/3 of the byte count, so 30,000 bytes become
     * 40,000 characters. Base64.DEFAULT also inserts line breaks into the output.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encoded;
    }
    /**
     * Same as bitmapToBase64 but at JPEG quality 0, the strongest compression setting.
     */
    private String bitmapToBase64User(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encoded;
    }

    /**
     * The bitmap decoded by MediaStore is not kept. Both the preview and the upload string come
     * from Util.resizeImage on the same Uri.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtil.printLog("data", "image path =" + data.getData());
        Uri selectedUri = data.getData();
        showImagePreview(Util.resizeImage(getActivity(), selectedUri), selectedUri);
    }


    /**
     * The id is stored in animalIdDelete before Yes is pressed, because the delete response
     * handler reads that field. Only the id goes into the job's AnimalInfo. Yes closes the dialog
     * in both the offline and online cases.
     */
    private void showConfirmDialog(Animal.AnimalInfo animalInfo) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_confirm_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView textViewMessage = dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(getString(R.string.confirm_delete_msg));
        Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);
        animalIdDelete = animalInfo.getAnimalId();

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (!Util.checkInternetConnection(getActivity())) {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                } else {
                    Animal animal = new Animal();
                    Animal.AnimalInfo animalInfo1 = animal.new AnimalInfo();
                    animalInfo1.setAnimalId(animalInfo.getAnimalId());
                    showProgressDialog();
                    Root.getInstance().getJobManager().addJobInBackground(new SendAnimalDeleteJob(animalInfo1));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Unlike the delete dialog, Yes closes this one only after queueing the job; when offline the
     * dialog stays open with a snackbar. The job carries soldStatus "1". The reply handler uses
     * the animalId field, which itemClickSold set to this same value before calling.
     */
    private void openSoldConfirmationDialog(String animalId) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sold_confirm_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView textViewMessage = dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(getString(R.string.sold_msg));
        Button buttonYes = (Button) dialog.findViewById(R.id.buttonYes);
        Button buttonNo = (Button) dialog.findViewById(R.id.buttonNo);

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (!Util.checkInternetConnection(getActivity())) {
                    Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                } else {
                    Animal animal = new Animal();
                    Animal.AnimalInfo animalInfo1 = animal.new AnimalInfo();
                    animalInfo1.setAnimalId(animalId);
                    animalInfo1.setSoldStatus("1");
                    showProgressDialog();
                    Root.getInstance().getJobManager().addJobInBackground(new SendAnimalSoldStatus(animalInfo1));
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A full-screen dialog that lists the animal's comments and has a form to add one. Its views
     * are stored in fields so validation and the comment-response handler can reach them. The list
     * is loaded from the server when online and from the database otherwise. After a valid submit
     * the dialog closes at once, and the outcome appears later through
     * ResponseEventCommentMyAnimal.
     */
    private void openCommentDialog(@NonNull String animalId) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.show_user_comment_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.NO_GRAVITY;
        // Clears the blur flag so the window behind is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        dialogRootLayout = dialog.findViewById(R.id.dialog_rootlayout);
        LinearLayout linearLayout = dialog.findViewById(R.id.ll_DialogDismiss);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView commentRecycler = dialog.findViewById(R.id.commentRecycler);
        commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentRecycler.setNestedScrollingEnabled(false);
        commentListAdapter = new MyAnimalCommentListAdapter(getActivity());
        commentListAdapter.setCommentInfoList(commentInfoList);
        commentRecycler.setAdapter(commentListAdapter);
        String imeiNo = Util.getImeiNo(getActivity());
        commentListAdapter.notifyDataSetChanged();
        ownerName = dialog.findViewById(R.id.editText_DialogOwnerName);
        contactNo = dialog.findViewById(R.id.editText_DialogContactNo);
        comment = dialog.findViewById(R.id.editText_DialogUserComment);
        emptyLayout = dialog.findViewById(R.id.ll_EmptyMsg);
        LinearLayout linearLayoutMsg = dialog.findViewById(R.id.root_layout);
        linearLayoutMsg.setVisibility(View.GONE);
        // Passes the animalIdComment field, which itemClick set to the same id as the parameter.
        getMyAnimalCommentFromServer(animalIdComment, dialogRootLayout, emptyLayout);


        Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btnAddComment = dialog.findViewById(R.id.btn_AddComment);
        btnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the network before validating, so an offline tap shows only the
                // connection snackbar and no field errors.
                boolean isNetConnected = Util.checkInternetConnection(getActivity());
                Log.e("book", "inter net connection " + isNetConnected);
                if (!isNetConnected) {
                    Util.showSnackBar(dialogRootLayout, getString(R.string.internetConnectionMsg));
                } else {
                    if (!isNotValidForComment()) {
                        String ownerNameText = ownerName.getText().toString();
                        String contactNoText = contactNo.getText().toString();
                        String commentText = comment.getText().toString();
                        sendComment(animalId, imeiNo, ownerNameText, contactNoText, commentText);
                        dialog.dismiss();
                    }

                }
            }
        });
    }

    /**
     * When offline it shows a snackbar and falls back to the stored comments. When online it
     * queues GetMyAnimalCommentOnServerJob for the animal, and MyAnimalCommentListEvent later
     * replaces that animal's stored comments.
     */
    private void getMyAnimalCommentFromServer(String animalIdComment, LinearLayout dialogRootLayout, LinearLayout emptyLayout) {
        Comment comment1 = new Comment();
        Comment.CommentInfo commentInfo = comment1.new CommentInfo();
        commentInfo.setAnimalId(animalIdComment);
        boolean isNetConnected = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + isNetConnected);
        if (!isNetConnected) {
            Util.showSnackBar(dialogRootLayout, getString(R.string.internetConnectionMsg));
            getCommentListLocalDB();
        } else {
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new GetMyAnimalCommentOnServerJob(commentInfo));
        }
    }

    /**
     * Reads the stored comments for animalIdComment and shows the empty message when there are
     * none. It then replaces the adapter's list, so it needs the comment dialog's views and
     * adapter to exist.
     */
    private void getCommentListLocalDB() {
        List<Comment.CommentInfo> commentInfoList = LocalDatabase.getInstance().getCommentFromDataBaseMyAnimal(animalIdComment);
        if (commentInfoList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (commentInfoList.isEmpty() || commentInfoList == null) {
            Util.showSnackBar(dialogRootLayout, getString(R.string.no_comment));
        } else {
            commentListAdapter.setCommentInfoList(commentInfoList);
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the animal id, name, contact and comment text go into the job.
     */
    private void sendComment(String animalId, String ownerId, String ownerName, String ownerContact, String comment) {
        Comment comment1 = new Comment();
        Comment.CommentInfo commentInfo = comment1.new CommentInfo();
        commentInfo.setAnimalId(animalId);
        commentInfo.setUserName(ownerName);
        commentInfo.setContactNo(ownerContact);
        commentInfo.setComment(comment);
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new SendOwnerCommentOnServerJob(commentInfo));
    }

    // Checks every field so each empty one shows its error; returns true if any is invalid.
    private boolean isNotValidForComment() {
        boolean notValid = false;
        if (TextUtils.isEmpty(ownerName.getText().toString())) {
            ownerName.setError(getString(R.string.error_owner_name));
            notValid = true;
        } else {
            ownerName.setError(null);
        }
        if (TextUtils.isEmpty(contactNo.getText().toString())) {
            contactNo.setError(getString(R.string.error_owner_phone));
            notValid = true;
        }

        if (TextUtils.isEmpty(comment.getText().toString())) {
            comment.setError(getString(R.string.error_comment));
            notValid = true;
        } else {
            comment.setError(null);
        }
        return notValid;
    }

    /**
     * Sticky events posted while the fragment was stopped are delivered here on registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.printLog("data", "onStart");
        Root.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }

    /**
     * Each sticky event is removed once handled so it is not delivered again on the next
     * registration. A success reply with rows is stored through insertMyAnimalInfoServer and shown
     * without the header row. Whatever the outcome, the adapter is then rebuilt from the current
     * animalInfoList field and the profile is fetched again. On a successful profile reply,
     * showUserDetail redraws the list from the database with its header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.OwnerAnimalEvent ownerAnimalEvent) {
        if (!onRefresh) {
            dismissProgressDialog();
        }
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(ownerAnimalEvent);
        if (ownerAnimalEvent.getAnimal() != null) {
            if (ownerAnimalEvent.getAnimal().getStatus().equalsIgnoreCase("success")) {
                if (ownerAnimalEvent.getAnimal().getAnimalInfoList() != null && !ownerAnimalEvent.getAnimal().getAnimalInfoList().isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    LocalDatabase.getInstance().insertMyAnimalInfoServer(ownerAnimalEvent.getAnimal().getAnimalInfoList());
                    updateAnimalListAdapter();
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                } else {
                    refreshLayout.setRefreshing(false);
                    onRefresh = false;
                }
            } else {
                Util.showSnackBar(rootLayout, ownerAnimalEvent.getAnimal().getMessage());
                refreshLayout.setRefreshing(false);
                onRefresh = false;
            }
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            refreshLayout.setRefreshing(false);
            onRefresh = false;
        }
        initAdapter();
        getUserDataVal();
    }

    /**
     * Gives the adapter the raw database rows without the header placeholder. An empty or null
     * result leaves the adapter unchanged.
     */
    private void updateAnimalListAdapter() {
        List<Animal.AnimalInfo> animalInfoArrayList = new ArrayList<>();
        animalInfoArrayList = LocalDatabase.getInstance().getMyAnimalInfo();
        if (animalInfoArrayList != null && !animalInfoArrayList.isEmpty()) {
            animalListAdapter.setAnimalInfoList(animalInfoArrayList);
            animalListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queries comments by the value from Util.getImeiNo. When offline it only shows a snackbar,
     * and the reply arrives as an event.
     */
    private void getUserComment() {
        String imeiNo = Util.getImeiNo(getActivity());
        Owner owner = new Owner();
        owner.setImeiNo(imeiNo);
        if (!Util.checkInternetConnection(getActivity())) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            if (!onRefresh) {
                showProgressDialog();
            }
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnMyAnimalFromServerJob(owner));
        }
    }

    /**
     * This request shares PERMISSION_REQUEST_CODE with the camera request, so a grant runs the
     * same branch in onRequestPermissionsResult. Below API 23 it does nothing.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
            } else {
                showAnimalList();
            }
        }
    }

    /**
     * On API 33 and above it needs CAMERA and READ_MEDIA_IMAGES. On API 23 to 32 it needs CAMERA
     * plus both external-storage permissions. The API 33 request goes through ActivityCompat on
     * the host activity, so the grant goes to that activity's onRequestPermissionsResult.
     */
    private void requestPermissionCamera() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getContext(),
                            android.Manifest.permission.READ_MEDIA_IMAGES) ==
                            PackageManager.PERMISSION_GRANTED
            ) {
                loadUserImage();
            } else {
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES},
                        PERMISSION_REQUEST_CODE_33);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                loadUserImage();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        }
    }

    // The first entry is an empty placeholder item used by the adapter for the header row.
    private void showAnimalList() {
        Animal animal = new Animal();
        Animal.AnimalInfo animalInfo = animal.new AnimalInfo();
        animalInfoList = new ArrayList<>();
        animalInfoList.add(0, animalInfo);
        animalInfoList.addAll(1, LocalDatabase.getInstance().getMyAnimalInfo());
        LogUtil.printLog("data", "offline" + animalInfoList.size());
        // The placeholder alone gives size 1, meaning the database has no rows, so the empty view
        // shows and the list hides. With three stored rows the size is 4 and the list branch runs.
        if (animalInfoList.size() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            animalListAdapter.setAnimalInfoList(animalInfoList);
            animalListAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            animalListAdapter.setAnimalInfoList(animalInfoList);
            animalListAdapter.notifyDataSetChanged();
            Util.checkInternetConnection(getActivity());
        }
    }

    /**
     * Asks for older listings keyed by the value from Util.getImeiNo. The reply is handled by the
     * MyOldAnimalListEvent subscriber.
     */
    private void getMyAnimalListFromServerDatabase() {
        String imeiNo = Util.getImeiNo(getActivity());
        Owner owner = new Owner();
        owner.setImeiNo(imeiNo);
        showProgressDialog();
        Root.getInstance().getJobManager().addJobInBackground(new OwnerOldAnimalListJob(owner));
    }


    /**
     * A grant opens the photo chooser and also refetches the list. For the first code only the
     * first result is checked. For code 33 the two results are checked in the order requested:
     * camera first, then images.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkedPermission = 0;
                    loadUserImage();
                    getMyAnimalListFromServer();
                }
                break;
            case PERMISSION_REQUEST_CODE_33:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    loadUserImage();
                    getMyAnimalListFromServer();
                }
        }
    }


    /**
     * On a non-empty success reply, all stored comments for animalIdComment are deleted before the
     * new ones are inserted. The database then mirrors the latest server list, which is read back
     * for display. This handler uses the comment dialog's views, so it expects that dialog to have
     * been opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.MyAnimalCommentListEvent myAnimalCommentListEvent) {
        if (!onRefresh) {
            dismissProgressDialog();
        }
        Root.getInstance().getEventBus().removeStickyEvent(myAnimalCommentListEvent);
        if (myAnimalCommentListEvent.getComment() != null) {
            if (myAnimalCommentListEvent.getComment().getStatus().equalsIgnoreCase("success")) {
                if (myAnimalCommentListEvent.getComment().getCommentInfoList() != null && !myAnimalCommentListEvent.getComment().getCommentInfoList().isEmpty()) {
                    emptyLayout.setVisibility(View.GONE);
                    LocalDatabase.getInstance().deleteAllCommentOfAnimalIdMyAnimal(animalIdComment);
                    LocalDatabase.getInstance().insertMyAnimalCommentList(myAnimalCommentListEvent.getComment().getCommentInfoList());
                    getCommentListLocalDB();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    Util.showSnackBar(dialogRootLayout, getString(R.string.no_comment));
                }
            } else {
                Util.showSnackBar(dialogRootLayout, getString(R.string.no_comment));
            }
        } else {
            Util.showSnackBar(dialogRootLayout, getString(R.string.no_comment));
        }
    }

    /**
     * The sold update applies only when the status is "success" and the delete message equals
     * "Succefully Sold", ignoring case. On success the database marks animalId as sold with status
     * "1", and the stored row views are restyled without reloading the list. Any other reply is
     * ignored silently.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventSoldStatus myAnimalCommentListEvent) {
        dismissProgressDialog();
        Log.e("data", "MyAnimalCommentListEvent");
        Root.getInstance().getEventBus().removeStickyEvent(myAnimalCommentListEvent);
        if (myAnimalCommentListEvent.getResponse() != null) {
            if (myAnimalCommentListEvent.getResponse().getStatus().equalsIgnoreCase("success") && myAnimalCommentListEvent.getResponse().getDeleteMessage().equalsIgnoreCase("Succefully Sold")) {
                Animal animal = new Animal();
                Animal.AnimalInfo animalInfo1 = animal.new AnimalInfo();
                animalInfo1.setAnimalId(animalId);
                animalInfo1.setSoldStatus("1");
                LocalDatabase.getInstance().updateSoldStatus(animalInfo1);
                llSoldOut.setBackgroundResource(R.drawable.sold_out_yes);
                textViewSoldOut.setText(getActivity().getString(R.string.sold_out_yes));
            }
        }
    }

    /**
     * The local row is removed only when the status is "success" and the delete message matches
     * "Succefully deleted", ignoring case. Other replies only close the progress dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventDeleteAnimal deleteEvent) {
        dismissProgressDialog();
        Log.e("data", "delte my animal");
        Root.getInstance().getEventBus().removeStickyEvent(deleteEvent);
        if (deleteEvent.getResponse() != null) {
            if (deleteEvent.getResponse().getStatus().equalsIgnoreCase("success")) {
                LogUtil.printLog("delete", "" + deleteEvent.getResponse().getMessage() + " " + animalIdDelete);
                if (deleteEvent.getResponse().getDeleteMessage().equalsIgnoreCase("Succefully deleted")) {
                    Animal animal = new Animal();
                    Animal.AnimalInfo animalInfo1 = animal.new AnimalInfo();
                    animalInfo1.setAnimalId(animalIdDelete);
                    LocalDatabase.getInstance().deleteAnimalRow(animalInfo1);
                    // Rebuilds animalInfoList and the adapter from the database, which no longer
                    // holds the deleted row.
                    showAnimalList();
                    showSuccessDialog(getString(R.string.delete_success_msg));
                }
            }
        }
    }

    /**
     * On success it clears the comment form fields captured when the dialog opened and shows the
     * confirmation. A failed reply shows the server's message on the dialog's root layout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventCommentMyAnimal commentMyAnimal) {
        dismissProgressDialog();
        Root.getInstance().getEventBus().removeStickyEvent(commentMyAnimal);
        if (commentMyAnimal.getResponse() != null) {
            if (commentMyAnimal.getResponse().getStatus().equalsIgnoreCase("success")) {
                ownerName.setText("");
                contactNo.setText("");
                comment.setText("");
                showSuccessDialog(getString(R.string.comment_msg));
            } else {
                Util.showSnackBar(dialogRootLayout, commentMyAnimal.getResponse().getMessage());
            }
        } else {
            Util.showSnackBar(dialogRootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    private void showSuccessDialog(String msg) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView textViewMessage = dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(msg);
        Button button = (Button) dialog.findViewById(R.id.buttonOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    /**
     * Each control is checked separately, and a view matches at most one of them.
     */
    @Override
    public void onClick(View view) {
        if (view == llSyncMyAnimalList) {
            boolean isNetConnected = Util.checkInternetConnection(getActivity());
            Log.e("book", "inter net connection " + isNetConnected);
            if (!isNetConnected) {
                Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
            } else {
                // A stored row with a lastId is pushed to the server. Its lastId must be a decimal
                // integer string, otherwise parseInt throws. If there is no lastId, the list is
                // fetched from the server instead.
                Animal.AnimalInfo animalInfo = LocalDatabase.getInstance().getMyAnimalRow();
                if (animalInfo.getLastId() != null) {
                    id = Integer.parseInt(animalInfo.getLastId());
                    showProgressDialog();
                    Root.getInstance().getJobManager().addJobInBackground(new SendSyncFlagAnimalInfoOnServer(animalInfo));
                } else {
                    getMyAnimalListFromServer();
                }
            }
        }
        // With no stored mobile number, including a null user record, the buyer/seller dialog asks
        // for one and fetches after saving. Otherwise the owner list is fetched when online.
        if (view == llGetOldAnimal) {
            String userData = Util.getUserMobileNoAndPinNo();
            UserInfo userInfo = new Gson().fromJson(userData, UserInfo.class);
            String contactNo = userInfo != null ? userInfo.getUserMobileNo() : "";
            if(contactNo.equalsIgnoreCase("")){
                showDialogBuyerOrSeller(getActivity());
            }else {
                if (!Util.checkInternetConnection(getActivity())) {
                     Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                } else {
                    getMyAnimalListFromServer();
                }
            }
        }
        if (view == llUserPic) {
            imageFrom = "activity";
            openImagePicDialog();
        }
        if (view == buttonSellAnim) {
            // Switches the home screen to the tab at index 1.
            Home.getInstance().goToFragment(1);
        }
        if (view == buttonPost) {
            sendUserProfileOnServer();
        }

    }
    /**
     * Posts the picked image string, or "No_Image", with the description, mobile number, post code
     * and the token read from default preferences. With no stored user the request is still sent,
     * with an empty profile. Only a non-success reply shows a message, and a successful post is
     * silent.
     */
    private void sendUserProfileOnServer() {
        LogUtil.printLog("data", "sendUserProfileOnServer");
        String userData = Util.getUserMobileNoAndPinNo();
        UserInfo userInfo = new Gson().fromJson(userData, UserInfo.class);
        String userToken = Root.getInstance().getDefaultAppSharedPreferences().getString(TokenId, null);

        OwnerProfile ownerProfile = new OwnerProfile();
        if (userInfo != null) {
            ownerProfile.setUserImage(bitmapStringUserPic);
            ownerProfile.setUserAbout(editTextAboutUser.getText().toString());
            ownerProfile.setUserContact(userInfo.getUserMobileNo());
            ownerProfile.setPostalCode(userInfo.getUserPostCode());
            ownerProfile.setTokenId(userToken);
        }
        showProgressDialog();
        Root.getInstance().getApiFactory().getCommonApi().sendUserProfile(ownerProfile).enqueue(new Callback<OwnerProfile>() {
            @Override
            public void onResponse(Call<OwnerProfile> call, Response<OwnerProfile> response) {
                dismissProgressDialog();
                OwnerProfile ownerProfile1 = response.body();
                if (ownerProfile1 != null) {
                    if (!ownerProfile1.getStatus().equalsIgnoreCase("success")) {
                        Util.showMsgDialog(getActivity(), ownerProfile1.getMessage());
                    }

                }

            }

            @Override
            public void onFailure(Call<OwnerProfile> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches listings keyed by the value from Util.getImeiNo. The reply is handled by the
     * MyAnimalListEvent subscriber.
     */
    private void getAnimalList() {
        String imeiNo = Util.getImeiNo(getActivity());
        Owner owner = new Owner();
        owner.setImeiNo(imeiNo);
        boolean isNetConnected = Util.checkInternetConnection(getActivity());
        Log.e("book", "inter net connection " + isNetConnected);
        if (!isNetConnected) {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        } else {
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new MyAnimalListJob(owner));
        }

    }

    /**
     * A non-empty success reply is stored through insertMyAnimalInfoIntoDB and shown without the
     * header row. An empty success reply or a failed one shows the server's message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.MyAnimalListEvent myAnimalListEvent) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(myAnimalListEvent);
        if (myAnimalListEvent.getAnimal() != null) {
            if (myAnimalListEvent.getAnimal().getStatus().equalsIgnoreCase("success")) {
                if (myAnimalListEvent.getAnimal().getAnimalInfoList() != null && !myAnimalListEvent.getAnimal().getAnimalInfoList().isEmpty()) {
                    LocalDatabase.getInstance().insertMyAnimalInfoIntoDB(myAnimalListEvent.getAnimal().getAnimalInfoList());
                    updateAnimalListAdapter();
                } else {
                    Util.showSnackBar(rootLayout, myAnimalListEvent.getAnimal().getMessage());
                }
            } else {
                Util.showSnackBar(rootLayout, myAnimalListEvent.getAnimal().getMessage());
            }
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * Same as the MyAnimalListEvent handler. It also shows the list on data and the empty view on
     * an empty success reply.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.MyOldAnimalListEvent myAnimalListEvent) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(myAnimalListEvent);
        if (myAnimalListEvent.getAnimal() != null) {
            if (myAnimalListEvent.getAnimal().getStatus().equalsIgnoreCase("success")) {
                if (myAnimalListEvent.getAnimal().getAnimalInfoList() != null && !myAnimalListEvent.getAnimal().getAnimalInfoList().isEmpty()) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    LocalDatabase.getInstance().insertMyAnimalInfoIntoDB(myAnimalListEvent.getAnimal().getAnimalInfoList());
                    updateAnimalListAdapter();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    Util.showSnackBar(rootLayout, myAnimalListEvent.getAnimal().getMessage());
                }
            } else {
                Util.showSnackBar(rootLayout, myAnimalListEvent.getAnimal().getMessage());
            }
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * On success, local row id gets the server's lastId and sync flag "1", which enables comments
     * and sold actions for it in the adapter listener. The list is then redrawn with its header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.ResponseEventMyAnimalInfoSyncFlag myAnimalInfoSyncFlag) {
        dismissProgressDialog();
        Log.e("onEvent", "add new animal");
        Root.getInstance().getEventBus().removeStickyEvent(myAnimalInfoSyncFlag);
        if (myAnimalInfoSyncFlag.getResponse() != null) {
            if (myAnimalInfoSyncFlag.getResponse().getStatus().equalsIgnoreCase("success")) {
                Log.e("data", "animal id " + myAnimalInfoSyncFlag.getResponse().getLastId());
                LocalDatabase.getInstance().updateLastInsertedAnimalId(id, myAnimalInfoSyncFlag.getResponse().getLastId(), "1");
                animalInfoList = LocalDatabase.getInstance().getMyAnimalInfo();
                // Reads the database rows first only to decide whether to redraw. showAnimalList
                // then replaces this field with the header version.
                if (!animalInfoList.isEmpty() && animalInfoList != null) {
                    showAnimalList();
                }
                showSuccessDialog(getString(R.string.success_msg));
            } else {
                Util.showSnackBar(rootLayout, myAnimalInfoSyncFlag.getResponse().getMessage());
            }
        } else {
            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
        }
    }

    /**
     * Tapping OK clears the current list and fetches the owner list from the server again.
     */
    private void showResponseDialogAnimalInfo() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        Button button = (Button) dialog.findViewById(R.id.buttonOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                animalInfoList.clear();
                getMyAnimalListFromServer();
                dialog.dismiss();
            }
        });
    }

    /**
     * Called through MyAnimalDetail.UpdateAnimalListListener to rebuild the list from the database
     * with its header row.
     */
    @Override
    public void update() {
        showAnimalList();
    }

    /**
     * Gives the adapter the database rows without the header placeholder. A null or empty result
     * leaves the adapter unchanged.
     */
    public void showAnimalListUpdate() {
        animalInfoList = LocalDatabase.getInstance().getMyAnimalInfo();
        if (animalInfoList != null && !animalInfoList.isEmpty()) {
            animalInfoList = LocalDatabase.getInstance().getMyAnimalInfo();
            if (animalInfoList != null && !animalInfoList.isEmpty()) {
                animalListAdapter.setAnimalInfoList(animalInfoList);
                animalListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tapping OK also redraws the list from the database.
     */
    private void showSuccessDialogUpdateAnimal(String msg) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        TextView textViewMessage = dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(msg);
        Button button = (Button) dialog.findViewById(R.id.buttonOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
                showAnimalList();
            }
        });

    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, only by its buttons. show() does
     * not block, so the value returned is userInfoStr as it stood when the dialog opened, not the
     * user's choice. The real outcome is the JSON that Submit saves under "userInfo" in default
     * preferences, followed by a list fetch when online.
     */
    public String showDialogBuyerOrSeller(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.buyer_seller_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final RadioButton radioBuyer = dialog.findViewById(R.id.radio_Buyer);
        final RadioButton radioSeller = dialog.findViewById(R.id.radio_Seller);
        Button buttonSubmit = dialog.findViewById(R.id.btn_SubmitData);
        Button buttonCancel = dialog.findViewById(R.id.btn_CancelData);
        TextView textViewWantTo = dialog.findViewById(R.id.textView_WantTo);
        textViewPinCount = dialog.findViewById(R.id.textView_Count);
        Util.getUserCurrentLanguage();
        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        editTextPinNo = dialog.findViewById(R.id.editText_PinNo);
        UserInfo userInfo = new UserInfo();
        // The role starts from the buyerOrSeller field, "seller" at first, and later choices
        // update that field too.
        userInfo.setUserBuyerOrSeller(buyerOrSeller);
        radioBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener unchecks the other radio and records the chosen role.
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
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isValidBuyerOrSeller()) {

                    String contactNo = editTextMobileNo.getText().toString();
                    String postNo = editTextPinNo.getText().toString();
                    // Validation has already required both fields, so this branch sets true.
                    if (!contactNo.equals("") && !postNo.equals("")) {
                        userInfo.setMobileNo(true);
                    } else {
                        userInfo.setMobileNo(false);
                    }
                    userInfo.setUserMobileNo(contactNo);
                    userInfo.setUserPinNo(postNo);
                    // The entered number is saved as both the pin and the post code.
                    userInfo.setUserPostCode(postNo);
                    Gson gson = new Gson();
                    userInfoStr = gson.toJson(userInfo);
                    LogUtil.printLog("data", "" + userInfoStr);
                    editor = Root.getInstance().getDefaultAppSharedPreferences().edit();
                    editor.putString("userInfo", userInfoStr).apply();
                    editor.commit();
                    dialog.dismiss();
                    if (Util.checkInternetConnection(getActivity())) {
                        getMyAnimalListFromServer();
                    }
                }

            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userInfoStr = "cancel";
                LogUtil.printLog("data", "" + userInfoStr);
                dialog.dismiss();
            }
        });
        dialog.show();
        // Util.pinChCount links the pin field to its count label once the dialog is showing.
        Util.pinChCount(getActivity(), editTextPinNo, textViewPinCount);
        return userInfoStr;
    }
    // Checks both fields so each invalid one shows its error; returns true if any is invalid.
    private boolean isValidBuyerOrSeller() {
        boolean notValid = false;
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            notValid = true;
        }

        if (TextUtils.isEmpty(editTextPinNo.getText().toString())) {
            editTextPinNo.setError(getString(R.string.error_post_no));
            notValid = true;
        } else if (editTextPinNo.getText().toString().trim().length() != 6) {
            editTextPinNo.setError(getString(R.string.error_valid_post_no));
            notValid = true;
        }
        return notValid;
    }
    /**
     * Submit asks for a mobile number, closes the dialog and, when online, queues SendForgotPwdJob
     * tagged "my animal". The reply is handled by the GetForGotPwdResponseMyAnimal subscriber.
     */
    private void showDialogForgotPwd(UserInfo userInfo,Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_forgot_pwd);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final Button buttonSubmit = dialog.findViewById(R.id.btn_SubmitData);
        final Button buttonCancel = dialog.findViewById(R.id.btn_CancelData);
        Util.getUserCurrentLanguage();
        editTextMobileNo = dialog.findViewById(R.id.editText_ContactNo);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidMobileNo()) {
                    String contactNo = editTextMobileNo.getText().toString();
                    Owner owner = new Owner();
                    if (!contactNo.equals("")) {
                        dialog.dismiss();
                        owner.setOwnerContact(contactNo);
                        if (!Util.checkInternetConnection(getActivity())) {
                            Util.showSnackBar(rootLayout, getString(R.string.internetConnectionMsg));
                        } else {
                            showProgressDialog();
                            Root.getInstance().getJobManager().addJobInBackground(new SendForgotPwdJob(owner,"my animal"));
                        }
                    }
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Only a success status shows the confirmation. Other replies just close the progress dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.GetForGotPwdResponseMyAnimal event) {
        dismissProgressDialog();
        Log.e("data", "CurrentLocationEvent");
        Root.getInstance().getEventBus().removeStickyEvent(event);
        if (event.getResponse() != null) {
            if (event.getResponse().getStatus().equalsIgnoreCase("success")) {
                showSuccessDialogPwd(getString(R.string.success_msg_pwd));
            }
        }
    }
    /**
     * Returns true when the number field is empty and shows the error on it.
     */
    private boolean isValidMobileNo() {
        if (TextUtils.isEmpty(editTextMobileNo.getText().toString())) {
            editTextMobileNo.setError(getString(R.string.error_owner_phone));
            return true;
        }
        return false;
    }
    private void showSuccessDialogPwd(String msg) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        Button button = (Button) dialog.findViewById(R.id.buttonOk);
        TextView textViewMessage = dialog.findViewById(R.id.textView_Message);
        textViewMessage.setText(msg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dialog.dismiss();
            }
        });
    }

    /**
     * Required by the implemented listener interface. It does nothing here.
     */
    @Override
    public void itemClick(String buyerOrSeller) {

    }

}
