package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 * The doc viewer's rating listeners reach it as the store-rating prompt (rateContainer, rateButton,
 * laterButton) and as the share prompt (shareContainer, shareButton, reportButton, shareTitle, shareBadge).
 */
public final class ExcellentRatingBinding implements ViewBinding {
  public final View rootView;

  public View rateContainer;
  public View rateButton;
  public View laterButton;
  public View shareContainer;
  public TextView shareButton;
  public View reportButton;
  public TextView shareTitle;
  public View shareBadge;

  /** The older video screen's names for the same views. */
  public View tvRateNow;
  public View tvNotNow;
  public View layoutPlayStore;
  public TextView tvShare;
  public TextView tvMessage;
  public View tvSubtitle;
  public View ivClose;

  public ExcellentRatingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExcellentRatingBinding bind(View rootView) {
    ExcellentRatingBinding binding = new ExcellentRatingBinding(rootView);
    binding.rateContainer = rootView.findViewById(R.id.rateContainer);
    binding.rateButton = rootView.findViewById(R.id.rateButton);
    binding.laterButton = rootView.findViewById(R.id.laterButton);
    binding.shareContainer = rootView.findViewById(R.id.shareContainer);
    binding.shareButton = rootView.findViewById(R.id.shareButton);
    binding.reportButton = rootView.findViewById(R.id.reportButton);
    binding.shareTitle = rootView.findViewById(R.id.shareTitle);
    binding.shareBadge = rootView.findViewById(R.id.shareBadge);
    binding.tvRateNow = binding.rateButton;
    binding.tvNotNow = binding.laterButton;
    binding.layoutPlayStore = binding.rateContainer;
    binding.tvShare = binding.shareButton;
    binding.tvMessage = binding.shareTitle;
    binding.tvSubtitle = binding.shareBadge;
    binding.ivClose = binding.reportButton;
    return binding;
  }
}
