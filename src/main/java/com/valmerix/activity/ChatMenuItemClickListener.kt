/*
 * Handles the AskValmerixAi chat popup menu: the copy item puts the answer, converted from HTML to
 * displayable text, on the clipboard and confirms it with a toast.
 */
package com.valmerix.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import com.valmerix.IdRes
import com.valmerix.util.CommonUtil

 class ChatMenuItemClickListener(private val askValmerixAi: AskValmerixAi): PopupMenu.OnMenuItemClickListener {
     override fun onMenuItemClick(item: MenuItem?): Boolean {
         // Returning true marks the copy item as handled; every other item returns false and is
         // left unhandled.
         return when (item!!.itemId) {
             IdRes.menu_copy -> {
                 val clipboard: ClipboardManager =
                     askValmerixAi.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                 // formattedAnswer goes through fromHtmlCompat, so markup tags are not copied as
                 // literal text.
                 val clip = ClipData.newPlainText(
                     "copied text",
                     CommonUtil.fromHtmlCompat(askValmerixAi.formattedAnswer)
                 )
                 clipboard.setPrimaryClip(clip)
                 Toast.makeText(askValmerixAi, "Text copied to clipboard", Toast.LENGTH_SHORT)
                     .show()
                 return true
             }

             else -> {
                 return false
             }
         }
     }
}
