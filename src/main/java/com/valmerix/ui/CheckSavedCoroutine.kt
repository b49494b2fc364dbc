package com.valmerix.ui

import android.view.View
import com.valmerix.contentLearn.model.ContentDetails
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Restores the saved deck of sessionId from the last-access store, as checkSavedinDb does; without
 * a saved entry the deck is fetched instead.
 */
suspend fun CheckSavedCoroutine(lastAccessData: JsonObject?, sessionId: String, activity: FlashCardActivityNew) {
    if (lastAccessData == null || !lastAccessData.has(sessionId)) {
        activity.loadFlashCards()
        return
    }
    try {
        val details = Gson().fromJson(lastAccessData.get(sessionId), ContentDetails::class.java)
        if (!activity.conIds!!.isEmpty()) activity.conIds!!.remove(sessionId)
        if (activity.binding.layoutInfo.visibility != View.VISIBLE) activity.updateStatusBar()
        activity.setFlashCardData(details!!, true)
        activity.saveRecentlyViewed(details)
        activity.viewModel.currentPage.value = details
    } catch (e: Exception) {
        e.printStackTrace()
        activity.loadFlashCards()
    }
}
