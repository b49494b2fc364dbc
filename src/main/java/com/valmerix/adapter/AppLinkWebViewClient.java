/*
 * Decides where a tapped link goes. A host on the app-link domain, or any subdomain of it, is
 * passed to the app's link handler with the owning adapter's activity, and the WebView does not
 * load it. A host on the page domain loads in the view. Any other host, or a URL with no host, is
 * blocked. Both overloads use the same rule.
 */
package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;

import java.util.Locale;

public final class AppLinkWebViewClient extends WebViewClient {

    public final SimilarQuestionAdapter owner;

    public AppLinkWebViewClient(SimilarQuestionAdapter owner) {
        this.owner = owner;
    }

    private static boolean hostMatches(Uri uri, String domain) {
        String host = uri == null ? null : uri.getHost();
        if(host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if(hostMatches(uri, "learnly.example")) {
            SimilarQuestionAdapter owner = this.owner;
            CommonUtil.Companion.handleAppLink(uri, owner.activity, "");
            return true;
        } else {
            // Returning true stops the WebView from loading the URL, so only a page-domain host
            // returns false.
            return !hostMatches(uri, "learnly.page.example");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if(hostMatches(uri, "learnly.example")) {
            SimilarQuestionAdapter owner = this.owner;
            CommonUtil.Companion.handleAppLink(uri, owner.activity, "");
            return true;
        } else {
            return !hostMatches(uri, "learnly.page.example");
        }
    }
}
