/*
 * Keeps the answer WebView from loading any tapped link itself. Both overloads hand the URL to the
 * deep-link parser with the host adapter's activity and return true, which tells WebView to skip
 * loading it.
 */
package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

public final class UrlLoadingWebViewClient extends WebViewClient {

    public final AnswerListAdapter host;

    public UrlLoadingWebViewClient(AnswerListAdapter host) {
        this.host = host;
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        CommonUtil.Companion.parseDeepLink(host.activity, request.getUrl());
        return true;
    }

    /**
     * Older platform versions call this String overload instead of the request-based one.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CommonUtil.Companion.parseDeepLink(host.activity, Uri.parse(url));
        return true;
    }
}
