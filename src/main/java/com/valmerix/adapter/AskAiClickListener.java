/*
 * Handles a tap on the Ask AI action in a solution list's bottom sheet. It closes the sheet and
 * opens AskValmerixAi for one question, taking the quiz id and context from the owning adapter and
 * the question id and text fixed at construction.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.AskValmerixAi;

/**
 * Opens AskValmerixAi for one question from a solution list.
 */
public final class AskAiClickListener implements View.OnClickListener {

    public final QuestionSolutionAdapter2 host;

    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public final String quesId;

    public final String question;

    public AskAiClickListener(QuestionSolutionAdapter2 questionSolutionAdapter2, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, String str, String str2) {
        this.host = questionSolutionAdapter2;
        this.sheet = bottomSheetDialog;
        this.quesId = str;
        this.question = str2;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before the new screen starts, so it is not left open when the
        // user comes back.
        this.sheet.dismiss();
        QuestionSolutionAdapter2 questionSolutionAdapter2 = this.host;
        Intent intent = new Intent(questionSolutionAdapter2.context, AskValmerixAi.class);
        // quizId is read from the adapter at tap time, while quesId and question were captured
        // when the listener was built.
        intent.putExtra("quizId", questionSolutionAdapter2.quizId);
        intent.putExtra("quesId", this.quesId);
        intent.putExtra("question", this.question);
        questionSolutionAdapter2.context.startActivity(intent);
    }
}
