/*
 * Groups stateless helpers for question text, cookies, unit conversion, reminder times and list
 * sizing. None of the methods share state with each other. The two input filters are single shared
 * instances, and @JvmField together with @JvmStatic lets Java callers reach every member as a
 * static field or method of AppUtils.
 */
package com.valmerix.util

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Adapter
import android.widget.ListView
import com.valmerix.datamodels.ReminderSlot

object AppUtils {

    @JvmField
    val spaceInputFilter = SpaceInputFilter()

    @JvmField
    val specialCharFilter = SpecialCharFilter()

    @JvmStatic
    fun formatQuestionText(question: String): String {
        var q = question
        if (!TextUtils.isEmpty(q))
        {
            q = q.replace("\\)\\s\n\n".toRegex(), "\\)\u00A0")

            q = q.replace("\\)\n\n".toRegex(), "\\)\u00A0")
            q = q.replace(":\\s\n\n".toRegex(), ":\u00A0")
            q = q.replace(":\n\n".toRegex(), ":\u00A0")

            // Only after the bracket and colon cases does every remaining blank line collapse to
            // one newline, so "A\n\nB" becomes "A\nB".
            q = q.replace("\n\n".toRegex(), "\n")

            return CommonUtil.trimText(q.length, q)
        } else return ""
    }

    @JvmStatic
    fun clearCookies() {
        try {
            Log.d("EditorActivity", "Using clearCookies code for API >=" + 22);
            // Passing null means no callback for when removal finishes; flush then writes the
            // cleared store to persistent storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush();
        } catch (ignored: Exception) {}
    }

    //convert dp to pixels
    @JvmStatic
    fun trimHtmlText(text: String): String = text.trim()

    @JvmStatic
    fun dpToPx(dp:Int):Int{                                                                 	// "dp" is the dp entered in method call
        val r = Resources.getSystem()                                                       	//used to get the metrics from device
        // Uses the system-wide density, not a context's, and truncates; for example, 10 dp at
        // density 2.75 gives 27.5, which becomes 27.
        val px = (dp * r.displayMetrics.density).toInt() 		 	//this operation converts the dp to pixels
        return px;                                                                      	// returns the value in px;
    }

    @JvmStatic
    fun dpToPixels(context: Context, dp: Int) : Int {
        val displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the physical horizontal dpi over 160 and rounds; for example, 10 dp at an xdpi
        // of 320 gives 20.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Builds a new list on each call, holding five slots in a fixed order from earliest to latest,
     * so callers may change it freely.
     */
    @JvmStatic
    fun getTimeSlots():ArrayList<ReminderSlot>{
        var slots =  ArrayList<ReminderSlot>();

        slots.add(ReminderSlot("Early-Bird","6:00 AM"))
        slots.add(ReminderSlot("Morning","9:00 AM"))
        slots.add(ReminderSlot("Afternoon","3:00 PM"))
        slots.add(ReminderSlot("Evening","6:00 PM"))
        slots.add(ReminderSlot("Night","9:00 PM"))
        return slots;
    }

    @JvmStatic
    fun setListViewHeightToContent(listView: ListView) {
        // With no adapter set, the method returns and leaves the height as it was.
        val listAdapter: Adapter? = listView.getAdapter()
            ?: // pre-condition
            return

        var totalHeight: Int = 0
        for (position in 0..<listAdapter!!.count) {
            val listItem: View = listAdapter.getView(position, null, listView)
            // A spec of 0 is UNSPECIFIED, so each row reports its natural height; a fresh view is
            // inflated for every position because no view is passed in for reuse.
            listItem.measure(0, 0)
            if (listItem.visibility == View.VISIBLE) {
                totalHeight += listItem.measuredHeight
            }
        }

        val params: ViewGroup.LayoutParams = listView.getLayoutParams()
        // Dividers are counted for every gap, including those next to hidden rows; for example,
        // three rows of 100 px with 2 px dividers give 300 + 4 = 304.
        val extra: Int = listView.getDividerHeight() * maxOf(listAdapter.count - 1, 0)
        params.height = totalHeight + extra
        listView.setLayoutParams(params)
    }
}
