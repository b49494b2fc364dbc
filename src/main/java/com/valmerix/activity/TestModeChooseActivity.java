/*
 * Pre-test screen that loads a quiz's details and lets the user pick practice or one-time test
 * mode before starting. onCreate binds the layout and reads quiz and course identifiers from the
 * launching intent. When a quiz id or guid is present, it queues a startQuiz request handled by
 * StartQuizResolver. With neither, a dialog reports the test as removed and closes the screen
 * through FinishListener. populateQuiz swaps the shimmer placeholders for the quiz's details, and
 * StartClickListener later reads these fields and quiz to launch the next screen.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.compose.foundation.X;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.databinding.ActivityTestModeChooseBinding;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class TestModeChooseActivity extends BaseActivity
{
	public ActivityTestModeChooseBinding binding;
	/**
	 * When extras exist, each string field falls back to an empty string if its key is absent;
	 * without extras they stay null.
	 */
	public String quizId, quizGuid, source, courseId, sourceId, subCourseId,sourceUrl;
	public boolean isActiveSubscription, isPractice;
	public int sourceType, retryCount;
	public UserCacheManager userCacheManager;
	public ArrayList<ContentPageList> docsVideosList;
	public FirebaseAnalytics analytics;
	/**
	 * Dereferenced by StartClickListener, so it must hold the loaded quiz before the start button
	 * is pressed.
	 */
	public StartQuiz quiz;
	/**
	 * Falls back to -1 when the intent carries no position.
	 */
	public int position;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);

		// Each required view is looked up in turn, with id tracking the latest lookup, so a
		// missing view ends at the throw that names it.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_test_mode_choose, null,false);
		int id = R.id.ivDecide;
		ImageView ivDecide = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (ivDecide != null) {
			id = R.id.lrQuestionTimeShimmer;
			LinearLayout lrQuestionTimeShimmer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (lrQuestionTimeShimmer != null) {
				id = R.id.lrTestDetail;
				LinearLayout lrTestDetail = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (lrTestDetail != null) {
					id = R.id.rbPractice;
					RadioButton rbPractice = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (rbPractice != null) {
						id = R.id.rbTest;
						RadioButton rbTest = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
						if (rbTest != null) {
							id = R.id.tvStartQuiz;
							TextView tvStartQuiz = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (tvStartQuiz != null) {
								id = R.id.tvTestName;
								TextView tvTestName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
								if (tvTestName != null) {
									id = R.id.tvTime;
									TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
									if (tvTime != null) {
										id = R.id.tvTotalMarks;
										TextView tvTotalMarks = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
										if (tvTotalMarks != null) {
											id = R.id.tvTotalQuestions;
											TextView tvTotalQuestions = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
											if (tvTotalQuestions != null) {
												id = R.id.vStartQuizShimmer;
												ShimmerFrameLayout vStartQuizShimmer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
												if (vStartQuizShimmer != null) {
													LinearLayout root = (LinearLayout) view;
													binding = new ActivityTestModeChooseBinding(root, ivDecide, lrQuestionTimeShimmer, lrTestDetail, rbPractice, tvStartQuiz, tvTestName, tvTime, tvTotalMarks, tvTotalQuestions, vStartQuizShimmer);
													setContentView(root);
													analytics = FirebaseAnalytics.getInstance(this);
													userCacheManager = UserCacheManager.Companion.getInstance(this);
													// Subscription state is read once here and stays
													// fixed for the life of this screen.
													isActiveSubscription = userCacheManager.isSubscribed();
													// finish() does not stop onCreate. With no extras,
													// quizId and quizGuid stay null, TextUtils.isEmpty
													// counts null as empty, and the removed-test dialog
													// is still shown.
													if(getIntent() == null || getIntent().getExtras() == null) {
														finish();
													} else {
														quizId = getIntent().getExtras().getString("quizId", "");
														quizGuid = getIntent().getExtras().getString("quizGuid", "");
														courseId = getIntent().getExtras().getString("courseId", "");
														position = getIntent().getExtras().getInt("position", -1);
														source = getIntent().getExtras().getString("source", "");
														subCourseId = getIntent().getExtras().getString("subCourseId", "");
														sourceType = getIntent().getExtras().getInt("sourceType", 0);
														sourceId = getIntent().getExtras().getString("sourceId", "");
														sourceUrl = getIntent().getExtras().getString("sourceUrl", "");
														Gson gson = new Gson();
														// The fallback is the JSON of an empty list, so a
														// missing docsVideosList extra parses to an empty
														// ArrayList rather than null.
														docsVideosList = gson.fromJson(getIntent().getExtras().getString("docsVideosList", gson.toJson(new ArrayList<ContentPageList>())), new TypeToken<ArrayList<ContentPageList>>(){}.getType());
													}
													// The listener is attached before the quiz loads;
													// populateQuiz is what makes the button visible.
													binding.tvStartQuiz.setOnClickListener(new StartClickListener(this));
													// The test counts as removed only when both ids are
													// empty; either one alone is enough to request the
													// quiz.
													if (TextUtils.isEmpty(quizId) && TextUtils.isEmpty(quizGuid)) {
														new CommonDialog(this).showDialog(null, getString(R.string.test_removed),"OK", false, new FinishListener(this));
													} else {
														CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
														builder.put("YOUR_API_KEY", "apiKey");
														builder.put(userCacheManager.getToken(), "token"); builder.put(quizId, "quizId");
														builder.add(quizGuid, "quizguid");
														// An empty or null courseId is sent as -1.
														builder.add(TextUtils.isEmpty(courseId)?"-1":courseId, "CourseID");
														builder.put(sourceUrl, "sourceUrl");
														CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);
														// Besides the activity and the params string,
														// StartQuizResolver also receives quizId.
														RestClient.getApiService().startQuiz(commonParams.getMap()).enqueue(new StartQuizResolver(this, this,commonParams.toString(),quizId));
													}
													return;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

	}

	/**
	 * Hides both shimmer placeholders and shows the start button and detail block before filling
	 * in totals, title and time. It uses only the quiz passed in, not activity.quiz.
	 */
	public static void populateQuiz(TestModeChooseActivity activity, StartQuiz quiz) {
		activity.binding.lrQuestionTimeShimmer.setVisibility(View.GONE);
		activity.binding.vStartQuizShimmer.setVisibility(View.GONE);
		activity.binding.tvStartQuiz.setVisibility(View.VISIBLE);
		activity.binding.lrTestDetail.setVisibility(View.VISIBLE);
		activity.binding.tvTotalQuestions.setText(String.valueOf(quiz.getTotalQuestions()));
		activity.binding.tvTestName.setText(quiz.getTitle());
		activity.binding.tvTestName.setOnClickListener(new ToggleMaxLinesClickListener(activity, quiz));
		// The time shown after the marks follows the check against 24 * 60. For example, 90 is
		// below 1440 and is passed on with the min suffix, while 1440 or more shows the no_limit
		// string.
		activity.binding.tvTotalMarks.setText(quiz.getTotalMarks());
		// A time of a full day or more is shown as no limit
		if (quiz.getQuizTime() < 24 * 60)
			X.n(quiz.getQuizTime(), " min", activity.binding.tvTime);
		else
			activity.binding.tvTime.setText(R.string.no_limit);
	}
}
