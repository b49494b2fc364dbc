/*
 * Handles the reply that carries the user's coupon code. It stores the code in the chat adapter's
 * preferences, then either shows an error toast or opens a share chooser with an invite message
 * that ends in the stored code.
 */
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
 * The returned coupon code is stored in preferences, and sharing reads it back from there.
 */
public final class ShareCouponResolver extends ResponseResolver<FeedbackResponse> {
   /** The chat list whose invite button asked for the code, and the screen that shares it. */
   public final GroupChatHistoryAdapter adapter;
   public final Activity activity;

   public ShareCouponResolver(GroupChatHistoryAdapter adapter, Activity activity) {
      // The event name is the only extra argument given to the base resolver.
      super(activity, "GetUserSpecificCouponCode");
      this.adapter = adapter;
      this.activity = activity;
   }

   @Override
   public final void onError(APIError error) {
   }

   @Override
   public void success(FeedbackResponse response) {
      // apply() updates the in-memory preferences at once, so the read on the next line already
      // sees the new value. A null code removes the key, and the read then returns the "" default.
      adapter.prefs.edit().putString("user_coupon_code", response.getCouponCode()).apply();
      // An empty or missing code shows a toast instead of sharing.
      if(TextUtils.isEmpty(adapter.prefs.getString("user_coupon_code", ""))) {
         Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
      } else {
         // The code is appended directly after "referrer=", so a code of ABC12 ends the message
         // with "referrer=ABC12".
         Intent intent = new android.content.Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", "Hey, I am using the Learnly app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.learnly&referrer="
                 + adapter.prefs.getString("user_coupon_code", ""));
         activity.startActivity(Intent.createChooser(intent, "Share using"));
      }
   }
}
