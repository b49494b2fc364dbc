package com.valmerix.contentLearn

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.DrawableIds
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.databinding.DocViewerBinding
import com.valmerix.databinding.TtsPlayerLeaveBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUiHelper
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.valmerix.util.ScreenshotDetectionDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.HashSet
import java.util.regex.Pattern

@AndroidEntryPoint
class DocViewerActivity: Hilt_DocViewerActivity(), ScreenshotDetectionDelegate.ScreenshotHost,RatingHelper.BackPressListener {
    val mContVModel: ContentViewModel by viewModels()
    private val logTag: String = "DocViewerActivity"
    var contentBinding:TtsPlayerLeaveBinding?=null
    var contentBinding2:DocViewerBinding?=null
    var currentChunkIndex:Int =0

    var counter=0
    lateinit var contentStrings: Array<String?>
    private var pageCount:String?=null
    var startTime = 0L
    private val audioFocusListener: TtsAudioFocusListener? = TtsAudioFocusListener(this)
    var isVisible =false
    var loadedUrls: HashSet<String>?=null
    var isLoaded2=false
    lateinit var alertDialog: AlertDialog

    var docPreferences: SharedPreferences?=null
    var isFirstLaunch=false
    override fun onBackPressed() {
        Log.e("back","called")
        if (APIClient.enableStrictMode)
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .penaltyLog().build()
            )

        // Back press works in two steps when a rating text is shown. The first press either closes
        // the open feedback panel and stays, or resets the rating views and sets isFirstLaunch.
        // Later presses take the else branch.
        if (!isFirstLaunch && !mContVModel.isFixedCardFromPlaylist &&
            !contentBinding2!!.tvRating.text.toString().isNullOrEmpty()){
            if (contentBinding2!!.linFeedback.isVisible){
                contentBinding2!!.linFeedback.visibility=View.GONE
            } else {
                contentBinding2!!.txtRate.visibility = View.VISIBLE
                contentBinding2!!.ratingBar.isVisible=false
                contentBinding2!!.ivShare.visibility = View.VISIBLE
                contentBinding2!!.btnsave.visibility=View.VISIBLE
                contentBinding2!!.linShareOpen.visibility=View.VISIBLE
                contentBinding2!!.tvRating.visibility=View.GONE
                contentBinding2!!.loadingRating.isVisible=true
                isFirstLaunch=true
                backpressPerform()
            } }else {
            contentBinding2!!.txtRate.visibility = View.VISIBLE
            contentBinding2!!.ratingBar.isVisible=false
            contentBinding2!!.ivShare.visibility = View.VISIBLE
                     contentBinding2!!.btnsave.visibility=View.VISIBLE
            contentBinding2!!.tvRating.visibility=View.VISIBLE
            contentBinding2!!.loadingRating.isVisible=false
            backpressPerform()
        }
    }
    override fun finish() {
        // The base finish runs first, then the shared finishing step.
        super.finish()
        CommonUtil.finishCurrentActivity(this,2)
    }

    fun handlePostLogin() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val intent = Intent("updatePlan")
        intent.putExtra("matchId", mContVModel.matchID.toString())
        intent.putExtra("matchName", mContVModel.matchName)
        intent.putExtra("contId", mContVModel.conId.toString())
        intent.putExtra("notes_name", mContVModel.notesName.toString() + "")
        intent.putExtra("content_notes_guid", mContVModel.guid.toString() + "")
        intent.putExtra(
            VariableConstants.COURSE_ID,
            if (mContVModel.courseId.isEmpty()) -1 else mContVModel.courseId
        )
        intent.putExtra(
            VariableConstants.CHAPTER_NAME, mContVModel.chapterName)
        intent.putExtra(
            VariableConstants.CHAPTER_NUM, mContVModel.chapterNum)
        intent.putExtra(
            VariableConstants.CONTENT_NAME, mContVModel.notesName)
        intent.putExtra(
            VariableConstants.DATA, "fromPost"
        )
        // The broadcast is sent before finish so listeners receive the updated plan details.
        localBroadcastManager.sendBroadcast(intent)
        finish()
    }

    fun speakFirstChunk() {
        // An empty chunk, such as the trailing one from an exact-multiple split or empty text,
        // ends playback instead of speaking.
        if(TextUtils.isEmpty(contentStrings[currentChunkIndex])){
            stopTts()
        } else {

            var text = contentStrings[currentChunkIndex]!!
            text = Pattern.compile("\n").matcher(text).replaceAll("")
            text = Pattern.compile("[\\n ]").matcher(text).replaceAll(" ")
            Log.e("tts first speaking",text)
            // QUEUE_FLUSH drops anything still queued, so only this chunk plays.
            mContVModel.tts!!.speak(text,TextToSpeech.QUEUE_FLUSH, null,"utteranceId")
            mContVModel.tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    Log.e("tts", "tts-start$utteranceId")
                    // Utterance callbacks arrive off the main thread, so view changes are posted
                    // to the UI thread.
                    runOnUiThread {
                        contentBinding!!.llPlayerControls.visibility = View.VISIBLE
                        if (contentBinding2!!.tvShareopen.isChecked) {
                            contentBinding2!!.tvShareopen.isChecked = false
                            contentBinding2!!.linShareOpen.visibility = View.GONE
                        }
                        tintShareIcon(true)
                    }

                }

                override fun onDone(utteranceId: String) {
                    Log.e("tts", "tts-Done$utteranceId")
                    runOnUiThread { contentBinding?.llPlayerControls!!.visibility = View.GONE }
                    // The engine is shut down after every chunk. The next chunk goes through
                    // initTextToSpeech, and the share icon is untinted only after the last chunk.
                    stopTts()
                    currentChunkIndex++
                    if (currentChunkIndex < contentStrings.size) {
                        initTextToSpeech()
                    }else{
                        tintShareIcon(false)
                    }
                }

                override fun onError(utteranceId: String) {
                    Log.e("tts", "tts-onerror$utteranceId")
                }
            })
        }
    }
    fun stopTts() {
        try {
            if (mContVModel.tts != null) {
                mContVModel.tts!!.stop()
                mContVModel.tts!!.shutdown()
                // Clearing tts makes speakCurrentChunk take the initTextToSpeech path on the next
                // call.
                mContVModel.tts =null
            }
            // The web view is only told to pause while the activity still exists. Any exception
            // here is logged and swallowed.
            if(!isDestroyed)
                runOnUiThread {contentBinding!!.docLayoutPlayerTwo.responseLearn.webViewResponse.callback.evaluate("pauseExecution()")}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun speakCurrentChunk() {
        try {
            // Whitespace is collapsed and the chunks are built only when starting from chunk 0.
            // Later calls reuse contentStrings and resume at currentChunkIndex.
            if (currentChunkIndex == 0) {
                mContVModel.ttsText =
                    Pattern.compile("\\s+").matcher(mContVModel.ttsText).replaceAll(" ")

                Log.e("tts","___"+mContVModel.ttsText)
                // split the text into chunks of at most 3990 characters
                val chunkSize = 3990
                // Array size is length / 3990 + 1, truncated. For 8000 chars that is 3 chunks:
                // 0-3990, 3990-7980 and 7980-8000. An exact multiple such as 7980 also gives 3,
                // and the last one is empty.
                contentStrings =  arrayOfNulls<String>((mContVModel.ttsText.length.toFloat() / chunkSize + 1).toInt())
                var start = 0
                var end = chunkSize
                for (i in contentStrings.indices) {
                    val str: String
                    if (end > mContVModel.ttsText.length) {
                        str = mContVModel.ttsText.substring(start, mContVModel.ttsText.length)
                    } else {
                        str = mContVModel.ttsText.substring(start, end)
                        start = end
                        end += chunkSize
                        if (end > mContVModel.ttsText.length) {
                            end = mContVModel.ttsText.length
                        }
                    }
                    contentStrings[i] = str
                    Log.e("tts", "" + str.length + "__" + i)
                }
            }
            if (mContVModel.tts == null) {
                initTextToSpeech()
            } else{
                var text =contentStrings[currentChunkIndex]!!
                text = Pattern.compile("\n").matcher(text).replaceAll("")
                mContVModel.tts!!.speak(text,TextToSpeech.QUEUE_FLUSH, null,"utteranceId")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(mContVModel.playbackAttributes)
                        .setOnAudioFocusChangeListener(audioFocusListener!!)
                        .build().apply {
                            var res = mContVModel.audioManager.abandonAudioFocusRequest(this)
                            Log.e("tts", "--audiogetfocus=" + res)
                            when (res) {
                                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {}
                                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                                    speakFirstChunk()
                                }
                            }
                        }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun addToUserSavedList(b:View?) {
        // Without a guid nothing is sent.
        if (TextUtils.isEmpty((mContVModel.contentDetails.value as ContentDetails?)?.guid)) {
            return
        }
        val builder = CommonParams.Builder()
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put((mContVModel.contentDetails.value)?.conId, "ContentId")
        builder.put(1, "Type")
        val params = CommonParams(builder)
        RestClient.getApiInterface().addToSavedList(params.map).enqueue(object : ResponseResolver<FeedbackResponse>(this, false, false, "AddToUsersSavedList",params.toString()) {
            override fun success(response: FeedbackResponse?) {
                val e = mContVModel.defaultPreferences.edit()
                // The content id is stored as both key and value in the default preferences.
                e.putLong(
                    (mContVModel.contentDetails.value)?.conId.toString(),
                    mContVModel.contentDetails.value?.conId?.toLong() ?: 0L
                ).apply()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // The snackbar only appears once SAVED_TO_MY_LIST is above 2 and the
                        // activity is still alive.
                        if (mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0) > 2 && !isFinishing && !isDestroyed) {
                            AppUiHelper.showSavedToListSnackbar(b)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                } else {
                    mContVModel.defaultPreferences.getInt("SAVED_TO_MY_LIST", 0).let {
                        if (it > 2 && !isFinishing && !isDestroyed) {
                            AppUiHelper.showSavedToListSnackbar(b)
                        }
                    }

                }
            }

            override fun onError(error: APIError) {
            }
        })
    }
    fun apiCallForRating(b:EditText?,s:String?,setRefresh:Boolean) {
        if (TextUtils.isEmpty((mContVModel.contentDetails.value as ContentDetails?)?.guid)) {
            return
        }

        val bundle = Bundle()
        bundle.putString("Screen_Name", "Document Screen")
        mContVModel.firebaseAnalytics.logEvent("Rating_Given", bundle)
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put((mContVModel.contentDetails.value)?.guid, "fileGuid")
        builder.put(mContVModel.contentRating, "rating")
        builder.put(s, "feedback")
        val params = CommonParams(builder)
        // With written feedback the screen closes itself about one second later through the normal
        // back-press path.
        if (!TextUtils.isEmpty(s)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable { // to Finish Activity once user gives rating
                onBackPressed()
            }, 1000L)
        }
        //Update SharedPref to store contentId (to mark content as rated)
        val ratedIds = HashSet(mContVModel.defaultPreferences.getStringSet("content_rated_list", HashSet())!!)
        ratedIds.add(mContVModel.conId.toString())
        mContVModel.defaultPreferences.edit().putStringSet("content_rated_list", ratedIds).apply()
        Log.e("rated", "--" + ratedIds)
        Log.e("successRating","called")
        if(CommonUtil.isNetworkAvailable(this)) {
        RestClient.getApiInterface().updateContentRating(params.map).enqueue(object : ResponseResolver<Int?>(this,setRefresh,"UpdateContentRating",params.toString()) {
            override fun success(response: Int?) {
                // Set on success and on error alike, so the next back press skips the rating reset
                // step.
                isFirstLaunch=true
                Log.e("successRating","success__"+response)
                b?.setText("")
                contentBinding2?.tvRating!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    DrawableIds.ic_rating_filled_20dp,
                    0,
                    0
                )
            }

            override fun onError(error: APIError) {
                isFirstLaunch=true
                Log.e("successRating","failed"+error.message)
            }
        }) }
    }

    fun backpressPerform(){
        val formattedDate: String = getCurrentDate()
        Log.d("docback", "called")
        val type1 = object : TypeToken<HashSet<String>>(){}.type
        val gson = Gson()

        val savedDocIds:String ?= docPreferences!!.getString("unique3Docs", null)
        val savedDate:String ? =docPreferences!!.getString("currentDayStoredForDoc", "")

        // docIds is a per-day set of content ids. A new day discards the stored set, and the same
        // day reloads it.
        if(savedDate!=formattedDate.toString()) {
            docPreferences!!.edit().putString("currentDayStoredForDoc", formattedDate.toString()).apply()
            loadedUrls=null
        } else {
            loadedUrls = gson.fromJson(savedDocIds,type1)
        }

            if (loadedUrls == null)
        {loadedUrls = HashSet()}

        loadedUrls!!.add(mContVModel.conId.toString())
        // The day is stamped only when this press makes exactly three distinct ids. Re-opening the
        // same id does not grow the set.
        if (loadedUrls!!.size==3){
            if (docPreferences!!.getString("dayStoredForDoc", "")!=formattedDate.toString()) {
                if ((mContVModel.contentDetails.value) != null) {
                    mContVModel.contentDetails.value!!
                }
                docPreferences!!.edit().putString("dayStoredForDoc", formattedDate.toString()).apply()
            }
        }
            val json = Gson().toJson(loadedUrls)
            // The set is written back on every back press, including the first one of a day.
            docPreferences!!.edit().putString("unique3Docs", json).apply()
        // Seconds spent on the screen since startTime.
        val l1 = ((System.currentTimeMillis() - startTime) / 1000)

        val morefeedbackInfo=RatingHelper.getRatingInfo(this,0)
        val morefeedbackIds =mContVModel.defaultPreferences.getStringSet("doc_morefeedback_list",HashSet())!!
        // The stored doc_rating_info is dropped when its date no longer matches today's key for
        // slot 0. The count is then re-read.
        if (morefeedbackInfo.date != RatingHelper.getRatingKey(0)){
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().remove("doc_rating_info").apply()
        }
        val feedbackKeyCount= RatingHelper.getRatingInfo(this,0)

        val ratingList=(mContVModel.contentDetails.value as ContentDetails?)?.isFeedbackRequired ?: false
        // The feedback dialog needs all of these: feedback required, at least 150 seconds on
        // screen, this id not already in doc_morefeedback_list, a count of at most 3, and
        // isVisible. Clearing isVisible limits it to one showing, and the activity is not finished
        // on that path.
        if (ratingList &&
            l1>=150 &&
            !morefeedbackIds.contains(mContVModel.conId.toString()) &&
            mContVModel.isInfinity&&
            feedbackKeyCount.count<=3 &&isVisible
            ) {
            RatingHelper.showFeedbackDialog(
                this,
                0, mContVModel.userCacheManager?.getUserName()!!,
                (mContVModel.contentDetails.value)?.guid!!,
                mContVModel.conId, ""
            )
            isVisible=false
        }
        else if (ratingList &&
            l1>=150 &&
            !morefeedbackIds.contains(mContVModel.conId.toString()) &&
            !mContVModel.isInfinity&&
            feedbackKeyCount.count<=3 &&isVisible
        ) {
            RatingHelper.showFeedbackDialog(
                this,
                0, mContVModel.userCacheManager?.getUserName()!!,
                (mContVModel.contentDetails.value)?.guid!!,
                mContVModel.conId, ""
            )
            isVisible=false
        }
        else {
            // With no dialog to show, the screen closes.
            finish()
        }
    }
    fun getCurrentDate():String {
        val sdf = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence +1. Fields are not zero-padded, and this string is
        // what the stored day values are compared against.
        return "${sdf.get(Calendar.YEAR)}-${sdf.get(Calendar.MONTH) + 1}-${sdf.get(Calendar.DAY_OF_MONTH)}"
    }
    fun getContentDetails(){
        val builder = CommonParams.Builder()
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(mContVModel.conId, "conId")
        builder.put(mContVModel.guid, "guidWithType")
        builder.put(mContVModel.userCacheManager?.getUserName(), "token")
        builder.put(mContVModel.forceOpen, "forceOpen")
        // The table of contents is requested only when the user cache reports items.
        builder.put( if (mContVModel.userCacheManager?.hasItems() == true) 1 else 0, "showTableOfContent")
        builder.put("" ,"lastUpdateTime")
        builder.put("Learn Tab Recently Viewed", "click_src")
        builder.put(0, "sourceType")
        builder.put(1, "checkpermission")
        builder.put("", "sourceId")
        builder.put(true, "showNewYTPlayer")
        builder.put("", "sourceUrl")
        val params = CommonParams(builder)
        mContVModel.getContentDetail(params.map)
        // The token and apiKey entries are filtered out of the logged parameters.
        Log.e(logTag, "apigetdetail__" + params.map.filterKeys { it != "token" && it != "apiKey" })
    }
}
