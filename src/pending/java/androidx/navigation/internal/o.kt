/*
 * Sets a, takes the run of b from the cursor in c through the given entry, advances the cursor,
 * and passes the entry's b, e, the entry and that run to d.a.
 */
package androidx.navigation.internal

import android.os.Bundle
import androidx.navigation.L
import kotlin.jvm.internal.Ref

class o(
    @JvmField val a: Ref.BooleanRef,
    @JvmField val b: ArrayList<androidx.navigation.t>,
    @JvmField val c: Ref.IntRef,
    @JvmField val d: p,
    @JvmField val e: Bundle?,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        val entry = param as androidx.navigation.t
        a.element = true
        val possibleDests = b.indexOf(entry)
        val newDests: List<androidx.navigation.t> = if (possibleDests != -1) {
            // With the cursor at 1 and the entry at index 3, indices 1 to 3 are taken and the
            // cursor becomes 4. An entry not in b gives an empty list and leaves the cursor
            // unchanged.
            val dests = b.subList(c.element, possibleDests + 1)
            c.element = possibleDests + 1
            dests
        } else {
            emptyList()
        }
        val destination: L = entry.b
        d.a(destination, e, entry, newDests)
        return Unit
    }
}
