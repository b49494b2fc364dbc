/*
 * Decides, for links tapped inside a WebView, whether the page navigates. Hosts under
 * studyapp.example open as in-app deep links through the host adapter's activity, hosts under
 * studyapp-links.example load in the WebView, and every other URL is not loaded.
 */
package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;
import java.util.Locale;

public final class LinkWebViewClient extends WebViewClient {
    public final AnswerListAdapter host;

    /**
     * Matches the host exactly or as a subdomain after lowercasing: m.studyapp.example matches
     * studyapp.example, but xstudyapp.example does not, and a URL with no host never matches.
     */
    private static boolean hostMatches(String url, String domain) {
        String h = Uri.parse(url).getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    public LinkWebViewClient(AnswerListAdapter host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (hostMatches(url, "studyapp.example")) {
            CommonUtil.Companion.parseDeepLink(this.host.activity, Uri.parse(url));
            return true;
        } else {
            return !hostMatches(url, "studyapp-links.example");
        }
    }

    /**
     * The String overload repeats the same rules, so both callback forms behave alike.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (hostMatches(url, "studyapp.example")) {
            CommonUtil.Companion.parseDeepLink(this.host.activity, Uri.parse(url));
            return true;
        } else {
            return !hostMatches(url, "studyapp-links.example");
        }
    }
}
