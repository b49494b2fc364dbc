/*
 * Dispatches one callback by kind, casting target and param to the types its branch expects, and
 * every branch returns Unit. Kind 2 takes a chapter progress percentage for a SubCourseActivity:
 * it logs the value, may raise the view model's retry flag and updates the stored course
 * percentage on the IO dispatcher. On reaching 100 for a long enough chapter, it also records the
 * chapter in the uniqueCompleteChapters preference and schedules a notification broadcast. Kind 3
 * restyles a plans header from a Boolean flag, and every other kind fills the purchases list from
 * an HTTP response.
 */
package androidx.navigation.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.X
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.valmerix.Course.CourseViewModeln
import com.valmerix.Course.SubCourseActivity
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.Drawables
import com.valmerix.StringRes
import com.valmerix.adapter.PackageAdapter
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.PurchasesResponse
import com.valmerix.ui.activities.MyPurchasesActivityK
import androidx.recyclerview.widget.LinearLayoutManager
import retrofit2.Response
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.util.AppUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * One callable serves several uses; kind picks the branch and target holds the receiver that branch
 * casts to, so the two must be paired when the object is built.
 * Kinds 0 and 1 (Navigation's destination filter, WorkManager's progress update) ran only library code and nothing
 * in the tree constructs them: dropped.
 */
@Suppress("UNCHECKED_CAST")
class ProgressAndPurchasesHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            2 -> {
                // target must be this activity and param a Float, otherwise the casts throw
                // ClassCastException.
                val targetVL = target as SubCourseActivity
                val percentComplete = param as Float
                // The event name joins both values, so 45.5 with a stored completion that prints
                // as 40 gives "percentOb 45.5  40". While no course is loaded, "null" takes the
                // place of the stored value.
                targetVL.viewModel.firebaseAnalytics.logEvent(
                    "percentOb " + percentComplete + "  " +
                    (targetVL.viewModel.courseDetailsLiveData.value?.course?.completionPercentage ?: null),
                    null
                )
                percentComplete.roundToInt()
                targetVL.viewModel.courseDetailsLiveData.value?.course
                // SECTION 2: signal the view model while the chapter is unfinished and not yet marked as studied
                val endDate = targetVL.endDate
                // All checks must pass: a non-empty end date before today, a percentage other than
                // exactly 100, loadingState false, and no flag for the selected tab, keyed like
                // "AlreadyStudiedMarked3" for tab 3. loadingState's value is cast to Boolean, so a
                // null value throws here once the date and percentage checks have passed.
                if (endDate != null && endDate != ""
                    && AppUtils2.isBeforeToday(endDate)
                    && percentComplete != 100f
                    && (targetVL.viewModel.loadingState.value as Boolean) == false
                    && !targetVL.viewModel.courseSchedulerPreferences
                        .getBoolean("AlreadyStudiedMarked" + targetVL.viewModel.selectedTab, false)
                ) {
                    targetVL.viewModel.retryCountFlow.value = 1
                }
                // SECTION 3: hand the new percentage to the view model on the IO dispatcher
                val model: CourseViewModeln = targetVL.viewModel
                val floatValue = percentComplete
                val contentResolver: ContentResolver = targetVL.contentResolver
                model.viewModelScope.launch(Dispatchers.IO) {
                    // The course's share is carried up to its parent courses.
                    model.updateCoursePercentage(model.courseDetailsLiveData.value, contentResolver, floatValue, 0)
                }
                // SECTION 4: at 100%, record the chapter as complete once and schedule a notification
                if (percentComplete == 100f &&
                    !(targetVL.uniqueCompleteChapters!!).contains(targetVL.viewModel.selectedTab)
                ) {
                    // A missing course or content list counts as 0, so only chapters with more
                    // than 3 content items are recorded and notified. A chapter of exactly 3 items
                    // passes with nothing saved.
                    val chapterData = targetVL.viewModel.courseDetailsLiveData.value?.contentList?.size ?: 0
                    if (chapterData > 3) {
                        val type: Type = object : TypeToken<HashSet<String>>() {}.type
                        val gson = Gson()
                        // When a stored set exists, it replaces the in-memory one before the tab
                        // is added, so chapters saved by earlier calls are kept. The set is then
                        // written back as JSON such as ["2","5"].
                        val playZone: String? = targetVL.viewModel.defaultPreferences.getString("uniqueCompleteChapters", null)
                        if (playZone != null) {
                            targetVL.uniqueCompleteChapters = gson.fromJson(playZone, type)
                        }
                        targetVL.uniqueCompleteChapters!!.add(targetVL.viewModel.selectedTab.toString())
                        val json: String = Gson().toJson(targetVL.uniqueCompleteChapters)
                        targetVL.viewModel.defaultPreferences.edit()
                            .putString("uniqueCompleteChapters", json)
                            .apply()
                        // The title is taken from its LiveData as it stands, and a null value
                        // shows as "null" in the text.
                        val name = targetVL.viewModel.chapterTitle.value + " done and dusted, tap to study the next one!"
                        val bundle = Bundle()
                        val intent = Intent(targetVL, HomeActivity::class.java)
                        intent.putExtras(bundle)
                        // The publisher receives, as plain extras, the home-screen intent to open,
                        // the title and text, the notification id, and the offline notification
                        // type and name.
                        val notificationIntent = Intent(targetVL, MyNotificationPublisher::class.java)
                        notificationIntent.putExtra("intent", intent)
                        notificationIntent.putExtra("title", "Kudos on completing a full chapter!\uD83D\uDC4F")
                        notificationIntent.putExtra("text", name)
                        notificationIntent.putExtra("notification_id", 487)
                        notificationIntent.putExtra("offlineNotificationTypeID", "10098")
                        notificationIntent.putExtra("offlineNotificationName", "Notif_1Chapter_Complete")
                        // Request code 110 with FLAG_UPDATE_CURRENT makes every call with this
                        // receiver intent reuse one PendingIntent and refresh its extras, since
                        // extras are ignored when intents are matched. FLAG_IMMUTABLE prevents the
                        // intent from being changed by whoever sends it.
                        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                            targetVL,
                            110,
                            notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val calendar: Calendar = Calendar.getInstance()
                        // The trigger time is the current moment, so the alarm is due at once and
                        // the notification follows the chapter's completion right away.
                        calendar.timeInMillis = System.currentTimeMillis() + 0
                        val alarmManager = targetVL.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // From Android 12 the exact-alarm permission decides which helper is
                        // called; older versions always set the exact alarm.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (!alarmManager.canScheduleExactAlarms())
                                X.o(alarmManager, pendingIntent,
                                    calendar, 0, pendingIntent)
                            else
                                run { alarmManager.cancel(pendingIntent); alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent) }
                        } else {
                            // Below Android 12, and on Android 12 and later when exact alarms are
                            // allowed, any pending alarm for this PendingIntent is cancelled
                            // first. setExact then arms it with type 0, RTC_WAKEUP, which wakes
                            // the device at a wall-clock time.
                            run { alarmManager.cancel(pendingIntent); alarmManager.setExact(0, calendar.getTimeInMillis(), pendingIntent) }
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val planMap = param as Boolean
                val targetVL = target as PlansPurchaseFragment
                // While the view model has the header locked, the flag is ignored and the header
                // keeps its current look.
                if (targetVL.subscriptionViewModel.isHeaderLocked) return Unit
                // true gives dark text on the partner background with the description shown. false
                // gives light text, the infinity background and a banner image padded on every
                // side.
                if (planMap) {
                    targetVL.binding.headerLayout.titleText.text = targetVL.getString(StringRes.unlock_all_tests_videos_and_notes)
                    // Below Android 7.0 the background is left as it was; the other changes still
                    // apply.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        targetVL.binding.headerLayout.root.setBackgroundResource(Drawables.partner_bg_rect)
                    }
                    targetVL.binding.headerLayout.statusText.setTextColor(
                        ContextCompat.getColor(targetVL.requireContext(), ColorRes.almost_black)
                    )
                    targetVL.binding.headerLayout.titleText.setTextColor(
                        ContextCompat.getColor(targetVL.requireContext(), ColorRes.almost_black)
                    )
                    targetVL.binding.headerLayout.descriptionText.isVisible = true
                } else {
                    targetVL.binding.headerLayout.descriptionText.isVisible = false
                    targetVL.binding.headerLayout.statusText.setTextColor(
                        ContextCompat.getColor(targetVL.requireContext(), ColorRes.white_white)
                    )
                    targetVL.binding.headerLayout.titleText.setTextColor(
                        ContextCompat.getColor(targetVL.requireContext(), ColorRes.gray_lighterr)
                    )
                    Log.e("planss", "padded item")
                    targetVL.binding.headerLayout.root.setBackgroundResource(Drawables.ic_infinity_background)
                    targetVL.binding.headerLayout.titleText.text =
                        targetVL.getString(StringRes.unlock_all_tests_videos_and_notes)
                    targetVL.binding.headerLayout.bannerImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    targetVL.binding.headerLayout.bannerImage.setImageResource(Drawables.ic_infinity_newer)
                    // getDimension returns pixels as a Float for the current density, and toInt
                    // truncates, so 27.5 becomes 27. The same 10sdp value is read for all four
                    // sides.
                    val paddingSidePixel: Int =
                        targetVL.requireActivity().resources.getDimension(com.intuit.sdp.R.dimen._10sdp).toInt()
                    val paddingTopPixel: Int =
                        targetVL.requireActivity().resources.getDimension(com.intuit.sdp.R.dimen._10sdp).toInt()
                    val paddingRightPixel: Int =
                        targetVL.requireActivity().resources.getDimension(com.intuit.sdp.R.dimen._10sdp).toInt()
                    val paddingBottomPixel: Int =
                        targetVL.requireActivity().resources.getDimension(com.intuit.sdp.R.dimen._10sdp).toInt()
                    targetVL.binding.headerLayout.bannerImage.setPadding(
                        paddingSidePixel, paddingTopPixel,
                        paddingRightPixel, paddingBottomPixel
                    )
                    return Unit
                }
                return Unit
            }
            else -> {
                // Any kind outside 0–3 lands here. A null response or a non-200 code leaves the
                // screen untouched, loading view included.
                val response = param as Response<PurchasesResponse?>?
                if (response != null && response.code() == 200) {
                    // Kinds 0 and 1 also reach this branch, as does any kind other than 2 and 3.
                    // The target is cast only after a 200 response, so on other responses its type
                    // is never checked.
                    val targetVL = target as MyPurchasesActivityK
                    (targetVL.binding as MyPurchasesBinding).loadingView.visibility = View.GONE
                    val purchaseResponse: PurchasesResponse? = response.body()
                    // A 200 response with no body returns with the loading view hidden and the
                    // content layout left as it was.
                    if (purchaseResponse == null) return Unit
                    if (purchaseResponse.data != null && purchaseResponse.data.size != 0) {
                        (targetVL.binding as MyPurchasesBinding).purchasesRecyclerView.layoutManager = LinearLayoutManager(targetVL, 1, false)
                        var cItem = 0
                        for (pPackages in purchaseResponse.data) {
                            val bundleId = pPackages.getBundleId()
                            // true as soon as one of the user's bundles does not contain this package's bundle id
                            var notOwned = false
                            val bundles = targetVL.userCacheManager?.getUserData()?.getBundleList()
                            if (bundles != null && bundles.size > 0) {
                                for (bundle in bundles) {
                                    if (bundleId != null && !bundle.bundleIds.contains(bundleId)) {
                                        notOwned = true
                                        break
                                    }
                                }
                            }
                            Log.d("MyPurchasesActivityK", "onNext: " + notOwned)
                            // cItem cycles through gradientColors as 0, 1, 2, so five packages
                            // take colours 0, 1, 2, 0, 1. gradientColors needs at least three
                            // entries.
                            if (cItem > 2) cItem = 0
                            pPackages.setColor((targetVL.gradientColors[cItem++] as Number).toInt())
                            // Packages are added to whatever purchasedItems already holds, and the
                            // adapter below is built over that whole list.
                            targetVL.purchasedItems.add(pPackages)
                        }
                        Log.d("MyPurchasesActivityK", "onNext: -----" + targetVL.purchasedItems.size)
                        targetVL.purchaseAdapter = PackageAdapter(
                            targetVL,
                            targetVL.purchasedItems as List<BundleItem>,
                            androidx.compose.ui.graphics.colorspace.u(targetVL, 6)
                        )
                        // More than five items shows the first five plus the show-more view, so 8
                        // items show 5. With 4 items, all 4 are shown and the view is hidden.
                        if (targetVL.purchasedItems.size > 5) {
                            Log.d("MyPurchasesActivityK", "onNext: .....>5.")
                            (targetVL.binding as MyPurchasesBinding).showMoreView.visibility = View.VISIBLE
                            targetVL.purchaseAdapter?.setItemCount(5)
                        } else {
                            Log.d("MyPurchasesActivityK", "onNext: -=-==-=-")
                            (targetVL.binding as MyPurchasesBinding).showMoreView.visibility = View.GONE
                            targetVL.purchaseAdapter?.setItemCount(targetVL.purchasedItems.size)
                        }
                        (targetVL.binding as MyPurchasesBinding).purchasesRecyclerView.adapter = targetVL.purchaseAdapter
                        if (targetVL.purchasedItems.size == 0) {
                            Log.d("MyPurchasesActivityK", "onNext: ....0")
                            ((targetVL.binding as MyPurchasesBinding).contentLayout as View).visibility = View.GONE
                        } else {
                            ((targetVL.binding as MyPurchasesBinding).contentLayout as View).visibility = View.VISIBLE
                        }
                        return Unit
                    }
                    Log.d("MyPurchasesActivityK", "onNext: .....else////")
                    // A null or empty data list ends here and hides the content layout, as for an
                    // empty list above.
                    ((targetVL.binding as MyPurchasesBinding).contentLayout as View).visibility = View.GONE
                }
                return Unit
            }
        }
    }
}
