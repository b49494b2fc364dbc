/*
 * Handles two FlashCardActivityNew events, chosen by mode. Mode 0 gets a selected page position
 * and updates the counter and progress bar. Near the end of a list still under flashcardLimit, it
 * either loads the next queued content id or creates more cards once for the current one. The
 * other mode gets the content-details response: it hides the placeholder, shows the cards, saves
 * the content as last accessed, drops it from the queue and updates the course read status.
 */
package com.valmerix.ui

import com.valmerix.viewmodels.updateReadStatusInCourse
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.sqlite.ListStorage
import com.valmerix.util.ProgressWheel
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Response

class FlashCardPageCallback(
    val activity: FlashCardActivityNew,
    val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> { val position = arg as Int? ?: return; activity.run {
            binding.progressLayout.setVisibility(android.view.View.VISIBLE)
            binding.pageCounter.setVisibility(android.view.View.VISIBLE)

            if (insertIndex > 0) {
                // The counter leaves out the two extra pages inserted at insertIndex
                val contentCurrent = when {
                    // Example with insertIndex 5 and 12 pages: position 2 shows 3/10, and
                    // positions 4 and 5 both show 5/10.
                    position < insertIndex -> position + 1
                    position == insertIndex -> insertIndex
                    else -> position
                }
                binding.pageCounter.text =
                    "${contentCurrent}/${(viewModel.pageList?.size?.minus(2))}"
            } else {
                binding.pageCounter.text = "${position + 1}/${viewModel.pageList?.size}"
            }

            titleText = "$position"
            binding.progressBar.progress = position + 1
            val pageCount = viewModel.pageList?.size ?: 0
            // pageList must be non-null here. The position must be within the last six pages, for
            // example from position 14 on with 20 pages, and the content id must not be in
            // uniqueIds yet. With more than one queued id, the first becomes contentId and goes to
            // checkSavedinDb, or loadFlashCards runs when that id is empty.
            if (viewModel.pageList?.size!! < flashcardLimit
                && position >= pageCount - 6
                && !uniqueIds.contains(contentId)) {
                if (conIds!!.isNotEmpty() && conIds!!.size > 1) {
                    contentId = conIds!!.first()
                    Log.d("apicall", "yess,," + Gson().toJson(uniqueIds))
                    if (contentId!!.isNotEmpty()) {
                        checkSavedinDb(contentId!!)
                        return@run
                    }
                    loadFlashCards()
                    return@run
                }
            }
            if (viewModel.pageList?.size!! < flashcardLimit) {
                if (position >= pageCount - 6 && !uniqueIds.contains(contentId)) {
                    if (conIds!!.isNotEmpty() && conIds!!.size != 1) return@run
                    Log.d("apicall", "yess1,," + Gson().toJson(uniqueIds))
                    //create cards again
                    uniqueIds.add(contentId!!)
                    if (query.isNotEmpty() && !isReady && isContentPending) {
                        isReady = true
                        createFlashCards(false)
                    }
                }
            }
        } }
            else -> { val response = arg as Response<ContentDetails>?; activity.run {
            // A null response skips all view changes but still reaches the read-status update at
            // the end.
            if (response != null) with(binding.placeholder) {
            root.visibility = View.GONE
            if (response.code() == 200) {
                (contentLayout as RelativeLayout).visibility = View.GONE
                (progressWheel as ProgressWheel).stopSpinning()
                progressWheel.visibility = View.GONE
                binding.contentView.setVisibility(android.view.View.VISIBLE)
                if (binding.bottomBar.visibility != View.VISIBLE) updateStatusBar()
                if (viewModel.pageList != null) {
                    Log.d("added", "yojo")
                    // The id is added to uniqueIds here only when pages already exist as the
                    // response arrives.
                    uniqueIds.add(contentId!!)
                }
                response.body()?.let { item ->
                    viewModel.currentPage.value = item
                    setFlashCardData(item, false)
                }
                // Removing the loaded id from the queue lets the next prefetch pick the following
                // id with conIds.first().
                if (conIds!!.isNotEmpty()) conIds!!.remove(contentId)
                if(response.body()?.conId!=null && response.body()?.conId!!.isNotEmpty()) {
                    val it = response.body()!!
                    val lastAccess = JsonObject()

                    if (discussViewModel == null)
                        discussViewModel =
                            ViewModelProvider(this@run).get(DiscussTabViewModel::class.java)
                    discussViewModel!!.loadData("flashcard_last_access")
                    // Stored last-access entries delivered to this observer are merged into
                    // lastAccess by ActionCallback mode 0, which keeps it below 20 entries. The
                    // current content is added under its id, serialized and saved with
                    // ListStorage.upsertList, and then the observer is removed.
                    discussViewModel!!.flashcardLastAccess.observe(this@run, Observer<JsonObject?>(ActionCallback(lastAccess, 0)))
                    lastAccess.add(
                        this@run.contentId, Gson().toJsonTree(
                            it, ContentDetails::class.java
                        ).asJsonObject
                    )

                    ListStorage.upsertList(
                        this@run,
                        "flashcard_last_access",
                        Gson().toJson(lastAccess)
                    )
                    discussViewModel!!.flashcardLastAccess.removeObservers(this@run)
                    saveRecentlyViewed(response.body()!!)
                }
            } else {
                (contentLayout as RelativeLayout).visibility = View.GONE
                (progressWheel as ProgressWheel).stopSpinning()
                progressWheel.visibility = View.GONE
                binding.contentView.setVisibility(android.view.View.VISIBLE)
            }
        }
            // Update read status in course
            viewModel.updateReadStatusInCourse(courseId, contentId, contentResolver)
        } }
        }
    }
}
