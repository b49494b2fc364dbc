/*
 * Routes clicks for many unrelated screens through one listener: the number chosen at construction
 * picks a branch in onClick, and that branch casts the two untyped constructor values to the
 * screen, binding, dialog or state holder it expects. Branches share no state with each other. The
 * only state that lasts across clicks lives in the objects passed in, such as the hash set of
 * branch 2 or the boolean ref of branch 13. Callers must pair each number with matching types,
 * because a wrong pair fails only when the click arrives, as a ClassCastException.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.adapter.FilterAdapter
import com.valmerix.adapter.QuestionListAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.databinding.DialogRelatedQuestionBinding
import com.valmerix.databinding.ExamSearchBinding
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.databinding.PlannerTutorialBinding
import com.valmerix.datamodels.Content
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.home.HomeActivity
import com.valmerix.model.MyPurchaseNew
import com.valmerix.model.PurchasesData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.LoginOtpActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.LessListUpdater
import com.valmerix.ui.activities.MoreListUpdater
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProfilePhotoPicker
import com.valmerix.util.RatingDialogHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [navigationItem] selects the action,
 * [bindingSetup] and [v] are the objects that action works on.
 */
class CourseClickListener4(val navigationItem:Int, val bindingSetup: Any?, val v: Any?) : View.OnClickListener {

    /**
     * When a BottomSheetDialog is passed second, Kotlin picks this more specific overload, which
     * moves the dialog into v. Branches that read v as a BottomSheetDialog then work whichever
     * order the caller used.
     */
    constructor(navigationItem: Int, dialog: BottomSheetDialog, bindingSetup: Any?) : this(navigationItem, bindingSetup, dialog)

    /**
     * The clicked view is forwarded only in branch 5 and the fallback; the other branches act
     * solely on the constructor values.
     */
    override fun onClick(view: View?) {
        when (navigationItem) {
            0 -> {
                // The sheet is dismissed before the planner dialog is requested, so the planner
                // opens after the sheet has closed.
                val bottomSheet = v as BottomSheetDialog
                val courseActivity = bindingSetup as CourseActivity
                courseActivity.viewModel.firebaseAnalytics.logEvent("CourseScr_planner_popenable_click",null)
                bottomSheet.dismiss()
                courseActivity.showStudyPlannerDialog()
            }
            1 -> {
                val plannerTutorialBinding = v as PlannerTutorialBinding
                val courseActivity = bindingSetup as CourseActivity
                courseActivity.viewModel.firebaseAnalytics.logEvent("CourseScr_plannerIntroOkay", null)
                // Stores that the tutorial was acknowledged; apply() writes in the background, and
                // the layout swap below does not wait for it.
                courseActivity.viewModel.defaultPreferences.edit().putBoolean("PlannerInstructionsShown", true).apply()
                plannerTutorialBinding.layoutTutorial.visibility = View.GONE
                plannerTutorialBinding.layoutPlanner.visibility = View.VISIBLE

            }
            2 -> {
                // The set is changed in place, so the caller that owns it sees the change without
                // any return value.
                val subjectAreaIds = v as HashSet<Int>
                val examSearchBinding = bindingSetup as ExamSearchBinding
                // Checking this box adds 6 and, if the other box was checked, first clears the set
                // and unchecks that box: {2, 3} with both checked becomes {6}. Unchecking removes
                // only 6, so {2, 3, 6} becomes {2, 3}.
                if((examSearchBinding.rlNoData as CheckBox).isChecked){
                    if((examSearchBinding.etSearch as CheckBox).isChecked){
                        subjectAreaIds.clear()
                        (examSearchBinding.etSearch as CheckBox).isChecked = false
                    }
                    // A HashSet ignores a second add, so repeated clicks keep a single 6.
                    subjectAreaIds.add(6)
                }else{
                    subjectAreaIds.remove(6)
                }
            }
            3 -> {
                val urlActivity = v as LoadUrlActivity
                val url=bindingSetup as String?
                if(TextUtils.isEmpty(url) || url==null || !url.startsWith("http",true)){
                    Toast.makeText(urlActivity,url,Toast.LENGTH_SHORT).show()
                }else{
                    // ACTION_VIEW lets the system choose the app that handles the URL.
                    urlActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            4 -> {
                val dialog = v as BottomSheetDialog
                val subCourseActivity = bindingSetup as SubCourseActivity
                // These extras carry the current bundle id, category name and course id to the
                // payment screen, together with a fixed source label.
                val bundle = Bundle().apply {
                    this.putInt("bundleId", subCourseActivity.bundleId)
                    this.putString("catName", subCourseActivity.viewModel.catName)
                    this.putString("courseId", subCourseActivity.viewModel.courseId)
                    this.putString("source", "Dynamic Test Screen")
                }
                FirebaseAnalytics.getInstance(subCourseActivity.mActivity).logEvent("PrctRev_atmpt_instr_upgrd",null)
                subCourseActivity.startActivity(
                    Intent(
                        subCourseActivity.mActivity,
                        PaymentBaseActivity::class.java
                    ).putExtras(bundle)
                )
                // The dialog is closed after the payment screen is requested, so it is not left
                // open behind the new screen.
                dialog.dismiss()
            }
            5 -> {
                val filterAdapter = bindingSetup as FilterAdapter
                val holder = v as FilterAdapter.FilterViewHolder
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is not
                // bound to an item, for example during a removal animation. Such clicks are
                // dropped instead of being reported with a stale index.
                val position = holder.getAdapterPosition()
                if (position > -1) {
                    filterAdapter.callback.onItemClick(position, view)
                }
            }
            6 -> {
                val questionListAdapter = bindingSetup as QuestionListAdapter
                val content = v as Content
                // For the search screen's analytics, types p and t in any case count as documents
                // and every other type as video; on the question screen both cases log the same
                // event.
                if(content.type.equals("p", true) || content.type.equals("t", true)){
                    if(questionListAdapter.isQuestionScreen){
                        questionListAdapter.analytics.logEvent("QuesScr_similar_content_click",null)
                    }else{
                        questionListAdapter.analytics.logEvent("SearchScr_contentTab_doc_click",null)
                    }
                }else{
                    if(questionListAdapter.isQuestionScreen){
                        questionListAdapter.analytics.logEvent("QuesScr_similar_content_click",null)
                    }else{
                        questionListAdapter.analytics.logEvent("SearchScr_contentTab_video_click",null)
                    }
                }
                // This comparison is case sensitive, so only lowercase "f" opens the flashcard
                // screen; "F" falls through to the document viewer.
                if (content.type.equals("f")) {
                    Log.d("TAG", "onClick: ---------" + content.conId + "-------" + content.guid)
                    // activity is nullable; when it is null, the safe call skips the launch and
                    // does not build the intent.
                    questionListAdapter.activity?.startActivity(
                        Intent(
                            questionListAdapter.activity,
                            FlashCardActivityNew::class.java
                        ).putExtra("isInfinity",content.isInfinity).putExtra("baseCourseId",content.baseCourseId)
                            .putExtra("content_ID", content.conId.toString())
                            .putExtra("content_TYPE", "")
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putLong("conId", content.conId)
                    bundle.putString("contentType", content.type)
                    bundle.putString("click_src", "Search Content")
                    bundle.putString("click_src_name", "Search")
                    bundle.putInt("sourceType", 6)
                    bundle.putBoolean("isInfinity",content.isInfinity)
                    bundle.putString("baseCourseId",content.baseCourseId)
                    // The document viewer is the default. Only types v and c, compared ignoring
                    // case, switch to the content display screen, so "V" goes to content display
                    // while "p" stays in the viewer.
                    var i =Intent(questionListAdapter.activity, DocViewerActivity::class.java)
                    if (content.type.equals("v", true) || content.type.equals("c", true)) {
                        i = Intent(
                            questionListAdapter.activity,
                            ContentDisplayActivity::class.java
                        )
                    }
                    i.putExtras(bundle)
                    questionListAdapter.activity?.startActivity(i)
                }
                // The view is logged for every content type, flashcards included, after the launch
                // call.
                CommonUtil.logDocOrVideoView(
                    questionListAdapter.activity,
                    "Search Content",
                    content.type
                )
            }
            7 -> {
                // The purchase goes to the handler unchanged, whether or not isExpired is set.
                val extendHandler = v as MyPurchasesActivityK.ExtendOrRenewHandler
                val purchaseData = bindingSetup as PurchasesData
                if(purchaseData.isExpired){
                    extendHandler.invoke(purchaseData)
                }else{
                    extendHandler.invoke(purchaseData)
                }
            }
            8 -> {
                // The sheet is read through the ref at click time, so the listener cancels
                // whichever dialog was stored there last, even one assigned after this listener
                // was built.
                val sheetWrapper = bindingSetup as Ref.ObjectRef<BottomSheetDialog>
                val relatedQuestionBinding = v as DialogRelatedQuestionBinding
                sheetWrapper.element.cancel()
                relatedQuestionBinding.transOverlay.visibility = View.GONE
            }
            9 -> {
                val content = bindingSetup as View
                val learnFragmentNew = v as LearnFragmentNew
                // The comment is read and trimmed before the panel is hidden; an empty field is
                // still submitted, as an empty string.
                val comment: String = content.findViewById<TextView>(R.id.etComment).text.toString().trim()
                content.visibility = View.GONE
                Toast.makeText(learnFragmentNew.activity, R.string.feedback_success_message,Toast.LENGTH_LONG).show()
                // The rating goes to the fragment's pageIndex as it stands at click time.
                learnFragmentNew.submitRating(learnFragmentNew.pageIndex, comment)
            }
            10 -> {
                val plansPurchaseFragment = bindingSetup as PlansPurchaseFragment
                val bottomSheet = v as BottomSheetDialog
                // The code string is passed as written, with a null first argument, and the sheet
                // closes once the call returns.
                plansPurchaseFragment.applyReferralCode(null,"0000")
                bottomSheet.dismiss()
            }
            11 -> {
                val loginOtpActivity = bindingSetup as LoginOtpActivity
                val dialog = v as BottomSheetDialog
                loginOtpActivity.firebaseAnalytics.logEvent("LoginOTPScr_loginFail_tryEmail_click",null)
                dialog.dismiss()
                // Finishing the OTP screen returns the user to the activity below it in the back
                // stack.
                loginOtpActivity.finish()
                }
            12 -> {
                val myPurchasesActivityK = bindingSetup as MyPurchasesActivityK
                val purchaseNew = v as MyPurchaseNew
                // The static helper gets the activity explicitly, along with this purchase's id
                // and name.
                MyPurchasesActivityK.sharePurchase(
                    myPurchasesActivityK,
                    0,
                    purchaseNew.courseId,
                    purchaseNew.courseName,
                    "Multiple Courses"
                )
            }
            13 -> {
                val isLoadingMore = bindingSetup as Ref.BooleanRef
                val newCompProfileActivity = v as NewCompProfileActivity
                // The boolean ref is shared with the screen and flips on every click. When it is
                // true, it is set to false and the shorter list is loaded; when it is false, it is
                // set to true and more is loaded. Starting from false, clicks alternate more,
                // less, more.
                if (isLoadingMore.element) {
                    isLoadingMore.element = false
                    com.valmerix.customViews.LoadingDialog.show(newCompProfileActivity, "Loading...")
                    (newCompProfileActivity as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
                        LessListUpdater(
                            newCompProfileActivity
                        ).update()
                    }
                } else {
                    isLoadingMore.element = true
                    com.valmerix.customViews.LoadingDialog.show(newCompProfileActivity, "Loading...")
                    (newCompProfileActivity as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
                        MoreListUpdater(
                            newCompProfileActivity
                        ).update()
                    }
                }
            }
            14 -> {
                val callback = bindingSetup as DialogFeedbackNewBinding
                val activity = v as AppCompatActivity
                // Passes 1 as the star count, together with the dialog binding and the host
                // activity.
                RatingDialogHelper.setStarRating(1, activity, callback)
            }
            15 -> {
                // The sheet is closed first, before any permission flow starts.
                val bottomSheetDialog = v as BottomSheetDialog
                if (bottomSheetDialog.isShowing){
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.dismiss()
                val activity = bindingSetup as Activity
                // Only four host types react further; any other activity just has the sheet
                // dismissed.
                if (activity is HomeActivity) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices are sent to the app's notification settings page instead of a
                    // permission prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // When the permission is already granted, the home screen simulates a tap
                        // on its notification view instead of asking again; otherwise it starts
                        // the permission launcher.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            (activity.binding!!.homeContent as HomeContentBinding).notificationView.performClick()
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                        ) {
                            activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        } else {
                            activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    } else {
                        // The package extra makes the settings screen open on this app's own
                        // notification entry.
                        activity.startActivity(
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        )
                    }
                } else if (activity is DocViewerActivity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Unlike the home screen, this screen takes no further action once the
                        // permission is granted.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    activity,
                                    "android.permission.POST_NOTIFICATIONS"
                                )
                            ) {
                                activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            } else {
                                activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        }
                    } else {
                        activity.startActivity(
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        )
                    }
                } else if (activity is ContentDisplayActivity) {
                    // This activity runs its own permission check.
                    activity.checkNotificationPermission()
                } else if (activity is AiMoreFeatureActivity) {
                    // This screen uses its own permissionLauncher field, with the same granted and
                    // denied handling as the document viewer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.POST_NOTIFICATIONS"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    activity,
                                    "android.permission.POST_NOTIFICATIONS"
                                )
                            ) {
                                activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            } else {
                                activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        }
                    } else {
                        activity.startActivity(
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        )
                    }
                }
            }
            16 -> {
                val sheetDialog = v as BottomSheetDialog
                // The sheet is dismissed before the system permission dialog appears.
                sheetDialog.dismiss()
                val profilePhotoPicker = bindingSetup as ProfilePhotoPicker
                // UPSIDE_DOWN_CAKE is API 34, so API 35 and above request the media set, 33 and 34
                // the image set, and older versions the storage set. All three use request code
                // 1900, which the activity's permission result callback receives back.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityCompat.requestPermissions(
                        profilePhotoPicker.activity,
                        ProfilePhotoPicker.mediaPermissions,
                        1900
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(
                        profilePhotoPicker.activity,
                        ProfilePhotoPicker.imagePermissions,
                        1900
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        profilePhotoPicker.activity,
                        ProfilePhotoPicker.storagePermissions,
                        1900
                    )
                }
            }
            else -> {
                // Fallback for any other number: it acts as a snackbar action, running the wrapped
                // listener with the clicked view and then dismissing the snackbar.
                val snackbar = bindingSetup as Snackbar
                val listener = v as View.OnClickListener
                listener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}
