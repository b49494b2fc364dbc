/*
 * Handles a tap on a package row in the teacher profile photo list. It logs an analytics event,
 * then reads the tapped bundle from the adapter's photos at the holder's current position. For any
 * non-zero bundle id it opens PaymentBaseActivity as a package purchase, passing the stored
 * category along with the bundle id.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.ContentGroup;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class TeacherPackageClickListener implements View.OnClickListener {
    public final PhotoAdapter.PhotoViewHolder holder;
    public final PhotoAdapter adapter;

    public TeacherPackageClickListener(PhotoAdapter photoAdapter, PhotoAdapter.PhotoViewHolder photoViewHolder) {
        this.adapter = photoAdapter;
        this.holder = photoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter photoAdapter = this.adapter;
        Activity activity = photoAdapter.activity;
        // The event is logged before the bundle id is checked, so every tap is counted, including
        // taps on rows that open nothing.
        FirebaseAnalytics.getInstance(activity).logEvent("TeacherProfile_Packages", null);
        // The position is read at click time, not at bind time, so the lookup still matches the
        // row after items above it change.
        ContentGroup.CourseBundle courseBundle = photoAdapter.photos.get(this.holder.getAdapterPosition());
        // A bundle id of 0 means there is nothing to open. intValue unboxes the id, so a null id
        // throws here.
        if (courseBundle.getBundleId().intValue() != 0) {
            SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
            // When nothing is stored, catId and catName both default to the string "0".
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("catId", preferences.getString("catId", "0")), new kotlin.Pair<>("catName", preferences.getString("catName", "0")));
            bundle.putBoolean("isPackage", true);
            bundle.putInt("bundleId", courseBundle.getBundleId());
            bundle.putString("courseId", "0");
            Intent intent = new Intent(activity, PaymentBaseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
