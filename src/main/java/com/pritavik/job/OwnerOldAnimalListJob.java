/*
 * Loads the owner's animal list with ownerAnimalList and posts it as a sticky
 * MyOldAnimalListEvent. The request is identical to MyAnimalListJob's, and the event type alone
 * decides which subscriber handles it. Null replaces the list when the job is cancelled or a run
 * throws.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Owner;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class OwnerOldAnimalListJob extends BaseJob {

    Owner owner;

    public OwnerOldAnimalListJob(Owner owner) {
        // Requiring network makes the queue hold the job until a connection exists, and HIGH
        // priority puts it ahead of lower-valued jobs.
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
        Root.getInstance().getEventBus().postSticky(new Event.MyOldAnimalListEvent(responseLikeUnLike));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.MyOldAnimalListEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.MyOldAnimalListEvent(null));
        return null;
    }
}
