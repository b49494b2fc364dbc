/*
 * Binds a course detail screen. bind looks up a fixed sequence of child ids under a LinearLayout
 * root, and every lookup is required; it builds the binding only once all of them are found, and
 * otherwise throws with the first missing id. The constructor keeps the found views in final
 * fields that callers read directly. The accessor methods give other screens alternative names for
 * those same views, or look up the included-courses and all-you-get views from the root on every
 * call. No state is kept beyond the fields.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.util.NonScrollExpandableListView;

/**
 * Every field is final and is assigned once in the constructor, so a binding stays tied to the
 * views of the root it was built from; to bind a new inflation, call bind again.
 */
public final class CourseDetailBinding implements ViewBinding {

  /**
   * This is the view bind was given, cast to LinearLayout; getRoot returns it, and the
   * findViewById accessors search beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the aboutSeperator id. It is the first lookup in bind, so a layout that lacks it
   * fails before any other view is checked.
   */
  @NonNull
  public final View aboutSeparator;

  /**
   * Found by the cvViewAll id and cast to LinearLayout; getOptionView17, getViewMoreLayout and
   * getViewMoreCoursesCard all return this same view.
   */
  @NonNull
  public final LinearLayout viewAllLayout;

  /**
   * Found by cvViewLesssCourses; getOptionView14 and getViewLessLayout both return it.
   */
  @NonNull
  public final CardView viewLessCoursesCard;

  /**
   * Found by llApplyCoupon and cast to LinearLayout; getOptionView13 returns it.
   */
  @NonNull
  public final LinearLayout applyCouponLayout;

  /**
   * Found by llCategoryCourses; no accessor method returns it, so callers read the field.
   */
  @NonNull
  public final LinearLayout categoryCoursesLayout;

  /**
   * Found by llGetWithPackage and exposed only through this field.
   */
  @NonNull
  public final LinearLayout getWithPackageLayout;

  /**
   * Found by llIncludeCourse when bind runs; this is a separate id from llIncludedCourses, which
   * getLlIncludedCourses looks up on demand.
   */
  @NonNull
  public final LinearLayout includeCourseLayout;

  /**
   * Found by llUpgrade2 but typed as CardView, so the view with that id must be a CardView, or
   * bind throws ClassCastException; it is option view 3.
   */
  @NonNull
  public final CardView upgradeCard;

  /**
   * Found by llWhatYouGet when bind runs; this is separate from the llAllYouGet view that
   * getLlAllYouGet searches for on each call.
   */
  @NonNull
  public final LinearLayout whatYouGetLayout;

  /**
   * Found by lldropDownsMainTitle but cast to TextView, so that id must name a TextView; it is
   * option view 1.
   */
  @NonNull
  public final TextView dropDownsTitle;

  /**
   * Found by rvCategoryCourses. The binding sets neither an adapter nor a layout manager on it, so
   * the caller must set both.
   */
  @NonNull
  public final RecyclerView categoryCoursesList;


  /**
   * tvOne through tvNine come from ids tv1 to tv9 in order and are option views 4 through 12, so
   * tvOne is option 4 and tvNine is option 12.
   */
  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvNine;

  /**
   * Assigned from the view with id tvCategory, not from a view with an id of its own name.
   */
  @NonNull
  public final TextView categoryText;


  /**
   * Assigned from the view with id tvGetWithPackage.
   */
  @NonNull
  public final TextView getWithPackageText;
  /** getWithPackageText under the name the included-courses callback writes the unlock line to. */
  public TextView getUnlockText() { return getWithPackageText; }

  /**
   * Assigned from the view with id tvUpgrade1; it is option view 2.
   */
  @NonNull
  public final TextView upgradeText;

  /**
   * Assigned from the view with id tvViewAll; getTvViewMore and getViewMoreText both return it.
   */
  @NonNull
  public final TextView viewAllText;

  /**
   * Stores its arguments by position, with no lookups and no run-time null checks. bind is the
   * path that guarantees every view exists. Because many arguments share the TextView type,
   * swapping two of them still compiles and puts views in the wrong fields.
   */
  public CourseDetailBinding(
          @NonNull LinearLayout rootView,
          @NonNull View aboutSeparator,
          @NonNull LinearLayout viewAllLayout,
          @NonNull CardView viewLessCoursesCard,
          @NonNull CardView viewMoreFaqCard,
          @NonNull NonScrollExpandableListView faqList,
          @NonNull LinearLayout applyCouponLayout,
          @NonNull LinearLayout categoryCoursesLayout,
          @NonNull LinearLayout faqTitleLayout,
          @NonNull LinearLayout getWithPackageLayout,
          @NonNull LinearLayout includeCourseLayout,
          @NonNull CardView upgradeCard,
          @NonNull LinearLayout whatYouGetLayout,
          @NonNull TextView dropDownsTitle,
          @NonNull RecyclerView categoryCoursesList,
          @NonNull TextView tvOne,
          @NonNull TextView tvTwo,
          @NonNull TextView tvThree,
          @NonNull TextView tvFour,
          @NonNull TextView tvFive,
          @NonNull TextView tvSix,
          @NonNull TextView tvSeven,
          @NonNull TextView tvEight,
          @NonNull TextView tvNine,
          @NonNull TextView categoryText,
          @NonNull TextView getWithPackageText,
          @NonNull TextView upgradeText,
          @NonNull TextView viewAllText,
          @NonNull TextView viewMoreBtn) {
    // Each assignment copies one argument into a field. Nothing reads the fields during
    // construction, so the order of these lines does not matter.
    this.rootView = rootView;
    this.aboutSeparator = aboutSeparator;
    this.viewAllLayout = viewAllLayout;
    this.viewLessCoursesCard = viewLessCoursesCard;
    this.applyCouponLayout = applyCouponLayout;
    this.categoryCoursesLayout = categoryCoursesLayout;
    this.getWithPackageLayout = getWithPackageLayout;
    this.includeCourseLayout = includeCourseLayout;
    this.upgradeCard = upgradeCard;
    this.whatYouGetLayout = whatYouGetLayout;
    this.dropDownsTitle = dropDownsTitle;
    this.categoryCoursesList = categoryCoursesList;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvFour = tvFour;
    this.tvFive = tvFive;
    this.tvSix = tvSix;
    this.tvSeven = tvSeven;
    this.tvEight = tvEight;
    this.tvNine = tvNine;
    this.categoryText = categoryText;
    this.getWithPackageText = getWithPackageText;
    this.upgradeText = upgradeText;
    this.viewAllText = viewAllText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout that was given to bind, typed as View for the ViewBinding
    // interface.
    return rootView;
  }

  // The names LearnFragmentNew's infinity-option helpers give these views. optionView1..13 are the views
  // its onClick answers (lldropDownsMainTitle, tvUpgrade1, llUpgrade2, tv1..tv9, llApplyCoupon, in that order);
  // 14 is view less, 15 the included-courses toggle, 16 the all-you-get toggle, 17 view more (cvViewAll).
  public View getOptionView1() { return dropDownsTitle; }
  public View getOptionView2() { return upgradeText; }
  public View getOptionView3() { return upgradeCard; }
  public View getOptionView4() { return tvOne; }
  public View getOptionView5() { return tvTwo; }
  public View getOptionView6() { return tvThree; }
  public View getOptionView7() { return tvFour; }
  public View getOptionView8() { return tvFive; }
  public View getOptionView9() { return tvSix; }
  public View getOptionView10() { return tvSeven; }
  public View getOptionView11() { return tvEight; }
  public View getOptionView12() { return tvNine; }
  public View getOptionView13() { return applyCouponLayout; }
  public View getOptionView14() { return viewLessCoursesCard; }
  /**
   * Options 1 to 14 and 17 are fields, but options 15 and 16 are not: each call searches the root
   * again and returns null when the id is absent from the current tree.
   */
  public View getOptionView15() { return getTvIncludedCourses(); }
  public View getOptionView16() { return getTvAllYouGet(); }
  public View getOptionView17() { return viewAllLayout; }
  /**
   * getViewMoreLayout and getViewMoreCoursesCard return the same viewAllLayout as getOptionView17,
   * so code using any of the three names works on one view.
   */
  public View getViewMoreLayout() { return viewAllLayout; }
  public View getViewMoreCoursesCard() { return viewAllLayout; }
  /**
   * This is the same card that getOptionView14 returns.
   */
  public View getViewLessLayout() { return viewLessCoursesCard; }
  /**
   * Both text accessors return viewAllText.
   */
  public TextView getTvViewMore() { return viewAllText; }
  public TextView getViewMoreText() { return viewAllText; }
  /**
   * Looked up with findViewById on every call rather than cached, so the result follows later
   * changes to the tree. It returns null if no descendant has tvincludedCourses, and it throws
   * ClassCastException if that view is not a TextView.
   */
  public TextView getTvIncludedCourses() { return rootView.findViewById(com.valmerix.R.id.tvincludedCourses); }
  /**
   * Searches for llIncludedCourses, not the llIncludeCourse view held in includeCourseLayout, so
   * the two results need not be the same view.
   */
  public LinearLayout getLlIncludedCourses() { return rootView.findViewById(IdRes.llIncludedCourses); }
  /**
   * Alias of getLlIncludedCourses; it repeats the same lookup on each call.
   */
  public LinearLayout getIncludedCoursesLayout() { return getLlIncludedCourses(); }
  /**
   * Like getTvIncludedCourses, this runs a fresh search on each call and returns null when
   * tvAllYouGet is not under the root.
   */
  public TextView getTvAllYouGet() { return rootView.findViewById(com.valmerix.R.id.tvAllYouGet); }
  /**
   * Searches for llAllYouGet, which is a different id from the llWhatYouGet view held in
   * whatYouGetLayout.
   */
  public LinearLayout getLlAllYouGet() { return rootView.findViewById(com.valmerix.R.id.llAllYouGet); }
  /**
   * getTvFeatures and getFeaturesLayout are aliases that repeat the all-you-get lookups.
   */
  public TextView getTvFeatures() { return getTvAllYouGet(); }
  public LinearLayout getFeaturesLayout() { return getLlAllYouGet(); }

  /**
   * Looks up each id in a fixed order and nests one if per view, so the first null ends the chain;
   * id always holds the last id tried, which the code after the nest uses for the error. For
   * example, if every view exists except tv3, the chain stops after tvTwo and the exception names
   * the resource of tv3. rootView must itself be a LinearLayout, but that cast runs only after
   * every lookup succeeds.
   */
  @NonNull
  public static CourseDetailBinding bind(@NonNull View rootView) {
      // id is declared outside the nest and overwritten before each lookup, so that on failure it
      // still names the view that was not found.
      int id = IdRes.aboutSeperator;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      View aboutSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (aboutSeparator != null) {
          id = IdRes.cvViewAll;
          // The cast runs right after the lookup, so a view with this id but of another class
          // throws ClassCastException here instead of being reported as a missing id.
          LinearLayout viewAllLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (viewAllLayout != null) {
              id = IdRes.cvViewLesssCourses;
              CardView viewLessCoursesCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
              if (viewLessCoursesCard != null) {
                  // The FAQ card and the NonScrollExpandableListView must both exist before bind
                  // can return; they reach the constructor as viewMoreFaqCard and faqList.
                  id = IdRes.cvViewMoreFAQ;
                  CardView viewMoreFaqCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                  if (viewMoreFaqCard != null) {
                      id = IdRes.elvFrequentQuestions;
                      // This cast requires the layout to declare NonScrollExpandableListView, or a
                      // subclass of it, for elvFrequentQuestions.
                      NonScrollExpandableListView faqList = (NonScrollExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                      if (faqList != null) {
                          id = IdRes.llApplyCoupon;
                          LinearLayout applyCouponLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                          if (applyCouponLayout != null) {
                              id = IdRes.llCategoryCourses;
                              LinearLayout categoryCoursesLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                              if (categoryCoursesLayout != null) {
                                  // llFAQ and llFAQTitle must both be present; bind fails on
                                  // whichever of the two is missing first.
                                  id = IdRes.llFAQ;
                                  LinearLayout faqTitleRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                  if (faqTitleRow != null) {
                                      id = IdRes.llFAQTitle;
                                      LinearLayout faqTitleLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                      if (faqTitleLayout != null) {
                                          id = IdRes.llGetWithPackage;
                                          LinearLayout getWithPackageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                          if (getWithPackageLayout != null) {
                                              id = IdRes.llIncludeCourse;
                                              LinearLayout includeCourseLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                              if (includeCourseLayout != null) {
                                                  id = IdRes.llUpgrade2;
                                                  CardView upgradeCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                  if (upgradeCard != null) {
                                                      id = IdRes.llWhatYouGet;
                                                      LinearLayout whatYouGetLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                      if (whatYouGetLayout != null) {
                                                          // lldropDownsMainTitle is read as a TextView; if the
                                                          // cast fails, ClassCastException is thrown before
                                                          // the remaining lookups run.
                                                          id = IdRes.lldropDownsMainTitle;
                                                          TextView dropDownsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                          if (dropDownsTitle != null) {
                                                              id = IdRes.rvCategoryCourses;
                                                              RecyclerView categoryCoursesList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                              if (categoryCoursesList != null) {
                                                                  // rvCourseFilters must be present for bind to
                                                                  // succeed.
                                                                  id = IdRes.rvCourseFilters;
                                                                  RecyclerView rvCourseFilters = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                  if (rvCourseFilters != null) {
                                                                      // tv1 through tv9 are checked in ascending order, so
                                                                      // when several are missing the error names the
                                                                      // lowest-numbered one; for example, if tv4 and tv7
                                                                      // are both absent, the error reports tv4.
                                                                      id = IdRes.tv1;
                                                                      TextView tvOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                      if (tvOne != null) {
                                                                          id = IdRes.tv2;
                                                                          TextView tvTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                          if (tvTwo != null) {
                                                                              id = IdRes.tv3;
                                                                              TextView tvThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                              if (tvThree != null) {
                                                                                  id = IdRes.tv4;
                                                                                  TextView tvFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                  if (tvFour != null) {
                                                                                      id = IdRes.tv5;
                                                                                      TextView tvFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                      if (tvFive != null) {
                                                                                          id = IdRes.tv6;
                                                                                          TextView tvSix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                          if (tvSix != null) {
                                                                                              id = IdRes.tv7;
                                                                                              TextView tvSeven = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                              if (tvSeven != null) {
                                                                                                  id = IdRes.tv8;
                                                                                                  TextView tvEight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                  if (tvEight != null) {
                                                                                                      id = IdRes.tv9;
                                                                                                      TextView tvNine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (tvNine != null) {
                                                                                                          // tvApplyCoupon, tvCategory, tvFAQTitle,
                                                                                                          // tvGetWithPackage, tvUpgrade1, tvViewAll,
                                                                                                          // tvViewAllCourses and tvViewMore1 are each
                                                                                                          // required, and a missing one throws with its own
                                                                                                          // id.
                                                                                                          id = IdRes.tvApplyCoupon;
                                                                                                          TextView tvApplyCoupon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                          if (tvApplyCoupon != null) {
                                                                                                              id = IdRes.tvCategory;
                                                                                                              TextView tvCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                              if (tvCategory != null) {
                                                                                                                  id = IdRes.tvFAQTitle;
                                                                                                                  TextView tvFaqTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                  if (tvFaqTitle != null) {
                                                                                                                      id = IdRes.tvGetWithPackage;
                                                                                                                      TextView tvGetWithPackage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                      if (tvGetWithPackage != null) {
                                                                                                                          id = IdRes.tvUpgrade1;
                                                                                                                          TextView tvUpgrade1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                          if (tvUpgrade1 != null) {
                                                                                                                              id = IdRes.tvViewAll;
                                                                                                                              TextView tvViewAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                              if (tvViewAll != null) {
                                                                                                                                  id = IdRes.tvViewAllCourses;
                                                                                                                                  TextView tvViewAllCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                  if (tvViewAllCourses != null) {
                                                                                                                                      id = IdRes.tvViewMore1;
                                                                                                                                      TextView tvViewMore1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                                      if (tvViewMore1 != null) {
                                                                                                                                          // Reached only when every lookup returned non-null.
                                                                                                                                          // The root is cast to LinearLayout here, and the
                                                                                                                                          // arguments follow the constructor's positional
                                                                                                                                          // order, so tvCategory lands in categoryText,
                                                                                                                                          // tvUpgrade1 in upgradeText and tvViewAll in
                                                                                                                                          // viewAllText.
                                                                                                                                          return new CourseDetailBinding(
                                                                                                                                                  (LinearLayout) rootView,
                                                                                                                                                  aboutSeparator,
                                                                                                                                                  viewAllLayout,
                                                                                                                                                  viewLessCoursesCard,
                                                                                                                                                  viewMoreFaqCard,
                                                                                                                                                  faqList,
                                                                                                                                                  applyCouponLayout,
                                                                                                                                                  categoryCoursesLayout,
                                                                                                                                                  faqTitleLayout,
                                                                                                                                                  getWithPackageLayout,
                                                                                                                                                  includeCourseLayout,
                                                                                                                                                  upgradeCard,
                                                                                                                                                  whatYouGetLayout,
                                                                                                                                                  dropDownsTitle,
                                                                                                                                                  categoryCoursesList,
                                                                                                                                                  tvOne,
                                                                                                                                                  tvTwo,
                                                                                                                                                  tvThree,
                                                                                                                                                  tvFour,
                                                                                                                                                  tvFive,
                                                                                                                                                  tvSix,
                                                                                                                                                  tvSeven,
                                                                                                                                                  tvEight,
                                                                                                                                                  tvNine,
                                                                                                                                                  tvCategory,
                                                                                                                                                  tvGetWithPackage,
                                                                                                                                                  tvUpgrade1,
                                                                                                                                                  tvViewAll,
                                                                                                                                                  tvViewMore1);
                                                                                                                                      }
                                                                                                                                  }
                                                                                                                              }
                                                                                                                          }
                                                                                                                      }
                                                                                                                  }
                                                                                                              }
                                                                                                          }
                                                                                                      }
                                                                                                  }
                                                                                              }
                                                                                          }
                                                                                      }
                                                                                  }
                                                                              }
                                                                          }
                                                                      }
                                                                  }
                                                              }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
      }
    // Reached when any lookup returned null. getResourceName turns the last id tried into its full
    // name, so a missing tv3 gives a message ending in <package>:id/tv3.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws instead of returning null, callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
