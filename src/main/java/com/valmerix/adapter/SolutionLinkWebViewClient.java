package com.valmerix.adapter;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

// Site links are opened in the app; only dynamic links may load inside the WebView.
public final class SolutionLinkWebViewClient extends WebViewClient {
    public final AnswerAdapter host;

    public SolutionLinkWebViewClient(AnswerAdapter host) { this.host = host; }

    /**
     * Same rule as AnswerLinkWebViewClient: returning true blocks the load. Site links open
     * through handleAppLink, dynamic links load in the WebView, and all other URLs go nowhere.
     * Matching is by substring, so a host that appears only in a query string also matches.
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
            if (webUrl.getUrl().toString().contains("studyapp-link.example")) {
                return false;
            }
            else{
                return  true;
            }

        }
    }

    /**
     * Older WebView versions call this String overload; its branches must stay in step with the
     * request-based ones.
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
        }else if( url.contains("studyapp-link.example")) {
            return false;
        }else {
            return true;
        }
    }
}
