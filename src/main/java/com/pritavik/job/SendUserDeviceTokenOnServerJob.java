/*
 * Sends the owner record holding the device token to the server as a high-priority job that waits
 * for network. It then posts the reply as a sticky GetResponseTokenId event. Cancellation or a
 * thrown error posts the same event with null, so a subscriber tells success from failure by
 * checking for null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Owner;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendUserDeviceTokenOnServerJob extends BaseJob {

    String from = "";
    Owner owner;
    public SendUserDeviceTokenOnServerJob(Owner owner) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.owner = owner;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response response = Root.getInstance().getApiFactory().getCommonApi()
                .sendDeviceToken(owner)
                .execute().body();
        // Sticky posting keeps the last event of this type, so a subscriber that registers after
        // the job finishes still receives it.
        Root.getInstance().getEventBus().postSticky(new Event.GetResponseTokenId(response));

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        Root.getInstance().getEventBus().postSticky(new Event.GetResponseTokenId(null));
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Root.getInstance().getEventBus().postSticky(new Event.GetResponseTokenId(null));
        return null;
    }
}
