/*
 * Lets a Spinner show a hint before any real choice is made. It delegates to a wrapped
 * ArrayAdapter and reports the hint row as disabled so it cannot be picked from the dropdown.
 * Data-set observers, stable ids and isEmpty are forwarded unchanged, so notifications from the
 * wrapped adapter reach the Spinner directly.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps an adapter and puts a disabled hint row at position 0; the wrapped items are shifted by one.
 */
public final class HintSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    public final ArrayAdapter wrappedAdapter;
    /**
     * Layout inflated for the closed Spinner while position 0, the hint, is selected.
     */
    public final int resourceId;
    public final LayoutInflater inflater;
    public final Context context;

    public HintSpinnerAdapter(ArrayAdapter wrappedAdapter, int resourceId, Context context) {
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        this.resourceId = resourceId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The hint does not appear in the dropdown: position 0 gets an empty View.
            return new View(context);
        }
        // convertView is not passed on, so the wrapped adapter builds a new view on each call.
        return wrappedAdapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public final int getCount() {
        // With nothing wrapped, the hint row is dropped as well and the count is 0, not 1. With 3
        // wrapped items the count is 4.
        if (wrappedAdapter.getCount() == 0) {
            return 0;
        }
        return wrappedAdapter.getCount() + 1;
    }

    @Override
    public final Object getItem(int position) {
        if (position == 0) {
            return null;
        }
        return wrappedAdapter.getItem(position - 1);
    }

    @Override
    public final long getItemId(int position) {
        if (position >= 1) {
            return wrappedAdapter.getItemId(position - 1);
        }
        // Only positions below 1 reach here, so the hint row gets id -1.
        return position - 1;
    }

    @Override
    public final boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return this.inflater.inflate(resourceId, parent, false);
        }
        return wrappedAdapter.getView(position - 1, null, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isEmpty() {
        // Follows the wrapped adapter, which matches getCount returning 0 when it is empty.
        return wrappedAdapter.isEmpty();
    }
}
