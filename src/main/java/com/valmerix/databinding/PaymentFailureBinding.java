/*
 * Serves two unrelated layouts through one binding class and tells them apart by layoutType: bind
 * checks the payment failure screen and bindWeakTests checks a weak-tests list. Each factory
 * verifies its required child IDs in order and throws a NullPointerException naming the first
 * missing one. Otherwise it keeps only the root and a single content view and discards the rest.
 * getRoot then narrows rootView to NestedScrollView or LinearLayout according to layoutType.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PaymentFailureBinding implements androidx.viewbinding.ViewBinding {
    // 0: payment failure screen (NestedScrollView root), 1: weak tests list (LinearLayout root)
    public final int layoutType;

    public final ViewGroup rootView;

    /**
     * The only child view that is kept: the ivPlaceholder ImageView for layoutType 0, or the
     * rvWeakTests RecyclerView for layoutType 1.
     */
    public final View contentView;

    /**
     * layoutType comes from the caller and is not checked. getRoot treats any value other than 0
     * as a LinearLayout root, so layoutType must match rootView's class, or getRoot throws a
     * ClassCastException.
     */
    public PaymentFailureBinding(int layoutType, View contentView, ViewGroup rootView) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public static PaymentFailureBinding bind(View rootView) {
        // btnRetry, ivFailureImage, tvCall2, the four tvFailure views and tvWhatsApp2 must be
        // present, but they are only checked and never stored.
        int i = IdRes.btnRetry;
        // Leaving this block means a required view is missing; i then holds its ID.
        missing_block: {
            Button btnRetry = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (btnRetry == null) {
                break missing_block;
            }
            i = IdRes.ivFailureImage;
            RoundedImageView ivFailureImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ivFailureImage == null) {
                break missing_block;
            }
            i = IdRes.ivPlaceholder;
            ImageView ivPlaceholder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ivPlaceholder == null) {
                break missing_block;
            }
            // The root is cast partway through the lookups. A root that is not a NestedScrollView
            // fails with a ClassCastException once the first three views are found, before
            // llPackageView and the later IDs are checked.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            i = IdRes.llPackageView;
            LinearLayout llPackageView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (llPackageView == null) {
                break missing_block;
            }
            i = IdRes.tvCall2;
            TextView tvCall2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvCall2 == null) {
                break missing_block;
            }
            i = IdRes.tvFailureAmount;
            TextView tvFailureAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvFailureAmount == null) {
                break missing_block;
            }
            i = IdRes.tvFailureStatement;
            TextView tvFailureStatement = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvFailureStatement == null) {
                break missing_block;
            }
            i = IdRes.tvFailureTitle;
            TextView tvFailureTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvFailureTitle == null) {
                break missing_block;
            }
            i = IdRes.tvFailureTxnId;
            TextView tvFailureTxnId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvFailureTxnId == null) {
                break missing_block;
            }
            i = IdRes.tvWhatsApp2;
            TextView tvWhatsApp2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvWhatsApp2 == null) {
                break missing_block;
            }
            // Only ivPlaceholder survives, as contentView, with layoutType 0.
            return new PaymentFailureBinding(0, ivPlaceholder, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        int i = this.layoutType;
        // 0 means the NestedScrollView screen; every other value, not only 1, is cast to
        // LinearLayout.
        switch (i) {
            case 0:
                return (NestedScrollView) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    public static PaymentFailureBinding bindWeakTests(View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout fails at once with a
        // ClassCastException.
        LinearLayout layout = (LinearLayout) rootView;
        int i = IdRes.rvWeakTests;
        // Leaving this block means a required view is missing; i then holds its ID.
        missing_block: {
            RecyclerView viewMockTest = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (viewMockTest == null) {
                break missing_block;
            }
            // testWiseTV1 must exist, but it is not stored.
            i = IdRes.testWiseTV1;
            TextView viewMock = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (viewMock == null) {
                break missing_block;
            }
            // contentView holds the RecyclerView typed only as a View, so callers must cast it
            // back before using it as a list.
            return new PaymentFailureBinding(1, viewMockTest, layout);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
