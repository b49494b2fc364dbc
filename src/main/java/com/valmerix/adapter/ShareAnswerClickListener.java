/*
 * Shares one answer from the answer list. A tap logs the share through CommonUtil and analytics,
 * then shows a loading dialog. It builds request parameters from the user cache, the answer id and
 * the category saved in the adapter's shared preferences, and asks the server through createWebUrl
 * for a web link. A local ResponseResolver subclass receives the reply. When the reply has a
 * non-empty URL, it opens the system share chooser with a text message containing that link. The
 * adapter supplies the activity, analytics, user cache and preferences, so it must be fully set up
 * before a tap.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;

public final class ShareAnswerClickListener implements View.OnClickListener {
        /**
         * The owning list adapter; the request and the resolver read the activity, analytics,
         * userCache and prefs fields from it.
         */
        public final AnswerListAdapter fragment;
        /**
         * The answer being shared; only its id goes into the request.
         */
        public final FeedItem answer;
        public ShareAnswerClickListener(AnswerListAdapter discussionFragment, FeedItem answer) {
            this.fragment = discussionFragment;
            this.answer = answer;
        }

        @Override
        public final void onClick(View view) {
            AnswerListAdapter adapter = this.fragment;
            FragmentActivity activity = adapter.activity;
            CommonUtil.Companion.logShareClick(activity, "Feed Upvote Share");
            adapter.analytics.logEvent("feed_answered_ques_share_btn_click", null);
            LoadingDialog.show(activity, "Sharing this answer...");
            CommonParams.Builder builder = new CommonParams.Builder();
            UserCacheManager userCacheManager = adapter.userCache;
            // The token and userId come from the current user cache at tap time, so a change of
            // user between taps is picked up.
            builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(this.answer.getId(), "Id");
            // type and linkType are fixed values sent on every request from this listener.
            builder.add(7, "type");
            builder.put(userCacheManager.getUserId(), "userId");
            SharedPreferences sharedPreferences = adapter.prefs;
            // A missing preference falls back to the string "0" for both catId and catName, so
            // these two keys are always present in the request.
            builder.add(sharedPreferences.getString("catId", "0"), "catId");
            builder.add(sharedPreferences.getString("catName", "0"), "catName");
            builder.add(20, "linkType");
            // The resolver is declared inside onClick, so each tap creates a new one. Because it
            // is an inner class, it reaches the adapter through ShareAnswerClickListener.this.
            class ShareUrlResolver extends ResponseResolver<FeedbackResponse> {
                ShareUrlResolver(android.app.Activity context, boolean showLoading, boolean handleErrors, String apiName, String requestParams) {
                    super(context, showLoading, handleErrors, apiName, requestParams);
                }

                @Override
                public final void onError(APIError error) {
                }

                @Override
                public void success(FeedbackResponse feedbackResponse) {
                    // The dialog shown before the request is closed as soon as a reply arrives,
                    // whether or not it carries a URL.
                    LoadingDialog.dismiss();
                    // TextUtils.isEmpty treats both null and "" as empty. In either case no share
                    // sheet opens, and the user only sees the dialog close.
                    if (!TextUtils.isEmpty(feedbackResponse.getUrl())) {
                        Intent shareIntent = new android.content.Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", "Check out this question: " + feedbackResponse.getUrl());
                        AnswerListAdapter adapter = ShareAnswerClickListener.this.fragment;
                        // createChooser makes the system ask which app to share with every time,
                        // instead of using a default app.
                        Intent chooserIntent = Intent.createChooser(shareIntent, "Share using");
                        adapter.activity.startActivity(chooserIntent);
                    }
                }
            }

            CommonParams commonParams = new CommonParams(builder);
            // enqueue runs the request asynchronously, so onClick returns right away. The resolver
            // gets the activity, the API name and the parameter map as text via
            // commonParams.toString().
            RestClient.getApiService().createWebUrl(commonParams.getMap()).enqueue(new ShareUrlResolver(activity, false, true, "CreateWebUrl", commonParams.toString()));
        }
    }
