/*
 * Receives the JSON result of a WebView script run to undo a highlight. It appends that range
 * object to the document's deSelectedWebText, a JSON array kept as a string. The updated array is
 * stored both in activity.contentType and in contentDetails.deSelectedWebText.
 */
package com.valmerix.contentLearn

import android.util.Log
import android.webkit.ValueCallback
import android.widget.Toast
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HighlightUndoCallback(val activity: DocViewerActivity, val selection: DocViewerActivity.HighlightMenuListener) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        val a = activity
        val col = selection
        try {
            val key = value
            Log.e(a.TAG, "" + key)
            // Malformed JSON, in the value or in the stored text, lands in the catch and leaves
            // everything unchanged.
            val `object` = JSONObject(key!!)
            // Equal start and end offsets mean an empty range. Nothing is stored, and the user is
            // asked to try again.
            if (`object`["endOffset"] == `object`["startOffset"]) {
                Toast.makeText(col.activity, "Please try again.", Toast.LENGTH_SHORT).show()
                return
            }
            var deSelectedWebText = a.contentDetails?.deSelectedWebText
            // "0" is treated like an empty value, so the array starts fresh. For example, "0"
            // becomes [] and then [{...}] after this undo.
            if (deSelectedWebText.isNullOrEmpty() || deSelectedWebText.equals("0", ignoreCase = true)) {
                deSelectedWebText = null
            }
            val jsonArray = if (deSelectedWebText == null || deSelectedWebText.isEmpty()) {
                JSONArray()
            } else {
                JSONArray(deSelectedWebText)
            }
            // When contentDetails is null, the parsed range is dropped.
            if (a.contentDetails != null) {
                jsonArray.put(`object`)
                Log.e("Highlighted String undo", "" + a.contentDetails!!.deSelectedWebText)
                a.contentType = jsonArray.toString()
                a.contentDetails!!.deSelectedWebText = a.contentType
                Log.e("Highlighted  after undo", "" + jsonArray)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
