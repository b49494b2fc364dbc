/*
 * Wraps a captured target and a branch code in a one-argument function, and invoke casts the
 * target and the argument to the types that branch h expects. Code 0 forwards a numeric argument
 * as a Long to a wrapped function. The other codes run a callback, transform an offset, copy
 * shadow settings onto a layer scope, build an object from the target, post a credential-creation
 * failure to the controller, or set a semantics value from a string. If h does not match the
 * target's or argument's type, the cast throws ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.D0
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController

class g0(@JvmField val i: Any?, @JvmField val h: Int) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * This constructor fixes h at 0, so the block is always reached through the Long conversion
     * below.
     */
    constructor(block: (Any?) -> Any?) : this(block, 0)

    override fun invoke(value: Any?): Any? {
        val target = this.i
        when (h) {
            0 -> {
                // Any Number is accepted, and toLong truncates, so 2.9 arrives as 2.
                val time = (value as Number).toLong()
                @Suppress("UNCHECKED_CAST")
                return (target as (Any?) -> Any?).invoke(time)
            }
            1 -> {
                val node: androidx.compose.foundation.a = target as androidx.compose.foundation.C
                if (node.u) {
                    node.v.invoke()
                }
                return Unit
            }
            2 -> {
                val offset = (value as androidx.compose.ui.geometry.c).a_4
                val state = target as androidx.compose.foundation.gestures.w0
                val moved = androidx.compose.foundation.gestures.w0.a(state, state.j, offset, state.i)
                return androidx.compose.ui.geometry.c(moved)
            }
            3 -> {
                val layerScope = value as androidx.compose.ui.graphics.L
                val element = target as ShadowGraphicsLayerElement
                layerScope.g(layerScope.p0(element.a))
                layerScope.k0(element.b)
                layerScope.p(element.c)
                layerScope.l(element.d)
                layerScope.q(element.e)
                return Unit
            }
            4 -> {
                return androidx.compose.ui.platform.U(target as D0)
            }
            5 -> {
                val exception = value as CreateCredentialException
                val credentialProviderCreatePasswordController = target as CredentialProviderCreatePasswordController
                // The failure is not handled here; a task built from the controller and the
                // exception is passed to f.execute.
                credentialProviderCreatePasswordController.f.execute(
                    androidx.credentials.playservices.controllers.CreatePassword.b(
                        0,
                        credentialProviderCreatePasswordController,
                        exception
                    )
                )
                return Unit
            }
            else -> {
                val semanticsPropertyReceiver = value as androidx.compose.ui.semantics.C
                val text = target as String
                semanticsPropertyReceiver.a(
                    androidx.compose.ui.semantics.w.a_4,
                    com.payu.custombrowser.widgets.b.D(text)
                )
                androidx.compose.ui.semantics.z.c(semanticsPropertyReceiver, 5)
                return Unit
            }
        }
    }
}
