/*
 * A data-binding class for a group chat screen layout that hands its views to the shared
 * superclass and records which view IDs it tracks. It accepts a GroupChatViewModel under variable
 * 1 but binds no expressions. Its binding work therefore reduces to clearing dirtyFlags, which is
 * read and written under synchronized(this).
 */
package com.valmerix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.viewmodels.GroupChatViewModel;

public final class GroupChatBinding extends AbstractScreenBinding {
    /**
     * Maps each view ID to an index from 2 to 5 and is built once in the static block.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public GroupChatBinding(View view, NestedScrollView nestedScrollView, PlaceholderBinding placeholderBinding, ProgressBar progressBar, RecyclerView recyclerView, CardView cardView) {
        super(view, nestedScrollView, placeholderBinding, progressBar, recyclerView, cardView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.placeHolder, 2);
        viewsWithIds.put(R.id.video_tab_1, 3);
        viewsWithIds.put(R.id.rvTopDoubt, 4);
        viewsWithIds.put(R.id.progress_bar_small_new, 5);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean handled = true;
        // Only variable ID 1 is accepted and any other returns false. A non-null obj of another
        // type throws ClassCastException at the cast.
        if (1 != i) {
            handled = false;
        } else {
            GroupChatViewModel groupChatViewModel = (GroupChatViewModel) obj;
        }
        return handled;
    }

    // No bound expressions and no observed fields: executing only clears the dirty flags.
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * This class only ever sets dirtyFlags to 0, so this returns false unless outside code writes
     * the public field.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

}
