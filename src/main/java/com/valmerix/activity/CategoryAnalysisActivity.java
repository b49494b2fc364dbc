/*
 * Inflates the category analysis layout and checks that it contains the app bar before making it
 * the content view. If the app bar is missing, it throws a NullPointerException naming the missing
 * resource id.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.google.android.material.appbar.AppBarLayout;

public class CategoryAnalysisActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root is set as content only after the
        // app bar check passes.
        View inflate = getLayoutInflater().inflate(LayoutRes.activity_category_analysis, null, false);
        int i = IdRes.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (appBarLayout != null) {
            setContentView((CoordinatorLayout) inflate);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
