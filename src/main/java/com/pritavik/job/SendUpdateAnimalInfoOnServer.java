/*
 * Queues an update of one animal's details to the server as a network-bound background job and
 * reports the outcome through a sticky event. The constructor captures the data, and onRun sends
 * it synchronously and posts the parsed reply. Both cancellation and a thrown error post the same
 * event type with null, so a listener can treat null as failure.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendUpdateAnimalInfoOnServer extends BaseJob {

    Animal.AnimalInfo animalInfo;

    public SendUpdateAnimalInfoOnServer(Animal.AnimalInfo animalInfo) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.animalInfo = animalInfo;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // execute() blocks the job thread, and Retrofit's body() is null for a non-success HTTP
        // status, so a null reply can come from here as well.
        Response response = Root.getInstance().getApiFactory().getCommonApi()
                .postUpdateAnimalData(animalInfo)
                .execute().body();
        Root.getInstance().getEventBus().postSticky(new Event.ResponseEventUpdateMyanimal(response));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.ResponseEventUpdateMyanimal(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.ResponseEventUpdateMyanimal(null));
        return null;
    }
}
