/*
 * Checks the today's-animals screen: paging, the filter by type, day range and breed,
 * pull-to-refresh, and the shared row actions. It also checks where its sell and back buttons
 * lead, which depends on the "from" extra. Each test starts with a fresh database and a device
 * with permissions, location, network and WhatsApp, and sells at its own latitude.
 */
package com.pritavik.ui.searching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritavik.db.LocalDatabase;
import com.pritavik.model.SubCate;
import com.pritavik.testutil.AppState;
import com.pritavik.ui.Home;
import com.pritavik.ui.TodaysAnimalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Device;

/** Today's animals (ui/TodaysAnimalActivity), each test at its own point. */
@RunWith(RobolectricTestRunner.class)
public class TodaysAnimalTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        AppState.freshDatabase();
        Device.startServer();
        device = new Device().grantPermissionsAndLocation().grantNetwork().withWhatsApp();
    }

    private void open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodaysAnimalActivity.class);
        // A null argument leaves the extra off entirely, the case of the screen opened from
        // elsewhere than the list header.
        if (from != null) {
            intent.putExtra("from", from);
        }
        device.open(TodaysAnimalActivity.class, intent);
    }

    @Test
    public void todaysAnimalsLoadPageByPageAndTheFilterAndARefreshReloadThem() throws Exception {
        double lat = 11.0, lng = 76.9;
        Map<String, String> ids = new HashMap<>();
        // i runs from 10 to 20, selling 11 cows of breed 3, each i km north; with the buffalo 25
        // km north that makes 12 listings.
        for (int i = 10; i < 21; i++) {
            ids.put("93100000" + i, Listings.sell("93100000" + i, lat, lng, i, 1, 3, "40000", "10", "641001"));
        }
        Listings.sell("9310000030", lat, lng, 25, 2, 9, "60000", "8", "641001");
        device.moveTo(lat, lng);
        open("adapter");
        // The first page holds 10 of the 12; scrolling to the end loads the other 2.
        assertEquals(10, Listings.rows(device));
        device.scrollToEnd("animal_recycler");
        assertEquals(12, Listings.rows(device));
        // a row of the second page shares its own animal
        String[] shared = Listings.shareTopRow(device);
        assertTrue(shared[0].contains("share_animal_details=" + ids.get(shared[1])));

        device.tap("ll_filter_anim").tap("spinner_AnimalType").choose("Buffalo")
                .tap("spinner_FilterDay").choose("Last 2 days").tap("btn_SubmitRequestData");
        assertEquals(1, Listings.rows(device));
        device.find("Owner 9310000030 जी");
        // the cows listed are all of breed 3, none of the breed chosen
        SubCate indigenous = new SubCate();
        // Breed 1 is stored only now so the breed spinner can offer it; every cow was sold as
        // breed 3, so the filter finds 0 rows.
        indigenous.setSubCateId(1);
        indigenous.setGroupId(1);
        indigenous.setSubCateNameEn("Indigenous cow");
        indigenous.setSubCateNameHi("देसी गाय");
        LocalDatabase.getInstance().insertSubCategoryInfo(List.of(indigenous));
        device.tap("ll_filter_anim").tap("spinner_AnimalType").choose("Cow")
                .tap("spinner_SubCategory").choose("Indigenous cow").tap("btn_SubmitRequestData");
        assertEquals(0, Listings.rows(device));

        // The refresh brings back a full first page of 10, which the breed filter alone would not
        // give.
        device.pullDown("swipeRefreshLayout");
        assertEquals(10, Listings.rows(device));
    }

    @Test
    public void rowActionsAndACommentThatThisScreenConfirms() throws Exception {
        // Sold at latitude 13.0, 3 km north; askFirst is true, so the call permission is denied
        // before the first call.
        String id = Listings.sell("9310000040", 13.0, 76.9, 3, 1, 3, "45000", "12", "641002");
        Listings.registerUser("9310000041", "");
        device.moveTo(13.0, 76.9);
        open("adapter");
        Listings.rowActions(device, id, "9310000040", true);
    }

    @Test
    public void openedFromTheListHeaderTheSellButtonGoesToTheSellTabAndBackReturnsAsItCame() throws Exception {
        // No listing is sold for this test; buttonOk below dismisses the dialog the screen shows
        // first.
        device.moveTo(15.0, 76.9);
        Home home = device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        device.tap("ll_todays_anim");
        assertEquals(TodaysAnimalActivity.class, device.current().getClass());
        // The list header passes "adapter" as the from extra.
        assertEquals("adapter", device.current().getIntent().getStringExtra("from"));
        device.tap("buttonOk").tap("ll_sell_anim");
        assertEquals(home, device.current());
        // Sell returns to the same Home instance with the pager on index 1, the Sell tab.
        assertEquals(1, home.viewPager.getCurrentItem());

        // back from the list header only closes the screen; opened from elsewhere (a push) it opens Home
        open("adapter");
        device.tap("buttonOk").tap("ll_BackToolbar");
        assertEquals(home, device.current());
        // Without the extra, back starts a new Home rather than returning to the existing one, as
        // the two checks below show.
        open(null);
        device.tap("buttonOk").tap("ll_BackToolbar");
        assertEquals(Home.class, device.current().getClass());
        assertNotEquals(home, device.current());
    }
}
