/*
 * Sends a like or unlike action to the server in a network-bound job and announces the result as a
 * sticky LikeUnlikeResponseEvent. onRun posts the parsed reply, while onCancel and
 * shouldReRunOnThrowable post the same event with null, so subscribers read null as failure.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendUserLikeUnLikeOnServerJob extends BaseJob {


    LikeUnLike likeUnLike;
    String from = "";
    public SendUserLikeUnLikeOnServerJob(LikeUnLike likeUnLike) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.likeUnLike = likeUnLike;
        this.from = "";
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The call blocks the job thread. A non-success HTTP status leaves body() null, which
        // subscribers see the same way as a failure.
        Response response = Root.getInstance().getApiFactory().getCommonApi()
                .postLikeUnLike(likeUnLike)
                .execute().body();
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeResponseEvent(response));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeResponseEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeResponseEvent(null));
        return null;
    }
}
