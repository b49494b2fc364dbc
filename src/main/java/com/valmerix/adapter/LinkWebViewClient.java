package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

public final class LinkWebViewClient extends WebViewClient {
    public final AnswerListAdapter host;

    public LinkWebViewClient(AnswerListAdapter host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.contains("studyapp.example")) {
            CommonUtil.Companion.parseDeepLink(this.host.activity, Uri.parse(url));
            return true;
        } else {
            return !url.contains("studyapp-links.example");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("studyapp.example")) {
            CommonUtil.Companion.parseDeepLink(this.host.activity, Uri.parse(url));
            return true;
        } else {
            return !url.contains("studyapp-links.example");
        }
    }
}
