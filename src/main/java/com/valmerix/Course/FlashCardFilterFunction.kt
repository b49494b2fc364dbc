/*
 * Acts as a predicate over FlashCardSlidesRecord: for any kind other than 0 it returns true only
 * when the slide's status is 3, and kind 0 returns Unit.
 */
package com.valmerix.Course

import com.valmerix.model.FlashCardSlidesRecord

class FlashCardFilterFunction(val kind: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                return Unit
            }
            else -> {
                val slide = value as FlashCardSlidesRecord
                val isNotified = slide.status == 3
                return isNotified
            }
        }
    }
}
