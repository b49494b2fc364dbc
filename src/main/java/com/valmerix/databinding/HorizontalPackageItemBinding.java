/*
 * Inflates one horizontal package item layout and keeps typed references to its cards, images,
 * layouts and text views, so callers can fill them without repeated lookups. The static inflate
 * method is the normal entry point: it inflates the layout without attaching it and looks up each
 * required id in a fixed order. It then either passes the found views to the constructor or
 * throws, naming the first id it could not find. The constructor only stores its arguments, and
 * getRoot hands back the inflated ConstraintLayout for the caller to attach.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.LayoutRes;
import com.valmerix.ViewIds;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding for LayoutRes.item_view_horizontal_class, whose root is a ConstraintLayout. inflate
 * throws rather than return a partly bound object, so every field is non-null when built that way.
 */
public final class HorizontalPackageItemBinding implements ViewBinding {

    /**
     * The constructor stores its rootView argument in both root and the unannotated rootView field
     * below, so the two always name the same ConstraintLayout; getRoot returns this one.
     */
    @NonNull
    public final ConstraintLayout root;
    /** The root, as PackageAdapter2's holder reads it. */
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView singleInfinityCard;

    @NonNull
    public final CardView infinityCard;

    @NonNull
    public final CardView partnerPackageCard;

    @NonNull
    public final RoundedImageView image;

    /**
     * Receives the constructor's image2 argument. inflate passes the view found at
     * ViewIds.ivItemImage here and the one at ViewIds.ivImage into image, so the two positions
     * must not be swapped.
     */
    @NonNull
    public final RoundedImageView itemImage;

    @NonNull
    public final LinearLayout infinityPackageLayout;

    @NonNull
    public final LinearLayout partnerPackageLayout;

    @NonNull
    public final RelativeLayout infinityDetailLayout;

    @NonNull
    public final RelativeLayout singleInfinityDetailLayout;

    @NonNull
    public final TextView exploreText;

    @NonNull
    public final TextView secondExploreText;

    @NonNull
    public final TextView itemTitleText;

    @NonNull
    public final TextView singleItemTitleText;

    @NonNull
    public final TextView viewPlansText;

    @NonNull
    public final TextView secondViewPlansText;

    /**
     * Stores each argument without checking it; the NonNull annotations only document the
     * contract, so a direct caller that passes null gets null fields. Arguments are positional and
     * several share a type, such as the six TextViews and three CardViews, so swapping two still
     * compiles but binds the wrong views.
     */
    public HorizontalPackageItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView singleInfinityCard,
        @NonNull CardView infinityCard, @NonNull CardView partnerPackageCard, @NonNull RoundedImageView image, @NonNull
        RoundedImageView image2, @NonNull LinearLayout infinityPackageLayout, @NonNull
        LinearLayout partnerPackageLayout, @NonNull RelativeLayout infinityDetailLayout,
        @NonNull RelativeLayout singleInfinityDetailLayout, @NonNull TextView exploreText, @NonNull
        TextView secondExploreText, @NonNull TextView itemTitleText, @NonNull TextView singleItemTitleText,
        @NonNull TextView viewPlansText, @NonNull TextView secondViewPlansText) {

        this.root = rootView;
        this.rootView = rootView;

        this.singleInfinityCard = singleInfinityCard;
        this.infinityCard = infinityCard;
        this.partnerPackageCard = partnerPackageCard;

        this.image = image;
        this.itemImage = image2;
        this.infinityPackageLayout = infinityPackageLayout;
        this.partnerPackageLayout = partnerPackageLayout;

        this.infinityDetailLayout = infinityDetailLayout;
        this.singleInfinityDetailLayout = singleInfinityDetailLayout;

        this.exploreText = exploreText;
        this.secondExploreText = secondExploreText;
        this.itemTitleText = itemTitleText;
        this.singleItemTitleText = singleItemTitleText;
        this.viewPlansText = viewPlansText;
        this.secondViewPlansText = secondViewPlansText;
    }

    @NonNull
    public static HorizontalPackageItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent lets the inflater build layout parameters suited to that parent.
        // Because attachToRoot is false, the view is not added to it, and the caller must attach
        // the returned root itself.
        View rootView = inflater.inflate(LayoutRes.item_view_horizontal_class, parent, false);
        // i always holds the id of the lookup about to run, so when a lookup returns null the code
        // after the chain can report exactly that id.
        int i = ViewIds.CLSingleinfinity;
        // findChildViewById searches the root's descendants but not the root itself. The cast runs
        // before the null check, so a view of another class at this id throws ClassCastException
        // instead of the missing-view error.
        CardView singleInfinityCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (singleInfinityCard != null) {
            i = ViewIds.CLinfinity;
            CardView infinityCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (infinityCard != null) {
                i = ViewIds.LLplans;
                // This view and the next must be present for inflate to succeed, but neither is
                // passed to the constructor, so the binding keeps no field for them; removing
                // either id from the layout still makes inflate throw.
                LinearLayout plansLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (plansLayout != null) {
                    i = ViewIds.LLplans1;
                    LinearLayout secondPlansLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (secondPlansLayout != null) {
                        i = ViewIds.cvPartnerPackage;
                        CardView partnerPackageCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (partnerPackageCard != null) {
                            i = ViewIds.ivImage;
                            RoundedImageView image = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (image != null) {
                                i = ViewIds.ivItemImage;
                                RoundedImageView itemImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (itemImage != null) {
                                    i = ViewIds.ivSingleItemImage;
                                    // Like the two plan layouts above, the views at
                                    // ViewIds.ivSingleItemImage and ViewIds.llBundleDetails are
                                    // required here but get no field in the binding.
                                    RoundedImageView singleItemImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (singleItemImage != null) {
                                        i = ViewIds.llBundleDetails;
                                        LinearLayout bundleDetailsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (bundleDetailsLayout != null) {
                                            i = ViewIds.llInfinityPackage;
                                            LinearLayout infinityPackageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (infinityPackageLayout != null) {
                                                i = ViewIds.llPartnerPackage;
                                                LinearLayout partnerPackageLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (partnerPackageLayout != null) {
                                                    i = ViewIds.rlInfinityDetail;
                                                    RelativeLayout infinityDetailLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (infinityDetailLayout != null) {
                                                        i = ViewIds.rlSingleInfinityDetail;
                                                        RelativeLayout singleInfinityDetailLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (singleInfinityDetailLayout != null) {
                                                            i = ViewIds.tvExplore;
                                                            TextView exploreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (exploreText != null) {
                                                                i = ViewIds.tvExplore1;
                                                                TextView secondExploreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                if (secondExploreText != null) {
                                                                    i = ViewIds.tvItemTitle;
                                                                    TextView itemTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                    if (itemTitleText != null) {
                                                                        i = ViewIds.tvSingleItemTitle;
                                                                        TextView singleItemTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                        if (singleItemTitleText != null) {
                                                                            i = ViewIds.tvViewPlans;
                                                                            TextView viewPlansText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                            if (viewPlansText != null) {
                                                                                i = ViewIds.tvViewPlans1;
                                                                                TextView secondViewPlansText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                if (secondViewPlansText != null) {
                                                                                    // Reached only when all 19 lookups return a view.
                                                                                    // Fifteen of them go to the constructor together
                                                                                    // with the root, whose cast to ConstraintLayout
                                                                                    // throws ClassCastException if the layout's root is
                                                                                    // another class.
                                                                                    return new HorizontalPackageItemBinding((ConstraintLayout) rootView, singleInfinityCard, infinityCard, partnerPackageCard, image, itemImage, infinityPackageLayout, partnerPackageLayout, infinityDetailLayout, singleInfinityDetailLayout, exploreText, secondExploreText, itemTitleText, singleItemTitleText, viewPlansText, secondViewPlansText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the nested ifs to here with i still set to the failing
        // id. For example, if no view carries ViewIds.ivImage, the chain stops after five
        // successful lookups, and the message names that id through getResourceName.
        String missingId = rootView.getResources().getResourceName(i);
        // The missing view is reported as a NullPointerException with the resource name appended,
        // and no binding object is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Satisfies ViewBinding by returning the root stored at construction; when built by
        // inflate it is never null.
        return root;
    }
}
