/*
 * Keeps links clicked inside the reply screen's WebView under app control. URLs whose host is
 * studyapp.example or one of its subdomains go to handleAppLink with the source "Reply Screen",
 * and the WebView does not load them itself. The request-based and string-based
 * shouldOverrideUrlLoading follow the same rules, so the older and newer WebView callbacks behave
 * alike.
 */
package com.valmerix.activity;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;
import java.util.Locale;

public final class ReplyWebViewClient extends WebViewClient {
    public final ReplyActivity replyActivity;

    /**
     * Matches the host exactly or as a dot-led suffix, after lowercasing with Locale.ROOT. For
     * example, "a.studyapp.example" matches while "otherstudyapp.example" does not. A URL with no
     * host gives false.
     */
    private static boolean hostMatches(String url, String domain) {
        String h = Uri.parse(url).getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    public ReplyWebViewClient(ReplyActivity replyActivity) {
        super();
        this.replyActivity = replyActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (hostMatches(url, "studyapp.example")) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            Uri rawLink = request.getUrl();
            ReplyActivity context = replyActivity;
            String source = "Reply Screen";
            companion.handleAppLink(rawLink, context, source);
            return true;
        }
        // Reached only for hosts outside "studyapp.example", which cannot be
        // "links.studyapp.example" either, so this returns true.
        return !hostMatches(url, "links.studyapp.example");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (hostMatches(url, "studyapp.example")) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            Uri rawLink = Uri.parse(url);
            ReplyActivity context = replyActivity;
            String source = "Reply Screen";
            companion.handleAppLink(rawLink, context, source);
            return true;
        }
        return !hostMatches(url, "links.studyapp.example");
    }
}
