package com.valmerix.ui.fragments;

/**
 * A cast target of the generated component (ActivityComponent/FragmentComponent implement it); its screen has no injected members.
 */
public interface ReferralFragment_GeneratedInjector {}
