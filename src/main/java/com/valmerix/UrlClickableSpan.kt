/*
 * Makes a stretch of text act as an underlined link. Tapping it opens the transaction's url with
 * ACTION_VIEW from the payment activity.
 */
package com.valmerix

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.valmerix.datamodels.TransactionDetails

class UrlClickableSpan constructor(val item: TransactionDetails, val activity: PaymentCardsActivity):
    ClickableSpan() {

    override fun onClick(widget: View) {
        val url = item.url
        // Uri.parse does not validate the url. If no app handles the intent, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    public override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
