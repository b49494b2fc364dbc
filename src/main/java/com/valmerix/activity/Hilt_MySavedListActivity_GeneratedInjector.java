package com.valmerix.activity;

/**
 * A cast target of the generated component (ActivityComponent/FragmentComponent implement it); its screen has no injected members.
 */
public interface Hilt_MySavedListActivity_GeneratedInjector {}
