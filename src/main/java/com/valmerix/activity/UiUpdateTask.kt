/*
 * Sets a loading label to the list entry at the given index: type 0 targets AiMoreFeatureActivity,
 * and any other type targets DocViewerActivity.
 */
package com.valmerix.activity

import com.valmerix.contentLearn.DocViewerActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class UiUpdateTask(
    private val activity: BaseActivity,
    private val payload: Serializable,
    private val index: Int,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity as AiMoreFeatureActivity
                // Every entry must be a CharSequence.
                activity.binding.tvLoaderText.text = (payload as ArrayList<*>)[index] as CharSequence
            }

            else -> {
                activity as DocViewerActivity
                // The list is read from the ObjectRef when the task runs, not when it is built.
                activity.binding.tvLoadingMessage.text =
                    ((payload as Ref.ObjectRef<*>).element!! as ArrayList<*>)[index] as CharSequence
            }
        }
    }
}
