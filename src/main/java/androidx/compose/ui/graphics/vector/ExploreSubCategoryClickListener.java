package androidx.compose.ui.graphics.vector;

import android.view.View;

import com.valmerix.fragment.ExploreCourseFragment;

/**
 * The explore screen's tap on a sub-category (categoryListAdapter's rows), which the shrinker had merged as
 * vector.g (not a Compose class): the sub-category's courses load from page 0, and CategoryResponseObserver marks
 * the tapped row (requestCount) when they arrive. A sub-category with a picture also becomes the package
 * shown above the courses.
 */
public final class ExploreSubCategoryClickListener {
    public final ExploreCourseFragment fragment;

    public ExploreSubCategoryClickListener(ExploreCourseFragment fragment) {
        this.fragment = fragment;
    }

    /** CategoryAdapter's row tap: id, position, title and picture of the category. */
    public void onCategoryClick(String categoryId, int position, String name, String imageUrl) {
        loadCategory(fragment, categoryId, position, name, imageUrl);
    }

    public static void loadCategory(ExploreCourseFragment fragment, String categoryId, int position, String name, String imageUrl) {
        fragment.subCategoryId = categoryId;
        fragment.pendingCourseId = name;
        fragment.requestCount = position;
        fragment.currentPage = 0;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            fragment.searchQuery = imageUrl;
            fragment.lastQuery = name;
            fragment.pendingQuery = categoryId;
        }
        fragment.binding.loader.setVisibility(View.VISIBLE);
        ExploreCourseFragment.loadSubCategoryCourses(fragment);
    }
}
