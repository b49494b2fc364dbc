/*
 * Handles a tap on the copy control of the quiz score screen. It logs an analytics event, builds a
 * share message that ends with the coupon code saved in the fragment's preferences, places the
 * message on the system clipboard as plain text and shows a short "Copied" toast. The analytics
 * instance and preferences both come from the fragment passed to the constructor.
 */
package com.valmerix.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public final class CopyCouponClickListener implements View.OnClickListener {
    public final QuizScoreFragment fragment;

    public CopyCouponClickListener(final QuizScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.analytics.logEvent("TestResultScr_learn_earn_copy", null);
        final QuizScoreFragment fragment = this.fragment;
        final StringBuilder sb = new StringBuilder();
        sb.append("Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.studynest.app&referrer=");
        // The saved coupon code becomes the referrer value at the end of the message; when the key
        // is absent, the default passed here is appended instead.
        sb.append(this.fragment.prefs.getString("user_coupon_code", ""));
        // requireActivity throws IllegalStateException when the fragment is no longer attached, so
        // this handler must only run while the fragment is on screen.
        ContextCompat.getSystemService(fragment.requireActivity(), ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("label", sb.toString()));
        Toast.makeText(this.fragment.requireActivity(), "Copied", Toast.LENGTH_SHORT).show();
    }
}
