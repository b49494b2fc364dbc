/*
 * Holds the views of a report-user dialog, or of a layout with the same shape, with variant
 * telling getRoot whether root is a LinearLayout (0) or a RelativeLayout (any other value).
 * inflate builds variant 0 from dialog_report_user. It checks the input, cancel and report views
 * in order and throws a NullPointerException naming the first one missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class ReportUserDialogBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View inputView;
    /**
     * Typed Object, so callers cast it; inflate stores the tvCancel TextView here.
     */
    public final Object cancelView;
    public final View reportView;

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    /**
     * The variant is taken as given and must match the root's type, or getRoot throws
     * ClassCastException.
     */
    public ReportUserDialogBinding(ViewGroup viewGroup, View view, Object obj, View view2, int i) {
        this.variant = i;
        this.root = viewGroup;
        this.inputView = view;
        this.cancelView = obj;
        this.reportView = view2;
    }

    public static ReportUserDialogBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.dialog_report_user, null, false);
        int i = R.id.etUserInput;
        EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (editText != null) {
            // The root is cast to LinearLayout as soon as the input is found, before the remaining
            // lookups, so a root of another type throws ClassCastException here.
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.tvCancel;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.tvReport;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    return new ReportUserDialogBinding(linearLayout, editText, textView, textView2, 0);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
