/*
 * Serves three different view trees through one class: one rooted at a ScrollView, one at a
 * CoordinatorLayout and one at a RelativeLayout, each built by its own constructor. Each
 * constructor records its variant in layoutVariant and stores its views in shared, loosely typed
 * fields of type View, Object and ViewGroup, so what a field holds depends on that number. bind
 * takes a RelativeLayout root and produces variant 2; inflate inflates dialog_infinity_faq and
 * produces variant 0. getRoot casts the root back according to the variant. Callers must check
 * layoutVariant before casting fields such as listView or commentInput to a concrete type.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.NonScrollExpandableListView;
import com.valmerix.util.ProgressWheel;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class StatusLayoutBinding implements ViewBinding {
  /**
   * Either 0, 1 or 2, fixed by whichever constructor ran: 0 for the ScrollView root, 1 for
   * CoordinatorLayout and 2 for RelativeLayout; no constructor sets any other value.
   */
  public final int layoutVariant;

  /**
   * Declared as ViewGroup so that all three root types fit; getRoot casts it back according to
   * layoutVariant.
   */
  public final ViewGroup rootView;

  /**
   * Holds a NonScrollExpandableListView in variant 0, an AppBarLayout in variant 1 and a
   * ProgressWheel in variant 2; cast it only after checking layoutVariant.
   */
  public final View listView;

  /**
   * Declared as Object rather than View because variant 1 stores a ToolbarBinding here; variant 0
   * stores an EditText and variant 2 a RelativeLayout.
   */
  public final Object commentInput;

  /**
   * Holds an EditText in variant 0, a RoundedImageView in variant 1 and a RelativeLayout in
   * variant 2.
   */
  public final View searchInput;

  /**
   * Holds an ImageView in variants 0 and 2 and a CustomTabLayout in variant 1.
   */
  public final View ivImage;

  public final TextView actionText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Holds a TextView in variant 0, a ViewPager in variant 1 and a RelativeLayout in variant 2;
   * bind passes the root itself here, so a binding from bind has footerText == rootView.
   */
  public final View footerText;

  /**
   * Together with actionText, titleText and subtitleText, this is one of the few fields whose type
   * is the same in every variant.
   */
  public final LinearLayout llLayout;

  /**
   * Variant 0, used by inflate. The parameter order differs between constructors: llLayout is
   * sixth here, fifth in variant 1 and third in variant 2.
   */
  public StatusLayoutBinding(ScrollView rootView, NonScrollExpandableListView listView,
      EditText commentInput, EditText searchInput, ImageView ivImage, LinearLayout llLayout,
      TextView actionText, TextView titleText, TextView subtitleText, TextView footerText) {
    this.layoutVariant = 0;
    this.rootView = rootView;
    this.listView = listView;
    this.commentInput = commentInput;
    this.searchInput = searchInput;
    this.ivImage = ivImage;
    this.llLayout = llLayout;
    this.actionText = actionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Variant 1; it takes a ToolbarBinding for commentInput, which is why that field is typed as
   * Object.
   */
  public StatusLayoutBinding(CoordinatorLayout rootView, AppBarLayout listView,
      ToolbarBinding commentInput, RoundedImageView searchInput, LinearLayout llLayout,
      CustomTabLayout ivImage, TextView actionText, TextView titleText, TextView subtitleText,
      ViewPager footerText) {
    this.layoutVariant = 1;
    this.rootView = rootView;
    this.listView = listView;
    this.commentInput = commentInput;
    this.searchInput = searchInput;
    this.llLayout = llLayout;
    this.ivImage = ivImage;
    this.actionText = actionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Variant 2, used by bind. ivImage and llLayout come before listView here, so arguments must
   * follow this parameter list, not the order in which the fields are declared.
   */
  public StatusLayoutBinding(RelativeLayout rootView, ImageView ivImage, LinearLayout llLayout,
      ProgressWheel listView, RelativeLayout commentInput, RelativeLayout searchInput,
      RelativeLayout footerText, TextView actionText, TextView titleText, TextView subtitleText) {
    this.layoutVariant = 2;
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llLayout = llLayout;
    this.listView = listView;
    this.commentInput = commentInput;
    this.searchInput = searchInput;
    this.footerText = footerText;
    this.actionText = actionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    // The root's type depends on the layout this binding was created for.
    switch (layoutVariant) {
      // Each cast matches the root type its constructor accepted, so none can throw; variant 2
      // falls through to the default branch.
      case 0: {
        return (ScrollView) rootView;
      }
      case 1: {
        return (CoordinatorLayout) rootView;
      }
      default: {
        return (RelativeLayout) rootView;
      }
    }
  }

  /**
   * Requires a RelativeLayout root containing every id checked below, and yields variant 2. As in
   * the other bind methods, id keeps the last id assigned, so the thrown message names the first
   * missing one.
   */
  public static StatusLayoutBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // btnOk, cvRetry, cvTryAgain, ivPlaceholder1, llOr, progressWheelSmall, tvNoInternet,
      // tvPlaceholder1, tvPlaceholderLoading and tvRetry are checked for presence but never
      // stored.
      id = IdRes.btnOk;
      Button btnOk = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = IdRes.cvRetry;
      CardView cvRetry = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvRetry == null) {
        break missingId;
      }

      id = IdRes.cvTryAgain;
      CardView cvTryAgain = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvTryAgain == null) {
        break missingId;
      }

      id = IdRes.ivPlaceholder;
      ImageView ivPlaceholder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = IdRes.ivPlaceholder1;
      LottieAnimationView ivPlaceholder1 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder1 == null) {
        break missingId;
      }

      id = IdRes.llNoInternet;
      LinearLayout llNoInternet = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llNoInternet == null) {
        break missingId;
      }

      id = IdRes.llOr;
      LinearLayout llOr = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llOr == null) {
        break missingId;
      }

      id = IdRes.progress_wheel;
      ProgressWheel progressWheel = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = IdRes.progress_wheel_small;
      ProgressWheel progressWheelSmall = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressWheelSmall == null) {
        break missingId;
      }

      id = IdRes.rlLoading;
      RelativeLayout rlLoading = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = IdRes.rlNoResultFound;
      RelativeLayout rlNoResultFound = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlNoResultFound == null) {
        break missingId;
      }

      // The root cast sits in the middle of the sequence, so a root that is not a RelativeLayout
      // throws ClassCastException once the first eleven lookups succeed, before the remaining ids
      // are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = IdRes.tvExploreCourse;
      TextView tvExploreCourse = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvExploreCourse == null) {
        break missingId;
      }

      id = IdRes.tvNoInternet;
      TextView tvNoInternet = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = IdRes.tvPlaceholder;
      TextView tvPlaceholder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = IdRes.tvPlaceholder1;
      TextView tvPlaceholder1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder1 == null) {
        break missingId;
      }

      id = IdRes.tvPlaceholder_Loading;
      TextView tvPlaceholderLoading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderLoading == null) {
        break missingId;
      }

      id = IdRes.tvRetry;
      TextView tvRetry = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = IdRes.tvTryAgain;
      TextView tvTryAgain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Positional mapping for variant 2: ivPlaceholder goes to ivImage, llNoInternet to llLayout,
      // progressWheel to listView, rlLoading to commentInput, rlNoResultFound to searchInput, the
      // root again to footerText, and tvExploreCourse, tvPlaceholder and tvTryAgain to actionText,
      // titleText and subtitleText.
      return new StatusLayoutBinding(rootLayout, ivPlaceholder, llNoInternet, progressWheel, rlLoading, rlNoResultFound, rootLayout, tvExploreCourse, tvPlaceholder, tvTryAgain);
    }
    // Reached only by a break, when id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates dialog_infinity_faq with a null parent and attachToRoot false, so the returned tree
   * is detached and its root's layout attributes that depend on a parent are not applied; the
   * caller must add getRoot to a container to show it.
   */
  public static StatusLayoutBinding inflate(LayoutInflater inflater) {
    // Every required child is looked up in turn; the first missing id is reported.
    View root = inflater.inflate(LayoutRes.dialog_infinity_faq, null, false);
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id for the message.
      id = IdRes.elvFrequentQuestions;
      NonScrollExpandableListView elvFrequentQuestions = (NonScrollExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (elvFrequentQuestions == null) {
        break missingId;
      }

      id = IdRes.etComment;
      EditText etComment = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (etComment == null) {
        break missingId;
      }

      id = IdRes.etSearch;
      EditText etSearch = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (etSearch == null) {
        break missingId;
      }

      id = IdRes.ivIconImage;
      ImageView ivIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = IdRes.llDifferentQuestion;
      LinearLayout llDifferentQuestion = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (llDifferentQuestion == null) {
        break missingId;
      }

      id = IdRes.tvAskDifferent;
      TextView tvAskDifferent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvAskDifferent == null) {
        break missingId;
      }

      id = IdRes.tvCheckFaq;
      TextView tvCheckFaq = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvCheckFaq == null) {
        break missingId;
      }

      id = IdRes.tvFaqs;
      TextView tvFaqs = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvFaqs == null) {
        break missingId;
      }

      // tvHeader must be present but is not passed to the constructor.
      id = IdRes.tvHeader;
      TextView tvHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = IdRes.tvSubmitProblem;
      TextView tvSubmitProblem = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tvSubmitProblem == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all ten lookups pass, matching the variant 0
      // constructor. etComment goes to commentInput, etSearch to searchInput, ivIconImage to
      // ivImage, llDifferentQuestion to llLayout, and tvAskDifferent, tvCheckFaq, tvFaqs and
      // tvSubmitProblem fill actionText, titleText, subtitleText and footerText in that order.
      return new StatusLayoutBinding((ScrollView) root, elvFrequentQuestions, etComment, etSearch, ivIconImage, llDifferentQuestion, tvAskDifferent, tvCheckFaq, tvFaqs, tvSubmitProblem);
    }
    // Resolves the name through root, the freshly inflated view, because this method receives no
    // view of its own.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
