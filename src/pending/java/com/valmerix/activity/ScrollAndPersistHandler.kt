package com.valmerix.activity

import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.util.CommonUtil
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class ScrollAndPersistHandler(private val target: Any, private val argument: Any) : 
    NestedScrollView.OnScrollChangeListener,
    SynchronizationGuard.CriticalSection<Any>,
    SQLiteEventStore.Function<Any?, Any> {

    override fun onScrollChange(view: NestedScrollView, unusedScrollX: Int, scrollY: Int, unusedOldScrollX: Int, oldScrollY: Int) {
        val state = target as IntArray
        val activity = argument as HeaderSingleViewActivity
        // Only moves of more than 10 px count, so small jitter is ignored. Each direction fires
        // once per toggle of state[0] (0 = hidden, 1 = shown).
        if ((scrollY >oldScrollY && (scrollY -oldScrollY) >10) && state[0] == 0) {
            // Scroll Down
            state[0] = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (activity.binding.viewPlansCard as CardView).setCardBackgroundColor(activity.getColor(ColorRes.course_card))
            }
            activity.binding.viewPlansButton.setPadding(50, 20, 50, 20)
            activity.binding.viewPlansButton.text = activity.getString(StringRes.view_plans)
            activity.binding.viewPlansCard.visibility = View.VISIBLE
            (activity.binding.viewPlansCard as CardView).cardElevation = 0F
            activity.binding.viewPlansCard.translationZ = 1000F
            // The card starts one card height below and slides to 0 over 300 ms. A 120 px card
            // animates from 120 to 0.
            activity.binding.viewPlansCard.translationY = activity.binding.viewPlansCard.height.toFloat()
            activity.binding.viewPlansCard.animate()
                .translationZ(100F)
                .translationY(0F)
                .setDuration(300)
                .start()

            val darkMode = CommonUtil.getDarkMode(activity)
            // The shadow is hidden for both "dark_mode_yes" and "dark_mode_system", whatever the
            // system theme is.
            if (darkMode.equals("dark_mode_yes", ignoreCase = true) || darkMode.equals("dark_mode_system", ignoreCase = true)) {
                activity.binding.shadowView.visibility = View.GONE
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.binding.shadowView.background = activity.getDrawable(DrawableIds.add_exam_shadow)
                } else {
                    activity.binding.shadowView.background = AppCompatResources.getDrawable(activity, DrawableIds.add_exam_shadow)
                }
                activity.binding.shadowView.visibility = View.VISIBLE
            }
            activity.binding.shadowView.animate()
                .translationZ(100F)
                .translationY(0F)
                .setDuration(300)
                .start()
        } else if (scrollY < oldScrollY  && (oldScrollY -scrollY) >10  && state[0] == 1) {
            //scroll Up
            state[0] = 0
            // The card becomes GONE only in the end action, so the 400 ms slide-out stays visible.
            activity.binding.viewPlansCard.animate()
                .translationY(activity.binding.viewPlansCard.height.toFloat())
                .setDuration(400)
                .withEndAction {
                    activity.binding.viewPlansCard.visibility = View.GONE
                }
                .start()
            // The shadow slides by the card's height, not its own, so both move the same distance.
            activity.binding.shadowView.animate()
                .translationY(activity.binding.viewPlansCard.height.toFloat())
                .setDuration(400)
                .withEndAction {
                    activity.binding.shadowView.visibility = View.GONE
                }
                .start()
        }
        return
    }

    override fun apply(input: Any?): Any {
        val eventStore = target as SQLiteEventStore
        val db = input as SQLiteDatabase
        val config = eventStore.d
        // config.c() caps the batch. Events for the requested context are fetched first.
        val queryLimit = config.c()
        val transportContext = argument as com.google.android.datatransport.runtime.d
        val events = eventStore.s(db, transportContext, queryLimit)
        // Fill the remaining batch with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != transportContext.c) {
                val count = config.c() - events.size
                if (count <= 0) {
                    break
                }
                val items2 = eventStore.s(
                    db,
                    transportContext.e(priority),
                    count
                )
                events.addAll(items2)
            }
        }
        val metadataMap: MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>> = HashMap()
        // Builds one IN clause over all fetched event ids, so metadata is read in a single query.
        val sb = StringBuilder("event_id IN (")
        for (i in events.indices) {
            sb.append((events[i] as com.google.android.datatransport.runtime.scheduling.persistence.g).b())
            if (i < events.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val query =
            db.query("event_metadata", arrayOf("event_id", "name", "value"), sb.toString(), null, null, null, null)
        try {
            while (query.moveToNext()) {
                val id2 = query.getLong(0)
                var items = metadataMap[id2] as MutableSet<SQLiteEventStore.Metadata>?
                if (items == null) {
                    // Metadata is grouped per event id in a set, so repeated name/value pairs
                    // collapse into one.
                    items = HashSet<SQLiteEventStore.Metadata>()
                    metadataMap[id2] = items
                }
                items.add(SQLiteEventStore.Metadata(query.getString(1), query.getString(2)))
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            query.close()
        }
        // Rebuild every event that has stored metadata
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as com.google.android.datatransport.runtime.scheduling.persistence.g
            // Events without stored metadata are kept unchanged.
            if (!metadataMap.containsKey(event.b())) {
                continue
            }
            val builder = event.a().i()
            for (metadata in metadataMap[event.b()]!!) {
                builder.a(metadata.a, metadata.b)
            }
            // Replaced in place, so batch order and size stay the same.
            iterator.set(
                com.google.android.datatransport.runtime.scheduling.persistence.b(event.b(), event.c(), builder.b())
            )
        }
        return events
    }

    override fun execute(): Any {
        return (target as com.google.android.datatransport.runtime.scheduling.jobscheduling.i).c
            .v(argument as com.google.android.datatransport.runtime.d)
    }
}
