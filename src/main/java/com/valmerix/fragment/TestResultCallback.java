/*
 * Turns the test result API response into the quiz score screen, and handles failures by retrying
 * or showing an error. onError and success share the fragment's pageIndex as an attempt counter:
 * below 2 a failure triggers one more fetchTestResult, and at 2 the error or retry layout appears
 * or, for a still-pending result, the test instructions screen reopens. A declared result fills
 * every result section from PerformanceStats, schedules local reminder notifications, and starts
 * two follow-up requests whose responses go to TopScorersCallback and TestRanksResolver.
 * Celebration popups share the fragment's isLoading flag, so one success call fires at most one
 * showResult. An undeclared result shows its release time instead and stops the fragment's scroll
 * runnable.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.R;
import com.valmerix.activity.QuizScoreResultListener;
import com.valmerix.activity.TestInstructionsActivity;
import com.valmerix.adapter.SectionResultAdapter;
import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.PerformanceStats;
import com.valmerix.datamodels.TestRanksResponse;
import com.valmerix.datamodels.TopScorersResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.CustomTypefaceSpan;
import com.valmerix.util.ProgressWheel;

import java.util.Objects;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Resolves the test result API response for {@link QuizScoreFragment}: retries while the result
 * is still being calculated, fills the result screen and schedules practice reminders.
 */
public final class TestResultCallback extends ResponseResolver<PerformanceStats> {

    /**
     * Runnable removed from the fragment's handler when the result is not yet declared, which
     * stops whatever that runnable keeps re-posting.
     */
    public final Runnable scrollRunnable;
    /**
     * Fragment whose binding, preferences and fields both callbacks read and write; its pageIndex
     * is also advanced here to drive retries.
     */
    public final QuizScoreFragment quizFragment;

    /**
     * The request parameters string and the "Test_Result" tag go to ResponseResolver, which
     * decides whether onError or success runs.
     */
    public TestResultCallback(QuizScoreFragment fragment, FragmentActivity activity, String requestParams, Runnable scrollRunnable) {
        super(activity, "Test_Result", requestParams);
        this.quizFragment = fragment;
        this.scrollRunnable = scrollRunnable;
    }

    /**
     * Reacts to a failed result call according to how many attempts pageIndex says have already
     * been made.
     */
    @Override
    public final void onError(APIError aPIError) {
        // Read before the branches so that the first test uses the index the failed request was
        // made with.
        int pageIndex = this.quizFragment.pageIndex;
        QuizScoreFragment fragment = this.quizFragment;
        // Indices 0 and 1 still have an automatic attempt left; the branch at index 2 shows the
        // final error state instead.
        if (pageIndex < 2) {
            // A retry needs a live activity to post to; a detached fragment must not touch its
            // binding.
            if (fragment.isAdded() && fragment.getActivity() != null) {
                // Posting to the UI thread keeps the pageIndex change and the new request on the
                // same thread as the rest of the fragment's state.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    // Advancing pageIndex before fetching means two consecutive failures from
                    // index 0 reach index 2 and stop retrying.
                    @Override
                    public final void run() {
                        QuizScoreFragment fragment = quizFragment;
                        fragment.pageIndex++;
                        fragment.fetchTestResult();
                    }
                });
                // Returning here skips the error UI, so the user sees only the loading state while
                // the retry runs.
                return;
            }
            // Reached only when the fragment is added but has no activity; a detached fragment
            // exits without UI work.
            if (!fragment.isAdded()) {
                return;
            }
            ((ProgressWheel) fragment.binding.loadingSection.progressWheel).stopSpinning();
            ((ProgressWheel) fragment.binding.loadingSection.progressWheel).setVisibility(View.GONE);
            ((RelativeLayout) fragment.binding.loadingSection.errorLayout).setVisibility(View.VISIBLE);
            // Retryable errors let the user trigger the call again from the retry layout; other
            // errors get an explanatory message.
            if (aPIError.isRetryable()) {
                fragment.binding.loadingSection.retryLayout.setVisibility(View.VISIBLE);
                return;
            }
            // The message combines the internet check string with the initials ResponseResolver
            // derives from the numeric error code.
            fragment.binding.loadingSection.errorText.setText(fragment.getString(R.string.please_check_internet) + " " + ResponseResolver.getInitials(String.valueOf(aPIError.getErrorCode())));
            fragment.binding.loadingSection.retryLayout.setVisibility(View.GONE);
            return;
        }
        // Only index 2 reaches this branch; a larger index falls through and the method changes
        // nothing on screen.
        if (fragment.pageIndex == 2) {
            if (aPIError.isRetryable()) {
                fragment.binding.loadingSection.retryLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.loadingSection.errorText.setText(fragment.getString(R.string.please_check_internet) + " " + ResponseResolver.getInitials(String.valueOf(aPIError.getErrorCode())));
                fragment.binding.loadingSection.retryLayout.setVisibility(View.GONE);
            }
            ((ProgressWheel) fragment.binding.loadingSection.progressWheel).stopSpinning();
            ((ProgressWheel) fragment.binding.loadingSection.progressWheel).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the whole result screen from one PerformanceStats response, in a fixed order: fragment
     * fields and preferences, the top scorers request, then a pending/undeclared/declared
     * dispatch, and finally the course visit record.
     */
    @Override
    @SuppressLint({"DefaultLocale"})
    public void success(PerformanceStats response) {
        // A null total hides the topper banner; a non-numeric total makes parseInt fail, and the
        // wrapped RuntimeException aborts everything below.
        try {
            // Only tests with more than 50 questions show the topper banner; exactly 50 hides it.
            if (response.getTotalQuestions() != null && Integer.parseInt(response.getTotalQuestions()) > 50) {
                quizFragment.binding.topperSection.topperBanner.setVisibility(View.VISIBLE);
            } else {
                quizFragment.binding.topperSection.topperBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // These fields are copied before any branch so later code, including the ranks request
        // using pendingTitle as catId, sees this response's values.
        quizFragment.isInfinity = response.isInfinity();
        this.quizFragment.pendingTitle = response.getCatId();
        this.quizFragment.emptyText = response.getEmptyText();
        this.quizFragment.subCourseName = response.getSubCourseName();
        QuizScoreFragment quizFragment2 = this.quizFragment;
        quizFragment2.courseName = response.getCourseName();
        quizFragment2.courseImageUrl = response.getCourseImageUrl();
        quizFragment2.topicName = response.getTopicName();
        // Null values become empty strings so the static AppConstants fields never hold null; the
        // image URL goes into selectedCourseName and the course name into selectedCourseId.
        String imageUrl = quizFragment2.courseImageUrl;
        if (imageUrl == null) {
            imageUrl = "";
        }
        AppConstants.selectedCourseName = imageUrl;
        String courseName = quizFragment2.courseName;
        if (courseName == null) {
            courseName = "";
        }
        AppConstants.selectedCourseId = courseName;
        // Each preference key is written with its own editor and apply, so the four values are
        // persisted asynchronously and independently.
        quizFragment2.prefs.edit().putString("testResultCourseId", response.getTopicName()).apply();
        quizFragment2.prefs.edit().putString("CORRECT_ANSWER", response.getCorrectCount()).apply();
        quizFragment2.prefs.edit().putString("InCORRECT_ANSWER", response.getIncorrectCount()).apply();
        quizFragment2.prefs.edit().putString("TOTAL_SCORE", response.getTotalScore()).apply();
        // Both item cards show the sub-course name.
        quizFragment2.binding.itemOne.itemOneText.setText(quizFragment2.subCourseName);
        quizFragment2.binding.itemTwo.itemTwoText.setText(quizFragment2.subCourseName);
        // bundleId is assigned just before setupBundleInfo runs.
        quizFragment2.bundleId = response.getBundleId();
        quizFragment2.setupBundleInfo();
        String firstName;
        // The first space-separated word of the cached user name is used in greetings; a two-word
        // name yields its first word.
        try {
            firstName = quizFragment2.userCacheManager.getUserData().getName().split(" ")[0];
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure reading the name, such as missing user data, leaves an empty first name
            // rather than aborting the screen.
            firstName = "";
        }
        // The rank is kept as shareLabel and, with the total score, handed to the top scorers
        // callback below.
        quizFragment2.totalScoreText = response.getTotalScore();
        quizFragment2.shareLabel = response.getRank();
        // The top scorers request is made only when a rank exists and the fragment has no retry
        // pending, so a retried result does not request it again.
        if (quizFragment2.shareLabel != null && !quizFragment2.retryPending) {
            String totalScore = quizFragment2.totalScoreText;
            quizFragment2.getClass();
            CommonParams.Builder builder = new CommonParams.Builder();
            // Each put takes the value first and the key second.
            builder.put(quizFragment2.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.put(quizFragment2.quizId, "QuizId");
            CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
            quizFragment2.userCacheManager.getToken();
            // The request is enqueued asynchronously; its result is handled by TopScorersCallback,
            // not by this method.
            Call<TopScorersResponse> topScorers = RestClient.getApiService().getTestTopScorers(commonParams.getMap());
            FragmentActivity activity = quizFragment2.getActivity();
            String paramsString = commonParams.toString();
            // The callback receives the rank and total score captured here, so later changes to
            // the fragment fields do not affect it.
            topScorers.enqueue(new TopScorersCallback(quizFragment2, activity, paramsString, quizFragment2.shareLabel, totalScore));
        }
        // The spinner is stopped for every successful response, before the branch on result state.
        quizFragment2.binding.loadingSection.progressWheel.stopSpinning();
        ((ProgressWheel) quizFragment2.binding.loadingSection.progressWheel).setVisibility(View.GONE);
        // All view updates below need an attached fragment; the course visit at the end is guarded
        // separately.
        if (quizFragment2.isAdded()) {
            // A pending result on the second attempt shows the calculating message and fetches
            // once more with pageIndex 2.
            if (response.isResultPending() && quizFragment2.pageIndex == 1) {
                quizFragment2.binding.loadingSection.errorText.setText(R.string.result_being_calculated);
                // Incrementing first means the next pending response takes the instructions branch
                // instead of looping.
                quizFragment2.pageIndex++;
                quizFragment2.fetchTestResult();
            } else if (response.isResultPending() && quizFragment2.pageIndex == 2) {
                // Pending on the third attempt: the quiz identifiers are passed back to
                // TestInstructionsActivity and this activity is finished. Pending at index 0 or
                // above 2 falls through to the declared checks.
                Bundle bundle = new Bundle();
                bundle.putString("quizGuid", quizFragment2.quizGuid);
                bundle.putString("quizId", quizFragment2.quizId);
                bundle.putString("courseId", quizFragment2.courseId);
                bundle.putString("subCourseId", quizFragment2.subCourseId);
                quizFragment2.startActivity(new Intent(quizFragment2.requireActivity(), TestInstructionsActivity.class).putExtras(bundle));
                quizFragment2.requireActivity().finish();
            } else if (!response.isResultDeclared()) {
                // Marks the shared loading state as active while no result can be shown.
                QuizScoreFragment.loadingState.setValue(Boolean.TRUE);
                // The release time and date from the response are inserted into an HTML message
                // rendered with fromHtmlCompat.
                String complete = "<h2>You have successfully submitted the test!</h2><p>Result will be out at " + response.getResultTime() + "</b> on <b>" + response.getResultDate() + "</b></p><p>Till then you can access all the StudyNest content for free, there is a course for almost everything you want to learn!</p><p>Best of content from the best of teachers in the country is all available on StudyNest!</p><p>Hope you are enjoying your experience, happy e-studying!</p>";
                TextView errorText = QuizScoreFragment.getBinding(quizFragment2).loadingSection.errorText;
                CommonUtil.companion.getClass();
                errorText.setText(CommonUtil.Companion.fromHtmlCompat(complete));
                ((LottieAnimationView) QuizScoreFragment.getBinding(quizFragment2).loadingSection.animationView).setVisibility(View.GONE);
                // Removing scrollRunnable stops the fragment's handler from running it again while
                // the waiting message is shown.
                quizFragment2.handler.removeCallbacks(scrollRunnable);
            } else {
                // Declared result: loading state cleared, then bindPerformance and the sections
                // below fill the visible result layout.
                QuizScoreFragment.loadingState.setValue(Boolean.FALSE);
                quizFragment2.bindPerformance(response);
                ((RelativeLayout) QuizScoreFragment.getBinding(quizFragment2).loadingSection.errorLayout).setVisibility(View.GONE);
                QuizScoreFragment.getBinding(quizFragment2).resultLayout.setVisibility(View.VISIBLE);
                // An empty section list hides the recycler instead of building an adapter.
                if (response.getSections().size() != 0) {
                    QuizScoreFragment.getBinding(quizFragment2).upNextSection.setVisibility(View.VISIBLE);
                    RecyclerView upNextRecycler = QuizScoreFragment.getBinding(quizFragment2).upNextRecycler;
                    quizFragment2.getActivity();
                    // The layout manager is created with orientation 0 and no reverse layout.
                    upNextRecycler.setLayoutManager(new LinearLayoutManager(quizFragment2.getActivity(), 0, false));
                    // d tracks the lowest percentage and starts above 100; d2 tracks the highest
                    // and starts at -1, so the first section always becomes the highest.
                    double d = 101.0d;
                    int i = 0;
                    int i2 = 0;
                    boolean z = false;
                    // z becomes true when the final highest percentage is above 20; without that
                    // both highlight indices passed to the adapter are -1.
                    double d2 = -1.0d;
                    // Find the sections with the highest and the lowest percentage
                    for (int i3 = 0; i3 < response.getSections().size(); i3++) {
                        // Each percentage is parsed with Double.parseDouble, so a non-numeric
                        // value aborts the rest of the method.
                        PerformanceStats.SectionResult sectionResult = response.getSections().get(i3);
                        // A section that sets a new highest is never considered for lowest in the
                        // same pass. For [40, 10, 70]: 40 becomes highest, 10 lowest, then 70
                        // highest, giving highest index 2 and lowest index 1.
                        boolean z2 = Double.parseDouble(sectionResult.getPercentage()) > d2;
                        if (z2) {
                            if (Double.parseDouble(sectionResult.getPercentage()) > 20.0d) {
                                z = true;
                            }
                            d2 = Double.parseDouble(sectionResult.getPercentage());
                            i = i3;
                        }
                        // Ties do not replace the current extreme: for [50, 50] the first is
                        // highest and the second lowest; with a single section both indices stay
                        // 0.
                        if (Double.parseDouble(sectionResult.getPercentage()) < d && !z2) {
                            d = Double.parseDouble(sectionResult.getPercentage());
                            i2 = i3;
                        }
                    }
                    RecyclerView recyclerView = QuizScoreFragment.getBinding(quizFragment2).upNextRecycler;
                    FragmentActivity activity1 = quizFragment2.getActivity();
                    ArrayList<PerformanceStats.SectionResult> arrayList = response.getSections();
                    // The adapter receives the lowest index first and the highest second, both -1
                    // when no section scored above 20.
                    int i4 = z ? i2 : -1;
                    if (!z) {
                        i = -1;
                    }
                    recyclerView.setAdapter(new SectionResultAdapter(activity1, arrayList, i4, i));
                } else {
                    // Only the recycler is hidden here; upNextSection keeps whatever visibility it
                    // had.
                    QuizScoreFragment.getBinding(quizFragment2).upNextRecycler.setVisibility(View.GONE);
                }
                // Reminders are scheduled only for more than 2 incorrect answers; this block
                // parses the correct and total counts without its own empty check.
                if (!TextUtils.isEmpty(response.getIncorrectCount()) && Integer.parseInt(response.getIncorrectCount()) > 2) {
                    int parseInt = Integer.parseInt(response.getCorrectCount());
                    int parseInt2 = Integer.parseInt(response.getTotalQuestions());
                    String str = quizFragment2.quizName;
                    // Both reminder texts name the quiz and report correct out of total, for
                    // example 30 out of 50.
                    String d3 = new StringBuilder("We remind you after 2 days of every test attempted to practice the questions you got incorrect so that you can improve upon your weakness.A reminder to practice your incorrect questions from ").append(str).append(". You got only ").append(parseInt).append(" out of ").append(parseInt2).append(" questions correct last time.").toString();
                    String str2 = quizFragment2.quizName;
                    String d4 = new StringBuilder("We give you a second reminder after 7 days of every test attempted to practice the questions you got incorrect so that you can strengthen your weakness.A reminder to practice your incorrect questions from ").append(str2).append(". You got only ").append(parseInt).append(" out of ").append(parseInt2).append(" questions correct last time.").toString();
                    // 172800000 ms is 48 hours, matching the text's two days; 171 and 172 are the
                    // ids for the two notifications.
                    QuizScoreFragment.scheduleWeaknessNotification(quizFragment2, quizFragment2.getActivity(), d3, 172800000, 171);
                    // 604800000 ms is seven days, matching the second reminder's text.
                    QuizScoreFragment.scheduleWeaknessNotification(quizFragment2, quizFragment2.getActivity(), d4, 604800000, 172);
                }
                // The count, level, accuracy and progress displays need all three counts; if any
                // is empty this whole block, including the level toast, is skipped.
                if (!TextUtils.isEmpty(response.getTotalQuestions()) && !TextUtils.isEmpty(response.getCorrectCount()) && !TextUtils.isEmpty(response.getIncorrectCount())) {
                    int parseInt3 = Integer.parseInt(response.getCorrectCount());
                    StringBuilder sb = new StringBuilder();
                    sb.append(response.getCorrectCount());
                    sb.append("");
                    String sb2 = sb.toString();
                    // Only counts below 10 are rewritten, through e.k with "0"; the same treatment
                    // is applied to incorrect answers and to the level.
                    if (parseInt3 < 10) {
                        sb2 = androidx.compose.ui.graphics.colorspace.e.k("0", sb2);
                    }
                    SpannableString spannableString = new SpannableString(sb2);
                    QuizScoreFragment.getBinding(quizFragment2).correctCount.setText(spannableString);
                    // The same correct-count string fills both the large counter and the attempted
                    // prefix in the score section.
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.attemptedPrefix.setText(sb2);
                    String str3 = new StringBuilder().append(response.getIncorrectCount()).append("").toString();
                    if (Integer.parseInt(response.getIncorrectCount()) < 10) {
                        str3 = androidx.compose.ui.graphics.colorspace.e.k("0", str3);
                    }
                    SpannableString spannableString2 = new SpannableString(str3);
                    QuizScoreFragment.getBinding(quizFragment2).wrongCount.setText(spannableString2);
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.scoreText.setText(spannableString2);
                    // Unanswered questions are total minus correct minus incorrect: 50 total, 30
                    // correct and 12 incorrect leave 8.
                    quizFragment2.remainingToNextLevel = (Integer.parseInt(response.getTotalQuestions()) - parseInt3) - Integer.parseInt(response.getIncorrectCount());
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(QuizScoreFragment.getCurrentLevel(quizFragment2));
                    sb3.append("");
                    String sb4 = sb3.toString();
                    // A negative level is displayed as "00".
                    if (QuizScoreFragment.getCurrentLevel(quizFragment2) < 0) {
                        sb4 = "00";
                    } else if (QuizScoreFragment.getCurrentLevel(quizFragment2) < 10) {
                        sb4 = androidx.compose.ui.graphics.colorspace.e.k("0", sb4);
                    }
                    SpannableString spannableString3 = new SpannableString(sb4);
                    QuizScoreFragment.getBinding(quizFragment2).levelCount.setText(spannableString3);
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.levelText.setText(sb4);
                    // Attempted share uses float division: (12 + 30) / 50 * 100 prints 84.00%. A
                    // total of 0 gives an infinite or NaN float rather than an exception.
                    QuizScoreFragment.getBinding(quizFragment2).accuracyText.setText(String.format("%.2f", Float.valueOf((float) (Integer.parseInt(response.getIncorrectCount()) + parseInt3) / Integer.parseInt(response.getTotalQuestions()) * 100.0f)) + "%");
                    // Shows attempted over total, for example 42/50.
                    QuizScoreFragment.getBinding(quizFragment2).attemptedText.setText("You have attempted " + (Integer.parseInt(response.getIncorrectCount()) + parseInt3) + "/" + Integer.parseInt(response.getTotalQuestions()) + " questions");
                    int attemptedCount = Integer.parseInt(response.getIncorrectCount()) + parseInt3;
                    // Both progress values share the denominator getCurrentLevel plus attempted;
                    // with a value of 8 and 42 attempted it is 50, so 30 correct gives 60.
                    double currentLevel = (double) parseInt3 / (QuizScoreFragment.getCurrentLevel(quizFragment2) + attemptedCount) * 100.0d;
                    double parseInt4 = Integer.parseInt(response.getIncorrectCount()) + parseInt3;
                    int attemptedCount2 = Integer.parseInt(response.getIncorrectCount()) + parseInt3;
                    // The attempted share over the same denominator; 42 / 50 gives 84.
                    double currentLevel2 = parseInt4 / (QuizScoreFragment.getCurrentLevel(quizFragment2) + attemptedCount2) * 100.0d;
                    // Casting to int truncates, so 84.9 sets progress 84; attempted is the primary
                    // bar and correct the secondary one.
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.scoreProgress.setProgress((int) currentLevel2);
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.scoreProgress.setSecondaryProgress((int) currentLevel);
                    // The level toast is considered only while showPopup is set and this attempt's
                    // correct count reaches levelThreshold.
                    if (quizFragment2.showPopup && parseInt3 >= quizFragment2.levelThreshold) {
                        // Show the "level increased" toast a little after the result is drawn
                        new Handler().postDelayed(new Runnable() {
                            // Runs two seconds later, so it re-checks that the fragment still has
                            // an activity and is attached before touching views or preferences.
                            @Override
                            public final void run() {
                                QuizScoreFragment quizFragment5 = quizFragment;
                                if (quizFragment5.getActivity() != null && quizFragment5.isAdded()) {
                                    // The running correct-answer total is stored before the level
                                    // check, so it is saved even when no toast is shown.
                                    quizFragment5.levelPrefs.edit().putInt("correct_answers", quizFragment5.correctAnswers + parseInt3).apply();
                                    Context context = quizFragment5.getActivity();
                                    View inflate = quizFragment5.getLayoutInflater().inflate(R.layout.toast_level_increased, null, false);
                                    int i = R.id.ivInspirationToast;
                                    // Each required view is looked up in turn and i holds the id
                                    // of the current lookup, so a missing view drops to the
                                    // exception below naming that id.
                                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                    if (imageView != null) {
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        i = R.id.mCardView;
                                        if (((CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i)) != null) {
                                            i = R.id.tvHeading;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                            if (textView != null) {
                                                i = R.id.tvSubHeading;
                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                if (textView2 != null) {
                                                    // The toast uses the inflated root as its custom
                                                    // view.
                                                    Toast toast = new Toast(context);
                                                    toast.setGravity(55, 0, 20);
                                                    toast.setDuration(1);
                                                    toast.setView(linearLayout);
                                                    // Levels are whole tens of the running total: 4
                                                    // earlier plus 7 now gives 11, one level; below 10
                                                    // the method returns with no toast and showPopup
                                                    // unchanged.
                                                    int i2 = (quizFragment5.correctAnswers + parseInt3) / 10;
                                                    if (i2 == 0) {
                                                        return;
                                                    }
                                                    // Produces text such as "+1 level for 7 more correct
                                                    // answers", using this attempt's correct count.
                                                    textView2.setText(new StringBuilder().append("+").append(i2).append(" level for ").append(parseInt3).append(" more correct answers").toString());
                                                    // The stored index picks the heading and icon; it is
                                                    // used on the heading array before any clamping.
                                                    int i3 = quizFragment5.prefs.getInt("streak_toast_index", 0);
                                                    String[] stringArray = context.getResources().getStringArray(R.array.streak_toast_heading);
                                                    String str = stringArray[i3];
                                                    CommonUtil.companion.getClass();
                                                    // The "Name" placeholder in the heading is replaced
                                                    // with the user's first name from CommonUtil.
                                                    textView.setText(str.replace("Name", CommonUtil.Companion.getUserFirstName(context)));
                                                    // Icon resource ids are copied into an int array so
                                                    // the TypedArray can be recycled immediately after.
                                                    TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.streak_toast_icons);
                                                    int length = obtainTypedArray.length();
                                                    int[] iArr = new int[length];
                                                    for (int i4 = 0; i4 < length; i4++) {
                                                        iArr[i4] = obtainTypedArray.getResourceId(i4, 0);
                                                    }
                                                    obtainTypedArray.recycle();
                                                    // An index past the icon list is clamped to the last
                                                    // icon; a failure setting the image is ignored and
                                                    // the toast still shows.
                                                    if (i3 >= length) {
                                                        i3 = length - 1;
                                                    }
                                                    try {
                                                        imageView.setImageResource(iArr[i3]);
                                                    } catch (Exception unused) {
                                                    }
                                                    // The index cycles through the headings: with four
                                                    // headings it goes 0, 1, 2, 3, then back to 0.
                                                    if (i3 == stringArray.length - 1) {
                                                        quizFragment5.prefs.edit().putInt("streak_toast_index", 0).apply();
                                                    } else {
                                                        quizFragment5.prefs.edit().putInt("streak_toast_index", i3 + 1).apply();
                                                    }
                                                    toast.show();
                                                    // Clearing showPopup keeps the toast from appearing
                                                    // again while the flag stays false.
                                                    quizFragment5.showPopup = false;
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    // Reached only when a required toast view is missing; the
                                    // exception message names the resource of the failed lookup.
                                    String resourceName = inflate.getResources().getResourceName(i);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            }
                        }, 2000L);
                    }
                }
                // Score display and the perfect score check need both the maximum and the obtained
                // score.
                if (!TextUtils.isEmpty(response.getMaxScore()) && !TextUtils.isEmpty(response.getTotalScore())) {
                    // Compared as numbers, so "10" and "10.0" count as a perfect score.
                    if (Double.parseDouble(response.getMaxScore()) == Double.parseDouble(response.getTotalScore())) {
                        // isLoading works as a shown-once flag across the perfect score, top rank
                        // and flawless accuracy celebrations.
                        if (quizFragment2.requireActivity() != null && QuizScoreFragment.getPerfectScoreListener() != null && !quizFragment2.isLoading) {
                            ((QuizScoreResultListener) QuizScoreFragment.getPerfectScoreListener()).showResult("PERFECT SCORE");
                        }
                        // Set even when no listener exists, which suppresses the later rank and
                        // accuracy celebrations in this call.
                        quizFragment2.isLoading = true;
                    }
                    String str4 = androidx.compose.foundation.X.l(response.getTotalScore(), " / ", response.getMaxScore());
                    SpannableString spannableString4 = new SpannableString(str4);
                    // The 1.4 size span runs through the slash, while the typeface span stops just
                    // before it.
                    spannableString4.setSpan(new RelativeSizeSpan(1.4f), 0, str4.indexOf("/") + 1, 0);
                    spannableString4.setSpan(new CustomTypefaceSpan(quizFragment2.typefaceBlack), 0, str4.indexOf("/"), 0);
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.obtainedMarks.setText(response.getTotalScore());
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.totalMarks.setText("/" + response.getMaxScore());
                    QuizScoreFragment.getBinding(quizFragment2).scoreSpan.setText(spannableString4);
                    quizFragment2.totalScoreText = response.getTotalScore();
                    quizFragment2.maxScoreText = response.getMaxScore();
                    // Compared as strings, unlike the numeric check above: "10" against "10.0" is
                    // a perfect score there but does not hide the full marks views here.
                    if (Objects.equals(quizFragment2.totalScoreText, quizFragment2.maxScoreText)) {
                        QuizScoreFragment.getBinding(quizFragment2).fullMarksView.setVisibility(View.GONE);
                        ((ConstraintLayout) QuizScoreFragment.getBinding(quizFragment2).fullMarksCard.cardLayout).setVisibility(View.GONE);
                        // Full marks are stored both per quiz id and under one key shared by all
                        // quizzes.
                        QuizScoreFragment.getPrefs(quizFragment2).edit().putBoolean("isFullMarks" + quizFragment2.quizId, true).apply();
                        QuizScoreFragment.getPrefs(quizFragment2).edit().putBoolean("isFullMarks", true).apply();
                        ((LinearLayout) QuizScoreFragment.getBinding(quizFragment2).itemTwo.itemTwoLayout).setVisibility(View.GONE);
                    }
                }
                // The fragment's NumberFormat formats every percentage difference below.
                NumberFormat decimalFormat = quizFragment2.scoreFormat;
                // An empty percentile hides its section; otherwise it is parsed as a double and
                // would abort on non-numeric text.
                if (TextUtils.isEmpty(response.getPercentile())) {
                    QuizScoreFragment.getBinding(quizFragment2).percentileSection.setVisibility(View.GONE);
                } else {
                    // accuracyPercent keeps the percentile truncated to int, so 92.7 stores 92.
                    quizFragment2.accuracyPercent = (int) Double.parseDouble(response.getPercentile());
                    QuizScoreFragment.getBinding(quizFragment2).percentileValue.setText(response.getPercentile());
                    // The share ahead of the user is 100 minus the percentile: 92.5 leaves 7.5
                    // shown as ahead.
                    double parseDouble = 100.0d - Double.parseDouble(response.getPercentile());
                    String.valueOf(parseDouble);
                    TextView textView3 = QuizScoreFragment.getBinding(quizFragment2).percentileText;
                    CommonUtil.Companion companion = CommonUtil.companion;
                    String str5 = "<b>" + decimalFormat.format(parseDouble) + "%</b> of all students are ahead of you";
                    companion.getClass();
                    textView3.setText(CommonUtil.Companion.fromHtmlCompat(str5));
                    QuizScoreFragment.getBinding(quizFragment2).percentileSection.setVisibility(View.VISIBLE);
                    // Only a percentile of exactly 100 makes this zero, and then all three item
                    // cards are hidden.
                    if (parseDouble == 0.0d) {
                        ((ConstraintLayout) QuizScoreFragment.getBinding(quizFragment2).itemOne.itemOneCard).setVisibility(View.GONE);
                        ((ConstraintLayout) QuizScoreFragment.getBinding(quizFragment2).itemTwo.itemTwoCard).setVisibility(View.GONE);
                        ((ConstraintLayout) QuizScoreFragment.getBinding(quizFragment2).itemThree.itemThreeCard).setVisibility(View.GONE);
                    }
                }
                // The score layout needs both the user's and the average percentage.
                if (TextUtils.isEmpty(response.getScorePercentage()) || TextUtils.isEmpty(response.getAveragePercentage())) {
                    QuizScoreFragment.getBinding(quizFragment2).scoreLayout.setVisibility(View.GONE);
                } else {
                    // The raw percentage is stored as a double here; the isNumeric check below
                    // only decides the truncated value used for thresholds.
                    quizFragment2.scorePercent = Double.parseDouble(response.getScorePercentage());
                    CommonUtil.Companion companion = CommonUtil.companion;
                    String scorePercentage = response.getScorePercentage();
                    companion.getClass();
                    int parseDouble2;
                    // Non-numeric text counts as 0, which selects the lowest motivational tier.
                    if (CommonUtil.Companion.isNumeric(scorePercentage)) {
                        parseDouble2 = (int) Double.parseDouble(response.getScorePercentage());
                    } else {
                        parseDouble2 = 0;
                    }
                    // Above 70 with unlimited access the scholarship banner replaces the upgrade
                    // banner; any other case hides the scholarship banner.
                    if (parseDouble2 > 70 && quizFragment2.hasUnlimitedAccess) {
                        QuizScoreFragment.getBinding(quizFragment2).upgradeBanner.setVisibility(View.GONE);
                        QuizScoreFragment.getBinding(quizFragment2).scholarshipBanner.setVisibility(View.VISIBLE);
                    } else {
                        QuizScoreFragment.getBinding(quizFragment2).scholarshipBanner.setVisibility(View.GONE);
                    }
                    String str6 = "You managed to score above 80% in " + quizFragment2.quizName + ", keep moving forward in your " + response.getExamName() + " preparation.";
                    String str7 = "You managed to score above 80% in " + quizFragment2.quizName + ", to help you with your " + response.getExamName() + " preparation, StudyNest is offering you a scholarship worth upto ₹250";
                    // Above 80 with showPopup set, subscribers get the keep-moving message with id
                    // 483 and others the scholarship message with id 484, both with delay 0.
                    if (parseDouble2 > 80 && quizFragment2.isSubscribed && quizFragment2.showPopup) {
                        quizFragment2.scheduleScoreNotification(quizFragment2.getActivity(), str6, 0, 483);
                    } else if (parseDouble2 > 80 && quizFragment2.showPopup) {
                        quizFragment2.scheduleScoreNotification(quizFragment2.getActivity(), str7, 0, 484);
                    }
                    QuizScoreFragment.getBinding(quizFragment2).scorePercentText.setText(response.getScorePercentage() + "%");
                    QuizScoreFragment.getBinding(quizFragment2).scoreLayout.setVisibility(View.VISIBLE);
                    // The level share is integer arithmetic: a level of 8 over 50 questions gives
                    // 16; a total of 0 throws ArithmeticException here.
                    int totalQuestions = Integer.parseInt(response.getTotalQuestions());
                    int parseInt5 = (QuizScoreFragment.getCurrentLevel(quizFragment2) * 100) / totalQuestions;
                    // Every branch below sets motivationTitle again.
                    androidx.compose.animation.c.p("Hey, ", firstName, "!", QuizScoreFragment.getBinding(quizFragment2).motivationTitle);
                    // A level share of 50 or more selects the attempt-more message regardless of
                    // score; below 50 the score tier decides.
                    if (parseInt5 < 50) {
                        // Tiers go from the top: 90 and above, 70, 50, 20, then the rest, so 85
                        // shows the good-work message.
                        if (parseDouble2 >= 90) {
                            // The scholarship banner is offered only to users without unlimited
                            // access in the two top tiers.
                            if (!quizFragment2.hasUnlimitedAccess) {
                                quizFragment2.showScholarshipBanner();
                            }
                            QuizScoreFragment.getBinding(quizFragment2).motivationTitle.setText("Brilliant attempt, " + firstName);
                            QuizScoreFragment.getBinding(quizFragment2).motivationText.setText(quizFragment2.getString(R.string.brilliant_attempt));
                            QuizScoreFragment.getBinding(quizFragment2).motivationIcon.setImageResource(R.drawable.ic_brilliant_attempt);
                        } else if (parseDouble2 >= 70) {
                            if (!quizFragment2.hasUnlimitedAccess) {
                                quizFragment2.showScholarshipBanner();
                            }
                            QuizScoreFragment.getBinding(quizFragment2).motivationTitle.setText("Good work, " + firstName);
                            QuizScoreFragment.getBinding(quizFragment2).motivationText.setText(quizFragment2.getString(R.string.just_a_little_away));
                            QuizScoreFragment.getBinding(quizFragment2).motivationIcon.setImageResource(R.drawable.ic_suggest4);
                        } else if (parseDouble2 >= 50) {
                            QuizScoreFragment.getBinding(quizFragment2).motivationTitle.setText("Not a bad attempt");
                            QuizScoreFragment.getBinding(quizFragment2).motivationText.setText(quizFragment2.getString(R.string.not_a_bad_attempt));
                            QuizScoreFragment.getBinding(quizFragment2).motivationIcon.setImageResource(R.drawable.ic_suggest3);
                        } else if (parseDouble2 >= 20) {
                            QuizScoreFragment.getBinding(quizFragment2).motivationTitle.setText("Good thing is you are trying!");
                            QuizScoreFragment.getBinding(quizFragment2).motivationText.setText(quizFragment2.getString(R.string.people_who_keep_trying));
                            QuizScoreFragment.getBinding(quizFragment2).motivationIcon.setImageResource(R.drawable.ic_suggest2);
                        } else {
                            QuizScoreFragment.getBinding(quizFragment2).motivationTitle.setText("Trying is better than not trying");
                            QuizScoreFragment.getBinding(quizFragment2).motivationText.setText(quizFragment2.getString(R.string.dont_wry_abt_this));
                            QuizScoreFragment.getBinding(quizFragment2).motivationIcon.setImageResource(R.drawable.ic_suggest6);
                        }
                    } else {
                        // Reached when the level share is 50 or more, so the title names the user
                        // and asks for more attempts.
                        QuizScoreFragment.getBinding(quizFragment2).motivationTitle.setText("Try to attempt more, " + firstName);
                        QuizScoreFragment.getBinding(quizFragment2).motivationText.setText(quizFragment2.getString(R.string.attempt_more_to_improve_score));
                        QuizScoreFragment.getBinding(quizFragment2).motivationIcon.setImageResource(R.drawable.ic_suggest1);
                    }
                    // The difference from the average decides the wording: positive says more than
                    // average, negative says less using its absolute value, zero hides the text.
                    double parseDouble3 = Double.parseDouble(response.getScorePercentage()) - Double.parseDouble(response.getAveragePercentage());
                    if (parseDouble3 > 0.0d) {
                        QuizScoreFragment.getBinding(quizFragment2).averageText.setVisibility(View.VISIBLE);
                        QuizScoreFragment.getBinding(quizFragment2).averageText.setText(quizFragment2.getString(R.string.ur_percentage_is) + " " + decimalFormat.format(parseDouble3) + "% " + quizFragment2.getString(R.string.more_than_avg));
                    } else if (parseDouble3 < 0.0d) {
                        QuizScoreFragment.getBinding(quizFragment2).averageText.setText(quizFragment2.getString(R.string.ur_percentage_is) + " " + decimalFormat.format(Math.abs(parseDouble3)) + "% " + quizFragment2.getString(R.string.less_than_avg));
                        QuizScoreFragment.getBinding(quizFragment2).averageText.setVisibility(View.VISIBLE);
                    } else if (parseDouble3 == 0.0d) {
                        // Equal to the average hides the comparison; the positive and negative
                        // cases show it.
                        QuizScoreFragment.getBinding(quizFragment2).averageText.setVisibility(View.GONE);
                    }
                }
                // The rank section needs both the student count and the rank.
                if (TextUtils.isEmpty(response.getTotalStudents()) || TextUtils.isEmpty(response.getRank())) {
                    QuizScoreFragment.getBinding(quizFragment2).rankSection.setVisibility(View.GONE);
                } else {
                    // Rank celebrations need more than 10 students and a rank of at most 3;
                    // exactly 10 students does not qualify.
                    if (Integer.parseInt(response.getTotalStudents()) > 10 && Integer.parseInt(response.getRank()) <= 3) {
                        int parseInt6 = Integer.parseInt(response.getRank());
                        // Ranks 1 to 3 get their own message; a rank of 0 or below leaves an empty
                        // string.
                        String str8 = parseInt6 != 1 ? parseInt6 != 2 ? parseInt6 != 3 ? "" : "You got rank 3" : "You got rank 2" : "You got rank 1";
                        if (quizFragment2.requireActivity() != null && QuizScoreFragment.getPerfectScoreListener() != null && !quizFragment2.isLoading) {
                            ((QuizScoreResultListener) QuizScoreFragment.getPerfectScoreListener()).showResult(str8);
                        }
                        // Set even when no listener call is made, which suppresses the later
                        // accuracy celebration.
                        quizFragment2.isLoading = true;
                    }
                    // The size 1.27 and typeface spans cover only the rank before the slash, such
                    // as the "2" in "2/150".
                    String str9 = androidx.compose.foundation.X.l(response.getRank(), "/", response.getTotalStudents());
                    SpannableString spannableString5 = new SpannableString(str9);
                    spannableString5.setSpan(new RelativeSizeSpan(1.27f), 0, str9.indexOf("/"), 0);
                    spannableString5.setSpan(new CustomTypefaceSpan(quizFragment2.typefaceBlack), 0, str9.indexOf("/"), 0);
                    QuizScoreFragment.getBinding(quizFragment2).rankValue.setText(spannableString5);
                    QuizScoreFragment.getBinding(quizFragment2).rankSection.setVisibility(View.VISIBLE);
                }
                // Time values are milliseconds and both the user's time and the average must be
                // present.
                if (TextUtils.isEmpty(response.getTimeTaken()) || TextUtils.isEmpty(response.getAverageTime())) {
                    QuizScoreFragment.getBinding(quizFragment2).timeSection.setVisibility(View.GONE);
                } else {
                    // Fractional milliseconds are truncated to a whole long before formatting.
                    long parseDouble4 = (long) Double.parseDouble(response.getTimeTaken());
                    // Under one minute prints seconds only; under one hour minutes and seconds;
                    // otherwise hours, minutes and seconds.
                    if (parseDouble4 < 60000L) {
                        QuizScoreFragment.getBinding(quizFragment2).timeValue.setText(String.format("%ds", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseDouble4))));
                    } else if (parseDouble4 < 3600000L) {
                        TextView textView4 = QuizScoreFragment.getBinding(quizFragment2).timeValue;
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        // Remaining seconds are total seconds minus whole minutes: 125000 ms
                        // prints "2m 5s".
                        textView4.setText(String.format("%dm %ds", new Object[]{timeUnit.toMinutes(parseDouble4), Long.valueOf(timeUnit.toSeconds(parseDouble4) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(parseDouble4)))}));
                    } else {
                        TextView textView5 = QuizScoreFragment.getBinding(quizFragment2).timeValue;
                        TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                        // Each unit subtracts the larger units: 3725000 ms prints "1h 2m 5s".
                        textView5.setText(String.format("%dh %dm %ds", new Object[]{timeUnit2.toHours(parseDouble4), timeUnit2.toMinutes(parseDouble4) - TimeUnit.HOURS.toMinutes(timeUnit2.toHours(parseDouble4)), Long.valueOf(timeUnit2.toSeconds(parseDouble4) - TimeUnit.MINUTES.toSeconds(timeUnit2.toMinutes(parseDouble4)))}));
                    }
                    // The difference is truncated to a long, so a gap under one millisecond
                    // becomes 0 and hides the comparison.
                    long parseDouble5 = (long) (Double.parseDouble(response.getTimeTaken()) - Double.parseDouble(response.getAverageTime()));
                    // Positive means slower than average and uses the same minute and hour
                    // breakdown as the time display.
                    if (parseDouble5 > 0) {
                        if (parseDouble5 < 60000L) {
                            QuizScoreFragment.getBinding(quizFragment2).timeDiffText.setText(String.format("Time taken by you is %ds greater than the average time taken", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(parseDouble5))));
                        } else if (parseDouble5 < 3600000L) {
                            TextView textView6 = QuizScoreFragment.getBinding(quizFragment2).timeDiffText;
                            TimeUnit timeUnit3 = TimeUnit.MILLISECONDS;
                            textView6.setText(String.format("Time taken by you is %dm %ds greater than the average time taken", new Object[]{timeUnit3.toMinutes(parseDouble5), Long.valueOf(timeUnit3.toSeconds(parseDouble5) - TimeUnit.MINUTES.toSeconds(timeUnit3.toMinutes(parseDouble5)))}));
                        } else {
                            TextView textView7 = QuizScoreFragment.getBinding(quizFragment2).timeDiffText;
                            TimeUnit timeUnit4 = TimeUnit.MILLISECONDS;
                            textView7.setText(String.format("Time taken by you is %dh %dm %ds greater than the average time taken", new Object[]{timeUnit4.toHours(parseDouble5), timeUnit4.toMinutes(parseDouble5) - TimeUnit.HOURS.toMinutes(timeUnit4.toHours(parseDouble5)), Long.valueOf(timeUnit4.toSeconds(parseDouble5) - TimeUnit.MINUTES.toSeconds(timeUnit4.toMinutes(parseDouble5)))}));
                        }
                        QuizScoreFragment.getBinding(quizFragment2).timeDiffText.setVisibility(View.VISIBLE);
                    } else if (parseDouble5 < 0) {
                        // A faster time is formatted from its absolute value, so 90000 ms under
                        // average prints "1m 30s less".
                        long abs = Math.abs(parseDouble5);
                        if (abs < 60000L) {
                            QuizScoreFragment.getBinding(quizFragment2).timeDiffText.setText(String.format("Time taken by you is %ds less than the average time taken", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(abs))));
                        } else if (abs < 3600000L) {
                            TextView textView8 = QuizScoreFragment.getBinding(quizFragment2).timeDiffText;
                            TimeUnit timeUnit5 = TimeUnit.MILLISECONDS;
                            textView8.setText(String.format("Time taken by you is %dm %ds less than the average time taken", new Object[]{timeUnit5.toMinutes(abs), Long.valueOf(timeUnit5.toSeconds(abs) - TimeUnit.MINUTES.toSeconds(timeUnit5.toMinutes(abs)))}));
                        } else {
                            TextView textView9 = QuizScoreFragment.getBinding(quizFragment2).timeDiffText;
                            TimeUnit timeUnit6 = TimeUnit.MILLISECONDS;
                            textView9.setText(String.format("Time taken by you is %dh %dm %ds less than the average time taken", new Object[]{timeUnit6.toHours(abs), timeUnit6.toMinutes(abs) - TimeUnit.HOURS.toMinutes(timeUnit6.toHours(abs)), Long.valueOf(timeUnit6.toSeconds(abs) - TimeUnit.MINUTES.toSeconds(timeUnit6.toMinutes(abs)))}));
                        }
                        QuizScoreFragment.getBinding(quizFragment2).timeDiffText.setVisibility(View.VISIBLE);
                    } else {
                        // Equal times hide the comparison text while the time section stays
                        // visible.
                        QuizScoreFragment.getBinding(quizFragment2).timeDiffText.setVisibility(View.GONE);
                    }
                    QuizScoreFragment.getBinding(quizFragment2).timeSection.setVisibility(View.VISIBLE);
                }
                // The accuracy section needs both the user's and the average accuracy.
                if (TextUtils.isEmpty(response.getAccuracy()) || TextUtils.isEmpty(response.getAverageAccuracy())) {
                    QuizScoreFragment.getBinding(quizFragment2).accuracySection.setVisibility(View.GONE);
                } else {
                    // Flawless accuracy needs 90 or more and at least 10 correct answers; an empty
                    // correct count is treated as 0 and never qualifies.
                    if (Double.parseDouble(response.getAccuracy()) >= 90.0d) {
                        if (Integer.parseInt(!TextUtils.isEmpty(response.getCorrectCount()) ? response.getCorrectCount() : "0") >= 10) {
                            if (quizFragment2.requireActivity() != null && QuizScoreFragment.getPerfectScoreListener() != null && !quizFragment2.isLoading) {
                                ((QuizScoreResultListener) QuizScoreFragment.getPerfectScoreListener()).showResult("FLAWLESS ACCURACY");
                            }
                            // Marks a celebration as shown even when no listener call is made.
                            quizFragment2.isLoading = true;
                        }
                    }
                    QuizScoreFragment.getBinding(quizFragment2).accuracyValue.setText(response.getAccuracy() + "%");
                    QuizScoreFragment.getBinding(quizFragment2).accuracySection.setVisibility(View.VISIBLE);
                    // Same three-way comparison as the score percentage, using the accuracy
                    // strings.
                    double parseDouble6 = Double.parseDouble(response.getAccuracy()) - Double.parseDouble(response.getAverageAccuracy());
                    if (parseDouble6 > 0.0d) {
                        QuizScoreFragment.getBinding(quizFragment2).accuracyDiffText.setVisibility(View.VISIBLE);
                        QuizScoreFragment.getBinding(quizFragment2).accuracyDiffText.setText(quizFragment2.getString(R.string.ur_percentage_is) + " " + decimalFormat.format(parseDouble6) + "% " + quizFragment2.getString(R.string.more_than_avg_accuracy));
                    } else if (parseDouble6 < 0.0d) {
                        QuizScoreFragment.getBinding(quizFragment2).accuracyDiffText.setText(quizFragment2.getString(R.string.ur_percentage_is) + " " + decimalFormat.format(Math.abs(parseDouble6)) + "% " + quizFragment2.getString(R.string.less_than_avg_accuracy));
                        QuizScoreFragment.getBinding(quizFragment2).accuracyDiffText.setVisibility(View.VISIBLE);
                    } else if (parseDouble6 == 0.0d) {
                        QuizScoreFragment.getBinding(quizFragment2).accuracyDiffText.setVisibility(View.GONE);
                    }
                }
                // Both branches hide ratingSection; only the rating card differs, hidden once
                // rated and shown otherwise.
                if (response.isRated()) {
                    QuizScoreFragment.getBinding(quizFragment2).ratingSection.setVisibility(View.GONE);
                    ((ConstraintLayout) QuizScoreFragment.getBinding(quizFragment2).ratingCard.ratingLayout).setVisibility(View.GONE);
                } else {
                    QuizScoreFragment.getBinding(quizFragment2).ratingSection.setVisibility(View.GONE);
                    ((ConstraintLayout) QuizScoreFragment.getBinding(quizFragment2).ratingCard.ratingLayout).setVisibility(View.VISIBLE);
                    // The prompt text comes from the activity, so requireActivity must succeed
                    // here.
                    QuizScoreFragment.getBinding(quizFragment2).ratingCard.ratingText.setText(quizFragment2.requireActivity().getString(R.string.did_you_like_the_test));
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Screen_Name", "Quiz Result Screen");
                    // The analytics event is logged every time the unrated card is shown.
                    quizFragment2.analytics.logEvent("TestResultScr_Rating_Shown", bundle2);
                }
                // A cut-off is shown only when present; otherwise its view keeps its current
                // visibility.
                if (response.getCutOff() != null && !response.getCutOff().equals("")) {
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.cutOffText.setText("Estimated cut off: " + response.getCutOff());
                    QuizScoreFragment.getBinding(quizFragment2).scoreSection.cutOffText.setVisibility(View.VISIBLE);
                }
                quizFragment2.getClass();
                // Parameters for the ranks list request: token and key as in the top scorers call,
                // the quiz id via add, and the category id kept in pendingTitle.
                CommonParams.Builder builder2 = new CommonParams.Builder();
                builder2.put(quizFragment2.userCacheManager.getToken(), "token"); builder2.put("YOUR_API_KEY", "apiKey");
                builder2.add(quizFragment2.quizId, "quizId");
                builder2.put(quizFragment2.pendingTitle, "catId");
                CommonParams commonParams2 = new com.valmerix.retrofit2.CommonParams(builder2);
                Call<TestRanksResponse> allTestRanksList = RestClient.getApiService().getAllTestRanksList(commonParams2.getMap());
                // The ranks list is handled asynchronously by TestRanksResolver.
                allTestRanksList.enqueue(new TestRanksResolver(quizFragment2, quizFragment2.requireActivity()));
                // Created courses load last, after every result section has been filled.
                quizFragment2.loadCreatedCourses();
            }
        }
        // The course visit is saved for every successful response while the fragment is attached,
        // whichever result branch ran, including the one that just finished the activity.
        if (quizFragment2.isAdded()) {
            QuizScoreFragment.saveCourseVisit(response, quizFragment2.quizId, quizFragment2.requireActivity().getContentResolver(), quizFragment2.courseId);
        }
    }
}
