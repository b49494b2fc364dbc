/*
 * Wraps one of two deferred actions in a no-argument function, chosen by kind. Kind 0 queues work
 * on a credential controller's executor. Any other kind sets sampling and wrap parameters on the
 * currently bound GL texture.
 */
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import android.opengl.GLES20
import androidx.core.view.z
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.texture.GlTexture

class f(val owner: Any, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val t = owner as CredentialProviderCreatePublicKeyCredentialController;
                // The controller's executor decides which thread runs z(t, 1); invoke() itself
                // only queues it.
                t.executor.execute(z(t, 1))
            }
            else -> {
                val t = owner as GlTexture;
                val target = t.target
                // Nearest min filter, linear mag filter, clamp to edge on both axes
                GLES20.glTexParameterf(target, 10241, 9728.0f)
                GLES20.glTexParameterf(target, 10240, 9729.0f)
                GLES20.glTexParameteri(target, 10242, 33071)
                GLES20.glTexParameteri(target, 10243, 33071)
                // One error check after all four calls reports a failure from any of them under
                // the label glTexParameter.
                Egloo.checkGlError("glTexParameter")
            }
        }
    }
}
