/*
 * Runs one of three actions chosen by kind: hands a PostedPaymentAction for a sign-in controller
 * to its executor, gives one for a work-manager object to its database's m before calling t.b, or
 * applies a stored function to a stored WorkDatabase. Only the second constructor fixes kind, to
 * 2.
 */
package androidx.credentials.playservices.controllers.BeginSignIn

import androidx.activity.PostedPaymentAction
import androidx.work.impl.I
import androidx.work.impl.WorkDatabase
import androidx.work.impl.t
import java.io.Serializable
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Function that performs one of several deferred actions, selected by [kind]. */
class DeferredAction : Lambda<Any?>, () -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: Any?, argument: Serializable?, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    constructor(function: (WorkDatabase) -> Any?, database: WorkDatabase) : super(0) {
        kind = 2
        target = function
        argument = database
    }

    override fun invoke(): Any? {
        // Any kind other than 0 or 1 takes the else branch, whose casts throw unless target is a
        // (WorkDatabase) -> Any? and argument a WorkDatabase.
        return when (kind) {
            0 -> {
                val controller = target as CredentialProviderBeginSignInController
                controller.i().execute(PostedPaymentAction(1, controller, argument as Ref.ObjectRef<*>))
                // Kinds 0 and 1 return Unit; only the else branch returns the function's own
                // result.
                Unit
            }
            1 -> {
                val workManager = target as I
                val database = workManager.c
                database.m(PostedPaymentAction(5, workManager, argument as UUID))
                t.b(workManager.b_4, workManager.c, workManager.e)
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (WorkDatabase) -> Any?).invoke(argument as WorkDatabase)
            }
        }
    }
}
