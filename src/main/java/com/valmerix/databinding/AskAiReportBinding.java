/*
 * Holds typed references to the views of two inflated layouts behind one binding type. inflate
 * builds a sheet layout, and inflateClassTopListItem (or its alias inflateClassTopItem) builds a
 * list-item layout inflated against a parent. A third, nine-argument constructor takes views
 * directly. Each factory looks up its required child ids in a fixed order and throws a
 * NullPointerException naming the first id that is missing. The variant number each constructor
 * stores picks the cast getRoot applies to the shared rootView: 0 for the sheet, 1 for the list
 * item, 2 for the nine-argument constructor.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class AskAiReportBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding was bound; it decides the root view.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  /** rootView under the name the class leaderboard adapters read. */
  public final ViewGroup rootGroup;

  @NonNull
  public final ImageView ivGroupRules;

  @NonNull
  public final TextView tvDone;

  /**
   * Typed View rather than TextView because the variant-2 constructor accepts any View here, so
   * callers that need text must cast.
   */
  @NonNull
  public final View tvSubtitle;

  /**
   * Typed View for the same reason as tvSubtitle: the variant-2 constructor accepts any View.
   */
  @NonNull
  public final View tvTitle;

  /**
   * Both factories call this, passing variant 0 or 1. In the list-item variant the four view slots
   * receive the user image, rank, score and user name views, so ivGroupRules, tvDone, tvSubtitle
   * and tvTitle then refer to those.
   */
  public AskAiReportBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivGroupRules,
      @NonNull TextView tvDone, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.rootGroup = rootView;
    this.ivGroupRules = ivGroupRules;
    this.tvDone = tvDone;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AskAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
    // parent and the caller decides where to attach it.
    View rootView = inflater.inflate(LayoutRes.bsd_ask_ai_report, null, false);
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id names the
    // missing view. For example, if tvDone is absent, id holds IdRes.tvDone and the exception
    // reports that resource name.
    missingId: {
      id = IdRes.ivGroupRules;
      ImageView ivGroupRules = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGroupRules == null) {
        break missingId;
      }

      id = IdRes.llAsk;
      LinearLayout llAsk = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAsk == null) {
        break missingId;
      }

      id = IdRes.tvDone;
      TextView tvDone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = IdRes.tvSubtitle;
      TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; variant 0
      // makes getRoot repeat the same cast.
      return new AskAiReportBinding((ConstraintLayout) rootView, ivGroupRules, tvDone, tvSubtitle,
          tvTitle, 0);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The class leaderboard adapters' name for inflateClassTopListItem. */
  @NonNull
  public static AskAiReportBinding inflateClassTopItem(@NonNull LayoutInflater inflater, ViewGroup parent) {
    return inflateClassTopListItem(inflater, parent);
  }

  @NonNull
  public static AskAiReportBinding inflateClassTopListItem(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated against parent so the root gets layout params from it, but attachToRoot false
    // leaves it unattached.
    View rootView = inflater.inflate(LayoutRes.item_class_top_list, parent, false);
    int id;
    missingId: {
      id = IdRes.ivUserImage;
      ImageView ivUserImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = IdRes.tvRank;
      TextView tvRank = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = IdRes.tvScore;
      TextView tvScore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = IdRes.tvUserName;
      TextView tvUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Positions map ivUserImage to ivGroupRules, tvRank to tvDone, tvScore to tvSubtitle and
      // tvUserName to tvTitle. Variant 1 makes getRoot cast the root as LinearLayout.
      return new AskAiReportBinding((LinearLayout) rootView, ivUserImage, tvRank, tvScore,
          tvUserName, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every case returns the same object; the cast only checks its type, so a root whose type does
    // not match the variant fails here with ClassCastException. Variant 2 falls to the default
    // case.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Sets variant 2, which getRoot handles through its default ConstraintLayout cast, and stores
   * the root in both rootView and rootGroup.
   */
  public AskAiReportBinding(@NonNull ConstraintLayout rootView, @NonNull View tvSubtitle,
      @NonNull FrameLayout frameLayout, @NonNull View tvTitle, @NonNull ImageView ivGroupRules,
      @NonNull TextView tvDone, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.variant = 2;
    this.rootView = rootView;
    this.rootGroup = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.ivGroupRules = ivGroupRules;
    this.tvDone = tvDone;
  }
}
