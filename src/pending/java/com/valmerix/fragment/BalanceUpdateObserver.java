package com.valmerix.fragment;

import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.BottomSheetDetailedLearningAnalysisBinding;
import com.valmerix.datamodels.QuizStatsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Builds the detailed learning-analysis bottom sheet from the quiz stats. Nothing is shown for a
 * null model, but the loading dialog is still dismissed.
 */
public final class BalanceUpdateObserver implements androidx.lifecycle.Observer<QuizStatsModel>
{

    public final AnalysisFragment fragment;


    public BalanceUpdateObserver(AnalysisFragment analysisfragment)
    {
        fragment = analysisfragment;
    }


    @Override
    public final void onComplete()
    {
    }


    @Override
    public final void onError(Throwable throwable)
    {
    }


    @Override
    public final void onNext(QuizStatsModel quizstatsmodel)
    {
        // Dismissed before the null check, so the spinner never outlives an empty response.
        LoadingDialog.dismiss();
        if(quizstatsmodel != null)
        {
            BottomSheetDetailedLearningAnalysisBinding binding = BottomSheetDetailedLearningAnalysisBinding.inflate(fragment.getLayoutInflater());
            BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(fragment.requireContext(), StyleRes.AppBottomSheetDialogTheme2);
            bottomsheetdialog.setContentView(binding.rootView);
            bottomsheetdialog.show();
            bottomsheetdialog.getBehavior().setPeekHeight(1800, false);
            StringBuilder stringbuilder = androidx.compose.foundation.layout.O.j(binding.couponCodeText, "PROMO200");
            stringbuilder.append(fragment.context.getString(StringRes.earn_a));
            stringbuilder.append(" ");
            stringbuilder.append(fragment.sharedPrefs.getString("converted_earn_emoney",""));
            binding.learnEarnValue.setText(stringbuilder.toString());
            // A zero upvote count hides the whole row. The texts are still reset so reused views
            // don't keep old numbers.
            if(quizstatsmodel.getUpvoteCount() != 0)
            {
                binding.upvotesLayout.setVisibility(View.VISIBLE);
                binding.upvoteValue.setText((new StringBuilder()).append("+").append(quizstatsmodel.getUpvotePoints()).toString());
                binding.upvoteText.setText((new StringBuilder()).append("For every ").append(quizstatsmodel.getUpvoteCount()).append(" upvotes").toString());
            } else
            {
                binding.upvoteValue.setText("+0");
                binding.upvoteText.setText("For 0 upvotes");
                binding.upvotesLayout.setVisibility(View.GONE);
            }
            // A zero bonus leaves the text as the layout defines it.
            if(quizstatsmodel.getJoiningBonus() != 0)
                binding.joiningBonusValue.setText("+" + quizstatsmodel.getJoiningBonus());
            binding.correctAnswerValue.setText("+" + quizstatsmodel.getCorrectAnswerPoints());
            // Integer division, so 95 learning minutes shows "+9" and anything under 10 shows
            // "+0".
            if(quizstatsmodel.getLearningMinutes() != 0)
                binding.valueText.setText((new StringBuilder()).append("+").append(quizstatsmodel.getLearningMinutes() / 10).toString());
            else
                binding.valueText.setText("+0");
            binding.nameText.setText(androidx.compose.animation.a.d(quizstatsmodel.getLearningMinutes(), "For ", " learning minutes"));
            binding.correctAnswerText.setText(androidx.compose.animation.a.d(quizstatsmodel.getCorrectAnswers(), "For ", " correct answers"));
            // These three counts are persisted separately, and each apply() writes asynchronously.
            fragment.statsPreferences.edit().putInt("content", quizstatsmodel.getContentCount()).apply();
            fragment.statsPreferences.edit().putInt("test", quizstatsmodel.getTestCount()).apply();
            fragment.statsPreferences.edit().putInt("correct_answers", quizstatsmodel.getCorrectAnswers()).apply();
            binding.myLearningLevelValue.setText((new StringBuilder()).append("").append(quizstatsmodel.getLearningLevel()).toString());
            binding.closeImage.setOnClickListener(new DismissDialogListener(bottomsheetdialog));
            binding.learnShareLayout.setOnClickListener(new ShareAppClickListener(fragment));
            binding.couponCodeLayout.setOnClickListener(new InviteClickListener(fragment));
            // Back presses and outside taps no longer close the sheet. The close image listener
            // set above is the remaining way out.
            bottomsheetdialog.setCancelable(false);
            bottomsheetdialog.show();
        }
    }


    @Override
    public final void onSubscribe(Disposable disposable)
    {
    }
}
