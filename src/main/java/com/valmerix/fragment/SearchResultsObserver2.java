/*
 * Observes one search over docs, tests and courses for SearchCourseFragment. onNext fills the
 * fragment's relatedCourses, recommendedList and tests lists, shows or hides the matching sections
 * and wires the view-all links. When all three come back empty, it shows a toast, sets the
 * category filter to "All" and reruns the search once with an empty category, guarded by the
 * fragment's pending-load flag. onComplete sets linear layout managers on the content and test
 * lists. Both onComplete and onError clear window flag 16 on the activity.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.DrawableIds;
import com.valmerix.datamodels.QuestionSearchResult;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SearchResultsObserver2
        implements Observer
{
    public final SearchCourseFragment fragment;
    public final String query;
    public final String category;

    public SearchResultsObserver2(SearchCourseFragment fragment, String query, String category)
    {
        this.fragment = fragment;
        this.query = query;
        this.category = category;
    }

    @Override
    public final void onComplete()
    {
        SearchCourseFragment fragment = this.fragment;
        // Layout work only happens while the fragment is attached; the window flag below is
        // cleared either way.
        if (fragment.isAdded())
        {
            int adjustedCount = fragment.recommendedList.size() - 1;
            if (adjustedCount > 0)
            {
                adjustedCount = 2;
            }
            else
            {
                adjustedCount = 1;
            }
            new GridLayoutManager(fragment.getActivity(), adjustedCount, 0, false);
            if (fragment.relatedCourses.size() > 1)
            {
                new GridLayoutManager(fragment.getActivity(), 3, 1, false);
            }
            else
            {
                new GridLayoutManager(fragment.getActivity(), 1, 0, false);
            }
            if (fragment.tests.size() > 1)
            {
                new GridLayoutManager(fragment.getActivity(), 2, 0, false);
            }
            else
            {
                new GridLayoutManager(fragment.getActivity(), 1, 0, false);
            }
            // Both lists get vertical LinearLayoutManagers built from requireActivity, and nested
            // scrolling is turned off on each.
            fragment.binding.rvSearchContent.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
            fragment.binding.rvSearchContent.setNestedScrollingEnabled(false);
            fragment.binding.rvSearchTest.setNestedScrollingEnabled(false);
            fragment.binding.rvSearchTest.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
        }
        // The flag is cleared even after the fragment is detached, as long as an activity is still
        // reachable.
        if (fragment.getActivity() != null)
        {
            fragment.getActivity().getWindow().clearFlags(16);
        }
    }

    @Override
    public final void onError(Throwable e)
    {
        SearchCourseFragment fragment = this.fragment;
        // On failure pbDoc is set VISIBLE and the window flag is cleared; the three lists keep
        // their previous contents.
        fragment.binding.pbDoc.setVisibility(View.VISIBLE);
        if (fragment.getActivity() != null)
        {
            fragment.getActivity().getWindow().clearFlags(16);
        }
    }

    @Override
    public final void onNext(Object obj)
    {
        // The cast assumes the source emits QuestionSearchResult; any other type throws
        // ClassCastException here.
        QuestionSearchResult result = (QuestionSearchResult) obj;
        result.getDocs().size();
        result.getTests().size();
        result.getCourses().size();
        String query = this.query;
        SearchCourseFragment fragment = this.fragment;
        // pbDoc is hidden before the attachment check, so a result arriving after detachment still
        // hides it.
        fragment.binding.pbDoc.setVisibility(View.GONE);
        if (!fragment.isAdded())
        {
            return;
        }
        // Courses and docs are cleared before refilling, but tests is not, so new tests are
        // appended to those from earlier results.
        fragment.relatedCourses.clear();
        fragment.recommendedList.clear();
        // When all three lists are empty, both sections are shown with a forward-arrow link, and
        // the rerun further down handles the same case.
        if (result.getCourses().size() == 0 && result.getDocs().size() == 0 && result.getTests().size() == 0)
        {
            fragment.binding.llSearchContent.setVisibility(View.VISIBLE);
            fragment.binding.llSearchTest.setVisibility(View.VISIBLE);
            fragment.binding.tvViewAllDocVid.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_forward_arrow, 0);
            fragment.binding.tvViewAllDocVid.setOnClickListener(new SearchResultClickListenerU());
            fragment.binding.cvViewAllTest.setOnClickListener(new SearchResultClickListenerV());
        }
        else
        {
            result.getDocs().size();
            result.getTests().size();
            result.getCourses().size();
            fragment.binding.llSearchContent.setVisibility(View.VISIBLE);
            // Each section is decided independently. For example, no courses but some docs hides
            // llExams, calls showPackages(null) and still fills recommendedList.
            if (result.getCourses().size() != 0)
            {
                fragment.relatedCourses.addAll(result.getCourses());
                fragment.relatedCoursesAdapter.notifyDataSetChanged();
            }
            else
            {
                fragment.binding.llExams.setVisibility(View.GONE);
                fragment.showPackages(null);
            }
            if (result.getDocs().size() != 0)
            {
                fragment.binding.tvDocFound.setVisibility(View.GONE);
                fragment.binding.llSearchContent.setVisibility(View.VISIBLE);
                fragment.recommendedList.addAll(result.getDocs());
                fragment.recommendedAdapter.notifyDataSetChanged();
                // The right-hand drawable is removed when docs exist; the all-empty branch above
                // sets it to the forward arrow instead.
                fragment.binding.tvViewAllDocVid.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            else
            {
                fragment.binding.tvDocFound.setVisibility(View.VISIBLE);
                fragment.binding.tvDocFound.setText("No matching docs & videos for " + query);
                fragment.binding.tvViewAllDocVid.setText("View related content");
                fragment.binding.tvViewAllDocVid.setOnClickListener(new SearchResultClickListenerS());
            }
            if (result.getTests().size() != 0)
            {
                fragment.binding.llSearchTest.setVisibility(View.VISIBLE);
                fragment.tests.addAll(result.getTests());
                fragment.tests.size();
                fragment.testAdapter.notifyDataSetChanged();
            }
            else
            {
                // The test section stays visible even with no tests; only the view-all click
                // handler changes.
                fragment.binding.llSearchTest.setVisibility(View.VISIBLE);
                fragment.binding.cvViewAllTest.setOnClickListener(new SearchResultClickListenerT());
            }
        }
        // Repeats the all-empty test from above so the toast and rerun come after the section
        // updates.
        boolean noCourses = result.getCourses().size() == 0 && result.getDocs().size() == 0 && result.getTests().size() == 0;
        if (noCourses)
        {
            Toast.makeText(fragment.requireActivity(), "No courses found for " + query + "\nShowing all results ", Toast.LENGTH_SHORT).show();
            fragment.binding.tvCategoryFilter.setText("All");
            // The pending-load flag limits this to one rerun. If the all-category search also
            // comes back empty, the flag is already set and no further search starts while it
            // stays set.
            if (!fragment.getHasPendingLoad())
            {
                fragment.setHasPendingLoad(true);
                // The rerun passes an empty category, matching the "All" label set just before.
                SearchCourseFragment.searchAll(fragment, this.query, "");
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable)
    {
    }
}
