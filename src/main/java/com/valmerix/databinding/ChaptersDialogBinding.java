/*
 * Inflates the chapters dialog layout and keeps its root LinearLayout and its one required
 * RecyclerView. If that list is absent, it fails at once with a NullPointerException that names
 * the id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class ChaptersDialogBinding implements ViewBinding {
    /**
     * Set to 0 by inflate. getRoot returns rootLayout whatever this holds.
     */
    public final int variant;
    public final LinearLayout rootLayout;
    public final RecyclerView chaptersList;
    /** chaptersList under the name of its id, as the chapter dialog of the tests screen reads it. */
    public final RecyclerView rvChapters;

    public ChaptersDialogBinding(LinearLayout rootLayout, RecyclerView chaptersList, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.chaptersList = chaptersList;
        this.rvChapters = chaptersList;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Inflates with a null parent, so the XML root's layout_ attributes are not applied. The root
     * must be a LinearLayout, or the cast throws ClassCastException. The rvChapters lookup
     * searches only below the root.
     */
    public static ChaptersDialogBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(LayoutRes.dialog_chapters, null, false);
        int id = IdRes.rvChapters;
        RecyclerView chaptersList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (chaptersList != null) {
            return new ChaptersDialogBinding((LinearLayout) rootView, chaptersList, 0);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
