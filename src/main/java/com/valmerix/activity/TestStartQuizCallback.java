/*
 * Handles the reply to the request that starts a quiz from the test instructions screen. Network
 * errors offer a retry that calls startQuiz2 again with the stored ids. Other errors show the
 * server message and, for a real course, request the next or previous course content. A successful
 * reply styles the window and stores the quiz data on the activity. It then opens the test, opens
 * payment, shows an attempt-again sheet for an already attempted quiz, or shows the instructions.
 * Later click handlers read isInfinity and bundleId back from the activity, so they depend on the
 * values stored here.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

public final class TestStartQuizCallback extends ResponseResolver<StartQuiz> {
    public final TestInstructionsActivity activity;
    /**
     * Used in the "test_attempted" broadcast; together with the two ids below it is also replayed
     * by the network retry.
     */
    public final String attemptedTestId;
    public final String contentId;
    public final String subjectId;

    /**
     * The second activity is the context handed to ResponseResolver together with the
     * "Test_StartQuiz" tag.
     */
    public TestStartQuizCallback(TestInstructionsActivity activity, TestInstructionsActivity activity1, String tag, String attemptedTestId, String contentId, String subjectId) {
        super(activity1, "Test_StartQuiz", tag);
        this.activity = activity;
        this.attemptedTestId = attemptedTestId;
        this.contentId = contentId;
        this.subjectId = subjectId;
    }

    @Override
    public final void onError(APIError error) {
        // Both error paths first swap the shimmer loader for the status layout.
        this.activity.statusLayout.setVisibility(View.VISIBLE);
        this.activity.shimmerLayout.stopShimmer();
        this.activity.shimmerLayout.setVisibility(View.GONE);
        if (error.isNetworkError()) {
            // A fresh retry listener replaces any earlier one. The return keeps the error text
            // hidden, so only the no-internet view shows.
            this.activity.noInternetLayout.setVisibility(View.VISIBLE);
            this.activity.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TestStartQuizCallback callback = TestStartQuizCallback.this;
                    callback.activity.startQuiz2(callback.attemptedTestId, callback.contentId, callback.subjectId);
                }
            });
            return;
        }

        // Empty, "0" and "-1" all mean no course, so no content request is made; for example,
        // courseId "-1" goes straight to the error message.
        if (!TextUtils.isEmpty(this.activity.courseId) && !this.activity.courseId.equalsIgnoreCase("0") && !this.activity.courseId.equalsIgnoreCase("-1")) {
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(this.activity.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(this.activity.courseId, "CourseId");
            builder.add(this.activity.quizId, "ContentId");
            // This quiz's id is sent as the content id with contenttype 1. NextContentResolver
            // handles the response, while the error text below is shown at once.
            builder.add(1, "contenttype");
            CommonParams commonParams = new CommonParams(builder);
            com.valmerix.retrofit2.RestClient.getApiClient().getCourseNextPreviousContent(commonParams.getMap()).
                    enqueue(new NextContentResolver(
                            this.activity, this.activity, commonParams.toString()));
        }

        // The status layout shown above is hidden again, so a non-network error ends with only the
        // server message visible and no action buttons.
        this.activity.statusLayout.setVisibility(View.GONE);
        this.activity.binding.errorLayout.scrollView.setVisibility(View.VISIBLE);
        this.activity.binding.errorLayout.tvMessage.setText(error.getMessage());
        this.activity.binding.errorLayout.actionLayout.setVisibility(View.GONE);
    }

    @Override
    public void success(StartQuiz quiz) {
        // The gradient background is applied only on API 24 and up, with its colors set in code
        // from resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this.activity, DrawableIds.gradient_login);
            if (drawable != null) {
                // mutate() gives this view its own drawable state, so changing the colors does not
                // alter other users of the shared gradient resource.
                drawable = (GradientDrawable) drawable.mutate();
                drawable.setColors(new int[]{
                        this.activity.getColor(ColorRes.clrECF9FF),
                        this.activity.getColor(ColorRes.screen_bg_white),
                        this.activity.getColor(ColorRes.screen_bg_white)});
                this.activity.binding.rootLayout.setBackground(drawable);
            }
        }
        // VANILLA_ICE_CREAM is API level 35; lower levels keep fitting system windows and only get
        // a status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15+: let the content draw behind the system bars
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this.activity.getWindow(), false);
            final View decorView = this.activity.getWindow().getDecorView();
            Window window = this.activity.getWindow();
            androidx.core.view.SoftwareKeyboardControllerCompat keyboardController = new androidx.core.view.SoftwareKeyboardControllerCompat(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            androidx.core.view.WindowInsetsControllerCompat insetsController;
            insetsController = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
            // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, so the navigation bar hidden next can be
            // swiped back briefly.
            insetsController.setSystemBarsBehavior(2);
            insetsController.hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
            View root = this.activity.binding.rootLayout;
            // Pads the content so it clears the system bars it now draws behind.
            androidx.core.view.OnApplyWindowInsetsListener insetsListener = (v, insets) -> {
                androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
                // Replaces any padding the root already had with the system bar sizes.
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // Returning the insets unconsumed lets child views still receive them.
                return insets;
            };
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
            // Asks for insets now, so the padding is applied without waiting for another change.
            androidx.core.view.ViewCompat.requestApplyInsets(this.activity.binding.rootLayout);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 to 34 gets a fixed light status bar color; below 24, where no gradient is
            // set, the status bar is white.
            this.activity.getWindow().setStatusBarColor(Color.parseColor("#ECF9FF"));
        } else {
            this.activity.getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
        }

        // Stored before branching because the payment intents and the sheet handlers below read
        // isInfinity and bundleId from the activity, not from the quiz.
        this.activity.quiz = quiz;
        this.activity.isInfinity = quiz.isInfinity();
        this.activity.bundleId = quiz.getBundleId();

        if (quiz.canStart()) {
            this.activity.statusLayout.setVisibility(View.GONE);
            this.activity.shimmerLayout.stopShimmer();
            this.activity.shimmerLayout.setVisibility(View.GONE);
            // A purchased quiz or an unpaid one opens the test directly; only a paid, unpurchased
            // quiz goes to payment. For example, isPaid true and isPurchased false opens
            // PaymentBaseActivity.
            if (quiz.isPurchased() || !quiz.isPaid()) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("sourceType", this.activity.sourceType);
                bundle2.putString("sourceId", this.activity.sourceId);
                bundle2.putString("quizGuid", quiz.getQuizGuid());
                bundle2.putString("courseId", quiz.getCourseId());
                bundle2.putBoolean("isShowFlashCard", this.activity.isShowFlashCard);
                // The activity's sub-course wins unless it is empty or "0"; for example, "0" falls
                // back to the quiz's sub-course id.
                bundle2.putString("subCourseId", !TextUtils.isEmpty(this.activity.subCourseId) && !this.activity.subCourseId.equalsIgnoreCase("0") ? this.activity.subCourseId : quiz.getSubCourseId());
                Intent i3 = new Intent(this.activity, TestActivity.class);
                i3.putExtras(bundle2);
                this.activity.startActivity(i3);
            } else {
                CommonUtil.Companion.logInfinityScreenView(this.activity, "Test Instructions Screen paid test");
                Bundle bundle2 = new Bundle();
                bundle2.putString("courseId", quiz.getCourseId());
                bundle2.putString("catId", this.activity.catId);
                bundle2.putString("catName", this.activity.catName);
                // An empty source from the caller is reported as "Paid Test".
                bundle2.putString("source", !TextUtils.isEmpty(this.activity.source) ? this.activity.source : "Paid Test");
                // The id is sent as "qid=" plus the numeric quiz id, so quiz 42 gives "qid=42".
                bundle2.putString("id", "qid=" + quiz.getQuizId());
                bundle2.putInt("bundleId", this.activity.bundleId);
                bundle2.putBoolean("isInfinity", this.activity.isInfinity);
                Intent intent = new Intent(this.activity, PaymentBaseActivity.class);
                intent.putExtras(bundle2);
                this.activity.startActivityForResult(intent, 200);
            }

            // Both start branches close the instructions screen right after the next activity is
            // launched.
            this.activity.finish();
        } else {
            if (quiz.isAttempted()) {
                // For an already attempted quiz, the instructions content stays hidden and the
                // choice is offered in a bottom sheet.
                this.activity.statusLayout.setVisibility(View.GONE);
                this.activity.shimmerLayout.stopShimmer();
                this.activity.shimmerLayout.setVisibility(View.GONE);
                this.activity.contentLayout.setVisibility(View.GONE);
                TestInstructionsActivity.bindQuiz(this.activity, quiz);
                final BottomSheetDialog dialog = new BottomSheetDialog(this.activity.self, StyleRes.AppBottomSheetDialogTheme3);
                com.valmerix.databinding.StatusDialogBinding dialogBinding = com.valmerix.databinding.StatusDialogBinding.inflateAttemptAgain(this.activity.getLayoutInflater());
                // Subscribers see the attempt-again text without its compound drawables.
                if (this.activity.userCache.isSubscribed()) {
                    ((TextView) dialogBinding.quoteText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }

                dialogBinding.quoteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TestInstructionsActivity activity = TestStartQuizCallback.this.activity;
                        // Subscribers ask the server whether another attempt is allowed, and
                        // OneTimeAttemptResolver handles the answer. Others are sent to payment
                        // with the attempt-again texts, and the screen closes.
                        if (activity.userCache.isSubscribed()) {
                            CommonParams.Builder builder = new CommonParams.Builder();
                            builder.put(activity.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                            builder.put(activity.quizId, "quizId");
                            CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
                            RestClient.getApiService().checkForOneTimeAttempt(commonParams.getMap()).enqueue(new OneTimeAttemptResolver(activity, activity, commonParams.toString()));
                        } else {
                            CommonUtil.Companion.logInfinityScreenView(activity, "Test Instructions attempt again");

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("courseId", quiz.getCourseId());
                            bundle2.putString("catId", activity.catId);
                            bundle2.putString("catName", activity.catName);
                            bundle2.putString("source", "Attempt Again");
                            bundle2.putString("id", "qid=" + quiz.getQuizId());
                            bundle2.putString("loader", "Attempt Again \nFeature of ExampleLearn Infinity Package");
                            bundle2.putBoolean("loader_icon_Invisible", true);
                            bundle2.putInt("bundleId", activity.bundleId);
                            bundle2.putBoolean("isInfinity", activity.isInfinity);
                            Intent intent = new Intent(activity, PaymentBaseActivity.class);
                            intent.putExtras(bundle2);
                            // Payment opens with request code 200, and the instructions screen is
                            // closed right after.
                            activity.startActivityForResult(intent, 200);
                            activity.finish();
                        }
                    }
                });
                ((TextView) dialogBinding.loadingText).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TestStartQuizCallback callback = TestStartQuizCallback.this;
                        callback.activity.firebaseAnalytics.logEvent("TestScr_practice_popup_view_result", null);
                        // The result screen needs a course id, a non-zero quiz id, a guid and a
                        // name. If any is missing, only a toast is shown and the sheet stays open.
                        if (!TextUtils.isEmpty(quiz.getCourseId()) && quiz.getQuizId() != 0 && !TextUtils.isEmpty(quiz.getQuizGuid()) && !TextUtils.isEmpty(quiz.getQuizName())) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("courseId", quiz.getCourseId());
                            bundle2.putString("subCourseId", !TextUtils.isEmpty(callback.activity.subCourseId) && !callback.activity.subCourseId.equalsIgnoreCase("0") ? callback.activity.subCourseId : quiz.getSubCourseId());
                            bundle2.putString("quizId", String.valueOf(quiz.getQuizId()));
                            bundle2.putString("quizGuid", quiz.getQuizGuid());
                            bundle2.putString("quizName", quiz.getQuizName());
                            bundle2.putBoolean("isInfinity", callback.activity.isInfinity);
                            // With position -1, neither the position nor the serialized
                            // docsVideosList is passed.
                            if (callback.activity.position != -1) {
                                bundle2.putInt("position", callback.activity.position);
                                bundle2.putString("docsVideosList", new Gson().toJson(callback.activity.docsVideosList));
                            }
                            Intent i3 = new Intent(callback.activity, TestResultActivity.class);
                            i3.putExtras(bundle2);
                            callback.activity.startActivity(i3);
                            // The sheet is dismissed before the activity finishes, so its window
                            // is not left attached to a finishing activity.
                            dialog.dismiss();
                            callback.activity.finish();
                        } else {
                            Toast.makeText(callback.activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        // Back is handled on key up only, so one press acts once. It closes both
                        // the sheet and the screen, and returns true so the default back handling
                        // is skipped. Other keys return false.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                dialog.dismiss();
                                TestStartQuizCallback.this.activity.finish();
                                return true;
                            }
                        }
                        return false;
                    }
                });
                dialog.setContentView(dialogBinding.rootLayout);
                // The sheet is shown and logged only while the activity is alive, since showing a
                // dialog for a finishing or destroyed activity can fail with a window token error.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.firebaseAnalytics.logEvent("TestScr_practice_popup_view", null);
                    dialog.setCancelable(true);
                    // Back can still cancel the sheet, but a tap outside it does not.
                    dialog.setCanceledOnTouchOutside(false);
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
                    dialog.getBehavior().setState(3);
                    dialog.show();
                    TestInstructionsActivity self = this.activity.self;
                    CommonUtil.Companion.onPopupShown(self, 2);
                }
                // The attempted broadcast is sent even when the sheet was not shown. It goes
                // through LocalBroadcastManager, so only receivers in this app process get it.
                Intent localIntent = new Intent("test_attempted");
                localIntent.putExtra("AttemptedTestID", this.attemptedTestId);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity).sendBroadcast(localIntent);
            } else {
                // A quiz that cannot start and was not attempted shows the bound instructions
                // content.
                this.activity.statusLayout.setVisibility(View.GONE);
                this.activity.shimmerLayout.stopShimmer();
                this.activity.shimmerLayout.setVisibility(View.GONE);
                this.activity.contentLayout.setVisibility(View.VISIBLE);
                TestInstructionsActivity.bindQuiz(this.activity, quiz);
            }
        }
    }
}
