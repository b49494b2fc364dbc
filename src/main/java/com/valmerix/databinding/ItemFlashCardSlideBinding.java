/*
 * Binds one flash card slide. bind looks up the twenty-three required children of a ScrollView
 * root in a fixed order and stops at the first missing one. The constructor stores each view and
 * also fills a second set of alias fields that point to the same option and solution views.
 * inflate creates the layout, optionally attaches it, then delegates to bind. The alias fields are
 * final copies of references taken once in the constructor, so they and their originals always
 * hold identical objects, and a change made to a view through one name is seen through the other.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout item_flash_card_slide (one slide of the flash card pager): the card's two faces,
 * the five options with their labels, the solution block and the upgrade button.
 */
public final class ItemFlashCardSlideBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so bind casts the passed view to this type only after all lookups
   * succeed.
   */
  public final ScrollView rootView;
  public final TextView cardFront;
  public final TextView cardBack;
  /**
   * Required by bind before any option row is checked, so a layout missing it reports
   * optionsLayout even if option rows are also missing.
   */
  public final LinearLayout optionsLayout;
  /**
   * Each option A to E is a LinearLayout row with a label TextView and a text TextView, bound in
   * the order layout, label, text. Each row view also has a Container alias below.
   */
  public final LinearLayout optionALayout;
  public final TextView optionALabel;
  public final TextView optionAText;
  public final LinearLayout optionBLayout;
  public final TextView optionBLabel;
  public final TextView optionBText;
  public final LinearLayout optionCLayout;
  public final TextView optionCLabel;
  public final TextView optionCText;
  public final LinearLayout optionDLayout;
  public final TextView optionDLabel;
  public final TextView optionDText;
  public final LinearLayout optionELayout;
  public final TextView optionELabel;
  public final TextView optionEText;
  /**
   * solutionLayout, solutionHeader, correctAnswerText and solutionWebView are also reachable under
   * the explanation names; upgradeButton has no alias.
   */
  public final LinearLayout solutionLayout;
  public final TextView solutionHeader;
  public final TextView correctAnswerText;
  public final WebView solutionWebView;
  public final TextView upgradeButton;

  // The names the option B, C and D listeners use for the same views
  public final LinearLayout optionAContainer;
  public final LinearLayout optionBContainer;
  public final LinearLayout optionCContainer;
  public final LinearLayout optionDContainer;
  public final LinearLayout optionEContainer;
  /**
   * explanationLayout, explanationAd, explanationText and explanationWebView alias solutionLayout,
   * solutionHeader, correctAnswerText and solutionWebView in that order, so for example
   * explanationAd is the solution header TextView.
   */
  public final LinearLayout explanationLayout;
  public final TextView explanationAd;
  public final TextView explanationText;
  public final WebView explanationWebView;

  /**
   * The constructor takes only the primary views, root included. Every alias field is filled from
   * those same arguments, so adding an alias needs no new parameter.
   */
  public ItemFlashCardSlideBinding(ScrollView rootView, TextView cardFront, TextView cardBack, LinearLayout optionsLayout, LinearLayout optionALayout, TextView optionALabel, TextView optionAText, LinearLayout optionBLayout, TextView optionBLabel, TextView optionBText, LinearLayout optionCLayout, TextView optionCLabel, TextView optionCText, LinearLayout optionDLayout, TextView optionDLabel, TextView optionDText, LinearLayout optionELayout, TextView optionELabel, TextView optionEText, LinearLayout solutionLayout, TextView solutionHeader, TextView correctAnswerText, WebView solutionWebView, TextView upgradeButton) {
    this.rootView = rootView;
    this.cardFront = cardFront;
    this.cardBack = cardBack;
    this.optionsLayout = optionsLayout;
    this.optionALayout = optionALayout;
    this.optionALabel = optionALabel;
    this.optionAText = optionAText;
    this.optionBLayout = optionBLayout;
    this.optionBLabel = optionBLabel;
    this.optionBText = optionBText;
    this.optionCLayout = optionCLayout;
    this.optionCLabel = optionCLabel;
    this.optionCText = optionCText;
    this.optionDLayout = optionDLayout;
    this.optionDLabel = optionDLabel;
    this.optionDText = optionDText;
    this.optionELayout = optionELayout;
    this.optionELabel = optionELabel;
    this.optionEText = optionEText;
    this.solutionLayout = solutionLayout;
    this.solutionHeader = solutionHeader;
    this.correctAnswerText = correctAnswerText;
    this.solutionWebView = solutionWebView;
    this.upgradeButton = upgradeButton;
    // The alias assignments read the parameters, not the fields, so their position relative to the
    // primary assignments does not matter.
    this.optionAContainer = optionALayout;
    this.optionBContainer = optionBLayout;
    this.optionCContainer = optionCLayout;
    this.optionDContainer = optionDLayout;
    this.optionEContainer = optionELayout;
    this.explanationLayout = solutionLayout;
    this.explanationAd = solutionHeader;
    this.explanationText = correctAnswerText;
    this.explanationWebView = solutionWebView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent for layout parameters but without attaching, then adds the view itself
   * only when attachToParent is true, so it is never added twice.
   */
  public static ItemFlashCardSlideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flash_card_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlashCardSlideBinding bind(View rootView) {
    // id always holds the id of the lookup in progress, and breaking out of the labelled block
    // leaves it there. The exception therefore names the first missing child; for example, if
    // cardBack is absent, id equals R.id.cardBack when the break runs.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are missing only the earliest in
      // this sequence is reported.
      id = R.id.cardFront;
      TextView cardFront = rootView.findViewById(id);
      if (cardFront == null) {
        break missingId;
      }
      id = R.id.cardBack;
      TextView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }
      id = R.id.optionsLayout;
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }
      id = R.id.optionALayout;
      LinearLayout optionALayout = rootView.findViewById(id);
      if (optionALayout == null) {
        break missingId;
      }
      id = R.id.optionALabel;
      TextView optionALabel = rootView.findViewById(id);
      if (optionALabel == null) {
        break missingId;
      }
      id = R.id.optionAText;
      TextView optionAText = rootView.findViewById(id);
      if (optionAText == null) {
        break missingId;
      }
      id = R.id.optionBLayout;
      LinearLayout optionBLayout = rootView.findViewById(id);
      if (optionBLayout == null) {
        break missingId;
      }
      id = R.id.optionBLabel;
      TextView optionBLabel = rootView.findViewById(id);
      if (optionBLabel == null) {
        break missingId;
      }
      id = R.id.optionBText;
      TextView optionBText = rootView.findViewById(id);
      if (optionBText == null) {
        break missingId;
      }
      id = R.id.optionCLayout;
      LinearLayout optionCLayout = rootView.findViewById(id);
      if (optionCLayout == null) {
        break missingId;
      }
      id = R.id.optionCLabel;
      TextView optionCLabel = rootView.findViewById(id);
      if (optionCLabel == null) {
        break missingId;
      }
      id = R.id.optionCText;
      TextView optionCText = rootView.findViewById(id);
      if (optionCText == null) {
        break missingId;
      }
      id = R.id.optionDLayout;
      LinearLayout optionDLayout = rootView.findViewById(id);
      if (optionDLayout == null) {
        break missingId;
      }
      id = R.id.optionDLabel;
      TextView optionDLabel = rootView.findViewById(id);
      if (optionDLabel == null) {
        break missingId;
      }
      id = R.id.optionDText;
      TextView optionDText = rootView.findViewById(id);
      if (optionDText == null) {
        break missingId;
      }
      id = R.id.optionELayout;
      LinearLayout optionELayout = rootView.findViewById(id);
      if (optionELayout == null) {
        break missingId;
      }
      id = R.id.optionELabel;
      TextView optionELabel = rootView.findViewById(id);
      if (optionELabel == null) {
        break missingId;
      }
      id = R.id.optionEText;
      TextView optionEText = rootView.findViewById(id);
      if (optionEText == null) {
        break missingId;
      }
      id = R.id.solutionLayout;
      LinearLayout solutionLayout = rootView.findViewById(id);
      if (solutionLayout == null) {
        break missingId;
      }
      id = R.id.solutionHeader;
      TextView solutionHeader = rootView.findViewById(id);
      if (solutionHeader == null) {
        break missingId;
      }
      id = R.id.correctAnswerText;
      TextView correctAnswerText = rootView.findViewById(id);
      if (correctAnswerText == null) {
        break missingId;
      }
      id = R.id.solutionWebView;
      WebView solutionWebView = rootView.findViewById(id);
      if (solutionWebView == null) {
        break missingId;
      }
      id = R.id.upgradeButton;
      TextView upgradeButton = rootView.findViewById(id);
      if (upgradeButton == null) {
        break missingId;
      }
      // Reached only when all twenty-three lookups succeed. The root must be a ScrollView or the
      // cast throws ClassCastException.
      return new ItemFlashCardSlideBinding((ScrollView) rootView, cardFront, cardBack, optionsLayout, optionALayout, optionALabel, optionAText, optionBLayout, optionBLabel, optionBText, optionCLayout, optionCLabel, optionCText, optionDLayout, optionDLabel, optionDText, optionELayout, optionELabel, optionEText, solutionLayout, solutionHeader, correctAnswerText, solutionWebView, upgradeButton);
    }
    // Reached only through a break, since the successful path returns inside the block.
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
