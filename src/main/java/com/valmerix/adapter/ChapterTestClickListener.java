/*
 * Handles a tap on a chapter row. It looks up the course at the captured position and passes that
 * course's id and title, plus the adapter's subject name, to the chapter-to-discussion navigation
 * action.
 */
package com.valmerix.adapter;

import android.os.Bundle;
import android.view.View;

import com.valmerix.R;
import com.valmerix.ui.activities.DiscusQuestionsActivity;

public final class ChapterTestClickListener implements View.OnClickListener {
    public final CourseChapterAdapter adapter;
    public final int position;

    public ChapterTestClickListener(CourseChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(view);
        Bundle bundle = new Bundle();
        // The position is read against adapter.courses at click time, so it must still be a valid
        // index into that list.
        bundle.putString("chapterid", adapter.courses.get(position).getCourseIdString());
        bundle.putString("courseId", adapter.subjectName);
        bundle.putString("courseName", adapter.courses.get(position).getTitle());
        // Navigation runs first. The header update after it casts adapter.context, which must be a
        // DiscusQuestionsActivity or the cast throws ClassCastException.
        navController.navigate(R.id.action_chapterWiseTestsFragment_to_testDiscussionFragment, bundle);
        ((DiscusQuestionsActivity) adapter.context).setCourseHeader(null, "Course wise questions");
    }
}
