package androidx.navigation.internal

import com.valmerix.Course.FlashCardFilterFunction

/**
 * Orders flash card slides by FlashCardFilterFunction(kind): slides it marks (status 3) go after
 * the others, in their given order.
 */
class FlashCardSlideComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (FlashCardFilterFunction(kind).invoke(a!!) as Boolean).compareTo(FlashCardFilterFunction(kind).invoke(b!!) as Boolean)
}
