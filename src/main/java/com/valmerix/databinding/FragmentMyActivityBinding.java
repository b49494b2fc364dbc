/*
 * Holds the My Activity screen's views as a data-binding class whose binding methods do nothing,
 * since the layout binds no variables and the fragment sets up the views itself. bind looks up
 * each required view under rootView, stops at the first missing one and throws with its resource
 * name; otherwise it passes them all to the public constructor. That constructor also finds eight
 * more views by id without checks, and wraps three included blocks in holders whose child lookups
 * are likewise unchecked. A second, protected constructor takes views named after the layout's own
 * ids and routes them into the same fields.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout fragment_my_activity: holds the views its callers use, each a child of rootView.
 */
public class FragmentMyActivityBinding extends ViewDataBinding {
  public final View rootView;

  public final View timelineViewMore;

  public final View viewedViewMore;

  public final RecyclerView timelineRecycler;

  public final View askedTab;

  public final View answeredTab;

  public final View upvotedTab;

  public final View studyActivityButton;

  public final RecyclerView viewedRecycler;

  public final View testsViewMore;

  public final TextView exploreText;

  public final PremiumPlansViews premiumPlans;

  public final RecyclerView testsRecycler;

  public final WeakTopicsSectionViews weakTopicsSection;

  /**
   * These eight fields are found by id in the constructor with no null check, so each is null when
   * the layout lacks it; bind does not require them.
   */
  public final View practiceReviseCard;

  public final View detailedAnalysisCard;

  public final View markedForReviewCard;

  public final View practiceHint;

  public final View practiceHeader;

  public final RecyclerView practiceRecyclerView;

  public final RecyclerView rvViewedContent;

  public final View tvViewedTab;

  public final View premiumBanner;

  public final View testsEmptyView;

  public final View viewedTab;

  public final View ratedTab;

  public final View askQuestionButton;

  public final View timelineEmptyLayout;

  public final View viewedEmptyLayout;

  public final TextView timelineEmptyTitle;

  public final TextView testsEmptyTitle;

  public final TextView tvDocVideo;

  public final NestedScrollView scrollView;

  public final View takeFirstTestButton;

  public final LayoutWeakTopicsViews layoutWeakTopics;

  public final View viewMoreLayout;

  /**
   * Built by TestInstructionsBinding.bind from the weakTopicsCard view. Through bind it is always
   * present; through the protected constructor it is null when that id is absent.
   */
  public final TestInstructionsBinding weakTopicsCard;

  public final View weakTopicsLayout;

  public FragmentMyActivityBinding(View rootView, View timelineViewMore, View viewedViewMore, RecyclerView timelineRecycler, View askedTab, View answeredTab, View upvotedTab, View studyActivityButton, RecyclerView viewedRecycler, View testsViewMore, TextView exploreText, View premiumPlans, RecyclerView testsRecycler, View weakTopicsSection, View premiumBanner, View testsEmptyView, View viewedTab, View ratedTab, View askQuestionButton, View timelineEmptyLayout, View viewedEmptyLayout, TextView timelineEmptyTitle, TextView testsEmptyTitle, TextView tvDocVideo, NestedScrollView scrollView, View takeFirstTestButton, View layoutWeakTopics, View viewMoreLayout, TestInstructionsBinding weakTopicsCard, View weakTopicsLayout) {
    // Passes no binding component and zero observed local fields, which fits onFieldChange never
    // asking for a rebind.
    super((Object) null, rootView, 0);
    this.rootView = rootView;
    this.timelineViewMore = timelineViewMore;
    this.viewedViewMore = viewedViewMore;
    this.timelineRecycler = timelineRecycler;
    this.askedTab = askedTab;
    this.answeredTab = answeredTab;
    this.upvotedTab = upvotedTab;
    this.studyActivityButton = studyActivityButton;
    this.viewedRecycler = viewedRecycler;
    this.testsViewMore = testsViewMore;
    this.exploreText = exploreText;
    // Each wrapper runs its child lookups from the root it is given. When the protected
    // constructor passes rootView itself, those lookups search the whole layout.
    this.premiumPlans = new PremiumPlansViews(premiumPlans);
    this.testsRecycler = testsRecycler;
    this.weakTopicsSection = new WeakTopicsSectionViews(weakTopicsSection);
    this.practiceReviseCard = rootView.findViewById(R.id.practiceReviseCard);
    this.detailedAnalysisCard = rootView.findViewById(R.id.detailedAnalysisCard);
    this.markedForReviewCard = rootView.findViewById(R.id.markedForReviewCard);
    this.practiceHint = rootView.findViewById(R.id.practiceHint);
    this.practiceHeader = rootView.findViewById(R.id.practiceHeader);
    this.practiceRecyclerView = rootView.findViewById(R.id.practiceRecyclerView);
    this.rvViewedContent = rootView.findViewById(R.id.rvViewedContent);
    this.tvViewedTab = rootView.findViewById(R.id.tvViewedTab);
    this.premiumBanner = premiumBanner;
    this.testsEmptyView = testsEmptyView;
    this.viewedTab = viewedTab;
    this.ratedTab = ratedTab;
    this.askQuestionButton = askQuestionButton;
    this.timelineEmptyLayout = timelineEmptyLayout;
    this.viewedEmptyLayout = viewedEmptyLayout;
    this.timelineEmptyTitle = timelineEmptyTitle;
    this.testsEmptyTitle = testsEmptyTitle;
    this.tvDocVideo = tvDocVideo;
    this.scrollView = scrollView;
    this.takeFirstTestButton = takeFirstTestButton;
    this.layoutWeakTopics = new LayoutWeakTopicsViews(layoutWeakTopics);
    this.viewMoreLayout = viewMoreLayout;
    this.weakTopicsCard = weakTopicsCard;
    this.weakTopicsLayout = weakTopicsLayout;
  }

  /**
   * The layout's data-binding implementation (StudyOverviewBinding) hands its views in the layout's own id
   * order; each goes to the field the fragment reads it under (the practice cards are looked up by id).
   */
  protected FragmentMyActivityBinding(View rootView, PlanDialogBinding adBannerPerMonth, ImageView freeTag,
      LinearLayout llDocVideoHeader, LinearLayout llHeader, WeakTestsBinding llWeakTopics, NestedScrollView scrollView,
      RelativeLayout rlPracticeRevise, RecyclerView rvAttemptTest, RecyclerView rvDocVideo, RecyclerView rvPracticeRevise,
      RecyclerView rvQuestion, TextView tvAnswered, TextView tvAskFirstQuestion, TextView tvAsked, TextView tvDetailedAnalysis,
      TextView tvDocVideo, TextView tvDocVideoViewMore, TextView tvExploreCat, TextView tvMarkedForReview,
      TextView tvNoAttemptTest, TextView tvNoDocVideo, TextView tvNoQuestions, TextView tvPracticeRevise,
      TextView tvQuestionViewMore, TextView tvRated, TextView tvTakeFirstTest, TextView tvUnAttemptedTest,
      TextView tvUnlockReattempt, TextView tvUpVoted, TextView tvViewMoreOthers, TextView tvViewStudyActivity,
      TextView tvViewed, View vDocVidSeparator, View vQuestionSeparator, View vWeekTopicSeparator) {
    // Traced example: tvNoQuestions fills both timelineEmptyLayout and timelineEmptyTitle, and
    // tvNoAttemptTest fills both testsEmptyView and testsEmptyTitle. The plan dialog's root fills
    // premiumPlans and premiumBanner, and the weak-tests root fills weakTopicsSection,
    // layoutWeakTopics and weakTopicsLayout. When either included binding is null, rootView takes
    // its place in those fields.
    this(rootView, tvQuestionViewMore, tvDocVideoViewMore, rvQuestion, tvAsked, tvAnswered, tvUpVoted, tvViewStudyActivity,
        rvDocVideo, tvViewMoreOthers, tvExploreCat, adBannerPerMonth != null ? adBannerPerMonth.getRoot() : rootView,
        rvAttemptTest, llWeakTopics != null ? llWeakTopics.getRoot() : rootView,
        adBannerPerMonth != null ? adBannerPerMonth.getRoot() : rootView, tvNoAttemptTest, tvViewed, tvRated,
        tvAskFirstQuestion, tvNoQuestions, tvNoDocVideo, tvNoQuestions, tvNoAttemptTest, tvDocVideo, scrollView,
        tvTakeFirstTest, llWeakTopics != null ? llWeakTopics.getRoot() : rootView, llDocVideoHeader,
        rootView.findViewById(R.id.weakTopicsCard) != null ? TestInstructionsBinding.bind(rootView.findViewById(R.id.weakTopicsCard)) : null,
        llWeakTopics != null ? llWeakTopics.getRoot() : rootView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  // The layout binds no variables or expressions: these views are set up by the fragment.
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  /**
   * Empty, so executePendingBindings changes no view.
   */
  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so no change ever requests a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since no variable can be set and so none waits to be bound.
    return false;
  }

  public static FragmentMyActivityBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A labeled block: each failed check breaks out while id still holds the id just tried.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Checks run in this order, so if both askedTab and scrollView are missing, the message
      // names askedTab.
      id = R.id.timelineViewMore;
      View timelineViewMore = rootView.findViewById(id);
      if (timelineViewMore == null) {
        break missingId;
      }
      id = R.id.viewedViewMore;
      View viewedViewMore = rootView.findViewById(id);
      if (viewedViewMore == null) {
        break missingId;
      }
      id = R.id.timelineRecycler;
      RecyclerView timelineRecycler = rootView.findViewById(id);
      if (timelineRecycler == null) {
        break missingId;
      }
      id = R.id.askedTab;
      View askedTab = rootView.findViewById(id);
      if (askedTab == null) {
        break missingId;
      }
      id = R.id.answeredTab;
      View answeredTab = rootView.findViewById(id);
      if (answeredTab == null) {
        break missingId;
      }
      id = R.id.upvotedTab;
      View upvotedTab = rootView.findViewById(id);
      if (upvotedTab == null) {
        break missingId;
      }
      id = R.id.studyActivityButton;
      View studyActivityButton = rootView.findViewById(id);
      if (studyActivityButton == null) {
        break missingId;
      }
      id = R.id.viewedRecycler;
      RecyclerView viewedRecycler = rootView.findViewById(id);
      if (viewedRecycler == null) {
        break missingId;
      }
      id = R.id.testsViewMore;
      View testsViewMore = rootView.findViewById(id);
      if (testsViewMore == null) {
        break missingId;
      }
      id = R.id.exploreText;
      TextView exploreText = rootView.findViewById(id);
      if (exploreText == null) {
        break missingId;
      }
      id = R.id.premiumPlans;
      View premiumPlans = rootView.findViewById(id);
      if (premiumPlans == null) {
        break missingId;
      }
      id = R.id.testsRecycler;
      RecyclerView testsRecycler = rootView.findViewById(id);
      if (testsRecycler == null) {
        break missingId;
      }
      id = R.id.weakTopicsSection;
      View weakTopicsSection = rootView.findViewById(id);
      if (weakTopicsSection == null) {
        break missingId;
      }
      id = R.id.premiumBanner;
      View premiumBanner = rootView.findViewById(id);
      if (premiumBanner == null) {
        break missingId;
      }
      id = R.id.testsEmptyView;
      View testsEmptyView = rootView.findViewById(id);
      if (testsEmptyView == null) {
        break missingId;
      }
      id = R.id.viewedTab;
      View viewedTab = rootView.findViewById(id);
      if (viewedTab == null) {
        break missingId;
      }
      id = R.id.ratedTab;
      View ratedTab = rootView.findViewById(id);
      if (ratedTab == null) {
        break missingId;
      }
      id = R.id.askQuestionButton;
      View askQuestionButton = rootView.findViewById(id);
      if (askQuestionButton == null) {
        break missingId;
      }
      id = R.id.timelineEmptyLayout;
      View timelineEmptyLayout = rootView.findViewById(id);
      if (timelineEmptyLayout == null) {
        break missingId;
      }
      id = R.id.viewedEmptyLayout;
      View viewedEmptyLayout = rootView.findViewById(id);
      if (viewedEmptyLayout == null) {
        break missingId;
      }
      id = R.id.timelineEmptyTitle;
      TextView timelineEmptyTitle = rootView.findViewById(id);
      if (timelineEmptyTitle == null) {
        break missingId;
      }
      id = R.id.testsEmptyTitle;
      TextView testsEmptyTitle = rootView.findViewById(id);
      if (testsEmptyTitle == null) {
        break missingId;
      }
      id = R.id.tvDocVideo;
      TextView tvDocVideo = rootView.findViewById(id);
      if (tvDocVideo == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.takeFirstTestButton;
      View takeFirstTestButton = rootView.findViewById(id);
      if (takeFirstTestButton == null) {
        break missingId;
      }
      id = R.id.layoutWeakTopics;
      View layoutWeakTopics = rootView.findViewById(id);
      if (layoutWeakTopics == null) {
        break missingId;
      }
      id = R.id.viewMoreLayout;
      View viewMoreLayout = rootView.findViewById(id);
      if (viewMoreLayout == null) {
        break missingId;
      }
      id = R.id.weakTopicsCard;
      View weakTopicsCardRootView = rootView.findViewById(id);
      if (weakTopicsCardRootView == null) {
        break missingId;
      }
      // The card's own binding is made as soon as its root is found, before weakTopicsLayout is
      // checked.
      TestInstructionsBinding weakTopicsCard = TestInstructionsBinding.bind(weakTopicsCardRootView);
      id = R.id.weakTopicsLayout;
      View weakTopicsLayout = rootView.findViewById(id);
      if (weakTopicsLayout == null) {
        break missingId;
      }
      // The practice cards and the other ids the constructor reads with findViewById are not among
      // the checks above.
      return new FragmentMyActivityBinding(rootView, timelineViewMore, viewedViewMore, timelineRecycler, askedTab, answeredTab, upvotedTab, studyActivityButton, viewedRecycler, testsViewMore, exploreText, premiumPlans, testsRecycler, weakTopicsSection, premiumBanner, testsEmptyView, viewedTab, ratedTab, askQuestionButton, timelineEmptyLayout, viewedEmptyLayout, timelineEmptyTitle, testsEmptyTitle, tvDocVideo, scrollView, takeFirstTestButton, layoutWeakTopics, viewMoreLayout, weakTopicsCard, weakTopicsLayout);
    }
    // getResourceName gives the failing id as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Views of the included premium plans card. */
  public static final class PremiumPlansViews {
    public final View root;
    public final View premiumPlansAction;
    public final TextView premiumPlansText;
    public final View premiumPlansBanner;

    /**
     * Lookups under root are unchecked, so any of these three is null when the block does not
     * contain it.
     */
    PremiumPlansViews(View root) {
      this.root = root;
      this.premiumPlansAction = root.findViewById(R.id.premiumPlansAction);
      this.premiumPlansText = root.findViewById(R.id.premiumPlansText);
      this.premiumPlansBanner = root.findViewById(R.id.premiumPlansBanner);
    }
  }

  /** Views of the included weak topics section. */
  public static final class WeakTopicsSectionViews {
    public final View root;
    public final View weakTopicsCard;
    public final RecyclerView weakTopicsList;

    WeakTopicsSectionViews(View root) {
      this.root = root;
      // Read from the id weakTopicsSectionCard but kept as weakTopicsCard, a different field from
      // the outer weakTopicsCard binding.
      this.weakTopicsCard = root.findViewById(R.id.weakTopicsSectionCard);
      this.weakTopicsList = root.findViewById(R.id.weakTopicsList);
    }
  }

  /** Views of the included weak topics layout. */
  public static final class LayoutWeakTopicsViews {
    public final View root;
    public final RecyclerView rvWeakTopics;

    LayoutWeakTopicsViews(View root) {
      this.root = root;
      // Null when the block holds no rvWeakTopics. When root is rootView, this searches the whole
      // layout.
      this.rvWeakTopics = root.findViewById(R.id.rvWeakTopics);
    }
  }
}
