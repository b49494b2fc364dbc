/*
 * ViewPager2 adapter that serves a fixed list of fragments from HomeActivity's fragment manager
 * and lifecycle.
 */
package com.valmerix.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
    public final List<String> tabTitles;

    public HomePagerAdapter(HomeActivity activity, List<Fragment> fragments, List<String> titles) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.fragments = fragments;
        this.tabTitles = titles;
    }

    @Override
    public int getItemCount() {
        // The page count comes only from the fragments list, not from tabTitles.
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // The position must be from 0 to size minus 1. The fragment instance already in the list
        // is returned.
        return fragments.get(position);
    }
}
