/*
 * Routes a release of the back key to one of two fragment screens and undoes one level of that
 * screen's own UI, handing the key to the host activity only when no inner level is left. The type
 * fixed at construction decides which fragment class the target is cast to, so the fragment passed
 * in must match it. Each branch works directly on the fragment's binding, lists and adapters.
 * Lists are cleared and notifyDataSetChanged is called so the recycler views redraw with the
 * reduced state.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.StringRes;
import com.valmerix.fragment.ExploreCourseFragment;

/**
 * Handles the back key.
 * Type 0: AllDocsOfCourses
 * Any other type: ExploreCourseFragment
 */
public final class BackKeyListener implements View.OnKeyListener {
    private final int type;
    private final Fragment target;

    public BackKeyListener(Fragment target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the back key is handled and consumed; a press, or any other key,
        // returns false so it continues through normal dispatch.
        switch (type) {
            case 0:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AllDocsOfCourses fragment = (AllDocsOfCourses) target;
                        // Levels are checked innermost first: an open image preview closes before
                        // the filter overlay, and the overlay closes before the screen is left.
                        if (((ImageView) fragment.binding.imagePreview).getVisibility() == View.VISIBLE) {
                            ((ImageView) fragment.binding.imagePreview).setVisibility(View.GONE);
                        } else if (fragment.binding.overlayLayout.getVisibility() == View.VISIBLE ||
                                fragment.binding.noDataLayout.optionsLayout.getVisibility() == View.VISIBLE) {
                            // Closing the overlay or options restores the plain list: the empty
                            // state and spinner are hidden, the list is shown, and the current
                            // filter is cleared so nothing stays applied.
                            fragment.showEmptyState(false);
                            ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
                            fragment.currentFilter = null;
                            fragment.binding.overlayLayout.setVisibility(View.GONE);
                        } else {
                            // With no host activity the key is still consumed, but nothing
                            // happens.
                            if (fragment.hostActivity != null) {
                                fragment.hostActivity.onBackPressed();
                            }
                        }
                        // Returns true for every back release, whichever step ran.
                        return true;
                    }
                }
                return false;
            default:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ExploreCourseFragment frag = (ExploreCourseFragment) target;
                        // Either layout manager may be null; both are checked before the orientation is read
                        // below.
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) frag.binding.categoryRecyclerView.getLayoutManager();
                        LinearLayoutManager layoutManager2 =
                                (LinearLayoutManager) frag.binding.subCategoryRecyclerView.getLayoutManager();
                        // Any filter panel is closed on every back release, before the level
                        // checks below and whichever branch then runs.
                        frag.isFilterOpen = false;
                        frag.binding.entryFilterContainer.setVisibility(View.GONE);
                        frag.binding.filterContainer.setVisibility(View.GONE);
                        // Branches run from the deepest level out: a course list, then a
                        // horizontal subcategory list, then a horizontal category list, then the
                        // courses layout, and finally the activity. Orientation 0 is
                        // LinearLayoutManager.HORIZONTAL. Replacing a list's manager with a
                        // two-column GridLayoutManager, which is vertical by default, makes that
                        // check false on the next back release.
                        if (frag.courseList.size() != 0) {
                            frag.courseList.clear();
                            frag.enrollCourseAdapter.notifyDataSetChanged();
                            // When the courses were reached from the course list, the
                            // subcategories are emptied and their layout is shown instead of
                            // restoring a grid.
                            if (frag.fromCourseList) {
                                frag.subCategories.clear();
                                frag.subCategoryAdapter.notifyDataSetChanged();
                                frag.binding.subCategoryLayout.setVisibility(View.VISIBLE);
                            } else if (frag.subCategories.size() != 0) {
                                // Position -1 leaves no subcategory selected, so the grid comes
                                // back with nothing highlighted.
                                frag.subCategoryAdapter.selectedPosition = -1;
                                frag.subCategoryAdapter.notifyDataSetChanged();
                                GridLayoutManager gridLayoutManager =
                                        new GridLayoutManager(frag.binding.subCategoryRecyclerView.getContext(), 2);
                                frag.binding.subCategoryRecyclerView.setLayoutManager(gridLayoutManager);
                                frag.binding.subCategoryRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                                frag.binding.subCategoryRecyclerView.setVisibility(View.VISIBLE);
                                frag.binding.titleText.setText(StringRes.select_a_sub_category);
                            } else {
                                // With no subcategories to return to, everything is reset to the
                                // category screen. The view is scrolled to the top, and the
                                // enrolled courses and selected ids are cleared.
                                frag.binding.coursesLayout.setVisibility(View.GONE);
                                frag.binding.subCategoryLayout.setVisibility(View.GONE);
                                frag.binding.examsLayout.setVisibility(View.GONE);
                                frag.fromCourseList = false;
                                frag.binding.scrollView.scrollTo(0, 0);
                                frag.binding.categoryLayout.setVisibility(View.VISIBLE);
                                frag.binding.categoryRecyclerView.setVisibility(View.GONE);
                                frag.subCategories.clear();
                                frag.subCategoryAdapter.notifyDataSetChanged();
                                frag.enrolledCourses.clear();
                                frag.selectedCourseIds.clear();
                                frag.enrolledCourseAdapter.notifyDataSetChanged();
                                // The screen's own title is preferred; a null or empty title falls
                                // back to the explore string.
                                if (!TextUtils.isEmpty(frag.screenTitle)) {
                                    frag.binding.titleText.setText(frag.screenTitle);
                                } else {
                                    frag.binding.titleText.setText(StringRes.explore);
                                }
                            }
                        } else if (layoutManager2 != null && layoutManager2.getOrientation() == 0 &&
                                frag.subCategories.size() != 0) {
                            frag.enrolledCourses.clear();
                            frag.selectedCourseIds.clear();
                            // For the entrance exam category the category layout is hidden as
                            // well, leaving only the subcategories.
                            if (frag.mainCatName.equalsIgnoreCase("Entrance Exams")) {
                                frag.binding.categoryLayout.setVisibility(View.GONE);
                            }
                            frag.binding.examsLayout.setVisibility(View.GONE);
                            frag.enrolledCourseAdapter.notifyDataSetChanged();
                            if (frag.fromCourseList) {
                                frag.subCategories.clear();
                                frag.subCategoryAdapter.notifyDataSetChanged();
                                frag.binding.subCategoryLayout.setVisibility(View.VISIBLE);
                            } else {
                                // The highlight is cleared and selectionReset is raised before the
                                // redraw, then the subcategories return to a two-column grid.
                                frag.subCategoryAdapter.selectedPosition = -1;
                                frag.subCategoryAdapter.selectionReset = true;
                                frag.subCategoryAdapter.notifyDataSetChanged();
                                GridLayoutManager gm2 =
                                        new GridLayoutManager(frag.binding.subCategoryRecyclerView.getContext(), 2);
                                frag.binding.subCategoryRecyclerView.setLayoutManager(gm2);
                                frag.binding.subCategoryRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                                frag.binding.subCategoryRecyclerView.setVisibility(View.VISIBLE);
                            }
                            frag.binding.titleText.setText(StringRes.select_a_sub_category);
                        } else if (layoutManager != null && layoutManager.getOrientation() == 0) {
                            frag.binding.categoryLayout.setVisibility(View.VISIBLE);
                            frag.subCategories.clear();
                            frag.subCategoryAdapter.notifyDataSetChanged();
                            frag.subCategoryAdapter.selectedPosition = -1;
                            frag.subCategoryAdapter.selectionReset = true;
                            frag.subCategoryAdapter.notifyDataSetChanged();
                            GridLayoutManager gm =
                                    new GridLayoutManager(frag.binding.categoryRecyclerView.getContext(), 2);
                            frag.binding.categoryRecyclerView.setLayoutManager(gm);
                            frag.binding.categoryRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                            frag.binding.titleText.setText(StringRes.explore);
                            frag.binding.categoryRecyclerView.setVisibility(View.VISIBLE);
                        } else if (frag.showDefaultCategory && frag.getActivity() != null) {
                            frag.getActivity().onBackPressed();
                        } else if (frag.binding.coursesLayout.getVisibility() == View.VISIBLE) {
                            frag.binding.coursesLayout.setVisibility(View.GONE);
                            frag.binding.subCategoryLayout.setVisibility(View.GONE);
                            frag.binding.examsLayout.setVisibility(View.GONE);
                            frag.fromCourseList = false;
                            frag.binding.scrollView.scrollTo(0, 0);
                            frag.binding.categoryLayout.setVisibility(View.VISIBLE);
                            frag.binding.categoryRecyclerView.setVisibility(View.GONE);
                            frag.subCategories.clear();
                            frag.subCategoryAdapter.notifyDataSetChanged();
                            frag.enrolledCourses.clear();
                            frag.selectedCourseIds.clear();
                            frag.enrolledCourseAdapter.notifyDataSetChanged();
                            if (!TextUtils.isEmpty(frag.screenTitle)) {
                                frag.binding.titleText.setText(frag.screenTitle);
                            } else {
                                frag.binding.titleText.setText(StringRes.explore);
                            }
                        } else if (frag.getActivity() != null) {
                            frag.getActivity().onBackPressed();
                        }
                        return true;
                    }
                }
                return false;
        }
    }
}
