/*
 * Shows packages in a horizontal list. Position 0 becomes a special infinity package card unless
 * showInfinityHeader is true; every other row shows a partner package card with the item's image.
 * Each bind reads the category id and name from default SharedPreferences, puts the name into the
 * infinity titles, and passes the id to the click listeners. The six click listeners are attached
 * on every bind, whichever of the two layouts is visible. When showInfinityCard is true, the
 * infinity row is swapped for one wide card sized from the screen width.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.DrawableIds;
import com.valmerix.Drawables;
import com.valmerix.databinding.HorizontalPackageItemBinding;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class PackageAdapter2 extends RecyclerView.Adapter<PackageAdapter2.PackageViewHolder> {
  public final FragmentActivity activity;
  public final ArrayList<PackageItem> packages;
  /**
   * Not set by the constructor, so it stays false until outside code sets it before binding.
   */
  public boolean showInfinityCard;
  public final boolean showInfinityHeader;
  public final String categoryName;

  public PackageAdapter2(String categoryName, FragmentActivity activity, ArrayList<PackageItem> packages, boolean showInfinityHeader) {
    this.activity = activity;
    this.packages = packages;
    this.showInfinityHeader = showInfinityHeader;
    this.categoryName = categoryName;
  }

  public int getItemCount() {
    return this.packages == null ? 0 : this.packages.size();
  }

  public void onBindViewHolder(PackageViewHolder holder, int position) {
    // Read on every bind; both keys fall back to "0" when absent.
    SharedPreferences securePrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.activity);
    String catId = securePrefs.getString("catId", "0");
    String catName = securePrefs.getString("catName", "0");
    PackageItem item = this.packages.get(position);
    // The first item shows the Infinity package unless the header is disabled
    if (position == 0 && !this.showInfinityHeader) {
      // Exactly one of the two layouts is shown, and both are set because holders are reused
      // between the infinity row and partner rows.
      holder.binding.infinityPackageLayout.setVisibility(View.VISIBLE);
      holder.binding.partnerPackageLayout.setVisibility(View.GONE);
      ((TextView) holder.binding.itemTitleText).setText("Studyhub Infinity Package for \n" + catName);
      // The gradient backgrounds are applied only on API 24 and up; below that the layout's own
      // backgrounds stay.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        holder.binding.secondViewPlansText.setBackgroundResource(DrawableIds.border_2dp_fill_blue_gradient);
        holder.binding.viewPlansText.setBackgroundResource(DrawableIds.border_2dp_fill_blue_gradient);
      }

      // The background goes through a custom target tied to this holder instead of straight into a
      // view. with(view) ties the request to that view's lifecycle.
      Glide.with(holder.binding.infinityDetailLayout)
          .load(DrawableIds.ic_infinity_bg_square)
          .into(new ImageDrawableTarget(holder));
      Glide.with(holder.binding.itemImage)
          .load(Drawables.ic_infinity_newer)
          .into(holder.binding.itemImage);
      // Replaces the infinity card with the single wide card and its own title and background.
      if (this.showInfinityCard) {
        holder.binding.singleInfinityCard.setVisibility(View.VISIBLE);
        Glide.with(holder.binding.singleInfinityDetailLayout)
            .load(DrawableIds.ic_infinity_bg_square)
            .into(new BackgroundDrawableTarget(holder));
        holder.binding.singleItemTitleText.setText("Studyhub Infinity Package\nfor " + catName);
        holder.binding.infinityCard.setVisibility(View.GONE);
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) holder.binding.singleInfinityCard.getLayoutParams();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Width is screen width in pixels minus the _65sdp dimension. For example, a 1080 px
        // screen with the dimension resolving to 170 px gives 910 px.
        l.width = (int) ((float) displaymetrics.widthPixels - this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._65sdp));
        // Radius is in pixels.
        holder.binding.singleInfinityCard.setRadius(8.0f);
        holder.binding.singleInfinityCard.setLayoutParams(l);
      }

      ((TextView) holder.binding.itemTitleText).getViewTreeObserver().addOnGlobalLayoutListener(new InfinityPackageLayoutListener(holder, securePrefs));
    } else {
      // Also reached at position 0 when showInfinityHeader is true, so the first package then
      // renders as a partner card.
      holder.binding.infinityPackageLayout.setVisibility(View.GONE);
      holder.binding.partnerPackageLayout.setVisibility(View.VISIBLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        holder.binding.secondViewPlansText.setBackgroundResource(DrawableIds.border_2dp_fill_blue_gradient);
        holder.binding.viewPlansText.setBackgroundResource(DrawableIds.border_2dp_fill_blue_gradient);
      }

      // The first card gets the wider start margin (_20sdp left) and the last the wider end margin
      // (_20sdp right); middle cards get _10sdp all round. In a one-item list the position-0 case
      // wins. Margins are set on every bind because holders are reused at other positions.
      if (position == 0) {
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) holder.binding.partnerPackageCard.getLayoutParams();
        l.setMargins((int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._20sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
        holder.binding.partnerPackageCard.setLayoutParams(l);
      } else if (position == this.packages.size() - 1) {
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) holder.binding.partnerPackageCard.getLayoutParams();
        l.setMargins((int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._20sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
        holder.binding.partnerPackageCard.setLayoutParams(l);
      } else {
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) holder.binding.partnerPackageCard.getLayoutParams();
        l.setMargins((int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int) this.activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
        holder.binding.partnerPackageCard.setLayoutParams(l);
      }

      // The thumbnail is not loaded once the activity is finishing or destroyed.
      if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
        CommonUtil.Companion.loadThumbnail(this.activity, holder.binding.image, item.getImageUrl(), item.getImageUrl(), "c", true);
      }
    }

    // catId and position are captured at bind time, so a preference change after binding is seen
    // only after the row is bound again.
    holder.binding.image.setOnClickListener(new PackageClickListener(this, holder, catId));
    holder.binding.infinityDetailLayout.setOnClickListener(new InfinityPackClickListener(this, catId));
    holder.binding.exploreText.setOnClickListener(new PackageExploreClickListener2(this, holder, catId));
    holder.binding.viewPlansText.setOnClickListener(new ViewPlansClickListener(this, holder));
    holder.binding.secondExploreText.setOnClickListener(new PackageExploreClickListener(this, catId, position));
    holder.binding.secondViewPlansText.setOnClickListener(new SecondViewPlansClickListener(this, holder));
  }

  @NonNull
  public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Uses the activity's inflater, not the parent's context.
    HorizontalPackageItemBinding binding = HorizontalPackageItemBinding.inflate(LayoutInflater.from(this.activity), parent);
    return new PackageViewHolder(binding);
  }

  public static final class PackageViewHolder extends RecyclerView.ViewHolder {
    public final HorizontalPackageItemBinding binding;
    public PackageViewHolder(HorizontalPackageItemBinding binding) {
      super(binding.rootView);
      this.binding = binding;
    }
  }
}
