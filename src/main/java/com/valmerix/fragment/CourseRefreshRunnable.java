/*
 * Calls the fragment's update with whatever currentData holds when run executes, not when the
 * runnable was built.
 */
package com.valmerix.fragment;

public final class CourseRefreshRunnable implements Runnable
{
    public final CourseSubFragment fragment;

    public CourseRefreshRunnable(CourseSubFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        CourseSubFragment fragment = this.fragment;
        fragment.update(fragment.currentData);
    }
}
