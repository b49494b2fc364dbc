/*
 * Makes a span of text open the link held by a TransactionDetails in an external viewer when
 * tapped, and draws it underlined.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valmerix.datamodels.TransactionDetails;

public final class ClickableLinkSpan2 extends ClickableSpan {
    public final RecommendedTestActivity activity;
    public final TransactionDetails linkModel;

    public ClickableLinkSpan2(RecommendedTestActivity recommendedTestActivity, TransactionDetails transactionDetails) {
        this.activity = recommendedTestActivity;
        this.linkModel = transactionDetails;
    }

    @Override
    public final void onClick(View view) {
        // The link is read at click time; startActivity throws ActivityNotFoundException if no
        // installed app handles the resulting URI.
        String link = this.linkModel.getLink();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(link));
        this.activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the span's default link styling first, and the underline is then set
        // explicitly.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
    }
}
