/*
 * Routes actions from a sub-course list in AskAiFragment by the action string. The two upgrade
 * actions lead to payment, through either the PaymentBaseActivity screen or the AskAiLimitSheet
 * bottom sheet. The four AI tools (Flashcards, Mindmaps, practice, Summary) share one gate. Access
 * is immediate when hasAiAccess is true. Otherwise the ai_access_count stored in
 * defaultPreferences is compared with AppConstants.maxRetryCount, and once the count reaches it
 * the limit sheet replaces the tool. This class only reads that count.
 */
package com.valmerix.Course.fragments

import android.content.Intent
import android.os.Bundle
import com.valmerix.Course.callbacks.SubCourseCallback
import com.valmerix.constant.AppConstants
import com.valmerix.fragment.AskAiLimitSheet
import com.valmerix.payment.ui.PaymentBaseActivity

class SubCourseActionListener(
    val fragment: AskAiFragment,
) : SubCourseCallback {

    /**
     * Selections are ignored; only status changes carrying an action string lead anywhere.
     */
    override fun onSelected(id: Int, type: Int) {
    }

    /**
     * Matching is on the exact, case-sensitive action string, so Summary and summary differ. Any
     * unmatched value falls to the empty else branch.
     */
    override fun onStatusChanged(id: Int, type: Int, action: String) {
        val fragment = fragment
        when (action) {
            "upgrade" -> {
                fragment.viewModel.firebaseAnalytics.logEvent("SubCourseScr_crdt_left_click", null)
                val bundle = Bundle()
                // catId is written for both routes, and the non-course branch writes the same
                // value again.
                bundle.putString("catId", fragment.viewModel.catId)
                // For a course, only the purchase course id is added. Otherwise bundleId, the
                // infinity flag and the plain courseId are sent.
                if (fragment.viewModel.isCourse) {
                    bundle.putString("courseId", fragment.viewModel.getPurchaseCourseId())
                } else {
                    bundle.putString("catId", fragment.viewModel.catId)
                    bundle.putInt("bundleId", fragment.viewModel.bundleId)
                    // A not-yet-set isInfinity is sent as false.
                    bundle.putBoolean("isInfinity", fragment.viewModel.isInfinity.value ?: false)
                    bundle.putString("courseId", fragment.viewModel.courseId)
                }
                // catName is passed as it is and may be null here, unlike the limit-sheet routes,
                // which require it.
                bundle.putString("catName", fragment.viewModel.catName)
                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
            }
            "upgrade_d" -> {
                fragment.viewModel.firebaseAnalytics.logEvent("SubCourseScr_upgrade_click", null)
                val bundleId = fragment.viewModel.bundleId
                // Throws NullPointerException when catName is null, before any sheet is shown.
                val catName = fragment.viewModel.catName!!
                // Outside a course, the sheet gets an empty course_id rather than no key.
                val courseId = if (fragment.viewModel.isCourse) {
                    fragment.viewModel.getPurchaseCourseId()
                } else {
                    ""
                }
                val limitSheet = AskAiLimitSheet()
                val bundle = Bundle()
                bundle.putInt("bundle_id", bundleId)
                bundle.putString("cat_name", catName)
                bundle.putString("course_id", courseId)
                limitSheet.arguments = bundle
                // Shown on the child fragment manager, so the sheet belongs to AskAiFragment under
                // this tag.
                limitSheet.show(fragment.childFragmentManager, "AskAiLimitBottomSheet")
            }
            "Flashcards" -> {
                fragment.viewModel.firebaseAnalytics.logEvent("SubCourseScr_flashcard_click", null)
                // A null hasAiAccess counts as no access and sends the user through the counter
                // check.
                val isPaid = fragment.viewModel.hasAiAccess.value == true
                if (isPaid) {
                    fragment.viewModel
                    fragment.openFlashCardsOrPayment()
                } else {
                    val aiAccessCount = fragment.viewModel.defaultPreferences.getInt("ai_access_count", 0)
                    // If maxRetryCount were 3, stored counts 0 to 2 would open the tool and 3 or
                    // more would show the limit sheet.
                    if (aiAccessCount >= AppConstants.maxRetryCount) {
                        val bundleId = fragment.viewModel.bundleId
                        // Same limit-sheet arguments as the upgrade_d branch, so catName must be
                        // non-null here too.
                        val catName = fragment.viewModel.catName!!
                        val courseId = if (fragment.viewModel.isCourse) {
                            fragment.viewModel.getPurchaseCourseId()
                        } else {
                            ""
                        }
                        val limitSheet = AskAiLimitSheet()
                        val bundle = Bundle()
                        bundle.putInt("bundle_id", bundleId)
                        bundle.putString("cat_name", catName)
                        bundle.putString("course_id", courseId)
                        limitSheet.arguments = bundle
                        limitSheet.show(fragment.childFragmentManager, "AskAiLimitBottomSheet")
                    } else {
                        fragment.viewModel
                        fragment.openFlashCardsOrPayment()
                    }
                }
            }
            "Mindmaps" -> {
                fragment.viewModel.firebaseAnalytics.logEvent("SubCourseScr_mindmap_click", null)
                val isPaid = fragment.viewModel.hasAiAccess.value == true
                if (isPaid) {
                    // Mind maps, practice tests and summaries all act on viewModel.selectedContent
                    // as it stands when the action fires.
                    fragment.requestMindMap(fragment.viewModel.selectedContent)
                } else {
                    val aiAccessCount = fragment.viewModel.defaultPreferences.getInt("ai_access_count", 0)
                    if (aiAccessCount >= AppConstants.maxRetryCount) {
                        val bundleId = fragment.viewModel.bundleId
                        val catName = fragment.viewModel.catName!!
                        val courseId = if (fragment.viewModel.isCourse) {
                            fragment.viewModel.getPurchaseCourseId()
                        } else {
                            ""
                        }
                        val limitSheet = AskAiLimitSheet()
                        val bundle = Bundle()
                        bundle.putInt("bundle_id", bundleId)
                        bundle.putString("cat_name", catName)
                        bundle.putString("course_id", courseId)
                        limitSheet.arguments = bundle
                        limitSheet.show(fragment.childFragmentManager, "AskAiLimitBottomSheet")
                    } else {
                        fragment.requestMindMap(fragment.viewModel.selectedContent)
                    }
                }
            }
            "practice" -> {
                fragment.viewModel.firebaseAnalytics.logEvent("SubCourseScr_prc_test_click", null)
                val isPaid = fragment.viewModel.hasAiAccess.value == true
                if (isPaid) {
                    fragment.requestPracticeTest(fragment.viewModel.selectedContent)
                } else {
                    val aiAccessCount = fragment.viewModel.defaultPreferences.getInt("ai_access_count", 0)
                    // The gate here matches the Flashcards branch; only the event name and the
                    // requested tool differ.
                    if (aiAccessCount >= AppConstants.maxRetryCount) {
                        val bundleId = fragment.viewModel.bundleId
                        val catName = fragment.viewModel.catName!!
                        val courseId = if (fragment.viewModel.isCourse) {
                            fragment.viewModel.getPurchaseCourseId()
                        } else {
                            ""
                        }
                        val limitSheet = AskAiLimitSheet()
                        val bundle = Bundle()
                        bundle.putInt("bundle_id", bundleId)
                        bundle.putString("cat_name", catName)
                        bundle.putString("course_id", courseId)
                        limitSheet.arguments = bundle
                        limitSheet.show(fragment.childFragmentManager, "AskAiLimitBottomSheet")
                    } else {
                        fragment.requestPracticeTest(fragment.viewModel.selectedContent)
                    }
                }
            }
            "Summary" -> {
                fragment.viewModel.firebaseAnalytics.logEvent("SubCourseScr_summary_click", null)
                val isPaid = fragment.viewModel.hasAiAccess.value == true
                if (isPaid) {
                    // Summary uses the same gate as the other tools and passes the currently
                    // selected content to requestQuickSummary.
                    fragment.requestQuickSummary(fragment.viewModel.selectedContent)
                } else {
                    val aiAccessCount = fragment.viewModel.defaultPreferences.getInt("ai_access_count", 0)
                    if (aiAccessCount >= AppConstants.maxRetryCount) {
                        val bundleId = fragment.viewModel.bundleId
                        val catName = fragment.viewModel.catName!!
                        val courseId = if (fragment.viewModel.isCourse) {
                            fragment.viewModel.getPurchaseCourseId()
                        } else {
                            ""
                        }
                        val limitSheet = AskAiLimitSheet()
                        val bundle = Bundle()
                        bundle.putInt("bundle_id", bundleId)
                        bundle.putString("cat_name", catName)
                        bundle.putString("course_id", courseId)
                        limitSheet.arguments = bundle
                        limitSheet.show(fragment.childFragmentManager, "AskAiLimitBottomSheet")
                    } else {
                        fragment.requestQuickSummary(fragment.viewModel.selectedContent)
                    }
                }
            }
            else -> {
            }
        }
    }
}
