/*
 * Robolectric tests of how jobs end when things go wrong. A request the server refuses still posts
 * its event, with a null body. A call that throws posts null on the event chosen by its from tag.
 * A job added while offline waits and runs once a network callback announces a connection.
 */
package com.pritavik.job;

import static com.pritavik.testutil.Jobs.await;
import static com.pritavik.testutil.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.Owner;
import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class JobFailureTest {
    @Before
    public void setUp() throws Exception {
        Device.startServer();
    }

    @Test
    public void requestTheServerRefusesPostsNull() throws Exception {
        // no animal id: the server answers HTTP 400, so the body is null
        Animal.AnimalInfo noId = new Animal().new AnimalInfo();
        // The event is still posted, so screens waiting for it get an answer even when the request
        // fails.
        assertNull(run(new SendAnimalSoldStatus(noId), Event.ResponseEventSoldStatus.class).getResponse());
        Comment.CommentInfo noAnimal = new Comment().new CommentInfo();
        // The same holds for a comment with no animal id on the loader path.
        assertNull(run(new GetUserCommentOnServerJob(noAnimal, "dialog"), Event.CommentListEvent.class).getComment());
    }

    /**
     * A call that throws ends the job at once (retry limit 1), so onCancel posts null, routed by
     * the from tag; shouldReRunOnThrowable is never reached.
     */
    @Test
    public void callThatThrowsPostsNullOnItsTagsEvent() throws Exception {
        // Retrofit refuses a null body before sending anything
        assertNull(run(new GetUserCommentOnServerJob(null, "search_from_chat_bot_activity"), Event.ChatBotCommentListEvent.class).getComment());
        // Each line uses a different job and tag, so every mapping from tag to event on the
        // failure path is covered.
        assertNull(run(new SendUserCommentOnServerJob(null, "notificationdetailActivity"), Event.ResponseEventCommentNotiAnimalDetail.class).getResponse());
        assertNull(run(new SendBuyerInfoOnServerJob(null, "searchActivity"), Event.GetBuyerResponseSearchActivity.class).getResponse());
        assertNull(run(new SendForgotPwdJob(null, "my animal"), Event.GetForGotPwdResponseMyAnimal.class).getResponse());
    }

    @Test
    public void jobWaitsOfflineAndRunsWhenTheNetworkIsBack() throws Exception {
        // The current network info is saved so it can be restored later.
        ConnectivityManager connectivity = (ConnectivityManager) Root.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the device look offline before the job is added.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Owner owner = new Owner();
        owner.setOwnerCont("9144400001");
        owner.setDeviceToken("token-9144400001");
        Root.getInstance().getJobManager().addJobInBackground(new SendUserDeviceTokenOnServerJob(owner));
        // Half a second lets the job manager pick the job up. An absent sticky event shows the job
        // did not run.
        Thread.sleep(500);
        assertNull(Root.getInstance().getEventBus().getStickyEvent(Event.GetResponseTokenId.class));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network info alone does not announce it, so each registered callback's
        // onAvailable is called here.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // await blocks until the job, now run, posts the token answer.
        assertEquals("success", await(Event.GetResponseTokenId.class).getResponse().getStatus());
    }
}
