package com.valmerix.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.valmerix.LayoutRes;
import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.FragmentQuizScoreBinding;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.datamodels.LeaderboardItem;
import com.valmerix.datamodels.PerformanceStats;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.ContentPageContract;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.AskAiViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The result screen's scorecard (first tab of TestResultActivity): fetches the test's result
 * (TestResultCallback fills the score, accuracy, time, percentile and rank sections, then asks for
 * the ranks graph and the top scorers), and offers practice of the test's chapter.
 */
public class QuizScoreFragment extends Fragment {
    /** The host's tabs and scroll state: whether the page may scroll and the circular progress shows. */
    public interface TestResultHolder {
        void onState(boolean canScroll, boolean showCircular);
    }

    /** The host's loading state. */
    public interface StateListener {
        void onState(Boolean state);
    }

    /** Whether the result was a perfect score. */
    public interface PerfectScoreListener {
        void onPerfectScore(boolean perfectScore);
    }

    /** The host's celebration overlay (QuizScoreResultListener) for a perfect score or accuracy. */
    public interface TestResultListener {
        void showResult(String text);
    }

    public static TestResultHolder testResultHolder;
    public static StateListener stateListener;
    public static PerfectScoreListener perfectScoreListener;
    public static TestResultListener resultListener;
    /** True while the result is pending or not yet declared. */
    public static final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public FragmentQuizScoreBinding binding;
    public FragmentActivity hostActivity;
    public FirebaseAnalytics analytics;
    public UserCacheManager userCacheManager;
    public SharedPreferences prefs;
    /** The level's store: correct answers summed over the results seen. */
    public SharedPreferences levelPrefs;
    public int correctAnswers;
    public AskAiViewModel askAiViewModel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BottomSheetDialog bottomSheet;
    public Dialog progressDialog;
    public final DecimalFormat scoreFormat = new DecimalFormat("#.##");
    public Typeface typefaceRegular = Typeface.DEFAULT;
    public Typeface typefaceBold = Typeface.DEFAULT_BOLD;
    public Typeface typefaceBlack = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

    public String quizId = "";
    public String quizGuid = "";
    public String quizName = "";
    public String courseId = "";
    public String courseName = "";
    public String courseImageUrl = "";
    public String subCourseId = "";
    public String subCourseName = "";
    public String topicName = "";
    public String catId = "";
    public String catName = "";
    /** The exam (category) id of the result, sent with the ranks request. */
    public String pendingTitle = "";
    /** The chapter id of the result; the practice launch falls back to it. */
    public String emptyText = "";
    public int bundleId;
    public boolean isInfinity;
    public boolean isSubscribed;
    public boolean hasUnlimitedAccess;
    public boolean isPractice;

    /** The result fetch under way, from 1: TestResultCallback raises it before it fetches again (one retry). */
    public int pageIndex = 1;
    public boolean isLoading;
    public boolean retryPending;
    public boolean isSharing;
    public boolean showPopup = true;
    /** Correct answers that show the "level increased" toast. */
    public int levelThreshold = 1;
    /** Unattempted questions of the result. */
    public int remainingToNextLevel;
    /** Free practice launches used, shared with the practice sheet's listeners. */
    public int[] practiceOpenCount;

    public String totalScoreText;
    public String maxScoreText;
    /** The user's rank, as text. */
    public String shareLabel;
    public int seekBarProgress;
    public int accuracyPercent;
    public double scorePercent;
    public double scoreYou, scoreTopper, scoreAverage;
    public double correctYou, correctTopper, correctAverage;
    public double incorrectYou, incorrectTopper, incorrectAverage;
    public double attemptYou, attemptTopper, attemptAverage;
    public double accuracyYou, accuracyTopper, accuracyAverage;
    public long timeYou, timeTopper, timeAverage;

    public ArrayList<ContentPageList> contentPageList = new ArrayList<>();
    public ArrayList<ContentPageList> nextContentList = new ArrayList<>();
    public int position = -1;
    public int currentPosition = -1;

    /** Scrolls the scorecard back to the top; removed when the result turns out pending. */
    public final Runnable scrollRunnable = () -> {
        if (binding != null) binding.getRoot().smoothScrollTo(0, 0);
    };

    public static FragmentQuizScoreBinding getBinding(QuizScoreFragment fragment) {
        return fragment.binding;
    }

    public static SharedPreferences getPrefs(QuizScoreFragment fragment) {
        return fragment.prefs;
    }

    /** The level shown on the scorecard: the questions left unattempted. */
    public static int getCurrentLevel(QuizScoreFragment fragment) {
        return fragment.remainingToNextLevel;
    }

    public static TestResultListener getPerfectScoreListener() {
        return resultListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentQuizScoreBinding.inflate(inflater, container, false);
        hostActivity = requireActivity();
        analytics = FirebaseAnalytics.getInstance(hostActivity);
        userCacheManager = UserCacheManager.getInstance(hostActivity);
        prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        levelPrefs = hostActivity.getSharedPreferences("level_prefs", Context.MODE_PRIVATE);
        correctAnswers = levelPrefs.getInt("correct_answers", 0);
        Bundle args = getArguments();
        if (args != null) {
            quizId = args.getString("quizId", "");
            quizGuid = args.getString("quizGuid", "");
            quizName = args.getString("quizName", "");
            courseId = args.getString("courseId", "");
            subCourseId = args.getString("subCourseId", "");
            isPractice = args.getBoolean("isFromPracticeTest", false);
        }
        catId = prefs.getString("catId", "");
        catName = prefs.getString("catName", "");
        isSubscribed = userCacheManager.isSubscribed();
        hasUnlimitedAccess = isSubscribed;
        practiceOpenCount = new int[]{prefs.getInt("practiceOpenCount", 0)};
        binding.resultLayout.setVisibility(View.GONE);
        binding.loadingSection.retryLayout.setOnClickListener(v -> fetchTestResult());
        fetchTestResult();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(scrollRunnable);
        super.onDestroyView();
    }

    /** Asks the server for this test's result; TestResultCallback draws it. */
    public void fetchTestResult() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(quizId, "quizId");
        CommonParams params = new CommonParams(builder);
        handler.postDelayed(scrollRunnable, 300L);
        RestClient.getApiService().getTestResult(params.getMap())
                .enqueue(new TestResultCallback(this, getActivity(), params.toString(), scrollRunnable));
    }

    /** Shows the result's sections once the result is declared. */
    public void bindPerformance(PerformanceStats response) {
        binding.scoreLayout.setVisibility(View.VISIBLE);
        binding.accuracySection.setVisibility(View.VISIBLE);
        binding.timeSection.setVisibility(View.VISIBLE);
        binding.percentileSection.setVisibility(View.VISIBLE);
        binding.rankSection.setVisibility(View.VISIBLE);
        if (perfectScoreListener != null) {
            perfectScoreListener.onPerfectScore(response.getMaxScore() != null && response.getMaxScore().equals(response.getTotalScore()));
        }
    }

    /** The upgrade banner shows to a user without unlimited access to the result's study package. */
    public void setupBundleInfo() {
        binding.upgradeBanner.setVisibility(!hasUnlimitedAccess && bundleId > 0 ? View.VISIBLE : View.GONE);
    }

    public void showScholarshipBanner() {
        binding.scholarshipBanner.setVisibility(View.VISIBLE);
    }

    /** The "up next" section shows the course's next contents, when the host found any. */
    public void loadCreatedCourses() {
        binding.upNextSection.setVisibility(nextContentList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Posts a reminder now, with the given text, under the given notification id (delay 0). */
    public void scheduleScoreNotification(Context context, String text, long delayMillis, int id) {
        if (context == null) return;
        handler.postDelayed(() -> notify(context, text, id), delayMillis);
    }

    /** Reminds the user to practice the questions of this test answered wrongly, after delayMillis. */
    public static void scheduleWeaknessNotification(QuizScoreFragment fragment, Context context, String text, long delayMillis, int id) {
        if (context == null) return;
        fragment.handler.postDelayed(() -> notify(context, text, id), delayMillis);
    }

    private static void notify(Context context, String text, int id) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) return;
        try {
            manager.notify(id, new NotificationCompat.Builder(context, "default")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setAutoCancel(true)
                    .build());
        } catch (SecurityException ignored) {
            // The notification permission was withdrawn.
        }
    }

    /**
     * Remembers, in the app's offline lists, the last test whose result the user saw in this course:
     * the row "visited_course_<courseId>" holds the quiz id (inserted, or updated when present).
     */
    public static void saveCourseVisit(PerformanceStats response, String quizId, ContentResolver resolver, String courseId) {
        if (courseId == null || courseId.isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("list_name", "visited_course_" + courseId);
        values.put("list_data", quizId);
        Uri row = Uri.withAppendedPath(ContentPageContract.DiscussOffline.CONTENT_URI, "visited_course_" + courseId);
        Cursor cursor = resolver.query(row, new String[]{"list_name"}, null, null, null);
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) cursor.close();
        if (exists) resolver.update(row, values, null, null);
        else resolver.insert(ContentPageContract.DiscussOffline.CONTENT_URI, values);
    }

    /** The ranks graph's marker: the point's label and value. */
    public static class GraphMarkerView extends MarkerView {
        private final TextView text;
        private final String label;

        public GraphMarkerView(Context context, int layoutResource, String label) {
            super(context, layoutResource);
            this.label = label;
            this.text = new TextView(context);
            addView(text);
        }

        @Override
        public void refreshContent(Entry entry, Highlight highlight) {
            text.setText(label + ": " + (int) entry.getY());
            super.refreshContent(entry, highlight);
        }
    }

    /** A leaderboard's rows: rank, picture, name and score; a tap goes to the listener (ScoreClickListener). */
    public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.RowHolder> {
        public final ArrayList<LeaderboardItem> items;
        public final ItemClickCallback itemClickListener;

        public LeaderboardAdapter(ArrayList<LeaderboardItem> items, ItemClickCallback itemClickListener) {
            this.items = items;
            this.itemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_streak_leaderboard, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            LeaderboardItem item = items.get(position);
            holder.rank.setText(item.getRank() == null ? "-" : item.getRank());
            holder.name.setText(item.getName());
            holder.score.setText(item.getScore() == null ? "" : item.getScore());
            if (item.getImage() != null && !item.getImage().isEmpty()) Glide.with(holder.image).load(item.getImage()).into(holder.image);
            holder.itemView.setOnClickListener(new ScoreClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class RowHolder extends RecyclerView.ViewHolder {
            public final TextView rank;
            public final TextView name;
            public final TextView score;
            public final ImageView image;

            public RowHolder(View itemView) {
                super(itemView);
                rank = itemView.findViewById(R.id.tvRank);
                name = itemView.findViewById(R.id.tvUserName);
                score = itemView.findViewById(R.id.tvTotalMinutes);
                image = itemView.findViewById(R.id.ivUserImage);
            }
        }
    }
}
