/*
 * Binds a card-rooted item layout and exposes the same views under several sets of names for
 * different callers. Both constructors fill the primary fields and the matching chapter-style
 * names, then call aliases(), which copies a third set from the primary fields. bind() requires
 * eight child ids in order and throws NullPointerException naming the first missing one. On
 * success it builds variant 0, with the root card also serving as the content group.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class CategoryResultBinding implements ViewBinding {
  // Tells which layout this binding was built for.
  public final int variant;

  /**
   * A CardView in both variants, so getRoot() returns it without a cast.
   */
  public final CardView rootView;

  /**
   * The content group: the root card itself when built by bind(), or a ConstraintLayout in variant
   * 1.
   */
  public final ViewGroup cvView;

  public final ImageView ivCatIcon;

  public final TextView tv1;

  public final TextView tvCatName;

  public final TextView tvUnlockCourses;

  /**
   * Typed View because variant 1 stores a RecyclerView here, while variant 0 stores a TextView.
   */
  public final View tvUnlockDocsVids;

  // Variant 1's own names (item_subcahpter_discuss: ChapterAdapter, ChapterListAdapter, CourseClickListener)
  public final ViewGroup clMainItem;
  public final ImageView ivNext;
  /**
   * Null in variant 0, so callers of a bind() result must check it before use.
   */
  public final RecyclerView rvSubcourse;
  public final TextView tvChapterName, tvChapterNumber, tvTestCount;

  /**
   * Each argument fills one primary field and one chapter-style name. For example, list becomes
   * both tvUnlockDocsVids and rvSubcourse, and firstText becomes both tv1 and tvChapterName.
   */
  public CategoryResultBinding(CardView root, ConstraintLayout content, ImageView icon,
      RecyclerView list, TextView firstText, TextView secondText, TextView thirdText) {
    variant = 1;
    this.rootView = root;
    this.cvView = content;
    this.ivCatIcon = icon;
    this.tvUnlockDocsVids = list;
    this.tv1 = firstText;
    this.tvCatName = secondText;
    this.tvUnlockCourses = thirdText;
    this.clMainItem = content;
    this.ivNext = icon;
    this.rvSubcourse = list;
    this.tvChapterName = firstText;
    this.tvChapterNumber = secondText;
    this.tvTestCount = thirdText;
    // aliases() reads rootView, cvView, tvUnlockCourses, tvCatName and ivCatIcon, so it must run
    // after they are assigned; called earlier it would copy nulls.
    aliases();
  }

  /**
   * The chapter-style names mirror the card's views here, except rvSubcourse, which has no
   * matching view and stays null.
   */
  public CategoryResultBinding(CardView rootView, CardView cvView, ImageView ivCatIcon,
      TextView tv1, TextView tvCatName, TextView tvUnlockCourses, TextView tvUnlockDocsVids) {
    variant = 0;
    this.rootView = rootView;
    this.cvView = cvView;
    this.ivCatIcon = ivCatIcon;
    this.tv1 = tv1;
    this.tvCatName = tvCatName;
    this.tvUnlockCourses = tvUnlockCourses;
    this.tvUnlockDocsVids = tvUnlockDocsVids;
    this.clMainItem = cvView;
    this.ivNext = ivCatIcon;
    this.rvSubcourse = null;
    this.tvChapterName = tv1;
    this.tvChapterNumber = tvCatName;
    this.tvTestCount = tvUnlockCourses;
    aliases();
  }

  // The offer banner's views (dynamic_banner_new_2) under the names DynamicContentAdapter reads
  public CardView cardView;
  public ViewGroup contentGroup;
  public TextView unlockText, subtitleText;

  /**
   * Sets the non-final alias fields from the primary ones: btnOffer and contentGroup both get
   * cvView, and subtitleText takes tvCatName rather than tv1. Because these fields are not final,
   * reassigning one later changes only that alias.
   */
  private void aliases() {
    cardView = rootView;
    contentGroup = cvView;
    unlockText = tvUnlockCourses;
    subtitleText = tvCatName;
    btnOffer = cvView;
    icon = ivCatIcon;
  }

  // The same banner under the names PartnerCourseFragment reads: its card opens the offer, its icon shows the sale kind
  public View btnOffer;
  public ImageView icon;

  @Override
  public View getRoot() {
    // Both branches return the same CardView, so the variant does not change the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static CategoryResultBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The root must itself be a CardView. It is cast before any lookup, so a root of another
      // class throws ClassCastException instead of a missing-view error.
      CardView cvView = (CardView) rootView;

      id = IdRes.cvViewResult;
      // Each found view is cast to the class shown, so a view of another class under that id
      // throws ClassCastException.
      TextView cvViewResult = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvViewResult == null) {
        break missingId;
      }

      id = IdRes.ivCatIcon;
      ImageView ivCatIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }

      id = IdRes.llBuyNow;
      LinearLayout llBuyNow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBuyNow == null) {
        break missingId;
      }

      id = IdRes.tv1;
      TextView tv1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = IdRes.tvAttemptAgain;
      TextView tvAttemptAgain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptAgain == null) {
        break missingId;
      }

      id = IdRes.tvCatName;
      TextView tvCatName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      id = IdRes.tvUnlockCourses;
      TextView tvUnlockCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockCourses == null) {
        break missingId;
      }

      id = IdRes.tvUnlockDocsVids;
      TextView tvUnlockDocsVids = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockDocsVids == null) {
        break missingId;
      }

      // The root card is passed twice, filling both rootView and cvView.
      return new CategoryResultBinding(cvView, cvView, ivCatIcon, tv1, tvCatName,
          tvUnlockCourses, tvUnlockDocsVids);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
