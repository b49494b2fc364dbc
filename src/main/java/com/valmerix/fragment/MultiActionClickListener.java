/*
 * One click listener serves two unrelated actions, chosen by actionId. Action 0 opens
 * JoinNewCourseActivity2 for a category, with target as a LearnFragmentNew and payload as the
 * category name. Every other actionId handles a feedback form, with payload as a
 * FeedbackInputBinding and target as an Activity. There, feedbackType picks which analytics event
 * is logged and which RatingHelper call receives the typed text, after the same two input checks.
 * The casts hold only when callers pair each actionId with the matching payload and target types.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.activity.JoinNewCourseActivity2;
import com.valmerix.databinding.FeedbackInputBinding;
import com.valmerix.util.RatingHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final int feedbackType;
    public final Object payload;
    public final Object target;

    /**
     * The constructor parameters come in a different order from the fields: payload, feedbackType,
     * actionId, target.
     */
    public MultiActionClickListener(Object payload, int feedbackType, int actionId, Object target) {
        this.actionId = actionId;
        this.feedbackType = feedbackType;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.feedbackType;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.actionId) {
            case 0:
                Bundle bundle = new Bundle();
                // For action 0, feedbackType serves as the category id, so 7 is sent as the string
                // catId 7.
                bundle.putString("catId", String.valueOf(i));
                bundle.putString("catName", (String) payload);
                // On this path mainCatName is always sent empty and ISSWITCH is always true.
                bundle.putString("mainCatName", "");
                bundle.putBoolean("ISSWITCH", true);
                // Here target must be a LearnFragmentNew, or the cast throws ClassCastException.
                LearnFragmentNew learnFragmentNew = (LearnFragmentNew) target;
                Intent intent = new Intent(learnFragmentNew.getActivity(), (Class<?>) JoinNewCourseActivity2.class);
                intent.putExtras(bundle);
                learnFragmentNew.startActivity(intent);
                break;
            default:
                String token = RatingHelper.token;
                // In the feedback branch payload must be a FeedbackInputBinding, whose input view
                // holds the typed text.
                EditText editText = (EditText) ((FeedbackInputBinding) payload).input;
                Activity activity = (Activity) target;
                // Types 0 and 1 are content feedback, 2 is test result feedback, 3 and 4 are
                // course feedback, and 5 is flashcard feedback.
                if (i == 0 || i == 1) {
                    // TextUtils.isEmpty rejects only a zero-length string, so input made only of
                    // spaces passes this check.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Length is measured after trimming. For example, 'too slow  ' trims to 8
                    // characters and is rejected, and a spaces-only entry trims to 0 and is caught
                    // here as well.
                    if (!TextUtils.isEmpty(editText.getText().toString()) && kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() < 10) {
                        Toast.makeText(activity, "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 0 logs the document event and type 1 logs the video event.
                    if (i == 0) {
                        FirebaseAnalytics.getInstance(activity).logEvent("doc_fdbck_bad_click", null);
                    } else if (i != 5) {
                        FirebaseAnalytics.getInstance(activity).logEvent("vid_fdbck_bad_click", null);
                    } else {
                        FirebaseAnalytics.getInstance(activity).logEvent("flashcard_fdbck_bad_click", null);
                    }
                    // The success toast is shown before the rating call is made, so it appears
                    // whatever that call does.
                    Toast.makeText(activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show();
                    // Every feedback path passes 2 as the first argument, together with the raw,
                    // untrimmed text.
                    RatingHelper.sendContentRating(2, activity, editText.getText().toString());
                    return;
                }
                if (i == 2) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(editText.getText().toString()) && kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() < 10) {
                        Toast.makeText(activity, "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Test result feedback logs its own event and goes to sendTestRating.
                    FirebaseAnalytics.getInstance(activity).logEvent("TestResultScr_fdbck_bad_click", null);
                    Toast.makeText(activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show();
                    RatingHelper.sendTestRating(2, activity, editText.getText().toString());
                    return;
                }
                if (i == 3) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(editText.getText().toString()) && kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() < 10) {
                        Toast.makeText(activity, "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 3 logs the course screen event before it sends a course rating.
                    FirebaseAnalytics.getInstance(activity).logEvent("CoursSCR_fdbck_bad_click", null);
                    Toast.makeText(activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show();
                    RatingHelper.sendCourseRating(2, activity, editText.getText().toString());
                    return;
                }
                if (i == 4) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(editText.getText().toString()) && kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() < 10) {
                        Toast.makeText(activity, "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 4 sends a course rating like type 3, but logs no analytics event.
                    Toast.makeText(activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show();
                    RatingHelper.sendCourseRating(2, activity, editText.getText().toString());
                    return;
                }
                // Any feedbackType above 5 or below 0 stops here with no toast and no request.
                if (i != 5) {
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(activity, activity.getString(StringRes.please_give_feedback), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(editText.getText().toString()) && kotlin.text.StringsKt.trim((CharSequence) editText.getText().toString()).toString().length() < 10) {
                    Toast.makeText(activity, "Please add a bit more detail so our team can work on it.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Type 5 logs the flashcard event and sends a content rating, as types 0 and 1 do.
                FirebaseAnalytics.getInstance(activity).logEvent("flashcard_fdbck_bad_click", null);
                Toast.makeText(activity, StringRes.feedback_success_message, Toast.LENGTH_LONG).show();
                RatingHelper.sendContentRating(2, activity, editText.getText().toString());
                return;
        }
    }
}
