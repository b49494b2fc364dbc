package com.android.wonderslate.appinapp

import android.graphics.Bitmap
import com.rajat.pdfviewer.util.d
import com.rajat.pdfviewer.util.j
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfBitmapCache {
    @JvmField
    var cacheKey: String? = null

    @JvmField
    var context: Any? = null

    @JvmField
    var cacheStrategy: Any? = null

    @JvmField
    var bitmapCache: Any? = null

    @JvmField
    var scope: Any? = null

    /**
     * The page goes into the memory cache first, so it is stored even when the strategy check
     * below returns early.
     */
    suspend fun storeBitmap(pageIndex: Int, bitmap: Bitmap) {
        (bitmapCache as d).put(pageIndex, bitmap)
        // Only DISABLE_CACHE stops here; a null strategy does not match and goes on to the save.
        if ((cacheStrategy as j?) == j.DISABLE_CACHE) return
        saveBitmapToDisk(pageIndex, bitmap)
    }

    suspend fun prefetchPage(pageIndex: Int): Bitmap? = withContext(Dispatchers.IO) {
        (bitmapCache as d).get(pageIndex)
    }

    suspend fun saveBitmapToDisk(pageIndex: Int, bitmap: Bitmap): Result<Unit> = withContext(Dispatchers.IO) {
        // A failure in put is caught and returned as a failed Result instead of being thrown.
        runCatching {
            (bitmapCache as d).put(pageIndex, bitmap)
            Unit
        }
    }

    companion object {
        @JvmField
        var instance: PdfBitmapCache? = null
    }
}
