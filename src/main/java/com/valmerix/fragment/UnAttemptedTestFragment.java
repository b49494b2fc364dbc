/*
 * A screen of the user's tests with two tabs, paired with a practice-and-revise course list, a
 * category chooser and a subscription upsell banner. Enrolled courses arrive as JSON from the host
 * activity. They are parsed, moved into last-accessed order and filtered, then narrowed to the
 * selected category before the course adapter shows them. When none arrive, enrolled courses are
 * requested over the network instead. Attempted tests load page by page through the View More
 * button into the shared tests list. Helper listener classes work on the fragment through its
 * public fields. The binding is built only once, but click wiring runs again on each onCreateView
 * call.
 */
package com.valmerix.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.AnimationResIds;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.activity.DynamicPopularTestActivity;
import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.activity.SwitchClickListener;
import com.valmerix.adapter.AttemptedTestAdapter;
import com.valmerix.adapter.CourseCategoryAdapter2;
import com.valmerix.adapter.CourseListAdapter3;
import com.valmerix.callback.ChapterCallback;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.BannerAdBinding;
import com.valmerix.databinding.InfinityBannerBinding;
import com.valmerix.databinding.InfinityOldBinding;
import com.valmerix.databinding.NoDataOptionsBinding;
import com.valmerix.databinding.PlaceholderBinding;
import com.valmerix.databinding.ReattemptTestBinding;
import com.valmerix.databinding.TestOptionsSheetBinding;
import com.valmerix.databinding.UnAttemptedTestBinding;
import com.valmerix.datamodels.CategoryId;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.Test;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.ui.activities.DiscusQuestionsActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;

@SuppressWarnings({"unchecked", "static-access"})
public class UnAttemptedTestFragment extends Fragment {

    // Host activity cached once the binding is built; several handlers cast it to
    // RecommendedDocActivity whenever source is not TESTACTIVITY, so those paths need that host.
    public FragmentActivity activity;

    public List<Course> courses = new ArrayList<>();
    // Raw list that both the course adapter and the course click handler index; it is replaced
    // whole when a category is picked, so the adapter's own reference must be swapped at the same
    // time.
    public ArrayList filteredCourses = new ArrayList();
    public CourseListAdapter3 courseAdapter;
    public String categoryId;
    public String categoryName;
    public String categoryImage;
    public boolean isActiveSubscription;

    public LinearLayoutManager layoutManager;
    public SharedPreferences preferences;
    public int fetchCounts;

    // Incremented before each View More request, so starting from 0 the first request asks for
    // page 1 unless another class changes the field first.
    public int pageNumber;
    public AttemptedTestAdapter testAdapter;
    // Backing list of the test adapter; the adapter, the options sheet and the View More paging
    // all read this same instance, so it is mutated in place and never reassigned.
    public final ArrayList<Test> tests;
    // Fixed at 1 by the constructor and final; the test item click handler branches on this value
    // to choose what a tap does.
    public final int listMode;

    // Starts true and gates each View More request; once it is false, the next View More tap hides
    // the button instead of fetching.
    public boolean hasMorePages;
    public AlertDialog dialog;
    public HashMap<String, ArrayList<Test>> testsByCategory;
    public static ChapterCallback chapterCallback;
    public UserCacheManager userCache;
    public boolean isPremium;
    // Timestamp from SystemClock.elapsedRealtime of the last course tap, used to drop taps that
    // come within one second of the previous one.
    public long lastClickTime;
    public final ArrayList testList;

    public AlertDialog alertDialog;
    public int selectedChapterPosition;

    public FirebaseAnalytics analytics;

    // Static, so one value is shared by every instance; "DOCSCREEN" changes the empty-state check,
    // and "TESTACTIVITY" skips everything that reads from RecommendedDocActivity.
    public static String source = "";
    // Kept across onCreateView calls so the view tree and the adapters are built once and reused
    // when the view is created again.
    public UnAttemptedTestBinding binding;

    public UnAttemptedTestFragment() {
        listMode = 1;
        tests = new ArrayList<>();
        testList = new ArrayList();
        pageNumber = 0;
        fetchCounts = 0;
        hasMorePages = true;
        alertDialog = null;
    }

    // Returns, in input order, each course that lists the given category id. The id is compared as
    // a string after String.valueOf, and each course id is kept at most once. Example for category
    // "7": A{5,7}, B{7}, A{7} gives [A, B].
    public static ArrayList<Course> coursesForCategory(String categoryId, List<Course> courses) {
        ArrayList<Course> filteredCourses = new ArrayList<>();
        HashSet<String> set = new HashSet<>();


        try {
            for (Course course : courses) {
                // Courses with no category list cannot match and are skipped instead of failing
                // the loop.
                if (course.getCategoryIdList() == null) continue;
                for (CategoryId cate : course.getCategoryIdList()) {
                    if (String.valueOf(cate.getId()).equals(categoryId)) {
                        // The course id set drops later copies of a course that already matched,
                        // for example the same course coming from two enrolments.
                        if (!set.contains(course.getCouId())) {
                            filteredCourses.add(course);
                            set.add(course.getCouId());
                        }
                        // One matching category is enough, so the scan of this course's categories
                        // stops here.
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception during the scan is swallowed, so the caller gets whatever matched before
        // it, and an empty list at worst.
        return filteredCourses;
    }

    // Opens a bottom sheet with two actions for the test at the given position. The two listeners
    // get the fragment, the sheet, the test and the stored category, so they can dismiss the sheet
    // and act on that test.
    public static void showTestOptions(UnAttemptedTestFragment fragment, int position) {
        // A position of -1 or a detached fragment means there is nothing to act on; out-of-range
        // positions are also ignored below.
        if (fragment.getActivity() != null && position != -1) {
            ArrayList<Test> tests = fragment.tests;
            if (position < tests.size()) {
                Test test = tests.get(position);
                // Category id and name come from default preferences and default to "0" when
                // nothing has been saved.
                SharedPreferences catPrefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
                String catId = catPrefs.getString("catId", "0");
                String catName = catPrefs.getString("catName", "0");
                BottomSheetDialog sheetDialog = new BottomSheetDialog(fragment.getActivity(), StyleRes.AppBottomSheetDialogTheme3);
                TestOptionsSheetBinding sheetBinding = TestOptionsSheetBinding.inflate(fragment.getLayoutInflater());
                sheetDialog.setContentView(sheetBinding.rootLayout);
                TextView firstOption = sheetBinding.firstOption;
                // For premium users all four compound drawables are cleared from the first option,
                // removing whatever icon the layout gives it.
                if (fragment.isPremium) {
                    firstOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                firstOption.setOnClickListener(new TestOptionClickListener(fragment, sheetDialog, test, catId, catName));
                sheetBinding.secondOption.setOnClickListener(new TestSecondOptionClickListener(fragment, sheetDialog, test));
                try {
                    // Showing a dialog on a finishing or destroyed activity throws, so the state
                    // is checked first and any remaining exception is swallowed.
                    if (!fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                        sheetDialog.show();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    // Hides the two tab labels and the attempted section. On DOCSCREEN this happens only when no
    // tests are loaded; with tests present, visibility is left as it is.
    public final void updateEmptyState() {

        if (source.equalsIgnoreCase("DOCSCREEN")) {
            if (tests.size() > 0)
                return;

            binding.tvUnattempted.setVisibility(View.GONE);
            binding.tvAttempted.setVisibility(View.GONE);
            binding.rlAttempted.setVisibility(View.GONE);
        } else {
            binding.tvUnattempted.setVisibility(View.GONE);
            binding.tvAttempted.setVisibility(View.GONE);
            binding.rlAttempted.setVisibility(View.GONE);
        }
    }

    // On API 24 and above, keeps only the courses that pass CourseHasItemsPredicate and returns a
    // new list; the input list itself is not changed.
    public final List<Course> filterCourses(List<Course> courses) {
        ArrayList<Course> filteredCourses = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return (List<Course>) courses.stream().filter(new CourseHasItemsPredicate()).collect(Collectors.toList());
        }
        // streams need API 24, so older devices keep the full list
        filteredCourses.addAll(courses);
        return filteredCourses;
    }

    // Shows the upsell card, fills its title from categoryName, picks an icon from the stored sale
    // timers and routes taps to the host's subscription lookup.
    public final void showInfinityBanner() {
        binding.llBanner.cardView.setVisibility(View.VISIBLE);
        // The layout depends on how the current title wraps. If it takes two lines, the category
        // goes onto the title's second line and the subtitle is hidden; otherwise a fixed title is
        // paired with a "for <category>" subtitle.
        if (binding.llBanner.titleText.getLineCount() == 2) {
            binding.llBanner.titleText.setText("Infinity Package for \n" + categoryName);
            binding.llBanner.subtitleText.setVisibility(View.GONE);
        } else {
            binding.llBanner.titleText.setText("Learnly Infinity Package");
            binding.llBanner.subtitleText.setVisibility(View.VISIBLE);
            binding.llBanner.subtitleText.setText("for " + categoryName);
        }

        // A non-zero flash sale timer selects the flash sale icon. Below API 24 the drawable is
        // loaded through AppCompatResources, which can inflate vector drawables on older
        // platforms.
        if (preferences.getLong("timerForFlashSale", 0L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.llBanner.icon.setImageResource(DrawableIds.ic_flash_sale);
            } else {
                binding.llBanner.icon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireActivity(), DrawableIds.ic_flash_sale));
            }
        }
        // Checked after the flash sale timer, so when both timers are non-zero the LPS icon is the
        // one left showing.
        if (preferences.getLong("timerForLps", 0L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.llBanner.icon.setImageResource(DrawableIds.ic_lps);
            } else {
                binding.llBanner.icon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireActivity(), DrawableIds.ic_lps));
            }
        }

        // A tap logs an analytics event and asks the host activity for subscription details of the
        // category shown now. It reads categoryId and categoryName when clicked, not when the
        // listener was set.
        binding.llBanner.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                analytics.logEvent("Store_offerAvailable_bnr_click", null);

                ((RecommendedDocActivity) activity).fetchSubscriptionDetails(categoryName, null, categoryId);
            }
        });

    }


    // Shows the no-data panel with the test icon, the "not attempted" text and an action label
    // wired to ErrorDismissListener; passing false only hides the panel.
    public final void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            binding.nodataView.rootLayout.setVisibility(View.VISIBLE);
            binding.nodataView.image.setImageResource(DrawableIds.ic_test);
            binding.nodataView.titleText.setText(getString(StringRes.you_havnt_attempted_any_tests));
            binding.nodataView.actionText.setText(getString(StringRes.attempt_a_test));
            binding.nodataView.actionText.setVisibility(View.VISIBLE);
            binding.nodataView.actionText.setOnClickListener(new ErrorDismissListener(this));
            return;
        }
        binding.nodataView.rootLayout.setVisibility(View.GONE);
    }

    // Builds the binding on the first call only, then loads courses and wires tabs, lists, paging,
    // category selection and upsell actions. Click listeners are set again on every call.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            View root = getLayoutInflater().inflate(LayoutRes.fragment_unattempted_test, null, false);

            // Bind every required view; the first missing one aborts with its id
            int missingId = IdRes.cvAddExam;
            // Each lookup sets missingId before it runs, so breaking out leaves the id of the view
            // that was absent and binding stays null.
            bind:
            {
                CardView cvAddExam = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (cvAddExam == null) break bind;
                missingId = IdRes.cvDynamicTestOthers;
                CardView cvDynamicTestOthers = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (cvDynamicTestOthers == null) break bind;
                missingId = IdRes.cvMarkedForReview;
                CardView cvMarkedForReview = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (cvMarkedForReview == null) break bind;
                missingId = IdRes.cvOtherOptions;
                CardView cvOtherOptions = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (cvOtherOptions == null) break bind;
                missingId = IdRes.cvPracticeNdRevise;
                CardView cvPracticeNdRevise = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (cvPracticeNdRevise == null) break bind;
                missingId = IdRes.elvTests;
                RecyclerView elvTests = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (elvTests == null) break bind;
                missingId = IdRes.freeTag;
                ImageView freeTag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (freeTag == null) break bind;
                missingId = IdRes.infinityOld;
                View infinityOld = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (infinityOld == null) break bind;
                // Only checked for presence; the returned binding is not kept, and the same holds
                // for llInfinityBanner below.
                InfinityOldBinding.bind(infinityOld);
                missingId = IdRes.ivAddExam;
                ImageView ivAddExam = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (ivAddExam == null) break bind;
                missingId = IdRes.llBanner;
                View llBannerView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (llBannerView == null) break bind;
                BannerAdBinding llBanner = BannerAdBinding.bind(llBannerView);
                missingId = IdRes.llInfinityBanner;
                View llInfinityBanner = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (llInfinityBanner == null) break bind;
                InfinityBannerBinding.bind(llInfinityBanner);
                missingId = IdRes.llPlaceHolder;
                View llPlaceHolderView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (llPlaceHolderView == null) break bind;
                PlaceholderBinding llPlaceHolder = PlaceholderBinding.bind(llPlaceHolderView);
                missingId = IdRes.lrMainContent;
                LinearLayout lrMainContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (lrMainContent == null) break bind;
                missingId = IdRes.lrShimmerLayout;
                LinearLayout lrShimmerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (lrShimmerLayout == null) break bind;
                missingId = IdRes.lvCourses;
                RecyclerView lvCourses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (lvCourses == null) break bind;
                missingId = IdRes.mRecyclerView;
                RecyclerView mRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (mRecyclerView == null) break bind;
                missingId = IdRes.nodataView;
                View nodataViewView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (nodataViewView == null) break bind;
                NoDataOptionsBinding nodataView = NoDataOptionsBinding.bind(nodataViewView);
                missingId = IdRes.nsvScroller;
                NestedScrollView nsvScroller = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (nsvScroller == null) break bind;
                missingId = IdRes.reattempt_test;
                View reattemptTestView = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (reattemptTestView == null) break bind;
                ReattemptTestBinding reattemptTest = ReattemptTestBinding.bind(reattemptTestView);
                missingId = IdRes.rlAttempted;
                RelativeLayout rlAttempted = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (rlAttempted == null) break bind;
                missingId = IdRes.rvCourseCategories;
                RecyclerView rvCourseCategories = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (rvCourseCategories == null) break bind;
                missingId = IdRes.tvAddExam;
                TextView tvAddExam = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (tvAddExam == null) break bind;
                missingId = IdRes.tvAddExamTitle;
                TextView tvAddExamTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (tvAddExamTitle == null) break bind;
                missingId = IdRes.tvAttempted;
                TextView tvAttempted = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (tvAttempted == null) break bind;
                missingId = IdRes.tvChapterMenu;
                // These four labels must exist in the layout but are not passed to the binding.
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
                missingId = IdRes.tvDynamicTestOthers;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
                missingId = IdRes.tvMarkedForReview;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
                missingId = IdRes.tvPracticeNdRevise;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId) == null) break bind;
                missingId = IdRes.tvQuotes;
                TextView tvQuotes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (tvQuotes == null) break bind;
                missingId = IdRes.tvUnattempted;
                TextView tvUnattempted = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (tvUnattempted == null) break bind;
                missingId = IdRes.tvVIewMore;
                TextView tvVIewMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (tvVIewMore == null) break bind;
                missingId = IdRes.vTop;
                View vTop = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (vTop == null) break bind;
                missingId = IdRes.view2;
                View view2 = androidx.viewbinding.ViewBindings.findChildViewById(root, missingId);
                if (view2 == null) break bind;

                binding = new UnAttemptedTestBinding((RelativeLayout) root, cvAddExam, cvDynamicTestOthers,
                        cvMarkedForReview, cvOtherOptions, cvPracticeNdRevise, elvTests, freeTag, ivAddExam,
                        llBanner, llPlaceHolder, lrMainContent, lrShimmerLayout, lvCourses, mRecyclerView,
                        nodataView, nsvScroller, reattemptTest, rlAttempted, rvCourseCategories, tvAddExam,
                        tvAddExamTitle, tvAttempted, tvQuotes, tvUnattempted, tvVIewMore, vTop, view2);
            }
            // A null binding here can only come from a break above, so the failure names the
            // missing view's resource.
            if (binding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }

            // When the fragment is detached, activity keeps any earlier value, which the next
            // lines then use.
            if (getActivity() != null)
                activity = getActivity();
            analytics = FirebaseAnalytics.getInstance(activity);

            testsByCategory = new HashMap<>();
            this.layoutManager = new LinearLayoutManager(activity);
            userCache = new UserCacheManager(activity);
            List<Test> unAttemptedTest = new ArrayList<>();
            preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
            // The result is kept in isPremium, which later decides whether the options sheet
            // clears the first option's icon.
            isPremium = userCache.hasItems();


            Gson gson = new Gson();
            String courseListString = "";
            // In TESTACTIVITY mode the string stays empty. The cast can also fail with another
            // host; that is caught and the string likewise stays empty.
            if (!(source.equals("TESTACTIVITY"))) {
                try {
                    courseListString = ((RecommendedDocActivity) activity).enrolledCourses;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Type type = new TypeToken<List<Course>>() {
            }.getType();
            // Gson returns null for an empty string, so with no enrolled courses courseList is
            // null and the network fetch below runs.
            List<Course> courseList = gson.fromJson(courseListString, type);


            // Move the most recently accessed courses to the front
            if (!preferences.getString(AppConstants.lastAccessedCoursesIdsKey, "").isEmpty() && courseList != null && !courseList.isEmpty()) {
                // The stored value is a JSON array of course ids; it is read again instead of
                // reusing the value from the condition.
                Type lastAccessType = new TypeToken<ArrayList<String>>() {
                }.getType();
                List<String> lastAccessedCourseIds = gson.fromJson(preferences.getString(AppConstants.lastAccessedCoursesIdsKey, ""), lastAccessType);
                String json = new Gson().toJson(lastAccessedCourseIds);

                // Reversing puts the last stored id first. Example: stored [a, b, c] with courses
                // [b, x, c] gives order c, b, then x.
                Collections.reverse(lastAccessedCourseIds);
                ArrayList<Course> updatedList = new ArrayList<>();
                // Matching courses are added in the reversed id order; an id stored twice adds its
                // course twice.
                for (String courseId : lastAccessedCourseIds) {
                    for (Course course : courseList) {
                        if (course.getCouId().equals(courseId))
                            updatedList.add(course);
                    }
                }

                // Courses never accessed follow in their original order, so every parsed course is
                // kept.
                for (Course course : courseList) {
                    if (lastAccessedCourseIds.contains(course.getCouId()))
                        continue;
                    updatedList.add(course);
                }

                // The list is rebuilt in place, so later code that reads courseList sees the new
                // order.
                courseList.clear();
                courseList.addAll(updatedList);
            }


            // Without parsed courses, courses keeps its previous value, which starts as an empty
            // list.
            if ((courseList != null) && (courseList.size() > 0)) {
                courses = filterCourses(courseList);
            }

            // No usable courses: enrolled courses with progress are requested from the server. The
            // resolver gets the fragment and the parameters to handle the reply.
            if (courses.size() == 0) {

                final CommonParams.Builder builder = new com.valmerix.retrofit2.CommonParams.Builder();
                builder.put("YOUR_API_KEY", "apiKey");
                builder.add(userCache.getUserId(), "UserId");
                builder.add(1, "ShowCourseProgress");

                CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCache, builder, "token", builder);

                Call<CourseDictionary> courseDetailDtoCall = RestClient.getApi().getEnrolledCourses(commonParams.getParams());
                // enqueue runs the call asynchronously, so the code below continues with the list
                // still empty until the reply is handled.
                courseDetailDtoCall.enqueue(new CourseEnrolledResolver(UnAttemptedTestFragment.this, getActivity(), commonParams.toString(), commonParams));
            }

            String string = this.requireActivity().getResources().getString(StringRes.select_a_course_to_practice_revise);

            // Built over the filteredCourses list as it is at this point; category selection later
            // swaps in a new list through courseAdapter.courses.
            courseAdapter = new CourseListAdapter3(getActivity(), filteredCourses, string, new ItemClickCallback() {
                @Override
                public final void onItemClick(int position, View view) {

                    // Taps less than 1000 ms after the previous tap are ignored. The timestamp is
                    // updated even for ignored taps, so taps at 0, 500 and 1200 ms open only once,
                    // since 1200 - 500 = 700.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (elapsedRealtime - lastClickTime > 1000L) {


                        // The chosen course's id, name and image are saved to preferences as well
                        // as sent as extras, so they are still available after the intent is gone.
                        preferences.edit().putString("practiceReviseCourseId", ((Course) filteredCourses.get(position)).getCourseIdString()).apply();
                        preferences.edit().putString("practiceReviseCourseName", ((Course) filteredCourses.get(position)).getTitle()).apply();
                        preferences.edit().putString("practiceReviseCourseImage", ((Course) filteredCourses.get(position)).getImage()).apply();

                        Intent intent = new Intent(UnAttemptedTestFragment.this.requireActivity(), PracticeReviseActivity.class);
                        intent.putExtra("courseId", ((Course) filteredCourses.get(position)).getCourseIdString());
                        intent.putExtra("courseName", ((Course) filteredCourses.get(position)).getTitle());
                        intent.putExtra("isActiveSubscriptionOfCourseID", isActiveSubscription);
                        intent.putExtra("CAT_NAME", categoryName).putExtra("CAT_ID", categoryId).putExtra("CAT_IMAGE", categoryImage);
                        UnAttemptedTestFragment.this.startActivity(intent);

                    }
                    lastClickTime = elapsedRealtime;
                }
            });

            // The adapter takes its count as a separate field, so every time the list is replaced
            // this value has to be updated with it.
            courseAdapter.itemCount = filteredCourses.size();


            // Marks the eighth course of the parsed and reordered list, when there is one.
            if (((courseList != null) && (courseList.size()) > 7)) {
                ((Course) courseList.get(7)).setRowEnabled(true);
            }


            binding.tvQuotes.setText(CommonUtil.Companion.getNextQuote(activity));
            androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.lvCourses);
            binding.lvCourses.setAdapter(this.courseAdapter);
            // Retry on the placeholder goes through SwitchClickListener with this fragment and the
            // fixed argument 7.
            binding.llPlaceHolder.retryCard.setOnClickListener(new SwitchClickListener(this, 7));
            SharedPreferences catPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
            String catId = catPrefs.getString("catId", "0");
            String catName = catPrefs.getString("catName", "0");

            binding.mRecyclerView.setLayoutManager(layoutManager);
            binding.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Item taps branch on listMode. Mode 1 opens the options sheet and logs a tap; mode 3
            // navigates to the test discussion with the test's ids and name; mode 0 opens the
            // sheet and logs a different event.
            testAdapter = new AttemptedTestAdapter(getActivity(), tests, 0, new AttemptedTestAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(int position) {
                    if (listMode != 0) {
                        if (listMode == 1) {
                            showTestOptions(UnAttemptedTestFragment.this, position);
                            FirebaseAnalytics.getInstance(requireActivity()).logEvent("MyProfile_TestsTab_test_click", null);
                            return;
                        }
                        if (listMode == 3) {
                            FirebaseAnalytics.getInstance(requireContext()).logEvent("Discuss_hdrQues_TestQues_Test_click", null);

                            Bundle bundle = new Bundle();
                            bundle.putString("courseId", tests.get(position).getCourseId());
                            bundle.putString("testId", tests.get(position).getTestId());
                            bundle.putString("chapterid", tests.get(position).getChapterId());
                            bundle.putString("testName", tests.get(position).getTestName());
                            androidx.navigation.Navigation.findNavController(requireView()).navigate(IdRes.testDiscussionFragment, bundle);
                            ((DiscusQuestionsActivity) requireContext()).setCourseHeader(null, "Discuss your tests");
                        }
                        return;
                    } else {
                        showTestOptions(UnAttemptedTestFragment.this, position);
                        if (getActivity() != null) {
                            FirebaseAnalytics.getInstance(requireActivity())
                                    .logEvent("LearnScr_headerTestScr_attempted_click", null);
                        }
                    }
                }
            });
            this.binding.mRecyclerView.setAdapter(testAdapter);
            // The scroll listener gets the fragment so it can react as the test list scrolls.
            this.binding.mRecyclerView.addOnScrollListener(new UnAttemptedTestScrollListener(this));
            // A one-element array lets the scroll listener keep and update the previous Y offset
            // between callbacks.
            int[] previousScrollY = {0};

            this.binding.nsvScroller.setOnScrollChangeListener(new NestedScrollChangeListener(this, previousScrollY));
        }

        // Runs on every onCreateView call, so the labels are re-hidden each time the view is
        // recreated.
        updateEmptyState();
        // The view opens on the unattempted tab, with the attempted section hidden until its label
        // is tapped.
        binding.tvUnattempted.setSelected(true);
        binding.rlAttempted.setVisibility(View.GONE);
        binding.tvAttempted.setSelected(false);
        // Switching to this tab shows the main content and the other-options card again, and hides
        // the attempted section.
        binding.tvUnattempted.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.tvUnattempted.setSelected(true);
                binding.tvAttempted.setSelected(false);
                binding.lrMainContent.setVisibility(View.VISIBLE);
                binding.rlAttempted.setVisibility(View.GONE);
                binding.cvOtherOptions.setVisibility(View.VISIBLE);

                analytics.logEvent("LearnScr_headerTest_unatmpt", null);
            }
        });


        // Switching to attempted hides the main content. Users whose cached data is not premium
        // also get the reattempt banner, and vTop is hidden for them.
        binding.tvAttempted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.tvUnattempted.setSelected(false);
                binding.tvAttempted.setSelected(true);
                binding.lrMainContent.setVisibility(View.GONE);
                binding.rlAttempted.setVisibility(View.VISIBLE);


                if (userCache.getUserData().isPremium()) {
                    binding.reattemptTest.rootLayout.setVisibility(View.GONE);
                } else {
                    binding.vTop.setVisibility(View.GONE);
                    binding.reattemptTest.rootLayout.setVisibility(View.VISIBLE);
                }

                analytics.logEvent("LearnScr_headerTest_atmpt", null);
            }
        });

        binding.cvDynamicTestOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("LearnScr_headerTestScr_createOwnTest", null);

                // Opens the create-your-own-test screen with a fade transition, when the fragment
                // is still attached.
                Intent intent = new Intent(getActivity(), DynamicPopularTestActivity.class);
                startActivity(intent);
                if (getActivity() != null)
                    getActivity().overridePendingTransition(AnimationResIds.fade_in, AnimationResIds.fade_out);
            }
        });
        binding.cvMarkedForReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("LearnScr_headerTestScr_mark_for_review", null);
                startActivity(new Intent(getActivity(), MarkedForReviewActivity.class));
            }
        });

        // Opens the payment screen, tagged as coming from attempted tests, with the loader icon
        // hidden.
        binding.reattemptTest.contentView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                bundle.putString("source", "Attempted Tests");
                bundle.putBoolean("loader_icon_Invisible", true);

                Intent intent = new Intent(getActivity(), PaymentBaseActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // First re-renders already loaded tests through the adapter, then requests the next page
        // from the server if more pages may exist.
        binding.tvVIewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads the last page of up to 20 tests, or refreshes everything when there are
                // at most 20. Example: 40 tests load (20, 40), 45 tests load (40, 45), and 12
                // tests refresh.
                testAdapter.setCount(tests.size());
                if (tests.size() > 20) {
                    if (tests.size() % 20 == 0) {
                        testAdapter.loadRange(tests.size() - 20, tests.size());
                    } else {
                        testAdapter.loadRange(tests.size() - (tests.size() % 20), tests.size());
                    }
                } else {
                    testAdapter.refresh();
                }

                //Check if more pages are available
                if (hasMorePages) {
                    // The page number is incremented before the request, so a failed request still
                    // moves the counter forward.
                    pageNumber++;
                    binding.tvQuotes.setText(CommonUtil.Companion.getNextQuote(activity));
                    // The empty panel is hidden while the request runs, and the quote text is
                    // changed for the loading state.
                    setEmptyViewVisible(false);
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("apiCallForAttemptedTest", null);

                    final CommonParams.Builder builder = new CommonParams.Builder();
                    builder.add("YOUR_API_KEY", "apiKey");
                    builder.put(userCache.getUserId(), "UserId");
                    builder.add(pageNumber, "page");
                    CommonParams commonParams = androidx.compose.ui.text.font.H.i(userCache, builder, "token", builder);

                    Bundle bundle = androidx.compose.ui.text.font.H.e("apiname", "apiCallForAttemptedTest");
                    // Only the parameter names are logged in the analytics bundle, not their
                    // values.
                    bundle.putString("params", commonParams.getParams().keySet().toString());
                    analytics.logEvent("UnAttemptedTestFragment", bundle);

                    // The request runs on the IO scheduler and results come back on the main
                    // thread. Errors first go to TestItemActionHandler, then to the fallback
                    // source, and the observer receives the page.
                    RestClient.getRxApi().getAttemptedTest(commonParams.getParams()).doOnError(new TestItemActionHandler(UnAttemptedTestFragment.this))
                            .onErrorResumeNext(new android.support.v4.media.ServerCallErrorFallback(17))
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UnAttemptedTestObserver(UnAttemptedTestFragment.this));
                    return;
                }
                // With no more pages, the button is hidden, so the user cannot start another
                // request.
                binding.tvVIewMore.setVisibility(View.GONE);


            }
        });

        binding.cvPracticeNdRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                analytics.logEvent("Practice_header_unattempt_click", null);
                CommonUtil.applyPreferences(requireActivity(), preferences);

            }
        });
        int openCount = preferences.getInt("practiceOpenCount", 0);

        // Interested category
        if (!source.equals("TESTACTIVITY") && ((RecommendedDocActivity) activity).categoriesOfInterest.size() > 0) {

            // The first category of interest sets the header title, the subscription flag, the
            // image, the ids and the course filter shown when the view is first created.
            binding.tvAddExamTitle.setText(((RecommendedDocActivity) activity).categoriesOfInterest.get(0).getCategoryName() + " package");
            isActiveSubscription = CommonUtil.Companion.isCourseActive(userCache, String.valueOf(((RecommendedDocActivity) activity).categoriesOfInterest.get(0).getCategoryId()));

            categoryImage = ((RecommendedDocActivity) activity).categoriesOfInterest.get(0).getImageUrl();
            categoryId = String.valueOf(((RecommendedDocActivity) activity).categoriesOfInterest.get(0).getCategoryId());
            categoryName = ((RecommendedDocActivity) activity).categoriesOfInterest.get(0).getCategoryName();

            // The image is loaded only when a URL exists.
            if (categoryImage != null) {
                Picasso.get().load(categoryImage).into(binding.ivAddExam, null);
            }


            // Courses are narrowed to the first category; the list, the adapter's reference and
            // the adapter's count are replaced together, then the adapter is refreshed.
            ArrayList<Course> courseListNew = coursesForCategory(String.valueOf(((RecommendedDocActivity) activity).categoriesOfInterest.get(0).getCategoryId()), this.courses);
            filteredCourses = courseListNew;
            courseAdapter.courses = courseListNew;
            courseAdapter.itemCount = courseListNew.size();
            courseAdapter.refresh();

            // Infinity banner or other options
            if (isActiveSubscription) {
                // An active subscription shows the other options card and hides the upsell;
                // otherwise the card is hidden and the banner is filled for this category.
                binding.cvOtherOptions.setVisibility(View.VISIBLE);
                binding.llBanner.cardView.setVisibility(View.GONE);
            } else {
                binding.cvOtherOptions.setVisibility(View.GONE);
                showInfinityBanner();
            }
        }

        // A horizontal chooser appears only when there is more than one category of interest; with
        // one category the header stays as set above.
        if (!source.equals("TESTACTIVITY") && ((RecommendedDocActivity) activity).categoriesOfInterest.size() > 1) {
            // Categories Header For All

            CourseCategoryAdapter2 adapter = new CourseCategoryAdapter2(((RecommendedDocActivity) activity).categoriesOfInterest, 0, new ItemClickCallback() {
                @Override
                public void onItemClick(int index, View element) {


                    // Tapping a category repeats the setup above for that index: ids, filtered
                    // courses, adapter count and subscription flag. The order matters because
                    // showInfinityBanner reads categoryName.
                    categoryId = String.valueOf(((RecommendedDocActivity) activity).categoriesOfInterest.get(index).getCategoryId());
                    categoryName = ((RecommendedDocActivity) activity).categoriesOfInterest.get(index).getCategoryName();


                    ArrayList<Course> courseListNew = coursesForCategory(String.valueOf(((RecommendedDocActivity) activity).categoriesOfInterest.get(index).getCategoryId()), courses);
                    filteredCourses = courseListNew;
                    courseAdapter.courses = courseListNew;
                    courseAdapter.itemCount = courseListNew.size();
                    courseAdapter.refresh();
                    isActiveSubscription = CommonUtil.Companion.isCourseActive(userCache, String.valueOf(((RecommendedDocActivity) activity).categoriesOfInterest.get(index).getCategoryId()));
                    categoryImage = ((RecommendedDocActivity) activity).categoriesOfInterest.get(index).getImageUrl();

                    // Spaces in the chosen category's image URL are replaced with "+" before
                    // Picasso loads it.
                    if (categoryImage != null) {
                        Picasso.get().load(categoryImage.replace(" ", "+")).into(binding.ivAddExam, null);
                    }

                    binding.tvAddExamTitle.setText(((RecommendedDocActivity) activity).categoriesOfInterest.get(index).getCategoryName() + " package");

                    if (isActiveSubscription) {
                        binding.llBanner.cardView.setVisibility(View.GONE);
                        binding.cvOtherOptions.setVisibility(View.VISIBLE);
                    } else {
                        binding.cvOtherOptions.setVisibility(View.GONE);
                        showInfinityBanner();
                    }

                }
            });
            binding.rvCourseCategories.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the horizontal list does not take vertical scrolls
            // from the outer scroll view.
            binding.rvCourseCategories.setNestedScrollingEnabled(false);
            binding.rvCourseCategories.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvCourseCategories.setAdapter(adapter);


        }

        binding.cvAddExam.setOnClickListener(new NoOpClickListener());

        // Uses the current categoryId and categoryName, so after a chooser tap it asks for the
        // chosen category's plan.
        binding.tvAddExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("LearnScr_headerDocVid_ftr_viewPlan_click", null);
                ((RecommendedDocActivity) activity).fetchSubscriptionDetails(categoryName, null, categoryId);
            }
        });


        return binding.getRoot();
    }

    // Each time the fragment resumes, key events are routed to UnAttemptedTestKeyListener.
    @Override
    public final void onResume() {
        super.onResume();
        // Before the view exists, or after it is destroyed, there is nothing to attach the
        // listener to.
        if (getView() == null)
            return;

        // A view gets key events only while it has focus, so it is made focusable in touch mode
        // and given focus before the listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new UnAttemptedTestKeyListener(this));
    }

}
