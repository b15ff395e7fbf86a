/*
 * Shows the comments for one animal, whose id comes from the launching intent's "animalId" extra,
 * and lets the user phone the contact number on a comment. When online it shows a progress dialog
 * and queues a background job; the result arrives as a sticky event on the main thread. A
 * successful, non-empty result replaces that animal's rows in the local database, and the list is
 * then read back from the database. When offline it reads the database directly. Dialing goes from
 * the adapter callback through the CALL_PHONE permission check to the permission result, in that
 * order.
 */
package com.pritavik.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.event.Event;
import com.pritavik.job.GetUserCommentOnServerJob;
import com.pritavik.model.Comment;
import com.pritavik.ui.adapter.CommentListAdapter;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowUserCommentActiviy extends BaseActivity implements View.OnClickListener {

    //Toolbar
    @BindView(R.id.ll_BackToolbar)
    LinearLayout llBack;

    @BindView(R.id.commentRecycler)
    RecyclerView commentRecycler;
    /**
     * Nothing in this class assigns this field, so initData hands the adapter null until
     * getCommentListLocalDB supplies a database list.
     */
    private List<Comment.CommentInfo> commentInfoList;
    private CommentListAdapter commentListAdapter;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private int checkedPermission = -1;
    /**
     * Set by the dialNumber callback before any permission prompt, because
     * onRequestPermissionsResult reads it only after the user answers.
     */
    Comment.CommentInfo commentInfoObj;
    String animalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_user_comment);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        //Toolbar
        llBack.setOnClickListener(this);
        // initData has to run before getCommentFromServer, because the offline path calls
        // getCommentListLocalDB at once, and that method uses commentListAdapter.
        initData();
        animalId = getIntent().getExtras().getString("animalId");
        getCommentFromServer(animalId);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentRecycler.setLayoutManager(layoutManager);
        commentRecycler.setNestedScrollingEnabled(false);
        commentListAdapter = new CommentListAdapter(this);
        commentListAdapter.setCommentInfoList(commentInfoList);
        commentRecycler.setAdapter(commentListAdapter);
        commentListAdapter.setListener(new CommentListAdapter.AddAnimalListListener() {
            @Override
            public void dialNumber(Comment.CommentInfo info) {
                commentInfoObj = info;
                // Before Android 6.0 (M), CALL_PHONE is granted at install time, so the call
                // starts at once; from M on, the runtime check in requestPermission comes first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission();
                } else {
                    // For a contact number 12345 this builds tel:12345, and ACTION_CALL places the
                    // call directly instead of opening the dialer.
                    String urlToCall = "tel:" + info.getContactNo().toString();
                    Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse(urlToCall));
                    startActivity(intentCall);
                }
            }

            @Override
            public void animalInfo(Comment.CommentInfo info) {

            }
        });
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the permission is already granted, the call is placed now; otherwise the system
            // prompt appears and the call waits for onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_REQUEST_CODE);
            } else {
                String urlToCall = "tel:" + commentInfoObj.getContactNo().toString();
                Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse(urlToCall));
                startActivity(intentCall);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Check which request we're responding to
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                // Reaching here means the first result equals 0, the value of PERMISSION_GRANTED;
                // on a denial nothing happens and no call is placed.
                checkedPermission = PackageManager.PERMISSION_GRANTED;
                String urlToCall = "tel:" + commentInfoObj.getContactNo().toString();
                Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse(urlToCall));
                startActivity(intentCall);
            }
        }
    }


    private void getCommentFromServer(String animalID) {
        // CommentInfo is an inner class, so it is created through an outer Comment; it carries
        // only the animal id as the job's request.
        Comment.CommentInfo commentObj = new Comment().new CommentInfo();
        commentObj.setAnimalId(animalID);
        boolean isConnect = Util.checkInternetConnection(this);
        Log.e("book", "inter net connection " + isConnect);
        // Offline: show whatever the database holds, without a progress dialog.
        if (!isConnect) {
            getCommentListLocalDB(animalID);
        } else {
            // The dialog stays up until onEvent dismisses it when the job's result event is
            // delivered.
            showProgressDialog();
            Root.getInstance().getJobManager().addJobInBackground(new GetUserCommentOnServerJob(commentObj, "notification"));
        }
    }

    /**
     * Because the subscriber is sticky, a result posted while the activity was unregistered is
     * still delivered when onStart registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event.NotificationCommentListEvent event) {
        dismissProgressDialog();
        Log.e("onEvent", "CurrentLocationEvent");
        // Removing the sticky event stops it from being delivered again on the next onStart.
        Root.getInstance().getEventBus().removeStickyEvent(event);
        // The status is compared without regard to case, so "SUCCESS" passes too. A null comment
        // or a failed status only closes the dialog.
        if (event.getComment() != null && event.getComment().getStatus().equalsIgnoreCase("success")) {
            if (event.getComment().getCommentInfoList() != null && !event.getComment().getCommentInfoList().isEmpty()) {
                // replace all stored comments of this animal with the fresh ones
                LocalDatabase.getInstance().deleteAllCommentOfAnimalId(animalId);
                LocalDatabase.getInstance().insertCommentList(event.getComment().getCommentInfoList());
                // The list is filled by reading the database back rather than from the event, so
                // the online and offline paths show the same query.
                getCommentListLocalDB(animalId);
                LogUtil.printLog("data", "user comment " + event.getComment().getCommentInfoList().size());
            }
        }
    }


    private void getCommentListLocalDB(String AnimalID) {
        List<Comment.CommentInfo> commentList = LocalDatabase.getInstance().getCommentFromDataBase(AnimalID);
        // An empty result leaves the adapter's current rows in place instead of clearing them.
        if (!commentList.isEmpty() && commentList != null) {
            commentListAdapter.setCommentInfoList(commentList);
            commentListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        // Calling overridePendingTransition right after finish replaces the default exit animation
        // with the fade pair.
        if (view == llBack) {
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onStop, which pairs this call with the unregister there.
        Root.getInstance().getEventBus().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e("map ", "call on stop ");
        Root.getInstance().getEventBus().unregister(this);
    }
}
