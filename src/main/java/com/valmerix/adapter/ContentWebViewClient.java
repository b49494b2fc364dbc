/*
 * Toggles the views of a discussion-question row as its WebView loads a page. When loading starts,
 * the web view and feedback icon hide; when the page first becomes visible or finishes, they show
 * again along with the FAQ text.
 */
package com.valmerix.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public final class ContentWebViewClient extends WebViewClient {

    public final DiscussQuestionAdapter.DiscussQuestionViewHolder viewHolder;

    public ContentWebViewClient(DiscussQuestionAdapter.DiscussQuestionViewHolder viewHolder) {
        super();
        this.viewHolder = viewHolder;
    }

    /**
     * Showing the views here as well as in onPageFinished reveals the content as soon as it is
     * first drawn; setting VISIBLE again on finish has no further effect.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        ((WebView) viewHolder.binding.submitText).setVisibility(View.VISIBLE);
        viewHolder.binding.faqText.setVisibility(View.VISIBLE);
        ((LinearLayout) viewHolder.binding.feedbackIcon).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ((WebView) viewHolder.binding.submitText).setVisibility(View.VISIBLE);
        viewHolder.binding.faqText.setVisibility(View.VISIBLE);
        ((LinearLayout) viewHolder.binding.feedbackIcon).setVisibility(View.VISIBLE);
    }

    /**
     * faqText is not hidden here, so it keeps its current visibility while the page loads.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ((WebView) viewHolder.binding.submitText).setVisibility(View.GONE);
        ((LinearLayout) viewHolder.binding.feedbackIcon).setVisibility(View.GONE);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }
}
