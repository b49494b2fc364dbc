/*
 * Shows a finished quiz's result as a two-page pager, scorecard then solutions, and offers the
 * next item of the learner's content list from a bottom bar. onCreate reads the quiz, course and
 * list details from the launching intent and points static hooks on QuizScoreFragment and
 * RatingHelper at this instance. It then either uses the passed content list or asks the server
 * for the up-next item through CourseNextContentResolver. Tapping the bar opens a quiz, flashcard,
 * document or content screen, chosen by content type. Back presses go through handleBack, which
 * may show a one-time feedback dialog before leaving, and onDestroy releases the static hooks.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.StringRes;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityTestResultBinding;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.fragment.QuizScoreFragment;
import com.valmerix.fragment.QuizSolutionFragment;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.ui.FlashCardActivityNew;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.RatingHelper;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestResultActivity extends InjectableActivity2 implements RatingHelper.BackPressListener {
    public String quizId;
    public static ArrayList<Question> sharedQuizList;
    public TabPagerAdapter pagerAdapter;
    /**
     * True while there is no next item to offer; onPageSelected reads it to decide whether the
     * bottom bar returns when the scorecard is selected again.
     */
    public boolean isNextHidden;
    public String courseId;
    public UserCacheManager userCacheManager;
    /**
     * Index of this quiz within contentPages, or -1 when the intent gives none; the offered next
     * item is always at position + 1.
     */
    public int position;
    /**
     * Ordered content list the learner moves through; it starts empty so a missing extra still
     * leaves a usable list.
     */
    public ArrayList<ContentPageList> contentPages = new ArrayList<>();
    /**
     * Cleared once the feedback dialog has been shown, so a later back press leaves the screen
     * instead of showing it again.
     */
    public boolean showFeedbackDialog = true;
    public int currentTab = 0;
    public boolean isReady = true;
    /**
     * Set from the intent's isShowInfo flag; when true, handleBack skips the feedback check.
     */
    public boolean isShowInfo;
    public FirebaseAnalytics analytics;
    /**
     * isNextQuizLogged makes showNextQuiz log its view event only once per activity instance.
     */
    public boolean isDynamic, isNextQuizLogged;
    public String contentId;
    public ActivityTestResultBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
        binding = ActivityTestResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.logEvent("TestResult_Screen_View", null);
        userCacheManager = new UserCacheManager(this);
        isNextHidden = true;
        String quizName = "";
        if (getIntent().getExtras() != null) {
            // Assigns courseId as a side effect; the Done button shows only when that id is
            // non-empty and not "0" in any letter case, e.g. "12" shows it, while "" or "0" hides
            // it.
            if (!TextUtils.isEmpty(courseId = getIntent().getExtras().getString("courseId", "")) && (TextUtils.isEmpty(courseId) || !courseId.equalsIgnoreCase("0")))
                binding.tvDone.setVisibility(View.VISIBLE);
            else binding.tvDone.setVisibility(View.GONE);
            getIntent().getExtras().getString("subCourseId", "");
            quizId = getIntent().getExtras().getString("quizId", "");
            quizName = getIntent().getExtras().getString("quizName", "");
            position = getIntent().getExtras().getInt("position", -1);
            isDynamic = getIntent().getExtras().getBoolean("isDynamic", false);
            contentId = getIntent().getExtras().getString("contentId", "");

            Gson gson = new Gson();
            // When the extra is absent, the default is the JSON of an empty list, so parsing
            // yields an empty list.
            String docVideos = getIntent().getExtras().getString("docsVideosList", gson.toJson(new ArrayList<ContentPageList>()));
            if (!TextUtils.isEmpty(docVideos))
                contentPages = gson.fromJson(docVideos, new TypeToken<ArrayList<ContentPageList>>() {
                }.getType());

            if (getIntent().getExtras().getBoolean("isShowInfo")) {
                isShowInfo = true;
            }
        }
        // Static hook used by RatingHelper; onDestroy clears it only while it still points at this
        // instance.
        RatingHelper.baseActivity = this;

        if (userCacheManager.getUserData() != null && userCacheManager.hasItems()) {
            List<CourseItem> courseList = userCacheManager.getUserData().getCourseList();
            for (int i = 0; i < courseList.size(); i++) {
                if (String.valueOf(courseList.get(i).getCourseId()).equals(courseId) || String.valueOf(courseList.get(i).getCourseId()).equals(courseId))
                    break;
            }
        }

        binding.ivBackButton.setVisibility(View.VISIBLE);
        binding.ivBackButton.setOnClickListener(v -> finish());

        if (!TextUtils.isEmpty(quizName)) {
            binding.tvTitle.setText(String.format(getString(StringRes.result) + ": %s", quizName));
        } else binding.tvTitle.setText(getString(StringRes.test_result));
        // The tab strip starts hidden, and the perfect-score callback below keeps it hidden in
        // both branches.
        binding.tabs.setVisibility(View.GONE);

        ViewPager viewpager = binding.viewPager;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Both fragments get the launching intent's extras as their arguments.
        Bundle scoreArguments = getIntent().getExtras();
        // These static callbacks are set again by each result screen; the first two do nothing
        // here, and onDestroy nulls all four.
        QuizScoreFragment.testResultHolder = (canScroll, showCircular) -> {
        };
        QuizScoreFragment.stateListener = state1 -> {
        };
        QuizScoreFragment.resultListener = new QuizScoreResultListener(this);
        // A perfect score shows the flame animation; the divider line and tabs are hidden either
        // way.
        QuizScoreFragment.perfectScoreListener = perfectScore -> {
            if (perfectScore) {
                binding.lavFlame.setVisibility(View.VISIBLE);

                binding.line.setVisibility(View.GONE);
                binding.tabs.setVisibility(View.GONE);
            } else {
                binding.line.setVisibility(View.GONE);
                binding.tabs.setVisibility(View.GONE);
            }
        };
        Fragment scoreFragment = new QuizScoreFragment();
        scoreFragment.setArguments(scoreArguments);

        // Page order matters. Index 0 must stay the scorecard and index 1 the solutions, because
        // onPageSelected and the getItem(0) cast below rely on it.
        pagerAdapter.addFragment(scoreFragment, "Scorecard");
        Bundle solutionArguments = getIntent().getExtras();
        Fragment solutionFragment = new QuizSolutionFragment();
        solutionFragment.setArguments(solutionArguments);
        pagerAdapter.addFragment(solutionFragment, "Solutions");
        viewpager.setAdapter(pagerAdapter);
        // With two pages, a limit of 5 keeps both fragments alive while moving between them.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setPageTransformer(false, new ZoomPageTransformer());
        binding.tabs.setupWithViewPager(binding.viewPager);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // On the solutions page the bar is always hidden; on the scorecard it comes back
                // from isNextHidden, so it stays hidden there when nothing follows.
                if (position == 1) {
                    binding.rlBottomBar.setVisibility(View.GONE);
                    analytics.logEvent("TestResultScr_solution_tab_click", null);
                } else {
                    analytics.logEvent("TestResultScr_scorecard_tab_click", null);
                    binding.rlBottomBar.setVisibility(!isNextHidden ? View.VISIBLE : View.GONE);
                }
            }
        });

        binding.rlBottomBar.setOnClickListener(v -> {
            analytics.logEvent("TestResultScr_next_quiz_float_click", null);
            // Acts only when an item follows this one; e.g. with 3 items and position 1 it opens
            // index 2, and with position 2 it does nothing.
            if (position < contentPages.size() - 1) {
                ContentPageList nextQuiz = contentPages.get(position + 1);
                // Content type picks the screen: "q" reopens the quiz page, "f" opens flashcards,
                // "t" and "p" open the document viewer, and any other type opens
                // ContentDisplayActivity.
                if (nextQuiz.getContentType().equals("q")) {
                    finish();
                    NavigationUtil.openQuizPage(TestResultActivity.this, nextQuiz.getQuizId(), nextQuiz.getGuid(), nextQuiz.getCourseId(), new Gson().toJson(contentPages), contentPages.indexOf(nextQuiz), 4, quizId);
                } else if (nextQuiz.getContentType().equals("f")) {
                    Intent intent = new Intent(TestResultActivity.this, FlashCardActivityNew.class);
                    intent.putExtra("content_ID", String.valueOf(nextQuiz.getConId()));
                    intent.putExtra("courseId", nextQuiz.getCourseId());
                    intent.putExtra("baseCourseId", nextQuiz.getCourseId());
                    intent.putExtra("TITLE", nextQuiz.getTitle());
                    intent.putExtra("DURATION", nextQuiz.getDuration());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                    // Called right after finish, this turns off the exit animation of this screen.
                    overridePendingTransition(0, 0);
                    Intent intent = new Intent(TestResultActivity.this, ContentDisplayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("conId", nextQuiz.getConId());
                    // The intent is swapped before the extras are attached, so the bundle built
                    // here reaches whichever screen is chosen.
                    if (nextQuiz.getContentType().equals("t") || nextQuiz.getContentType().equals("p"))
                        intent = new Intent(TestResultActivity.this, DocViewerActivity.class);

                    bundle.putString("contentType", nextQuiz.getContentType());
                    bundle.putString("pageNo", nextQuiz.getDuration());
                    bundle.putString("docsVideosList", new Gson().toJson(contentPages));
                    // The full list and the next item's index go along, so the next screen can
                    // carry on down the same list.
                    bundle.putInt("position", contentPages.indexOf(nextQuiz));
                    bundle.putString("click_src", "Test Results");
                    bundle.putString("click_src_name", "Test Results");
                    // sourceType 4 with sourceId quizId are the same values the "q" branch passes
                    // to openQuizPage.
                    bundle.putInt("sourceType", 4);
                    bundle.putString("sourceId", quizId);

                    intent.putExtras(bundle);
                    startActivity(intent);
                    CommonUtil.Companion.logDocOrVideoView(TestResultActivity.this, "TestResultActivity", nextQuiz.getContentType());
                }
            }
        });

        // Sharing is wired only for non-dynamic quizzes; for dynamic ones the share icon gets no
        // listener.
        if (!isDynamic) {
            ShareClickListener _onShareClickListener = new ShareClickListener(this);
            binding.ivShare.setOnClickListener(_onShareClickListener);
        }

        // With a passed list, the next item comes from it, and the scorecard fragment at page 0
        // gets the same list and position; with no list, the up-next item is requested from the
        // server.
        if (contentPages != null && contentPages.size() > 0) {
            showNextQuiz();
            TabPagerAdapter adapter = (TabPagerAdapter) binding.viewPager.getAdapter();
            if (adapter != null) {
                QuizScoreFragment fragment = (QuizScoreFragment) adapter.getItem(0);
                fragment.nextContentList = contentPages;
                fragment.position = position;
            }
        } else if (contentPages == null || contentPages.isEmpty()) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(courseId, "CourseId");
            // ContentId falls back to contentId when quizId is empty.
            builder.put((quizId.isEmpty()) ? contentId : quizId, "ContentId");
            CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
            com.valmerix.retrofit2.RestClient.getApiClient().getUpNextContent(commonParams.getMap()).enqueue(new CourseNextContentResolver(TestResultActivity.this, this, commonParams.toString()));
        }

        binding.tvDone.setOnClickListener(v -> {
            analytics.logEvent("TestResultScr_view_course_btn_click", null);
            // Opens the course stored under testResultCourseId in default preferences, falling
            // back to this screen's courseId.
            NavigationUtil.openCourse(TestResultActivity.this, androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("testResultCourseId", courseId));
        });
    }

    /**
     * Shows the bar with the next item's title when one exists after position, e.g. size 3 and
     * position 0 shows index 1, and position -1 shows index 0. At the last index, or with an empty
     * or null list, it hides the bar and sets isNextHidden. A continue-learning reminder is
     * scheduled for the next item on each call that finds one.
     */
    public final void showNextQuiz() {
        if (contentPages != null && contentPages.size() > 0 && contentPages.size() > position + 1) {
            if (!isNextQuizLogged) {
                isNextQuizLogged = true;
                analytics.logEvent("TestResultScr_next_quiz_float_view", null);
            }
            CommonUtil.Companion.scheduleContinueLearningReminder(this, contentPages.get(position + 1));
            binding.tvTitleItem.setText(contentPages.get(position + 1).getTitle());
            isNextHidden = false;
            binding.rlBottomBar.setVisibility(View.VISIBLE);
        } else {
            isNextHidden = true;
            binding.rlBottomBar.setVisibility(View.GONE);
        }
    }

    // Asks for quiz feedback once before leaving, unless it was already given for this quiz
    public final void handleBack() {
        if (!isShowInfo) {
            SharedPreferences sh = androidx.preference.PreferenceManager.getDefaultSharedPreferences(TestResultActivity.this);

            RatingHelper.RatingInfo ratingInfo = RatingHelper.getRatingInfo(TestResultActivity.this, 2);

            Gson gson = new Gson();
            gson.toJson(ratingInfo);

            // When the stored rating entry for 2 no longer matches the current key from
            // getRatingKey(2), test_rating_info is removed, so the second read below starts from
            // the cleared state.
            if (!ratingInfo.getDate().equals(RatingHelper.getRatingKey(2))) {
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(TestResultActivity.this).edit().remove("test_rating_info").apply();
            }

            RatingHelper.RatingInfo ratingInfo2 = RatingHelper.getRatingInfo(TestResultActivity.this, 2);
            gson = new Gson();
            gson.toJson(ratingInfo2);

            Set<String> feedbackRatingSet = sh.getStringSet("test_morefeedback_list", new HashSet<String>());
            if (feedbackRatingSet != null) {
                Log.d("chapter content ", gson.toJson(feedbackRatingSet));
                androidx.activity.SharedCallbacks.appendAndLogDebug(new StringBuilder().append(ratingInfo2.getCount()).append("..."), quizId, "chapter duration");
                // The dialog appears only if quizId is not in the stored test_morefeedback_list
                // set, the stored count is at most 3, and it has not yet been shown on this
                // screen; otherwise the back press goes through.
                if (!feedbackRatingSet.contains(quizId) && ratingInfo2.getCount() <= 3 && showFeedbackDialog) {
                    RatingHelper.showFeedbackDialog(TestResultActivity.this, 2, UserCacheManager.factory.getInstance(this).getUserName(), quizId, 0L, "");
                    showFeedbackDialog = false;
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        // Both this and the RatingHelper callback go through handleBack, so the feedback check
        // applies either way.
        handleBack();
    }

    @Override
    public final void onBackPressHandled() {
        // Because it takes the same route as a system back press, once the dialog has been shown
        // this always leaves the screen.
        handleBack();
    }

    @Override
    public final void onDestroy() {
        // Closes a loading dialog still open from a share request if the screen goes away before
        // the reply arrives.
        LoadingDialog.dismiss();
        // A newer result screen may already hold these static fields; only clear ours.
        if (RatingHelper.baseActivity == this) {
            RatingHelper.baseActivity = null;
            QuizScoreFragment.testResultHolder = null;
            QuizScoreFragment.stateListener = null;
            QuizScoreFragment.resultListener = null;
            QuizScoreFragment.perfectScoreListener = null;
        }
        super.onDestroy();
    }
}
