package com.valmerix.adapterk;

import android.view.View;

public final class LongPressConsumerAlt implements View.OnLongClickListener {
    // Consumes the long press so no further handling happens.
    @Override
    public final boolean onLongClick(View it) {
        int index = FlashCardSlidesAdapter.backCard.index;
        // Returning true means no click is performed when the press ends.
        return true;
    }
}
