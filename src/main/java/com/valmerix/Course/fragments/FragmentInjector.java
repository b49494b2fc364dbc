/*
 * Injection entry point that HiltCourseFragment casts its generated component to when it attaches.
 */
package com.valmerix.Course.fragments;

public interface FragmentInjector {
    void inject(AskAiFragment docViewFragment);
}
