package androidx.constraintlayout.motion.widget

import android.widget.TextView
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import com.valmerix.viewPagerLooping.BannerPagerAdapter
import kotlin.jvm.internal.Ref

/**
 * A runnable the shrinker merged under this name (not a ConstraintLayout class), rebuilt from the
 * cases its callers construct: 1 hands a restore-credential failure to its callback, 6 writes the
 * category name into a custom banner's title ("for <catName>", as the dynamic banner shows it).
 */
class u(private val kind: Int, private val first: Any, private val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as CredentialManagerCallback<*, CreateCredentialException>
                @Suppress("UNCHECKED_CAST")
                callback.onError((second as Ref.ObjectRef<CreateCredentialException>).element)
            }
            else -> {
                val adapter = second as BannerPagerAdapter
                (first as TextView).text = "for " + adapter.preferences.getString("catName", "")
            }
        }
    }
}
