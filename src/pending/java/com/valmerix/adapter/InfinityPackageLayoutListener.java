package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.view.ViewTreeObserver;

public final class InfinityPackageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final InfinityPackageAdapter.PackageViewHolder holder;
    public final SharedPreferences prefs;

    public InfinityPackageLayoutListener(InfinityPackageAdapter.PackageViewHolder holder, SharedPreferences prefs) {
        this.holder = holder;
        this.prefs = prefs;
    }

    @Override
    public void onGlobalLayout() {
        holder.binding.tvPackageTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        holder.binding.tvPackageTitle.getLineCount();
        if (holder.binding.tvPackageTitle.getLineCount() >= 3) {
            holder.binding.tvPackageTitle.setText("Infinity Package for \n" + prefs.getString("catName", ""));
        } else {
            holder.binding.tvPackageTitle.setText("ValmeRix Infinity Package for \n" + prefs.getString("catName", ""));
        }
    }

}
