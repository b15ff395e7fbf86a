/*
 * Starts Home on a device with a freshly opened database, the server started, and permissions and
 * location granted. It checks that the tab strip holds four labels in order. It checks that the
 * fragment manager holds one of each of the four page classes, each with its view. Finally it
 * checks that tapping a tab label moves the pager to that tab's index.
 */
package com.pritavik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritavik.testutil.AppState;
import com.pritavik.ui.fragment.MyAnimal;
import com.pritavik.ui.fragment.Search;
import com.pritavik.ui.fragment.Sell;
import com.pritavik.ui.fragment.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsFourTabsWithTheirScreensAndATabClickMovesThePager() throws Exception {
        // The database singleton outlives the previous test, so it is reopened on this test's
        // application before Home can touch it.
        AppState.freshDatabase();
        Device.startServer();
        Device device = new Device().grantPermissionsAndLocation();
        Home home = device.open(Home.class, new Intent(RuntimeEnvironment.getApplication(), Home.class));

        TabLayout tabs = home.findViewById(com.pritavik.R.id.home_tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Position matters: label i must sit at tab i, and the pager checks below rely on the same
        // indexes, e.g. "Sell" at 1 and "Settings" at 3.
        String[] labels = {"List", "Sell", "Profile", "Settings"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        Class<?>[] pages = {Search.class, Sell.class, MyAnimal.class, Setting.class};
        for (Class<?> page : pages) {
            Fragment shown = null;
            // Every attached fragment is scanned by class rather than taken by position, so pages
            // may be attached in any order; if a class appears twice, the last one found is
            // checked.
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(fragment)) {
                    shown = fragment;
                }
            }
            assertNotNull(page.getSimpleName() + " is not a page", shown);
            assertNotNull(page.getSimpleName() + " shows no view", shown.getView());
        }

        // The pager opens on index 0, the "List" tab, before any tap.
        assertEquals(0, home.viewPager.getCurrentItem());
        device.tap("Sell");
        assertEquals(1, home.viewPager.getCurrentItem());
        device.tap("Settings");
        assertEquals(3, home.viewPager.getCurrentItem());
    }
}
