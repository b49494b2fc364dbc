/*
 * Shows a list of unattempted tests in a RecyclerView. Each row gets a title, question count,
 * duration and an optional chapter name. A row also shows an unlock marker when the test is locked
 * and not among the user's courses. The user's data is read from shared preferences once, when the
 * adapter is created. Row taps go to SubjectClickListener.
 */
package com.valmerix.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.TestListFragment
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Locale

public class UnAttemptedTestAdapter(
    val activity: FragmentActivity,
    val tests: java.util.ArrayList<Test>?,
    @JvmField val listener: TestListFragment.TestItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * userData is null when no stored user data exists, and then no test counts as belonging to
     * the user's courses.
     */
    val userData: UserData?

    init {
        // User data is read from the "com.valmerix.bcomuser_data" preferences under
        // "prefs_user_data". A missing or empty value gives null; otherwise the text is parsed
        // leniently into UserData.
        val sharedPreferences = activity.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE)
        val builder = GsonBuilder()
        builder.setLenient()
        val gson = builder.create()
        val userDataString = sharedPreferences.getString("prefs_user_data", "")
        userData = if (TextUtils.isEmpty(userDataString)) null else gson.fromJson(userDataString, object : TypeToken<UserData>() {}.type)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
    }

    /**
     * Fills one row from the test at the given position. A null test list reports zero items, so
     * this method is not called for it.
     */
    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as UnAttemptedTestViewHolder
        val test = tests!![position]

        // Chapter names appear only when the adapter is hosted by UnAttemptedTestActivity and the
        // name is non-empty; every other case hides the view.
        if (activity is UnAttemptedTestActivity) {
            if (!TextUtils.isEmpty(test.chapterName)) {
                holder.chapterNameView.text = test.chapterName
                holder.chapterNameView.visibility = View.VISIBLE
            } else {
                holder.chapterNameView.visibility = View.GONE
            }
        } else {
            holder.chapterNameView.visibility = View.GONE
        }

        // For example, title "Algebra" with subtitle "Set 1" shows "Algebra | Set 1", and an empty
        // subtitle shows "Algebra".
        if (!TextUtils.isEmpty(test.subtitle)) {
            holder.quizTitleView.text = test.title + " | " + test.subtitle
        } else {
            holder.quizTitleView.text = test.title
        }
        // Locale.UK fixes the number format; for example, 25 questions shows "25 Ques".
        holder.totalQuestionView.text = String.format(Locale.UK, "%d Ques", test.questionCount)

        // A test is shown as having no limit when hasNoTimeLimit is true. A duration of exactly
        // 60*24*360 = 518400 is shown the same way. Any other duration is shown with the suffix "
        // mins".
        if (test.hasNoTimeLimit() || test.duration == 60 * 24 * 360) {
            holder.totalTimeView.setText(StringRes.no_limit)
        } else {
            androidx.compose.foundation.X.n(test.duration, " mins", holder.totalTimeView)
        }

        // isMappedCourse is set when the test's non-empty courseId equals, ignoring case, the
        // string form of any user course's id. The loop stops at the first match.
        var isMappedCourse = false
        if (userData != null && userData.userCourses != null && userData.userCourses.size != 0) {
            for (subjectItem in userData.userCourses) {
                if (!TextUtils.isEmpty(test.courseId) && test.courseId.equals(subjectItem.courseId.toString(), ignoreCase = true)) {
                    isMappedCourse = true
                    break
                }
            }
        }
        // A new listener is set on every bind, so a recycled row's container always refers to its
        // current holder.
        val clickListener = SubjectClickListener(this, holder)
        holder.containerView.setOnClickListener(clickListener)

        // For example, a locked test whose course the user already has keeps the unlock marker
        // hidden.
        if (test.isLocked && !isMappedCourse) {
            holder.unlockView.visibility = View.VISIBLE
        } else {
            holder.unlockView.visibility = View.GONE
        }
    }

    /**
     * Inflates the row layout without attaching it and fills every lateinit view field of the
     * holder before returning it.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(LayoutRes.item_view_unattempted_test, parent, false)
        val holder = UnAttemptedTestViewHolder(view)
        holder.quizTitleView = view.findViewById(IdRes.tvQuizTitle)
        holder.totalQuestionView = view.findViewById(IdRes.tvTotalQuestion)
        holder.totalTimeView = view.findViewById(IdRes.tvTotalTime)
        holder.chapterNameView = view.findViewById(IdRes.tvChapterName)
        holder.unlockView = view.findViewById(IdRes.tvUnlock)
        holder.containerView = view.findViewById(IdRes.llUnAttempted)
        return holder
    }

    public override fun getItemCount(): Int {
        return if (tests == null) 0 else tests!!.size
    }
}
