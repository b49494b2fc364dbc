/*
 * Compose content function for CardActivity that draws the header by calling CardHeader with the
 * Composer it receives. The second argument is the change mask. It is cast to Integer and its
 * getClass call fails on null, but it is not otherwise used.
 */
package com.valmerix.payment.ui;

import androidx.compose.runtime.Composer;

public final class CardActivityContent implements kotlin.jvm.functions.Function2 {
    public final CardActivity activity;
    public CardActivityContent(CardActivity activity, int ignored) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        CardActivity cardActivity = activity;
        int defaultIndex = CardActivity.defaultIndex;
        // The changed flags passed to CardHeader come from updateChangedFlags applied to the fixed
        // value 1, not from the incoming mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        cardActivity.CardHeader(composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
