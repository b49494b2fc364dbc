/*
 * Serves two activities through one object. As an RxJava consumer it logs an analytics event on a
 * JoinNewCourseActivity. As a chapter callback it toggles or hides the chapters label of a
 * RecommendedTestActivity. The held activity must be the type that the called method casts to.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.callback.ChapterCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class RecommendedTestCallback implements Consumer, ChapterCallback {
    public final AppCompatActivity activity;

    public RecommendedTestCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Throwable {
        ((JoinNewCourseActivity)activity).firebaseAnalytics.logEvent("Er_atmptTest", null);
    }

    @Override
    public void toggleChapters() {
        RecommendedTestActivity activity = (RecommendedTestActivity)this.activity;
        // State is read from the label itself. Text equal to "Chapters" in any case switches to
        // the close label with a close icon. Any other text switches back to the chapters label
        // with the hamburger icon.
        if (activity.binding.tvChapters.getText().toString().equalsIgnoreCase("Chapters")) {
            activity.binding.tvChapters.setText(StringRes.close);
            activity.binding.tvChapters.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ((RecommendedTestActivity)activity).selfActivity.getResources().getDrawable(
                            DrawableIds.ic_close_gray),
                    null,
                    null,
                    null
            );
        } else {
            activity.binding.tvChapters.setText(StringRes.chapters);
            activity.binding.tvChapters.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ((RecommendedTestActivity)activity).selfActivity.getResources().getDrawable(
                            DrawableIds.ic_hamburger),
                    null,
                    null,
                    null
            );
        }
    }

    @Override
    public void hideChapters() {
        RecommendedTestActivity activity = (RecommendedTestActivity)this.activity;
        // Flags the header as hidden as well as removing the label from the layout.
        activity.isHeaderHidden = true;
        activity.binding.tvChapters.setVisibility(View.GONE);
    }
}
