/*
 * Binds ai_more_feature, a layout with a chat input, a history list, an error panel and a loader.
 * inflate creates the root unattached, and bind requires seventeen child views and passes them to
 * the constructor. The constructor stores them and then copies many into second names, grouped for
 * different observers and listeners. Those names share objects with the original fields, so a
 * change made through one shows through the other. In particular, contentLayout is the error
 * panel, inputLayout is the chat EditText and loadingLayout is the loader animation.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout ai_more_feature: holds the views its callers use, each a child of rootView.
 */
public final class AiMoreFeatureBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and every lookup in bind searches below it.
   */
  public final View rootView;

  public final EditText etChat;

  public final TextView tvCreate;

  public final TextView tvErrorTitle;

  public final ImageView ivError;

  public final TextView tvErrorSubtitle;

  public final TextView tvTitle;

  public final TextView tvPrevious;

  public final TextView tvLoaderText;

  public final TextView tvEnableNotification;

  public final RelativeLayout rlChatView;

  public final RecyclerView rvHistory;

  public final ConstraintLayout clErrorView;

  /**
   * pbloader and loaderAnimation are kept as plain View, so a view of any type with those ids
   * passes bind.
   */
  public final View pbloader;

  public final ImageView ivSend;

  public final ImageView ivBackButton;

  public final View vDivider;

  public final View loaderAnimation;

  /** Other names the AI result observer uses for the views above. */
  public final ConstraintLayout contentLayout;
  public final EditText etQuery;
  public final ImageView ivMessage;
  public final TextView tvMessageHeading;
  public final TextView tvMessageSubHeading;
  public final View historyProgress;
  public final View historyPlaceholder;
  public final TextView emptyStateView;
  public final TextView secondaryInfoView;
  public final TextView historyButton;
  /** The names the keyboard-insets listener lifts: the chat bar and its input. */
  public final View bottomLayout, inputLayout;
  /** The loader's animation and text, under the names the loader-state observer hides. */
  public final View loadingLayout, loadingOverlay;

  /**
   * Stores the seventeen views, then sets the aliases. bind passes only views it has checked for
   * null, but this constructor is public and checks nothing itself.
   */
  public AiMoreFeatureBinding(View rootView, EditText etChat, TextView tvCreate, TextView tvErrorTitle, ImageView ivError, TextView tvErrorSubtitle, TextView tvTitle, TextView tvPrevious, TextView tvLoaderText, TextView tvEnableNotification, RelativeLayout rlChatView, RecyclerView rvHistory, ConstraintLayout clErrorView, View pbloader, ImageView ivSend, ImageView ivBackButton, View vDivider, View loaderAnimation) {
    this.rootView = rootView;
    this.etChat = etChat;
    this.tvCreate = tvCreate;
    this.tvErrorTitle = tvErrorTitle;
    this.ivError = ivError;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvTitle = tvTitle;
    this.tvPrevious = tvPrevious;
    this.tvLoaderText = tvLoaderText;
    this.tvEnableNotification = tvEnableNotification;
    this.rlChatView = rlChatView;
    this.rvHistory = rvHistory;
    this.clErrorView = clErrorView;
    this.pbloader = pbloader;
    this.ivSend = ivSend;
    this.ivBackButton = ivBackButton;
    this.vDivider = vDivider;
    this.loaderAnimation = loaderAnimation;
    // contentLayout is clErrorView itself, so hiding contentLayout hides the error panel.
    this.contentLayout = clErrorView;
    this.etQuery = etChat;
    this.ivMessage = ivError;
    this.tvMessageHeading = tvErrorTitle;
    this.tvMessageSubHeading = tvErrorSubtitle;
    this.historyProgress = pbloader;
    // historyPlaceholder, loadingLayout and loaderAnimation are all one view, so visibility set
    // through one name holds for the others; historyProgress is likewise pbloader.
    this.historyPlaceholder = loaderAnimation;
    // emptyStateView is tvCreate and historyButton is tvPrevious, so text or a click listener set
    // through an alias replaces one set through the original name.
    this.emptyStateView = tvCreate;
    this.secondaryInfoView = tvEnableNotification;
    this.historyButton = tvPrevious;
    this.bottomLayout = rlChatView;
    // inputLayout is the EditText etChat itself, typed as View; bottomLayout is the RelativeLayout
    // rlChatView.
    this.inputLayout = etChat;
    this.loadingLayout = loaderAnimation;
    // loadingOverlay is the loader text tvLoaderText, not the animation.
    this.loadingOverlay = tvLoaderText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AiMoreFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams because attachToRoot is false; the root is added with
   * addView only when attachToParent is true, and a null parent then throws NullPointerException.
   */
  public static AiMoreFeatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_more_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in constructor-argument order. If both tvTitle and ivSend are missing, the
   * break happens at tvTitle, so only tvTitle is named and ivSend is never looked up.
   */
  public static AiMoreFeatureBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.etChat;
      EditText etChat = rootView.findViewById(id);
      if (etChat == null) {
        break missingId;
      }
      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }
      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }
      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }
      id = R.id.tvErrorSubtitle;
      TextView tvErrorSubtitle = rootView.findViewById(id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvPrevious;
      TextView tvPrevious = rootView.findViewById(id);
      if (tvPrevious == null) {
        break missingId;
      }
      id = R.id.tvLoaderText;
      TextView tvLoaderText = rootView.findViewById(id);
      if (tvLoaderText == null) {
        break missingId;
      }
      id = R.id.tvEnableNotification;
      TextView tvEnableNotification = rootView.findViewById(id);
      if (tvEnableNotification == null) {
        break missingId;
      }
      id = R.id.rlChatView;
      RelativeLayout rlChatView = rootView.findViewById(id);
      if (rlChatView == null) {
        break missingId;
      }
      id = R.id.rvHistory;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }
      id = R.id.clErrorView;
      ConstraintLayout clErrorView = rootView.findViewById(id);
      if (clErrorView == null) {
        break missingId;
      }
      id = R.id.pbloader;
      View pbloader = rootView.findViewById(id);
      if (pbloader == null) {
        break missingId;
      }
      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }
      id = R.id.ivBackButton;
      ImageView ivBackButton = rootView.findViewById(id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.vDivider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }
      id = R.id.loaderAnimation;
      View loaderAnimation = rootView.findViewById(id);
      if (loaderAnimation == null) {
        break missingId;
      }
      return new AiMoreFeatureBinding(rootView, etChat, tvCreate, tvErrorTitle, ivError, tvErrorSubtitle, tvTitle, tvPrevious, tvLoaderText, tvEnableNotification, rlChatView, rvHistory, clErrorView, pbloader, ivSend, ivBackButton, vDivider, loaderAnimation);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
