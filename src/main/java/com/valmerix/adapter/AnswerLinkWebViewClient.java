package com.valmerix.adapter;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import com.valmerix.util.CommonUtil;

// Site links are opened in the app; only dynamic links may load inside the WebView.
public final class AnswerLinkWebViewClient extends WebViewClient {
    public final AnswerAdapter host;

    public AnswerLinkWebViewClient(AnswerAdapter host) { this.host = host; }

    private static boolean hostMatches(Uri uri, String domain) {
        String h = uri == null ? null : uri.getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Returning true stops the WebView from loading the URL. Site links go to handleAppLink with
     * the "Question" event. Any URL that is neither a site link nor a dynamic link is blocked and
     * opens nowhere.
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
            return !hostMatches(webUrl.getUrl(), "studyapp-link.example");
        }
    }

    /**
     * Older WebView versions call this String overload instead, so it must make the same decisions
     * as the request-based one. Matching is by the host of the URL.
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
        }else {
            return !hostMatches(Uri.parse(url), "studyapp-link.example");
        }
    }
}
