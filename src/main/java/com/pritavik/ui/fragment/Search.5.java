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
package com.pritavik.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.job.SendUserLikeUnLikeOnServerJob;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.UserInfo;
import com.pritavik.receiver.ConnectivityReceiver;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;
import com.google.gson.Gson;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Search extends BaseFragment implements View.OnClickListener,View.OnFocusChangeListener,
        ConnectivityReceiver.ConnectivityReceiverListener{

    /**
     * Bound by ButterKnife, this is the anchor for the offline snackbar shown by the like and
     * unlike handlers.
     */
    @BindView(R.id.root_layout) LinearLayout rootLayout;

    String TAG = "data";

    /**
     * Each holds the id of the animal most recently voted on and is overwritten on every click.
     */
    String animalIdLike = "";
    String animalIdUnLike = "";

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
     * Parsed from the stored mobile and pin JSON. It is assigned only in openCommentDialog, and
     * userClickUnLike reads it to get the owner contact.
     */
    UserInfo userInfo;

    /**
     * These hold the like and unlike views of the row most recently clicked and are replaced on
     * every vote.
     */
    TextView textViewLike,textViewUnLike;
    ImageView imageViewLike,imageViewUnLike;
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
     * Views of the comment dialog that is open. They are replaced each time the dialog opens and
     * are shared with onEvent, getCommentListLocalDB and the count watcher.
     */
    LinearLayout dialog_rootlayout;
    EditText ownerName, contactNo, comment;
    private CommentListAdapter commentListAdapter;

    TextView textViewCount;
    LinearLayout emptyLayout;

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
     * Holds the comment whose number should be dialled. A list tap sets it.
     */
    Comment.CommentInfo commentInfoObj;
    /**
     * When CALL_PHONE is already granted, it dials the stored comment's number, skipping null or
     * empty numbers. Otherwise it asks for the permission with request code 1, which identifies
     * this request in the permission result.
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
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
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
     * The animal id used as the key for deleting and reading locally stored comments.
     */
    String animalIdComment;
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

    private List<Comment.CommentInfo> commentInfoList;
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
     * Asks for READ_PHONE_STATE with request code 100.
     */
    private void requestPermissionReadPhoneState() {
        requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, 100);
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
}
