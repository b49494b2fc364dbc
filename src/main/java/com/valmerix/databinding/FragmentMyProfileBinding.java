package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for layout fragment_my_profile (the profile tab), under the field names ProfileFragment
 * reads: titleText, subtitleText and footerText are the edit-profile, infinity and upgrade texts,
 * actionText the ViewPager, ivImage the tab layout, searchInput the user image, commentInput the promo.
 */
public final class FragmentMyProfileBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final View listView;

  public final Object commentInput;

  public final View searchInput;

  public final LinearLayout llLayout;

  public final View ivImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final View actionText;

  public FragmentMyProfileBinding(CoordinatorLayout rootView, AppBarLayout appBar, RequestCancelBinding promo,
      View userImage, LinearLayout llAbout, View tabs, TextView tvEditProfile, TextView tvInfinity,
      TextView tvUpgrade, View pager) {
    this.rootView = rootView;
    this.listView = appBar;
    this.commentInput = promo;
    this.searchInput = userImage;
    this.llLayout = llAbout;
    this.ivImage = tabs;
    this.titleText = tvEditProfile;
    this.subtitleText = tvInfinity;
    this.footerText = tvUpgrade;
    this.actionText = pager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
