/*
 * Underlined clickable text span that, when clicked, starts a view intent from the home activity
 * to open the URL held by the given transaction details.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valmerix.datamodels.TransactionDetails;

public class UrlClickableSpan extends ClickableSpan {

    public final HomeActivity_Depriicated activity;
    public final TransactionDetails link;

    public UrlClickableSpan(HomeActivity_Depriicated activity, TransactionDetails bitmap) {
        this.activity = activity;
        link = bitmap;
    }

    @Override
    public void onClick(View textView) {
        String url = link.getUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the URL. If no app handles the intent, startActivity throws
        // ActivityNotFoundException.
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
