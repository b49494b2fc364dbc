/*
 * Builds a discussion screen with four fragment tabs in a ViewPager: course questions, test
 * questions, answer and recent. onCreate inflates the layout, sets the title and back button,
 * fills a TabPagerAdapter in a fixed order and binds the CustomTabLayout to the pager. When the
 * launching intent carries a true "showrecent" extra, the recent tab is opened first.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.fragment.AnswerFragment;
import com.valmerix.fragment.AttemptedTestFragment;
import com.valmerix.fragment.CoursesForTestFragment;
import com.valmerix.fragment.RecentQuestionFragment;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnswerQuestionActivity extends BaseActivity
{
    public static final int DEFAULT_TAB;
    public ViewPager viewPager;
    public CustomTabLayout tabs;
    public FirebaseAnalytics firebaseAnalytics;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);

        setContentView(LayoutRes.activity_answer_question);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ((TextView) findViewById(IdRes.tvTitle)).setText(StringRes.discuss_question);
        ImageView backButton = findViewById(IdRes.ivBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new androidx.media3.ui.m(this, 2));
        viewPager = findViewById(IdRes.viewPager);
        tabs = findViewById(IdRes.tabs);
        // The flag stays false both when the intent has no extras and when the extras lack the
        // key.
        boolean showrecent = false;
        if (getIntent().getExtras() != null)
            showrecent = getIntent().getExtras().getBoolean("showrecent", false);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new CoursesForTestFragment(), "Course questions");
        pagerAdapter.addFragment(AttemptedTestFragment.newInstance(2), "Test questions");
        pagerAdapter.addFragment(new AnswerFragment(), "Answer");
        pagerAdapter.addFragment(new RecentQuestionFragment(), "Recent");
        viewPager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter's pages here, so any getTabAt call must come after
        // this line.
        tabs.setupWithViewPager(viewPager);
        // Index 3 is the "Recent" page only because of the order of the addFragment calls above;
        // reordering them means changing this index.
        if (showrecent) {
            tabs.getTabAt(3).select();
        }
        // Passing false for reverse drawing order keeps pages drawn in their normal order while
        // the transformer runs.
        viewPager.setPageTransformer(false, new ScalePageTransformer3());
        viewPager.addOnPageChangeListener(new AnswerTabChangeListener(this));
    }
}
