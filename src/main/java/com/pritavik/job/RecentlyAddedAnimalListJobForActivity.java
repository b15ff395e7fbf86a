/*
 * Makes the same recentlyAddedAnimalList request as RecentlyAddedAnimalListJob but posts the
 * outcome as a sticky RecentlyAddedAnimalActivityEvent instead, so the two jobs can feed different
 * subscribers without crossing results. The response body is posted on success, and null is posted
 * on cancellation and on each run that throws.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.RecentlyAdded;
import com.pritavik.utill.Util;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class RecentlyAddedAnimalListJobForActivity extends BaseJob {

    RecentlyAdded recentlyAdded;

    public RecentlyAddedAnimalListJobForActivity(RecentlyAdded recentlyAdded) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.recentlyAdded = recentlyAdded;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Util.getGsonString(recentlyAdded);
        Animal responseLikeUnLike = Root.getInstance().getApiFactory()
                .getCommonApi().recentlyAddedAnimalList(recentlyAdded).execute().body();
        Root.getInstance().getEventBus().postSticky(new Event.RecentlyAddedAnimalActivityEvent(responseLikeUnLike));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.RecentlyAddedAnimalActivityEvent(null));
    }

    /**
     * The null event lets the subscriber stop waiting; the returned value is the queue's retry
     * decision for this throwable.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.RecentlyAddedAnimalActivityEvent(null));
        return null;
    }
}
