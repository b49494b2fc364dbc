/*
 * RxJava observer that applies one search response to SearchActivity's screen. A non-empty
 * category list replaces the activity's categories, clears results and selection, and returns the
 * grid to two columns. Failing that, a non-empty result list replaces searchResults and points the
 * horizontal course row at the stored position while dropping categories. A response with neither
 * changes nothing, and a null response only shows a toast.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CourseListItem;
import com.valmerix.datamodels.SearchResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;


public final class SearchResultObserver implements Observer
{
    public final SearchActivity activity;
    /**
     * The group index the search was run for; it becomes the scroll target and the selected
     * position in whichever list is refreshed.
     */
    public final int position;

    public SearchResultObserver(SearchActivity activity1, int i) {
        this.activity = activity1;
        this.position = i;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public final void onNext(Object objResp)
    {
        // The observer is declared without a type, so the cast assumes every emitted item is a
        // SearchResponse.
        SearchResponse response = (SearchResponse) objResp;
        SearchActivity activity = this.activity;
        int groupPos = this.position;

        if (response != null) {
            if (response.getCategoryList() != null && response.getCategoryList().size() != 0) {
                activity.binding.resultsLayout.setVisibility(View.VISIBLE);
                // The loading view is hidden here only when a search query is active.
                if (activity.hasSearchQuery)
                    activity.binding.loadingView.setVisibility(View.GONE);
                SearchActivity.CategoryAdapter adp;
                // Before categories are replaced, whichever list currently has data is scrolled to
                // groupPos and marks it selected; categories are checked before courses.
                if (activity.categories.size() != 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(activity.binding.gridView.getContext(), 2);
                    activity.binding.gridView.setLayoutManager(layoutManager);
                    activity.binding.gridView.scrollToPosition(groupPos);
                    adp = activity.categoryAdapter;
                    adp.selectedPosition = groupPos;
                    adp.notifyDataSetChanged();
                }
                else if (activity.courses.size() != 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity.binding.listView.getContext(), 1, false);
                    layoutManager.setOrientation(0);
                    activity.binding.listView.setLayoutManager(layoutManager);
                    activity.binding.listView.scrollToPosition(groupPos);
                    SearchActivity.SearchResultAdapter listAdapter = activity.courseAdapter;
                    listAdapter.selectedPosition = groupPos;
                    listAdapter.notifyDataSetChanged();
                }

                activity.categories.clear();
                Category cat;
                // Each CourseListItem becomes a Category built from its id, count, name and icon,
                // in the response's order.
                for (CourseListItem courseItem : response.getCategoryList()) {
                    cat = new Category(courseItem.getId(), courseItem.getCount(), courseItem.getName(), courseItem.getIcon());
                    activity.categories.add(cat);
                }
                // Clearing selected items and old results, then setting selectedPosition to -1,
                // leaves no category marked as selected after the refresh.
                activity.selectedItems.clear();
                activity.searchResults.clear();
                activity.binding.noResultsView.setVisibility(View.GONE);
                RecyclerView.Adapter adp2;
                adp2 = activity.resultsAdapter;
                // resultsAdapter can be null at this point, so it is notified only when it exists.
                if (adp2 != null)
                    adp2.notifyDataSetChanged();
                adp = activity.categoryAdapter;
                adp.selectedPosition = -1;
                adp.notifyDataSetChanged();
                GridLayoutManager layoutManager = new GridLayoutManager(activity.binding.gridView.getContext(), 2);
                activity.binding.gridView.setLayoutManager(layoutManager);
                activity.binding.gridView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            }
            else if (response.getResultList() != null && response.getResultList().size() != 0) {
                if (activity.binding.resultsLayout.getVisibility() == View.GONE)
                    activity.binding.resultsLayout.setVisibility(View.VISIBLE);
                // Course items are appended to courses only when a query is active; without one,
                // the response still fills searchResults below.
                if (activity.hasSearchQuery) {
                    activity.courses.addAll(response.getResultList());
                    activity.courseAdapter.notifyDataSetChanged();
                    activity.binding.loadingView.setVisibility(View.GONE);
                }
                // The vertical orientation given to the constructor is replaced by horizontal, so
                // the course list scrolls sideways.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity.binding.listView.getContext(), 1, false);
                layoutManager.setOrientation(0);
                activity.binding.listView.setLayoutManager(layoutManager);
                activity.binding.listView.scrollToPosition(groupPos);

                SearchActivity.SearchResultAdapter listAdapter = activity.courseAdapter;
                listAdapter.selectedPosition = groupPos;
                listAdapter.notifyDataSetChanged();

                // Categories are dropped so only the result list holds data.
                activity.categories.clear();
                RecyclerView.Adapter adp2;
                adp2 = activity.categoryAdapter;
                if (adp2 != null)
                    adp2.notifyDataSetChanged();
                activity.binding.noResultsView.setVisibility(View.GONE);
                activity.binding.pagePlaceholder.setVisibility(View.GONE);
                activity.binding.noResultsView.setVisibility(View.GONE);

                activity.selectedItems.clear();
                // Results are replaced, not appended: the list is cleared before the response's
                // items are added.
                activity.searchResults.clear();
                activity.searchResults.addAll(response.getResultList());
                adp2 = activity.resultsAdapter;
                if (adp2 != null)
                    adp2.notifyDataSetChanged();
                // Scrolls the results container back to its top-left corner so the new list starts
                // from the beginning.
                activity.binding.resultsLayout.scrollTo(0, 0);
            }
            else {
                // Neither list has entries, so the screen stays as it was, including the loading
                // view.
                return;
            }
        }
        else
            Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
    }

    /**
     * Stream errors hide the loading view and show a toast.
     */
    public final void onError(Throwable e) {
        activity.binding.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
    }

    /**
     * Nothing is needed on completion because each onNext already updated the screen.
     */
    public final void onComplete() {}
}
