/*
 * Builds the "create your own test" screen by binding the layout's views by hand, configuring the
 * toolbar, and sending several Retrofit requests. Their resolver callbacks receive this activity
 * and fill in course data, the user's test count, and the marked-for-review and incorrect-question
 * data. Recently practiced chapters are read as JSON from default SharedPreferences and shown in a
 * horizontal list; when there are none, the list and status text are hidden. A receiver for the
 * "dynamic_test_started" broadcast finishes the activity. It is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.ActionClickListener3;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.CourseNameAdapter;
import com.valmerix.adapter.RecentlyPracticedAdapter;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.DynamicTestBottomSheetBinding;
import com.valmerix.databinding.TtsPlayerLeaveBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Chapter;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DynamicPopularTestActivity extends BaseActivity implements CourseNameAdapter.CourseClickListener {
    public static final int DEFAULT_VALUE = 0;

    public TtsPlayerLeaveBinding binding;
    public SharedPreferences prefs;
    /**
     * Self-reference set in onCreate; used for the layout inflater and passed to the test-count
     * resolver.
     */
    public DynamicPopularTestActivity activity;
    public UserCacheManager userCacheManager;

    public boolean isLoading;
    public boolean isFirstLoad;
    public ArrayList<Question> markedQuestions, incorrectQuestions;

    /**
     * Created together with the activity, so the same instance is both registered and
     * unregistered.
     */
    public final FinishReceiver finishReceiver = new FinishReceiver();
    public FirebaseAnalytics firebaseAnalytics;
    public int selectedIndex = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The status bar style is applied before super.onCreate runs.
        CommonUtil.Companion.setStatusBarStyle(this);
        super.onCreate(savedInstanceState);
        activity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Inflated without a parent; the root is later cast to RelativeLayout and set as the
        // content view.
        View view = getLayoutInflater().inflate(LayoutRes.activity_dynamic_popular_test, null, false);

        // binds the views of the layout; a missing one ends in the exception below
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this labelled block
        // leaves id naming the first missing view, which the code after the block reports.
        missingId:
        {
            id = IdRes.llOr;
            LinearLayout llOr = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (llOr == null) break missingId;
            id = IdRes.rvCourseTest;
            RecyclerView rvCourseTest = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rvCourseTest == null) break missingId;
            id = IdRes.rvPracticeTest;
            RecyclerView rvPracticeTest = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (rvPracticeTest == null) break missingId;
            id = IdRes.toolbar;
            View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            id = IdRes.tvCourseTitle;
            TextView tvCourseTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvCourseTitle == null) break missingId;
            id = IdRes.tvFromAttemptQuestion;
            TextView tvFromAttemptQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvFromAttemptQuestion == null) break missingId;
            id = IdRes.tvPractice;
            TextView tvPractice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvPractice == null) break missingId;
            id = IdRes.tvPracticeIncorrectQuestion;
            TextView tvPracticeIncorrectQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvPracticeIncorrectQuestion == null) break missingId;
            id = IdRes.tvPracticeSaveQuestion;
            TextView tvPracticeSaveQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvPracticeSaveQuestion == null) break missingId;

            // Reached only when every required view was found.
            RelativeLayout root = (RelativeLayout) view;
            binding = new TtsPlayerLeaveBinding(root, llOr, rvCourseTest, rvPracticeTest, toolbarBinding,
                    tvCourseTitle, tvFromAttemptQuestion, tvPractice, tvPracticeIncorrectQuestion,
                    tvPracticeSaveQuestion);
            setContentView(root);
            userCacheManager = new UserCacheManager(this);
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

            prefs.getString("catName", "0");
            prefs.getString("catId", "0");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = 0x0003;
            ((ToolbarBinding) binding.toolbarBinding).titleText.setLayoutParams(params);

            ((ToolbarBinding) binding.toolbarBinding).titleText.setText(StringRes.create_your_own_test);

            ((ToolbarBinding) binding.toolbarBinding).backButton.setVisibility(View.VISIBLE);
            ((ToolbarBinding) binding.toolbarBinding).backButton.setOnClickListener(new ActionClickListener3(this, 2));

            ((ToolbarBinding) binding.toolbarBinding).infoButton.setVisibility(View.VISIBLE);
            ((ToolbarBinding) binding.toolbarBinding).infoButton.setOnClickListener(new DynamicTestInstructionsClickListener(this));

            CommonParams.Builder builder1 = new CommonParams.Builder();
            builder1.add("YOUR_API_KEY", "apiKey");
            CommonParams topParams = androidx.compose.ui.text.font.H.i(userCacheManager, builder1, "token", builder1);

            // enqueue runs the call asynchronously and delivers the response to
            // DynamicCourseResolver, which receives this activity and the parameter string.
            RestClient.getApiService().getTopDynamicTestAndCourseData(topParams.getParams()).enqueue(new DynamicCourseResolver(this, this, topParams.toString()));


            new com.google.android.material.bottomsheet.BottomSheetDialog(this);
            DynamicTestBottomSheetBinding.inflate(activity.getLayoutInflater());

            IntentFilter intentFilter = new IntentFilter("dynamic_test_started");
            // Not exported, so only broadcasts from inside this app can finish the screen.
            ContextCompat.registerReceiver(this, finishReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

            // user's dynamic test count
            if(userCacheManager.getUserData() != null && !userCacheManager.hasItems()) {
                CommonParams.Builder params1 = new CommonParams.Builder();
                params1.add(userCacheManager.getUserName(), "token");
                params1.add("YOUR_API_KEY", "apiKey");
                CommonParams countParams = new CommonParams(params1);

                RestClient.getApiService().getUserDynamicTestCount(countParams.getParams())
                        .enqueue(new PopularTestStatsResolver(this, activity, countParams.toString()));
            }

            //get recent tests data from shared prefs
            String recentPracticeData = prefs.getString("recentpracticedata", null);

            // Gson returns null when no value is stored, and the check below handles that the same
            // way as an empty list.
            ArrayList<Chapter> chapterArrayList = new Gson().fromJson(
                    recentPracticeData, new TypeToken<ArrayList<Chapter>>() {}.getType());

            if (chapterArrayList != null && chapterArrayList.size() > 0) {
                ((RecyclerView) binding.rvSecondary).setVisibility(View.VISIBLE);

                // The adapter's fields are assigned directly; the GridLayoutManager with one span
                // and orientation 0 lays the chapters out in a single horizontal row.
                RecentlyPracticedAdapter adapter = new RecentlyPracticedAdapter();
                adapter.activity = this;
                adapter.items = chapterArrayList;
                adapter.count = chapterArrayList.size();
                adapter.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
                adapter.analytics = FirebaseAnalytics.getInstance(this);
                adapter.source = "DynamicTest";
                ((RecyclerView) binding.rvSecondary).setAdapter(adapter);
                ((RecyclerView) binding.rvSecondary).setLayoutManager(new GridLayoutManager(this, 1, 0, false));

            } else {
                ((RecyclerView) binding.rvSecondary).setVisibility(View.GONE);
                ((TextView) binding.tvStatus).setVisibility(View.GONE);
            }

            // Created empty before the marked and incorrect requests below are queued with this
            // activity.
            markedQuestions = new ArrayList<>();
            incorrectQuestions = new ArrayList<>();

            //Mark for review resolver
            CommonParams.Builder builders = new CommonParams.Builder();
            // Each request builds its own parameter set, adding the user name as "token" and then
            // the API key.
            builders.add(userCacheManager.getUserName(), "token");
            builders.add("YOUR_API_KEY", "apiKey");
            CommonParams markedParams = new CommonParams(builders);

            RestClient.getApiService().getAllMarkedForReviewQuestions(markedParams.getParams())
                    .enqueue(new MarkedReviewResolver(this, this, markedParams.toString()));

            //For incorrect questions count
            builders = new CommonParams.Builder();
            // A fresh builder is used, so these parameters do not carry over from the
            // marked-for-review request.
            builders.add(userCacheManager.getUserName(), "token");
            builders.add("YOUR_API_KEY", "apiKey");
            CommonParams incorrectCountParams = new CommonParams(builders);

            RestClient.getApiService().getAllIncorrectCountQuestions(incorrectCountParams.getParams())
                    .enqueue(new InCorrectQuestionCountResolver(this, this, incorrectCountParams.toString()));

            //for incorrect questions
            ((TextView) binding.tvPracticeSaveQuestion).setOnClickListener(v -> {
                // Each tap shows a loading dialog and sends a new request for the full
                // incorrect-question list rather than its count.
                LoadingDialog.show(this);

                CommonParams.Builder incorrectBuilder = new CommonParams.Builder();
                incorrectBuilder.add(userCacheManager.getUserName(), "token");
                incorrectBuilder.add("YOUR_API_KEY", "apiKey");
                CommonParams incorrectParams = new CommonParams(incorrectBuilder);

                RestClient.getApiService().getAllIncorrectQuestions(incorrectParams.getParams())
                        .enqueue(new InCorrectQuesCallback(this, this, incorrectParams.toString()));
            });
            // Returning here skips the missing-view exception that follows the block.
            return;
        }
        // id still holds the lookup that failed, which gives its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Matches the registration made in onCreate.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * An inner class, so finish() closes the enclosing activity whenever the broadcast arrives.
     */
    public class FinishReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            finish();
        }
    }
}
