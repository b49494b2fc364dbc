/*
 * Wraps an already inflated view and keeps one child of interest as an untyped Object, together
 * with the root and a layoutType tag. Each bind method first checks that its required child views
 * exist. It then stores one text view and a tag: 2 for the subtitle layout with a ConstraintLayout
 * root, or 3 for the additional-savings layout with a LinearLayout root. getRoot casts rootLayout
 * back according to that tag.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class SubtitleTitleBinding implements ViewBinding {
    public final int layoutType;
    /**
     * Declared as Object, so callers must cast it to the class the chosen builder stored: a
     * TextView from either bind method, or an EditText from the four-argument constructor.
     */
    public final Object contentView;
    public final ViewGroup rootLayout;

    public SubtitleTitleBinding(
            ViewGroup rootLayout,
            Object contentView,
            int layoutType) {
        this.layoutType = layoutType;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }

    /**
     * Fixes the tag at 0, which getRoot treats as a RelativeLayout root.
     */
    public SubtitleTitleBinding(
            EditText contentView,
            RelativeLayout rootLayout,
            TextView firstText,
            TextView secondText) {
        this.layoutType = 0;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }

    @NonNull
    public static SubtitleTitleBinding bindSubtitles(@NonNull View rootView) {
        // All four views must be present, but only tvSubtitle3 is kept. The exception names the
        // first id whose lookup returned null.
        int id = IdRes.tvSubtitle1;
        TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = IdRes.tvSubtitle2;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = IdRes.tvSubtitle3;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    id = IdRes.tvTitle;
                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (textView4 != null)
                        return new SubtitleTitleBinding((ConstraintLayout) rootView, textView3, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SubtitleTitleBinding bindAdditionalSavings(@NonNull View rootView) {
        int id = IdRes.tvAdditionalSavng;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

        // rootView must be a LinearLayout, or the cast throws ClassCastException before the
        // binding is built.
        if (textView != null)
            return new SubtitleTitleBinding((LinearLayout) rootView, textView, 3);
        else
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Tags 0 and 1 both mean RelativeLayout. Any unlisted tag falls through to the
        // LinearLayout cast, the same as tag 3.
        switch (layoutType){
            case 0:
                return (RelativeLayout)rootLayout;
            case 1:
                return (RelativeLayout)rootLayout;
            case 3:
                return (LinearLayout)rootLayout;
            case 2:
                return (ConstraintLayout)rootLayout;
        }
        return (LinearLayout)rootLayout;
    }
}
