/*
 * Handles the FAQ request's response for FAQActivity. On failure it opens ErrorActivity with the
 * error code, message, screen and API names, the request parameters as JSON and this screen as the
 * destination, then finishes the FAQ screen. A non-empty result replaces the activity's faq,
 * question and answer lists and refreshes the adapter. An empty result only shows the category
 * list.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valmerix.datamodels.FaqItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FaqDataResolver extends ResponseResolver<ArrayList<FaqItem>>
{
    public final FAQActivity faqActivity;
    public final String allOption;
    public final CommonParams params;
    @Override
    public final void onError(APIError error) {
        faqActivity.startActivity(new Intent(faqActivity, ErrorActivity.class)
                .putExtra("error_code", error.getErrorCode())
                .putExtra("error_message", error.getErrorMessage())
                .putExtra("screen_name", "FAQActivity")
                .putExtra("api_name", "FAQ_Data")
                .putExtra("PARAMS", new JSONObject(params.getMap()).toString())
                .putExtra("destination_class", FAQActivity.class.getName()));
        faqActivity.finish();
    }

    @Override
    public void success(ArrayList<FaqItem> faqItems) {
        // An empty list leaves the previous FAQs and their lists untouched.
        if(faqItems.size()!=0)
        {
            faqActivity.categoryList.setVisibility(View.GONE);
            faqActivity.faqs.clear();
            faqActivity.questions.clear();
            faqActivity.answers.clear();
            faqActivity.faqs.addAll(faqItems);
            // With allOption "1" (any case) a blank FaqItem is appended; for example, 3 fetched
            // items give 4 faqs.
            if (allOption.equalsIgnoreCase("1")){
                faqActivity.faqs.add(new FaqItem());
            }
            // Iterates faqs rather than faqItems, so the three lists stay the same length, extra
            // item included.
            for (FaqItem faqItem: faqActivity.faqs)
            {
                faqActivity.questions.add(faqItem.getQuestion());
                faqActivity.answers.add(faqItem.getAnswer());
            }
            faqActivity.scrollView.setVisibility(View.VISIBLE);
            faqActivity.adapter.notifyDataSetChanged();
        }else
        {
            faqActivity.categoryList.setVisibility(View.VISIBLE);
        }
    }
    public FaqDataResolver(FAQActivity activity, Activity act, String token, String all, CommonParams dataToSend)
    {
        super(act,true,false,"Faq_Data", token);
        faqActivity = activity;
        allOption = all;
        params = dataToSend;
    }
}
