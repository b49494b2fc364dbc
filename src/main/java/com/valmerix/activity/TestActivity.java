/*
 * Runs one test attempt. onCreate reads the starter's extras and picks the question source: a
 * chapter's practice test, marked questions passed as JSON, a dynamic set by chapter and level, or
 * a test by id. The marked-questions path calls bindTestData directly, and the network paths pass
 * their replies to callbacks. initTest groups the loaded questions into sections and builds the
 * pager, number strip and section tabs, and the timer runs on TestSectionCountDownTimer. Every
 * move, answer and submit funnels page time into timeSpent through saveElapsedTime, and endQuiz
 * turns answers and times into the submit request. Many fields are aliases of one object, so
 * clearing one clears all its names.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityTestBinding;
import com.valmerix.databinding.OnetimeCountDialogBinding;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.testModule.adapters.QuestionPagerAdapter;
import com.valmerix.testModule.adapters.QuestionSelectionViewModel;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.AskAiViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The test screen, rebuilt from its helpers (the listeners, timers and resolvers that hold a
 * TestActivity), its binding and the extras its starters pass: it fetches the test's questions
 * (GettestdatawithtestId), shows them in a pager with a question grid, sections and a timer, and
 * submits the answers (TestAttempted_v1); TestEndResolver then opens the result.
 */
public class TestActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int NO_PURPOSE = 0;

    public ActivityTestBinding binding;
    public OnetimeCountDialogBinding onetimeCountBinding;
    public FirebaseAnalytics analytics;
    public FirebaseAnalytics firebaseAnalytics;
    public SharedPreferences prefs;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Both start as empty runnables, so posting or removing them before they are replaced does
     * nothing.
     */
    public Runnable timeoutRunnable = () -> { };
    public Runnable retryRunnable = () -> { };
    public NestedScrollView scrollView;
    public int y0;

    // What the starters pass
    public String courseId, subCourseId, quizId, quizGuid, quizName, courseName, fromScreen;
    public String docsVideosList, testId, testTitle, contentName, sourceId;
    public String dynamicId = "0";
    public String questionTimerType = "0";
    /**
     * position stays -1 when the starter passes none.
     */
    public int position = -1, sourceType;
    public boolean isIncorrect, isShowFlashCard, isReviewMode, isTimed = true;

    // Questions and sections; sections, questionList and questions are the one list
    public ArrayList<Question> questions = new ArrayList<>();
    /**
     * questionList and sections are the same list as questions, so the clear and addAll in
     * setTestData change all three.
     */
    public ArrayList<Question> questionList = questions;
    public ArrayList<Question> sections = questions;
    public ArrayList<String> sectionNames = new ArrayList<>();
    /**
     * sectionOrder and sectionIds are the same list as sectionNames, holding each section name
     * once in first-seen order.
     */
    public ArrayList<String> sectionOrder = sectionNames;
    public ArrayList<String> sectionIds = sectionNames;
    /**
     * Insertion order follows each section's first question, and the tabs are added in that order.
     */
    public LinkedHashMap<String, ArrayList<Question>> sectionMap = new LinkedHashMap<>();
    public LinkedHashMap<String, ArrayList<Question>> sectionQuestionMap = sectionMap;
    public LinkedHashMap<String, ArrayList<Question>> questionGroups = sectionMap;
    /**
     * history is the same list as submittedSections, and clearState empties both.
     */
    public ArrayList<Integer> submittedSections = new ArrayList<>();
    public ArrayList<Integer> skippedSections = new ArrayList<>();
    public ArrayList<Integer> history = submittedSections;
    /**
     * Maps a pager index to the milliseconds spent on that page, summed over every visit. endQuiz
     * reads it by each question's position.
     */
    public final HashMap<Integer, Long> timeSpent = new HashMap<>();
    public String testInfo, testDetails, testModel;
    public boolean sectionInfo, sectionLocked, hasQuestions, isLoaded, adapterHandler;
    public String timeoutHandler;
    public QuestionSelectionViewModel reviewState = new QuestionSelectionViewModel();
    /**
     * sessionKey is the same object the pager adapter receives as its selection state.
     */
    public QuestionSelectionViewModel sessionKey = reviewState;

    // Adapters
    public QuestionPagerAdapter questionAdapter, pagerAdapter, questionPagerAdapter;
    public RecyclerView.Adapter<?> questionNumberAdapter;
    public LinearLayoutManager numberLayoutManager;
    public TabLayout.OnTabSelectedListener tabSelectedListener;

    // Timing
    public CountDownTimer countDownTimer, timer, sectionTimer;
    /**
     * bindTestData starts a clock only while this flag is true.
     */
    public boolean timerEnabled = true;
    public long startTime, endTime, startTimeMillis, lastTimeMillis, questionStartTime, questionEndTime;
    public long sectionStartMillis, lastSwitchTimeMillis, remainingMillis, remainingSeconds, timeLeftMillis;
    public long durationMillis;
    public String timeText, timeLeftText;

    // State
    public int retryCount, currentPosition, startPosition, selectedPage, currentQuestionIndex, questionCount;
    public int maxQuestions;
    public android.app.Dialog submitDialog;
    public boolean testSubmitted, quitWithoutSubmit, isPanelOpen, isSwipeDisabled, hidePreviousButton;
    public boolean answerVisible, answerLocked;

    // Dynamic (self-built) tests: TestDynamicCourseCallback
    public final Handler handler = uiHandler;
    public Runnable loadingTextRunnable = () -> { }, loadingTimeoutRunnable = () -> { };
    public SharedPreferences sharedPreferences;
    public String testAtmIdDynamic = "0", testNameDynamic;
    public int testCount, totalQuestions;
    public boolean dynamicQuestionsLoaded, isTimedTest = true, isInfinityUser, allowSubmitAfterReview;
    public LinkedHashMap<String, ArrayList<Question>> subjectQuestionMap = sectionMap;
    public Chronometer elapsedTimer;
    public final AttemptTracker eventTracker = new AttemptTracker();
    /**
     * These are four names for the one tracker.
     */
    public final AttemptTracker eventLogger = eventTracker, attemptTracker = eventTracker, attemptTimer = eventTracker;

    /** Logs the attempt event and marks when the attempt started. */
    public final class AttemptTracker {
        public void trackEvent(String name) {
            com.valmerix.util.CommonUtil.trackEvent(TestActivity.this, name);
        }

        public void logAttempt(String name) {
            trackEvent(name);
        }

        public void startTracking() {
            // Stamps startTimeMillis, which is separate from the startTime that saveElapsedTime
            // counts from.
            startTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics = analytics;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences = prefs;
        elapsedTimer = binding.elapsedTimeText;
        // A missing extras bundle becomes an empty one, so every lookup below returns its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        courseId = extras.getString("courseId");
        subCourseId = extras.getString("subCourseId");
        // The weak lists hand a test on as contentId, and a topic (a chapter) as topicId, which one also hands as contentId.
        String topicId = extras.getString("topicId"), contentId = TextUtils.equals(extras.getString("contentId"), topicId) ? null : extras.getString("contentId");
        // The lookup order is quizId, then testId, then relatedQuizId, then the contentId kept
        // above. For example, extras holding only contentId "42" and topicId "7" give quizId "42".
        // A contentId equal to topicId gives null, which sends onCreate to the dynamic path.
        quizId = extras.getString("quizId", extras.getString("testId", extras.getString("relatedQuizId", contentId)));
        quizGuid = extras.getString("quizGuid");
        quizName = extras.getString("quizName", extras.getString("contentName"));
        contentName = extras.getString("contentName");
        courseName = extras.getString("courseName");
        fromScreen = extras.getString("FROM_SCREEN");
        docsVideosList = extras.getString("docsVideosList");
        position = extras.getInt("position", -1);
        sourceType = extras.getInt("sourceType");
        sourceId = extras.getString("sourceId");
        isIncorrect = extras.getBoolean("isIncorrect");
        isShowFlashCard = extras.getBoolean("isShowFlashCard");
        isReviewMode = extras.getBoolean("isReviewMode");
        // dynamicId is "0" when the starter passes none.
        dynamicId = extras.getString("dynamicId", "0");
        testId = quizId;
        testTitle = quizName;
        binding.titleView.setText(quizName);
        numberLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.questionNumberRecycler.setLayoutManager(numberLayoutManager);
        // The strip starts in list mode, so its taps go through TestListNumberClickListener.
        questionNumberAdapter = new TestActivityState(this, true);
        binding.questionNumberRecycler.setAdapter(questionNumberAdapter);
        // isSwipeDisabled still holds its default false here, so swiping starts enabled.
        binding.viewPager.setSwipeEnabled(!isSwipeDisabled);
        binding.viewPager.addOnPageChangeListener(new TestPageChangeListener(this));
        // The heading and Next follow the page shown, however it is reached (TestPageChangeListener sets Previous).
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateQuestionCount();
                // Next is hidden on the last page. With 10 questions, it disappears on page index
                // 9.
                binding.nextButton.setVisibility(position >= questions.size() - 1 ? View.GONE : View.VISIBLE);
            }
        });
        binding.nextButton.setOnClickListener(v -> {
            int next = binding.viewPager.getCurrentItem() + 1;
            if (next < questions.size()) {
                // The page being left gets its time counted before the move, so the time lands on
                // that page's index and not the next one's.
                saveQuestionTime(binding.viewPager.getCurrentItem(), System.currentTimeMillis() - questionStartTime);
                binding.viewPager.setCurrentItem(next);
            }
        });
        binding.previousButton.setOnClickListener(v -> {
            int previous = binding.viewPager.getCurrentItem() - 1;
            // The check keeps the first page from moving back, and the time is counted the same
            // way as for Next.
            if (previous >= 0) {
                saveQuestionTime(binding.viewPager.getCurrentItem(), System.currentTimeMillis() - questionStartTime);
                binding.viewPager.setCurrentItem(previous);
            }
        });
        // Before the last section the button reads "Submit Section" (TestSectionCountDownTimer): a confirm moves on to the
        // next section (TestSubmitClickListener); else the test ends.
        binding.submitButton.setOnClickListener(v -> {
            // The check compares the label text, so any label other than "Submit Section" ends the
            // whole test, with no flags and the current startTime.
            if (!"Submit Section".contentEquals(binding.submitButton.getText())) {
                endQuiz(getString(R.string.loading), 0, startTime);
                return;
            }
            onetimeCountBinding = OnetimeCountDialogBinding.inflate(getLayoutInflater());
            androidx.appcompat.app.AlertDialog confirm = new androidx.appcompat.app.AlertDialog.Builder(this).setView(onetimeCountBinding.getRoot()).show();
            // The section's counts as the screen knows them: answered (right or wrong by each question's answer, as the
            // server grades it), marked for review, and not answered.
            ArrayList<Question> section = sectionMap.get(questions.get(binding.viewPager.getCurrentItem()).getSection());
            int attempted = 0, correct = 0, marked = 0;
            for (Question question : section) {
                // userAnswer takes priority over selectedAnswer, and a null or empty answer counts
                // as not answered.
                String answer = question.getUserAnswer() != null ? question.getUserAnswer() : question.getSelectedAnswer();
                if (!TextUtils.isEmpty(answer)) {
                    attempted++;
                    // The compare ignores case, so "b" matches "B".
                    if (answer.equalsIgnoreCase(question.getAnswer())) correct++;
                }
                if ("1".equals(question.getMarkForReview())) marked++;
            }
            onetimeCountBinding.attemptedCount.setText(String.valueOf(attempted));
            onetimeCountBinding.correctCount.setText(String.valueOf(correct));
            // Wrong is answered minus right: 7 answered with 5 right gives 2 wrong. Unattempted is
            // the section size minus answered, so a marked question also counts in one of those
            // two.
            onetimeCountBinding.incorrectCount.setText(String.valueOf(attempted - correct));
            onetimeCountBinding.markedCount.setText(String.valueOf(marked));
            ((TextView) onetimeCountBinding.unattemptedCount).setText(String.valueOf(section.size() - attempted));
            // The listener gets the dialog so it can close it when moving to the next section.
            onetimeCountBinding.submitButton.setOnClickListener(new TestSubmitClickListener(this, confirm));
            onetimeCountBinding.cancelButton.setOnClickListener(cancel -> confirm.dismiss());
        });
        // The order of checks matters. The practice flag wins over the marked flag, and a dynamic
        // set is chosen when quesLevel is present or when there is a topicId but no quizId.
        if (extras.getBoolean("isFromPracticeTest")) loadPracticeTest(extras);
        else if (extras.getBoolean("isForMarkedQuestions")) showMarkedQuestions(extras.getString("markedQuesList"));
        else if (extras.containsKey("quesLevel") || (TextUtils.isEmpty(quizId) && !TextUtils.isEmpty(topicId))) loadDynamicTest(extras);
        else loadTest();
    }

    /** My lists' incorrect or marked questions come with the intent (markedQuesList, as JSON): they are the test. */
    public void showMarkedQuestions(String markedQuesList) {
        MarkedForReviewResponse response = new MarkedForReviewResponse();
        // The TypeToken keeps the element type, so Gson builds Question objects. A null JSON
        // string yields null questions, which setTestData treats as an empty test.
        response.questions = new Gson().fromJson(markedQuesList, new com.google.gson.reflect.TypeToken<ArrayList<Question>>() { }.getType());
        // Marked-question practice starts no countdown.
        bindTestData(this, response, false);
    }

    /**
     * Practice by level (CustomPracticeActivity, DynamicTestActivity, the chapter screens): count questions of the
     * chapters (chapterId, else subCourseId) at quesLevel (0 any), which TestDynamicCourseCallback shows, timed in test
     * mode, each question on its own clock when questionTimeLimit (seconds) is not "0". A weak topic's practice names
     * its chapter as topicId, with no count or level: all the chapter's questions.
     */
    public void loadDynamicTest(Bundle extras) {
        // The count is 0 when absent.
        totalQuestions = extras.getInt("count");
        testNameDynamic = extras.getString("name");
        isTimedTest = extras.getBoolean("isTestMode");
        // The chained assignment stores the per-question limit, in seconds, in both fields.
        testAtmIdDynamic = questionTimerType = extras.getString("questionTimeLimit", "0");
        HashMap<String, String> params = baseParams();
        params.put("courseId", TextUtils.isEmpty(courseId) ? "-1" : courseId);
        // An empty or missing chapterId falls back to topicId, and that falls back to subCourseId.
        params.put("chapterId", extras.getString("chapterId", "").isEmpty() ? extras.getString("topicId", String.valueOf(subCourseId)) : extras.getString("chapterId"));
        params.put("count", String.valueOf(totalQuestions));
        // A missing quesLevel is sent as 0, meaning any level.
        params.put("quesLevel", String.valueOf(extras.getInt("quesLevel")));
        RestClient.getApiService().getTestDynamicCourse(params).enqueue(new TestDynamicCourseCallback(this, this, params.toString()));
    }

    /**
     * A practice test names a chapter, not a test: the chapter's test comes from
     * GetPractiseTestExistingOrCreated (as the Ask-AI screens get it), then its questions as any test's.
     */
    public void loadPracticeTest(Bundle extras) {
        // ViewModelProvider scopes the view model to this activity, so the observers below stay
        // attached to one instance.
        AskAiViewModel askAiViewModel = new ViewModelProvider(this).get(AskAiViewModel.class);
        askAiViewModel.setUserCacheManager(UserCacheManager.getInstance(this));
        askAiViewModel.setDefaultPreferences(prefs);
        askAiViewModel.getFlashCardCreateLiveData.observe(this, response -> {
            // When no content is found, initTest runs with no questions loaded and shows the empty
            // layout.
            if (response == null || !response.getFoundContent() || response.getRelevantData() == null) initTest();
            else {
                // The found content's id becomes both testId and quizId, and the test then loads
                // like any other.
                testId = quizId = String.valueOf(response.getRelevantData().getConId());
                loadTest();
            }
        });
        // A failed lookup also ends in the empty state.
        askAiViewModel.apiErrorState.observe(this, error -> initTest());
        String chapterName = extras.getString("ChapterNamePracticeTest", "");
        // directCourseId, when present, wins over courseId, and a null course is sent as "".
        Object course = extras.containsKey("directCourseId") ? extras.get("directCourseId") : courseId;
        askAiViewModel.testExistingCreatedApi(extras.getString("query", chapterName), course == null ? "" : String.valueOf(course),
                String.valueOf(extras.get("ChapterIdPracticeTest")), 1, chapterName);
    }

    /** Asks the server for the test's questions. */
    public void loadTest() {
        HashMap<String, String> params = baseParams();
        // Null ids are sent as "" and a missing course as "-1".
        params.put("testId", quizId == null ? "" : quizId);
        params.put("quizguid", quizGuid == null ? "" : quizGuid);
        params.put("CourseID", TextUtils.isEmpty(courseId) ? "-1" : courseId);
        RestClient.getApiService().getTestDataWithTestId(params).enqueue(new TestDataCallback(this, this, params.toString()));
    }

    public HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        // The app sends the cached user name as its token (see DynamicTestActivity).
        params.put("token", UserCacheManager.getInstance(this).getUserName());
        return params;
    }

    public static void bindTestData(TestActivity activity, MarkedForReviewResponse response, boolean startTimer) {
        activity.setTestData(response);
        activity.initTest();
        if (startTimer && activity.timerEnabled && activity.hasQuestions) {
            // Without a duration, the clock allows two minutes per question. For example, 25
            // questions give 25 × 2 × 60 000 = 3 000 000 ms, which is 50 minutes.
            activity.startTimer(activity.durationMillis > 0 ? activity.durationMillis : activity.questions.size() * 2 * 60 * 1000L);
        }
    }

    public void setTestData(MarkedForReviewResponse response) {
        // Clearing these also empties every alias, and the sections are rebuilt below.
        questions.clear();
        sectionNames.clear();
        sectionMap.clear();
        if (response != null && response.getQuestions() != null) {
            questions.addAll(response.getQuestions());
            // testInfo and testDetails change only when the response has questions; otherwise they
            // keep their earlier values.
            testInfo = response.getTestInfo();
            testDetails = response.getTestDetails();
        }
        // The test's own time (testInfo's duration, in minutes) is what the timer counts down.
        com.google.gson.JsonElement duration = TextUtils.isEmpty(testInfo) ? null : com.google.gson.JsonParser.parseString(testInfo).getAsJsonObject().get("duration");
        // A duration of 30 gives 1 800 000 ms. No testInfo, or no duration key, gives 0, so
        // bindTestData uses the per-question fallback.
        durationMillis = duration == null ? 0 : duration.getAsLong() * 60_000L;
        // The instructions screen hands on only the quiz's guid: its id and name come with its questions. A practice of
        // one's marked or incorrect questions is no attempt at their tests: the server names its own test (endQuiz).
        boolean practice = getIntent().getBooleanExtra("isForMarkedQuestions", false);
        if (!questions.isEmpty() && TextUtils.isEmpty(quizId) && !practice) testId = quizId = questions.get(0).getQuizId();
        if (!questions.isEmpty() && TextUtils.isEmpty(quizName) && !practice) binding.titleView.setText(testTitle = quizName = questions.get(0).getQuizName());
        // A question with no section stays in questions but joins no section list.
        for (Question question : questions) {
            String section = question.getSection();
            if (TextUtils.isEmpty(section)) continue;
            // A section's name and list are created together, at its first question.
            if (!sectionMap.containsKey(section)) {
                sectionNames.add(section);
                sectionMap.put(section, new ArrayList<>());
            }
            sectionMap.get(section).add(question);
        }
        // questionCount and hasQuestions are derived here, after the list is rebuilt.
        questionCount = questions.size();
        hasQuestions = !questions.isEmpty();
    }

    public void initTest() {
        hideProgress();
        // With no questions, the pager is never built, and bindTestData starts no timer.
        if (!hasQuestions) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.questionsLayout.setVisibility(View.GONE);
            return;
        }
        binding.noDataLayout.setVisibility(View.GONE);
        binding.questionsLayout.setVisibility(View.VISIBLE);
        binding.sectionTabLayout.setVisibility(sectionNames.isEmpty() ? View.GONE : View.VISIBLE);
        // Holds each section's first question in tab order and is handed to the tab listener.
        LinkedHashMap<String, Question> sectionFirstQuestions = new LinkedHashMap<>();
        for (String section : sectionNames) {
            binding.sectionTabLayout.addTab(binding.sectionTabLayout.newTab().setText(section));
            // get(0) exists for every name, because a name is added only together with its first
            // question.
            sectionFirstQuestions.put(section, sectionMap.get(section).get(0));
        }
        tabSelectedListener = new TestTabSelectedListener(this, sectionFirstQuestions);
        binding.sectionTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Every answer callback refreshes navigation and the answered count.
        ItemClickCallback callback = (position, view) -> updateNavigation(true);
        questionAdapter = new QuestionPagerAdapter(false, this, questions, isReviewMode, quizId, false, reviewState, isReviewMode, isReviewMode, callback);
        pagerAdapter = questionAdapter;
        questionPagerAdapter = questionAdapter;
        questionAdapter.listener = new TestAdapterListener(this);
        binding.viewPager.setAdapter(questionAdapter);
        // The test opens on its first question.
        binding.viewPager.setCurrentItem(0);
        questionNumberAdapter.notifyDataSetChanged();
        // All three clocks start together. startTime is also the base from which saveElapsedTime
        // counts.
        startTime = System.currentTimeMillis();
        questionStartTime = startTime;
        sectionStartMillis = startTime;
        updateQuestionCount();
        updateNavigation();
    }

    public void hideProgress() {
        binding.progressLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    public void startTimer() {
        // Resumes from remainingMillis when some time is left, and otherwise runs the full
        // duration.
        startTimer(remainingMillis > 0 ? remainingMillis : durationMillis);
    }

    public void startTimer(long millis) {
        // Zero or negative time starts no timer.
        if (millis <= 0) return;
        // The running timer is cancelled first, so two countdowns never run at once.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new TestSectionCountDownTimer(this, millis);
        // The three fields name the one timer.
        timer = countDownTimer;
        sectionTimer = countDownTimer;
        countDownTimer.start();
    }

    public static void startSectionTimer(TestActivity activity) {
        activity.sectionStartMillis = System.currentTimeMillis();
        // With remainingMillis at 0, startTimer returns without a timer.
        activity.startTimer(activity.remainingMillis);
    }

    public void pauseTimer() {
        // A cancelled CountDownTimer cannot resume, so startTimer later builds a new one from
        // remainingMillis.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * One clock for a page's time: each count (an answer tap, leaving a page, a section switch, the submit) adds to the
     * page shown the time since the last count, startTime, and resets it; the millis that callers work out from their
     * own stamps are not used, so no time is counted twice.
     */
    public void saveElapsedTime(int index, long millis) {
        long now = System.currentTimeMillis();
        Long before = timeSpent.get(index);
        // For example, a page already holding 4000 ms, counted again 2500 ms after the last count,
        // ends at 6500 ms. A backwards clock step adds 0.
        timeSpent.put(index, (before == null ? 0 : before) + Math.max(0, now - startTime));
        startTime = now;
    }

    public void recordTime(int index, long millis) {
        saveElapsedTime(index, millis);
    }

    public void saveQuestionTime(int index, long millis) {
        saveElapsedTime(index, millis);
        // Also restarts the per-question stamp.
        questionStartTime = System.currentTimeMillis();
    }

    public void saveSectionTime(int index, long millis) {
        saveElapsedTime(index, millis);
        // Also restarts the section stamp.
        sectionStartMillis = System.currentTimeMillis();
    }

    /** The last section's time ran out or it was submitted: the test ends. */
    public void submitSection(String message, int index, long millis) {
        saveSectionTime(index, millis);
        // The startTime passed on is the one saveElapsedTime has just reset.
        endQuiz(message, 0, startTime);
    }

    public static void onSectionSwitched(TestActivity activity) {
        // Each new section resumes the countdown from remainingMillis.
        startSectionTimer(activity);
        activity.updateNavigation();
    }

    /** Sends the answers (TestAttempted_v1); TestEndResolver opens the result or retries. */
    public void endQuiz(String message, int flags, long startTime) {
        // The countdown stops before the request, so it does not keep ticking while the answers
        // are sent.
        pauseTimer();
        // The page shown has its time counted up to the submit, as a move off it counts it (startTime: the last count).
        saveElapsedTime(binding.viewPager.getCurrentItem(), System.currentTimeMillis() - this.startTime);
        // The loading dialog shows the caller's message while the request runs.
        LoadingDialog.show(this, message);
        HashMap<String, String> params = baseParams();
        params.put("quizId", quizId == null ? "" : quizId);
        params.put("quizguid", quizGuid == null ? "" : quizGuid);
        params.put("CourseID", TextUtils.isEmpty(courseId) ? "-1" : courseId);
        LinkedHashMap<String, String> answers = new LinkedHashMap<>(), times = new LinkedHashMap<>();
        long totalMillis = 0;
        // Index i is the pager position, which is the key saveElapsedTime used for this question.
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            String answer = question.getUserAnswer() != null ? question.getUserAnswer() : question.getSelectedAnswer();
            // The option rows keep what is tapped in the question's selected options.
            if (answer == null && question.getSelectedOptions() != null) question.userAnswer = answer = TextUtils.join("", question.getSelectedOptions());
            // The id falls back to questionId when getId() is null.
            String id = question.getId() != null ? question.getId() : question.getQuestionId();
            // An unanswered question is sent as an empty string.
            answers.put(id, answer == null ? "" : answer);
            Long spent = timeSpent.get(i);
            // An unvisited question adds 0 to the total.
            totalMillis += spent == null ? 0 : spent;
            question.timeTaken = String.valueOf(spent == null ? 0 : spent); // the solutions show it, in ms
            times.put(id, question.timeTaken);
        }
        params.put("answers", new Gson().toJson(answers));
        params.put("times", new Gson().toJson(times)); // each question's ms, which the result's section rows sum
        params.put("timeTaken", String.valueOf(totalMillis)); // ms, as the result and its comparison read it
        // The resolver is built before the request, so both success and error go through it.
        TestEndResolver endResolver = new TestEndResolver(this, this, params.toString(), startTime, flags);
        RestClient.getApiService().getAttemptedTestV1(params).enqueue(new ResponseResolver<CommonResponse>(this, "TestAttempted_v1", params.toString()) {
            @Override
            public void success(CommonResponse response) {
                testSubmitted = true;
                // A practice (no test of its own yet) is kept by the server as a test, which its answer names; so is a
                // test handed on without its guid.
                if ((TextUtils.isEmpty(quizId) || TextUtils.isEmpty(quizGuid)) && response.test != null) {
                    com.valmerix.datamodels.Test test = response.test.get(0);
                    // Every test field is replaced from the server's first test, so the result
                    // screen names the test the server stored.
                    courseId = test.getCourseId();
                    testId = quizId = test.getQuizId();
                    quizGuid = test.getQuizGuid();
                    testTitle = quizName = test.getQuizName();
                }
                // The attempted list's sheet picks the next mode from how each question was answered.
                UserCacheManager.getInstance(TestActivity.this).saveTestAttempt(testId, questions, true);
                // The result's solutions page reviews these questions with the answers sent.
                TestResultActivity.sharedQuizList = questions;
                // An empty FeedbackResponse passes control to the resolver only after the attempt
                // and the question list are saved.
                endResolver.success(new FeedbackResponse());
            }

            @Override
            public void onError(APIError apiError) {
                // Errors go straight to the resolver, which opens the result or retries.
                endResolver.onError(apiError);
            }
        });
    }

    public void updateAnsweredCount() {
        int answered = 0;
        for (Question question : questions) {
            // A question counts as answered if it has an answer text, a selected answer or at
            // least one selected option.
            if (!TextUtils.isEmpty(question.getUserAnswer()) || !TextUtils.isEmpty(question.getSelectedAnswer())
                    || (question.getSelectedOptions() != null && !question.getSelectedOptions().isEmpty())) answered++;
        }
        // Shows answered over total, for example "3/20".
        binding.tvSubHeading.setText(answered + "/" + questions.size());
    }

    public void updateQuestionCount() {
        // The pager index is 0-based, so one is added: index 0 of 20 shows "1/20".
        binding.tvHeading.setText((binding.viewPager.getCurrentItem() + 1) + "/" + questions.size());
        updateAnsweredCount();
    }

    public void updateNavigation() {
        updateNavigation(false);
    }

    public void updateNavigation(boolean answered) {
        int current = binding.viewPager.getCurrentItem();
        // INVISIBLE keeps Previous's space in the layout, while Next uses GONE.
        binding.previousButton.setVisibility(current == 0 || hidePreviousButton ? View.INVISIBLE : View.VISIBLE);
        binding.nextButton.setVisibility(current >= questions.size() - 1 ? View.GONE : View.VISIBLE);
        updateAnsweredCount(); // a choice taken back (answered false) counts too
    }

    public static void refreshNavigation(TestActivity activity) {
        activity.updateNavigation();
    }

    public void setAnswerVisibility(boolean visible) {
        answerVisible = visible;
    }

    public void setAnswerLocked(boolean locked) {
        answerLocked = locked;
    }

    public void refreshQuestion() {
        updateQuestionCount();
    }

    public void refreshCurrentQuestion() {
        updateQuestionCount();
    }

    public void refreshQuestionState() {
        updateQuestionCount();
        updateNavigation();
    }

    public void updateQuestionState(boolean answered) {
        updateNavigation(answered);
    }

    public void resetQuestionState() {
        answerVisible = false;
    }

    public void updateMarkedState(boolean marked) {
        // The selected state drives the marked-for-review look.
        binding.tvMarkedForReview.setSelected(marked);
    }

    public void refreshSectionState() {
        updateQuestionCount();
    }

    public void refreshStats() {
        updateAnsweredCount();
    }

    public void updateHeader() {
        binding.titleView.setText(testTitle);
        updateQuestionCount();
    }

    public void clearState() {
        timeSpent.clear();
        submittedSections.clear();
        skippedSections.clear();
    }

    public void closePanel() {
        isPanelOpen = false;
        binding.sidePanel.setVisibility(View.GONE);
    }

    public void setupGroups(LinkedHashMap<String, Question> groupTitles) {
        sectionNames.clear();
        // The section names are replaced by the map's keys, in the map's order.
        sectionNames.addAll(groupTitles.keySet());
    }

    public void clearLoadingState() {
        hideProgress();
    }

    public void startCountDownTimer(long millis) {
        startTimer(millis);
    }

    public void setUpSubjects(java.util.Map<String, Question> subjects) {
        // The copy keeps the given map's iteration order.
        setupGroups(new LinkedHashMap<>(subjects));
    }

    public void updateQuestionStatus() {
        refreshQuestionState();
    }

    public void updateQuestionCounts() {
        updateQuestionCount();
    }

    public void saveAnswers() {
        saveAnswerState(this);
    }

    public void onInfinityExpired() {
        showInfinityError();
    }

    public void showInfinityError() {
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }

    public static void advance(TestActivity activity) {
        // Going through the Next click means the page time is counted just as a tap would count
        // it.
        activity.binding.nextButton.performClick();
    }

    public static void handleAnswerChange(TestActivity activity) {
        activity.updateAnsweredCount();
        activity.updateNavigation();
    }

    public static void onQuestionAnswered(TestActivity activity) {
        handleAnswerChange(activity);
    }

    public static void saveAnswerState(TestActivity activity) {
        // Counts the shown page's time up to now, with the same clock as a move off it.
        activity.saveElapsedTime(activity.binding.viewPager.getCurrentItem(), System.currentTimeMillis() - activity.startTime);
    }

    @Override
    public void onBackPressed() {
        // After the submit, Back leaves normally; before it, Back asks first.
        if (testSubmitted) {
            super.onBackPressed();
        } else {
            new ExitDialog(this).show();
        }
    }

    @Override
    public void onDestroy() {
        // The timer and every pending post on the UI handler are cancelled, so nothing fires on a
        // destroyed activity.
        pauseTimer();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Asks before leaving an unsubmitted test (TestExitClickListener, TestFinishClickListener). */
    public static final class ExitDialog {
        public final TestActivity activity;

        public ExitDialog(TestActivity activity) {
            this.activity = activity;
        }

        public void show() {
            // Leave passes to TestExitClickListener with no view, and Stay just closes the dialog.
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setMessage("Leave the test without submitting?")
                    .setPositiveButton("Leave", (dialog, which) -> new TestExitClickListener(this).onClick(null))
                    .setNegativeButton("Stay", null)
                    .show();
        }
    }

    /** The section list beside the questions (TestScrollListener). */
    public static final class TestSectionBinder {
        public final TestActivity testActivity;

        public TestSectionBinder(TestActivity testActivity) {
            this.testActivity = testActivity;
        }
    }

    /** The grid or list of question numbers; a tap opens that question (TestGridNumberClickListener, TestListNumberClickListener). */
    public static final class TestActivityState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TestActivity activity;
        public boolean listMode;

        public TestActivityState(TestActivity activity, boolean listMode) {
            this.activity = activity;
            this.listMode = listMode;
        }

        @Override
        public int getItemCount() {
            // The strip shows one number per question.
            return activity.questions.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView number = new TextView(parent.getContext());
            // The padding is in pixels.
            number.setPadding(24, 16, 24, 16);
            return new RecyclerView.ViewHolder(number) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView number = (TextView) holder.itemView;
            number.setText(String.valueOf(position + 1));
            // Bold marks the question at currentQuestionIndex.
            number.setTypeface(null, position == activity.currentQuestionIndex ? Typeface.BOLD : Typeface.NORMAL);
            // A fresh listener is made on each bind, tied to this row's view and the strip's
            // current mode.
            number.setOnClickListener(listMode ? new TestListNumberClickListener(this, number) : new TestGridNumberClickListener(this, number));
        }
    }
}
