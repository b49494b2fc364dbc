/*
 * Plays a video from the VimeoUrl intent extra inside a WebView. onCreate blocks screen capture,
 * enables JavaScript, wraps the HTML-escaped URL in an iframe page with a fixed aspect ratio,
 * sizes the WebView to 250dp tall and loads the page. When a configuration change reaches
 * onConfigurationChanged, the same WebView is resized: full width and content height with system
 * bars hidden in landscape, and back to 250dp with normal system UI otherwise.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;

public class VimeoWebViewActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate. onConfigurationChanged checks it for null before resizing.
     */
    public WebView webView;

    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (this.webView != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so in landscape the view fills the
                // width and takes its content's height.
                layoutParams.width = -1;
                layoutParams.height = -2;
                // 4102 is 2 + 4 + 4096, which is HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY
                // combined. Setting 0 in the portrait branch clears them again.
                getWindow().getDecorView().setSystemUiVisibility(4102);
                return;
            }
            // 250dp converted to pixels and rounded. At density 2.0, 250 * 2.0 + 0.5 = 500.5,
            // which casts to 500. The later + 0.5 on this whole number then leaves it at 500.
            float dimension = (float) ((int) ((250.0f * getResources().getDisplayMetrics().density) + 0.5f));
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams2.width = -1;
            layoutParams2.height = (int) (dimension + 0.5f);
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(LayoutRes.activity_web_view_vimeo);

        ImageView iv_BackButton = (ImageView) findViewById(IdRes.ivBackButton);
        iv_BackButton.setVisibility(View.VISIBLE);
        iv_BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(IdRes.tvTitle)).setText(StringRes.back);

        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        this.webView = (WebView) findViewById(IdRes.wvVideoVimeo);


        this.webView.setWebViewClient(new VimeoWebViewClient());
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);

        this.webView.setOnTouchListener(new VimeoTouchListener());

        // If the extra is missing, safeVimeoUrl is null, and the string concatenation below writes
        // the text "null" into the iframe src.
        String vimeoUrl = getIntent().getStringExtra("VimeoUrl");
        // escaped so the URL cannot break out of the src attribute
        String safeVimeoUrl = vimeoUrl != null ? TextUtils.htmlEncode(vimeoUrl) : null;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // A percentage padding-bottom is measured against the container's width, so it fixes the
        // container's height ratio. 56.25% gives 16:9 when the screen's height-to-width ratio is
        // below 2. A 2340 by 1080 screen (about 2.17) gets 46.7% instead.
        String str = "<body style=\"margin: 0; padding: 0\">\n" +
                "<style>\n" +
                ".video-container { \n"+
                "margin:0px; \n"+
                "position: relative; \n" +
                "padding-bottom:" + ((float) displayMetrics.heightPixels / displayMetrics.widthPixels < 2 ? "56.25" : "46.7") + "%; \n" +
                "padding-top: 10px; \n"+
                "overflow: hidden; \n" +
                "}\n" +
                ".video-container iframe { \n"+
                "position: absolute; \n"+
                "margin:0px; \n"+
                "top:0; \n"+
                "left: 0; \n" +
                "width: 100%; \n" +
                "height: 100%; \n" +
                "}\n" +
                "</style>\n" +
                "<div class=\"video-container\">\n" +
                "    <iframe style=\"margin: 0; padding: 0\" src=\"" + safeVimeoUrl + "\" allowfullscreen=\"1\" frameborder=\"0\">\n" +
                "    </iframe>\n" +
                "</div>" +
                "</body>";

        // The same 250dp-to-pixel height as the portrait branch of onConfigurationChanged.
        float dimension = (float) ((int) ((250.0f * getResources().getDisplayMetrics().density) + 0.5f));
        String.valueOf(dimension);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.webView.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = (int) (dimension + 0.5f);
        // The height is set before this load, so the first layout of the page already uses the
        // 250dp size.
        this.webView.loadDataWithBaseURL("", str, "text/html", "UTF-8", "");

    }
}
