/*
 * Binds the views of an offline, loading and retry placeholder in two shapes, chosen by
 * constructor and recorded in variant. Variant 0 uses a Button, an AnimatedCircleView,
 * ProgressWheels and a Lottie view; variant 1 is the list layout that embeds a banner binding,
 * another PlaceholderBinding and RecyclerViews. Fields typed Object or View hold different classes
 * per variant, so callers must check variant before casting them. Each constructor also fills
 * alias fields with the same objects under the names screens read. bind builds only variant 0,
 * walking the id lookups in order and throwing on the first one that is missing.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.R;
import com.valmerix.util.AnimatedCircleView;
import com.valmerix.util.ProgressWheel;

public final class PlaceholderBinding implements ViewBinding {
  // 0 for the placeholder layout, 1 for the list layout that includes it
  public final int variant;

  public final RelativeLayout rootView;

  /**
   * A Button in variant 0 and a BannerAdBinding in variant 1, hence Object; cast only after
   * checking variant.
   */
  public final Object okButton;

  /**
   * AnimatedCircleView in variant 0, NestedScrollView in variant 1.
   */
  public final View circleView;

  public final CardView retryCard;

  /**
   * A CardView in variant 0; in variant 1 a nested PlaceholderBinding, not a view at all.
   */
  public final Object viewDownloadsCard;

  public final ImageView placeholderImage;

  public final LinearLayout noInternetLayout;

  /**
   * ProgressWheel in variant 0, ProgressBar in variant 1; progressBar below always refers to this
   * same object.
   */
  public final View progressWheel;

  public final View smallProgressWheel;

  /** The spinner, under the name the screens read it by (the same view as progressWheel). */
  public final View progressBar;

  /**
   * A RelativeLayout in variant 0 (the root itself when built by bind) and an
   * InfinityBannerBinding in variant 1; infinityBanner holds the same object.
   */
  public final Object contentLayout;

  /**
   * LottieAnimationView in variant 0, RecyclerView in variant 1; rvCourseCategories aliases it, so
   * in variant 0 that name refers to the animation view, not a list.
   */
  public final View animationView;

  public final TextView downloadText;

  public final TextView placeholderText;

  public final TextView retryText;

  /**
   * Typed View because variant 1 passes a plain View while variant 0 passes a TextView.
   */
  public final View tryAgainText;

  // The same views under the names the screens read them by (one view, several layouts' ids).
  public final RelativeLayout rootLayout, placeholderLayout, rlPlaceholder;
  public final Object infinityBanner;
  public final TextView tvAddExamTitle, tvMessage;
  public final ImageView bannerImage;
  /**
   * rvCourseCategories mirrors animationView and errorView mirrors noInternetLayout in both
   * variants.
   */
  public final View rvCourseCategories, errorView;

  /**
   * This builds the variant 1 form. okButton holds a BannerAdBinding, contentLayout an
   * InfinityBannerBinding, and viewDownloadsCard a nested PlaceholderBinding. circleView is a
   * NestedScrollView, progressWheel a ProgressBar, and smallProgressWheel and animationView are
   * RecyclerViews.
   */
  public PlaceholderBinding(RelativeLayout rootView, CardView retryCard,
      InfinityBannerBinding contentLayout, ImageView placeholderImage,
      BannerAdBinding okButton, LinearLayout noInternetLayout, NestedScrollView circleView,
      PlaceholderBinding viewDownloadsCard, ProgressBar progressWheel,
      RecyclerView smallProgressWheel, RecyclerView animationView, TextView downloadText,
      TextView placeholderText, TextView retryText, View tryAgainText) {
    // Marks this instance as the list-layout shape; the Object and View fields then hold the
    // variant 1 types listed above.
    variant = 1;
    this.rootView = rootView;
    this.retryCard = retryCard;
    this.contentLayout = contentLayout;
    this.placeholderImage = placeholderImage;
    this.okButton = okButton;
    this.noInternetLayout = noInternetLayout;
    this.circleView = circleView;
    this.viewDownloadsCard = viewDownloadsCard;
    this.progressWheel = progressWheel;
    this.progressBar = progressWheel;
    this.smallProgressWheel = smallProgressWheel;
    this.animationView = animationView;
    this.downloadText = downloadText;
    this.placeholderText = placeholderText;
    this.retryText = retryText;
    this.tryAgainText = tryAgainText;
    // Chained assignment: all three root aliases and rootView end up as the same RelativeLayout.
    this.rootLayout = this.placeholderLayout = this.rlPlaceholder = rootView;
    this.infinityBanner = contentLayout;
    // Both the title and the message alias point at placeholderText, so setting text through
    // either changes the same view.
    this.tvAddExamTitle = this.tvMessage = placeholderText;
    this.bannerImage = placeholderImage;
    this.rvCourseCategories = animationView;
    this.errorView = noInternetLayout;
  }

  public PlaceholderBinding(RelativeLayout rootView, Button okButton,
      AnimatedCircleView circleView, CardView retryCard, CardView viewDownloadsCard,
      ImageView placeholderImage, LinearLayout noInternetLayout, ProgressWheel progressWheel,
      ProgressWheel smallProgressWheel, RelativeLayout contentLayout,
      LottieAnimationView animationView, TextView downloadText, TextView placeholderText,
      TextView retryText, TextView tryAgainText) {
    // Variant 0 is the only shape bind creates.
    variant = 0;
    this.rootView = rootView;
    this.okButton = okButton;
    this.circleView = circleView;
    this.retryCard = retryCard;
    this.viewDownloadsCard = viewDownloadsCard;
    this.placeholderImage = placeholderImage;
    this.noInternetLayout = noInternetLayout;
    this.progressWheel = progressWheel;
    this.progressBar = progressWheel;
    this.smallProgressWheel = smallProgressWheel;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.downloadText = downloadText;
    this.placeholderText = placeholderText;
    this.retryText = retryText;
    this.tryAgainText = tryAgainText;
    this.rootLayout = this.placeholderLayout = this.rlPlaceholder = rootView;
    this.infinityBanner = contentLayout;
    this.tvAddExamTitle = this.tvMessage = placeholderText;
    this.bannerImage = placeholderImage;
    this.rvCourseCategories = animationView;
    this.errorView = noInternetLayout;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Looks up each required child by id in a fixed order inside a labeled block, and any null
   * result breaks out of it. Because id still holds the failing lookup's id, the message after the
   * block names exactly that view. For example, if R.id.tvRetry is absent, every earlier lookup
   * succeeds, id is left at R.id.tvRetry, and the exception text is the fixed prefix followed by
   * that id's resource name.
   */
  public static PlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      Button okButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.circleView;
      AnimatedCircleView circleView = (AnimatedCircleView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.clPlaceholder;
      ConstraintLayout placeholderLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.cvRetry;
      CardView retryCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryCard == null) {
        break missingId;
      }

      id = R.id.cvViewDownloads;
      CardView viewDownloadsCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadsCard == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView placeholderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.llNoInternet;
      LinearLayout noInternetLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.pbtryagain;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.progress_wheel_small;
      ProgressWheel smallProgressWheel = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (smallProgressWheel == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast throws ClassCastException; the cast
      // view then fills both the rootView and the contentLayout slots of the constructor.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.testResultCalcylated;
      LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView downloadText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView noInternetText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noInternetText == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView placeholderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView retryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tryAgainText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }

      return new PlaceholderBinding(contentLayout, okButton, circleView, retryCard,
          viewDownloadsCard, placeholderImage, noInternetLayout, progressWheel, smallProgressWheel,
          contentLayout, animationView, downloadText, placeholderText, retryText, tryAgainText);
    }
    // getResourceName turns the id into its package:type/entry name. The NullPointerException is
    // thrown rather than returned, so a layout that lacks a view fails at bind time, not on first
    // use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
