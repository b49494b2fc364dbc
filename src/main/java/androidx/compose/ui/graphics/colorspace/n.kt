/*
 * Routes callbacks from many screens through one class: b_4 holds the screen, fragment or function
 * that handles the event, and a_4 chooses among the row-click targets. Each interface method casts
 * b_4 to the single type it serves, so an instance only works for the callback it was built for.
 * Tab setup, a resumed network error, phone-number validity, a notification result, list-row
 * clicks, jsoup node visits and a task success each get a short handler. Each one updates views on
 * the held object, logs analytics, starts an activity or sends a request.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.LayoutRes
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskAIChapterSelectionActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.activity.UpdateNotificationsCallback
import com.valmerix.constant.AppConstants
import com.valmerix.util.RatingDialogHelper
import com.valmerix.databinding.CountryCodeFormBinding
import com.valmerix.datamodels.Course
import com.valmerix.fragment.AskAiCourseBottomSheetFragment
import com.valmerix.fragment.AskAiLimitSheet
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.fragments.ContactSupportBottomSheet
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import java.util.Arrays
import java.util.concurrent.TimeoutException
import java.util.function.Consumer
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

/**
 * b_4 is cast to a different type in each method, and a_4 picks branches. A method called on an
 * instance built for another target throws ClassCastException.
 * Dropped (library internals with no public equivalent): Firebase sessions' event transform (an internal class),
 * Compose's clamped transfer function (internal), the PayU UPI SDK's missing-config report (its shrunk singleton).
 */
class n(@JvmField val b_4: Any?, @JvmField val a_4: Int) : androidx.activity.result.ActivityResultCallback<Any?>,
    io.reactivex.rxjava3.functions.Function<Any, Any>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, com.valmerix.callback.RowClickCallback,
    CountryCodePicker.PhoneNumberValidityChangeListener, OnSuccessListener<Any?>, NodeVisitor {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = b_4 as RecommendedTestActivity
        // Positions map to titles by index, so position must lie in 0..3; a larger index throws.
        val titles = Arrays.asList("Analysis", "Unattempted", "Attempted", "Recommended")
        // Inflating with a null parent means the root's layout params are ignored until the tab
        // adopts the view.
        val view = LayoutInflater.from(activity).inflate(LayoutRes.custom_tab_textview2, null) as TextView
        view.text = titles[position]
        tab.setCustomView(view)
    }

    override fun apply(o: Any): Any {
        // The analytics event is logged for every error before it is sorted, timeouts included.
        val error = o as Throwable?
        (b_4 as HomeActivity_Depriicated).firebaseAnalytics.logEvent("AdvertiserId_ResumeNext", null)
        // Same timeout rule as kind 13 in e: a timeout becomes the message value, and anything
        // else stays an error.
        return if (error is TimeoutException) io.reactivex.rxjava3.core.Observable.just<Any>("API request timed out")
        else io.reactivex.rxjava3.core.Observable.error<Any>(error!!)
    }

    // Highlights the button only while the entered number is valid.
    override fun onValidityChanged(isValid: Boolean) {
        val fragment = b_4 as ContactSupportBottomSheet
        if (isValid) {
            // A valid number gets white_black text on the blue rounded background; each binding
            // read uses !!, so this throws if the fragment's binding has been cleared.
            val binding: CountryCodeFormBinding = fragment.binding!!
            val color = ContextCompat.getColor(fragment.requireActivity(), ColorRes.white_black)
            binding.messageText.setTextColor(color)
            val currentBinding: CountryCodeFormBinding = fragment.binding!!
            currentBinding.messageText.setBackgroundResource(DrawableIds.btn_common_rounded_corner_blue_4)
            return
        }
        // An invalid number gets white_only text on the grey rounded background.
        val binding: CountryCodeFormBinding = fragment.binding!!
        val color = ContextCompat.getColor(fragment.requireActivity(), ColorRes.white_only)
        binding.messageText.setTextColor(color)
        val currentBinding: CountryCodeFormBinding = fragment.binding!!
        currentBinding.messageText.setBackgroundResource(DrawableIds.btn_common_rounded_corner_grey_4)
    }

    override fun onActivityResult(result: Any?) {
        // The result must be a Boolean; true only hides the enable-notification prompt.
        val granted = result as Boolean
        val activity = b_4 as AiMoreFeatureActivity
        if (granted) {
            activity.binding.tvEnableNotification.visibility = View.GONE
            return
        }
        // The app notification settings screen exists only from API 26, so older devices go
        // straight to the update request.
        if (Build.VERSION.SDK_INT >= 26) {
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            activity.startActivity(intent)
        }
        // After a refusal the server is told that notifications are disabled for this token, on
        // every API level; put takes the value first and the key name second.
        val builder = CommonParams.Builder()
        val userCacheManager: UserCacheManager? = activity.askAiViewModel.userCacheManager
        // A missing cache manager sends a null token rather than failing.
        builder.put(userCacheManager?.getToken(), "token")
        builder.put("YOUR_API_KEY", "apiKey")
        builder.put(false, "disabled")
        val params = CommonParams(builder)
        // enqueue sends the request in the background, and UpdateNotificationsCallback handles the
        // reply for this activity.
        RestClient.getApiService().updateNotifications(params.getMap()).enqueue(UpdateNotificationsCallback(activity))
    }

    override fun onRowClick(position: Int, view: View?) {
        val target = b_4
        // a_4 4 picks the unattempted-test screen and 5 the Ask AI course sheet; any other value
        // expects a NewCompProfileActivity.
        when (a_4) {
            4 -> {
                val activity = target as UnAttemptedTestActivity
                // The popup is dismissed and the chosen position stored before the row's view is
                // looked up.
                activity.popupDialog.dismiss()
                activity.selectedPosition = position
                // getChildAt gives null for a position with no child view, so reading y can throw;
                // the exception is printed and the stored selection stays.
                try {
                    activity.testsListView.getChildAt(position).y
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                // Negative positions and positions past the end of the course list are ignored, so
                // such clicks do nothing.
                if (position > -1) {
                    val fragment = target as AskAiCourseBottomSheetFragment
                    if (position < fragment.courses.size) {
                        val manager: UserCacheManager = fragment.userCacheManager!!
                        // Subscribers open the chapter screen directly, with no usage check.
                        if (manager.isSubscribed()) {
                            // The extras carry the course name, id and category plus the
                            // fragment's content type and ask type to the chapter screen.
                            val course = fragment.courses[position] as Course
                            RatingDialogHelper.firebaseAnalytics.logEvent("AskAI_bsd_course_click", null)
                            val intent = Intent(fragment.requireActivity(), AskAIChapterSelectionActivity::class.java)
                            intent.putExtra("courseName", course.getCourseName())
                            intent.putExtra("courseId", course.getCourseId())
                            intent.putExtra("catId", course.getCatId())
                            intent.putExtra("COURSE_TYPE", fragment.contentType)
                            intent.putExtra("CREATE_TYPE", fragment.askType)
                            fragment.startActivity(intent)
                        } else {
                            // The limit check is strict: if the limit were 5, a count of 5 would
                            // still open the course and only 6 or more would show AskAiLimitSheet.
                            // A missing count reads as 0, and nothing here raises it.
                            val preferences: SharedPreferences = fragment.preferences
                            // Users without a subscription are limited in how often they can use Ask AI.
                            if (preferences.getInt("ai_access_count", 0) > AppConstants.AI_ACCESS_LIMIT) {
                                AskAiLimitSheet().show(fragment.childFragmentManager, "AskAiLimitBottomSheet")
                            } else {
                                // Same extras as the subscriber path, so the chapter screen gets
                                // identical input either way.
                                val course = fragment.courses[position] as Course
                                RatingDialogHelper.firebaseAnalytics.logEvent("AskAI_bsd_course_click", null)
                                val intent = Intent(
                                    fragment.requireActivity(),
                                    AskAIChapterSelectionActivity::class.java
                                )
                                intent.putExtra("courseName", course.getCourseName())
                                intent.putExtra("courseId", course.getCourseId())
                                intent.putExtra("catId", course.getCatId())
                                intent.putExtra("COURSE_TYPE", fragment.contentType)
                                intent.putExtra("CREATE_TYPE", fragment.askType)
                                fragment.startActivity(intent)
                            }
                        }
                    }
                }
            }
            else -> {
                // The course at position in allCourses supplies the id, which is passed to
                // openCourse as text.
                val activity = target as NewCompProfileActivity
                FirebaseAnalytics.getInstance(activity).logEvent("TeacherProfile_Courses", null)
                NavigationUtil.openCourse(activity, "${activity.allCourses[position].getId()}")
            }
        }
    }

    /**
     * Each node is handed to the consumer when the traversal enters it, at any depth.
     */
    override fun head(node: Node, depth: Int) {
        @Suppress("UNCHECKED_CAST")
        (b_4 as Consumer<Node>).accept(node)
    }

    /**
     * The task's result, even null, goes to the held Kotlin function unchanged.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (b_4 as Function1<Any?, Any?>).invoke(result)
    }
}
