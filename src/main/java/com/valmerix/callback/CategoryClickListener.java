package com.valmerix.callback;

/**
 * A tap on a category (or sub-category) row: its id, position, name and the query it stands for.
 * Implementations name the one method differently; each name hands on to the next.
 */
public interface CategoryClickListener {
    default void onCategoryClicked(String id, int position, String name, String query) {
        onCategorySelected(id, position, name, query);
    }

    default void onCategorySelected(String id, int position, String name, String query) {
        onCourseRemoved(id, position, name, query);
    }

    default void onCourseRemoved(String id, int position, String name, String query) {
    }
}
