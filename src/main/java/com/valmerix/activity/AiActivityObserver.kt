/*
 * Reacts to LiveData values for two screens, with the branch fixed by the type given at
 * construction: type 0 reads a flashcard AI answer for AiMoreFeatureActivity, and any other type
 * reads cached content details for DocViewerActivity. Both the activity and the value are cast
 * without checks, so the caller must pair the type with the matching activity subclass and
 * payload, or a ClassCastException follows. For type 0, a found answer opens either the flashcard
 * screen or the payment screen, depending on whether the content is paid and whether the selected
 * courses cover its categories. If no answer is found, an error panel is filled in instead. For
 * other types, the details are copied into the viewer's model, and a missing value leads either to
 * a network fetch or to closing the screen.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AiActivityObserver(val activity: BaseActivity, val type: Int) :
    Observer<Any?> {

    override fun onChanged(resp: Any?) {
        when (type) {
            0 -> {
                // The cast shadows the constructor property, so the rest of this branch can use
                // members that only AiMoreFeatureActivity has.
                val activity = activity as AiMoreFeatureActivity
                resp as FlashcardAiResponse
                // Submission is enabled again for every answer, found or not, so the user can ask
                // again.
                activity.submitEnabled = true
                if (resp.foundContent) {
                    // Records in preferences that a result has been shown; apply() writes the
                    // change in the background.
                    activity.preferences!!.edit().putBoolean("SHOWN_HISTORY", true).apply()
                    activity.binding.etChat.text.clear()
                    activity.binding.clErrorView.visibility = View.VISIBLE
                    activity.applyCreateTypeUi()
                    // Only an explicit true counts as paid; a null relevantData or a null isPaid
                    // falls through to the free-content branch.
                    if (resp.relevantData?.isPaid == true) {
                        // Check if user owns the course
                        val docCategories = resp.relevantData?.catIdList
                        val selectedCats = activity.selectedCourseIds
                        // Access is granted when the content lists no categories, or when any
                        // listed category is among the selected course ids. For example,
                        // categories [4, 9] with selection [9] grant access, while [4] with [9]
                        // does not.
                        val isPaidUser = docCategories == null ||
                            docCategories.any { selectedCats.contains(it) }
                        if (isPaidUser) {
                            // User is paid — navigate to flashcard screen
                            val intent = Intent(
                                activity,
                                FlashCardActivityNew::class.java
                            )
                            intent.putExtra(
                                "content_ID",
                                resp.relevantData?.conId.toString()
                            )
                            // The course id is taken from the user's first cached course, and is
                            // null when no user data or no courses are cached.
                            intent.putExtra(
                                "courseId",
                                activity.askAiViewModel.userCacheManager?.getUserData()?.courses
                                    ?.takeIf { it.isNotEmpty() }?.get(0)?.courseId?.toString()
                            )
                            intent.putExtra("TITLE", resp.relevantData?.title)
                            intent.putExtra("FORM_SCREEN", "ai")
                            intent.putExtra("DURATION", "")
                            activity.startActivity(intent)
                            // The !! holds here because relevantData had to be non-null for isPaid
                            // to compare as true.
                            activity.askAiViewModel.checkAndUpdate(resp.relevantData!!.conId.toString())
                        } else {
                            // User doesn't own the course — show payment
                            val userCategoriesOfInterests: ArrayList<CourseDictionary.UserCategoriesOfInterest?>? = Gson().fromJson(
                                activity.preferences!!.getString("CAT_ARRAYLIST", ""),
                                object : TypeToken<ArrayList<CourseDictionary.UserCategoriesOfInterest?>>() {}.type
                            )
                            // Takes the id of the first stored interest category that is also
                            // among the selected course ids, as a string. It is null when nothing
                            // is stored or nothing matches.
                            val intCourseId = userCategoriesOfInterests
                                ?.filter { it != null && selectedCats.contains(it.id) }
                                ?.firstOrNull()?.let { it.id.toString() }

                            // The payment screen receives the current group as category, a fixed
                            // course id of "0" and the loader text it shows while opening.
                            val b = Bundle()
                            b.putString("catId", activity.groupId)
                            b.putString("courseId", "0")
                            b.putString("loader", "Locked Document \nPart of Acme Infinity Package")
                            val intent = Intent(activity, PaymentBaseActivity::class.java)
                            intent.putExtras(b)
                            activity.startActivity(intent)
                        }
                    } else {
                        // Free content — navigate to flashcard screen
                        val intent = Intent(
                            activity,
                            FlashCardActivityNew::class.java
                        )
                        intent.putExtra(
                            "content_ID",
                            resp.relevantData?.conId.toString()
                        )
                        intent.putExtra(
                            "courseId",
                            activity.askAiViewModel.userCacheManager?.getUserData()?.courses
                                ?.takeIf { it.isNotEmpty() }?.get(0)?.courseId?.toString()
                        )
                        intent.putExtra("TITLE", resp.relevantData?.title)
                        intent.putExtra("FORM_SCREEN", "ai")
                        intent.putExtra("DURATION", "")
                        activity.startActivity(intent)
                        activity.askAiViewModel.checkAndUpdate(resp.relevantData?.conId.toString())
                    }
                    // Runs after either navigation, so both the flashcard path and the payment
                    // path leave this screen when finishOnExit is set.
                    if (activity.finishOnExit) {
                        activity.finish()
                    }
                } else {
                    // No relevant content found
                    activity.binding.clErrorView.visibility = View.VISIBLE
                    // The error case reuses the container that the success path also makes
                    // visible, now filled with the error image and texts.
                    activity.binding.ivError.setImageDrawable(
                        ContextCompat.getDrawable(activity, DrawableIds.ic_aierror)
                    )
                    activity.binding.tvErrorTitle.visibility = View.VISIBLE
                    activity.binding.tvErrorTitle.text = "Question Not Relevant\nor Out of Syllabus"
                    activity.binding.tvErrorSubtitle.text = activity.getString(StringRes.please_ask_a_relevant_question)
                    // A server-supplied heading replaces the default texts only when the topic is
                    // flagged as too broad and a heading was sent. Otherwise the generic
                    // not-relevant message stays.
                    if (resp.topicTooBroad && resp.messageHeading.isNotEmpty()) {
                        activity.binding.tvErrorTitle.text = resp.messageHeading
                        activity.binding.tvErrorSubtitle.text = resp.messageSubHeading
                    }
                }

                // Removes every observer this activity registered on the create LiveData,
                // including this one, so the held value is not handled again when the lifecycle
                // restarts.
                activity.askAiViewModel.getFlashCardCreateLiveData.removeObservers(activity)
            }
            else -> {
                val activity = activity as DocViewerActivity
                // The cast allows null, because a null value means no details are cached.
                resp as ContentDetails?
                Log.e(activity.logTag, "cahced____saved_observer" + resp?.currentBundleId + "___" + resp?.contentExtraDetails?.subCouId)
                if (resp != null) {
                    // Set true when details are present and false otherwise; ViewObserver reads
                    // this flag before sending a locked document to payment.
                    activity.isFinished = true
                    // When extra details are missing, isInfinity defaults to false and
                    // baseCourseID becomes null.
                    activity.mContVModel.isInfinity=resp.contentExtraDetails?.isInfinity ?: false
                    activity.mContVModel.currentBundleId=resp.currentBundleId
                    activity.mContVModel.baseCourseID=resp.contentExtraDetails?.baseCouId
                    // directCourseId is only overwritten when extra details exist, so an earlier
                    // value survives otherwise.
                    resp.contentExtraDetails?.let {
                        activity.mContVModel.directCourseId=it.subCouId
                    }


                    // The course name is filled only when the viewer has none yet, so an existing
                    // name is never replaced.
                    if (!TextUtils.isEmpty(resp.contentExtraDetails?.subCouName) && TextUtils.isEmpty(activity.mContVModel.subCouName)) {
                        activity.mContVModel.subCouName = resp.contentExtraDetails?.subCouName ?: ""
                    }
                    activity.contentDetails = resp
                    // A value of "0" is treated as no selection and leaves the current content
                    // type unchanged; the same rule applies to deSelectedWebText below.
                    if (resp.selectedWebText != null && !resp.selectedWebText!!.equals("0")) {
                        activity.contentType2 = resp.selectedWebText!!
                    }

                    if (resp.deSelectedWebText != null && !resp.deSelectedWebText!!.equals("0")) {
                        activity.contentType = resp.deSelectedWebText!!
                    }
                    // postValue hands the details to the model's observers on the main thread,
                    // after all the fields above have been set.
                    activity.mContVModel.contentDetails.postValue(resp)
                } else {
                    activity.isFinished = false
                    // Without cached details, the screen fetches them when a network is available,
                    // and otherwise shows a toast and closes.
                    if (CommonUtil.isNetworkAvailable(activity)) {
                        activity.getContentDetails()
                    } else {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                        activity.finish()
                    }
                }
            }
        }
    }
}
