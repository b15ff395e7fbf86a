/*
 * Uploads a new animal's AnimalInfo through postAnimalData and posts the reply as a sticky
 * ResponseEventAddNewAnimal. SendSyncFlagAnimalInfoOnServer and SendMachineInfoOnServer also call
 * postAnimalData but post their own event types, so the event class, not the request, separates
 * the add-new flow from the others. Failure or cancellation posts null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendAnimalInfoOnServer extends BaseJob {

        Animal.AnimalInfo animalInfo;

        public SendAnimalInfoOnServer(Animal.AnimalInfo animalInfo) {
            super(new Params(Priority.HIGH).requireNetwork());
            this.animalInfo = animalInfo;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            Response responseSoldStatus = Root.getInstance().getApiFactory()
                    .getCommonApi().postAnimalData(animalInfo).execute().body();
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventAddNewAnimal(responseSoldStatus));
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventAddNewAnimal(null));
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // The null payload marks this attempt as failed for the add-new subscriber.
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventAddNewAnimal(null));
            return null;
        }
    }
