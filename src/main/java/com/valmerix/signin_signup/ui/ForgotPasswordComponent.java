/*
 * Empty interface that ForgotPasswordInjectableActivity casts its generated component to in
 * inject.
 */
package com.valmerix.signin_signup.ui;

public interface ForgotPasswordComponent {

}
