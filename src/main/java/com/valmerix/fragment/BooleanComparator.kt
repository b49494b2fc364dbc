/*
 * Orders items by their isChecked flag after casting each to BlockDataResponse.GetStartedItem;
 * compareValues puts false before true.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.BlockDataResponse
import java.util.Comparator

class BooleanComparator <T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val checked1 = (o1 as BlockDataResponse.GetStartedItem).isChecked
        val checked2 = (o2 as BlockDataResponse.GetStartedItem).isChecked
        return compareValues(checked1, checked2)
    }
}
