/*
 * Opens the sub-course screen for one content item when its view is tapped, using the activity
 * held by the adapter that created this listener.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.SubCourseActivity;
import com.valmerix.datamodels.Content;

public final class CourseOpenClickListener2 implements View.OnClickListener
{
    public final Content content;
    public final ContentAdapter4 holder;
    public CourseOpenClickListener2(ContentAdapter4 holder, Content content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.holder.activity;
        Intent intent = new Intent(activity, SubCourseActivity.class);
        Bundle bundle = new Bundle();
        Content content = this.content;
        // The content's numeric id travels as a string under courseId, next to its base course id,
        // inside one Bundle.
        bundle.putString("courseId", String.valueOf(content.getConId()));
        bundle.putString("baseCourseId", content.getBaseCourseId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
