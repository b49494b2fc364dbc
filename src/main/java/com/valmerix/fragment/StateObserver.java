/*
 * LiveData observer whose type picks the fragment and the kind of value. Type 0 stores an
 * attempted-tests Boolean on AnalysisFragment and toggles its empty state. Any other type takes a
 * list of top courses for PartnerCourseFragment, showing them when the list is non-empty and
 * fetching them when it is null or empty, provided the fragment is added.
 */
package com.valmerix.fragment;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.Objects;

import java.util.ArrayList;

public final class StateObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    public StateObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                AnalysisFragment analysisFragment = (AnalysisFragment) this.fragment;
                // The flag is stored first. Then false (no tests attempted) shows emptyState and
                // true hides it.
                analysisFragment.hasAttemptedTests = bool.booleanValue();
                if (!bool.booleanValue()) {
                    analysisFragment.binding.emptyState.getRoot().setVisibility(View.VISIBLE);
                    return;
                } else {
                    analysisFragment.binding.emptyState.getRoot().setVisibility(View.GONE);
                    return;
                }
            default:
                ArrayList arrayList = (ArrayList) obj;
                Objects.toString(arrayList);
                PartnerCourseFragment partnerCourseFragment = (PartnerCourseFragment) this.fragment;
                // A detached fragment ignores the update, so no fetch starts.
                if (partnerCourseFragment.isAdded()) {
                    // Size 0 is handled like null, so an empty result triggers another fetch
                    // instead of showing an empty list.
                    if (arrayList == null || arrayList.size() == 0) {
                        partnerCourseFragment.fetchTopClasses();
                        return;
                    } else {
                        PartnerCourseFragment.showTopCourses(partnerCourseFragment, arrayList);
                        return;
                    }
                }
                return;
        }
    }
}
