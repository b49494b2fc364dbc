/*
 * Holds the views of a badges layout as fields. These are doc and test progress groups at 10, 50
 * and 100, three multiplier groups (3x, 5x, 7x) each with a layout, a text and a view, two count
 * texts each for docs and tests, and a title. There is no inflate or bind method, so the builder
 * finds the views and passes them to the constructor. The only constructor sets the six text
 * fields declared last to null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class BadgesActivityBinding implements ViewBinding {
  /**
   * A LinearLayout root. getRoot returns it with this type, so callers need no cast.
   */
  public final LinearLayout rootView;

  /**
   * Fields run in name order (100, 10, 50), not numeric order, and the constructor takes them in
   * this same order.
   */
  public final LinearLayout lr100DocsPrgrsbadge;

  public final LinearLayout lr100TestsPrgrsbadge;

  public final LinearLayout lr10DocsPrgrsbadge;

  public final LinearLayout lr10TestsPrgrsbadge;

  public final LinearLayout lr3x;

  public final LinearLayout lr50DocsPrgrsbadge;

  public final LinearLayout lr50TestsPrgrsbadge;

  public final LinearLayout lr5x;

  public final LinearLayout lr7x;

  /**
   * lrDocadge and lrTestsbadge are RelativeLayouts, unlike the LinearLayout badge rows.
   */
  public final RelativeLayout lrDocadge;

  public final RelativeLayout lrTestsbadge;

  public final TextView tvDocCount1;

  public final TextView tvDocCount2;

  public final TextView tvTestCount1;

  public final TextView tvTestCount2;

  public final TextView tvltsachvmntTitle;

  public final TextView tx3X;

  public final TextView tx5X;

  public final TextView tx7X;

  public final View v100prgrssDoc;

  public final View v100prgrssTest;

  public final View v10prgresDoc;

  public final View v10prgrssTest;

  public final View v3x;

  public final View v50prgrssDoc;

  public final View v50prgrssTest;

  public final View v5x;

  public final View v7x;

  /**
   * The only constructor sets these six fields to null, so each read must check for null before
   * use.
   */
  public final TextView countCenterText;

  public final TextView countsText;

  public final TextView testText;

  public final TextView attemptedText;

  public final TextView congratulationText;

  public final TextView gotItText;

  /**
   * Takes the root and twenty-eight child views in declaration order and stores them unchecked.
   * Same-typed neighbours, such as the four count texts, can be swapped without a compile error.
   */
  public BadgesActivityBinding(LinearLayout rootView, LinearLayout lr100DocsPrgrsbadge, LinearLayout lr100TestsPrgrsbadge, LinearLayout lr10DocsPrgrsbadge, LinearLayout lr10TestsPrgrsbadge, LinearLayout lr3x, LinearLayout lr50DocsPrgrsbadge, LinearLayout lr50TestsPrgrsbadge, LinearLayout lr5x, LinearLayout lr7x, RelativeLayout lrDocadge, RelativeLayout lrTestsbadge, TextView tvDocCount1, TextView tvDocCount2, TextView tvTestCount1, TextView tvTestCount2, TextView tvltsachvmntTitle, TextView tx3X, TextView tx5X, TextView tx7X, View v100prgrssDoc, View v100prgrssTest, View v10prgresDoc, View v10prgrssTest, View v3x, View v50prgrssDoc, View v50prgrssTest, View v5x, View v7x) {
    this.rootView = rootView;
    this.lr100DocsPrgrsbadge = lr100DocsPrgrsbadge;
    this.lr100TestsPrgrsbadge = lr100TestsPrgrsbadge;
    this.lr10DocsPrgrsbadge = lr10DocsPrgrsbadge;
    this.lr10TestsPrgrsbadge = lr10TestsPrgrsbadge;
    this.lr3x = lr3x;
    this.lr50DocsPrgrsbadge = lr50DocsPrgrsbadge;
    this.lr50TestsPrgrsbadge = lr50TestsPrgrsbadge;
    this.lr5x = lr5x;
    this.lr7x = lr7x;
    this.lrDocadge = lrDocadge;
    this.lrTestsbadge = lrTestsbadge;
    this.tvDocCount1 = tvDocCount1;
    this.tvDocCount2 = tvDocCount2;
    this.tvTestCount1 = tvTestCount1;
    this.tvTestCount2 = tvTestCount2;
    this.tvltsachvmntTitle = tvltsachvmntTitle;
    this.tx3X = tx3X;
    this.tx5X = tx5X;
    this.tx7X = tx7X;
    this.v100prgrssDoc = v100prgrssDoc;
    this.v100prgrssTest = v100prgrssTest;
    this.v10prgresDoc = v10prgresDoc;
    this.v10prgrssTest = v10prgrssTest;
    this.v3x = v3x;
    this.v50prgrssDoc = v50prgrssDoc;
    this.v50prgrssTest = v50prgrssTest;
    this.v5x = v5x;
    this.v7x = v7x;
    // Final fields must be assigned in every constructor, so these get null rather than a
    // looked-up view, even if the layout contains such texts.
    this.countCenterText = null;
    this.countsText = null;
    this.testText = null;
    this.attemptedText = null;
    this.congratulationText = null;
    this.gotItText = null;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
