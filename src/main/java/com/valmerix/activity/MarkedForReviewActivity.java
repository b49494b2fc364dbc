/*
 * Screen that lists the user's marked-for-review questions, either for all tests or for one chosen
 * test. onCreate checks each required child view of the inflated layout and throws if one is
 * missing; otherwise it builds the binding, wires adapters and click handlers, and starts
 * loadAllQuestions. The test list is requested on demand, and once tests has entries,
 * showTestPicker opens a bottom sheet of testNames. Its confirm button hands off to
 * MarkedReviewSheetClickListener, which reads selectedIndex, tests, testNames and markedQuestions
 * from this activity. Network replies go to resolver objects that receive the activity.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.MarkedForReviewAdapter;
import com.valmerix.adapter.PaymentOptionAdapter;
import com.valmerix.adapter.RadioOptionAdapter2;
import com.valmerix.databinding.AskFilterDialogBinding;
import com.valmerix.databinding.BottomButtonsBinding;
import com.valmerix.databinding.NoDataPlaceholderBinding;
import com.valmerix.databinding.PartnerCourseDialogBinding;
import com.valmerix.databinding.ToolbarBinding;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MarkedForReviewActivity extends BaseActivity {

	/**
	 * Assigned only when every view lookup in onCreate succeeds.
	 */
	public PartnerCourseDialogBinding binding;
	/**
	 * Position picked in the picker sheet, an index into testNames. Position 0 has no matching
	 * tests entry and loads all questions, and a value i above 0 maps to tests entry i - 1.
	 */
	public int selectedIndex = 0;
	public SharedPreferences prefs;
	/**
	 * Backing list of questionAdapter. It is cleared before a per-test load and sent as JSON to
	 * TestActivity.
	 */
	public ArrayList<Question> markedQuestions;
	/**
	 * The confirm listener reads this at selectedIndex - 1, so it runs one entry behind testNames.
	 */
	public ArrayList<Test> tests;
	public ArrayList<String> testNames;
	public LinearLayout noInternetLayout;
	public TextView testNameView, placeholderText;
	public MarkedForReviewAdapter questionAdapter;
	public PaymentOptionAdapter testAdapter;
	/**
	 * Shares testNames with testAdapter. The one instance is reattached on each sheet opening, so
	 * its selectedPosition carries over between openings.
	 */
	public RadioOptionAdapter2 sheetAdapter;
	public UserCacheManager userCache;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        CommonUtil.Companion.setStatusBarStyle(this);
		// No parent is given, and the root is later cast to RelativeLayout for setContentView.
		View rootView = getLayoutInflater().inflate(LayoutRes.activity_marked_for_review, null, false);
		// The view searched in and the id looked up last, for the error when a required view is missing
		View searchedView = rootView;
		int viewId;
		// Any failed lookup breaks out of this block to the throw at its end. The success path
		// returns before reaching it.
		bindViews:
		{
			// Presence check only; the click listener for this view is attached later through
			// findViewById.
			viewId = IdRes.cvTestName;
			if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId) == null) break bindViews;
			viewId = IdRes.ivNoData;
			ImageView ivNoData = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (ivNoData == null) break bindViews;
			viewId = IdRes.placholder;
			View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (placeholder == null) break bindViews;

			// These ids live inside the placeholder, so the error message must resolve the name
			// against this view.
			searchedView = placeholder;
			viewId = IdRes.cvViewDownloads;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.fire_animation;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.ivIcon;
			ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId);
			if (ivIcon == null) break bindViews;
			viewId = IdRes.llNoInternet;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.pbtryagain;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.tvAttemptTest;
			TextView tvAttemptTest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId);
			if (tvAttemptTest == null) break bindViews;
			viewId = IdRes.tvDownload;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.tvNoInternet;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.tvSubTitle;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.tvTitle;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			viewId = IdRes.tvTryAgain;
			if (androidx.viewbinding.ViewBindings.findChildViewById(placeholder, viewId) == null) break bindViews;
			NoDataPlaceholderBinding placeholderBinding = new NoDataPlaceholderBinding((ConstraintLayout) placeholder, ivIcon, tvAttemptTest, 1);

			searchedView = rootView;
			viewId = IdRes.rlNoData;
			RelativeLayout rlNoData = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (rlNoData == null) break bindViews;
			viewId = IdRes.rlshowTest;
			RelativeLayout rlShowTest = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (rlShowTest == null) break bindViews;
			viewId = IdRes.rvCustomList;
			RecyclerView rvCustomList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (rvCustomList == null) break bindViews;
			viewId = IdRes.shimmerLayout;
			ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (shimmerLayout == null) break bindViews;
			viewId = IdRes.toolbar;
			View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (toolbar == null) break bindViews;
			// The returned binding is not kept; the toolbar's back button and title are looked up
			// with findViewById below.
			ToolbarBinding.bind(toolbar);
			viewId = IdRes.tvAccessCount;
			if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId) == null) break bindViews;
			viewId = IdRes.tvAllTests;
			TextView tvAllTests = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (tvAllTests == null) break bindViews;
			viewId = IdRes.tvAttempt;
			TextView tvAttempt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (tvAttempt == null) break bindViews;
			viewId = IdRes.tvQuotes;
			TextView tvQuotes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (tvQuotes == null) break bindViews;
			viewId = IdRes.tvSubtitle;
			TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
			if (tvSubtitle == null) break bindViews;
			viewId = IdRes.tvTestName;
			if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId) == null) break bindViews;

			RelativeLayout rootLayout = (RelativeLayout) rootView;
			binding = new PartnerCourseDialogBinding(rootLayout, ivNoData, placeholderBinding, rlNoData, rlShowTest,
					rvCustomList, shimmerLayout, tvAllTests, tvAttempt, tvQuotes, tvSubtitle);
			// Must come before the findViewById calls below, which search the activity's content
			// view.
			setContentView(rootLayout);
			prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
			tests = new ArrayList<>();
			testNames = new ArrayList<>();
			testAdapter = new PaymentOptionAdapter(this,testNames,true);
			ImageView ivBackButton = findViewById(IdRes.ivBackButton);
			ivBackButton.setVisibility(View.VISIBLE);
			ivBackButton.setOnClickListener(view -> finish());

			TextView tvTitle = findViewById(IdRes.tvTitle);
			// The extra defaults to false when absent; it chooses the title and whether
			// binding.tvTitle1 is shown.
			if(getIntent().getBooleanExtra("isFromSavedList",false)){
				tvTitle.setText("Saved Test questions");
				binding.tvTitle1.setVisibility(View.VISIBLE);
			}else {
				tvTitle.setText(StringRes.marked_for_review_questions);
				binding.tvTitle1.setVisibility(View.GONE);
			}
			userCache = new UserCacheManager(this);
			markedQuestions = new ArrayList<>();

			RecyclerView rvTestList = findViewById(IdRes.rvCustomList);
			rvTestList.setNestedScrollingEnabled(false);
			questionAdapter = new MarkedForReviewAdapter(this, markedQuestions);
			androidx.activity.SharedCallbacks.setLinearLayoutManager(1, rvTestList);
			rvTestList.setAdapter(questionAdapter);

			noInternetLayout = findViewById(IdRes.llNoInternet);
			placeholderText = findViewById(IdRes.tvPlaceholder);
			testNameView = findViewById(IdRes.tvTestName);

			// Positions outside 0..size-1 are ignored. A tap only records the choice on the
			// activity and the sheet adapter and redraws the list; nothing loads until confirm.
			sheetAdapter = new RadioOptionAdapter2(this, testNames, (position, childView) -> {

				if(position>-1 && position < testNames.size()) {
					selectedIndex = position;
					sheetAdapter.selectedPosition = position;
					sheetAdapter.notifyDataSetChanged();
				}

			});
			// While tests is still empty, a tap requests the test list instead of opening the
			// picker.
			findViewById(IdRes.cvTestName).setOnClickListener(view -> {
				if(tests.size() == 0){
					fetchTestList(MarkedForReviewActivity.this);
				}
				else{
					showTestPicker(MarkedForReviewActivity.this);
				}
			});
			// Behaves the same as a tap on the test-name card.
			binding.tvDialogTitle.setOnClickListener(view -> {
				if(tests.size() == 0){
					fetchTestList(MarkedForReviewActivity.this);
				}
				else{
					showTestPicker(MarkedForReviewActivity.this);
				}
			});
			TextView tryAgain = findViewById(IdRes.tvTryAgain);
			// Resets the label and testAdapter's selection to the all-tests entry before
			// reloading. selectedIndex and sheetAdapter are left unchanged.
			tryAgain.setOnClickListener(view -> {
				testAdapter.selectedPosition = 0;
				testNameView.setText(StringRes.all_tests);
				loadAllQuestions();
			});
			// The current marked list is passed as a Gson JSON string, so an empty list arrives as
			// "[]".
			binding.tvOkay.setOnClickListener(view -> {
					Intent intent = new Intent(this, TestActivity.class);
					intent.putExtra("isForMarkedQuestions", true);
					intent.putExtra("markedQuesList", new Gson().toJson(markedQuestions));
					startActivity(intent);
				});

			loadAllQuestions();
			return;
		}
		// Names the last id tried, resolved against the view it was searched in.
		String resourceName = searchedView.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Sends the cached user name as token along with apiKey. The reply goes to
	 * MarkedForReviewTestListResolver, which also gets the parameters' string form.
	 */
	public static void fetchTestList(MarkedForReviewActivity activity) {
		CommonParams.Builder builder = new CommonParams.Builder();
		builder.add(activity.userCache.getUserName(),"token");
		builder.add("API_KEY_PLACEHOLDER","apiKey");
		CommonParams commonParams = new CommonParams(builder);

		RestClient.getInstance().getMarkedForReviewTestList(commonParams.toMap()).enqueue(new MarkedForReviewTestListResolver(activity, activity, commonParams.toString()));
	}

	/**
	 * Builds a new sheet on each call but reuses the activity's sheetAdapter, so the earlier
	 * selection stays marked.
	 */
	public static void showTestPicker(MarkedForReviewActivity activity) {
		BottomSheetDialog sheet = new BottomSheetDialog(activity);
		AskFilterDialogBinding sheetBinding = AskFilterDialogBinding.inflate(activity.getLayoutInflater());
		sheet.setContentView((NestedScrollView) sheetBinding.rootView);
		// Colour 0 is fully transparent, so only the sheet layout's own background is drawn.
		sheet.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        RecyclerView rvSubjects = (RecyclerView) sheetBinding.weakT;
		rvSubjects.setLayoutManager(layoutManager);
		rvSubjects.setAdapter(activity.sheetAdapter);
		rvSubjects.setNestedScrollingEnabled(false);
		BottomButtonsBinding confirmDialog = (BottomButtonsBinding) sheetBinding.confirmDialog;
		TextView tvConfirm = confirmDialog.tvBottomRight;
		tvConfirm.setText(activity.getResources().getString(StringRes.confirm));
		// Refreshes so the radio marks match sheetAdapter.selectedPosition when the sheet opens.
		if(activity.sheetAdapter!=null) activity.sheetAdapter.notifyDataSetChanged();
		tvConfirm.setOnClickListener(new MarkedReviewSheetClickListener(activity, sheet));
		// The left button only dismisses the sheet, with no change to the selection.
		confirmDialog.tvBottomLeft.setOnClickListener(new SheetDismissClickListener(sheet));

		// Shows the sheet only while the activity is alive; an exception from show is printed, not
		// rethrown.
		try {
			if (!activity.isFinishing() && !activity.isDestroyed()) sheet.show();
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * Hides the list, the no-data placeholder and the no-internet layout, and shows the shimmer
	 * with a fresh quote while the request runs. markedQuestions is not cleared here;
	 * MarkedForReviewResolver handles the reply.
	 */
	public final void loadAllQuestions(){
		((RecyclerView) binding.tvTitle3).setVisibility(View.GONE);
		CommonUtil.Companion.showShimmer((ShimmerFrameLayout) binding.tvTitle2);
		binding.tvSubheading.setText(CommonUtil.Companion.getNextQuote(this));
		((ConstraintLayout) ((NoDataPlaceholderBinding) binding.ivIm2).rootView).setVisibility(View.GONE);
		noInternetLayout.setVisibility(View.GONE);

		CommonParams.Builder builder = new CommonParams.Builder();
		builder.add(userCache.getUserName(),"token");
		builder.add("API_KEY_PLACEHOLDER","apiKey");
		CommonParams commonParams = new CommonParams(builder);

		RestClient.getInstance().getAllMarkedForReviewQuestions(commonParams.toMap()).enqueue(new MarkedForReviewResolver(this, MarkedForReviewActivity.this, commonParams.toString()));
	}
}
