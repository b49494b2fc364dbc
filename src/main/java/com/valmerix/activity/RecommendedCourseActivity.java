/*
 * Shows a two-tab course screen, category courses and explore courses, in a ViewPager under a
 * header of learning counters. onCreate inflates the layout, checks each required child through
 * requireView, builds the binding, and then wires the tabs and pager so that each one drives the
 * other. onResume first fills the header from counts cached in shared preferences, then
 * fetchAnalyticsCounts requests fresh counts whose reply goes to UserAnalyticsCountsResolver. The
 * binding and prefs that onResume reads are set in onCreate, which Android runs first.
 */
package com.valmerix.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.databinding.ActivityRecommendedCourseBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.UserAnalyticsCounts;
import com.valmerix.fragment.ExploreCourseFragment;
import com.valmerix.fragment.RecommendedCourseFragment;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RecommendedCourseActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created empty in onCreate and serialized into the arguments of the recommended fragment.
	 */
	public ArrayList<Course> courses;
	public TabPagerAdapter pagerAdapter;
	/**
	 * Replaced in onCreate by the list parsed from CAT_ARRAYLIST, with every "All Courses" entry
	 * removed.
	 */
	public ArrayList<CourseDictionary.UserCategoriesOfInterest> userCategories = new ArrayList<>();
	/**
	 * Read from the "catName" preference with "0" as the default, and used as the prefix of the
	 * first tab title.
	 */
	public String catName;
    public FirebaseAnalytics analytics;
	public SharedPreferences prefs;

	/**
	 * Each animator is its own instance of the same animator resource, so each counter text gets a
	 * separate target.
	 */
	public AnimatorSet totalAnimator, testsAnimator, learningTimeAnimator;
    public ActivityRecommendedCourseBinding binding;
    public UserCacheManager userCacheManager;
	
	@Override
	public final void onResume() {
		super.onResume();
        // Any exception, such as malformed cached JSON, is swallowed; if it is thrown before
        // fetchAnalyticsCounts, the network refresh is skipped for this resume.
        try {
			Gson gson = new Gson();
            String userAnalyticsCounts = prefs.getString("GetUserAnalyticsCounts", "");
            UserAnalyticsCounts userAnalyticsCountRes = gson.fromJson(userAnalyticsCounts, new UserAnalyticsCountsTypeToken().getType());
            // A null result means no usable cache, so the header keeps its current state until the
            // network reply arrives.
            if(userAnalyticsCountRes!=null)
                showAnalyticsCounts(userAnalyticsCountRes);
            fetchAnalyticsCounts();
        }
        catch (Exception ignored) {
		}


	}
	
	/**
	 * Documents and videos share one counter, so 3 docs plus 4 videos shows "7".
	 */
	public final void showAnalyticsCounts(UserAnalyticsCounts userAnalyticsCountRes){
        binding.testAttemptedText.setText(String.valueOf(userAnalyticsCountRes.getTestsAttempted()));
		int docViewed = userAnalyticsCountRes.getDocsViewed();
		docViewed += userAnalyticsCountRes.getVideosViewed();
        binding.docVideoViewedText.setText(String.valueOf(docViewed));
        binding.learningTimeText.setVisibility(View.VISIBLE);
        binding.docVideoViewedText.setVisibility(View.VISIBLE);
        binding.testAttemptedText.setVisibility(View.VISIBLE);
        // optionsLayout is made visible first and then hidden again in the else branch below when
        // learning time is null or "0".
        binding.optionsLayout.setVisibility(View.VISIBLE);
		
		if(userAnalyticsCountRes.getLearningTime()!=null&&!userAnalyticsCountRes.getLearningTime().equals("0")){
            androidx.compose.animation.a.k(userAnalyticsCountRes.getLearningTime(), "m", binding.learningTimeText);
		}else{
            // A null learning time and the string "0" both show "0m".
            binding.learningTimeText.setText("0m");
            binding.optionsLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns silently when offline, so the header keeps whatever cached values onResume drew.
	 */
	public final void fetchAnalyticsCounts(){
        if (!CommonUtil.Companion.isNetworkAvailable(this))
            return;
		
		CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
		builder.put("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
        // The resolver receives the activity twice and the params as a string.
        RestClient.getInstance().getUserAnalyticsCounts(commonParams.getMap())
                .enqueue(new UserAnalyticsCountsResolver(this, this, commonParams.toString()));
    }

	// Looks up a required child of the inflated layout, failing with its resource name when absent
	private static View requireView(View root, int id) {
		View child = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
		if (child == null) {
			String resourceName = root.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		return child;
	}
	
	@Override
	@SuppressLint("ResourceType")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonUtil.Companion.setStatusBarStyle(this);
        // Inflated with no parent; each child is then checked so a missing ID fails at once with
        // its resource name.
        View root = getLayoutInflater().inflate(LayoutRes.activity_recommended_course, null, false);
        // Checked only for presence; the app bar view is not kept.
        requireView(root, IdRes.appBarLayout);
        LinearLayout docVideoViewedLayout = (LinearLayout) requireView(root, IdRes.llDocVideoViewed);
        LinearLayout learningTimeLayout = (LinearLayout) requireView(root, IdRes.llLearningTime);
        LinearLayout optionsLayout = (LinearLayout) requireView(root, IdRes.llOptions);
        PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(requireView(root, IdRes.llPlaceHolder));
        LinearLayout shimmerLayout = (LinearLayout) requireView(root, IdRes.llShimmer);
        LinearLayout testAttemptedLayout = (LinearLayout) requireView(root, IdRes.llTestAttempted);
        View tabSeparator = requireView(root, IdRes.tabSeparator2);
        TabLayout tabs = (TabLayout) requireView(root, IdRes.tabs);
        ToolbarBinding.bind(requireView(root, IdRes.toolbar));
        TextView docVideoViewedText = (TextView) requireView(root, IdRes.tvDocVideoViewed);
        TextView learningTimeText = (TextView) requireView(root, IdRes.tvLearningTime);
        TextView testAttemptedText = (TextView) requireView(root, IdRes.tvTestAttempted);
        ViewPager viewPager = (ViewPager) requireView(root, IdRes.viewPager);
        RelativeLayout rootLayout = (RelativeLayout) root;
        // The binding must exist before setContentView and before any listener below touches
        // binding fields.
        binding = new ActivityRecommendedCourseBinding(rootLayout, docVideoViewedLayout, learningTimeLayout,
                optionsLayout, placeholderBinding, shimmerLayout, testAttemptedLayout, tabSeparator, tabs,
                docVideoViewedText, learningTimeText, testAttemptedText, viewPager);
        setContentView(rootLayout);

        analytics = FirebaseAnalytics.getInstance(this);
		courses = new ArrayList<>();
		prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        userCacheManager = new UserCacheManager(this);

		// Found through findViewById, which only resolves after setContentView has attached the
		// layout.
		ImageView ivBackButton = findViewById(IdRes.ivBackButton);
		ivBackButton.setVisibility(View.VISIBLE);
		ivBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View param1View) {
				finish();
			}
		});
		TextView tvTitle = findViewById(IdRes.tvTitle);

        tvTitle.setText(StringRes.courses);
		catName = prefs.getString("catName", "0");
        // With catName "Math" the first tab reads "Math " followed by the courses string.
        binding.tabs.getTabAt(0).setText(catName+" "+ getString(StringRes.courses));
		TabLayout.Tab gVar = binding.tabs.getTabAt(1);
		View tabParent = gVar.parent;
		// Throws if the second tab is not attached to a TabLayout, since its resources are needed
		// for the title.
		if (tabParent == null) {
			throw new IllegalArgumentException("Tab not attached to a TabLayout");
		}
		gVar.setText(tabParent.getResources().getText(StringRes.explore_courses));
		Gson gson = new Gson();
		Bundle bundle = new Bundle();
		// courses is still empty here, so the recommended fragment gets the JSON of an empty list.
		bundle.putString("recommended_courses", gson.toJson(courses));

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		Bundle bundle2 = androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true);
		bundle2.putBoolean("show_category_courses", true);
		// The explore fragment also gets the category filter and the stored explore flag, which
		// defaults to false.
		bundle2.putBoolean("is_explore_api_call", prefs.getBoolean("ISEXPLORE_API_CALL", false));
		Fragment fragment = new RecommendedCourseFragment();
		fragment.setArguments(bundle);
		pagerAdapter.addFragment(fragment, "");
		Fragment exploreFragment = new ExploreCourseFragment();
		exploreFragment.setArguments(bundle2);
		pagerAdapter.addFragment(exploreFragment, "");

        binding.viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        binding.shimmerLayout.setVisibility(View.GONE);
        // Selecting a tab moves the pager, and the page listener selects the tab back;
        // re-selecting the current tab reaches the empty onTabReselected, so the two listeners do
        // not loop.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Any position other than 0 maps to the explore page.
				if (tab.getPosition() == 0) {
                    binding.viewPager.setCurrentItem(0);
				} else {
                    binding.viewPager.setCurrentItem(1);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}
		});

        // The explore event is logged from both b, when its second argument is nonzero, and d,
        // when its argument is 1, but at most once per visit to the explore page.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Set by either scrolling or selection and cleared only when page 0 is selected.
			private boolean exploreViewLogged;

			public void onPageScrolled(int param1Int1, float param1Float, int param1Int2) {
				// A first visible position of 0 means the category page is still showing, so
				// nothing is logged.
				if (param1Int1 == 0 || exploreViewLogged)
					return;
				exploreViewLogged = true;
                analytics.logEvent("LearnScr_headerExplore_exploreAll_view",null);
			}
			
			public void onPageScrollStateChanged(int param1Int) {}
			
			public void onPageSelected(int param1Int) {
				if (param1Int == 0) {
                    binding.tabs.getTabAt(0).select();
				} else {
                    binding.tabs.getTabAt(1).select();
				}
                // Resets the pager's own scroll offset after every page change.
                binding.viewPager.scrollTo(0, 0);
                if (param1Int == 0)
                    exploreViewLogged = false;
                if (param1Int == 1 && !exploreViewLogged) {
                    exploreViewLogged = true;
                    analytics.logEvent("LearnScr_headerExplore_exploreAll_view",null);
                }
			}
		});
        // Logged once per onCreate, when the screen is built.
        analytics.logEvent("LearnScr_headerCourseScr_courses_view",null);

        // The three counter layouts share this activity's onClick.
        binding.learningTimeLayout.setOnClickListener(this);
        binding.docVideoViewedLayout.setOnClickListener(this);
        binding.testAttemptedLayout.setOnClickListener(this);
        ((TextView) binding.llPlaceHolder.tryAgainText).setOnClickListener(new TryAgainClickListener());
        ((CardView) binding.llPlaceHolder.viewDownloadsCard).setOnClickListener(v -> startActivity(new Intent(RecommendedCourseActivity.this, OfflineContentActivity.class)));

		getIntent();
		androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("catId", "");
		// The stored categories are parsed only when the string is non-empty.
		if (!prefs.getString("CAT_ARRAYLIST", "").isEmpty()) {
			userCategories = new Gson().fromJson(prefs.getString("CAT_ARRAYLIST", ""), new CourseCategoriesTypeToken().getType());
			Gson jsonResponse = new Gson();
			jsonResponse.toJson(userCategories);
			for (int i = 0; i < userCategories.size(); i++) {
				if (userCategories.get(i).getName().equals("All Courses")) {
					userCategories.remove(i);
					// Steps back so the element that shifted into index i is checked too; adjacent
					// matches at 2 and 3 are both removed.
					i--;
				}
			}
		}
        learningTimeAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_downto_up);
        totalAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_downto_up);
        testsAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getApplicationContext(), DrawableIds.svg_downto_up);

        // Targets are set here but the animators are not started in this class.
        learningTimeAnimator.setTarget(binding.learningTimeText);
        totalAnimator.setTarget(binding.docVideoViewedText);
        testsAnimator.setTarget(binding.testAttemptedText);
	}

	@Override
	public void onClick(View v) {
        if (v.getId() == IdRes.llLearningTime) {
            startActivity(new Intent(RecommendedCourseActivity.this, StreakDetailActivityNew.class));
        }
        if (v.getId() == IdRes.llDocVideoViewed) {
            Bundle b = new Bundle();
            b.putBoolean("viewed",true);
            startActivity(new Intent(this, RecommendedDocActivity.class).putExtras(b));
        }
        if (v.getId() == IdRes.llTestAttempted) {
            CommonUtil.Companion.showEnrolledCoursesSheet(this, prefs);
        }

	}

}
