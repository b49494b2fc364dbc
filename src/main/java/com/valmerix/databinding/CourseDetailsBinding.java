/*
 * Binds a course details screen. bind looks up each child view by resource ID under a given root,
 * stops at the first ID it cannot find and throws a NullPointerException naming it; otherwise it
 * passes the found views to the constructor, which stores them in public final fields. getRoot
 * returns the root LinearLayout. The constructor does no lookups or checks of its own, so code
 * that calls it directly must supply every view.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.util.NonScrollExpandableListView;

public final class CourseDetailsBinding implements ViewBinding {
  /**
   * The same object that bind received as its root; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind checks both cards first, so a layout lacking either one is reported under
   * cvViewLesssCourses or cvViewMore1 before any other missing view.
   */
  @NonNull
  public final CardView lessCoursesCard;

  @NonNull
  public final CardView viewMoreCard;

  /**
   * A NonScrollExpandableListView from the app's util package, unlike the platform and androidx
   * view types in the other fields.
   */
  @NonNull
  public final NonScrollExpandableListView frequentQuestionsList;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * The LinearLayout fields are stored as found. Nothing here shows, hides or fills them, so their
   * state comes from the layout and the screen code.
   */
  @NonNull
  public final LinearLayout askToPayLayout;

  @NonNull
  public final LinearLayout categoryCoursesLayout;

  @NonNull
  public final LinearLayout changeCurrencyLayout;

  @NonNull
  public final LinearLayout faqLayout;

  @NonNull
  public final LinearLayout faqTitleLayout;

  @NonNull
  public final LinearLayout getWithPackageLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final LinearLayout includeCourseLayout;

  @NonNull
  public final LinearLayout needHelpLayout;

  @NonNull
  public final LinearLayout numbersLayout;

  @NonNull
  public final LinearLayout shortcutsLayout;

  @NonNull
  public final LinearLayout viewAllLayout;

  @NonNull
  public final LinearLayout viewMoreLayout;

  @NonNull
  public final LinearLayout whatYouGetLayout;

  @NonNull
  public final LinearLayout whyPackageLayout;

  @NonNull
  public final LinearLayout userJoinedLayout;

  /**
   * The three RecyclerView fields are plain references. No adapter or layout manager is set here,
   * and a RecyclerView shows no items until the screen code sets both.
   */
  @NonNull
  public final RecyclerView categoryCoursesRecycler;

  @NonNull
  public final RecyclerView courseFiltersRecycler;

  @NonNull
  public final RecyclerView whyCourseRecycler;

  /**
   * The TextView fields keep whatever text the layout gives them; bind sets none.
   */
  @NonNull
  public final TextView askToPayText;

  @NonNull
  public final TextView categoryTitleText;

  @NonNull
  public final TextView changeCurrencyText;

  @NonNull
  public final TextView faqTitleText;

  @NonNull
  public final TextView getWithPackageText;

  @NonNull
  public final TextView giftToSomeoneText;

  @NonNull
  public final TextView userJoinedText;

  @NonNull
  public final TextView viewAllText;

  @NonNull
  public final TextView viewMoreText;

  @NonNull
  public final TextView viewAllShortcutsText;

  @NonNull
  public final TextView whyThisCourseText;

  /**
   * These two come from tvdropDownsMainTitle and tvdropDownsTitlePartner, the last two IDs that
   * bind checks.
   */
  @NonNull
  public final TextView dropDownsMainTitleText;

  @NonNull
  public final TextView dropDownsPartnerTitleText;

  /**
   * Assigns each argument to the field of the same name and checks nothing. The NonNull
   * annotations are hints for tools only, and a null passed here is stored as is.
   */
  public CourseDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView lessCoursesCard,
      @NonNull CardView viewMoreCard, @NonNull NonScrollExpandableListView frequentQuestionsList,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout askToPayLayout,
      @NonNull LinearLayout categoryCoursesLayout, @NonNull LinearLayout changeCurrencyLayout,
      @NonNull LinearLayout faqLayout, @NonNull LinearLayout faqTitleLayout,
      @NonNull LinearLayout getWithPackageLayout, @NonNull LinearLayout giftLayout,
      @NonNull LinearLayout includeCourseLayout, @NonNull LinearLayout needHelpLayout,
      @NonNull LinearLayout numbersLayout, @NonNull LinearLayout shortcutsLayout,
      @NonNull LinearLayout viewAllLayout, @NonNull LinearLayout viewMoreLayout,
      @NonNull LinearLayout whatYouGetLayout, @NonNull LinearLayout whyPackageLayout,
      @NonNull LinearLayout userJoinedLayout, @NonNull RecyclerView categoryCoursesRecycler,
      @NonNull RecyclerView courseFiltersRecycler, @NonNull RecyclerView whyCourseRecycler,
      @NonNull TextView askToPayText, @NonNull TextView categoryTitleText,
      @NonNull TextView changeCurrencyText, @NonNull TextView faqTitleText,
      @NonNull TextView getWithPackageText, @NonNull TextView giftToSomeoneText,
      @NonNull TextView userJoinedText, @NonNull TextView viewAllText,
      @NonNull TextView viewMoreText, @NonNull TextView viewAllShortcutsText,
      @NonNull TextView whyThisCourseText, @NonNull TextView dropDownsMainTitleText,
      @NonNull TextView dropDownsPartnerTitleText) {
    // Plain copies with no reads between them, so their order does not matter.
    this.rootView = rootView;
    this.lessCoursesCard = lessCoursesCard;
    this.viewMoreCard = viewMoreCard;
    this.frequentQuestionsList = frequentQuestionsList;
    this.arrowIcon = arrowIcon;
    this.askToPayLayout = askToPayLayout;
    this.categoryCoursesLayout = categoryCoursesLayout;
    this.changeCurrencyLayout = changeCurrencyLayout;
    this.faqLayout = faqLayout;
    this.faqTitleLayout = faqTitleLayout;
    this.getWithPackageLayout = getWithPackageLayout;
    this.giftLayout = giftLayout;
    this.includeCourseLayout = includeCourseLayout;
    this.needHelpLayout = needHelpLayout;
    this.numbersLayout = numbersLayout;
    this.shortcutsLayout = shortcutsLayout;
    this.viewAllLayout = viewAllLayout;
    this.viewMoreLayout = viewMoreLayout;
    this.whatYouGetLayout = whatYouGetLayout;
    this.whyPackageLayout = whyPackageLayout;
    this.userJoinedLayout = userJoinedLayout;
    this.categoryCoursesRecycler = categoryCoursesRecycler;
    this.courseFiltersRecycler = courseFiltersRecycler;
    this.whyCourseRecycler = whyCourseRecycler;
    this.askToPayText = askToPayText;
    this.categoryTitleText = categoryTitleText;
    this.changeCurrencyText = changeCurrencyText;
    this.faqTitleText = faqTitleText;
    this.getWithPackageText = getWithPackageText;
    this.giftToSomeoneText = giftToSomeoneText;
    this.userJoinedText = userJoinedText;
    this.viewAllText = viewAllText;
    this.viewMoreText = viewMoreText;
    this.viewAllShortcutsText = viewAllShortcutsText;
    this.whyThisCourseText = whyThisCourseText;
    this.dropDownsMainTitleText = dropDownsMainTitleText;
    this.dropDownsPartnerTitleText = dropDownsPartnerTitleText;
  }

  /**
   * Returns the stored LinearLayout without casting or searching again.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Runs one lookup per required ID in a fixed order and returns a new binding only when every
   * lookup finds a view. Each lookup walks the root's subtrees again, so the cost grows with the
   * number of IDs times the size of the tree. Call it once per root and keep the result.
   */
  @NonNull
  public static CourseDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // A break from this block skips the return and lands on the error after the block. The return
    // at the block's end is the only way out without an exception.
    missingId: {
      id = IdRes.cvViewLesssCourses;
      // ViewBindings.findChildViewById searches the children of rootView, not the root itself, and
      // returns null when rootView is not a ViewGroup. Such a root fails here and is reported as
      // cvViewLesssCourses.
      CardView lessCoursesCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lessCoursesCard == null) {
        break missingId;
      }

      // Each step sets id before its lookup. If the two were swapped, a missing view would be
      // reported under the previous step's ID.
      id = IdRes.cvViewMore1;
      CardView viewMoreCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCard == null) {
        break missingId;
      }

      // The inferred type argument casts the found view to NonScrollExpandableListView at this
      // assignment. A view of another class under this ID throws ClassCastException instead of
      // breaking to the error.
      id = IdRes.elvFrequentQuestions;
      NonScrollExpandableListView frequentQuestionsList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frequentQuestionsList == null) {
        break missingId;
      }

      id = IdRes.ivArrow;
      ImageView arrowIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // If two children of the root carry the same ID, the lookup returns the match from the
      // earliest child, because the library stops at its first hit.
      id = IdRes.llAskToPay;
      LinearLayout askToPayLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (askToPayLayout == null) {
        break missingId;
      }

      id = IdRes.llCategoryCourses1;
      LinearLayout categoryCoursesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryCoursesLayout == null) {
        break missingId;
      }

      id = IdRes.llChangeCurrency;
      LinearLayout changeCurrencyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeCurrencyLayout == null) {
        break missingId;
      }

      // Only presence is checked. llFAQ and llFAQTitle pass even if they hold no children, and the
      // same goes for every other container here.
      id = IdRes.llFAQ;
      LinearLayout faqLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = IdRes.llFAQTitle;
      LinearLayout faqTitleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqTitleLayout == null) {
        break missingId;
      }

      id = IdRes.llGetWithPackage;
      LinearLayout getWithPackageLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (getWithPackageLayout == null) {
        break missingId;
      }

      id = IdRes.llGiftToSomeone;
      LinearLayout giftLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = IdRes.llIncludeCourse;
      LinearLayout includeCourseLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeCourseLayout == null) {
        break missingId;
      }

      id = IdRes.llNeedHelp;
      LinearLayout needHelpLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (needHelpLayout == null) {
        break missingId;
      }

      id = IdRes.llNumbers;
      LinearLayout numbersLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numbersLayout == null) {
        break missingId;
      }

      id = IdRes.llShortCuts;
      LinearLayout shortcutsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shortcutsLayout == null) {
        break missingId;
      }

      id = IdRes.llViewAll;
      LinearLayout viewAllLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewAllLayout == null) {
        break missingId;
      }

      id = IdRes.llViewMore;
      LinearLayout viewMoreLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLayout == null) {
        break missingId;
      }

      id = IdRes.llWhatYouGet;
      LinearLayout whatYouGetLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whatYouGetLayout == null) {
        break missingId;
      }

      id = IdRes.llWhyThisPackage;
      LinearLayout whyPackageLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whyPackageLayout == null) {
        break missingId;
      }

      // Bound from rlUserJoined as a LinearLayout, so the view carrying that ID must be a
      // LinearLayout or this assignment throws ClassCastException.
      id = IdRes.rlUserJoined;
      LinearLayout userJoinedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userJoinedLayout == null) {
        break missingId;
      }

      // The recycler lookups come after all the layout lookups, so if a layout and a recycler are
      // both missing, the layout's ID is the one reported.
      id = IdRes.rvCategoryCourses1;
      RecyclerView categoryCoursesRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryCoursesRecycler == null) {
        break missingId;
      }

      id = IdRes.rvCourseFilters1;
      RecyclerView courseFiltersRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (courseFiltersRecycler == null) {
        break missingId;
      }

      id = IdRes.rvWhyCourse;
      RecyclerView whyCourseRecycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whyCourseRecycler == null) {
        break missingId;
      }

      // The text lookups come last. A layout missing only a late view such as
      // tvdropDownsTitlePartner still pays for every earlier search before it fails.
      id = IdRes.tvAskToPay;
      TextView askToPayText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (askToPayText == null) {
        break missingId;
      }

      id = IdRes.tvCategoryTitle;
      TextView categoryTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = IdRes.tvChangeCurrency;
      TextView changeCurrencyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeCurrencyText == null) {
        break missingId;
      }

      id = IdRes.tvFAQTitle;
      TextView faqTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (faqTitleText == null) {
        break missingId;
      }

      id = IdRes.tvGetWithPackage;
      TextView getWithPackageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (getWithPackageText == null) {
        break missingId;
      }

      id = IdRes.tvGiftToSomeone;
      TextView giftToSomeoneText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftToSomeoneText == null) {
        break missingId;
      }

      id = IdRes.tvNeedHelp;
      TextView tvNeedHelp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = IdRes.tvNumbers;
      TextView tvNumbers = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNumbers == null) {
        break missingId;
      }

      id = IdRes.tvUserJoined;
      TextView userJoinedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userJoinedText == null) {
        break missingId;
      }

      id = IdRes.tvViewAll;
      TextView viewAllText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewAllText == null) {
        break missingId;
      }

      id = IdRes.tvViewAllCourses;
      TextView tvViewAllCourses = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllCourses == null) {
        break missingId;
      }

      id = IdRes.tvViewMore1;
      TextView viewMoreText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewMoreText == null) {
        break missingId;
      }

      id = IdRes.tvViewallSubShortcuts;
      TextView viewAllShortcutsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewAllShortcutsText == null) {
        break missingId;
      }

      id = IdRes.tvWhyThisCourse;
      TextView whyThisCourseText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (whyThisCourseText == null) {
        break missingId;
      }

      id = IdRes.tvdropDownsMainTitle;
      TextView dropDownsMainTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownsMainTitleText == null) {
        break missingId;
      }

      id = IdRes.tvdropDownsTitlePartner;
      TextView dropDownsPartnerTitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownsPartnerTitleText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast to LinearLayout happens here, so a
      // root of another type throws ClassCastException rather than the missing-view error.
      return new CourseDetailsBinding((LinearLayout) rootView, lessCoursesCard, viewMoreCard,
          frequentQuestionsList, arrowIcon, askToPayLayout, categoryCoursesLayout,
          changeCurrencyLayout, faqLayout, faqTitleLayout, getWithPackageLayout, giftLayout,
          includeCourseLayout, needHelpLayout, numbersLayout, shortcutsLayout, viewAllLayout,
          viewMoreLayout, whatYouGetLayout, whyPackageLayout, userJoinedLayout,
          categoryCoursesRecycler, courseFiltersRecycler, whyCourseRecycler, askToPayText,
          categoryTitleText, changeCurrencyText, faqTitleText, getWithPackageText,
          giftToSomeoneText, userJoinedText, viewAllText, viewMoreText, viewAllShortcutsText,
          whyThisCourseText, dropDownsMainTitleText, dropDownsPartnerTitleText);
    }
    // Turns the ID left by the failed lookup into its resource name, in package:type/entry form,
    // so the message names the view by its entry, such as llFAQ, rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, while a view of the wrong class surfaces as
    // ClassCastException, so a caller must catch both to handle every failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
