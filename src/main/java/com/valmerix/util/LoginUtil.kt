package com.valmerix.util

import android.app.Activity
import android.content.Intent
import com.valmerix.signin_signup.ui.LoginActivity

/** Sends a user who is not signed in to the sign-in screen; source names the screen that asked. */
object LoginUtil {
    @JvmStatic
    fun showLoginPrompt(activity: Activity, source: String) {
        activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra("source", source))
    }
}
