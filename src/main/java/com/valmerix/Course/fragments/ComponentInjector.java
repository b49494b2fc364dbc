/*
 * Injection entry point that HiltListenerFragment casts its generated component to when it
 * attaches.
 */
package com.valmerix.Course.fragments;

public interface ComponentInjector {
    void inject(LearnTabFragment learnTabFragment);
}
