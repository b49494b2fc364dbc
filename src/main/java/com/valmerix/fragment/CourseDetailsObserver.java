/*
 * Observes LiveData of CourseDetailsObject for LearnFragment and passes each non-null value to
 * LearnFragment.showUpNextCourse. It also passes the course-details layout's recycler view, name
 * text, progress text and content container. Null values are ignored, so whatever was shown before
 * stays.
 */
package com.valmerix.fragment;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.LearnCourseDetailsBinding;
import com.valmerix.datamodels.CourseDetailsObject;

public final class CourseDetailsObserver implements Observer<CourseDetailsObject>
{

    public final LearnFragment fragment;


    public CourseDetailsObserver(LearnFragment learnfragment)
    {
        fragment = learnfragment;
    }


    @Override
    public final void onChanged(CourseDetailsObject coursedetailsobject)
    {
        if(coursedetailsobject != null)
        {
            LearnCourseDetailsBinding courseBinding = fragment.binding.courseDetailsLayout;
            RecyclerView recyclerView = courseBinding.rvCourseContent;
            LinearLayout linearLayout = courseBinding.llCourseContent;
            LearnFragment.showUpNextCourse(fragment, coursedetailsobject, recyclerView,
                    courseBinding.tvCourseName, courseBinding.tvCourseProgress, linearLayout);
        }
    }
}
