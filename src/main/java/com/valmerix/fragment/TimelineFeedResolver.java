/*
 * Applies a user's timeline responses to TimelineFragment2, which keeps two lists: allItems, with
 * every item loaded, and filteredItems, the one the adapter is notified about. The first page
 * fills both lists and then shows a joining-date note, an empty placeholder or the feed. Later
 * pages drop the trailing loading entry and append only to allItems. After each success, items are
 * labelled with a content type, the matching filter chips are revealed, and filteredItems is
 * rebuilt for the selected filter.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.DateUtilsKt;

public final class TimelineFeedResolver extends ResponseResolver<FeedResponse> {
    public final TimelineFragment2 fragment;

    public TimelineFeedResolver(TimelineFragment2 timelineFragment2, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, "UserProfile_TimeLine", str);
        this.fragment = timelineFragment2;
    }

    @Override
    public final void onError(APIError apiError) {
        TimelineFragment2 fragment = this.fragment;
        // Views are only updated while the fragment is added to its activity.
        if (fragment.isAdded()) {
            if (fragment.adapter == null) {
                fragment.checkBoxLayout.setVisibility(View.GONE);
            }
            // With no items shown, a network error shows the no-internet layout and other errors
            // show the server's message. Otherwise the items stay and the placeholder is hidden.
            if (fragment.filteredItems.size() == 0) {
                if (apiError.isNetworkError()) {
                    fragment.noInternetLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.placeholderText.setText(apiError.getErrorMessage());
                    fragment.noInternetLayout.setVisibility(View.GONE);
                }
            } else {
                fragment.placeholderLayout.setVisibility(View.GONE);
            }
            // Drop the trailing loading placeholder (a null entry) if present
            if (fragment.filteredItems.size() > 0 && fragment.filteredItems.get(fragment.filteredItems.size() - 1) == null) {
                fragment.filteredItems.remove(fragment.filteredItems.size() - 1);
                // notifyItemRemoved gets the new size, which is the removed entry's old index: 11
                // entries leave 10, and position 10 is reported.
                fragment.adapter.notifyItemRemoved(fragment.filteredItems.size());
                fragment.adapter.setLoading(false);
            }
            // Clears the refresh flag and stops both the swipe indicator and the spinner after any
            // error.
            fragment.refreshRequested = false;
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.progressWheel.stopSpinning();
            fragment.progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(FeedResponse feedResponse) {
        String str = feedResponse.getEndDate();
        TimelineFragment2 timelineFragment2 = this.fragment;
        // endDate is only overwritten by a non-empty value, so an empty one keeps the previous
        // value.
        if (!TextUtils.isEmpty(str)) {
            timelineFragment2.endDate = feedResponse.getEndDate();
        }
        timelineFragment2.filteredItems.size();
        // An empty filteredItems marks the first page, and the same feed is added to both lists.
        if (timelineFragment2.filteredItems.size() == 0) {
            timelineFragment2.filteredItems.addAll(feedResponse.getFeedList());
            timelineFragment2.allItems.addAll(feedResponse.getFeedList());
            // An empty first page shows the joined-on text when a joining date exists and the
            // fragment is added. The date is formatted with its year and appended to the joined
            // string.
            if (timelineFragment2.filteredItems.size() == 0 && !TextUtils.isEmpty(timelineFragment2.joiningDate) && timelineFragment2.isAdded()) {
                timelineFragment2.placeholderLayout.setVisibility(View.GONE);
                timelineFragment2.joiningDateLayout.setVisibility(View.VISIBLE);
                timelineFragment2.joiningDateText.setText(String.format(timelineFragment2.getString(StringRes.joined_valmerix_on) + " %s", new Object[]{DateUtilsKt.formatDateWithYear(timelineFragment2.joiningDate)}));
            } else if (timelineFragment2.filteredItems.size() == 0 && TextUtils.isEmpty(timelineFragment2.joiningDate)) {
                // Without a joining date, an empty first page shows the no-more-feed placeholder
                // instead.
                timelineFragment2.placeholderLayout.setVisibility(View.VISIBLE);
                timelineFragment2.placeholderText.setText(StringRes.no_more_feed_for_today);
            } else if (timelineFragment2.filteredItems.size() != 0) {
                timelineFragment2.joiningDateLayout.setVisibility(View.GONE);
                timelineFragment2.placeholderLayout.setVisibility(View.GONE);
                // The thread only posts to the fragment's handler. The adapter refresh and the
                // load-more listener therefore run on that handler's thread, after the lists above
                // are filled.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        TimelineFeedResolver.this.fragment.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                TimelineFeedResolver timelineFeedResolver = TimelineFeedResolver.this;
                                timelineFeedResolver.fragment.adapter.notifyDataSetChanged();
                                // The load-more listener is built from the fragment and the value
                                // 9.
                                timelineFeedResolver.fragment.adapter.setLoadMoreListener(new androidx.compose.animation.core.ScreenCallbacks(timelineFeedResolver.fragment, 9));
                            }
                        });
                    }
                }).start();
            }
        } else {
            // This branch runs only with at least one item shown, so the last index exists. A null
            // there is the loading entry and is removed.
            if (timelineFragment2.filteredItems.get(timelineFragment2.filteredItems.size() - 1) == null) {
                timelineFragment2.filteredItems.remove(timelineFragment2.filteredItems.size() - 1);
                timelineFragment2.adapter.notifyItemRemoved(timelineFragment2.filteredItems.size());
            }
            if (feedResponse.getFeedList().size() != 0) {
                int size = timelineFragment2.allItems.size();
                int size2 = feedResponse.getFeedList().size() + size;
                int i = 0;
                // Appends each new item to allItems in order: with 20 existing and 5 new, i2 runs
                // from 21 to 25 and feed items 0 to 4 are copied. filteredItems gets them through
                // the rebuild below.
                for (int i2 = size + 1; i2 <= size2; i2++) {
                    timelineFragment2.allItems.add(feedResponse.getFeedList().get(i));
                    i++;
                }
                timelineFragment2.adapter.notifyDataSetChanged();
                // setLoading(false) is called here only when the page brought items.
                timelineFragment2.adapter.setLoading(false);
            }
        }
        // Labelling and filtering are skipped while nothing is shown. The loop walks allItems, so
        // newly appended items are included.
        if (timelineFragment2.filteredItems.size() != 0) {
            for (FeedItem feedItem : timelineFragment2.allItems) {
                int l1 = feedItem.getType();
                // Type 0 items, and items that already have a content type, keep what they have.
                // Types 1 and 13 map to doc, 7 and 15 to course, 12 to test, 18 to question, and
                // 20 to 23 to answer; other types stay unlabelled.
                if (l1 != 0) {
                    if (TextUtils.isEmpty(feedItem.getContentType())) {
                        if (l1 == 1 || l1 == 13) {
                            feedItem.setContentType("doc");
                            // pendingIds holds each content kind once, because the contains check
                            // skips duplicates.
                            if (!timelineFragment2.pendingIds.contains("doc")) {
                                timelineFragment2.pendingIds.add("doc");
                            }
                            // 8 is View.GONE, so only a gone chip is made visible and an invisible
                            // one stays as it is.
                            if (timelineFragment2.filterBinding.docFilterLayout.getVisibility() == 8) {
                                timelineFragment2.filterBinding.docFilterLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (l1 == 7 || l1 == 15) {
                            feedItem.setContentType("course");
                            if (!timelineFragment2.pendingIds.contains("course")) {
                                timelineFragment2.pendingIds.add("course");
                            }
                            if (timelineFragment2.filterBinding.courseFilterLayout.getVisibility() == 8) {
                                timelineFragment2.filterBinding.courseFilterLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (l1 == 12) {
                            feedItem.setContentType("test");
                            if (!timelineFragment2.pendingIds.contains("test")) {
                                timelineFragment2.pendingIds.add("test");
                            }
                            if (timelineFragment2.filterBinding.testFilterLayout.getVisibility() == 8) {
                                timelineFragment2.filterBinding.testFilterLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (l1 == 18) {
                            feedItem.setContentType("question");
                            if (!timelineFragment2.pendingIds.contains("question")) {
                                timelineFragment2.pendingIds.add("question");
                            }
                            if (timelineFragment2.filterBinding.questionFilterLayout.getVisibility() == 8) {
                                timelineFragment2.filterBinding.questionFilterLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (l1 >= 20 && l1 <= 23) {
                            feedItem.setContentType("answer");
                            if (!timelineFragment2.pendingIds.contains("answer")) {
                                timelineFragment2.pendingIds.add("answer");
                            }
                            if (timelineFragment2.filterBinding.answerFilterLayout.getVisibility() == 8) {
                                timelineFragment2.filterBinding.answerFilterLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // The filter bar shows once two or more kinds have been seen, such as doc and test;
            // with answers only it stays hidden. pendingIds is not cleared here, so kinds from
            // earlier pages still count.
            if (timelineFragment2.pendingIds.size() >= 2) {
                timelineFragment2.filterBinding.filterBar.setVisibility(View.VISIBLE);
            } else {
                timelineFragment2.filterBinding.filterBar.setVisibility(View.GONE);
            }
            // The first selected chip, in the order doc, course, test, question, answer, decides
            // the rebuild. The list is cleared and notified before filterByType's items are added.
            if (timelineFragment2.filterBinding.docFilter.isSelected()) {
                timelineFragment2.filteredItems.clear();
                timelineFragment2.adapter.notifyDataSetChanged();
                timelineFragment2.filteredItems.addAll(timelineFragment2.filterByType("doc"));
                timelineFragment2.adapter.notifyDataSetChanged();
            } else if (timelineFragment2.filterBinding.courseFilter.isSelected()) {
                timelineFragment2.filteredItems.clear();
                timelineFragment2.adapter.notifyDataSetChanged();
                timelineFragment2.filteredItems.addAll(timelineFragment2.filterByType("course"));
                timelineFragment2.adapter.notifyDataSetChanged();
            } else if (timelineFragment2.filterBinding.testFilter.isSelected()) {
                timelineFragment2.filteredItems.clear();
                timelineFragment2.adapter.notifyDataSetChanged();
                timelineFragment2.filteredItems.addAll(timelineFragment2.filterByType("test"));
                timelineFragment2.adapter.notifyDataSetChanged();
            } else if (timelineFragment2.filterBinding.questionFilter.isSelected()) {
                timelineFragment2.filteredItems.clear();
                timelineFragment2.adapter.notifyDataSetChanged();
                timelineFragment2.filteredItems.addAll(timelineFragment2.filterByType("question"));
                timelineFragment2.adapter.notifyDataSetChanged();
            } else if (timelineFragment2.filterBinding.answerFilter.isSelected()) {
                timelineFragment2.filteredItems.clear();
                timelineFragment2.adapter.notifyDataSetChanged();
                timelineFragment2.filteredItems.addAll(timelineFragment2.filterByType("answer"));
                timelineFragment2.adapter.notifyDataSetChanged();
            } else if (timelineFragment2.filteredItems.size() < timelineFragment2.allItems.size()) {
                // With no chip selected, filteredItems is refilled from allItems only when it is
                // shorter, which happens after a later page has been appended to allItems alone.
                timelineFragment2.filteredItems.clear();
                timelineFragment2.adapter.notifyDataSetChanged();
                timelineFragment2.filteredItems.addAll(timelineFragment2.allItems);
                timelineFragment2.adapter.notifyDataSetChanged();
            }
        }
        // Every success, including an empty page, ends by clearing the refresh flag and hiding
        // both progress indicators.
        timelineFragment2.refreshRequested = false;
        timelineFragment2.swipeRefreshLayout.setRefreshing(false);
        timelineFragment2.progressWheel.stopSpinning();
        timelineFragment2.progressWheel.setVisibility(View.GONE);
    }
}
