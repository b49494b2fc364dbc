/*
 * A view binding that holds one of three view sets behind one field layout, with layoutVariant
 * recording which constructor built it. bind(View) looks up five TextViews under a given
 * LinearLayout and builds variant 0, inflate(LayoutInflater) inflates dialog_answer_subscription,
 * looks up six children and builds variant 1, and the nine-argument constructor builds variant 2.
 * Each constructor fills the core fields and then calls aliases(), which copies them into two sets
 * of public alias fields. Either factory throws a NullPointerException naming the first required
 * id it cannot find.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class AnswerSubscriptionBinding implements ViewBinding {

  // Selects which of the three layouts this binding holds
  public final int layoutVariant;
  public final LinearLayout rootView;
  /**
   * Typed as TextView or View so every variant fits: etUserInput receives a TextView, EditText or
   * RadioButton and ivImage a TextView, ImageView or EditText, depending on the constructor.
   */
  public final TextView etUserInput;
  public final View ivImage;
  public final View llTitle;
  public final TextView tvSkip;
  public final TextView tvSubmit;
  public final TextView tvTitle;

  /**
   * Variant 0, built by bind, which passes the root twice, so llTitle is the root itself.
   */
  public AnswerSubscriptionBinding(LinearLayout rootView, LinearLayout llTitle, TextView tvSkip,
      TextView tvSubmit, TextView tvTitle, TextView etUserInput, TextView ivImage) {
    layoutVariant = 0;
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.etUserInput = etUserInput;
    this.ivImage = ivImage;
    aliases();
  }

  /**
   * Casts view to LinearLayout before any lookup, so another root type fails with
   * ClassCastException. The lookups stop at the first null, and the reused int then holds that
   * child's id; for example, if tvTip is absent the exception names IdRes.tvTip.
   */
  public static AnswerSubscriptionBinding bind(View view) {
    LinearLayout rootLayout = (LinearLayout) view;
    int tvClaimOffer = IdRes.tvClaimOffer;
    TextView tvClaimOfferView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, tvClaimOffer);
    if (tvClaimOfferView != null) {
      tvClaimOffer = IdRes.tvTip;
      TextView tvTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, tvClaimOffer);
      if (tvTip != null) {
        tvClaimOffer = IdRes.tvTipMessage;
        TextView tvTipMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, tvClaimOffer);
        if (tvTipMessage != null) {
          tvClaimOffer = IdRes.tvWaterMark;
          TextView tvWaterMark = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, tvClaimOffer);
          if (tvWaterMark != null) {
            tvClaimOffer = IdRes.tvWaterMarkTitle;
            TextView tvWaterMarkTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, tvClaimOffer);
            if (tvWaterMarkTitle != null) {
              // Only the variant-0 constructor accepts two LinearLayouts followed by five
              // TextViews; it stores tvClaimOffer, tvTip, tvTipMessage, tvWaterMark and
              // tvWaterMarkTitle in tvSkip, tvSubmit, tvTitle, etUserInput and ivImage.
              return new AnswerSubscriptionBinding(rootLayout, rootLayout, tvClaimOfferView, tvTip, tvTipMessage,
                  tvWaterMark, tvWaterMarkTitle);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(tvClaimOffer);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root comes back detached for the
   * caller to attach. Six children are required, checked the same way as in bind.
   */
  public static AnswerSubscriptionBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(LayoutRes.dialog_answer_subscription, null, false);
    int etUserInput = IdRes.etUserInput;
    EditText etUserInput1 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, etUserInput);
    if (etUserInput1 != null) {
      etUserInput = IdRes.ivImage;
      ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, etUserInput);
      if (ivImage != null) {
        etUserInput = IdRes.llTitle;
        LinearLayout llTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, etUserInput);
        if (llTitle != null) {
          etUserInput = IdRes.tvSkip;
          TextView tvSkip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, etUserInput);
          if (tvSkip != null) {
            etUserInput = IdRes.tvSubmit;
            TextView tvSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, etUserInput);
            if (tvSubmit != null) {
              etUserInput = IdRes.tvTitle;
              TextView tvTitle1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, etUserInput);
              if (tvTitle1 != null) {
                // The EditText and ImageView arguments match only the variant-1 constructor; the
                // root is cast only after every lookup has succeeded.
                return new AnswerSubscriptionBinding((LinearLayout) root, etUserInput1, ivImage, llTitle, tvSkip,
                    tvSubmit, tvTitle1);
              }
            }
          }
        }
      }
    }
    String resourceName = root.getResources().getResourceName(etUserInput);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View getRoot() {
    // Every branch returns rootView, so the result does not depend on layoutVariant.
    switch (layoutVariant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  public AnswerSubscriptionBinding(LinearLayout rootView, EditText etUserInput, ImageView ivImage,
      LinearLayout llTitle, TextView tvSkip, TextView tvSubmit, TextView tvTitle) {
    layoutVariant = 1;
    this.rootView = rootView;
    this.etUserInput = etUserInput;
    this.ivImage = ivImage;
    this.llTitle = llTitle;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    aliases();
  }

  /**
   * Variant 2: arguments are matched to fields by name, not position; the RadioButtons fill
   * llTitle, tvSubmit, tvTitle and etUserInput, and the EditText fills ivImage.
   */
  public AnswerSubscriptionBinding(LinearLayout rootView, RadioButton llTitle, RadioButton tvSubmit,
      RadioButton tvTitle, RadioButton etUserInput, EditText ivImage, TextView unusedLabel,
      TextView tvSkip, TextView otherUnusedLabel) {
    layoutVariant = 2;
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.etUserInput = etUserInput;
    this.ivImage = ivImage;
    this.tvSkip = tvSkip;
    aliases();
  }

  // The same views as fields, for the Java readers (SubscriptionOptionClickListener, FeedbackSubmitClickListener)
  public TextView textFirst, textSecond, textThird, textFourth;
  public View textFifth, layoutTitle;

  /**
   * Must run last in each constructor, since it copies the already-set core references; each core
   * view gets two alias names, e.g. tvSubmit becomes both textSecond and tipsView. The aliases are
   * public and non-final, so reassigning one changes neither the core field nor its twin.
   */
  private void aliases() {
    textFirst = tvSkip;
    textSecond = tvSubmit;
    textThird = tvTitle;
    textFourth = etUserInput;
    textFifth = ivImage;
    layoutTitle = llTitle;
    tipsView = tvSubmit;
    tvTip = tvTitle;
    tvTipAction = tvSkip;
    tvPremiumPlans = etUserInput;
    tvPremiumTitle = ivImage;
    premiumLayout = llTitle;
  }

  // Variant 0 (the tip / premium watermark) under the names PartnerCourseFragment reads, as LearnFragmentNew uses them
  public TextView tipsView, tvTip, tvTipAction, tvPremiumPlans;
  public View tvPremiumTitle, premiumLayout;

  // Variant 0 under the names LearnFragmentNew gives its views (ids in brackets).

  /** [tvClaimOffer] */
  public TextView getTextFirst() { return tvSkip; }

  /** [tvTip] */
  public TextView getTextSecond() { return tvSubmit; }

  /** [tvTipMessage] */
  public TextView getTextThird() { return tvTitle; }

  /** [tvWaterMark] */
  public TextView getTextFourth() { return etUserInput; }

  /** [tvWaterMarkTitle] */
  public View getTextFifth() { return ivImage; }

  /** The root. */
  public View getLayoutTitle() { return llTitle; }
}
