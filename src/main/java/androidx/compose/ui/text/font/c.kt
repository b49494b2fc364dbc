/*
 * Acts, depending on a, either as a list-click handler for two screens or as an encoder that
 * appends framed packets to a list held in b. Kind 3 opens content from a search fragment's
 * recommendations. Any other kind treats b as an unattempted-test fragment and scrolls to the
 * chosen chapter. onPacket ignores a and requires b to be an ArrayList. Each call reads the
 * fragment or list from b afresh, since the object holds nothing else.
 */
package androidx.compose.ui.text.font

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.ActivityComponent
import com.valmerix.ActivityRetainedComponent
import com.valmerix.AppComponent
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.fragment.SearchCourseFragment
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.ui.FlashCardActivityNew
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * a selects the behaviour. The context constructor uses 0, the no-argument one 1 and the component
 * one 2, while other callers pass their own kind.
 * Dropped (no public equivalent): Compose's resource-font loading (internal font APIs).
 */
class c(@JvmField val b: Any?, @JvmField val a: Int) : ItemClickCallback, com.payu.socketverification.socketclient.engineio.parser.PacketCallback {

    constructor() : this(HashMap<Any?, Any?>(), 1) {
        HashMap<Any?, Any?>()
    }

    /**
     * The application context is kept rather than the one passed in, so an Activity given here is
     * not retained.
     */
    constructor(context: Context) : this(context.applicationContext, 0)

    /**
     * Only the activity component is stored; the other two arguments are discarded.
     */
    constructor(component: AppComponent?, retainedComponent: ActivityRetainedComponent?, activityComponent: ActivityComponent?) : this(activityComponent, 2)

    // Frames the payload as a type byte, its length in decimal digits and a 0xFF marker, followed by the payload.
    override fun onPacket(serializable: Serializable) {
        @Suppress("UNCHECKED_CAST")
        val packets = b as ArrayList<Any?>
        if (serializable is String) {
            // For "hi", the length text "2" gives header [0, 2, -1], and the body holds each
            // char's code, 104 and 105. toByte keeps only the low 8 bits of each code.
            val lengthText = serializable.length.toString()
            val header = ByteArray(lengthText.length + 2)
            header[0] = 0
            for (index in 0 until lengthText.length) {
                // Each decimal digit is stored as its numeric value, not its character code, so a
                // length of 12 writes bytes 1 and 2.
                header[index + 1] = Character.getNumericValue(lengthText[index]).toByte()
            }
            header[lengthText.length + 1] = -1
            val body = ByteArray(serializable.length)
            for (index in 0 until serializable.length) {
                body[index] = Character.codePointAt(serializable, index).toByte()
            }
            // header + body creates a new array, so each call appends exactly one combined packet.
            packets.add(header + body)
            return
        }
        // Anything that is not a String must be a ByteArray, or the cast throws
        // ClassCastException. Its bytes follow a header that starts with 1, unchanged.
        val bytes = serializable as ByteArray
        val lengthText = bytes.size.toString()
        val header = ByteArray(lengthText.length + 2)
        header[0] = 1
        for (index in 0 until lengthText.length) {
            header[index + 1] = Character.getNumericValue(lengthText[index]).toByte()
        }
        header[lengthText.length + 1] = -1
        packets.add(header + bytes)
    }

    override fun onItemClick(i: Int, view: View?) {
        when (a) {
            3 -> {
                val fragment = b as SearchCourseFragment
                // Returning for a detached fragment keeps the requireActivity calls below from
                // throwing.
                if (!fragment.isAdded) return
                fragment.analytics.logEvent(
                    "SearchScr_docNvid", null
                )
                // With more than five recommendations, a click on position 5 does nothing. With
                // five or fewer, every position opens its item.
                if (fragment.recommendedList.size > 5) {
                    if (i != 5) {
                        val bundle = Bundle()
                        bundle.putString("Clicked_Index", i.toString())
                        val item = fragment.recommendedList[i]
                        // Type "f" opens the flash-card screen with an empty content type. "c" and
                        // "v" open ContentDisplayActivity, and every other type opens
                        // DocViewerActivity, with the id passed as a Long under conId.
                        if (item.type == "f") {
                            val intent1: Intent = Intent(
                                fragment.requireActivity(),
                                FlashCardActivityNew::class.java
                            )
                            intent1.putExtra("content_ID", item.contentId)
                            intent1.putExtra("courseId", item.courseId)
                            intent1.putExtra("content_TYPE", "")
                            fragment.requireActivity()
                                .startActivity(intent1)
                        } else {
                            val bundle2 = Bundle()
                            bundle2.putLong("conId", item.contentId.toLong())
                            bundle2.putString("contentType", item.type)
                            bundle2.putString("click_src", "Search Content")
                            bundle2.putString("click_src_name", "Search")
                            var intent2 = Intent(
                                fragment.activity,
                                DocViewerActivity::class.java
                            )
                            // For these two types the DocViewerActivity intent built above is
                            // replaced, not reused.
                            if (item.type == "c" || item.type == "v") {
                                intent2 = Intent(
                                    fragment.activity,
                                    ContentDisplayActivity::class.java
                                )
                            }
                            intent2.putExtras(bundle2)
                            fragment.requireActivity()
                                .startActivity(intent2)
                        }
                    }
                } else {
                    val bundle3 = Bundle()
                    bundle3.putString("Clicked_Index", i.toString())
                    val item = fragment.recommendedList[i]
                    if (item.type == "f") {
                        val intent3: Intent = Intent(
                            fragment.requireActivity(),
                            FlashCardActivityNew::class.java
                        )
                        intent3.putExtra("content_ID", item.contentId)
                        intent3.putExtra("courseId", item.courseId)
                        intent3.putExtra("content_TYPE", "")
                        fragment.requireActivity()
                            .startActivity(intent3)
                    } else {
                        val bundle4 = Bundle()
                        bundle4.putLong("conId", item.contentId.toLong())
                        bundle4.putString("contentType", item.type)
                        bundle4.putString("click_src", "Search Content")
                        bundle4.putString("click_src_name", "Search")
                        var intent4 = Intent(
                            fragment.activity,
                            DocViewerActivity::class.java
                        )
                        if (item.type == "c" || item.type == "v") {
                            intent4 = Intent(
                                fragment.activity,
                                ContentDisplayActivity::class.java
                            )
                        }
                        intent4.putExtras(bundle4)
                        // Unlike the branch above, the start goes through fragment.activity, so a
                        // null activity skips the launch instead of throwing.
                        fragment.activity?.startActivity(intent4)
                    }
                }
            }
            else -> {
                // Every kind other than 3 lands here, so b must be an UnAttemptedTestFragment for
                // those kinds.
                val unAttemptedTestFragment = b as UnAttemptedTestFragment
                unAttemptedTestFragment.alertDialog.dismiss()
                // selectedChapterPosition is updated before the scroll, so a failed scroll still keeps the
                // index.
                unAttemptedTestFragment.selectedChapterPosition = i
                try {
                    // getChildAt returns null for a position with no child view. The resulting
                    // exception is caught below, and the scroll stays where it was.
                    val scrollY = unAttemptedTestFragment.binding.elvTests.getChildAt(i)
                        .y.toInt()
                    // Any nested scroll still running is stopped first, so it does not carry on
                    // after the jump.
                    unAttemptedTestFragment.binding.nsvScroller.stopNestedScroll(0)
                    unAttemptedTestFragment.binding.nsvScroller.scrollTo(0, scrollY)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
