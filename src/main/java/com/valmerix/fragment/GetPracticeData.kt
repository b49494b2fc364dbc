/*
 * Fills the practice row from a chapter list cached as JSON in preferences, parsed on the IO
 * dispatcher. Each chapter becomes a practice entry, followed by one entry for incorrect
 * questions. Views are touched after withContext returns, so the caller's dispatcher must be the
 * main thread.
 */
package com.valmerix.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valmerix.adapter.ContentAdapter4
import com.valmerix.datamodels.Chapter
import com.valmerix.datamodels.Content
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyActivityFragment.loadPracticeData() {
    val chapterList : ArrayList<Chapter>? = withContext(Dispatchers.IO) {
        val strPractice = preferences!!.getString("recentpracticedata", null)
        Gson().fromJson(strPractice, PracticeChapterListTypeToken().type)
    }
    // A missing cache hides the whole section.
    if (chapterList == null) {
        binding.practiceHeader.visibility = View.GONE
        binding.practiceRecyclerView.visibility = View.GONE
        return
    }

    contentList = arrayListOf()
    for (chapter in chapterList) {
        if (chapter.id.toString().isNotEmpty()) {
            contentList!!.add(Content(chapter.name, "PRACTICE",
                chapter.id.toLong(), chapter.name,
                "", ""))
        }
    }
    // With no entries, or once the fragment has been detached, the section keeps its current
    // visibility.
    if (contentList!!.isEmpty() || !isAdded) return

    binding.practiceHeader.visibility = View.VISIBLE
    binding.practiceRecyclerView.visibility = View.VISIBLE

    // Added last, so it appears only when at least one chapter entry exists.
    contentList!!.add(Content("Practice incorrect questions", "INCORRECT_PRACTICE",
        0L, "Practice incorrect questions",
        "", ""))
    // Item clicks are ignored here.
    analysisAdapter = ContentAdapter4(requireActivity(), { _, _ -> },
        contentList)
    val layoutManager = GridLayoutManager(requireActivity(), 1, GridLayoutManager.HORIZONTAL, false)
    binding.practiceRecyclerView.layoutManager = layoutManager
    binding.practiceRecyclerView.isNestedScrollingEnabled = false
    binding.practiceRecyclerView.adapter = analysisAdapter
}
