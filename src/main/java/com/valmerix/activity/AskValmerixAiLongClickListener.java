/*
 * Long-press handler that opens a copy menu anchored to the AskValmerixAi screen's ivCopy image,
 * whatever view was pressed; ChatMenuItemClickListener handles the item clicks.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.valmerix.MenuRes;

public final class AskValmerixAiLongClickListener implements View.OnLongClickListener {

    public final AskValmerixAi askValmerixAi;

    public AskValmerixAiLongClickListener(AskValmerixAi askValmerixAi) {
        this.askValmerixAi = askValmerixAi;
    }

    @Override
    public boolean onLongClick(View view) {
        AskValmerixAi ask_valmerix_ai = this.askValmerixAi;
        ImageView tvMessage = ask_valmerix_ai.getBinding().ivCopy;
        PopupMenu popup = new PopupMenu(ask_valmerix_ai, tvMessage);
        popup.getMenuInflater().inflate(MenuRes.menu_copy, popup.getMenu());
        popup.setOnMenuItemClickListener(new ChatMenuItemClickListener(ask_valmerix_ai));
        popup.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
