/*
 * One-shot layout listener that truncates a TextView to maxLines and appends the suffix, or with a
 * negative maxLines appends the suffix to the full text. It then makes the suffix clickable
 * through CommonUtil.applyClickSpan. Line ends come from getLayout, which is only filled in after
 * layout, which is why the work waits for this callback.
 */
package com.valmerix.util;

import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class TruncatedTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;
    public final int maxLines;
    public final String suffix;
    public final boolean clickable;


    public TruncatedTextLayoutListener(TextView textView, int maxLines, String suffix, boolean clickable) {
        this.textView = textView;
        this.maxLines = maxLines;
        this.suffix = suffix;
        this.clickable = clickable;
    }


    @Override
    public void onGlobalLayout() {
        // It removes itself first, so the layout passes triggered by the setText calls below do
        // not run it again.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A maxLines of 0 does nothing, and neither does text shorter than maxLines lines.
        if (maxLines > 0 && textView.getLineCount() >= maxLines) {
            // Example: maxLines 3 with line index 2 ending at 120 and suffix "more" keeps the
            // first 115 characters, then appends " more".
            int endIndex = textView.getLayout().getLineEnd(maxLines - 1);
            textView.setText(textView.getText().subSequence(0, endIndex - suffix.length() - 1) + " " + suffix);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The cut text is parsed as HTML again and the click span is added, and the result is
            // stored as SPANNABLE so the span stays clickable.
            textView.setText(CommonUtil.Companion.applyClickSpan(CommonUtil.companion, CommonUtil.Companion.fromHtmlCompat(textView.getText().toString()), textView, suffix, clickable, maxLines), TextView.BufferType.SPANNABLE);

        } else if (maxLines < 0) {
            // The end of the last laid-out line covers the whole text, so nothing is cut here.
            int endIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
            textView.setText(textView.getText().subSequence(0, endIndex) + " " + suffix);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(CommonUtil.Companion.applyClickSpan(CommonUtil.companion, CommonUtil.Companion.fromHtmlCompat(textView.getText().toString()), textView, suffix, clickable, maxLines), TextView.BufferType.SPANNABLE);
        }
    }
}
