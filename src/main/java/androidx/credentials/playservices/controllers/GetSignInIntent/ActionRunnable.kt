package androidx.credentials.playservices.controllers.GetSignInIntent

import android.app.Activity
import com.valmerix.datamodels.TokenInfo
import com.valmerix.util.CommonUtil

/**
 * Same contract as TaskRunnable: the kind fixes the types of target and argument, and any kind
 * above 8 took the analytics-write branch. The kinds that only ran the credentials, fragment, media3,
 * WorkManager, Facebook, Clarity and PayU libraries' own internals (0-4, 6-8 and the last) are
 * dropped: nothing in the tree constructs them.
 */
class ActionRunnable(val kind:Int, val target:Any?, val argument:Any?): Runnable {
    override fun run() {
        when (this.kind) {
            5 -> {
                val data = argument as TokenInfo
                val token = data.token
                val activity = target as Activity
                CommonUtil.updateToken(activity, token)
                // Type 1 tokens take their own path; every other type is both handled and saved,
                // after the shared update above.
                if (data.type == 1) {
                    CommonUtil.handleTypeOneToken(activity, data)
                } else {
                    CommonUtil.handleToken(activity, data.token, data, true)
                    CommonUtil.saveToken(activity, data.token)
                }
            }
        }
    }
}
