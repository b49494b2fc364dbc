/*
 * Shows another user's timeline in a list with five filter cards: document/video, course, test,
 * question and answer. It reloads on a swipe, on a retry tap, or when a "question_deleted"
 * broadcast arrives. onCreateView checks the required child views, builds the FilterBinding, wires
 * the listeners, registers the receiver, creates the adapter over filteredItems and calls
 * loadTimeline once. loadTimeline sends the timeline request and hands the reply to
 * TimelineFeedResolver. onClick rebuilds filteredItems from allItems through filterByType when a
 * card is toggled, and onDestroyView removes the receiver registration.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;
import com.valmerix.adapter.OtherProfileTimelineAdapter;
import com.valmerix.databinding.FilterBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.valmerix.util.WrapContentLinearLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Serves as the click listener for all five filter cards. Every refresh trigger sets
 * refreshRequested and then calls loadTimeline.
 */
public class TimelineFragment2 extends Fragment implements View.OnClickListener {
    public ArrayList<String> pendingIds;
    public FirebaseAnalytics analytics;
    public OtherProfileTimelineAdapter adapter;
    public UserCacheManager userCacheManager;
    /**
     * allItems is the source that filterByType scans and that is copied back when a filter is
     * cleared. filteredItems is the list given to the adapter. onCreateView creates both, and a
     * refresh clears both.
     */
    public ArrayList<FeedItem> allItems, filteredItems;
    /**
     * Both come from the fragment arguments and default to empty strings. userId is sent with the
     * timeline request, and both are passed to the adapter.
     */
    public String userId, joiningDate;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * fragment. TimelineRefreshTask posts through it, so notifyDataSetChanged runs on that thread
     * and not on the worker thread.
     */
    public final Handler handler = new Handler();
    public ProgressWheel progressWheel;
    public FilterBinding filterBinding;
    /**
     * Set to true by the reload receiver, the retry text and the swipe gesture. loadTimeline then
     * clears the lists, the filter selection and endDate instead of showing the first-load
     * placeholder.
     */
    public boolean refreshRequested = false;
    public LinearLayout checkBoxLayout, noInternetLayout, joiningDateLayout;
    public TextView placeholderText, joiningDateText;
    public RecyclerView recyclerView;
    public RelativeLayout placeholderLayout;
    /**
     * Sent as the EndDate request parameter. It starts empty, and a refresh sets it back to empty.
     */
    public String endDate = "";
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Registered in onCreateView for the "question_deleted" action; each broadcast forces a full
     * refresh.
     */
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshRequested = true;
            loadTimeline();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with getLayoutInflater() and no parent; the inflater and container arguments
        // are not used.
        View view  = getLayoutInflater().inflate(R.layout.fragment_timeline,null, false);
        // i always holds the id currently being looked up. When a lookup fails, control falls out
        // of the nested ifs, and the exception at the end names that id. For example, if R.id.fab
        // is absent, i is R.id.fab and the message reports its resource name.
        int i = R.id.cvFilter;
        RelativeLayout rootView;
        // cvFilter, fab, horizontalScrollView and several other views are only checked for
        // presence here. FilterBinding receives just the root, the five cards, llFilters and the
        // five filter labels.
        View cvFilter = ViewBindings.findChildViewById(view, i);
        if (cvFilter != null) {
            i = R.id.cvFilterByAnswer;
            CardView cvFilterByAnswer = ViewBindings.findChildViewById(view, i);
            if (cvFilterByAnswer != null) {
                i = R.id.cvFilterByCourse;
                CardView cvFilterByCourse = ViewBindings.findChildViewById(view, i);
                if (cvFilterByCourse != null) {
                    i = R.id.cvFilterByDocVideo;
                    CardView cvFilterByDocVideo = ViewBindings.findChildViewById(view, i);
                    if (cvFilterByDocVideo != null) {
                        i = R.id.cvFilterByQuestion;
                        CardView cvFilterByQuestion = ViewBindings.findChildViewById(view, i);
                        if (cvFilterByQuestion != null) {
                            i = R.id.cvFilterByTest;
                            CardView cvFilterByTest = ViewBindings.findChildViewById(view, i);
                            if (cvFilterByTest != null) {
                                i = R.id.fab;
                                FloatingActionButton fab = ViewBindings.findChildViewById(view, i);
                                if (fab != null) {
                                    i = R.id.horizontalScrollView;
                                    HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(view, i);
                                    if (horizontalScrollView != null) {
                                        i = R.id.llFilters;
                                        LinearLayout llFilters = ViewBindings.findChildViewById(view, i);
                                        if (llFilters != null) {
                                            i = R.id.llJoiningDate;
                                            LinearLayout llJoiningDate = ViewBindings.findChildViewById(view, i);
                                            if (llJoiningDate != null) {
                                                i = R.id.mRecyclerView;
                                                RecyclerView mRecyclerView = ViewBindings.findChildViewById(view, i);
                                                if (mRecyclerView != null) {
                                                    i = R.id.mSwipeRefreshLayout;
                                                    SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(view, i);
                                                    if (mSwipeRefreshLayout != null) {
                                                        i = R.id.tvFilter;
                                                        TextView tvFilter = ViewBindings.findChildViewById(view, i);
                                                        if (tvFilter != null) {
                                                            i = R.id.tvFilterByAnswer;
                                                            TextView tvFilterByAnswer = ViewBindings.findChildViewById(view, i);
                                                            if (tvFilterByAnswer != null) {
                                                                i = R.id.tvFilterByCourse;
                                                                TextView tvFilterByCourse = ViewBindings.findChildViewById(view, i);
                                                                if (tvFilterByCourse != null) {
                                                                    i = R.id.tvFilterByDocVideo;
                                                                    TextView tvFilterByDocVideo = ViewBindings.findChildViewById(view, i);
                                                                    if (tvFilterByDocVideo != null) {
                                                                        i = R.id.tvFilterByQuestion;
                                                                        TextView tvFilterByQuestion = ViewBindings.findChildViewById(view, i);
                                                                        if (tvFilterByQuestion != null) {
                                                                            i = R.id.tvFilterByTest;
                                                                            TextView tvFilterByTest = ViewBindings.findChildViewById(view, i);
                                                                            if (tvFilterByTest != null) {
                                                                                i = R.id.tvJoiningDate;
                                                                                TextView tvJoiningDate = ViewBindings.findChildViewById(view, i);
                                                                                if (tvJoiningDate != null) {
                                                                                    // Reached only when every lookup above succeeded.
                                                                                    // The layout's root must be a RelativeLayout, or
                                                                                    // this cast throws ClassCastException.
                                                                                    rootView = (RelativeLayout) view;
                                                                                    FilterBinding binding = new FilterBinding(
                                                                                            rootView, cvFilterByAnswer, cvFilterByCourse,
                                                                                            cvFilterByDocVideo, cvFilterByQuestion,
                                                                                            cvFilterByTest, llFilters, tvFilterByAnswer,
                                                                                            tvFilterByCourse, tvFilterByDocVideo,
                                                                                            tvFilterByQuestion, tvFilterByTest);

                                                                                    // getArguments() must not be null here; a missing
                                                                                    // key falls back to an empty string.
                                                                                    userId = getArguments().getString("userId", "");
                                                                                    joiningDate = getArguments().getString("joining_date", "");

                                                                                    // New lists are made on each onCreateView, so a
                                                                                    // recreated view starts from an empty feed.
                                                                                    allItems = new ArrayList<>();
                                                                                    filteredItems = new ArrayList<>();
                                                                                    pendingIds = new ArrayList<>();

                                                                                    filterBinding = binding;

                                                                                    // These use plain findViewById, and llCheckBox and
                                                                                    // llNoInternet are not among the ids checked above,
                                                                                    // so a missing view would leave its field null.
                                                                                    checkBoxLayout = rootView.findViewById(R.id.llCheckBox);
                                                                                    joiningDateLayout = rootView.findViewById(R.id.llJoiningDate);
                                                                                    noInternetLayout = rootView.findViewById(R.id.llNoInternet);
                                                                                    recyclerView = rootView.findViewById(R.id.mRecyclerView);


                                                                                    TextView tryAgain = rootView.findViewById(R.id.tvTryAgain);
                                                                                    // The retry text, the swipe gesture and the reload
                                                                                    // receiver all take the same path: set
                                                                                    // refreshRequested, then call loadTimeline.
                                                                                    tryAgain.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            refreshRequested = true;
                                                                                            loadTimeline();
                                                                                        }
                                                                                    });

                                                                                    swipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
                                                                                    // The refresh spinner cycles through these two
                                                                                    // colour resources.
                                                                                    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.red);
                                                                                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                                                        @Override
                                                                                        public void onRefresh() {
                                                                                            refreshRequested = true;
                                                                                            loadTimeline();
                                                                                        }
                                                                                    });

                                                                                    progressWheel = rootView.findViewById(R.id.progress_wheel);
                                                                                    placeholderLayout = rootView.findViewById(R.id.rlPlaceholder);
                                                                                    placeholderText = rootView.findViewById(R.id.tvPlaceholder);
                                                                                    joiningDateText = rootView.findViewById(R.id.tvJoiningDate);
                                                                                    // This is the default placeholder text. On a first
                                                                                    // load with an empty list, loadTimeline replaces it
                                                                                    // with a quote.
                                                                                    placeholderText.setText(getString(R.string.no_more_feed_for_today));

                                                                                    // All five cards go to onClick below, which tells
                                                                                    // them apart by view id.
                                                                                    filterBinding.cvFilterByAnswer.setOnClickListener(this);
                                                                                    filterBinding.cvFilterByCourse.setOnClickListener(this);
                                                                                    filterBinding.cvFilterByQuestion.setOnClickListener(this);
                                                                                    filterBinding.cvFilterByTest.setOnClickListener(this);
                                                                                    filterBinding.cvFilterByDocVideo.setOnClickListener(this);

                                                                                    // On API 33 and later, the receiver is registered on
                                                                                    // the activity with RECEIVER_NOT_EXPORTED, so
                                                                                    // broadcasts from other apps do not reach it. On
                                                                                    // older versions it is registered with
                                                                                    // LocalBroadcastManager, which only delivers
                                                                                    // broadcasts sent through that manager.
                                                                                    // onDestroyView must unregister from the same place.
                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                        ContextCompat.registerReceiver(requireActivity(), reloadReceiver, new IntentFilter("question_deleted"), ContextCompat.RECEIVER_NOT_EXPORTED);
                                                                                    } else
                                                                                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reloadReceiver, new IntentFilter("question_deleted"));
                                                                                    // These must be set before loadTimeline runs at the
                                                                                    // end, because it reads userCacheManager for the
                                                                                    // token; onClick uses analytics.
                                                                                    userCacheManager = new UserCacheManager(getActivity());
                                                                                    analytics = FirebaseAnalytics.getInstance(getActivity());

                                                                                    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.VERTICAL));
                                                                                    // Uses a fixed default name when no cached user data
                                                                                    // exists.
                                                                                    String name = userCacheManager.getUserData() == null ? "Learnly User" : userCacheManager.getUserData().getName();
                                                                                    // The adapter is given filteredItems. The filter
                                                                                    // code later clears and refills that list, each time
                                                                                    // followed by notifyDataSetChanged.
                                                                                    adapter = new OtherProfileTimelineAdapter(getActivity(), filteredItems, recyclerView, joiningDate, userId, name);
                                                                                    recyclerView.setAdapter(adapter);

                                                                                    // On a first view with an empty list and no refresh
                                                                                    // pending, this call shows the placeholder and the
                                                                                    // spinner before the request goes out.
                                                                                    loadTimeline();
                                                                                    return rootView;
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
        // Reached only when a lookup returned null. getResourceName turns the id still held in i
        // into a readable name for the message.
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Sets the screen state before sending the request. A refresh clears both lists, deselects
     * every filter label and resets endDate. Otherwise, if filteredItems is empty, the placeholder
     * with a quote and the spinner are shown. With items already shown and no refresh requested,
     * the request goes out with no visible change.
     */
    public final void loadTimeline() {
        if (refreshRequested) {
            filteredItems.clear();
            // The worker thread only posts notifyDataSetChanged back through handler, so the
            // adapter learns of the cleared list on the handler's thread.
            new Thread(new TimelineRefreshTask(this)).start();
            // allItems is cleared after the thread starts, so a filter tapped before new data
            // arrives finds nothing.
            allItems.clear();
            // With every label deselected, the next tap on any card selects its filter rather than
            // clearing it.
            filterBinding.tvFilterByDocVideo.setSelected(false);
            filterBinding.tvFilterByAnswer.setSelected(false);
            filterBinding.tvFilterByQuestion.setSelected(false);
            filterBinding.tvFilterByTest.setSelected(false);
            filterBinding.tvFilterByCourse.setSelected(false);
            // A refresh therefore always sends an empty EndDate.
            endDate = "";
        } else if (filteredItems.size() == 0) {
            placeholderLayout.setVisibility(View.VISIBLE);
            placeholderText.setText(CommonUtil.Companion.getNextQuote(getActivity()));
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
        }

        // The request carries the api key, the cached user's token, this profile's userId and
        // endDate.
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.add(userCacheManager.getUserName(), "token");
        builder.add(userId, "userid");
        builder.put(endDate, "EndDate");
        CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);

        userCacheManager.getUserName();
        // The call is queued asynchronously. TimelineFeedResolver receives this fragment, the
        // activity and the parameter string, and it handles the reply.
        RestClient.getInstance().getUserTimeline(params.toMap())
                .enqueue(new TimelineFeedResolver(this, getActivity(), params.toString()));
    }

    /**
     * Returns a new list of the allItems entries whose filter type equals type, ignoring case;
     * entries with a null or empty filter type are skipped. For example, if allItems has types
     * "DOC", "test" and "", filterByType("doc") returns only the first. allItems itself is not
     * changed.
     */
    public final ArrayList<FeedItem> filterByType(final String type) {
        ArrayList<FeedItem> filter = new ArrayList<>();
        for (FeedItem item : allItems) {
            if (!TextUtils.isEmpty(item.getFilterType()) && item.getFilterType().equalsIgnoreCase(type))
                filter.add(item);
        }
        return filter;
    }

    @Override
    public void onDestroyView() {
        // On API 33+ the receiver was registered on the activity itself
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getActivity() != null)
            getActivity().unregisterReceiver(reloadReceiver);
        // This removes the LocalBroadcastManager registration made on older versions, and it runs
        // on every version.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reloadReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(final View v) {
        // Clicks that arrive after the fragment is detached are dropped, because the code below
        // touches its views and adapter.
        if (!isAdded() || getActivity() == null) return;
        analytics.logEvent("OtherProfile_Timeline_filter_click", null);
        adapter.setLoading(false);

        // Each card toggles. If its label is not selected, it becomes the only selected label, and
        // filteredItems is rebuilt from filterByType with that card's type. If it is already
        // selected, every label is cleared and filteredItems gets all of allItems back. For
        // example, tapping the test card twice shows the test items and then the full list.
        if (v.getId() == R.id.cvFilterByDocVideo) {
            if (!filterBinding.tvFilterByDocVideo.isSelected()) {
                filterBinding.tvFilterByDocVideo.setSelected(true);
                filterBinding.tvFilterByCourse.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                // notifyDataSetChanged is called after the clear and again after addAll, so the
                // adapter sees the empty list before the new contents.
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(filterByType("doc"));
                adapter.notifyDataSetChanged();
                // Returns to the top after a new filter, so the list does not stay at the old
                // scroll offset.
                recyclerView.getLayoutManager().scrollToPosition(0);
            } else {
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                // Clearing the filter puts every element of allItems back into filteredItems.
                filteredItems.addAll(allItems);
                adapter.notifyDataSetChanged();
            }
        }
        // The same toggle for the course card, using type "course".
        if (v.getId() == R.id.cvFilterByCourse) {
            if (!filterBinding.tvFilterByCourse.isSelected()) {
                filterBinding.tvFilterByCourse.setSelected(true);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(filterByType("course"));
                adapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition(0);
            } else {
                filterBinding.tvFilterByCourse.setSelected(false);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(allItems);
                adapter.notifyDataSetChanged();
            }
        }
        // The same toggle for the test card, using type "test".
        if (v.getId() == R.id.cvFilterByTest) {
            if (!filterBinding.tvFilterByTest.isSelected()) {
                filterBinding.tvFilterByTest.setSelected(true);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(filterByType("test"));
                adapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition(0);
            } else {
                filterBinding.tvFilterByTest.setSelected(false);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(allItems);
                adapter.notifyDataSetChanged();
            }
        }
        // The same toggle for the question card, using type "question".
        if (v.getId() == R.id.cvFilterByQuestion) {
            if (!filterBinding.tvFilterByQuestion.isSelected()) {
                filterBinding.tvFilterByQuestion.setSelected(true);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(filterByType("question"));
                adapter.notifyDataSetChanged();
                recyclerView.getLayoutManager().scrollToPosition(0);
            } else {
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(allItems);
                adapter.notifyDataSetChanged();
            }
        }
        // The same toggle for the answer card, using type "answer"; this branch does not scroll to
        // the top after filtering.
        if (v.getId() == R.id.cvFilterByAnswer) {
            if (!filterBinding.tvFilterByAnswer.isSelected()) {
                filterBinding.tvFilterByAnswer.setSelected(true);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(filterByType("answer"));
                adapter.notifyDataSetChanged();
            } else {
                filterBinding.tvFilterByAnswer.setSelected(false);
                filterBinding.tvFilterByDocVideo.setSelected(false);
                filterBinding.tvFilterByQuestion.setSelected(false);
                filterBinding.tvFilterByTest.setSelected(false);
                filterBinding.tvFilterByCourse.setSelected(false);
                filteredItems.clear();
                adapter.notifyDataSetChanged();
                filteredItems.addAll(allItems);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
