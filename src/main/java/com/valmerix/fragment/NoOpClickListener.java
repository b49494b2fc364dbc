/*
 * Click listener with an empty body; attaching it makes a view clickable without any action.
 */
package com.valmerix.fragment;

import android.view.View;

// No-op OnClickListener
public final class NoOpClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
    }
}
