/*
 * Asks the server to delete an animal by passing its AnimalInfo to postDeleteId, and reports the
 * server Response as a sticky ResponseEventDeleteAnimal. Cancellation and thrown runs report null
 * instead, so the delete screen can tell a failure apart from a server reply.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

    public class SendAnimalDeleteJob extends BaseJob {

        Animal.AnimalInfo animalInfo;

        public SendAnimalDeleteJob(Animal.AnimalInfo animalInfo) {
            // The job is network-bound at HIGH priority, matching every other job here.
            super(new Params(Priority.HIGH).requireNetwork());
            this.animalInfo = animalInfo;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            Response responseSoldStatus = Root.getInstance().getApiFactory()
                    .getCommonApi().postDeleteId(animalInfo).execute().body();
            // A non-null payload only means the server answered; whether the delete took effect is
            // carried inside the Response.
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventDeleteAnimal(responseSoldStatus));
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventDeleteAnimal(null));
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventDeleteAnimal(null));
            return null;
        }
    }
