/*
 * Lets the user browse or search courses, pick several and join them together. onCreate binds the
 * views and wires four adapters over lists held by the screen. It observes the view model's cached
 * categories; loadExploreCategories refetches them and applyCategoryResponse fills the grid. A
 * category tap leads to openCategory or selectCategory (sub-categories) or loadCategory (its
 * courses), and search fills allCourses from a query. toggleCourse keeps the picked courses list,
 * selectedCourseIds and each Course's flag in step, and enrollSelectedCourses sends those ids
 * while a repeating wait message runs. Several fields are other names for one list or adapter, so
 * a change through one shows under every name.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.R;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.ActivitySearchBinding;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CategoryGroup;
import com.valmerix.datamodels.CategoryResponse;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;
import com.valmerix.viewmodels.DiscussTabViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Search screen, opened from the home search icon and the notification screen: the explore
 * categories (grid, or grouped sub-categories), the courses of a category or of a typed query,
 * picking courses and joining them (EnrollMultipleCourses), then Home.
 * Rebuilt from its helpers (SearchResultObserver, CategoryClickListener2, SearchCategoryClickListener,
 * ChildCategoryClickListener, RemoveCourseClickListener, SubCategoriesResolver, EnrollCoursesResolver,
 * TopSearchQueriesResolver, SearchAutoCompleteResolver, ExploreCategoryObserver2) and its callers' extras.
 * Where helpers name one list, adapter or view differently, the names share one object.
 */
public class SearchActivity extends BaseActivity {

    public ActivitySearchBinding binding;
    public SharedPreferences sharedPreferences;
    public UserCacheManager userCacheManager;
    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseAnalytics analytics;
    public DiscussTabViewModel viewModel;

    // Explore categories: the grid, the full list it is restored from, and grouped sub-categories
    public final ArrayList<Category> categories = new ArrayList<>();
    /**
     * categoryList and categoryItems are the same list object as categories, and the grid adapter
     * reads categoryList, so filling categories fills the grid.
     */
    public final ArrayList<Category> categoryList = categories;
    public final ArrayList<Category> categoryItems = categories;
    /**
     * The full category set of the last response. applyCategoryResponse copies it into categories,
     * so the grid can later be narrowed and then restored from it.
     */
    public final ArrayList<Category> allCategories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;
    public android.widget.ExpandableListView groupListView;
    public View emptyView;
    /**
     * isSelectionMode comes from the default_selection extra. hasSearchQuery is true after a typed
     * search and false after a category load.
     */
    public boolean isGrouped, isSelectionMode, isEntranceSearch, hasSearchQuery;
    public String selectedCategoryName = "", pageLabel = "", exploreUrl = "";

    // Courses found (query or category), and the ones picked to join
    public final ArrayList<Course> allCourses = new ArrayList<>();
    public SearchResultAdapter allCoursesAdapter;
    /**
     * The picked Course objects, shown in the horizontal strip. SearchResultAdapter checks that a
     * list is this exact object to choose its removable row type.
     */
    public final ArrayList courses = new ArrayList();
    public SearchResultAdapter courseAdapter;
    public SearchResultAdapter selection;
    public RecyclerView listAdapter;
    /**
     * The ids of the picked courses, in pick order, kept in step with courses by toggleCourse.
     * They are joined with commas when the user joins.
     */
    public final ArrayList<String> selectedCourseIds = new ArrayList<>();
    public final ArrayList selectedItems = new ArrayList();
    /**
     * subItems is the same list as selectedItems.
     */
    public final ArrayList subItems = selectedItems;
    public TextView joinText;
    public View clearLayout;

    // Category results (SearchResponse result list)
    public final ArrayList searchResults = new ArrayList();
    /**
     * resultList is the same list as searchResults, which resultAdapter shows.
     */
    public final ArrayList resultList = searchResults;
    public SearchResultAdapter resultAdapter;
    public RecyclerView.Adapter resultsAdapter;
    public View resultsContainer;

    // Suggestions and trending queries
    public final ArrayList<String> suggestions = new ArrayList<>();
    public ArrayAdapter<String> suggestionsAdapter;
    public final ArrayList<String> trendingQueries = new ArrayList<>();
    public RecyclerView trendingRecyclerView;

    // Enrolment: the wait message is repeated by these callbacks until EnrollCoursesResolver removes them
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both handlers post to the main thread. The enrolment wait message is posted on handler.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * timeoutRunnable is replaced on each enrolment; it reposts itself, so it runs until it is
     * removed from handler.
     */
    public Runnable searchRunnable, timeoutRunnable, retryRunnable, delayedRunnable;
    /**
     * Reset to zero at the start of each enrolment.
     */
    public int waitCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        userCacheManager = UserCacheManager.getInstance(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analytics = firebaseAnalytics;
        // The link stored under "clicked_link", or an empty string when none is stored.
        exploreUrl = sharedPreferences.getString("clicked_link", "");
        // Without the default_selection extra, selection mode is off.
        isSelectionMode = getIntent().getBooleanExtra("default_selection", false);

        recyclerView = binding.gridView;
        groupListView = binding.groupListView;
        emptyView = binding.emptyView;
        resultsContainer = binding.resultsContainer;
        listAdapter = binding.listView;
        joinText = binding.joinText;
        clearLayout = binding.clearLayout;
        trendingRecyclerView = binding.trendingRecyclerView;

        categoryAdapter = new CategoryAdapter(this);
        // The category grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(categoryAdapter);
        courseAdapter = new SearchResultAdapter(this, courses, false);
        // selection is the same adapter as courseAdapter, over the picked courses.
        selection = courseAdapter;
        // The picked courses scroll sideways above the join button.
        listAdapter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        listAdapter.setAdapter(courseAdapter);
        // The adapter keeps the isEntranceSearch value it receives now; later changes to the field
        // do not reach it.
        resultAdapter = new SearchResultAdapter(this, searchResults, isEntranceSearch);
        resultsAdapter = resultAdapter;
        binding.resultsView.setLayoutManager(new LinearLayoutManager(this));
        binding.resultsView.setAdapter(resultAdapter);
        allCoursesAdapter = new SearchResultAdapter(this, allCourses, false);
        binding.allCoursesView.setLayoutManager(new LinearLayoutManager(this));
        binding.allCoursesView.setAdapter(allCoursesAdapter);
        suggestionsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, suggestions);
        binding.searchInput.setAdapter(suggestionsAdapter);
        // Choosing a suggestion searches at once with that suggestion's text.
        binding.searchInput.setOnItemClickListener((parent, view, position, id) -> search(suggestionsAdapter.getItem(position)));
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search and consumes the event. Any other
            // action returns false, so its default handling still applies.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search(v.getText().toString());
            return true;
        });

        // Clears every pick. Course flags in allCourses are reset, and resultAdapter rows read
        // selectedCourseIds, so redrawing all three adapters removes every check mark. The strip,
        // clear button and join button then hide.
        clearLayout.setOnClickListener(v -> {
            courses.clear();
            selectedCourseIds.clear();
            for (Course course : allCourses) course.setFlag(false);
            courseAdapter.notifyDataSetChanged();
            allCoursesAdapter.notifyDataSetChanged();
            resultAdapter.notifyDataSetChanged();
            clearLayout.setVisibility(View.GONE);
            joinText.setVisibility(View.GONE);
        });
        joinText.setOnClickListener(v -> enrollSelectedCourses());

        // Categories come from the cache through the view model (ExploreCategoryObserver2 checks their age).
        viewModel = new ViewModelProvider(this).get(DiscussTabViewModel.class);
        // The observer is registered before the cache is read, so it receives what loadFromCache
        // delivers under the ExploreScreenCategories key.
        viewModel.exploreCategories.observe(this, new ExploreCategoryObserver2(this, viewModel, 0));
        viewModel.loadFromCache("ExploreScreenCategories");
    }

    /**
     * Returns a new builder holding the token and API key on each call, so each request adds its
     * own fields without touching another's.
     */
    private CommonParams.Builder tokenParams() {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put(userCacheManager.getToken(), "token");
        builder.put("YOUR_API_KEY", "apiKey");
        return builder;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** ExploreScreenCategories; the call date is stored for ExploreCategoryObserver2's six-hour check. */
    public void loadExploreCategories() {
        // The loading view is hidden again on both success and error.
        CommonParams params = new CommonParams(tokenParams());
        binding.loadingView.setVisibility(View.VISIBLE);
        RestClient.getRxApi().getExploreScreenCategories(params.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    binding.loadingView.setVisibility(View.GONE);
                    // The time is stored at minute precision in an English locale, so it is
                    // written in the same form whatever the device language.
                    sharedPreferences.edit().putString("EXPLORESCREENCATEGORY_API_CALL_DATE",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date())).apply();
                    applyCategoryResponse(this, response);
                }, error -> {
                    binding.loadingView.setVisibility(View.GONE);
                    showMessage(getString(R.string.something_went_wrong));
                });
    }

    /** Fills the category grid with every category of the response's groups. */
    public static void applyCategoryResponse(SearchActivity activity, CategoryResponse response) {
        // Groups or category lists that are null are skipped. For example, two groups with three
        // categories and a null list give three grid cells; a response with no groups leaves the
        // grid empty and shows emptyView.
        activity.allCategories.clear();
        if (response.getGroups() != null) {
            for (CategoryGroup group : response.getGroups()) {
                if (group.getCategories() != null) activity.allCategories.addAll(group.getCategories());
            }
        }
        activity.categories.clear();
        activity.categories.addAll(activity.allCategories);
        // The old highlight index points into the previous list, so it is cleared before the
        // redraw.
        activity.categoryAdapter.selectedPosition = -1;
        activity.categoryAdapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(activity.categories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The sub-categories of a category (GetSubCategoriesListDivided), grouped or as a grid. */
    public static void openCategory(SearchActivity activity, String categoryId, int position) {
        // Unlike selectCategory, no redraw is asked for here, so the highlight appears on the
        // grid's next bind.
        activity.categoryAdapter.selectedPosition = position;
        CommonParams.Builder builder = activity.tokenParams();
        // A null id is sent as an empty string.
        builder.add(categoryId == null ? "" : categoryId, "MainCategoryId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().getDividedSubCategoriesList(params.toMap())
                .enqueue(new SubCategoriesResolver(activity, activity, params.toString(), "1", params));
    }

    /** In selection mode a category is marked and its sub-categories listed, without loading its courses. */
    public static void selectCategory(SearchActivity activity, String categoryId, int position) {
        activity.categoryAdapter.selectedPosition = position;
        activity.categoryAdapter.notifyDataSetChanged();
        CommonParams.Builder builder = activity.tokenParams();
        builder.add(categoryId == null ? "" : categoryId, "MainCategoryId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApi().getDividedSubCategoriesList(params.toMap())
                .enqueue(new SubCategoriesResolver(activity, activity, params.toString(), "2", params));
    }

    public void openCategory(int position, String categoryId, String categoryName) {
        // The same as loadCategory, with the arguments in a different order.
        loadCategory(position, categoryId, categoryName);
    }

    public void loadCategory(String categoryId) {
        // Reuses the grid's current highlight and the last category name.
        loadCategory(categoryAdapter.selectedPosition, categoryId, selectedCategoryName);
    }

    /** The courses (or further categories) of one category: ExploreCourseSubCategories. */
    public void loadCategory(int position, String categoryId, String categoryName) {
        selectedCategoryName = categoryName;
        // Marks the coming results as a category's, not a query's.
        hasSearchQuery = false;
        binding.loadingView.setVisibility(View.VISIBLE);
        CommonParams.Builder builder = tokenParams();
        // A null id is sent as an empty string. SearchResultObserver receives the result on the
        // main thread along with the tapped position.
        builder.add(categoryId == null ? "" : categoryId, "CategoryId");
        RestClient.getRxApi().getExploreCourseSubcategoryCourseList(new CommonParams(builder).toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultObserver(this, position));
    }

    /** Courses whose names hold the query (Search_Course_MainSearch). */
    public void search(String query) {
        // An empty or null query is ignored: nothing is logged or sent.
        if (TextUtils.isEmpty(query)) return;
        hasSearchQuery = true;
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        // The query text is logged under Search_query before the request goes out.
        firebaseAnalytics.logEvent("Search_query", bundle);
        binding.loadingView.setVisibility(View.VISIBLE);
        CommonParams.Builder builder = tokenParams();
        builder.add(query, "query");
        RestClient.getRxApi().searchCourse(new CommonParams(builder).toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    binding.loadingView.setVisibility(View.GONE);
                    allCourses.clear();
                    allCourses.addAll(found);
                    // Flags are restored from the picked ids, so a course picked in an earlier
                    // search shows checked again. For example, with "12" picked, a new result with
                    // id 12 gets flag true and a check mark.
                    for (Course course : allCourses) course.setFlag(selectedCourseIds.contains(course.getCourseIdString()));
                    allCoursesAdapter.notifyDataSetChanged();
                    binding.pagePlaceholder.setVisibility(View.GONE);
                    // The no-results view shows only when the query found nothing.
                    binding.noResultsView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> {
                    binding.loadingView.setVisibility(View.GONE);
                    showMessage(getString(R.string.something_went_wrong));
                });
    }

    /** Picks a found course for joining, or drops it again. */
    void toggleCourse(Course course) {
        String id = course.getCourseIdString();
        // remove returns true when the id was already picked, so one call both tests and drops it.
        if (selectedCourseIds.remove(id)) {
            // The strip entry is matched by id, not by object. A course picked from a category row
            // is a new Course built at bind time, so the tapped object may not be the one stored.
            courses.removeIf(picked -> id.equals(((Course) picked).getCourseIdString()));
            course.setFlag(false);
        } else {
            selectedCourseIds.add(course.getCourseIdString());
            courses.add(course);
            course.setFlag(true);
        }
        courseAdapter.notifyDataSetChanged();
        allCoursesAdapter.notifyDataSetChanged();
        resultAdapter.notifyDataSetChanged();
        // One pick shows join1. Otherwise the label reads join, the count and course2, for example
        // "join 3 course2" with three picks; with none the label is still set but hidden below.
        joinText.setText(selectedCourseIds.size() == 1 ? getString(R.string.join1)
                : getString(R.string.join) + " " + selectedCourseIds.size() + " " + getString(R.string.course2));
        // The strip's clear and join buttons show only while at least one course is picked.
        int shown = courses.isEmpty() ? View.GONE : View.VISIBLE;
        clearLayout.setVisibility(shown);
        joinText.setVisibility(shown);
    }

    /** EnrollMultipleCourses with the picked ids; a wait message repeats while it runs. */
    public void enrollSelectedCourses() {
        // With nothing picked, no dialog is shown and no request is sent.
        if (selectedCourseIds.isEmpty()) return;
        LoadingDialog.show(this, "Joining courses...");
        CommonParams.Builder builder = tokenParams();
        // The ids go out comma-joined, for example "4,9" for picks 4 and 9.
        builder.add(TextUtils.join(",", selectedCourseIds), "CourseIdListCommaSeprated");
        CommonParams params = new CommonParams(builder);
        waitCount = 0;
        // The runnable reposts itself after showing the message. The first message appears 10
        // seconds after the request starts and then every 10 seconds, until the runnable is
        // removed from handler.
        timeoutRunnable = () -> {
            showMessage("This is taking a bit longer, please wait...");
            handler.postDelayed(timeoutRunnable, 10_000);
        };
        handler.postDelayed(timeoutRunnable, 10_000);
        RestClient.getApi().enrollMultipleCourses(params.toMap())
                .enqueue(new EnrollCoursesResolver(this, this, params.toString(), params));
    }

    /**
     * The row is inflated without attaching it to the parent. Every adapter here casts the row's
     * root to TextView, so search_row's root must stay a TextView.
     */
    static View row(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
    }

    /** Category grid rows; a tap narrows the grid to that category (CategoryClickListener2). */
    public static class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
        public final SearchActivity activity;
        /**
         * -1 means no cell is highlighted.
         */
        public int selectedPosition = -1;

        public SearchAdapter(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // categoryList is the activity's categories list, so the count follows whatever was
            // last put into it.
            return activity.categoryList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Category category = activity.categoryList.get(position);
            holder.title.setText(category.getTitle());
            // Only the cell at selectedPosition is drawn in its selected state.
            holder.title.setSelected(position == selectedPosition);
            // A new listener is made on each bind, holding this adapter, the category and the
            // holder.
            holder.title.setOnClickListener(new CategoryClickListener2(this, category, holder));
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public ViewHolder(View view) {
                super(view);
                title = (TextView) view;
            }
        }
    }

    /** The adapter of the category grid, under the name the response handlers use. */
    public static class CategoryAdapter extends SearchAdapter {
        public CategoryAdapter(SearchActivity activity) {
            super(activity);
        }
    }

    /** Rows of categories, found courses and picked courses. */
    public static class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SearchActivity activity;
        /**
         * Kept by reference, so the adapter shows the list's current contents. Callers change the
         * list and then notify.
         */
        public final List items;
        public final boolean isEntranceExam;
        public int selectedPosition = -1;

        public SearchResultAdapter(SearchActivity activity, List items, boolean isEntranceExam) {
            this.activity = activity;
            this.items = items;
            this.isEntranceExam = isEntranceExam;
        }

        public void refresh() {
            // Clears the highlight before redrawing.
            selectedPosition = -1;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is used only for a Course inside the activity's own courses list, checked by
            // identity. The same Course shown from allCourses gets type 0.
            return items.get(position) instanceof Course && items == activity.courses ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 rows hold the activity so RemoveCourseClickListener can reach it; every other
            // row uses the plain holder.
            return viewType == 1 ? new SearchCourseHolder(activity, row(parent)) : new SearchResultViewHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            TextView title = (TextView) holder.itemView;
            title.setSelected(position == selectedPosition);
            if (item instanceof Course) {
                Course course = (Course) item;
                if (holder instanceof SearchCourseHolder) {
                    // A picked course in the strip shows its title with a cross, and a tap on it
                    // removes it.
                    title.setText(course.getTitle() + "  \u2715");
                    title.setOnClickListener(new RemoveCourseClickListener((SearchCourseHolder) holder, course));
                } else {
                    // A found course is prefixed with a check mark while its flag is set; a tap
                    // toggles the pick.
                    title.setText((course.isFlag() ? "\u2713 " : "") + course.getTitle());
                    title.setOnClickListener(v -> activity.toggleCourse(course));
                }
            } else if (item instanceof CourseListItem) {
                CourseListItem listItem = (CourseListItem) item;
                // A result with a course id is a course of the category: a tap picks it for joining.
                if (!TextUtils.isEmpty(listItem.getCourseId())) {
                    Course course = new Course(listItem.getCourseName(), listItem.getCourseImage(), listItem.getCourseId());
                    // The check mark comes from selectedCourseIds because the Course is rebuilt on
                    // every bind and carries no flag.
                    title.setText((activity.selectedCourseIds.contains(listItem.getCourseId()) ? "\u2713 " : "") + listItem.getCourseName());
                    title.setOnClickListener(v -> activity.toggleCourse(course));
                    return;
                }
                // A result with no course id is a category; a tap on it opens that category
                // through SearchCategoryClickListener.
                Category category = new Category(listItem.getId(), listItem.getCount(), listItem.getName(), listItem.getIcon());
                title.setText(listItem.getName());
                // The cast holds because only a Course in the courses list gets a
                // SearchCourseHolder.
                title.setOnClickListener(new SearchCategoryClickListener(this, (SearchResultViewHolder) holder, category));
            } else if (item instanceof Category) {
                title.setText(((Category) item).getTitle());
                title.setOnClickListener(new SearchCategoryClickListener(this, (SearchResultViewHolder) holder, (Category) item));
            }
        }

        public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
            public SearchResultViewHolder(View view) {
                super(view);
            }
        }
    }

    /** A picked course in the strip above the join button; a tap removes it (RemoveCourseClickListener). */
    public static class SearchCourseHolder extends RecyclerView.ViewHolder {
        public final SearchActivity searchActivity;

        public SearchCourseHolder(SearchActivity searchActivity, View view) {
            super(view);
            this.searchActivity = searchActivity;
        }
    }

    /** The categories of one group, as a grid under its header (ChildCategoryClickListener). */
    public static class ChildCategoryAdapter extends RecyclerView.Adapter<ChildCategoryAdapter.ViewHolder> {
        public final SearchActivity activity;
        public final List<Category> items;

        public ChildCategoryAdapter(SearchActivity activity, List<Category> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Category category = items.get(position);
            ((TextView) holder.itemView).setText(category.getTitle());
            // Each cell gets a listener holding this adapter, its category and its holder.
            holder.itemView.setOnClickListener(new ChildCategoryClickListener(this, category, holder));
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /** Sub-category groups (more than one): a header each, and one grid of its categories. */
    public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {
        public final ArrayList<CategoryGroup> groups;

        public ExpandableCategoryAdapter(ArrayList<CategoryGroup> groups) {
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child, the grid of all its categories.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child object is the group's whole category list.
            return groups.get(groupPosition).getCategories();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are only positions, so they are not stable across changes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new header is inflated on each call; convertView is not reused.
            TextView header = (TextView) row(parent);
            header.setText(groups.get(groupPosition).getTitle());
            return header;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new two-column grid is built each time the child is drawn.
            RecyclerView grid = new RecyclerView(parent.getContext());
            grid.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
            ArrayList<Category> items = groups.get(groupPosition).getCategories();
            // A group whose category list is null gets an empty grid. The adapter is built with
            // the outer activity, which is why this class is not static.
            grid.setAdapter(new ChildCategoryAdapter(SearchActivity.this, items == null ? new ArrayList<>() : items));
            return grid;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
