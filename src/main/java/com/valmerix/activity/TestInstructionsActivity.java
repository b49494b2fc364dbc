/*
 * Shows the instruction screen for one test. It reads quiz identifiers and source details from the
 * launching intent, then requests the quiz through startQuiz2, whose response goes to
 * TestStartQuizCallback. bindQuiz writes a StartQuiz's count, name, marks, duration and date
 * window into the views. Depending on the quiz state in quiz, the start button leads to
 * TestActivity, to a not-started or expired message, or to PaymentBaseActivity, whose OK result
 * re-runs startQuiz2. Enrolled courses read from preferences are filtered for the practice bottom
 * sheet, which keeps its views and state in this activity's public fields.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.PracticeChaptersAdapter;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.databinding.LockedCourseBottomBinding;
import com.valmerix.databinding.TestInstructionsBinding;
import com.valmerix.home.HomeActivity;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AnimatedCircleView;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.DateUtilsKt;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.ScreenshotDetectionDelegate;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as ScreenshotHost for callbackHelper, which is created in a field initializer with this
 * activity passed as both arguments.
 */
public class TestInstructionsActivity extends AppCompatActivity implements ScreenshotDetectionDelegate.ScreenshotHost {

    public TextView totalQuestionsView;
    public TextView testNameView;
    public TextView startingOnView;
    public TextView endingOnView;
    public TextView timeView;
    public TextView startQuizView;
    public RelativeLayout startQuizLayout;
    public TextView placeholderView;
    public TextView tryAgainView;
    public RelativeLayout startingOnLayout;
    public RelativeLayout endingOnLayout;
    public RelativeLayout testNameLayout;
    public LinearLayout noInternetLayout;
    // Loading and error states that the start-quiz callback toggles
    public View statusLayout, contentLayout, retryButton;
    public com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public RecyclerView enrolledCoursesView;
    public RecyclerView chapterListView;
    public TextView practiceTitleView;
    public FirebaseAnalytics analytics;
    // analytics under the name the start-quiz callbacks read.
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Stays null until something assigns the quiz. While it is null, a tap on the start button
     * only logs the event and saves the skip flag.
     */
    public StartQuiz quiz;
    /**
     * Filled from intent extras, each defaulting to an empty string when absent. If quizId and
     * quizGuid are both empty, no quiz is requested.
     */
    public String quizId, quizGuid, courseId, subCourseId, source, sourceUrl, sourceId;
    public ArrayList<ContentPageList> docsVideosList;
    /**
     * position is -1 when the extra is missing. Only a position other than -1 makes the start
     * button forward position and docsVideosList to TestActivity.
     */
    public int position, sourceType, bundleId;
    public boolean isShowFlashCard, isActiveSubscription, isInfinity;

    /**
     * Set to this activity in onCreate. Used as the Context in the anonymous listeners and
     * dialogs.
     */
    public TestInstructionsActivity self;
    public ProgressWheel progressWheel;
    public AnimatedCircleView circleView;
    public Button okButton;
    public CheckBox skipCheckBox;
    public final ArrayList<ContentPageList> contentPages = new ArrayList<>();
    public final ScreenshotDetectionDelegate callbackHelper = new ScreenshotDetectionDelegate(this, this);
    public com.valmerix.databinding.TestInstructionsBinding binding;

    public static final int NO_VALUE = 0;
    /**
     * Read from preferences in onCreate, each defaulting to "0", and forwarded unchanged to the
     * payment screen.
     */
    public String catId, catName;

    public SharedPreferences prefs;

    /**
     * Replaced with a new empty list each time the practice sheet opens.
     */
    public ArrayList practiceCourses = new ArrayList<>();
    /**
     * Elapsed-realtime milliseconds of the last course tap in the practice sheet. It starts at 0,
     * so the first tap normally clears the one-second check.
     */
    public long lastClickTime;
    /**
     * Replaced on each sheet open. The PracticeChaptersAdapter built at that time holds this same
     * map.
     */
    public HashMap<String, ArrayList<Test>> chapterTestsMap;
    public PracticeChaptersAdapter practiceAdapter;
    /**
     * Used as the calendar event's description. While it is empty, the calendar button calls
     * fetchWebUrl(1) instead of opening the calendar.
     */
    public String eventDescription;
    /**
     * enrolledCourses is parsed from preferences and is never left null after onCreate.
     * filteredCourses is the subset shown in the practice sheet and indexed by
     * CourseSelectCallback.
     */
    public ArrayList<Course> enrolledCourses, filteredCourses;
    public UserCacheManager userCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because its root later becomes the content view, once every
        // required child is found.
        View root = getLayoutInflater().inflate(LayoutRes.activity_test_instructions, null, false);

        // Bind the layout; the first required view that is missing ends binding
        View missingParent = root;
        // missingId always holds the id currently being checked, and missingParent the view it is
        // searched in. After a break, the two together name the missing view in the exception.
        int missingId = IdRes.cbSkip;
        bind:
        {
            // Some views are only checked for presence and then dropped. Only the ones kept in
            // locals are passed to the binding constructors.
            if ((CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.imageView61;
            ImageView imageView61 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (imageView61 == null) break bind;
            missingId = IdRes.imageView62;
            ImageView imageView62 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (imageView62 == null) break bind;
            missingId = IdRes.ivAddToCal;
            ImageView ivAddToCal = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (ivAddToCal == null) break bind;
            missingId = IdRes.ivBackButton;
            ImageView ivBackButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (ivBackButton == null) break bind;
            missingId = IdRes.ivShare2;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.rlEndingOn;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.rlLeftSideIcon;
            RelativeLayout rlLeftSideIcon = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (rlLeftSideIcon == null) break bind;
            missingId = IdRes.rlRightSideIcon;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.rlStartQuiz;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.rlStartingOn;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.scheduledTest;
            View scheduledTest = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
            if (scheduledTest == null) break bind;

            // The views from here on are searched inside the scheduledTest subtree, so
            // missingParent switches to it and the error lookup resolves through that view.
            missingParent = scheduledTest;
            missingId = IdRes.attemptTest;
            CardView attemptTest = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (attemptTest == null) break bind;
            missingId = IdRes.cvBackToHome;
            CardView cvBackToHome = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (cvBackToHome == null) break bind;
            missingId = IdRes.cvView;
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId) == null) break bind;
            missingId = IdRes.exploreCourse;
            CardView exploreCourse = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (exploreCourse == null) break bind;
            missingId = IdRes.ivIcon;
            ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (ivIcon == null) break bind;
            missingId = IdRes.llBackToHome;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId) == null) break bind;
            missingId = IdRes.llOr;
            LinearLayout llOr = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (llOr == null) break bind;
            missingId = IdRes.llUnlockTests;
            LinearLayout llUnlockTests = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (llUnlockTests == null) break bind;
            missingId = IdRes.rvDocsImprove;
            RecyclerView rvDocsImprove = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (rvDocsImprove == null) break bind;
            // Cast only after all subtree children are found. The scheduledTest root must be a
            // NestedScrollView.
            NestedScrollView scheduledTestRoot = (NestedScrollView) scheduledTest;
            missingId = IdRes.tvBackToHome;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId) == null) break bind;
            missingId = IdRes.tvDate;
            TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (tvDate == null) break bind;
            missingId = IdRes.tvDocVids;
            TextView tvDocVids = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (tvDocVids == null) break bind;
            missingId = IdRes.tvUnlockQues;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId) == null) break bind;
            missingId = IdRes.viewDoc;
            CardView viewDoc = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (viewDoc == null) break bind;
            missingId = IdRes.watchVid;
            CardView watchVid = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(scheduledTest, missingId);
            if (watchVid == null) break bind;
            // This nested binding is handed to TestInstructionsBinding together with the
            // root-level views kept above.
            LockedCourseBottomBinding scheduledTestBinding = new LockedCourseBottomBinding(scheduledTestRoot,
                    attemptTest, cvBackToHome, exploreCourse, ivIcon, llOr, llUnlockTests, rvDocsImprove,
                    tvDate, tvDocVids, viewDoc, watchVid);

            // Switches back to the root for the remaining top-level views.
            missingParent = root;
            missingId = IdRes.textView91;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.textView94;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.textView97;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.toolbar;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvContentTitle;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvEndingOn;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvEndingOnLabel;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvFour;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvOne;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvStartQuiz;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvStartingOn;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvStartingOnLabel;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvTestName;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvThree;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvTime;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvTotalMarks;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvTotalQuestions;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            missingId = IdRes.tvTwo;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
            binding = new TestInstructionsBinding((RelativeLayout) root, imageView61, imageView62, ivAddToCal,
                    ivBackButton, rlLeftSideIcon, scheduledTestBinding);
        }
        // binding is assigned only as the block's last statement, so it is still null exactly when
        // a break fired. For example, if ivAddToCal is absent, missingId is ivAddToCal and
        // missingParent is root, so the message names that resource.
        if (binding == null) {
            String resourceName = missingParent.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(binding.container);

        Window window = getWindow();
        // Window insets controller matching the running API level
        androidx.core.view.SoftwareKeyboardControllerCompat rootController = new androidx.core.view.SoftwareKeyboardControllerCompat(binding.container);
        int sdkInt = Build.VERSION.SDK_INT;
        // Asks for dark status-bar icons so they stay readable over a light bar.
        new androidx.core.view.WindowInsetsControllerCompat(window, binding.container).setAppearanceLightStatusBars(true);

        self = TestInstructionsActivity.this;
        analytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics = analytics;
        userCache = UserCacheManager.Companion.getInstance(this);
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        this.prefs = prefs;
        // The second read goes through the field set on the line above. It is the same preferences
        // object as the local.
        catId = prefs.getString("catId", "0");
        catName = this.prefs.getString("catName", "0");

        // Without extras, position and docsVideosList get defined values, an error toast is shown,
        // and onCreate returns before any views are looked up or listeners set.
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // A launch from an in-app notification records the click, using a case-insensitive
            // match on the source, before the regular extras are read.
            if(bundle.get("source") != null){
                String source = bundle.get("source").toString();
                if(source.equalsIgnoreCase("Infinity In-App Notifications")){
                    String notiTitle = bundle.getString("notiTitle");
                    String notiDes = bundle.getString("notiDes");
                    String notificationType = bundle.getString("notificationType");
                    String notificationTypeName = bundle.getString("notificationTypeName");
                    CommonUtil.Companion.saveNotificationClick2(this, notiTitle, notiDes, notificationType, notificationTypeName);
                }
            }

            quizId = getIntent().getExtras().getString("quizId", "");
            quizGuid = getIntent().getExtras().getString("quizGuid", "");
            courseId = getIntent().getExtras().getString("courseId", "");
            position = getIntent().getExtras().getInt("position", -1);
            source = getIntent().getExtras().getString("source", "");
            subCourseId = getIntent().getExtras().getString("subCourseId", "");
            sourceType = getIntent().getExtras().getInt("sourceType", 0);
            sourceId = getIntent().getExtras().getString("sourceId", "");
            sourceUrl = getIntent().getExtras().getString("sourceUrl", "");
            isShowFlashCard = getIntent().getExtras().getBoolean("isShowFlashCard", false);
            isActiveSubscription = getIntent().getExtras().getBoolean("isActiveSubscription", false);
            Gson gson = new Gson();
            // docsVideosList arrives as JSON. When the extra is absent, the default is the JSON of
            // an empty list, so parsing yields an empty list rather than null.
            docsVideosList = gson.fromJson(getIntent().getExtras().getString("docsVideosList", gson.toJson(new ArrayList<ContentPageList>())), new TypeToken<List<ContentPageList>>() {
            }.getType());
        } else {
            position = -1;
            docsVideosList = new ArrayList<>();
            Toast.makeText(this, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        ImageView backButtonView = findViewById(IdRes.ivBackButton);
        totalQuestionsView = findViewById(IdRes.tvTotalQuestions);
        testNameView = findViewById(IdRes.tvTestName);
        startQuizView = findViewById(IdRes.tvStartQuiz);
        timeView = findViewById(IdRes.tvTime);
        startingOnView = findViewById(IdRes.tvStartingOn);
        endingOnView = findViewById(IdRes.tvEndingOn);
        placeholderView = findViewById(IdRes.tvPlaceholder);
        tryAgainView = findViewById(IdRes.tvTryAgain);
        totalMarksView = findViewById(IdRes.tvTotalMarks);

        startingOnLayout = findViewById(IdRes.rlStartingOn);
        endingOnLayout = findViewById(IdRes.rlEndingOn);
        testNameLayout = findViewById(IdRes.rlPlaceholder);
        startQuizLayout = findViewById(IdRes.rlStartQuiz);
        progressWheel = findViewById(IdRes.progress_wheel);
        circleView = findViewById(IdRes.circleView);
        okButton = findViewById(IdRes.btnOk);
        skipCheckBox = findViewById(IdRes.cbSkip);
        noInternetLayout = findViewById(IdRes.llNoInternet);
        statusLayout = findViewById(com.valmerix.R.id.statusLayout);
        contentLayout = findViewById(com.valmerix.R.id.contentLayout);
        retryButton = findViewById(com.valmerix.R.id.retryButton);
        shimmerLayout = findViewById(com.valmerix.R.id.shimmerLayout);

        okButton.setOnClickListener(v -> finish());
        // Logs the displayed question count, then picks a route from the quiz's unlocked, paid,
        // started, expired and always-available flags.
        startQuizLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("QuestionCount", totalQuestionsView.getText().toString());
            analytics.logEvent("TestScr_instruction_start_test_btn",bundle);
            if(quiz != null) {
                // A quiz can be taken when it is unlocked or not paid. A locked paid quiz goes to
                // the payment branch.
                if (quiz.isUnlocked() || !quiz.isPaid()) {
                    // Always-available quizzes skip both date checks. For other quizzes,
                    // not-started is tested before expired, so a quiz reporting both shows the
                    // not-started message.
                    if (!quiz.isStarted() && !quiz.isAlwaysAvailable()) {
                        new CommonDialog(self).showMessage(null, "This test has not started yet!", getString(StringRes.ok), true, new NoOpDialogCallback3());
                    } else if (quiz.isExpired() && !quiz.isAlwaysAvailable()) {
                        new CommonDialog(self).showMessage(null, "This test has expired!", getString(StringRes.ok), true, new CommonDialogNoOpListener());
                    } else {
                        // This screen finishes before TestActivity starts, so leaving the test
                        // does not return here.
                        finish();
                        Bundle arg = new Bundle();
                        arg.putInt("sourceType", sourceType);
                        arg.putString("sourceId", sourceId);
                        arg.putString("quizGuid", quiz.getQuizGuid());
                        arg.putString("courseId", quiz.getCourseId());
                        arg.putBoolean("isShowFlashCard", isShowFlashCard);
                        arg.putString("QuestionCount", totalQuestionsView.getText().toString());
                        // An empty or "0" subCourseId falls back to the quiz's own value. For
                        // example, "0" sends quiz.getSubCourseId(), while "12" sends "12".
                        arg.putString("subCourseId", !TextUtils.isEmpty(subCourseId) && !subCourseId.equalsIgnoreCase("0") ? subCourseId : quiz.getSubCourseId());
                        if (position != -1) {
                            arg.putInt("position", position);
                            arg.putString("docsVideosList", new Gson().toJson(docsVideosList));
                        }
                        Intent intent = new Intent(self, TestActivity.class);
                        intent.putExtras(arg);
                        startActivity(intent);
                    }
                } else {
                    // Locked paid quiz: the payment screen gets the quiz's course, the category
                    // values, and an id built as "qid=" followed by the quiz id, under request
                    // code 200.
                    CommonUtil.Companion.logPaidContentClick(self, "Test Instructions paid test");
                    Bundle extras = new Bundle();
                    extras.putString("courseId", quiz.getCourseId());
                    extras.putString("catId", catId);
                    extras.putString("catName", catName);
                    extras.putString("source", "Paid Test");
                    extras.putString("id", "qid=" + quiz.getQuizId());
                    extras.putString("loader", "Locked Test \nPart of Learnly Infinity Package");
                    extras.putInt("bundleId", bundleId);
                    extras.putBoolean("isInfinity", isInfinity);
                    Intent intent = new Intent(self, PaymentBaseActivity.class);
                    intent.putExtras(extras);
                    startActivityForResult(intent, 200);
                    finish();
                }
            }
            // Runs after every branch, even while quiz is null, so any tap with the box checked
            // stores the flag. Nothing here ever sets it back to false.
            if (skipCheckBox.isChecked()) {
                prefs.edit().putBoolean("skip_test_instructions", true).apply();
            }
        });

        // The calendar tap always logs first. Then, with no cached description, it requests the
        // web URL with from = 1; otherwise it opens the calendar editor directly.
        binding.ivAddToCal.setOnClickListener(view -> {
            analytics.logEvent("test_calendar_click",null);
            if(TextUtils.isEmpty(eventDescription)) {
                fetchWebUrl(1);
            } else {
                addToCalendar(self);
            }
        });

        binding.rlLeftSideIcon.setOnClickListener(view -> finish());

        // With neither an id nor a guid there is nothing to request, so a dialog whose OK closes
        // the screen is shown instead.
        if (TextUtils.isEmpty(quizId) && TextUtils.isEmpty(quizGuid)) {
            new CommonDialog(this).showMessage(null, getString(StringRes.test_removed), "OK", false, new CommonDialog.CommonDialogCallback() {
                @Override
                public void onPositiveClick() {
                    finish();
                }
            });
        } else {
            // The intent's courseId goes along unchanged; startQuiz2 replaces an empty one with
            // "-1".
            startQuiz2(quizId, quizGuid, courseId);
        }

        // Counts creations of this screen that get past the extras check. The counter reads 0 when
        // absent, so the first visit stores 1.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("special_offer_iteration_TEST", prefs.getInt("special_offer_iteration_TEST", 0) + 1);
        editor.apply();

        // Opens JoinNewCourseActivity with the prepared extras plus show_category_courses set to
        // true.
        binding.scheduledTest.ivUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extra = androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true);
                extra.putBoolean("show_category_courses",true);
                Intent intent = new Intent(self, JoinNewCourseActivity.class);
                intent.putExtras(extra);
                startActivity(intent);
            }
        });

        // Opens RecommendedDocActivity with recommended set to true, logging a view-document event
        // first.
        binding.scheduledTest.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle arg = new Bundle();
                arg.putBoolean("recommended",true);
                analytics.logEvent("MyProfile_DocVidTab_viewDoc",null);
                Intent intent = new Intent(self, RecommendedDocActivity.class);
                intent.putExtras(arg);
                startActivity(intent);
            }
        });

        // Opens the practice bottom sheet. The listener keeps this activity, where the sheet's
        // views, adapters and click timing are stored.
        binding.scheduledTest.cvClaimOffer.setOnClickListener(new PracticeScheduleClickListener(this));

        // Opens the same RecommendedDocActivity, but with viewed set to true instead of
        // recommended.
        binding.scheduledTest.tvViewMorePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle arg = new Bundle();
                arg.putBoolean("viewed",true);
                Intent intent = new Intent(self, RecommendedDocActivity.class);
                intent.putExtras(arg);
                startActivity(intent);
            }
        });

        binding.scheduledTest.shimmerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity in the task and
                // removes the activities above it, instead of stacking a new one.
                Intent intent = new Intent(self, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        binding.scheduledTest.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the intent's courseId and source rather than the quiz's, falling back to
                // "Paid Test" for an empty source. This screen stays open, so a RESULT_OK for code
                // 200 reloads the quiz.
                Bundle extras = new Bundle();
                extras.putString("courseId", courseId);
                extras.putString("catId", catId);
                extras.putString("catName", catName);
                extras.putString("source", !TextUtils.isEmpty(source) ? source : "Paid Test");
                extras.putInt("bundleId", bundleId);
                extras.putBoolean("isInfinity", isInfinity);
                Intent intent = new Intent(self, PaymentBaseActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 200);
            }
        });

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a list of Course
        // instead of untyped maps.
        Type listType = new TypeToken<ArrayList<Course>>() {
        }.getType();
        String json = prefs.getString("enrolled_course", null);

        // With nothing stored, json is null and Gson returns null. The check below then replaces
        // it with an empty list.
        enrolledCourses = new Gson().fromJson(json, listType);
        filteredCourses = new ArrayList<>();

        if(enrolledCourses == null || enrolledCourses.isEmpty()){
            enrolledCourses = new ArrayList<>();
        }

        // Streams need API 24. Older devices skip PracticeCourseFilter and show every enrolled
        // course.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filteredCourses = (ArrayList<Course>) enrolledCourses.stream()
                    .filter(new PracticeCourseFilter())
                    .collect(Collectors.toList());
        } else {
            filteredCourses.addAll(enrolledCourses);
        }
        // Requests the web URL on each creation with from = 2, which lets WebUrlResponseResolver
        // tell it apart from the calendar request.
        fetchWebUrl(2);
    }

    /**
     * Opens the calendar editor for a 24-hour event starting now, titled with the displayed test
     * name and described by eventDescription. For example, a start of T ms gives an end of T +
     * 86,400,000.
     */
    public static void addToCalendar(TestInstructionsActivity activity) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // The product 86,400,000 fits in an int, so it does not overflow before being added to the
        // long time.
        long endTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000; // Calculate end time
        Calendar enddate = Calendar.getInstance();
        enddate.setTimeInMillis(endTime);
        Intent intent = new Intent(Intent.ACTION_EDIT);
        // This item MIME type lets calendar apps accept the ACTION_EDIT intent as a single event.
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE,
                "Study Reminder: " + activity.testNameView.getText().toString());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, enddate.getTimeInMillis());
        intent.putExtra(CalendarContract.Events.ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, activity.eventDescription);

        // When no installed app can handle the intent, nothing is shown and the tap has no visible
        // effect.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Builds the request parameters from the user's token and id, the quizId and the stored
     * category, then sends them to createWebUrl. The response, the parameter string and from all
     * go to WebUrlResponseResolver.
     */
    public final void fetchWebUrl(int from) {

        // Logged on every call, including the automatic one at the end of onCreate.
        CommonUtil.Companion.logShareClick(this, "Test Instructions Screen");

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(quizId, "Id"); builder.put(3, "type");
        builder.put(userCache.getUserId(), "userId");
        // Category values are read from preferences again here rather than taken from the catId
        // and catName fields.
        builder.add(prefs.getString("catId", "0"), "catId");
        builder.add(prefs.getString("catName", "0"), "catName");
        builder.add(30, "linkType");
        CommonParams commonParams = new CommonParams(builder);
        RestClient.getApiService().createWebUrl(commonParams.toMap())
                .enqueue(new WebUrlResponseResolver(TestInstructionsActivity.this, this, commonParams.toString(), from));
    }

    /**
     * Shows the loading state, then requests the quiz. It is called from onCreate and again after
     * a successful payment result.
     */
    public final void startQuiz2(String quizId, String quizGuid, String courseId) {
        testNameLayout.setVisibility(View.VISIBLE);
        // The placeholder shows a quote while the request is in flight, and the progress wheel is
        // stopped and hidden in favour of circleView.
        placeholderView.setText(CommonUtil.Companion.getNextQuote(this));
        progressWheel.stopSpinning();
        progressWheel.setVisibility(View.GONE);
        circleView.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);

        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.put(userCache.getToken(), "token"); builder.put(quizId, "quizId");
        builder.add(quizGuid, "quizguid");
        // An empty or null course id is sent as "-1".
        builder.add(!TextUtils.isEmpty(courseId) ? courseId : "-1", "CourseID");
        builder.put(sourceUrl, "sourceUrl");
        CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
        // The callback gets this activity twice, along with the parameter string and the three
        // identifiers used for the request.
        RestClient.getApiService().startQuiz(commonParams.toMap())
                .enqueue(new TestStartQuizCallback(this, this, commonParams.toString(), quizId, quizGuid, courseId));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used by both payment launches. Only RESULT_OK reloads the quiz,
        // so its locked state is fetched again.
        if (requestCode == 200) {
            if(resultCode == RESULT_OK) {
                startQuiz2(quizId, quizGuid, courseId);
            }
        }
    }

    /**
     * Declared here but assigned in onCreate like the other views; bindQuiz reads it.
     */
    public TextView totalMarksView;

    /**
     * Static, so it takes the activity explicitly and writes every field of the quiz into that
     * activity's views.
     */
    public static void bindQuiz(TestInstructionsActivity activity, StartQuiz quiz) {
        activity.totalQuestionsView.setText(String.valueOf(quiz.getQuestionCount()));
        activity.testNameView.setText(quiz.getQuizName());
        activity.testNameView.setOnClickListener(new MaxLinesToggleClickListener(activity, quiz));
        activity.totalMarksView.setText(quiz.getTotalMarks());
        // Durations below 1440 take the minutes branch. Durations of 1440 or more show the
        // no_limit string.
        if(quiz.getDuration() < 1440) {
            androidx.compose.foundation.X.n(quiz.getDuration(), " min", activity.timeView);
        } else {
            activity.timeView.setText(StringRes.no_limit);
        }
        // The start-date row stays visible only when a date is present, daysSince returns less
        // than 365, and isPastTimestamp is false. Any other case hides it.
        if (!TextUtils.isEmpty(quiz.getStartDate()) ) {
            activity.startingOnLayout.setVisibility(View.VISIBLE);
            long dayPassed = DateUtilsKt.daysSince(quiz.getStartDate());
            if (dayPassed < 365 && !DateUtilsKt.isPastTimestamp(quiz.getStartDate())) {
                activity.startingOnView.setText(DateUtilsKt.formatDateWithYear(quiz.getStartDate()));
            } else {
                activity.startingOnLayout.setVisibility(View.GONE);
            }
        } else {
            activity.startingOnLayout.setVisibility(View.GONE);
        }

        // Same rule as for the start date: an empty date, 365 or more days, or a past timestamp
        // hides the end-date row.
        if (!TextUtils.isEmpty(quiz.getEndDate())) {
            activity.endingOnLayout.setVisibility(View.VISIBLE);
            long dayPassed = DateUtilsKt.daysSince(quiz.getEndDate());
            if (dayPassed < 365 && !DateUtilsKt.isPastTimestamp(quiz.getEndDate())) {
                activity.endingOnView.setText(DateUtilsKt.formatDateWithYear(quiz.getEndDate()));
            } else {
                activity.endingOnLayout.setVisibility(View.GONE);
            }
        } else {
            activity.endingOnLayout.setVisibility(View.GONE);
        }
        // A resumable quiz relabels the start button; the button's click handler itself is
        // unchanged.
        if(quiz.isResumable()) {
            activity.startQuizView.setText(StringRes.resume_test);
        } else {
            activity.startQuizView.setText(StringRes.start_quiz);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
    }
}
