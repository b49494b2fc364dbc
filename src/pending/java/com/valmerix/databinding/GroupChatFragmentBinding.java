/*
 * Data-binding class for the group chat screen. It maps twelve child view ids to fixed slots and
 * builds the superclass from those slots. It also registers itself on the root view and tracks
 * pending work in dirtyFlags. The public constructor first gets a 13-slot array from mapBindings;
 * the private constructor then reads slot 0 as the root and slots 1 to 12 by the indices in
 * viewIdMap. B accepts only variable id 1, x clears the flags, and y reports whether any are still
 * set.
 */
package com.valmerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.viewmodels.GroupChatViewModel;

public final class GroupChatFragmentBinding extends GroupChatBinding {

    /**
     * Keys are view ids and values are slot indices into the array from mapBindings. Slot 0 is not
     * in the map and is read as the root.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(IdRes.placeHolder, 1);
        viewIdMap.put(IdRes.rvGroupChat, 2);
        viewIdMap.put(IdRes.cvAskQuestion, 3);
        viewIdMap.put(IdRes.rlSearchLayout, 4);
        viewIdMap.put(IdRes.rlSearchBar, 5);
        viewIdMap.put(IdRes.ivBackButton2, 6);
        viewIdMap.put(IdRes.etSearch, 7);
        viewIdMap.put(IdRes.ivSearch2, 8);
        viewIdMap.put(IdRes.tvSearchPrompt, 9);
        viewIdMap.put(IdRes.rvSuggestions, 10);
        viewIdMap.put(IdRes.trans_overlay, 11);
        viewIdMap.put(IdRes.tvNoResults, 12);
    }

    /**
     * Starts at -1, with all bits set, and the constructor overwrites it with 0x2 under the
     * object's lock. x and y also read and write it under that lock.
     */
    public long dirtyFlags = -1L;

    public GroupChatFragmentBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView));
    }

    private GroupChatFragmentBinding(@NonNull View rootView, @NonNull Object[] bindings) {
        // Slot 1 may be null. The placeholder binding is built only when that view is present;
        // otherwise the superclass receives null.
        super(rootView,
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                bindings[1] != null ? PlaceHolderBinding.bind((View) bindings[1]) : null,
                (RecyclerView) bindings[2],
                (View) bindings[11],
                (TextView) bindings[9]);
        // Type checks for the mapped views that this binding does not keep
        CardView askQuestionCard = (CardView) bindings[3];
        EditText searchText = (EditText) bindings[7];
        RelativeLayout searchBar = (RelativeLayout) bindings[5];
        RelativeLayout searchLayout = (RelativeLayout) bindings[4];
        RecyclerView suggestionsList = (RecyclerView) bindings[10];
        TextView noResultsText = (TextView) bindings[12];
        ((RelativeLayout) bindings[0]).setTag(null);

        // Stores this binding as the root's tag under the data-binding id so it can be found from
        // the view. The line before clears slot 0's own tag and needs slot 0 to be a
        // RelativeLayout.
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Set before A() is called, so A runs with bit 0x2 pending.
            dirtyFlags = 0x2L;
        }
        A();
    }

    @NonNull
    private static Object[] mapBindings(@NonNull View rootView) {
        // 13 slots: index 0 for the root plus indices 1 to 12 from viewIdMap.
        @NonNull Object[] bindings = new Object[13];
        androidx.databinding.c.z(rootView, bindings, viewIdMap, true);
        return bindings;
    }

    // Accepts the view model variable (id 1)
    @Override
    public final boolean B(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            // The cast throws ClassCastException if a value of another class is passed for id 1.
            // The value is not stored and no flag is set.
            GroupChatViewModel viewModel = (GroupChatViewModel) variable;
            return true;
        }
        return false;
    }

    // No bound expressions; only the dirty flags are cleared
    @Override
    public final void x() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean y() {
        // Returns true while any bit of dirtyFlags is set, checked under the same lock that x uses
        // to clear it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
