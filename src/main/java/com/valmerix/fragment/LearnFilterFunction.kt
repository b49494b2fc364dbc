/*
 * Wraps several one-argument functions behind one type code: a content-item filter, a course
 * filter, identity, or a dispatcher cast.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.ContentData
import com.valmerix.datamodels.Course

class LearnFilterFunction(private val type: Int) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		return when (type) {
			0 -> {
				// A null item yields false, because both comparisons fail.
				val item = p1 as ContentData.Item?
				item?.type == 1 || item?.type == 3
			}
			1 -> {
				(p1 as Course).quizCount > 0
			}
			2 -> {
				p1
			}
			else -> {
				p1 as? kotlinx.coroutines.CoroutineDispatcher
			}
		}
	}

}
