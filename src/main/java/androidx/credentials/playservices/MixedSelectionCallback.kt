/*
 * Implements five callback interfaces for several screens: tab titles for a home pager, button
 * styling for phone-number validity, paging for a discussion feed, a notification permission
 * result, and item selection. Each method casts target to the one class it serves, so the object
 * has to be built with a target that matches the interface it is registered for. Only
 * onItemSelected reads type, which picks between a category filter and opening a course.
 */
package androidx.credentials.playservices

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.valmerix.R
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.PhoneVerifyActivity
import com.valmerix.callback.OnItemSelectedListener
import com.valmerix.callback.OnLoadMoreListener
import com.valmerix.databinding.NotificationPromptBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.home.HomePagerAdapter
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.NavigationUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hbb20.CountryCodePicker

/**
 * Shared callback implementation; [type] selects what [target] is where a callback serves several owners.
 * The callbacks that only ran the credentials, media3, datatransport and jsoup libraries' own internals
 * (their failure, listener-event, critical-section and node-visitor callbacks) are dropped: nothing in
 * the tree constructs them.
 */
class MixedSelectionCallback(
    val target: Any,
    val type: Int
) : ActivityResultCallback<Any?>,
    CountryCodePicker.PhoneNumberValidityChangeListener,
    OnLoadMoreListener, OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The type that applies a category filter in LearnFragmentNew on selection; any other value
     * treats target as NewCompProfileActivity and opens the chosen course.
     */
    companion object {
        const val TYPE_LEARN_PROFILE = 5
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes tabTitles directly, so tabTitles needs a String entry for every pager
        // page, or the cast or the lookup throws.
        tab.text = (target as HomePagerAdapter).tabTitles[position] as String
    }

    override fun onValidityChanged(isValidNumber: Boolean) {
        val phoneVerifyActivity = target as PhoneVerifyActivity
        // A valid number gives the continue button the blue background and returns early; an
        // invalid one gives it the grey background.
        if (isValidNumber) {
            phoneVerifyActivity.binding.tvContinue.setBackgroundResource(R.drawable.button_rounded_corner_blue_5dp)
            return
        }
        phoneVerifyActivity.binding.tvContinue.setBackgroundResource(R.drawable.btn_common_rounded_corner_grey_4)
    }

    override fun onLoadMore() {
        val fragment = target as RecentDiscussionFragment
        try {
            val list = fragment.feedItems
            // An empty list makes list[list.size - 1] throw, and the catch below skips the delayed post.
            if (list != null && list[list.size - 1] != null) {
                fragment.feedItems
            }
            // Posted on the main looper after 1000 ms; currentPage advances when it runs, so each
            // trigger asks for the next page.
            Handler(Looper.getMainLooper()).postDelayed({ fragment.loadDiscussions(++fragment.currentPage) }, 1000L)
        } catch (e: Exception) {
            // After this path no page is requested and currentPage is left as it was.
            e.printStackTrace()
        }
    }

    override fun onActivityResult(result: Any?) {
        val isGranted = result as Boolean
        val host = target as HomeActivity_Depriicated
        if (isGranted) {
            (host.binding.notificationPrompt as NotificationPromptBinding).enableButton.performClick()
            host.updateBanckendWithNotificationPermission(true)
        } else {
            val intent: Intent
            // On API 26 and above the app's notification settings page opens in a new task. Below
            // that nothing opens, but the backend is still told false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", host.packageName)
                host.startActivity(intent)
            }
            host.updateBanckendWithNotificationPermission(false)
        }
    }

    override fun onItemSelected(i: Int, view: View?) {
        when (type) {
            TYPE_LEARN_PROFILE -> {
                val learnFragment = target as LearnFragmentNew
                // The index is stored on the fragment before the filter is applied, so the
                // fragment keeps the selection.
                learnFragment.selectedCategoryIndex = i
                learnFragment.applyCategoryFilter(learnFragment.selectedCategoryIndex)
            }
            else -> {
                val profileActivity = target as NewCompProfileActivity
                // i indexes popularCourses directly, so an index out of range throws. A null id is
                // turned into the string "null" by toString().
                val course = profileActivity.popularCourses[i]
                val courseId: Any? = course.getId()
                NavigationUtil.openCourse(profileActivity, courseId.toString())
            }
        }
    }
}
