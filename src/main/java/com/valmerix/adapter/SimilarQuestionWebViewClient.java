package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

/** Links in a similar question's text open through the app's deep-link routing, as in the answer list. */
public final class SimilarQuestionWebViewClient extends WebViewClient {
    public final SimilarQuestionAdapter host;

    public SimilarQuestionWebViewClient(SimilarQuestionAdapter host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        CommonUtil.Companion.parseDeepLink(host.activity, request.getUrl());
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CommonUtil.Companion.parseDeepLink(host.activity, Uri.parse(url));
        return true;
    }
}
