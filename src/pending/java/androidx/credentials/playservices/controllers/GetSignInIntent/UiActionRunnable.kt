package androidx.credentials.playservices.controllers.GetSignInIntent

import android.os.Bundle
import android.view.View
import androidx.credentials.l
import androidx.media3.exoplayer.B
import androidx.media3.exoplayer.F
import androidx.media3.exoplayer.b0
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.constraints.trackers.g
import com.valmerix.activity.QuestionActivity
import com.valmerix.activity.QuestionImagesRunnable
import com.valmerix.databinding.SolutionChildBinding
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.QuizSolutionFragment
import com.facebook.appevents.h
import com.facebook.appevents.u
import com.facebook.login.o
import com.rajat.pdfviewer.PdfViewerActivity
import java.util.Arrays
import kotlin.jvm.internal.w
import kotlin.jvm.internal.y

/**
 * Dispatches by kind like the other runnables; any kind above 8 takes the PDF branch.
 */
class UiActionRunnable(val kind:Int, val target:Any?, val argument:Any?): Runnable {
    override fun run() {
        when (kind) {
            0 -> ((this.target as CredentialProviderGetSignInIntentController).i() as l).b((this.argument as y).a)
            1 -> {
                val player = target as B
                val update = argument as F.d
                // Subtracts this update's count from the pending total; the rest runs only once
                // the total reaches zero.
                player.G -= update.c
                val pending = player.G
                // Flagged values are latched on the player, so the final apply uses the last ones
                // reported, even from earlier updates.
                if (update.d) {
                    player.H = update.e
                    player.I = true
                }
                if (update.f) {
                    player.J = update.g
                }
                if (pending == 0) {
                    val timeline = update.b.a
                    // Going from a non-empty to an empty timeline resets the stored index to -1
                    // and the position to 0.
                    if (!player.f0.a.p() && timeline.p()) {
                        player.g0 = -1
                        player.h0 = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as b0).i)
                        // The per-item list must match the timeline count, index for index.
                        androidx.collection.internal.d.k(timelines.size == player.o.size)
                        for (index in timelines.indices) {
                            (player.o[index] as B.d).b = timelines[index]
                        }
                    }
                    var discontinuity = true
                    // This value is kept whenever no discontinuity is reported.
                    var startPositionUs = -9223372036854775807L
                    if (player.I) {
                        // The same period and the same position as the current state mean there is
                        // no discontinuity.
                        if (update.b.b.equals(player.f0.b) && update.b.d == player.f0.r) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            // With a non-empty timeline and b() false, the start is the period
                            // position plus the period's e, e.g. 1000 + 500 = 1500; otherwise the
                            // raw position is used.
                            if (!timeline.p() && !update.b.b.b()) {
                                val info = update.b
                                val periodPosition = info.d
                                val periodUid = info.b.a
                                val period = player.n
                                timeline.g(periodUid, period)
                                startPositionUs = periodPosition + period.e
                            } else {
                                startPositionUs = update.b.d
                            }
                        }
                    } else {
                        startPositionUs = -9223372036854775807L
                        discontinuity = false
                    }
                    // Cleared before applying, so the next batch must set it again.
                    player.I = false
                    player.q0(update.b, 1, player.J, discontinuity, player.H, startPositionUs, -1, false)
                }
            }
            2 -> {
                val audioListener = this.target as androidx.media3.exoplayer.audio.l
                val componentListener = audioListener.b
                val error = argument as Exception
                componentListener.`this$0`.r.W(error)
            }
            3 -> {
                for (constraint in target as List<androidx.work.impl.constraints.a>) {
                    // Every listed constraint receives the same value, in list order.
                    constraint.a((argument as g).e)
                }
            }
            4 -> {
                val images = argument as Array<String>
                val activity = target as QuestionActivity
                try {
                    // Only exceptions from posting to the UI thread are caught here, not those
                    // from the posted runnable.
                    activity.runOnUiThread(QuestionImagesRunnable(activity, images))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val fragment = target as HeaderPlannerFragment
                val binding = fragment.binding
                var recyclerTop: Int? = null
                val holder: RecyclerView.ViewHolder? = if (binding != null) {
                    (binding.recyclerView as RecyclerView).J((argument as w).a)
                } else {
                    null
                }
                if (holder != null) {
                    val itemView = holder.a
                    if (itemView != null) {
                        val top = itemView.top
                        val currentBinding = fragment.binding
                        if (currentBinding != null) {
                            recyclerTop = (currentBinding.recyclerView as RecyclerView).top
                        }
                        // The scroll target is the list's top plus the item's top, e.g. 120 + 340
                        // = 460.
                        val offset = recyclerTop!! + top
                        val scrollBinding = fragment.binding
                        if (scrollBinding != null) {
                            scrollBinding.scrollView.v(offset)
                        }
                    }
                }
            }
            6 -> {
                val client = target as QuizSolutionFragment.ContentFragmentCallback
                val binding = argument as SolutionChildBinding
                binding.containerLayout.visibility = View.VISIBLE
                binding.shimmerLayout.visibility = View.GONE
                val size = client.`this$0`.solutions.size
                val multiItemView = binding.spaceLayout
                // The multi-item view is shown for any list size other than exactly one, including
                // an empty list.
                if (size == 1) {
                    multiItemView.visibility = View.GONE
                } else {
                    multiItemView.visibility = View.VISIBLE
                }
            }
            7 -> {
                val accessTokenAppId = target as com.facebook.appevents.a
                val event = argument as u
                // Any throwable from the call goes to the crash-shield handler instead of
                // propagating.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.g::class.java)) {
                    try {
                        h.a(accessTokenAppId, event)
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.g::class.java)
                    }
                }
            }
            8 -> {
                val logger = target as o
                val bundle = argument as Bundle
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(o::class.java)) {
                    try {
                        logger.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, o::class.java)
                    }
                }
            }
            else -> {
                val activity = this.target as PdfViewerActivity
                PdfViewerActivity.z(activity, false)
                // y is assigned before either branch, so both paths see the new string.
                activity.y = argument as String
                if (activity.u == null) {
                    activity.z = true
                } else {
                    activity.E(true)
                }
            }
        }
    }
}
