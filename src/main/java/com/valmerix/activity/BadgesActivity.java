/*
 * Shows a screen of badges for documents viewed and tests attempted, plus counters for the 3x, 5x
 * and 7x badges, all built from counts passed in the launching intent. onCreate inflates the
 * layout and checks that each needed child view exists through requireChildView. It wraps those
 * views in the binding, reads the counts, then sets each badge's visibility and text from them.
 * Tapping a badge calls showBadgeDialog, which fills a bottom sheet from a count string and a
 * label string. The label's exact value picks which wording the sheet uses.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmerix.databinding.BadgesActivityBinding;
import com.valmerix.databinding.LatestAchievementsBinding;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BadgesActivity extends com.valmerix.activity.BaseActivity {
  /**
   * Assigned once in onCreate before any other use; the click lambdas registered there read their
   * views through this field.
   */
  public BadgesActivityBinding binding;

  /**
   * Stay 0 when the intent carries no extras, so the zero-count paths below then decide every
   * badge.
   */
  public int totalTests, totalDocs, count3x, count5x, count7x;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonUtil.Companion.setStatusBarStyle(this);

    // Inflated with no parent; the root of this layout must be a LinearLayout because it is cast
    // to one before being set as content.
    View view = getLayoutInflater().inflate(com.valmerix.R.layout.badges_activit, null, false);
    // Each lookup throws if its id is absent, so a layout lacking any listed view stops the screen
    // in onCreate instead of failing later at a binding access.
    LinearLayout lr100DocsPrgrsbadge = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr100DocsPrgrsbadge);
    LinearLayout lr100TestsPrgrsbadge = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr100TestsPrgrsbadge);
    LinearLayout lr10DocsPrgrsbadge = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr10DocsPrgrsbadge);
    LinearLayout lr10TestsPrgrsbadge = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr10TestsPrgrsbadge);
    LinearLayout lr3x = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr3x);
    LinearLayout lr50DocsPrgrsbadge = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr50DocsPrgrsbadge);
    LinearLayout lr50TestsPrgrsbadge = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr50TestsPrgrsbadge);
    LinearLayout lr5x = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr5x);
    LinearLayout lr7x = (LinearLayout) requireChildView(view, com.valmerix.R.id.lr7x);
    RelativeLayout lrDocadge = (RelativeLayout) requireChildView(view, com.valmerix.R.id.lrDocadge);
    // Views that must be present in the layout but are not kept in the binding
    requireChildView(view, com.valmerix.R.id.lrPersonalProgress);
    requireChildView(view, com.valmerix.R.id.lrStreakXX);
    RelativeLayout lrTestsbadge = (RelativeLayout) requireChildView(view, com.valmerix.R.id.lrTestsbadge);
    requireChildView(view, com.valmerix.R.id.lrVidbadge);
    requireChildView(view, com.valmerix.R.id.rlDoclayout);
    requireChildView(view, com.valmerix.R.id.rlbadglayout);
    requireChildView(view, com.valmerix.R.id.rr1);
    requireChildView(view, com.valmerix.R.id.rr2);
    requireChildView(view, com.valmerix.R.id.rr3);
    requireChildView(view, com.valmerix.R.id.rr44);
    requireChildView(view, com.valmerix.R.id.rr55);
    requireChildView(view, com.valmerix.R.id.rr66);
    requireChildView(view, com.valmerix.R.id.rr77);
    requireChildView(view, com.valmerix.R.id.rr88);
    requireChildView(view, com.valmerix.R.id.rr99);
    requireChildView(view, com.valmerix.R.id.tt1);
    requireChildView(view, com.valmerix.R.id.tt2);
    requireChildView(view, com.valmerix.R.id.tt3);
    requireChildView(view, com.valmerix.R.id.tvBadgeType);
    requireChildView(view, com.valmerix.R.id.tvBadgeType2);
    requireChildView(view, com.valmerix.R.id.tvBadgeTypeVideo);
    TextView tvDocCount1 = (TextView) requireChildView(view, com.valmerix.R.id.tvDocCount1);
    TextView tvDocCount2 = (TextView) requireChildView(view, com.valmerix.R.id.tvDocCount2);
    TextView tvTestCount1 = (TextView) requireChildView(view, com.valmerix.R.id.tvTestCount1);
    TextView tvTestCount2 = (TextView) requireChildView(view, com.valmerix.R.id.tvTestCount2);
    requireChildView(view, com.valmerix.R.id.tvVidCount1);
    requireChildView(view, com.valmerix.R.id.tvVidCount2);
    TextView tvltsachvmntTitle = (TextView) requireChildView(view, com.valmerix.R.id.tvltsachvmntTitle);
    TextView tx3X = (TextView) requireChildView(view, com.valmerix.R.id.tx3X);
    TextView tx5X = (TextView) requireChildView(view, com.valmerix.R.id.tx5X);
    TextView tx7X = (TextView) requireChildView(view, com.valmerix.R.id.tx7X);
    View v100prgrssDoc = requireChildView(view, com.valmerix.R.id.v100prgrssDoc);
    View v100prgrssTest = requireChildView(view, com.valmerix.R.id.v100prgrssTest);
    View v10prgresDoc = requireChildView(view, com.valmerix.R.id.v10prgresDoc);
    View v10prgrssTest = requireChildView(view, com.valmerix.R.id.v10prgrssTest);
    View v3x = requireChildView(view, com.valmerix.R.id.v3x);
    View v50prgrssDoc = requireChildView(view, com.valmerix.R.id.v50prgrssDoc);
    View v50prgrssTest = requireChildView(view, com.valmerix.R.id.v50prgrssTest);
    View v5x = requireChildView(view, com.valmerix.R.id.v5x);
    View v7x = requireChildView(view, com.valmerix.R.id.v7x);

    // The inflated root is used both as the binding's rootView and as the activity content, so
    // visibility changes on rootView apply to the whole screen.
    LinearLayout root = (LinearLayout) view;
    binding = new BadgesActivityBinding(root, lr100DocsPrgrsbadge, lr100TestsPrgrsbadge, lr10DocsPrgrsbadge,
            lr10TestsPrgrsbadge, lr3x, lr50DocsPrgrsbadge, lr50TestsPrgrsbadge, lr5x, lr7x, lrDocadge, lrTestsbadge,
            tvDocCount1, tvDocCount2, tvTestCount1, tvTestCount2, tvltsachvmntTitle, tx3X, tx5X, tx7X,
            v100prgrssDoc, v100prgrssTest, v10prgresDoc, v10prgrssTest, v3x, v50prgrssDoc, v50prgrssTest, v5x, v7x);
    setContentView(root);

    // When extras exist they must hold a Bundle under "dd"; any int key missing from it reads as 0
    // through Bundle.getInt.
    if(getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras().getBundle("dd");

      totalDocs = bundle.getInt("totalDocs");
      totalTests = bundle.getInt("totalTests");
      count3x = bundle.getInt("3x");
      count5x = bundle.getInt("5x");
      count7x = bundle.getInt("7x");
    }

    // With no documents and no tests, the section title and both main badges are hidden; later
    // blocks may still show them again only if a count reaches 10.
    if(totalDocs == 0 && totalTests == 0){
      binding.tvltsachvmntTitle.setVisibility(View.GONE);
      binding.lrTestsbadge.setVisibility(View.GONE);
      binding.lrDocadge.setVisibility(View.GONE);
    }
    // A document count of 1 to 9 hides the document badge but leaves the title as it stands; from
    // 10 up both the title and the badge are shown.
    if(totalDocs != 0){
      if (totalDocs >= 10) {
        binding.tvltsachvmntTitle.setVisibility(View.VISIBLE);
        binding.lrDocadge.setVisibility(View.VISIBLE);
      } else {
        binding.lrDocadge.setVisibility(View.GONE);
      }
    }
    // Showing the title here as well means either count reaching 10 is enough for the title to
    // appear; for example totalTests 7 hides the tests badge.
    if (totalTests >= 10) {
      binding.tvltsachvmntTitle.setVisibility(View.VISIBLE);
      binding.lrTestsbadge.setVisibility(View.VISIBLE);
    } else {
      binding.lrTestsbadge.setVisibility(View.GONE);
    }

    // These two overlays are set again in the tiered block below for counts of 10 or more, and
    // that later setting wins; below 10 only this block decides them.
    if (totalTests >= 50) {
      binding.v50prgrssTest.setVisibility(View.GONE);
    } else {
      binding.v50prgrssTest.setVisibility(View.VISIBLE);
    }

    if (totalTests >= 100) {
      binding.v100prgrssTest.setVisibility(View.GONE);
    } else {
      binding.v100prgrssTest.setVisibility(View.VISIBLE);
    }

    // A zero or negative count leaves the 3x overlay shown with the zero text; a count of 1 gives
    // "1 " plus the singular string, 3 gives "3 " plus the plural one.
    if (count3x > 0){
      binding.v3x.setVisibility(View.GONE);
      binding.lr3x.setVisibility(View.VISIBLE);
      if (count3x > 1){
        binding.tx3X.setText(count3x + " " + getString(com.valmerix.R.string.times));
      } else {
        binding.tx3X.setText(count3x + " " + getString(com.valmerix.R.string.time));
      }
    } else {
      binding.tx3X.setText(getString(com.valmerix.R.string.zero_time));
      binding.v3x.setVisibility(View.VISIBLE);
    }

    // Same rule as for 3x, with the whole root view also made visible when this counter is
    // positive.
    if (count5x > 0){
      binding.rootView.setVisibility(View.VISIBLE);
      binding.v5x.setVisibility(View.GONE);
      binding.lr5x.setVisibility(View.VISIBLE);
      if (count5x > 1){
        binding.tx5X.setText(count5x + " " + getString(com.valmerix.R.string.times));
      } else {
        binding.tx5X.setText(count5x + " " + getString(com.valmerix.R.string.time));
      }
    } else {
      binding.tx5X.setText(getString(com.valmerix.R.string.zero_time));
      binding.v5x.setVisibility(View.VISIBLE);
    }

    // Same rule again for the 7x counter.
    if (count7x > 0){
      binding.rootView.setVisibility(View.VISIBLE);
      binding.v7x.setVisibility(View.GONE);
      binding.lr7x.setVisibility(View.VISIBLE);
      if (count7x > 1){
        binding.tx7X.setText(count7x + " " + getString(com.valmerix.R.string.times));
      } else {
        binding.tx7X.setText(count7x + " " + getString(com.valmerix.R.string.time));
      }
    } else {
      binding.tx7X.setText(getString(com.valmerix.R.string.zero_time));
      binding.v7x.setVisibility(View.VISIBLE);
    }

    // Only the highest reached tier sets the badge text, and the overlays of every reached tier
    // are hidden; for example 57 documents gives the fifty texts, v100 shown, v50 and v10 hidden.
    // Below 10 nothing here runs, so the texts keep whatever the layout holds.
    if (totalDocs >= 100) {
      binding.tvDocCount1.setText(getString(com.valmerix.R.string.hundred));
      binding.tvDocCount2.setText(getString(com.valmerix.R.string.hundred_docs));
      binding.v100prgrssDoc.setVisibility(View.GONE);
      binding.v50prgrssDoc.setVisibility(View.GONE);
      binding.v10prgresDoc.setVisibility(View.GONE);
    } else if (totalDocs >= 50) {
      binding.tvDocCount1.setText(getString(com.valmerix.R.string.fifty));
      binding.tvDocCount2.setText(getString(com.valmerix.R.string.fifty_docs));
      binding.v100prgrssDoc.setVisibility(View.VISIBLE);
      binding.v50prgrssDoc.setVisibility(View.GONE);
      binding.v10prgresDoc.setVisibility(View.GONE);
    } else if (totalDocs >= 10){
      binding.tvDocCount1.setText(getString(com.valmerix.R.string.ten));
      binding.tvDocCount2.setText(getString(com.valmerix.R.string.ten_docs));
      binding.v100prgrssDoc.setVisibility(View.VISIBLE);
      binding.v50prgrssDoc.setVisibility(View.VISIBLE);
      binding.v10prgresDoc.setVisibility(View.GONE);
    }

    // Same tiering for tests; for example 120 tests gives the hundred texts and hides all three
    // overlays.
    if (totalTests >= 100) {
      binding.tvTestCount1.setText(getString(com.valmerix.R.string.hundred));
      binding.tvTestCount2.setText(getString(com.valmerix.R.string.hundred_tests));
      binding.v100prgrssTest.setVisibility(View.GONE);
      binding.v50prgrssTest.setVisibility(View.GONE);
      binding.v10prgrssTest.setVisibility(View.GONE);
    } else if (totalTests >= 50) {
      binding.tvTestCount1.setText(getString(com.valmerix.R.string.fifty));
      binding.tvTestCount2.setText(getString(com.valmerix.R.string.fifty_tests));
      binding.v100prgrssTest.setVisibility(View.VISIBLE);
      binding.v50prgrssTest.setVisibility(View.GONE);
      binding.v10prgrssTest.setVisibility(View.GONE);
    } else if (totalTests >= 10){
      binding.tvTestCount1.setText(getString(com.valmerix.R.string.ten));
      binding.tvTestCount2.setText(getString(com.valmerix.R.string.ten_tests));
      binding.v100prgrssTest.setVisibility(View.VISIBLE);
      binding.v50prgrssTest.setVisibility(View.VISIBLE);
      binding.v10prgrssTest.setVisibility(View.GONE);
    }

    // The dialog reads the badge's two texts at tap time, so the tier chosen above decides its
    // contents; the second text becomes the tag and picks the branch in showBadgeDialog.
    binding.lrTestsbadge.setOnClickListener(v -> {
      showBadgeDialog(BadgesActivity.this, binding.tvTestCount1.getText().toString(), binding.tvTestCount2.getText().toString());
    });
    binding.lrDocadge.setOnClickListener(v -> {
      showBadgeDialog(BadgesActivity.this, binding.tvDocCount1.getText().toString(), binding.tvDocCount2.getText().toString());
    });
    // A progress badge opens the dialog only when its overlay is hidden, which the tier logic does
    // only once that tier is reached; the label passed here matches the first branch of
    // showBadgeDialog.
    binding.lr10DocsPrgrsbadge.setOnClickListener(v -> {
      if (binding.v10prgresDoc.getVisibility() == View.GONE) {
        showBadgeDialog(BadgesActivity.this, "10", getString(com.valmerix.R.string.docs_amp_videos_viewed));
      }
    });
    binding.lr50DocsPrgrsbadge.setOnClickListener(v -> {
      if (binding.v50prgrssDoc.getVisibility() == View.GONE) {
        showBadgeDialog(BadgesActivity.this, "50", getString(com.valmerix.R.string.docs_amp_videos_viewed));
      }
    });
    binding.lr100DocsPrgrsbadge.setOnClickListener(v -> {
      if (binding.v100prgrssDoc.getVisibility() == View.GONE) {
        showBadgeDialog(BadgesActivity.this, "100", getString(com.valmerix.R.string.docs_amp_videos_viewed));
      }
    });
    // This literal must match the second branch's comparison exactly, since equals is
    // case-sensitive.
    binding.lr10TestsPrgrsbadge.setOnClickListener(v -> {
      if (binding.v10prgrssTest.getVisibility() == View.GONE) {
        showBadgeDialog(BadgesActivity.this, "10", "Tests Attempted");
      }
    });
    binding.lr50TestsPrgrsbadge.setOnClickListener(v -> {
      if (binding.v50prgrssTest.getVisibility() == View.GONE) {
        showBadgeDialog(BadgesActivity.this, "50", "Tests Attempted");
      }
    });
    binding.lr100TestsPrgrsbadge.setOnClickListener(v -> {
      if (binding.v100prgrssTest.getVisibility() == View.GONE) {
        showBadgeDialog(BadgesActivity.this, "100", "Tests Attempted");
      }
    });
  }

  // Finds a child of the inflated layout and fails with the view's resource name when it is missing
  private static View requireChildView(View root, int id) {
    // Searches the descendants of root for the id and returns null when none has it.
    View child = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    if (child == null) {
      // getResourceName gives the full package:type/entry form of the id for the error message.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return child;
  }

  /**
   * Inflates a new sheet on each call, so every tap builds and shows a separate dialog; the first
   * argument is shown as the count and the second selects the wording.
   */
  public static void showBadgeDialog(BadgesActivity context, String matchPercent, String tag) {
    LatestAchievementsBinding binding = LatestAchievementsBinding.inflate(context.getLayoutInflater());
    BottomSheetDialog sheetDialog = new BottomSheetDialog(context, com.valmerix.R.style.AppBottomSheetDialogTheme);
    sheetDialog.setContentView((ConstraintLayout) binding.rootView);

    // Default state shows countsText with testText and hides the centred count; the first two
    // branches swap to the centred count instead.
    binding.countsText.setText(matchPercent);
    binding.countsText.setVisibility(View.VISIBLE);
    binding.testText.setVisibility(View.VISIBLE);
    binding.countCenterText.setVisibility(View.GONE);

    // Branch order matters: the two exact matches are tried before the "Docs" substring test, and
    // any other tag, such as a tier label without "Docs" in it, falls to the last branch.
    if(tag.equals(context.getString(com.valmerix.R.string.docs_amp_videos_viewed))){
      binding.attemptedText.setText(matchPercent + " " +  context.getString(com.valmerix.R.string.docs_videos_viewed_n));
      // The user's first name comes from CommonUtil and is joined into one sentence with the count
      // and a docs suffix.
      binding.congratulationText.setText(context.getString(com.valmerix.R.string.congratulations_only) + " " + CommonUtil.Companion.getUserFirstName(context)
              + "! " + context.getString(com.valmerix.R.string.you_have_completed) + " " + matchPercent + " " + context.getString(com.valmerix.R.string.docs_amp_videos));

      binding.countCenterText.setText(matchPercent);
      binding.countCenterText.setVisibility(View.VISIBLE);
      binding.countsText.setVisibility(View.GONE);
      binding.testText.setVisibility(View.GONE);
    } else if(tag.equals("Tests Attempted")){
      binding.attemptedText.setText(matchPercent + " " +  context.getString(com.valmerix.R.string.tests_attempted_n));
      binding.congratulationText.setText(context.getString(com.valmerix.R.string.congratulations_only) + " " + CommonUtil.Companion.getUserFirstName(context)
              + "! " + context.getString(com.valmerix.R.string.you_have_completed) + " " + matchPercent + " " + context.getString(com.valmerix.R.string.tests));

      binding.countCenterText.setText(matchPercent);
      binding.countCenterText.setVisibility(View.VISIBLE);
      binding.countsText.setVisibility(View.GONE);
      binding.testText.setVisibility(View.GONE);
    } else if(tag.contains("Docs")){
      binding.testText.setText(context.getString(com.valmerix.R.string.docs));
      binding.attemptedText.setText(tag + " " +  context.getString(com.valmerix.R.string.viewed));
      binding.congratulationText.setText(context.getString(com.valmerix.R.string.congratulations_only) + " " + CommonUtil.Companion.getUserFirstName(context)
              + "! " + context.getString(com.valmerix.R.string.you_have_completed) + " " + tag);
    } else {
      // Final fallback, used for tests tier labels from the main tests badge when they match no
      // earlier branch.
      binding.attemptedText.setText(tag + " " +  context.getString(com.valmerix.R.string.tests_attempted_1));
      binding.congratulationText.setText(context.getString(com.valmerix.R.string.congratulations_only) + " " + CommonUtil.Companion.getUserFirstName(context)
              + "! " + context.getString(com.valmerix.R.string.you_have_completed) + " " + tag);
    }

    // The listener is given this sheet instance, and the sheet is shown only after all its text
    // and visibility are set.
    binding.gotItText.setOnClickListener(new DismissDialogClickListener(sheetDialog));

    sheetDialog.show();
  }
}
