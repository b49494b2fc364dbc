/*
 * Holds final typed references to a large view tree rooted at a RelativeLayout. The references
 * cover plain widgets, layout containers, recycler and shimmer views, a WebView, and several
 * nested binding objects such as a CardPaymentBinding. The class defines no bind method, so the
 * caller must find every reference and pass it to the constructor in parameter order. getRoot
 * returns only the RelativeLayout; the nested bindings are reached through their own fields.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.util.ProgressWheel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All fields are public and final, so they can be read directly and stay fixed once the object is
 * constructed.
 */
public final class CourseDetailBinding2 implements ViewBinding {
  public final RelativeLayout rootLayout;

  /**
   * Typed as Button, so callers get Button methods without a cast.
   */
  public final Button actionButton;

  public final CardView cardPrimary;

  public final CardView cardSecondary;

  /**
   * Typed as RoundedImageView from the makeramen library, so its rounding methods are available
   * without a cast.
   */
  public final RoundedImageView avatarImage;

  public final ImageView iconImage;

  public final LinearLayout layoutFirst;

  public final LinearLayout layoutSecond;

  public final LinearLayout layoutThird;

  /**
   * Nested binding objects like this one are not views; reach their widgets through their own
   * fields, for example cardPaymentBinding.cvvInput.
   */
  public final CouponBinding bindingA;

  /**
   * Its getRoot returns a NestedScrollView, because CardPaymentBinding stores its root under that
   * type.
   */
  public final CardPaymentBinding cardPaymentBinding;

  public final SectionBinding bindingC;

  public final CourseDetailsBinding bindingD;

  public final LinearLayout layoutFourth;

  public final DialogReportQuizQuestionBinding bindingE;

  public final ExploreCoursesBinding bindingF;

  public final LinearLayout layoutFifth;

  public final PlanListBinding bindingG;

  public final PaymentOptionsBinding bindingH;

  public final NotificationDialogBinding bindingI;

  public final ReferralBinding bindingJ;

  public final LinearLayout layoutSixth;

  public final LinearLayout layoutSeventh;

  public final LinearLayout layoutEighth;

  public final PayNowBinding bindingK;

  public final LinearLayout layoutNinth;

  public final LinearLayout layoutTenth;

  public final SubtitleTitleBinding bindingL;

  public final LinearLayout layoutEleventh;

  /**
   * A NestedScrollView held separately from rootLayout, which is a RelativeLayout.
   */
  public final NestedScrollView scrollContent;

  public final CourseCategoryBinding bindingM;

  public final WebView webView;

  public final ProgressWheel progressPrimary;

  public final ProgressWheel progressSecondary;

  public final RelativeLayout relativeFirst;

  public final RelativeLayout relativeSecond;

  public final RelativeLayout relativeThird;

  public final RecyclerView recyclerFirst;

  public final RecyclerView recyclerSecond;

  public final RecyclerView recyclerThird;

  public final RecyclerView recyclerFourth;

  /**
   * Typed as ShimmerFrameLayout from the Facebook shimmer library, so its shimmer start and stop
   * methods can be called on this reference directly.
   */
  public final ShimmerFrameLayout shimmerFirst;

  public final ShimmerFrameLayout shimmerSecond;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView discountText;

  public final TextView ratingText;

  public final TextView dateText;

  public final TextView durationText;

  public final TextView authorText;

  public final TextView countText;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  public final TextView labelEight;

  public final TextView labelNine;

  public final TextView labelTen;

  public final TextView labelEleven;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  public final View dividerFirst;

  public final View dividerSecond;

  /**
   * Parameters are positional, and many share a type: there are twenty TextView and eleven
   * LinearLayout parameters. Swapping two arguments of the same type still compiles but silently
   * stores the wrong view, so keep the declared order. No argument is checked for null.
   */
  public CourseDetailBinding2(RelativeLayout rootLayout, Button actionButton, CardView cardPrimary,
      CardView cardSecondary, RoundedImageView avatarImage, ImageView iconImage,
      LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
      CouponBinding bindingA, CardPaymentBinding cardPaymentBinding, SectionBinding bindingC,
      CourseDetailsBinding bindingD, LinearLayout layoutFourth, DialogReportQuizQuestionBinding bindingE,
      ExploreCoursesBinding bindingF, LinearLayout layoutFifth, PlanListBinding bindingG,
      PaymentOptionsBinding bindingH, NotificationDialogBinding bindingI, ReferralBinding bindingJ,
      LinearLayout layoutSixth, LinearLayout layoutSeventh, LinearLayout layoutEighth,
      PayNowBinding bindingK, LinearLayout layoutNinth, LinearLayout layoutTenth,
      SubtitleTitleBinding bindingL, LinearLayout layoutEleventh, NestedScrollView scrollContent,
      CourseCategoryBinding bindingM, WebView webView, ProgressWheel progressPrimary,
      ProgressWheel progressSecondary, RelativeLayout relativeFirst, RelativeLayout relativeSecond,
      RelativeLayout relativeThird, RecyclerView recyclerFirst, RecyclerView recyclerSecond,
      RecyclerView recyclerThird, RecyclerView recyclerFourth, ShimmerFrameLayout shimmerFirst,
      ShimmerFrameLayout shimmerSecond, TextView titleText, TextView subtitleText, TextView priceText,
      TextView discountText, TextView ratingText, TextView dateText, TextView durationText,
      TextView authorText, TextView countText, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
      TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen,
      TextView labelEleven, View dividerFirst, View dividerSecond) {
    // Assignments mirror the parameter list one to one. Because final fields must be set in the
    // constructor, any new field needs both a matching parameter and an assignment here.
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.bindingA = bindingA;
    this.cardPaymentBinding = cardPaymentBinding;
    this.bindingC = bindingC;
    this.bindingD = bindingD;
    this.layoutFourth = layoutFourth;
    this.bindingE = bindingE;
    this.bindingF = bindingF;
    this.layoutFifth = layoutFifth;
    this.bindingG = bindingG;
    this.bindingH = bindingH;
    this.bindingI = bindingI;
    this.bindingJ = bindingJ;
    this.layoutSixth = layoutSixth;
    this.layoutSeventh = layoutSeventh;
    this.layoutEighth = layoutEighth;
    this.bindingK = bindingK;
    this.layoutNinth = layoutNinth;
    this.layoutTenth = layoutTenth;
    this.bindingL = bindingL;
    this.layoutEleventh = layoutEleventh;
    this.scrollContent = scrollContent;
    this.bindingM = bindingM;
    this.webView = webView;
    this.progressPrimary = progressPrimary;
    this.progressSecondary = progressSecondary;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.recyclerFourth = recyclerFourth;
    this.shimmerFirst = shimmerFirst;
    this.shimmerSecond = shimmerSecond;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.authorText = authorText;
    this.countText = countText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
  }

  /**
   * Returns rootLayout as a View; callers that need RelativeLayout methods can read the field
   * directly instead of casting.
   */
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
