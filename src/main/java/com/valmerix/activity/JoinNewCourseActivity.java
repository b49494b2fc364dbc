/*
 * Runs a screen where the user picks an exam or class from a grid, drills into its sub-categories,
 * toggles courses into a selection and joins them all in one enrollMultipleCourses request, after
 * which Home replaces the task. onCreate wires the adapters and requests the category list.
 * Picking a category goes through loadSubCategories and picking a sub-category through
 * loadCourses; both fetch through requestSubCategoriesOrCourses, whose reply
 * showSubCategoriesOrCourses splits into sub-category rows and course rows. toggleCourse keeps the
 * id list and the Course list of the selection in step, and updateJoinButton derives the footer
 * from their count and footerAction. Several fields are second names for one object, so a change
 * made through either name shows in both.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.StringRes;
import com.valmerix.adapter.CountryAdapter;
import com.valmerix.adapter.ExamSearchAdapter;
import com.valmerix.adapter.ExploreCourseAdapter;
import com.valmerix.asynctask.TokenLoginTask;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivityJoinNewCourseBinding;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CategoryGroup;
import com.valmerix.datamodels.CategoryResponse;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.home.HomeActivity;
import com.valmerix.model.ExamSearchModel;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * First-login (and "explore courses") screen: pick an exam/class, then its sub-category, then one
 * or more courses, and join them through enrollMultipleCourses; Home opens afterwards.
 * Rebuilt from its helper classes (CategoryClickListener(3), SubCategoryClickListener,
 * ChildCategoryClickListener2, RemoveCourseClickListener2, JoinCourseClickListener,
 * ActivityObserver2, ActivityResponseObserver, ExamSearchResponseResolver, ExploreCategoryObserver,
 * NewCourse* runnables/consumers, SubscriptionDetailsResolver3) and its callers' extras:
 * first_name (splash, sign-in/up), isOpenedFromExplore, default_selection, show_all_courses,
 * show_category_courses, is_explore_api_call (home sidebar).
 * Several helpers name the same list or view differently; those names share one object here.
 */
public class JoinNewCourseActivity extends InjectableJoinNewCourseActivity {

    /**
     * Every view the screen touches is reached through this binding, so onCreate sets it before it
     * builds any adapter or listener.
     */
    public ActivityJoinNewCourseBinding binding;
    /**
     * Default shared preferences; they hold the explore call date and the catId/catName pair
     * written by addExam and onEnrolled.
     */
    public SharedPreferences preferences;
    public UserCacheManager userCacheManager;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Second name for firebaseAnalytics; onCreate assigns both the same instance.
     */
    public FirebaseAnalytics analytics;

    // Categories (exams/classes) and their sub-categories
    public ArrayList<Category> allCategories = new ArrayList<>();
    /**
     * Backing list of the grid that CategoryAdapter reads; it is refilled as a copy of
     * allCategories on each load and on back.
     */
    public ArrayList<Category> displayedCategories = new ArrayList<>();
    /**
     * Same list object as displayedCategories, so clearing or filling either one changes both.
     */
    public ArrayList<Category> categoryList = displayedCategories;
    /**
     * Read by both SubCategoryAdapter and ChildCategoryAdapter; it is replaced only when a reply
     * holds at least one sub-category.
     */
    public ArrayList<Category> subCategories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    /**
     * onCreate points this at categoryAdapter, so both names refresh the grid.
     */
    public CategoryAdapter subCategoryAdapter;
    public SubCategoryAdapter subCategoriesAdapter;
    public ChildCategoryAdapter childCategoryAdapter;
    /**
     * Compared with "Entrance Exams" for the sub-category list; when empty, selectedCategoryTitle
     * is used as the footer's category name.
     */
    public String selectedCategory = "";
    public String selectedCategoryTitle = "";
    public String selectedCategoryId = "";
    public String selectedCategoryName = "";
    public String selectedCategoryImage = "";
    /**
     * Set by loadSubCategories and read by onEnrolled, which stores it as catId and tags each
     * newly joined course with it.
     */
    public String mainCategoryId = "";
    /**
     * Only selectedPosition starts at -1, meaning no sub-category picked yet; selectedLevel and
     * selectedType start at 0.
     */
    public int selectedLevel, selectedType, selectedPosition = -1;
    /**
     * deferSelection comes from the default_selection extra; hasSubCategories is set to false each
     * time sub-category rows are shown.
     */
    public boolean deferSelection, hasSubCategories;
    /**
     * loadCourses copies selectedPosition here, so the two agree after each sub-category pick.
     */
    public SelectedState selectedState = new SelectedState();

    // Courses of the chosen sub-category, and the picked ones
    public ArrayList<Course> courses = new ArrayList<>();
    public CoursesAdapter coursesAdapter;
    /**
     * Course ids as strings, in pick order. Membership here decides the checkmark, the join label
     * count and the comma list sent on join.
     */
    public ArrayList<String> selectedCourseIds = new ArrayList<>();
    public ArrayList<Course> selectedCourses = new ArrayList<>();
    /**
     * Same list object as selectedCourses.
     */
    public ArrayList<Course> selectedItems = selectedCourses;
    public SelectedCourseAdapter selectedCoursesAdapter;
    /**
     * onCreate points this at selectedCoursesAdapter.
     */
    public SelectedCourseAdapter selectedAdapter;

    // Paged explore list and search (ActivityObserver2, JoinCourseObserver, ExamSearchResponseResolver)
    public ArrayList courseList = new ArrayList();
    public ExploreCourseAdapter courseAdapter;
    public ExploreCourseAdapter v;
    /**
     * isLoading stops one scroll past the bottom from bumping pageIndex more than once; paging
     * also needs hasMore to be true.
     */
    public boolean isLoading, hasMore;
    public int pageIndex;
    public ArrayList<ExamSearchModel> searchList = new ArrayList<>();
    public ExamSearchAdapter searchAdapter;

    // Footer: 1 adds the exam, 2 opens its plans (JoinCourseClickListener)
    public Footer footer;
    /**
     * showSubCategoriesOrCourses sets this only to 0 or 1; 1 when a reply holds neither courses
     * nor sub-categories.
     */
    public int footerAction;
    /**
     * footerCatId, planCatId and footerCatName follow the picked top category (loadSubCategories);
     * footerExamId and footerExamName follow the picked sub-category (loadCourses).
     */
    public String footerCatId = "", footerExamId = "", footerCatName = "", footerExamName = "", planCatId = "";
    public String catName = "";

    // Country sheet (InternationalCountriesClickListener, ActivityResponseObserver)
    public boolean canFetchCountries = true, hasCountryLoadError, dialogDismissed;
    /**
     * Sent as countryCode on the category request; it starts empty and takes the reply's country
     * code whenever that code is non-empty.
     */
    public String selectedCountry = "";
    public CountryAdapter countryAdapter;

    /**
     * getStringExtra gives null when first_name is absent, which onCreate's TextUtils.isEmpty
     * check covers.
     */
    public String firstName = "";
    public boolean isOpenedFromExplore, showAllCourses;

    /**
     * The binding and the shared services come first, then the extras, then the adapters; the
     * category request goes last because its reply fills adapters that must already exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJoinNewCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        userCacheManager = UserCacheManager.getInstance(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analytics = firebaseAnalytics;

        Intent intent = getIntent();
        firstName = intent.getStringExtra("first_name");
        isOpenedFromExplore = intent.getBooleanExtra("isOpenedFromExplore", false);
        deferSelection = intent.getBooleanExtra("default_selection", false);
        showAllCourses = intent.getBooleanExtra("show_all_courses", false);
        // A non-empty first_name gives "Hi <name>, which exam or class are you preparing for?"; a
        // null or empty one leaves only the question.
        String greeting = TextUtils.isEmpty(firstName) ? "" : "Hi " + firstName + ", ";
        binding.headerView.setText(greeting + "which exam or class are you preparing for?");
        binding.subTitle.setText("Select an exam / class");

        categoryAdapter = new CategoryAdapter(this);
        subCategoryAdapter = categoryAdapter;
        // Categories are laid out in a two-column grid.
        binding.categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.categoryRecycler.setAdapter(categoryAdapter);
        subCategoriesAdapter = new SubCategoryAdapter(this);
        childCategoryAdapter = new ChildCategoryAdapter(this);
        binding.subCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.subCategoryRecyclerView.setAdapter(subCategoriesAdapter);
        coursesAdapter = new CoursesAdapter(this);
        binding.coursesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.coursesRecyclerView.setAdapter(coursesAdapter);
        selectedCoursesAdapter = new SelectedCourseAdapter(this);
        selectedAdapter = selectedCoursesAdapter;
        // The picked-course strip scrolls horizontally, unlike the vertical lists above it.
        LinearLayoutManager strip = new LinearLayoutManager(this);
        strip.setOrientation(RecyclerView.HORIZONTAL);
        binding.selectedCoursesRecyclerView.setLayoutManager(strip);
        binding.selectedCoursesRecyclerView.setAdapter(selectedCoursesAdapter);
        footer = new Footer(this);
        // Picked courses take precedence: any selection means join, and the footer action runs
        // only when nothing is picked. With no pick and footerAction 0 a tap does nothing, but
        // updateJoinButton hides the button in that state.
        binding.joinButton.setOnClickListener(view -> {
            if (!selectedCourseIds.isEmpty()) {
                enrollSelectedCourses();
            } else if (footerAction != 0) {
                new JoinCourseClickListener(footer).onClick(view);
            }
        });
        // The screen's first request; until its reply arrives the grid is empty and the progress
        // view shows.
        callExploreCategoryApi(isOpenedFromExplore ? "Explore" : "FirstLogin");
    }

    @Override
    public void onBackPressed() {
        // From the course list, back returns to the categories; from the categories it leaves.
        if (binding.contentView.getVisibility() == View.VISIBLE) {
            binding.contentView.setVisibility(View.GONE);
            binding.categoryRecycler.setVisibility(View.VISIBLE);
            // A fresh two-column grid manager is set, then the full category list is restored,
            // undoing any narrowing of displayedCategories.
            binding.categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            displayedCategories.clear();
            displayedCategories.addAll(allCategories);
            categoryAdapter.notifyDataSetChanged();
            binding.subTitle.setText("Select an exam / class");
            return;
        }
        super.onBackPressed();
    }

    /**
     * Every request starts from the token and the apiKey entry; the builder takes the value first
     * and the key second.
     */
    protected CommonParams.Builder tokenParams() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        return builder;
    }

    /** ExploreScreenCategories; the call date is stored for ExploreCategoryObserver's six-hour check. */
    public void callExploreCategoryApi(String pageSource) {
        CommonParams.Builder builder = tokenParams();
        builder.put(selectedCountry, "countryCode");
        CommonParams params = new CommonParams(builder);
        binding.progressView.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // both callbacks may touch views directly.
        RestClient.getRxApi().getExploreScreenCategories(params.toMap())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    binding.progressView.setVisibility(View.GONE);
                    // The timestamp is saved at minute precision; Locale.ENGLISH keeps its digits
                    // ASCII whatever the device locale.
                    preferences.edit().putString("EXPLORESCREENCATEGORY_API_CALL_DATE",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date())).apply();
                    showExploreCategories(this, response);
                }, error -> {
                    binding.progressView.setVisibility(View.GONE);
                    // The shared error consumer runs first, then a short toast; the grid keeps its
                    // previous contents.
                    new NewCourseErrorConsumer(this).accept(error);
                    Toast.makeText(this, "Could not load exams", Toast.LENGTH_SHORT).show();
                });
    }

    /** Fills the category grid from the response's groups (each group item is one exam/class). */
    public static void showExploreCategories(JoinNewCourseActivity activity, CategoryResponse response) {
        // The list is cleared first, so a repeated load replaces the categories instead of
        // appending to them.
        activity.allCategories.clear();
        if (response != null && response.getGroups() != null) {
            for (CategoryGroup group : response.getGroups()) {
                // A group with a null category list adds nothing, while the other groups are still
                // read.
                if (group.categories == null) continue;
                activity.allCategories.addAll(group.categories);
            }
            // An empty or absent code in the reply leaves the previous selectedCountry in place.
            if (!TextUtils.isEmpty(response.getCountryCode())) activity.selectedCountry = response.getCountryCode();
        }
        activity.displayedCategories.clear();
        activity.displayedCategories.addAll(activity.allCategories);
        activity.categoryAdapter.notifyDataSetChanged();
        // A null response or one with no groups ends here with an empty list, so the "No exams
        // found" view shows.
        boolean empty = activity.allCategories.isEmpty();
        activity.binding.emptyLayout.tvEmpty.setText("No exams found");
        activity.binding.emptyLayout.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.binding.emptyLayout.rlEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** The exam/class picked: its sub-categories (or directly its courses) are requested. */
    public void loadSubCategories(String categoryId) {
        mainCategoryId = categoryId;
        footerCatId = categoryId;
        planCatId = categoryId;
        // Example: selectedCategory "" and selectedCategoryTitle "Science" give footerCatName
        // "Science"; a null selectedCategory is also handled by the null check.
        footerCatName = selectedCategory != null && !selectedCategory.isEmpty() ? selectedCategory : selectedCategoryTitle;
        catName = footerCatName;
        // topLevel true keeps any sub-category list already on screen when the reply has no
        // sub-categories.
        requestSubCategoriesOrCourses(categoryId, true);
    }

    /** A sub-category picked: its courses are requested. */
    public void loadCourses(String categoryId, int position, String title, String imageUrl) {
        selectedCategoryId = categoryId;
        selectedCategoryName = title;
        selectedCategoryImage = imageUrl;
        selectedPosition = position;
        // selectedState mirrors selectedPosition.
        selectedState.position = position;
        footerExamId = categoryId;
        footerExamName = title;
        binding.subTitle.setText(title);
        // topLevel false hides the sub-category list when this level has no sub-categories.
        requestSubCategoriesOrCourses(categoryId, false);
    }

    public void openCourseList() {
        // Uses selectedCategoryTitle as the heading, whereas applySelection uses
        // selectedCategoryName; both reload the stored sub-category.
        loadCourses(selectedCategoryId, selectedPosition, selectedCategoryTitle, selectedCategoryImage);
    }

    public void applySelection() {
        loadCourses(selectedCategoryId, selectedPosition, selectedCategoryName, selectedCategoryImage);
    }

    public void onCategorySelected(String categoryId, int position, String title, String imageUrl) {
        loadCourses(categoryId, position, title, imageUrl);
    }

    /** Footer action 1: the exam is stored as the user's category, then its courses are listed. */
    public void addExam(String catId, String examId, String catName, String examName) {
        // The exam is stored as the user's category before anything else, even when no course list
        // follows.
        preferences.edit().putString("catId", catId).putString("catName", catName).apply();
        // Only an exam id that is non-empty and differs from the category id leads to a course
        // request; otherwise only the preferences change.
        if (!TextUtils.isEmpty(examId) && !examId.equals(catId)) {
            loadCourses(examId, selectedPosition, examName, selectedCategoryImage);
        }
    }

    private void requestSubCategoriesOrCourses(String categoryId, boolean topLevel) {
        CommonParams.Builder builder = tokenParams();
        // A null id is sent as an empty CategoryId.
        builder.put(categoryId == null ? "" : categoryId, "CategoryId");
        CommonParams params = new CommonParams(builder);
        binding.progressView.setVisibility(View.VISIBLE);
        // This request uses the Retrofit callback form; on failure only the progress view is
        // hidden, and the previous level stays on screen.
        RestClient.getApi().getSubCategoriesOrCoursesList(params.toMap())
                .enqueue(new ResponseResolver<ArrayList<CourseListItem>>(this, "getSubCategoriesOrCoursesList", params.toString()) {
                    @Override
                    public void success(ArrayList<CourseListItem> items) {
                        binding.progressView.setVisibility(View.GONE);
                        showSubCategoriesOrCourses(items, topLevel);
                    }

                    @Override
                    public void onError(APIError error) {
                        binding.progressView.setVisibility(View.GONE);
                    }
                });
    }

    private void showSubCategoriesOrCourses(ArrayList<CourseListItem> items, boolean topLevel) {
        ArrayList<Category> subs = new ArrayList<>();
        ArrayList<Course> found = new ArrayList<>();
        if (items != null) {
            // Rows with a non-empty course id become courses and all others become sub-categories.
            // Example: three rows, two of which carry course ids, give two course rows and one
            // sub-category row.
            for (CourseListItem item : items) {
                if (!TextUtils.isEmpty(item.getCourseId())) {
                    found.add(new Course(item.getCourseName(), item.getCourseImage(), item.getCourseId()));
                } else {
                    subs.add(new Category(item.getId(), 0, item.getName(), item.getIcon()));
                }
            }
        }
        // The grid is hidden and the content view shown even when the reply is empty, so back then
        // returns to the grid.
        binding.categoryRecycler.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        // When the reply holds no sub-categories at top level, the earlier sub-category list stays
        // as it was; below top level it is hidden instead.
        if (!subs.isEmpty()) {
            hasSubCategories = false;
            subCategories.clear();
            subCategories.addAll(subs);
            subCategoriesAdapter.isEntranceExam = "Entrance Exams".equalsIgnoreCase(selectedCategory);
            subCategoriesAdapter.notifyDataSetChanged();
            binding.subCategoryRecyclerView.setVisibility(View.VISIBLE);
            binding.subTitle.setText(StringRes.select_a_sub_category);
        } else if (!topLevel) {
            binding.subCategoryRecyclerView.setVisibility(View.GONE);
        }
        courses.clear();
        for (Course course : found) {
            // The flag is restored from selectedCourseIds, so reopening a list shows the courses
            // picked earlier.
            course.setFlag(selectedCourseIds.contains(course.getCourseIdString()));
            courses.add(course);
        }
        coursesAdapter.notifyDataSetChanged();
        // The empty view shows only when neither courses nor sub-categories came back, which is
        // also when footerAction becomes 1.
        boolean nothing = subs.isEmpty() && found.isEmpty();
        binding.emptyLayout.tvEmpty.setText("No Courses Found");
        binding.emptyLayout.tvEmpty.setVisibility(nothing ? View.VISIBLE : View.GONE);
        binding.emptyLayout.rlEmpty.setVisibility(nothing ? View.VISIBLE : View.GONE);
        // With no course to pick, the footer offers the exam itself (action 1).
        footerAction = found.isEmpty() && subs.isEmpty() ? 1 : 0;
        updateJoinButton();
    }

    /** Adds or removes a course from the selection, as RemoveCourseClickListener2 does for removal. */
    public void toggleCourse(Course course) {
        // Whether the course counts as picked is decided by its id, and the id list and the Course
        // list are updated together so the strip and the join count agree.
        String id = course.getCourseIdString();
        if (selectedCourseIds.contains(id)) {
            selectedCourseIds.remove(id);
            selectedCourses.remove(course);
            course.setFlag(false);
        } else {
            selectedCourseIds.add(id);
            selectedCourses.add(course);
            course.setFlag(true);
            // The analytics event is logged only when a course is added, not when one is removed.
            firebaseAnalytics.logEvent("ExploreCourses_Course_Select", null);
        }
        // Both adapters are refreshed: the strip shows the new selection and the course list its
        // checkmarks.
        selectedCoursesAdapter.notifyDataSetChanged();
        coursesAdapter.notifyDataSetChanged();
        updateJoinButton();
    }

    /**
     * Example: 0 picked with footerAction 1 shows "Add exam"; 1 picked shows the join1 string; 3
     * picked show the join string, " 3 ", then the courses string.
     */
    public void updateJoinButton() {
        int count = selectedCourseIds.size();
        // With nothing picked the strip always hides, and the button stays only for footer action
        // 1.
        if (count == 0) {
            binding.selectedCoursesLayout.setVisibility(View.GONE);
            if (footerAction == 1) {
                binding.joinButton.setText("Add exam");
                binding.joinButton.setVisibility(View.VISIBLE);
            } else {
                binding.joinButton.setVisibility(View.GONE);
            }
            return;
        }
        binding.joinButton.setText(count == 1 ? getString(StringRes.join1)
                : getString(StringRes.join) + " " + count + " " + getString(StringRes.courses));
        binding.selectedCoursesLayout.setVisibility(View.VISIBLE);
        binding.joinButton.setVisibility(View.VISIBLE);
    }

    /**
     * enrollMultipleCourses with the picked ids; on success the user's courses are cached and Home opens. A refusal (a
     * paid course) still joins the others: the cache takes the courses the server holds (TokenLoginTask) and its
     * message shows, as CourseActivity's and ExploreCourseFragment's enrolments do.
     */
    public void enrollSelectedCourses() {
        firebaseAnalytics.logEvent("ExploreScr_join_click", null);
        LoadingDialog.showLoader(this, "Joining");
        CommonParams.Builder builder = tokenParams();
        // The ids are joined in pick order with commas, so "12" and "40" are sent as "12,40".
        builder.add(TextUtils.join(",", selectedCourseIds), "CourseIdListCommaSeprated");
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().enrollMultipleCourses(params.toMap())
                .enqueue(new ResponseResolver<FeedbackResponse>(this, "EnrollMultipleCourses", params.toString()) {
                    @Override
                    public void success(FeedbackResponse response) {
                        LoadingDialog.hideLoader();
                        // Any status other than 200 counts as a refusal; a null response falls
                        // through to onEnrolled as a success.
                        if (response != null && response.getStatus() != 200) {
                            // The user data is reloaded from the server, so the cache holds the
                            // courses actually joined rather than every picked id.
                            new TokenLoginTask(JoinNewCourseActivity.this).execute();
                            new CommonDialog(JoinNewCourseActivity.this).showDialog("Error!", response.getMessage(), getString(StringRes.okay), false);
                            return;
                        }
                        onEnrolled();
                    }

                    @Override
                    public void onError(APIError error) {
                        // The selection is kept, so the user can tap join again.
                        LoadingDialog.hideLoader();
                        Toast.makeText(JoinNewCourseActivity.this, "Could not join the selected courses", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Updates the cached user so Home sees the new courses, then leaves this screen.
     */
    private void onEnrolled() {
        // catId and catName are written only when a top category was picked through
        // loadSubCategories.
        if (!TextUtils.isEmpty(mainCategoryId)) {
            preferences.edit().putString("catId", mainCategoryId).putString("catName", catName).apply();
        }
        UserData userData = userCacheManager.getUserData();
        if (userData != null) {
            // A user with no course list gets an empty one, so the loop below can always append.
            if (userData.courses == null) userData.courses = new ArrayList<>();
            for (String id : selectedCourseIds) {
                CourseItem item = new CourseItem();
                // A non-numeric id leaves courseId at its default value, but the item is still
                // added with its catId.
                try {
                    item.courseId = Long.parseLong(id);
                } catch (NumberFormatException ignored) {
                }
                item.catId = mainCategoryId;
                userData.courses.add(item);
            }
            // The changed UserData object is persisted.
            userCacheManager.saveUserData();
        }
        openHome();
    }

    /** Home once the courses are joined (the one-category screen first fetches them: JoinCourseListener). */
    protected void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from Home does not return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // ---------------------------------------------------------------- nested classes

    /** A tap on a popular exam (PopularSearchAdapter): the whole list and the row's position. */
    public interface PopularSearchListener {
        void onItemClick(ArrayList<Category> list, int position);
    }

    /** Position of the sub-category the current selection belongs to. */
    public static final class SelectedState {
        /**
         * -1 means no sub-category chosen; loadCourses keeps it equal to the activity's
         * selectedPosition.
         */
        public int position = -1;
    }

    /** Holder of the footer's action button (JoinCourseClickListener reads its activity). */
    public static final class Footer {
        public final JoinNewCourseActivity activity;

        public Footer(JoinNewCourseActivity activity) {
            this.activity = activity;
        }
    }

    /** Paging listener of the explore list; the NewCourseHide* runnables close its loaders. */
    public static final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        public final JoinNewCourseActivity activity;

        public ScrollChangeListener(JoinNewCourseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The last child is taken as the scroll content; the bottom is reached when scrollY is
            // at least its height minus the viewport's. Example: content 2000 and viewport 800
            // trigger at scrollY 1200 or more.
            View child = v.getChildAt(v.getChildCount() - 1);
            if (child != null && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight()
                    && !activity.isLoading && activity.hasMore) {
                // isLoading is set before the delayed runnable is posted, so scroll events during
                // the wait do not start another page.
                activity.isLoading = true;
                activity.pageIndex++;
                activity.binding.progressView.setVisibility(View.VISIBLE);
                // The runnable is posted to run 1500 ms later on the scroll view's handler.
                v.postDelayed(new NewCourseHideProgressRunnable(this), 1500);
            }
        }
    }

    /**
     * Shared row view for every list here: a full-width TextView with 16sp text and padding given
     * in pixels.
     */
    private static TextView row(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setPadding(32, 28, 32, 28);
        text.setTextSize(16);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    /** Exams/classes (displayedCategories). */
    public static final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public final JoinNewCourseActivity activity;
        /**
         * -1 selects no cell; onBindViewHolder marks the cell at this position as selected.
         */
        public int selectedPosition = -1;

        public CategoryAdapter(JoinNewCourseActivity activity) {
            this.activity = activity;
        }

        public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public CategoryViewHolder(TextView title) {
                super(title);
                this.title = title;
            }
        }

        /**
         * Redraws every cell, so changes to selection or to the list both show.
         */
        public void f() {
            notifyDataSetChanged();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            Category category = activity.displayedCategories.get(position);
            holder.title.setText(category.getTitle());
            holder.title.setSelected(position == selectedPosition);
            // A new click listener is attached on each bind, so it always refers to the category
            // currently bound to the holder.
            holder.title.setOnClickListener(new CategoryClickListener3(this, holder, category));
        }

        @Override
        public int getItemCount() {
            return activity.displayedCategories.size();
        }
    }

    /** Sub-categories of the chosen exam (subCategories). */
    public static final class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
        public final JoinNewCourseActivity activity;
        /**
         * Set by showSubCategoriesOrCourses each time sub-category rows are shown.
         */
        public boolean isEntranceExam;

        public SubCategoryAdapter(JoinNewCourseActivity activity) {
            this.activity = activity;
        }

        public static final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public SubCategoryViewHolder(TextView title) {
                super(title);
                this.title = title;
            }
        }

        @Override
        public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubCategoryViewHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
            Category category = activity.subCategories.get(position);
            holder.title.setText(category.getTitle());
            holder.title.setOnClickListener(new SubCategoryClickListener(this, holder, category));
        }

        @Override
        public int getItemCount() {
            return activity.subCategories.size();
        }
    }

    /** Child categories shown with deferred selection (ChildCategoryClickListener2). */
    public static final class ChildCategoryAdapter extends RecyclerView.Adapter<ChildCategoryAdapter.ViewHolder> {
        public final JoinNewCourseActivity activity;

        public ChildCategoryAdapter(JoinNewCourseActivity activity) {
            this.activity = activity;
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public ViewHolder(TextView title) {
                super(title);
                this.title = title;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads the same subCategories list as SubCategoryAdapter, so both show the same rows.
            Category category = activity.subCategories.get(position);
            holder.title.setText(category.getTitle());
            holder.title.setOnClickListener(new ChildCategoryClickListener2(this, holder, category));
        }

        @Override
        public int getItemCount() {
            return activity.subCategories.size();
        }
    }

    /** Courses of the chosen sub-category; a tap toggles the course in the selection. */
    public static final class CoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final JoinNewCourseActivity activity;

        public CoursesAdapter(JoinNewCourseActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is created around the row.
            return new RecyclerView.ViewHolder(row(parent)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Course course = activity.courses.get(position);
            TextView text = (TextView) holder.itemView;
            boolean picked = activity.selectedCourseIds.contains(course.getCourseIdString());
            // A checkmark prefix marks a picked course, judged by id in selectedCourseIds rather
            // than by the course's flag.
            text.setText((picked ? "\u2713 " : "") + course.getTitle());
            // The lambda captures this row's course, so a tap toggles exactly the course bound to
            // this row.
            text.setOnClickListener(view -> activity.toggleCourse(course));
        }

        @Override
        public int getItemCount() {
            return activity.courses.size();
        }
    }

    /** Strip of picked courses; a tap removes one (RemoveCourseClickListener2). */
    public static final class SelectedCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final JoinNewCourseActivity activity;

        public SelectedCourseAdapter(JoinNewCourseActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = row(parent);
            // Cells are narrowed to their content so several fit side by side in the horizontal
            // strip.
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Course course = activity.selectedCourses.get(position);
            ((TextView) holder.itemView).setText(course.getTitle() + "  \u2715");
            holder.itemView.setOnClickListener(new RemoveCourseClickListener2(this, course));
        }

        @Override
        public int getItemCount() {
            return activity.selectedCourses.size();
        }
    }
}
