package androidx.media3.extractor.text.webvtt

import com.facebook.internal.instrument.errorreport.ErrorReportData
import java.util.Comparator

class OrderComparator(val mode: Int) : Comparator<Any> {
    override fun compare(
        first: Any,
        second: Any
    ): Int {
        // Mode 0 compares cue elements and any other mode compares error reports; arguments of the
        // wrong type throw ClassCastException.
        when (this.mode) {
            0 -> {
                // Orders cue elements by the position of their start tag
                val element1 = first as WebvttCueParser.Element
                val element2 = second as WebvttCueParser.Element
                return Integer.compare(element1.startTag.position, element2.startTag.position)
            }

            else -> {
                // Newest error reports first; reports without a timestamp sort as described below
                val data1 = first as ErrorReportData
                val data2 = second as ErrorReportData
                // A report with no timestamp in the first argument sorts ahead. This check runs
                // before the second argument's, so two reports without timestamps give -1.
                val longValue: Long = data1.timestamp ?: return -1
                val longValue2: Long = data2.timestamp ?: return 1
                // Descending order: timestamps 200 and 100 give -1, so 200 comes first.
                return if (longValue2 < longValue) -1 else if (longValue2 == longValue) 0 else 1
            }
        }
    }
}
