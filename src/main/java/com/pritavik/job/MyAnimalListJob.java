/*
 * Fetches the owner's animal list on the job queue's background thread and reports it through the
 * app event bus as a sticky MyAnimalListEvent. Success carries the response body, while
 * cancellation and every failed run carry null, so a subscriber treats a null payload as failure.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Owner;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class MyAnimalListJob extends BaseJob {

    Owner owner;

    public MyAnimalListJob(Owner owner) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.owner = owner;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Animal responseLikeUnLike = Root.getInstance().getApiFactory()
                .getCommonApi().ownerAnimalList(owner).execute().body();
        Root.getInstance().getEventBus().postSticky(new Event.MyAnimalListEvent(responseLikeUnLike));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.MyAnimalListEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Runs after a run throws; the null event tells the waiting screen that this attempt
        // failed.
        Root.getInstance().getEventBus().postSticky(new Event.MyAnimalListEvent(null));
        return null;
    }
}
