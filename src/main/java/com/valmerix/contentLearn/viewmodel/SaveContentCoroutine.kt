/*
 * Persists the reading state of the current content. The scroll position, the selected and
 * deselected web text and the serialized ContentDetails go into one offline row keyed by the
 * model's contentUniqeId. That row is updated in place, or inserted when the update does not
 * report exactly one row. Any exception is printed and reported to Firebase Analytics as a
 * "v_error" event.
 */
package com.valmerix.contentLearn.viewmodel

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.valmerix.sqlite.ContentPageContract
import com.google.gson.Gson

class SaveContentCoroutine(
    private val model: ContentViewModel,
    private val scrollPosition: Int,
    private val webText: String,
    private val deselectedWebText: String,
    private val pageData: String,
    private val resolver: ContentResolver
) {

    fun execute() {
        // The lock is the class object, so saves from all instances in this process run one at a
        // time.
        synchronized(SaveContentCoroutine::class.java) {
            val values = ContentValues().apply {
                put("content_id", model.contentUniqeId)
                put("content_scroll_position", scrollPosition)
                put("doc_selected_web_text", webText)
                put("doc_deselected_web_text", deselectedWebText)
            }

            try {
                val details = model.contentDetails.value
                // The page data replaces the details' content only when it is non-empty, the type
                // is not "p" and details exist; the object held by the LiveData is changed in
                // place.
                if (!TextUtils.isEmpty(pageData) && !model.contentType.equals("p") && details != null) {
                    details.content = pageData
                }
                values.put("content_page_data", Gson().toJson(details))

                val contentUri = ContentPageContract.ContentPageOffline.contentUri
                val uri = Uri.withAppendedPath(contentUri, model.contentUniqeId)
                model.contentUniqeId
                // Insert a new row when no existing row was updated
                if (resolver.update(uri, values, null, null) != 1) {
                    resolver.insert(contentUri, values)
                }
            } catch (e: Exception) {
                e.message
                e.printStackTrace()

                val b = Bundle()
                // The message is prefixed with an underscore, which gives "_null" when the
                // exception has no message.
                b.putString("msg", "_" + e.message)
                model.firebaseAnalytics.logEvent("v_error", b)
            }
        }
    }
}
