/*
 * Click handler for a question's bottom sheet that closes the sheet and then starts AskValmerixAi
 * through the quiz fragment's context, carrying the fragment's quiz id with this question's id and
 * text.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.AskValmerixAi;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens AskValmerixAi for one question, passing the quiz id, the question id and the question text
 * as extras.
 */
public final class AskValmerixClickListener implements View.OnClickListener {
    public final QuizSolutionFragment quizFragment;
    public final BottomSheetDialog dialog;
    public final String questionId;
    public final String questionText;

    public AskValmerixClickListener(QuizSolutionFragment quizFragment, BottomSheetDialog dialog, String questionId, String questionText) {
        this.quizFragment = quizFragment;
        this.dialog = dialog;
        this.questionId = questionId;
        this.questionText = questionText;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the sheet is already closed whatever happens with the launch
        // below.
        dialog.dismiss();

        Intent intent = new Intent(quizFragment.context, AskValmerixAi.class);
        // The extra keys quizId, quesId and question are what the started screen reads back, so
        // renaming one here breaks that link.
        intent.putExtra("quizId", quizFragment.quizId);
        intent.putExtra("quesId", questionId);
        intent.putExtra("question", questionText);

        quizFragment.context.startActivity(intent);
    }
}
