/*
 * Sends every link tapped inside a saved-doubt WebView to the deep-link parser of the adapter's
 * activity. Both overrides convert the target to a Uri and return true, so the WebView itself
 * never navigates. One takes a request object and the other a plain URL string.
 */
package com.valmerix.adapter;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmerix.activity.SavedDocVideoActivity;
import com.valmerix.util.CommonUtil;

public final class SavedDocWebViewClient extends WebViewClient {
	public final SaveDoubtAdapter owner;

	public SavedDocWebViewClient(SaveDoubtAdapter paramSaveDoubtAdapter) {
		owner = paramSaveDoubtAdapter;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
		CommonUtil.Companion companion = CommonUtil.Companion;
		Uri uri = paramWebResourceRequest.getUrl();
		SavedDocVideoActivity savedDocVideoActivity = owner.activity;
		companion.parseDeepLink(savedDocVideoActivity, uri);
		// Returning true tells the WebView the link is handled, so the page stays as it is.
		return true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		CommonUtil.Companion companion = CommonUtil.Companion;
		Uri uri = Uri.parse(paramString);
		SavedDocVideoActivity savedDocVideoActivity = owner.activity;
		companion.parseDeepLink(savedDocVideoActivity, uri);
		return true;
	}
}
