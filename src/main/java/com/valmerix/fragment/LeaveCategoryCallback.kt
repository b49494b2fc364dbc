/*
 * Receives the result of the remove-enrolment request sent from ActionClickListener2. A successful
 * response with the fragment attached clears cached preferences and restarts HomeActivity in a new
 * task; an unsuccessful response or a network failure shows a toast and dismisses LoadingDialog.
 */
package com.valmerix.fragment

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.home.HomeActivity
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaveCategoryCallback(
    val fragment: LearnFragmentNew
) : Callback<FeedbackResponse> {

    override fun onResponse(
        call: Call<FeedbackResponse>,
        response: Response<FeedbackResponse>
    ) {
        // A non-successful HTTP response shows an error and closes the loading dialog.
        if (response.isSuccessful) {
            if (fragment.isAdded) {

                // mContext must be non-null, or !! throws before the restart.
                CommonUtil.clearCachedPreferences(
                    fragment.viewModel.defaultPreferences,
                    fragment.mContext?.contentResolver!!
                )

                val intent = Intent(
                    fragment.requireActivity(),
                    HomeActivity::class.java
                ).apply {
                    // The flags clear the existing task, so Back cannot return to the Learn screen
                    // that started the request.
                    putExtra("showInfinityPopup", false)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                fragment.startActivity(intent)
            }
        } else {
            if (fragment.isAdded) {
                Toast.makeText(
                    fragment.requireActivity(),
                    "Failed to leave category, Try again!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Dismissal runs even when the fragment is detached, since LoadingDialog is reached
            // statically.
            LoadingDialog.dismiss()
        }
    }

    override fun onFailure(
        call: Call<FeedbackResponse>,
        t: Throwable
    ) {
        // onFailure covers transport errors that produced no HTTP response.
        Log.e("lllll", "" + t.localizedMessage)

        if (fragment.isAdded) {
            Toast.makeText(
                fragment.requireActivity(),
                "Failed to leave category, Try again!",
                Toast.LENGTH_SHORT
            ).show()
        }

        LoadingDialog.dismiss()
    }
}
