/*
 * Fragment that lists courses with tests as selectable rows. On its first view creation it binds
 * the layout, wires the adapter to the shared courses list and logs a screen-view event. If that
 * list is empty, it also requests the courses from the server and hands the reply to
 * CourseHasTestResolver along with this fragment. Because the instance is retained and the binding
 * is kept, later onCreateView calls reuse the same view tree and skip both the request and the
 * event. onResume sets the hosting activity's header, so the host must be a
 * DiscusQuestionsActivity.
 */
package com.valmerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.adapter.CourseRadioAdapter;
import com.valmerix.databinding.ListContentBinding;
import com.valmerix.databinding.NoDataViewBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.ui.activities.DiscusQuestionsActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class CoursesForTestFragment extends Fragment {
    /**
     * The adapter shares this list by reference. An empty list is what triggers the fetch in
     * onCreateView.
     */
    public final ArrayList<Course> courses = new ArrayList<>();
    public CourseRadioAdapter coursesAdapter;
    public FirebaseAnalytics analytics;
    public ListContentBinding binding;
    public FragmentActivity activity;
    public UserCacheManager userCacheManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so onCreateView can pass the activity to the cache manager, the adapter
        // and the resolver. It is null until the fragment is attached.
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this instance, and with it the binding and the course list, across configuration
        // changes.
        setRetainInstance(true);
        super.onSaveInstanceState(savedInstanceState);
        // Builds the view only once. Later calls reuse the kept binding, which preserves the list
        // and avoids a second request.
        if (binding == null) {
            View rootView = inflater.inflate(R.layout.fragment_coursequestion, null, false);

            // Bind the layout's views, failing on the first required one that is missing.
            int missingId;
            // missingId is set before each lookup, so a break leaves it naming the absent view
            // while binding stays null.
            bindViews:
            {
                missingId = R.id.llNoDataView;
                View noDataView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (noDataView == null)
                    break bindViews;
                NoDataViewBinding noDataBinding = NoDataViewBinding.bind(noDataView);
                missingId = R.id.lrMainContent;
                LinearLayout mainContentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (mainContentLayout == null)
                    break bindViews;
                missingId = R.id.lrShimmerLayout;
                LinearLayout shimmerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (shimmerLayout == null)
                    break bindViews;
                missingId = R.id.rvCourses;
                ListView coursesListView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (coursesListView == null)
                    break bindViews;
                missingId = R.id.tvCourseQuestionH;
                TextView courseQuestionHeading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (courseQuestionHeading == null)
                    break bindViews;
                missingId = R.id.tvQuotes;
                TextView quotesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (quotesText == null)
                    break bindViews;
                missingId = R.id.tvsubheading;
                TextView subheadingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, missingId);
                if (subheadingText == null)
                    break bindViews;
                binding = new ListContentBinding((RelativeLayout) rootView, noDataBinding, mainContentLayout,
                        shimmerLayout, coursesListView, courseQuestionHeading, quotesText, subheadingText);
            }
            // binding can still be null here only after a break. getResourceName turns the
            // recorded ID into a readable name for the exception.
            if (binding == null)
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(missingId)));

            // Runs only after binding has succeeded. The cache manager is used when the request
            // parameters are built below.
            userCacheManager = UserCacheManager.Companion.getInstance(activity);
            coursesAdapter = new CourseRadioAdapter(activity, courses, false);
            binding.subtitleText.setText(CommonUtil.Companion.getNextQuote(activity));
            analytics = FirebaseAnalytics.getInstance(requireContext());
            // Logged only on the first view creation, because later calls skip this whole block.
            analytics.logEvent("Discuss_hdrQues_Course_view", null);
            coursesAdapter.listener = new androidx.compose.ui.graphics.colorspace.w(this, 6);
            binding.listView.setAdapter(coursesAdapter);

            // Fetches only when no courses are held yet. A retained fragment that already has its
            // courses skips the network call.
            if (courses.size() == 0) {
                CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                builder.put("YOUR_API_KEY", "apiKey");
                CommonParams params = androidx.compose.ui.text.font.H.i(userCacheManager, builder, "token", builder);
                // The call is asynchronous, so the adapter shows an empty list until the resolver
                // handles the reply. The resolver receives the fragment, the activity and the
                // parameters in string form.
                RestClient.getInstance().getCoursesWithTests(params.toMap()).enqueue(new CourseHasTestResolver(this, activity, params.toString()));
            }
        }
        ((TextView) binding.headerLayout.actionButton).setOnClickListener(new com.valmerix.Course.ViewClickListener(this, 9));
        // The header click listener above is set on every call, outside the once-only block. The
        // root returned is always the one inflated the first time.
        return binding.rootLayout;
    }

    @Override
    public final void onResume() {
        // Resets the host's header on each resume, passing null and the discuss-question string.
        // The cast throws ClassCastException if the host is any other activity.
        super.onResume();
        ((DiscusQuestionsActivity) requireContext()).setCourseHeader(null, requireContext().getResources().getString(R.string.discuss_question));
    }

}
