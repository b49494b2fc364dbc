/*
 * Opens a tapped uploaded item by its conType. "f" goes to the flash-card screen with string
 * extras, and "t" and "p" go to the document viewer. Every other type goes to content display, and
 * both of these get a bundle with the id, type and icon link.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.model.UploadedTeachcontent
import com.valmerix.ui.FlashCardActivityNew

class UploadedContentClickHandler(private val activity: NewCompProfileActivity) :
    Function2<UploadedTeachcontent, Int, Unit> {

    override operator fun invoke(teachcontent: UploadedTeachcontent, position: Int) {
        with(activity) {
            var intent = Intent(this, ContentDisplayActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("position", position)
            // conId is widened to Long for the bundle but turned into a String for the flash-card
            // screen.
            bundle.putLong("conId", teachcontent.conId.toLong())
            bundle.putString("contentType", teachcontent.conType)
            if (teachcontent.conType == "t" || teachcontent.conType == "p")
                intent = Intent(this, DocViewerActivity::class.java)
            // An empty or null iconlink falls back to link.
            if (TextUtils.isEmpty(teachcontent.iconlink))
                bundle.putString("content_icon_link", teachcontent.link)
            else
                bundle.putString("content_icon_link", teachcontent.iconlink)
            // This branch returns before the bundle is attached. Flash cards therefore get only
            // content_ID, TITLE and DURATION, and the bundle built above goes unused.
            if (teachcontent.conType == "f") {
                val flashCardActivity =
                    Intent(this, FlashCardActivityNew::class.java)
                flashCardActivity.putExtra("content_ID", teachcontent.conId.toString())
                flashCardActivity.putExtra("TITLE", teachcontent.title)
                flashCardActivity.putExtra("DURATION", teachcontent.pagesAndDuration)
                startActivity(flashCardActivity)
                return
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
