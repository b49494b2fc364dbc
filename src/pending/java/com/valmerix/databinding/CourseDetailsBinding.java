package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.foundation.text.modifiers.n;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.util.NonScrollExpandableListView;

/**
 * Holds direct references to the views of one course-details layout, and every one of them is
 * required. Fields are set once in the constructor, so each reference stays tied to the view tree
 * it was bound from. A re-inflated layout needs a new bind call.
 */
public final class CourseDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView lessCoursesCard;

  @NonNull
  public final CardView viewMoreCard;

  @NonNull
  public final NonScrollExpandableListView frequentQuestionsList;

  @NonNull
  public final ImageView arrowIcon;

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

  @NonNull
  public final RecyclerView categoryCoursesRecycler;

  @NonNull
  public final RecyclerView courseFiltersRecycler;

  @NonNull
  public final RecyclerView whyCourseRecycler;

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

  @NonNull
  public final TextView dropDownsMainTitleText;

  @NonNull
  public final TextView dropDownsPartnerTitleText;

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

  @Override
  @NonNull
  public final View getRoot() {
    // Same object that was passed as rootView, typed as the LinearLayout the layout root must be.
    return rootView;
  }

  /**
   * Checks every required child under rootView in a fixed order and stops on the first null
   * result. Nothing is partly bound: either all fields are filled or an exception is thrown.
   */
  @NonNull
  public static CourseDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // absent.
    int id;
    // Every null check breaks out of this block to the shared error path below; only a complete
    // set of views reaches the return.
    missingId: {
      id = IdRes.cvViewLesssCourses;
      CardView lessCoursesCard = n.t(id, rootView);
      if (lessCoursesCard == null) {
        break missingId;
      }

      id = IdRes.cvViewMore1;
      CardView viewMoreCard = n.t(id, rootView);
      if (viewMoreCard == null) {
        break missingId;
      }

      id = IdRes.elvFrequentQuestions;
      NonScrollExpandableListView frequentQuestionsList = n.t(id, rootView);
      if (frequentQuestionsList == null) {
        break missingId;
      }

      id = IdRes.ivArrow;
      ImageView arrowIcon = n.t(id, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      id = IdRes.llAskToPay;
      LinearLayout askToPayLayout = n.t(id, rootView);
      if (askToPayLayout == null) {
        break missingId;
      }

      id = IdRes.llCategoryCourses1;
      LinearLayout categoryCoursesLayout = n.t(id, rootView);
      if (categoryCoursesLayout == null) {
        break missingId;
      }

      id = IdRes.llChangeCurrency;
      LinearLayout changeCurrencyLayout = n.t(id, rootView);
      if (changeCurrencyLayout == null) {
        break missingId;
      }

      id = IdRes.llFAQ;
      LinearLayout faqLayout = n.t(id, rootView);
      if (faqLayout == null) {
        break missingId;
      }

      id = IdRes.llFAQTitle;
      LinearLayout faqTitleLayout = n.t(id, rootView);
      if (faqTitleLayout == null) {
        break missingId;
      }

      id = IdRes.llGetWithPackage;
      LinearLayout getWithPackageLayout = n.t(id, rootView);
      if (getWithPackageLayout == null) {
        break missingId;
      }

      id = IdRes.llGiftToSomeone;
      LinearLayout giftLayout = n.t(id, rootView);
      if (giftLayout == null) {
        break missingId;
      }

      id = IdRes.llIncludeCourse;
      LinearLayout includeCourseLayout = n.t(id, rootView);
      if (includeCourseLayout == null) {
        break missingId;
      }

      id = IdRes.llNeedHelp;
      LinearLayout needHelpLayout = n.t(id, rootView);
      if (needHelpLayout == null) {
        break missingId;
      }

      id = IdRes.llNumbers;
      LinearLayout numbersLayout = n.t(id, rootView);
      if (numbersLayout == null) {
        break missingId;
      }

      id = IdRes.llShortCuts;
      LinearLayout shortcutsLayout = n.t(id, rootView);
      if (shortcutsLayout == null) {
        break missingId;
      }

      id = IdRes.llViewAll;
      LinearLayout viewAllLayout = n.t(id, rootView);
      if (viewAllLayout == null) {
        break missingId;
      }

      id = IdRes.llViewMore;
      LinearLayout viewMoreLayout = n.t(id, rootView);
      if (viewMoreLayout == null) {
        break missingId;
      }

      id = IdRes.llWhatYouGet;
      LinearLayout whatYouGetLayout = n.t(id, rootView);
      if (whatYouGetLayout == null) {
        break missingId;
      }

      id = IdRes.llWhyThisPackage;
      LinearLayout whyPackageLayout = n.t(id, rootView);
      if (whyPackageLayout == null) {
        break missingId;
      }

      id = IdRes.rlUserJoined;
      LinearLayout userJoinedLayout = n.t(id, rootView);
      if (userJoinedLayout == null) {
        break missingId;
      }

      id = IdRes.rvCategoryCourses1;
      RecyclerView categoryCoursesRecycler = n.t(id, rootView);
      if (categoryCoursesRecycler == null) {
        break missingId;
      }

      id = IdRes.rvCourseFilters1;
      RecyclerView courseFiltersRecycler = n.t(id, rootView);
      if (courseFiltersRecycler == null) {
        break missingId;
      }

      id = IdRes.rvWhyCourse;
      RecyclerView whyCourseRecycler = n.t(id, rootView);
      if (whyCourseRecycler == null) {
        break missingId;
      }

      id = IdRes.tvAskToPay;
      TextView askToPayText = n.t(id, rootView);
      if (askToPayText == null) {
        break missingId;
      }

      id = IdRes.tvCategoryTitle;
      TextView categoryTitleText = n.t(id, rootView);
      if (categoryTitleText == null) {
        break missingId;
      }

      id = IdRes.tvChangeCurrency;
      TextView changeCurrencyText = n.t(id, rootView);
      if (changeCurrencyText == null) {
        break missingId;
      }

      id = IdRes.tvFAQTitle;
      TextView faqTitleText = n.t(id, rootView);
      if (faqTitleText == null) {
        break missingId;
      }

      id = IdRes.tvGetWithPackage;
      TextView getWithPackageText = n.t(id, rootView);
      if (getWithPackageText == null) {
        break missingId;
      }

      id = IdRes.tvGiftToSomeone;
      TextView giftToSomeoneText = n.t(id, rootView);
      if (giftToSomeoneText == null) {
        break missingId;
      }

      // Checked for presence only: no field keeps it, yet its absence still aborts binding.
      id = IdRes.tvNeedHelp;
      TextView tvNeedHelp = n.t(id, rootView);
      if (tvNeedHelp == null) {
        break missingId;
      }

      // Same presence-only rule as tvNeedHelp.
      id = IdRes.tvNumbers;
      TextView tvNumbers = n.t(id, rootView);
      if (tvNumbers == null) {
        break missingId;
      }

      id = IdRes.tvUserJoined;
      TextView userJoinedText = n.t(id, rootView);
      if (userJoinedText == null) {
        break missingId;
      }

      id = IdRes.tvViewAll;
      TextView viewAllText = n.t(id, rootView);
      if (viewAllText == null) {
        break missingId;
      }

      // Same presence-only rule as tvNeedHelp.
      id = IdRes.tvViewAllCourses;
      TextView tvViewAllCourses = n.t(id, rootView);
      if (tvViewAllCourses == null) {
        break missingId;
      }

      id = IdRes.tvViewMore1;
      TextView viewMoreText = n.t(id, rootView);
      if (viewMoreText == null) {
        break missingId;
      }

      id = IdRes.tvViewallSubShortcuts;
      TextView viewAllShortcutsText = n.t(id, rootView);
      if (viewAllShortcutsText == null) {
        break missingId;
      }

      id = IdRes.tvWhyThisCourse;
      TextView whyThisCourseText = n.t(id, rootView);
      if (whyThisCourseText == null) {
        break missingId;
      }

      id = IdRes.tvdropDownsMainTitle;
      TextView dropDownsMainTitleText = n.t(id, rootView);
      if (dropDownsMainTitleText == null) {
        break missingId;
      }

      id = IdRes.tvdropDownsTitlePartner;
      TextView dropDownsPartnerTitleText = n.t(id, rootView);
      if (dropDownsPartnerTitleText == null) {
        break missingId;
      }

      // The root cast comes after all child checks, so a missing child is reported before a root
      // of the wrong type, which throws ClassCastException instead.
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
    // getResourceName gives the full "package:type/entry" form, so a missing llFAQ is reported
    // with a name ending in ":id/llFAQ". It throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, so callers guarding against a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
