/*
 * Gives Home's pager one new fragment for each of its four positions. The fragment manager calls
 * getItem only when a page is first needed.
 */
package com.pritavik.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritavik.ui.fragment.MyAnimal;
import com.pritavik.ui.fragment.Search;
import com.pritavik.ui.fragment.Sell;
import com.pritavik.ui.fragment.Setting;

/**
 * Home's four pages, in the order of its tabs: the animal list, selling, my profile and settings.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 are matched one by one, and default catches 3 (and anything larger) as
        // Setting.
        switch (position) {
            case 0:
                return new Search();
            case 1:
                return new Sell();
            case 2:
                return new MyAnimal();
            default:
                return new Setting();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem and the number of tabs.
        return 4;
    }
}
