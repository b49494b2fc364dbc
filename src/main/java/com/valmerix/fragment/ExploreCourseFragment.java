/*
 * Runs an explore screen where the user picks a course category, browses its sub categories and
 * enrolls in several courses at once. onCreateView inflates the layout, checks that each required
 * child view exists, and gets the explore categories either from a cached ViewModel or from an Rx
 * network request. The reply reaches handleExploreCategories, which fills the two header labels,
 * the featured list and the expandable list. onClick and the category listeners change the
 * selected main category and call loadSubCategories, whose resolver callbacks hold this fragment
 * and write its public fields. Enrollment posts delayed progress and timeout runnables on two
 * Handlers, and onDestroy clears both.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.CallbackAdapter;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.ActionRunnable;
import com.valmerix.activity.BackKeyListener;
import com.valmerix.activity.ExploreCategoryObserver2;
import com.valmerix.activity.JoinNewCourseActivity2;
import com.valmerix.activity.LeaveCategoryActivity;
import com.valmerix.activity.SwitchClickListener;
import com.valmerix.adapter.CategoryAdapter;
import com.valmerix.adapter.CategoryAdapter2;
import com.valmerix.adapter.ChapterExpandableAdapter;
import com.valmerix.adapter.CourseAdapter4;
import com.valmerix.adapter.ExploreCourseAdapter;
import com.valmerix.adapter.PracticeNameCache;
import com.valmerix.adapter.SubCategoryAdapter;
import com.valmerix.callback.CategoryClickListener;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.FragmentExploreCourseBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CategoryGroup;
import com.valmerix.datamodels.CategoryResponse;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Course2;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.home.HomeActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NonScrollExpandableListView;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.DiscussTabViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Helper classes such as the resolvers, observers and listeners get this fragment and read or
 * write its public fields directly, so those fields act as state shared between this class and its
 * callbacks.
 */
public class ExploreCourseFragment extends Fragment implements View.OnClickListener {

    /**
     * Built in onCreateView only after every required child view is found; its rootView is what
     * onCreateView returns.
     */
    public FragmentExploreCourseBinding binding;
    /**
     * courseList backs the CourseAdapter4 in rvEnrolledCourses; allCourses is emptied when only
     * group 0 of the explore response is shown.
     */
    public ArrayList<Course> courseList, allCourses;
    /**
     * Both come from fragment arguments and default to false when the key or the arguments are
     * absent; showCategoryCourses gates the "view all" card.
     */
    public boolean showAllCourses, showCategoryCourses;
    /**
     * mainCatName is set on each main category choice and is sent as "Cat_Name" in the
     * Main_Category_Click analytics event and as an extra to JoinNewCourseActivity2; catName is
     * read from preferences with "0" as the default.
     */
    public String mainCatName,catName;
    /**
     * currentPage, not initialPage, is sent as "pageNumber" by loadSubCategoryCourses. It starts at 0
     * and this class never advances it.
     */
    public int initialPage = 1;
    /**
     * Shown in rvSubCategories over gridCategories; its selectedPosition is reset to -1 when group
     * 0 is loaded into the grid.
     */
    public SubCategoryAdapter mainCategoryAdapter;
    public ArrayList<Category> gridCategories;
    /**
     * Created anew each time llContainer3 is clicked, before its listener can fire, so the
     * listener always finds it set.
     */
    public CategoryAdapter2 subCategoryAdapter;
    /**
     * Shows subCategories in rvChildCategories; each new main category choice clears that list and
     * notifies this adapter before the next request.
     */
    public CategoryAdapter categoryListAdapter;
    public ArrayList<Category> subCategories;
    public CourseAdapter4 enrollCourseAdapter;
    /**
     * Read from the default preferences key "clicked_link", with an empty string when the key is
     * absent.
     */
    public String clickedLink;
    public ExploreCourseAdapter enrolledCourseAdapter;
    public UserCacheManager userCache;
    public FirebaseAnalytics analytics;
    /**
     * Built from groups 1 and 2 of the explore response.
     */
    public ChapterExpandableAdapter expandableCategoryAdapter;
    /**
     * Set only on the default-category path in onCreateView; it stays empty otherwise.
     */
    public String subCategoryHint="";
    /**
     * catId defaults to "0" when the preference is missing. countryCode starts empty and takes the
     * value from the explore response; both loadExploreCategories and loadSubCategories send it.
     */
    public String catId, subCategoryId, countryCode="";
    /**
     * Ids of the first two categories in group 0. Example: group 0 holds A (id "5") then B (id
     * "9"): tvCategory2 shows A and categoryId1 is "5"; tvCategory1 shows B and categoryId2 is
     * "9". With only one category, the second label and categoryId2 keep their earlier values.
     */
    public String categoryId1, categoryId2;
    /**
     * Joined with commas for the enroll request, so ["12", "40"] is sent as "12,40" and an empty
     * list is sent as an empty string.
     */
    public ArrayList<String> selectedCourseIds;
    public int requestCount;
    public ArrayList<Course2> enrolledCourses;
    /**
     * The first two are set as a pair in onClick, so at most one is true. handleExploreCategories
     * uses them to request sub categories again for the section that was already chosen.
     */
    public boolean isClass1To12Selected,isEntranceSelected,isNotified;
    public boolean isJoinPending;
    public String pendingCourseId;
    public boolean isLoading = false;
    public boolean isFirstLoad = true;
    /**
     * Defaults to true, which takes the cached ViewModel path. It is replaced from preferences
     * only when the arguments contain "is_explore_api_call".
     */
    public boolean isExploreApiCalled = true;
    public boolean isRefreshing = false;
    /**
     * Defaults to true, which means no arguments or a Bundle without "default_selection" starts on
     * the Graduation category request.
     */
    public boolean showDefaultCategory=true;
    public SharedPreferences prefs;
    /**
     * Given by reference to each CategoryAdapter2 as its categories, so clearing and refilling
     * this list changes what that adapter shows.
     */
    public ArrayList<Category> visibleCategories;
    /**
     * Filled from the categories of group 3 of the explore response; visibleCategories is rebuilt
     * from this list whenever the grid is restored.
     */
    public ArrayList<Category> featuredCategories;
    public String searchQuery = "";
    public String lastQuery = "";
    public String pendingQuery = "";
    public int currentPage = 0;
    /**
     * Read by BackKeyListener: nothing in this screen sets fromCourseList or screenTitle, so back steps
     * up one level and the title falls back to "explore"; isFilterOpen is cleared on every back press.
     */
    public boolean isFilterOpen, fromCourseList;
    public String screenTitle;

    // Requests the next page of courses for the selected sub category
    public static void loadSubCategoryCourses(ExploreCourseFragment fragment) {
        // The parameters are the token, the key, the selected subCategoryId as "CategoryId" and
        // currentPage as "pageNumber"; the last put returns the builder that the CommonParams is
        // built from.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(fragment.userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(fragment.subCategoryId, "CategoryId");
        CommonParams param = new CommonParams(builder.put(fragment.currentPage, "pageNumber"));
        param.toMap().toString();
        // Errors are first passed to ErrorLogConsumer and then replaced by onErrorResumeNext. The
        // request runs on the io scheduler and CategoryResponseObserver gets the result on the
        // main thread, so it may touch views.
        RestClient.getRxApi().getExploreCourseSubcategoryCourseList_Pagination(param.toMap())
                .doOnError(new ErrorLogConsumer(fragment))
                .onErrorResumeNext((io.reactivex.rxjava3.functions.Function) new androidx.compose.ui.graphics.colorspace.e(13))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CategoryResponseObserver(fragment));
    }

    /**
     * Opens JoinNewCourseActivity2 with a fixed catId and catName; only mainCatName depends on the
     * fragment's state.
     */
    public static void openCourseJoinScreen(ExploreCourseFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", "64");
        bundle.putString("catName", "BCom");
        bundle.putString("mainCatName", fragment.mainCatName);
        Intent intent = new Intent(fragment.getActivity(), JoinNewCourseActivity2.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * Fills the screen from an explore response. Nothing changes unless the response, its group
     * list, group 0 and group 0's categories are all present and non-empty. Group 0 gives the two
     * header labels, group 3 the featured list, and groups 1 and 2 the expandable list. When only
     * one group exists, group 0's categories go into the grid instead.
     */
    public static void handleExploreCategories(ExploreCourseFragment fragment, CategoryResponse response) {
        if (response != null && response.getGroups() != null) {
            List<CategoryGroup> groups = response.getGroups();
            if (!groups.isEmpty() && groups.get(0) != null && groups.get(0).getCategories() != null
                    && !groups.get(0).getCategories().isEmpty()) {
                ArrayList<Category> firstGroupCategories = groups.get(0).getCategories();
                ArrayList<Category> copy1 = new ArrayList<>(firstGroupCategories);
                List<CategoryGroup> copy = response.getGroups();
                ArrayList<CategoryGroup> filteredList = new ArrayList<>(copy);
                // Kept so that later category and sub category requests send the country reported
                // by the server.
                fragment.countryCode = response.getCountryCode();
                if (copy1.size() != 0) {
                    fragment.binding.tvCategory2.setText(copy1.get(0).getName());
                    fragment.categoryId1 = copy1.get(0).getId();
                    if (copy1.size() > 1) {
                        fragment.binding.tvCategory1.setText(copy1.get(1).getName());
                        fragment.categoryId2 = copy1.get(1).getId();
                    }

                    // When a section was chosen before this response arrived, its sub categories
                    // are requested again with the ids that were just read.
                    if (fragment.isClass1To12Selected) {
                        fragment.showClassCategories();
                    } else if (fragment.isEntranceSelected) {
                        fragment.showEntranceCategories();
                    }
                }
                // Handle the 4th group (index 3)
                if (filteredList.size() > 3) {
                    CategoryGroup fourthGroup = filteredList.get(3);
                    String html = new StringBuilder().append("<b>").append(fourthGroup.getTitle()).append("</b><br><small><small>").append(fourthGroup.getSubtitle()).append("</small></small>").toString();
                    fragment.binding.tvCategoryName3.setText(CommonUtil.Companion.fromHtmlCompat(html));
                    // visibleCategories is emptied before the refill so that its contents are
                    // exactly featuredCategories.
                    fragment.visibleCategories.clear();
                    if (fourthGroup.getCategories().size() > 0) {
                        fragment.featuredCategories.addAll(fourthGroup.getCategories());
                    }
                    fragment.visibleCategories.addAll(fragment.featuredCategories);
                }
                // requireContext throws when the fragment is not attached, so the list setup runs
                // only while it is added.
                if (fragment.isAdded()) {
                    // Groups at indexes 1 and 2 go to the expandable list
                    if (filteredList.size() > 1) {
                        ArrayList<CategoryGroup> groupsForAdapter = new ArrayList<>();

                        if (filteredList.size() > 1) {
                            groupsForAdapter.add(filteredList.get(1));
                        }
                        if (filteredList.size() > 2) {
                            groupsForAdapter.add(filteredList.get(2));
                        }
                        Context context = fragment.requireContext();
                        androidx.compose.animation.core.ScreenCallbacks groupListener = new androidx.compose.animation.core.ScreenCallbacks(fragment, 6);
                        fragment.expandableCategoryAdapter = new ChapterExpandableAdapter(groupsForAdapter, context, groupListener);

                        fragment.binding.elvEntranceExams2.setVisibility(View.VISIBLE);
                        fragment.binding.elvEntranceExams2.setOnGroupClickListener(new ExpandedGroupClickListener());
                        fragment.binding.elvEntranceExams2.setAdapter(fragment.expandableCategoryAdapter);
                        // Every group is expanded at once, so the list opens with all its children
                        // visible.
                        for (int i = 0; i < fragment.expandableCategoryAdapter.getGroupCount(); i++) {
                            fragment.binding.elvEntranceExams2.expandGroup(i);
                        }
                    } else {
                        fragment.binding.elvEntranceExams2.setVisibility(View.GONE);
                        // Handle only group 0
                        ArrayList<Category> gridItems = filteredList.get(0).getCategories();
                        if (gridItems.size() != 0) {
                            fragment.gridCategories.clear();
                            // gridCategories is the same list that was passed to
                            // mainCategoryAdapter's constructor in onCreateView.
                            fragment.gridCategories.addAll(gridItems);
                            fragment.allCourses.clear();
                            // enrolledCourses is the list given to enrolledCourseAdapter, which
                            // onCreateView creates in both of its branches, so the adapter exists
                            // by the time it is notified here.
                            fragment.enrolledCourses.clear();
                            fragment.binding.llEmptyView.setVisibility(View.GONE);
                            fragment.enrolledCourseAdapter.notifyDataSetChanged();
                            fragment.getActivity();
                            // A two-column grid for the group 0 categories.
                            GridLayoutManager manager1 = new GridLayoutManager(fragment.binding.rvSubCategories.getContext(), 2);
                            fragment.binding.rvSubCategories.setLayoutManager(manager1);
                            fragment.binding.rvSubCategories.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                            SubCategoryAdapter adapter = fragment.mainCategoryAdapter;
                            // -1 clears the highlighted item before the grid is redrawn.
                            adapter.selectedPosition = -1;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the caller's container is not
        // used and the root is returned unattached.
        View view = getLayoutInflater().inflate(LayoutRes.fragment_explore_course, null, false);
        FragmentExploreCourseBinding viewBinding = null;
        // missingId always holds the id being checked. The labeled block is left at the first null
        // lookup, which leaves viewBinding null, so the exception below names the first absent
        // view.
        int missingId = IdRes.btnViewCourses;
        findViews:
        {
            Button btnViewCourses = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnViewCourses == null) break findViews;
            missingId = IdRes.cvAddExam;
            CardView cvAddExam = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cvAddExam == null) break findViews;
            missingId = IdRes.cvContainer1;
            CardView cvContainer1 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cvContainer1 == null) break findViews;
            missingId = IdRes.cvContainer2;
            CardView cvContainer2 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cvContainer2 == null) break findViews;
            missingId = IdRes.cvExploreAllCourses;
            CardView cvExploreAllCourses = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (cvExploreAllCourses == null) break findViews;
            missingId = IdRes.cvJoinLeave;
            // Some views are only checked for presence and not kept, because the binding
            // constructor takes no argument for them.
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.elvEntranceExams1;
            NonScrollExpandableListView elvEntranceExams1 = (NonScrollExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (elvEntranceExams1 == null) break findViews;
            missingId = IdRes.elvEntranceExams2;
            NonScrollExpandableListView elvEntranceExams2 = (NonScrollExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (elvEntranceExams2 == null) break findViews;
            missingId = IdRes.ivAddExam;
            ImageView ivAddExam = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivAddExam == null) break findViews;
            missingId = IdRes.ivClose;
            ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivClose == null) break findViews;
            missingId = IdRes.ivIconImage3;
            ImageView ivIconImage3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivIconImage3 == null) break findViews;
            missingId = IdRes.ivSearch;
            ImageView ivSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivSearch == null) break findViews;
            missingId = IdRes.llContainer3;
            LinearLayout llContainer3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (llContainer3 == null) break findViews;
            missingId = IdRes.llEmptyView;
            LinearLayout llEmptyView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (llEmptyView == null) break findViews;
            missingId = IdRes.llOr;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.llRandom;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.mScroll;
            NestedScrollView mScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (mScroll == null) break findViews;
            missingId = IdRes.mScroll2;
            NestedScrollView mScroll2 = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (mScroll2 == null) break findViews;
            missingId = IdRes.placeholder;
            View placeholder = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (placeholder == null) break findViews;
            // bind checks the placeholder's own child views and throws if one is absent; its
            // result is not stored.
            PlaceholderBinding.bind(placeholder);
            missingId = IdRes.progressbarsmallnew;
            ProgressBar progressbarsmallnew = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (progressbarsmallnew == null) break findViews;
            missingId = IdRes.rvCategoryCourses;
            RecyclerView rvCategoryCourses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rvCategoryCourses == null) break findViews;
            missingId = IdRes.rvChildCategories;
            RecyclerView rvChildCategories = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rvChildCategories == null) break findViews;
            missingId = IdRes.rvEnrolledCourses;
            RecyclerView rvEnrolledCourses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rvEnrolledCourses == null) break findViews;
            missingId = IdRes.rvMainCategories;
            RecyclerView rvMainCategories = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rvMainCategories == null) break findViews;
            missingId = IdRes.rvSubCategories;
            RecyclerView rvSubCategories = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (rvSubCategories == null) break findViews;
            missingId = IdRes.separator;
            View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (separator == null) break findViews;
            missingId = IdRes.toolbar;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.tvAddExam;
            TextView tvAddExam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvAddExam == null) break findViews;
            missingId = IdRes.tvAddExamTitle;
            TextView tvAddExamTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvAddExamTitle == null) break findViews;
            missingId = IdRes.tvArrange;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.tvCategory1;
            TextView tvCategory1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvCategory1 == null) break findViews;
            missingId = IdRes.tvCategory2;
            TextView tvCategory2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvCategory2 == null) break findViews;
            missingId = IdRes.tvCategoryName3;
            TextView tvCategoryName3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvCategoryName3 == null) break findViews;
            missingId = IdRes.tvCategorySubText3;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.tvEmptyView;
            if ((EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.tvEnrollHeader;
            TextView tvEnrollHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvEnrollHeader == null) break findViews;
            missingId = IdRes.tvExploreAllCourses;
            TextView tvExploreAllCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvExploreAllCourses == null) break findViews;
            missingId = IdRes.tvExploreOtherCourses;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break findViews;
            missingId = IdRes.tvJoinLeave;
            TextView tvJoinLeave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvJoinLeave == null) break findViews;
            missingId = IdRes.tvProceed;
            TextView tvProceed = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvProceed == null) break findViews;
            missingId = IdRes.tvWelcomeBack;
            TextView tvWelcomeBack = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvWelcomeBack == null) break findViews;
            missingId = IdRes.view2;
            View view2 = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (view2 == null) break findViews;
            // The root is cast to RelativeLayout, so the layout's root element must be one,
            // otherwise the cast fails.
            viewBinding = new FragmentExploreCourseBinding((RelativeLayout) view,
                    btnViewCourses, cvAddExam, cvContainer1, cvContainer2, cvExploreAllCourses,
                    elvEntranceExams1, elvEntranceExams2, ivAddExam, ivClose, ivIconImage3,
                    ivSearch, llContainer3, llEmptyView, mScroll, mScroll2,
                    progressbarsmallnew, rvCategoryCourses, rvChildCategories, rvEnrolledCourses, rvMainCategories,
                    rvSubCategories, separator, tvAddExam, tvAddExamTitle, tvCategory1,
                    tvCategory2, tvCategoryName3, tvEnrollHeader, tvExploreAllCourses, tvJoinLeave,
                    tvProceed, tvWelcomeBack, view2);
        }
        if (viewBinding == null) {
            // getResourceName gives the full "package:id/name" form of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = viewBinding;
        // analytics and prefs are assigned only while an activity is attached; later lines use
        // prefs without checking it.
        if (getActivity() != null) {
            analytics = FirebaseAnalytics.getInstance(getActivity());
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
        }
        clickedLink = prefs.getString("clicked_link", "");
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here. Both handlers are used by the enroll flow and emptied in onDestroy.
        uiHandler= new Handler();
        timeoutHandler = new Handler();
        enrolledCourses = new ArrayList<>();
        visibleCategories=new ArrayList<>();
        // The runnables are created once and reused; the enroll flow posts progressRunnable and
        // timeoutRunnable.
        progressRunnable = new ActionRunnable(this, 1);
        retryRunnable = new RetryRunnable(this, 0);
        scrollRunnable = new ScrollRunnable(this);
        timeoutRunnable = new LongLoadingNotifier(this);

        userCache = new UserCacheManager(getActivity());

        if (getArguments() != null) {
            // showAllCourses is only read from the arguments here; categoryNotification is read
            // into a local variable.
            showAllCourses = getArguments().getBoolean("show_all_courses", false); // default is false
            boolean categoryNotification = getArguments().getBoolean("category_notification", true);
            showCategoryCourses = getArguments().getBoolean("show_category_courses", false); // default is false
        }
        // Without the key, showDefaultCategory is true. With the key, its stored value is used,
        // and false when that value is not a boolean.
        if (getArguments() != null && getArguments().containsKey("default_selection")) {
            showDefaultCategory = getArguments().getBoolean("default_selection", false);
        } else {
            showDefaultCategory = true;
        }

        // "0" is the "nothing chosen" default; the view-all check below rejects it for both catId
        // and catName.
        catName = prefs.getString("catName", "0");
        catId = prefs.getString("catId", "0");
        // Explore api call
        if (getArguments() != null && getArguments().containsKey("is_explore_api_call")) {
            isExploreApiCalled = prefs.getBoolean("ISEXPLORE_API_CALL", false);
            if (!isExploreApiCalled)
                prefs.edit().putBoolean("ISEXPLORE_API_CALL", true).apply();
        }
        binding.cvAddExam.setOnClickListener(new AddExamCardClickListener());
        if (isExploreApiCalled) {
            userCache.getToken();
            // The ViewModel is scoped to this fragment; the cache is keyed by
            // "ExploreScreenCategories" and the observer gets both the fragment and the ViewModel.
            DiscussTabViewModel mainCategoryViewModel = new ViewModelProvider(this).get(DiscussTabViewModel.class);
            mainCategoryViewModel.loadFromCache("ExploreScreenCategories");
            mainCategoryViewModel.exploreCategories.observe(getViewLifecycleOwner(),new ExploreCategoryObserver2(this,mainCategoryViewModel,1));
        } else {
            loadExploreCategories();
        }

        // These lists are created after the category request starts. Its Rx reply is delivered on
        // the main thread, so it cannot arrive before onCreateView returns.
        allCourses = new ArrayList<>();
        selectedCourseIds = new ArrayList<>();
        courseList = new ArrayList<>();
        gridCategories = new ArrayList<>();
        subCategories = new ArrayList<>();
        featuredCategories = new ArrayList<>();
        // The click listener gets the fragment so that the selection can change its state.
        mainCategoryAdapter = new SubCategoryAdapter(
                gridCategories,
                requireContext(),
                new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.ExploreMainCategoryClickListener(this)
        );
        binding.rvSubCategories.setAdapter(mainCategoryAdapter);

        binding.rvChildCategories.getLayoutManager();
        ArrayList<Category> childCategories = subCategories;
        Context childContext = requireContext();
        androidx.compose.ui.graphics.vector.ExploreSubCategoryClickListener childListener = new androidx.compose.ui.graphics.vector.ExploreSubCategoryClickListener(this);
        // The adapter keeps a reference to subCategories itself, not a copy. Clearing that list
        // and calling notifyDataSetChanged() on the adapter empties what is shown.
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        // selectedPosition -1 starts the child category list with nothing selected.
        categoryAdapter.categories = childCategories;
        categoryAdapter.selectedPosition = -1;
        categoryAdapter.context = childContext;
        categoryAdapter.vectorImage = childListener;
        categoryListAdapter = categoryAdapter;
        binding.rvChildCategories.setAdapter(categoryListAdapter);
        // Turned off so that this list does not send nested scroll events to a scrolling parent.
        binding.rvCategoryCourses.setNestedScrollingEnabled(false);

        getActivity();
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means no reversed layout.
        binding.rvCategoryCourses.setLayoutManager(new LinearLayoutManager(binding.rvCategoryCourses.getContext(), 1, false));

        getActivity();
        LinearLayoutManager manager1 = new LinearLayoutManager(binding.rvEnrolledCourses.getContext(), 1, false);
        // The manager is created vertical and then set to 0, HORIZONTAL, so enrolled courses
        // scroll sideways.
        manager1.setOrientation(0);
        binding.rvEnrolledCourses.setLayoutManager(manager1);

        requireContext();
        // CourseAdapter4 shows courseList, which starts empty here.
        enrollCourseAdapter = new CourseAdapter4(courseList, new CallbackAdapter(this));
        binding.rvEnrolledCourses.setAdapter(enrollCourseAdapter);

        binding.cvContainer1.setOnClickListener(this);
        FragmentActivity activity = getActivity();
        // Objects.equals tolerates a null dark-mode value; only the exact string "dark_mode_yes"
        // swaps both header labels to the bordered background.
        if (Objects.equals(CommonUtil.Companion.getDarkMode(activity), "dark_mode_yes")) {
            binding.tvCategory1.setBackgroundResource(DrawableIds.gray_light_border_with_white_black_8dp);
            binding.tvCategory2.setBackgroundResource(DrawableIds.gray_light_border_with_white_black_8dp);
        }
        binding.cvContainer2.setOnClickListener(this);
        binding.llContainer3.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.tvProceed.setOnClickListener(this);
        binding.btnViewCourses.setOnClickListener(this);
        binding.tvJoinLeave.setOnClickListener(this);
        binding.tvAddExam.setOnClickListener(new AddExamClickListener(this));
        // Example: catName "Class 7" gives change_your_class, "JEE" gives change_your_exam and ""
        // gives change_add_exam. The preference default "0" is not empty and has no "Class", so it
        // also gives change_your_exam.
        if (!TextUtils.isEmpty(catName)) {
            if (catName.contains("Class") || catName.contains("class")) {
                binding.tvJoinLeave.setText(StringRes.change_your_class);
            } else {
                binding.tvJoinLeave.setText(StringRes.change_your_exam);
            }

        } else
            binding.tvJoinLeave.setText(StringRes.change_add_exam);
        // On the default path the screen opens on Graduation and requests the list for category
        // "64" through a Retrofit Call. SubCategoriesResolver2 handles the reply and also receives
        // the parameter string. The other path only shows the search icon. The two paths give the
        // course adapter different listener objects.
        if (showDefaultCategory) {
            binding.mScroll.setVisibility(View.VISIBLE);
            enrolledCourseAdapter = new ExploreCourseAdapter(getActivity(),
                    new androidx.compose.ui.graphics.colorspace.r(this, 4), enrolledCourses);
            binding.rvCategoryCourses.setAdapter(enrolledCourseAdapter);

            mainCatName = "Graduation";
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.put("64", "CategoryId");
            CommonParams param = new com.valmerix.retrofit2.CommonParams(builder);
            Call<ArrayList<CourseListItem>> call = RestClient.getApi().getSubCategoriesOrCoursesList(param.toMap());
            call.enqueue(new SubCategoriesResolver2(this, getActivity(), param.toString()));
            subCategoryHint = getString(StringRes.select_a_sub_category);
        } else {
            binding.ivSearch.setVisibility(View.VISIBLE);
            enrolledCourseAdapter = new ExploreCourseAdapter(getActivity(),
                    new androidx.compose.ui.graphics.colorspace.s(this, 8), enrolledCourses);
            binding.rvCategoryCourses.setAdapter(enrolledCourseAdapter);
        }


        // The card is shown only when showCategoryCourses is true and both catId and catName are
        // non-empty and not "0". For example, catId "12" and catName "NEET" show the view_of text
        // followed by "NEET".
        if (showCategoryCourses && !TextUtils.isEmpty(catId) && catId != null && !catId.equalsIgnoreCase("0") && !TextUtils.isEmpty(catName) && !catName.equalsIgnoreCase("0")) {
            binding.cvExploreAllCourses.setVisibility(View.VISIBLE);
            binding.tvExploreAllCourses.setText(getString(StringRes.view_of) + " " + catName);
            binding.cvExploreAllCourses.setOnClickListener(new SwitchClickListener(this, 4));
        } else {
            binding.cvExploreAllCourses.setVisibility(View.GONE);
        }

        // The one-element array gives the listener a slot it can change, holding the previous
        // vertical offset between scroll callbacks.
        int[] previousScrollY = new int[]{0};
        binding.mScroll.setOnScrollChangeListener(new ScrollAnimationListener(this, previousScrollY));
        return binding.rootView;
    }

    /**
     * Sends the token, the key and countryCode, which is empty until a response has set it. Errors
     * are logged by ExploreErrorLogger and then replaced by onErrorResumeNext. The reply reaches
     * ExploreCategoriesObserver on the main thread.
     */
    public final void loadExploreCategories() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(countryCode, "countryCode");
        CommonParams param = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getRxApi().getExploreScreenCategories(param.toMap())
                .doOnError(new ExploreErrorLogger(this, 0))
                .onErrorResumeNext(new androidx.compose.foundation.layout.InsetsAndErrorCallbacks(16))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ExploreCategoriesObserver(this));
    }

    /**
     * Requests the sub categories of one main category. A null id is sent as an empty
     * "MainCategoryId". Retrofit's enqueue delivers the reply to SubCategoriesResolver on
     * Android's main thread.
     */
    public final void loadSubCategories(String categoryId) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(categoryId == null ? "" : categoryId, "MainCategoryId");
        builder.put(countryCode, "countryCode");
        CommonParams param = new com.valmerix.retrofit2.CommonParams(builder);
        RestClient.getApi().getDividedSubCategoriesList(param.toMap())
                .enqueue(new SubCategoriesResolver(this, getActivity(), param.toString()));
    }

    /**
     * The old sub categories are cleared and the adapter notified before the new request, so the
     * previous section's items are not shown while it loads. The first category of group 0 is
     * used.
     */
    public final void showClassCategories() {
        subCategories.clear();
        categoryListAdapter.notifyDataSetChanged();
        binding.mScroll.setVisibility(View.VISIBLE);
        loadSubCategories(categoryId1);
        binding.ivSearch.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("Cat_Name", mainCatName);
        analytics.logEvent("Main_Category_Click", bundle);
    }
    /**
     * Same as showClassCategories but with categoryId2, the second category of group 0.
     */
    public final void showEntranceCategories() {
        subCategories.clear();
        categoryListAdapter.notifyDataSetChanged();
        binding.mScroll.setVisibility(View.VISIBLE);
        loadSubCategories(categoryId2);
        binding.ivSearch.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("Cat_Name", mainCatName);
        analytics.logEvent("Main_Category_Click", bundle);
    }
    @Override
    public final void onClick(View v) {
        // The checks are separate ifs on the clicked view's id. Enrolling without a token waits
        // 2000 ms on uiHandler and runs DelayedAction instead.
        if (v.getId() == IdRes.tvProceed) {
            analytics.logEvent("Join_Multiple_Course_Click", null);
            if (TextUtils.isEmpty(userCache.getToken())) {
                uiHandler.postDelayed(new androidx.appcompat.widget.DelayedAction(this, 16), 2000);
            } else {
                enrollSelectedCourses("Setting up your courses...");
            }
        }
        // The entrance section hides the separator; the class section below shows it. Both hide
        // the main category grid and set the two selection flags as a pair.
        if (v.getId() == IdRes.cvContainer1) {
            mainCatName = "Entrance Exams";
            isEntranceSelected=true;
            isClass1To12Selected=false;
            binding.separator.setVisibility(View.GONE);
            binding.rvMainCategories.setVisibility(View.GONE);
            showEntranceCategories();
        }
        if (v.getId() == IdRes.cvContainer2) {
            mainCatName = "Class 1 - Class 12";
            binding.separator.setVisibility(View.VISIBLE);
            binding.rvMainCategories.setVisibility(View.GONE);
            isEntranceSelected=false;
            isClass1To12Selected=true;
            showClassCategories();
        }
        // Shows the featured categories as a two-column grid. A new CategoryAdapter2 is built on
        // every click, with visibleCategories as its list and the grid manager just set as its
        // layoutManager.
        if (v.getId() == IdRes.llContainer3) {
            binding.mScroll.setVisibility(View.VISIBLE);
            binding.separator.setVisibility(View.VISIBLE);
            gridCategories.clear();
            mainCategoryAdapter.notifyDataSetChanged();
            binding.rvMainCategories.setVisibility(View.VISIBLE);
            getActivity();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(binding.rvMainCategories.getContext(), 2);
            binding.rvMainCategories.setLayoutManager(gridLayoutManager);
            ArrayList<Category> categories = visibleCategories;
            RecyclerView.LayoutManager layoutManager1 = binding.rvMainCategories.getLayoutManager();
            Context context = requireContext();
            // path is the category id passed to loadSubCategories, and "-1" means go back to the
            // grid. Example from the grid: tapping position 2 with path "31" turns the list into a
            // horizontal row scrolled to 2, hides it, requests the sub categories of "31" and
            // marks position 2. A "-1" restores the two-column grid and refills visibleCategories
            // from featuredCategories.
            CategoryFragment.CategorySelectListener listener = new CategoryFragment.CategorySelectListener() { @Override public void onCategorySelected(String path, int position, String categoryName, String itemTypeLabel) {
                if (binding.rvMainCategories.getLayoutManager() instanceof GridLayoutManager)
                {
                    if (!path.equalsIgnoreCase("-1")) {
                        mainCatName = categoryName;
                        requireContext();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.rvMainCategories.getContext(), 1, false);
                        linearLayoutManager.setOrientation(0);
                        binding.rvMainCategories.setLayoutManager(linearLayoutManager);
                        binding.rvMainCategories.scrollToPosition(position);
                        subCategories.clear();
                        categoryListAdapter.notifyDataSetChanged();
                        binding.rvMainCategories.setVisibility(View.GONE);
                        loadSubCategories(path);
                        // subCategoryAdapter is the adapter built in this same click, because it
                        // is assigned before the adapter is attached and can fire.
                        subCategoryAdapter.isGridMode=false;
                        subCategoryAdapter.selectedPosition = position;
                        subCategoryAdapter.notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        bundle.putString("Cat_Name", mainCatName);
                        analytics.logEvent("Main_Category_Click", bundle);
                    } else {
                        requireContext();
                        GridLayoutManager manager = new GridLayoutManager(binding.rvMainCategories.getContext(), 2);
                        binding.rvMainCategories.setLayoutManager(manager);
                        visibleCategories.clear();
                        visibleCategories.addAll(featuredCategories);
                        subCategoryAdapter.isGridMode=true;
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }else{
                    // From the horizontal row, old sub categories are cleared only when there are
                    // some. The row stays visible, and isGridMode is left as it is.
                    if (subCategories.size() != 0) {
                        subCategories.clear();
                        categoryListAdapter.notifyDataSetChanged();
                    }
                    if (!path.equalsIgnoreCase("-1")) {
                        mainCatName = categoryName;
                        requireContext();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.rvMainCategories.getContext(), 1, false);
                        linearLayoutManager.setOrientation(0);
                        binding.rvMainCategories.setLayoutManager(linearLayoutManager);
                        binding.rvMainCategories.scrollToPosition(position);
                        loadSubCategories(path);
                        subCategoryAdapter.selectedPosition = position;
                        subCategoryAdapter.notifyDataSetChanged();
                    } else {
                        requireContext();
                        GridLayoutManager manager2 = new GridLayoutManager(binding.rvMainCategories.getContext(), 2);
                        binding.rvMainCategories.setLayoutManager(manager2);
                        visibleCategories.clear();
                        visibleCategories.addAll(featuredCategories);
                        subCategoryAdapter.notifyDataSetChanged();
                    }
                }

            }};
            CategoryAdapter2 adapter = new CategoryAdapter2();
            adapter.isGridMode = true;
            adapter.selectListener = listener;
            adapter.selectedPosition = -1;
            adapter.categories = categories;
            adapter.layoutManager = layoutManager1;
            adapter.context = context;
            subCategoryAdapter = adapter;
            binding.rvMainCategories.setAdapter(adapter);
            binding.ivSearch.setVisibility(View.VISIBLE);
        }
        if (v.getId() == IdRes.btnViewCourses) {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("tab_index", 0);
            intent.putExtra("analysis", true);
            // The REORDER_TO_FRONT flag is set only when REORDER_TASKS is granted. The host
            // activity is finished after HomeActivity starts on tab 0.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.REORDER_TASKS") == PackageManager.PERMISSION_GRANTED) {
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            startActivity(intent);
            getActivity().finish();
        }
        if (v.getId() == IdRes.tvJoinLeave) {
            FragmentActivity activity = getActivity();
            startActivity(new Intent(activity, LeaveCategoryActivity.class));
        }
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is dismissed through a static call, since the enroll flow may still
        // be showing it.
        LoadingDialog.dismiss();
        PracticeNameCache.clearOnReset(0);
        if (uiHandler != null) {
            // A null token removes every pending runnable and message on this handler, so the
            // delayed progress, retry or timeout work cannot run against a destroyed fragment.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }
        // The root view must be focusable in touch mode and hold focus to receive key events,
        // which BackKeyListener needs to handle back presses.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this, 1));
    }


    /**
     * Shows the dialog with the given message and sends the comma-joined course ids. It posts
     * progressRunnable after 1500 ms on uiHandler and the long-loading notice after 10 seconds on
     * timeoutHandler, then enqueues the request, whose reply goes to
     * EnrollMultipleCoursesResolver.
     */
    public final void enrollSelectedCourses(String message) {
        LoadingDialog.show(getActivity(), message);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCache.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.add(TextUtils.join(",", selectedCourseIds), "CourseIdListCommaSeprated");
        CommonParams param = new CommonParams(builder);

        uiHandler.postDelayed(progressRunnable, 1500);
        timeoutHandler.postDelayed(timeoutRunnable, LONG_LOADING_THRESHOLD_MS);

        RestClient.getApi().enrollMultipleCourses(param.toMap())
                .enqueue(new EnrollMultipleCoursesResolver(this, getActivity(), param.toString()));
    }

    // Delay before the long-loading notice is posted
    private static final long LONG_LOADING_THRESHOLD_MS = 10_000;

    /**
     * uiHandler carries the 1500 ms progress runnable and the 2000 ms no-token action;
     * timeoutHandler carries only the long-loading notice. Both are created in onCreateView.
     */
    public Handler uiHandler, timeoutHandler;
    /**
     * Each runnable is created once in onCreateView and gets this fragment.
     */
    public ActionRunnable progressRunnable;
    public RetryRunnable retryRunnable;
    public ScrollRunnable scrollRunnable;
    public LongLoadingNotifier timeoutRunnable;


}
