/*
 * Handles the document viewer's save button (action 0) and its create-flashcard button (any other
 * action). Saving toggles mContVModel.isSaved and swaps the icons and label in both
 * contentBinding2 and bottomBarBinding so the two bars match. It then has the activity add the
 * document to the user's list or remove it. The flashcard path opens FlashCardActivityNew with the
 * document's ids as extras.
 */
package com.valmerix.contentLearn

import android.content.Intent
import android.os.Build
import android.view.View
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil

class DocViewerActionClickListener(val activity: DocViewerActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = activity
        when (action) {
            0 -> {
                val currentMillis = System.currentTimeMillis()
                // ignore repeated taps within 1.5 seconds
                if (currentMillis - b.startTimeMillis > 1500L) {
                    // Only an accepted tap moves startTimeMillis forward. A tap 1000 ms after the
                    // last accepted one is dropped, and one at 1600 ms goes through.
                    b.startTimeMillis = currentMillis
                    // Without network neither the flag nor the views change; only the no-internet
                    // dialog appears.
                    if (!CommonUtil.isNetworkAvailable(b))
                        com.valmerix.util.CommonUtil.showNoInternetDialog(b)
                    else {
                        // The flag and views change before the add or remove call runs.
                        if (b.mContVModel.isSaved) {
                            b.mContVModel.isSaved = false
                            // The bindings are force-unwrapped, so this path needs the ViewStub to
                            // have been inflated first.
                            b.contentBinding2?.tvSave!!.setText(StringRes.save_to_my_list)
                            b.contentBinding2?.ivSave!!.setImageResource(DrawableIds.ic_save_to_m_list_light_mode)
                            b.bottomBarBinding?.ivSave!!.setImageResource(DrawableIds.ic_save_grey)
                            b.removeFromSavedList()
                        } else {
                            b.mContVModel.isSaved = true
                            b.mContVModel.firebaseAnalytics.logEvent("DocScr_Save_click", null)
                            b.contentBinding2?.ivSave!!.setImageResource(DrawableIds.ic_bookmark_saved)
                            b.bottomBarBinding?.ivSave!!.setImageResource(DrawableIds.ic_bookmark_saved)
                            b.contentBinding2?.tvSave!!.setText(StringRes.saved_to_my_list)

                            // view is force-unwrapped here, unlike in the remove branch.
                            b.addToUserSavedList(view!!)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                b.savedSharefPrefForPop()
                            else
                                b.savedSharedfPrefForPopLess23()
                        }
                    }
                }
            }
            else -> {
                val intent = Intent(b, FlashCardActivityNew::class.java)
                b.mContVModel.firebaseAnalytics.logEvent("DocScr_create_flashcard_click", null)
                intent.putExtra("IS_FROM_DOC", true)
                // Ids are sent as strings via toString(). bundleId goes as is, and isSpecial is
                // fixed at 1.
                intent.putExtra("content_ID", b.mContVModel.conId.toString())
                intent.putExtra("courseId", b.mContVModel.directCourseId.toString())
                intent.putExtra("baseCourseId", b.mContVModel.baseCourseID.toString())
                intent.putExtra("bundleId", b.mContVModel.currentBundleId)
                intent.putExtra("isSpecial", 1)
                b.startActivity(intent)
            }
        }
    }
}
