/*
 * Holds the views of five different layouts under one set of field names, with layoutVariant
 * recording which layout filled them. Variants 0 and 3 come only from their constructors, 1 from
 * bind on an existing view tree, 2 from inflate and 4 from inflateLeavePractice. Each factory
 * looks up its required views in a fixed order, stops at the first one absent and throws with that
 * view's resource name, so no binding is returned with a required view missing. The final fields
 * are typed View or Object so each variant can store its own widget classes there. The mutable
 * fields give some variants second names for the same views.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;
import com.valmerix.contentLearn.CustomWebViewNew;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rajat.pdfviewer.PdfRendererView;

public final class TtsPlayerLeaveBinding implements ViewBinding {

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View tvSubtitle;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public CustomWebViewNew webView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public TextView tvTitle;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View llPlayerControls;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocUnlockAdBinding unlockAdLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View cardView;
  /**
   * The names the create-your-own-test screen (DynamicPopularTestActivity, variant 0) uses for the same
   * views (toolbarBinding a ToolbarBinding there); the practice-exit sheet (variant 4) fills some of them
   * too. Null where a variant has no such view.
   */
  public Object toolbarBinding;
  /**
   * Set only by the variant 4 constructor, rvPages to the course image and tvAction to the
   * continue text; null in every other variant.
   */
  public View rvPages, tvAction;
  /**
   * Filled by the variant 0 constructor; of these, only rvSecondary and tvStatus are also set in
   * variant 4, and all of them stay null in variants 1 to 3.
   */
  public View statsLayout, rvCourses, rvSecondary, courseHeader, headerText, tvStatus, primaryText,
      incorrectCountText, secondaryText, tvMarkedForReview, tvPracticeSaveQuestion;
  // Index of the layout this binding wraps; the fields hold different views per variant.
  public final int layoutVariant;

  /**
   * Typed ViewGroup so every variant's root fits; getRoot casts it back by variant.
   */
  @NonNull
  public final ViewGroup root;

  @NonNull
  public final View cvPlayTts;

  @NonNull
  public final View cvTts;

  /**
   * Object because its class differs by variant: a RecyclerView (0), the nested TextOnlyBinding
   * (1), a MaterialTextView (2), a TextView (3) and an ImageView (4).
   */
  @NonNull
  public final Object infinityAd;

  /**
   * Also Object: a ToolbarBinding in variant 0, an ImageView in 1, a MaterialTextView in 2, and a
   * TextView in 3 and 4.
   */
  @NonNull
  public final Object ivCloseTts;

  /**
   * The only shared field typed TextView in all five constructors.
   */
  @NonNull
  public final TextView tvPageNumber;

  @NonNull
  public final View ivPlayTts;

  @NonNull
  public final View ivScroll;

  /**
   * A PermissionBottomSheetBinding in variant 1 and a text view in every other variant.
   */
  @NonNull
  public final Object limitLayout;

  /**
   * A CustomWebViewNew only in variant 1, where webView holds the same object with that type; a
   * text view in the other variants.
   */
  @NonNull
  public final View wvDoc;

  /**
   * Variant 0. Several names point to one view: limitLayout is also primaryText and
   * incorrectCountText, and wvDoc is also secondaryText, tvMarkedForReview and
   * tvPracticeSaveQuestion, so text set through one name shows under the others.
   */
  public TtsPlayerLeaveBinding(RelativeLayout root, LinearLayout cvPlayTts, RecyclerView cvTts,
      RecyclerView infinityAd, ToolbarBinding ivCloseTts, TextView tvPageNumber, TextView ivPlayTts,
      TextView ivScroll, TextView limitLayout, TextView wvDoc) {
    this.layoutVariant = 0;
    this.root = root;
    this.cvPlayTts = cvPlayTts;
    this.cvTts = cvTts;
    this.infinityAd = infinityAd;
    this.ivCloseTts = ivCloseTts;
    this.tvPageNumber = tvPageNumber;
    this.ivPlayTts = ivPlayTts;
    this.ivScroll = ivScroll;
    this.limitLayout = limitLayout;
    this.wvDoc = wvDoc;
    this.toolbarBinding = ivCloseTts;
    this.statsLayout = cvPlayTts;
    this.rvCourses = cvTts;
    this.rvSecondary = infinityAd;
    this.courseHeader = tvPageNumber;
    this.headerText = ivPlayTts;
    this.tvStatus = ivScroll;
    this.primaryText = limitLayout;
    this.incorrectCountText = limitLayout;
    this.secondaryText = wvDoc;
    this.tvMarkedForReview = wvDoc;
    this.tvPracticeSaveQuestion = wvDoc;
  }

  /**
   * Variant 1, built by bind. The optional fields (webView, tvTitle, llPlayerControls,
   * unlockAdLayout, cardView, tvSubtitle) are assigned afterwards by bind, not here.
   */
  public TtsPlayerLeaveBinding(ConstraintLayout root, ConstraintLayout cvPlayTts, CardView cvTts,
      TextOnlyBinding infinityAd, ImageView ivCloseTts, ImageView ivPlayTts, CardView ivScroll,
      PermissionBottomSheetBinding limitLayout, TextView tvPageNumber, CustomWebViewNew wvDoc) {
    this.layoutVariant = 1;
    this.root = root;
    this.cvPlayTts = cvPlayTts;
    this.cvTts = cvTts;
    this.infinityAd = infinityAd;
    this.ivCloseTts = ivCloseTts;
    this.ivPlayTts = ivPlayTts;
    this.ivScroll = ivScroll;
    this.limitLayout = limitLayout;
    this.tvPageNumber = tvPageNumber;
    this.wvDoc = wvDoc;
  }

  /**
   * Variant 4, built by inflateLeavePractice. Traced through, its tvExit argument lands in
   * limitLayout and tvSubtitle, and tvContinue lands in ivPlayTts and tvAction.
   */
  public TtsPlayerLeaveBinding(ConstraintLayout root, RoundedImageView cvTts, ImageView infinityAd,
      LinearLayout cvPlayTts, TextView tvPageNumber, TextView ivPlayTts, TextView ivScroll,
      TextView limitLayout, TextView wvDoc, TextView ivCloseTts) {
    this.layoutVariant = 4;
    this.root = root;
    this.cvTts = cvTts;
    this.infinityAd = infinityAd;
    this.cvPlayTts = cvPlayTts;
    this.tvPageNumber = tvPageNumber;
    this.ivPlayTts = ivPlayTts;
    this.ivScroll = ivScroll;
    this.limitLayout = limitLayout;
    this.wvDoc = wvDoc;
    this.ivCloseTts = ivCloseTts;
    // The names the practice-exit sheet uses: course image and name, icon, headline, the course row and
    // its title, exit (tvExit) and continue (tvContinue).
    this.rvPages = cvTts;
    this.toolbarBinding = tvPageNumber;
    this.rvSecondary = infinityAd;
    this.tvStatus = ivScroll;
    this.llPlayerControls = cvPlayTts;
    this.tvTitle = ivCloseTts;
    this.tvSubtitle = limitLayout;
    this.tvAction = ivPlayTts;
  }

  // skippedText and skippedTrailingText are accepted but not stored.
  public TtsPlayerLeaveBinding(CardView root, TextView tvPageNumber, TextView ivPlayTts,
      TextView skippedText, TextView ivScroll, TextView limitLayout, CardView cvPlayTts,
      TextView wvDoc, ImageView cvTts, TextView infinityAd, TextView ivCloseTts,
      TextView skippedTrailingText) {
    // Variant 3 has a CardView root and sets none of the extra name fields, so all of them stay
    // null.
    this.layoutVariant = 3;
    this.root = root;
    this.tvPageNumber = tvPageNumber;
    this.ivPlayTts = ivPlayTts;
    this.ivScroll = ivScroll;
    this.limitLayout = limitLayout;
    this.cvPlayTts = cvPlayTts;
    this.wvDoc = wvDoc;
    this.cvTts = cvTts;
    this.infinityAd = infinityAd;
    this.ivCloseTts = ivCloseTts;
  }

  public TtsPlayerLeaveBinding(ConstraintLayout root, ImageView cvPlayTts, ImageView cvTts,
      TextView tvPageNumber, MaterialTextView infinityAd, MaterialTextView ivCloseTts,
      MaterialTextView ivPlayTts, MaterialTextView ivScroll, MaterialTextView limitLayout,
      MaterialTextView wvDoc) {
    // Variant 2, built by inflate. The gift dialog's views land as imageView15 in cvPlayTts,
    // ivClose in cvTts, shareLinkBtn in tvPageNumber, tvUseCode in limitLayout and tvVisitApp in
    // wvDoc, with no extra name fields set.
    this.layoutVariant = 2;
    this.root = root;
    this.cvPlayTts = cvPlayTts;
    this.cvTts = cvTts;
    this.tvPageNumber = tvPageNumber;
    this.infinityAd = infinityAd;
    this.ivCloseTts = ivCloseTts;
    this.ivPlayTts = ivPlayTts;
    this.ivScroll = ivScroll;
    this.limitLayout = limitLayout;
    this.wvDoc = wvDoc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variants 1, 2 and 4 all have ConstraintLayout roots; default covers 4 and any value no
    // constructor sets.
    switch (layoutVariant) {
      case 0:
         return (RelativeLayout) root;
      case 1:
         return (ConstraintLayout) root;
      case 2:
         return (ConstraintLayout) root;
      case 3:
         return (CardView) root;
      default:
         return (ConstraintLayout) root;
    }
  }

  /**
   * Builds variant 1 from an already inflated tree. A missing required view throws, while the
   * optional fields filled at the end may be null.
   */
  @NonNull
  public static TtsPlayerLeaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvPlayTts;
      ConstraintLayout cvPlayTts = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvPlayTts == null) {
        break missingId;
      }

      id = R.id.cvTTs;
      CardView cvTts = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvTts == null) {
        break missingId;
      }

      // The included layout's root view is handed to TextOnlyBinding.bind, and the nested binding
      // it returns is stored as infinityAd.
      id = R.id.infinityad1;
      View infinityAdView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      TextOnlyBinding infinityAd;
      if (infinityAdView != null) {
        infinityAd = TextOnlyBinding.bind(infinityAdView);
      } else {
        break missingId;
      }

      id = R.id.ivCloseTTS;
      ImageView ivCloseTts = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTts == null) {
        break missingId;
      }

      id = R.id.ivPlayTTS;
      ImageView ivPlayTts = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTts == null) {
        break missingId;
      }

      id = R.id.ivScroll;
      CardView ivScroll = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivScroll == null) {
        break missingId;
      }

      // Like infinityad1, llimit is an included layout, and it becomes a nested
      // PermissionBottomSheetBinding.
      id = R.id.llimit;
      View limitView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      PermissionBottomSheetBinding limitLayout;
      if (limitView != null) {
        limitLayout = PermissionBottomSheetBinding.bind(limitView);
      } else {
        break missingId;
      }

      // The PDF renderer must be present but is not stored in the binding.
      id = R.id.pdfViewer1;
      if ((PdfRendererView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast comes before the last two lookups, so a root that isn't a ConstraintLayout throws
      // ClassCastException before tvPageNumber and wvDoc are looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvPageNumber;
      TextView tvPageNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.wvDoc;
      CustomWebViewNew wvDoc = (CustomWebViewNew) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wvDoc == null) {
        break missingId;
      }

      TtsPlayerLeaveBinding binding_ = new TtsPlayerLeaveBinding(rootView_, cvPlayTts, cvTts, infinityAd,
          ivCloseTts, ivPlayTts, ivScroll, limitLayout, tvPageNumber, wvDoc);
      // From here on, plain findViewById is used: these views are optional, and an absent one
      // leaves its field null instead of throwing.
      binding_.webView = wvDoc;
      binding_.tvTitle = rootView.findViewById(R.id.tvTitle);
      binding_.llPlayerControls = rootView.findViewById(R.id.llPlayerControls);
      View unlockAdLayoutView_ = rootView.findViewById(R.id.unlockAdLayout);
      // The nested binding is built only when the included view exists, so unlockAdLayout is null
      // exactly when that view is absent.
      binding_.unlockAdLayout = unlockAdLayoutView_ == null ? null : DocUnlockAdBinding.bind(unlockAdLayoutView_);
      binding_.cardView = rootView.findViewById(R.id.cardView);
      binding_.tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
      return binding_;
    }
    // id still holds the last ID tried, which is the missing one, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtsPlayerLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller must place the returned root.
    View root = inflater.inflate(R.layout.gifting_cong_dg, null, false);
    int id;
    missingId: {
      // emailTv, gitCongTv, howToActProcessTv, howToActTv, parentDetail, tvPhone,
      // tvReferralCodeArea and tvUseCodeTitle must exist but are not kept.
      id = R.id.emailTv;
      if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.gitCongTv;
      if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.howToActProcessTv;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.howToActTv;
      if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.parentDetail;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.shareLinkBtn;
      TextView shareLinkBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (shareLinkBtn == null) {
        break missingId;
      }

      id = R.id.tvGiftedToEmail;
      MaterialTextView tvGiftedToEmail = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvGiftedToEmail == null) {
        break missingId;
      }

      id = R.id.tvGiftedToPhone;
      MaterialTextView tvGiftedToPhone = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvGiftedToPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginWithEmail;
      MaterialTextView tvLoginWithEmail = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tvReferralCodeArea;
      if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionGiftedTo;
      MaterialTextView tvSubscriptionGiftedTo = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvSubscriptionGiftedTo == null) {
        break missingId;
      }

      id = R.id.tvUseCode;
      MaterialTextView tvUseCode = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvUseCode == null) {
        break missingId;
      }

      id = R.id.tvUseCodeTitle;
      if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tvVisitApp;
      MaterialTextView tvVisitApp = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvVisitApp == null) {
        break missingId;
      }

      // The cast assumes the dialog's root is a ConstraintLayout, which matches getRoot's cast for
      // variant 2.
      return new TtsPlayerLeaveBinding((ConstraintLayout) root, imageView15, ivClose, shareLinkBtn,
          tvGiftedToEmail, tvGiftedToPhone, tvLoginWithEmail, tvSubscriptionGiftedTo, tvUseCode,
          tvVisitApp);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TtsPlayerLeaveBinding inflateLeavePractice(@NonNull LayoutInflater inflater) {
    // Same lookup pattern for the leave-practice layout, producing variant 4; clCountBlock, tv1
    // and tvDone are checked but not kept.
    View root = inflater.inflate(R.layout.layout_leave_practice, null, false);
    int id;
    missingId: {
      id = R.id.clCountBlock;
      if ((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.ivCourseImage;
      RoundedImageView ivCourseImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rlCourseItem;
      LinearLayout rlCourseItem = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (rlCourseItem == null) {
        break missingId;
      }

      id = R.id.tv1;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDone;
      if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order follows the variant 4 constructor, not the lookup order; for example,
      // ivCourseImage goes to cvTts and rlCourseItem goes to cvPlayTts.
      return new TtsPlayerLeaveBinding((ConstraintLayout) root, ivCourseImage, ivImage, rlCourseItem,
          tv2, tvContinue, tvDescription, tvExit, tvNumber, tvTitle);
    }
    // As in the other factories, the message carries the resource name of the first missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
