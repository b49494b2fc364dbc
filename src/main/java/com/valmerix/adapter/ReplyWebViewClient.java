/*
 * WebView client for reply content that filters link clicks by host. valmerix.in links, including
 * subdomains, are handed to the app-link handler with the adapter's activity. valmerix.page.link
 * links load inside the view, and all other links are cancelled. The older String overload sends
 * every URL to the app-link handler.
 */
package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;
import java.util.Locale;

public final class ReplyWebViewClient extends WebViewClient {
    public final ReplyAdapter host;

    /**
     * The host is lowercased and must equal the domain or end with "." plus the domain. For
     * example, "m.valmerix.in" matches "valmerix.in", but "xvalmerix.in" does not. A URL with no
     * host never matches.
     */
    private static boolean hostMatches(String url, String domain) {
        String h = Uri.parse(url).getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    public ReplyWebViewClient(ReplyAdapter host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        // Returning true cancels the WebView load. Links to valmerix.in go to the app-link handler,
        // valmerix.page.link loads in place, and everything else is blocked.
        final String url = request.getUrl().toString();
        if (hostMatches(url, "valmerix.in")) {
            CommonUtil.Companion.handleAppLink(request.getUrl(), host.activity, "Reply Screen");
            return true;
        }
        else return !hostMatches(url, "valmerix.page.link");
    }

    /**
     * Unlike the request overload, this one does no host check: every URL goes to the app-link
     * handler and the load is always cancelled.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CommonUtil.Companion.handleAppLink(Uri.parse(url), host.activity, "Reply Screen");
        return true;
    }
}
