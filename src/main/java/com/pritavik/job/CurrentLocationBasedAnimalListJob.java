/*
 * Fetches the animal list for one CurrentLocation on a job-queue thread and publishes it as a
 * sticky CurrentLocationBasedAnimalEvent. Cancellation and thrown errors publish the same event
 * with null instead.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.CurrentLocation;
import com.pritavik.utill.Util;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class CurrentLocationBasedAnimalListJob extends BaseJob{

    CurrentLocation location;

    public CurrentLocationBasedAnimalListJob(CurrentLocation location) {
        // High priority, and the queue holds the job until a network connection is available.
        super(new Params(Priority.HIGH).requireNetwork());
        this.location = location;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Util.getGsonString(location);
        // execute() blocks this worker thread. An I/O failure throws into the failure callbacks,
        // while a non-2xx reply returns normally with a null body that is posted unchanged.
        Response<Animal> response = Root.getInstance().getApiFactory().getCommonApi().currentLocationBasedAnimalList(location).execute();
        Root.getInstance().getEventBus().postSticky(new Event.CurrentLocationBasedAnimalEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.CurrentLocationBasedAnimalEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.CurrentLocationBasedAnimalEvent(null));
        return null;
    }

}
