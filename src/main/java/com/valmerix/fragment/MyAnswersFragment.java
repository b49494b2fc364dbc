/*
 * Lists a user's forum timeline page by page and keeps an offline copy of it. onCreateView binds
 * the views, registers three local broadcast receivers, and observes the cached list from
 * DiscussTabViewModel; each emission shows any cached rows and then calls loadTimeline.
 * loadTimeline requests page pageNumber and either replaces or appends rows in timelineItems,
 * which it shares with TimelineAdapter. It then writes the whole list back as JSON through a
 * content provider and, for non-premium users, inserts one banner item. Setting isLoading to true
 * before a call restarts from page 0. replaceOnNextLoad makes the first non-empty fresh page
 * replace the cached rows.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.OfflineContentActivity;
import com.valmerix.adapter.TimelineAdapter;
import com.valmerix.databinding.NoDataOptionsBinding;
import com.valmerix.databinding.ToolbarContainerBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.ContentPageContract;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.valmerix.util.WrapContentLinearLayoutManager;
import com.valmerix.viewmodels.DiscussTabViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

public class MyAnswersFragment extends Fragment {
    public ToolbarContainerBinding binding;
    public ProgressWheel progressWheel;
    public RecyclerView recyclerView;
    public UserCacheManager userCacheManager;
    /**
     * Shared with TimelineAdapter, so it is only changed in place. A null as the last entry is
     * treated as a loading row and is removed when a response arrives.
     */
    public ArrayList<FeedItem> timelineItems;
    public TimelineAdapter timelineAdapter;
    /**
     * When true on entry to loadTimeline, the list is cleared and paging restarts at page 0; every
     * response sets it back to false.
     */
    public boolean isLoading = false;
    public Context context;
    public Handler handler;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public LinearLayout noInternetLayout;
    /**
     * True while the list holds rows from the offline cache; the next successful page with items
     * clears them before adding its own.
     */
    public boolean replaceOnNextLoad = false;


    //BANNER CODE
    public boolean isPremiumUser = false;
    public SharedPreferences prefs;
    /**
     * Limits the banner to one per load sequence; it is reset only when loading restarts from page
     * 0.
     */
    public boolean bannerAdded = false;

    /**
     * The next page to request. It is incremented only on success, so after an error a retry asks
     * for the same page.
     */
    public int pageNumber = 0;

    /**
     * Set by answerDeletedReceiver and consumed in onResume, which defers the reload until the
     * fragment is visible again.
     */
    public boolean needsReload;

    public String userId, userName;

    /** The activity type this tab lists: 20 the user's answers (MyQuestionsFragment 18, MyUpvotesFragment 22). */
    public int timelineType = 20;

    /** The offline copy this tab keeps: answered_question_data here (asked_ and upvoted_question_data in the subclasses). */
    public String cacheName = "answered_question_data";

    /**
     * Removes every item of type 1006 (the type the banner code below gives its inserted item) and
     * of type 59. Removing through the iterator avoids a ConcurrentModificationException while
     * walking the list.
     */
    public final BroadcastReceiver bannerRemovalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timelineItems != null && timelineItems.size() != 0) {
                Iterator<FeedItem> iterator = timelineItems.iterator();
                while (iterator.hasNext()) {
                    FeedItem item = iterator.next();
                    if (item.getType() == 1006 || item.getType() == 59) {
                        iterator.remove();
                    }
                }
                timelineAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the string lookups in setEmptyStateVisible.
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the RelativeLayout root is what is returned.
        View view = getLayoutInflater().inflate(LayoutRes.fragment_my_answer, null, false);
        // i always holds the id being checked, so the exception at the end names the first
        // required view that is missing; for example, if mRecyclerView is absent, i equals
        // IdRes.mRecyclerView when it throws.
        int i = IdRes.fab;
        if (((FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
            i = IdRes.mRecyclerView;
            if (((RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                i = IdRes.nodataView;
                View findOptionalView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (findOptionalView != null) {
                    NoDataOptionsBinding noDataOptionsBinding = NoDataOptionsBinding.bindNoDataOptions(findOptionalView);

                    RelativeLayout layout = (RelativeLayout) view;
                    binding = new ToolbarContainerBinding(layout, noDataOptionsBinding);


                    userCacheManager = new UserCacheManager(getActivity());
                    UserData userData = userCacheManager.getUserData();
                    // Premium status is read once per view creation, and the banner logic in
                    // loadTimeline relies on this value.
                    isPremiumUser = userCacheManager.getUserData() != null && userCacheManager.getUserData().isPremium();

//   BANNER CODE
                    if (getActivity() != null) {
                        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
                    }

                    if (userData != null) {
                        // userId stays null when there is no cached user data, and is sent that
                        // way as the userid parameter.
                        userId = String.valueOf(userCacheManager.getUserId());
                    }

                    handler = new Handler();
                    timelineItems = new ArrayList<>();
                    ArrayList<String> mediaUrls = new ArrayList<>();

                    noInternetLayout = layout.findViewById(IdRes.llNoInternet);
                    recyclerView = layout.findViewById(IdRes.mRecyclerView);

                    TextView tvTryAgain = (TextView) layout.findViewById(IdRes.tvTryAgain);
                    CardView cvViewDownloads = (CardView) layout.findViewById(IdRes.cvViewDownloads);
                    // Try again restarts from page 0 instead of continuing pagination.
                    tvTryAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isLoading = true;
                            loadTimeline();
                        }
                    });
                    cvViewDownloads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), OfflineContentActivity.class));
                        }
                    });

                    progressWheel = layout.findViewById(IdRes.progress_wheel);
                    placeholderLayout = layout.findViewById(IdRes.rlPlaceholder);
                    placeholderText = layout.findViewById(IdRes.tvPlaceholder);
                    placeholderText.setText(getString(StringRes.no_more_feed_for_today));

                    LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    if (userCacheManager.getUserData() != null) {
                        userName = userCacheManager.getUserData().getName();
                    } else {
                        userName = "App User";
                    }

                    // The adapter receives the same timelineItems list, so the changes in
                    // loadTimeline appear after a notify.
                    timelineAdapter = new TimelineAdapter(getActivity(), timelineItems, recyclerView, userId, userName, true);
                    recyclerView.setAdapter(timelineAdapter);

                    // Receivers are registered only when an activity is present; onDestroyView
                    // unregisters them under the same condition.
                    if (getActivity() != null) {
                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                answerDeletedReceiver, new IntentFilter("answer_deleted"));

                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                profileUpdatedReceiver, new IntentFilter("profile_updated"));

                        // This receiver listens to the same "profile_updated" action as
                        // profileUpdatedReceiver, so one broadcast both reloads with the new name
                        // and strips banner items.
                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                                bannerRemovalReceiver, new IntentFilter("profile_updated"));
                    }

                    // The ViewModel loads the offline copy saved under cacheName. The observed
                    // LiveData is chosen by timelineType: 22 for upvoted, 18 for asked, and
                    // anything else for answered.
                    DiscussTabViewModel discussTabViewModel = new ViewModelProvider(this).get(DiscussTabViewModel.class);
                    discussTabViewModel.loadData(cacheName);
                    (timelineType == 22 ? discussTabViewModel.upvotedQuestions : timelineType == 18 ? discussTabViewModel.askedQuestions
                            : discussTabViewModel.answeredQuestions).observe(getViewLifecycleOwner(), new Observer() {
                        @Override
                        public void onChanged(Object data) {
                            // Every emission triggers a network load, even when the cache is null
                            // or empty. Cached rows are shown first, and replaceOnNextLoad marks
                            // them for replacement.
                            ArrayList questions = (ArrayList) data;
                            if (questions != null && questions.size() != 0) {
                                timelineItems.clear();
                                timelineItems.addAll(questions);
                                replaceOnNextLoad = true;
                            }

                            replaceOnNextLoad = questions != null && questions.size() != 0;

                            loadTimeline();
                        }
                    });

                    return layout;
                }
            }
        }
        // Reached only when one of the three required views is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final BroadcastReceiver answerDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets a flag; the reload happens in onResume.
            needsReload = true;
        }
    };

    public final BroadcastReceiver profileUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (userCacheManager.getUserData() != null) {
                userName = userCacheManager.getUserData().getName();
            } else {
                userName = "App User";
            }
            // Because isLoading is not set, this requests the current pageNumber and appends the
            // result rather than restarting from page 0.
            loadTimeline();
        }
    };

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(answerDeletedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profileUpdatedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bannerRemovalReceiver);

        }
        super.onDestroyView();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadTimeline(){
        setEmptyStateVisible(false);  // Hide the no-data view at the start
        // Restart path: empties the list, posts an adapter refresh to the handler's thread from a
        // worker thread, and resets paging and the banner flag.
        if (isLoading) {
            timelineItems.clear();

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            if (timelineAdapter != null) {
                                timelineAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            thread.start();

            pageNumber = 0;
            bannerAdded = false;
        }
        // With no network it returns before building a request; the no-internet view is only shown
        // from onError.
        if (!CommonUtil.Companion.isNetworkAvailable(requireActivity())) {
            return;
        }
        CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(userCacheManager.getUserName(), "token");
        builder.put(userId, "userid");
        builder.put(pageNumber, "page");
        // "type" picks the timeline: 20 answers here (18 questions, 22 upvotes in the subclasses).
        builder.put(timelineType, "type");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getService()
                .getUserProfileTimelineForum(commonParams.getMap()).enqueue(new ResponseResolver<FeedResponse>(getActivity(), "UserProfile_TimeLine_Pagination", commonParams.toString()) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onError(APIError error) {
                        // The no-internet layout or the error text is shown only when there are no
                        // rows; otherwise the existing rows stay and the placeholder is hidden.
                        if (timelineItems.size() == 0) {
                            if(error.isNetworkError()) {
                                noInternetLayout.setVisibility(View.VISIBLE);
                            } else {
                                placeholderText.setText(error.getMessage());
                                noInternetLayout.setVisibility(View.GONE);
                            }
                        } else {
                            placeholderLayout.setVisibility(View.GONE);
                        }
                        // A trailing null loading row is removed, and the adapter's loaded flag is
                        // cleared.
                        if (timelineItems.size() > 0) {
                            if (timelineItems.get(timelineItems.size() - 1) == null) {
                                timelineItems.remove(timelineItems.size() - 1);
                                timelineAdapter.notifyItemRemoved(timelineItems.size());
                                timelineAdapter.notifyItemRangeChanged(timelineItems.size() - 1, timelineItems.size());
                                timelineAdapter.loaded = false;
                            }
                        }
                        isLoading = false;
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(FeedResponse response) {
                        // The page advances on every success, including a response with no items.
                        pageNumber = pageNumber + 1;

                        // Cached rows are discarded only when the fresh page has items; an empty
                        // response keeps the cached rows on screen.
                        if (timelineItems.size() != 0 && replaceOnNextLoad && response.getItems().size() != 0) {
                            timelineItems.clear();
                            timelineAdapter.notifyDataSetChanged();

                            replaceOnNextLoad = false;
                        }

                        // An empty list takes the first page directly; if the response is also
                        // empty, the empty-state view is shown instead of the placeholder.
                        if (timelineItems.size() == 0) {
                            timelineItems.addAll(response.getItems());

                            if (timelineItems.size() == 0) {
                                placeholderLayout.setVisibility(View.GONE);
                                setEmptyStateVisible(true);

                            } else {
                                setEmptyStateVisible(false);
                                placeholderLayout.setVisibility(View.GONE);
                                timelineAdapter.notifyDataSetChanged();
                                timelineAdapter.itemCallback = () -> {
                                };
                            }
                        } else {
                            //remove loading from last item
                            if (timelineItems.get(timelineItems.size() - 1) == null) {
                                timelineItems.remove(timelineItems.size() - 1);
                                timelineAdapter.notifyItemRemoved(timelineItems.size() - 1);
                            }
                            //Add loaded items
                            if (response.getItems().size() != 0) {
                                int start = timelineItems.size();
                                int end = response.getItems().size() + start;
                                for (int i = start, j = 0; i < end; i++, j++) {
                                    timelineItems.add(response.getItems().get(j));
                                }

                                timelineAdapter.notifyDataSetChanged();
                                timelineAdapter.loaded = false;
                            }
                        }

                        // Save Data to DB
                        String jsonItems = new Gson().toJson(timelineItems);
                        // The whole current list, including appended pages, is stored as JSON
                        // under cacheName. An existing row is updated through the
                        // appended URI; otherwise a new row is inserted through the base URI.
                        try {
                            ContentValues values = new ContentValues();
                            values.put("list_name", cacheName);
                            values.put("list_data", jsonItems);

                            String[] projection = { "list_name" };
                            Uri uri = ContentPageContract.DiscussOffline.contentUri;
                            Uri appendedUri = Uri.withAppendedPath(uri, cacheName);

                            if (getActivity() != null) {
                                Cursor cursor = getActivity().getContentResolver().query(
                                        appendedUri, projection, null, null,null);

                                if (cursor != null && cursor.getCount() != 0) {
                                    cursor.close();
                                    getActivity().getContentResolver().update(appendedUri, values, null, null);
                                } else {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    getActivity().getContentResolver().insert(uri, values);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //BANNER CODE
                        if (!isPremiumUser) {
                            // With more than 3 rows the banner goes to index 2; with 1 to 3 rows
                            // it is appended; with 0 rows none is added, but bannerAdded is still
                            // set. The save above runs first, so this page's stored copy lacks the
                            // new banner, while later saves include it.
                            String bannerData = prefs.getString("banner_data", "");
                            if (!bannerAdded && !TextUtils.isEmpty(bannerData)) {
                                FeedItem item = new FeedItem();
                                item.setType(1006);
                                if (timelineItems.size() > 3) {
                                    timelineItems.add(2, item);
                                } else if (timelineItems.size() != 0) {
                                    timelineItems.add(item);
                                }
                                bannerAdded = true;
                            }
                        }

                        // The adapter shows itemCount rows: the list as it now stands.
                        timelineAdapter.itemCount = timelineItems.size();
                        timelineAdapter.notifyDataSetChanged();
                        isLoading = false;

                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts from page 0 only when a deletion was broadcast and the view still exists.
        if(this.getView() != null && isAdded()){
            if(needsReload) {
                isLoading = true;
                loadTimeline();
                needsReload=false;
            }
        }
    }
    /**
     * Shows the no-data block with the question icon and a button that gets a
     * RecentQuestionsClickListener bound to this fragment. The two texts are set only when a
     * context has been attached; hiding just hides the root layout.
     */
    public final void setEmptyStateVisible(boolean isVisible) {
        if (isVisible) {
            binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
            ((ImageView) binding.toolbar.emptyImageView).setImageResource(DrawableIds.ic_question);
            if(context != null) {
                ((TextView) binding.toolbar.noDataView).setText(context.getString(StringRes.you_havnt_answered_any_q));
                ((TextView) binding.toolbar.buttonView).setText(context.getString(StringRes.view_recent_questions));
            }
            ((TextView) binding.toolbar.buttonView).setVisibility(View.VISIBLE);
            ((TextView) binding.toolbar.buttonView).setOnClickListener(new RecentQuestionsClickListener(this));
        } else {
            binding.toolbar.rootLayout.setVisibility(View.GONE);
        }
    }

}
