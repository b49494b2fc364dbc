/*
 * Builds a screen with three tabbed pages, upvotes, answers and questions, held in a ViewPager.
 * onCreate first checks that the inflated layout has every required view and throws a
 * NullPointerException naming the first one missing. Otherwise it sets the content, records a
 * first-open flag, wires the back button and title, then configures the tabs and pager. The pager
 * and tab layout are afterwards reached through binding.shareButton and binding.cancelButton, cast
 * back to their real types. After setup, the back button finishes the activity and each page
 * selection logs an analytics event for its index.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.FeedbackInputBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.fragment.MyAnswersFragment;
import com.valmerix.fragment.MyQuestionsFragment;
import com.valmerix.fragment.MyUpvotesFragment;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MyActivity extends BaseActivity {
    public SharedPreferences preferences;
    public FeedbackInputBinding binding;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Read from the launching intent's extra; false when the extra or the intent is absent.
     */
    public boolean isFromLevelActivity;
    /**
     * Set to this in onCreate, before onFirstOpen receives it.
     */
    public MyActivity activity;


    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.setStatusBarStyle(this);
        View root = getLayoutInflater().inflate(LayoutRes.activity_my, null, false);
        // Always holds the id being looked up, so after a break it names the view that was
        // missing.
        int missingId;
        // Look up the required views; the first missing one aborts with its resource name.
        bindViews:
        {
            missingId = IdRes.appBarLayout;
            if ((AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bindViews;
            missingId = IdRes.llPlaceHolder;
            View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (placeholder == null) break bindViews;
            PlaceholderBinding.bind(placeholder);
            missingId = IdRes.tabSeparator2;
            View tabSeparator = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tabSeparator == null) break bindViews;
            missingId = IdRes.tabs;
            CustomTabLayout tabs = (CustomTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (tabs == null) break bindViews;
            missingId = IdRes.toolbar;
            View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (toolbar == null) break bindViews;
            ToolbarBinding.bind(toolbar);
            missingId = IdRes.viewPager;
            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (viewPager == null) break bindViews;
            RelativeLayout rootLayout = (RelativeLayout) root;
            // The pager and tab layout passed here are read back below as binding.shareButton and
            // binding.cancelButton.
            binding = new FeedbackInputBinding(0, viewPager, rootLayout, tabSeparator, tabs);
            setContentView(rootLayout);
            activity=this;
            preferences= androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Runs only while the stored flag is false; the flag is written true first, so later
            // launches skip onFirstOpen.
            if (!preferences.getBoolean("asner_this_question", false)) {
                preferences.edit().putBoolean("asner_this_question", true).apply();
                CommonUtil.Companion.onFirstOpen(activity);
            }
            if (getIntent() != null) {
                isFromLevelActivity = getIntent().getBooleanExtra("isFromLevelActivity", false);
            }

            // Found in the content view set above but not among the checked views, so a missing
            // back button throws here rather than with the named message.
            ImageView ivBackButton = (ImageView) findViewById(IdRes.ivBackButton);
            ivBackButton.setVisibility(View.VISIBLE);
            ivBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            TextView toolbarTitle = (TextView) findViewById(IdRes.tvTitle);
            toolbarTitle.setText(StringRes.my_activity);

            // The order of these three pages fixes the indices 0, 1 and 2 used by onPageSelected
            // and by the tab titles.
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new MyUpvotesFragment(), "My Upvotes");
            adapter.addFragment(new MyAnswersFragment(), "My Answers");
            adapter.addFragment(new MyQuestionsFragment(), "My Questions");
            // Sums the natural widths of the tab layout's children; measure(0, 0) passes
            // unspecified specs, so each child reports the size it wants.
            int width = 0;
            for (int i = 0; i < ((CustomTabLayout) binding.cancelButton).getChildCount(); i++) {
                View view = ((CustomTabLayout) binding.cancelButton).getChildAt(i);
                view.measure(0, 0);
                width += view.getMeasuredWidth();
            }
            // Fixed mode if the total fits the screen, scrolling otherwise: for example, 700 px of
            // children on a 1080 px wide screen gives fixed.
            if (width <= getApplicationContext().getResources().getDisplayMetrics().widthPixels) {
                ((CustomTabLayout) binding.cancelButton).setTabMode(TabLayout.MODE_FIXED);
            } else {
                ((CustomTabLayout) binding.cancelButton).setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            ((ViewPager) binding.shareButton).setAdapter(adapter);
            ((ViewPager) binding.shareButton).setOffscreenPageLimit(3);
            ((ViewPager) binding.shareButton).setCurrentItem(0);
            ((ViewPager) binding.shareButton).setPageTransformer(false, new ScalePageTransformer());
            ((CustomTabLayout) binding.cancelButton).setupWithViewPager((ViewPager) binding.shareButton);
            ((ViewPager) binding.shareButton).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int positionOffsetPixels, float positionOffset, int r4) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Indices outside 0 to 2 log nothing.
                    switch (position) {
                        case 0:
                            firebaseAnalytics.logEvent("Discuss_HeaderMyActivity_myUpvotes", null);
                            break;

                        case 1:
                            firebaseAnalytics.logEvent("Discuss_HeaderMyActivity_myAnswer", null);
                            break;

                        case 2:
                            firebaseAnalytics.logEvent("Discuss_HeaderMyActivity_myQues", null);
                            break;

                    }
                }
            });
            // Each tab gets an inflated text view titled from the adapter, and the tab's own view,
            // the custom view's parent, gets 5 dp side margins.
            PagerAdapter pagerAdapter = ((ViewPager) binding.shareButton).getAdapter();
            if (pagerAdapter != null) {
                for (int i = 0; i < ((CustomTabLayout) binding.cancelButton).getTabCount(); i++) {
                    TabLayout.Tab tab = ((CustomTabLayout) binding.cancelButton).getTabAt(i);
                    if (tab != null) {
                        TextView tabTextView = (TextView) LayoutInflater.from(this).inflate(LayoutRes.custom_tab_textview, null);
                        tabTextView.setText(pagerAdapter.getPageTitle(i));
                        tab.setCustomView(tabTextView);
                        if (tab.getCustomView() != null) {
                            View tabView = (View) tab.getCustomView().getParent();
                            // The cast assumes the tab view's layout params carry margins; any
                            // other params type would throw ClassCastException.
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                            layoutParams.leftMargin = AppUtils.dpToPixels(this, 5);
                            layoutParams.rightMargin = AppUtils.dpToPixels(this, 5);
                            tabView.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
            if (isFromLevelActivity) {
                ((ViewPager) binding.shareButton).setCurrentItem(0);
            }
            // Skips the throw below, which only a break reaches.
            return;
        }
        // getResourceName turns the id into its package:type/name form for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
