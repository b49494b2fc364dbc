/*
 * Opens the viewer for a tapped feed item. It picks the target screen from the item's conType,
 * packs the id, type and an icon link into a bundle, logs an analytics event and starts the screen
 * from the owning activity.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.FeedItem
import com.google.firebase.analytics.FirebaseAnalytics

class ContentItemClickHandler(private val activity: NewCompProfileActivity) :
    Function2<FeedItem, Int, Unit> {

    override operator fun invoke(item: FeedItem, position: Int) {
        with(activity) {
            var intent1 = Intent(this, ContentDisplayActivity::class.java)
            val bundle = Bundle()
            intent1.putExtra("position", position)
            bundle.putLong("conId", item.conId)
            // Types "t" and "p" swap in a new intent to the document viewer. The bundle is
            // attached only later, so it reaches whichever intent is kept.
            if (item.conType == "t" || item.conType == "p") intent1 =
                Intent(this, DocViewerActivity::class.java)
            bundle.putString("contentType", item.conType)
            // An empty or null iconLink falls back to the item's link.
            if (TextUtils.isEmpty(item.iconLink))
                bundle.putString("content_icon_link", item.link)
            else
                bundle.putString("content_icon_link", item.iconLink)
            FirebaseAnalytics.getInstance(this)
                .logEvent("OtherProfile_rated_click", null)
            intent1.putExtras(bundle)
            startActivity(intent1)
        }
    }
}
