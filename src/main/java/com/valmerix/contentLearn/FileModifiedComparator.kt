/*
 * Orders files by last-modified time, oldest first, comparing the millisecond timestamps.
 */
package com.valmerix.contentLearn

import java.io.File
import java.util.Comparator

class FileModifiedComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int
    {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
