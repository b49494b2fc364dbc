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

/**
 * Renders a content search result for the given query and splits it into document and video
 * subsets for the filter chips.
 */
public final class SearchResultsObserver implements androidx.lifecycle.Observer<ArrayList<Content>>
{

    public final SearchContentFragment fragment;
    public final String query;


    public SearchResultsObserver(SearchContentFragment searchcontentfragment, String s)
    {
        fragment = searchcontentfragment;
        query = s;
    }


    @Override
    public final void onComplete()
    {
        fragment.binding.progressView.stopProgress();
        fragment.binding.progressView.setVisibility(View.GONE);
    }


    @Override
    public final void onError(Throwable throwable)
    {
    }


    @Override
    public final void onNext(ArrayList<Content> arraylist)
    {
        // A detached fragment has no usable binding or context, so late results are dropped.
        if(!fragment.isAdded())
            return;
        fragment.displayedContent.clear();
        fragment.binding.progressView.stopProgress();
        fragment.binding.progressView.setVisibility(View.GONE);
        // Works on a copy so later changes to the caller's list don't leak into the fragment's
        // lists.
        ArrayList<Content> arraylist1 = new ArrayList<>(arraylist);
        if(arraylist1.size() == 0)
        {
            // With no filter, an empty result really means nothing matched, so the placeholder
            // names the query.
            if(fragment.selectedFilter.isEmpty())
            {
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                ((RelativeLayout)fragment.binding.placeholder.rootLayout).setVisibility(View.VISIBLE);
                ((RelativeLayout)fragment.binding.placeholder.errorLayout).setVisibility(View.GONE);
                ((RelativeLayout)fragment.binding.placeholder.noResultsLayout).setVisibility(View.VISIBLE);
                TextView textview1 = fragment.binding.placeholder.messageText;
                SearchContentFragment searchcontentfragment1 = fragment;
                textview1.setText(String.format((new StringBuilder()).append(searchcontentfragment1.getString(StringRes.no_results_found_for)).append(" '%s'\n ").append(searchcontentfragment1.getString(StringRes.you_can_try_again)).toString(), new Object[] {
                    query
                }));
            } else
            {
                // An empty filtered result clears the filter and searches again unfiltered. The
                // label is reset to match.
                Toast.makeText(fragment.requireActivity(), (new StringBuilder()).append("No Doc & Video found for ").append(fragment.selectedFilter).append("\nShowing all results ").toString(), Toast.LENGTH_SHORT).show();
                SearchContentFragment searchcontentfragment1 = fragment;
                searchcontentfragment1.selectedFilter = "";
                searchcontentfragment1.searchContent2(query);
                searchcontentfragment1 = fragment;
                searchcontentfragment1.binding.filterText.setText("All");
            }
        } else
        {
            fragment.binding.resultsLayout.setVisibility(View.VISIBLE);
            fragment.binding.emptyView.setVisibility(View.GONE);
            ((RelativeLayout)fragment.binding.placeholder.rootLayout).setVisibility(View.GONE);
            fragment.displayedContent.addAll(arraylist1);
            fragment.allContent.clear();
            fragment.allContent.addAll(arraylist1);
            fragment.allDocsContent.clear();
            fragment.allVideosContent.clear();
            // Type "t" or "p" counts as a document and "c" or "v" as a video, ignoring case. Other
            // or empty types stay only in allContent.
            for (Content content : arraylist1) {
                if (!TextUtils.isEmpty(content.getType())
                        && (content.getType().equalsIgnoreCase("t") || content.getType().equalsIgnoreCase("p"))) {
                    fragment.allDocsContent.add(content);
                } else if (!TextUtils.isEmpty(content.getType())
                        && (content.getType().equalsIgnoreCase("c") || content.getType().equalsIgnoreCase("v"))) {
                    fragment.allVideosContent.add(content);
                }
            }
            // Counts how many of the two categories are non-empty, from 0 to 2.
            int i1 = 0;
            if(fragment.allDocsContent.size() != 0)
            {
                fragment.binding.docsFilter.setVisibility(View.VISIBLE);
                i1 = 1;
            } else
            {
                fragment.binding.docsFilter.setVisibility(View.GONE);
                // A hidden chip is unchecked so it can't stay selected while invisible.
                fragment.binding.docsFilter.setChecked(false);
            }
            if(fragment.allVideosContent.size() != 0)
            {
                fragment.binding.videosFilter.setVisibility(View.VISIBLE);
                i1++;
            } else
            {
                fragment.binding.videosFilter.setVisibility(View.GONE);
                fragment.binding.videosFilter.setChecked(false);
            }
            // Filtering only makes sense when both documents and videos are present.
            if(i1 >= 2)
                fragment.binding.filterLayout.setVisibility(View.VISIBLE);
            else
                fragment.binding.filterLayout.setVisibility(View.GONE);
        }
        // Runs on every path, including the empty one where displayedContent was just cleared.
        fragment.searchAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onSubscribe(Disposable disposable)
    {
    }
}
