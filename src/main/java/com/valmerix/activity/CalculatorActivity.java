/*
 * Shows a scientific calculator web page in a WebView, with a close button and a control that
 * switches the requested orientation between portrait and landscape. onCreate first applies the
 * status bar style and inflates the layout. If inflation throws InflateException, it shows a
 * dialog offering the WebView package's Play Store page and stops there. Otherwise it looks up the
 * views, wires the two controls, configures the WebView and loads the page.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;

public class CalculatorActivity extends BaseActivity {
    /**
     * Tracks only what the rotate control last requested, not the real device orientation. It
     * starts true, so the first tap always asks for landscape.
     */
    public boolean isPortrait = true;

    @Override // com.valmerix.activity.BaseActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.setStatusBarStyle(this);
        try {
            setContentView(LayoutRes.activity_calculator);
        } catch (InflateException unused) {
            // the layout contains a WebView, so inflation fails without a usable WebView provider
            new CommonDialog2(this).showDialog("Error", "This page cannot be displayed. Please download and enable Android System WebView on your phone to access this page.", "Install", "Cancel", false, new CommonDialog2.DialogListener() {

                @Override
                public void onNegativeClick() {
                    CalculatorActivity.this.finish();
                }

                @Override
                public void onPositiveClick() {
                    // Opens the Play Store listing through a VIEW intent. When no installed app
                    // resolves it, only a toast is shown and the screen stays open. Any exception
                    // closes the screen instead.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        PackageManager packageManager = CalculatorActivity.this.getPackageManager();
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                        if (intent.resolveActivity(packageManager) != null) {
                            CalculatorActivity.this.startActivity(intent);
                        } else {
                            Toast.makeText(CalculatorActivity.this, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CalculatorActivity.this.finish();
                    }
                }
            });
            // Returning here keeps the view lookups below from running against a layout that was
            // never set, where findViewById would yield null.
            return;
        }
        ImageView imageView = (ImageView) findViewById(IdRes.ivClose);
        imageView.setVisibility(View.VISIBLE);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(IdRes.clRotate);
        constraintLayout.setVisibility(View.VISIBLE);
        constraintLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Toggles between the platform's landscape (0) and portrait (1) orientation
                // constants, keeping isPortrait in step with each request.
                if (CalculatorActivity.this.isPortrait) {
                    CalculatorActivity.this.setRequestedOrientation(0);
                    CalculatorActivity.this.isPortrait = false;
                    return;
                }
                CalculatorActivity.this.setRequestedOrientation(1);
                CalculatorActivity.this.isPortrait = true;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                CalculatorActivity.this.finish();
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(IdRes.mSwipeRefreshLayout);
        // Pull-to-refresh is switched off, but the layout is still handed to the WebViewClient
        // below.
        swipeRefreshLayout.setEnabled(false);
        WebView webView = (WebView) findViewById(IdRes.wvCalculator);
        webView.setWebViewClient(new CalculatorWebViewClient(swipeRefreshLayout));
        AppUtils.clearCookies();
        // With overview mode and a wide viewport, a tiny initial scale lets the page zoom out to
        // fit the screen width. Pinch zoom stays available while the on-screen zoom buttons are
        // hidden.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        webView.loadUrl("https://learning-portal.example/lib/ScientificCalculator/Calculator.html");
    }
}
