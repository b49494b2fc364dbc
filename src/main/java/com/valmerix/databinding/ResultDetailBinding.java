/*
 * Holds references to the views of a test result screen: section layouts, cards, images, recycler
 * lists, numbered text views, and nested bindings for the card, header, summary, analysis, rank,
 * solutions, suggestions, share, feedback, leaderboard and promotion blocks. The single
 * constructor stores each argument in the field of the same name. It does no lookup, cast or null
 * check, so whatever builds this object decides which views are present. getRoot returns the
 * ConstraintLayout passed as rootView, not mainLayout or any nested binding's root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.util.ProgressWheel;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ResultDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button button;

  public final View separatorView;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final CardView firstCard;

  public final CardView secondCard;

  public final FrameLayout frameContainer;

  /**
   * RoundedImageView extends ImageView, so the usual image-setting calls apply to bannerImage and
   * profileImage.
   */
  public final RoundedImageView bannerImage;

  public final RoundedImageView profileImage;

  public final ImageView arrowImage;

  public final ImageView iconImage;

  public final LinearLayout bodyLayout;

  public final LinearLayout emptyLayout;

  public final LinearLayout topLayout;

  /**
   * Nested bindings are separate objects for included layouts; their views are reached through
   * them, not through fields of this class.
   */
  public final ResultCardBinding resultCard;

  /**
   * A ViewStub inflates its layout only when inflate() or setVisibility makes it visible, and then
   * removes itself from the hierarchy. This field keeps pointing at the removed stub, so the
   * inflated view must be taken from inflate()'s return value.
   */
  public final ViewStub stubView;

  public final ResultHeaderBinding resultHeader;

  public final LinearLayout firstSectionLayout;

  public final ResultSummaryBinding resultSummary;

  public final LinearLayout secondSectionLayout;

  public final LinearLayout thirdSectionLayout;

  public final LinearLayout fourthSectionLayout;

  public final ResultAnalysisBinding resultAnalysis;

  public final ResultRankBinding resultRank;

  public final ResultSolutionsBinding resultSolutions;

  public final LinearLayout fifthSectionLayout;

  public final ResultSuggestionsBinding resultSuggestions;

  public final ResultShareBinding resultShare;

  public final ResultFeedbackBinding resultFeedback;

  public final LinearLayout sixthSectionLayout;

  public final ResultLeaderboardBinding resultLeaderboard;

  public final LinearLayout seventhSectionLayout;

  /**
   * A NestedScrollView takes one direct child, so any new section must go inside that child layout
   * rather than beside it.
   */
  public final NestedScrollView scrollView;

  public final ResultPromotionBinding resultPromotion;

  public final FrameLayout overlayLayout;

  public final ProgressWheel progressWheel;

  public final ConstraintLayout mainLayout;

  public final RelativeLayout resultLayout;

  /**
   * Each RecyclerView shows nothing until the caller sets a LayoutManager and an adapter; this
   * binding sets neither.
   */
  public final RecyclerView firstRecycler;

  public final RecyclerView secondRecycler;

  public final RecyclerView thirdRecycler;

  public final RecyclerView fourthRecycler;

  public final LinearLayout eighthSectionLayout;

  public final RelativeLayout bottomLayout;

  /**
   * The numbered text fields carry no role in their names; the only link to a view is the argument
   * position in the constructor, firstText through eighteenthText in order.
   */
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final TextView sixthText;

  public final TextView seventhText;

  public final TextView eighthText;

  public final TextView ninthText;

  public final TextView tenthText;

  public final TextView eleventhText;

  public final TextView twelfthText;

  public final TextView thirteenthText;

  public final TextView fourteenthText;

  public final TextView fifteenthText;

  public final TextView sixteenthText;

  public final TextView seventeenthText;

  public final TextView eighteenthText;

  /**
   * separatorView, secondSeparatorView and thirdSeparatorView are typed View and may be any view
   * class.
   */
  public final View secondSeparatorView;

  public final View thirdSeparatorView;

  /**
   * Arguments are positional and many share a type, such as the numbered TextViews and the section
   * LinearLayouts. Swapping two of them compiles and silently binds the wrong view, so keep the
   * order identical to the field list when adding a view.
   */
  public ResultDetailBinding(ConstraintLayout rootView, Button button, View separatorView,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, CardView firstCard,
      CardView secondCard, FrameLayout frameContainer, RoundedImageView bannerImage,
      RoundedImageView profileImage, ImageView arrowImage, ImageView iconImage,
      LinearLayout bodyLayout, LinearLayout emptyLayout, LinearLayout topLayout,
      ResultCardBinding resultCard, ViewStub stubView, ResultHeaderBinding resultHeader,
      LinearLayout firstSectionLayout, ResultSummaryBinding resultSummary,
      LinearLayout secondSectionLayout, LinearLayout thirdSectionLayout,
      LinearLayout fourthSectionLayout, ResultAnalysisBinding resultAnalysis,
      ResultRankBinding resultRank, ResultSolutionsBinding resultSolutions,
      LinearLayout fifthSectionLayout, ResultSuggestionsBinding resultSuggestions,
      ResultShareBinding resultShare, ResultFeedbackBinding resultFeedback,
      LinearLayout sixthSectionLayout, ResultLeaderboardBinding resultLeaderboard,
      LinearLayout seventhSectionLayout, NestedScrollView scrollView,
      ResultPromotionBinding resultPromotion, FrameLayout overlayLayout,
      ProgressWheel progressWheel, ConstraintLayout mainLayout, RelativeLayout resultLayout,
      RecyclerView firstRecycler, RecyclerView secondRecycler, RecyclerView thirdRecycler,
      RecyclerView fourthRecycler, LinearLayout eighthSectionLayout, RelativeLayout bottomLayout,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText,
      TextView ninthText, TextView tenthText, TextView eleventhText, TextView twelfthText,
      TextView thirteenthText, TextView fourteenthText, TextView fifteenthText,
      TextView sixteenthText, TextView seventeenthText, TextView eighteenthText,
      View secondSeparatorView, View thirdSeparatorView) {
    // Fields are final and assigned once here, so a binding cannot be repointed; build a new
    // instance if the hierarchy changes.
    this.rootView = rootView;
    this.button = button;
    this.separatorView = separatorView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.frameContainer = frameContainer;
    this.bannerImage = bannerImage;
    this.profileImage = profileImage;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.bodyLayout = bodyLayout;
    this.emptyLayout = emptyLayout;
    this.topLayout = topLayout;
    this.resultCard = resultCard;
    this.stubView = stubView;
    this.resultHeader = resultHeader;
    this.firstSectionLayout = firstSectionLayout;
    this.resultSummary = resultSummary;
    this.secondSectionLayout = secondSectionLayout;
    this.thirdSectionLayout = thirdSectionLayout;
    this.fourthSectionLayout = fourthSectionLayout;
    this.resultAnalysis = resultAnalysis;
    this.resultRank = resultRank;
    this.resultSolutions = resultSolutions;
    this.fifthSectionLayout = fifthSectionLayout;
    this.resultSuggestions = resultSuggestions;
    this.resultShare = resultShare;
    this.resultFeedback = resultFeedback;
    this.sixthSectionLayout = sixthSectionLayout;
    this.resultLeaderboard = resultLeaderboard;
    this.seventhSectionLayout = seventhSectionLayout;
    this.scrollView = scrollView;
    this.resultPromotion = resultPromotion;
    this.overlayLayout = overlayLayout;
    this.progressWheel = progressWheel;
    this.mainLayout = mainLayout;
    this.resultLayout = resultLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.fourthRecycler = fourthRecycler;
    this.eighthSectionLayout = eighthSectionLayout;
    this.bottomLayout = bottomLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.sixteenthText = sixteenthText;
    this.seventeenthText = seventeenthText;
    this.eighteenthText = eighteenthText;
    this.secondSeparatorView = secondSeparatorView;
    this.thirdSeparatorView = thirdSeparatorView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
