package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * The response body is never read. Sharing depends only on the coupon code already stored in
 * preferences.
 */
public final class ShareCouponResolver extends ResponseResolver<FeedbackResponse> {
   public final GroupChatHistoryAdapter.InviteClickListener listener;


   public ShareCouponResolver(GroupChatHistoryAdapter.InviteClickListener listener, Activity activity) {
      super(activity, "GetUserSpecificCouponCode");
      this.listener = listener;
   }

   /**
    * Errors are ignored, so nothing is shown to the user on failure.
    */
   @Override
   public final void onError(APIError error) {
   }

   @Override
   public void success(FeedbackResponse response) {
      GroupChatHistoryAdapter.InviteClickListener listener = this.listener;
      // An absent or empty stored coupon shows a generic error toast instead of opening the share
      // sheet.
      if(TextUtils.isEmpty(listener.this$0.prefs.getString("user_coupon_code", ""))) {
         Toast.makeText(listener.this$0.activity, StringRes.something_went_wrong, 0).show();
      } else {
         // The stored coupon is appended as the referrer value of the store link.
         Intent intent = new android.content.Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", "Hey, I am using the Learnly app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.learnly&referrer="
                 + listener.this$0.prefs.getString("user_coupon_code", ""));
         // The chooser asks the user for a target app every time, even when a default handler for
         // SEND exists.
         listener.this$0.activity.startActivity(Intent.createChooser(intent, "Share using"));
      }
   }
}
