/*
 * Asks the server for the animal list described by a SyncDataRequest and posts the reply sticky as
 * LastUpdatedCurrentLocationBasedAnimalEvent. That class is separate from the current-location
 * event, so the two results stay distinguishable. Cancellation and thrown errors post the same
 * event with null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.SyncDataRequest;
import com.pritavik.utill.Util;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class GetLastUpdateDataJob extends BaseJob{

    SyncDataRequest syncDataRequest;

    public GetLastUpdateDataJob(SyncDataRequest syncDataRequest) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.syncDataRequest = syncDataRequest;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Util.getGsonString(syncDataRequest);
        // A non-2xx reply gives a null body, which subscribers cannot tell apart from the null
        // posted on failure.
        Response<Animal> response = Root.getInstance().getApiFactory().getCommonApi().getLastUpdatedAnimalList(syncDataRequest).execute();
        Root.getInstance().getEventBus().postSticky(new Event.LastUpdatedCurrentLocationBasedAnimalEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.LastUpdatedCurrentLocationBasedAnimalEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.LastUpdatedCurrentLocationBasedAnimalEvent(null));
        return null;
    }
}
