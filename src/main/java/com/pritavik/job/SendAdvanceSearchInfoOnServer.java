/*
 * Submits the advanced-search criteria with advanceSearchBasedAnimalList and posts the matching
 * animals as a sticky AdvanceSearchBasedAnimalEvent. Like the other jobs here, it needs network
 * and runs at HIGH priority. The event payload is the response body on success and null after
 * cancellation or a thrown run, so subscribers must handle null.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.AdvanceSearch;
import com.pritavik.model.Animal;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendAdvanceSearchInfoOnServer extends BaseJob {

        AdvanceSearch advanceSearch;

    public SendAdvanceSearchInfoOnServer(AdvanceSearch advanceSearch) {
            super(new Params(Priority.HIGH).requireNetwork());
            this.advanceSearch = advanceSearch;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            Animal responseSoldStatus = Root.getInstance().getApiFactory()
                    .getCommonApi().advanceSearchBasedAnimalList(advanceSearch).execute().body();
            Root.getInstance().getEventBus().postSticky(new Event.AdvanceSearchBasedAnimalEvent(responseSoldStatus));
        }

        @Override
        protected void onCancel(int cancelReason, Throwable throwable) {
            Root.getInstance().getEventBus().postSticky(new Event.AdvanceSearchBasedAnimalEvent(null));
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // This is posted on every run that throws, so a subscriber may receive null more than
            // once if the job is run again.
            Root.getInstance().getEventBus().postSticky(new Event.AdvanceSearchBasedAnimalEvent(null));
            return null;
        }
    }
