/*
 * Adapts two unrelated callback interfaces onto one class, whose untyped host and data are cast on
 * each call. A course tap checks the index, styles the tapped view by coupon state and may open
 * the course. The profile dialog's positive button stores the uploaded image URL, redraws the
 * avatar and broadcasts profile_updated.
 */
package com.valmerix.payment.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.ProfileImageResponse
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CircleTransform
import com.valmerix.util.NavigationUtil
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * host and data change type per callback. onItemClick (a course tap) needs an ArrayList<Course> host with
 * PlansPurchaseFragment data. onPositiveClick (the dialog after a profile picture upload) needs an EditProfileActivityKot host with nullable
 * ProfileImageResponse data.
 */
class PlansPurchaseCallbacks(val host: Any, val data: Any) :
    ItemClickCallback, CommonDialog.CommonDialogCallback {
    override fun onItemClick(index: Int, view: View) {
        // Out-of-range taps return before data is cast or analytics are logged. With three
        // courses, index 3 or -1 does nothing.
        if (index <= -1 || index >= (host as ArrayList<Course>).size) return
        val fragment = (data as PlansPurchaseFragment)
        // With no coupon shown, the tap only clears the foreground and opens nothing. With a
        // coupon shown it sets the ripple and navigates, and either way the event below is logged.
        if (!fragment.isCouponShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) view.foreground =
                ColorDrawable(android.graphics.Color.TRANSPARENT)
        } else {
            //handle click, open course page
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) view.foreground =
                fragment.resources.getDrawable(R.drawable.ripple_for_cv)
            NavigationUtil.openCourse(
                fragment.requireActivity(),
                (host as ArrayList<Course>)[index].courseIdString
            )
        }
        fragment.firebaseAnalytics!!.logEvent(
            "Sub_courses_for_you_click",
            null
        )
    }

    override fun onPositiveClick() {
        LoadingDialog.hide()
        val activity = host as EditProfileActivityKot
        val response = data as ProfileImageResponse?
        activity.userProfile?.profileImageUrl = response?.imageUrl
        activity.userCacheManager?.saveUser(activity.userProfile)
        if (!TextUtils.isEmpty(response?.imageUrl)) {
            Picasso.get()
                .load(response?.imageUrl?.replace("http:", "https:"))
                .placeholder(R.mipmap.user_icon_placeholder)
                .transform(CircleTransform(0))
                .into(activity.profileImage, null)
        }
        // The broadcast goes out after every positive click, even when no URL came back, so local
        // receivers of profile_updated are notified regardless.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("profile_updated"))
    }
}
