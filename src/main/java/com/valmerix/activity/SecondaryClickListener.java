/*
 * Click listener that MyPurchasesActivity attaches to its renew-now text; a tap ends in the
 * exception below.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Bundle event = new Bundle();
        // Always fails with a NullPointerException.
        throw null;
    }
}
