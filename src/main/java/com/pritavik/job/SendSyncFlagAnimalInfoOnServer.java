/*
 * Sends an AnimalInfo through postAnimalData, the same request SendAnimalInfoOnServer makes, but
 * reports the reply as a sticky ResponseEventMyAnimalInfoSyncFlag, so that event's subscriber
 * reacts instead of the add-new-animal one. Success posts the response body; cancellation and
 * thrown runs post null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendSyncFlagAnimalInfoOnServer extends BaseJob {


        Animal.AnimalInfo animalInfo;

        public SendSyncFlagAnimalInfoOnServer(Animal.AnimalInfo animalInfo) {
            super(new Params(Priority.HIGH).requireNetwork());
            this.animalInfo = animalInfo;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            // The job sends the AnimalInfo as given and sets no field of its own before the call.
            Response responseSoldStatus = Root.getInstance().getApiFactory()
                    .getCommonApi().postAnimalData(animalInfo).execute().body();
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventMyAnimalInfoSyncFlag(responseSoldStatus));
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventMyAnimalInfoSyncFlag(null));
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // Null is posted on each run that throws, not only on the last one.
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventMyAnimalInfoSyncFlag(null));
            return null;
        }
    }
