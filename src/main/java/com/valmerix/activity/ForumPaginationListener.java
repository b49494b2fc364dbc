package com.valmerix.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.util.CommonUtil;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ForumPaginationListener extends RecyclerView.OnScrollListener {
    public final ForumActivity1 activity;

    public ForumPaginationListener(ForumActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Values are recorded only on downward scrolls; scrolling up keeps the previous ones.
        if (dy > 0) {
            ForumActivity1 forum = activity;
            forum.visibleItemCount = forum.layoutManager.getChildCount();
            forum.totalItemCount = forum.layoutManager.getItemCount();
            forum.pastVisibleItems = forum.layoutManager.findFirstVisibleItemPosition();
        }
    }

    // Loads the next page once the list has come to rest at its bottom.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView.canScrollVertically(1) || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        ForumActivity1 forum = activity;
        // Needs more than one item, no request running and more pages left. The recorded sum must
        // also reach totalItemCount, e.g. 5 + 15 = 20 passes at 20, while 5 + 14 fails.
        if (forum.questions.size() <= 1 || (forum.visibleItemCount + forum.pastVisibleItems < forum.totalItemCount) || forum.isLoading || !forum.hasMorePages) {
            return;
        }

        ((ProgressBar) forum.binding.progressOrCard).setVisibility(View.VISIBLE);
        // Set before the request so repeated idle events at the bottom cannot load a page twice.
        forum.isLoading = true;
        forum.pageNumber++;
        ((TextView) forum.binding.textOrPlaceholder).setText(CommonUtil.Companion.getNextQuote(forum.forumActivity));

        CommonUtil.Companion.showShimmer(((ShimmerFrameLayout) forum.binding.shimmerOrCard));
        forum.binding.recyclerView.setVisibility(View.GONE);

        forum.loadQuestions();
    }
}
