/*
 * Requests a forgot-password response for an Owner through getForgotPwdRes and hands the result to
 * the screen that asked, picking one of four sticky event types from the from tag. onRun, onCancel
 * and shouldReRunOnThrowable share the same routing. Success carries the response, and
 * cancellation or a thrown run carries null on the same event type.
 */
package com.pritavik.job;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.ForgotPwdResponse;
import com.pritavik.model.Owner;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

    public class SendForgotPwdJob extends BaseJob {

    Owner owner;
    /**
     * The routing tag is matched case-insensitively against "list", "sell", "search" and "my
     * animal", including its space. Unmatched values post nothing, and a null value throws in
     * equalsIgnoreCase.
     */
    String from="";

    public SendForgotPwdJob(Owner owner, String from) {
            super(new Params(Priority.HIGH).requireNetwork());
            this.owner = owner;
            this.from = from;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        // The network call runs before routing, so an unmatched tag still sends the request but
        // leaves its reply unposted.
        ForgotPwdResponse forgotPwdResponse = Root.getInstance().getApiFactory()
                .getCommonApi().getForgotPwdRes(owner).execute().body();

        if(from.equalsIgnoreCase("list")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponse(forgotPwdResponse));
        }else if(from.equalsIgnoreCase("sell")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseSell(forgotPwdResponse));
        }else if(from.equalsIgnoreCase("search")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseSearch(forgotPwdResponse));
        }else if(from.equalsIgnoreCase("my animal")) {
            // For example, from "My Animal" matches here, while "myanimal" without the space
            // matches no branch.
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseMyAnimal(forgotPwdResponse));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if(from.equalsIgnoreCase("list")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponse(null));
        }else if(from.equalsIgnoreCase("sell")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseSell(null));
        }else if(from.equalsIgnoreCase("search")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseSearch(null));
        }else if(from.equalsIgnoreCase("my animal")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseMyAnimal(null));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // This mirrors onRun's routing, so the null failure event reaches the same subscriber that
        // expects the success event.
        if(from.equalsIgnoreCase("list")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponse(null));
        }else if(from.equalsIgnoreCase("sell")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseSell(null));
        }else if(from.equalsIgnoreCase("search")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseSearch(null));
        }else if(from.equalsIgnoreCase("my animal")) {
            Root.getInstance().getEventBus().postSticky(new Event.GetForGotPwdResponseMyAnimal(null));
        }
        return null;
    }
}
