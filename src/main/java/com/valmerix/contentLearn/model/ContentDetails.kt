/*
 * Holds one content item as read from JSON by Gson, plus view state such as scroll position,
 * selected text, bundle id and last open index. Each @SerializedName gives a field's JSON key, and
 * fields without one fall back to their Kotlin name. The alias properties near the end read the
 * real fields rather than copies, so a write through an alias changes the field itself. toString,
 * equals and hashCode use every field except isPopup. They read the five lateinit fields directly,
 * so each of those must be assigned, by Gson or by hand, before any of the three is called, or the
 * call throws UninitializedPropertyAccessException.
 */
package com.valmerix.contentLearn.model

import com.valmerix.datamodels.Question
import com.valmerix.model.FlashCardSlidesRecord
import com.google.gson.annotations.SerializedName

class ContentDetails {
    /**
     * Gson fills this and the other private fields by reflection. Apart from webUrl, which linkUrl
     * exposes, they are read only inside toString, equals and hashCode.
     */
    @SerializedName("youtubePlayerLink")
    private var youtubePlayerLink: String? = null
    @SerializedName("youtubePlayerLink_2")
    private var youtubePlayerLink2: String? = null
    @SerializedName("showoldplayer")
    private var showOldPlayer: Boolean? = null
    @SerializedName("isShortVideo")
    var isShortVideo: Int? = null
    @SerializedName("isAppUpdate")
    private var isAppUpdate: Boolean? = null
    @SerializedName("isfeedbackrequired")
    var isFeedbackRequired: Boolean? = null
    /**
     * This is the only field that toString, equals and hashCode leave out, so two items that
     * differ only here still compare equal and hash alike.
     */
    var isPopup: Boolean? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("views")
    var views: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("image")
    var image: String? = null
    @SerializedName("designation")
    private var designation: String? = null
    @SerializedName("institution")
    private var institution: String? = null
    @SerializedName("avgRating")
    var avgRating: String? = null
    @SerializedName("date")
    private var date: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("guid")
    var guid: String? = null
    @SerializedName("userId")
    var userId: String? = null
    @SerializedName("permission")
    var permission: Boolean? = null
    @SerializedName("webUrl")
    private var webUrl: String? = null
    @SerializedName("errorMessage")
    private var errorMessage: String? = null
    @SerializedName("isPurchaseable")
    private var isPurchaseable: Boolean? = null
    @SerializedName("price")
    private var price: String? = null
    @SerializedName("conId")
    var conId: String? = null
    @SerializedName("start")
    var start: Int? = null
    @SerializedName("end")
    var end: Int? = null
    @SerializedName("duration")
    var duration: String? = null
    @SerializedName("videopartsTopicsList")
    lateinit var videopartsTopicsList: List<VideoParts>
    @SerializedName("isVimeo")
    var isVimeo: Boolean? = null
    @SerializedName("vimeoIframeLink")
    var vimeoIframeLink: String? = null
    @SerializedName("disableWebView")
    private var disableWebView: Int? = null
    @SerializedName("errorButtonText")
    private var errorButtonText: String? = null
    @SerializedName("iconLink")
    var iconLink: String? = null
    @SerializedName("flashCardSlidesRecordList")
    lateinit var flashCardSlidesRecordList: ArrayList<FlashCardSlidesRecord>
    @SerializedName("contentQuestions")
    lateinit var contentQuestions: ArrayList<Question>
    @JvmField
    var selectedWebText: String? = null
    @JvmField
    var scrollPosition: Int = 0
    /**
     * There is no annotation here, so the JSON key is lastUpdateTime.
     */
    lateinit var lastUpdateTime: String
    @SerializedName("flashstyling")
    lateinit var flashStyling: String
    @JvmField
    var deSelectedWebText: String? = null
    /**
     * This is separate from contentExtraDetails.currentBundleId. bundleId reads and writes this
     * field, and nothing in this class copies one value into the other.
     */
    var currentBundleId = 0
    var contentExtraDetails: ContentExtraDetails? = null
    var lastOpenIndex = 0

    /** The names the video screens and the offline save use for the fields above. */
    val startTime: Int? get() = start
    val endTime: Int? get() = end
    val questions: ArrayList<Question> get() = contentQuestions
    val contentType: String? get() = type
    val linkUrl: String? get() = webUrl
    val defaultIconLink: String? get() = iconLink
    val videoPartsTopicsList: List<VideoParts> get() = videopartsTopicsList
    /**
     * The type is nullable, yet the getter throws if videopartsTopicsList was never set, and the
     * setter ignores null, keeping the list that was already there.
     */
    var topicSection: List<VideoParts>?
        get() = videopartsTopicsList
        set(value) { if (value != null) videopartsTopicsList = value }
    var bundleId: Int
        get() = currentBundleId
        set(value) { currentBundleId = value }
    val extraDetails: ContentExtraDetails? get() = contentExtraDetails
    /**
     * This is null when contentExtraDetails is null or when its courseId, read from the JSON key
     * couId, is null.
     */
    val courseId: String? get() = contentExtraDetails?.courseId

    /**
     * Joins guid and type with one space, and a null part prints as the text null. For example,
     * guid a1 with type video gives "a1 video", and an item with neither gives "null null".
     */
    val guidWithType: String
        get() = "$guid $type"

    /**
     * Fields are labelled with their JSON keys where they have one. The deepLink, totalVideoTime,
     * rated, javascriptFileLinks and cssFileLinks pairs are fixed text and are not read from any
     * field.
     */
    override fun toString(): String {
        return "ContentDetails(title=$title, views=$views, type=$type, name=$name, image=$image, designation=$designation, institution=$institution, avgRating=$avgRating, date=$date, content=$content, guid=$guid, userId=$userId, permission=$permission, webUrl=$webUrl, errorMessage=$errorMessage, isPurchaseable=$isPurchaseable, price=$price, conId=$conId, start=$start, end=$end, duration=$duration, videopartsTopicsList=$videopartsTopicsList, isVimeo=$isVimeo, vimeoIframeLink=$vimeoIframeLink, disableWebView=$disableWebView, errorButtonText=$errorButtonText, showoldplayer=$showOldPlayer, youtubePlayerLink=$youtubePlayerLink, youtubePlayerLink2=$youtubePlayerLink2, iconLink=$iconLink, isShortVideo=$isShortVideo, flashCardSlidesRecordList=$flashCardSlidesRecordList, isAppUpdate=$isAppUpdate, contentQuestions=$contentQuestions, isfeedbackrequired=$isFeedbackRequired, flashstyling=$flashStyling, selectedWebText=$selectedWebText, scrollPosition=$scrollPosition, lastUpdateTime=$lastUpdateTime, deepLink=null, deSelectedWebText=$deSelectedWebText, totalVideoTime=0, currentBundleId=$currentBundleId, contentExtraDetails=$contentExtraDetails, rated=null, javascriptFileLinks=null, cssFileLinks=null, lastOpenIndex=$lastOpenIndex)"
    }

    /**
     * Compares one field at a time and returns false at the first difference. Lists compare
     * element by element through their elements' equals, and contentExtraDetails compares through
     * ContentExtraDetails.equals, which ignores its topicSection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentDetails) return false
        if (title != other.title) return false
        if (views != other.views) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (designation != other.designation) return false
        if (institution != other.institution) return false
        if (avgRating != other.avgRating) return false
        if (date != other.date) return false
        if (content != other.content) return false
        if (guid != other.guid) return false
        if (userId != other.userId) return false
        if (permission != other.permission) return false
        if (webUrl != other.webUrl) return false
        if (errorMessage != other.errorMessage) return false
        if (isPurchaseable != other.isPurchaseable) return false
        if (price != other.price) return false
        if (conId != other.conId) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (duration != other.duration) return false
        if (videopartsTopicsList != other.videopartsTopicsList) return false
        if (isVimeo != other.isVimeo) return false
        if (vimeoIframeLink != other.vimeoIframeLink) return false
        if (disableWebView != other.disableWebView) return false
        if (errorButtonText != other.errorButtonText) return false
        if (showOldPlayer != other.showOldPlayer) return false
        if (youtubePlayerLink != other.youtubePlayerLink) return false
        if (youtubePlayerLink2 != other.youtubePlayerLink2) return false
        if (iconLink != other.iconLink) return false
        if (isShortVideo != other.isShortVideo) return false
        if (flashCardSlidesRecordList != other.flashCardSlidesRecordList) return false
        if (isAppUpdate != other.isAppUpdate) return false
        if (contentQuestions != other.contentQuestions) return false
        if (isFeedbackRequired != other.isFeedbackRequired) return false
        if (flashStyling != other.flashStyling) return false
        if (selectedWebText != other.selectedWebText) return false
        if (scrollPosition != other.scrollPosition) return false
        if (lastUpdateTime != other.lastUpdateTime) return false
        if (deSelectedWebText != other.deSelectedWebText) return false
        if (currentBundleId != other.currentBundleId) return false
        if (contentExtraDetails != other.contentExtraDetails) return false
        if (lastOpenIndex != other.lastOpenIndex) return false

        return true
    }

    /**
     * Folds in the same fields as equals, each time multiplying by 31 and adding the field's hash,
     * with a null adding 0, so equal objects hash alike. Int overflow simply wraps. Every field is
     * mutable, so changing one after the object has gone into a HashSet or become a HashMap key
     * changes its hash, and later lookups miss it.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (views?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (designation?.hashCode() ?: 0)
        result = 31 * result + (institution?.hashCode() ?: 0)
        result = 31 * result + (avgRating?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (permission?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (isPurchaseable?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (conId?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        // There is no null check here because the field is declared non-null, so an unset list
        // throws at this step.
        result = 31 * result + videopartsTopicsList.hashCode()
        result = 31 * result + (isVimeo?.hashCode() ?: 0)
        result = 31 * result + (vimeoIframeLink?.hashCode() ?: 0)
        result = 31 * result + (disableWebView?.hashCode() ?: 0)
        result = 31 * result + (errorButtonText?.hashCode() ?: 0)
        result = 31 * result + (showOldPlayer?.hashCode() ?: 0)
        result = 31 * result + (youtubePlayerLink?.hashCode() ?: 0)
        result = 31 * result + (youtubePlayerLink2?.hashCode() ?: 0)
        result = 31 * result + (iconLink?.hashCode() ?: 0)
        result = 31 * result + (isShortVideo?.hashCode() ?: 0)
        result = 31 * result + flashCardSlidesRecordList.hashCode()
        result = 31 * result + (isAppUpdate?.hashCode() ?: 0)
        result = 31 * result + contentQuestions.hashCode()
        result = 31 * result + (isFeedbackRequired?.hashCode() ?: 0)
        result = 31 * result + flashStyling.hashCode()
        result = 31 * result + (selectedWebText?.hashCode() ?: 0)
        // An Int field adds its own value, so scrollPosition 3 turns a running result r into
        // 31*r+3.
        result = 31 * result + scrollPosition
        result = 31 * result + lastUpdateTime.hashCode()
        result = 31 * result + (deSelectedWebText?.hashCode() ?: 0)
        result = 31 * result + currentBundleId
        result = 31 * result + (contentExtraDetails?.hashCode() ?: 0)
        result = 31 * result + lastOpenIndex
        return result
    }
}
