/*
 * Wraps activity_test, whose root is a SlidingUpPanelLayout, and resolves its views once into
 * final fields. inflate creates the root without attaching it and optionally adds it to a parent.
 * bind then passes the root to the private constructor, which searches the whole tree for each id
 * with no null checks. Many fields are second names for the same object, set by copying a
 * reference after the lookup. The Header and Placeholder holders are built from the root, not from
 * sub-roots. FloatingMenu and MenuState are plain objects holding a flag and a number, and they
 * touch no view.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.valmerix.R;
import com.valmerix.activity.ViewPagerNonSwipable;

/**
 * View binding for activity_test (TestActivity): holds the views its callers use. viewPager and
 * questionPager name the one question pager, sectionTabLayout and groupsView the section tabs; progressBar and loadingBar the one progress bar.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * rootView and slidingPanel are the same object, the root cast to SlidingUpPanelLayout.
   */
  public final SlidingUpPanelLayout rootView;
  public final SlidingUpPanelLayout slidingPanel;
  public final RelativeLayout rootLayout;
  public final TextView titleView;
  public final TextView tvHeading;
  public final TextView tvSubHeading;
  public final LinearLayout timerLayout;
  public final TextView timerText;
  public final TextView tvHurry;
  public final LinearLayout untimedLayout;
  public final TabLayout sectionTabLayout;
  /**
   * groupsView is the sectionTabLayout object, typed only as View.
   */
  public final View groupsView;
  public final RecyclerView questionNumberRecycler;
  public final TextView tvMarkedForReview;
  public final LinearLayout hintLayout;
  public final LinearLayout questionsLayout;
  public final ViewPagerNonSwipable viewPager;
  /**
   * questionPager is the viewPager object, so an adapter or current item set through either name
   * applies to the one pager.
   */
  public final ViewPagerNonSwipable questionPager;
  public final LinearLayout bottomBar;
  public final ImageView previousButton;
  public final TextView bottomTimerText;
  public final TextView submitButton;
  public final TextView nextButton;
  public final LinearLayout progressLayout;
  public final ProgressBar progressBar;
  public final ProgressBar loadingBar;
  public final LinearLayout noDataLayout;
  public final TextView emptyView;
  public final LinearLayout sidePanel;
  public final PieChart chart;
  public final TextView markedQuestionsView;
  // The names the dynamic-test callback uses: the same views, plus the placeholder and stopwatch.
  public final LinearLayout contentLayout;
  public final TextView tvTestName;
  public final TextView btnNext;
  public final TextView btnSubmit;
  public final TabLayout subjectTabLayout;
  public final LinearLayout stopwatchLayout;
  public final Chronometer elapsedTimeText;
  public final TextView singleSectionView;
  public final LinearLayout collapsedLayout;
  public final ImageView expandButton;
  /**
   * headerBlock and errorState copy the headerLayout and placeholderLayout references, so each
   * pair is one holder.
   */
  public final Header headerLayout, headerBlock;
  public final Placeholder placeholderLayout, errorState;

  /**
   * The floating menu TestPageChangeListener closes when a question is swiped away. Nothing in the tree opens
   * one, and no layout, id or served library holds such a view, so it stands here closed and hidden.
   */
  public final FloatingMenu floatingMenu = new FloatingMenu();

  /**
   * Holds a MenuState and a visibility number that starts as View.GONE. close only clears the open
   * flag and setVisibility only stores the value, with no view behind either.
   */
  public static final class FloatingMenu {
    public final MenuState menuState = new MenuState();
    int visibility = View.GONE;

    public void close() {
      menuState.open = false;
    }

    public void setVisibility(int visibility) {
      this.visibility = visibility;
    }
  }

  /**
   * open starts false and, being package-private, can be written only from this package. close is
   * the only writer in these classes and it sets false, so isOpen returns false.
   */
  public static final class MenuState {
    boolean open;

    public boolean isOpen() {
      return open;
    }
  }

  /** The header bar (headerBar). */
  public static final class Header {
    /**
     * headerRow is the same view as llHeader, the one with id headerBar; if that id is absent,
     * both are null.
     */
    public final LinearLayout llHeader, headerRow;

    /**
     * root is the activity root, so headerBar is matched anywhere in the tree.
     */
    Header(View root) {
      this.llHeader = root.findViewById(R.id.headerBar);
      this.headerRow = this.llHeader;
    }
  }

  /** The loading / no-data placeholder (rlPlaceholder). */
  public static final class Placeholder {
    /**
     * Each of the four pairs is one view under two names, set by copying after the lookup;
     * progressWheel is kept as a plain View.
     */
    public final View progressWheel;
    public final RelativeLayout rlPlaceholder, noInternetLayout;
    public final ImageView ivPlaceholder, noInternetIcon;
    public final TextView tvPlaceholder, errorTitle;
    public final Button btnRetry, retryButton;

    Placeholder(View root) {
      this.progressWheel = root.findViewById(R.id.progress_wheel);
      this.rlPlaceholder = root.findViewById(R.id.rlPlaceholder);
      this.ivPlaceholder = root.findViewById(R.id.ivPlaceholder);
      this.tvPlaceholder = root.findViewById(R.id.tvPlaceholder);
      this.btnRetry = root.findViewById(R.id.btnRetry);
      this.noInternetLayout = this.rlPlaceholder;
      this.noInternetIcon = this.ivPlaceholder;
      this.errorTitle = this.tvPlaceholder;
      this.retryButton = this.btnRetry;
    }
  }

  /**
   * The cast throws ClassCastException if the root is not a SlidingUpPanelLayout. No lookup is
   * checked, so an id that finds nothing leaves a null field, and every alias copied from it is
   * null too.
   */
  private ActivityTestBinding(View root) {
    this.rootView = (SlidingUpPanelLayout) root;
    this.slidingPanel = (SlidingUpPanelLayout) root;
    this.rootLayout = root.findViewById(R.id.rootLayout);
    this.titleView = root.findViewById(R.id.titleView);
    this.tvHeading = root.findViewById(R.id.tvHeading);
    this.tvSubHeading = root.findViewById(R.id.tvSubHeading);
    this.timerLayout = root.findViewById(R.id.timerLayout);
    this.timerText = root.findViewById(R.id.timerText);
    this.tvHurry = root.findViewById(R.id.tvHurry);
    this.untimedLayout = root.findViewById(R.id.untimedLayout);
    this.sectionTabLayout = root.findViewById(R.id.sectionTabLayout);
    this.groupsView = this.sectionTabLayout;
    this.questionNumberRecycler = root.findViewById(R.id.questionNumberRecycler);
    this.tvMarkedForReview = root.findViewById(R.id.tvMarkedForReview);
    this.hintLayout = root.findViewById(R.id.hintLayout);
    this.questionsLayout = root.findViewById(R.id.questionsLayout);
    this.viewPager = root.findViewById(R.id.viewPager);
    this.questionPager = this.viewPager;
    this.bottomBar = root.findViewById(R.id.bottomBar);
    this.previousButton = root.findViewById(R.id.previousButton);
    this.bottomTimerText = root.findViewById(R.id.bottomTimerText);
    this.submitButton = root.findViewById(R.id.submitButton);
    this.nextButton = root.findViewById(R.id.nextButton);
    this.progressLayout = root.findViewById(R.id.progressLayout);
    this.progressBar = root.findViewById(R.id.progressBar);
    this.loadingBar = this.progressBar;
    this.noDataLayout = root.findViewById(R.id.noDataLayout);
    this.emptyView = root.findViewById(R.id.emptyView);
    this.sidePanel = root.findViewById(R.id.sidePanel);
    this.chart = root.findViewById(R.id.chart);
    this.markedQuestionsView = root.findViewById(R.id.markedQuestionsView);
    // These alias lines read fields assigned above. javac rejects reading a blank final through
    // this before it is assigned, so each line must stay after the lookup it copies.
    this.contentLayout = this.questionsLayout;
    this.tvTestName = this.titleView;
    this.btnNext = this.nextButton;
    this.btnSubmit = this.submitButton;
    this.subjectTabLayout = this.sectionTabLayout;
    this.stopwatchLayout = this.untimedLayout;
    this.elapsedTimeText = root.findViewById(R.id.elapsedTimeText);
    this.singleSectionView = root.findViewById(R.id.singleSectionView);
    this.collapsedLayout = root.findViewById(R.id.collapsedLayout);
    this.expandButton = root.findViewById(R.id.expandButton);
    // Both holders receive the whole root and search it again from the top.
    this.headerLayout = new Header(root);
    this.headerBlock = this.headerLayout;
    this.placeholderLayout = new Placeholder(root);
    this.errorState = this.placeholderLayout;
  }

  @Override
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  public static ActivityTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when parent is given, so parent only supplies
   * LayoutParams for the root. When attachToParent is true the root is then added with addView,
   * and a null parent at that point throws NullPointerException.
   */
  public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from activity_test and checks nothing: a root of another type
   * fails in the cast, and missing ids give null fields.
   */
  public static ActivityTestBinding bind(View rootView) {
    return new ActivityTestBinding(rootView);
  }
}
