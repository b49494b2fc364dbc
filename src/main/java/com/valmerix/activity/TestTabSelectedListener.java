/*
 * Keeps the test pager in step with the section tabs. Picking a tab saves the time spent on the
 * page being left, refreshes section state, and jumps to that section's entry in the question
 * list.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.valmerix.IdRes;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

public final class TestTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final TestActivity activity;
    /**
     * Raw map keyed by section name. Its values are looked up in questions, so they must be
     * question entries for indexOf to find them.
     */
    public final LinkedHashMap sectionIndexMap;

    public TestTabSelectedListener(TestActivity activity, LinkedHashMap sectionIndexMap) {
        this.activity = activity;
        this.sectionIndexMap = sectionIndexMap;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TestActivity testActivity = activity;
        LinkedHashMap linkedHashMap = sectionIndexMap;
        // The switch time is stamped first. Then the time since the last count is charged to the
        // page still showing, before the pager moves away.
        testActivity.lastSwitchTimeMillis = System.currentTimeMillis();
        long millis = testActivity.lastSwitchTimeMillis - testActivity.sectionStartMillis;
        testActivity.saveSectionTime(testActivity.binding.viewPager.getCurrentItem(), millis);
        testActivity.refreshSectionState();
        try {
            // The tab's position picks a name from sectionNames, so the tab order must match that
            // list.
            int indexOf = testActivity.questions.indexOf(linkedHashMap.get(testActivity.sectionNames.get(tab.getPosition())));
            testActivity.binding.hintLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) testActivity.binding.viewPager.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, IdRes.line);
            testActivity.binding.viewPager.setLayoutParams(params);
            testActivity.binding.viewPager.setCurrentItem(indexOf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
