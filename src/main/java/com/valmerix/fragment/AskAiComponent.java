package com.valmerix.fragment;

/**
 * A cast target of the generated component (ActivityComponent/FragmentComponent implement it); its screen has no injected members.
 */
public interface AskAiComponent {}
