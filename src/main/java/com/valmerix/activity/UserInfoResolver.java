/*
 * Serves two screens from one resolver: the constructor used decides which of the two activity
 * fields is non-null, and each callback branches on paymentActivity first. In profile mode,
 * success resets the retry count, hides the loading placeholder and writes userData into the
 * activity's fields and views. Only then does it build the pager, so the fragments' bundle reads
 * the just-stored userInfo and viewedUserId. Null data and failures both raise a retry dialog
 * whose listener gets this resolver. In payment mode errors are ignored, and success passes the
 * user, possibly reset and with the screen's course added, to the activity's presenter.
 */
package com.valmerix.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.valmerix.R;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.AnalysisFragment;
import com.valmerix.fragment.TeacherCreatedCoursesFragment;
import com.valmerix.fragment.TimelineFragment2;
import com.valmerix.fragment.UserComparisonFragment;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CircleTransform;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valmerix.datamodels.CourseItem;

/**
 * Handles the getUserInfo response. For the profile it fills the header and rebuilds the tab pager on the
 * activity; for the payment screen it refreshes the user (see paymentSuccess).
 */
public final class UserInfoResolver extends ResponseResolver<UserData> {

    /**
     * Set only by the profile constructor; null in payment mode.
     */
    public final NewProfileActivity activity;
    /**
     * Set only by the payment constructor; a non-null value routes success to paymentSuccess and
     * makes onError return at once.
     */
    public final SubscriptionPaymentActivity_Depricated paymentActivity;
    /**
     * Read only in paymentSuccess, together with requireLogin, to decide whether an inactive user
     * is reset.
     */
    public final boolean forceRefresh;
    public final boolean requireLogin;

    /**
     * In profile mode both flags stay false; the first activity is kept for the callbacks and the
     * second goes to the base class as its context.
     */
    public UserInfoResolver(NewProfileActivity activity, NewProfileActivity context, String requestData) {
        super(context, "GetUserInfo", requestData);
        this.activity = activity;
        this.paymentActivity = null;
        this.forceRefresh = false;
        this.requireLogin = false;
    }

    /**
     * For the payment screen: refreshes the cached user and adds the screen's course to it.
     */
    public UserInfoResolver(SubscriptionPaymentActivity_Depricated paymentActivity, SubscriptionPaymentActivity_Depricated context, String tag, boolean refresh, boolean requireLoggedIn) {
        // The first activity argument is stored for paymentSuccess; the second is handed to the
        // base class as its context.
        super(context, "GetUserInfo", tag);
        this.activity = null;
        this.paymentActivity = paymentActivity;
        this.forceRefresh = refresh;
        this.requireLogin = requireLoggedIn;
    }


    @Override
    public void success(UserData userData) {
        if (paymentActivity != null) {
            paymentSuccess(userData);
            return;
        }
        // A reply that reached success resets the activity's retry counter before anything else
        // runs.
        activity.retryCount = 0;
        ((RelativeLayout) activity.binding.rlPlaceholder.getRoot()).setVisibility(View.GONE);
        ((ProgressWheel) activity.binding.rlPlaceholder.progressBar).stopSpinning();
        ((ProgressWheel) activity.binding.rlPlaceholder.progressBar).setVisibility(View.GONE);
        // A null body is handled like a failure: the dialog's Retry goes through
        // WrongResponseRetryListener, which is given this resolver.
        if (userData == null) {
            new CommonDialog2(activity)
                    .show(null, activity.getString(R.string.something_went_wrong), activity.getString(R.string.retry), activity.getString(R.string.cancel),
                            false, new WrongResponseRetryListener(this));
        } else {
            activity.isFollowable = userData.isFollowable();
            // userInfo is stored before the views are filled, because the follow-back check and
            // the pager's bundle read it from the activity.
            activity.userInfo = userData;
            // A non-empty e-money string is parsed as a double and reformatted with the activity's
            // emoneyFormat before being cached under "total_emoney"; a null or empty value leaves
            // the cached amount as it was.
            if (userData.getEmoney() != null && !userData.getEmoney().isEmpty()) {
                Double emoney = Double.parseDouble(userData.getEmoney());
                activity.prefs.edit().putString("total_emoney", activity.emoneyFormat.format(emoney)).apply();
            }
            // The name passes through CommonUtil.Companion.truncate with 30, and the result is
            // reused for the screen-tracking label below.
            String name = CommonUtil.Companion.truncate(30, userData.getName());
            activity.binding.tvUserName.setText(name);

            // This follow/blocked toggle is a first pass; the logged-in check further down can
            // show or hide tvFollow again.
            if (activity.isFollowable) {
                activity.binding.tvFollow.setVisibility(View.VISIBLE);
                activity.binding.tvBlocked.setVisibility(View.GONE);
            } else {
                activity.binding.tvFollow.setVisibility(View.GONE);
                activity.binding.tvBlocked.setVisibility(View.VISIBLE);
            }
            activity.binding.tvLevel.setText(CommonUtil.Companion.formatCompact(userData.getTotalCount()));
            if (!TextUtils.isEmpty(userData.getAbout())) {
                activity.binding.llAbout.setVisibility(View.VISIBLE);
                activity.binding.tvAbout.setTag(null); //Reset view before measuring lines
                activity.binding.tvAbout.setText(userData.getAbout());
                activity.binding.tvAbout.getViewTreeObserver().addOnGlobalLayoutListener(new MaxLinesLayoutListener(activity));
                activity.binding.tvSeeMore.setOnClickListener(new MaxLinesExpandListener(activity));
            } else {
                activity.binding.llAbout.setVisibility(View.GONE);
            }

            // Subscribed users get the infinity label plus an icon at the end of the name.
            if (userData.isSubscribed()) {
                activity.binding.tvInfinity.setVisibility(View.VISIBLE);
                activity.binding.tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_infinity_user_18dp, 0);
            } else {
                activity.binding.tvInfinity.setVisibility(View.GONE);
            }
            // The more button and follow text appear only when a logged-in user with a positive id
            // views another profile, meaning their id as a string differs, ignoring case, from
            // viewedUserId.
            if (activity.loggedInUser != null && activity.loggedInUser.getId() > 0
                    && !activity.viewedUserId.equalsIgnoreCase(String.valueOf(activity.loggedInUser.getId()))) {
                activity.moreButton.setVisibility(View.VISIBLE);
                activity.binding.tvFollow.setVisibility(View.VISIBLE);
                // Label priority: following first, then follow back, then plain follow.
                if (userData.isFollowing()) {
                    activity.binding.tvFollow.setText(R.string.following);
                } else if (activity.userInfo.isFollowBack()) {
                    activity.binding.tvFollow.setText(R.string.follow_back);
                } else {
                    activity.binding.tvFollow.setText(R.string.follow);
                }
                CommonUtil.Companion.trackScreen(activity, "Other Profile: " + name);
            } else {
                activity.moreButton.setVisibility(View.GONE);
                activity.binding.tvFollow.setVisibility(View.GONE);
            }
            // The stored URL is rewritten from http: to https:, and spaces become + only in the
            // string handed to Picasso, for example "a b.png" loads as "a+b.png". The image is
            // cropped through CircleTransform and shows a placeholder until it arrives.
            if (!TextUtils.isEmpty(userData.getProfileImage())) {
                activity.profileImageUrl = userData.getProfileImage();
                activity.profileImageUrl = activity.profileImageUrl.replace("http:", "https:");
                RequestCreator creator = Picasso.get()
                        .load(activity.profileImageUrl.replace(" ", "+"));
                creator.transform(new CircleTransform(0));
                creator.placeholder(R.mipmap.user_icon_placeholder);
                creator.into(activity.binding.ivUserImage, new com.squareup.picasso.Callback.EmptyCallback());
            }

            ViewPager adapterViewPager = activity.binding.viewPager;
            // One bundle (userId, joining_date, isFromNewActivity) is shared by the analysis,
            // created-courses and timeline fragments.
            Bundle bundle = new Bundle();
            bundle.putString("userId", activity.viewedUserId);
            bundle.putString("joining_date", activity.userInfo.getJoiningDate());
            bundle.putBoolean("isFromNewActivity", true);
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(activity.getSupportFragmentManager());
            TimelineFragment2 timelineFragment = new TimelineFragment2();

            // Tabs are added in order. Your own profile gets Analysis; another user's profile with
            // no courses gets Comparison; without a logged-in user neither is added. Courses
            // follows when the user has any, and Timeline is always last.
            if (activity.loggedInUser != null && activity.loggedInUser.getId() > 0
                    && !TextUtils.isEmpty(activity.viewedUserId)
                    && activity.viewedUserId.equalsIgnoreCase(String.valueOf(activity.loggedInUser.getId()))) {
                AnalysisFragment fragment = new AnalysisFragment();
                fragment.setArguments(bundle);
                pagerAdapter.addFragment(fragment, "Analysis");
            } else if (activity.loggedInUser != null && activity.loggedInUser.getId() > 0
                    && !TextUtils.isEmpty(activity.viewedUserId)
                    && !activity.viewedUserId.equalsIgnoreCase(String.valueOf(activity.loggedInUser.getId()))) {
                if (activity.userInfo.getCourseCount() == 0) {
                    Bundle compBundle = new Bundle();
                    compBundle.putString("user_id", activity.viewedUserId);
                    compBundle.putString("other_user_name", activity.userInfo.getName());
                    compBundle.putInt("followers", activity.userInfo.getFollowersCount());
                    compBundle.putInt("following", activity.userInfo.getFollowingCount());
                    UserComparisonFragment comparisonFragment = new UserComparisonFragment();
                    comparisonFragment.setArguments(compBundle);
                    pagerAdapter.addFragment(comparisonFragment, "Comparison");
                }
            }

            // A user with courses adds the Courses tab and starts getTeacherProfileBasicCounts,
            // whose reply goes to OtherProfileCountsResolver2.
            if (activity.userInfo != null && activity.userInfo.getCourseCount() != 0) {
                TeacherCreatedCoursesFragment createdCoursesFragment = new TeacherCreatedCoursesFragment();
                createdCoursesFragment.setArguments(bundle);
                pagerAdapter.addFragment(createdCoursesFragment, "Courses");
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add("YOUR_API_KEY", "apiKey");
                builder.add(activity.viewedUserId, "userId");
                builder.add(activity.userCacheManager.getUserName(), "token");
                CommonParams params = builder.build();
                Bundle tBundle = new Bundle();
                tBundle.putString("apiname", "getTeacherProfileBasicCounts");
                tBundle.putString("useridd", activity.userCacheManager.getUserId() + "");
                activity.analytics.logEvent("NewProfileActivity", tBundle);
                RestClient.getInstance().getTeacherProfileBasicCounts(params.getMap())
                        .enqueue(new OtherProfileCountsResolver2(activity, activity, params.toString()));

                activity.analytics.logEvent("TeacherProfile_view", null);
            }

            timelineFragment.setArguments(bundle);
            pagerAdapter.addFragment(timelineFragment, "Timeline");

            // At most three pages are added above, so an offscreen limit of 5 keeps every page
            // alive while swiping.
            adapterViewPager.setAdapter(pagerAdapter);
            adapterViewPager.setOffscreenPageLimit(5);
            activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);
            PagerAdapter adapter1 = activity.binding.viewPager.getAdapter();
            if (adapter1 != null) {
                // Each tab gets a custom TextView inflated from custom_tab_textview, using the
                // Lato font from assets and the adapter's page title.
                for (int i = 0; i < activity.binding.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabLayoutTab = activity.binding.tabLayout.getTabAt(i);
                    if (tabLayoutTab != null) {
                        Typeface externalFont = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_regular.ttf");
                        TextView text = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab_textview, null);
                        text.setText(adapter1.getPageTitle(i));
                        text.setTypeface(externalFont);
                        tabLayoutTab.setCustomView(text);
                    }
                }
            }

            // Tabs scroll only when there are more than four; this pager gets at most three, so
            // they are laid out in fixed mode.
            if (activity.binding.tabLayout.getTabCount() > 4) {
                activity.binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                activity.binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            // This pass must follow the custom-view loop because it adjusts each custom view's
            // parent, giving it 10dp left and right margins converted with AppUtils.dpToPixels.
            for (int i = 0; i < activity.binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = activity.binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        View parent = (View) customView.getParent();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();

                        params.leftMargin = AppUtils.dpToPixels(activity, 10);
                        params.rightMargin = AppUtils.dpToPixels(activity, 10);
                        parent.setLayoutParams(params);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(APIError error) {
        // In payment mode errors are ignored. In profile mode the placeholder is hidden and the
        // error message is shown with Retry wired through ErrorRetryListener.
        if (paymentActivity != null) {
            return;
        }
        ((RelativeLayout) activity.binding.rlPlaceholder.getRoot()).setVisibility(View.GONE);
        ((ProgressWheel) activity.binding.rlPlaceholder.progressBar).stopSpinning();
        ((ProgressWheel) activity.binding.rlPlaceholder.progressBar).setVisibility(View.GONE);
        new CommonDialog2(activity)
                .show(null, error.getMessage(), activity.getString(R.string.retry), activity.getString(R.string.cancel), false,
                        new ErrorRetryListener(this));
    }

    /**
     * Reached only from success in payment mode; a null response changes nothing.
     */
    private void paymentSuccess(UserData resp)
    {
        if (resp != null)
        {
            // An inactive user has state and data reset unless login is required without a forced
            // refresh. For example, forceRefresh=false with requireLogin=true skips the reset, and
            // every other combination resets.
            if (this.forceRefresh || !this.requireLogin) {
                if (!resp.isActive()) {
                    resp.resetState();
                    resp.resetData();
                }
            }

            SubscriptionPaymentActivity_Depricated activity = this.paymentActivity;
            // When the screen has a course id, it is parsed to a Long and appended to the user's
            // courses as a CourseItem; a null course list is left untouched.
            if (!TextUtils.isEmpty(activity.courseId)) {
                CourseItem courseItem = new CourseItem(Long.valueOf(activity.courseId));
                if (resp.getCourses() != null)
                    resp.getCourses().add(courseItem);
            }
            // The "banner_list_api_hit" preference is removed before the updated user is published
            // through the presenter.
            activity.prefs.edit().remove("banner_list_api_hit").apply();
            activity.presenter.setValue(resp);
        }
    }
}
