/*
 * Slides a view-plans card and its shadow into view when the page scrolls down and slides them out
 * when it scrolls up. target is a one-element IntArray shared across calls: 0 means hidden, 1
 * means shown. Each branch flips that flag, so a direction triggers one animation until the scroll
 * reverses. argument is the activity whose binding holds the card, button and shadow view.
 */
package com.valmerix.activity

import android.os.Build
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.util.CommonUtil

/**
 * The header screen's scroll listener. R8 had merged two datatransport-internal lambdas (an event
 * store query and a synchronized upload) into this class; they are that SDK's own code, not the
 * app's, and stay with the SDK.
 */
class ScrollAndPersistHandler(private val target: Any, private val argument: Any) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(view: NestedScrollView, unusedScrollX: Int, scrollY: Int, unusedOldScrollX: Int, oldScrollY: Int) {
        val state = target as IntArray
        val activity = argument as HeaderSingleViewActivity
        // Only the step between two consecutive callbacks counts. From 235 to 250 the step is 15
        // and the card shows; a step of 8 is ignored, so slow scrolling in small steps never
        // toggles.
        if ((scrollY >oldScrollY && (scrollY -oldScrollY) >10) && state[0] == 0) {
            // Scroll Down
            state[0] = 1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (activity.binding.viewPlansCard as CardView).setCardBackgroundColor(activity.getColor(ColorRes.course_card))
            }
            // Padding values are raw pixels, not dp.
            activity.binding.viewPlansButton.setPadding(50, 20, 50, 20)
            activity.binding.viewPlansButton.text = activity.getString(StringRes.view_plans)
            activity.binding.viewPlansCard.visibility = View.VISIBLE
            (activity.binding.viewPlansCard as CardView).cardElevation = 0F
            activity.binding.viewPlansCard.translationZ = 1000F
            // The card starts one card height below its place and animates to 0, so it slides up;
            // a card with no laid-out height just appears.
            activity.binding.viewPlansCard.translationY = activity.binding.viewPlansCard.height.toFloat()
            activity.binding.viewPlansCard.animate()
                .translationZ(100F)
                .translationY(0F)
                .setDuration(300)
                .start()

            val darkMode = CommonUtil.getDarkMode(activity)
            // The system setting hides the shadow whatever the device's actual theme is.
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
            // The shadow is not offset first; this brings it back from where the hide animation
            // left it.
            activity.binding.shadowView.animate()
                .translationZ(100F)
                .translationY(0F)
                .setDuration(300)
                .start()
        } else if (scrollY < oldScrollY  && (oldScrollY -scrollY) >10  && state[0] == 1) {
            //scroll Up
            state[0] = 0
            // GONE is set only in the end action so the slide-out stays visible for its 400 ms.
            activity.binding.viewPlansCard.animate()
                .translationY(activity.binding.viewPlansCard.height.toFloat())
                .setDuration(400)
                .withEndAction {
                    activity.binding.viewPlansCard.visibility = View.GONE
                }
                .start()
            // The shadow moves by the card's height, not its own.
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
}
