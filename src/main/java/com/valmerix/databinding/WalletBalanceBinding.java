/*
 * Binds a wallet card. bind finds the card's child views by ID and throws a NullPointerException
 * naming the first ID it cannot find. Otherwise it builds the binding with the root as both
 * rootView and walletCard. The getters at the end return the same views under other names.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class WalletBalanceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView walletCard;

  @NonNull
  public final ConstraintLayout walletLayout;

  @NonNull
  public final TextView valmerixMoneyText;

  @NonNull
  public final TextView walletAmountText;

  public WalletBalanceBinding(@NonNull CardView rootView, @NonNull ConstraintLayout walletLayout,
      @NonNull CardView walletCard, @NonNull TextView valmerixMoneyText,
      @NonNull TextView walletAmountText) {
    this.rootView = rootView;
    this.walletLayout = walletLayout;
    this.walletCard = walletCard;
    this.valmerixMoneyText = valmerixMoneyText;
    this.walletAmountText = walletAmountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.clEmoneyBg;
      ConstraintLayout walletLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // walletCard is the root view itself, cast here, so rootView and walletCard are one object.
      // A root that is not a CardView throws ClassCastException after only the first lookup.
      CardView walletCard = (CardView) rootView;

      id = IdRes.tvApplyWallet;
      TextView tvApplyWallet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvApplyWallet == null) {
        break missingId;
      }

      id = IdRes.tvValmerixMoney;
      TextView valmerixMoneyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valmerixMoneyText == null) {
        break missingId;
      }

      id = IdRes.tvUseFree;
      TextView tvUseFree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUseFree == null) {
        break missingId;
      }

      id = IdRes.tvWalletAmount;
      TextView walletAmountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (walletAmountText == null) {
        break missingId;
      }

      return new WalletBalanceBinding(walletCard, walletLayout, walletCard,
          valmerixMoneyText, walletAmountText);
    }
    // After a break, id holds the failed lookup's ID, for example IdRes.tvWalletAmount if that
    // view is absent, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the Learn tab gives these views.

  public TextView getTitleText() { return valmerixMoneyText; }

  /**
   * getTitleText and getTvAdText both return valmerixMoneyText, so text set through one shows
   * through the other.
   */
  public TextView getTvAdText() { return valmerixMoneyText; }

  public TextView getAmountText() { return walletAmountText; }

  public ConstraintLayout getBalanceLayout() { return walletLayout; }

  /**
   * Returns the root card, the same object that getRoot gives.
   */
  public CardView getActionButton() { return walletCard; }
}
