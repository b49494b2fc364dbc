/*
 * Opens the practice-and-revise screen for the tapped course after storing its id, name and image
 * in preferences. Taps that come within a second of the previous one are ignored.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course

class PracticeReviseCourseClickListener(private val fragment: MyActivityFragment, private val courses: List<Course>) : ItemClickCallback {
	override fun onItemClick(pos: Int, view: View) {
		val currentClickTime = SystemClock.elapsedRealtime()
		if (currentClickTime - fragment.lastUpdateTime > 1000) {
			fragment.preferences!!.edit().putString("practiceReviseCourseId", courses[pos].courseIdString).apply()
			fragment.preferences!!.edit().putString("practiceReviseCourseName", courses[pos].title).apply()
			fragment.preferences!!.edit().putString("practiceReviseCourseImage", courses[pos].image).apply()
			val intent = Intent(fragment.requireActivity(), PracticeReviseActivity::class.java)
			intent.putExtra("courseId", courses[pos].courseIdString)
			intent.putExtra("courseName", courses[pos].title)
			fragment.startActivity(intent)
		}
		// This is updated on ignored taps too, so taps at 0, 800 and 1600 ms open the screen only
		// once.
		fragment.lastUpdateTime = currentClickTime
	}

}
