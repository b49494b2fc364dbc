/*
 * A clickable, underlined text span that opens one transaction-details item's link with an
 * ACTION_VIEW intent started from the owning activity.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valmerix.datamodels.TransactionDetails;

public final class ClickableLinkSpan extends ClickableSpan {
    public final TransactionDetails linkItem;
    public final UnAttemptedTestActivity activity;

    public ClickableLinkSpan(UnAttemptedTestActivity activity, TransactionDetails linkItem) {
        this.activity = activity;
        this.linkItem = linkItem;
    }

    @Override
    public void onClick(View view) {
        // The item is asked for its link at click time, not when the span is built.
        String linkUrl = linkItem.getLink();
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse(linkUrl));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
