/*
 * Network callback for the request named GetSubCategoriesListDivided that lays the result out on
 * the explore-course screen. With more than one group, it shows an expandable list with every
 * group opened. Category clicks in that list update the fragment's selection and query fields and
 * reload the courses. With exactly one group, it hides that list, clears both course lists and
 * shows the group's categories in a two-column grid. Errors are ignored, and an empty result or a
 * detached fragment changes nothing.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valmerix.activity.NoExpandGroupClickListener;
import com.valmerix.adapter.ChapterExpandableAdapter;
import com.valmerix.adapter.SubCategoryAdapter;
import com.valmerix.callback.CategoryClickListener;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CategoryGroup;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public final class SubCategoriesResolver extends ResponseResolver<ArrayList<CategoryGroup>> {
    public final ExploreCourseFragment fragment;

    public SubCategoriesResolver(final ExploreCourseFragment exploreCourseFragment, final FragmentActivity activity, final String string) {
        super(activity, false, "GetSubCategoriesListDivided", string);
        this.fragment = exploreCourseFragment;
    }

    @Override
    public final void onError(final APIError error) {
    }

    @Override
    public void success(final ArrayList<CategoryGroup> list) {
        // isAdded prevents view work once the fragment has left its activity, because the response
        // can arrive after that.
        if (list.size() != 0 && this.fragment.isAdded()) {
            if (list.size() > 1) {
                // Several groups: show them in an expandable list with every group opened
                final ExploreCourseFragment fragment = this.fragment;
                this.fragment.expandableCategoryAdapter = new ChapterExpandableAdapter(list, fragment.requireContext(), new CategoryClickListener() {
                    @Override
                    public final void onCategorySelected(final String value, final int position, final String displayName, final String submittedQuery) {
                        // Every pick from the grouped list sets the main category name to the
                        // fixed label shown here and reveals the course layout.
                        fragment.mainCatName = "Entrance Exams";
                        fragment.binding.coursesLayout.setVisibility(View.VISIBLE);
                        // Picking a position other than the main adapter's current selection
                        // empties the sub-category list first, so entries from the old selection
                        // are not shown.
                        if (position != fragment.mainCategoryAdapter.selectedPosition) {
                            fragment.subCategories.clear();
                            fragment.categoryListAdapter.notifyDataSetChanged();
                        }
                        final Bundle createStringBundle = androidx.compose.ui.text.font.H.e("Cat_Name", displayName);
                        fragment.analytics.logEvent("LearnScr_headerCourseScr_exploreAll", createStringBundle);
                        // The selection fields are recorded and courses are loaded only when
                        // showAllCourses is set; otherwise the click only logs the event and shows
                        // the layout.
                        if (fragment.showAllCourses) {
                            fragment.subCategoryId = value;
                            fragment.pendingCourseId = displayName;
                            // The clicked position is stored in requestCount, and paging restarts
                            // at page 0 before the load.
                            fragment.requestCount = position;
                            fragment.currentPage = 0;
                            // A non-empty submittedQuery also overwrites the three query fields;
                            // an empty one leaves their previous values in place.
                            if (!submittedQuery.isEmpty()) {
                                fragment.searchQuery = submittedQuery;
                                fragment.lastQuery = displayName;
                                fragment.pendingQuery = value;
                            }
                            ExploreCourseFragment.loadSubCategoryCourses(fragment);
                        }
                    }
                });
                this.fragment.binding.categoryGroupList.setVisibility(View.VISIBLE);
                // isJoinPending is set true while the grouped list is shown and false in the grid
                // branch.
                this.fragment.isJoinPending = true;
                this.fragment.binding.categoryGroupList.setOnGroupClickListener(new NoExpandGroupClickListener());
                this.fragment.binding.categoryGroupList.setAdapter(this.fragment.expandableCategoryAdapter);
                // Groups are expanded only after the adapter is set, because expandGroup works on
                // the adapter's groups; for three groups, indexes 0, 1 and 2 are opened.
                for (int i = 0; i < this.fragment.expandableCategoryAdapter.getGroupCount(); ++i) {
                    this.fragment.binding.categoryGroupList.expandGroup(i);
                }
            }
            else {
                // A single group: show its categories in a two-column grid
                this.fragment.binding.categoryGroupList.setVisibility(View.GONE);
                this.fragment.isJoinPending = false;
                // This branch runs with exactly one group, so index 0 is the only group.
                final ArrayList<Category> categories = list.get(0).getCategories();
                // An empty category list stops here, with the grouped list already hidden and the
                // grid left unchanged.
                if (categories.size() == 0) {
                    return;
                }
                this.fragment.gridCategories.clear();
                this.fragment.gridCategories.addAll(categories);
                // Both course lists are cleared and the course list is hidden, so only the grid
                // shows; the enrolled adapter is told about the clear.
                this.fragment.enrolledCourses.clear();
                this.fragment.allCourses.clear();
                this.fragment.binding.courseList.setVisibility(View.GONE);
                this.fragment.enrolledCourseAdapter.notifyDataSetChanged();
                final Object gridConfig = GridLayoutManager.DEFAULT_SPAN_COUNT;
                this.fragment.getActivity();
                // A span count of 2 puts two categories in each row; for example, five categories
                // fill rows of 2, 2 and 1.
                final GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.binding.categoryGrid.getContext(), 2);
                this.fragment.binding.categoryGrid.setLayoutManager(layoutManager);
                this.fragment.binding.categoryGrid.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                this.fragment.binding.categoryGrid.setVisibility(View.VISIBLE);
                final SubCategoryAdapter mainCategoryAdapter = this.fragment.mainCategoryAdapter;
                // A selectedPosition of -1 leaves no main category highlighted while the grid is
                // shown.
                mainCategoryAdapter.selectedPosition = -1;
                mainCategoryAdapter.showIcons = true;
                mainCategoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
