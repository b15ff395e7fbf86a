/*
 * Sends an Animal.AnimalInfo to the server, receives the matching Animal and posts it sticky as
 * GetAnimalByIdEvent. When the job is cancelled or the call throws, it posts that event with null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.utill.Util;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class GetAnimalByIdJob extends BaseJob{

    Animal.AnimalInfo animalId;

    public GetAnimalByIdJob(Animal.AnimalInfo animalId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.animalId = animalId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Util.getGsonString(animalId);
        // Synchronous call on the job thread. body() is null for a non-2xx reply, so subscribers
        // see null in that case too.
        Response<Animal> response = Root.getInstance().getApiFactory().getCommonApi().getAddedNewAnimal(animalId).execute();
        Root.getInstance().getEventBus().postSticky(new Event.GetAnimalByIdEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.GetAnimalByIdEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.GetAnimalByIdEvent(null));
        return null;
    }

}
