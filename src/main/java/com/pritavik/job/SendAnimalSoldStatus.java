/*
 * Sends an animal's sold status to the server with postSoldStatus, passing the full AnimalInfo,
 * and publishes the Response as a sticky ResponseEventSoldStatus. The job waits for network and
 * runs at HIGH priority. A cancelled job, or a run that throws, publishes null in place of the
 * Response.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendAnimalSoldStatus extends BaseJob {
    Animal.AnimalInfo animalInfo;

    public SendAnimalSoldStatus(Animal.AnimalInfo animalInfo) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.animalInfo = animalInfo;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Response responseSoldStatus = Root.getInstance().getApiFactory()
                .getCommonApi().postSoldStatus(animalInfo).execute().body();
        // The event is sticky, so a screen that subscribes after completion still gets the answer.
        Root.getInstance().getEventBus().postSticky(new Event.ResponseEventSoldStatus(responseSoldStatus));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.ResponseEventSoldStatus(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.ResponseEventSoldStatus(null));
        return null;
    }
}
