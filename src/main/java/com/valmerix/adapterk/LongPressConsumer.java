package com.valmerix.adapterk;

import android.view.View;

public final class LongPressConsumer implements View.OnLongClickListener {
    // Consumes the long press so no further handling happens.
    @Override
    public final boolean onLongClick(View it) {
        int index = FlashCardSlidesAdapter.frontCard.index;
        // Returning true also keeps the view from firing a click afterward.
        return true;
    }
}
