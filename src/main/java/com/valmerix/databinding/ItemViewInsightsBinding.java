/*
 * Wraps one root layout and one text-bearing view for several layouts, and variant tells getRoot
 * which root type to cast to. inflate builds variant 2 from item_view_insights. Both constructors
 * also copy the root and the text view into alias fields under other names.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class ItemViewInsightsBinding implements ViewBinding {
    // Which of the layouts sharing this class is bound; selects the root type
    public final int variant;

    public final ViewGroup rootLayout;

    public final View tvInsight;

    /** rootLayout and tvInsight under the names UserInfoAdapter reads. */
    public final ViewGroup root;
    public final View tvText;
    /** rootLayout under the names the reminder sheet's time-slot readers use. */
    public final ViewGroup container, rlTimeSlots;

    @Override
    public final View getRoot() {
        // Variants 0 and 3 cast to ConstraintLayout, variant 1 and any unlisted value to
        // RelativeLayout, and variant 2 to LinearLayout; a root of another type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            case 1:
                return (RelativeLayout) this.rootLayout;
            case 2:
                return (LinearLayout) this.rootLayout;
            case 3:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (RelativeLayout) this.rootLayout;
        }
    }

    /**
     * Always builds variant 1, with an EditText as tvInsight and a RelativeLayout root.
     */
    public ItemViewInsightsBinding(EditText editText, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootLayout = relativeLayout;
        this.tvInsight = editText;
        // The aliases read the final fields by simple name, which Java allows only after those
        // fields are assigned, so these lines must stay below them.
        this.root = rootLayout;
        this.tvText = tvInsight;
        this.container = this.rlTimeSlots = rootLayout;
    }

    public static ItemViewInsightsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_view_insights, viewGroup, false);
        // The cast runs before the tvInsight lookup, so a root that is not a LinearLayout fails
        // with ClassCastException rather than the missing-view message.
        LinearLayout linearLayout = (LinearLayout) inflate;
        int i = R.id.tvInsight;
        TextView tvInsight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvInsight);
        if (tvInsight != null) {
            return new ItemViewInsightsBinding(2, tvInsight, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public ItemViewInsightsBinding(int i, View view, ViewGroup viewGroup) {
        this.variant = i;
        this.rootLayout = viewGroup;
        this.tvInsight = view;
        this.root = rootLayout;
        this.tvText = tvInsight;
        this.container = this.rlTimeSlots = rootLayout;
    }
}
