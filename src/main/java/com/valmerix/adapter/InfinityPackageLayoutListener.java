/*
 * Sets a package title once the title view has been laid out, choosing a shorter prefix when the
 * laid-out text spans three or more lines.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;

public final class InfinityPackageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PackageAdapter2.PackageViewHolder holder;
    public final SharedPreferences prefs;

    public InfinityPackageLayoutListener(PackageAdapter2.PackageViewHolder holder, SharedPreferences prefs) {
        this.holder = holder;
        this.prefs = prefs;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs only once; the setText calls below trigger another layout
        // pass, which would otherwise call it again.
        holder.binding.itemTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.binding.itemTitleText.getLineCount();
        // Uses the line count of the text shown at layout time: 3 or more lines picks the shorter
        // "Infinity Package for" prefix and 2 picks the longer one, each followed on a new line by
        // the saved catName, or by nothing if none is saved.
        if (holder.binding.itemTitleText.getLineCount() >= 3) {
            holder.binding.itemTitleText.setText("Infinity Package for \n" + prefs.getString("catName", ""));
        } else {
            holder.binding.itemTitleText.setText("ValmeRix Infinity Package for \n" + prefs.getString("catName", ""));
        }
    }

}
