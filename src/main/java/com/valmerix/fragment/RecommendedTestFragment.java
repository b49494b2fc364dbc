/*
 * Builds a screen of recommended and popular tests, shortcut cards and a subscription banner.
 * onCreateView does the setup once: it looks up every required view, failing with a
 * NullPointerException that names the first missing one. It then builds the binding, wires the
 * card click listeners, decides whether the banner shows, and starts the recommendations,
 * old-recommendations and showDynamicTest requests. The cache, analytics and activity set there
 * are shared with loadRecommendations and loadOldRecommendations, so those must not run before the
 * first onCreateView. Later calls reuse the cached binding and only refresh the title.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.text.font.H;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.AnimationResIds;
import com.valmerix.Course.ActionClickListener4;
import com.valmerix.Course.CourseClickListener5;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.DynamicPopularTestActivity;
import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.activity.RecommendedTestActivity;
import com.valmerix.adapter.TestAdapter;
import com.valmerix.adapter.WeakTopicAdapter;
import com.valmerix.adapter.WeakTopicAdapter2;
import com.valmerix.databinding.InfinityBannerBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ShimmerBinding;
import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class RecommendedTestFragment extends Fragment {

  /**
   * Weak-topic items handed to the WeakTopicAdapter2 built during setup; each setup replaces the
   * list with a new one.
   */
  public ArrayList<TopicAnalysis.WeakTopic> popularTestItems;
  public FragmentActivity activity;
  /**
   * Tests for the first TestAdapter. Setup resets this to an empty list before the size check that
   * decides whether to load it.
   */
  public ArrayList<Test> popularTests;
  /**
   * Weak-topic items for the WeakTopicAdapter built during setup.
   */
  public ArrayList<TopicAnalysis.WeakTopic> recommendedTestItems;
  /**
   * Tests for the second TestAdapter, also reset to an empty list during setup.
   */
  public ArrayList<Test> recommendedTests;
  /**
   * Logs every click and API-call event; null until setup.
   */
  public FirebaseAnalytics analytics;
  /**
   * Supplies the token for every request and the subscription state for the banner; null until
   * setup.
   */
  public UserCacheManager userCache;
  /**
   * Cached view binding. Non-null means setup already ran, and onCreateView returns the same view
   * again.
   */
  public ShimmerBinding binding;

  /**
   * Starts with empty item lists so they are non-null before onCreateView, which replaces them
   * anyway.
   */
  public RecommendedTestFragment() {
    this.popularTestItems = new ArrayList<>();
    this.recommendedTestItems = new ArrayList<>();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The labelled block lets a successful setup leave with break, so the throw after the lookups
    // runs only when one of them fails.
    setup:
    if (binding == null) {
      // Inflated with no parent and not attached; the host attaches the view this method returns.
      View v = getLayoutInflater().inflate(LayoutRes.fragment_recommended_test, null, false);
      // i always holds the ID of the view being looked up, so when a lookup returns null the
      // exception can name that view.
      int i = IdRes.cvAttemptedTest;
      CardView cvAttemptedTest = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.cvAttemptedTest);
      if (cvAttemptedTest != null) {
        i = IdRes.cvDynamicTestOthers;
        CardView cvDynamicTestOthers = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.cvDynamicTestOthers);
        if (cvDynamicTestOthers != null) {
          i = IdRes.cvMarkedForReview;
          CardView cvMarkedForReview = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.cvMarkedForReview);
          if (cvMarkedForReview != null) {
            i = IdRes.cvOtherOptions;
            CardView cvOtherOptions = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.cvOtherOptions);
            if (cvOtherOptions != null) {
              i = IdRes.cvUnAttemptedTest;
              CardView cvUnAttemptedTest = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.cvUnAttemptedTest);
              if (cvUnAttemptedTest != null) {
                i = IdRes.llContentLayout;
                LinearLayout llContentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.llContentLayout);
                if (llContentLayout != null) {
                  i = IdRes.llInfinityBanner;
                  View llInfinityBanner = androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.llInfinityBanner);
                  if (llInfinityBanner != null) {
                    // The banner include is wrapped in its own binding once its root is found.
                    InfinityBannerBinding infinityBannerBinding = InfinityBannerBinding.bind(llInfinityBanner);
                    i = IdRes.llNoData;
                    LinearLayout llNoData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.llNoData);
                    if (llNoData != null) {
                      i = IdRes.llPlaceHolder;
                      View llPlaceHolder = androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.llPlaceHolder);
                      if (llPlaceHolder != null) {
                        // The placeholder include gets its own binding; its tryAgainText receives
                        // a click listener after setup.
                        PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(llPlaceHolder);
                        i = IdRes.llPopularTests;
                        LinearLayout llPopularTests = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.llPopularTests);
                        if (llPopularTests != null) {
                          i = IdRes.llRecommendedTests;
                          LinearLayout llRecommendedTests = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.llRecommendedTests);
                          if (llRecommendedTests != null) {
                            i = IdRes.lrShimmerLayout;
                            LinearLayout lrShimmerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.lrShimmerLayout);
                            if (lrShimmerLayout != null) {
                              // The inflated root itself; the layout's root must be a
                              // RelativeLayout or this cast throws ClassCastException.
                              RelativeLayout emptyState = (RelativeLayout) v;
                              i = IdRes.rvPopularTests;
                              RecyclerView rvPopularTests = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.rvPopularTests);
                              if (rvPopularTests != null) {
                                i = IdRes.rvRecommendedTests;
                                RecyclerView rvRecommendedTests = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.rvRecommendedTests);
                                if (rvRecommendedTests != null) {
                                  i = IdRes.tvAttemptedTest;
                                  TextView tvAttemptedTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvAttemptedTest);
                                  if (tvAttemptedTest != null) {
                                    i = IdRes.tvDynamicTestOthers;
                                    TextView tvDynamicTestOthers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvDynamicTestOthers);
                                    if (tvDynamicTestOthers != null) {
                                      i = IdRes.tvMarkedForReview;
                                      TextView tvMarkForReview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvMarkedForReview);
                                      if (tvMarkForReview != null) {
                                        i = IdRes.tvNoData;
                                        TextView tvNoData = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvNoData);
                                        if (tvNoData != null) {
                                          i = IdRes.tvPopularTest;
                                          TextView popularTestTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvPopularTest);
                                          if (popularTestTitle != null) {
                                            i = IdRes.tvQuotes;
                                            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvQuotes);
                                            if (subtitleText != null) {
                                              i = IdRes.tvRecommendedTest;
                                              TextView tvRecommendedTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvRecommendedTest);
                                              if (tvRecommendedTest != null) {
                                                i = IdRes.tvUnAttemptedTest;
                                                TextView tvUnAttemptedTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(v, IdRes.tvUnAttemptedTest);
                                                if (tvUnAttemptedTest != null) {
                                                // Several views found above are only checked for
                                                // presence and are not passed into the binding, but
                                                // their absence still aborts setup.
                                                binding = new ShimmerBinding(emptyState, cvDynamicTestOthers, cvMarkedForReview, cvUnAttemptedTest, llContentLayout, infinityBannerBinding, llNoData, placeholderBinding, llPopularTests, llRecommendedTests, lrShimmerLayout, rvPopularTests, rvRecommendedTests, popularTestTitle, subtitleText);
                                                // The host activity is captured once here and reused
                                                // by every listener and request. It is null if the
                                                // fragment is not attached.
                                                activity = getActivity();
                                                popularTests = new ArrayList<>();
                                                recommendedTests = new ArrayList<>();
                                                analytics = FirebaseAnalytics.getInstance(activity);
                                                popularTestItems = new ArrayList<>();
                                                recommendedTestItems = new ArrayList<>();
                                                androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
                                                // The subtitle text comes from CommonUtil.getQuote
                                                // for this activity.
                                                binding.subtitleText.setText(CommonUtil.Companion.getQuote(activity));
                                                new WeakTopicAdapter2(activity, popularTestItems, 4);
                                                new WeakTopicAdapter(activity, recommendedTestItems, 4);
                                                userCache = new UserCacheManager(activity);
                                                // Nested scrolling is turned off on both lists so
                                                // they do not handle nested scroll events
                                                // themselves.
                                                binding.secondRecyclerView.setNestedScrollingEnabled(false);
                                                binding.recyclerView.setNestedScrollingEnabled(false);

                                                ((PlaceholderBinding) binding.textOrPlaceholder).tryAgainText.setOnClickListener(new ActionClickListener4(this, 9));

                                                // Logs the create-own-test event and opens
                                                // DynamicPopularTestActivity with a fade transition.
                                                // The transition is skipped when the activity is
                                                // null.
                                                binding.imageOrCard.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                    analytics.logEvent("LearnScr_headerTestScr_createOwnTest", null);
                                                    startActivity(new Intent(activity, DynamicPopularTestActivity.class));
                                                    if (activity != null) {
                                                      activity.overridePendingTransition(AnimationResIds.fade_in, AnimationResIds.fade_out);
                                                    }
                                                  }
                                                });
                                                // Logs its event, then opens the marked-for-review
                                                // screen.
                                                binding.progressBar.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                    analytics.logEvent("LearnScr_headerTestScr_mark_for_review", null);
                                                    startActivity(new Intent(activity, MarkedForReviewActivity.class));
                                                  }
                                                });
                                                // Switches the host pager to page 1. This requires
                                                // the host to be a RecommendedTestActivity, or the
                                                // cast throws ClassCastException.
                                                binding.shimmerOrCard.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                    analytics.logEvent("LearnScr_headerTestScr_unattempted_tests", null);
                                                    if (activity != null) {
                                                      ((RecommendedTestActivity) activity).viewPager.setCurrentItem(1);
                                                    }
                                                  }
                                                });

                                                // popularTests was just replaced with an empty list,
                                                // so on this path the check fails and
                                                // loadRecommendations runs; the adapter branch needs
                                                // the list filled first.
                                                if (popularTests.size() != 0) {
                                                  binding.layoutOrImage.setVisibility(View.VISIBLE);
                                                  // Orientation 1 is LinearLayoutManager.VERTICAL, not
                                                  // reversed.
                                                  LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
                                                  binding.recyclerView.setLayoutManager(layoutManager);
                                                  binding.recyclerView.setAdapter(new TestAdapter(activity, popularTests, new androidx.work.impl.RecommendedListClickCallback(this, 2)));
                                                } else
                                                  loadRecommendations();

                                                // The same choice for recommendedTests: it is empty
                                                // here, so loadOldRecommendations runs.
                                                if (recommendedTests.size() != 0) {
                                                  binding.textScrollOrLayout.setVisibility(View.VISIBLE);
                                                  androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.secondRecyclerView);
                                                  binding.secondRecyclerView.setAdapter(new TestAdapter(activity, recommendedTests, new androidx.core.view.insets.c(this, 5)));
                                                } else
                                                  loadOldRecommendations();

                                                SharedPreferences spref = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
                                                // Both keys default to "0", so a missing key still
                                                // counts as non-empty. For example, with nothing
                                                // stored and an unsubscribed user, the banner is
                                                // shown.
                                                String sCatId = spref.getString("catId", "0");
                                                String catName = spref.getString("catName", "0");
                                                // The banner also needs cached user data. With none,
                                                // it stays hidden, just as it does for subscribers.
                                                if (!TextUtils.isEmpty(sCatId) && !TextUtils.isEmpty(catName) && userCache.getUserData()!=null && !userCache.getUserData().isSubscribed()) {
                                                  binding.placeholderView.rootView.setVisibility(View.VISIBLE);
                                                  if (!TextUtils.isEmpty(catName)) {
                                                    spref.getInt("message_index", 0);
                                                  } else {
                                                    binding.placeholderView.adMainText.setText(StringRes.all_that_you_need_to_study);
                                                    binding.placeholderView.adSubText.setText(StringRes.all_tests_all_videos_all_notes);
                                                  }
                                                  // The banner's click listener receives the stored
                                                  // category ID and name.
                                                  binding.placeholderView.bannerCard.setOnClickListener(new CourseClickListener5(this,sCatId, catName, 3));
                                                } else {
                                                  binding.placeholderView.rootView.setVisibility(View.GONE);
                                                }

                                                // Every request carries the user's token and the
                                                // apiKey value as common parameters.
                                                CommonParams.Builder builder = new CommonParams.Builder();
                                                builder.add(userCache.getToken(), "token");
                                                builder.add("YOUR_API_KEY", "apiKey");
                                                CommonParams commonParams = new CommonParams(builder);
                                                // The analytics bundle names the API and the user
                                                // ID; concatenating with an empty string turns the
                                                // ID into a String.
                                                Bundle bundle = H.e("apiname", "apiCallToShowHideDynamicTestButton");
                                                bundle.putString("useridd", "" + userCache.getUserId());
                                                analytics.logEvent("RecommendedTestFragment", bundle);
                                                // The request runs on the io scheduler and delivers
                                                // results on the main thread. doOnError hands any
                                                // error to DynamicTestErrorConsumer, then
                                                // onErrorResumeNext swaps in an empty Observable.
                                                // The stream therefore completes quietly, and
                                                // DynamicTestConsumer only ever sees successful
                                                // values.
                                                RestClient.getRxApi().showDynamicTest(commonParams.getMap())
                                                    .doOnError(new DynamicTestErrorConsumer(this))
                                                    .onErrorResumeNext(error -> io.reactivex.rxjava3.core.Observable.empty())
                                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new DynamicTestConsumer(this));
                                                // Leaves the labelled block, skipping the exception.
                                                break setup;
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      // Reached only when a lookup returned null. getResourceName turns i into the missing view's
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: "
          .concat(v.getResources().getResourceName(i)));
    }

    // Runs on every call, including those that skip setup, so the title follows
    // userCache.hasItems() each time the view is requested.
    if (userCache.hasItems())
      binding.titleText.setText("Popular Tests on StudyHub");
    else
      binding.titleText.setText("Free Tests on StudyHub");

    // Returns the view held in the binding's inputOrRoot field, the same instance on every call
    // after setup.
    return (View) binding.inputOrRoot;
  }

  /**
   * Logs the call and enqueues the recommendations request with the token and apiKey;
   * RecommendationsResolver handles the reply and also gets the parameters' string form. It
   * dereferences userCache and analytics, so calling it before setup throws NullPointerException.
   */
  public final void loadRecommendations() {
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.add(userCache.getToken(), "token");
    builder.add("YOUR_API_KEY", "apiKey");

    CommonParams commonParams = new CommonParams(builder);
    Bundle bundle = H.e("apiname", "apiCallForRecommendations");
    analytics.logEvent("RecommendedTestFragment", bundle);

    RestClient.getApi().getRecommendations(commonParams.getMap()).enqueue(new RecommendationsResolver(this, activity, commonParams.toString()));
  }

  /**
   * Same as loadRecommendations, but calls the old-recommendations endpoint and uses
   * RecommendationsCallback.
   */
  public final void loadOldRecommendations() {
    // Like loadRecommendations, this dereferences userCache and analytics and so must run only
    // after setup.
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.add(userCache.getToken(), "token");
    builder.add("YOUR_API_KEY", "apiKey");

    CommonParams commonParams = new CommonParams(builder);
    Bundle bundle = H.e("apiname", "apiCallForOldRecommendations");
    analytics.logEvent("RecommendedTestFragment", bundle);
    // enqueue returns at once, and the reply reaches RecommendationsCallback asynchronously.
    RestClient.getApi().getOldRecommendations(commonParams.getMap()).enqueue(new RecommendationsCallback(this, activity, commonParams.toString()));
  }

}
