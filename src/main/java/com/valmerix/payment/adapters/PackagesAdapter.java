/*
 * Binds a list of PackageItem objects to cards that show a title, an included-course count, the
 * current price, a struck-through old price and a thumbnail. onCreateViewHolder inflates the item
 * layout and builds its view binding by hand, then wraps it in a ViewHolder. onBindViewHolder
 * fills that binding and attaches a PackageClickListener, which reads the same activity and
 * package list back out of this adapter. The category id given to each listener is read from
 * default shared preferences at bind time. The first and last cards get a wider outer margin than
 * the cards between them.
 */
package com.valmerix.payment.adapters;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.ItemViewPackagesBinding;
import com.valmerix.datamodels.PackageItem;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Both fields are public because PackageClickListener reads them when a card is tapped.
 */
public final class PackagesAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final ArrayList<PackageItem> packages;

    public PackagesAdapter(FragmentActivity activity, ArrayList<PackageItem> packagesList) {
        this.activity = activity;
        this.packages = packagesList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (packages == null) return 0;
        return packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;

        SharedPreferences sharedpreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        // catId falls back to "0" when the preference is absent, and it is handed to the click
        // listener at the end of binding.
        String catId = sharedpreferences.getString("catId", "0");
        String catName = sharedpreferences.getString("catName", "0");
        PackageItem item = packages.get(position);
        vh.binding.tvTitle.setText(item.getTitle());
        // The count is appended as it is: a courseCount of 3 reads "Includes this course+ 3 more".
        vh.binding.tvincludedCourses.setText("Includes this course+ "+item.courseCount+" more");
        String priceStr = "Rs. "+item.yearlyprice;
        vh.binding.tvprice.setText(priceStr);
        String priceStrOld = "Rs. "+item.yearlyShowingprice;
        // The strikethrough covers the whole old-price string. For a yearlyShowingprice of 1499
        // the text "Rs. 1499" has 8 characters, so the span runs from 0 to 8.
        SpannableString spannable = new SpannableString(priceStrOld);
        spannable.setSpan(
                new StrikethroughSpan(),
                0,
                priceStrOld.length(),
                0);
        // Only the first character, the "R" of "Rs.", is drawn at 80% size. The span covers index
        // 0 up to 1.
        spannable.setSpan(
                new RelativeSizeSpan(0.8f),
                0,
                1,
                0);
        vh.binding.tvpriceOld.setText(spannable);
        CardView card = vh.binding.cvPartnerPackage;
        // Every branch sets margins, not just the edge cases, because a recycled card keeps the
        // layout params from the item it showed last. The first card gets a 20sdp left margin and
        // 10sdp on its other sides.
        if(position == 0){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) card.getLayoutParams();
            params.setMargins((int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._20sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
            card.setLayoutParams(params);
        } else if (position == packages.size()-1){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) card.getLayoutParams();
            params.setMargins((int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._20sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
            card.setLayoutParams(params);
        } else {
            // Cards between the first and last get 10sdp on all four sides.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) card.getLayoutParams();
            params.setMargins((int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), (int)activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
            card.setLayoutParams(params);
        }
        // The thumbnail is loaded only while the activity is neither finishing nor destroyed. The
        // same image URL is passed for both URL arguments.
        if(!activity.isFinishing() && !activity.isDestroyed())
            CommonUtil.Companion.loadThumbnail(activity, vh.binding.ivImage, item.getImageUrl(), item.getImageUrl(), "c", true);
        // A new listener is attached on each bind and replaces the one left from the card's
        // previous item.
        card.setOnClickListener(new PackageClickListener(this, vh, catId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false, because RecyclerView attaches the item view
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_view_packages, parent, false);
        // i holds the id of the view currently being looked up, so the exception at the end can
        // name the first view that is missing.
        int i = R.id.cvPartnerPackage;
        CardView card = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if(card != null) {
            i = R.id.ivImage;
            RoundedImageView image = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if(image != null) {
                i = R.id.tvTitle;
                TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if(title != null) {
                    i = R.id.tvincludedCourses;
                    TextView includedCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if(includedCourses != null) {
                        i = R.id.tvprice;
                        TextView price = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if(price != null) {
                            i = R.id.tvpriceOld;
                            TextView priceOld = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if(priceOld != null) {
                                // The root view is cast to ConstraintLayout, so the item layout's
                                // root must be one.
                                ItemViewPackagesBinding binding = new ItemViewPackagesBinding((ConstraintLayout) view, card, image, title, includedCourses, price, priceOld);
                                return new ViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. At that point i holds that view's id, and the
        // message names its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Keeps the binding so that onBindViewHolder can reach the card's child views without looking
     * them up again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemViewPackagesBinding binding;

        public ViewHolder(ItemViewPackagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
