/*
 * Decides which links tapped inside an answer's WebView are loaded there. Both
 * shouldOverrideUrlLoading overloads apply the same host checks through hostMatches. Links on the
 * app's domain are passed to CommonUtil.handleAppLink with the adapter's activity.
 */
package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.util.CommonUtil;
import java.util.Locale;

public final class ValmeRixWebViewClient2 extends WebViewClient {
    public final AnswerAdapter adapter;

    private static boolean hostMatches(String url, String domain) {
        String h = Uri.parse(url).getHost();
        if (h == null) return false;
        h = h.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    public ValmeRixWebViewClient2(AnswerAdapter answerAdapter) {
        this.adapter = answerAdapter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // URLs on the app's own domain go to the app link handler and are not
        // loaded in the WebView. Returning true for every other URL also keeps the WebView from
        // loading it.
        if (hostMatches(webResourceRequest.getUrl().toString(), "studyapp.example")) {
            CommonUtil.Companion.handleAppLink(webResourceRequest.getUrl(), this.adapter.activity, "Question");
            return true;
        } else if (hostMatches(webResourceRequest.getUrl().toString(), "links.studyapp.example")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Older platform versions call this String overload instead of the WebResourceRequest one. It
     * applies the same rules and parses the string with Uri.parse before handing it to the app
     * link handler.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (hostMatches(str, "studyapp.example")) {
            CommonUtil.Companion.handleAppLink(Uri.parse(str), this.adapter.activity, "Question");
            return true;
        } else if (hostMatches(str, "links.studyapp.example")) {
            return false;
        } else {
            return true;
        }
    }
}
