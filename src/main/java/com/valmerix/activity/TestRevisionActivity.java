/*
 * Shows a paged review of up to 50 questions handed over through a static map, using
 * QuestionPagerAdapter on a non-swipeable pager. Page changes and the next button go to separate
 * listeners. onCreate builds the view binding by hand, looks up four required child views and
 * throws if any is missing. It then styles the system bars by SDK level, reads the intent extras,
 * loads and trims the question list, and wires the pager. A back press never leaves directly: it
 * opens a bottom sheet summarising the attempted count and the saved course, whose exit,
 * practice-revise and close actions belong to other listeners.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.R;
import com.valmerix.databinding.ActivityTestRevisionBinding;
import com.valmerix.databinding.TtsPlayerLeaveBinding;
import com.valmerix.datamodels.Question;
import com.valmerix.testModule.adapters.QuestionPagerAdapter;
import com.valmerix.testModule.adapters.QuestionSelectionViewModel;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TestRevisionActivity extends BaseActivity {
    public boolean isReady;
    public QuestionSelectionViewModel viewModel;
    /**
     * Read from the isActiveSubscription extra, defaulting to false, and passed on to the pager
     * adapter.
     */
    public boolean isActiveSubscription = false;
    public SharedPreferences prefs;
    public FirebaseAnalytics analytics;
    /**
     * Starts from the QuestionsAttempted extra (default 0). The back-press sheet reads it only
     * when back is pressed, so any later update to it is what the sheet shows.
     */
    public int questionsAttempted=0;
    public boolean isFromAi=false;
    /**
     * getStringExtra returns null when COURSEID is absent, so this can become null despite its
     * empty initial value.
     */
    public String courseId="";

    public ActivityTestRevisionBinding binding;
    /**
     * After onCreate this holds at most 50 questions, in the source map's iteration order.
     */
    public ArrayList<Question> questionList;
    public QuestionPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is given, so the root is attached by setContentView below rather than here.
        View inflate = getLayoutInflater().inflate(R.layout.activity_test_revision, null, false);

        // i always holds the id currently being looked up, so the exception at the end names the
        // view that was missing.
        int i = R.id.line;
        View lineView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (lineView != null) {
            i = R.id.lrPreviousNext;
            ConstraintLayout lrPreviousNext = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (lrPreviousNext != null) {
                // The inflated root is itself the ConstraintLayout; the cast throws
                // ClassCastException if the layout's root type changes.
                ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                i = R.id.tvNext1;
                TextView tvNext1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (tvNext1 != null) {
                    i = R.id.viewPagerIncorrect;
                    NonSwipeableViewPager viewPager = (NonSwipeableViewPager) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (viewPager != null) {
                        // The binding is built only after all four lookups have succeeded.
                        binding = new ActivityTestRevisionBinding(rootLayout, lineView, lrPreviousNext, tvNext1, viewPager);
                        setContentView(rootLayout);

                        Window window = getWindow();
                        // From Android 15 the content is drawn behind the system bars.
                        // NavBarPaddingListener pads the root's bottom by the navigation bar
                        // inset, and light status bar appearance gives dark icons.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
                            ConstraintLayout rootView = binding.rootView;
                            NavBarPaddingListener listener = new NavBarPaddingListener();
                            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
                            View decorView = window.getDecorView();
                            androidx.core.view.SoftwareKeyboardControllerCompat decorViewHolder = new androidx.core.view.SoftwareKeyboardControllerCompat(decorView);
                            int sdkInt = Build.VERSION.SDK_INT;
                            new androidx.core.view.WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
                        } else {
                            // Older versions keep fitting system windows and only get a fixed
                            // status bar colour.
                            window.setStatusBarColor(Color.parseColor("#FFF5D2"));
                        }

                        // Scoped to this activity, so the same view model and its question map
                        // come back after a configuration change.
                        viewModel = new ViewModelProvider(this).get(QuestionSelectionViewModel.class);
                        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
                        analytics = FirebaseAnalytics.getInstance(this);
                        isActiveSubscription = getIntent().getBooleanExtra("isActiveSubscription", false);
                        questionsAttempted = getIntent().getIntExtra("QuestionsAttempted",0);
                        courseId =getIntent().getStringExtra("COURSEID");
                        isFromAi=getIntent().getBooleanExtra("isFromAI",false);

                        // Questions are handed over through a static map that is cleared once read
                        Map map = androidx.compose.ui.geometry.RevisionQuestionHandover.questionMap;
                        // A missing map falls back to the questions the view model retained. If
                        // there are none, the list is empty, which leads to finish() below.
                        if (map == null) {
                            map = new LinkedHashMap<>(viewModel.questionMap);
                        }
                        // The list follows the map's iteration order.
                        questionList = new ArrayList<>(map.values());

                        // Storing the questions in the view model is what lets the fallback above
                        // rebuild the list when the activity is recreated without a handover map.
                        viewModel.questionMap.putAll((map));

                        // finish() only schedules the close; onCreate keeps running, so the
                        // adapter and listeners below are still set up on the empty list.
                        if (questionList.isEmpty()) {
                            finish();
                        }
                        // Clearing it after reading means a recreated activity takes the view
                        // model path instead.
                        androidx.compose.ui.geometry.RevisionQuestionHandover.questionMap = null;

                        // Taken before the trim, so with 80 questions this reads "80" while the
                        // list keeps the first 50.
                        String questionCount=String.valueOf(questionList.size());
                        if (questionList.size() > 50) {
                            // subList is only a view of the longer list; copying it into a new
                            // ArrayList detaches the trimmed list from the original.
                            questionList = new ArrayList<>(questionList.subList(0, 50));
                        }

                        adapter = new QuestionPagerAdapter(false, this, questionList, true, "", true, viewModel, true, isActiveSubscription, new androidx.compose.ui.geometry.RevisionQuestionHandover());
                        binding.viewPagerIncorrect.setAdapter(adapter);
                        adapter.listener = new TestRevisionPagerListener(this);

                        // Keeps four pages on each side of the current one alive, so nearby
                        // questions keep their state while paging.
                        binding.viewPagerIncorrect.setOffscreenPageLimit(4);
                        binding.viewPagerIncorrect.addOnPageChangeListener(new TestRevisionPageListener(this));
                        binding.tvNext1.setOnClickListener(new NextQuestionClickListener(this));

                        // Registered with this activity as lifecycle owner and enabled from the
                        // start, so back presses while the activity is started come here instead
                        // of finishing it.
                        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                // A fresh sheet is inflated on every back press.
                                TtsPlayerLeaveBinding inflateLeavePractice = TtsPlayerLeaveBinding.inflateLeavePractice(getLayoutInflater());
                                final com.google.android.material.bottomsheet.BottomSheetDialog dialog1 = new com.google.android.material.bottomsheet.BottomSheetDialog(TestRevisionActivity.this);
                                dialog1.setContentView((ConstraintLayout) inflateLeavePractice.root);
                                ((TextView) inflateLeavePractice.tvSubtitle).setOnClickListener(new ExitDialogClickListener(TestRevisionActivity.this, dialog1));
                                // Copied when back is pressed, so the summary reflects the count
                                // at that moment.
                                int numberOfQuestionAttempted = questionsAttempted;
                                String string = prefs.getString("practiceReviseCourseImage", "");
                                String string2 = prefs.getString("practiceReviseCourseImage", "");
                                RoundedImageView imgCourses = (RoundedImageView) inflateLeavePractice.rvPages;
                                CommonUtil.Companion.loadThumbnail(TestRevisionActivity.this, imgCourses, string, string2, "c", true);
                                ((TextView) inflateLeavePractice.toolbarBinding).setText(prefs.getString("practiceReviseCourseName", ""));
                                ImageView imgIcon = (ImageView) inflateLeavePractice.rvSecondary;
                                TextView tvHeadline = (TextView) inflateLeavePractice.tvStatus;
                                TextView tvContent = (TextView) inflateLeavePractice.wvDoc;
                                // 10 or more attempts, for example 12, give "12 questions
                                // attempted", the great-effort headline and the stairs icon. 0, 1
                                // and 2 to 9 each set their own count text and share the
                                // keep-practicing headline and the target icon.
                                if (numberOfQuestionAttempted >= 10) {
                                    tvContent.setText(numberOfQuestionAttempted + " questions attempted");
                                    tvHeadline.setText("Great effort! Sessions like these build a good foundation.");
                                    imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_stairs));
                                } else {
                                    if (numberOfQuestionAttempted == 0) {
                                        tvContent.setText("No questions attempted");
                                    } else if (numberOfQuestionAttempted == 1) {
                                        androidx.compose.foundation.X.n(numberOfQuestionAttempted, " question attempted", tvContent);
                                    } else {
                                        androidx.compose.foundation.X.n(numberOfQuestionAttempted, " questions attempted", tvContent);
                                    }
                                    tvHeadline.setText("Every attempt counts! Keep practicing more to master this topic.");
                                    imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_target_big));
                                }
                                String string4 = prefs.getString("practiceReviseCourseId", "");
                                View llPlayerControls = (LinearLayout) inflateLeavePractice.llPlayerControls;
                                // The practice-revise row and the title are hidden when any of the
                                // saved course id, name or image is empty. This includes never
                                // having been saved, since each read defaults to empty.
                                if ("".equals(string4) || "".equals(prefs.getString("practiceReviseCourseName", "")) || "".equals(prefs.getString("practiceReviseCourseImage", ""))) {
                                    llPlayerControls.setVisibility(View.GONE);
                                    inflateLeavePractice.tvTitle.setVisibility(View.GONE);
                                }
                                // The listener is attached even when the row is hidden; a GONE
                                // view receives no clicks.
                                llPlayerControls.setOnClickListener(new PracticeReviseClickListener(TestRevisionActivity.this, dialog1));
                                ((TextView) inflateLeavePractice.tvAction).setOnClickListener(new CloseOnClickListener(TestRevisionActivity.this));
                                // Logged each time the sheet is shown, so repeated back presses
                                // log repeated views.
                                analytics.logEvent("PrctRev_atmpt_exit_view", null);
                                dialog1.show();

                            }
                        });
                        // Returning here skips the exception, which is reached only when one of
                        // the lookups returned null.
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name of the missing id, which is appended to
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
