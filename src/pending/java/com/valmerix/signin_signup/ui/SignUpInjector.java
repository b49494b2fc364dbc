package com.valmerix.signin_signup.ui;

/**
 * The activity component's injector for NewSignUpActivity (which has no injected fields):
 * InjectionContextListener casts the component of a HiltInjectedSignUpActivity to it.
 */
public interface SignUpInjector {
}
