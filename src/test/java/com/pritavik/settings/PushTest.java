/*
 * Robolectric tests of push messages and device tokens. Device.push hands a data map to the app's
 * messaging service and returns the notification it posts, and tapNotification opens the screen
 * behind it. listingWithComment runs the app's own jobs through Jobs.run to put a listing and a
 * comment on the test server, and settleUntil lets answers that arrive from job threads catch up
 * before asserting. The token tests hand a token in with newToken and open Home.
 * assertServerHoldsToken then resends the same token and expects the server to report it
 * unchanged, which shows the first send was stored.
 */
package com.pritavik.settings;

import static com.pritavik.testutil.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.event.Event;
import com.pritavik.job.SendAnimalInfoOnServer;
import com.pritavik.job.SendUserCommentOnServerJob;
import com.pritavik.job.SendUserDeviceTokenOnServerJob;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.Owner;
import com.pritavik.model.UserInfo;
import com.pritavik.notification.NotificationAnimalDetail;
import com.pritavik.testutil.AppState;
import com.pritavik.testutil.Jobs;
import com.pritavik.ui.Home;
import com.pritavik.ui.ShowUserCommentActiviy;
import com.pritavik.ui.TodaysAnimalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import host.Device;

/**
 * Pushes handed to the messaging service as FCM calls it and the screens their notifications open,
 * and the token FCM gives on its way to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        AppState.freshDatabase();
        Device.startServer();
        // No screen is opened here, unlike Phone.openHome: each test reaches its screens through a
        // notification or by opening Home itself.
        device = new Device().grantPermissionsAndLocation();
    }

    /** A listing on the server with one comment, as another user put them there. */
    private static String listingWithComment(String phone) throws Exception {
        Animal.AnimalInfo info = Device.sellersAnimal(phone, "42000");
        // The owner numbers are stored with the +91 prefix that the call and WhatsApp intents
        // later carry.
        info.setOwnerPhone("+91" + phone);
        info.setOwnerAlternetPhone("+91" + phone);
        // run waits for the given event type; getLastId is the id of the newly added listing.
        String id = run(new SendAnimalInfoOnServer(info), Event.ResponseEventAddNewAnimal.class).getResponse().getLastId();
        Comment.CommentInfo comment = new Comment().new CommentInfo();
        comment.setAnimalId(id);
        comment.setUserName("Ravi");
        comment.setContactNo("9000000001");
        comment.setComment("Is she still for sale?");
        run(new SendUserCommentOnServerJob(comment, "activity"), Event.ResponseEventCommentActivity.class);
        return id;
    }

    private static String text(android.app.Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    private int comments() {
        // The number of comment rows the open comments list holds.
        return ((RecyclerView) device.find("commentRecycler")).getAdapter().getItemCount();
    }

    /** Jobs answer from their own threads, which a busy machine can slow past one settle. */
    private void settleUntil(BooleanSupplier done) {
        // Settles at most ten times and stops as soon as the condition holds; if it never holds,
        // the assertion that follows fails.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            device.settle();
        }
    }

    @Test
    public void aCommentPushOpensTheAnimalsComments() throws Exception {
        String id = listingWithComment("9140000001");
        // The push's name and comment fields become the notification's title and text.
        Notification notification = device.push(Map.of("type", "comment", "animalId", id, "name", "Ravi", "comment", "Is she still for sale?"));
        assertEquals("A new comment from Ravi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Is she still for sale?", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        device.tapNotification(notification);
        assertTrue(device.current() instanceof ShowUserCommentActiviy);
        // The comment list fills in from the server, so the check waits for its single comment.
        settleUntil(() -> comments() == 1);
        assertEquals(1, comments());
    }

    @Test
    public void aSecondAnimalPushOpensItsOwnAnimal() throws Exception {
        device.push(Map.of("type", "new animal", "animalId", "101", "message", "A cow near you"));
        // Two animal pushes are posted and only the second is tapped; its screen must carry
        // animalId 102, not the first push's 101.
        device.tapNotification(device.push(Map.of("type", "new animal", "animalId", "102", "message", "A buffalo near you")));
        assertEquals("102", device.current().getIntent().getStringExtra("animalId"));
    }

    @Test
    public void aRecentlyAddedPushOpensTodaysAnimals() throws Exception {
        Notification notification = device.push(Map.of("type", "recently added animal"));
        // A recently-added push carries no animal id, only its type, and gets a fixed title.
        assertEquals("New animals", notification.extras.getString(Notification.EXTRA_TITLE));
        device.tapNotification(notification);
        assertTrue(device.current() instanceof TodaysAnimalActivity);
    }

    @Test
    public void anyOtherPushOpensTheAnimalWithCommentCallAndWhatsAppAndBackGoesHome() throws Exception {
        String id = listingWithComment("9140000002");
        // A registered buyer is stored before the detail screen opens.
        Root.getInstance().getDefaultAppSharedPreferences().edit().putString("userInfo", new Gson().toJson(user("9140000003"))).commit();
        device.withWhatsApp().tapNotification(device.push(Map.of("type", "new animal", "animalId", id, "message", "A cow near you")));
        NotificationAnimalDetail detail = (NotificationAnimalDetail) device.current();
        // The owner name arrives from the server, so the check waits until it shows.
        settleUntil(() -> text(detail, R.id.textView_DtlOwnerName).equals("Shyam"));
        assertEquals("Shyam", text(detail, R.id.textView_DtlOwnerName));
        // The detail screen shows the price with no leading space, unlike the profile list.
        assertEquals("42000/-", text(detail, R.id.textView_DtlPrice));

        device.tap("ll_DtlOwnerComment");
        settleUntil(() -> comments() == 1);
        assertEquals(1, comments());
        // The comment dialog is closed, then Call and WhatsApp are tapped in turn, so they are the
        // first two recorded outside intents.
        device.tap("ll_DialogDismiss").tap("ll_DtlOwnerContactNo").tap("ll_WhatAppChat");
        Intent call = device.outsideIntents.get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919140000002", String.valueOf(call.getData()));
        Intent whatsApp = device.outsideIntents.get(1);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The WhatsApp number keeps the country code but drops the plus sign.
        assertTrue(whatsApp.getData().toString().startsWith("https://api.whatsapp.com/send?phone=919140000002&text="));

        // Back from a screen opened by a notification lands on Home.
        device.back();
        assertTrue(device.current() instanceof Home);
    }

    @Test
    public void theTokenFcmGivesReachesTheServerWithABuyerRegistration() throws Exception {
        // The token is handed in before Home opens, so Home can read it on start.
        device.newToken("token-9140000004");
        device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // the phone's instance-ID service answers Home with the token FCM gave
        assertEquals("token-9140000004", Root.getInstance().getDefaultAppSharedPreferences().getString(Home.TokenId, ""));

        // choosing a language restarts Home, whose list tab then asks an unregistered user to register
        device.tap("Settings").tap("btn_ChooseLanguage").tap("radio_English");
        // Gives the restarted Home time to show its registration dialog before it is filled in.
        device.waitSeconds(4);
        device.tap("radio_Buyer").type("editText_ContactNo", "9140000004").type("editText_PinNo", "123456").tap("btn_SubmitData");
        // the buyer's reply closes the "Please wait" dialog
        settleUntil(() -> Device.windows().stream().map(window -> window.<View>findViewById(android.R.id.message))
                .noneMatch(message -> message != null && message.isShown()));
        // Sending the same pair again is answered "Token unchanged", so the buyer registration
        // carried the token.
        assertServerHoldsToken("9140000004", "token-9140000004");
    }

    @Test
    public void homeSendsThePhonesTokenWithTheRegisteredMobile() throws Exception {
        Root.getInstance().getDefaultAppSharedPreferences().edit().putString("userInfo", new Gson().toJson(user("9140000005"))).commit();
        device.newToken("token-9140000005").open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // The first send for this mobile is answered "Token saved"; the resend below then finds it
        // unchanged.
        assertEquals("Token saved", Jobs.await(Event.GetResponseTokenId.class).getResponse().getMessage());
        assertServerHoldsToken("9140000005", "token-9140000005");
    }

    /** The server already holds this token for this mobile: sending it again changes nothing. */
    private static void assertServerHoldsToken(String mobile, String token) throws InterruptedException {
        Owner owner = new Owner();
        owner.setOwnerCont(mobile);
        owner.setDeviceToken(token);
        assertEquals("Token unchanged", run(new SendUserDeviceTokenOnServerJob(owner), Event.GetResponseTokenId.class).getResponse().getMessage());
    }

    /**
     * A registered buyer with PIN 123456, which SettingsTest also uses for its stored
     * registration.
     */
    static UserInfo user(String mobile) {
        UserInfo user = new UserInfo();
        user.setUserBuyerOrSeller("buyer");
        user.setUserMobileNo(mobile);
        user.setUserPinNo("123456");
        user.setUserPostCode("123456");
        user.setMobileNo(true);
        return user;
    }
}
