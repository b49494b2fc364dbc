package com.valmerix.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** File paths behind content and file URIs. */
object FileUtils {
    /** A file: URI gives its path; a content: URI the file path its provider reports, or null. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) return cursor.getString(index)
            }
        }
        return null
    }
}
