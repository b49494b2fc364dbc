/*
 * Binds an inflated doc viewer view tree to typed fields so screen code can reach its views
 * without repeated lookups. The static bind(View) does the work: it checks a fixed list of
 * required ids in order, stops at the first one that is absent and throws a NullPointerException
 * naming it, and otherwise builds the instance through the constructor, which only stores
 * references. Two included layouts, otherFeedback and playStoreRate, are checked child by child in
 * their own nested blocks before their own binding objects are made. After construction, bind
 * fills the public non-final fields with optional lookups that stay null when the layout lacks the
 * id, then copies some of those references into alias fields. getRoot returns the same
 * NestedScrollView that was passed to bind.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each instance holds view references into one tree and nothing else. The final fields are fixed
 * by the constructor; the non-final ones are written by bind(View) and can be reassigned later by
 * any caller, since they are public.
 */
public final class DocViewerBinding implements ViewBinding {

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View actionView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocFeedbackCardBinding feedbackCard;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View activeOnlyView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View activeOnlyViewSecondary;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocAlternateCardBinding alternateCard;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnAction;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnActionClick;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnActionClick2;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnAskQuestion;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnClick;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnFeedback;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnOptions;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnReminder;
  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View headerLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnReport;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnShare;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnTap;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnTopBar;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnUpNext;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View btnsave;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View inactiveOnlyView;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public ImageView ivToggleArrow;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public ImageView ivUserImage;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocFeedbackLayoutBinding layoutFeedback;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View linFeedback;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View linShareOpen;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View llName;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View llPremium;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View llRefer;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View loadingRating;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View optionsDivider;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public ImageView optionsIcon;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View optionsLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public DocRateLayoutBinding rateLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View ratingBar;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View rootLayout;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public TextView tvName;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public TextView tvPremiumPlans;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public TextView tvRating;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public TextView tvShareFriend;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public CompoundButton tvShareopen;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public TextView tvViews;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View txtRate;

  /** Looked up in bind(View) when the layout holds it; null otherwise. */
  public View upNextContainer;

  /** The names the doc viewer's listeners use: the rating include, the TTS and ask-question buttons. */
  public PlayStoreRateBinding ratingBinding;
  /**
   * Same reference as btnActionClick, copied near the end of bind(View). Assigning btnActionClick
   * afterwards does not change this field, because only the reference value was copied.
   */
  public View ttsButton;
  /**
   * Copy of btnAskQuestion taken at the end of bind(View); null whenever btnAskQuestion was null
   * at that moment.
   */
  public View askQuestionButton;
  /**
   * Copy of btnShare taken at the end of bind(View); it does not follow later changes to btnShare.
   */
  public View shareButton;

  /** Looked up in bind(View) when the layout holds it (the older video screen's option rows); null otherwise. */
  public View llPricing;
  public View llUnlock;
  public View infinityLayout;
  public View optionsHeader;
  public View llInfo;
  public View llSaveDoc;
  public View llShare;
  public View llCalendar;
  public View llAskQuestion;
  public View tvAskQuestion;
  public View llLink;
  public View tvViewMore;
  public View moreOptionsLayout;
  public View extraOptionsLayout;
  public View tvViewAll;
  public TextView tvReferEarn;
  public TextView tvSaveToMyList;
  public TextView tvAvgRating;
  public ImageView ivSaveIcon;
  public ImageView ivBookmarkSmall;
  /**
   * Points at the same PlayStoreRateBinding as playStoreRate and ratingBinding. All three names
   * reach one object, so a field written through any of them is seen through the others.
   */
  public PlayStoreRateBinding ratingLayout;

  /**
   * The tree passed to bind(View), cast to NestedScrollView. bind performs that cast only after
   * the first run of required lookups passes, so a root of another type ends in ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CardView cvAboutText;

  @NonNull
  public final CardView cvTimeLine;

  @NonNull
  public final CardView cvViewAllUpNext;

  @NonNull
  public final CardView cvViewMoreOthers;

  @NonNull
  public final ImageView ivAddToCal;

  @NonNull
  public final ImageView ivArr;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final ImageView ivAskVideo;

  @NonNull
  public final ImageView ivBackToCourseVideo;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivNeed;

  @NonNull
  public final ImageView ivNeedVideo;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivReferAndEarn;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivReport2;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSaveVideo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShare1;

  @NonNull
  public final ImageView ivSwitchPlayer;

  /**
   * Typed as RoundedImageView, so the cast in bind(View) throws ClassCastException if the view
   * with this id is a plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivTextUserImage;

  @NonNull
  public final ImageView ivTimeLine;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final LinearLayout llAddToCal;

  @NonNull
  public final LinearLayout llAsk;

  @NonNull
  public final LinearLayout llAskVideo;

  @NonNull
  public final LinearLayout llAuthorData;

  @NonNull
  public final LinearLayout llAuthorDetail;

  @NonNull
  public final LinearLayout llBookMark;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llDownload;

  /**
   * Declared as ConstraintLayout, and bind(View) casts to that type, so the layout must declare
   * this id on a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llPremiumPrice;

  @NonNull
  public final LinearLayout llReferAndEarn;

  @NonNull
  public final LinearLayout llRemainingOtherOptions;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShareWithFriends;

  @NonNull
  public final LinearLayout llSwitchPlayer;

  @NonNull
  public final LinearLayout llTimeLine;

  @NonNull
  public final LinearLayout llUnlockAll;

  /**
   * Same object as rootView. bind(View) casts the root itself instead of looking up a child, so
   * there is no separate scroll view to find.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Built in bind(View) from the view with id otherFeedback, and only after that include's
   * guideline, title, no and yes children were all found inside it.
   */
  @NonNull
  public final MixedLayoutBinding feedbackBinding;

  /**
   * Built from the playStoreRate include once its required children are found. bind(View) then
   * writes the optional btnRateClose, cbRate, etFeedback and submitButton fields on this same
   * object.
   */
  @NonNull
  public final PlayStoreRateBinding playStoreRate;

  /**
   * Filled from R.id.rvUpnext, which is spelled with a lower-case n, unlike this field's name.
   */
  @NonNull
  public final RecyclerView rvUpNext;

  @NonNull
  public final RecyclerView rvVideoTimeline;

  @NonNull
  public final TextView tvBookmark;

  @NonNull
  public final TextView tvPerMonthCost;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvReferAndEarn;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTextRating;

  @NonNull
  public final TextView tvTextUserName;

  @NonNull
  public final TextView tvTextViews;

  /**
   * Filled from R.id.tvTimeline. bind(View) also requires a separate R.id.tvTimeLine, which
   * differs only in the case of one letter, so the two ids are easy to confuse when editing.
   */
  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvUnlockAll;

  /**
   * Filled from R.id.tvUpnext, again with a lower-case n.
   */
  @NonNull
  public final TextView tvUpNext;

  @NonNull
  public final TextView tvViewMoreTimeline;

  /**
   * Kept as a plain View because no narrower type is cast for it in bind(View).
   */
  @NonNull
  public final View vvClickArea;

  @NonNull
  public final View vvarc;

  public DocViewerBinding(@NonNull NestedScrollView rootView, @NonNull CardView cvAboutText,
      @NonNull CardView cvTimeLine, @NonNull CardView cvViewAllUpNext,
      @NonNull CardView cvViewMoreOthers, @NonNull ImageView ivAddToCal, @NonNull ImageView ivArr,
      @NonNull ImageView ivAsk, @NonNull ImageView ivAskVideo,
      @NonNull ImageView ivBackToCourseVideo, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivDownload, @NonNull ImageView ivNeed, @NonNull ImageView ivNeedVideo,
      @NonNull ImageView ivRate, @NonNull ImageView ivReferAndEarn, @NonNull ImageView ivReport,
      @NonNull ImageView ivReport2, @NonNull ImageView ivSave, @NonNull ImageView ivSaveVideo,
      @NonNull ImageView ivShare, @NonNull ImageView ivShare1, @NonNull ImageView ivSwitchPlayer,
      @NonNull RoundedImageView ivTextUserImage, @NonNull ImageView ivTimeLine,
      @NonNull ImageView ivUnlock, @NonNull LinearLayout llAddToCal, @NonNull LinearLayout llAsk,
      @NonNull LinearLayout llAskVideo, @NonNull LinearLayout llAuthorData,
      @NonNull LinearLayout llAuthorDetail, @NonNull LinearLayout llBookMark,
      @NonNull LinearLayout llDisclaimer, @NonNull LinearLayout llDownload,
      @NonNull ConstraintLayout llPremiumPrice, @NonNull LinearLayout llReferAndEarn,
      @NonNull LinearLayout llRemainingOtherOptions, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llShareWithFriends,
      @NonNull LinearLayout llSwitchPlayer, @NonNull LinearLayout llTimeLine,
      @NonNull LinearLayout llUnlockAll, @NonNull NestedScrollView scrollView,
      @NonNull MixedLayoutBinding feedbackBinding, @NonNull PlayStoreRateBinding playStoreRate,
      @NonNull RecyclerView rvUpNext, @NonNull RecyclerView rvVideoTimeline,
      @NonNull TextView tvBookmark, @NonNull TextView tvPerMonthCost, @NonNull TextView tvRate,
      @NonNull TextView tvReferAndEarn, @NonNull TextView tvSave, @NonNull TextView tvTextRating,
      @NonNull TextView tvTextUserName, @NonNull TextView tvTextViews,
      @NonNull TextView tvTimeline, @NonNull TextView tvUnlockAll, @NonNull TextView tvUpNext,
      @NonNull TextView tvViewMoreTimeline, @NonNull View vvClickArea, @NonNull View vvarc) {
    this.rootView = rootView;
    this.cvAboutText = cvAboutText;
    this.cvTimeLine = cvTimeLine;
    this.cvViewAllUpNext = cvViewAllUpNext;
    this.cvViewMoreOthers = cvViewMoreOthers;
    this.ivAddToCal = ivAddToCal;
    this.ivArr = ivArr;
    this.ivAsk = ivAsk;
    this.ivAskVideo = ivAskVideo;
    this.ivBackToCourseVideo = ivBackToCourseVideo;
    this.ivBookmark = ivBookmark;
    this.ivDownload = ivDownload;
    this.ivNeed = ivNeed;
    this.ivNeedVideo = ivNeedVideo;
    this.ivRate = ivRate;
    this.ivReferAndEarn = ivReferAndEarn;
    this.ivReport = ivReport;
    this.ivReport2 = ivReport2;
    this.ivSave = ivSave;
    this.ivSaveVideo = ivSaveVideo;
    this.ivShare = ivShare;
    this.ivShare1 = ivShare1;
    this.ivSwitchPlayer = ivSwitchPlayer;
    this.ivTextUserImage = ivTextUserImage;
    this.ivTimeLine = ivTimeLine;
    this.ivUnlock = ivUnlock;
    this.llAddToCal = llAddToCal;
    this.llAsk = llAsk;
    this.llAskVideo = llAskVideo;
    this.llAuthorData = llAuthorData;
    this.llAuthorDetail = llAuthorDetail;
    this.llBookMark = llBookMark;
    this.llDisclaimer = llDisclaimer;
    this.llDownload = llDownload;
    this.llPremiumPrice = llPremiumPrice;
    this.llReferAndEarn = llReferAndEarn;
    this.llRemainingOtherOptions = llRemainingOtherOptions;
    this.llReport = llReport;
    this.llSave = llSave;
    this.llShareWithFriends = llShareWithFriends;
    this.llSwitchPlayer = llSwitchPlayer;
    this.llTimeLine = llTimeLine;
    this.llUnlockAll = llUnlockAll;
    this.scrollView = scrollView;
    this.feedbackBinding = feedbackBinding;
    this.playStoreRate = playStoreRate;
    this.rvUpNext = rvUpNext;
    this.rvVideoTimeline = rvVideoTimeline;
    this.tvBookmark = tvBookmark;
    this.tvPerMonthCost = tvPerMonthCost;
    this.tvRate = tvRate;
    this.tvReferAndEarn = tvReferAndEarn;
    this.tvSave = tvSave;
    this.tvTextRating = tvTextRating;
    this.tvTextUserName = tvTextUserName;
    this.tvTextViews = tvTextViews;
    this.tvTimeline = tvTimeline;
    this.tvUnlockAll = tvUnlockAll;
    this.tvUpNext = tvUpNext;
    this.tvViewMoreTimeline = tvViewMoreTimeline;
    this.vvClickArea = vvClickArea;
    this.vvarc = vvarc;
  }

  /**
   * Meets the ViewBinding contract by returning the NestedScrollView given to bind(View), which is
   * also the object held in scrollView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Resolves the layout in three stages. First come the required views, each checked in a fixed
   * order inside labeled blocks. Then the optional views are looked up, and last the aliases are
   * copied. The first missing required id ends the search through a labeled break, and the throw
   * after the matching block turns that id into its resource name. For a layout lacking both ivAsk
   * and ivSave, the message names only ivAsk, because it is checked first.
   */
  @NonNull
  public static DocViewerBinding bind(@NonNull View rootView) {
    // Holds the id of the root-level view being checked. The final throw reads it after a break,
    // so it must be assigned before each lookup and never after.
    int id;
    // Breaking out of this block jumps to the throw at its end. The normal path leaves the method
    // through the return inside the innermost block, so the statements after each block run only
    // on failure.
    missingId: {
      // clOtherOp is the first required view. Because checks run top to bottom, reordering them
      // changes which id the exception reports when several are absent.
      id = R.id.clOtherOp;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // A null passes the cast without error, and the cast checks the type only of a view that was
      // found, throwing ClassCastException if it does not match.
      ConstraintLayout clOtherOp = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // Any null ends binding here, so a partly filled DocViewerBinding is never returned.
      if (clOtherOp == null) {
        break missingId;
      }

      id = R.id.cvAboutText;
      CardView cvAboutText = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvAboutText == null) {
        break missingId;
      }

      id = R.id.cvTimeLine;
      CardView cvTimeLine = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvTimeLine == null) {
        break missingId;
      }

      id = R.id.cvViewAllUpNext;
      CardView cvViewAllUpNext = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvViewAllUpNext == null) {
        break missingId;
      }

      id = R.id.cvViewMoreOthers;
      CardView cvViewMoreOthers = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvViewMoreOthers == null) {
        break missingId;
      }

      id = R.id.ivAddToCal;
      ImageView ivAddToCal = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCal == null) {
        break missingId;
      }

      id = R.id.ivArr;
      ImageView ivArr = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArr == null) {
        break missingId;
      }

      id = R.id.ivAsk;
      ImageView ivAsk = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.ivAskVideo;
      ImageView ivAskVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAskVideo == null) {
        break missingId;
      }

      id = R.id.ivBackToCourseVideo;
      ImageView ivBackToCourseVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackToCourseVideo == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivNeed;
      ImageView ivNeed = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivNeed == null) {
        break missingId;
      }

      id = R.id.ivNeedVideo;
      ImageView ivNeedVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivNeedVideo == null) {
        break missingId;
      }

      id = R.id.ivRate;
      ImageView ivRate = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.ivReferAndEarn;
      ImageView ivReferAndEarn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivReferAndEarn == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivReport2;
      ImageView ivReport2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivReport2 == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivSaveVideo;
      ImageView ivSaveVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSaveVideo == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShare1;
      ImageView ivShare1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivShare1 == null) {
        break missingId;
      }

      id = R.id.ivSwitchPlayer;
      ImageView ivSwitchPlayer = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlayer == null) {
        break missingId;
      }

      // The found view must be a RoundedImageView, or this cast throws before the null check is
      // reached.
      id = R.id.ivTextUserImage;
      RoundedImageView ivTextUserImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTextUserImage == null) {
        break missingId;
      }

      id = R.id.ivTimeLine;
      ImageView ivTimeLine = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLine == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.llAddToCal;
      LinearLayout llAddToCal = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAddToCal == null) {
        break missingId;
      }

      id = R.id.llAsk;
      LinearLayout llAsk = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAsk == null) {
        break missingId;
      }

      id = R.id.llAskVideo;
      LinearLayout llAskVideo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAskVideo == null) {
        break missingId;
      }

      id = R.id.llAuthorData;
      LinearLayout llAuthorData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAuthorData == null) {
        break missingId;
      }

      id = R.id.llAuthorDetail;
      LinearLayout llAuthorDetail = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llAuthorDetail == null) {
        break missingId;
      }

      id = R.id.llBackToCourseVideo;
      LinearLayout llBackToCourseVideo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBackToCourseVideo == null) {
        break missingId;
      }

      id = R.id.llBookMark;
      LinearLayout llBookMark = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBookMark == null) {
        break missingId;
      }

      id = R.id.llDisclaimer;
      LinearLayout llDisclaimer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llNeed;
      LinearLayout llNeed = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llNeed == null) {
        break missingId;
      }

      id = R.id.llNeedVideo;
      LinearLayout llNeedVideo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llNeedVideo == null) {
        break missingId;
      }

      id = R.id.llOtherOptions;
      LinearLayout llOtherOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llOtherOptions == null) {
        break missingId;
      }

      // Cast to ConstraintLayout rather than LinearLayout, matching the type of the llPremiumPrice
      // field.
      id = R.id.llPremiumPrice;
      ConstraintLayout llPremiumPrice = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llPremiumPrice == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.llReferAndEarn;
      LinearLayout llReferAndEarn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llReferAndEarn == null) {
        break missingId;
      }

      id = R.id.llRemainingOtherOptions;
      LinearLayout llRemainingOtherOptions = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRemainingOtherOptions == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llReport2;
      LinearLayout llReport2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llReport2 == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llSaveVideo;
      LinearLayout llSaveVideo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llSaveVideo == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llShareBar;
      LinearLayout llShareBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llShareBar == null) {
        break missingId;
      }

      id = R.id.llShareWithFriends;
      LinearLayout llShareWithFriends = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llShareWithFriends == null) {
        break missingId;
      }

      id = R.id.llSwitchPlayer;
      LinearLayout llSwitchPlayer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.llTimeLine;
      LinearLayout llTimeLine = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTimeLine == null) {
        break missingId;
      }

      id = R.id.llUnlockAll;
      LinearLayout llUnlockAll = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llUnlockAll == null) {
        break missingId;
      }

      id = R.id.lrViewPlan;
      LinearLayout lrViewPlan = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lrViewPlan == null) {
        break missingId;
      }

      // The root itself is the scroll view, so this is a cast and not a lookup. A root of another
      // type throws ClassCastException here, after every earlier view was found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Kept as a plain View because the next four lookups search inside it instead of inside
      // rootView.
      id = R.id.otherFeedback;
      View otherFeedback = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherFeedback == null) {
        break missingId;
      }

      // A missing child of an included layout is reported against that layout's resources.
      int feedbackId;
      // The entire rest of bind sits inside this block. Later root-level misses still break to
      // missingId and skip this block's throw, so only the four include-child checks below lead to
      // the feedbackId message.
      missingFeedbackId: {
        // These lookups search only within otherFeedback, so a view with the same id elsewhere in
        // the tree does not satisfy them.
        feedbackId = R.id.guideline;
        Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(otherFeedback, feedbackId);
        if (guideline == null) {
          break missingFeedbackId;
        }

        feedbackId = R.id.tvDialogTitle;
        TextView tvDialogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(otherFeedback, feedbackId);
        if (tvDialogTitle == null) {
          break missingFeedbackId;
        }

        feedbackId = R.id.tvNo;
        TextView tvNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(otherFeedback, feedbackId);
        if (tvNo == null) {
          break missingFeedbackId;
        }

        feedbackId = R.id.tvYes;
        TextView tvYes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(otherFeedback, feedbackId);
        if (tvYes == null) {
          break missingFeedbackId;
        }
        // Builds the include's binding from its root cast to ConstraintLayout, which throws if the
        // include's top view is another type. It also takes the no and yes text views and the
        // literal 2, whose meaning is set inside MixedLayoutBinding.
        MixedLayoutBinding binding_otherFeedback = new MixedLayoutBinding(
            (ViewGroup) (ConstraintLayout) otherFeedback, (Object) tvNo, (View) tvYes, 2);

        // Back to a root-level lookup, so a miss breaks to missingId even though this code sits
        // inside the feedback block.
        id = R.id.playStoreRate;
        View playStoreRate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (playStoreRate == null) {
          break missingId;
        }

        // Plays the same role for the playStoreRate include that feedbackId plays for
        // otherFeedback: it names the child whose lookup failed.
        int rateId;
        // Breaks from this block lead to the throw that resolves rateId through the include's
        // resources. Root-level misses further in still go to missingId.
        missingRateId: {
          rateId = R.id.etComment;
          // Searched only within the playStoreRate include, like every rateId lookup below.
          EditText etComment = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (etComment == null) {
            break missingRateId;
          }

          rateId = R.id.excellentRating;
          View excellentRating = androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (excellentRating == null) {
            break missingRateId;
          }
          // The excellentRating child gets its own binding as soon as it is found, before the
          // later rating children are checked.
          ExcellentRatingBinding binding_excellentRating =
              ExcellentRatingBinding.bind(excellentRating);

          rateId = R.id.llComment;
          LinearLayout llComment = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (llComment == null) {
            break missingRateId;
          }

          rateId = R.id.llFeedback;
          LinearLayout llFeedback = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (llFeedback == null) {
            break missingRateId;
          }

          rateId = R.id.rating;
          View rating = androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (rating == null) {
            break missingRateId;
          }
          // A second factory on MixedLayoutBinding wraps the rating child. The feedback include
          // above used the constructor instead.
          MixedLayoutBinding binding_rating = MixedLayoutBinding.bindPlayStoreRating(rating);

          rateId = R.id.rbAverage;
          RadioButton rbAverage = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (rbAverage == null) {
            break missingRateId;
          }

          rateId = R.id.rbExcellent;
          RadioButton rbExcellent = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (rbExcellent == null) {
            break missingRateId;
          }

          rateId = R.id.rbPoor;
          RadioButton rbPoor = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (rbPoor == null) {
            break missingRateId;
          }

          rateId = R.id.rgRating;
          // The id must name a RadioGroup; the group, not the single radio buttons, is what
          // PlayStoreRateBinding receives.
          RadioGroup rgRating = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (rgRating == null) {
            break missingRateId;
          }

          rateId = R.id.tvFeedbackTitle;
          TextView tvFeedbackTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (tvFeedbackTitle == null) {
            break missingRateId;
          }

          rateId = R.id.tvSubmit;
          TextView tvSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(playStoreRate, rateId);
          if (tvSubmit == null) {
            break missingRateId;
          }
          // The include's root is cast to LinearLayout here, so the playStoreRate include must
          // have a LinearLayout at its top. The optional fields of this object are filled only
          // after the outer binding exists.
          PlayStoreRateBinding binding_playStoreRate = new PlayStoreRateBinding(
              (LinearLayout) playStoreRate, etComment, binding_excellentRating, llComment,
              llFeedback, binding_rating, rgRating, tvFeedbackTitle, tvSubmit);

          // rvUpnext, with a lower-case n, is the view handed to the constructor's rvUpNext
          // parameter.
          id = R.id.rvUpnext;
          RecyclerView rvUpnext = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (rvUpnext == null) {
            break missingId;
          }

          id = R.id.rvVideoTimeline;
          RecyclerView rvVideoTimeline = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (rvVideoTimeline == null) {
            break missingId;
          }

          // From here to vvarc the lookups are again under rootView and use id, so any message
          // comes from rootView's resources.
          id = R.id.tvAddToCal;
          TextView tvAddToCal = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvAddToCal == null) {
            break missingId;
          }

          id = R.id.tvAsk;
          TextView tvAsk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvAsk == null) {
            break missingId;
          }

          id = R.id.tvAskVideo;
          TextView tvAskVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvAskVideo == null) {
            break missingId;
          }

          id = R.id.tvAuthor;
          TextView tvAuthor = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvAuthor == null) {
            break missingId;
          }

          id = R.id.tvBackToCourseVideo;
          TextView tvBackToCourseVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvBackToCourseVideo == null) {
            break missingId;
          }

          id = R.id.tvBookmark;
          TextView tvBookmark = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvBookmark == null) {
            break missingId;
          }

          id = R.id.tvDisclaimer;
          TextView tvDisclaimer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvDisclaimer == null) {
            break missingId;
          }

          id = R.id.tvDisclaimerLabel;
          TextView tvDisclaimerLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvDisclaimerLabel == null) {
            break missingId;
          }

          id = R.id.tvDownload;
          TextView tvDownload = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvDownload == null) {
            break missingId;
          }

          id = R.id.tvNeed;
          TextView tvNeed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvNeed == null) {
            break missingId;
          }

          id = R.id.tvNeedVideo;
          TextView tvNeedVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvNeedVideo == null) {
            break missingId;
          }

          id = R.id.tvOtherOptions;
          TextView tvOtherOptions = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvOtherOptions == null) {
            break missingId;
          }

          id = R.id.tvPerMonthCost;
          TextView tvPerMonthCost = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvPerMonthCost == null) {
            break missingId;
          }

          id = R.id.tvPremiumHeading;
          TextView tvPremiumHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvPremiumHeading == null) {
            break missingId;
          }

          id = R.id.tvRate;
          TextView tvRate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvRate == null) {
            break missingId;
          }

          id = R.id.tvRating;
          TextView tvRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvRating == null) {
            break missingId;
          }

          id = R.id.tvReferAndEarn;
          TextView tvReferAndEarn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvReferAndEarn == null) {
            break missingId;
          }

          id = R.id.tvReport;
          TextView tvReport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvReport == null) {
            break missingId;
          }

          id = R.id.tvReport2;
          TextView tvReport2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvReport2 == null) {
            break missingId;
          }

          id = R.id.tvSave;
          TextView tvSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvSave == null) {
            break missingId;
          }

          id = R.id.tvSaveVideo;
          TextView tvSaveVideo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvSaveVideo == null) {
            break missingId;
          }

          id = R.id.tvShare;
          TextView tvShare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvShare == null) {
            break missingId;
          }

          id = R.id.tvShareWithFriends;
          TextView tvShareWithFriends = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvShareWithFriends == null) {
            break missingId;
          }

          id = R.id.tvSwitchPlayer;
          TextView tvSwitchPlayer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvSwitchPlayer == null) {
            break missingId;
          }

          id = R.id.tvTextRating;
          TextView tvTextRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvTextRating == null) {
            break missingId;
          }

          id = R.id.tvTextUserName;
          TextView tvTextUserName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvTextUserName == null) {
            break missingId;
          }

          id = R.id.tvTextViews;
          TextView tvTextViews = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvTextViews == null) {
            break missingId;
          }

          // R.id.tvTimeLine is checked here and R.id.tvTimeline just below. Only the second is
          // passed to the constructor as tvTimeline.
          id = R.id.tvTimeLine;
          TextView tvTimeLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvTimeLine == null) {
            break missingId;
          }

          id = R.id.tvTimeline;
          TextView tvTimeline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvTimeline == null) {
            break missingId;
          }

          id = R.id.tvUnlockAll;
          TextView tvUnlockAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvUnlockAll == null) {
            break missingId;
          }

          id = R.id.tvUpnext;
          TextView tvUpnext = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvUpnext == null) {
            break missingId;
          }

          id = R.id.tvViewMoreOthers;
          TextView tvViewMoreOthers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvViewMoreOthers == null) {
            break missingId;
          }

          id = R.id.tvViewMoreTimeline;
          TextView tvViewMoreTimeline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvViewMoreTimeline == null) {
            break missingId;
          }

          id = R.id.tvViewPlans;
          TextView tvViewPlans = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvViewPlans == null) {
            break missingId;
          }

          id = R.id.tvViews;
          TextView tvViews = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (tvViews == null) {
            break missingId;
          }

          // vvClickArea and vvarc need no cast, so any view type with these ids satisfies the
          // check.
          id = R.id.vvClickArea;
          View vvClickArea = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (vvClickArea == null) {
            break missingId;
          }

          id = R.id.vvarc;
          View vvarc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (vvarc == null) {
            break missingId;
          }

          // Every required reference is non-null at this point. The positional arguments must
          // match the constructor's parameter order exactly, because many neighbours share a type
          // and a swap would still compile while binding the wrong views.
          DocViewerBinding binding_ = new DocViewerBinding((NestedScrollView) rootView, cvAboutText, cvTimeLine,
              cvViewAllUpNext, cvViewMoreOthers, ivAddToCal, ivArr, ivAsk, ivAskVideo,
              ivBackToCourseVideo, ivBookmark, ivDownload, ivNeed, ivNeedVideo, ivRate,
              ivReferAndEarn, ivReport, ivReport2, ivSave, ivSaveVideo, ivShare, ivShare1,
              ivSwitchPlayer, ivTextUserImage, ivTimeLine, ivUnlock, llAddToCal, llAsk, llAskVideo,
              llAuthorData, llAuthorDetail, llBookMark, llDisclaimer, llDownload, llPremiumPrice,
              llReferAndEarn, llRemainingOtherOptions, llReport, llSave, llShareWithFriends,
              llSwitchPlayer, llTimeLine, llUnlockAll, scrollView, binding_otherFeedback,
              binding_playStoreRate, rvUpnext, rvVideoTimeline, tvBookmark, tvPerMonthCost, tvRate,
              tvReferAndEarn, tvSave, tvTextRating, tvTextUserName, tvTextViews, tvTimeline,
              tvUnlockAll, tvUpnext, tvViewMoreTimeline, vvClickArea, vvarc);
      // From here on, lookups use View.findViewById on the root, which returns null instead of
      // failing. Each of these fields is therefore left null when the layout has no such id.
      // Unlike findChildViewById, this search also matches the root view itself.
      binding_.activeOnlyView = rootView.findViewById(R.id.activeOnlyView);
      binding_.activeOnlyViewSecondary = rootView.findViewById(R.id.activeOnlyViewSecondary);
      // An included layout gets a nested binding only when its root is present. Otherwise the
      // field is set to null and DocAlternateCardBinding.bind is never called.
      View alternateCardView_ = rootView.findViewById(R.id.alternateCard);
      binding_.alternateCard = alternateCardView_ == null ? null : DocAlternateCardBinding.bind(alternateCardView_);
      binding_.btnAction = rootView.findViewById(R.id.btnAction);
      binding_.headerLayout = rootView.findViewById(R.id.headerLayout);
      binding_.btnActionClick = rootView.findViewById(R.id.btnActionClick);
      binding_.btnActionClick2 = rootView.findViewById(R.id.btnActionClick2);
      binding_.btnAskQuestion = rootView.findViewById(R.id.btnAskQuestion);
      binding_.btnClick = rootView.findViewById(R.id.btnClick);
      binding_.btnFeedback = rootView.findViewById(R.id.btnFeedback);
      binding_.btnOptions = rootView.findViewById(R.id.btnOptions);
      binding_.btnReminder = rootView.findViewById(R.id.btnReminder);
      binding_.btnReport = rootView.findViewById(R.id.btnReport);
      binding_.btnShare = rootView.findViewById(R.id.btnShare);
      binding_.btnTap = rootView.findViewById(R.id.btnTap);
      binding_.btnTopBar = rootView.findViewById(R.id.btnTopBar);
      binding_.btnUpNext = rootView.findViewById(R.id.btnUpNext);
      binding_.btnView = rootView.findViewById(R.id.btnView);
      binding_.btnsave = rootView.findViewById(R.id.btnsave);
      binding_.inactiveOnlyView = rootView.findViewById(R.id.inactiveOnlyView);
      // The generic findViewById casts to the field's type on assignment, so a view with this id
      // that is not an ImageView throws ClassCastException at this line.
      binding_.ivToggleArrow = rootView.findViewById(R.id.ivToggleArrow);
      binding_.ivUserImage = rootView.findViewById(R.id.ivUserImage);
      View layoutFeedbackView_ = rootView.findViewById(R.id.layoutFeedback);
      // Same guard as alternateCard: DocFeedbackLayoutBinding.bind runs only on a found view.
      binding_.layoutFeedback = layoutFeedbackView_ == null ? null : DocFeedbackLayoutBinding.bind(layoutFeedbackView_);
      binding_.linFeedback = rootView.findViewById(R.id.linFeedback);
      binding_.linShareOpen = rootView.findViewById(R.id.linShareOpen);
      binding_.llName = rootView.findViewById(R.id.llName);
      binding_.llPremium = rootView.findViewById(R.id.llPremium);
      binding_.llRefer = rootView.findViewById(R.id.llRefer);
      binding_.loadingRating = rootView.findViewById(R.id.loadingRating);
      binding_.optionsDivider = rootView.findViewById(R.id.optionsDivider);
      binding_.optionsIcon = rootView.findViewById(R.id.optionsIcon);
      binding_.optionsLayout = rootView.findViewById(R.id.optionsLayout);
      View rateLayoutView_ = rootView.findViewById(R.id.rateLayout);
      // rateLayout follows the same null-or-bind rule with DocRateLayoutBinding.
      binding_.rateLayout = rateLayoutView_ == null ? null : DocRateLayoutBinding.bind(rateLayoutView_);
      binding_.ratingBar = rootView.findViewById(R.id.ratingBar);
      binding_.rootLayout = rootView.findViewById(R.id.rootLayout);
      binding_.tvName = rootView.findViewById(R.id.tvName);
      binding_.tvPremiumPlans = rootView.findViewById(R.id.tvPremiumPlans);
      // tvRating and tvViews were required above, and these lines store the root-wide search
      // result for the same ids in the fields.
      binding_.tvRating = rootView.findViewById(R.id.tvRating);
      binding_.tvShareFriend = rootView.findViewById(R.id.tvShareFriend);
      // The field is a CompoundButton, so the view with this id must be a CompoundButton subclass
      // or the assignment throws.
      binding_.tvShareopen = rootView.findViewById(R.id.tvShareopen);
      binding_.tvViews = rootView.findViewById(R.id.tvViews);
      binding_.txtRate = rootView.findViewById(R.id.txtRate);
      binding_.upNextContainer = rootView.findViewById(R.id.upNextContainer);
      // These four fields belong to the PlayStoreRateBinding built above, not to this class. They
      // are searched across the whole root rather than inside the playStoreRate include, and each
      // stays null if not found.
      binding_.playStoreRate.btnRateClose = rootView.findViewById(R.id.btnRateClose);
      binding_.playStoreRate.cbRate = rootView.findViewById(R.id.cbRate);
      binding_.playStoreRate.etFeedback = rootView.findViewById(R.id.etFeedback);
      binding_.playStoreRate.submitButton = rootView.findViewById(R.id.submitButton);
      View feedbackCardView_ = rootView.findViewById(R.id.feedbackCard);
      // The feedbackCard binding is made only when that view exists. Otherwise the field stays
      // null, like the other optional includes.
      binding_.feedbackCard = feedbackCardView_ == null ? null : DocFeedbackCardBinding.bind(feedbackCardView_);
      binding_.actionView = rootView.findViewById(R.id.actionView);
      // Aliases come last because each copies a field's current value. Moving one above the
      // assignment it copies would store null. After this line, ratingBinding and playStoreRate
      // name one object.
      binding_.ratingBinding = binding_.playStoreRate;
      // ttsButton takes btnActionClick as it is now, including null when the layout has no
      // btnActionClick.
      binding_.ttsButton = binding_.btnActionClick;
      binding_.askQuestionButton = binding_.btnAskQuestion;
      binding_.shareButton = binding_.btnShare;
      // The remaining optional fields follow the same rule as those above: each is null whenever
      // the layout lacks the id.
      binding_.llPricing = rootView.findViewById(R.id.llPricing);
      binding_.llUnlock = rootView.findViewById(R.id.llUnlock);
      binding_.infinityLayout = rootView.findViewById(R.id.infinityLayout);
      binding_.optionsHeader = rootView.findViewById(R.id.optionsHeader);
      binding_.llInfo = rootView.findViewById(R.id.llInfo);
      binding_.llSaveDoc = rootView.findViewById(R.id.llSaveDoc);
      // Uses the same id as the required llShare check above, now stored in the field through the
      // root-wide search.
      binding_.llShare = rootView.findViewById(R.id.llShare);
      binding_.llCalendar = rootView.findViewById(R.id.llCalendar);
      binding_.llAskQuestion = rootView.findViewById(R.id.llAskQuestion);
      binding_.tvAskQuestion = rootView.findViewById(R.id.tvAskQuestion);
      binding_.llLink = rootView.findViewById(R.id.llLink);
      binding_.tvViewMore = rootView.findViewById(R.id.tvViewMore);
      binding_.moreOptionsLayout = rootView.findViewById(R.id.moreOptionsLayout);
      binding_.extraOptionsLayout = rootView.findViewById(R.id.extraOptionsLayout);
      binding_.tvViewAll = rootView.findViewById(R.id.tvViewAll);
      binding_.tvReferEarn = rootView.findViewById(R.id.tvReferEarn);
      binding_.tvSaveToMyList = rootView.findViewById(R.id.tvSaveToMyList);
      binding_.tvAvgRating = rootView.findViewById(R.id.tvAvgRating);
      // Both image fields are typed ImageView, so their ids must belong to ImageView subclasses or
      // these assignments throw.
      binding_.ivSaveIcon = rootView.findViewById(R.id.ivSaveIcon);
      binding_.ivBookmarkSmall = rootView.findViewById(R.id.ivBookmarkSmall);
      // ratingLayout is one more alias of playStoreRate, so ratingBinding, ratingLayout and
      // playStoreRate all reach the same object.
      binding_.ratingLayout = binding_.playStoreRate;
      // This is the only normal exit from bind. Reaching it means every required check passed.
      return binding_;
        }
        // Reached only through break missingRateId. rateId still holds the id of the include child
        // that was null, and its name comes from the include view's resources, in the
        // package:id/name form that getResourceName returns.
        String missingRateId = playStoreRate.getResources().getResourceName(rateId);
        // Every missing required view ends in a NullPointerException. Callers can tell the failing
        // id only from the message, not from the exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingRateId));
      }
      // Reached only when one of the four otherFeedback children was missing. feedbackId names it,
      // resolved through that include's resources.
      String missingFeedbackId = otherFeedback.getResources().getResourceName(feedbackId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingFeedbackId));
    }
    // Reached by any break missingId, including breaks from inside the nested blocks. id holds the
    // last root-level id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
