/*
 * Sends an Owner to getBuyerResponse and routes the ForgotPwdResponse reply to one of three sticky
 * event types, chosen by the from tag given at construction. The same tag picks the event for the
 * null posted on cancellation and on a thrown run, so each calling screen hears only its own
 * outcome.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.ForgotPwdResponse;
import com.pritavik.model.Owner;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class SendBuyerInfoOnServerJob extends BaseJob {

    Owner owner;
    /**
     * The routing tag is compared case-insensitively to "search", "searchActivity" and "sell". Any
     * other value means no event is ever posted, and a null value makes equalsIgnoreCase throw a
     * NullPointerException.
     */
    String from="";

    public SendBuyerInfoOnServerJob(Owner owner, String from) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.owner = owner;
        this.from = from;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

            ForgotPwdResponse forgotPwdResponse = Root.getInstance().getApiFactory()
                    .getCommonApi().getBuyerResponse(owner).execute().body();

        // equalsIgnoreCase compares whole strings, so "SearchActivity" skips this branch and
        // matches the next one, while "SELL" reaches GetBuyerResponseSell.
        if(from.equalsIgnoreCase("search")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSearch(forgotPwdResponse));
        }else if(from.equalsIgnoreCase("searchActivity")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSearchActivity(forgotPwdResponse));
        }
        else if(from.equalsIgnoreCase("sell")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSell(forgotPwdResponse));
        }

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if(from.equalsIgnoreCase("search")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSearch(null));
        }else if(from.equalsIgnoreCase("searchActivity")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSearchActivity(null));
        }
        else if(from.equalsIgnoreCase("sell")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSell(null));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // This uses the same three-way routing as onRun, so the failure reaches the screen that
        // queued the job.
        if(from.equalsIgnoreCase("search")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSearch(null));
        }else if(from.equalsIgnoreCase("searchActivity")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSearchActivity(null));
        }
        else if(from.equalsIgnoreCase("sell")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetBuyerResponseSell(null));
        }
        return null;
    }
}
