/*
 * Routes several unrelated callbacks through one object that holds an untyped host and a numeric
 * kind. The parametric transfer function reads its coefficients from the host and ignores kind.
 * The dialog and item-click callbacks switch on kind and drive the host screen directly. They
 * change its views, flags, adapters and preferences, start activities, and log analytics events.
 * The largest path is the Learn screen's get-started checklist. A tapped item either opens an
 * in-app link, opens another screen, or fills a bottom sheet. The reordered checklist is then
 * saved as JSON and the popup is logged. Every branch depends on the host already holding the
 * fields it reads, such as adapters, view models and course lists.
 */
package androidx.compose.ui.graphics.colorspace

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StyleRes
import com.valmerix.activity.CustomPracticeActivity
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.OTPInputActivity
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.adapter.ContentAdapter6
import com.valmerix.adapter.CourseCardAdapter
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.contentLearn.TimeSlotOrAttemptClickListener
import com.valmerix.databinding.HowThisWorksBinding
import com.valmerix.databinding.StatusDialogBinding
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.fragment.CourseActivationListener
import com.valmerix.fragment.DialogClickListener
import com.valmerix.fragment.DocClickListener
import com.valmerix.fragment.GetStartedBlockSaver
import com.valmerix.fragment.LearnDismissListener
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.LearnItemBindCallback
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.VideoClickListener
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.sqlite.ListStorage
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.function.Predicate
import java.util.stream.Collectors
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * The kind value picks which branch of each callback runs, and each branch casts host to a
 * different type. A kind paired with the wrong host throws ClassCastException only when that
 * callback fires, not at construction.
 * Dropped (library internals with no public equivalent): a media3 player-listener event (its listener method and
 * argument type are lost) and PayU custom browser's OTP fragment callback (a shrunk private class).
 */
class u(@JvmField val host: Any, @JvmField val kind: Int) :
    j, ItemClickCallback, CommonDialog.CommonDialogCallback,
    AttemptedTestAdapter.OnItemClickListener {

    // Parametric transfer function: power segment from the threshold on, linear segment below it.
    override fun i(x: Double): Double {
        // Only the host's coefficients matter here; kind is not read, so any kind works as long as
        // host is a TransferParameters.
        val p = host as TransferParameters
        // Example with gamma = 2, a = 1, b = 0, e = 0 and x = 3 at or above the threshold d: (1·3 +
        // 0)^2 + 0 = 9. If a·x + b is negative and gamma is not a whole number, Math.pow returns NaN.
        return if (x >= p.d) Math.pow(p.a * x + p.b, p.gamma) + p.e
        else p.c * x + p.f
    }

    /**
     * Confirms a dialog. With kind 3 it switches the OTP screen from the resend control to a
     * running countdown; every other kind simply finishes the profile activity.
     */
    override fun onPositiveClick() {
        // Showing the timer view before starting it and hiding resend afterwards keeps exactly one
        // of the two controls visible.
        when (kind) {
            3 -> (host as OTPInputActivity).let {
                it.timerView.visibility = View.VISIBLE
                it.timer.start()
                it.resendView.visibility = View.GONE
            }
            else -> (host as NewCompProfileActivity).finish()
        }
    }

    /**
     * Handles list item clicks for three hosts. Kind 2 picks a question count, kind 4 handles a
     * get-started checklist item, and any other kind opens the payment screen for a purchased
     * bundle.
     */
    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            2 -> {
                val frag = host as CustomPracticeActivity
                // The chosen entry must be a numeric string, because Integer.parseInt throws
                // NumberFormatException otherwise.
                frag.selectedQuestionCount = Integer.parseInt(frag.questionNumbers[position] as String)
                // The adapter is told which row is selected and then fully redrawn, so the
                // previously highlighted row is cleared too.
                frag.questionNumberAdapter!!.selectedIndex = position
                frag.questionNumberAdapter!!.notifyDataSetChanged()
                // The count is appended to the event name, so a selection of 20 logs
                // "DynamicTest_Ques_Numb20".
                frag.firebaseAnalytics!!.logEvent("DynamicTest_Ques_Numb" + frag.selectedQuestionCount, null)
            }
            // Get-started checklist click: the item is marked as used, analytics are logged, and
            // then the item is dispatched by its link or its numeric type.
            4 -> {
                val frag = host as LearnFragmentNew
                // Without a network only the no-internet dialog appears and nothing is recorded;
                // -1 is RecyclerView's NO_POSITION, so a stale click is ignored too.
                if (!CommonUtil.isNetworkAvailable(frag.requireActivity())) com.valmerix.util.CommonUtil.showNoInternetDialog(frag.requireActivity())
                else if (frag.isAdded && position != -1) {
                    // The item's key is written as true through the editor obtained here and
                    // applied asynchronously, before any branching, so every dispatched item
                    // counts as visited.
                    val editor = androidx.compose.animation.a.c(frag)
                    // The checklist list is mutated in place below, so changes are visible to
                    // whoever else holds frag.activationItems.
                    val items = frag.activationItems as ArrayList<BlockDataResponse.GetStartedItem?>
                    editor.putBoolean(items[position]!!.key, true).apply()
                    val bn = Bundle()
                    bn.putString("catName", frag.getViewModel()!!.catNameEnrolled)
                    frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_click", bn)
                    items[position]!!.type
                    // TextUtils.isEmpty treats null as empty, so a missing link becomes "" and the
                    // following contains check cannot throw.
                    val link = if (!TextUtils.isEmpty(items[position]!!.link)) items[position]!!.link else ""
                    // The match is case-sensitive because ignoreCase is false. A matching link is
                    // treated as an in-app deep link and skips the bottom sheet entirely.
                    if (link.contains("studyhub.example", false)) {
                        frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_CatSpefc_doc_click", null)
                        val fragment = Uri.parse(items[position]!!.link)
                        CommonUtil.handleAppLink(fragment, frag.requireActivity(), "Learn")
                        val frag1 = items[position]!!
                        // Moves the item to just before the last entry: with [A, B, C, D] and
                        // position 0, removal leaves [B, C, D] and inserting at index 2 gives [B,
                        // C, A, D].
                        items.removeAt(position)
                        items.add(items.size - 1, frag1)
                        frag.adapter!!.submitList(items)
                        // A shallow copy goes to the background save so that later reordering of
                        // items on the main thread does not change what is being written.
                        val itemsCopy = ArrayList(items)
                        // The save runs on the IO dispatcher in a new scope that is not tied to
                        // the fragment's lifecycle, and this path returns before the generic save
                        // and popup logging below.
                        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { GetStartedBlockSaver(frag, itemsCopy as ArrayList<BlockDataResponse.GetStartedItem>).saveGetStartedBlock() }
                        return
                    } else if (!(items[position]!!.type == 7 || items[position]!!.type == 8)) {
                        // The type is unboxed with !!, so a null type throws here rather than
                        // being skipped.
                        val frag2 = items[position]!!.type!!.toInt()
                        if (frag.getActivity() != null && frag.isAdded) {
                            val bottomSheetDialog = BottomSheetDialog(frag.requireActivity())
                            // The flag starts false for every type; only the branches that fill
                            // the shared sheet set it true, and it later gates whether the sheet
                            // is shown.
                            frag.isCategoriesShown = false
                            val inflate = LayoutInflater.from(frag.getActivity()).inflate(LayoutRes.dialog_recommended_list, null)
                            val textView = inflate.findViewById<TextView>(IdRes.tvHeader)
                            val recyclerView = inflate.findViewById<RecyclerView>(IdRes.rvRecommendedList)
                            frag.getActivity()
                            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, 1, false))
                            // b2 is cleared only for type 5, which opens a full screen instead of
                            // the sheet; value becomes the "type" parameter of the popup event and
                            // stays "" for types without a label.
                            var b2 = true
                            var value: String? = ""
                            when (frag2) {
                                // Type 6 opens course exploration showing all and category
                                // courses, and records the explore-course activation in both the
                                // in-memory map and the default preferences. The sheet stays
                                // hidden because the flag is false.
                                6 -> {
                                    frag.isCategoriesShown = false
                                    val bn2 = Bundle()
                                    bn2.putString("catName", frag.getViewModel()!!.catNameEnrolled)
                                    frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_explore_course_click", bn2)
                                    textView.text = frag.getBinding()!!.includeHeader.tvCoursesTitle.text
                                    val bn3 = Bundle()
                                    bn3.putBoolean("default_selection", false)
                                    bn3.putBoolean("show_all_courses", true)
                                    bn3.putBoolean("show_category_courses", true)
                                    frag.startActivity(Intent(frag.getActivity(), JoinNewCourseActivity::class.java).putExtras(bn3))
                                    frag.activationStatusMap!!.put("user_activation_explore_course", true)
                                    frag.getViewModel()!!.getDefaultPreferences()!!.edit().putBoolean("user_activation_explore_course", true).apply()
                                    value = "Explore Course"
                                }
                                // Type 9 opens the payment screen with coupon-dialog and source
                                // extras and with course id "0". It records the explore-offer
                                // activation, and because the flag stays false no sheet is shown.
                                9 -> {
                                    val bn7 = Bundle()
                                    bn7.putString("catId", frag.getViewModel()!!.catIdEnrolled)
                                    bn7.putString("catName", frag.getViewModel()!!.catNameEnrolled)
                                    bn7.putString("courseId", "0")
                                    bn7.putBoolean("shouldOpenApplyCouponDialog", true)
                                    bn7.putString("source", "Studyhub Pricing Learn Tab")
                                    val intent = Intent(frag.getActivity(), PaymentBaseActivity::class.java)
                                    intent.putExtras(bn7)
                                    frag.startActivity(intent)
                                    frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_exploreCoupon_click", null)
                                    frag.activationStatusMap!!.put("user_activation_explore_offer", true)
                                    frag.getViewModel()!!.getDefaultPreferences()!!.edit().putBoolean("user_activation_explore_offer", true).apply()
                                }
                                // Type 4 is the only branch that always fills the shared sheet,
                                // with course cards whose listener receives the position and the
                                // sheet so it can act on both.
                                4 -> {
                                    val bn4 = Bundle()
                                    bn4.putString("catName", frag.getViewModel()!!.catNameEnrolled)
                                    frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_course_click", bn4)
                                    frag.isCategoriesShown = true
                                    textView.text = frag.getBinding()!!.includeHeader.tvCoursesTitle.text
                                    recyclerView.setAdapter(CourseCardAdapter(frag.requireActivity(), CourseActivationListener(position, frag, bottomSheetDialog), frag.courses))
                                    value = "Course"
                                }
                                // Type 5 launches the popular-test screen and moves the item
                                // toward the end, but does not submit the list to the adapter; the
                                // move still reaches the JSON saved below.
                                5 -> {
                                    frag.isCategoriesShown = true
                                    frag.startActivity(Intent(frag.getActivity(), DynamicPopularTestActivity::class.java))
                                    val frag3 = items[position]!!
                                    items.removeAt(position)
                                    items.add(items.size - 1, frag3)
                                    b2 = false
                                }
                                // Type 3 offers recommended videos: content of type "c" or "v",
                                // compared case-insensitively, fills the sheet, and if there is
                                // none a course's video list opens directly.
                                3 -> {
                                    val bn5 = Bundle()
                                    bn5.putString("catName", frag.getViewModel()!!.catNameEnrolled)
                                    textView.text = "Recommended videos for you"
                                    val arrayList = ArrayList<Content>()
                                    for (item in frag.contentList) {
                                        if (!TextUtils.isEmpty(item!!.type) && (item.type.equals("c", ignoreCase = true) || item.type.equals("v", ignoreCase = true))) arrayList.add(item)
                                    }
                                    // Keeps at most the first five matches: with 8 matches, min(8,
                                    // 5) = 5, and with 2 matches both are kept. Copying the
                                    // sublist view gives the adapter its own list.
                                    val subList = arrayList.subList(0, min(arrayList.size, 5))
                                    val arrayList2 = ArrayList<Content>(subList)
                                    // With no matching content the sheet stays hidden and a course
                                    // screen is opened instead, if any course qualifies.
                                    if (arrayList2.size == 0) {
                                        frag.isCategoriesShown = false
                                        // b3 ends true only when some subscription's course id
                                        // equals the first course's id as text, ignoring case.
                                        var b3 = false
                                        // Any exception, such as a null or empty courses list hit
                                        // by !! or [0], is swallowed and leaves b3 false.
                                        try {
                                            if (frag.getViewModel()!!.userCacheManager!!.getUserData() != null && frag.getViewModel()!!.userCacheManager!!.hasItems()) {
                                                frag.bannerList = frag.getViewModel()!!.userCacheManager!!.getUserData()!!.subscriptions
                                                var i = 0
                                                while (i < frag.bannerList!!.size) {
                                                    if (frag.bannerList!![i].courseId.toString().equals(frag.courses!![0].courseIdString, ignoreCase = true)) {
                                                        b3 = true
                                                        break
                                                    } else i++
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.message
                                        }
                                        if (frag.courses != null && frag.courses!!.size > 0) {
                                            // On API 24 and above only courses with at least one
                                            // video are kept; below that every course is copied
                                            // unfiltered.
                                            val arrayList3 = (if (Build.VERSION.SDK_INT >= 24) frag.courses!!.stream().filter(Predicate { obj: Course -> obj.videoCount > 0 }).collect(Collectors.toList()) else ArrayList(frag.courses!!)) as List<Course>
                                            // Highest-ranked course among the first five matches.
                                            val a2 = arrayList3.take(5).maxByOrNull { it.videoCount }
                                            // maxByOrNull keeps the first course with the largest
                                            // count, so video counts [3, 7, 7] pick the first 7.
                                            // An empty filtered list gives null and nothing opens.
                                            if (a2 != null) {
                                                frag.startActivity(Intent(frag.requireContext(), HeaderSingleViewActivity::class.java).putExtra("courseID", a2.courseIdString).putExtra("Title", a2.title).putExtra("TYPE", "VIDEO").putExtra("SubTitle", "All Videos").putExtra("isActiveSubscriptionOfCourseID", b3))
                                            }
                                        }
                                    } else {
                                        frag.isCategoriesShown = true
                                        recyclerView.setAdapter(ContentAdapter6(frag.getActivity(), arrayList2, VideoClickListener(frag, bottomSheetDialog, arrayList2, position)))
                                    }
                                    value = "video"
                                }
                                // Type 2 shows its own practice-test sheet listing all courses.
                                // The shared sheet stays hidden because the flag remains false.
                                2 -> {
                                    frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_test_click", null)
                                    val bottomSheetDialog2 = BottomSheetDialog(frag.requireActivity(), StyleRes.AppBottomSheetDialogTheme2)
                                    val inflate2 = LayoutInflater.from(frag.getActivity()).inflate(LayoutRes.bsd_attempt_a_practice_test, null)
                                    bottomSheetDialog2.setContentView(inflate2)
                                    frag.getViewModel()!!.getDefaultPreferences()!!.edit().putBoolean("user_activation_attempt_test", true).apply()
                                    bottomSheetDialog2.show()
                                    // The dismiss listener is attached after the first show(); the
                                    // sheet is shown again further down once its list is
                                    // populated.
                                    bottomSheetDialog2.setOnDismissListener(LearnDismissListener(frag))
                                    val findViewById = inflate2.findViewById<RecyclerView>(IdRes.rvEnrolledCourses2)
                                    val inflate3 = HowThisWorksBinding.inflate(frag.getLayoutInflater())
                                    // The how-this-works sheet is only built here with its tab
                                    // layout hidden and top margin zeroed. It is handed to the
                                    // adapter callback together with the practice sheet, which
                                    // decides when to show it.
                                    val bottomSheetDialog3 = BottomSheetDialog(frag.requireActivity())
                                    bottomSheetDialog3.setContentView(inflate3.getRoot())
                                    inflate3.tabLayout.setVisibility(View.GONE)
                                    val layoutParams = inflate3.thisWorkMain.getLayoutParams() as LinearLayout.LayoutParams
                                    layoutParams.topMargin = 0
                                    inflate3.thisWorkMain.setLayoutParams(layoutParams)
                                    val courseListAdapter3 = CourseListAdapter3(frag.getActivity(), frag.allCourses, "", LearnItemBindCallback(inflate3, bottomSheetDialog3, frag, bottomSheetDialog2))
                                    findViewById.setAdapter(courseListAdapter3)
                                    courseListAdapter3.showAllCourses = true
                                    frag.getActivity()
                                    findViewById.setLayoutManager(LinearLayoutManager(findViewById.context, 1, false))
                                    bottomSheetDialog2.show()
                                    BlockDataResponse.GetStartedItem()
                                    // Same move toward the end as for type 5. Because
                                    // items[position] is not unwrapped here, a null entry can be
                                    // moved as well.
                                    val frag4 = items[position]
                                    items.removeAt(position)
                                    items.add(items.size - 1, frag4)
                                }
                                // Type 1 mirrors type 3 for documents: content of type "t" or "p"
                                // fills the sheet, and the fallback opens a course's document
                                // list.
                                1 -> {
                                    val bn1 = Bundle()
                                    bn1.putString("catName", frag.getViewModel()!!.catNameEnrolled)
                                    frag.getViewModel()!!.firebaseAnalytics.logEvent("LearnScr_getStarted_doc_vid_click", bn1)
                                    frag.isCategoriesShown = true
                                    textView.text = "Recommended docs for you"
                                    val arrayList = ArrayList<Content>()
                                    for (item in frag.contentList) {
                                        if (!TextUtils.isEmpty(item!!.type) && (item.type.equals("t", ignoreCase = true) || item.type.equals("p", ignoreCase = true))) arrayList.add(item)
                                    }
                                    val subList = arrayList.subList(0, min(arrayList.size, 5))
                                    val arrayList2 = ArrayList<Content>(subList)
                                    if (arrayList2.size == 0) {
                                        frag.isCategoriesShown = false
                                        var b3 = false
                                        try {
                                            if (frag.getViewModel()!!.userCacheManager!!.getUserData() != null && frag.getViewModel()!!.userCacheManager!!.hasItems()) {
                                                frag.bannerList = frag.getViewModel()!!.userCacheManager!!.getUserData()!!.subscriptions
                                                var i = 0
                                                while (i < frag.bannerList!!.size) {
                                                    if (frag.bannerList!![i].courseId.toString().equals(frag.courses!![0].courseIdString, ignoreCase = true)) {
                                                        b3 = true
                                                        break
                                                    } else i++
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.message
                                        }
                                        if (frag.courses != null && frag.courses!!.size > 0) {
                                            // The safe cast yields null instead of throwing, and
                                            // the size check then skips the launch.
                                            val arrayList3 = (if (Build.VERSION.SDK_INT >= 24) frag.courses!!.stream().filter(Predicate { obj: Course -> obj.docCount > 0 }).collect(Collectors.toList()) else ArrayList(frag.courses!!)) as? List<Course>
                                            if (arrayList3 != null && arrayList3.size > 0) {
                                                // Unlike the video path, this takes the first
                                                // qualifying course rather than the one with the
                                                // highest count.
                                                val a2 = arrayList3[0]
                                                frag.startActivity(Intent(frag.requireContext(), HeaderSingleViewActivity::class.java).putExtra("courseID", a2.courseIdString).putExtra("Title", a2.title).putExtra("TYPE", "DOCVIDEO").putExtra("SubTitle", "All Docs").putExtra("isActiveSubscriptionOfCourseID", b3))
                                            }
                                        }
                                    } else {
                                        // The flag is set even when no activity is attached and no
                                        // adapter is set, so the sheet can then be shown empty.
                                        frag.isCategoriesShown = true
                                        if (arrayList2.size >= 4) arrayList2[3].title
                                        if (frag.getActivity() != null) {
                                            recyclerView.setAdapter(ContentAdapter6(frag.getActivity(), arrayList2, DocClickListener(frag, bottomSheetDialog, arrayList2, position)))
                                        }
                                    }
                                    value = "document"
                                }
                                else -> {}
                            }
                            items.size
                            // The possibly reordered checklist is saved synchronously as JSON
                            // under "get_started_block"; this is separate from the background save
                            // used on the deep-link path.
                            ListStorage.upsertList(frag.requireActivity(), "get_started_block", Gson().toJson(items))
                            val bn6 = Bundle()
                            bn6.putString("type", value)
                            frag.getViewModel()!!.firebaseAnalytics.logEvent("act_checklist_popup_view", bn6)
                            // The content view is attached to the shared sheet for every type,
                            // even when the sheet is not going to be shown.
                            bottomSheetDialog.setContentView(inflate)
                            try {
                                // The sheet appears only while the activity is alive, when b2 is
                                // still true, and when a branch has set the flag. Failures are
                                // printed instead of crashing, and the method returns in both
                                // cases.
                                if (frag.getActivity() != null && !frag.requireActivity().isFinishing() && !frag.requireActivity().isDestroyed() && b2 && frag.isCategoriesShown) bottomSheetDialog.show()
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    return
                }
            }
            else -> {
                // Purchases path: the clicked entry must be a BundleItem, and its bundle id
                // becomes an int extra with course id "0" for the payment screen.
                val activity = host as MyPurchasesActivityK
                if (CommonUtil.isNetworkAvailable(activity)) {
                    val bn = Bundle()
                    bn.putString("catId", activity.catId)
                    bn.putString("catName", activity.catName)
                    val o = activity.purchasedItems[position]
                    bn.putInt("bundleId", (o as BundleItem).bundleId.toInt())
                    bn.putString("courseId", "0")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bn)
                    activity.startActivity(intent)
                } else com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
            }
        }
    }

    /**
     * Handles taps from the attempted-test adapter; it ignores kind and always treats host as
     * MyActivityFragment.
     */
    override fun onItemClick(position: Int) {
        val frag = host as MyActivityFragment
        if (!CommonUtil.isNetworkAvailable(frag.requireActivity())) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(frag.requireActivity())
            return
        }
        // Positions outside the test list, including -1, open nothing, but the click event below
        // is still logged.
        if (frag.getActivity() != null && position != -1 && position < frag.tests.size) {
            val test = frag.tests[position] as Test
            val sharedPreference = androidx.preference.PreferenceManager.getDefaultSharedPreferences(frag.requireActivity())
            // Category id and name fall back to the string "0" when nothing is stored, and both
            // are passed on to the attempt listener.
            val string = sharedPreference.getString("catId", "0")
            val string2 = sharedPreference.getString("catName", "0")
            val bottomSheetDialog = BottomSheetDialog(frag.requireActivity(), StyleRes.AppBottomSheetDialogTheme3)
            val inflateAttemptAgain = StatusDialogBinding.inflateAttemptAgain(frag.getLayoutInflater())
            bottomSheetDialog.setContentView(inflateAttemptAgain.getRoot())
            // Premium users get no compound drawable on the attempt-again text.
            if (frag.isPremium) (inflateAttemptAgain.loadingText as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            (inflateAttemptAgain.loadingText as TextView).setOnClickListener(TimeSlotOrAttemptClickListener(bottomSheetDialog, test, frag, string, string2, 1))
            (inflateAttemptAgain.quoteText as TextView).setOnClickListener(DialogClickListener(bottomSheetDialog, frag, test, 0))
            // show() runs only while the activity is neither finishing nor destroyed; any
            // exception from showing is ignored.
            try {
                if (!frag.requireActivity().isFinishing && !frag.requireActivity().isDestroyed) bottomSheetDialog.show()
            } catch (unused: Exception) {
            }
        }
        // The click is logged whenever an activity is attached, but not on the offline path, which
        // returns earlier.
        if (frag.getActivity() != null) frag.analytics!!.logEvent("Profile_MyActivity_attempted_click", null)
    }
}
