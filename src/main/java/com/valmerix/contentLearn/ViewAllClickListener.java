package com.valmerix.contentLearn;

import android.view.View;

import com.valmerix.adapter.InterestCategoryAdapter;
import com.valmerix.ui.activities.NewCompProfileActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * "View all" under a limited list, kind picked by {@code kind}:
 * 1: the viewed profile's categories of interest show in full and the button hides.
 */
public final class ViewAllClickListener implements View.OnClickListener {
    public final int kind;
    public final Ref.ObjectRef<? extends ArrayList<?>> list;
    public final Object host;
    public final Object adapter;

    public ViewAllClickListener(int kind, Ref.ObjectRef<? extends ArrayList<?>> list, Object host, Object adapter) {
        this.kind = kind;
        this.list = list;
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((InterestCategoryAdapter) adapter).setItemLimit(list.element.size());
            ((NewCompProfileActivity) host).binding.viewAllSubBtn.setVisibility(View.GONE);
        }
    }
}
