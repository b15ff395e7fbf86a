/*
 * Sends a like or unlike to the server via postLikeUnLike and returns the server's Response to the
 * search screen as a sticky LikeUnlikeResponseEventSearchActivity. The LikeUnLike is captured at
 * construction and sent unchanged when the queue runs the job. Null is posted in place of the
 * response if the job is cancelled or a run throws.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SearchActivitySendUserLikeUnLikeOnServerJob extends BaseJob {
    String from = "";
    LikeUnLike likeUnLike;

    public SearchActivitySendUserLikeUnLikeOnServerJob(LikeUnLike likeUnLike) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.likeUnLike = likeUnLike;
        from = "";
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Response responseLikeUnLike = Root.getInstance().getApiFactory()
                .getCommonApi().postLikeUnLike(likeUnLike).execute().body();
        // The event is sticky, so the result stays until a subscriber registers and reads it.
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeResponseEventSearchActivity(responseLikeUnLike));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeResponseEventSearchActivity(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.LikeUnlikeResponseEventSearchActivity(null));
        return null;
    }
}
