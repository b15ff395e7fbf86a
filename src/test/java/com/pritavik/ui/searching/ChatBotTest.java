/*
 * Drives the chat bot's four questions (category, milk, price, distance) at a seeded point and
 * checks that the result screen lists only the listing that meets every answer. It then checks
 * that the search can be changed or all animals shown on Home's first tab. A second test opens the
 * result screen directly with the answers as extras and runs the shared row actions. setUp gives
 * each test a fresh database, a started server, and a device with permissions, location, network
 * and WhatsApp.
 */
package com.pritavik.ui.searching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritavik.testutil.AppState;
import com.pritavik.ui.ChatBotActivity;
import com.pritavik.ui.Home;
import com.pritavik.ui.SearchFromChatBotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

/** The chat bot's questions (ui/ChatBotActivity) and the animals they find (ui/SearchFromChatBotActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChatBotTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        AppState.freshDatabase();
        Device.startServer();
        device = new Device().grantPermissionsAndLocation().grantNetwork().withWhatsApp();
    }

    /** Answers each question once it is asked: category, milk, price, distance. */
    private void answer(String... options) {
        for (String option : options) {
            // A one-second wait precedes each tap so the question is asked before its option is
            // chosen, and one more wait follows the last answer.
            device.waitSeconds(1).tap(option);
        }
        device.waitSeconds(1);
    }

    @Test
    public void answersLeadToTheMatchingAnimalsThenChangeTheSearchOrShowAll() throws Exception {
        double lat = 21.0, lng = 76.9;
        // the match: a cow within 30 km, up to 10 litres, up to 20000
        Listings.sell("9330000010", lat, lng, 10, 1, 2, "15000", "8", "");
        // Each listing below breaks exactly one of the first search's limits: 45 km north is
        // beyond 30 km, 14 litres is over 10, 30000 is over 20000, and category 2 with breed 9 is
        // not a cow.
        Listings.sell("9330000011", lat, lng, 45, 1, 2, "15000", "8", "");
        Listings.sell("9330000012", lat, lng, 10, 1, 2, "15000", "14", "");
        Listings.sell("9330000013", lat, lng, 10, 1, 2, "30000", "8", "");
        Listings.sell("9330000014", lat, lng, 10, 2, 9, "15000", "8", "");
        // The buyer is stored in preferences under "userInfo" before Home opens.
        Listings.registerUser("9330000015", "");
        Home home = device.moveTo(lat, lng).open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        device.tap("ll_open_chat_bot");
        answer("ll_op1_cow", "ll_op1_milk_10", "ll_op1_rate_20", "ll_dis_op1");
        assertEquals(SearchFromChatBotActivity.class, device.current().getClass());
        // rows() leaves out the list's footer, so 1 means only 9330000010 matched.
        assertEquals(1, Listings.rows(device));
        device.find("Owner 9330000010 जी");

        device.tap("ll_change_search_detail");
        assertEquals(ChatBotActivity.class, device.current().getClass());
        // The second round asks for a buffalo, which only 9330000014 (category 2, 8 litres, 15000,
        // 10 km) is.
        answer("ll_op2_bufflo", "ll_op4_milk_20", "ll_op2_rate_50", "ll_dis_op4");
        assertEquals(1, Listings.rows(device));
        device.find("Owner 9330000014 जी");

        device.tap("ll_show_all_anim");
        // Show all returns to the very Home instance opened earlier, not a new one, on its first
        // tab.
        assertEquals(home, device.current());
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void rowActionsAndAComment() throws Exception {
        // This test sells at latitude 22.0, apart from the other test's 21.0 point, 2 km north,
        // within the 30 km asked for below.
        String id = Listings.sell("9330000020", 22.0, 76.9, 2, 1, 2, "45000", "12", "");
        Listings.registerUser("9330000021", "");
        device.moveTo(22.0, 76.9);
        // The extras carry the answers directly: category 1, up to 20 litres, up to 50000 and 30
        // km, which the 12-litre, 45000 listing meets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFromChatBotActivity.class)
                .putExtra("categoryId", 1).putExtra("milkQty", "20").putExtra("price", "50000").putExtra("distance", "30");
        device.open(SearchFromChatBotActivity.class, intent);
        // askFirst is true, so the call permission is denied before the first call tap and the
        // second call follows.
        Listings.rowActions(device, id, "9330000020", true);
    }
}
