/*
 * Receives a QuizStatsModel from an RxJava stream and shows its learning-analysis figures in a
 * non-cancelable bottom sheet inside AnalysisFragment. Both onNext and onError dismiss the loading
 * dialog, so a spinner shown before subscribing is cleared either way. onNext fills the sheet from
 * the model and from the fragment's sharedPrefs, stores three counts in statsPreferences, and
 * wires the close, share and invite clicks. Subscription and completion events are ignored.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.BottomSheetDetailedLearningAnalysisBinding;
import com.valmerix.datamodels.QuizStatsModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.rxjava3.disposables.Disposable;

public final class BalanceUpdateObserver implements io.reactivex.rxjava3.core.Observer<QuizStatsModel>
{

    /**
     * Host fragment that supplies the inflater, context, both preference stores and the click
     * targets; it must still be attached when onNext runs, because requireContext throws
     * otherwise.
     */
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
        LoadingDialog.dismiss();
    }


    @Override
    public final void onNext(QuizStatsModel quizstatsmodel)
    {
        // The dialog is dismissed before the null check, so a null item still clears the spinner
        // but shows no sheet.
        LoadingDialog.dismiss();
        if(quizstatsmodel != null)
        {
            BottomSheetDetailedLearningAnalysisBinding binding = BottomSheetDetailedLearningAnalysisBinding.inflate(fragment.getLayoutInflater());
            BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(fragment.requireContext(), StyleRes.AppBottomSheetDialogTheme2);
            bottomsheetdialog.setContentView(binding.getRoot());
            bottomsheetdialog.show();
            // Sets the peek height after show() to 1800 pixels, with no animation.
            bottomsheetdialog.getBehavior().setPeekHeight(1800, false);
            binding.tvCouponValue.setText("PROMO200");
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(fragment.context.getString(StringRes.earn_a));
            stringbuilder.append(" ");
            // If the key is missing, the stored amount is empty and the text ends with the space
            // after the earn_a string.
            stringbuilder.append(fragment.sharedPrefs.getString("converted_earn_emoney",""));
            binding.tvLearnEarnValue.setText(stringbuilder.toString());
            // An upvote count of zero hides the whole upvote row, but the +0 texts are still set
            // so the hidden views hold consistent values.
            if(quizstatsmodel.getUpvoteCount() != 0)
            {
                binding.rlUpvotes.setVisibility(View.VISIBLE);
                binding.tvUpvoteValue.setText((new StringBuilder()).append("+").append(quizstatsmodel.getUpvotePoints()).toString());
                binding.tvUpvote.setText((new StringBuilder()).append("For every ").append(quizstatsmodel.getUpvoteCount()).append(" upvotes").toString());
            } else
            {
                binding.tvUpvoteValue.setText("+0");
                binding.tvUpvote.setText("For 0 upvotes");
                binding.rlUpvotes.setVisibility(View.GONE);
            }
            // With a zero joining bonus, the value view keeps the text it already has.
            if(quizstatsmodel.getJoiningBonus() != 0)
                binding.tvJoiningBonusValue.setText("+" + quizstatsmodel.getJoiningBonus());
            binding.tvCorrectAnswerValue.setText("+" + quizstatsmodel.getCorrectAnswerPoints());
            // This uses integer division, so 25 learning minutes show as +2, and 1 to 9 minutes
            // show as +0, the same as the zero case.
            if(quizstatsmodel.getLearningMinutes() != 0)
                binding.tvValue.setText((new StringBuilder()).append("+").append(quizstatsmodel.getLearningMinutes() / 10).toString());
            else
                binding.tvValue.setText("+0");
            binding.tvName.setText(androidx.compose.animation.a.d(quizstatsmodel.getLearningMinutes(), "For ", " learning minutes"));
            binding.tvCorrectAnswer.setText(androidx.compose.animation.a.d(quizstatsmodel.getCorrectAnswers(), "For ", " correct answers"));
            // Three separate edits are each applied asynchronously, and the keys end up holding
            // the counts from this model.
            fragment.statsPreferences.edit().putInt("content", quizstatsmodel.getContentCount()).apply();
            fragment.statsPreferences.edit().putInt("test", quizstatsmodel.getTestCount()).apply();
            fragment.statsPreferences.edit().putInt("correct_answers", quizstatsmodel.getCorrectAnswers()).apply();
            binding.tvMyLearningLevelValue.setText((new StringBuilder()).append("").append(quizstatsmodel.getLearningLevel()).toString());
            binding.ivClose.setOnClickListener(new com.valmerix.activity.DismissDialogListener(bottomsheetdialog, 0));
            binding.rlLearnShare.setOnClickListener(new ShareAppClickListener(fragment));
            binding.rlCouponCode.setOnClickListener(new InviteClickListener(fragment));
            // After this, back presses and taps outside the sheet do not close it.
            bottomsheetdialog.setCancelable(false);
            bottomsheetdialog.show();
        }
    }


    @Override
    public final void onSubscribe(Disposable disposable)
    {
    }
}
