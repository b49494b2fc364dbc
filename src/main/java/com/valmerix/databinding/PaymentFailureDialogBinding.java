/*
 * Binds the payment dialog layout and exposes each bound view twice: under layout-style names and
 * under a second set of final names that each constructor sets from the first. inflate() inflates
 * the common payment layout unattached, requires thirteen child ids in order, and throws
 * NullPointerException naming the first one missing. On success it builds variant 1, rooted at the
 * RelativeLayout. The variant-0 constructor puts its arguments into the same fields in another
 * arrangement with a CardView as root, and getRoot() picks the root field by variant.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.util.LatoRegularText;
import com.makeramen.roundedimageview.RoundedImageView;

public final class PaymentFailureDialogBinding implements ViewBinding {
  // Tells which layout this binding was built for; getRoot() depends on it.
  public final int variant;

  /**
   * The root in variant 1. In variant 0 it holds the layout argument, and a separate card is the
   * root.
   */
  public final RelativeLayout relativeLayout;

  public final CardView cvGpayPayment;

  public final CardView cvOtherOptionPayment;

  /**
   * Typed View because variant 0 stores a RoundedImageView here and variant 1 stores a CardView.
   */
  public final View cvPhonePePayment;

  public final ImageView ivPhonePe;

  public final TextView tvPaymentBundleTitle;

  /**
   * Holds a RelativeLayout in variant 0 and a TextView in variant 1.
   */
  public final View tvPaymentPrice;

  public final TextView tvSubTitlePayment;

  public final TextView tvTitle;

  /**
   * Holds any View in variant 0 and a TextView in variant 1.
   */
  public final View tvViewMorePlans;

  /** The same views under the names the content list and the locked-content sheet read them by. */
  public final TextView paymentBundleTitle, paymentTitle, paymentSubTitle;
  public final View paymentPrice, phonePeCard, viewMorePlans;
  public final ImageView phonePeIcon;
  public final RelativeLayout rootLayout;
  public final CardView otherOptionCard, gpayCard;

  /**
   * Maps its arguments across fields: rootCard becomes cvGpayPayment and the root, roundedImage
   * becomes cvPhonePePayment, and innerLayout becomes tvPaymentPrice. subText and titleText are
   * LatoRegularText instances stored in TextView fields, which the assignments show
   * LatoRegularText extends.
   */
  public PaymentFailureDialogBinding(CardView rootCard, RoundedImageView roundedImage,
      ImageView image, CardView card, RelativeLayout layout, RelativeLayout innerLayout,
      TextView text, LatoRegularText subText, LatoRegularText titleText, View extraView) {
    variant = 0;
    this.cvGpayPayment = rootCard;
    this.cvPhonePePayment = roundedImage;
    this.ivPhonePe = image;
    this.cvOtherOptionPayment = card;
    this.relativeLayout = layout;
    this.tvPaymentPrice = innerLayout;
    this.tvPaymentBundleTitle = text;
    this.tvSubTitlePayment = subText;
    this.tvTitle = titleText;
    this.tvViewMorePlans = extraView;
    // Each alias copies a field already assigned above, so both names refer to the same view.
    this.paymentBundleTitle = this.tvPaymentBundleTitle;
    this.paymentTitle = this.tvTitle;
    this.paymentSubTitle = this.tvSubTitlePayment;
    this.paymentPrice = this.tvPaymentPrice;
    this.phonePeCard = this.cvPhonePePayment;
    this.viewMorePlans = this.tvViewMorePlans;
    this.phonePeIcon = this.ivPhonePe;
    this.rootLayout = this.relativeLayout;
    this.otherOptionCard = this.cvOtherOptionPayment;
    this.gpayCard = this.cvGpayPayment;
  }

  /**
   * Every argument goes into the field of the same name, with the RelativeLayout as root.
   */
  public PaymentFailureDialogBinding(RelativeLayout relativeLayout, CardView cvGpayPayment,
      CardView cvOtherOptionPayment, CardView cvPhonePePayment, ImageView ivPhonePe,
      TextView tvPaymentBundleTitle, TextView tvPaymentPrice, TextView tvSubTitlePayment,
      TextView tvTitle, TextView tvViewMorePlans) {
    variant = 1;
    this.relativeLayout = relativeLayout;
    this.cvGpayPayment = cvGpayPayment;
    this.cvOtherOptionPayment = cvOtherOptionPayment;
    this.cvPhonePePayment = cvPhonePePayment;
    this.ivPhonePe = ivPhonePe;
    this.tvPaymentBundleTitle = tvPaymentBundleTitle;
    this.tvPaymentPrice = tvPaymentPrice;
    this.tvSubTitlePayment = tvSubTitlePayment;
    this.tvTitle = tvTitle;
    this.tvViewMorePlans = tvViewMorePlans;
    this.paymentBundleTitle = this.tvPaymentBundleTitle;
    this.paymentTitle = this.tvTitle;
    this.paymentSubTitle = this.tvSubTitlePayment;
    this.paymentPrice = this.tvPaymentPrice;
    this.phonePeCard = this.cvPhonePePayment;
    this.viewMorePlans = this.tvViewMorePlans;
    this.phonePeIcon = this.ivPhonePe;
    this.rootLayout = this.relativeLayout;
    this.otherOptionCard = this.cvOtherOptionPayment;
    this.gpayCard = this.cvGpayPayment;
  }

  @Override
  public View getRoot() {
    // Variant 0 returns the cvGpayPayment card, and any other value returns relativeLayout.
    switch (variant) {
      case 0:
        return cvGpayPayment;
      default:
        return relativeLayout;
    }
  }

  public static PaymentFailureDialogBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root unattached, so the caller must place
    // it, for example as dialog content.
    View rootView = inflater.inflate(LayoutRes.layout_payment_failure_dialog_common, null, false);
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block with id set to that lookup, skipping
      // the return.
      id = IdRes.cvGpayPayment;
      CardView cvGpayPayment = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvGpayPayment == null) {
        break missingId;
      }

      id = IdRes.cvOtherOptionPayment;
      CardView cvOtherOptionPayment = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvOtherOptionPayment == null) {
        break missingId;
      }

      id = IdRes.cvPhonePePayment;
      CardView cvPhonePePayment = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvPhonePePayment == null) {
        break missingId;
      }

      id = IdRes.ivPaymentBundleImage;
      // RoundedImageView comes from the roundedimageview library, and a view of another class
      // under this id throws ClassCastException.
      RoundedImageView ivPaymentBundleImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentBundleImage == null) {
        break missingId;
      }

      id = IdRes.ivPhonePe;
      ImageView ivPhonePe = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPhonePe == null) {
        break missingId;
      }

      id = IdRes.llPaymentMethods;
      LinearLayout llPaymentMethods = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethods == null) {
        break missingId;
      }

      id = IdRes.tvOtherPaymentOption;
      TextView tvOtherPaymentOption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPaymentOption == null) {
        break missingId;
      }

      id = IdRes.tvPaymentBundleTitle;
      TextView tvPaymentBundleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentBundleTitle == null) {
        break missingId;
      }

      id = IdRes.tvPaymentPrice;
      TextView tvPaymentPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPrice == null) {
        break missingId;
      }

      id = IdRes.tvPhonePe;
      TextView tvPhonePe = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPhonePe == null) {
        break missingId;
      }

      id = IdRes.tvSubTitlePayment;
      TextView tvSubTitlePayment = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitlePayment == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes.tvViewMorePlans;
      TextView tvViewMorePlans = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvViewMorePlans == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all thirteen lookups pass, and this
      // ten-argument constructor sets variant 1.
      return new PaymentFailureDialogBinding((RelativeLayout) rootView, cvGpayPayment,
          cvOtherOptionPayment, cvPhonePePayment, ivPhonePe, tvPaymentBundleTitle, tvPaymentPrice,
          tvSubTitlePayment, tvTitle, tvViewMorePlans);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
