/*
 * Exercises the search screen reached from Home's list tab. It searches by postal code with
 * paging, by animal type and breed, and by the advanced form's type, milk, state and city. It also
 * runs the shared row actions and shows that a comment from an unregistered user first asks for
 * their details. setUp gives each test a fresh database, a started server and a device with
 * permissions, location, network and WhatsApp. It also stores two cow breeds so the breed spinner
 * has entries. Each test sells at its own point and postal code.
 */
package com.pritavik.ui.searching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritavik.db.LocalDatabase;
import com.pritavik.model.SubCate;
import com.pritavik.model.UserInfo;
import com.pritavik.testutil.AppState;
import com.pritavik.ui.Home;
import com.pritavik.ui.SearchAnimalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Device;

/** Search by type, breed and postal code, and the advanced search (ui/SearchAnimalActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchAnimalTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        LocalDatabase database = AppState.freshDatabase();
        Device.startServer();
        device = new Device().grantPermissionsAndLocation().grantNetwork().withWhatsApp();
        // the cow breeds the list tab's first run stores
        List<SubCate> breeds = new ArrayList<>();
        // Breed ids come from the array position plus one: Indigenous cow is 1 and Jersey cow is
        // 2, both in group 1. The listings below use breed 2 for the bulk and breed 1 for one cow.
        String[][] names = {{"Indigenous cow", "desicow"}, {"Jersey cow", "jersycow"}};
        for (int i = 0; i < names.length; i++) {
            SubCate breed = new SubCate();
            breed.setSubCateId(i + 1);
            breed.setGroupId(1);
            breed.setSubCateNameEn(names[i][0]);
            breed.setSubCateImageName(names[i][1]);
            breeds.add(breed);
        }
        database.insertSubCategoryInfo(breeds);
    }

    private void open() {
        device.open(SearchAnimalActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchAnimalActivity.class));
    }

    @Test
    public void searchFromTheListToolbarByPostalCodeTypeAndBreedPageByPage() throws Exception {
        Map<String, String> ids = new HashMap<>();
        // i runs from 10 to 26, selling 17 cows, each i km north of latitude 19.0 and all under
        // postal code 560201. Ids are kept by phone so a shared row can be matched to its animal.
        for (int i = 10; i < 27; i++) {
            ids.put("93200000" + i, Listings.sell("93200000" + i, 19.0, 76.9, i, 1, 2, "40000", "10", "560201"));
        }
        // With the next two, 19 listings carry 560201 (17 + 9320000030 + 9320000031); 9320000032
        // uses 560202 and must stay out of the code search.
        Listings.sell("9320000030", 19.0, 76.9, 1, 1, 1, "30000", "9", "560201");
        Listings.sell("9320000031", 19.0, 76.9, 1, 2, 9, "50000", "7", "560201");
        Listings.sell("9320000032", 19.0, 76.9, 1, 1, 2, "50000", "7", "560202");
        Listings.registerUser("9320000040", "");
        device.moveTo(19.0, 76.9).open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // the list tab's search row opens the search screen, as its toolbar does
        device.tap("ll_Search");
        assertEquals(SearchAnimalActivity.class, device.current().getClass());

        // Typing the code writes it into the stored user, while registerUser's mobile number and
        // PIN are kept, as the three checks confirm.
        device.type("squareField", "560201");
        UserInfo user = Listings.storedUser();
        assertEquals("560201", user.getUserPostCode());
        assertEquals("9320000040", user.getUserMobileNo());
        assertEquals("123456", user.getUserPinNo());
        device.tap("ll_Search");
        // The first page shows 10 rows; scrolling to the end loads the rest, giving all 19
        // listings under 560201.
        assertEquals(10, Listings.rows(device));
        device.scrollToEnd("animal_recycler");
        assertEquals(19, Listings.rows(device));
        // shareTopRow returns the shared text and the phone its row shows, and the phone looks up
        // the id that text must name.
        String[] shared = Listings.shareTopRow(device);
        assertTrue(shared[0].contains("share_animal_details=" + ids.get(shared[1])));

        // Buffalo leaves only 9320000031 (category 2); Cow with Indigenous cow then leaves only
        // 9320000030, the single breed 1 listing.
        device.tap("spinner_AnimalType").choose("Buffalo").tap("ll_Search");
        assertEquals(1, Listings.rows(device));
        device.find("Owner 9320000031 जी");
        device.tap("spinner_AnimalType").choose("Cow").tap("spinner_SubCategory").choose("Indigenous cow").tap("ll_Search");
        assertEquals(1, Listings.rows(device));
        device.find("Owner 9320000030 जी");
    }

    @Test
    public void advancedSearchByTypeMilkStateAndCityAndNoAnimalFound() throws Exception {
        // Three cows at the device's own point under postal code 560203, varying only in milk (6
        // or 14) and city (Mysuru or Hassan).
        String[][] cows = {{"9320000050", "6", "Mysuru"}, {"9320000051", "14", "Mysuru"}, {"9320000052", "6", "Hassan"}};
        for (String[] cow : cows) {
            Listings.sell(cow[0], Device.LATITUDE, Device.LONGITUDE, 1, 1, 2, "40000", cow[1], "560203", cow[2]);
        }
        Listings.registerUser("9320000053", "560203");
        // the list tab's first run stores the countries and states the advanced search offers
        device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        device.tap("ll_SearchToolbar");
        // All three share the user's postal code, so the toolbar search lists all three.
        assertEquals(3, Listings.rows(device));

        // the state of the phone's spot (Rajasthan) is preselected; the sellers' animals are there
        device.tap("ll_AdvanceSearch").tap("spinner_AnimalType").choose("Cow").tap("spinner_MilkQty").choose("8")
                .tap("spinnerState").choose("Gujarat").type("editText_CityName", "Mysuru").tap("btn_AdvanceSearch");
        // Gujarat holds none of the listings, so the list is empty and a dialog says so.
        assertEquals(0, Listings.rows(device));
        device.find("No animal found.");

        // With Rajasthan, up to 8 litres and Mysuru, only 9320000050 fits: 9320000051 gives 14
        // litres and 9320000052 is in Hassan.
        device.tap("buttonOk").tap("ll_AdvanceSearch").tap("spinner_MilkQty").choose("8")
                .tap("spinnerState").choose("Rajasthan").type("editText_CityName", "Mysuru").tap("btn_AdvanceSearch");
        assertEquals(1, Listings.rows(device));
        device.find("Owner 9320000050 जी");
    }

    @Test
    public void rowActionsAndAComment() throws Exception {
        String id = Listings.sell("9320000060", 20.0, 76.9, 2, 1, 2, "45000", "12", "560204");
        Listings.registerUser("9320000061", "560204");
        open();
        // askFirst is false, so the call permission stays granted for both call taps.
        Listings.rowActions(device, id, "9320000060", false);
    }

    @Test
    public void aCommentAsksAnUnregisteredUserForTheirDetailsFirst() throws Exception {
        // This test stores no user, so tapping comment shows the buyer choice instead of the
        // comment form.
        Listings.sell("9320000070", 20.0, 76.9, 2, 1, 2, "45000", "12", "560205");
        open();
        device.tap("ll_Comment");
        device.find("radio_Buyer");
    }
}
