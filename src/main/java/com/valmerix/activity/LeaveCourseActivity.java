/*
 * Lists the user's enrolled courses with their progress and lets the user leave each one. onCreate
 * wires the views and calls loadEnrolledCourses, which swipe-to-refresh and the try-again text
 * also call; CourseListResolver handles the reply. CourseAdapter shares the activity's courses
 * list, so CourseRemoveHandler and RemoveCourseResolver work on the same list the adapter shows.
 * Closing the screen sends a local "enrolled_courses" broadcast.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.Drawables;
import com.valmerix.R;
import com.valmerix.StringRes;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class LeaveCourseActivity extends BaseActivity {

    public static final int DEFAULT_ARG = 0;
    public ArrayList<Course> courses;
    public CourseAdapter courseAdapter;
    public ListView courseList;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public LinearLayout noInternetLayout;
    public ProgressWheel progressWheel;
    public UserCacheManager cacheManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        setContentView(R.layout.activity_leave_course);
        cacheManager = new UserCacheManager(this);
        // Created before the adapter, which keeps this same list object; assigning a new list here
        // later would leave the adapter on the old one.
        courses = new ArrayList<>();

        ImageView backImage = findViewById(R.id.ivBackButton);
        backImage.setVisibility(View.VISIBLE);

        backImage.setOnClickListener(view -> LeaveCourseActivity.this.finish());

        TextView mTitle = findViewById(R.id.tvTitle);
        mTitle.setText(StringRes.leave_courses);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(LeaveCourseActivity.this::loadEnrolledCourses);

        courseList = findViewById(R.id.lvLeaveCourses);

        // The handler reaches back to this activity for the courses list, the cache manager and
        // the adapter.
        courseAdapter = new CourseAdapter(this, courses, new CourseRemoveHandler(this));
        courseList.setAdapter(courseAdapter);

        placeholderLayout = findViewById(R.id.rlPlaceholder);
        placeholderText = findViewById(R.id.tvPlaceholder);
        progressWheel = findViewById(R.id.progress_wheel);
        noInternetLayout = findViewById(R.id.llNoInternet);

        TextView tvTryAgain = findViewById(R.id.tvTryAgain);
        tvTryAgain.setOnClickListener(view -> loadEnrolledCourses());
        loadEnrolledCourses();
    }

    @Override
    public final void onDestroy() {
        // Sent on every destroy, whether or not any course was removed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("enrolled_courses"));
        super.onDestroy();
    }

    /**
     * Before each request, shows the placeholder with a quote and a spinning wheel and hides the
     * no-internet view, so a retry also starts from the loading state.
     */
    public final void loadEnrolledCourses() {
        placeholderLayout.setVisibility(View.VISIBLE);
        placeholderText.setText(CommonUtil.Companion.getNextQuote(this));
        progressWheel.spin();
        progressWheel.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(cacheManager.getUserId(), "UserId");
        // Progress figures are requested here (1) since each row shows a progress bar.
        builder.add(1, "ShowCourseProgress");
        CommonParams params = androidx.compose.ui.text.font.H.i(cacheManager, builder, "token", builder);
        RestClient.getApiService().getEnrolledCourses(params.getMap()).enqueue(new CourseListResolver(this, this, params.toString()));
    }

    public final class CourseAdapter extends BaseAdapter {

        public final LeaveCourseActivity activity;
        public final ArrayList<Course> courses;
        public final CourseRemoveHandler callback;

        /**
         * courses is the activity's own list, not a copy, as passed in onCreate.
         */
        public CourseAdapter(LeaveCourseActivity activity, ArrayList<Course> courses,
                      CourseRemoveHandler callback) {
            this.activity = activity;
            this.courses = courses;
            this.callback = callback;
        }

        @Override
        public final int getCount() {
            // Zero while the list is null.
            return courses == null ? 0 : courses.size();
        }

        @Override
        public final Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Row ids are positions, so they shift when an earlier course is removed.
            return position;
        }

        @Override
        public final View getView(int mPosition, View mView, ViewGroup mParent) {
            // Recycled rows are reused; a row is inflated only when no convertView is supplied.
            if (mView == null) {
                mView = LayoutInflater.from(activity).inflate(R.layout.item_view_leave_course, mParent, false);
            }

            Course course = courses.get(mPosition);

            ImageView ivCourseImage = mView.findViewById(R.id.ivCourseImage);
            TextView tvCourseTitle = mView.findViewById(R.id.tvTitle);
            TextView tvLeaveCourse = mView.findViewById(R.id.tvClose);
            TextView tvProgress = mView.findViewById(R.id.tvProgress);
            ProgressBar courseProgress = mView.findViewById(R.id.pbCourseProgress);
            tvCourseTitle.setText(course.getTitle());
            RequestCreator wsq = Picasso.get()
                    .load(course.getImage());
            wsq.placeholder(Drawables.no_image_icon);
            wsq.into(ivCourseImage, null);

            // A progress of 0 clears the label. A progress of 40, for example, sets the bar to 40
            // and the label to "40% " followed by the done1 text.
            if (course.getProgress() == 0) {
                courseProgress.setProgress(0);
                tvProgress.setText("");
            } else {
                courseProgress.setProgress(course.getProgress());
                tvProgress.setText(String.format("%s%% " + getString(StringRes.done1), course.getProgress()));
            }

            // The listener is set on every getView so a reused row reports its current position,
            // which CourseRemoveHandler checks against the list size.
            tvLeaveCourse.setOnClickListener(view -> callback.onItemClick(mPosition, view));

            return mView;
        }
    }
}
