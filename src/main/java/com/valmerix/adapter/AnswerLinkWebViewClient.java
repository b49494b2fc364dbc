package com.valmerix.adapter;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

// Site links are opened in the app; only dynamic links may load inside the WebView.
public final class AnswerLinkWebViewClient extends WebViewClient {
    public final AnswerAdapter host;

    public AnswerLinkWebViewClient(AnswerAdapter host) { this.host = host; }

    /**
     * Returning true stops the WebView from loading the URL. Site links go to handleAppLink with
     * the "Question" event. Any URL that is neither a site link nor a dynamic link is blocked and
     * opens nowhere.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webUrl) {
        if (webUrl.getUrl().toString().contains("studyapp.example")) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            Uri reqUri = webUrl.getUrl();
            Activity activity = host.activity;
            String eventName = "Question";
            companion.handleAppLink(reqUri, activity, eventName);
            return true;
        } else {
            return !webUrl.getUrl().toString().contains("studyapp-link.example");
        }
    }

    /**
     * Older WebView versions call this String overload instead, so it must make the same decisions
     * as the request-based one. Matching is by substring anywhere in the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("studyapp.example")) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            Uri reqUri = Uri.parse(url);
            Activity activity = host.activity;
            String eventName = "Question";
            companion.handleAppLink(reqUri, activity, eventName);
            return true;
        }else {
            return !url.contains("studyapp-link.example");
        }
    }
}
