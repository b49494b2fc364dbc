/*
 * When run, shows LoadingDialog on the ExploreCourseFragment's activity with a message saying the
 * fetch is slow and will keep being retried.
 */
package com.valmerix.fragment;

import com.valmerix.customViews.LoadingDialog;

// Runnable for long loading
public final class LongLoadingNotifier implements Runnable
{
    public final ExploreCourseFragment fragment;

    public LongLoadingNotifier(ExploreCourseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        LoadingDialog.show(fragment.getActivity(), "Sorry, this is taking longer than usual. We'll keep trying to fetch your data.");
    }
}
