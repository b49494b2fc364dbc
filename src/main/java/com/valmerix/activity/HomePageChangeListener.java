package com.valmerix.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valmerix.databinding.ContentHomeBinding;

/**
 * The old home screen's pager listener: keeps the selected page in selectedTab and shows the learn
 * header on page 0 only, as setupViewPager does when that page opens first.
 */
public final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeActivity_Depriicated activity;

    public HomePageChangeListener(HomeActivity_Depriicated activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedTab = position;
        ContentHomeBinding navBinding = (ContentHomeBinding) activity.binding.navBinding;
        navBinding.learnHeader.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        navBinding.tabHeader.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
