/*
 * Typed holder for a screen's views, rooted at a LinearLayout. The constructor stores each child
 * view it is passed in the field of the same name and points root at the same object as rootView.
 * Nothing is looked up or checked here, so the creator decides what each field holds.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.util.ProgressWheel;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class ActivityCallBackBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView btnCallBack;

  /**
   * A CardView, typed as the container rather than as its content.
   */
  public final CardView cvPurpose;

  public final ImageView dropDown;

  /**
   * The only EditText here, the one field a user can type into.
   */
  public final EditText etMessage;

  public final ImageView ivBackButton;

  public final ImageView ivPlaceholder;

  /**
   * A ListView, so its rows come from an adapter set on it.
   */
  public final ListView lvPurpose;

  /**
   * The app's own ProgressWheel type from the util package.
   */
  public final ProgressWheel progressWheel;

  /**
   * A LinearLayout like the root, but passed as a separate parameter from it.
   */
  public final LinearLayout rlParent;

  public final RelativeLayout rlPlaceholder;

  public final RelativeLayout rlPurpose;

  public final TextView tvChange;

  public final TextView tvName;

  public final TextView tvPhoneNumber;

  public final TextView tvPlaceholder;

  public final TextView tvPurpose;

  public final Object contentLayout;

  public final TextView firstInputField;

  public final ImageView ivArrow;

  public final View loadingView;

  public final View purposeListLayout;

  public final View resultView;

  public final TextView secondInputField;

  public final View shimmerLayout;

  /** The same view as rootView, under the name the Java callers read. */
  public final LinearLayout root;

  /**
   * Takes seventeen arguments, the root first; each is stored unchanged with no null checks.
   */
  public ActivityCallBackBinding(LinearLayout rootView, TextView btnCallBack, CardView cvPurpose, ImageView dropDown, EditText etMessage, ImageView ivBackButton, ImageView ivPlaceholder, ListView lvPurpose, ProgressWheel progressWheel, LinearLayout rlParent, RelativeLayout rlPlaceholder, RelativeLayout rlPurpose, TextView tvChange, TextView tvName, TextView tvPhoneNumber, TextView tvPlaceholder, TextView tvPurpose) {
    this.rootView = rootView;
    this.btnCallBack = btnCallBack;
    this.cvPurpose = cvPurpose;
    this.dropDown = dropDown;
    this.etMessage = etMessage;
    this.ivBackButton = ivBackButton;
    this.ivPlaceholder = ivPlaceholder;
    this.lvPurpose = lvPurpose;
    this.progressWheel = progressWheel;
    this.rlParent = rlParent;
    this.rlPlaceholder = rlPlaceholder;
    this.rlPurpose = rlPurpose;
    this.tvChange = tvChange;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPurpose = tvPurpose;
    this.root = rootView;
    this.contentLayout = null;
    this.firstInputField = null;
    this.ivArrow = null;
    this.loadingView = null;
    this.purposeListLayout = null;
    this.resultView = null;
    this.secondInputField = null;
    this.shimmerLayout = null;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns rootView, the same object as root.
    return rootView;
  }
}
