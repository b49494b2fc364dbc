/*
 * Walks the values in c.b by index, returning each as L, and can remove the value last returned.
 * The cursor a starts at -1 and next() advances it before reading. remove() needs a preceding
 * next() and steps the cursor back, so the following next() skips nothing.
 */
package androidx.navigation.internal

import androidx.collection.h0
import androidx.navigation.L

class NavGraphIterator(@JvmField val c: w) : Iterator<L> {
    @JvmField var b = false
    @JvmField var a: Int = -1

    override fun hasNext(): Boolean = a + 1 < c.b.g()

    override fun next(): L {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        b = true
        return c.b.h(++a) as L
    }

    fun remove() {
        check(b) { "You must call next() before you can remove an element" }
        val array = c.b
        (array.h(a) as L).c_3 = null
        val index = a
        val values = array.c
        val deleted = h0.a
        // Marks the slot as deleted and flags the array for compaction
        if (values[index] !== deleted) {
            values[index] = deleted
            array.a_4 = true
        }
        a = index - 1
        b = false
    }
}
