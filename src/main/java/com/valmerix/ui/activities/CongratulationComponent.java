package com.valmerix.ui.activities;

/**
 * A cast target of the generated component (ActivityComponent/FragmentComponent implement it); its screen has no injected members.
 */
public interface CongratulationComponent {}
