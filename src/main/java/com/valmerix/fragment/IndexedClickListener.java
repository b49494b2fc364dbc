/*
 * Click listener that stores a position fixed at construction and branches on it in onClick.
 * Position 0 does nothing, and any other position reads HomeActivity.currentPopupType into a
 * local.
 */
package com.valmerix.fragment;

import android.view.View;

import com.valmerix.home.HomeActivity;
import com.valmerix.util.PromptType;

public final class IndexedClickListener implements View.OnClickListener {
    public final int position;

    public IndexedClickListener(int i) {
        this.position = i;
    }

    private final void handleView(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                break;
            default: {
                PromptType promptType = HomeActivity.currentPopupType;
                break;
            }
        }
    }
}
