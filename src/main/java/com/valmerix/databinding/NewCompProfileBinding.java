/*
 * Inflates or wraps the new_comp_profile layout and finds every child view it exposes, failing at
 * once if any listed id is absent. inflate inflates the layout and hands the root to bind, which
 * runs the constructor. The constructor calls find for each id, so each lookup happens once and
 * later reads are plain field accesses. Four included sections get small holder classes whose own
 * lookups run from the include's root, and tvDescription and readMore are extra references to
 * bioView and bioMore.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout new_comp_profile: holds the views its callers use, each a child of rootView.
 */
public final class NewCompProfileBinding implements ViewBinding {
  /**
   * Typed as plain View, so this binding assumes nothing about which ViewGroup the layout's root
   * is.
   */
  public final View rootView;

  public final TextView followingLabel;

  public final TextView shareLabel;

  public final TextView courseFollowingLabel;

  public final TextView courseShareLabel;

  public final TextView chapterFollowingLabel;

  public final TextView chapterShareLabel;

  public final TextView videoFollowingLabel;

  public final TextView videoShareLabel;

  public final TextView readySetStdyDesc;

  public final TextView tvViewMore1;

  public final View followToggleView;

  public final View CourseToggleView;

  public final View ChapterToggleView;

  public final View VideoToggleView;

  public final View subjectLlt;

  public final View viewAllSubBtn;

  public final View ytscoreTxt;

  public final View followLay;

  public final View courseLayt;

  public final View chapterLayt;

  public final View videoLayt;

  public final View contLearnOnSevenDayBtn;

  public final View parentTopScoring;

  public final RecyclerView subList;

  public final RecyclerView rvTopScorers;

  public final RecyclerView bundleRecycler;

  public final RecyclerView ratedRecycler;

  public final RecyclerView topScoringRecycler;

  public final RecyclerView coursesRecycler;

  public final RecyclerView contentRecycler;

  public final RecyclerView rvUploads;

  /**
   * Fields f through m0 are found by the ncp_-prefixed ids named in the constructor, and like
   * every other field here they are required.
   */
  public final View f;

  public final View j;

  public final View d;

  public final View k;

  public final View d0;

  public final View s0;

  public final View v0;

  public final View r0;

  public final View w0;

  public final View z;

  public final View u0;

  public final View t0;

  public final View c;

  public final View H;

  public final View m0;

  /**
   * These are holders for included layouts: each wraps the include's root and exposes the children
   * found inside it.
   */
  public final NcpQuoteViews quote;

  public final NcpReferralViews r;

  public final LoadingOverlayViews loadingOverlay;

  public final EmptyStateViews emptyState;

  public final TextView nameView;

  public final TextView firstNameView;

  public final TextView profileIdView;

  public final TextView topTestsTitle;

  public final TextView byProfileView;

  public final TextView topContentTitle;

  public final TextView topCoursesTitle;

  public final TextView enrolledTitle;

  public final TextView bioView;

  public final TextView followersView;

  public final TextView followingView;

  public final TextView tvCourseStats;

  public final TextView tvAbout;

  public final TextView tvViewMore;

  public final TextView tvCoursesViewMore;

  public final TextView tvTeachContentsViewMore;

  public final TextView tvTopResultsViewMore;

  public final TextView tvUploadsViewMore;

  public final TextView tvViewMoreItems;

  public final TextView tvViewMoreCourses;

  public final ImageView profileImage;

  public final RecyclerView rvCourses;

  public final RecyclerView rvTeachContents;

  /**
   * Fields from discussionList down are typed View, so callers need a cast for widget-specific
   * methods, but the constructor also cannot fail on their class.
   */
  public final View discussionList;

  public final View discussionsMore;

  public final View ratedSection;

  public final View ratedMore;

  public final View bioMore;

  public final View verifiedBadge;

  public final View followButton;

  public final View headerLayout;

  public final View contentGroup;

  public final View teacherSection;

  public final View teacherCoursesSection;

  public final View studentContentSection;

  public final View enrolledSection;

  public final View teacherStats;

  public final View teacherContent;

  public final View studentContent;

  public final View bundlesLayout;

  public final View coursesLayout;

  public final View tvViewAll;

  public final View blockedLayout;

  public final View viewAllCourses;

  public final View viewMore;

  public final View llIncludeCourse;

  /** bioView and bioMore under the names ProfileLineCountListener reads. */
  public final TextView tvDescription;

  public final View readMore;

  /**
   * Every lookup goes through find, which throws on the first absent id, so a layout variant
   * lacking any one of these views cannot be bound at all. A view whose class does not match its
   * field's type fails with ClassCastException here rather than later.
   */
  public NewCompProfileBinding(View rootView) {
    this.rootView = rootView;
    this.followingLabel = find(rootView, com.valmerix.R.id.followingLabel);
    this.shareLabel = find(rootView, com.valmerix.R.id.shareLabel);
    this.courseFollowingLabel = find(rootView, com.valmerix.R.id.courseFollowingLabel);
    this.courseShareLabel = find(rootView, com.valmerix.R.id.courseShareLabel);
    this.chapterFollowingLabel = find(rootView, com.valmerix.R.id.chapterFollowingLabel);
    this.chapterShareLabel = find(rootView, com.valmerix.R.id.chapterShareLabel);
    this.videoFollowingLabel = find(rootView, com.valmerix.R.id.videoFollowingLabel);
    this.videoShareLabel = find(rootView, com.valmerix.R.id.videoShareLabel);
    this.readySetStdyDesc = find(rootView, com.valmerix.R.id.readySetStdyDesc);
    this.tvViewMore1 = find(rootView, com.valmerix.R.id.tvViewMore1);
    this.followToggleView = find(rootView, com.valmerix.R.id.followToggleView);
    this.CourseToggleView = find(rootView, com.valmerix.R.id.CourseToggleView);
    this.ChapterToggleView = find(rootView, com.valmerix.R.id.ChapterToggleView);
    this.VideoToggleView = find(rootView, com.valmerix.R.id.VideoToggleView);
    this.subjectLlt = find(rootView, com.valmerix.R.id.subjectLlt);
    this.viewAllSubBtn = find(rootView, com.valmerix.R.id.viewAllSubBtn);
    this.ytscoreTxt = find(rootView, com.valmerix.R.id.ytscoreTxt);
    this.followLay = find(rootView, com.valmerix.R.id.followLay);
    this.courseLayt = find(rootView, com.valmerix.R.id.courseLayt);
    this.chapterLayt = find(rootView, com.valmerix.R.id.chapterLayt);
    this.videoLayt = find(rootView, com.valmerix.R.id.videoLayt);
    this.contLearnOnSevenDayBtn = find(rootView, com.valmerix.R.id.contLearnOnSevenDayBtn);
    this.parentTopScoring = find(rootView, com.valmerix.R.id.parentTopScoring);
    this.subList = find(rootView, com.valmerix.R.id.subList);
    this.rvTopScorers = find(rootView, com.valmerix.R.id.rvTopScorers);
    this.bundleRecycler = find(rootView, com.valmerix.R.id.bundleRecycler);
    this.ratedRecycler = find(rootView, com.valmerix.R.id.ratedRecycler);
    this.topScoringRecycler = find(rootView, com.valmerix.R.id.topScoringRecycler);
    this.coursesRecycler = find(rootView, com.valmerix.R.id.coursesRecycler);
    this.contentRecycler = find(rootView, com.valmerix.R.id.contentRecycler);
    this.rvUploads = find(rootView, com.valmerix.R.id.rvUploads);
    // These ids carry an ncp_ prefix while the field names drop it; the id, not the field name, is
    // what must exist in the layout.
    this.f = find(rootView, com.valmerix.R.id.ncp_f);
    this.j = find(rootView, com.valmerix.R.id.ncp_j);
    this.d = find(rootView, com.valmerix.R.id.ncp_d);
    this.k = find(rootView, com.valmerix.R.id.ncp_k);
    this.d0 = find(rootView, com.valmerix.R.id.ncp_d0);
    this.s0 = find(rootView, com.valmerix.R.id.ncp_s0);
    this.v0 = find(rootView, com.valmerix.R.id.ncp_v0);
    this.r0 = find(rootView, com.valmerix.R.id.ncp_r0);
    this.w0 = find(rootView, com.valmerix.R.id.ncp_w0);
    this.z = find(rootView, com.valmerix.R.id.ncp_z);
    this.u0 = find(rootView, com.valmerix.R.id.ncp_u0);
    this.t0 = find(rootView, com.valmerix.R.id.ncp_t0);
    this.c = find(rootView, com.valmerix.R.id.ncp_c);
    this.H = find(rootView, com.valmerix.R.id.ncp_H);
    this.m0 = find(rootView, com.valmerix.R.id.ncp_m0);
    // The include's root is found first from rootView, and then the holder searches only below
    // that root. An id such as ncp_quote_text is therefore resolved within this include even if
    // another part of the layout reuses it.
    this.quote = new NcpQuoteViews(find(rootView, com.valmerix.R.id.ncp_quote));
    this.r = new NcpReferralViews(find(rootView, com.valmerix.R.id.ncp_referral));
    // loadingOverlay and emptyState are found the same way; if an include's root id is absent,
    // find throws before the holder is built.
    this.loadingOverlay = new LoadingOverlayViews(find(rootView, com.valmerix.R.id.loadingOverlay));
    this.emptyState = new EmptyStateViews(find(rootView, com.valmerix.R.id.emptyState));
    this.nameView = find(rootView, com.valmerix.R.id.nameView);
    this.firstNameView = find(rootView, com.valmerix.R.id.firstNameView);
    this.profileIdView = find(rootView, com.valmerix.R.id.profileIdView);
    this.topTestsTitle = find(rootView, com.valmerix.R.id.topTestsTitle);
    this.byProfileView = find(rootView, com.valmerix.R.id.byProfileView);
    this.topContentTitle = find(rootView, com.valmerix.R.id.topContentTitle);
    this.topCoursesTitle = find(rootView, com.valmerix.R.id.topCoursesTitle);
    this.enrolledTitle = find(rootView, com.valmerix.R.id.enrolledTitle);
    this.bioView = find(rootView, com.valmerix.R.id.bioView);
    this.followersView = find(rootView, com.valmerix.R.id.followersView);
    this.followingView = find(rootView, com.valmerix.R.id.followingView);
    this.tvCourseStats = find(rootView, com.valmerix.R.id.tvCourseStats);
    this.tvAbout = find(rootView, com.valmerix.R.id.tvAbout);
    this.tvViewMore = find(rootView, com.valmerix.R.id.tvViewMore);
    this.tvCoursesViewMore = find(rootView, com.valmerix.R.id.tvCoursesViewMore);
    this.tvTeachContentsViewMore = find(rootView, com.valmerix.R.id.tvTeachContentsViewMore);
    this.tvTopResultsViewMore = find(rootView, com.valmerix.R.id.tvTopResultsViewMore);
    this.tvUploadsViewMore = find(rootView, com.valmerix.R.id.tvUploadsViewMore);
    this.tvViewMoreItems = find(rootView, com.valmerix.R.id.tvViewMoreItems);
    this.tvViewMoreCourses = find(rootView, com.valmerix.R.id.tvViewMoreCourses);
    this.profileImage = find(rootView, com.valmerix.R.id.profileImage);
    this.rvCourses = find(rootView, com.valmerix.R.id.rvCourses);
    this.rvTeachContents = find(rootView, com.valmerix.R.id.rvTeachContents);
    this.discussionList = find(rootView, com.valmerix.R.id.discussionList);
    this.discussionsMore = find(rootView, com.valmerix.R.id.discussionsMore);
    this.ratedSection = find(rootView, com.valmerix.R.id.ratedSection);
    this.ratedMore = find(rootView, com.valmerix.R.id.ratedMore);
    this.bioMore = find(rootView, com.valmerix.R.id.bioMore);
    this.verifiedBadge = find(rootView, com.valmerix.R.id.verifiedBadge);
    this.followButton = find(rootView, com.valmerix.R.id.followButton);
    this.headerLayout = find(rootView, com.valmerix.R.id.headerLayout);
    this.contentGroup = find(rootView, com.valmerix.R.id.contentGroup);
    this.teacherSection = find(rootView, com.valmerix.R.id.teacherSection);
    this.teacherCoursesSection = find(rootView, com.valmerix.R.id.teacherCoursesSection);
    this.studentContentSection = find(rootView, com.valmerix.R.id.studentContentSection);
    this.enrolledSection = find(rootView, com.valmerix.R.id.enrolledSection);
    this.teacherStats = find(rootView, com.valmerix.R.id.teacherStats);
    this.teacherContent = find(rootView, com.valmerix.R.id.teacherContent);
    this.studentContent = find(rootView, com.valmerix.R.id.studentContent);
    this.bundlesLayout = find(rootView, com.valmerix.R.id.bundlesLayout);
    this.coursesLayout = find(rootView, com.valmerix.R.id.coursesLayout);
    this.tvViewAll = find(rootView, com.valmerix.R.id.tvViewAll);
    this.blockedLayout = find(rootView, com.valmerix.R.id.blockedLayout);
    this.viewAllCourses = find(rootView, com.valmerix.R.id.viewAllCourses);
    this.viewMore = find(rootView, com.valmerix.R.id.viewMore);
    this.llIncludeCourse = find(rootView, com.valmerix.R.id.llIncludeCourse);
    // These copies must follow the assignments of bioView and bioMore above, since they reuse
    // those already-found views instead of searching again. Both names then refer to one TextView
    // and one View.
    this.tvDescription = bioView;
    this.readMore = bioMore;
  }

  /**
   * Returns the view passed to the constructor, which for inflate is the freshly inflated layout
   * root.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so root layout parameters from the XML that need a
   * parent are not applied.
   */
  public static NewCompProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewCompProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // parameters for the root, and attaching is done by hand below.
    View root = inflater.inflate(com.valmerix.R.layout.new_comp_profile, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // With false, parent may be null, as the one-argument inflate passes.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the binding is built from a root already placed under
    // parent.
    return bind(root);
  }

  /**
   * Wraps an existing view, such as one inflated elsewhere. It runs every required lookup, so it
   * throws NullPointerException if rootView lacks any required id.
   */
  public static NewCompProfileBinding bind(View rootView) {
    return new NewCompProfileBinding(rootView);
  }

  /** The required child view with the given id; a missing one is reported by its id. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    // findViewById checks rootView itself and then its descendants, returning the first match or
    // null.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message names the id by its resource name, for example Missing required view with ID:
      // com.valmerix:id/followingLabel, which is easier to trace than the integer id.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast is unchecked because T is erased. The real check happens where the result is
    // assigned to a typed field, which is where a mismatch throws.
    return (T) view;
  }

  /** Views of the included layout quote. */
  public static final class NcpQuoteViews {
    public final View root;
    public final TextView b;

    /**
     * Requires ncp_quote_text under root; find throws if it is absent.
     */
    NcpQuoteViews(View root) {
      this.root = root;
      this.b = find(root, com.valmerix.R.id.ncp_quote_text);
    }

    /**
     * Returns the include root passed in, the same view the outer binding found by this include's
     * id.
     */
    public View getRoot() {
      return root;
    }
  }

  /** Views of the included layout r. */
  public static final class NcpReferralViews {
    public final View root;
    public final TextView d;
    public final View c;
    public final View f;

    /**
     * All three ids are searched under this include's root only, and each is required.
     */
    NcpReferralViews(View root) {
      this.root = root;
      this.d = find(root, com.valmerix.R.id.ncp_referral_text);
      this.c = find(root, com.valmerix.R.id.ncp_referral_copy);
      this.f = find(root, com.valmerix.R.id.ncp_referral_share);
    }

    public View getRoot() {
      return root;
    }
  }

  /** Views of the included layout loadingOverlay. */
  public static final class LoadingOverlayViews {
    public final View root;
    /**
     * container and wheel are typed Object, so callers must cast them back to a View type before
     * using view methods.
     */
    public final Object container;
    public final Object wheel;

    LoadingOverlayViews(View root) {
      this.root = root;
      this.container = find(root, com.valmerix.R.id.overlayContainer);
      this.wheel = find(root, com.valmerix.R.id.overlayWheel);
    }

    /**
     * Same as the quote holder's getRoot: the include root found by the outer binding.
     */
    public View getRoot() {
      return root;
    }
  }

  /** Views of the included layout emptyState. */
  public static final class EmptyStateViews {
    public final View root;

    /**
     * Only the include's root is kept. No children are looked up, so nothing inside it is
     * required.
     */
    EmptyStateViews(View root) {
      this.root = root;
    }

    public View getRoot() {
      return root;
    }
  }
}
