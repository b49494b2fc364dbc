/*
 * Supplies images for Html text. Each image gets an empty PlaceholderDrawable at once while Glide
 * loads the bitmap into an ImageLoadTarget. When the bitmap arrives, the target sizes it according
 * to mode, puts it inside the placeholder and reassigns the TextView's text so the spans are
 * measured again. A failed load is retried with an attempt counter passed through each call. After
 * the last failure the placeholder shows a retry icon and the TextView gets a click listener.
 */
package com.valmerix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valmerix.Course.CourseDialogClickListener
import com.valmerix.DrawableIds
import com.valmerix.Drawables

class HtmlImageGetter(
    val textView: TextView, private val context: Context,
    private val mode: Int
) : Html.ImageGetter {

    /**
     * Returns before the image exists. The placeholder has no drawable and no bounds yet, so it
     * takes no space until a target fills it.
     */
    override fun getDrawable(url: String): Drawable {
        val placeholder = PlaceholderDrawable()
        loadImage(url, placeholder, 0)
        return placeholder
    }

    /**
     * Each attempt builds a new target carrying its attempt number, so onLoadFailed can tell how
     * many tries remain.
     */
    internal fun loadImage(url: String, placeholder: PlaceholderDrawable, counter: Int) {
        Glide
            .with(context)
            .asBitmap()
            .error(ResourcesCompat.getDrawable(context.resources, Drawables.no_image_icon, null))
            .load(url)
            .into(ImageLoadTarget(counter, url, this, placeholder))
    }

    /**
     * A Glide target for one load attempt of one url. It fills in the placeholder that getDrawable
     * handed out.
     */
    internal class ImageLoadTarget : CustomTarget<Bitmap> {
        private val placeholder: PlaceholderDrawable
        private val url: String
        private val getter: HtmlImageGetter
        private val counter: Int

        constructor(
            counter: Int,
            url: String,
            getter: HtmlImageGetter,
            placeholder: PlaceholderDrawable,
        ) : super() {
            this.counter = counter
            this.url = url
            this.getter = getter
            this.placeholder = placeholder
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            val ph = placeholder
            val textView = getter.textView
            val mode = getter.mode
            val context = getter.context
            if (mode == 0) {
                // Before layout the TextView width is 0, so the screen width is used instead.
                val reqWidth = textView.width.takeIf { it > 0 }
                    ?: context.resources.displayMetrics.widthPixels

                val imgWidth = bitmap.width
                val imgHeight = bitmap.height

                // Despite their names, both values are widths in dp (image and view), and diff is
                // the spare view width in dp.
                val widthPx =
                    (imgWidth / context.resources.displayMetrics.density).toInt()
                val heightPx =
                    (reqWidth / context.resources.displayMetrics.density).toInt()
                val diff = heightPx - widthPx

                val atvHeight = bitmap.height
                val imgWidthReal = bitmap.width
                val atvWidth = textView.measuredWidth
                val width = textView.height

                // Example at density 2 with a 1080 px view (540 dp): a 200x150 image (100 dp)
                // gives diff 440 and is tripled to 600x450. A 1200 px image gives diff -60, so the
                // factor is 980/1200 and the image width becomes 980. A diff of 0 to 139 keeps the
                // size.
                val multipl = if (diff < 0) {
                    ((reqWidth - 100) / imgWidth.toFloat())
                } else if (diff > 300) {
                    3.toFloat()
                } else if (diff in 140..300) {
                    2.toFloat()
                } else {
                    1.toFloat()
                }
                multipl.toString()

                val finalWidth = (imgWidth * multipl).toInt()
                val finalHeight = (imgHeight * multipl).toInt()


                val d1 = BitmapDrawable(getter.context.resources, bitmap)
                d1.setBounds(0, 0, finalWidth, finalHeight)
                ph.drawable = d1
                ph.setBounds(0, 0, finalWidth, finalHeight)

                // Reassigning the same text makes the TextView lay out its spans again, so the new
                // placeholder bounds take effect.
                getter.textView.text = getter.textView.text
                return
            }
            // Other modes aim at 72% of the view width. The width is capped at 2.7 × the bitmap
            // width, and the height gets 40 px added before its cap. Example: with a 1000 px view
            // and a 200x100 bitmap, the scale is 3.6, giving 540x260.
            val den = getter.context.resources.displayMetrics.density
            val reqWidth = textView.width.takeIf { it > 0 }
                ?: context.resources.displayMetrics.widthPixels

            val maxWidth = reqWidth * 0.72
            val atvHeight = bitmap.height
            val imgWidth = bitmap.width
            val atvWidth = textView.measuredWidth
            val width = textView.height

            val width2 = bitmap.width
            val height = bitmap.height
            val drawable = BitmapDrawable(getter.context.resources, bitmap)
            val ssw = maxWidth.toFloat() / bitmap.width.toFloat()
            // The height uses the same scale as the width, capped at 2.6 × the bitmap height.
            val ssh = ssw
            val ffh = bitmap.height * 1.6
            val ffw = bitmap.width * 1.7
            var finalWidth = minOf(bitmap.width * ssw, (bitmap.width + ffw).toFloat())
            var finalHeight = minOf(bitmap.height * ssh + 40f, (bitmap.height + ffh).toFloat())

            // Mode 1 uses 82% of the view width instead, with both sides scaled by min(sw, 3), so
            // the aspect ratio is kept. Example: a 1000 px view and a 200x100 bitmap give sw 4.1,
            // capped at 3, so the result is 600x300.
            if (getter.mode == 1) {

                val sw = (reqWidth * 0.82).toFloat() / bitmap.width.toFloat()
                var mh = bitmap.height
                var mw = bitmap.width
                var fh = bitmap.height * 3
                var fw = bitmap.width * 3

                finalHeight = minOf(bitmap.height * sw, fh.toFloat())
                finalWidth = minOf(bitmap.width * sw, fw.toFloat())
            }
            // The inner drawable's bounds set where it draws. The placeholder's bounds set the
            // space the image takes in the text.
            drawable.setBounds(0, 0, finalWidth.toInt(), finalHeight.toInt())
            ph.drawable = drawable

            ph.setBounds(0, 0, finalWidth.toInt(), finalHeight.toInt())
            getter.textView.text = getter.textView.text
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            val ph = placeholder
            val m = getter
            val p = counter
            // Attempt numbers 0 to 2 start another load with the next number, so a url gets four
            // attempts in all.
            if (p < 3) {
                m.loadImage(url, ph, p + 1)
            } else {
                val error =
                    ResourcesCompat.getDrawable(
                        m.context.resources, DrawableIds.ic_flash_retry, null
                    )
                // The retry icon uses its intrinsic size, or 100x100 px when the resource cannot
                // be loaded.
                val width = error?.intrinsicWidth ?: 100
                val height = error?.intrinsicHeight ?: 100
                error?.setBounds(0, 0, width, height)
                ph.drawable = error

                ph.setBounds(0, 0, width, height)
                val t = m.textView
                t.text = t.text
                // The listener goes on the whole TextView. A later failed image in the same view
                // replaces it, since a view holds one click listener.
                t.setOnClickListener(CourseDialogClickListener(url, ph, m, 3))
            }
        }

    }

    /**
     * Handed out before the bitmap loads. It draws the drawable put inside it, and draws nothing
     * while that is null.
     */
    internal class PlaceholderDrawable : BitmapDrawable() {
        var drawable: Drawable? = null
        override fun draw(canvas: Canvas) {
            if (drawable != null) {
                drawable!!.draw(canvas)
            }
        }
    }

}
