package com.valmerix.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class  HomeFragmentPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    public HomeFragmentPagerAdapter(HomeActivity activity, List<Fragment> fragments, List<String> titles) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
