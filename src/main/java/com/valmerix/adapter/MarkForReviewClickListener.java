/*
 * Handles a click on a row's Remove control. When the network is up, it builds the request
 * parameters from the question and the cached user and queues the markForReview call; its
 * MarkForReviewCallback removes the row on success. Without a network the click is ignored with no
 * message.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

public final class MarkForReviewClickListener implements View.OnClickListener {
    public final MarkedForReviewAdapter adapter;
    public final Question question;
    public final RecyclerView.ViewHolder holder;

    public MarkForReviewClickListener(MarkedForReviewAdapter adapter, Question question, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtil.Companion.isNetworkAvailable(adapter.activity)) {
            return;
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(question.getQuizId(), "quizid");
        builder.add(question.getQuestionId(), "QuestionId");
        builder.add(0, "selectedValue");
        builder.add(adapter.userCacheManager.getUserName(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        CommonParams commonParams = new CommonParams(builder);
        // The call runs asynchronously. The callback gets the request name and the parameters'
        // string form along with this listener, so it can reach the adapter and the question.
        RestClient.getApi().markForReview(commonParams.getMap()).enqueue(new MarkForReviewCallback(this, adapter.activity, commonParams.toString()));
    }
}
