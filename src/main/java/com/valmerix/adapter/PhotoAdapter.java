/*
 * Shows course bundles as horizontal image cards in a RecyclerView and opens the tapped course.
 * Binding loads each bundle's image with Picasso after forcing https. A click listener, attached
 * once per holder at creation, looks up the holder's current position and hands that bundle's id
 * to the navigation helper.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Drawables;
import com.valmerix.databinding.HorizontalPackageItemBinding;
import com.valmerix.datamodels.ContentGroup;

import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter{

    public final Activity activity;
    public final ArrayList<ContentGroup.CourseBundle> photos;

    public PhotoAdapter(Activity activity,ArrayList<ContentGroup.CourseBundle> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PhotoViewHolder holderView = (PhotoViewHolder)holder;
        ContentGroup.CourseBundle photo = photos.get(position);

        // Nothing is loaded once the activity is finishing or destroyed, or when the bundle has no
        // image URL.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || TextUtils.isEmpty(photo.getImageUrl()))
            return;
        // Every "http:" in the URL is rewritten to "https:", not only the scheme prefix.
        String s = photo.getImageUrl().replace("http:", "https:");
        com.squareup.picasso.RequestCreator picassoRequest = com.squareup.picasso.Picasso.get().load(s);
        picassoRequest.fit();
        picassoRequest.centerCrop();
        picassoRequest.placeholder(Drawables.no_image_icon);
        picassoRequest.into(holderView.binding.image, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        HorizontalPackageItemBinding binding = HorizontalPackageItemBinding.inflate(inflater, parent);
        PhotoViewHolder holder = new PhotoViewHolder(binding);
        // There is one listener per holder rather than per bind, so the row's position must be
        // read at click time.
        binding.root.setOnClickListener(new PhotoClickListener(this, holder));
        return holder;
    }

    /** A tap on a course card opens that course (its bundle id) from the profile. */
    public static final class PhotoClickListener implements android.view.View.OnClickListener {
        public final PhotoAdapter adapter;
        public final PhotoViewHolder holder;

        public PhotoClickListener(PhotoAdapter adapter, PhotoViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(android.view.View view) {
            int position = holder.getAdapterPosition();
            // Clicks with no valid position, such as -1 while the row is being removed, do
            // nothing.
            if (position < 0 || position >= adapter.getItemCount()) return;
            com.valmerix.util.NavigationUtil.openCourse(adapter.activity, adapter.photos.get(position).getBundleId());
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final HorizontalPackageItemBinding binding;

        public PhotoViewHolder(HorizontalPackageItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

}
