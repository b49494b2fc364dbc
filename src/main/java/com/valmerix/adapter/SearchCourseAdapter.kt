/*
 * Binds a course's search results into cards and picks what a card shows from the item itself.
 * Items with no contentType are sub-courses or tests, told apart by kind. All other items are
 * videos or documents, keyed by contentType. Whether the user bought the course is worked out once
 * in the constructor from the saved profile, and on every bind it decides whether a locked item
 * shows its unlock label. The same few TextViews carry different facts for each kind, so each
 * branch fills what it uses. Sub-course, test and content cards get click listeners that are
 * handed this adapter.
 */
package com.valmerix.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.SearchCourseActivity
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.UserData
import com.valmerix.util.CommonUtil
import com.android.wonderslate.appinapp.views.ActionClickListener
import com.android.wonderslate.appinapp.views.MultiActionClickListener
import com.valmerix.Course.CourseActionListener
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * courseId is read only in init to set isUserEnrolled and is not stored.
 */
class SearchCourseAdapter(
    @JvmField
    val activity: SearchCourseActivity,
    val items: ArrayList<ContentItem>?,
    @JvmField
    val type: Int,
    courseId: String
) :
    RecyclerView.Adapter<SearchCourseAdapter.CourseViewHolder>() {
    @JvmField
    val securePrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
    @JvmField
    var isUserEnrolled = false

    /** The course's bundle id, given as type (the content click reads it under this name). */
    val bundleId: Int get() = type

    init {
        // A missing or empty saved profile leaves userData null, which makes isUserEnrolled false.
        val sharedPrefs =
            activity.getSharedPreferences(
                "com.valmerix.bcomuser_data",
                Context.MODE_PRIVATE
            )
        val rdGson = GsonBuilder().setLenient().create()
        val userDType = object : TypeToken<UserData>() {}.type
        val savedUserData = sharedPrefs.getString("prefs_user_data", "")
        val userData = if (!TextUtils.isEmpty(savedUserData)) {
            rdGson.fromJson<UserData>(savedUserData, userDType)
        } else {
            null
        }

        // Compares courseId, ignoring case, with the text form of each purchased courseId, e.g.
        // "42" matches 42; a null purchasedCourses gives false.
        isUserEnrolled = userData?.purchasedCourses?.any {
            courseId.equals("${it.courseId}", ignoreCase = true)
        } ?: false
    }

    /**
     * A null items list shows as empty, so the !! in onBindViewHolder is only reached when a list
     * exists.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val item = items!![position]

        holder.titleView.text = CommonUtil.fromHtmlCompat(item.name)
        // blurView and arrowIcon are reset on every bind because only the "v" branch shows them
        // and rows are recycled.
        holder.blurView.visibility = View.GONE
        holder.arrowIcon.visibility = View.GONE
        // An empty or null contentType marks a sub-course or a test, told apart by kind ignoring
        // case; any other kind gets only the title and these resets before the early return.
        if (TextUtils.isEmpty(item.contentType)) {
            if (item.kind.equals("subcourse", ignoreCase = true)) {
                // In this branch pagesView holds the doc count, ratingView the test count and
                // typeView the video count.
                val doc = holder.pagesView
                val test = holder.ratingView
                val video = holder.typeView
                val image = holder.iconImage

                image.setImageResource(R.drawable.ic_chapter)
                holder.unlockView.visibility = View.GONE

                // A count of zero hides its label; only positive counts are shown. A
                // count of 1 takes the singular string, so 1 gives "1 " plus R.string.doc and 3
                // gives "3 " plus R.string.docs.
                if (item.docCount > 0) {
                    doc.visibility = View.VISIBLE
                    val text = if(item.docCount == 1) R.string.doc else R.string.docs
                    doc.text = "${item.docCount} ${activity.getString(text)}"
                } else {
                    doc.visibility = View.GONE
                }
                if (item.testCount > 0) {
                    test.visibility = View.VISIBLE
                    val text = if(item.testCount == 1) R.string.test else R.string.tests
                    test.text = "${item.testCount} ${activity.getString(text)}"
                } else {
                    test.visibility = View.GONE
                }
                if (item.videoCount > 0) {
                    video.visibility = View.VISIBLE
                    val text = if(item.videoCount == 1) R.string.video else R.string.videos
                    video.text = "${item.videoCount} ${activity.getString(text)}"
                } else {
                    video.visibility = View.GONE
                }
                holder.cardView.setOnClickListener(
                    CourseActionListener(
                        5,
                        this,
                        item
                    )
                )

            } else if (item.kind.equals("test", ignoreCase = true)) {
                // For tests, typeView carries the question count and pagesView the time limit.
                val ques = holder.typeView
                val time = holder.pagesView
                val image = holder.iconImage

                ques.text = "Test | ${item.subtitle}"
                ques.visibility = View.VISIBLE
                image.visibility = View.VISIBLE
                image.setImageResource(R.drawable.icon_test_new)
                ques.text = String.format(Locale.UK, "%d Ques", item.questionCount)
                time.visibility = View.VISIBLE

                // A time limit of 518400 is shown as no limit as well
                if (item.hasNoTimeLimit || item.timeLimit == 3 * 86400 * 2) {
                    time.setText(R.string.no_limit)
                } else {
                    time.text = "${item.timeLimit} mins"
                }
                val unlock = holder.unlockView
                // The label shows only for locked items when the user isn't enrolled; setting both
                // branches keeps recycled rows from showing a stale label.
                if (item.isLocked && !isUserEnrolled) {
                    unlock.visibility = View.VISIBLE
                } else {
                    unlock.visibility = View.GONE
                }

                holder.cardView.setOnClickListener(
                    MultiActionClickListener(
                        5,
                        this,
                        item
                    )
                )
            }
            // Returns early, so the rating, content-type icon and unlock logic below never run for
            // sub-courses and tests.
            return
        } else {
            // Only a positive average is shown: 4.5 shows "4.5", while 0.0 hides the view.
            if (item.avgRating > 0.0) {
                holder.ratingView.text = item.avgRating.toString()
                holder.ratingView.visibility = View.VISIBLE
            } else
                holder.ratingView.visibility = View.GONE

            // "c" shows a fixed video icon, "p" and "t" are documents, and "v" is a video with a
            // loaded thumbnail and an overlay.
            when (item.contentType) {
                "c" -> {
                    holder.typeView.text = "Video"
                    holder.pagesView.text = item.subtitle
                    holder.typeView.visibility = View.VISIBLE
                    holder.pagesView.visibility = View.VISIBLE
                    holder.iconImage.setImageResource(R.drawable.icon_vimeo_video)
                }

                "p", "t" -> {
                    holder.typeView.visibility = View.VISIBLE
                    holder.pagesView.visibility = View.VISIBLE
                    holder.typeView.text = "Doc"
                    // An empty subtitle falls back to "1 Page".
                    holder.pagesView.text = if (TextUtils.isEmpty(item.subtitle)) "1 Page" else item.subtitle
                    if (!TextUtils.isEmpty(item.iconLink)) {
                        // Both link arguments get iconLink, and the kind passed is "t" for "p"
                        // items as well as "t" items.
                        CommonUtil.loadThumbnail(
                            activity,
                            holder.iconImage,
                            item.iconLink,
                            item.iconLink,
                            "t",
                            true
                        )
                    } else {
                        holder.iconImage.setImageResource(R.drawable.ic_doc_get_started)
                    }
                }

                "v" -> {
                    holder.typeView.visibility = View.VISIBLE
                    holder.pagesView.visibility = View.VISIBLE
                    holder.typeView.text = "Video"
                    holder.pagesView.text = item.subtitle
                    // Only videos show blurView and arrowIcon over the thumbnail; the top of the
                    // bind hid them for every other item.
                    holder.blurView.visibility = View.VISIBLE
                    holder.arrowIcon.visibility = View.VISIBLE
                    // Unlike documents, videos pass link and iconLink as separate arguments.
                    CommonUtil.loadThumbnail(
                        activity,
                        holder.iconImage,
                        item.link,
                        item.iconLink,
                        "v",
                        true
                    )
                }
            }

            val unlock = holder.unlockView
            // Same rule as for tests: locked items show the label unless the user is enrolled, and
            // both branches are set for recycled rows.
            if (item.isLocked && !isUserEnrolled) {
                unlock.visibility = View.VISIBLE
            } else {
                unlock.visibility = View.GONE
            }

            holder.cardView.setOnClickListener(
                ActionClickListener(
                    6,
                    this,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_view_search_course, parent, false)

        return CourseViewHolder(view)
    }

    /**
     * Looks up each child view once, when the holder is created, so binds only set values.
     */
    class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: CardView = itemView.findViewById(R.id.mCardView)
        val titleView: TextView = itemView.findViewById(R.id.tvContentTitle)
        val pagesView: TextView = itemView.findViewById(R.id.tvContentPages)
        val ratingView: TextView = itemView.findViewById(R.id.tvContentRating)
        val typeView: TextView = itemView.findViewById(R.id.tvContentType)
        val iconImage: ImageView = itemView.findViewById(R.id.ivIconImage)
        val unlockView: TextView = itemView.findViewById(R.id.tvUnlock)
        val blurView: View = itemView.findViewById(R.id.blurV)
        val arrowIcon: ImageView = itemView.findViewById(R.id.IvArrow)
    }
}
