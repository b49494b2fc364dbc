/*
 * Handles the submit tap on the report-a-problem bottom sheet for two screens and picks its
 * behaviour by kind. Because the primary constructor is private, kind is only ever 0 or 1, set by
 * the two public constructors. Kind 0 hands everything to ContentDisplayActivity. Kind 1 either
 * passes the prefixed problem text to DocViewerActivity's rating call or sends a feedback request
 * with rating 0.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.AddFeedbackResolver
import com.valmerix.databinding.FoundProblemBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import retrofit2.Call

/**
 * Submit handler of the "report a problem" sheet.
 * [kind] 0 is used by [ContentDisplayActivity], 1 by [DocViewerActivity].
 */
class ReportProblemClickListener private constructor(
        val kind: Int,
        val binding: FoundProblemBinding,
        val useToken: Boolean,
        val activity: BaseActivity,
        val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
    ) : View.OnClickListener {

        /**
         * Fixes kind to 0. The later cast to ContentDisplayActivity holds because this constructor
         * accepts only that type.
         */
        constructor(
            binding: FoundProblemBinding,
            useToken: Boolean,
            activity: ContentDisplayActivity,
            dialog: com.google.android.material.bottomsheet.BottomSheetDialog
        ) : this(0, binding, useToken, activity, dialog)

        /**
         * Fixes kind to 1 and requires a DocViewerActivity, which the else branch casts back to.
         */
        constructor(
            binding: FoundProblemBinding,
            useToken: Boolean,
            dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
            activity: DocViewerActivity
        ) : this(1, binding, useToken, activity, dialog)

        override fun onClick(view: View) {
            when (kind) {
                // The whole submit flow, including the tapped view, is delegated to
                // ContentDisplayActivity's companion method.
                0 ->
                    ContentDisplayActivity.onReportDetailsSubmitClick(binding , useToken , activity as ContentDisplayActivity , dialog , view)
                else -> {
                    val problemField = binding.etProblem
                    val message = problemField.text.toString().trim()
                    // Blank or whitespace-only text does nothing: no request is sent and the sheet
                    // stays open.
                    if (message.trim { it <= ' ' }.isNotEmpty()) {
                        val docViewerActivity = activity as DocViewerActivity
                        // Without a token, the sheet is dismissed before apiCallForRating receives
                        // the prefixed text and true.
                        if (!useToken) {
                            dialog.dismiss()
                            docViewerActivity.apiCallForRating(problemField, "Problem Reported: $message", true)
                        } else {
                            // builder already holding the API key
                            val builder: CommonParams.Builder = com.valmerix.retrofit2.CommonParams.Builder().apply { put("YOUR_API_KEY", "apiKey") }
                            // The user cache may be null, in which case a null token value is
                            // added.
                            val userCacheManager = docViewerActivity.mContVModel.userCacheManager
                            builder.add(userCacheManager?.getUserName(), "token")
                            builder.add("Problem Reported: $message", "message")
                            builder.add(0, "rating")
                            val params = CommonParams(builder)
                            val call: Call<FeedbackResponse> = RestClient.getAPIs().sendFeedback(params.build())
                            val paramsString = params.toString()
                            // The sheet is not dismissed here. It is passed to AddFeedbackResolver
                            // together with the unprefixed message and the params string.
                            call.enqueue(AddFeedbackResolver(docViewerActivity, dialog, message, paramsString))
                        }
                    }
                }
            }
        }
    }
