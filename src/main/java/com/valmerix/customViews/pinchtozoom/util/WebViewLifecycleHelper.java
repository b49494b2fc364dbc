/*
 * Pauses or resumes a WebView by calling its public onPause or onResume method through reflection;
 * any exception is caught and printed instead of being thrown.
 */
package com.valmerix.customViews.pinchtozoom.util;

import android.webkit.WebView;

public final class WebViewLifecycleHelper {

    public static void resumeWebView(WebView webView) {
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onResume")
                    .invoke(webView);
        } catch (Exception e) {
            // A null webView or a failed lookup or call ends here, so callers never see an error.
            e.printStackTrace();
        }
    }

    public static void pauseWebView(WebView webView) {
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause")
                    .invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
