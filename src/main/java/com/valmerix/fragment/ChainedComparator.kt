/*
 * Sorts GetStartedItem values by the checked flag from the given BooleanComparator first, and uses
 * ascending order values only when both flags are equal.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.BlockDataResponse
import java.util.Comparator

class ChainedComparator<T>(private val booleanComparator: BooleanComparator<T>) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val booleanComparison = booleanComparator.compare(o1, o2)
        if (booleanComparison != 0) return booleanComparison

        val order1 = (o1 as BlockDataResponse.GetStartedItem).order
        val order2 = (o2 as BlockDataResponse.GetStartedItem).order
        return compareValues(order1, order2)
    }
}
