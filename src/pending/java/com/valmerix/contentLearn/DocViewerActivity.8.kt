package com.valmerix.contentLearn

import android.content.BroadcastReceiver
import android.content.SharedPreferences
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.valmerix.R
import com.valmerix.activity.ReportProblemClickListener
import com.valmerix.constant.AppConstants
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.databinding.DocViewerBinding
import com.valmerix.databinding.FoundProblemBinding
import com.valmerix.databinding.TtsPlayerLeaveBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUiHelper
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.text.p
import kotlin.text.s
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class DocViewerActivity : Hilt_DocViewerActivity(),
    ScreenshotDetectionDelegate.ScreenshotHost, RatingHelper.BackPressListener {

    private val lifecycleHelper = ScreenshotDetectionDelegate(this, this)


    private lateinit var storagePermissions: Array<String>

    private var counter: Int = 0

    private lateinit var midnightReceiver: BroadcastReceiver
    private val handler2 = Handler()
    private lateinit var dailyTimeRunnable: DocViewerSetupRunnable

    /**
     * Both fields are lateinit and the receiver may never have been registered. Reading an
     * uninitialised lateinit throws and unregistering an unknown receiver throws, so the catch
     * keeps onDestroy from crashing.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            handler2.removeCallbacks(dailyTimeRunnable)
            unregisterReceiver(midnightReceiver)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 5475 is handled; results for any other code are ignored.
        when (requestCode) {
            5475 -> {
                if (mContVModel.isFilesMediaPermissionGranted(this)) {
                    mContVModel.getContentDetails().value?.let { downloadContent(it) }
                } else if (isPaused) {
                    mContVModel.getContentDetails().value?.let { downloadContent(it) }
                } else {
                    showStoragePermissionDialog()
                }
            }
        }
    }

    var contentBinding: TtsPlayerLeaveBinding? = null

    private var contentBinding2: DocViewerBinding? = null

    override fun onStart() {
        super.onStart()

        CommonUtil.trackScreen(this, "DocViewerActivity")

        lifecycleHelper.startScreenshotDetection()

        mContVModel.setStartReadingTime(System.currentTimeMillis())
    }

    override fun onStop() {
        super.onStop()
        lifecycleHelper.detectionJob?.cancel()
        stopTts()

        // Progress is recorded only for loaded content that is neither limit-reached nor locked
        // and whose details grant permission.
        if (mContVModel.getContentDetails().value != null
            && !mContVModel.isContentLimitReached()
            && !mContVModel.isContentLocked()
        ) {
            // Check Permission
            val isPermission = mContVModel.getContentDetails()?.value?.getPermission() ?: false
            if (isPermission) {
                mContVModel.saveRecentView(contentResolver, mContVModel.getBaseCourseID() ?: "")
                saveStreakData(false)
                // Reads the page's full HTML through JavaScript and passes it to
                // HighlightTextCallback. This is skipped when no player binding is set.
                contentBinding?.let {
                    (it.webView as CustomWebViewNew).evaluateJavascript(
                        "(function() { return document.documentElement.outerHTML; })();",
                        HighlightTextCallback(this)
                    )
                }
            }
        }
        CommonUtil.cancelInitialCourseNotifications(this)
    }


    fun removeFromSavedList() {
        val builder = CommonParams.Builder()
        builder.add(mContVModel.getUserCacheManager()?.getUserName(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(mContVModel.getConId(), "ContentId")
        builder.add(1, "Type")
        val commonparams = CommonParams(builder)
        RestClient.getApiService().removeFromSavedList(commonparams.map).enqueue(
            object : ResponseResolver<FeedbackResponse>(
                this, false, false,
                "RemoveFromUsersSavedList",
                commonparams.toString()
            ) {
                override fun success(it: FeedbackResponse) {
                    // The saved-list flag is stored under the bare content id as the key.
                    mContVModel.getDefaultPreferences().edit()
                        .remove("${mContVModel.getConId()}").apply()
                    // The response can arrive after the activity has finished, so the toast is
                    // skipped then. The preference key is removed either way.
                    if (!isFinishing && !isDestroyed) {
                        Toast.makeText(
                            this@DocViewerActivity,
                            getString(com.valmerix.R.string.removed_my_saved_list),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // On error the saved-list key stays in preferences.
                override fun onError(apiError: APIError) {}
            }
        )
    }


    fun saveStreakData(isLeaving: Boolean) {
        if (CommonUtil.isNetworkAvailable(this)) {
            // Elapsed time runs from the start time set in onStart, so each start/stop pair counts
            // as one session. Sessions of 5 seconds or less are not saved as time spent, but they
            // still feed the streak totals below.
            val spentTime = System.currentTimeMillis() - mContVModel.getStartReadingTime()
            if (spentTime > 5000) {
                val contId = "${mContVModel.getConId()}"
                val courseName = getString(R.string.app_name)
                val date =
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                CommonUtil.saveTimeSpent(
                    contId, courseName, spentTime, date,
                    mContVModel.getDefaultPreferences()
                )
            }

            val streakPref = getSharedPreferences(
                "pref_streak_cache",
                MODE_PRIVATE
            )

            var spentSeconds = streakPref.getLong("streak_doc_time", 0L)
            var spentSecondsNow = spentTime / 1000

            // Caps one session at a day (86400 s), so a session left open for a long time cannot
            // inflate the streak.
            if (spentSecondsNow > 86400)
                spentSecondsNow = 86400

            val cDate: Date = Date(System.currentTimeMillis())
            var savedDate = AppConstants.dateFormatIso.format(cDate)

            // With no stored date this falls back to today, so the first save always takes the
            // same-day branch.
            savedDate = streakPref.getString("streak_date", savedDate) ?: savedDate
            val editor = streakPref.edit()

            var oldSpentSeconds = streakPref.getLong("streak_duration", 0L)

            // A date that cannot be parsed lands in this catch before editor.apply(), so nothing
            // is written for that call.
            try {
                val tdate = AppConstants.dateFormatIso.parse(savedDate)
                val spentDate = Calendar.getInstance()!!
                spentDate.setTimeInMillis(tdate.time)
                val nowDate = Calendar.getInstance()!!
                nowDate.setTimeInMillis(cDate.time)

                // Same calendar day means adding to the stored total; any other day starts a new
                // total from this session alone.
                if (nowDate.get(Calendar.DATE) == spentDate.get(Calendar.DATE) && nowDate.get(
                        Calendar.MONTH
                    ) == spentDate.get(Calendar.MONTH) && nowDate.get(
                        Calendar.YEAR
                    ) == spentDate.get(Calendar.YEAR)
                ) {
                    editor.putString("streak_date", savedDate)
                    oldSpentSeconds += spentSecondsNow
                    editor.putLong("streak_duration", oldSpentSeconds)
                    // The per-document counter only moves while content details are loaded;
                    // streak_duration moves either way.
                    if (mContVModel.getContentDetails().value != null)
                        editor.putLong("streak_doc_time", spentSeconds + spentSecondsNow)
                    editor.apply()

                    val dateS = AppConstants.dateFormatUnderscore.format(
                        AppConstants.dateFormatIso.parse(savedDate)
                            ?: throw IllegalArgumentException("Invalid date")
                    )

                    Log.e("#streak", "___savingdd$dateS")
                    try {
                        CommonUtil.runInBackground(this, dateS, oldSpentSeconds, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Below 10 minutes, schedules a reminder for the remaining whole minutes,
                    // rounded down. For example, 450 s gives (600 - 450) / 60 = 2.
                    if (oldSpentSeconds < 600) {
                        CommonUtil.scheduleGotAMinuteNotification(
                            this,
                            ((600 - oldSpentSeconds) / 60).toInt()
                        )
                    } else {
                        // Counts finished 10-minute blocks. For example, 660 s is 11 min, so the
                        // quotient is 1. The toast shows only when the block count differs from
                        // the stored one, so it shows once per new block, not on every save.
                        val tQuo = TimeUnit.SECONDS.toMinutes(oldSpentSeconds) / 10
                        val oldQuo = streakPref.getLong("streak_quotient", 0L)

                        if (tQuo != oldQuo) {
                            if (spentSecondsNow >= 600) {
                                val cSpentTime =
                                    TimeUnit.SECONDS.toMinutes(spentSecondsNow) / 10
                                CommonUtil.showStreakToast(this)
                            } else
                                CommonUtil.showStreakToast(this)

                            streakPref.edit()
                                .putLong("streak_quotient", tQuo)
                                .apply()
                        }
                        CommonUtil.cancelNotificationAlarm(this)
                    }
                } else {
                    // A new day overwrites the date and resets streak_duration and streak_doc_time
                    // to this session's seconds.
                    editor.putString("streak_date", AppConstants.dateFormatIso.format(cDate))
                    editor.putLong("streak_duration", spentSecondsNow)
                    if (mContVModel.getContentDetails().value != null)
                        editor.putLong("streak_doc_time", spentSecondsNow)

                    editor.apply()
                    val dateS = AppConstants.dateFormatUnderscore.format(
                        AppConstants.dateFormatIso.parse(AppConstants.dateFormatIso.format(cDate))
                            ?: throw IllegalArgumentException("Invalid date")
                    )
                    Log.e("#streak", "___savingdd$dateS")
                    try {
                        CommonUtil.runInBackground(
                            this,
                            dateS,
                            spentSecondsNow,
                            null
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    if (spentSecondsNow < 600) { //10 Minutes of learning
                        val timeRemaining = (((600 - spentSecondsNow) / 60).toInt())
                        CommonUtil.scheduleGotAMinuteNotification(this, timeRemaining)
                    } else {
                        // The first save of the day that reaches 10 minutes always shows the toast
                        // and records the quotient, so later same-day saves compare against it.
                        val tQuo = TimeUnit.SECONDS.toMinutes(spentSecondsNow) / 10
                        CommonUtil.showStreakToast(this)
                        streakPref.edit().putLong("streak_quotient", tQuo)
                            .apply()
                        CommonUtil.cancelNotificationAlarm(this)
                    }
                }

                // Only a leaving call schedules the streak work; onStop passes false.
                if (isLeaving) {
                    CommonUtil.scheduleStreakWork(this, cDate)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        CommonUtil.cancelInitialCourseNotifications(this)
    }

    var isReadUpdated = false
    private var isPaused = false
    private var handler: Handler? = null
    private var docPreferences: SharedPreferences? = null

    /**
     * SAVED_TO_MY_LIST counts up 0, 1, 2, 3. The sheet shows on the first two calls only; from
     * then on the value stays at 3.
     */
    fun savedSharedfPrefForPopLess23() {
        val savedInPopup = mContVModel.getDefaultPreferences().getInt("SAVED_TO_MY_LIST", 0)
        if (savedInPopup == 0) {
            mContVModel.getDefaultPreferences().edit()
                .putInt("SAVED_TO_MY_LIST", 1).apply()
            AppUiHelper.PopupDialogs.showSaveToListSheet()
        } else if (savedInPopup == 1) {
            mContVModel.getDefaultPreferences().edit()
                .putInt("SAVED_TO_MY_LIST", 2).apply()
            AppUiHelper.PopupDialogs.showSaveToListSheet()
        } else {
            mContVModel.getDefaultPreferences().edit()
                .putInt("SAVED_TO_MY_LIST", 3).apply()
        }
    }

    /**
     * Same counter as savedSharedfPrefForPopLess23, wrapped so a preference failure is only
     * logged.
     */
    fun savedSharefPrefForPop() {
        try {
            val isInitialSavedInPopup =
                mContVModel.getDefaultPreferences().getInt(
                    "SAVED_TO_MY_LIST", 0
                )
            val savedInPopup =
                mContVModel.getDefaultPreferences().getInt(
                    "SAVED_TO_MY_LIST", 0
                )

            if (savedInPopup == 0) {
                mContVModel.getDefaultPreferences().edit()
                    .putInt("SAVED_TO_MY_LIST", 1)
                    .apply()
                AppUiHelper.PopupDialogs.showSaveToListSheet()
            } else if (savedInPopup == 1) {
                mContVModel.getDefaultPreferences().edit()
                    .putInt("SAVED_TO_MY_LIST", 2)
                    .apply()
                AppUiHelper.PopupDialogs.showSaveToListSheet()
            } else
                mContVModel.getDefaultPreferences().edit()
                    .putInt("SAVED_TO_MY_LIST", 3)
                    .apply()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be set through setViewMotionLayout before it is read, or access throws.
     */
    lateinit var motionLayoutView: View
    fun setViewMotionLayout(view: View){
        motionLayoutView=view
    }

    fun showFeedbackCountDown(contentDetails: ContentDetails?) {
        // A null argument returns before anything is logged or hidden.
        if (contentDetails == null)
            return
        Log.e("Rating++", "null")
        if (!TextUtils.isEmpty(null)) {
            contentBinding2?.playStoreRate!!.root.visibility = View.GONE
            return
        }
        if (!TextUtils.isEmpty(contentDetails.getType())) {
            contentDetails.getType().equals("p", true)
        }
    }

    fun showReportDetailsBottomSheet(isTes: Boolean, tag: String?) {
        val binding = FoundProblemBinding.inflate(
            layoutInflater
        )

        val root = binding.root
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // The tag "App" gets the app-feedback text; any other tag is appended to the
        // content-correction text.
        if (tag == "App") {
            binding.tvHelpUsCorrect.text = getString(R.string.please_help_us_to_improve_app)
        } else {
            binding.tvHelpUsCorrect.text = getString(R.string.please_help_us_correct_this_) + " " + tag
        }
        binding.tvReport.setOnClickListener(ReportProblemClickListener(binding, isTes, dialog, this))
        binding.tvCancel.setOnClickListener(BottomSheetDismissClickListener(dialog, 0))
    }

    fun todoForContent(contentDetails: ContentDetails?) {
        mContVModel.updateReadStatusInCourse(contentResolver)
        lifecycleScope.launch(Dispatchers.IO) {
            // The flag keeps the sync job to once per activity instance, however many times
            // content is processed.
            if (!isReadUpdated) {
                isReadUpdated = true
                CoroutineScope(Dispatchers.Default).launch {
                    SyncContentJob(this@DocViewerActivity).doWork()
                }
            }
            //save recently viewed content
            mContVModel.saveContentForRecentViewedListCourseScreen(contentResolver)
        }
        val type = contentDetails?.getType()
        val isTestPaper = type != null && type.contains("t", false)
        // Cleanup runs only for the test-paper type and only when TTS text exists.
        if (isTestPaper && !TextUtils.isEmpty(mContVModel.getTtsText())) {
            lifecycleScope.launch(Dispatchers.IO) {
                DocCleanupJob(this@DocViewerActivity).doWork()
            }
        }
        // Runs right away on the calling thread, so it does not wait for the IO work launched
        // above.
        mContVModel.loadRecentlyViewed(contentResolver, "recently_viewed")
    }

    fun updateBanckendWithNotificationPermission(b: Boolean) {
        val commonparams = CommonParams.Builder()
        commonparams.add(mContVModel.getUserCacheManager()?.getUserName(), "token")
        commonparams.add("YOUR_API_KEY", "apiKey")
        commonparams.add(b, "disabled")
        val params = CommonParams(commonparams)
        Objects.toString(params.map)
        RestClient.getApiService().updateNotifications(params.map).enqueue(
            object : Callback<CommonResponse?> {
                override fun onResponse(
                    call: Call<CommonResponse?>,
                    response: Response<CommonResponse?>
                ) {
                    // The flag is stored only on HTTP 200. A failure or any other status leaves
                    // the previous value, so the backend update can be retried later.
                    if (response.code() == 200) {
                        docPreferences!!.edit().putBoolean("NOTIF_PERM_UPDATED_BACKEND", b)
                            .apply()
                        Objects.toString(response.body())
                    }
                }

                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {}
            }
        )
    }

}
