/*
 * Extension helpers. One reports whether notifications can reach the user. Two open the flash card
 * screen with the same three extras, and one shows a short toast.
 */
package com.valmerix.utilsk

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.valmerix.ui.FlashCardActivityNew

// True when notifications are enabled and no channel is blocked
fun NotificationManagerCompat.areNotificationsFullyEnabled(): Boolean {
    return if (!areNotificationsEnabled()) false else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels: List<Any?> = notificationChannels
            val iterator: Iterator<Any?> = channels.iterator()
            var ch: Any? = null
            while (iterator.hasNext()) {
                val next = iterator.next()
                // An importance of 0 means a channel is blocked. The loop stops at the first such
                // channel it finds.
                if ((next as NotificationChannel).importance == 0) {
                    ch = next
                    break
                }
            }
            // Returns true when no channel is blocked, including when there are no channels. Below
            // Android O, enabling notifications for the app is enough.
            ch == null
        } else {
            true
        }
    }
}
fun FragmentActivity.openFlashCardFromActivity(contentId : String?, courseId: String?){
    val intent =
        Intent(this, FlashCardActivityNew::class.java)
    // Calling toString() on a null value yields the text "null", so this always stores a string,
    // whereas openFlashCard passes nulls through.
    intent.putExtra("courseId", courseId.toString())
    intent.putExtra("content_ID", contentId.toString())
    intent.putExtra("content_TYPE", "")
    startActivity(intent)
}
fun Context?.openFlashCard(contentId : String?, courseId: String?){
    val intent =
        Intent(this, FlashCardActivityNew::class.java)
    intent.putExtra("courseId", courseId)
    intent.putExtra("content_ID", contentId)
    intent.putExtra("content_TYPE", "")
    // The safe call skips starting the activity when the receiver is null.
    this?.startActivity(intent)
}

fun FragmentActivity.showToast(message: String?) {
    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
}
