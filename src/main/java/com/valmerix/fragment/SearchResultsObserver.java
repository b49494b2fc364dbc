/*
 * Applies a batch of search results to SearchContentFragment. onNext clears the displayed list,
 * stops the shimmer, then takes one of three paths: show a no-result placeholder, rerun the search
 * across all categories when a category filter found nothing, or fill the all, docs and videos
 * lists and show the filters that have items. Every call made while the fragment is attached ends
 * by notifying the adapter. onComplete also hides the shimmer, and onError does nothing.
 */
package com.valmerix.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Content;

import java.util.ArrayList;

import io.reactivex.rxjava3.disposables.Disposable;

public final class SearchResultsObserver implements io.reactivex.rxjava3.core.Observer<ArrayList<Content>>
{

    public final SearchContentFragment fragment;
    /**
     * The search text, reused in the no-result message and for the all-categories rerun.
     */
    public final String query;


    public SearchResultsObserver(SearchContentFragment searchcontentfragment, String s)
    {
        fragment = searchcontentfragment;
        query = s;
    }


    @Override
    public final void onComplete()
    {
        fragment.getBinding().shimmerFrameLayout.stopShimmer();
        fragment.getBinding().shimmerFrameLayout.setVisibility(View.GONE);
    }


    @Override
    public final void onError(Throwable throwable)
    {
    }


    @Override
    public final void onNext(ArrayList<Content> arraylist)
    {
        // Results that arrive after the fragment is detached are dropped, since getString and
        // requireActivity below need an attached fragment.
        if(!fragment.isAdded())
            return;
        fragment.getDisplayedContent().clear();
        fragment.getBinding().shimmerFrameLayout.stopShimmer();
        fragment.getBinding().shimmerFrameLayout.setVisibility(View.GONE);
        // Copied into a new list so later changes to the emitted list object do not reach the
        // fragment's lists.
        ArrayList<Content> arraylist1 = new ArrayList<>(arraylist);
        if(arraylist1.size() == 0)
        {
            // With no category filter, the placeholder shows a message; for the query abc, it is
            // the no_results_found_for text, then 'abc', a line break and the you_can_try_again
            // text.
            if(fragment.getCategoryName().isEmpty())
            {
                fragment.getBinding().llEnrolledCourses.setVisibility(View.VISIBLE);
                ((RelativeLayout)fragment.getBinding().placeholder.rlPlaceholder).setVisibility(View.VISIBLE);
                ((RelativeLayout)fragment.getBinding().placeholder.rlAlternateState).setVisibility(View.GONE);
                ((RelativeLayout)fragment.getBinding().placeholder.rlNoResult).setVisibility(View.VISIBLE);
                TextView textview1 = fragment.getBinding().placeholder.tvMessage;
                SearchContentFragment searchcontentfragment1 = fragment;
                textview1.setText(String.format((new StringBuilder()).append(searchcontentfragment1.getString(StringRes.no_results_found_for)).append(" '%s'\n ").append(searchcontentfragment1.getString(StringRes.you_can_try_again)).toString(), new Object[] {
                    query
                }));
            } else
            {
                // With a category filter, the name is cleared and searchContent2 reruns the same
                // query, so an empty filtered search falls back to all results, and the filter
                // label reads All.
                Toast.makeText(fragment.requireActivity(), (new StringBuilder()).append("No Doc & Video found for ").append(fragment.getCategoryName()).append("\nShowing all results ").toString(), Toast.LENGTH_SHORT).show();
                SearchContentFragment searchcontentfragment1 = fragment;
                searchcontentfragment1.setCategoryName("");
                searchcontentfragment1.searchContent2(query);
                searchcontentfragment1 = fragment;
                searchcontentfragment1.getBinding().tvCategoryFilter.setText("All");
            }
        } else
        {
            fragment.getBinding().rvSubCourses.setVisibility(View.VISIBLE);
            fragment.getBinding().llEnrolledCourses.setVisibility(View.GONE);
            ((RelativeLayout)fragment.getBinding().placeholder.rlPlaceholder).setVisibility(View.GONE);
            fragment.getDisplayedContent().addAll(arraylist1);
            fragment.getAllContent().clear();
            fragment.getAllContent().addAll(arraylist1);
            fragment.getAllDocsContent().clear();
            fragment.getAllVideosContent().clear();
            // Types t and p, compared without case, go to docs, and c and v go to videos; any
            // other type, or an empty one, goes to neither list but stays in the displayed and all
            // lists.
            for (Content content : arraylist1) {
                if (!TextUtils.isEmpty(content.getType())
                        && (content.getType().equalsIgnoreCase("t") || content.getType().equalsIgnoreCase("p"))) {
                    fragment.getAllDocsContent().add(content);
                } else if (!TextUtils.isEmpty(content.getType())
                        && (content.getType().equalsIgnoreCase("c") || content.getType().equalsIgnoreCase("v"))) {
                    fragment.getAllVideosContent().add(content);
                }
            }
            // i1 counts the groups that have items, and the checkbox row appears only when both
            // docs and videos exist; for example, 3 docs and 0 videos gives 1 and hides the row.
            int i1 = 0;
            if(fragment.getAllDocsContent().size() != 0)
            {
                fragment.getBinding().rbDocs.setVisibility(View.VISIBLE);
                i1 = 1;
            } else
            {
                fragment.getBinding().rbDocs.setVisibility(View.GONE);
                fragment.getBinding().rbDocs.setChecked(false);
            }
            if(fragment.getAllVideosContent().size() != 0)
            {
                fragment.getBinding().rbVideo.setVisibility(View.VISIBLE);
                i1++;
            } else
            {
                fragment.getBinding().rbVideo.setVisibility(View.GONE);
                fragment.getBinding().rbVideo.setChecked(false);
            }
            if(i1 >= 2)
                fragment.getBinding().llCheckBox.setVisibility(View.VISIBLE);
            else
                fragment.getBinding().llCheckBox.setVisibility(View.GONE);
        }
        // Runs on every attached call, so the empty-result paths also refresh the adapter after
        // the displayed list was cleared.
        fragment.searchAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onSubscribe(Disposable disposable)
    {
    }
}
