package com.valmerix.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import com.valmerix.datamodels.UserData
import com.valmerix.ui.activities.EditProfileActivityKot
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds image files and paths for the profile edit screen.
 */
class ProfileImageFactory(private val activity: EditProfileActivityKot) {

    /**
     * Create a temporary PNG file for an image in the given directory
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    fun createImageFile(sdCardFile: File): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd").format(Date())
        val sharedPrefs = activity.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE)
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val gson = gsonBuilder.create()

        // A missing or empty JSON string leaves userData null, and the file name then uses user id
        // 0.
        val userJson = sharedPrefs.getString("prefs_user_data", "")
        var userData: UserData? = null
        if (!TextUtils.isEmpty(userJson)) {
            userData = gson.fromJson<UserData>(userJson, object : TypeToken<UserData>() {}.type)
        }
        // createTempFile puts random digits between prefix and suffix. For user 42 this gives a
        // name like "valmerix_42_<yyyyMMdd><digits>.png", so two files made on the same day still
        // differ.
        return File.createTempFile("valmerix_${userData?.userId ?: 0L}_" + timeStamp, ".png", sdCardFile)
    }

    /**
     * Helper class to resolve the absolute file path of a content Uri
     */
    object UriPathResolver {

        /**
         * Get a file path from a Uri. This will get the the path for Storage Access
         * Framework Documents, as well as the _data field for the MediaStore and
         * other file-based ContentProviders.
         *
         * @param context The context.
         * @param uri     The Uri to query.
         * @return The absolute file path
         */
        @JvmStatic
        fun getPath(context: Context, uri: Uri): String? {
            var selection: String? = null
            var selectionArgs: Array<String>? = null

            when {
                // An authority not listed here, or a non-primary storage volume, falls through to
                // the null return at the end.
                DocumentsContract.isDocumentUri(context, uri) -> when {
                    "com.android.externalstorage.documents" == uri.authority -> {
                        // ExternalStorageProvider
                        val docId = DocumentsContract.getDocumentId(uri)
                        // For example, "primary:Pictures/a.png" splits into "primary" and
                        // "Pictures/a.png" and resolves to <external storage>/Pictures/a.png.
                        val split = docId!!.split(":").toTypedArray()
                        val type = split[0]

                        if (type.equals("primary", ignoreCase = true)) {
                            return Environment.getExternalStorageDirectory()
                                .toString() + "/" + split[1]
                        }
                    }
                    "com.android.providers.downloads.documents" == uri.authority -> {
                        // DownloadsProvider
                        val id = DocumentsContract.getDocumentId(uri)
                        // The document id must be numeric. Otherwise parseLong throws, and getPath
                        // does not catch it.
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.parseLong(id!!)
                        )

                        return queryDataColumn(context, contentUri, null, null)
                    }
                    "com.android.providers.media.documents" == uri.authority -> {
                        // MediaProvider
                        val docId = DocumentsContract.getDocumentId(uri)
                        val split = docId!!.split(":").toTypedArray()
                        val type = split[0]

                        var contentUri: Uri? = null
                        // Any other type leaves contentUri null. queryDataColumn then fails on
                        // uri!! inside its try block and returns null.
                        when (type) {
                            "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }

                        selection = "_id=?"
                        // For example, "image:1234" queries the image table with _id = "1234".
                        selectionArgs = arrayOf(split[1])

                        return queryDataColumn(context, contentUri, selection, selectionArgs)
                    }
                }
                "content".equals(uri.scheme, ignoreCase = true) -> {
                    return queryDataColumn(context, uri, null, null)
                }
                "file".equals(uri.scheme, ignoreCase = true) -> {
                    // A file Uri already carries its path, so no query is needed.
                    return uri.path
                }
            }
            return null
        }

        /**
         * Queries the {@code MediaStore.Images.Media#DATA} column for a Uri.
         *
         * @param context   The context.
         * @param uri       The Uri to query.
         * @param selection (Optional) Filter used in the query.
         * @param args      (Optional) Selection arguments used in the query.
         * @return The value of {@code MediaStore.Images.Media#DATA}, or null if not found.
         */
        @JvmStatic
        fun queryDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            args: Array<String>?
        ): String? {
            var cursor: Cursor? = null

            val projection = arrayOf(MediaStore.Images.Media.DATA)
            try {
                // A null uri throws here inside the try block, which turns the failure into a null
                // result.
                cursor = context.contentResolver.query(uri!!, projection, selection, args, null)

                // Only the first row is read. An empty or null cursor gives null.
                if (cursor != null && cursor.moveToFirst()) {
                    // A provider without a _data column throws here. The exception is caught,
                    // logged, and the method returns null.
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    return cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {

                // Runs on every path, including the early return, so the cursor is always closed.
                if (cursor != null)
                    cursor.close()
            }
            return null
        }
    }


    companion object {
        var instance: ProfileImageFactory? = null
    }
}
