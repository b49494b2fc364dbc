/*
 * Inflates a payment failure dialog and holds typed references to twenty-one of its views under a
 * NestedScrollView root. inflate looks up twenty-three IDs in a fixed order, each nested under the
 * previous one's null check, and calls the constructor only when every one is found. Otherwise the
 * first ID not found is named in a NullPointerException. There is no variant, so getRoot returns
 * rootView directly.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PaymentFailureDialogBinding2 implements ViewBinding {
    /**
     * Layout root returned by getRoot; inflate's cast requires the layout's root element to be a
     * NestedScrollView.
     */
    public final NestedScrollView rootView;
    /**
     * The five CardView fields are the first five lookups in inflate, so a layout missing one of
     * them is reported before any missing image, layout or text view.
     */
    public final CardView cvGpayFailure;
    public final CardView cvOtherOptionFailure;
    public final CardView cvPayPal;
    public final CardView cvPayViaCard;
    public final CardView cvPhonePeFailure;
    /**
     * Declared as the rounded image class from the imported library; inflate's cast means the
     * layout must use that class under this ID, not a plain ImageView.
     */
    public final RoundedImageView ivPaymentBundleImage;
    public final ImageView ivPhonePe;
    /**
     * The six LinearLayout fields are lookups eight through thirteen.
     */
    public final LinearLayout llHeaderSubscription;
    public final LinearLayout llIndian;
    public final LinearLayout llInternational;
    public final LinearLayout llPaymentMethods;
    public final LinearLayout lrHeaderOther;
    public final LinearLayout lrOtherHeading2;
    /**
     * Eight TextView fields. tvFailedMessage and tvOtherPaymentOption sit among them in the lookup
     * order but have no field.
     */
    public final TextView tvContactUs;
    public final TextView tvHomeHeader;
    public final TextView tvPaymentBundleTitle;
    public final TextView tvPaymentPrice;
    public final TextView tvPhonePe;
    public final TextView tvSubTitlePayment;
    public final TextView tvTitle;
    public final TextView tvViewMorePlans;

    /**
     * Stores each argument as given. Parameters follow the field order, which is also inflate's
     * lookup order with those two text views left out.
     */
    public PaymentFailureDialogBinding2(final NestedScrollView rootView, final CardView cvGpayFailure, final CardView cvOtherOptionFailure, final CardView cvPayPal, final CardView cvPayViaCard, final CardView cvPhonePeFailure, final RoundedImageView ivPaymentBundleImage, final ImageView ivPhonePe, final LinearLayout llHeaderSubscription, final LinearLayout llIndian, final LinearLayout llInternational, final LinearLayout llPaymentMethods, final LinearLayout lrHeaderOther, final LinearLayout lrOtherHeading2, final TextView tvContactUs, final TextView tvHomeHeader, final TextView tvPaymentBundleTitle, final TextView tvPaymentPrice, final TextView tvPhonePe, final TextView tvSubTitlePayment, final TextView tvTitle, final TextView tvViewMorePlans) {
        this.rootView = rootView;
        this.cvGpayFailure = cvGpayFailure;
        this.cvOtherOptionFailure = cvOtherOptionFailure;
        this.cvPayPal = cvPayPal;
        this.cvPayViaCard = cvPayViaCard;
        this.cvPhonePeFailure = cvPhonePeFailure;
        this.ivPaymentBundleImage = ivPaymentBundleImage;
        this.ivPhonePe = ivPhonePe;
        this.llHeaderSubscription = llHeaderSubscription;
        this.llIndian = llIndian;
        this.llInternational = llInternational;
        this.llPaymentMethods = llPaymentMethods;
        this.lrHeaderOther = lrHeaderOther;
        this.lrOtherHeading2 = lrOtherHeading2;
        this.tvContactUs = tvContactUs;
        this.tvHomeHeader = tvHomeHeader;
        this.tvPaymentBundleTitle = tvPaymentBundleTitle;
        this.tvPaymentPrice = tvPaymentPrice;
        this.tvPhonePe = tvPhonePe;
        this.tvSubTitlePayment = tvSubTitlePayment;
        this.tvTitle = tvTitle;
        this.tvViewMorePlans = tvViewMorePlans;
    }

    public static PaymentFailureDialogBinding2 inflate(LayoutInflater inflater) {
        // Declared before the chain so that the code after it can read the last ID tried.
        int viewId;
        // With a null parent and attachToRoot false, the view is returned unattached, and its XML
        // root layout params are not applied; the caller has to add it somewhere.
        View root = inflater.inflate(LayoutRes.layout_payment_failure_dialog, null, false);
        viewId = IdRes.cvGpayFailure;
        // findChildViewById searches the root's descendants and returns null when none has the ID.
        // If a view exists with another class, the cast throws ClassCastException instead.
        CardView cvGpayFailure = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
        // Each check nests the next lookup, so the chain stops at the first null and later IDs are
        // never queried.
        if (cvGpayFailure != null) {
            viewId = IdRes.cvOtherOptionFailure;
            CardView cvOtherOptionFailure = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
            if (cvOtherOptionFailure != null) {
                viewId = IdRes.cvPayPal;
                CardView cvPayPal = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                if (cvPayPal != null) {
                    viewId = IdRes.cvPayViaCard;
                    CardView cvPayViaCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                    if (cvPayViaCard != null) {
                        viewId = IdRes.cvPhonePeFailure;
                        CardView cvPhonePeFailure = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                        if (cvPhonePeFailure != null) {
                            viewId = IdRes.ivPaymentBundleImage;
                            RoundedImageView ivPaymentBundleImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                            if (ivPaymentBundleImage != null) {
                                viewId = IdRes.ivPhonePe;
                                ImageView ivPhonePe = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                if (ivPhonePe != null) {
                                    viewId = IdRes.llHeaderSubscription;
                                    LinearLayout llHeaderSubscription = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                    if (llHeaderSubscription != null) {
                                        viewId = IdRes.llIndian;
                                        LinearLayout llIndian = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                        if (llIndian != null) {
                                            viewId = IdRes.llInternational;
                                            LinearLayout llInternational = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                            if (llInternational != null) {
                                                viewId = IdRes.llPaymentMethods;
                                                LinearLayout llPaymentMethods = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                if (llPaymentMethods != null) {
                                                    viewId = IdRes.lrHeaderOther;
                                                    LinearLayout lrHeaderOther = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                    if (lrHeaderOther != null) {
                                                        viewId = IdRes.lrOtherHeading2;
                                                        LinearLayout lrOtherHeading2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                        if (lrOtherHeading2 != null) {
                                                            // tvContactUs is the fourteenth lookup and the first
                                                            // TextView.
                                                            viewId = IdRes.tvContactUs;
                                                            TextView tvContactUs = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                            if (tvContactUs != null) {
                                                                viewId = IdRes.tvFailedMessage;
                                                                // tvFailedMessage must be present for inflate to
                                                                // return, but it is not passed to the constructor.
                                                                TextView tvFailedMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                if (tvFailedMessage != null) {
                                                                    viewId = IdRes.tvHomeHeader;
                                                                    TextView tvHomeHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                    if (tvHomeHeader != null) {
                                                                        viewId = IdRes.tvOtherPaymentOption;
                                                                        // Like tvFailedMessage, tvOtherPaymentOption is
                                                                        // required here and then left out of the binding.
                                                                        TextView tvOtherPaymentOption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                        if (tvOtherPaymentOption != null) {
                                                                            viewId = IdRes.tvPaymentBundleTitle;
                                                                            TextView tvPaymentBundleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                            if (tvPaymentBundleTitle != null) {
                                                                                viewId = IdRes.tvPaymentPrice;
                                                                                TextView tvPaymentPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                                if (tvPaymentPrice != null) {
                                                                                    viewId = IdRes.tvPhonePe;
                                                                                    TextView tvPhonePe = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                                    if (tvPhonePe != null) {
                                                                                        viewId = IdRes.tvSubTitlePayment;
                                                                                        TextView tvSubTitlePayment = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                                        if (tvSubTitlePayment != null) {
                                                                                            viewId = IdRes.tvTitle;
                                                                                            TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                                            if (tvTitle != null) {
                                                                                                viewId = IdRes.tvViewMorePlans;
                                                                                                // The twenty-third and last lookup; only after it
                                                                                                // succeeds is the binding built.
                                                                                                TextView tvViewMorePlans = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, viewId);
                                                                                                if (tvViewMorePlans != null) {
                                                                                                    // Passes the twenty-one children in field order; the
                                                                                                    // NestedScrollView cast throws ClassCastException if
                                                                                                    // the inflated root is of another type.
                                                                                                    return new PaymentFailureDialogBinding2((NestedScrollView) root, cvGpayFailure, cvOtherOptionFailure, cvPayPal, cvPayViaCard, cvPhonePeFailure, ivPaymentBundleImage, ivPhonePe, llHeaderSubscription, llIndian, llInternational, llPaymentMethods, lrHeaderOther, lrOtherHeading2, tvContactUs, tvHomeHeader, tvPaymentBundleTitle, tvPaymentPrice, tvPhonePe, tvSubTitlePayment, tvTitle, tvViewMorePlans);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with viewId still holding that lookup's ID.
        // For example, a layout that has the first thirteen views but not tvContactUs yields that
        // ID's full resource name, in package:type/entry form.
        String missingId = root.getResources().getResourceName(viewId);
        // The message is the fixed prefix plus that name; the exception is unchecked, so callers
        // see it at inflation time without any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
