/*
 * Chapter picker for building a custom practice test from a course. It inflates its layout by hand
 * and fetches the course's sub-course list. When no showHeader extra is given, it also fetches the
 * user's marked-for-review questions and incorrect-question count, each through a resolver that
 * receives this activity. The proceed button joins the selected chapter ids into a comma list and
 * opens CustomPracticeActivity, or shows an upgrade sheet when the shared
 * AppConstants.selectedPosition is above 4. A local broadcast named dynamic_test_started closes
 * the screen, and onResume refreshes the dynamic test count for users without a subscription.
 */
package com.valmerix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.ChapterListAdapter;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityTestCourseBinding;
import com.valmerix.databinding.DynamicTestBottomSheetBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.ChapterItem;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class TestCourseActivity extends BaseActivity
		implements ChapterListAdapter.ChapterListener {

	public ActivityTestCourseBinding binding;
	public String catId, catName;
	public String courseId, courseName;
	public SharedPreferences prefs;
	/**
	 * Compared with the last index of chapters and of chapterNames in the proceed handler. At that
	 * last index the chapter ids are sent empty and the test is named after the course.
	 */
	public int selectedPosition = 0;
	public UserCacheManager userCacheManager;
	public int bundleId = 0;
	/**
	 * Iterated on each proceed click; the id of every item whose isSelected() is true is appended
	 * to selectedChapterIds.
	 */
	public ArrayList<ChapterItem> chapters;
	public BottomSheetDialog bottomSheet;
	public boolean isLoaded;
	public ArrayList<String> chapterNames;
	public FirebaseAnalytics analytics;
	public int selectedChapterCount;

	/**
	 * Registered in onCreate for the dynamic_test_started local broadcast and unregistered in
	 * onDestroy; on receipt this activity finishes.
	 */
	public final BroadcastReceiver finishReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
	public static final int DEFAULT_INDEX = 0;

	public ArrayList<Question> markedForReview;
	public ArrayList<Question> incorrectQuestions;
	public boolean hasLoaded;
	public ChapterListAdapter chapterAdapter;
	public int attemptCount = 0;
	/**
	 * Reset to empty and rebuilt on every proceed click, so ids from an earlier click never carry
	 * over.
	 */
	public String selectedChapterIds = "";
	/**
	 * Set to this in onCreate; the anonymous listeners use it wherever they need the activity or a
	 * Context.
	 */
	public TestCourseActivity activity;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CommonUtil.Companion.setStatusBarStyle(this);
		activity = this;

		// Required views are looked up one by one in a fixed order. id always holds the id of the
		// lookup just tried, so a missing view drops through to the throw at the end, which names
		// that view's resource.
		View view = getLayoutInflater().inflate(R.layout.activity_test_course, null,false);
		int id = R.id.cvProceed;
		LinearLayout cvProceed = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (cvProceed != null) {
			id = R.id.llOr;
			LinearLayout llOr = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (llOr != null) {
				id = R.id.rvTestsChapter;
				RecyclerView rvTestsChapter = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (rvTestsChapter != null) {
					id = R.id.toolbar;
					View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (toolbar != null) {
						ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
						id = R.id.tvFromAttemptQuestion;
						TextView tvFromAttemptQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
						if (tvFromAttemptQuestion != null) {
							id = R.id.tvPopularTestTitle;
							TextView tvPopularTestTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (tvPopularTestTitle != null) {
								id = R.id.tvPracticeIncorrectQuestion;
								TextView tvPracticeIncorrectQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
								if (tvPracticeIncorrectQuestion != null) {
									id = R.id.tvPracticeSaveQuestion;
									TextView tvPracticeSaveQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
									if (tvPracticeSaveQuestion != null) {
										RelativeLayout root = (RelativeLayout) view;
										binding = new ActivityTestCourseBinding(root, cvProceed, llOr, rvTestsChapter, toolbarBinding, tvFromAttemptQuestion, tvPopularTestTitle, tvPracticeIncorrectQuestion, tvPracticeSaveQuestion);
										setContentView(root);
										userCacheManager = new UserCacheManager(this);
										prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
										binding.toolbar.titleText.setText(R.string.select_a_chapter);
										binding.toolbar.backButton.setVisibility(View.VISIBLE);
										binding.toolbar.backButton.setOnClickListener(new SwitchClickListener2(this, 3));
										// Without a showHeader extra the screen is titled
										// create_your_own_test, left-aligned with WRAP_CONTENT
										// params, and gets a visible info button wired to
										// InstructionDialogClickListener.
										if(!getIntent().hasExtra("showHeader")){
											LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
											params.gravity = Gravity.LEFT;
											binding.toolbar.titleText.setLayoutParams(params);
											binding.toolbar.titleText.setText(R.string.create_your_own_test);
											binding.toolbar.backButton.setVisibility(View.VISIBLE);
											binding.toolbar.infoButton.setVisibility(View.VISIBLE);
											binding.toolbar.infoButton.setOnClickListener(new InstructionDialogClickListener(this));
										}

										// Both values come from default shared preferences and
										// fall back to the string 0 when never stored.
										catId = prefs.getString("catId", "0");
										catName = prefs.getString("catName", "0");
										analytics = FirebaseAnalytics.getInstance(this);
										bottomSheet = new BottomSheetDialog(activity);
										DynamicTestBottomSheetBinding.inflate(activity.getLayoutInflater());
										userCacheManager.isSubscribed();
										if (getIntent() == null)
											return;

										courseId = getIntent().getStringExtra("courseId");

										courseName = getIntent().getStringExtra("name");
										// bundleId falls back to 0 when the extra is missing.
										bundleId = getIntent().getIntExtra("bundleId", 0);
										// With showHeader present, the practice shortcut rows are
										// hidden and neither question request is sent, so
										// markedForReview and incorrectQuestions stay null in that
										// mode.
										if (getIntent().hasExtra("showHeader")) {
											binding.llOr.setVisibility(View.GONE);
											binding.tvFromAttemptQuestion.setVisibility(View.GONE);
											binding.tvPracticeIncorrectQuestion.setVisibility(View.GONE);
											binding.tvPracticeSaveQuestion.setVisibility(View.GONE);
											binding.tvPopularTestTitle.setVisibility(View.GONE);
										}else {
											markedForReview=new ArrayList<>();
											incorrectQuestions=new ArrayList<>();
											CommonParams.Builder builder = new CommonParams.Builder();
											builder.add(userCacheManager.getToken(), "token");
											builder.add("YOUR_API_KEY", "apiKey");
											CommonParams commonParams = new CommonParams(builder);
											// enqueue makes every request asynchronous, so this
											// one, the incorrect-count request and the sub-course
											// request may complete in any order. Each resolver
											// gets this activity twice plus the params rendered as
											// a string.
											RestClient.getApiService().getAllMarkedForReviewQuestions(commonParams.getMap()).enqueue(new MarkedQuestionsResolver2(this, this, commonParams.toString()));

											CommonParams.Builder countBuilder = new CommonParams.Builder();
											countBuilder.put(userCacheManager.getToken(), "token"); countBuilder.put("YOUR_API_KEY", "apiKey");
											// Unlike the marked-for-review request, which sends
											// only token and apiKey, the incorrect-count request
											// is scoped to the current course.
											countBuilder.put(courseId, "courseId");
											commonParams = new com.valmerix.retrofit2.CommonParams(countBuilder);

											RestClient.getApiService().getAllIncorrectCountQuestions(commonParams.getMap()).enqueue(new InCorrectCountResolver2(this, this, commonParams.toString()));
										}

										CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
										builder.put("YOUR_API_KEY", "apiKey");
										builder.add(userCacheManager.getToken(), "token");
										builder.add(courseId, "courseId");
										CommonParams commonParams = new CommonParams(builder);
										// The sub-course list is requested in both modes, keyed by
										// the courseId extra.
										RestClient.getApiService().getSubCoursesListWithCourseId(commonParams.getMap()).enqueue(new SubCourseListResolver2(this, this, commonParams.toString()));

										// Paired with the unregister in onDestroy, so the receiver
										// never outlives the activity.
										LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("dynamic_test_started"));

										binding.cvProceed.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												analytics.logEvent("DynamicTest_select_chapter_proceed",null);
												// The count must be positive; at zero or below only
												// the toast appears and nothing is launched.
												if (selectedChapterCount<=0) {
													Toast.makeText(activity, "Select atleast one chapter.", Toast.LENGTH_SHORT).show();
												} else {
													// Past the chapter limit the upgrade sheet is shown instead
													if(AppConstants.selectedPosition>4){
														// The upgrade sheet is inflated afresh on every
														// click, and its four views are checked the same way
														// as the main layout. A missing view throws with its
														// resource name. Otherwise the sheet becomes
														// bottomSheet's content and the handler returns
														// before any test is started.
														View bottomSheetLayout = activity.getLayoutInflater().inflate(R.layout.dynamic_test_infinity_bottom_sheet, null, false);
														int id1 = R.id.ivinfinty;
														ImageView ivinfinty = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(bottomSheetLayout, id1);
														if (ivinfinty != null) {
															id1 = R.id.tvUpgrade;
															TextView tvUpgrade = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(bottomSheetLayout, id1);
															if (tvUpgrade != null) {
																id1 = R.id.tvdynamictest;
																TextView tvdynamicTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(bottomSheetLayout, id1);
																if (tvdynamicTest != null) {
																	id1 = R.id.tvunlimited;
																	TextView tvunlimited = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(bottomSheetLayout, id1);
																	if (tvunlimited != null) {
																		LinearLayout view1 = (LinearLayout) bottomSheetLayout;
																		tvUpgrade.setOnClickListener(new DynamicTestClickListener(activity));
																		activity.bottomSheet.setContentView(view1);
																		// activity.activity is this same instance. The sheet
																		// is shown only while the activity is neither
																		// finishing nor destroyed, since a dialog cannot be
																		// attached to a dead window.
																		if (!activity.activity.isFinishing() && !activity.activity.isDestroyed())
																			activity.bottomSheet.show();
																		return;
																	}
																}
															}
														}
														throw new NullPointerException("Missing required view with ID: ".concat(bottomSheetLayout.getResources().getResourceName(id1)));
													}
													// Example: chapters with ids 3, 8 and 12, where 3
													// and 12 are selected, give 3,12. The first match is
													// assigned directly, so no leading comma appears.
													selectedChapterIds="";
													for(ChapterItem m :chapters){
														if(m.isSelected()){
															if(selectedChapterIds.equalsIgnoreCase(""))
																selectedChapterIds=m.getId();
															else
																selectedChapterIds=selectedChapterIds+","+m.getId();
														}
													}
													// Example: with six chapters and selectedPosition 5,
													// the collected ids are discarded and chapterIds is
													// sent empty.
													if(selectedPosition==chapters.size()-1)
														selectedChapterIds="";

													boolean isFreemium = TextUtils.isEmpty(selectedChapterIds);
													Bundle bundle = new Bundle();
													// Each check uses its own list's last index:
													// chapterName is courseName only at the last
													// position of chapterNames and empty otherwise.
													String chapterName = selectedPosition == chapterNames.size()-1?courseName:"";
													bundle.putLong("contentId", 0L);
													bundle.putString("name", chapterName);
													// courseId is sent both as subCourseId and as
													// courseId, with contentId 0 and
													// isActiveSubscription fixed to false.
													bundle.putString("subCourseId",courseId);
													bundle.putBoolean("isActiveSubscription", false);
													bundle.putString("courseId", courseId);
													bundle.putString("contentName", "");
													bundle.putString("chapterIds", selectedChapterIds);
													Intent intent = new Intent(activity, CustomPracticeActivity.class);
													intent.putExtras(bundle);
													activity.startActivity(intent);
												}
											}
										});

										binding.tvPracticeIncorrectQuestion.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View view) {
												// The loading dialog is shown before the
												// course-scoped incorrect-questions request is
												// queued; InCorrectQuestionsResolver receives the
												// activity and the params string.
												LoadingDialog.showLoading(activity);
												CommonParams.Builder builder = new CommonParams.Builder();
												builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
												builder.put(courseId, "courseId");
												CommonParams commonParams = new com.valmerix.retrofit2.CommonParams(builder);

												RestClient.getApiService().getAllIncorrectQuestions(commonParams.getMap()).enqueue(new InCorrectQuestionsResolver(activity, activity, commonParams.toString()));
											}
										});
										// This return is the only exit from the nested checks that
										// skips the missing-view throw.
										return;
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

	@Override
	public final void onDestroy()
	{
		// Undoes the registration made in onCreate; a finish triggered by the broadcast also ends
		// up here.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// userCacheManager is null until onCreate reaches its setup. The count is requested on
		// every resume, but only when a cached user exists and isSubscribed() is false.
		if(userCacheManager != null && userCacheManager.getUser() != null && !userCacheManager.isSubscribed()){
			CommonParams.Builder builder = new CommonParams.Builder();
			builder.add(userCacheManager.getToken(), "token");
			builder.add("YOUR_API_KEY", "apiKey");
			CommonParams commonParams = new CommonParams(builder);
			RestClient.getApiService().getUserDynamicTestCount(commonParams.getMap()).enqueue(new PracticeStatsResolver(this, activity, commonParams.toString()));

		}
	}
}
