/*
 * Receives the view model's enrolled-course list and reacts to it once. The first non-empty list
 * replaces the contents of the fragment's enrolledCourses and refreshes its adapter. The observer
 * then unregisters itself from that LiveData, so later emissions are ignored.
 */
package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import com.valmerix.viewmodels.DiscussTabViewModel;

import java.util.ArrayList;

public final class DiscussListObserver implements Observer {
    public final SearchContentFragment fragment;
    public final DiscussTabViewModel viewModel;

    public DiscussListObserver(final SearchContentFragment fragment, final DiscussTabViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        final ArrayList list = (ArrayList) o;
        // Null and empty emissions return early and leave the observer registered, so it keeps
        // waiting for a list that has items.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        this.fragment.enrolledCourses.clear();
        this.fragment.enrolledCourses.addAll(list);
        this.fragment.enrolledCoursesAdapter.notifyDataSetChanged();
        // The observer removes itself only after the copy and the adapter refresh.
        this.viewModel.enrolledCourses.removeObserver(this);
    }
}
