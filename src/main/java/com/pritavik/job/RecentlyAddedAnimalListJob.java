/*
 * Sends the RecentlyAdded query with recentlyAddedAnimalList and publishes the returned Animal
 * body as a sticky RecentlyAddedAnimalEvent. The constructor only stores the query; the network
 * call happens in onRun on the queue's worker. A cancel or a thrown run posts the same event with
 * null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.RecentlyAdded;
import com.pritavik.utill.Util;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class RecentlyAddedAnimalListJob extends BaseJob {

    RecentlyAdded recentlyAdded;

    public RecentlyAddedAnimalListJob(RecentlyAdded recentlyAdded) {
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
        // RecentlyAddedAnimalListJobForActivity makes the identical request but posts a different
        // event type, so choose the job whose event the listening screen subscribes to.
        Root.getInstance().getEventBus().postSticky(new Event.RecentlyAddedAnimalEvent(responseLikeUnLike));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.RecentlyAddedAnimalEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.RecentlyAddedAnimalEvent(null));
        return null;
    }
}
