/*
 * Underlined clickable text span that opens the URL held in a TransactionDetails, using an
 * ACTION_VIEW intent started from RecommendedDocActivity.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valmerix.datamodels.TransactionDetails;

public final class UrlClickableSpan2 extends ClickableSpan {
    public final RecommendedDocActivity docActivity;
    public final TransactionDetails link;

    public UrlClickableSpan2(RecommendedDocActivity docActivity, TransactionDetails link) {
        this.docActivity = docActivity;
        this.link = link;
    }

    @Override
    public void onClick(View div) {
        // The URL is read when the span is clicked, not when it is made. If no app handles the
        // intent, startActivity throws ActivityNotFoundException.
        String url = this.link.getUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        this.docActivity.startActivity(i);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        super.updateDrawState(tp);
        tp.setUnderlineText(true);
    }
}
