/*
 * Set on cvViewAllTest by SearchResultsObserver2 when docs, tests and courses are all empty;
 * onClick reads SearchResultActivity.searchQuery.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.activity.SearchResultActivity;

public final class SearchResultClickListenerV implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        String query = SearchResultActivity.searchQuery;
    }
}
