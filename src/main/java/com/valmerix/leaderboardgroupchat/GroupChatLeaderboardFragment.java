/*
 * Shows a class leaderboard screen: it binds the layout by hand, reads the fragment arguments, and
 * then shows one of three states: a message, common tests only, or four ranking tabs plus common
 * tests. Network calls go through resolvers that write into LiveData on the fragment-scoped
 * LeaderboardViewModel. The fragment attaches one-shot observers that skip any value held before
 * the request and detach after the first new one. Tapping the filter card loads the class test
 * list, which TestListDialogObserver turns into a dialog whose item taps come back to onItemClick.
 * The view model must exist before either request is made.
 */
package com.valmerix.leaderboardgroupchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.text.font.H;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.R;
import com.valmerix.adapter.ClassTestAdapter;
import com.valmerix.adapter.TabPagerAdapter;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.TestDashboardBinding;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.datamodels.CommonTest;
import com.valmerix.datamodels.RadioOption;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.CustomViewPager;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class GroupChatLeaderboardFragment extends Fragment implements View.OnClickListener, ItemClickCallback {

  /**
   * Created in onCreateView; its LiveData carries request results back from the resolvers to the
   * observers here.
   */
  public LeaderboardViewModel viewModel;
  /**
   * Titles in the same order as the four pager pages added in onCreateView, so each index pairs a
   * title with its page.
   */
  public final String[] tabTitles = new String[]{"Top Scorers", "Top Accuracy", "Most Active", "Least Active"};
  /**
   * Created by the common-test observer; the view-all toggle changes its testCount between five
   * and the full list size.
   */
  public ClassTestAdapter commonTestAdapter;

  public String className, classInviteLink;
  /**
   * Read from the fragment arguments; together they choose which of the three screen states
   * onCreateView builds.
   */
  public boolean noDataAvailable, lessThanMinUser;
  public ClassDetails classDetails;
  /**
   * Set by TestListDialogObserver when a list arrives; onItemClick reads the entry at the tapped
   * position.
   */
  public ArrayList<RadioOption> testList;
  /**
   * Only one dialog is kept at a time: the observer dismisses the old one before making a new one,
   * and onStop and a matching activity result also dismiss it.
   */
  public Dialog testListDialog;
  /**
   * When this is 0, fetchCommonTests makes no request; otherwise it is sent as classId in both
   * requests.
   */
  public int classId = 0;
  /**
   * Full list from the last common-test response; the view-all toggle uses its size when
   * expanding.
   */
  public ArrayList<CommonTest> commonTestList;

  public TestDashboardBinding binding;

  public FirebaseAnalytics firebaseAnalytics;

  public GroupChatLeaderboardFragment() {
  }

    /**
     * Builds the share text from the join text, class name, follow-link text and invite link, each
     * separated by one space, and sends it as plain text through the system chooser.
     */
    public final void shareInviteLink() {
        String shareBody = getString(R.string.join_text) + " " + className + " " + getString(R.string.group_name_follow_link) + " " + "" + classInviteLink;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(sharingIntent, getString(R.string.invite_friends)));
    }

    /**
     * The title is hidden and the badge shown before any request, so with classId 0 the badge
     * layout stays visible with no data loaded.
     */
    public final void fetchCommonTests() {
        binding.titleText.setVisibility(View.GONE);
        binding.testBadgeLayout.setVisibility(View.VISIBLE);
        if (classId != 0) {
            FragmentActivity activity = getActivity();
            // A new cache manager is made on each call; its token goes into the request
            // parameters.
            viewModel.cacheManager = new UserCacheManager(activity);
            CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
            builder.put("YOUR_API_KEY", "apiKey");
            builder.add(viewModel.cacheManager.getToken(), "token");
            builder.add(classId, "classId");
            CommonParams params = new CommonParams(builder);
            // On success the resolver sets commonTestLiveData; on error it sets nothing, so the
            // observer below then stays attached until the view's lifecycle ends.
            RestClient.getApiService().getClassCommonTest(params.getMap())
                    .enqueue(new CommonTestResolver(viewModel, activity, params.toString()));
            // LiveData hands an already-set value to a new observer at once, so a list already held
            // before this request is skipped and the observer waits for the new response.
            final ArrayList<CommonTest> previousList = viewModel.commonTestLiveData.getValue();
            // Using the view lifecycle owner stops delivery once the view is destroyed, even if
            // the response arrives later.
            viewModel.commonTestLiveData.observe(getViewLifecycleOwner(), new Observer<ArrayList<CommonTest>>() {
                @Override
                public void onChanged(@Nullable ArrayList<CommonTest> commonTestLeaderboardList) {
                    if (previousList != null && commonTestLeaderboardList == previousList) return;
                    commonTestList = commonTestLeaderboardList;
                    // A null or empty list takes the else branch, which shows the add-more-friends
                    // message in place of the badge.
                    if (commonTestLeaderboardList != null && commonTestLeaderboardList.size() != 0) {
                        firebaseAnalytics.logEvent("gp_leader_commonTest_view", null);
                        commonTestAdapter = new ClassTestAdapter(getActivity(), commonTestLeaderboardList);
                        binding.rvCommonTest.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.rvCommonTest.setAdapter(commonTestAdapter);
                        // At most five rows are shown at first. With 3 tests, testCount is 3 and
                        // the toggle is hidden; with 8 tests, testCount is 5 and the toggle is
                        // shown.
                        if(commonTestLeaderboardList.size() <= 5){
                            binding.testCountTwo.setVisibility(View.GONE);
                            commonTestAdapter.testCount = commonTestLeaderboardList.size();
                        }
                        else {
                            binding.testCountTwo.setVisibility(View.VISIBLE);
                            commonTestAdapter.testCount = 5;
                        }
                        commonTestAdapter.notifyDataSetChanged();
                    }
                    else {
                        binding.titleText.setVisibility(View.VISIBLE);
                        binding.testBadgeLayout.setVisibility(View.GONE);
                        binding.testCountOne.setText(R.string.add_more_friends_or_classmates_to_compete_with_them);
                    }
                    // Detaching after the first new value makes the observer one-shot, so a later
                    // fetch registers a fresh one without stacking duplicates.
                    viewModel.commonTestLiveData.removeObserver(this);
                }
            });
        }
    }

    /**
     * Called by the RadioOptionAdapter in the test-list dialog with the tapped position, which
     * indexes testList as set by the observer. It opens the test detail screen with that test's
     * name, its id and the class id, started from the activity with request code 56.
     */
    @Override
    public final void onItemClick(int testPosition, View view) {
        firebaseAnalytics.logEvent("gp_leader_filter_by_test_click", null);
        Intent intent = new Intent(getActivity(), TestDetailTableActivity.class);
        intent.putExtra("testName",testList.get(testPosition).getTestName());
        intent.putExtra("TestGuid", testList.get(testPosition).getTestGuid());
        intent.putExtra("classId", classId);
        // With no activity nothing is started, and the intent built above is dropped.
        if(getActivity() == null)
            return;
        getActivity().startActivityForResult(intent,56);
    }

    /**
     * A result for request code 56 with RESULT_OK closes the test-list dialog if it is still
     * showing; any other result leaves the dialog as it is.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 56 && resultCode == Activity.RESULT_OK) {
            if (testListDialog != null && testListDialog.isShowing())
                testListDialog.dismiss();
        }
    }

    /**
     * Handles every view registered on this fragment, choosing the action by the tapped view's id.
     */
    @Override
    public final void onClick(View view) {
    // Requests the class test list with the same apiKey, token and classId parameters as
    // fetchCommonTests.
    if (view.getId() == R.id.cvFilterTest) {
      FragmentActivity activity = getActivity();
      viewModel.cacheManager = new UserCacheManager(activity);
      CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
      builder.put("YOUR_API_KEY", "apiKey");
      builder.add(viewModel.cacheManager.getToken(), "token");
      builder.add(classId, "classId");
      CommonParams params = new CommonParams(builder);
      RestClient.getApiService().getClassTestList(params.getMap())
              .enqueue(new TestListResolver(viewModel, activity, params.toString()));
      // The dialog is built by a one-shot observer once the test list arrives; a list already held
      // before this request is skipped. A failed request shows nothing.
      final Object previousTests = viewModel.testListLiveData.getValue();
      // Owned by the activity. When a new value arrives, this observer removes itself and
      // registers TestListDialogObserver. LiveData hands its current value to the new observer at
      // once, so that observer receives the list just delivered and builds the dialog.
      viewModel.testListLiveData.observe(getActivity(), new Observer<Object>() {
          @Override
          public void onChanged(@Nullable Object tests) {
              if (previousTests != null && tests == previousTests) return;
              viewModel.testListLiveData.removeObserver(this);
              viewModel.testListLiveData.observe(getActivity(), new TestListDialogObserver(GroupChatLeaderboardFragment.this));
          }
      });
    }
    if (view.getId() == R.id.copyLink) {
      // Copies the invite link, which onCreateView puts into startLearningText, and confirms the
      // copy with a toast.
      String textToCopy = binding.startLearningText.getText().toString();
      ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      clipboardManager.setPrimaryClip(ClipData.newPlainText("message", textToCopy +""));
      Toast.makeText(getActivity(),"Copied "+textToCopy,Toast.LENGTH_SHORT).show();
    }
    // Taps on the share link, invite2 and tvInviteLink all send the same invite text through
    // shareInviteLink.
    if (view.getId() == R.id.shareLink) {
       shareInviteLink();
    }
    if (view.getId() == R.id.invite2) {
        shareInviteLink();
    }
    if (view.getId() == R.id.invite3) {
        // Opens the invite screen, passing the class name and invite link as extras.
        Intent intent = new Intent(getActivity(), InviteLinkActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("classInviteLink", classInviteLink);
        startActivity(intent);
    }
    if (view.getId() == R.id.tvInviteLink) {
        shareInviteLink();
    }
      // The toggle decides by its label text. If it reads view_all, the list is showing five rows,
      // so it expands to all of them and the label becomes view_less; otherwise it goes back to
      // five. With 8 tests, the count goes 5, then 8, then 5.
      if (view.getId() == R.id.tvViewAll) {
          if (binding.testCountTwo.getText().toString().equals(getActivity().getString(R.string.view_all))) {
              binding.testCountTwo.setText(R.string.view_less);
              commonTestAdapter.testCount = commonTestList.size();
          }
          else {
              binding.testCountTwo.setText(R.string.view_all);
              commonTestAdapter.testCount = 5;
          }
          commonTestAdapter.notifyDataSetChanged();
      }
  }

  /**
   * Builds the screen from fragment_leaderboard by looking up each required view by id. On success
   * it returns the binding's root; otherwise it throws with the resource name of the first missing
   * id.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Set first because the branches and observers below log events through it.
      firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    View root = getLayoutInflater().inflate(R.layout.fragment_leaderboard, null, false);

    // every view of the layout must be present, otherwise the lookup stops with the id that is missing
    int id;
    // id always holds the view being looked up, so after a break it names the missing one. For
    // example, a layout without invite2 breaks right after that lookup, and the exception reports
    // invite2.
    bindViews:
    {
        id = R.id.copyLink;
        TextView copyLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (copyLink == null) break bindViews;
        id = R.id.cvFilterTest;
        CardView cvFilterTest = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (cvFilterTest == null) break bindViews;
        id = R.id.invite;
        Button invite = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (invite == null) break bindViews;
        id = R.id.invite2;
        Button invite2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (invite2 == null) break bindViews;
        id = R.id.invite3;
        Button invite3 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (invite3 == null) break bindViews;
        id = R.id.ivUserImage;
        ImageView ivUserImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (ivUserImage == null) break bindViews;
        id = R.id.label_leaderboard;
        // Some views are only checked for presence and are not passed into the binding.
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.ll_inviteLink;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.ll_leaderboard_data;
        RelativeLayout llLeaderboardData = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (llLeaderboardData == null) break bindViews;
        id = R.id.ll_Or;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.llinviteButton;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.llinviteButton2;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.llinviteButton3;
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.mViewPager;
        CustomViewPager viewPager = (CustomViewPager) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (viewPager == null) break bindViews;
        id = R.id.rl_attempt_test;
        RelativeLayout rlAttemptTest = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (rlAttemptTest == null) break bindViews;
        id = R.id.rl_invite_link_data;
        RelativeLayout rlInviteLinkData = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (rlInviteLinkData == null) break bindViews;
        id = R.id.rvCommonTest;
        RecyclerView rvCommonTest = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (rvCommonTest == null) break bindViews;
        id = R.id.seperator;
        View seperator = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (seperator == null) break bindViews;
        id = R.id.seperatorLeaderBoard;
        View seperatorLeaderBoard = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (seperatorLeaderBoard == null) break bindViews;
        id = R.id.seperatorViewAll;
        View seperatorViewAll = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (seperatorViewAll == null) break bindViews;
        id = R.id.shareLink;
        TextView shareLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (shareLink == null) break bindViews;
        id = R.id.tabs;
        CustomTabLayout tabs = (CustomTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (tabs == null) break bindViews;
        id = R.id.tvAttemptTestMessage;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.tvInviteLabel;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.tvInviteLink;
        TextView tvInviteLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (tvInviteLink == null) break bindViews;
        id = R.id.tvMessage;
        TextView tvMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (tvMessage == null) break bindViews;
        id = R.id.tvSelectTest;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;
        id = R.id.tvViewAll;
        TextView tvViewAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (tvViewAll == null) break bindViews;
        id = R.id.tvaddmoreText;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) break bindViews;

        // The binding is built only after every lookup succeeds; the root view must be a
        // NestedScrollView for this cast to work.
        binding = new TestDashboardBinding((NestedScrollView) root, copyLink, cvFilterTest, invite, invite2, invite3,
                ivUserImage, llLeaderboardData, viewPager, rlAttemptTest, rlInviteLinkData, rvCommonTest, seperator,
                seperatorLeaderBoard, seperatorViewAll, shareLink, tabs, tvInviteLink, tvMessage, tvViewAll);

        // Every listener set here is this fragment, so all taps go to onClick.
        cvFilterTest.setOnClickListener(this);
        ((View) binding.includedHeader).setOnClickListener(this);
        binding.docLayout.setOnClickListener(this);
        binding.testLayout.setOnClickListener(this);
        binding.inviteButton2.setOnClickListener(this);
        binding.inviteButton3.setOnClickListener(this);
        binding.testCountTwo.setOnClickListener(this);

        binding.startLearningText.setOnClickListener(this);

        // Scoped to this fragment, so its LiveData values outlive a recreated view; that is why
        // the observers skip any value held before each request.
        viewModel = new ViewModelProvider(this).get(LeaderboardViewModel.class);

        ((CustomTabLayout) binding.seventhTitleText).setupWithViewPager((ViewPager) binding.thirdTitleText);
        // Without arguments, both flags stay false and the four-tab branch runs.
        if (getArguments() != null) {
            noDataAvailable = getArguments().getBoolean("isNoDataAvailable", false);
            lessThanMinUser = getArguments().getBoolean("isLessThanMinUser", false);
            classInviteLink = getArguments().getString("classInviteLink");
        }
        // No data with too few members shows the activate-leaderboard message. No data otherwise
        // loads only the common tests. When data is available, the tabs are built and the common
        // tests are loaded. Both no-data cases hide the doc badge.
        if (noDataAvailable) {
            if (lessThanMinUser) {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.testBadgeLayout.setVisibility(View.GONE);
                binding.testCountOne.setText(R.string.add_friends_or_classmates_to_activate_leaderboard);
            }
            else {
                fetchCommonTests();
            }
            binding.docBadgeLayout.setVisibility(View.GONE);
        }

        else {
            if (getArguments() != null) {
                classDetails = getArguments().getParcelable("classDetailBean");
            }
            binding.docBadgeLayout.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            ViewPager mViewPager = (ViewPager) binding.thirdTitleText;

            // The four pages differ only in ResultType and isTopList: Percentage, Accuracy and
            // Tests each have isTopList true, and the last page reuses Tests with isTopList false.
            Bundle topScoresBundle = new Bundle();
            topScoresBundle.putBoolean("isTopList", true);
            topScoresBundle.putString("classInviteLink", classInviteLink);
            topScoresBundle.putString("ResultType", "Percentage");
            topScoresBundle.putParcelable("classLeaderBoardDetail", classDetails.getClassLeaderBoardDetail());

            Bundle topAccuracyBundle = new Bundle();
            topAccuracyBundle.putBoolean("isTopList", true);
            topAccuracyBundle.putString("ResultType", "Accuracy");
            topAccuracyBundle.putString("classInviteLink", classInviteLink);
            topAccuracyBundle.putParcelable("classLeaderBoardDetail", classDetails.getClassLeaderBoardDetail());

            Bundle mostActiveBundle = new Bundle();
            mostActiveBundle.putBoolean("isTopList", true);
            mostActiveBundle.putString("classInviteLink", classInviteLink);
            mostActiveBundle.putString("ResultType", "Tests");
            mostActiveBundle.putParcelable("classLeaderBoardDetail", classDetails.getClassLeaderBoardDetail());

            Bundle leastActiveBundle = new Bundle();
            leastActiveBundle.putBoolean("isTopList", false);
            leastActiveBundle.putString("ResultType", "Tests");
            leastActiveBundle.putString("classInviteLink", classInviteLink);
            leastActiveBundle.putParcelable("classLeaderBoardDetail", classDetails.getClassLeaderBoardDetail());

            // The child fragment manager ties the pages to this fragment; pages are added in
            // tabTitles order so each title lines up with its page.
            TabPagerAdapter tabAdapter = new TabPagerAdapter(getChildFragmentManager());
            tabAdapter.addFragment(ClassInnerLeaderboardFragment.newInstance(topScoresBundle), tabTitles[0]);
            tabAdapter.addFragment(ClassInnerLeaderboardFragment.newInstance(topAccuracyBundle), tabTitles[1]);
            tabAdapter.addFragment(ClassInnerLeaderboardFragment.newInstance(mostActiveBundle), tabTitles[2]);
            tabAdapter.addFragment(ClassInnerLeaderboardFragment.newInstance(leastActiveBundle), tabTitles[3]);
            mViewPager.setAdapter(tabAdapter);
              // false keeps the normal page drawing order; the transformer is built with 20.
              mViewPager.setPageTransformer(false, new H(20));
            firebaseAnalytics.logEvent("gp_leader_commonTest_view", null);
            fetchCommonTests();
        }
            // Runs after every branch, so the copy-link tap reads whatever invite link came from
            // the arguments.
            binding.startLearningText.setText(classInviteLink);
            return binding.rootView;
    }
    // Reached only through a break, when id is the lookup that returned null.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Dismisses a showing test-list dialog when the fragment stops; the field keeps the reference
   * until the next list replaces it.
   */
  @Override
  public final void onStop () {
    super.onStop();
      if (testListDialog != null && testListDialog.isShowing())
          testListDialog.dismiss();
  }
}
