/*
 * Sends an Owner to the commentListMyAnimal endpoint and posts the comments reply sticky as
 * MyAnimalCommentListEvent. Cancellation and thrown errors post the event with null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Comment;
import com.pritavik.model.Owner;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class GetUserCommentOnMyAnimalFromServerJob extends BaseJob{

    Owner imeiNo;

    public GetUserCommentOnMyAnimalFromServerJob(Owner imeiNo) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.imeiNo = imeiNo;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Comment> response = Root.getInstance().getApiFactory().getCommonApi().commentListMyAnimal(imeiNo).execute();
        // Shares its event class with GetMyAnimalCommentOnServerJob, so the event itself does not
        // record which of the two requests produced it.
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
