/*
 * Handles the subcategory-or-course list reply for ExploreCourseFragment and decides from the
 * first item what kind of list came back. A non-empty course id means a course list, and every
 * item is rebuilt into allCourses. Failing that, a non-empty category name means subcategories,
 * which replace subCategories and are shown in a two-column grid. Failing both, a status code of
 * 200 means there is nothing further to pick, and the join screen opens. An empty list only shows
 * an error toast.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.StringRes;
import com.valmerix.adapter.SubCategoryAdapter;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubCategoriesResolver2 extends ResponseResolver<ArrayList<CourseListItem>> {
    public final ExploreCourseFragment enrollFragment;

    public SubCategoriesResolver2(ExploreCourseFragment exploreCourseFragment, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, false, "Enroll_GetSubCategoriesOrCoursesList", str);
        enrollFragment = exploreCourseFragment;
    }

    @Override
    public final void onError(APIError apiError) {
        // Errors produce no visible result.
        enrollFragment.isAdded();
    }

    @Override
    public void success(ArrayList<CourseListItem> arrayList) {
        ExploreCourseFragment exploreCourseFragment = enrollFragment;
        // The empty check also keeps the get(0) calls below from throwing
        // IndexOutOfBoundsException.
        if (arrayList.size() == 0) {
            Toast.makeText(exploreCourseFragment.getActivity(), StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        // Only the first item is inspected. Once it carries a course id, every item is converted
        // to a Course, whatever its own fields hold.
        if (!TextUtils.isEmpty(arrayList.get(0).getCourseId())) {
            exploreCourseFragment.binding.contentScrollView.setVisibility(View.VISIBLE);
            if (exploreCourseFragment.isJoinPending) {
                exploreCourseFragment.binding.joinPromptView.setVisibility(View.GONE);
            }
            // Existing subcategories take priority: their grid selection is reset. Only when there
            // are none is the horizontal main-category list reset instead.
            if (exploreCourseFragment.subCategories.size() != 0) {
                Object layoutDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
                exploreCourseFragment.getActivity();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(exploreCourseFragment.binding.rvCategoryList.getContext(), 2);
                exploreCourseFragment.binding.rvCategoryList.setLayoutManager(gridLayoutManager);
                exploreCourseFragment.binding.rvCategoryList.scrollToPosition(-1);
                // -1 is not a valid adapter position, and notifyDataSetChanged rebinds every row
                // with that value.
                exploreCourseFragment.categoryListAdapter.selectedPosition = -1;
                exploreCourseFragment.categoryListAdapter.notifyDataSetChanged();
            } else if (exploreCourseFragment.gridCategories.size() != 0) {
                exploreCourseFragment.getActivity();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(exploreCourseFragment.binding.rvMainCategories.getContext(), 1, false);
                // Orientation 0 is horizontal, which overrides the vertical value 1 passed to the
                // constructor.
                linearLayoutManager.setOrientation(0);
                exploreCourseFragment.binding.rvMainCategories.setLayoutManager(linearLayoutManager);
                exploreCourseFragment.binding.rvMainCategories.scrollToPosition(-1);
                SubCategoryAdapter subCategoryAdapter = exploreCourseFragment.mainCategoryAdapter;
                subCategoryAdapter.selectedPosition = -1;
                subCategoryAdapter.notifyDataSetChanged();
            }
            exploreCourseFragment.binding.placeholderView.setVisibility(View.GONE);
            // Both course lists are emptied but only allCourses is refilled, one Course per reply
            // item in reply order, so enrolledCourses stays empty after a course reply.
            exploreCourseFragment.allCourses.clear();
            exploreCourseFragment.enrolledCourses.clear();
            Iterator<CourseListItem> it = arrayList.iterator();
            while (it.hasNext()) {
                CourseListItem next = it.next();
                exploreCourseFragment.allCourses.add(new Course(next.getCourseName(), next.getCourseImage(), next.getCourseId(), next.getCourseType(), next.getEnrolledCount(), next.getTestCount(), next.getVideoCount(), next.getDocCount()));
            }
            exploreCourseFragment.enrolledCourseAdapter.notifyDataSetChanged();
            // Scrolls back to the top so the new list starts at its first row.
            exploreCourseFragment.binding.contentScrollView.scrollTo(0, 0);
            return;
        }
        // This branch runs only when the first item has no course id.
        if (!TextUtils.isEmpty(arrayList.get(0).getCategoryName())) {
            exploreCourseFragment.binding.contentScrollView.setVisibility(View.VISIBLE);
            if (exploreCourseFragment.isJoinPending) {
                exploreCourseFragment.binding.joinPromptView.setVisibility(View.GONE);
            }
            if (exploreCourseFragment.subCategories.size() != 0) {
                Object layoutDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
                exploreCourseFragment.getActivity();
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(exploreCourseFragment.binding.rvCategoryList.getContext(), 2);
                exploreCourseFragment.binding.rvCategoryList.setLayoutManager(gridLayoutManager2);
                exploreCourseFragment.binding.rvCategoryList.scrollToPosition(-1);
                exploreCourseFragment.categoryListAdapter.selectedPosition = -1;
                exploreCourseFragment.categoryListAdapter.notifyDataSetChanged();
            } else if (exploreCourseFragment.gridCategories.size() != 0) {
                exploreCourseFragment.getActivity();
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(exploreCourseFragment.binding.rvMainCategories.getContext(), 1, false);
                linearLayoutManager2.setOrientation(0);
                exploreCourseFragment.binding.rvMainCategories.setLayoutManager(linearLayoutManager2);
                exploreCourseFragment.binding.rvMainCategories.scrollToPosition(-1);
                SubCategoryAdapter subCategoryAdapter2 = exploreCourseFragment.mainCategoryAdapter;
                subCategoryAdapter2.selectedPosition = -1;
                subCategoryAdapter2.notifyDataSetChanged();
            }
            // Clearing first means that repeated replies replace the subcategories rather than
            // adding duplicates. For example, two replies of 3 items each leave 3 entries, not 6.
            exploreCourseFragment.subCategories.clear();
            Iterator<CourseListItem> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                CourseListItem next2 = it2.next();
                exploreCourseFragment.subCategories.add(new Category(next2.getCategoryName(), next2.getCategoryId(), next2.getCategoryImage(), next2.getCategoryDescription()));
            }
            exploreCourseFragment.allCourses.clear();
            exploreCourseFragment.enrolledCourses.clear();
            exploreCourseFragment.binding.placeholderView.setVisibility(View.GONE);
            exploreCourseFragment.enrolledCourseAdapter.notifyDataSetChanged();
            exploreCourseFragment.categoryListAdapter.selectedPosition = -1;
            exploreCourseFragment.categoryListAdapter.notifyDataSetChanged();
            // A fresh two-column grid and a DefaultItemAnimator are set after the data change,
            // whichever layout was reset above.
            Object layoutDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
            exploreCourseFragment.getActivity();
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(exploreCourseFragment.binding.rvCategoryList.getContext(), 2);
            exploreCourseFragment.binding.rvCategoryList.setLayoutManager(gridLayoutManager3);
            exploreCourseFragment.binding.rvCategoryList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        } else if (arrayList.get(0).getStatusCode() == 200) {
            // A pending join with no subcategories clears the main categories and shows the join
            // prompt in their place.
            if (exploreCourseFragment.isJoinPending && exploreCourseFragment.subCategories.size() == 0) {
                exploreCourseFragment.gridCategories.clear();
                SubCategoryAdapter subCategoryAdapter3 = exploreCourseFragment.mainCategoryAdapter;
                subCategoryAdapter3.selectedPosition = -1;
                subCategoryAdapter3.notifyDataSetChanged();
                exploreCourseFragment.binding.joinPromptView.setVisibility(View.VISIBLE);
            }
            // Without a cached token, a loading dialog is shown and the join screen opens from a
            // runnable posted 2000 ms later. With a token, it opens at once.
            if (TextUtils.isEmpty(exploreCourseFragment.userCache.getToken())) {
                LoadingDialog.show(exploreCourseFragment.getActivity(), "Setting things up...");
                exploreCourseFragment.uiHandler.postDelayed(new androidx.compose.ui.platform.OpenJoinScreenRunnable(this, 7), 2000L);
            } else {
                ExploreCourseFragment.openCourseJoinScreen(exploreCourseFragment);
            }
            exploreCourseFragment.analytics.logEvent("ChooseCatLast_view", null);
        }
    }
}
