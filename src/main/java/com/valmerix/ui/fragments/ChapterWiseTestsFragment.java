/*
 * Builds a list of a course's chapters as expandable groups and sends a tap on a chapter either to
 * its test discussion or into its subcourses. onCreateView builds the binding, view model, adapter
 * and listeners only while binding is null, so a later call returns the same root. The group click
 * listener and the group expand listener share expandedGroup and clickedGroup with onResume, which
 * re-opens the last expanded group. Loaded course data reaches the list through
 * CourseDetailsObserver instances that observe viewModel.courseDetails, one at a time.
 */
package com.valmerix.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valmerix.R;
import com.valmerix.adapter.CourseExpandableAdapter;
import com.valmerix.databinding.NoDataOptionsBinding;
import com.valmerix.databinding.ReminderConfirmationBinding;
import com.valmerix.databinding.QuotesBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.ui.activities.DiscusQuestionsActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.CourseDetailsViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChapterWiseTestsFragment extends Fragment {
    public CourseDetailsViewModel viewModel;

    public FirebaseAnalytics analytics;
    /**
     * Weak so that holding the activity here does not keep it alive after it is destroyed.
     */
    public WeakReference<Context> contextRef;
    public String courseId = "";
    /**
     * Set only from the arguments; it goes to the adapter and to every navigation bundle, while
     * courseId goes to the view model and the first observer.
     */
    public String courseIdCopy = "";
    public CourseExpandableAdapter adapter;
    /**
     * Index of the group this fragment last expanded, or -1 for none; onResume expands it again.
     */
    public int expandedGroup = -1;
    /**
     * Group whose subcourses were last requested from the view model.
     */
    public int clickedGroup = -1;
    public int lastGroup = -1;
    public ReminderConfirmationBinding binding;
    public UserCacheManager userCacheManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setRetainInstance(false);
        super.onViewStateRestored(savedInstanceState);
        // The binding outlives the view while the instance is kept, so the layout is built
        // once per instance and later calls return the same root.
        if (binding == null) {
            // Inflated without a parent; the fragment host attaches the returned root.
            View view = inflater.inflate(R.layout.fragment_chapter_wise_tests, null, false);
            // Look up the layout's views; the first missing one is reported by its resource name
            int id = R.id.lrTopHeading;
            // Each lookup sets id before it runs, so if a view is missing, id still names that
            // view when the chain stops.
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.nodataView;
                View noDataView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (noDataView != null) {
                    NoDataOptionsBinding noDataBinding = NoDataOptionsBinding.bind(noDataView);
                    id = R.id.rvChapterParentList;
                    ExpandableListView chapterList = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (chapterList != null) {
                        id = R.id.shimmerLayout;
                        View shimmerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (shimmerView != null) {
                            QuotesBinding shimmerBinding = QuotesBinding.bind(shimmerView);
                            // The chapter list is stored as tvReminderMessage and the shimmer
                            // layout's binding as tvStudyReminder; the rest of the class reads
                            // them through those fields.
                            binding = new ReminderConfirmationBinding(1, chapterList, (RelativeLayout) view,
                                    noDataBinding, shimmerBinding);
                        }
                    }
                }
            }
            // For example, if shimmerLayout is absent, the message carries shimmerLayout's
            // resource name.
            if (binding == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            this.setRetainInstance(false);

            Context activity = requireActivity();
            contextRef = new WeakReference<>(activity);
            userCacheManager = UserCacheManager.Companion.getInstance(requireContext());
            if(getArguments() != null) {
                courseId = getArguments().getString("courseId");
                courseIdCopy = courseId;
            }
            // The loading placeholder shows a quote from CommonUtil while the data loads.
            analytics = FirebaseAnalytics.getInstance(requireContext());
            ((TextView) ((QuotesBinding) binding.tvStudyReminder).dividerView)
                    .setText(CommonUtil.Companion.getNextQuote(requireContext()));
            viewModel = new CourseDetailsViewModel(requireContext(), courseId);
            adapter = new CourseExpandableAdapter();
            adapter.context = requireContext();
            // The adapter and the view model share one list object, so the click handlers below
            // index the same rows the adapter shows.
            adapter.courses = viewModel.courseList;
            adapter.courseId = courseIdCopy;
            // The adapter reports chapter taps through this listener, which holds this fragment.
            adapter.chapterListener = new ChapterTestListener(this);
            ((ExpandableListView) binding.tvReminderMessage).setAdapter(adapter);
            ((ExpandableListView) binding.tvReminderMessage).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // A group with quizzes goes to its test discussion; a group without quizzes
                    // but with subcourses loads them; a group with neither only gets the default
                    // click handling.
                    int quizzesSize = viewModel.courseList.get(groupPosition).getQuizCount();
                    int subcourseSize = viewModel.courseList.get(groupPosition).getNumberOfSubcourses();
                    if(quizzesSize != 0){
                        NavController navController = Navigation.findNavController(v);
                        Bundle bundle = new Bundle();
                        bundle.putString("chapterid", viewModel.courseList.get(groupPosition).getCourseIdString());
                        bundle.putString("courseId", courseIdCopy);
                        bundle.putString("courseName", viewModel.courseList.get(groupPosition).getTitle());
                        // The bundle keys chapterid, courseId and courseName are what the test
                        // discussion screen receives.
                        navController.navigate(R.id.action_chapterWiseTestsFragment_to_testDiscussionFragment, bundle);
                        ((DiscusQuestionsActivity)requireContext()).setCourseHeader(null,"Course wise questions");
                        // Returning false lets ExpandableListView go on with its own expand or
                        // collapse.
                        return false;
                    }else if(subcourseSize > 0){
                        clickedGroup = groupPosition;
                        String chapterId = viewModel.courseList.get(groupPosition).getCourseIdString();
                        Course course = viewModel.courseList.get(groupPosition);
                        // The observer is bound to the view's lifecycle. Each such click replaces
                        // the previous one.
                        viewModel.courseDetails.removeObservers(getViewLifecycleOwner());
                        // The course is passed so the observer can attach the loaded subcourses to
                        // that chapter.
                        viewModel.courseDetails.observe(getViewLifecycleOwner(), new CourseDetailsObserver(ChapterWiseTestsFragment.this, chapterId, course,
                                false));
                    }

                    return false;
                }
            });

            ((ExpandableListView) binding.tvReminderMessage).setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Runs for every expansion, including the short one that the quiz-group
                    // collapse below undoes.
                    analytics.logEvent("Discuss_hdrQues_Course_subCourse_click",null);
                    ((ExpandableListView) binding.tvReminderMessage).isGroupExpanded(expandedGroup);
                    // Expanding the group already recorded clears the record, so the collapse step
                    // below does not close the group that is opening.
                    if (expandedGroup == groupPosition) {
                        expandedGroup = -1;
                    }

                    // Only one group stays expanded at a time
                    if (expandedGroup != -1 && ((ExpandableListView) binding.tvReminderMessage).isGroupExpanded(expandedGroup)) {
                        ((ExpandableListView) binding.tvReminderMessage).collapseGroup(expandedGroup);
                    }

                    // For example, with group 2 open, expanding group 4 collapses 2 and records 4.
                    if (expandedGroup == groupPosition) {
                        expandedGroup = -1;
                    } else {
                        expandedGroup = groupPosition;
                    }
                    int childSize = viewModel.courseList.get(groupPosition).getQuizCount();
                    // Groups with quizzes open a screen instead of showing children, so they are
                    // closed again right away.
                    if (childSize > 0) {
                        ((ExpandableListView) binding.tvReminderMessage).collapseGroup(groupPosition);
                    }
                }
            });
            // The first observer loads the course itself, with no parent chapter; a subcourse
            // click later removes it and puts in its own observer.
            viewModel.courseDetails.observe(getViewLifecycleOwner(),new CourseDetailsObserver(ChapterWiseTestsFragment.this, courseId,
                    null, false));
        }
        // Returns the same root on every call while the instance keeps its binding.
        return (RelativeLayout) binding.rootView;
    }

    /**
     * Returns a new list with the courses that have at least one quiz or subcourse, in the same
     * order; e.g. counts (0,0), (2,0), (0,3) keep the last two. An empty input gives an empty
     * list.
     */
    public static ArrayList<Course> filterCourses(ArrayList<Course> courses) {
        ArrayList<Course> filteredCourseList = new ArrayList<>();
        for (Course course : courses) {
            if (course.getQuizCount() > 0 || course.getNumberOfSubcourses() > 0) {
                filteredCourseList.add(course);
            }
        }
        return filteredCourseList;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from these lookups, for example an index outside courseList, is
            // caught, so resuming goes on without re-expanding.
            if (!((ExpandableListView) binding.tvReminderMessage).isGroupExpanded(expandedGroup) && viewModel.courseList.get(expandedGroup).getSubCourses() != null) {
                ((ExpandableListView) binding.tvReminderMessage).expandGroup(expandedGroup, true);
            }
        } catch (Exception e) {
        }
    }

    /** Hands the chapter lists' taps back to this fragment (CourseClickListener reads fragment). */
    public static final class ChapterTestListener {
        /**
         * The adapter holds this listener, so the fragment stays reachable as long as the adapter
         * does.
         */
        public final ChapterWiseTestsFragment fragment;

        public ChapterTestListener(ChapterWiseTestsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
