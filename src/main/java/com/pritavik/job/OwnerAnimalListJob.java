/*
 * Makes the same ownerAnimalList call as the other owner list jobs but publishes the result as a
 * sticky OwnerAnimalEvent, so only subscribers of that event type react. A successful run posts
 * the response body; cancellation and failed runs post null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Owner;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class OwnerAnimalListJob extends BaseJob {

    Owner owner;

    public OwnerAnimalListJob(Owner owner) {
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
        // Sticky posting keeps the last result on the bus, so a subscriber that registers after
        // the call finishes still receives it.
        Root.getInstance().getEventBus().postSticky(new Event.OwnerAnimalEvent(responseLikeUnLike));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.OwnerAnimalEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.OwnerAnimalEvent(null));
        return null;
    }
}
