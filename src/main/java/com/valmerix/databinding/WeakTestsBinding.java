/*
 * Binds two layouts that both have a LinearLayout root into an options View, a content ViewGroup
 * and a variant number. inflate builds variant 0 from dialog_infinity_back, storing its icon image
 * and list. bind builds variant 1 from an existing tree, storing the root itself as optionsView
 * and the weak-tests RecyclerView as contentView. Both check each required ID in order and throw
 * naming the first one missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class WeakTestsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View optionsView;
    public final ViewGroup contentView;

    // Which layout this binding wraps.
    public final int variant;

    public WeakTestsBinding(LinearLayout rootLayout, View optionsView, ViewGroup contentView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.optionsView = optionsView;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        // The root field is already typed LinearLayout, so every variant returns it unchanged
        // without a cast.
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Inflates with a null parent, so the root is detached. It is cast to LinearLayout only after
     * all four child lookups succeed.
     */
    public static WeakTestsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_infinity_back, null, false);
        int id = IdRes.ivIconImage;
        ImageView ivIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (ivIconImage != null) {
            id = IdRes.lvOptions;
            ListView lvOptions = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (lvOptions != null) {
                id = IdRes.tvHeader;
                TextView tvHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (tvHeader != null) {
                    id = IdRes.tvSubHeader;
                    TextView tvSubHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (tvSubHeader != null) {
                        // For variant 0, ivIconImage becomes optionsView and the ListView becomes
                        // contentView.
                        return new WeakTestsBinding((LinearLayout) root, ivIconImage, lvOptions, 0);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static WeakTestsBinding bind(View rootLayout) {
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when its children are present.
        LinearLayout layout = (LinearLayout) rootLayout;
        int id = IdRes.rvWeakTests;
        RecyclerView rvWeakTests = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
        if (rvWeakTests != null) {
            id = IdRes.testWiseTV1;
            TextView testWiseTV1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootLayout, id);
            if (testWiseTV1 != null) {
                // The root fills both rootLayout and optionsView, so in variant 1 optionsView is
                // the whole layout rather than a child.
                return new WeakTestsBinding(layout, layout, rvWeakTests, 1);
            }
        }
        // For example, when rvWeakTests exists but testWiseTV1 does not, id holds
        // IdRes.testWiseTV1 and the message names it.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
