/*
 * Wraps a card payment view tree whose root is a NestedScrollView. It gives typed final references
 * to the pay button, the card number, CVV, name and date inputs, the card image, and the amount,
 * total and promotion text views. The static bind method builds it: it looks up each required
 * child id under a given root, casts each found view to its expected widget type, and passes a
 * subset of them to the constructor. If a child is missing, the lookup stops and a
 * NullPointerException naming that id's resource is thrown; otherwise the root is cast and a new
 * binding is returned.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set only by the constructor, so a binding never changes which views it
 * points to; to reflect a different view tree, call bind again.
 */
public final class CardPaymentBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView before storing it here, so that root type is the
   * one layout requirement beyond the child ids.
   */
  public final NestedScrollView rootView;

  /**
   * Typed as TextView, so bind accepts any TextView subclass found at the button_pay_now id.
   */
  public final TextView buttonPayNow;

  /**
   * Filled by bind from the view with id edit_text_card_number.
   */
  public final TextInputEditText cardNumberInput;

  /**
   * Filled by bind from the view with id image_card_type.
   */
  public final ImageView cardImage;

  /**
   * Filled by bind from the view with id tiECvv, not from a view named after this field.
   */
  public final TextInputEditText cvvInput;

  /**
   * Filled by bind from the view with id tiEName.
   */
  public final TextInputEditText nameInput;

  /**
   * Filled by bind from the view with id tieDateR.
   */
  public final TextInputEditText dateInput;

  /**
   * Filled by bind from the view with id tvActualAmountLabel.
   */
  public final TextView actualAmountLabel;

  /**
   * Filled by bind from the view with id tvOrderTotal.
   */
  public final TextView orderTotal;

  /**
   * Filled by bind from the view with id tvPromotion.
   */
  public final TextView promotionValue;

  /**
   * Filled by bind from the view with id tvPromotionLabel.
   */
  public final TextView promotionLabel;

  /**
   * Performs no null checks, so views are stored exactly as given; bind only ever passes views it
   * has already found.
   */
  public CardPaymentBinding(NestedScrollView rootView, TextView buttonPayNow,
      TextInputEditText cardNumberInput, ImageView cardImage, TextInputEditText cvvInput,
      TextInputEditText nameInput, TextInputEditText dateInput, TextView actualAmountLabel,
      TextView orderTotal, TextView promotionValue, TextView promotionLabel) {
    this.rootView = rootView;
    this.buttonPayNow = buttonPayNow;
    this.cardNumberInput = cardNumberInput;
    this.cardImage = cardImage;
    this.cvvInput = cvvInput;
    this.nameInput = nameInput;
    this.dateInput = dateInput;
    this.actualAmountLabel = actualAmountLabel;
    this.orderTotal = orderTotal;
    this.promotionValue = promotionValue;
    this.promotionLabel = promotionLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a NestedScrollView containing every id checked below. The order of the
   * checks decides which id is named when several are missing: if both tvOrderTotal and tvTitle
   * are absent, the message names tvOrderTotal, because the block breaks at the first null.
   */
  public static CardPaymentBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing id is reported.
    int id;
    // id is reassigned just before each lookup, so when a break leaves this block it still holds
    // the id whose lookup returned null; a fully successful pass returns from inside the block and
    // never reaches the throw.
    missingId: {
      id = IdRes.button_pay_now;
      // findChildViewById returns null when no view with this id is found; the cast can still
      // throw ClassCastException if the id belongs to a view of another type.
      TextView buttonPayNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonPayNow == null) {
        break missingId;
      }

      // The check boxes, clCard, editTextCardLabel, headerContainer, llLabel, llSaveCard and
      // several later lookups are never passed to the constructor, yet each still works as a
      // presence check: if one is removed from the layout, bind throws.
      id = IdRes.check_box_enable_oneclick_payment;
      CheckBox checkBoxEnableOneclickPayment = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEnableOneclickPayment == null) {
        break missingId;
      }

      id = IdRes.check_box_save_card;
      CheckBox checkBoxSaveCard = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveCard == null) {
        break missingId;
      }

      id = IdRes.clCard;
      ConstraintLayout clCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = IdRes.edit_text_card_label;
      EditText editTextCardLabel = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextCardLabel == null) {
        break missingId;
      }

      id = IdRes.edit_text_card_number;
      TextInputEditText cardNumberInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = IdRes.header_container;
      LinearLayout headerContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = IdRes.image_card_type;
      ImageView cardImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = IdRes.llLabel;
      LinearLayout llLabel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = IdRes.llSaveCard;
      LinearLayout llSaveCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llSaveCard == null) {
        break missingId;
      }

      // tILCvv, tILName, tilDate and tvCardNumberLabel must be present, but only the
      // TextInputEditText views at tiECvv, tiEName and tieDateR are kept.
      id = IdRes.tILCvv;
      TextInputLayout tILCvv = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tILCvv == null) {
        break missingId;
      }

      id = IdRes.tILName;
      TextInputLayout tILName = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tILName == null) {
        break missingId;
      }

      id = IdRes.text_view_issuing_bank_down_error;
      TextView textViewIssuingBankDownError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewIssuingBankDownError == null) {
        break missingId;
      }

      id = IdRes.tiECvv;
      TextInputEditText tiECvv = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tiECvv == null) {
        break missingId;
      }

      id = IdRes.tiEName;
      TextInputEditText tiEName = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tiEName == null) {
        break missingId;
      }

      id = IdRes.tieDateR;
      TextInputEditText tieDateR = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tieDateR == null) {
        break missingId;
      }

      id = IdRes.tilDate;
      TextInputLayout tilDate = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilDate == null) {
        break missingId;
      }

      id = IdRes.tvActualAmountLabel;
      TextView tvActualAmountLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmountLabel == null) {
        break missingId;
      }

      id = IdRes.tvCardNumberLabel;
      TextInputLayout tvCardNumberLabel = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberLabel == null) {
        break missingId;
      }

      id = IdRes.tvOrderSummary;
      TextView tvOrderSummary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummary == null) {
        break missingId;
      }

      id = IdRes.tvOrderTotal;
      TextView tvOrderTotal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = IdRes.tvOrderTotalLabel;
      TextView tvOrderTotalLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalLabel == null) {
        break missingId;
      }

      id = IdRes.tvPromotion;
      TextView tvPromotion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = IdRes.tvPromotionLabel;
      TextView tvPromotionLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionLabel == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message. Arguments are positional: for
      // example, tiECvv fills cvvInput and tieDateR fills dateInput.
      return new CardPaymentBinding((NestedScrollView) rootView, buttonPayNow, cardNumberInput,
          cardImage, tiECvv, tiEName, tieDateR, tvActualAmountLabel, tvOrderTotal, tvPromotion,
          tvPromotionLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message. The local name missingId does not clash with the
    // block label, because Java keeps labels separate from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
