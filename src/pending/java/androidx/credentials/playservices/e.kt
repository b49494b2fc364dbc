package androidx.credentials.playservices

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.A
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.v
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
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hbb20.CountryCodePicker
import org.jsoup.helper.Consumer
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

/** Shared callback implementation; [type] selects what [target] is where a callback serves several owners. */
class e(
    val target: Any,
    val type: Int
) : OnFailureListener, ListenerSet.Event<Any>, ActivityResultCallback<Any?>,
    CountryCodePicker.PhoneNumberValidityChangeListener,
    OnLoadMoreListener, OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy,
    SynchronizationGuard.CriticalSection<Any?>, NodeVisitor {

    /**
     * Any other type routes onItemSelected to NewCompProfileActivity.
     */
    companion object {
        const val TYPE_LEARN_PROFILE = 5
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position must be within tabTitles, and that entry must be a String.
        tab.text = (target as HomePagerAdapter).tabTitles[position] as String
    }

    override fun onValidityChanged(isValidNumber: Boolean) {
        val phoneVerifyActivity = target as PhoneVerifyActivity
        // Blue means a valid number. Any invalid state falls through to grey.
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
            // An empty list makes list[list.size - 1] throw. Together with the throw below, the
            // delayed post at 221 runs only when discussions is null or its last item is null.
            if (list != null && list[list.size - 1] != null) {
                fragment.feedItems
                // Always throws NullPointerException, handled by the catch below.
                null!!
            }
            // Posted on the main looper after 1000 ms.
            Handler(Looper.getMainLooper()).postDelayed(androidx.fragment.app.d(fragment, 4), 1000L)
        } catch (e: Exception) {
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
            // App notification settings open only on API 26 and above. Lower levels just report
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("android.provider.extra.APP_PACKAGE", host.packageName)
                host.startActivity(intent)
            }
            host.updateBanckendWithNotificationPermission(false)
        }
    }

    override fun execute(): Any? {
        return (target as com.google.android.datatransport.runtime.scheduling.persistence.d).i()
    }

    override fun head(node: Node, i: Int) {
        // Text, comment and other non-Element nodes never reach the consumer.
        val element = if (node is Element) node else null
        if (element != null) {
            (target as Consumer<Element>).accept(element)
        }
    }

    override fun invoke(listener: Any) {
        (listener as v.c).G(target as A)
    }

    override fun onFailure(e: Exception) {
        val errorType: String
        if (e is ApiException) {
            val code = e.statusCode
            // Status codes in b_4 map to GET_INTERRUPTED. Other ApiException codes and all other
            // exceptions map to GET_NO_CREDENTIALS.
            if (androidx.credentials.playservices.controllers.a.b_4.contains(code)) {
                errorType = "GET_INTERRUPTED"
            } else {
                errorType = "GET_NO_CREDENTIALS"
            }
        } else {
            errorType = "GET_NO_CREDENTIALS"
        }
        val hiddenActivity = target as HiddenActivity
        // a_4 must be set before a failure arrives, or !! throws NullPointerException.
        hiddenActivity.a(hiddenActivity.a_4!!, errorType, "During begin sign in, failure response from one tap: " + e.message)
    }

    override fun onItemSelected(i: Int, view: View?) {
        when (type) {
            TYPE_LEARN_PROFILE -> {
                val learnFragment = target as LearnFragmentNew
                learnFragment.selectedCategoryIndex = i
                learnFragment.applyCategoryFilter(learnFragment.selectedCategoryIndex)
            }
            else -> {
                val profileActivity = target as NewCompProfileActivity
                // i must index popularCourses. A null course id is sent as the text "null".
                val course = profileActivity.popularCourses[i]
                val courseId: Any? = course.getId()
                NavigationUtil.openCourse(profileActivity, courseId.toString())
            }
        }
    }

    override fun tail(node: Node, i: Int) {
        super<NodeVisitor>.tail(node, i)
    }

}
