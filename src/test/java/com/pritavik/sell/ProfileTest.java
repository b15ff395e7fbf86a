/*
 * Robolectric tests of the profile tab that Home shows, each starting from the fresh database,
 * test server and Home screen that Phone.openHome sets up. Most tests first seed the server or the
 * phone: a registered seller, cows posted through Phone.listOnServer, a profile or a comment sent
 * with the CommonApi, or a row put straight into LocalDatabase. They then tap through the tab and
 * check three places: the views on screen, the rows getMyAnimalInfo returns, and what the server
 * answers afterwards through listedBy or the same API. loadMyCow bundles the usual start of
 * register, post one cow and load it into the list.
 */
package com.pritavik.sell;

import static com.pritavik.sell.Phone.listedBy;
import static com.pritavik.sell.Phone.server;
import static com.pritavik.sell.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pritavik.R;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.model.Comment;
import com.pritavik.model.GetUserData;
import com.pritavik.model.OwnerProfile;
import com.pritavik.utill.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.Device;

/** The profile tab: my details and photo, my animals loaded, synced, edited, sold, deleted and their comments answered. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Used only to resolve string resources, so the assertions compare against whatever language
     * the resources give.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Device device;

    @Before
    public void openHome() throws Exception {
        // Runs before every test, so no test sees another's database rows, server listings or
        // stored registration.
        device = Phone.openHome();
    }

    /** A registered owner with one cow on the server, loaded into the profile tab by "get my animals". */
    private String loadMyCow(String phone) throws Exception {
        // With the number already stored, tapping ll_GetOldAnimal loads at once; the first test
        // shows the number dialog that appears without it.
        Phone.register(phone);
        // The id the server gives back is what the comment test keys its question to.
        String id = Phone.listOnServer(phone, "30000");
        device.tap("Profile").tap("ll_GetOldAnimal");
        return id;
    }

    @Test
    public void getMyAnimalsAsksTheNumberFirstThenListsMyListingsFromTheServer() throws Exception {
        // Two listings for one number, at 30000 and 45000, so the tab should end up with two rows.
        Phone.listOnServer("9200000001", "30000");
        Phone.listOnServer("9200000001", "45000");
        device.tap("Profile").tap("ll_GetOldAnimal");
        // Nothing is registered, so the tap brings up the number dialog; this PIN differs from the
        // one Phone.register stores.
        device.type("editText_ContactNo", "9200000001").type("editText_PinNo", "654321").tap("btn_SubmitData");

        assertEquals(2, LocalDatabase.getInstance().getMyAnimalInfo().size());
        // Only the front image is compared, which relies on sellersAnimal giving the same front
        // image whatever number and price it is passed.
        assertEquals(Device.sellersAnimal("", "").getFrontImage(), LocalDatabase.getInstance().getMyAnimalInfo().get(0).getFrontImage());
        // Prices are shown with a leading space and a trailing "/-", so 30000 appears as "
        // 30000/-".
        device.find(" 30000/-");
        device.find(" 45000/-");
        // The owner name is not typed anywhere here; it comes from the listings the server
        // returned.
        assertEquals("Shyam", text(device, "textView_OwnerNameValue"));
    }

    @Test
    public void myDetailsComeFromTheServerAndMyAnimalsFromThePhone() throws Exception {
        Phone.register("9200000002");
        OwnerProfile profile = new OwnerProfile();
        profile.setUserContact("9200000002");
        profile.setUserAbout("Dairy farmer since 1990");
        server().sendUserProfile(profile).execute();
        // AnimalInfo is an inner class, so it needs an Animal instance to be created.
        Animal.AnimalInfo cow = new Animal().new AnimalInfo();
        cow.setOwnerName("Ram");
        cow.setPrice("22000");
        cow.setSubCategoryId(6);
        // A sync flag of "0" marks the row as never sent, which is why the notice row below is
        // expected.
        cow.setSyncFlag("0");
        cow.setSoldStatus("0");
        cow.setDemoStatus("0");
        // Inserted straight into the phone's database, so the cow exists only locally while the
        // about text exists only on the server.
        LocalDatabase.getInstance().insertMyAnimalInfo(List.of(cow));

        device.tap("Profile");
        assertEquals("Dairy farmer since 1990", text(device, "editText_about_user"));
        assertEquals(" 22000/-", text(device, "textView_AnimalPriceValue"));
        assertEquals(app.getString(R.string.msg_animal_info_not_send_to_server_row), text(device, "textView_NoticeVal"));
    }

    @Test
    public void myPhotoAndAboutTextReachTheServer() throws Exception {
        Phone.register("9200000003");
        // answerPhotoRequest supplies the camera result that the tapped photo slot asked for.
        device.tap("Profile").tap("ll_user_pic_activity").choose("Take Photo").answerPhotoRequest();
        device.type("editText_about_user", "I keep buffaloes").tap("btn_Post");

        OwnerProfile asked = new OwnerProfile();
        asked.setUserContact("9200000003");
        GetUserData.UserData saved = server().getUserData(asked).execute().body().getUserDataList().get(0);
        assertEquals("I keep buffaloes", saved.getUserDescription());
        assertTrue(saved.getUserImage().startsWith("data:image/jpeg;base64,/9j/"));
    }

    @Test
    public void anEditOnlineReachesTheServerAndStaysInMyList() throws Exception {
        loadMyCow("9200000004");
        // Tapping the row opens the filled form; only the price changes before Next and Register
        // resend it.
        device.tap("animal_Layout").type("editText_Price", "35000").tap("btn_Next").tap("btn_RegisterAnimal");
        assertEquals(app.getString(R.string.update_successfully), text(device, "textView_Message"));
        // The success dialog must be closed before the list can be read again.
        device.tap("buttonOk");

        assertEquals(" 35000/-", text(device, "textView_AnimalPriceValue"));
        Animal.AnimalInfo listed = listedBy("9200000004").get(0);
        assertEquals("35000", listed.getPrice());
        // the edit keeps the animal at the phone's spot
        assertEquals(Device.LATITUDE + "," + Device.LONGITUDE, listed.getLatitude() + "," + listed.getLongitude());
    }

    @Test
    public void anEditOfflineWaitsOnThePhoneAndKeepsMyRegistration() throws Exception {
        loadMyCow("9200000005");
        // The stored registration is read before the offline edit so the last assertion can show
        // the edit left it unchanged.
        String registration = Util.getUserMobileNoAndPinNo();
        device.network(false).tap("animal_Layout").type("editText_Price", "36000").tap("btn_Next").tap("btn_RegisterAnimal");
        device.tap("buttonOk");

        Animal.AnimalInfo row = LocalDatabase.getInstance().getMyAnimalInfo().get(0);
        assertEquals("36000", row.getPrice());
        // The edit stays on the phone with sync flag "0" until it can be sent.
        assertEquals("0", row.getSyncFlag());
        assertEquals(Device.LATITUDE + "," + Device.LONGITUDE, row.getLatitude() + "," + row.getLongitude());
        // The server still holds the first price, 30000, because nothing went out while offline.
        assertEquals("30000", listedBy("9200000005").get(0).getPrice());
        assertEquals(registration, Util.getUserMobileNoAndPinNo());
    }

    @Test
    public void markingSoldReachesTheServerAndRestylesTheRow() throws Exception {
        loadMyCow("9200000006");
        // buttonYes confirms the sold-out dialog; cancelling it would leave both stores at their
        // old status.
        device.tap("ll_SoldOut").tap("buttonYes");

        assertEquals(app.getString(R.string.sold_out_yes), text(device, "textView_SoldOut"));
        // The sold status changes to "1" on the phone and, in the next assertion, on the server.
        assertEquals("1", LocalDatabase.getInstance().getMyAnimalInfo().get(0).getSoldStatus());
        assertEquals("1", listedBy("9200000006").get(0).getSoldStatus());
    }

    @Test
    public void deletingRemovesTheAnimalFromServerPhoneAndList() throws Exception {
        // Posted before loadMyCow, so the list holds two rows and the delete has one to leave
        // behind.
        Phone.listOnServer("9200000007", "45000");
        loadMyCow("9200000007");
        // The price of the second row is kept so that, after the first row is deleted, the
        // remaining row can be recognised on screen.
        String kept = LocalDatabase.getInstance().getMyAnimalInfo().get(1).getPrice();
        device.tap("ll_DeleteAnimal").tap("buttonYes");

        assertEquals(app.getString(R.string.delete_success_msg), text(device, "textView_Message"));
        // One row is left on the phone and one listing on the server.
        assertEquals(1, LocalDatabase.getInstance().getMyAnimalInfo().size());
        assertEquals(1, listedBy("9200000007").size());
        assertEquals(" " + kept + "/-", text(device, "textView_AnimalPriceValue"));
    }

    @Test
    public void iReadTheCommentsOnMyAnimalAndAnswerThem() throws Exception {
        String id = loadMyCow("9200000008");
        Comment.CommentInfo question = new Comment().new CommentInfo();
        question.setAnimalId(id);
        question.setUserName("Mohan");
        question.setContactNo("9300000001");
        question.setComment("Is she still giving 8 litres?");
        // The question is posted straight to the server as another user, so the owner only sees it
        // by opening the comments.
        server().postComment(question).execute();

        device.tap("ll_Comment");
        device.find("Is she still giving 8 litres?");
        device.type("editText_DialogOwnerName", "Shyam").type("editText_DialogContactNo", "9200000008")
                .type("editText_DialogUserComment", "Yes, morning and evening").tap("btn_AddComment");

        assertEquals(app.getString(R.string.comment_msg), text(device, "textView_Message"));
        Comment.CommentInfo asked = new Comment().new CommentInfo();
        asked.setAnimalId(id);
        // Two comments: the posted question and the owner's answer.
        assertEquals(2, server().commentList(asked).execute().body().getCommentInfoList().size());
    }
}
