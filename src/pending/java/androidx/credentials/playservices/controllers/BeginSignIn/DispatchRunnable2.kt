package androidx.credentials.playservices.controllers.BeginSignIn

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.AnimationUtils
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.l
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.UiActionRunnable
import androidx.media3.common.util.B
import androidx.media3.exoplayer.X
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.s
import androidx.media3.exoplayer.source.y
import androidx.media3.exoplayer.source.z
import androidx.media3.extractor.C
import com.valmerix.AnimationResIds
import com.valmerix.Course.SubCourseActivity
import com.valmerix.StringRes
import com.valmerix.activity.ConfirmClickListener2
import com.valmerix.databinding.ContactDialogBinding
import com.valmerix.databinding.DialogVariantsBinding
import com.valmerix.databinding.SolutionChildBinding
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.QuizSolutionFragment
import com.valmerix.home.HomeActivity
import com.valmerix.home.OfferCountDownTimer
import com.valmerix.util.CommonUtil
import com.valmerix.viewPagerLooping.LoopingViewPager
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.clarity.f.q
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.r
import java.io.FileNotFoundException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs one of several deferred actions, chosen by [executorType], on [receiver] with [param].
 */
class DispatchRunnable2(
    val executorType: Int,
    val receiver: Any,
    val param: Any,
) : Runnable {

    /**
     * Each branch casts receiver and param to the types that branch expects, so a mismatched
     * executorType and argument pair fails with a ClassCastException, not a silent no-op.
     */
    override fun run() {
        when (executorType) {
            0 -> {
                val controller = receiver as CredentialProviderBeginSignInController
                controller.h().b(param as GetCredentialUnknownException)
            }

            1 -> {
                val controller =
                    receiver as CredentialProviderCreatePublicKeyCredentialController
                controller.f.onResult(param as androidx.credentials.f)
            }

            2 -> {
                val cb = receiver as l<*, CreateCredentialException>
                // Only the message is carried over, which may be null. The original exception's
                // type and cause are not passed on.
                val ex = CreateCredentialUnknownException((param as Exception).message)
                cb.b(ex)
            }

            3 -> {
                val controller =
                    receiver as CredentialProviderGetDigitalCredentialController
                val cb = controller.g()
                // A null param is replaced with a generic unknown exception, so the callback
                // always receives a non-null error.
                val ex =
                    (param as GetCredentialException?) ?: GetCredentialUnknownException(
                        "Unexpected configuration error"
                    )
                cb.b(ex)
            }

            4 -> {
                val drmSessionManager: androidx.media3.exoplayer.drm.d =
                    (receiver as X.a).`this$0`.h
                val pair = param as Pair<*, *>
                // pair.first is unboxed to Int, so a null first element throws here.
                drmSessionManager.Z(pair.first as Int, pair.second as s.b?)
            }

            5 -> {
                val audioTrackListener = receiver as androidx.media3.exoplayer.audio.l
                B.a_4
                val listener = audioTrackListener.b
                listener.`this$0`.r_2.z(param as AudioSink.a)
            }

            6 -> {
                val extractorHolder = receiver as z
                val seekMap = param as C
                // The given seek map is used as is only when s is null. Otherwise z_2 is replaced
                // with C.b of the sentinel.
                extractorHolder.z_2 =
                    if (extractorHolder.s == null) seekMap else C.b(-9223372036854775807L)
                if (seekMap.k() == -9223372036854775807L &&
                    extractorHolder.A != -9223372036854775807L
                ) {
                    extractorHolder.z_2 = y(extractorHolder, extractorHolder.z_2)
                }
                // A is read after any wrapping in y, so it reflects the final z_2.
                extractorHolder.A = extractorHolder.z_2.k()

                // B_2 is true only when G is false and the incoming seek map's k() equals the
                // sentinel. C is 7 in that case and 1 otherwise.
                extractorHolder.B_2 =
                    !extractorHolder.G && seekMap.k() == -9223372036854775807L
                extractorHolder.C = if (extractorHolder.B_2) 7 else 1

                extractorHolder.g.v(
                    seekMap.c(),
                    extractorHolder.B_2,
                    extractorHolder.A
                )
                if (!extractorHolder.w) {
                    extractorHolder.x()
                }
            }

            7 -> {
                val pageHolder = receiver as androidx.pdf.service.d
                val opts = androidx.pdf.service.d.b()
                androidx.pdf.d.d(
                    pageHolder.d,
                    param as Bitmap,
                    opts
                )
            }

            8 -> {
                val cb = receiver as QuizSolutionFragment.ContentFragmentCallback
                // The binding is handed to UiActionRunnable type 6 on the activity's UI thread,
                // not on the current thread.
                cb.`this$0`.requireActivity().runOnUiThread(
                    UiActionRunnable(6, cb, param as SolutionChildBinding)
                )
            }

            9 -> {
                val variantsBinding = receiver as DialogVariantsBinding
                val homeActivity = param as HomeActivity
                variantsBinding.textLabel.text =
                    homeActivity.getString(StringRes.all_you_need)
                        .replace(
                            "Category",
                            homeActivity.shortCatTitle,
                            true
                        )
                val contentBinding = homeActivity.binding!!.primaryText as ContactDialogBinding
                contentBinding.b.visibility = View.VISIBLE
                contentBinding.b.startAnimation(
                    AnimationUtils.loadAnimation(
                        homeActivity,
                        AnimationResIds.anim_slide_up
                    )
                )

                // The countdown banner timer is set up only for users who are not infinity
                // members.
                if (!homeActivity.isInfinityMember) {
                    val time = Ref.LongRef()
                    val spLong =
                        homeActivity.homeViewModel.getDefaultPreferences()
                            .getLong("infinity_time_long", 0)
                            .toLong()
                    time.element = spLong * 1000
                    val dateStr: String
                    // Worked number: the stored value is in seconds, and the limit is 172800 s,
                    // which is 172800000 ms, or 48 hours. A value of 0 (unset) or anything above
                    // that resets the value to 172800 and saves a date two days ahead. Values from
                    // 1 to 172800 are kept.
                    if (time.element > 172800000 || time.element == 0L) {
                        val c = Calendar.getInstance()
                        c.time = Date()
                        c.add(Calendar.DATE, 2)
                        // Locale.US keeps the digits and the AM/PM marker fixed whatever the
                        // device locale is.
                        dateStr = SimpleDateFormat(
                            "MM/dd/yyyy hh:mm:ss a",
                            Locale.US
                        ).format(c.time)
                        homeActivity.infinityTimeMillis = 172800L
                        homeActivity.homeViewModel.getDefaultPreferences()
                            .edit().putLong(
                                "infinity_time_long",
                                homeActivity.infinityTimeMillis
                            ).apply()
                        homeActivity.homeViewModel.getDefaultPreferences()
                            .edit().putString("infinity_time_date", dateStr).apply()
                    }
                    // The value is read again after a possible reset so time holds what was just
                    // written. apply() updates the in-memory preferences at once, so this read
                    // sees the new value.
                    time.element = homeActivity.homeViewModel.getDefaultPreferences()
                        .getLong("infinity_time_long", 0) * 1000
                    androidx.compose.animation.a.j(
                        homeActivity,
                        "LearnTab_btm_banner_price_timer_visible",
                        null
                    )
                    // The previous timer is cancelled before it is replaced, so only one countdown
                    // runs at a time.
                    homeActivity.drawerHelper?.cancel()
                    val dh = OfferCountDownTimer(
                        time,
                        homeActivity,
                        variantsBinding
                    )
                    homeActivity.drawerHelper = dh
                    dh.start()
                }
            }

            10 -> {
                val userdata = param as UserData
                CommonUtil.sendDeviceInfo(
                    receiver as SubCourseActivity,
                    userdata.token
                )
                CommonUtil.syncDemoPreferences(
                    receiver,
                    userdata.token,
                    userdata,
                    true
                )
                CommonUtil.loadChapterPercentage(
                    receiver,
                    userdata.token
                )
            }

            11 -> {
                LoopingViewPager.jumpToFirstItem(
                    receiver as androidx.viewpager.widget.a,
                    param as LoopingViewPager
                )
            }

            12 -> {
                FirebaseMessaging.a(
                    receiver as FirebaseMessaging,
                    param as TaskCompletionSource<Void>
                )
            }

            13 -> {
                q.a(
                    (receiver as q),
                    (param as Activity)
                )
            }

            14 -> {
                val logObject = receiver as com.payu.payuanalytics.analytics.manager.b
                val log = param as String

                // h is set while the stored buffer is read, appended to and written back, and the
                // finally block clears it even when parsing or storing throws.
                synchronized(logObject) {
                    try {
                        Log.d(
                            com.payu.payuanalytics.analytics.manager.b::class.java.simpleName,
                            "if locked - $log"
                        )

                        while (logObject.h);

                        logObject.h = true
                        val logString = androidx.collection.c.q(logObject.c_3, logObject.d, logObject.e)

                        // A null or empty stored string starts a new array. Stored text that is
                        // not a JSON array throws, and the catch below drops this entry.
                        val currentSavedLogs =
                            if (logString == null || logString.equals("", ignoreCase = true)) {
                                JSONArray()
                            } else {
                                JSONArray(logString)
                            }
                        // log must be the text of a JSON object. Otherwise JSONObject throws, and
                        // the entry is only logged, never stored.
                        currentSavedLogs.put(JSONObject(log))

                        Log.d(
                            com.payu.payuanalytics.analytics.manager.b::class.java.simpleName,
                            "saving in buffer - $currentSavedLogs"
                        )
                        androidx.collection.c.k(
                            logObject.c_3,
                            logObject.d,
                            logObject.e,
                            currentSavedLogs.toString()
                        )
                    } catch (ex: Exception) {
                        // Failures are logged and swallowed, so nothing reaches the caller of
                        // run().
                        Log.d(
                            com.payu.payuanalytics.analytics.manager.b::class.java.simpleName,
                            "storeinbuffer:Exception${ex.localizedMessage}"
                        )
                    } finally {
                        logObject.h = false
                    }
                }
            }

            else -> {
                val pdfActivity = receiver as PdfViewerActivity
                PdfViewerActivity.z(pdfActivity, false)

                val t = param as Throwable
                val errorStrings = r.a.a(pdfActivity)

                // Branches are checked in order and the first match wins. Exception types come
                // first, then message substrings. A null message fails every substring check and
                // falls through to the generic text.
                val errorMsg = when {
                    t is UnknownHostException -> errorStrings.b_4
                    t is SocketTimeoutException -> "Network timeout! Please check your connection."
                    t is FileNotFoundException -> "File not found on the server."
                    t.message?.contains("Invalid content type received") == true -> "The server returned a non-PDF file. Please check the URL."
                    t.message?.contains("Downloaded file is not a valid PDF") == true -> "The file appears to be corrupted or is not a valid PDF."
                    t.message?.contains("Incomplete download") == true -> "The download was incomplete. Please check your internet connection and try again."
                    t.message?.contains("Failed to download after") == true -> "Failed to download the PDF after multiple attempts. Please check your internet connection."
                    else -> "An unexpected error occurred: ${t.localizedMessage}"
                }

                // Only network errors and messages containing "Failed to download" or "Incomplete
                // download" offer Retry. "Failed to download after" matches too. File-not-found,
                // content-type and invalid-PDF errors get only Cancel.
                val canRetry =
                    t is UnknownHostException || t is SocketTimeoutException ||
                            t.message?.contains("Failed to download") == true ||
                            t.message?.contains("Incomplete download") == true

                val builder = AlertDialog.Builder(pdfActivity)
                    .setTitle(errorStrings.l_2)
                    .setMessage(errorMsg)

                if (canRetry) {
                    builder.setPositiveButton(
                        pdfActivity.pdf_viewer_retry,
                        ConfirmClickListener2(pdfActivity, 1)
                    )
                }

                // A null listener means Cancel only dismisses the dialog.
                builder.setNegativeButton(pdfActivity.pdf_viewer_cancel, null).show()
            }
        }
    }
}
