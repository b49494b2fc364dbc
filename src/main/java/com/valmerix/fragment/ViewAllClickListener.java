/*
 * Handles a view-all tap on SearchCourseFragment: it logs an analytics event, then asks the host
 * SearchResultActivity to switch to tab 2.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.activity.SearchResultActivity;

public final class ViewAllClickListener implements View.OnClickListener {

    public final SearchCourseFragment fragment;

    public ViewAllClickListener(SearchCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchCourseFragment f = this.fragment;
        // The cast that follows needs the fragment to be hosted by a SearchResultActivity; any
        // other host throws ClassCastException.
        f.analytics.logEvent("SearchScr_docNvid_viewAll",null);
        ((SearchResultActivity) f.getActivity()).updateTabs(2);
    }
}
