/*
 * Loads the detail record for a numeric animal id and posts it sticky as GetAnimalDetailEvent,
 * whose payload is Animal.AnimalInfo rather than Animal. Cancellation or a thrown error posts the
 * event with null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import retrofit2.Response;

public class GetAnimalDetailJob extends BaseJob{

    /**
     * Sent as-is to getAnimalDetail. The job does no range check, so zero or a negative id reaches
     * the server unchanged.
     */
    int animalId;

    public GetAnimalDetailJob(int animalId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.animalId = animalId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<Animal.AnimalInfo> response = Root.getInstance().getApiFactory().getCommonApi().getAnimalDetail(animalId).execute();
        Root.getInstance().getEventBus().postSticky(new Event.GetAnimalDetailEvent(response.body()));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.GetAnimalDetailEvent(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.GetAnimalDetailEvent(null));
        return null;
    }
}
