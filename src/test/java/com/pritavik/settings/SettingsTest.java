/*
 * Robolectric tests of the Settings tab on Home, each starting from a fresh database, the test
 * server and the shared preferences where the app keeps its settings. openSettings opens Home and
 * taps Settings, so a second call shows what the tab reads back from storage. The tests check the
 * language dialog with its stored code, the current locale and the restart of Home, and the
 * location form saved as one underscore-joined string. They also check the registered mobile and
 * PIN shown and edited, and the outside intents that the website and chat buttons send.
 */
package com.pritavik.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritavik.app.Root;
import com.pritavik.model.UserInfo;
import com.pritavik.testutil.AppState;
import com.pritavik.ui.Home;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

/** The Settings tab: language, saved location, registered mobile and PIN, website and chat. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Device device;
    /**
     * The app's default preferences, where the language, location and stored registration are
     * kept.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppState.freshDatabase();
        Device.startServer();
        device = new Device().grantPermissionsAndLocation();
        prefs = Root.getInstance().getDefaultAppSharedPreferences();
    }

    private Home openSettings() {
        // The Home instance is returned so a test can later check that the language change
        // finished it.
        Home home = device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));
        device.tap("Settings");
        return home;
    }

    private String shown(String id) {
        return String.valueOf(((TextView) device.find(id)).getText());
    }

    private Device typeLocation(String village, String city) {
        return device.type("autocompleteTextView_District", "Jaipur").type("autocompleteTextView_Tehsil", "Sanganer")
                .type("autocompleteTextView_Village", village).type("editText_CityName", city);
    }

    @Test
    public void choosingALanguageStoresItAppliesItsLocaleAndRestartsHome() {
        Home home = openSettings();
        device.tap("btn_ChooseLanguage").tap("radio_Hindi");
        // Finding the Hindi label for Settings shows the restarted Home loaded Hindi resources.
        device.find("सेटिंग");
        assertEquals("hi", prefs.getString("LANG", ""));
        assertEquals("hi", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(home.isFinishing());
        assertTrue(device.current() instanceof Home);
        // A different Home instance is current, so Home was recreated rather than left in place.
        assertNotSame(home, device.current());
    }

    @Test
    public void theDialogChecksTheStoredLanguageAndAnotherChoiceIsTheOneKept() {
        // With "en" stored beforehand, the dialog opens with English checked.
        prefs.edit().putString("LANG", "en").commit();
        openSettings();
        device.tap("btn_ChooseLanguage");
        assertTrue(((RadioButton) device.find("radio_English")).isChecked());
        assertFalse(((RadioButton) device.find("radio_Hindi")).isChecked());
        // unchecking English stores nothing; Marathi's choice is the one kept
        device.tap("radio_Marathi");
        assertEquals("mr", prefs.getString("LANG", ""));
        assertEquals("mr", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aSavedLocationIsShownWhenSettingsOpensAgain() {
        openSettings();
        typeLocation("Bagru", "Jaipur").tap("btn_SaveLocation");
        assertEquals("Saved.", shown("snackbar_text"));
        // The saved location joins state, district, tehsil, village and city with underscores; the
        // state comes from the phone's position, not from anything typed.
        assertEquals("Rajasthan_Jaipur_Sanganer_Bagru_Jaipur", prefs.getString("LOCATION", ""));
        assertEquals("-1_-1_-1", prefs.getString("LOCATION_ID", ""));

        // Opening Settings again reads the form back from the stored string.
        openSettings();
        // the state of the phone's spot, as its geocoder names it
        device.find("Rajasthan");
        assertEquals("Jaipur", shown("autocompleteTextView_District"));
        assertEquals("Sanganer", shown("autocompleteTextView_Tehsil"));
        assertEquals("Bagru", shown("autocompleteTextView_Village"));
        assertEquals("Jaipur", shown("editText_CityName"));
        // Picking Gujarat replaces only the first part of the stored location when it is saved
        // again.
        device.tap("spinnerState").choose("Gujarat");
        device.find("Gujarat");
        device.tap("btn_SaveLocation");
        assertEquals("Gujarat_Jaipur_Sanganer_Bagru_Jaipur", prefs.getString("LOCATION", ""));
    }

    @Test
    public void savingNeedsTheVillageKeepsAnEmptyCityAndKeepsTheRole() {
        prefs.edit().putString("userInfo", new Gson().toJson(PushTest.user("9150000001"))).commit();
        openSettings();
        device.tap("btn_SaveLocation");
        // An empty village blocks the save, so LOCATION stays unset and the village field shows
        // the error.
        assertEquals("", prefs.getString("LOCATION", ""));
        assertEquals("Enter your village.", String.valueOf(((TextView) device.find("autocompleteTextView_Village")).getError()));

        // The city is left empty and still saves; the PIN field takes a new PIN.
        typeLocation("Bagru", "").type("editTextPinHideShow", "654321").tap("btn_SaveLocation");
        UserInfo saved = new Gson().fromJson(prefs.getString("userInfo", ""), UserInfo.class);
        // The stored registration keeps its role and mobile and takes the new PIN.
        assertEquals("buyer", saved.getUserBuyerOrSeller());
        assertEquals("9150000001", saved.getUserMobileNo());
        assertEquals("654321", saved.getUserPinNo());
        openSettings();
        assertEquals("Bagru", shown("autocompleteTextView_Village"));
    }

    @Test
    public void settingsShowsTheRegisteredMobileAndPin() {
        prefs.edit().putString("userInfo", new Gson().toJson(PushTest.user("9150000002"))).commit();
        openSettings();
        // The mobile and PIN shown come from the stored registration, whose PIN is 123456.
        assertEquals("9150000002", shown("textViewMobileNumber"));
        assertEquals("123456", shown("editTextPinHideShow"));
    }

    @Test
    public void websiteAndChatOpenInTheBrowser() {
        openSettings();
        // Three taps send three outside intents in tap order: the website, then the chat page
        // twice.
        device.tap("ll_Website").tap("rl_chatbot").tap("btn_sendMsg");
        String[] urls = {"http://www.livestock-market.example/", "https://livestock-market.example/onlinechat.php",
                "https://livestock-market.example/onlinechat.php"};
        for (int i = 0; i < urls.length; i++) {
            assertEquals(Intent.ACTION_VIEW, device.outsideIntents.get(i).getAction());
            assertEquals(urls[i], String.valueOf(device.outsideIntents.get(i).getData()));
        }
        // The website intent names no package, so any browser can open it.
        assertNull(device.outsideIntents.get(0).getPackage());
    }
}
