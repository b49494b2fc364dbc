/*
 * Routes a click to one of several screen-specific behaviours chosen by actionId, so one listener
 * class serves content animations, rating and feedback dialogs, home and payment screens, course
 * and search lists, the class dialog and quiz discussion. Each branch gives activity and param its
 * own meaning, so whoever builds the listener must pair them with the id. Most branches dismiss a
 * dialog or start an activity. Action 8 instead builds request parameters and enqueues a network
 * call whose reply goes to ForumDiscussResolver. Any id outside 1 to 8 falls through to the
 * feedback-rating branch.
 */
package com.android.wonderslate.appinapp.views

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.adapter.CourseVerticalAdapter
import com.valmerix.adapter.SearchCourseAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.datamodels.ClassInfo
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Question
import com.valmerix.home.HomeActivity
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.testModule.adapters.ForumDiscussResolver
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.RatingDialogHelper
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

/**
 * actionId picks the branch, and activity and param are cast to that branch's types; a mismatch
 * throws ClassCastException. Action 0 (the ebook store SDK's AIAActivity and ApiConstants, which are
 * not in the first commit and no served package has) is dropped: nothing in the tree constructs it.
 */
class ActionClickListener(@JvmField val actionId: Int, @JvmField val activity: Any, @JvmField val param: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                ContentDisplayActivity.playClickAnimation((activity as ContentDisplayActivity), (param as Animation), view)
            }

            2 -> {
                // Here activity is a Kotlin Ref.ObjectRef, a captured mutable holder, not an
                // Activity.
                ContentDisplayActivity.onRatingOptionOneClick((activity as Ref.ObjectRef<*>), (param as DialogRelatedQuestionBinding), view)
            }

            3 -> {
                val homeActivity = activity as HomeActivity_Depriicated
                (param as Dialog).dismiss()
                // The result is set before finish() so the caller receives RESULT_OK.
                // overridePendingTransition(0, 0) after finish() turns off the exit animation.
                homeActivity.setResult(Activity.RESULT_OK)
                homeActivity.finish()
                homeActivity.overridePendingTransition(0, 0)
            }

            4 -> {
                val paymentActivity = activity as SubscriptionPaymentActivity_Depricated
                // Trimming first means an input of only spaces counts as empty; then nothing
                // happens and the referral dialog stays open.
                val code = (param as EditText).text.toString().trim()
                if (!TextUtils.isEmpty(code)) {
                    paymentActivity.referralDialog?.dismiss()
                    paymentActivity.applyReferralCode(code, "0")
                    // The analytics event is logged only when a non-empty code was applied.
                    paymentActivity.firebaseAnalytics.logEvent("Sub_input_have_a_referral_code_apply", null)
                }
            }

            5 -> {
                val adapter = activity as CourseVerticalAdapter
                val courses = adapter.courses!!
                val holder = param as CourseVerticalAdapter.CourseVerticalViewHolder
                // The position is read at click time, not bind time, so it matches the list as it
                // stands when the user taps.
                val course = courses[holder.getAdapterPosition()]
                val courseId = course!!.courseId.toString()
                val adapterActivity = adapter.activity
                NavigationUtil.openCourse(adapterActivity, courseId)
                FirebaseAnalytics.getInstance(adapterActivity).logEvent("PackageScr_courses_click", null)
            }

            6 -> {
                val adapter = activity as SearchCourseAdapter
                val bundle = Bundle()
                val content = param as ContentItem
                // The id is narrowed to Int and then widened, so only its Int value is stored
                // under conId.
                bundle.putLong("conId", content.contentId.toInt().toLong())
                bundle.putString("contentType", content.contentType)
                bundle.putString("click_src", "Search Content")
                bundle.putString("click_src_name", "Search")
                bundle.putInt("bundleId", adapter.bundleId)
                val adapterActivity = adapter.activity
                var intent = Intent(adapterActivity, DocViewerActivity::class.java)
                // Content type "v" or "c", in either case, opens ContentDisplayActivity; every
                // other type keeps the DocViewerActivity intent made above.
                if (content.contentType.equals("v", ignoreCase = true) || content.contentType.equals("c", ignoreCase = true)) {
                    intent = Intent(adapterActivity, ContentDisplayActivity::class.java)
                }
                // The extras are attached after the target is chosen, so they travel with
                // whichever intent was picked.
                intent.putExtras(bundle)
                adapterActivity.startActivity(intent)
                CommonUtil.logContentClick(adapterActivity, "Search Content", content.contentType)
            }
            7 -> {
                val homeActivity = activity as HomeActivity
                // The class dialog (JoinClassResolver's) must be set when this click fires; the !!
                // throws otherwise.
                homeActivity.dialog!!.dismiss()
                val intent = Intent(homeActivity, LeaderBoardGroupActivity::class.java)
                val classInfo = param as ClassInfo
                intent.putExtra("classId", classInfo.classId)
                intent.putExtra("classInviteLink", classInfo.classCode)
                intent.putExtra("ClassGroupName", classInfo.className)
                intent.putExtra("is_from_home_to_leaderboard", true)
                // The leaderboard result comes back to HomeActivity with request code 55.
                homeActivity.startActivityForResult(intent, 55)
            }

            8 -> {
                val builder = CommonParams.Builder()
                val adapter = activity as QuestionPagerAdapter
                // CommonParams.Builder takes the value first and the key second, so the token is
                // stored under "token".
                builder.put(adapter.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey")
                val quizId = adapter.testName
                // A null testName is sent as an empty string, so QuizId is always in the request.
                builder.add(quizId ?: "", "QuizId")
                builder.add((param as Question).questionId, "QuestionId")
                val params = CommonParams(builder)
                val call = RestClient.getApiInterface().discussQuestion(params.toMap())
                // The parameter text is captured before enqueuing and handed to the resolver
                // together with the adapter and its activity.
                val paramsText = params.toString()
                call.enqueue(ForumDiscussResolver(adapter, adapter.activity, paramsText))
            }

            else -> {
                // In this branch the roles are swapped: activity holds the dialog binding and
                // param holds the activity. The star rating passed is 4.
                val binding = activity as DialogFeedbackNewBinding
                RatingDialogHelper.setStarRating(4, (param as AppCompatActivity), binding)
            }
        }
    }
}
