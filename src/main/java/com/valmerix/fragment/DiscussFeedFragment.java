/*
 * Shows the discussion feed in a RecyclerView drawn by FeedAdapter from feedList. On view creation
 * it posts the view model's fetchFeedItems to a background HandlerThread and takes the first
 * non-empty result it reports as the list. loadFeed fetches pages from the server with RxJava, and
 * showFeed retypes the items, adds marker items, appends them to feedList and has FeedSaveTask
 * store the page on a new thread. pageNumber ties these together: 0 starts over and clears the
 * list, and each shown page advances it. A local content_purchased broadcast drops items of types
 * 1006 and 59, and a scroll listener shows a promo card past 10% scrolled.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.AnimationResIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StyleRes;
import com.valmerix.adapter.FeedAdapter;
import com.valmerix.adapter.GroupListAdapter2;
import com.valmerix.databinding.FeedbackBinding;
import com.valmerix.databinding.FeedbackInputBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.RequestCancelBinding;
import com.valmerix.datamodels.CategoryItem2;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.util.AppUtils2;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.DiscussTabViewModel;
import com.valmerix.viewmodels.FeedViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

public class DiscussFeedFragment extends Fragment implements View.OnClickListener, FeedAdapter.GroupCreateListener, GroupListAdapter2.GroupActionListener {
    public LinearLayoutManager layoutManager;
    /**
     * The list the adapter draws: showFeed appends to it and clears it on page 0, the purchase
     * receiver removes from it, and the view-model observer replaces it.
     */
    public ArrayList<FeedItem> feedList;
    public UserCacheManager userCacheManager;
    public boolean feedListShown;
    public SharedPreferences sharedPreferences;
    public FeedAdapter feedAdapter;
    public RecyclerView feedRecyclerView;
    public boolean headerAdded;
    /**
     * Page to request next. showFeed increments it only after a page is shown, so a failed request
     * leaves it unchanged and a retry asks for the same page.
     */
    public int pageNumber = 0;
    public FragmentActivity hostActivity;
    public ArrayList<FeedItem> allFeedList;
    public FirebaseAnalytics firebaseAnalytics;
    public FeedViewModel feedViewModel;
    /**
     * Holds the views bound in onCreateView, and its fields are cast back to concrete types:
     * shareButton is the feed RecyclerView, cancelButton the placeholder binding and input the
     * promo binding.
     */
    public FeedbackInputBinding viewBinding;
    /**
     * Runs only the view-model fetch posted in onViewCreated; it is started in onCreateView and
     * quit in onPause and onDestroyView.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    /**
     * Registered for content_purchased in onCreateView and unregistered in onDestroyView; it
     * removes items through the iterator, which allows removal while walking the list, then
     * redraws.
     */
    public final BroadcastReceiver feedUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (feedList == null || feedList.size() == 0) {
                return;
            }
            Iterator it = feedList.iterator();
            while (it.hasNext()) {
                FeedItem feedItem = (FeedItem) it.next();
                if (feedItem.getType() == 1006 || feedItem.getType() == 59) {
                    it.remove();
                }
            }
            feedAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Set when the view model fills the list, so the next onResume calls loadFeed even though the
     * list is not empty; showFeed clears it on page 0.
     */
    public boolean needsReload = false;


    @Override
    public void onClick(View v) {
        // Try-again tap: it reloads the chat groups in the first row when that row is laid out,
        // then restarts the feed at page 0. A ClassCastException from either cast is caught, so
        // the feed reload below still runs.
        if (v.getId() == IdRes.tvTryAgain) {
            FeedAdapter.GroupsViewHolder h;
            try {
                h = (FeedAdapter.GroupsViewHolder) feedRecyclerView.findViewHolderForAdapterPosition(0);
                FeedAdapter.MyClassesViewHolder m = (FeedAdapter.MyClassesViewHolder) feedRecyclerView.findViewHolderForAdapterPosition(1);
                if (h != null) {
                    feedAdapter.loadChatGroups(h);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pageNumber = 0;
            loadFeed();
        }
    }

    /**
     * These flags make sure the 1002 and 1007 markers and the 1008 marker are each added once.
     * showFeed clears them when page 0 clears the list.
     */
    public boolean hasFirstItem = false;
    public boolean hasLastItem = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Asks the server for the current page of the discussion feed (GetForumQuestionWithCourseIds); showFeed lists it. */
    public void loadFeed() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        // The request runs on the io scheduler and results come back on the main thread, because
        // showFeed and the error handler touch views. A null feed list becomes an empty page, so
        // showFeed still adds its markers and advances the page.
        RestClient.getDiscussApi().getDiscuss(new CommonParams(builder.put(pageNumber, "pageNumber")).toMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> showFeed(response.getFeeds() == null ? new ArrayList<>() : response.getFeeds()), error -> {
                    // On failure the spinner stops and the try-again text shows; tapping it calls
                    // onClick, which restarts from page 0.
                    error.printStackTrace();
                    ((ProgressWheel) ((PlaceholderBinding) viewBinding.cancelButton).progressBar).stopSpinning();
                    ((ProgressWheel) ((PlaceholderBinding) viewBinding.cancelButton).progressBar).setVisibility(View.GONE);
                    ((PlaceholderBinding) viewBinding.cancelButton).tryAgainText.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Prepares one server page for the adapter: items of type 0 become 18 without a description or
     * 20 with one. On page 0 the list is cleared and the page gets its marker items, so server
     * items A and B are shown as 1002, 1007, A, B, 1008. Later pages are appended after these
     * without markers.
     */
    public void showFeed(ArrayList<FeedItem> feedItems) {
        for (FeedItem f : feedItems) {
            if (f.getType() == 0) {
                if (TextUtils.isEmpty(f.getDescription())) {
                    f.setType(18);
                } else {
                    f.setType(20);
                }
            }
        }

        if (pageNumber == 0) {
            needsReload = false;
            feedList.clear();
            // The markers went with the cleared list, so this page adds them again.
            hasFirstItem = headerAdded = hasLastItem = false;
            if (!hasFirstItem) {
                FeedItem f;
                f = new FeedItem();
                f.setType(1002);
                feedItems.add(0, f);
                hasFirstItem = true;
            }

            if (!headerAdded) {
                FeedItem f = new FeedItem();
                f.setType(1007);
                // Either branch puts the 1007 item at index 1: after the 1002 insert the page has
                // at least one item, and with exactly one, add appends at index 1.
                if (feedItems.size() > 1) {
                    feedItems.add(1, f);
                } else {
                    feedItems.add(f);
                }
                headerAdded = true;
            }
        }

        // The flag is already set once page 0 has been shown, so later pages get no 1008 item.
        if (!hasLastItem) {
            FeedItem f;
            f = new FeedItem();
            f.setType(1008);
            feedItems.add(f);
            hasLastItem = true;
        }

        feedList.addAll(feedItems);
        feedAdapter.notifyDataSetChanged();

        // FeedSaveTask reaches the content resolver through the fragment's activity, so it is only
        // started while the fragment is attached; it saves this page's items, markers included,
        // not the whole list.
        if (isAdded() && getActivity() != null) {
            new Thread(new FeedSaveTask(this, feedItems)).start();
        }

        ((RelativeLayout) ((PlaceholderBinding) viewBinding.cancelButton).contentLayout).setVisibility(View.GONE);
        ((ProgressWheel) ((PlaceholderBinding) viewBinding.cancelButton).progressBar).stopSpinning();
        ((ProgressWheel) ((PlaceholderBinding) viewBinding.cancelButton).progressBar).setVisibility(View.GONE);
        pageNumber++;
    }

    @Override
    public void onNewGroupClick() {
        if(getActivity() == null)
            return;

        firebaseAnalytics.logEvent("Discuss_Groups_create_icon", null);

        FeedbackBinding dialogBinding = FeedbackBinding.inflateCreateGroup(getLayoutInflater());
        final BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), StyleRes.AppBottomSheetDialogTheme3);
        dialog.setContentView(dialogBinding.root);
        dialog.setCancelable(true);

        CreateClassGroupClickListener createClassGroupClickListener = new CreateClassGroupClickListener(this, dialogBinding, dialog);
        dialogBinding.createButton.setOnClickListener(createClassGroupClickListener);
        DismissClickListener dismissClickListener = new DismissClickListener(dialog);
        dialogBinding.cancelButton.setOnClickListener(dismissClickListener);

        dialog.show();
    }

    @Override
    public void onGroupSelected(CategoryItem2 category) {
        firebaseAnalytics.logEvent("Discuss_Groups_click", null);
        Intent i = new Intent(getActivity(), LeaderBoardGroupActivity.class);
        i.putExtra("classId", category.getClassId());
        i.putExtra("classInviteLink", category.getInviteLink());
        i.putExtra("ClassGroupName", category.getGroupName());
        startActivityForResult(i, 55);
        if (getActivity() != null)
            getActivity().overridePendingTransition(AnimationResIds.fade_in, AnimationResIds.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            pageNumber = 0;
            loadFeed();
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_feed, null, false);
        int i = IdRes.floatingPromo;
        View t = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (t != null) {
            RequestCancelBinding promo = RequestCancelBinding.bindPromo(t);
            i = IdRes.placeholder;
            View t2 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (t2 != null) {
                PlaceholderBinding placeholder = PlaceholderBinding.bind(t2);
                i = IdRes.progress_bar_small_new;
                ProgressBar progressBarSmallNew = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (progressBarSmallNew != null) {
                    i = IdRes.rvFeed;
                    RecyclerView rvFeed = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (rvFeed != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        viewBinding = new FeedbackInputBinding(3, rvFeed, root, promo, placeholder);

                        hostActivity = getActivity();
                        feedList = new ArrayList<>();
                        allFeedList = new ArrayList<>();
                        firebaseAnalytics = FirebaseAnalytics.getInstance(hostActivity);

                        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
                        userCacheManager = new UserCacheManager(hostActivity);
                        if (userCacheManager.getUserData() != null) {
                            userCacheManager.getUserData().getUserId();
                        }

                        feedRecyclerView = (RecyclerView) viewBinding.shareButton;
                        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                        DiscussTabViewModel viewModel = new ViewModelProvider(this).get(DiscussTabViewModel.class);
                        ((RecyclerView) viewBinding.shareButton).setLayoutManager(layoutManager);
                        getChildFragmentManager();
                        feedAdapter = new FeedAdapter(hostActivity, feedList, (RecyclerView) viewBinding.shareButton, this, this, viewModel);
                        ((RecyclerView) viewBinding.shareButton).setAdapter(feedAdapter);

                        // Its looper runs the fetch posted in onViewCreated, which comes after
                        // onCreateView, so the handler already exists when that fetch is posted.
                        backgroundThread = new HandlerThread("background-handler");
                        backgroundThread.start();
                        backgroundHandler = new Handler(backgroundThread.getLooper());

                        if (hostActivity != null) {
                            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(feedUpdateReceiver, new IntentFilter("content_purchased"));
                        }
                        ((TextView) ((PlaceholderBinding) viewBinding.cancelButton).tryAgainText).setOnClickListener(this);

                        ((RecyclerView) viewBinding.shareButton).addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                // Here dy gives the scroll Difference in Vertical Scroll Position
                                // of RecyclerView ie Value is Zero when List is at Top
                                // and Increases when we Scroll Down
                                if (!recyclerView.canScrollVertically(1)) {
                                    // Here 1 indicates the Direction for which we need to check
                                    // if next scroll is possible. Here +1 or 1 means Downwards Direction.
                                    if (scrollDialogAllowed) {
                                        // Reaching the bottom is counted at most once per resume:
                                        // onResume sets scrollDialogAllowed to true, and the first
                                        // bottom hit stores the incremented count and clears the
                                        // flag.
                                        websiteDialogViewCount += 1;
                                        sharedPreferences.edit().putInt("website_dialog_view_count", websiteDialogViewCount).apply();
                                        scrollDialogAllowed = false;
                                    }
                                    sharedPreferences.getInt("website_dialog_view_count", 0);
                                }

                                int vsp = recyclerView.computeVerticalScrollOffset();
                                int vse = recyclerView.computeVerticalScrollExtent();
                                int vsr = recyclerView.computeVerticalScrollRange();
                                if (vsr > 0) {
                                    // Percent scrolled is the offset over the scrollable distance,
                                    // range minus extent. An offset of 150 with range 2000 and
                                    // extent 500 gives exactly 10%, which does not show the card,
                                    // while 151 does. The card shows only when the user cache has
                                    // no items, and it hides otherwise or when the list is
                                    // scrolled back to 10% or less.
                                    if ((vsp * 100.0F / (vsr - vse)) > 10.0F) { //10% scrolled
                                        if (!userCacheManager.hasItems()) {
                                            ((CardView) ((RequestCancelBinding) viewBinding.input).root).setVisibility(View.VISIBLE);

                                            // The offer prefers the PERCENTAGE_OFF preference and
                                            // falls back to converted_coupon_amount when that one
                                            // is empty or absent.
                                            String offer = sharedPreferences.getString("PERCENTAGE_OFF", "").isEmpty() ? sharedPreferences.getString("converted_coupon_amount", "") : sharedPreferences.getString("PERCENTAGE_OFF", "");
                                            ((RequestCancelBinding) viewBinding.input).promoText.setText(new StringBuilder("FLAT ").append(offer).append(" off valid till ").append(AppUtils2.getTomorrowDate()).toString());
                                            ((TextView) ((RequestCancelBinding) viewBinding.input).buyNowText).setOnClickListener(new BuyNowClickListener(DiscussFeedFragment.this));
                                            ((RelativeLayout) ((RequestCancelBinding) viewBinding.input).promoLayout).setOnClickListener(new EmptyClickListener());
                                        } else {
                                            ((CardView) ((RequestCancelBinding) viewBinding.input).root).setVisibility(View.GONE);
                                        }
                                    } else {
                                        ((CardView) ((RequestCancelBinding) viewBinding.input).root).setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        return (RelativeLayout) viewBinding.root;
                    }
                }
            }
        }

        // Reached only when a required child is missing; i still holds that child's id, so the
        // message names the view that failed.
        String resName = view.getResources().getResourceName(i);

        throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resName).toString());
    }

    @Override
    public void onDestroyView() {
        // Tears down what onCreateView set up, namely the background thread and the purchase
        // receiver.
        backgroundThread.quitSafely();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
        }
        if (backgroundHandler != null)
            backgroundHandler.getLooper().quit();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(feedUpdateReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Besides quitting the background thread, pausing blocks the bottom-of-list count until
        // onResume allows it again.
        backgroundThread.quitSafely();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
        }
        if (backgroundHandler != null)
            backgroundHandler.getLooper().quit();
        scrollDialogAllowed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollDialogAllowed = true;

        if ((feedList != null && feedList.size() == 0) || needsReload) {
            if (getView() != null && isAdded()) {
                if (feedList == null) {
                    feedList = new ArrayList<>();
                    allFeedList = new ArrayList<>();
                }
                loadFeed();
            }
        }
        if (feedList != null && !feedList.isEmpty() && !feedListShown) {
            feedListShown = true;
            RecyclerView.Adapter adapter = feedAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (feedAdapter != null) {
            int visit = sharedPreferences.getInt("discuss_visit", 0);
            if (visit > 4) {
                feedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * In-memory count of bottom hits, written to website_dialog_view_count each time it grows; it
     * starts at 0 for each fragment instance and is not read back from the stored value.
     */
    public int websiteDialogViewCount = 0;

    @Override
    public void onStop() {
        super.onStop();
        CommonUtil.currentDialog = null;
        CommonUtil.currentListener = null;
    }

    public Boolean scrollDialogAllowed = Boolean.FALSE;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (feedViewModel == null) {
            feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        }

        // fetchFeedItems is called here on the main thread; the Runnable it returns is what runs
        // on the background looper.
        backgroundHandler.post(feedViewModel.fetchFeedItems(getContext()));
        feedViewModel.feedItems.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ArrayList feedItems = (ArrayList) o;
                if (feedItems != null && feedItems.size() != 0) {
                    feedList.clear();
                    feedList.addAll(feedItems);
                    allFeedList.addAll(feedItems);
                    String.valueOf(feedList.size());
                    needsReload = true;
                }
                feedViewModel.feedItems.removeObserver(this);
            }
        });

    }
}
