/*
 * Uploads a machine's MachineInfo through postAnimalData and posts the server Response as a sticky
 * ResponseEventAddNewMachine. The event type, not the request method, keeps this reply apart from
 * the animal uploads that call postAnimalData with an AnimalInfo. Cancellation and each thrown run
 * post null, which subscribers read as failure.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Machine;
import com.pritavik.model.Response;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendMachineInfoOnServer extends BaseJob {

        Machine.MachineInfo machineInfo;

        public SendMachineInfoOnServer(Machine.MachineInfo machineInfo) {
            super(new Params(Priority.HIGH).requireNetwork());
            this.machineInfo = machineInfo;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            Response responseSoldStatus = Root.getInstance().getApiFactory()
                    .getCommonApi().postAnimalData(machineInfo).execute().body();
            // The event is sticky, so a machine screen that registers late still receives the
            // reply.
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventAddNewMachine(responseSoldStatus));
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventAddNewMachine(null));
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            Root.getInstance().getEventBus().postSticky(new Event.ResponseEventAddNewMachine(null));
            return null;
        }
    }
