/*
 * Confirm button of the test picker sheet. It dismisses the sheet, then acts on the activity's
 * selectedIndex. A specific test reloads that quiz's marked questions, the all-tests entry reloads
 * everything, and -1 changes nothing.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MarkedReviewSheetClickListener implements View.OnClickListener {

    public final MarkedForReviewActivity activity;
    public final BottomSheetDialog sheet;

    public MarkedReviewSheetClickListener(MarkedForReviewActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();

        // Example: with selectedIndex 2, the label shows testNames[2] and the quizId comes from
        // tests[1].
        if (activity.selectedIndex > 0 && activity.selectedIndex < activity.testNames.size()) {
            activity.testNameView.setText(activity.testNames.get(activity.selectedIndex));
            activity.testAdapter.selectedPosition = activity.selectedIndex;

            String quizId = activity.tests.get(activity.selectedIndex - 1).getQuizId();

            // Clears and redraws the list before the request so questions from the earlier
            // selection are not shown during loading.
            activity.runOnUiThread(() -> {
                activity.markedQuestions.clear();
                activity.questionAdapter.notifyDataSetChanged();

                ((RecyclerView) activity.binding.tvTitle3).setVisibility(View.GONE);
                CommonUtil.Companion.showShimmer((ShimmerFrameLayout) activity.binding.tvTitle2);
                activity.binding.tvSubheading.setText(CommonUtil.Companion.getNextQuote(activity));

                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add(quizId,"quizId");
                builder.add(activity.userCache.getUserName(),"token");
                builder.add("API_KEY_PLACEHOLDER","apiKey");
                CommonParams commonParams = new CommonParams(builder);

                RestClient.getInstance().getMarkedForReviewQuestionPerQuiz(commonParams.toMap()).enqueue(new MarkedForReviewQuizResolver(activity, activity, commonParams.toString()));
            });

        } else if (activity.selectedIndex != -1) {
            // Reached for index 0, the all-tests entry.
            activity.testNameView.setText(activity.testNames.get(activity.selectedIndex));
            activity.testAdapter.selectedPosition = activity.selectedIndex;
            activity.loadAllQuestions();
        }
    }
}
