package com.valmerix.fragment;

/**
 * The injector LearnFragmentNew's Hilt base casts the generated component to: sets its repository (FragmentComponent implements it).
 */
public interface LearnFragmentComponent {
    void injectLearnFragmentNew(LearnFragmentNew learnFragmentNew);
}
