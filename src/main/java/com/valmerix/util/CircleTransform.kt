package com.valmerix.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Picasso transformation: the centred square of the image, drawn as a circle. */
class CircleTransform() : Transformation {
    /** The form the merged callers use; the number picks nothing, there is one transformation. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override fun key(): String = "circle"

    override fun transform(source: Bitmap): Bitmap {

        // A 300x200 source gives size 200, x 50, y 0, cropping the centred square.
        val size = Math.min(source.width, source.height)

        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val config = source.config ?: Bitmap.Config.ARGB_8888
        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // The source is recycled only when cropping made a separate bitmap.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, config)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap,
            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        // The shader has drawn it into the new bitmap, so the crop is no longer needed.
        squaredBitmap.recycle()
        return bitmap
    }
}
