/*
 * Opens a forum question when a similar-question row is tapped. The analytics event logged and the
 * source label passed along both depend on whether the adapter's activity is the search results
 * screen.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.activity.SearchResultActivity;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.NavigationUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class SearchQuestionClickListener implements View.OnClickListener {
    public final SimilarQuestionAdapter adapter;
    public final ForumPost post;

    public SearchQuestionClickListener(SimilarQuestionAdapter similarQuestionAdapter, ForumPost forumPost) {
        this.adapter = similarQuestionAdapter;
        this.post = forumPost;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimilarQuestionAdapter similarQuestionAdapter = this.adapter;
        // The host activity's type picks the path: SearchResultActivity gives the "SearchScreen"
        // source, and any other host gives "QuesScreenSimilar".
        boolean z = similarQuestionAdapter.activity instanceof SearchResultActivity;
        ForumPost item = this.post;
        if (z) {
            FirebaseAnalytics.getInstance(similarQuestionAdapter.activity).logEvent("Search_Screen_Ques_Click", null);
            // The false argument is the same in both branches; only the event name and the source
            // string differ.
            NavigationUtil.openQuestion(similarQuestionAdapter.activity, item.getPostId(), false, "SearchScreen");
        } else {
            FirebaseAnalytics.getInstance(similarQuestionAdapter.activity).logEvent("QuesScr_similar_ques_click", null);
            NavigationUtil.openQuestion(similarQuestionAdapter.activity, item.getPostId(), false, "QuesScreenSimilar");
        }
    }
}
