/*
 * Backs a content viewer for documents and videos: it holds player, read-aloud and screen state as
 * plain fields and exposes fetched data through LiveData. Network reads go through MainRepository
 * on viewModelScope's IO dispatcher and land in contentDetails, contentMultipleDetails,
 * contentExtraDetails or upNextListResponse. Local storage goes through a ContentResolver to two
 * tables: per-content offline pages keyed by contentUniqeId, and a key/value table of JSON lists
 * keyed by list_name that insertIntoDB upserts. Failures are reported both as Firebase events
 * (logEvents) and as a feedback request (sendError). firebaseAnalytics, defaultPreferences,
 * appEventsLogger and userCacheManager must be set before the error paths or onCleared run, and
 * conId or guid before contentUniqeId is first read.
 */
package com.valmerix.contentLearn.viewmodel

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabaseLockedException
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.contentLearn.model.ResponseError
import com.valmerix.contentLearn.model.UpnextModelNew
import com.valmerix.contentLearn.model.VideoParts
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.CourseSummary
import com.valmerix.datamodels.MultipleContentResponse
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ErrorUtils
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.ContentPageContract.ContentPageOffline as ContentPageEntry
import com.valmerix.sqlite.ContentPageContract.DiscussOffline as DiscussionForumEntry
import com.valmerix.sqlite.ContentPageDbHelper
import com.valmerix.util.ConnectionCallback
import com.valmerix.util.UserCacheManager
import com.facebook.appevents.AppEventsLogger
import com.google.android.youtube.player.YouTubePlayer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as IFramePlayer
import java.net.SocketException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Keep
class ContentViewModel(private val mainRepository: MainRepository) : ViewModel() {
    var finalCurrentPage = 1
    var numberOfPages = "0"
    lateinit var appEventsLogger: AppEventsLogger
    var baseCourseID: String? = null
    var directCourseId: String? = null
    var docVideoViewCount = 0
    var isResumed = false
    var qFlag = 0
    var isShowMoreTimelin = true
    var forceOpen = false
    var isShortVideo = 0
    var videohtml: String? = null
    /**
     * Ordered from the first short wait to the longest one, so a caller can step through them as
     * loading takes longer.
     */
    val docLoadmsgList = listOf("Your document is on its way",
        "Fetching your document from the Learnly library",
        "It\'s taking a bit longer. Please wait a few more seconds",
        "This is taking a while, please wait a few more seconds")
    var currentBundleId = 0
    var lastSeekTime: Long = 0
    var isSaved = false
    /**
     * Starts with no value, so observers see nothing until some caller posts the course's
     * subscription state.
     */
    var isActiveSubscriptionOfCourseID: MutableLiveData<Boolean> = MutableLiveData()

    lateinit var gson: Gson
    lateinit var mYtPlayer: YouTubePlayer
    lateinit var audioManager: AudioManager
    lateinit var playbackAttributes: AudioAttributes
    /**
     * Shut down in onCleared when present; null means no engine was created.
     */
    var tts: TextToSpeech? = null
    var userCacheManager: UserCacheManager? = null
    var playerStatus = 0
    var optionsView = false

    var isFullScreen = false
    var contentRating = 0
    var isDismissedSent = false
    var startReadingTime: Long = 0
    /**
     * Video id used until another one is assigned.
     */
    var youtubeURL = "iaKySstDrx0" //default url
    var youTubePlayer: IFramePlayer? = null
    var isHierarchyContentInfinity = 0
    var videoTimeNetOn = 0
    var videoTimeNetOff = 0
    var ytChanelName: String? = null
    var playerstate_w = -1
    var seekTime = -1
    var scrollPosition = 0
    var isPLayerPlayBtnClickedToPlay = false
    var isShownDialog = false
    /**
     * Typed Any? and starting at null, so collectors must treat null as "no state reported yet".
     */
    var youtubePlayerState: MutableStateFlow<Any?> = MutableStateFlow(null)
    var isYoutubePlayerStop: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var isYoutubePlayer_2Stop: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var playerCurrentTime: MutableStateFlow<Long>? = MutableStateFlow(0L)
    /**
     * Together with guid, the source of contentUniqeId; because that property is lazy, both must
     * hold their final values before any save or load method first reads it.
     */
    var conId: Long = 0
    var guid: String = ""

    /**
     * resolveContentUniqueId is evaluated on every call and prefers guid, while contentUniqeId is
     * fixed at first read and prefers conId; with guid "" and conId 42 both give "42", but with
     * guid "ab" and conId 42 they differ.
     */
    companion object {
        /** The content's unique id: its guid, or the numeric id while no guid is known. */
        @JvmStatic
        fun resolveContentUniqueId(viewModel: ContentViewModel): String = viewModel.guid.ifEmpty { viewModel.conId.toString() }
    }

    // Computed once: the numeric content id, or the guid when no id is set
    val contentUniqeId: String by lazy { if (conId.toString() == "0") guid else conId.toString() }

    /**
     * Receives the ResponseError built by logErrorToServer; whatever observes it decides what to
     * do, since nothing in this class sends it anywhere.
     */
    var logError: MutableLiveData<ResponseError> = MutableLiveData()
    /**
     * Read by sendError for the stored advertiser id; it must be initialised before any request
     * can fail.
     */
    lateinit var defaultPreferences: SharedPreferences
    lateinit var isConnected: ConnectionCallback
    var highlightColorString = ""
    var subCouName = ""
    /**
     * Posted true from every exception branch of the detail fetches, not only from timeouts.
     */
    var isTimeoutIssue: MutableLiveData<Boolean> = MutableLiveData()
    var contentType: String? = null
    var retryVideoCount = 0
    var isUndoHighlight = false
    var unLockAdShown = false
    var isBackPressedFromWvYoutube = false
    var deepLinkCal: String? = null
    var isPlayingTts = false
    var isFixedCardFromPlaylist = false
    /** The bundled document text (assets/mycompressed.txt) the doc viewer loads at start. */
    val compressedText: MutableLiveData<String> = MutableLiveData()

    // Values the doc viewer's post-login broadcast carries.
    var matchID = ""
    var matchName = ""
    var notesName = ""
    var courseId = ""
    var chapterName = ""
    var chapterNum = ""

    /**
     * Reads the whole stream as UTF-8 text, the Kotlin default for bufferedReader, and closes it
     * through use, even when reading throws.
     */
    fun loaddata(input: java.io.InputStream): String = input.bufferedReader().use { it.readText() }
    /**
     * Converts "minutes:seconds" text to seconds: "12:30 min" splits into "12" and "30 min", the
     * part before the space gives 30, so the result is 12*60+30 = 750. "5" alone gives 300 and
     * null gives 0. Only the first two fields are read, and non-numeric text throws
     * NumberFormatException from toInt.
     */
    fun getTimeFromDuratio(duration: String?): Int {
        if (duration != null) {
            val durationArray = duration.split(":")
            val mins = durationArray[0].toInt()
            var secs = 0
            if (durationArray.size>1) {
                val sec = durationArray[1].split(" ")[0]
                secs = sec.toInt()
            }
            return mins*60+secs
        }
        return 0
    }

    /**
     * Appends to upNextList without clearing it first, so calling twice duplicates entries; a null
     * list does nothing.
     */
    fun feedUpNextFromLocal(itemsList: List<UpnextModelNew>?) {
        if (itemsList == null) return
        for (item in itemsList) {
            // Category 1 keeps the item's own content type; any other category is tagged "q".
            val isChallengeQuiz = if (item.contentCategory == 1) item.contentType else "q"
            // Every entry carries the view model's current directCourseId rather than a value from
            // the item.
            upNextList.add(ContentPageList(item.conId,
                item.contentCategory,
                item.title,
                item.description,
                item.iconLink,
                item.duration,
                directCourseId,
                isChallengeQuiz,
                item.courseName,
                item.subCourseId,
                item.position))
        }
    }

    /**
     * Loads a stored JSON list of Content from the key/value table, using listName as the key
     * appended to the URI.
     */
    fun loadRecentlyViewed(contentResolver: ContentResolver, listName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cursor = contentResolver.query(Uri.withAppendedPath(DiscussionForumEntry.CONTENT_URI, listName),
                    arrayOf("list_data"),
                    null,
                    null,
                    null)
                if (cursor != null) {
                    try {
                        // With no row, or JSON that parses to null, recentlyViewedList keeps its
                        // previous contents.
                        if (cursor.moveToFirst()) {
                            val storedList: ArrayList<Content>? = Gson().fromJson(cursor.getString(0),
                                object : TypeToken<ArrayList<Content>>() {}.type)
                            if (storedList != null) {
                                recentlyViewedList = storedList
                            }
                        }
                    } finally {
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                // Any query or parse error is printed and swallowed, so the caller cannot tell a
                // failure from an empty store.
                e.printStackTrace()
            }
        }
    }

    /**
     * Serialises recentlyViewedList when the coroutine runs, not when this is called, and stores
     * it under courseID through insertIntoDB's insert-or-update.
     */
    fun saveRecentView(contentResolver: ContentResolver, courseID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            insertIntoDB(courseID, Gson().toJson(recentlyViewedList), contentResolver)
        }
    }

    /**
     * Looks up this content's offline row and posts the stored ContentDetails, with its scroll
     * position and highlight text restored, to savedContent; it posts null when there is no row,
     * no cursor or any error.
     */
    fun loadSavedContent(contentResolver: ContentResolver) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val checkForContentCursorUri =
                    Uri.withAppendedPath(ContentPageEntry.CONTENT_URI, contentUniqeId)
                val contentCursor = contentResolver.query(checkForContentCursorUri,
                    arrayOf(
                        "_id",
                        "content_id",
                        "content_page_data",
                        "content_scroll_position",
                        "doc_selected_web_text",
                        "doc_deselected_web_text"),
                    null,
                    null,
                    null)
                if (contentCursor != null && contentCursor.count != 0) {
                    if (contentCursor.moveToFirst()) {
                        val contentDetailsString =
                            contentCursor.getString(contentCursor.getColumnIndex("content_page_data"))
                        val contentData =
                            Gson().fromJson<ContentDetails>(contentDetailsString,
                                object : TypeToken<ContentDetails>() {}.type)
                        contentData.scrollPosition = contentCursor.getInt(3)
                        contentData.selectedWebText =
                            contentCursor.getString(4)
                        contentData.deSelectedWebText =
                            contentCursor.getString(5)
                        savedContent.postValue(contentData)
                        contentCursor.close()
                    } else savedContent.postValue(null)
                } else {
                    contentCursor?.close()
                    savedContent.postValue(null)
                }
            } catch (e: Exception) {
                // A missing or unparseable content_page_data also ends here: setting fields on the
                // parsed result throws, and the observer gets null.
                savedContent.postValue(null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Null here means nothing usable was stored for the current content.
     */
    var savedContent: MutableLiveData<ContentDetails> = MutableLiveData()

    /**
     * Writes the content to the offline table: it inserts a new row when isUpdating is false and
     * updates the row for contentUniqeId when it is true. A null contentData writes nothing.
     */
    suspend fun saveContentForOffline(
        contentData: ContentDetails?,
        isUpdating: Boolean,
        contentPageDbHelper: ContentPageDbHelper,
        contentResolver: ContentResolver,
    ) {
        // Suspends for a second before writing; it does not block the thread, and it happens
        // before the lock is taken.
        delay(1000)
        // Serialises concurrent saves so that the count check, delete and insert below cannot
        // interleave between callers.
        synchronized(lock) {
            if (contentData != null) {
                try {
                    val date = Date(System.currentTimeMillis())
                    // Locale.US keeps the digits and the AM/PM marker the same on every device.
                    val formatter = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)
                    val dateFormatted = formatter.format(date)
                    contentData.lastUpdateTime = dateFormatted
                    val json = Gson().toJson(contentData)
                    val contentValues = ContentValues()
                    // The row is keyed by contentUniqeId, the same key loadSavedContent and
                    // saveContentToDatabase use.
                    contentValues.put("content_id", contentUniqeId)
                    contentValues.put("content_page_data", json)

                    if (!isUpdating) {
                        val db = contentPageDbHelper.readableDatabase
                        // The size cap is measured as the spread between the largest and smallest
                        // _id, not as a row count.
                        val cursor1 = db.rawQuery("SELECT MAX(_id) AS _id FROM offline_content", null)
                        val cursor2 = db.rawQuery("SELECT MIN(_id) AS _id FROM offline_content", null)
                        cursor1!!.moveToFirst()
                        val idHigh = cursor1.getInt(0)
                        cursor1.close()

                        cursor2!!.moveToFirst()
                        val idLow = cursor2.getInt(0)
                        cursor2.close()

                        // With ids 5 to 44 the spread is 39, so the row is simply inserted; with
                        // ids 5 to 45 the spread is 40, so one row is removed first.
                        if (idHigh - idLow < 40) {
                            val newDoc = contentResolver.insert(ContentPageEntry.CONTENT_URI, contentValues)
                            if (newDoc != null) {
                                Log.v("docviewer",
                                    "Inserted successfully"+
                                            ":" + "for  " + (contentDetails.value?.title
                                        ?: "null"))
                            }
                        } else {
                            var id = "0"

                            // No sort order is given, so the row removed is whichever one the
                            // provider returns first, found by its content_id.
                            val selectCursor = contentResolver.query(ContentPageEntry.CONTENT_URI,
                                arrayOf("content_id"),
                                null,
                                null,
                                null)
                            if (selectCursor != null && selectCursor.count != 0) {
                                selectCursor.moveToFirst()
                                id = selectCursor.getString(0)
                                selectCursor.close()
                            }

                            val lastDocUri = Uri.withAppendedPath(ContentPageEntry.CONTENT_URI, id)
                            val rowsDeleted = contentResolver.delete(lastDocUri, null, null)
                            if (rowsDeleted != 0) {
                                Log.v("docviewer", "Deleted $rowsDeleted rows")
                            }
                            val newDoc = contentResolver.insert(ContentPageEntry.CONTENT_URI, contentValues)
                            if (newDoc != null) {
                                Log.v("docviewer",
                                    "Inserted successfully" + "   " + (contentDetails.value?.title
                                        ?: "null"))
                            }
                        }
                    } else if (isUpdating) {
                        try {
                            val uriCheck =
                                Uri.withAppendedPath(ContentPageEntry.CONTENT_URI, contentUniqeId)
                            val rowsUpdated = contentResolver.update(uriCheck,
                                contentValues,
                                "content_id",
                                arrayOf(contentUniqeId))
                            if (rowsUpdated != 0) {
                                Log.v("ContentPageActivity.TAG", "Updated $rowsUpdated rows")
                            }
                        } catch (ex: Exception) {
                            try {
                                ex.printStackTrace()
                                contentResolver.insert(ContentPageEntry.CONTENT_URI, contentValues)
                            } catch (e: SQLiteDatabaseLockedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: SQLiteDatabaseLockedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Puts the current content at the front of the course-wise recently viewed list and stores the
     * whole list under "recently_viewed_course_wise". It does nothing unless contentDetails holds
     * a value with a conId.
     */
    suspend fun saveContentForRecentViewedListCourseScreen(contentResolver: ContentResolver) {
        var iconLink: String? = contentDetails.value?.iconLink
        // An empty or null icon link falls back to the default icon link.
        if (TextUtils.isEmpty(iconLink)) {
            iconLink = contentDetails.value?.defaultIconLink
        }
        if (contentDetails.value != null && contentDetails.value!!.conId != null) {
            // The course id defaults to "0" when baseCourseID is unset; conId must parse as a Long
            // or this throws.
            val mCourse = CourseSummary(
                contentDetails.value?.title,
                iconLink,
                contentDetails.value?.type,
                baseCourseID ?: "0",
                contentDetails.value?.conId!!.toLong()
            )
            // Adding at index 0 and then passing through a LinkedHashSet keeps the first of equal
            // entries, so the newest copy wins: [B, A] plus an A-equal entry becomes [A', B, A],
            // then [A', B]. Whether two entries are equal is decided by CourseSummary's equals.
            synchronized(mRecentlyViewContentCourseWises) {
                mRecentlyViewContentCourseWises.add(0, mCourse)
                val listDistinct = LinkedHashSet(mRecentlyViewContentCourseWises)
                mRecentlyViewContentCourseWises.clear()
                mRecentlyViewContentCourseWises.addAll(listDistinct)
            }

            // The copy is taken under the same monitor so that serialising it cannot race with
            // another caller changing the list.
            val recentlyViewedCourseWiseList = synchronized(mRecentlyViewContentCourseWises) {
                ArrayList(mRecentlyViewContentCourseWises)
            }
            val list = Gson().toJson(recentlyViewedCourseWiseList)
            insertIntoDB("recently_viewed_course_wise", list, contentResolver)
        }
    }

    /**
     * Inserts or updates one row of the key/value table: key becomes list_name and the JSON string
     * becomes list_data. It queries first to choose between the two.
     */
    suspend fun insertIntoDB(
        key: String,
        jsonArrayList: String,
        contentResolver: ContentResolver,
    ) {
        try {
            val contentValues = ContentValues()
            contentValues.put("list_name", key)
            contentValues.put("list_data", jsonArrayList)

            val projection = arrayOf("list_name")

            val cursor =
                contentResolver.query(Uri.withAppendedPath(DiscussionForumEntry.CONTENT_URI, key), projection, null, null, null)

            // Check query is empty or not

            if (cursor == null || cursor.count == 0) {
                cursor?.close()
                // Insert content
                contentResolver.insert(DiscussionForumEntry.CONTENT_URI, contentValues)
            } else {
                cursor.close()
                // Update data
                contentResolver.update(Uri.withAppendedPath(DiscussionForumEntry.CONTENT_URI, key),
                    contentValues,
                    null,
                    null)
            }
        } catch (e: Exception) {
            // Every failure is printed and swallowed, so callers get no signal that the write did
            // not happen.
            e.printStackTrace()
        }
    }

    /**
     * Requests the up-next list and posts it to upNextListResponse; failures go to sendError and,
     * for socket and cancellation errors, to analytics.
     */
    fun getUpNextResponse(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getUpNext(map)

                if (response.isSuccessful) {
                    // Clears the locally built list on success, leaving the posted response as the
                    // source for observers.
                    upNextList.clear()
                    val body = response.body()
                    upNextListResponse.postValue(body)
                } else {
                    var msg = ""
                    // Only a 500 response contributes its error body, JSON-encoded as a quoted
                    // string; other failing codes report an empty message.
                    if (response.code() == 500) {
                        msg = Gson().toJson(response.errorBody()!!.string())
                    }
                    sendError(msg, "GetCourseNextContent", map.toString())
                }
            } catch (e: SocketException) {
                val msg = e.message
                logEvents(e.message, "getupnext")
                sendError(e.message!!, "GetCourseNextContent", map.toString())
                e.printStackTrace()
            } catch (e: CancellationException) {
                logEvents(e.message, "getupnext")
            } catch (e: Exception) {
                val msg = e.message
                sendError(e.message ?: "Unknown error", "GetCourseNextContent", map.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a multi-line report of user name, user id, advertiser id, error, API name and
     * parameters, and sends it through the feedback endpoint. userCacheManager must be non-null
     * and defaultPreferences initialised, or this throws from inside the caller's catch block.
     */
    fun sendError(apiError: String, apiname: String, apiParams: String) {
        val sb = StringBuilder()
        sb.append("\n")
        sb.append("--Name: ").append(userCacheManager!!.getUserData()?.name).append(" ")
        sb.append("\n")
        sb.append("--UserId: ").append(userCacheManager!!.getUserId()).append(" ")
        sb.append("\n")
        sb.append("--ANDROID_ADVERTISER_ID: ")
            .append(defaultPreferences.getString("AndroidAdvertiserId", "")).append(" ")
        sb.append("\n")
        sb.append("--Error: ").append(apiError).append(" ")
        sb.append("\n")
        sb.append("--ApiName: ").append(apiname).append(" ")
        sb.append("\n")
        sb.append("--ApiParams: ")
        sb.append(apiParams)

        // CommonParams.Builder.add is called with the value first and the key second throughout.
        val obj = CommonParams.Builder()
        obj.add("YOUR_API_KEY", "apiKey")
        obj.add(userCacheManager?.getUserName(), "token")
        obj.add(sb.toString(), "message")
        obj.add(6.toString(), "rating")
        obj.add("deviceInfo", "deviceInfo")
        val sb7 = CommonParams(obj)

        // Sent asynchronously with empty callbacks, so a failed report is dropped silently.
        RestClient.getApiInterface().sendFeedback(sb7.getMap()).enqueue(object : Callback<com.valmerix.datamodels.FeedbackResponse> {
            override fun onResponse(call: Call<com.valmerix.datamodels.FeedbackResponse>, response: Response<com.valmerix.datamodels.FeedbackResponse>) {
            }

            override fun onFailure(call: Call<com.valmerix.datamodels.FeedbackResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Only posts to logError; no request is made here.
     */
    fun logErrorToServer(response: Any, e: String?, param: String) {
        logError.postValue(ResponseError(response, e, param))
    }

    /**
     * Logs a "content_error" event; a null message is stored as the text "null".
     */
    fun logEvents(e: String?, apiname: String) {
        val bundle = Bundle()
        bundle.putString("apiname", apiname)
        bundle.putString("error_msg", e.toString() + "")
        firebaseAnalytics.logEvent("content_error", bundle)
    }

    /**
     * Must be assigned before logEvents, logEvent or any share, report or referral action runs.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * appEventsLogger must have been assigned, or flushing it throws when the view model is
     * cleared.
     */
    public override fun onCleared() {
        if (tts != null) {
            tts!!.shutdown()
        }
        appEventsLogger.flush()
        super.onCleared()
    }

    /**
     * Updates only the two highlight-text columns of this content's existing row; when no row
     * exists the update changes nothing.
     */
    fun saveContentToDatabase(
        contentResolver: ContentResolver,
        question_count: Int,
        selectedText: String,
        deSelectedText: String,
        html: String,
    ) {
        // Runs in a new scope that is not tied to viewModelScope, so the write continues after the
        // view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val contentValues = ContentValues()
                contentValues.put("doc_selected_web_text", selectedText)
                contentValues.put("doc_deselected_web_text", deSelectedText)
                contentResolver.update(Uri.withAppendedPath(ContentPageEntry.CONTENT_URI, contentUniqeId),
                    contentValues,
                    null,
                    null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds contentUniqeId to the JSON list of read content ids stored under directCourseId, and
     * does nothing when no course id is set.
     */
    fun updateReadStatusInCourse(contentResolver: ContentResolver) {
        // Copying the field into a local val lets it be smart-cast to non-null and fixes the key
        // for the coroutine.
        val directCourseId = directCourseId
        if (directCourseId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val readIds = ArrayList<String>()
                    val cursor = contentResolver.query(
                        Uri.withAppendedPath(DiscussionForumEntry.CONTENT_URI, directCourseId),
                        arrayOf("list_data"),
                        null,
                        null,
                        null)
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                val storedIds: ArrayList<String>? = Gson().fromJson(cursor.getString(0),
                                    object : TypeToken<ArrayList<String>>() {}.type)
                                if (storedIds != null) {
                                    readIds.addAll(storedIds)
                                }
                            }
                        } finally {
                            cursor.close()
                        }
                    }
                    // Keeps ids unique: with stored ["12", "40"], adding "40" leaves the list
                    // unchanged, while adding "7" gives ["12", "40", "7"].
                    if (!readIds.contains(contentUniqeId)) {
                        readIds.add(contentUniqeId)
                    }
                    insertIntoDB(directCourseId, Gson().toJson(readIds), contentResolver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fetches content details into contentDetails, retrying by calling itself. retryApiContet is
     * shared with the other detail fetches and nothing in this class resets it: starting from 0,
     * the first call makes it 1, a failure retries and makes it 2, and a second failure posts
     * null.
     */
    fun getContentDetail(map: HashMap<String, String>) {
        retryApiContet++

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getContentPage(map)
                // Success requires both a 200 status and a body; a non-200 response without an
                // error body posts nothing.
                if (response.code() == 200 && response.body() != null) {
                    contentDetails.postValue(response.body())
                } else if (response.errorBody() != null) {
                    // Keeps the parsed server message in api_error, replacing the default text.
                    api_error = ErrorUtils.parseError(response).message
                    logEvents(api_error, "getContentDetail")
                    sendError(api_error, "Content_v1_Details", map.toString())
                    if (retryApiContet < 2) {
                        getContentDetail(map)
                    } else contentDetails.postValue(response.body())
                }
            } catch (e: SocketException) {
                e.printStackTrace()
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getContentDetail(map)
                } else contentDetails.postValue(null)
                sendError(e.message!!, "Content_v1_Details", map.toString())
                logEvents(e.message, "getContentDetail")
            } catch (e: SocketTimeoutException) {
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getContentDetail(map)
                } else contentDetails.postValue(null)
                sendError(e.message!!, "Content_v1_Details", map.toString())
                logEvents(e.message, "getContentDetail")
            } catch (e: CancellationException) {
                logEvents(e.message, "getContentDetail")
            } catch (e: Exception) {
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getContentDetail(map)
                } else contentDetails.postValue(null)
                logEvents(e.message, "getContentDetail")
                sendError(e.message ?: "Unknown error", "Content_v1_Details", map.toString())
                e.printStackTrace()
                retryApiContet
                e.message
            }
        }
    }


    /**
     * Same retry scheme as getContentDetail, sharing its counter, but it posts to
     * contentMultipleDetails. Earlier detail fetches therefore use up its retries.
     */
    fun getMultipleContentDetails(map: HashMap<String, String>) {
        retryApiContet++

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getMultipleContentPage(map)
                if (response.code() == 200 && response.body() != null) {
                    contentMultipleDetails.postValue(response.body())
                } else if (response.errorBody() != null) {
                    api_error = ErrorUtils.parseError(response).message
                    logEvents(api_error, "getmultiplecontentdetails_v1")
                    sendError(api_error,
                        "Content_v1_Details",
                        map.toString())
                    if (retryApiContet < 2) getMultipleContentDetails(map) else contentMultipleDetails.postValue(
                        response.body())
                }
            } catch (e: SocketException) {
                e.printStackTrace()
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getMultipleContentDetails(map)
                } else contentMultipleDetails.postValue(null)
                sendError(e.message!!, "getmultiplecontentdetails_v1", map.toString())
                logEvents(e.message, "getContentDetail")
            } catch (e: Exception) {
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getMultipleContentDetails(map)
                } else contentMultipleDetails.postValue(null)
                logEvents(e.message, "getmultiplecontentdetails_v1")
                sendError(e.message ?: "Unknown error", "getmultiplecontentdetails_v1", map.toString())
                e.printStackTrace()
                retryApiContet
                e.message
            }
        }
    }

    /**
     * Fetches through the document endpoint, but every retry goes through getContentDetail, the
     * general content endpoint; both post into contentDetails.
     */
    fun getContentDetailDoc(map: HashMap<String, String>) {
        retryApiContet++

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getContentDetailDoc(map)
                if (response.code() == 200 && response.body() != null) {
                    contentDetails.postValue(response.body())
                } else if (response.errorBody() != null) {
                    api_error = ErrorUtils.parseError(response).message
                    logEvents(api_error, "getContentDetail")
                    sendError(api_error, "Content_v1_Details", map.toString())
                    if (retryApiContet < 2) getContentDetail(map) else contentDetails.postValue(
                        response.body())
                }
            } catch (e: SocketException) {
                e.printStackTrace()
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getContentDetail(map)
                } else contentDetails.postValue(null)
                sendError(e.message!!, "Content_v1_Details", map.toString())
                logEvents(e.message, "getContentDetail")
            } catch (e: Exception) {
                isTimeoutIssue.postValue(true)
                if (retryApiContet < 2) {
                    getContentDetail(map)
                } else contentDetails.postValue(null)
                logEvents(e.message ?: "Unknown error", "getContentDetail")
                sendError(e.message ?: "Unknown error", "Content_v1_Details", map.toString())
                e.printStackTrace()
                retryApiContet
                e.message
            }
        }
    }

    /**
     * Posts the body whatever the status, so a failed response posts null; nothing is retried, and
     * only socket errors reach analytics.
     */
    fun getContentOtherDetail(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mainRepository.getContentExtraDetail(map)
                val code = response.code()
                val message = response.message()
                contentExtraDetails.postValue(response.body())
            } catch (e: SocketException) {
                logEvents(e.message, "getContentOtherDetail")

                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * From Android 11 (API 30) on this returns true without checking anything; below that, both
     * read and write external storage must be granted.
     */
    fun isFilesMediaPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            true
        } else {
            (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Filled by feedUpNextFromLocal and cleared by a successful getUpNextResponse.
     */
    var upNextList = ArrayList<ContentPageList>()

    val upNextListResponse: MutableLiveData<ArrayList<ContentPageList>> = MutableLiveData()
    /**
     * Replaced by loadRecentlyViewed and serialised by saveRecentView.
     */
    var recentlyViewedList: MutableList<Content> = ArrayList()

    /**
     * Written by both getContentDetail and getContentDetailDoc; the recently viewed save and the
     * offline-save logs read its current value.
     */
    val contentDetails: MutableLiveData<ContentDetails> = MutableLiveData()
    val contentMultipleDetails: MutableLiveData<MultipleContentResponse> = MutableLiveData()
    val contentExtraDetails: MutableLiveData<ContentExtraDetails> = MutableLiveData()
    var isInfinity = false
    var isContentLimitReached = false
    var isContentLocked = false

    /**
     * Also serves as the monitor for its own updates in
     * saveContentForRecentViewedListCourseScreen.
     */
    var mRecentlyViewContentCourseWises = ArrayList<CourseSummary>()
    var contentTitle = ""
    /**
     * Incremented before each detail request is launched, and compared with 2 to decide whether to
     * retry.
     */
    var retryApiContet = 0
    var videopartsTopicsLists: ArrayList<VideoParts> =
        ArrayList<VideoParts>()
    /**
     * Monitor for saveContentForOffline only.
     */
    val lock = Any()
    var ttsText = ""
    /**
     * Holds this default text until a failed detail fetch stores the server's parsed message,
     * which then stays until the next one.
     */
    var api_error = "Something went wrong. Please try again!"

    /** The text chunks the read-aloud service plays: its queue, shared with the service. */
    val subAudios: MutableLiveData<ArrayList<String>> get() = com.valmerix.contentLearn.EduTTSService.subAudios

    fun logEvent(name: String, params: Bundle?) {
        // Passes the event straight to Firebase; params may be null.
        firebaseAnalytics.logEvent(name, params)
    }

    /** Share link for the open document (link type 12, as the viewer's share button). */
    fun doShareAction(activity: com.valmerix.contentLearn.DocViewerActivity, title: String) {
        // Logs the click before asking the activity to build the link.
        firebaseAnalytics.logEvent("DocScr_share_click", null)
        activity.generateShareLink(0, 12)
    }

    /** The report sheet for the open document, tagged with its title. */
    fun doReportAction(activity: com.valmerix.contentLearn.DocViewerActivity, title: String) {
        // Logs the click, then opens the sheet with its first argument false.
        firebaseAnalytics.logEvent("DocScr_report_problem_click", null)
        activity.showReportDetailsBottomSheet(false, title)
    }

    fun firebaseReferAFriendBtnResourceScreen() {
        // Records the referral button click from the resource screen; nothing else happens here.
        firebaseAnalytics.logEvent("ReferAFriend_btn_ResourceScreen", null)
    }

    /** The refer-a-friend invite of the viewer. */
    fun shareReferal(activity: com.valmerix.contentLearn.DocViewerActivity) {
        // Delegates entirely to the activity, with no analytics event, unlike the share and report
        // actions.
        activity.showInviteDialog()
    }
}
