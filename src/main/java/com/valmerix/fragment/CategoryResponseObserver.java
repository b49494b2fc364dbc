/*
 * Applies each SearchResponse from an Rx stream to ExploreCourseFragment by writing its binding,
 * lists, adapters and flags directly. A response with sub-categories takes priority: the
 * fragment's subCategories are replaced, the course lists emptied and the grid shown. Only when
 * there are none is a non-empty course list shown; it replaces enrolledCourses on page 0 and is
 * appended to it on later pages. A response with neither only hides the loader and clears
 * isLoading. An error does the same and also clears isFirstLoad.
 */
package com.valmerix.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.datamodels.SearchResponse;
import com.valmerix.util.CommonUtil;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CategoryResponseObserver implements Observer<SearchResponse> {

    public final ExploreCourseFragment fragment;

    public CategoryResponseObserver(ExploreCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * isLoading is cleared before either branch, so the fragment may start its next request even
     * when this response carries no data.
     */
    @Override public void onNext(SearchResponse request) {
        ExploreCourseFragment f = this.fragment;
        f.binding.loader.setVisibility(View.GONE);
        f.isFirstLoad = request.isFirstLoad();
        if (request.getCourses() != null) request.getCourses().size();
        f.isLoading = false;
        if (request.getSubCategories() != null && request.getSubCategories().size() != 0) {
            f.binding.contentLayout.setVisibility(View.VISIBLE);
            if (f.isJoinPending) f.binding.filterCard.setVisibility(View.GONE);
            // This test reads subCategories before it is refilled below, so it reflects what the
            // fragment showed before this response. requestCount is used as the position to scroll
            // to and mark as selected.
            if (f.subCategories.size() != 0) {
                f.binding.gridRecycler.setLayoutManager(new GridLayoutManager(f.getActivity(), 2));
                f.binding.gridRecycler.scrollToPosition(f.requestCount);
                f.categoryListAdapter.selectedPosition = f.requestCount;
                f.categoryListAdapter.notifyDataSetChanged();
            } else if (f.gridCategories.size() != 0) {
                // The manager is built vertical and then switched, leaving a horizontal row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(f.getActivity(), RecyclerView.VERTICAL,
                        false);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                f.binding.subRecycler.setLayoutManager(layoutManager);
                f.binding.subRecycler.scrollToPosition(f.requestCount);
                f.mainCategoryAdapter.selectedPosition = f.requestCount;
                f.mainCategoryAdapter.notifyDataSetChanged();
                f.binding.titleText.setText(R.string.select_a_sub_category);
            } else f.binding.titleText.setText(R.string.select_a_sub_category);
            f.subCategories.clear();
            // Each CourseListItem is copied into a Category with its name, id, icon and url, in
            // that order.
            for (CourseListItem item : request.getSubCategories())
                f.subCategories.add(new Category(item.getName(), item.getId(), item.getIcon(), item.getUrl()));
            f.allCourses.clear();
            f.enrolledCourses.clear();
            f.binding.rlCourse.setVisibility(View.GONE);
            if (f.enrolledCourseAdapter != null) f.enrolledCourseAdapter.notifyDataSetChanged();
            // The selection is set to -1 here, so after the refill no grid cell is marked,
            // whatever position was chosen above.
            f.categoryListAdapter.selectedPosition = -1;
            f.categoryListAdapter.notifyDataSetChanged();
            f.binding.gridRecycler.setLayoutManager(new GridLayoutManager(f.getActivity(), 2));
            f.binding.gridRecycler.setVisibility(View.VISIBLE);
        } else if ((request.getCourses() != null) && (request.getCourses().size() != 0)) {
            f.isLoading = false;
            f.isFirstLoad = request.isFirstLoad();
            if (f.binding.contentLayout.getVisibility() == View.GONE)
                f.binding.contentLayout.setVisibility(View.VISIBLE);
            if (f.isJoinPending) {
                f.mainCategoryAdapter.notifyDataSetChanged();
                f.binding.filterCard.setVisibility(View.GONE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(f.getActivity(),
                    RecyclerView.VERTICAL, false);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            f.binding.subRecycler.setLayoutManager(linearLayoutManager);
            f.binding.subRecycler.scrollToPosition(f.requestCount);
            // The sub-category row is scrolled to requestCount and then hidden, and
            // mainCategoryAdapter stops showing icons.
            f.binding.subRecycler.setVisibility(View.GONE);
            f.mainCategoryAdapter.selectedPosition = f.requestCount;
            f.mainCategoryAdapter.showIcons = false;
            f.mainCategoryAdapter.notifyDataSetChanged();
            f.subCategories.clear();
            if (f.categoryListAdapter != null) f.categoryListAdapter.notifyDataSetChanged();
            // pendingCourseId is put into the title; for example, "42" gives "All 42 Courses".
            f.binding.titleText.setText("All " + f.pendingCourseId + " Courses");
            f.binding.rlCourse.setVisibility(View.GONE);
            f.binding.noResultView.setVisibility(View.GONE);
            f.binding.rlCourse.setVisibility(View.GONE);
            // On the first page the lists are reset. For currentPage 1 and above, the new courses
            // are added after the ones already held.
            if (f.currentPage == 0) {
                f.allCourses.clear();
                f.enrolledCourses.clear();
            }
            f.enrolledCourses.addAll(request.getCourses());
            f.enrolledCourses.size();
            // The cast assumes the list uses a LinearLayoutManager, and the null check skips the
            // offset scroll when no manager is set.
            LinearLayoutManager layoutManager = (LinearLayoutManager)
                    f.binding.recyclerView.getLayoutManager();
            if (layoutManager != null) layoutManager.scrollToPositionWithOffset(0, 0);
            f.binding.recyclerView.scrollToPosition(0);
            if (f.enrolledCourseAdapter != null) f.enrolledCourseAdapter.notifyDataSetChanged();
            if (f.searchQuery.length() > 0) {
                f.isNotified = true;
                // searchQuery is loaded as an image path with spaces replaced by '+'; for example,
                // "a b" becomes "a+b".
                Picasso.get().load(f.searchQuery.replace(" ", "+"))
                        .into(f.binding.image, null);
                f.binding.packageTitle.setText(f.lastQuery + " package");
                f.isRefreshing = CommonUtil.companion.isCourseActive(f.userCache, f.pendingQuery);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ExploreCourseFragment f = this.fragment;
        f.binding.loader.setVisibility(View.GONE);
        f.isFirstLoad = f.isLoading = false;
    }

    @Override
    public void onComplete() {
    }
}
