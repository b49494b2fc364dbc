/*
 * Feeds a ViewPager from two parallel lists, fragments and their titles, both filled through
 * addFragment. Returning POSITION_NONE for every page makes each data change rebuild all pages.
 * Failures of the base update are only logged.
 */
package com.valmerix.adapter;

import android.os.Parcelable;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // 1 selects the mode where only the current page's fragment is resumed and the others stay
        // started.
        super(fragmentManager, 1);
    }

    // Failures of the base implementation are only logged
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // POSITION_NONE
    @Override
    public int getItemPosition(Object obj) {
        return -2;
    }


    @Override
    public Parcelable saveState() {
        return null;
    }

    // fragment added
    public void addFragment(Fragment fragment, String title) {
        // Adding to both lists together keeps index i of each pointing at the same page.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
