/*
 * Holds a value of type L given at construction, an empty list c and an insertion-ordered map d,
 * plus settable fields b, e, f and g that start as null or zero.
 */
package androidx.navigation.internal

import androidx.navigation.L
import java.util.ArrayList
import java.util.LinkedHashMap

class u(destination: L) {
    @JvmField var b: String? = null
    @JvmField var e: Int = 0
    @JvmField var f: String? = null
    @JvmField var g: kotlin.o<*>? = null
    @JvmField val a: L = destination
    @JvmField val c: ArrayList<Any?> = ArrayList()
    @JvmField val d: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
