/*
 * Passes a click on a user interest item to the shared ItemClickReference callback, together with
 * the interest object and the list position stored at construction; it sends the boxed position to
 * the same kind of callback as InterestClickListener.
 */
package com.valmerix.adapterk;

import android.view.View;

import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.ui.fragments.ItemClickReference;

public final class InterestItemClickListener implements View.OnClickListener {
    public final ItemClickReference callback;
    public final CourseDictionary.UserCategoriesOfInterest interest;
    public final int position;

    public InterestItemClickListener(ItemClickReference callback, CourseDictionary.UserCategoriesOfInterest interest, int position) {
        this.callback = callback;
        this.interest = interest;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.callback.invoke(this.interest, Integer.valueOf(this.position));
    }
}
