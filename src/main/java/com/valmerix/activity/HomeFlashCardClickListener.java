/*
 * Opens FlashCardActivityNew from HomeActivity_Depriicated when the bound view is clicked. It
 * passes no extras and makes no network check.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.ui.FlashCardActivityNew;

public final class HomeFlashCardClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeFlashCardClickListener(HomeActivity_Depriicated homeActivity_Depriicated) {
        this.activity = homeActivity_Depriicated;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity_Depriicated homeActivity_Depriicated = this.activity;
        homeActivity_Depriicated.startActivity(new Intent(homeActivity_Depriicated, FlashCardActivityNew.class));
    }
}
