/*
 * Requests the like/unlike list with a LikeUnLike object and posts the reply sticky as
 * LikeUnlikeListEvent. A cancelled or failed run posts the event with null, so the waiting screen
 * still gets an answer.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.LikeUnLike;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class LikeUnLikeListJob extends BaseJob {

    LikeUnLike imeiNo;

    public LikeUnLikeListJob(LikeUnLike imeiNo) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.imeiNo = imeiNo;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Request and reply share the LikeUnLike type, and a non-2xx reply posts a null body.
        Response<LikeUnLike> response = Root.getInstance().getApiFactory().getCommonApi().likeUnlikeList(imeiNo).execute();
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeListEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeListEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeListEvent(null));
        return null;
    }
}
