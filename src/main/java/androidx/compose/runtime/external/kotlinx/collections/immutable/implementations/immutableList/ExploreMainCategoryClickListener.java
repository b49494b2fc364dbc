package androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList;

import com.valmerix.callback.CategoryClickListener;
import com.valmerix.fragment.ExploreCourseFragment;

/**
 * The explore screen's tap on a category of its main grid (mainCategoryAdapter), which the shrinker had
 * merged as immutableList.d (not a Compose class): the category's courses load from page 0, and CategoryResponseObserver
 * marks the tapped row (requestCount) when they arrive. A category with a picture also becomes the package
 * shown above the courses.
 */
public final class ExploreMainCategoryClickListener implements CategoryClickListener {
    public final ExploreCourseFragment fragment;

    public ExploreMainCategoryClickListener(ExploreCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategorySelected(String categoryId, int position, String name, String imageUrl) {
        androidx.compose.ui.graphics.vector.ExploreSubCategoryClickListener.loadCategory(fragment, categoryId, position, name, imageUrl);
    }
}
