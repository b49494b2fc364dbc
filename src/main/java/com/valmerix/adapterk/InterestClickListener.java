/*
 * Forwards a click on an interest entry to an ItemClickReference callback with the interest and
 * position fixed when the listener was created; the position is not re-read, so a row whose
 * position changes needs a new listener.
 */
package com.valmerix.adapterk;

import android.view.View;

import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.ui.fragments.ItemClickReference;

public final class InterestClickListener implements View.OnClickListener {
    public final ItemClickReference callback;
    public final CourseDictionary.UserCategoriesOfInterest interest;
    public final int position;

    public InterestClickListener(ItemClickReference callback, CourseDictionary.UserCategoriesOfInterest interest, int position) {
        this.callback = callback;
        this.interest = interest;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.callback.invoke(this.interest, Integer.valueOf(this.position));
    }
}
