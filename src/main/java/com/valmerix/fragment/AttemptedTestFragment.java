/*
 * Shows the user's attempted tests as a paged, sortable list, along with a list of unattempted
 * courses read from preferences and shortcut cards to other test screens. onCreateView builds the
 * views and listeners once, guarded by a null binding. On every call it then resets to page zero
 * and runs loadAttemptedTests, which fetches one page from the REST service and merges it into the
 * tests list. The sort headers, the view-more button, the row-action sheet and the adapter all
 * read that same list. The calledFrom argument picks the analytics events, the row-tap behaviour
 * and which headings and tabs appear.
 */
package com.valmerix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.StringRes;
import com.valmerix.StyleRes;
import com.valmerix.activity.HeaderSingleViewActivity;
import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.activity.RecommendedTestActivity;
import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.adapter.AttemptedTestAdapter;
import com.valmerix.adapter.CourseListAdapter3;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.FragmentAttemptedTestBinding;
import com.valmerix.databinding.StatusDialogBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Test;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.ui.activities.DiscusQuestionsActivity;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class AttemptedTestFragment extends Fragment {
    /**
     * Zero-based page sent as the page parameter. Page 0 clears tests before adding results, and
     * later pages append. It is reset to 0 on every onCreateView and on the refresh flag in
     * onResume, and raised by one on each view-more tap while hasMorePages holds.
     */
    public int pageIndex;
    /**
     * Read from the arguments in onCreateView. In the row callback, 0 and 1 open the action sheet
     * and 3 navigates to the test discussion. The value 2 shows the heading before any response,
     * and 3 also hides the tabs and keeps the attempt hint from being hidden while loading.
     */
    public int calledFrom;
    /**
     * Set from the practice sheet's inflated layout by PracticeReviseClickListener, not from this
     * fragment's binding; chapterList and titleView below are set the same way.
     */
    public RecyclerView courseList;
    public CourseListAdapter3 courseAdapter;
    /**
     * Unattempted courses parsed from preferences on each onCreateView; null when nothing is
     * stored, which filterCourses turns into an empty list.
     */
    public ArrayList<Course> courses;
    /**
     * Replaced with a new empty map by PracticeReviseClickListener each time the practice sheet
     * opens, then handed to its chapter adapter.
     */
    public HashMap<String, ArrayList<Test>> testsByChapter;
    public ArrayList chapters;
    public RecyclerView chapterList;
    public TextView titleView;
    public ProgressWheel progressWheel;
    public RecyclerView testList;
    public AttemptedTestAdapter adapter;
    public UserCacheManager userCache;
    /**
     * Rows of every page fetched so far, in the order last applied by a sort. The adapter, sort
     * headers, view-more button and showTestActions all index into this one list, so adapter
     * positions refer to it.
     */
    public ArrayList<Test> tests = new ArrayList<>();
    /**
     * Copied from each response's hasMore. While true, the view-more button fetches the next page;
     * once false, the same tap switches the button to its collapse state.
     */
    public boolean hasMorePages = true;
    /**
     * True while the view-more button expands. It is set false once all pages are loaded, so the
     * next tap collapses the list to six rows and sets it back to true.
     */
    public boolean isExpanded = true;
    public CardView retryCard;
    public ImageView placeholderImage;
    public RelativeLayout placeholderLayout;
    public LinearLayout headerLayout;
    public Context context;
    public FragmentActivity activity;
    public FirebaseAnalytics analytics;
    public LinearLayoutManager layoutManager;
    /**
     * Elapsed-realtime milliseconds of the last course tap in the practice sheet;
     * PracticeCourseCallback compares each tap against it and rewrites it.
     */
    public long lastClickTime;
    public SharedPreferences prefs;
    public TextView dateSortView;
    public TextView scoreSortView;
    public TextView rankSortView;
    /**
     * Per-column toggles for the sort headers. False means the next tap on that column applies its
     * ascending step, and true means it applies the reverse step. Tapping one column leaves the
     * other two flags as they were.
     */
    public boolean rankOrdered;
    public boolean scoreAscending;
    public boolean dateAscending;
    /**
     * Set when the first page holds more than seven tests and the adapter is cut to seven rows;
     * the attempted tab shows the view-more button again only when this is set.
     */
    public boolean isTruncated = false;
    /**
     * Set once the list has been collapsed back to six rows; after that the view-more button no
     * longer passes a visible range and only notifies the adapter.
     */
    public boolean isFullListShown = false;
    public boolean isSubscribed;
    public FragmentAttemptedTestBinding binding;

    /**
     * Stores calledFrom in the arguments rather than in a field, so the value comes back when the
     * system re-creates the fragment. Without arguments, onCreateView leaves it at 0.
     */
    public static AttemptedTestFragment newInstance(int calledFrom) {
        Bundle args = new Bundle();
        args.putInt("calledFrom", calledFrom);
        AttemptedTestFragment fragment = new AttemptedTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public AttemptedTestFragment() {
        pageIndex = 0;
        calledFrom = 0;
        chapters = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the analytics calls and for the action sheet, which builds its dialog from this
        // context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance keeps its fields, binding included, across configuration changes, so
        // the null check below skips the view setup when the fragment comes back.
        setRetainInstance(true);
        super.onSaveInstanceState(savedInstanceState);
        // View lookups and every listener in this block are set only once per instance; later
        // calls fall through to the reload and course-list setup below.
        if (binding == null) {
            binding = FragmentAttemptedTestBinding.inflate(getLayoutInflater());
            analytics = FirebaseAnalytics.getInstance(activity = getActivity());
            prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
            userCache = new UserCacheManager(activity);
            // Cached once. The tab check, the free-tag check and the action sheet use this copy,
            // while the unlock card and the practice sheet ask userCache again each time.
            isSubscribed = userCache.isSubscribed();

            progressWheel = binding.getRoot().findViewById(IdRes.progress_wheel);
            if (getArguments() != null) {
                calledFrom = getArguments().getInt("calledFrom");
            }
            Log.d("TAG", "onCreateView: ----callform" + calledFrom);
            // For 2 the heading shows immediately; for other values it first appears after a
            // non-null response in loadAttemptedTests.
            if (calledFrom == 2) {
                binding.lrHeading.setVisibility(View.VISIBLE);
            }

            binding.tvQuotes.setText(CommonUtil.Companion.getNextQuote(context));
            tests = new ArrayList<>();
            testList = binding.getRoot().findViewById(IdRes.mRecyclerView);
            // Offline, the row callback only shows the no-internet dialog. Online, calledFrom 0
            // and 1 open the action sheet and differ only in the event logged. With 3 it navigates
            // to the discussion screen with the row's course, test and chapter ids and name, then
            // renames the host's header. Any other value does nothing.
            adapter = new AttemptedTestAdapter(getActivity(), tests, calledFrom, position -> {
                if (CommonUtil.Companion.isNetworkAvailable(requireActivity())) {
                    if (calledFrom == 1) {
                        showTestActions(this, position);
                        FirebaseAnalytics.getInstance(context).logEvent("MyProfile_TestsTab_test_click", null);
                    } else if (calledFrom == 0) {
                        showTestActions(this, position);
                        if (getActivity() != null) {
                            FirebaseAnalytics.getInstance(context).logEvent("LearnScr_headerTestScr_attempted_click", null);
                        }
                    } else if (calledFrom == 3) {
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("Discuss_hdrQues_TestQues_Test_click", null);
                        Bundle bundle = new Bundle();
                        bundle.putString("courseId", tests.get(position).getCourseId());
                        bundle.putString("testId", tests.get(position).getTestId());
                        bundle.putString("chapterid", tests.get(position).getChapterId());
                        bundle.putString("testName", tests.get(position).getTestName());
                        Navigation.findNavController(requireView()).navigate(IdRes.testDiscussionFragment, bundle);
                        ((DiscusQuestionsActivity) requireContext()).setCourseHeader(null, "Discuss your tests");
                    }
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(requireActivity());
                }

            });
            layoutManager = new LinearLayoutManager(getActivity());
            testList.setLayoutManager(layoutManager);
            testList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            testList.setAdapter(adapter);

            TextView retryText = binding.getRoot().findViewById(IdRes.tvRetry);
            retryCard = binding.getRoot().findViewById(IdRes.cvRetry);
            placeholderImage = binding.getRoot().findViewById(IdRes.ivPlaceholder);
            // The retry card opens the unattempted tests screen rather than repeating the request.
            retryCard.setOnClickListener(v -> startActivity(new Intent(getActivity(), UnAttemptedTestActivity.class)));
            placeholderLayout = binding.getRoot().findViewById(IdRes.rlPlaceholder);
            headerLayout = binding.getRoot().findViewById(IdRes.llHeader);
            LinearLayout noInternetErrorView = binding.getRoot().findViewById(IdRes.llNoInternet);
            TextView placeholderMessage = binding.getRoot().findViewById(IdRes.tvPlaceholder);
            dateSortView = binding.getRoot().findViewById(IdRes.tvDate);
            scoreSortView = binding.getRoot().findViewById(IdRes.tvScore);
            rankSortView = binding.getRoot().findViewById(IdRes.tvRank);
            ArrayList dataCache = new ArrayList();
            ArrayList dataCahce2 = new ArrayList();

            // The first tap sorts ascending with the column's comparator. The next tap on date
            // sorts descending; on score or rank it only reverses the list as it stands, so that
            // order depends on the order the previous tap left. Each column keeps its own flag.
            dateSortView.setOnClickListener(v -> {
                binding.tvDate.setSelected(true);
                binding.tvRank.setSelected(false);
                binding.tvScore.setSelected(false);
                if (!dateAscending) {
                    dateAscending = true;
                    dateSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_up_black_10dp, 0);
                    rankSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    scoreSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    Collections.sort(tests, new TestDateComparator());
                } else {
                    dateAscending = false;
                    dateSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_down_black_10dp, 0);
                    rankSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    scoreSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    Collections.sort(tests, Collections.reverseOrder(new TestDateComparator()));
                }
                adapter.notifyDataChanged();
            });

            scoreSortView.setOnClickListener(v -> {
                binding.tvDate.setSelected( false);
                binding.tvRank.setSelected(false);
                binding.tvScore.setSelected(true);
                if (!scoreAscending) {
                    scoreAscending = true;
                    scoreSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_up_black_10dp, 0);
                    dateSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    rankSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    Collections.sort(tests, new TestScoreComparator());
                    adapter.notifyDataChanged();
                } else {
                    scoreAscending = false;
                    scoreSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_down_black_10dp, 0);
                    dateSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    rankSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    Collections.reverse(tests);
                    adapter.notifyDataChanged();
                }

            });

            rankSortView.setOnClickListener(v -> {
                binding.tvDate.setSelected(false);
                binding.tvRank.setSelected(true);
                binding.tvScore.setSelected(false);
                if (!rankOrdered) {
                    rankOrdered = true;
                    rankSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_up_black_10dp, 0);
                    scoreSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    dateSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    Collections.sort(tests, new TestRankComparator());
                    adapter.notifyDataChanged();
                } else {
                    rankOrdered = false;
                    rankSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_down_black_10dp, 0);
                    scoreSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    dateSortView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    Collections.reverse(tests);
                    adapter.notifyDataChanged();
                }
            });

            TextView tryAgainText = binding.getRoot().findViewById(IdRes.tvTryAgain);
            // Try again refetches the current pageIndex without resetting it to 0.
            tryAgainText.setOnClickListener(v -> loadAttemptedTests());
            registerForContextMenu(binding.mRecyclerView);
            binding.mRecyclerView.addOnScrollListener(new AttemptedTestScrollListener(this));
        }

        // Runs on every onCreateView, including when the retained binding is reused, so coming
        // back to the fragment always refetches from page 0.
        pageIndex = 0;
        loadAttemptedTests();

        // The re-attempt unlock card shows only for non-subscribers, checked live rather than from
        // isSubscribed.
        if(userCache.isSubscribed()) {
            binding.cvUnlockReAttempts.setVisibility(View.GONE);
        } else {
            binding.cvUnlockReAttempts.setVisibility(View.VISIBLE);
        }

        // The course JSON stored under unattemptedTestCourses is parsed each time. When the key is
        // absent, Gson returns null for the null string and filterCourses turns that into an empty
        // list.
        TypeToken<ArrayList<Course>> unattemptcourses = new TypeToken<ArrayList<Course>>() {
        };
        Type type2 = unattemptcourses.getType();
        String unattempttestCourse = prefs.getString("unattemptedTestCourses", null);
        Gson gson = new Gson();
        courses = gson.fromJson(unattempttestCourse, type2);
        List<Course> filteredCourses = filterCourses(courses);
        // Positions index filteredCourses, the same list handed to the adapter below, and open
        // HeaderSingleViewActivity for that course with TYPE set to TEST.
        ItemClickCallback callback = (i, v) -> startActivity(new Intent(requireContext(), HeaderSingleViewActivity.class)
                .putExtra("courseID", filteredCourses.get(i).getCourseIdString())
                .putExtra("Title", filteredCourses.get(i).getCourseName())
                .putExtra("TYPE", "TEST")
                .putExtra("SubTitle", "All Tests"));
        courseAdapter = new CourseListAdapter3(getActivity(), filteredCourses, "", callback);

        // Subscribers see the attempted/unattempted tabs except in the discussion flow; everyone
        // else sees the attempt hint instead.
        if (isSubscribed && calledFrom != 3) {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.tvAttempTestTv.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.GONE);
            binding.tvAttempTestTv.setVisibility(View.VISIBLE);
        }

        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, binding.lvCourses);
        binding.lvCourses.setAdapter(courseAdapter);

        // Each onCreateView starts on the attempted tab with the test list visible, whichever tab
        // was chosen before.
        binding.tvAttempted.setSelected( true);
        binding.mRecyclerView.setVisibility(View.VISIBLE);
        binding.tvUnAttemptedTest.setSelected(false);

        // The unattempted tab swaps the test list for the course list and hides the view-more
        // button and the divider.
        binding.tvUnattempted.setOnClickListener(view -> {
            analytics.logEvent("MyProfile_testTab_unatmptFltr", null);
            binding.tvUnattempted.setSelected(true);
            binding.tvAttempted.setSelected(false);
            binding.lvCourses.setVisibility(View.VISIBLE);
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.cvOtherOptions.setVisibility(View.VISIBLE);
            binding.tvViewMoreOthers.setVisibility(View.GONE);
            binding.view0.setVisibility(View.GONE);
        });

        binding.tvAttempted.setOnClickListener(view -> {
            analytics.logEvent("MyProfile_testTab_atmptFltr", null);
            binding.tvUnattempted.setSelected(false);
            binding.tvAttempted.setSelected(true);
            binding.lvCourses.setVisibility(View.GONE);
            binding.mRecyclerView.setVisibility(View.VISIBLE);
            // The view-more button comes back only if the first page was cut to seven rows.
            if(isTruncated)
                binding.tvViewMoreOthers.setVisibility(View.VISIBLE);
            binding.view0.setVisibility(View.VISIBLE);
        });

        // The free-tag threshold matches the practice sheet. A non-subscriber sees the tag while
        // practiceOpenCount is at most 4; for example, a count of 2 shows it, and the sheet offers
        // 3 free attempts.
        int practiceCount = prefs.getInt("practiceOpenCount", 0);

        if (!isSubscribed && practiceCount <= 4) {
            binding.freeTag.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the is_new_testupadte_attemptedtest flag is true, it is cleared before the refetch,
        // so each setting of the flag causes a single reload from page 0.
        if(prefs!= null && prefs.getBoolean("is_new_testupadte_attemptedtest", false)){
            prefs.edit().putBoolean("is_new_testupadte_attemptedtest", false).apply();
            pageIndex= 0;
            loadAttemptedTests();
        }

        // Any exception from the cast or the string lookup is printed and swallowed, so resume
        // carries on.
        try {
            if (calledFrom == 3) {
                ((DiscusQuestionsActivity) requireContext()).setCourseHeader(null, requireContext().getResources().getString(StringRes.discuss_question));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requireContext() instanceof RecommendedTestActivity) {

        }
    }

    /**
     * Opens the bottom sheet of actions for one attempted test. It returns without effect when the
     * fragment has no activity or the position is NO_POSITION or past the end of tests. Both
     * option views get listener objects built from the fragment, the dialog and the test. The
     * quote option also receives the stored category id and name, each defaulting to "0" when
     * absent, and loses its compound drawables for subscribers.
     */
    public static void showTestActions(AttemptedTestFragment attemptedTestFragment, int position) {
        if (attemptedTestFragment.getActivity() == null || position == RecyclerView.NO_POSITION || position >= attemptedTestFragment.tests.size())
            return;
        Test test = attemptedTestFragment.tests.get(position);
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(attemptedTestFragment.getActivity());
        String catId = prefs.getString("catId", "0");
        String catName = prefs.getString("catName", "0");

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(attemptedTestFragment.context, StyleRes.AppBottomSheetDialogTheme3);
        StatusDialogBinding statusDialogBinding = StatusDialogBinding.inflateAttemptAgain(attemptedTestFragment.getLayoutInflater());
        bottomSheetDialog.setContentView(statusDialogBinding.getRoot());

        if (attemptedTestFragment.isSubscribed) {
            ((TextView) statusDialogBinding.quoteText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        ((TextView) statusDialogBinding.quoteText).setOnClickListener(new BarChartMarkerView(attemptedTestFragment, bottomSheetDialog, test, catId, catName));

        ((TextView) statusDialogBinding.loadingText).setOnClickListener(new LineChartMarkerView(attemptedTestFragment, bottomSheetDialog, test));

        // The dialog is shown only while the host activity is neither finishing nor destroyed; any
        // exception from showing it is ignored.
        try {
            if (!attemptedTestFragment.getActivity().isFinishing() && !attemptedTestFragment.getActivity().isDestroyed()) {
                bottomSheetDialog.show();
            }
        } catch (Exception e) {}
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            if (getActivity().getLocalClassName().equals("RecommendedTestActivity")) {
                Log.d("llll", "onStart: ,,RecommendedTestActivity,,,reco" + getActivity().getLocalClassName());
            }
        } else {
            Log.d("llll", "onStart: " + getActivity().getLocalClassName() + "hhhh");
        }


        // These listeners are set again on every start, replacing those from the previous start.
        binding.cvMarkedForReview.setOnClickListener(v -> {
            FirebaseAnalytics.getInstance(context).logEvent("LearnScr_headerTestScr_mark_for_review", null);
            startActivity(new Intent(requireContext(), MarkedForReviewActivity.class));
        });

        binding.cvUnlockReAttempts.setOnClickListener(v -> {
            FirebaseAnalytics.getInstance(context).logEvent("MyProfile_test_oth_unlock_click", null);

            Bundle bundle = new Bundle();

            bundle.putInt("bundleId", 0);

            Intent intent = new Intent(getActivity(), PaymentBaseActivity.class);

            intent.putExtras(bundle);
            // Launched through the activity, so the result for request code 200 goes to the
            // activity's onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(intent, 200);
        });

        // Opens the practice-and-revise sheet, which reuses this fragment's prefs, courses and
        // lastClickTime.
        binding.cvPracticeNdRevise.setOnClickListener(new PracticeReviseClickListener(this));


        binding.cvUnAttemptedTest.setOnClickListener(v -> {
            FirebaseAnalytics.getInstance(context).logEvent("LearnScr_headerTestScr_unattempted_tests", null);

            // applyPreferences runs only once onCreateView has set the activity field.
            if (activity != null) {
                CommonUtil.applyPreferences(requireActivity(), prefs);
            }
        });

        // In the expand state the adapter count becomes every loaded row. With more than 20 rows
        // and no earlier collapse, a range ending at the list size is passed: 45 rows give 45 % 20
        // = 5 and the range 40 to 45, and 40 rows give remainder 0 and the range 21 to 40. Then
        // the next page is requested, or with no more pages the button flips to view less.
        // Collapsing drops the count to 6 and labels the rest, so 25 rows read View 19 more.
        binding.tvViewMoreOthers.setOnClickListener(v -> {
            if (isExpanded) {
                adapter.setCount(tests.size());
                int itemsRemaining = 0;
                if (tests.size() > 20 && !isFullListShown) {
                    itemsRemaining = tests.size() % 20;

                    if (itemsRemaining == 0) {
                        adapter.setVisibleRange(tests.size() - 19, tests.size());
                    } else {
                        adapter.setVisibleRange(tests.size() - itemsRemaining, tests.size());
                    }
                } else {
                    adapter.notifyDataChanged();
                }
                if (hasMorePages) {
                    pageIndex = pageIndex + 1;
                    loadAttemptedTests();
                } else {
                    isExpanded = false;
                    binding.tvViewMoreOthers.setText(StringRes.view_less2);
                    binding.tvViewMoreOthers.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_up_blue, 0);
                }
            } else {
                isExpanded = true;
                isFullListShown = true;
                adapter.setCount(6);
                adapter.notifyDataChanged();
                int rem = tests.size() - 6;
                binding.tvViewMoreOthers.setText("View " + rem + " more");
                binding.tvViewMoreOthers.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_down, 0);
            }
        });
    }


    /**
     * Fetches page pageIndex of attempted tests and merges it into tests. The shimmer replaces the
     * content only when nothing is loaded yet, so a later page loads without hiding the rows
     * already shown. The handlers use binding, progressWheel and placeholderLayout from
     * onCreateView, so this must not run before that setup.
     */
    public final void loadAttemptedTests() {
        headerLayout.setVisibility(View.GONE);
        if (tests.size() == 0) {
            binding.lrShimmerLayout.setVisibility(View.VISIBLE);
            binding.rlContent.setVisibility(View.GONE);
            if (calledFrom != 3) {
                binding.tvAttempTestTv.setVisibility(View.GONE);
            }
        }

        FirebaseAnalytics.getInstance(context).logEvent("apiCallForAttemptedTest", null);
        // The map carries the api key, user id and page number under the names apiKey, UserId and
        // page.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("YOUR_API_KEY", "apiKey");
        builder.put(userCache.getUserId(), "UserId");
        builder.add(pageIndex, "page");
        CommonParams params = androidx.compose.ui.text.font.H.i(userCache, builder, "token", builder);
        Bundle bundle = new Bundle();
        bundle.putString("apiname", "apiCallForAttemptedTest");
        // Only the parameter names are logged to analytics, not their values.
        bundle.putString("params", params.getMap().keySet().toString());
        analytics.logEvent("AttemptedTestFragment", bundle);

        // The call runs on the io scheduler, and results arrive on the main thread. On failure,
        // doOnError hides the shimmer if the fragment is still added and logs Er_atmptTest before
        // onErrorResumeNext takes over.
        RestClient.getApiService().getAttemptedTest(params.getMap()).doOnError(throwable -> {
                    if (isAdded()) {
                        binding.lrShimmerLayout.setVisibility(View.GONE);
                    }
                    analytics.logEvent("Er_atmptTest", null);
                }
        ).onErrorResumeNext((io.reactivex.rxjava3.functions.Function) new androidx.core.view.insets.c(this, 3))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonResponse commonResponse) {
                // All loaders and the placeholder are hidden, and the content area is made
                // visible, before the null check, so a null response still ends the loading state.
                progressWheel.stopSpinning();
                binding.lrShimmerLayout.setVisibility(View.GONE);
                binding.rlContent.setVisibility(View.VISIBLE);
                binding.progressbarsmallnew.setVisibility(View.GONE);
                progressWheel.setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.GONE);
                if (commonResponse == null) {
                    return;
                }
                binding.lrHeading.setVisibility(View.VISIBLE);
                binding.nodataView.noDataLayout.setVisibility(View.GONE);
                binding.cvOtherOptions.setVisibility(View.VISIBLE);
                // hasMore is stored even when the page is empty or the fragment is detached, so
                // the next view-more tap sees the latest value.
                hasMorePages = commonResponse.hasMore();
                if (commonResponse.test != null && isAdded()) {
                    // An empty first page hides the content, the view-more button and the tabs;
                    // an empty later page keeps the rows already loaded.
                    if (commonResponse.test.size() == 0 && pageIndex == 0) {
                        binding.rlContent.setVisibility(View.GONE);
                        binding.tvViewMoreOthers.setVisibility(View.GONE);
                        binding.tabs.setVisibility(View.GONE);
                        return;
                    } else {
                        // The other-options card stays only for calledFrom 1, overriding the
                        // VISIBLE set above.
                        if (calledFrom == 1) {
                            binding.cvOtherOptions.setVisibility(View.VISIBLE);
                        } else {
                            binding.cvOtherOptions.setVisibility(View.GONE);
                        }
                        // Page 0 replaces the list so a refresh does not duplicate rows; later
                        // pages append.
                        if (pageIndex == 0) {
                            tests.clear();
                        }
                        tests.addAll(commonResponse.test);
                        // Every page re-sorts the whole list ascending with TestDateComparator,
                        // replacing any order set by the header taps; the column flags keep their
                        // values.
                        Collections.sort(tests, new TestDateComparator());
                        // The hint shows for non-subscribers once rows exist; otherwise it is
                        // hidden except in the discussion flow.
                        if (tests.size() > 0 && !isSubscribed) {
                            binding.tvAttempTestTv.setVisibility(View.VISIBLE);
                        } else if (calledFrom != 3) {
                            binding.tvAttempTestTv.setVisibility(View.GONE);
                        }

                        // Only the first page sets the visible count: 12 tests show 7 rows with
                        // the view-more button, and 5 tests show all 5 without it. Later pages
                        // leave the count to the view-more handler.
                        if (tests.size() > 7 && pageIndex == 0) {
                            adapter.setCount(7);
                            binding.tvViewMoreOthers.setVisibility(View.VISIBLE);
                            isTruncated = true;
                        } else {
                            if (pageIndex == 0) {
                                adapter.setCount(tests.size());
                                binding.tvViewMoreOthers.setVisibility(View.GONE);
                                isTruncated = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Loaders are hidden only while the fragment is still added.
                if (isAdded()) {
                    binding.progressbarsmallnew.setVisibility(View.GONE);
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                    binding.lrShimmerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On API 24 and above, keeps only the courses that CourseFilterPredicate accepts; below that,
     * returns every course unfiltered in a new list. A null input returns an empty list, so
     * callers never get null.
     */
    public final List<Course> filterCourses(List<Course> courses) {
        ArrayList<Course> courses1 = new ArrayList<>();
        if (courses != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return courses.stream()
                        .filter(new CourseFilterPredicate())
                        .collect(Collectors.toList());
            } else {
                courses1.addAll(courses);
            }
        }
        return courses1;
    }
}
