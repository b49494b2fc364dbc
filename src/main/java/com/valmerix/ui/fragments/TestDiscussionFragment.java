/*
 * Shows a paged list of discussions for a test, chapter or course. onCreateView binds the views,
 * reads the ids and titles from the arguments and preferences, wires up the filter bottom sheet
 * and the upgrade button, starts loading the first page and installs a back handler.
 * loadDiscussions requests the current pageNumber, then replaces or extends discussions and fills
 * testFilters from the first page. An unsuccessful reply opens a dialog offering to attempt the
 * test. The paging and filter state lives in public fields that the scroll, filter and dialog
 * listeners receive through this fragment.
 */
package com.valmerix.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.AnswerListAdapter;
import com.valmerix.adapter.TestFilterAdapter;
import com.valmerix.databinding.CourseCategoryBinding;
import com.valmerix.databinding.NoDataOptionsBinding;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.DiscussResponse;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.TestFilterItem;
import com.valmerix.datamodels.UserData;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class TestDiscussionFragment extends Fragment {
    public CourseCategoryBinding binding;
    public AnswerListAdapter discussionAdapter;
    public ArrayList<FeedItem> discussions;
    public ArrayList<TestFilterItem> testFilters;

    /**
     * The three ids are sent with each discussion request; testId also goes into the upgrade
     * screen's id extra. categoryId and categoryName come from preferences and default to "0".
     */
    public String testId = "", chapterId = "", courseId = "", categoryId, categoryName;
    public SharedPreferences preferences;
    /**
     * Index into testFilters of the filter marked as selected, or -1 when none is marked.
     */
    public int selectedFilterIndex = -1;
    /**
     * pageNumber is the page to request, starting at 0. Page 0 replaces the list and later pages
     * are appended.
     */
    public int pageNumber = 0, pageSize, pageLimit, totalPages;
    /**
     * hasNextPage is taken from each successful reply. isCourseInPlan is set when courseId matches
     * one of the user's courses and goes to the filter adapter as lockHidden. isPaidCourse is
     * recomputed in onStart.
     */
    public boolean isLoading = false, hasNextPage = true, isPaidCourse = false, isCourseInPlan = false;

    public LinearLayoutManager layoutManager;
    public UserCacheManager userCacheManager;
    public UserData userData;
    /**
     * Holds the unattempted-test dialog built when a reply is unsuccessful.
     */
    public AlertDialog dialog;
    public AlertDialog attemptDialog;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. The container is used only later, to find the
        // NavController.
        View rootView = getLayoutInflater().inflate(LayoutRes.fragment_test_discussion, null, false);
        // i always holds the id being looked up, so the exception at the end names the view that
        // was missing.
        int i = IdRes.clHeading;
        // Each required view is checked in turn, and a missing one falls through the nested ifs to
        // the throw. clHeading, tvFilter, tvSubheadingUpgrade and tvSubtitle are only checked for
        // presence and are not passed to the binding.
        ConstraintLayout clHeading = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (clHeading != null) {
            i = IdRes.lrFilterLayout;
            LinearLayout lrFilterLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (lrFilterLayout != null) {
                i = IdRes.lrShimmer;
                LinearLayout lrShimmer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (lrShimmer != null) {
                    i = IdRes.lrUpgrade;
                    LinearLayout lrUpgrade = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (lrUpgrade != null) {
                        i = IdRes.nodata;
                        View nodataView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (nodataView != null) {
                            // The included no-data layout gets its own binding, which later code
                            // reaches through binding.cvViewLesssCourses.
                            NoDataOptionsBinding noData = NoDataOptionsBinding.bindNoDataOptions(nodataView);
                            i = IdRes.progressbarsmallnew;
                            ProgressBar progressbarsmallnew = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (progressbarsmallnew != null) {
                                i = IdRes.rlList;
                                RelativeLayout rlList = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (rlList != null) {
                                    i = IdRes.rlUpgradeBtn;
                                    RelativeLayout rlUpgradeBtn = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (rlUpgradeBtn != null) {
                                        i = IdRes.rvDiscussions;
                                        RecyclerView rvDiscussions = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (rvDiscussions != null) {
                                            i = IdRes.tvFilter;
                                            TextView tvFilter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (tvFilter != null) {
                                                i = IdRes.tvQuotes;
                                                TextView tvQuotes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (tvQuotes != null) {
                                                    i = IdRes.tvSubheadingUpgrade;
                                                    TextView tvSubheadingUpgrade = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (tvSubheadingUpgrade != null) {
                                                        i = IdRes.tvSubtitle;
                                                        TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (tvSubtitle != null) {
                                                            i = IdRes.tvTestName;
                                                            TextView tvTestName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (tvTestName != null) {
                                                                // The rest of the class uses the binding's own field
                                                                // names, such as llViewAll, tvViewAll and
                                                                // rvCategoryCourses, for these views.
                                                                binding = new CourseCategoryBinding((LinearLayout) rootView, lrFilterLayout, lrShimmer, lrUpgrade, noData, progressbarsmallnew, rlList, rlUpgradeBtn, rvDiscussions, tvQuotes, tvTestName);
                                                                userCacheManager = UserCacheManager.factory.create(requireContext());
                                                                userData = userCacheManager.getUserData();
                                                                preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());

                                                                // courseId has no default and may be null. testId
                                                                // and chapterId default to empty strings, and the
                                                                // chapter key is read as lowercase "chapterid".
                                                                courseId = getArguments().getString("courseId");
                                                                testId = getArguments().getString("testId", "");
                                                                categoryId = preferences.getString("catId", "0");
                                                                categoryName = preferences.getString("catName", "0");
                                                                chapterId = getArguments().getString("chapterid", "");
                                                                binding.tvCategoryTitle.setText(CommonUtil.Companion.getNextQuote(requireContext()));

                                                                FirebaseAnalytics.getInstance(requireContext()).logEvent("Discuss_hdrQues_Course_QueScr_view", null);
                                                                // With a test name, the filter entry is hidden and
                                                                // the test name becomes the title; otherwise the
                                                                // course name is used. A first-page reply with more
                                                                // than one filter makes the entry visible again.
                                                                if (!TextUtils.isEmpty(getArguments().getString("testName"))) {
                                                                    binding.llViewAll.setVisibility(View.GONE);
                                                                    binding.tvContinueLearning.setText(getArguments().getString("testName"));
                                                                } else {
                                                                    binding.tvContinueLearning.setText(getArguments().getString("courseName"));
                                                                }
                                                                // Kept in a field for the click handlers and the
                                                                // reply handling in loadDiscussions.
                                                                firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

                                                                getArguments().getString("testId");
                                                                getArguments().getString("chapterid");
                                                                discussions = new ArrayList<>();
                                                                testFilters = new ArrayList<>();
                                                                layoutManager = new LinearLayoutManager(requireContext());
                                                                binding.rvCategoryCourses.setLayoutManager(layoutManager);
                                                                // A new bottom sheet is built on each tap. Its
                                                                // adapter gets the testFilters list itself, so
                                                                // selection marks set in loadDiscussions show the
                                                                // next time the sheet opens.
                                                                binding.llViewAll.setOnClickListener(view -> {
                                                                    firebaseAnalytics.logEvent("Discuss_hdrQues_Course_QueScr_fltr_click", null);
                                                                    com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext());
                                                                    // Sizes are in pixels: the sheet grows to at most
                                                                    // 1800 and first opens at 1500, with animation.
                                                                    bottomSheet.getBehavior().setMaxHeight(1800);
                                                                    bottomSheet.getBehavior().setPeekHeight(1500, true);

                                                                    View sheetView = getLayoutInflater().inflate(LayoutRes.layout_filter_resyclerv_bottomsheet, null, false);
                                                                    int sheetId = IdRes.lvList;
                                                                    RecyclerView lvList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, sheetId);
                                                                    if (lvList != null) {
                                                                        sheetId = IdRes.tvTitle;
                                                                        TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(sheetView, sheetId);
                                                                        if (tvTitle != null) {
                                                                            bottomSheet.setContentView((LinearLayout) sheetView);

                                                                            tvTitle.setText("Filter by tests");
                                                                            lvList.setLayoutManager(new LinearLayoutManager(requireContext()));
                                                                            TestFilterAdapter filterAdapter = new TestFilterAdapter();
                                                                            filterAdapter.context = requireContext();
                                                                            filterAdapter.items = testFilters;
                                                                            filterAdapter.lockHidden = isCourseInPlan;
                                                                            // The item listener receives both this fragment and
                                                                            // the sheet.
                                                                            filterAdapter.listener = new TestDiscussionItemClickListener(this, bottomSheet);
                                                                            lvList.setAdapter(filterAdapter);
                                                                            // The sheet is shown only while the fragment is
                                                                            // attached and its activity is not finishing.
                                                                            if (isAdded() && getActivity() != null && !getActivity().isFinishing())
                                                                                bottomSheet.show();
                                                                            return;
                                                                        }
                                                                    }
                                                                    // Reached only when lvList or tvTitle is missing
                                                                    // from the sheet layout.
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(sheetId)));
                                                                });
                                                                binding.tvViewAll.setOnClickListener(v -> {
                                                                    // Offline, the no-internet dialog is shown and the
                                                                    // payment screen is not opened.
                                                                    if (CommonUtil.Companion.isNetworkAvailable(getActivity())) {
                                                                        Bundle bundle = androidx.compose.ui.graphics.colorspace.e.h(firebaseAnalytics, "Discuss_hdrQues_Cours_QueScr_upgrd_click", null);
                                                                        // The extras carry the course, the category and the
                                                                        // source labels to PaymentBaseActivity. id is "qid="
                                                                        // followed by testId, so testId 57 gives "qid=57".
                                                                        bundle.putString("courseId", courseId);
                                                                        bundle.putString("catId", categoryId);
                                                                        bundle.putString("catName", categoryName);
                                                                        bundle.putString("source", "Paid Test");
                                                                        bundle.putString("loader", "Locked Test \nPart of Paid Plan");
                                                                        bundle.putString("id", "qid=" + testId);
                                                                        Intent intent = new Intent(requireContext(), PaymentBaseActivity.class);
                                                                        intent.putExtras(bundle);
                                                                        requireActivity().startActivity(intent);
                                                                    } else
                                                                        com.valmerix.util.CommonUtil.showNoInternetDialog(getActivity());
                                                                });
                                                                // The adapter is given the discussions list itself,
                                                                // so changing that list and calling
                                                                // notifyDataSetChanged updates the rows.
                                                                discussionAdapter = new AnswerListAdapter(requireActivity(), discussions, binding.rvCategoryCourses);
                                                                binding.rvCategoryCourses.setAdapter(discussionAdapter);
                                                                // The scroll listener receives this fragment, so it
                                                                // can reach the paging fields and loadDiscussions.
                                                                binding.rvCategoryCourses.addOnScrollListener(new TestDiscussionScrollListener(this));
                                                                // With pageNumber still at its initial 0, this loads
                                                                // the first page and marks no filter.
                                                                loadDiscussions(-1);

                                                                // Sets isCourseInPlan when any of the user's courses
                                                                // has an id equal to courseId, ignoring case. A null
                                                                // or empty courseId never matches, and with no match
                                                                // the flag keeps its previous value. The filter
                                                                // sheet reads the flag when it opens, which is after
                                                                // this loop.
                                                                if (userData != null && userData.getCourses() != null && userData.getCourses().size() != 0) {
                                                                    for (CourseItem course : userData.getCourses()) {
                                                                        if (!TextUtils.isEmpty(courseId) && courseId.equalsIgnoreCase(String.valueOf(course.getId()))) {
                                                                            isCourseInPlan = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                // The container must belong to a navigation host, or
                                                                // no NavController is found.
                                                                NavController navController = Navigation.findNavController(container);
                                                                // Because the callback is bound to the view
                                                                // lifecycle owner, the dispatcher removes it when
                                                                // this view is destroyed.
                                                                requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(navController));

                                                                return binding.getRoot();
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
                }
            }
        }
        // Reached when any required view is missing; i holds the id of the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Loads the current page of discussions; position is the test filter to mark as selected, or -1 for none.
     */
    public void loadDiscussions(int position) {
        // Only the first page swaps in the loading state: scrollView shown and tvSuccessStatement
        // hidden. Both reply handlers reverse this.
        if (pageNumber == 0) {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.tvSuccessStatement.setVisibility(View.GONE);
        }
        // courseId may be null, and chapterId and testId may be empty strings, when the arguments
        // lacked them.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(courseId, "courseid");
        builder.put(chapterId, "chapterid");
        builder.put(testId, "testid");
        // pageNumber is read into the request now, but the handlers below read the field again
        // when the reply arrives.
        CommonParams commonParams = new CommonParams(builder.put(pageNumber, "pageNumber"));
        commonParams.toMap().toString();

        // The request runs off the main thread and its result is handled on it. A failed request
        // hides the shimmer and progress bar and shows the list area.
        RestClient.getDiscussApi().getDiscuss(commonParams.toMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.core.Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped Observer delivers Object, so the reply is cast to
                        // DiscussResponse.
                        DiscussResponse response = (DiscussResponse) o;
                        // getFilters() must return a list, or this throws before any view changes.
                        response.getFilters().size();
                        firebaseAnalytics.logEvent("Discuss_hdrQues_Course_QueScr_upgrd_view", null);

                        // Every delivered reply, successful or not, swaps the loading state for
                        // the result area.
                        binding.scrollView.setVisibility(View.GONE);
                        binding.tvSuccessStatement.setVisibility(View.VISIBLE);
                        binding.tvSuccessMessage.setVisibility(View.GONE);
                        if (response.isSuccess()) {
                            hasNextPage = response.hasNextPage();
                            // An empty first page shows the no-data layout with its button hidden.
                            // An empty later page falls through to the append below and adds
                            // nothing.
                            if (response.getFeeds().size() == 0 && pageNumber == 0) {
                                ((NoDataOptionsBinding) binding.cvViewLesssCourses).rootLayout.setVisibility(View.VISIBLE);
                                ((NoDataOptionsBinding) binding.cvViewLesssCourses).buttonView.setVisibility(View.GONE);
                                ((TextView) ((NoDataOptionsBinding) binding.cvViewLesssCourses).noDataView).setText("No discussions found!");
                            } else {
                                // testFilters is filled only while it is empty, so filters come
                                // from the first page-0 reply and later replies leave them as they
                                // are.
                                if (pageNumber == 0) {
                                    discussions.clear();
                                    discussions.addAll(response.getFeeds());
                                    if (testFilters.size() == 0) {
                                        testFilters.addAll(response.getFilters());
                                        // One filter or none leaves nothing to choose, so the
                                        // entry is hidden; three filters show it.
                                        if (testFilters.size() <= 1) {
                                            binding.llViewAll.setVisibility(View.GONE);
                                        } else {
                                            binding.llViewAll.setVisibility(View.VISIBLE);
                                        }
                                        // This runs only in the reply that has just loaded the
                                        // filters. With selectedFilterIndex 0 and position 2, item
                                        // 0 is unmarked and item 2 is marked. position must be
                                        // less than testFilters.size().
                                        if (testFilters.size() > 0 && position != -1) {
                                            if (selectedFilterIndex != -1)
                                                testFilters.get(selectedFilterIndex).setSelected(false);
                                            selectedFilterIndex = position;
                                            testFilters.get(selectedFilterIndex).setSelected(true);
                                        }
                                    }
                                } else {
                                    discussions.addAll(response.getFeeds());
                                }
                                // A single full refresh covers both the replace and the append
                                // paths.
                                discussionAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An unsuccessful reply opens the unattempted-test dialog, built only
                            // while the fragment is attached because it needs the fragment's
                            // inflater and context.
                            if (isAdded()) {
                                firebaseAnalytics.logEvent("Discuss_hdrQues_TestQues_atmptTest_view", null);
                                View dialogView = getLayoutInflater().inflate(LayoutRes.dialog_unattempted_test, null, false);
                                int viewId = IdRes.tvAttempt;
                                TextView tvAttempt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, viewId);
                                if (tvAttempt != null) {
                                    viewId = IdRes.tvCancel;
                                    TextView tvCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, viewId);
                                    if (tvCancel != null) {
                                        // Both buttons receive this fragment. The attempt button
                                        // also gets testId and courseId.
                                        tvAttempt.setOnClickListener(new AttemptTestClickListener(TestDiscussionFragment.this, testId, courseId));
                                        tvCancel.setOnClickListener(new CancelClickListener(TestDiscussionFragment.this));
                                        dialog = new AlertDialog.Builder(requireContext())
                                                .setView((LinearLayout) dialogView)
                                                .create();
                                        if (isAdded()) {
                                            if (dialog.getWindow() != null) {
                                                // A transparent background inset by 10 pixels on
                                                // each side lets the dialog layout's own shape show
                                                // with a small margin.
                                                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                                                InsetDrawable inset = new InsetDrawable(back, 10);
                                                dialog.getWindow().setBackgroundDrawable(inset);
                                            }
                                            dialog.show();
                                        }
                                        // Returning here skips the throw, which is reached only
                                        // when tvAttempt or tvCancel is missing from the dialog
                                        // layout.
                                        return;
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(viewId)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failed page 3, isLoading is false and pageNumber is back at 2,
                        // so the same page can be requested again.
                        isLoading = false;
                        // A later page that failed is asked for again on the next scroll to the end.
                        if (pageNumber > 0) pageNumber--;
                        binding.scrollView.setVisibility(View.GONE);
                        binding.tvSuccessStatement.setVisibility(View.VISIBLE);
                        binding.tvSuccessMessage.setVisibility(View.GONE);
                        // The error message appears only when nothing has been loaded yet. A
                        // failure on page 1 steps back to 0, but discussions already holds the
                        // first page, so the list stays on screen.
                        if (pageNumber == 0 && discussions.isEmpty()) {
                            ((NoDataOptionsBinding) binding.cvViewLesssCourses).rootLayout.setVisibility(View.VISIBLE);
                            ((NoDataOptionsBinding) binding.cvViewLesssCourses).buttonView.setVisibility(View.GONE);
                            ((TextView) ((NoDataOptionsBinding) binding.cvViewLesssCourses).noDataView).setText("Something went wrong!");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputed from the user cache each time the fragment starts, including when the user
        // returns from another screen.
        isPaidCourse = CommonUtil.Companion.hasCourseByName(userCacheManager, courseId);
    }
}
