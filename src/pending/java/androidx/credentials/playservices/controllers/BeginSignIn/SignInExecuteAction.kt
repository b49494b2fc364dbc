package androidx.credentials.playservices.controllers.BeginSignIn

import androidx.credentials.H
import kotlin.jvm.internal.Lambda

/** Delivers [response] to the controller's callback on the controller's executor. */
class SignInExecuteAction(
    @JvmField val controller: CredentialProviderBeginSignInController,
    @JvmField val response: H
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // The callback runs on the controller's executor, not on the thread that invokes this
        // lambda.
        controller.i().execute(DispatchRunnable(0, controller, response))
    }
}
