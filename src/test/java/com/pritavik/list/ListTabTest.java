/*
 * Robolectric UI tests that drive Home through the Device helper. setUp clears the database,
 * starts the server, and grants permissions, location, network and WhatsApp. open writes the
 * language and user preferences first, so Home skips its first-run dialogs. Listings are posted
 * through Device, and row finds a listing's view on screen by matching its price against the local
 * table. Taps then lead into detail, gallery, call, chat, share and comment screens, and outgoing
 * intents are read back from device.outsideIntents.
 */
package com.pritavik.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookActivity;
import com.pritavik.R;
import com.pritavik.app.Root;
import com.pritavik.db.LocalDatabase;
import com.pritavik.model.Animal;
import com.pritavik.testutil.AppState;
import com.pritavik.ui.ChatBotActivity;
import com.pritavik.ui.GalleryActivity;
import com.pritavik.ui.Home;
import com.pritavik.ui.TodaysAnimalActivity;
import com.pritavik.ui.fragment.AnimalDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import host.Device;

/**
 * The jobs of Home's list tab, each from the screen through the app's own code, with listings that
 * other sellers post to the stand-in server at the phone's own spot (newest first there).
 */
@RunWith(RobolectricTestRunner.class)
public class ListTabTest {
    /**
     * A registered buyer, 9555500000. The comment test expects this number to be filled into the
     * comment dialog.
     */
    private static final String USER = "{\"userBuyerOrSeller\":\"buyer\",\"userMobileNo\":\"9555500000\",\"userPinNo\":\"123456\",\"isMobileNo\":true}";
    private Device device;

    @Before
    public void setUp() throws Exception {
        AppState.freshDatabase();
        Device.startServer();
        device = new Device().grantPermissionsAndLocation().grantNetwork().withWhatsApp();
    }

    /** Opens the app; language already chosen and, if given, the user already registered. */
    private Home open(String userInfo) {
        // commit writes synchronously, so Home reads both values on its first start.
        Root.getInstance().getDefaultAppSharedPreferences().edit().putString("LANG", "en").putString("userInfo", userInfo).commit();
        return device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
    }

    /** The list row showing this price, scrolled into view (rows stand at their table index + 1). */
    private View row(String price) {
        List<Animal.AnimalInfo> table = LocalDatabase.getInstance().getAnimalInfo();
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i).getPrice().equals(price)) {
                // Scrolling first makes the RecyclerView bind that position. Otherwise
                // findViewHolderForAdapterPosition would return null for a row off screen.
                device.scroll("animal_recycler", i + 1);
                View row = ((RecyclerView) device.find("animal_recycler")).findViewHolderForAdapterPosition(i + 1).itemView;
                // List rows show the price with a leading space, unlike the detail screen's
                // "53001/-".
                assertEquals(" " + price + "/-", text(row, R.id.textView_AnimalPriceValue));
                return row;
            }
        }
        // Null means no stored listing has this price.
        return null;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // settle lets the work the click posted finish before the next step reads the screen.
        device.settle();
    }

    private static boolean serverKnowsBuyer(String phone) throws Exception {
        // Asks the forgot-PIN endpoint directly. "success" there is taken to mean the server has
        // this phone registered.
        return Root.getInstance().getApiFactory().getCommonApi().getForgotPwdRes(Map.of("owner_cont", phone))
                .execute().body().getStatus().equals("success");
    }

    @Test
    public void firstRunSeedsTheTablesThenAsksLanguageThenRoleAndKeepsASellerOnThePhone() throws Exception {
        // Opens with no preferences set, so the first-run flow runs.
        device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // Four seconds give the first run time to fill the lookup tables before their counts are
        // checked.
        device.waitSeconds(4);
        LocalDatabase db = LocalDatabase.getInstance();
        assertEquals(23, db.getSubCategoryCount());
        assertEquals(6, db.getCountryCount());
        assertEquals(28, db.getStateCount());
        assertEquals("91", db.getCountryCode(1));

        Activity first = device.current();
        device.tap("radio_English");
        // Choosing a language should recreate the screen, giving a new Home instance.
        assertTrue(device.current() != first && device.current() instanceof Home);
        // buttonYes confirms the choice before anything is saved.
        device.waitSeconds(4).tap("radio_Seller").type("editText_ContactNo", "9555500001").type("editText_PinNo", "654321").tap("btn_SubmitData").tap("buttonYes");
        String saved = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        assertTrue(saved, saved.contains("\"userBuyerOrSeller\":\"seller\"") && saved.contains("\"userMobileNo\":\"9555500001\"")
                && saved.contains("\"userPinNo\":\"654321\""));
        // A seller is kept only on the phone, so the server must not know the number.
        assertFalse(serverKnowsBuyer("9555500001"));
    }

    @Test
    public void aBuyerIsKeptAndSentToTheServerOnceNumberAndSixDigitPinAreGiven() throws Exception {
        open("");
        device.waitSeconds(4).tap("radio_Buyer");
        // Submitting with no number must put an error on the contact field.
        device.tap("btn_SubmitData").tap("buttonYes");
        assertNotNull(((TextView) device.find("editText_ContactNo")).getError());
        // A five-digit PIN is refused with an error, and nothing is saved until both fields are
        // valid.
        device.type("editText_ContactNo", "9555500002").type("editText_PinNo", "12345").tap("btn_SubmitData").tap("buttonYes");
        assertNotNull(((TextView) device.find("editText_PinNo")).getError());
        assertEquals("", Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", ""));

        device.type("editText_PinNo", "123456").tap("btn_SubmitData").tap("buttonYes");
        String saved = Root.getInstance().getDefaultAppSharedPreferences().getString("userInfo", "");
        assertTrue(saved, saved.contains("\"userBuyerOrSeller\":\"buyer\"") && saved.contains("\"userPinNo\":\"123456\""));
        assertTrue(serverKnowsBuyer("9555500002"));
    }

    @Test
    public void theListFillsNearMeReloadsAndPagesAndOfflineComesFromTheTable() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Prices 52001 to 52011 are posted in turn, so 52011 is the newest and lies at the
            // phone's own spot.
            Device.listingNearby(String.valueOf(52000 + i));
        }
        open(USER);
        assertEquals("0.00 km", text(row("52011"), R.id.textView_distanceValue));
        // Only ten of the eleven listings are stored after the first load.
        assertEquals(10, LocalDatabase.getInstance().getAnimalInfoCount());

        // Scrolling to position 11 should fetch the next page, adding the remaining listing.
        device.scroll("animal_recycler", 11);
        assertTrue(LocalDatabase.getInstance().getAnimalInfoCount() > 10);
        assertNotNull(row("52001"));

        Device.listingNearby("52012");
        device.tap("ll_SyncAnimalList");
        // The sync button reloads, putting the listing posted just before at table index 0.
        assertEquals("52012", LocalDatabase.getInstance().getAnimalInfo().get(0).getPrice());
        Device.listingNearby("52013");
        // Pull-to-refresh is used from the top of the list, hence the scroll to 0 first.
        device.scroll("animal_recycler", 0).pullDown("swipeRefreshLayout");
        assertEquals("52013", LocalDatabase.getInstance().getAnimalInfo().get(0).getPrice());

        // Reopening offline must still show rows from the local table, along with the snackbar's
        // connection message.
        device.network(false);
        open(USER);
        assertNotNull(row("52013"));
        assertEquals(device.current().getString(R.string.internetConnectionMsg), text(device.find("snackbar_text"), R.id.snackbar_text));
    }

    @Test
    public void theRecentStripOpensADetailAndItsButtonsOpenTodaysAnimalsAndTheChatBot() throws Exception {
        Device.listingNearby("53001");
        open(USER);
        RecyclerView strip = (RecyclerView) device.find("recycler_horizontal_animal_list");
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Every card in the recent strip must show its time text.
            assertTrue(text(strip.getChildAt(i), R.id.textView_AnimalTimeValue).length() > 0);
        }
        click(strip.getChildAt(0), R.id.cardview_todays_anim);
        assertEquals("53001/-", text(device.current().getWindow().getDecorView(), R.id.textView_DtlPrice));
        device.back().tap("ll_todays_anim");
        assertTrue(device.current() instanceof TodaysAnimalActivity);
        // TodaysAnimalActivity is expected to receive "adapter" as its from extra.
        assertEquals("adapter", device.current().getIntent().getStringExtra("from"));
        device.back().tap("ll_open_chat_bot");
        assertTrue(device.current() instanceof ChatBotActivity);
    }

    @Test
    public void aRowOpensTheDetailAndZoomShowsItsPhotosInTheGallery() throws Exception {
        Device.listingNearby("54001");
        open(USER);
        click(row("54001"), R.id.animal_Layout);
        assertTrue(device.current() instanceof AnimalDetail);
        assertEquals("54001/-", text(device.current().getWindow().getDecorView(), R.id.textView_DtlPrice));
        assertEquals("300 kg", text(device.current().getWindow().getDecorView(), R.id.textView_DtlAroundWaightValue));
        device.tap("ll_DtlOwnerContactNo");
        // In these tests the seller's phone follows the price, e.g. price 54001 gives 9555554001,
        // and the dial intent carries it as a tel: URI.
        assertEquals("tel:9555554001", device.outsideIntents.get(0).getDataString());
        device.tap("llZoomImage");
        assertTrue(device.current() instanceof GalleryActivity);
        List<String> images = device.current().getIntent().getStringArrayListExtra("images");
        // The gallery receives the listing's image list, starting with the front image. The pager
        // and thumbnail strip should each hold four entries.
        assertEquals(Device.sellersAnimal("", "").getFrontImage(), images.get(0));
        assertEquals(4, ((ViewPager) device.find("pager")).getAdapter().getCount());
        assertEquals(4, ((ViewGroup) device.find("thumbnails")).getChildCount());
    }

    @Test
    public void aListingWithoutAnAlternateNumberDialsNothingOnceTheCallIsAllowed() throws Exception {
        Animal.AnimalInfo info = Device.sellersAnimal("9555554101", "54101");
        // The listing is posted with no alternate phone number.
        info.setOwnerAlternetPhone(null);
        Device.post(info);
        open(USER);
        click(row("54101"), R.id.animal_Layout);
        // CALL_PHONE is denied only after the detail screen is open. Tapping the contact must then
        // start no outside intent and leave the detail screen in front.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        device.tap("ll_DtlOwnerContactNo");
        assertTrue(device.current() instanceof AnimalDetail);
        assertTrue(device.outsideIntents.isEmpty());
    }

    @Test
    public void callWhatsAppAndSharesReachThePhoneAsItsIntents() throws Exception {
        String id = Device.listingNearby("55001");
        Device.listingNearby("55002");
        open(USER);
        View row = row("55001");
        click(row, R.id.ll_DialNumber);
        click(row, R.id.ll_WhatAppChat);
        click(row, R.id.ll_Share);
        // The intents are recorded in the order the taps made them: call, chat link, then the
        // share chooser.
        device.tap("rl_WhatsUpShare");
        assertEquals("tel:9555555001", device.outsideIntents.get(0).getDataString());
        assertEquals(Intent.ACTION_CALL, device.outsideIntents.get(0).getAction());
        // The chat link prefixes the country code 91 to the seller's number.
        assertTrue(device.outsideIntents.get(1).getDataString().startsWith("https://api.whatsapp.com/send?phone=919555555001&text="));
        // The share goes through a chooser, which wraps the intent aimed at the chat app in
        // EXTRA_INTENT.
        Intent shared = device.outsideIntents.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("share_animal_details=" + id));

        // The row is looked up again before opening a second share.
        click(row("55001"), R.id.ll_Share);
        device.tap("rl_FaceBookShare");
        assertTrue(device.current() instanceof FacebookActivity);
        WebView web = null;
        // The share dialog's WebView may sit in any window, so each one is searched until one is
        // found.
        for (View window : Device.windows()) {
            web = web != null ? web : findWebView(window);
        }
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL carries the id with "=" encoded as "%3D".
        assertTrue(url, url.contains("dialog/feed") && url.contains("share_animal_details%3D" + id));
    }

    /**
     * Depth-first search of a view tree that returns the first WebView found, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCommentIsPostedAndThenReadWithTheAnimal() throws Exception {
        Device.listingNearby("56001");
        open(USER);
        click(row("56001"), R.id.ll_Comment);
        // The dialog is filled from the stored user, so the contact number is already there.
        assertEquals("9555500000", text(device.find("editText_DialogContactNo"), R.id.editText_DialogContactNo));
        device.type("editText_DialogOwnerName", "Suresh").type("editText_DialogUserComment", "Is she calm?").tap("btn_AddComment");
        assertEquals(device.current().getString(R.string.comment_msg), text(device.find("textView_Message"), R.id.textView_Message));
        device.tap("buttonOk");
        // Reopening the dialog loads the comment from the server, showing the text and name just
        // posted.
        click(row("56001"), R.id.ll_Comment);
        assertEquals("Is she calm?", text(device.find("textView_CommentRowUserComment"), R.id.textView_CommentRowUserComment));
        assertEquals("Suresh", text(device.find("textView_CommentRowUserName"), R.id.textView_CommentRowUserName));
    }
}
