/*
 * Handles the profile screen's server responses, one kind per mode. Mode 0 takes a
 * CourseCreatedTeacher body and refills the activity's course lists. It also toggles the bundle
 * and course sections, writes a styled courses-and-students line into tvCourseStats and caps
 * enrolledAdapter at five rows. Any other mode handles a follow reply: it closes the loading
 * dialog, shows a non-numeric body as a warning and otherwise flips followText. All results go
 * into state held by NewCompProfileActivity, which the click listeners read later.
 */
package com.valmerix.ui.activities

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.LoadingDialog
import com.valmerix.model.CourseCreatedTeacher
import com.valmerix.util.CommonUtil
import retrofit2.Response
import java.util.regex.Pattern

class ProfileResponseCallback(
    private val activity: NewCompProfileActivity,
    private val mode: Int
) : (Response<*>?) -> Unit {

    /**
     * A null response is ignored in both modes, so in the other mode LoadingDialog.dismissDialog
     * is not reached either.
     */
    override fun invoke(response: Response<*>?) {
        val act = activity
        when (mode) {
            0 -> {
                if (response != null) {
                    // Only code 200 counts as success. Every other code, including other 2xx codes
                    // such as 204, falls to the toast below.
                    if(response.code() == 200) {

                        // The cast assumes this mode only receives CourseCreatedTeacher bodies; a
                        // non-null body of any other type throws ClassCastException here.
                        val courseCreatedTeacher = response.body() as CourseCreatedTeacher?
                        if (courseCreatedTeacher != null) {
                            // All three lists are cleared before refilling so that a repeated
                            // response doesn't stack items. This path never refills
                            // popularCourses.
                            act.popularCourses.clear()
                            act.allCourses.clear()
                            act.enrolledCourses.clear()
                            // Bundles go into enrolledCourses, and contentAdapter is told about
                            // the change. A null bundle list counts as empty and hides the
                            // section.
                            if (courseCreatedTeacher.bundles.orEmpty().isNotEmpty()) {
                                act.enrolledCourses.addAll(courseCreatedTeacher.bundles.orEmpty())
                                act.binding.bundlesLayout.visibility = View.VISIBLE
                            } else {
                                act.binding.bundlesLayout.visibility = View.GONE
                            }
                            act.contentAdapter?.notifyDataSetChanged()
                            // With no courses the section is hidden, and tvCourseStats keeps
                            // whatever text it had before.
                            if (courseCreatedTeacher.allCourses == null || courseCreatedTeacher.allCourses.isEmpty()) {
                                act.binding.coursesLayout.visibility = View.GONE
                            } else {
                                act.binding.coursesLayout.visibility = View.VISIBLE
                                act.allCourses.addAll(courseCreatedTeacher.allCourses)

                                // max_users is stored in selectedCourseIndex and printed as the
                                // student figure. selectedTeacherIndex is not set here and
                                // supplies the number shown before " Courses". The digit count of
                                // the student number picks one of three formats.
                                act.selectedCourseIndex =  courseCreatedTeacher.max_users

                                // Seven or more digits are shown in millions with one decimal. For
                                // example, 2,345,678 gives 2.345678, which rounds through 23.45678
                                // to 23 and then 2.3, so the text reads "2.3M+ students".
                                // 9,960,000 rounds up to "10.0M+".
                                if(act.selectedCourseIndex.toString().length>= 7) {
                                    val temp = act.selectedCourseIndex / 1000000.0
                                    val million = Math.round(temp * 10.0) / 10.0

                                    // " Courses     " is 13 characters (a space, "Courses" and
                                    // five spaces), so the student figure starts at len(T)+13,
                                    // where T is selectedTeacherIndex as text. The end offset adds
                                    // 15 so that the span also covers "M+". For example, T=12 with
                                    // 2.3 gives "12 Courses     2.3M+ students" and the spans 0..2
                                    // and 15..20.
                                    val string: String = act.selectedTeacherIndex.toString() + " Courses     " + million.toString() + "M+ students"
                                    val wordToSpan: Spannable = SpannableString(string)
                                    // In night mode no colour span is set and the view's own text
                                    // colour applies. The size and bold spans below are applied in
                                    // both modes.
                                    if (!CommonUtil.isNightMode(act)) {
                                        wordToSpan.setSpan(ForegroundColorSpan(Color.BLACK), 0, act.selectedTeacherIndex.toString().length
                                            , 0
                                        )
                                        wordToSpan.setSpan(
                                            ForegroundColorSpan(Color.BLACK),
                                            + act.selectedTeacherIndex.toString().length + 13,
                                            + act.selectedTeacherIndex.toString().length + 15 + million.toString().length,
                                            0
                                        )
                                    }
                                    // The 1.2x size and bold spans mark the same two ranges as the
                                    // colour spans: the course count and the student figure with
                                    // its suffix.
                                    wordToSpan.setSpan(
                                        RelativeSizeSpan(1.2f),
                                        0,
                                        0 + act.selectedTeacherIndex.toString().length,
                                        0
                                    )
                                    wordToSpan.setSpan(
                                        RelativeSizeSpan(1.2f),
                                        + act.selectedTeacherIndex.toString().length + 13,
                                        + act.selectedTeacherIndex.toString().length + 15 + million.toString().length,
                                        0
                                    )
                                    wordToSpan.setSpan(StyleSpan(Typeface.BOLD),  0, 0 + act.selectedTeacherIndex.toString().length , 0)
                                    wordToSpan.setSpan(StyleSpan(Typeface.BOLD),   + act.selectedTeacherIndex.toString().length + 13, + act.selectedTeacherIndex.toString().length + 15 + million.toString().length, 0)
                                    act.binding.tvCourseStats.text = wordToSpan
                                }else if(act.selectedCourseIndex.toString().length >= 6) { // six digits or more
                                    val string: String = act.selectedTeacherIndex.toString() + " Courses     " + (act.selectedCourseIndex/1000).toString() + "k+ students"
                                    val wordToSpan: Spannable = SpannableString(string)
                                    if (!CommonUtil.isNightMode(act)) {
                                        wordToSpan.setSpan(ForegroundColorSpan(Color.BLACK), 0, act.selectedTeacherIndex.toString().length
                                            , 0
                                        )
                                        wordToSpan.setSpan(
                                            ForegroundColorSpan(Color.BLACK),
                                            + act.selectedTeacherIndex.toString().length + 13,
                                            + act.selectedTeacherIndex.toString().length + 15 + (act.selectedCourseIndex/1000).toString().length,
                                            0
                                        )
                                    }
                                    wordToSpan.setSpan(
                                        RelativeSizeSpan(1.2f),
                                        0,
                                        0 + act.selectedTeacherIndex.toString().length,
                                        0
                                    )
                                    wordToSpan.setSpan(
                                        RelativeSizeSpan(1.2f),
                                        + act.selectedTeacherIndex.toString().length + 13,
                                        + act.selectedTeacherIndex.toString().length + 15 + (act.selectedCourseIndex/1000).toString().length,
                                        0
                                    )
                                    wordToSpan.setSpan(StyleSpan(Typeface.BOLD),  0, 0 + act.selectedTeacherIndex.toString().length , 0)
                                    wordToSpan.setSpan(StyleSpan(Typeface.BOLD),   + act.selectedTeacherIndex.toString().length + 13, + act.selectedTeacherIndex.toString().length + 15 + (act.selectedCourseIndex/1000).toString().length, 0)
                                    act.binding.tvCourseStats.text = wordToSpan
                                }else{

                                    // Fewer than six digits are printed as they are, e.g. 850
                                    // gives "850 students". The spans end at len(T)+13+len(count)
                                    // because there is no suffix to cover.
                                    val string: String = act.selectedTeacherIndex.toString() + " Courses     " + act.selectedCourseIndex.toString() + " students"
                                    val wordToSpan: Spannable = SpannableString(string)
                                    if (!CommonUtil.isNightMode(act)) {
                                        wordToSpan.setSpan(ForegroundColorSpan(Color.BLACK), 0, act.selectedTeacherIndex.toString().length , 0)
                                        wordToSpan.setSpan(ForegroundColorSpan(Color.BLACK), + act.selectedTeacherIndex.toString().length+13, + act.selectedTeacherIndex.toString().length+13+ act.selectedCourseIndex.toString().length, 0)
                                    }
                                    wordToSpan.setSpan(RelativeSizeSpan(1.2f), 0, 0+act.selectedTeacherIndex.toString().length, 0)  // set size
                                    wordToSpan.setSpan(RelativeSizeSpan(1.2f), + act.selectedTeacherIndex.toString().length+13, + act.selectedTeacherIndex.toString().length+13 + act.selectedCourseIndex.toString().length, 0)  // set size
                                    wordToSpan.setSpan(StyleSpan(Typeface.BOLD), 0, 0+act.selectedTeacherIndex.toString().length , 0)
                                    wordToSpan.setSpan(StyleSpan(Typeface.BOLD), + act.selectedTeacherIndex.toString().length+13, + act.selectedTeacherIndex.toString().length+13 + act.selectedCourseIndex.toString().length, 0)
                                    act.binding.tvCourseStats.text = wordToSpan
                                }
                            }

                            // The preview is capped at five rows. With 8 courses, itemCount
                            // becomes 5 and tvViewAll is shown; with 3, itemCount is 3 and
                            // tvViewAll is hidden. This also runs when allCourses is empty, which
                            // gives itemCount 0.
                            if (act.allCourses.size > 5) {
                                act.binding.tvViewAll.setVisibility(android.view.View.VISIBLE)
                                act.enrolledAdapter?.itemCount = 5
                            } else {
                                act.binding.tvViewAll.setVisibility(android.view.View.GONE)
                                act.enrolledAdapter?.itemCount = act.allCourses.size
                            }
                            act.enrolledAdapter?.notifyDataSetChanged()
                        }

                    }else{
                        // A failure shows the code and the message joined by a dash, e.g. code 404
                        // with the message "Not Found" gives "404-Not Found".
                        Toast.makeText(act, response.code().toString()+"-"+response.message(),Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                if (response != null) {

                    if(response.code() == 200) {

                        // The dialog is closed before the body is read, so it is gone whether the
                        // body turns out to be an error, a number or null.
                        LoadingDialog.dismissDialog()
                        // The body is expected to be a String. A null body leaves followText
                        // unchanged.
                        val temp2 = response.body() as String?
                        if (temp2 != null) {
                            // a non-numeric body is an error message from the server
                            if (!TextUtils.isEmpty(temp2) && !Pattern.matches(
                                    "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                    temp2
                                )
                            ) {
                                // The pattern accepts the usual text forms of a floating-point
                                // number, such as "1", "-2.5e3", ".5", "NaN" or "0x1p3", with
                                // optional surrounding space or control characters. Any other
                                // non-empty body is shown as it is in the warning dialog.
                                CommonDialog(act).showDialog(
                                    act.getString(StringRes.warning),
                                    temp2,
                                    act.getString(StringRes.okay),
                                    false
                                )
                            } else {
                                // A numeric or empty body flips followText. Any text other than
                                // the follow or follow-back string becomes follow-back when the other
                                // user is a follower, else follow. Those two values become
                                // following.
                                if (act.followText != act.getString(StringRes.follow) && act.followText != act.getString(StringRes.follow_back)) {
                                    Log.d("NewCompProfileActivity", "onCreate: .....22")
                                    // followText is only stored here, and nothing on screen is
                                    // redrawn. The follow item's title picks it up the next time
                                    // ProfileClickListener opens the menu.
                                    if (act.otherUserInfo?.isFollower() == true)
                                        act.followText = act.getString(StringRes.follow_back)
                                    else
                                        act.followText = act.getString(StringRes.follow)
                                } else {
                                    Log.d("NewCompProfileActivity", "onCreate: .....11")
                                    act.followText = act.getString(StringRes.following)
                                }
                            }
                        }
                    }else{
                        // Any non-200 reply only closes the dialog, with no message, and
                        // followText is left as it was.
                        LoadingDialog.dismissDialog()
                    }
                }

            }
        }
    }
}
