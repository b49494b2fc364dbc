package com.valmerix.adapter;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

import java.util.Locale;

// Site links are opened in the app; only dynamic links may load inside the WebView.
public final class SolutionLinkWebViewClient extends WebViewClient {
    public final AnswerAdapter host;

    public SolutionLinkWebViewClient(AnswerAdapter host) { this.host = host; }

    private static boolean hostMatches(Uri uri, String domain) {
        String h = uri == null ? null : uri.getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Same rule as AnswerLinkWebViewClient: returning true blocks the load. Site links open
     * through handleAppLink, dynamic links load in the WebView, and all other URLs go nowhere.
     * Matching is by the host of the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webUrl) {
        if (hostMatches(webUrl.getUrl(), "studyapp.example")) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            Uri reqUri = webUrl.getUrl();
            Activity activity = host.activity;
            String eventName = "Question";
            companion.handleAppLink(reqUri, activity, eventName);
            return true;
        } else {
            if (hostMatches(webUrl.getUrl(), "studyapp-link.example")) {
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
        if (hostMatches(Uri.parse(url), "studyapp.example")) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            Uri reqUri = Uri.parse(url);
            Activity activity = host.activity;
            String eventName = "Question";
            companion.handleAppLink(reqUri, activity, eventName);
            return true;
        }else if( hostMatches(Uri.parse(url), "studyapp-link.example")) {
            return false;
        }else {
            return true;
        }
    }
}
