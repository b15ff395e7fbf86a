/*
 * Robolectric tests for the registration, forgot-PIN and device-token jobs, run against the server
 * that Device.startServer starts. Each job is given a from tag, and the test checks that the job
 * posts the event class the tag maps to, carrying the server's status. The first loop registers a
 * buyer, and that registration is what lets the later forgot-PIN calls for the same number
 * succeed.
 */
package com.pritavik.job;

import static com.pritavik.testutil.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.pritavik.event.Event;
import com.pritavik.model.ForgotPwdResponse;
import com.pritavik.model.Owner;
import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() throws Exception {
        Device.startServer();
    }

    private static Owner buyer(String phone) {
        Owner owner = new Owner();
        owner.setOwnerType("buyer");
        owner.setOwnerCont(phone);
        owner.setPassword("123456");
        owner.setOwnerContact(phone);
        return owner;
    }

    /**
     * The event classes share no common type, so getResponse is called by reflection and its
     * result is cast to ForgotPwdResponse.
     */
    private static String status(Object event) throws Exception {
        return ((ForgotPwdResponse) event.getClass().getMethod("getResponse").invoke(event)).getStatus();
    }

    @Test
    public void buyerAndForgotPinJobsPostOnTheEventTheirFromTagPicks() throws Exception {
        Object[][] buyers = {
                {"search", Event.GetBuyerResponseSearch.class},
                {"searchActivity", Event.GetBuyerResponseSearchActivity.class},
                {"sell", Event.GetBuyerResponseSell.class}};
        for (Object[] tag : buyers) {
            // Each tag pairs with the event class that run waits for. A job posting on another
            // class would leave that wait unanswered.
            assertEquals("success", status(run(new SendBuyerInfoOnServerJob(buyer("9133300001"), (String) tag[0]), (Class<?>) tag[1])));
        }
        Object[][] reminders = {
                {"list", Event.GetForGotPwdResponse.class},
                {"sell", Event.GetForGotPwdResponseSell.class},
                {"search", Event.GetForGotPwdResponseSearch.class},
                {"my animal", Event.GetForGotPwdResponseMyAnimal.class}};
        for (Object[] tag : reminders) {
            // These calls succeed only because the loop above already registered 9133300001 with
            // the server.
            assertEquals("success", status(run(new SendForgotPwdJob(buyer("9133300001"), (String) tag[0]), (Class<?>) tag[1])));
        }
        // 9133300002 was never registered, so the server is expected to answer "failure".
        assertEquals("failure", run(new SendForgotPwdJob(buyer("9133300002"), "list"), Event.GetForGotPwdResponse.class)
                .getResponse().getStatus());
    }

    @Test
    public void tokenJobPostsTheServersAnswer() throws Exception {
        Owner owner = buyer("9133300003");
        // The token travels on the Owner, alongside the number the server stores it for.
        owner.setDeviceToken("token-1");
        assertEquals("success", run(new SendUserDeviceTokenOnServerJob(owner), Event.GetResponseTokenId.class)
                .getResponse().getStatus());
    }
}
