/*
 * Stores the flashcard last-access map. It copies the incoming JSON object, puts the current
 * liveData value under the activity's contentId, caps the size and saves the result through
 * ListStorage.upsertList under flashcard_last_access. Every path ends by removing the activity's
 * observers from flashcardLastAccess, so later emissions no longer reach it.
 */
package com.valmerix.ui

import androidx.lifecycle.MutableLiveData
import com.valmerix.sqlite.ListStorage
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeWriter

class LastAccessSaver(
    private val activity: FlashCardActivityNew,
    private val liveData: MutableLiveData<Any?>
) : (JsonObject?) -> Unit {
    override fun invoke(lastAccesDataJson: JsonObject?) {
        // A null map saves nothing, but the observers are still removed.
        if (lastAccesDataJson == null) {
            activity.discussViewModel!!.flashcardLastAccess.removeObservers(activity)
            return
        }
        
        // Entries are copied into a fresh object, so the add and remove below don't change the key
        // set of lastAccesDataJson.
        val newObj = JsonObject()
        for (entry in lastAccesDataJson.entrySet()) {
            newObj.add(entry.key, entry.value)
        }
        
        val contentId = activity.contentId
        if (contentId != null) {
            val gson = Gson()
            val value = liveData.value
            // The value becomes a JSON tree through its runtime class, and a null value is stored
            // as JSON null; when contentId is null, no entry is added at all.
            val sourceJson = if (value == null) {
                JsonNull.INSTANCE
            } else {
                val sourceType = value.javaClass
                val jsonTreeWriter = JsonTreeWriter()
                gson.toJson(value, sourceType, jsonTreeWriter)
                jsonTreeWriter.get()
            }
            newObj.add(contentId, sourceJson)
        }
        
        // Only one entry is dropped per call. With 21 keys, the first in iteration order is
        // removed and 20 remain, so the cap holds only while each call adds at most one key.
        if (newObj.size() > 20) {
            val firstKey = newObj.keySet().iterator().let { iterator ->
                if (iterator.hasNext()) iterator.next() else null
            }
            if (firstKey != null) {
                newObj.remove(firstKey)
            }
        }
        
        val json = Gson().toJson(newObj).toString()
        ListStorage.upsertList(activity, "flashcard_last_access", json)
        activity.discussViewModel!!.flashcardLastAccess.removeObservers(activity)
    }
}
