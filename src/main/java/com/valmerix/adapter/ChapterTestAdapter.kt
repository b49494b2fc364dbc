/*
 * Shows tests grouped by chapter in an expandable list: each group row is a chapter name, and each
 * child row is one test with its question count, its time limit and an unlock label. Chapter order
 * comes from where each chapter first appears in the flat list passed in, because a HashMap's key
 * order can't be relied on. The saved user profile is parsed once in the constructor. On every
 * child bind, that profile decides whether the test's chapter was bought. Each child row's click
 * listener is handed this adapter, so it can reach the public purchase and payment fields below.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.valmerix.R
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserData
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale

/**
 * testsByChapter supplies each chapter's children by name; list only fixes the chapter order in
 * init and is not kept as a property.
 */
class ChapterTestAdapter(
    @JvmField val activity: Activity,
    val testsByChapter: HashMap<String, ArrayList<Test>>,
    list: ArrayList<Test>,
    val chapterDetails: String?
) :
    BaseExpandableListAdapter() {
    /**
     * Null when no profile string is saved; it is set once in init and never refreshed, so a
     * purchase made while this adapter lives shows only in a newly built adapter.
     */
    val userData: UserData?
    @JvmField val userCacheManager = UserCacheManager(activity)
    val decimalFormat = DecimalFormat("#.#")
    // The Java click listeners' names: the price format, and the unlock sheet's saved gateways, bundle and open count.
    @JvmField val currencyFormat = decimalFormat
    @JvmField var defaultGpayGateway = -1; @JvmField var defaultPhonePeGateway = -1; @JvmField var paymentBundleId = 0
    @JvmField var infinityOpenCount = 0
    /**
     * A copy of the map's keys taken at construction, so chapters added to testsByChapter later
     * never appear as groups; the init block reorders this copy.
     */
    @JvmField val chapterNames: ArrayList<String> = ArrayList(testsByChapter.keys)
    @JvmField val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    // The saved purchase the unlock sheet offers again (LockedTestClickListener fills them, PaymentOptionClickListener sends them on).
    @JvmField var courseId = ""; @JvmField var catId = ""; @JvmField var catName = ""; @JvmField var currencyType = ""; @JvmField var currencySymbol = ""
    @JvmField var bundleEndDate = ""; @JvmField var actualAmount = ""; @JvmField var finalAmount = ""; @JvmField var inviteToken = ""; @JvmField var giftName = ""
    @JvmField var giftEmail = ""; @JvmField var giftPhone = ""; @JvmField var bundleTitleMain = ""; @JvmField var bundleTitle = ""; @JvmField var bundleImage = ""
    @JvmField var purchasedType = 0; @JvmField var bundleId = 0
    var extraF : String? = null
    var extraG : String? = null
    var extraH : String? = null
    var extraI : Int = 0
    var extraJ : Int = 0
    var extraK : String? = null
    var extraL2 : String? = null
    var extraM : String? = null
    var extraN : Int = 0
    var extraO : String? = null
    var extraP : String? = null
    var extraQ : String? = null
    var extraR : String? = null
    var extraS : String? = null
    var extraT : String? = null
    var extraU : String? = null
    var extraV : String? = null
    var extraW : String? = null
    var extraX : Int = 0
    var extraY : Int = 0
    @JvmField val securePrefs =
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)

    init {
        // Sorts chapters by the index of their first test in list. For example, tests from
        // chapters B, A, B give [B, A]. A chapter with no test in list gets index -1 and sorts
        // ahead of all others, and ties keep key order because the sort is stable.
        Collections.sort(
            chapterNames,
            compareBy<String> { name -> list.indexOfFirst { it.chapterName == name } }
        )

        // A missing key and an empty saved string both fail the isEmpty check and leave userData
        // null; a string that even lenient Gson can't parse throws out of the constructor.
        val sharedPrefs =
            activity.getSharedPreferences("com.valmerix.bcomuser_data",
                Context.MODE_PRIVATE
            )
        val rdGson = GsonBuilder().setLenient().create()
        val userDType = object : TypeToken<UserData>() {}.type
        val savedUserData = sharedPrefs.getString("prefs_user_data", "")
        userData = if (!TextUtils.isEmpty(savedUserData)) {
            rdGson.fromJson<UserData>(savedUserData, userDType)
        } else {
            null
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val chapterName = chapterNames[groupPosition]
        // The !! holds as long as the map still has every key copied into chapterNames; a
        // childPosition past that chapter's list throws.
        return testsByChapter[chapterName]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are plain positions, which agrees with hasStableIds returning false.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Reuses the recycled row when the list offers one and inflates only otherwise; passing
        // parent with false gives layout params while leaving attachment to the list.
        var view = convertView

        if (view == null) {
            val inflater =
                LayoutInflater.from(activity)
            view =
                inflater.inflate(R.layout.item_view_test_child, parent, false)
        }

        val chapterName = chapterNames[groupPosition]
        val assessment = testsByChapter[chapterName]!![childPosition]

        val title: TextView = view!!.findViewById(R.id.tvQuizTitle)
        val totalQuestions: TextView = view.findViewById(R.id.tvTotalQuestion)
        val totalTime: TextView = view.findViewById(R.id.tvTotalTime)
        val unlockText: View = view.findViewById(R.id.tvUnlock)
        val llOngoing: View = view.findViewById(R.id.llUnAttempted)

        title.text = assessment.title
        // Locale.UK keeps Western digits whatever the device locale, so 25 questions show as "25
        // Ques".
        totalQuestions.text =
            String.format(Locale.UK, "%d Ques", assessment.questionCount)

        // A time limit of 518400 is shown as no limit as well
        if (assessment.hasNoTimeLimit() || assessment.duration == 3 * 86400 * 2) {
            totalTime.setText(R.string.no_limit)
        } else {
            androidx.compose.foundation.X.n(assessment.duration, " mins", totalTime)
        }

        val courseId = assessment.chapterId
        // True only when the test's chapterId equals, ignoring case, the text form of some
        // purchased course's courseId, e.g. "42" matches courseId 42; an empty chapterId, a null
        // userData or null purchasedCourses all give false.
        val isSubscribed = userData?.purchasedCourses?.any {
            !TextUtils.isEmpty(courseId)
                    && courseId.equals("${it.courseId}", ignoreCase = true)
        } ?: false

        // Set on every bind because a recycled row would otherwise keep the listener of the test
        // it showed before.
        llOngoing.setOnClickListener(
            LockedTestClickListener(
                this,
                assessment,
                isSubscribed
            )
        )

        // Both branches set visibility so a recycled row never keeps the label of its earlier
        // test.
        if (assessment.isLocked && !isSubscribed) {
            unlockText.visibility = View.VISIBLE
        } else {
            unlockText.visibility = View.GONE
        }

        return view
    }


    override fun getChildrenCount(groupPosition: Int): Int {
        val chapterName = chapterNames[groupPosition]

        // A chapter missing from the map gives zero children here, whereas getChild and
        // getChildView throw for it.
        return testsByChapter[chapterName]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): String {
        return chapterNames[groupPosition]
    }

    override fun getGroupCount(): Int = chapterNames.size

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var view = convertView

        if (view == null) {
            val inflater = LayoutInflater.from(activity)

            view =
                inflater.inflate(R.layout.item_view_test_group_unattempted, parent, false)
        }

        // Group rows show only the chapter name; isExpanded does not change the layout.
        val chapterName: TextView = view!!.findViewById(R.id.tvChapterName)
        chapterName.text = chapterNames[groupPosition]
        return view
    }


    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
