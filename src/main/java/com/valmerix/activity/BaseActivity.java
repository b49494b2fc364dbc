/*
 * Base activity that sets the app's saved locale, closes the loading dialog on teardown and, on
 * releases after UPSIDE_DOWN_CAKE, lays the window out edge to edge with the navigation bars
 * hidden. The locale is applied in attachBaseContext, which runs before onCreate, so every
 * resource the activity later resolves uses that locale. The window work is deferred to
 * onPostCreate so the subclass's onCreate has already set its content view.
 */
package com.valmerix.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.LocaleHelper;

public class BaseActivity extends HiltBaseActivity {
    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog through a static call when the activity is destroyed, so a
        // dialog left open does not outlive this screen.
        LoadingDialog.dismiss();

    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(base));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The check is strictly greater than, so devices on UPSIDE_DOWN_CAKE or older keep the
        // default system-bar layout.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Passing false lets content draw behind the status and navigation bars instead of
            // being inset by them.
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            androidx.core.view.SoftwareKeyboardControllerCompat windowInsetController = new androidx.core.view.SoftwareKeyboardControllerCompat(decorView);
            androidx.core.view.WindowInsetsControllerCompat controller;
            controller = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
            CommonUtil.Companion cc = CommonUtil.Companion;
            // The status-bar icon appearance is set again on each onPostCreate, so it follows the
            // current night-mode setting whenever the activity is recreated.
            controller.setAppearanceLightStatusBars(!cc.isNightMode(BaseActivity.this)); // if nightMode, use light icons

            View decorView2 = this.getWindow().getDecorView();
            Window window2 = this.getWindow();
            androidx.core.view.SoftwareKeyboardControllerCompat windowInsetController2 = new androidx.core.view.SoftwareKeyboardControllerCompat(decorView2);
            androidx.core.view.WindowInsetsControllerCompat controller2;
            controller2 = new androidx.core.view.WindowInsetsControllerCompat(window2, decorView2);
            // 2: navigation bars
            controller2.setSystemBarsBehavior(2);
            // Only the navigation bars are hidden; the status bar stays visible.
            controller2.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
        }


    }
}
