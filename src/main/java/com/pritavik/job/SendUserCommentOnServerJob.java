/*
 * Posts a user's comment to the server as a network-bound job and routes the reply to whichever
 * screen asked for it. The from tag given at construction picks one of four sticky event types,
 * compared case-insensitively. The same choice is repeated in onRun, onCancel and
 * shouldReRunOnThrowable, so a screen hears both success and failure on its own event. Failure is
 * signalled by posting the chosen event with null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Comment;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendUserCommentOnServerJob extends BaseJob {


    Comment.CommentInfo commentInfo;
    /**
     * The empty default is always overwritten by the constructor. Any value other than the three
     * known tags, including empty, falls through to ResponseEventCommentActivity. A null tag would
     * throw a NullPointerException at the first equalsIgnoreCase call.
     */
    String from = "";
    public SendUserCommentOnServerJob(Comment.CommentInfo commentInfo,String from) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.commentInfo = commentInfo;
        this.from = from;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response response = Root.getInstance().getApiFactory().getCommonApi()
                .postComment(commentInfo)
                .execute().body();
        // For example, a tag of "DetailActivity" matches "detailActivity" because case is ignored,
        // so the reply goes out as ResponseEventCommentAnimalDetail.
        if(from.equalsIgnoreCase("fragment")) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventComment(response));
        }
        else if(from.equalsIgnoreCase("detailActivity"))
        {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentAnimalDetail(response));
        }
        else if(from.equalsIgnoreCase("notificationdetailActivity"))
        {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentNotiAnimalDetail(response));
        }
        else {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentActivity(response));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Mirrors the routing in onRun, so the waiting screen receives a null result on its own
        // event type when the job is cancelled.
        if(from.equalsIgnoreCase("fragment")) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventComment(null));
        }
        else  if(from.equalsIgnoreCase("detailActivity"))
        {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentAnimalDetail(null));
        }
        else  if(from.equalsIgnoreCase("notificationdetailActivity"))
        {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentNotiAnimalDetail(null));
        }
        else {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentActivity(null));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Uses the same routing again, so a thrown error during the request reaches the same
        // screen as a null event.
        if(from.equalsIgnoreCase("fragment")) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventComment(null));
        }
        else   if(from.equalsIgnoreCase("detailActivity"))
        {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentAnimalDetail(null));
        }
        else   if(from.equalsIgnoreCase("notificationdetailActivity"))
        {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentNotiAnimalDetail(null));
        }
        else {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventCommentActivity(null));
        }
        return null;
    }
}
