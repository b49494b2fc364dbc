package com.valmerix.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.LocaleHelper;

/**
 * Base activity. It applies the saved locale, closes the shared loading dialog on destroy, and
 * sets window insets on newer SDKs.
 */
public class BaseActivity extends HiltBaseActivity {
    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static dismiss on every destroy, so the loading dialog is not left on a destroyed
        // activity's window.
        LoadingDialog.dismiss();

    }
    @Override
    public void attachBaseContext(Context base) {
        // The context is wrapped before super attaches it, so resources resolve in the saved
        // locale.
        super.attachBaseContext(LocaleHelper.getSavedLocaleContext(base));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs only on API 35 and above.
        if (android.os.Build.VERSION.SDK_INT > 34) {
            androidx.core.view.Z.a(this.getWindow(), false);
            Window window = this.getWindow();
            View decorView = this.getWindow().getDecorView();
            androidx.core.view.A windowInsetController = new androidx.core.view.A(decorView);
            androidx.core.view.n0.g controller;
            if (Build.VERSION.SDK_INT >= 35)
                controller = new androidx.core.view.n0.f(window, windowInsetController);
            else if (Build.VERSION.SDK_INT >= 30)
                controller = new androidx.core.view.n0.d(window, windowInsetController);
            else if (Build.VERSION.SDK_INT >= 26)
                controller = new androidx.core.view.n0.c(window, windowInsetController);
            else if (Build.VERSION.SDK_INT >= 23)
                controller = new androidx.core.view.n0.b(window, windowInsetController);
            else
                controller = new androidx.core.view.n0.a(window, windowInsetController);
            CommonUtil.Companion cc = CommonUtil.Companion;
            controller.d(!cc.isNightMode(BaseActivity.this)); // if nightMode, use light icons

            // A second controller is built the same way and used only for the navigation-bar calls
            // below.
            View decorView2 = this.getWindow().getDecorView();
            Window window2 = this.getWindow();
            androidx.core.view.A windowInsetController2 = new androidx.core.view.A(decorView2);
            androidx.core.view.n0.g controller2;
            if (Build.VERSION.SDK_INT >= 35)
                controller2 = new androidx.core.view.n0.f(window2, windowInsetController2);
            else if (Build.VERSION.SDK_INT >= 30)
                controller2 = new androidx.core.view.n0.d(window2, windowInsetController2);
            else if (Build.VERSION.SDK_INT >= 26)
                controller2 = new androidx.core.view.n0.c(window2, windowInsetController2);
            else if (Build.VERSION.SDK_INT >= 23)
                controller2 = new androidx.core.view.n0.b(window2, windowInsetController2);
            else
                controller2 = new androidx.core.view.n0.a(window2, windowInsetController2);
            // 2: navigation bars
            controller2.f(2);
            controller2.e();
        }


    }
}
