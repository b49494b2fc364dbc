/*
 * Observer with two behaviours chosen by kind. Kind 0 clears an AskAiFragment's pending mind-map
 * flag and dismisses its progress dialog once the value is true. Any other kind takes a
 * TopicAnalysis for an AnalysisFragment. When the analysis has weak topics, it caches the analysis
 * as JSON in preferences and shows it. Otherwise it hides the weak-topics container. After
 * handling an added fragment, it removes the weak-topics observers for that view lifecycle, so the
 * reaction runs once.
 */
package com.valmerix.Course.fragments;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valmerix.datamodels.TopicAnalysis;
import com.valmerix.fragment.AnalysisFragment;
import com.google.gson.Gson;

public final class CourseWeakTopicObserver implements Observer {
    public final int kind;
    public final Fragment target;

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                if (((Boolean) object)) {
                    AskAiFragment askAi = (AskAiFragment) target;
                    askAi.mindMapPending = false;
                    askAi.dismissProgressDialog();
                }
                break;
            default:
                TopicAnalysis analysis = (TopicAnalysis) object;
                AnalysisFragment fragment = (AnalysisFragment) target;
                // When the fragment is not added, nothing happens, including observer removal, so
                // later values are still delivered.
                if (fragment.isAdded()) {
                    // A null analysis, a null list and an empty list all take the hide branch.
                    if (analysis != null && analysis.getWeakTopics() != null && analysis.getWeakTopics().size() != 0) {
                        String json = new Gson().toJson(analysis);
                        // The JSON is stored under weak_topic_test_caching with apply, which
                        // commits asynchronously.
                        fragment.prefs.edit().putString("weak_topic_test_caching", json).apply();
                        fragment.showPracticeHistory(analysis);
                    } else {
                        fragment.binding.weakTopicsLayout.weakTopicsContainer.setVisibility(View.GONE);
                    }
                    // Removing every observer for the view lifecycle owner stops further
                    // deliveries to this fragment's view.
                    fragment.analysisViewModel.getWeakTopics().removeObservers(fragment.getViewLifecycleOwner());
                }
                break;
        }
    }

    public CourseWeakTopicObserver(Fragment fragment, int kind) {
        this.kind = kind;
        target = fragment;
    }
}
