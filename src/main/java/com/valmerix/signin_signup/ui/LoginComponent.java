package com.valmerix.signin_signup.ui;

/**
 * A cast target of the generated component (ActivityComponent/FragmentComponent implement it); its screen has no injected members.
 */
public interface LoginComponent {}
