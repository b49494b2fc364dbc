/*
 * Handles a tap on a discussion question by logging an analytics event and then opening that
 * question through NavigationUtil from the adapter's activity.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.FeedItem;
import com.valmerix.util.NavigationUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class DiscussClickListener implements View.OnClickListener
{
    public final FeedItem question;
    public final AnswerListAdapter holder;
    public DiscussClickListener(AnswerListAdapter holder, FeedItem question) {
        this.holder = holder;
        this.question = question;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity identifier = this.holder.activity;
        FirebaseAnalytics.getInstance(identifier).logEvent("Discuss_hdrQues_Course_QueScr_Ques_click", null);
        // The question id comes from the FeedItem captured when the listener was built, and
        // DiscussScreen is passed as the source label.
        NavigationUtil.openQuestion(identifier, this.question.getQuestionId(), false, "DiscussScreen");
    }
}
