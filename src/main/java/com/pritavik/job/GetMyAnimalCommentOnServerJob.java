/*
 * Fetches the comments for one Comment.CommentInfo and posts them sticky as
 * MyAnimalCommentListEvent. On cancellation or a thrown error it posts that event with null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Comment;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class GetMyAnimalCommentOnServerJob  extends BaseJob{

    Comment.CommentInfo id;

    public GetMyAnimalCommentOnServerJob(Comment.CommentInfo id) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.id = id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Comment> response = Root.getInstance().getApiFactory().getCommonApi().commentList(id).execute();
        // GetUserCommentOnMyAnimalFromServerJob posts this same event class, so a subscriber
        // waiting on either job cannot tell from the event which one answered.
        Root.getInstance().getEventBus().postSticky(new Event.MyAnimalCommentListEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.MyAnimalCommentListEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.MyAnimalCommentListEvent(null));
        return null;
    }
}
