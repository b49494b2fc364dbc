/*
 * Handles the "User_IsPasswordSet" reply through ResponseResolver. If a password is set, it opens
 * the change-password screen; otherwise it opens the set-password screen.
 */
package com.valmerix.ui.activities

import android.content.Intent
import com.valmerix.activity.ChangePasswordActivity
import com.valmerix.activity.SetPasswordActivity
import com.valmerix.model.PasswordSetResponseModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PasswordCheckResolver(
    private val activity: EditProfileActivityKot,
    s: String
) : ResponseResolver<PasswordSetResponseModel>(
    activity,
    true,
    true,
    "User_IsPasswordSet",
    s
) {
    override fun success(data: PasswordSetResponseModel?) {
        // A null reply or a null flag throws here through !!.
        if (data?.isPasswordSet!!)
            activity.startActivity(
                Intent(
                    activity,
                    ChangePasswordActivity::class.java
                )
            )
        else
            activity.startActivity(Intent(activity, SetPasswordActivity::class.java))
    }

    /**
     * An error starts neither screen.
     */
    override fun onError(e: APIError?) {}
}
