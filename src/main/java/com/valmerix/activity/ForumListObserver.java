/*
 * Fills the forum screen's topic filter from a topic list response and starts loading questions
 * for the first topic. A non-empty list replaces both the topic objects and their titles and
 * selects index 0 in the activity and its adapter. It then sets the first topic's id and page 0,
 * calls loadQuestions and shows the second layout. An empty list or an error hides the shimmer and
 * the second layout instead.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.RadioOptionAdapter2;
import com.valmerix.datamodels.ForumListResponse;
import com.valmerix.datamodels.ForumTopic;
import com.valmerix.util.CommonUtil;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ForumListObserver implements Observer {
    public final ForumActivity1 forumActivity;

    public ForumListObserver(ForumActivity1 forumActivity) {
        this.forumActivity = forumActivity;
    }

    @Override
    public final void onError(Throwable throwable) {
        CommonUtil.companion.getClass();
        // An error stops the loading shimmer and hides the content layout, without showing the
        // empty text.
        CommonUtil.Companion.hideShimmer((ShimmerFrameLayout) this.forumActivity.binding.shimmerOrCard);
        ((LinearLayout) this.forumActivity.binding.secondLayout).setVisibility(View.GONE);
    }

    @Override
    public final void onNext(Object obj) {
        ForumListResponse forumListResponse = (ForumListResponse) obj;
        // A null topic list does nothing, leaving the shimmer in whatever state it had.
        if (forumListResponse.getTopics() != null) {
            if (forumListResponse.getTopics().size() != 0) {
                this.forumActivity.filterOptions.clear();
                // filterOptions and filterLabels are filled in the same order, so index i in one
                // matches index i in the other.
                this.forumActivity.filterOptions.addAll(forumListResponse.getTopics());
                this.forumActivity.filterLabels.clear();
                for (int i = 0; i < forumListResponse.getTopics().size(); i++) {
                    this.forumActivity.filterLabels.add(forumListResponse.getTopics().get(i).getTitle());
                }
                // Selection is reset in both the activity and the adapter so the highlighted
                // option agrees with the testId set below.
                this.forumActivity.selectedIndex = 0;
                ForumActivity1 forumActivity = this.forumActivity;
                RadioOptionAdapter2 radioOptionAdapter2 = forumActivity.filterAdapter;
                radioOptionAdapter2.selectedPosition = 0;
                radioOptionAdapter2.notifyDataSetChanged();

                RecyclerView.Adapter adapter = forumActivity.filterAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                this.forumActivity.testId = String.valueOf(((ForumTopic) forumListResponse.getTopics().get(0)).getId());
                // Page 0 is set before loadQuestions so the first topic's questions start from the
                // first page.
                this.forumActivity.pageNumber = 0;
                this.forumActivity.loadQuestions();

                ((LinearLayout) this.forumActivity.binding.secondLayout).setVisibility(View.VISIBLE);
            } else {
                CommonUtil.companion.getClass();
                CommonUtil.Companion.hideShimmer((ShimmerFrameLayout) this.forumActivity.binding.shimmerOrCard);
                ((ShimmerFrameLayout) this.forumActivity.binding.shimmerOrCard).setVisibility(View.GONE);
                ((TextView) this.forumActivity.binding.emptyText).setVisibility(View.VISIBLE);
                ((LinearLayout) this.forumActivity.binding.secondLayout).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
