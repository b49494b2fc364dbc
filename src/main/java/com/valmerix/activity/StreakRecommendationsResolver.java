/*
 * Fills the streak detail screen's recommendation sections from a reply. Documents and tests are
 * each shown or hidden on their own, with a vertical list whose item clicks open the matching
 * content screen or test. An error hides both sections.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.adapter.ContentAdapter6;
import com.valmerix.adapter.TestAdapter;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.RecommendationsResponse;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;

import java.util.ArrayList;

public final class StreakRecommendationsResolver extends ResponseResolver<RecommendationsResponse>
{
    public final StreakDetailActivityNew activity;
    public StreakRecommendationsResolver(StreakDetailActivityNew activity, StreakDetailActivityNew activity2, String tag)
    {
        // The second activity argument goes to the base resolver; the first is kept for view and
        // navigation work.
        super(activity2, false, "Recommendations", tag);
        this.activity = activity;
    }

    @Override
    public void onError(APIError error)
    {
        // Hiding both layouts on error leaves no empty recommendation headers on screen.
        StreakDetailActivityNew streakDetailActivityNew = activity;
        streakDetailActivityNew.binding.docsLayout.setVisibility(View.GONE);
        streakDetailActivityNew.binding.testsLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(RecommendationsResponse response)
    {
        ArrayList<Content> arrayList = response.getContents();
        StreakDetailActivityNew streakDetailActivityNew = activity;
        // Either a null or an empty content list hides the documents section. Only the documents
        // half is decided here; the tests half is decided separately below.
        if (arrayList == null || response.getContents().size() == 0) {
            streakDetailActivityNew.binding.docsLayout.setVisibility(View.GONE);
        } else {
            streakDetailActivityNew.binding.docsLayout.setVisibility(View.VISIBLE);
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not
            // reversed.
            LinearLayoutManager layoutManagers = new LinearLayoutManager(streakDetailActivityNew.binding.rvDocs.getContext(), 1, false);
            streakDetailActivityNew.binding.rvDocs.setLayoutManager(layoutManagers);
            streakDetailActivityNew.binding.rvDocs.setAdapter(new ContentAdapter6(streakDetailActivityNew, response.getContents(), new ItemClickCallback()
            {
                @Override
                public void onItemClick(int position, View v2)
                {
                    StreakDetailActivityNew streakDetailActivityNew2 = activity;
                    streakDetailActivityNew2.analytics.logEvent("StreakScr_rec_docs_click", null);
                    // The position is looked up in response.getContents(), the same list handed to
                    // the adapter, so positions line up.
                    Content content = response.getContents().get(position);
                    Intent intent;
                    // The type match ignores case. Example: "V" or "c" opens
                    // ContentDisplayActivity, "F" opens FlashCardActivityNew, and any other type
                    // such as "p" opens DocViewerActivity.
                    if (content.getType().equalsIgnoreCase("v") || content.getType().equalsIgnoreCase("c")) {
                        intent = new Intent(streakDetailActivityNew2, ContentDisplayActivity.class);
                    } else if (content.getType().equalsIgnoreCase("f")) {
                        intent = new Intent(streakDetailActivityNew2, FlashCardActivityNew.class);
                    } else {
                        intent = new Intent(streakDetailActivityNew2, DocViewerActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    // The id and type are each stored under two keys (a string and a long id, and
                    // two type keys), so a receiver reading either key name finds them.
                    bundle.putString("content_ID", String.valueOf(content.getConId()));
                    bundle.putString("content_TYPE", content.getType());
                    bundle.putLong("conId", content.getConId());
                    bundle.putString("contentType", content.getType());
                    bundle.putString("click_src", "Streak Details");
                    bundle.putString("click_src_name", "ValmeRix Streaks");
                    intent.putExtras(bundle);
                    streakDetailActivityNew2.startActivity(intent);
                    String contentType = content.getType();
                    CommonUtil.Companion.logDocOrVideoView(streakDetailActivityNew2, "StreakDetailActivityNew", contentType);
                }
            }
            ));
        }
        // Tests use the same null-or-empty rule, so documents may show while tests are hidden, or
        // the reverse.
        if (response.getTests() == null || response.getTests().size() == 0) {
            streakDetailActivityNew.binding.testsLayout.setVisibility(View.GONE);
        } else {
            streakDetailActivityNew.binding.testsLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManagers = new LinearLayoutManager(streakDetailActivityNew.binding.rvTests.getContext(), 1, false);
            streakDetailActivityNew.binding.rvTests.setLayoutManager(layoutManagers);
            streakDetailActivityNew.binding.rvTests.setAdapter(new TestAdapter(streakDetailActivityNew, response.getTests(), new ItemClickCallback()
            {
                @Override
                public void onItemClick(int position, View view2)
                {
                    StreakDetailActivityNew streakDetailActivityNew2 = activity;
                    streakDetailActivityNew2.analytics.logEvent("StreakScr_rec_tests_click", null);
                    Test test = response.getTests().get(position);
                    // An empty string is passed as the third argument, with the test's own course
                    // id.
                    NavigationUtil.openTest(streakDetailActivityNew2, test.getTestId(), "", test.getCourseId());
                }
            }
            ));
        }
    }
}
