package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding2 implements ViewBinding {
    public final RelativeLayout root;
    public final TextView textView;
    /** textView, the tutorial sheet's close text, under the name its help listener reads. */
    public final TextView cancelButton;
    /**
     * Only root and the first text view are kept; textView1 and textView2 are accepted and
     * dropped.
     */
    public RelativeTextBinding2(RelativeLayout root, TextView textView, TextView textView1, TextView textView2) {
        this.root = root;
        this.textView = this.cancelButton = textView;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
