package com.valmerix.fragment;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.AnswerQuestionActivity;

/** "View recent questions" on an empty answer list: opens the questions waiting for answers. */
public final class RecentQuestionsClickListener implements View.OnClickListener {
    public final MyAnswersFragment fragment;

    public RecentQuestionsClickListener(MyAnswersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireActivity(), AnswerQuestionActivity.class));
    }
}
