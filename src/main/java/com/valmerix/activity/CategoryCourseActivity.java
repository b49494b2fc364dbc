/*
 * Lists the courses of one category page by page, with a row of chips that filter the loaded list
 * and an optional card that slides in to offer the category's plans. onCreate reads the category
 * id, name and buy-now flag from the intent, wires the views, then calls loadCourses for page 0.
 * Scrolling to the bottom, or picking a chip with few matches, increments pageNumber and calls
 * loadCourses again. Each successful page adds to courses and allCourses, and the first page also
 * builds the chips. Chip filtering goes through filterCoursesByCategory and then
 * removeDuplicateCourses.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.Course.BoundClickListener;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.adapter.CategoryAdapter4;
import com.valmerix.adapter.ExploreCourseAdapter;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.CategoryId;
import com.valmerix.datamodels.Course2;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.model.ExploreCourseDataModel;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserCacheManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class CategoryCourseActivity extends BaseActivity {

    /**
     * Set by the scroll listener before it requests a page and cleared when a page succeeds, so
     * further scroll events at the bottom do not request the same page again.
     */
    public boolean isLoading = false;
    /**
     * Copied from the server's show-more flag after each successful page. Once it is false,
     * neither the scroll listener nor chip filtering asks for another page.
     */
    public boolean hasMorePages = true;

    public UserCacheManager userCacheManager;
    /**
     * Replaced in onCreate by the catName extra, which is null when the intent lacks it. It feeds
     * the add-exam title and the subscription request.
     */
    public String categoryName = "";
    /**
     * The list the adapter shows by default. It is cleared on page 0, extended by later pages and
     * refilled from allCourses when a chip is picked. The filter helper reads from it.
     */
    public ArrayList<Course2> courses;
    /**
     * The chips of the filter row. Index 0 is always the "All courses" entry with id 0, which is
     * why chip position 0 means no filter.
     */
    public ArrayList<CourseDictionary.UserCategoriesOfInterest> categoriesOfInterest;
    /**
     * Every course received across pages, kept unfiltered even in buy-now mode. Picking a chip
     * copies it back into courses before filtering.
     */
    public ArrayList<Course2> allCourses;
    public RecyclerView filterRecyclerView;
    public CategoryAdapter4 filterAdapter;
    public NestedScrollView scrollView;
    public CardView addExamCard;
    public ImageView addExamImage;
    public ExploreCourseAdapter courseAdapter;
    public ProgressBar smallProgressBar;
    public TextView addExamButton;
    public TextView addExamTitle;
    public View addExamShadowView;
    /** The add-exam card and its shadow under the names the scroll listener's hide runnables read. */
    public View scrollHintView, scrollOverlayView;

    /** The scroll listener of the course list; the hide runnables reach the screen through it. */
    public abstract static class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        public final CategoryCourseActivity activity;

        public ScrollChangeListener(CategoryCourseActivity activity) {
            this.activity = activity;
        }
    }
    public ProgressWheel progressWheel;
    public RelativeLayout placeholderLayout;
    public TextView placeholderText;
    public TextView tryAgainButton;
    public LinearLayout noInternetLayout;
    public LinearLayout coursesLayout;
    /**
     * Set once in onCreate from the cached active-course check. While true, the add-exam card
     * never slides in.
     */
    public boolean isPurchased = false;
    public boolean isFromBuyNow;
    /**
     * Set only when a non-empty CAT_IMAGE extra is present. It gates the card animation in the
     * scroll listener.
     */
    public boolean showAddExam;
    public static final int INITIAL_PAGE = 0;
    /**
     * The zero-based page sent with each request. Callers increment it before calling loadCourses,
     * and success treats 0 as a fresh list.
     */
    public int pageNumber = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CommonUtil.Companion companion = CommonUtil.Companion;
        companion.setStatusBarStyle(this);
        setContentView(LayoutRes.activity_category_course);
        this.userCacheManager = new UserCacheManager(this);
        this.courses = new ArrayList<>();
        // The category id, captured by the listeners below and passed to every loadCourses call
        // and to the subscription request. It may be null.
        String stringExtra = getIntent().getStringExtra("catId");
        this.categoryName = getIntent().getStringExtra("catName");
        this.isFromBuyNow = getIntent().getBooleanExtra("isFromBuyNow", false);
        ImageView imageView = (ImageView) findViewById(IdRes.ivBackButton);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new ActivityClickListener(this, 2));
        TextView textView = (TextView) findViewById(IdRes.tvTitle);
        // The title depends on whether the screen was opened from the buy-now flow: the user's
        // first name in that case, the category name otherwise.
        if (this.isFromBuyNow) {
            androidx.compose.animation.a.k(companion.getUserFirstName(this), "'s Purchased Courses", textView);
        } else {
            androidx.compose.animation.c.p("All ", this.categoryName, " Courses", textView);
        }
        this.scrollView = (NestedScrollView) findViewById(IdRes.nsScrollView);
        this.addExamCard = (CardView) findViewById(IdRes.cvAddExam);
        this.addExamButton = (TextView) findViewById(IdRes.tvAddExam);
        this.addExamShadowView = findViewById(IdRes.view2);
        this.scrollHintView = this.addExamCard;
        this.scrollOverlayView = this.addExamShadowView;
        this.addExamImage = (ImageView) findViewById(IdRes.ivAddExam);
        this.addExamTitle = (TextView) findViewById(IdRes.tvAddExamTitle);
        this.smallProgressBar = (ProgressBar) findViewById(IdRes.progressbarsmallnew);
        this.progressWheel = (ProgressWheel) findViewById(IdRes.progress_wheel);
        this.placeholderLayout = (RelativeLayout) findViewById(IdRes.rlPlaceholder);
        this.placeholderText = (TextView) findViewById(IdRes.tvPlaceholder);
        this.tryAgainButton = (TextView) findViewById(IdRes.tvTryAgain);
        this.noInternetLayout = (LinearLayout) findViewById(IdRes.llNoInternet);
        this.coursesLayout = (LinearLayout) findViewById(IdRes.llCategoryCourses);
        this.filterRecyclerView = (RecyclerView) findViewById(IdRes.rvFilterSingleLine);
        RecyclerView recyclerView = (RecyclerView) findViewById(IdRes.rvCategoryCourses);
        // A vertical list that is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.courseAdapter = new ExploreCourseAdapter(this, new ItemClickCallback() {

            @Override // com.valmerix.callback.ItemClickCallback
            public void onItemClick(int i, View view) {
                // Positions outside 0 to courses.size() - 1 are ignored. The course id itself is
                // read from the adapter's current list.
                if (i > -1 && i < CategoryCourseActivity.this.courses.size()) {
                    NavigationUtil.openCourse(CategoryCourseActivity.this, String.valueOf(CategoryCourseActivity.this.courseAdapter.courses.get(i).getId()));
                }
            }
        }, this.courses);
        recyclerView.setAdapter(this.courseAdapter);
        this.categoriesOfInterest = new ArrayList<>();
        this.allCourses = new ArrayList<>();
        ArrayList<CourseDictionary.UserCategoriesOfInterest> interests = this.categoriesOfInterest;
        ItemClickCallback filterCallback = new ItemClickCallback() {

            @Override // com.valmerix.callback.ItemClickCallback
            public void onItemClick(int i, View view) {
                CategoryCourseActivity.this.categoriesOfInterest.size();
                // Chip 0 is "All courses": restore every loaded course and point the adapter back
                // at courses.
                if (i == 0) {
                    // While nothing has been loaded yet, courses is left as it is rather than
                    // emptied.
                    if (CategoryCourseActivity.this.allCourses.size() > 0) {
                        CategoryCourseActivity.this.courses.clear();
                        CategoryCourseActivity.this.courses.addAll(CategoryCourseActivity.this.allCourses);
                    }
                    CategoryCourseActivity.this.courseAdapter.courses = CategoryCourseActivity.this.courses;
                    CategoryCourseActivity.this.courseAdapter.notifyDataSetChanged();
                } else if (CategoryCourseActivity.this.courseAdapter != null) {
                    // Other chips always start from the full loaded set, so moving from one chip
                    // to another never filters an already filtered list.
                    if (CategoryCourseActivity.this.allCourses.size() > 0) {
                        CategoryCourseActivity.this.courses.clear();
                        CategoryCourseActivity.this.courses.addAll(CategoryCourseActivity.this.allCourses);
                    }
                    // A course can be added once per matching category, so the result is
                    // deduplicated. For example, a course under two categories that both hold
                    // sub-category 12 is shown once.
                    ArrayList filtered = CategoryCourseActivity.this.removeDuplicateCourses(CategoryCourseActivity.filterCoursesByCategory(CategoryCourseActivity.this, CategoryCourseActivity.this.categoriesOfInterest.get(i).getCategoryId()));
                    CategoryCourseActivity.this.courseAdapter.courses = filtered;
                    CategoryCourseActivity.this.courseAdapter.notifyDataSetChanged();
                    // too few matches on the loaded pages: fetch the next page
                    if (filtered.size() < 6 && CategoryCourseActivity.this.hasMorePages) {
                        CategoryCourseActivity.this.pageNumber++;
                        CategoryCourseActivity.this.loadCourses(stringExtra);
                    }
                }
            }
        };
        this.filterAdapter = new CategoryAdapter4(interests, filterCallback);
        // The add-exam card is set up only for a non-empty CAT_IMAGE extra. Spaces in the image
        // URL become '+' before Picasso loads it.
        if (getIntent().hasExtra("CAT_IMAGE") && !getIntent().getStringExtra("CAT_IMAGE").isEmpty()) {
            Picasso.get().load(getIntent().getStringExtra("CAT_IMAGE").replace(" ", "+")).into(this.addExamImage, null);
            this.addExamTitle.setText(this.categoryName + " package");
            // Computed once here from UserCacheManager; no other code in this class changes it.
            this.isPurchased = companion.isCourseActive(this.userCacheManager, stringExtra);
            this.showAddExam = true;
            this.addExamCard.setOnClickListener(new AddExamClickListener());
        }
        this.addExamButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Shows a loading dialog, then asks for the subscription details with the category
                // name and id, leaving the bundle id and course empty. SubscriptionDetailsResolver
                // receives the reply along with both values.
                String str = CategoryCourseActivity.this.categoryName;
                LoadingDialog.show(CategoryCourseActivity.this, "Loading");
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.put(CategoryCourseActivity.this.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
                builder.add(str, "catname");
                builder.add("", "bundleid");
                builder.add("", "course");
                builder.put(stringExtra, "catid");
                CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
                RestClient.getApiService().getSubscriptionDetails(params.getParams()).enqueue(new SubscriptionDetailsResolver(CategoryCourseActivity.this, CategoryCourseActivity.this, params.toString(), stringExtra, str));
            }
        });
        this.filterRecyclerView.setNestedScrollingEnabled(false);
        androidx.activity.SharedCallbacks.setLinearLayoutManager(0, this.filterRecyclerView);
        this.filterRecyclerView.setAdapter(this.filterAdapter);
        // 1 while the add-exam card is slid in, 0 while it is hidden
        final int[] addExamState = {0};
        // addExamState is a one-element array because the anonymous listener cannot reassign a
        // captured local variable.
        this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this) {

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int unusedScrollX, int i, int unusedOldScrollX, int i2) {
                View lastChild = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                // Paging starts on a downward scroll that reaches the bottom. With content 3000 px
                // tall in a 1200 px view, that is any scrollY of 1800 or more. isLoading and
                // hasMorePages block repeated or needless requests.
                if (lastChild != null && i > i2 && i >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && !CategoryCourseActivity.this.isLoading && CategoryCourseActivity.this.hasMorePages) {
                    CategoryCourseActivity.this.isLoading = true;
                    CategoryCourseActivity.this.smallProgressBar.setVisibility(View.VISIBLE);
                    CategoryCourseActivity.this.pageNumber++;
                    CategoryCourseActivity.this.loadCourses(stringExtra);
                }
                // The card logic runs only while the card is enabled and the category is not
                // purchased. A move must exceed 10 px in one event: 500 to 515 slides the card in,
                // and 515 to 500 slides it out.
                if (!CategoryCourseActivity.this.isPurchased && CategoryCourseActivity.this.showAddExam) {
                    // The state changes from 0 to 1 only here, so further downward scrolls do not
                    // restart the slide-in.
                    if (i > i2 && i - i2 > 10 && addExamState[0] == 0) {
                        addExamState[0] = 1;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Context.getColor needs API 23. Below that, the card keeps its current
                        // background.
                        if (sdkInt >= Build.VERSION_CODES.M) {
                            CategoryCourseActivity.this.addExamCard.setCardBackgroundColor(CategoryCourseActivity.this.getColor(ColorRes.course_card));
                        }
                        CategoryCourseActivity.this.addExamButton.setPadding(50, 20, 50, 20);
                        CategoryCourseActivity.this.addExamButton.setText(CategoryCourseActivity.this.getString(StringRes.view_plans));
                        CategoryCourseActivity.this.addExamCard.setVisibility(View.VISIBLE);
                        CategoryCourseActivity.this.addExamCard.setCardElevation(0.0f);
                        CategoryCourseActivity.this.addExamCard.setTranslationZ(1000.0f);
                        // The card is first pushed down by its own height and then animated back
                        // to its place over 300 ms, so it rises from below.
                        CategoryCourseActivity.this.addExamCard.setTranslationY(CategoryCourseActivity.this.addExamCard.getHeight());
                        CategoryCourseActivity.this.addExamCard.animate().translationZ(100.0f).translationY(0.0f).setDuration(300).start();
                        String darkMode = CommonUtil.Companion.getDarkMode(CategoryCourseActivity.this);
                        // The shadow drawable is shown only when the dark-mode setting is neither
                        // dark_mode_yes nor dark_mode_system. Otherwise the shadow view is taken
                        // out of the layout.
                        if (!darkMode.equalsIgnoreCase("dark_mode_yes") && !darkMode.equalsIgnoreCase("dark_mode_system")) {
                            // Uses Context.getDrawable from API 24 up and AppCompatResources below
                            // that.
                            if (sdkInt >= Build.VERSION_CODES.N) {
                                CategoryCourseActivity.this.addExamShadowView.setBackground(CategoryCourseActivity.this.getDrawable(DrawableIds.add_exam_shadow));
                            } else {
                                CategoryCourseActivity.this.addExamShadowView.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(CategoryCourseActivity.this, DrawableIds.add_exam_shadow));
                            }
                            CategoryCourseActivity.this.addExamShadowView.setVisibility(View.VISIBLE);
                        } else {
                            CategoryCourseActivity.this.addExamShadowView.setVisibility(View.GONE);
                        }
                        CategoryCourseActivity.this.addExamShadowView.animate().translationZ(100.0f).translationY(0.0f).setDuration(300).start();
                        // Returning here keeps a slide-in event from also being tested as a
                        // slide-out.
                        return;
                    }
                    // Slide-out moves both views down by the card's height over 400 ms. The end
                    // actions are built with this listener, through which they reach the activity.
                    if (i < i2 && i2 - i > 10 && addExamState[0] == 1) {
                        addExamState[0] = 0;
                        CategoryCourseActivity.this.addExamCard.animate().translationY((float) CategoryCourseActivity.this.addExamCard.getHeight()).setDuration(400).withEndAction(new HideDetailViewRunnable(this)).start();
                        CategoryCourseActivity.this.addExamShadowView.animate().translationY((float) CategoryCourseActivity.this.addExamCard.getHeight()).setDuration(400).withEndAction(new HideViewsRunnable(this)).start();
                    }
                }
            }
        });
        // Until the first page arrives, the placeholder shows a quote and a spinning wheel.
        // Success hides both, while an error keeps the placeholder visible.
        this.placeholderLayout.setVisibility(View.VISIBLE);
        this.placeholderText.setText(companion.getNextQuote(this));
        this.progressWheel.startSpinning();
        this.progressWheel.setVisibility(View.VISIBLE);
        loadCourses(stringExtra);
    }

    /**
     * Requests page pageNumber of the category str. The page number is read when the request is
     * built, so callers must increment it first.
     */
    public final void loadCourses(final String str) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(this.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        // A null category id is sent as an empty string.
        builder.add(str != null ? str : "", "CategoryIds");
        // put returns the builder, so the page number is added in the same expression that creates
        // the params.
        final CommonParams commonParams = new CommonParams(builder.put(this.pageNumber, "pageNumber"));
        com.valmerix.retrofit2.RestClient.getApiClient().getCategoriesCoursesListPage(commonParams.getParams()).enqueue(new ResponseResolver<ExploreCourseDataModel>(this, "GetCategoriesCoursesList_Pagination", commonParams.toString()) {

            @Override // com.valmerix.retrofit2.ResponseResolver
            public void success(ExploreCourseDataModel exploreCourseDataModel) {
                CategoryCourseActivity.this.progressWheel.stopSpinning();
                CategoryCourseActivity.this.isLoading = false;
                CategoryCourseActivity.this.hasMorePages = exploreCourseDataModel.isShowMore();
                CategoryCourseActivity.this.smallProgressBar.setVisibility(View.GONE);
                CategoryCourseActivity.this.progressWheel.setVisibility(View.GONE);
                CategoryCourseActivity.this.placeholderLayout.setVisibility(View.GONE);
                // Page 0 replaces the list instead of appending, so a first load holds no old
                // entries.
                if (CategoryCourseActivity.this.pageNumber == 0) {
                    CategoryCourseActivity.this.courses.clear();
                }
                if (exploreCourseDataModel.getCourselist().size() != 0) {
                    // In buy-now mode only purchased courses join the visible list, while
                    // allCourses below still receives the whole page.
                    if (CategoryCourseActivity.this.isFromBuyNow) {
                        Iterator<Course2> it = exploreCourseDataModel.getCourselist().iterator();
                        while (it.hasNext()) {
                            Course2 next = it.next();
                            if (next.isPurchased()) {
                                CategoryCourseActivity.this.courses.add(next);
                            }
                        }
                    } else {
                        CategoryCourseActivity.this.courses.addAll(exploreCourseDataModel.getCourselist());
                    }
                    // When a chip other than "All courses" is selected, the adapter switches to
                    // the filtered, deduplicated view of every course loaded so far.
                    if (CategoryCourseActivity.this.filterAdapter.selectedPosition > 0) {
                        CategoryCourseActivity.this.courseAdapter.courses = CategoryCourseActivity.this.removeDuplicateCourses(CategoryCourseActivity.filterCoursesByCategory(CategoryCourseActivity.this, CategoryCourseActivity.this.categoriesOfInterest.get(CategoryCourseActivity.this.filterAdapter.selectedPosition).getCategoryId()));
                    }
                    CategoryCourseActivity.this.courseAdapter.notifyDataSetChanged();
                    CategoryCourseActivity.this.coursesLayout.setVisibility(View.VISIBLE);
                    CategoryCourseActivity.this.allCourses.addAll(exploreCourseDataModel.getCourselist());
                    // Without category data from the server, the chips are reset to the single
                    // "All courses" entry. The adapter is refreshed only when more than one chip
                    // exists.
                    if (exploreCourseDataModel.getCatsegrationddataList() == null || exploreCourseDataModel.getCatsegrationddataList().size() <= 0) {
                        CategoryCourseActivity.this.categoriesOfInterest.clear();
                        CourseDictionary.UserCategoriesOfInterest userCategoriesOfInterest = new CourseDictionary.UserCategoriesOfInterest();
                        userCategoriesOfInterest.initDefaults();
                        userCategoriesOfInterest.setCategoryId(0);
                        userCategoriesOfInterest.setCategoryName("All courses");
                        CategoryCourseActivity.this.categoriesOfInterest.add(userCategoriesOfInterest);
                        if (CategoryCourseActivity.this.filterAdapter != null && CategoryCourseActivity.this.categoriesOfInterest != null && CategoryCourseActivity.this.categoriesOfInterest.size() > 1) {
                            CategoryCourseActivity.this.filterAdapter.categories = CategoryCourseActivity.this.categoriesOfInterest;
                            CategoryCourseActivity.this.filterAdapter.notifyDataSetChanged();
                        }
                    } else if (CategoryCourseActivity.this.pageNumber == 0) {
                        CategoryCourseActivity.this.categoriesOfInterest.clear();
                        CourseDictionary.UserCategoriesOfInterest userCategoriesOfInterest2 = new CourseDictionary.UserCategoriesOfInterest();
                        userCategoriesOfInterest2.initDefaults();
                        userCategoriesOfInterest2.setCategoryId(0);
                        userCategoriesOfInterest2.setCategoryName("All courses");
                        CategoryCourseActivity.this.categoriesOfInterest.add(userCategoriesOfInterest2);
                        Iterator<CourseDictionary.CatSegrationData> it2 = exploreCourseDataModel.getCatsegrationddataList().iterator();
                        while (it2.hasNext()) {
                            CourseDictionary.CatSegrationData next2 = it2.next();
                            CourseDictionary.UserCategoriesOfInterest userCategoriesOfInterest3 = new CourseDictionary.UserCategoriesOfInterest();
                            userCategoriesOfInterest3.initDefaults();
                            userCategoriesOfInterest3.setCategoryId(next2.catid);
                            userCategoriesOfInterest3.setCategoryName(next2.name);
                            CategoryCourseActivity.this.categoriesOfInterest.add(userCategoriesOfInterest3);
                        }
                        if (CategoryCourseActivity.this.filterAdapter != null && CategoryCourseActivity.this.categoriesOfInterest != null) {
                            CategoryCourseActivity.this.filterAdapter.categories = CategoryCourseActivity.this.categoriesOfInterest;
                            CategoryCourseActivity.this.filterAdapter.notifyDataSetChanged();
                        }
                    }
                    CategoryCourseActivity.this.filterRecyclerView.setVisibility(View.VISIBLE);
                    if (CategoryCourseActivity.this.filterAdapter != null) {
                        // Each non-empty page ends with the selection back on the first chip. The
                        // filter step above has already run with the earlier selection.
                        CategoryCourseActivity.this.filterAdapter.selectedPosition = 0;
                        return;
                    }
                    return;
                }
                // On an empty page the list is hidden at page 0 or when nothing is loaded. For
                // example, an empty page 3 after 40 courses keeps the list visible.
                if (CategoryCourseActivity.this.courses.size() <= 0 || CategoryCourseActivity.this.pageNumber == 0) {
                    CategoryCourseActivity.this.coursesLayout.setVisibility(View.GONE);
                } else {
                    CategoryCourseActivity.this.coursesLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override // com.valmerix.retrofit2.ResponseResolver
            public void onError(APIError aPIError) {
                CategoryCourseActivity.this.progressWheel.stopSpinning();
                CategoryCourseActivity.this.progressWheel.setVisibility(View.GONE);
                CategoryCourseActivity.this.placeholderLayout.setVisibility(View.VISIBLE);
                // A network failure keeps the user here with the no-internet view, and the
                // try-again button gets a listener bound to this activity and the category id.
                if (aPIError.isNetworkError()) {
                    CategoryCourseActivity.this.noInternetLayout.setVisibility(View.VISIBLE);
                    CategoryCourseActivity.this.tryAgainButton.setOnClickListener(new BoundClickListener(1, CategoryCourseActivity.this, str));
                    return;
                }
                // Other errors hand off to ErrorActivity with the error, the request name, the
                // parameters as JSON and this class's name under destination_class, then close
                // this screen.
                CategoryCourseActivity.this.placeholderText.setText(aPIError.getMessage());
                CategoryCourseActivity.this.noInternetLayout.setVisibility(View.GONE);
                CategoryCourseActivity categoryCourseActivity = CategoryCourseActivity.this;
                categoryCourseActivity.startActivity(new Intent(categoryCourseActivity, ErrorActivity.class).putExtra("error_code", aPIError.getErrorCode()).putExtra("error_message", aPIError.getMessage()).putExtra("screen_name", "CategoryCourseActivity").putExtra("catId", str).putExtra("catName", CategoryCourseActivity.this.categoryName).putExtra("api_name", "GetCategoriesCoursesList").putExtra("PARAMS", new JSONObject(commonParams.getParams()).toString()).putExtra("destination_class", CategoryCourseActivity.class.getName()));
                CategoryCourseActivity.this.finish();
            }
        });
    }

    /**
     * Keeps the first course for each id in input order and drops the later ones, returning a new
     * list. For example, ids 5, 7, 5, 9 give 5, 7, 9, and an empty input gives an empty list.
     */
    public final ArrayList<Course2> removeDuplicateCourses(ArrayList<Course2> arrayList) {
        HashSet hashSet = new HashSet();
        ArrayList<Course2> arrayList2 = new ArrayList<>();
        Iterator<Course2> it = arrayList.iterator();
        while (it.hasNext()) {
            Course2 next = it.next();
            if (!hashSet.contains(next.getId())) {
                arrayList2.add(next);
                hashSet.add(next.getId());
            }
        }
        return arrayList2;
    }

    /**
     * Collects the loaded courses that have a sub-category with the given id. A course is added once per
     * matching category, so callers remove duplicates.
     */
    /** The chips hold numeric category ids; the courses' sub-categories are matched by their text. */
    public static ArrayList filterCoursesByCategory(CategoryCourseActivity categoryCourseActivity, int categoryId) {
        // String.valueOf turns 12 into "12" for the text comparison.
        return filterCoursesByCategory(categoryCourseActivity, String.valueOf(categoryId));
    }

    /**
     * Reads courses, not allCourses, so callers refill courses first. Courses without categories,
     * or categories without sub-categories, never match.
     */
    public static ArrayList filterCoursesByCategory(CategoryCourseActivity categoryCourseActivity, String str) {
        ArrayList arrayList = new ArrayList();
        Iterator<Course2> it = categoryCourseActivity.courses.iterator();
        while (it.hasNext()) {
            Course2 next = it.next();
            if (next.getCategories() != null && next.getCategories().size() != 0) {
                Iterator<CategoryId> it2 = next.getCategories().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    CategoryId next2 = it2.next();
                    if (next2.getSubCategories() != null && next2.getSubCategories().size() != 0) {
                        Iterator<CategoryId> it3 = next2.getSubCategories().iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            } else if (it3.next().getId().equalsIgnoreCase(str)) {
                                arrayList.add(next);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
