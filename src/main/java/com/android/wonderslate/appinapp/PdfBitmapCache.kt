package com.android.wonderslate.appinapp

import android.graphics.Bitmap
import android.util.LruCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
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
        (bitmapCache as LruCache<Int, Bitmap>).put(pageIndex, bitmap)
        // Only DISABLE_CACHE stops here; a null strategy does not match and goes on to the save.
        // (The served PDF viewer has no cache-strategy enum: the strategy is matched by its name.)
        if (cacheStrategy?.toString() == "DISABLE_CACHE") return
        saveBitmapToDisk(pageIndex, bitmap)
    }

    suspend fun prefetchPage(pageIndex: Int): Bitmap? = withContext(Dispatchers.IO) {
        (bitmapCache as LruCache<Int, Bitmap>).get(pageIndex)
    }

    suspend fun saveBitmapToDisk(pageIndex: Int, bitmap: Bitmap): Result<Unit> = withContext(Dispatchers.IO) {
        // A failure in put is caught and returned as a failed Result instead of being thrown.
        runCatching {
            (bitmapCache as LruCache<Int, Bitmap>).put(pageIndex, bitmap)
            Unit
        }
    }

    companion object {
        @JvmField
        var instance: PdfBitmapCache? = null
    }
}
