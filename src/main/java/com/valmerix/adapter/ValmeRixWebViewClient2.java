package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

public final class ValmeRixWebViewClient2 extends WebViewClient {
    public final AnswerAdapter adapter;

    public ValmeRixWebViewClient2(AnswerAdapter answerAdapter) {
        this.adapter = answerAdapter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // URLs containing the app's own domain string go to the app link handler and are not
        // loaded in the WebView. Returning true for every other URL also keeps the WebView from
        // loading it.
        if (webResourceRequest.getUrl().toString().contains("studyapp.example")) {
            CommonUtil.Companion.handleAppLink(webResourceRequest.getUrl(), this.adapter.activity, "Question");
            return true;
        } else if (webResourceRequest.getUrl().toString().contains("links.studyapp.example")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.contains("studyapp.example")) {
            CommonUtil.Companion.handleAppLink(Uri.parse(str), this.adapter.activity, "Question");
            return true;
        } else if (str.contains("links.studyapp.example")) {
            return false;
        } else {
            return true;
        }
    }
}
