/*
 * Lists questions fetched from the recent-answered-questions endpoint in a FeedAdapter.
 * onCreateView checks and binds the layout, builds the adapter over the feedItems list and starts
 * the request, whose callback is given this fragment. A local "content_purchased" broadcast
 * removes items of two feed types from that same list and refreshes the adapter. The receiver is
 * registered in onCreateView and unregistered in onDestroyView. While loading, the placeholder
 * shows a quote and a spinning wheel, and its try-again text reissues the request.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.OfflineContentActivity;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.PlanListBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

public class RecentQuestionFragment extends Fragment {
  /**
   * Backing list shared by feedAdapter and purchaseReceiver; it is created empty in onCreateView,
   * so it is null before then.
   */
  public ArrayList<FeedItem> feedItems;
  public FeedAdapter feedAdapter;
  public boolean hasPendingLoad = false;
  public SharedPreferences prefs;
  /**
   * True only when cached user data exists and reports a subscription; computed once in
   * onCreateView.
   */
  public boolean isSubscribed;
  public UserCacheManager userCache;
  public PlanListBinding binding;

  public final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      // Returns early when the list is null because the view was not created yet, or when it is
      // empty, so the adapter is only notified once items exist.
      if (RecentQuestionFragment.this.feedItems == null
        || RecentQuestionFragment.this.feedItems.size() == 0) {
        return;
      }
      // An Iterator is used so items can be removed during the walk; removing through the list
      // inside a for-each loop would throw ConcurrentModificationException.
      Iterator<FeedItem> it = RecentQuestionFragment.this.feedItems.iterator();
      while (it.hasNext()) {
        FeedItem feedItem = it.next();
        if (feedItem.getType() == 1006 || feedItem.getType() == 59) {
          it.remove();
        }
      }
      // The whole data set is rebound because removals may have happened at several positions.
      RecentQuestionFragment.this.feedAdapter.notifyDataSetChanged();
    }
  };

  /**
   * Shows the placeholder with a fresh quote and a spinning wheel, then enqueues the request; this
   * method only shows them and never hides them.
   */
  public final void loadRecentQuestions() {
    ((RelativeLayout) ((PlaceholderBinding) binding.llWebsiteWithText).contentLayout).setVisibility(View.VISIBLE);
    ((PlaceholderBinding) binding.llWebsiteWithText).placeholderText
      .setText(CommonUtil.Companion.getNextQuote(getActivity()));

    ((ProgressWheel) ((PlaceholderBinding) binding.llWebsiteWithText).progressBar).spin();
    ((ProgressWheel) ((PlaceholderBinding) binding.llWebsiteWithText).progressBar).setVisibility(View.VISIBLE);

    // Values are passed first and key names second, so the cached user name is sent under "token".
    CommonParams.Builder builder = new CommonParams.Builder();
    builder.put(userCache.getUserName(), "token");
    builder.put("YOUR_API_KEY", "apiKey");
    CommonParams p = new CommonParams(builder);
    // The params' string form is handed to the resolver along with this fragment and its activity.
    RestClient.getService().getRecentAnsweredQuestions(p.toMap())
      .enqueue(
        new RecentQuestionsResolver(this, getActivity(), p.toString())
      );
  }

  @Override
  public final View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState) {
    View view = getLayoutInflater().inflate(LayoutRes.fragment_recent_question, container, false);
    // Bind the required child views; a missing one ends in the exception below.
    int missingId = IdRes.llPlaceHolder;
    View placeholderView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
    if (placeholderView != null) {
      PlaceholderBinding placeholder = PlaceholderBinding.bind(placeholderView);
      missingId = IdRes.rvRecentQuestions;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
      if (recyclerView != null) {
        missingId = IdRes.tvCourseQuestionH;
        // The three heading views are only checked for presence; none of them is kept in the
        // binding.
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
          missingId = IdRes.tvHeading;
          if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = IdRes.tvSubheading;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
              binding = new PlanListBinding((RelativeLayout) view, placeholder, recyclerView, 1);
              userCache = new UserCacheManager(getActivity());
              isSubscribed = userCache.getUserData() != null && userCache.getUserData().isSubscribed();

              // Preferences are only read when an activity is attached; otherwise prefs stays
              // null.
              if (getActivity() != null) {
                prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
              }
              ((TextView) ((PlaceholderBinding) binding.llWebsiteWithText).tryAgainText).setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    RecentQuestionFragment.this.loadRecentQuestions();
                  }
                });
              ((CardView) ((PlaceholderBinding) binding.llWebsiteWithText).viewDownloadsCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                  startActivity(new Intent(getActivity(), OfflineContentActivity.class));
                }
              });
              // The list must exist before the adapter is built, because the adapter receives this
              // same instance and the receiver later removes items from it.
              feedItems = new ArrayList<>();
              feedAdapter = new FeedAdapter(getActivity(), feedItems, (RecyclerView) binding.llWebsiteView, "recentUnanswered");
              ((RecyclerView) binding.llWebsiteView).setLayoutManager(new LinearLayoutManager(getActivity()));
              ((RecyclerView) binding.llWebsiteView).setAdapter(feedAdapter);

              // The request starts only after the layout manager and adapter are attached to the
              // RecyclerView.
              loadRecentQuestions();

              FirebaseAnalytics.getInstance(requireContext())
                  .logEvent("Discuss_hdrQues_Recent_view", null);

              // Registration is skipped when there is no activity, and onDestroyView makes the
              // same check before unregistering.
              if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(purchaseReceiver, new IntentFilter("content_purchased"));
              }
              return (RelativeLayout) binding.rootView;
            }
          }
        }
      }
    }
    // Reached when any lookup returns null. For example, if rvRecentQuestions is absent, missingId
    // still holds that id and its resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroyView() {
    // Unregistering pairs with the registration in onCreateView, so broadcasts stop editing the
    // list once the view is gone.
    if (getActivity() != null) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(purchaseReceiver);
    }
    super.onDestroyView();
  }
}
