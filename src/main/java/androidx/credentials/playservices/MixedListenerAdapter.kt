/*
 * Adapts four listener interfaces to screen actions, and each callback casts target to the type it
 * serves. Window insets on AiMoreFeatureActivity set padding and lift the bottom and input layouts
 * above the keyboard. Phone validity changes recolour PhoneInputActivity's continue button. An
 * activity result passes a picked image Uri to EditProfileActivityKot. Item clicks, chosen by
 * kind, open recently viewed content or a course, and kind matters only there.
 */
package androidx.credentials.playservices

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.PhoneInputActivity
import com.valmerix.callback.ItemClickListener
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.CourseSummary
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.LearnFragment
import com.valmerix.model.AllCourse
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigator
import com.valmerix.util.NavigationUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker

/**
 * Listener adapter; the item click handling is chosen by [kind]. The media3 listener-event and
 * credentials success callbacks, which only ran those libraries' own internals, are dropped: nothing
 * in the tree constructs them.
 */
class MixedListenerAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : OnApplyWindowInsetsListener,
    CountryCodePicker.PhoneNumberValidityChangeListener,
    ItemClickListener,
    androidx.activity.result.ActivityResultCallback<Any?> {
    /**
     * The view gets top padding from the insets read with mask 519. It gets bottom padding from
     * the same insets only when isVisible(2) holds, and zero otherwise. Horizontal padding is
     * always zero. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemGestureInsets = insets.getInsets(519)
        val bottomInsetGesture = if (insets.isVisible(2)) systemGestureInsets.bottom else 0
        view.setPadding(0, systemGestureInsets.top, 0, bottomInsetGesture)
        val statusBarWithIme = insets.getInsets(8)
        val navigationWithIme = insets.getInsets(519)
        val activity = target as AiMoreFeatureActivity
        val statusBarBottom = statusBarWithIme.bottom
        val navBottom = navigationWithIme.bottom
        // Lift the bottom views by the part of the keyboard that overlaps the system bars.
        if (statusBarBottom > navBottom) {
            // The offset is negative so the layouts move up. For example, a bottom of 900 against
            // 120 gives -780, and both layouts shift up 780 px. The else branch resets them to 0.
            val offset = -(statusBarBottom - navBottom).toFloat()
            activity.binding.bottomLayout.translationY = offset
            activity.binding.inputLayout.translationY = offset
        } else {
            activity.binding.bottomLayout.translationY = 0F
            activity.binding.inputLayout.translationY = 0F
        }
        return insets
    }

    /**
     * A valid number gives white_black text on a blue background, and an invalid one gives
     * white_only text on grey. Both branches dereference binding with !!, so a null binding
     * throws.
     */
    override fun onValidityChanged(isValid: Boolean) {
        val activity = target as PhoneInputActivity
        if (isValid) {
            val binding = activity.binding!!
            val color = androidx.core.content.ContextCompat.getColor(activity, ColorRes.white_black)
            (binding.continueButton as TextView).setTextColor(color)
            (activity.binding!!.continueButton as TextView)
                .setBackgroundResource(DrawableIds.btn_common_rounded_corner_blue_4)
            return
        }
        val binding = activity.binding!!
        val color = androidx.core.content.ContextCompat.getColor(activity, ColorRes.white_only)
        (binding.continueButton as TextView).setTextColor(color)
        (activity.binding!!.continueButton as TextView)
            .setBackgroundResource(DrawableIds.btn_common_rounded_corner_grey_4)
    }

    /**
     * A null result does nothing.
     */
    override fun onActivityResult(result: Any?) {
        val activity = target as EditProfileActivityKot
        val uri = result as Uri?
        if (uri != null) {
            uri.toString()
            // Any exception from getImageUri or handleSelectedImage is printed and reported with a
            // something_went_wrong toast instead of crashing.
            try {
                val imageUri = EditProfileActivityKot.Companion.getImageUri(activity, uri)
                Log.d("urlrrl", "handleOnBackPressed: $imageUri")
                activity.handleSelectedImage(imageUri)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, StringRes.something_went_wrong, 1).show()
            }
        }
    }

    /**
     * Kind 6 serves CourseSubFragment and kind 7 serves TeacherCreatedCoursesFragment. Every other kind
     * treats target as LearnFragment.
     */
    override fun onItemClick(position: Int, view: View?) {
        when (kind) {
            // The position indexes recentlyViewedList with no bounds check. The clicked index is
            // logged as a string.
            6 -> {
                val mediaPlayerFragment = target as CourseSubFragment
                val bundle = Bundle()
                bundle.putString("Clicked_Index", "$position")
                mediaPlayerFragment.firebaseAnalytics.logEvent("CourseScr_continue_learning_click", bundle)
                val test = mediaPlayerFragment.recentlyViewedList.get(position) as CourseSummary
                Log.d(
                    "CourseActivity_Depricated",
                    "initRecentlyViewedData: ${(mediaPlayerFragment.recentlyViewedList.get(
                        position,
                    ) as CourseSummary).type}",
                )
                // The type check ignores case, so "T" or "p" opens DocViewerActivity. Every other
                // type opens ContentDisplayActivity.
                val intent =
                    if (test.type.equals("t", ignoreCase = true) ||
                        test.type.equals("p", ignoreCase = true)
                    ) {
                        Intent(mediaPlayerFragment.getActivity(), DocViewerActivity::class.java)
                    } else {
                        Intent(mediaPlayerFragment.getActivity(), ContentDisplayActivity::class.java)
                    }
                // Both targets get the same extras: the content id, the type and the click source
                // names.
                val argsBundle = Bundle()
                argsBundle.putLong("conId", test.conId)
                argsBundle.putString("contentType", test.type)
                argsBundle.putString("click_src", "Course screen Recently Viewed")
                argsBundle.putString("click_src_name", "Course screen")
                intent.putExtras(argsBundle)
                mediaPlayerFragment.startActivity(intent)
                CommonUtil.Companion.logContentClick(
                    mediaPlayerFragment.getActivity(),
                    "Course screen Recently Viewed",
                    test.type,
                )
            }
            // Nothing happens unless the fragment is added. getActivity() is then dereferenced
            // with !!.
            7 -> {
                val mediaPlayerFragment = target as com.valmerix.fragment.TeacherCreatedCoursesFragment
                if (mediaPlayerFragment.isAdded()) {
                    FirebaseAnalytics.getInstance(mediaPlayerFragment.getActivity()!!)
                        .logEvent("TeacherProfile_Courses", null)
                    // The clicked row is cast to AllCourse, and its id is passed to
                    // CourseNavigator as a string.
                    val course = mediaPlayerFragment.bundleList.get(position) as AllCourse
                    CourseNavigator.openCourse(mediaPlayerFragment.getActivity(), course.id.toString())
                }
            }
            else -> {
                val mediaPlayerFragment = target as LearnFragment
                // A fragment that is not added gets no analytics event and no navigation.
                if (mediaPlayerFragment.isAdded()) {
                    val bundle = Bundle()
                    bundle.putString("Clicked_Index", "$position")
                    mediaPlayerFragment.firebaseAnalytics!!.logEvent("Learn_Screen_RecentViewed_Click", bundle)
                    val content = mediaPlayerFragment.recentContents!!.get(position)
                    // This comparison is case-sensitive, unlike kind 6. Only an exact f goes
                    // through NavigationUtil.openContent with the content and course ids as strings.
                    if (content.type.equals("f")) {
                        val contentId = content.conId
                        NavigationUtil.openContent(
                            mediaPlayerFragment.getActivity(),
                            contentId.toString(),
                            content.courseId.toString(),
                        )
                    } else {
                        // Any type other than an exact f opens ContentDisplayActivity with the
                        // Learn Tab source extras.
                        val intent =
                            Intent(mediaPlayerFragment.getActivity(), ContentDisplayActivity::class.java)
                        val bundle = Bundle()
                        bundle.putLong("conId", content.conId)
                        bundle.putString("contentType", content.type)
                        bundle.putString("click_src", "Learn Tab Recently Viewed")
                        bundle.putString("click_src_name", "Learn Tab")
                        intent.putExtras(bundle)
                        mediaPlayerFragment.startActivity(intent)
                    }
                    // The content click is logged for both the f path and the other path.
                    CommonUtil.Companion.logContentClick(
                        mediaPlayerFragment.getActivity(),
                        "Learn Tab Recently Viewed",
                        content.type,
                    )
                }
            }
        }
    }
}
