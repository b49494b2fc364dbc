/*
 * Keeps the wallet banner's root frame, its card and the text view that shows the amount; inflate
 * creates the tree and bind resolves both children by id in one pass.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout profile_wallet_banner, a part of the profile analysis screen (FragmentProfileAnalysisBinding.walletBanner).
 */
public final class ProfileWalletBannerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView walletAmountText;

  public final View walletCardRoot;

  public ProfileWalletBannerBinding(FrameLayout rootView, TextView walletAmountText, View walletCardRoot) {
    this.rootView = rootView;
    this.walletAmountText = walletAmountText;
    this.walletCardRoot = walletCardRoot;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileWalletBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_wallet_banner, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProfileWalletBannerBinding bind(View rootView) {
    // Arguments follow the constructor order, with the amount text before the card. Swapping the
    // two ids would compile, because findViewById infers the parameter type, but it would throw
    // ClassCastException whenever the card view is not a TextView.
    return new ProfileWalletBannerBinding((FrameLayout) rootView, rootView.findViewById(R.id.walletAmountText), rootView.findViewById(R.id.walletCardRoot));
  }
}
