package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocUnlockAdBinding implements ViewBinding {
  public final View rootView;

  public View rlUnlockAd;
  public TextView tvUnlockAd;
  public View lockIcon;
  public View unlockBanner;

  private DocUnlockAdBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocUnlockAdBinding bind(View rootView) {
    DocUnlockAdBinding binding = new DocUnlockAdBinding(rootView);
    binding.rlUnlockAd = rootView.findViewById(R.id.rlUnlockAd);
    binding.tvUnlockAd = rootView.findViewById(R.id.tvUnlockAd);
    binding.lockIcon = rootView.findViewById(R.id.lockIcon);
    binding.unlockBanner = rootView.findViewById(R.id.unlockBanner);
    return binding;
  }
}
