/*
 * Handles the response for a category's recent unanswered questions and feeds it into
 * RecentQuestionFragment. In a successful list, plain items are retyped by whether they carry an
 * answer, and one banner item may be added. The result then replaces the fragment's items before
 * the adapter is refreshed. An error shows a no-internet or message placeholder only while the
 * fragment has no items yet.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.ProgressWheel;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecentQuestionsResolver extends ResponseResolver<ArrayList<FeedItem>> {
    public final RecentQuestionFragment fragment;

    /**
     * Passes the activity, the fixed request name and the given string to ResponseResolver.
     */
    public RecentQuestionsResolver(RecentQuestionFragment recentQuestionFragment, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, "Get_Recent_UnAnsweredQuestionsListWith_CatId", str);
        this.fragment = recentQuestionFragment;
    }

    @Override
    public final void onError(APIError aPIError) {
        RecentQuestionFragment recentQuestionFragment = this.fragment;
        // An error while items are already shown keeps them and only hides contentLayout. The
        // spinner is stopped in both cases.
        if (recentQuestionFragment.feedItems == null || recentQuestionFragment.feedItems.size() == 0) {
            // Network failures show the no-internet layout, and other failures put the server's
            // message in the placeholder text.
            if (aPIError.isNetworkError()) {
                ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).noInternetLayout.setVisibility(View.VISIBLE);
            } else {
                ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).placeholderText.setText(aPIError.getErrorMessage());
                ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).noInternetLayout.setVisibility(View.GONE);
            }
        } else {
            ((RelativeLayout) ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).contentLayout).setVisibility(View.GONE);
        }
        ((ProgressWheel) ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).progressBar).stopSpinning();
        ((ProgressWheel) ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).progressBar).setVisibility(View.GONE);
    }

    @Override
    public void success(ArrayList<FeedItem> arrayList) {
        RecentQuestionFragment recentQuestionFragment = this.fragment;
        ((ProgressWheel) ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).progressBar).stopSpinning();
        ((ProgressWheel) ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).progressBar).setVisibility(View.GONE);
        // An empty result only sets the placeholder text and leaves the fragment's items
        // unchanged.
        if (arrayList.size() != 0) {
            Iterator<FeedItem> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    FeedItem next = it.next();
                    // Only type 0 items are retyped: 18 when the answer is empty or null, 20 when
                    // one is present.
                    if (next.getType() == 0) {
                        if (TextUtils.isEmpty(next.getAnswer())) {
                            next.setType(18);
                        } else {
                            next.setType(20);
                        }
                    }
                } else {
                    // A banner is added only for unsubscribed users with saved banner data. It is
                    // added at most once, because hasPendingLoad is set afterwards.
                    if (!recentQuestionFragment.isSubscribed) {
                        String string = recentQuestionFragment.prefs.getString("banner_data", "");
                        if (!recentQuestionFragment.hasPendingLoad && !TextUtils.isEmpty(string)) {
                            // Insert a banner item into the list
                            FeedItem feedItem = new FeedItem();
                            feedItem.setType(1006);
                            // With 8 items the banner goes to index 4, becoming the fifth of 9.
                            // With 5 or fewer items it is appended at the end.
                            if (arrayList.size() > 5) {
                                arrayList.add(4, feedItem);
                            } else {
                                arrayList.add(feedItem);
                            }
                            recentQuestionFragment.hasPendingLoad = true;
                        }
                    }
                    // Clearing first makes each successful load replace the list rather than
                    // append to it.
                    recentQuestionFragment.feedItems.clear();
                    recentQuestionFragment.feedItems.addAll(arrayList);
                    recentQuestionFragment.feedAdapter.notifyDataSetChanged();
                    ((RelativeLayout) ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).contentLayout).setVisibility(View.GONE);
                    return;
                }
            }
        } else {
            ((PlaceholderBinding) recentQuestionFragment.binding.llWebsiteWithText).placeholderText.setText(StringRes.nothing_here_yet);
        }
    }
}
