/*
 * Lists purchasable packages as cards, sorting them in place with HeldPackagesFirstComparator when
 * the adapter is built and whenever the visible count changes. Unless isExpanded is set, only the
 * first itemCount packages are shown. onCreateViewHolder builds a DialogFeedbackBinding from the
 * card's required children and throws if any of them is absent. onBindViewHolder fills the title
 * and image, applies the compact or full layout, and wires the plans and explore buttons to
 * listeners that carry this adapter and the package. It also marks purchased courses with a tick
 * and a "Purchased" label, using the cached user data.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.DialogFeedbackBinding;
import com.valmerix.datamodels.BundleItem;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.util.DateUtil;
import com.valmerix.util.UserCacheManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackageAdapter extends RecyclerView.Adapter
{
    
    /**
     * The caller's list is stored by reference, so the sorts below also reorder the caller's list.
     */
    public List<BundleItem> packages;
    public final Context context;
    public final ItemClickCallback itemCallback;
    public final UserCacheManager cacheManager;
    /**
     * Starts at 0, so no rows show until a count is set or the list is expanded.
     */
    public int itemCount;
    /**
     * When true, an unpurchased package shows the buy-now label instead of "View Plans".
     */
    public boolean showBuyNow;
    /**
     * Compact mode hides the plans row, shrinks the image and makes the whole card clickable.
     */
    public boolean compactMode;
    public String searchText;
    public boolean isDataLoaded;
    /** Expanded, every package shows; otherwise only the first itemCount (My Purchases' "View more"). */
    public boolean isExpanded;

    public PackageAdapter(Context context, List<BundleItem> list, ItemClickCallback itemclickcallback)
    {
        searchText = "";
        this.context = context;
        packages = list;
        itemCallback = itemclickcallback;
        cacheManager = UserCacheManager.factory.getInstance(context);
        // Collections.sort is stable, so packages that the comparator treats as equal keep their
        // given order.
        Collections.sort(packages, new androidx.compose.foundation.lazy.layout.HeldPackagesFirstComparator(this, 1));
    }

    // True when the user's purchased courses contain this course id and that entry is not expired.
    public static boolean checkCoursePurchased(UserCacheManager manager, String courseId)
    {
        new ArrayList<>();
        // A null user, a null purchase list or an empty one all give false without looping.
        if(manager.getUserData() != null && manager.getUserData().getPurchasedCourses() != null && manager.getUserData().getPurchasedCourses().size() != 0)
        {
            List<CourseItem> list = manager.getUserData().getPurchasedCourses();
            for(int i = 0; i < list.size(); i++)
            {
                CourseItem purchasedcourse = list.get(i);
                // Only the first entry with a matching id decides the result, through its expiry
                // date. A courseId that is not a number makes Integer.parseInt throw. Example: for
                // "42" with entries 17 and then 42, where DateUtil.isExpired reports the 42 entry
                // as expired, the loop skips 17, stops at 42 and returns false.
                if(courseId != null && !courseId.isEmpty() && Integer.parseInt(courseId) == purchasedcourse.getCourseId())
                    return !DateUtil.isExpired(purchasedcourse.getExpiryDate());
            }
        }
        // No match, including a null or empty courseId, gives false.
        return false;
    }

    /**
     * Example: with 10 packages and itemCount 3, three rows show. Expanding shows all 10, and an
     * itemCount of 20 is capped at 10.
     */
    @Override
    public final int getItemCount()
    {
        // Row count comes from itemCount, not from the list size, unless the list is expanded.
        return isExpanded ? packages.size() : Math.min(itemCount, packages.size());
    }

    @Override
    public final long getItemId(int i)
    {
        // The id is the position itself, so after a re-sort the same id can refer to a different
        // package.
        return (long)i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i)
    {
        PackageViewHolder packageviewholder = (PackageViewHolder)c;
        // The package is looked up by the holder's layout position rather than by the position
        // argument.
        BundleItem bundleitem = packages.get(packageviewholder.getLayoutPosition());
        DialogFeedbackBinding dialogfeedbackbinding = packageviewholder.binding;
        ((TextView) dialogfeedbackbinding.tvPackTitle).setText(bundleitem.getTitle().trim());
        // Picasso request for the package image with the confetti drawable as placeholder
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(bundleitem.getImageUrl());
        // fit() waits until the image view has been measured and then scales the image to that
        // size.
        request.fit();
        Drawable placeholder = context.getResources().getDrawable(DrawableIds.infinity_with_confetti);
        request.placeholder(placeholder);
        request.into((RoundedImageView) dialogfeedbackbinding.ivPackageImg, null);
        // This label is set again at the end of the bind, where the purchase check decides its
        // final text.
        if(showBuyNow)
            ((TextView) dialogfeedbackbinding.tvViewPlans).setText(context.getString(StringRes.buy_now));
        TextView exploreview;
        BundleExploreClickListener explorelistener;
        ConstraintLayout constraintlayout;
        // Compact rows hide the plans row, set the image to a 30sdp square, and give the main card
        // the click listener for the whole row.
        if(compactMode)
        {
            ((LinearLayout) dialogfeedbackbinding.llPlans).setVisibility(View.GONE);
            ((RoundedImageView) dialogfeedbackbinding.ivPackageImg).getLayoutParams().height = (int)context.getResources().getDimension(com.intuit.sdp.R.dimen._30sdp);
            ((RoundedImageView) dialogfeedbackbinding.ivPackageImg).getLayoutParams().width = (int)context.getResources().getDimension(com.intuit.sdp.R.dimen._30sdp);
            constraintlayout = (ConstraintLayout)dialogfeedbackbinding.mainCard;
            PackageCardClickListener cardlistener = new PackageCardClickListener(packageviewholder);
            constraintlayout.setOnClickListener(cardlistener);
        } else
        {
            ((TextView) dialogfeedbackbinding.tvPackTitle).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        ((TextView) dialogfeedbackbinding.tvViewPlans).setOnClickListener(new ViewPlansClickListener(this, bundleitem, packageviewholder));
        // Both button listeners are rebuilt on every bind with the bound package, so a recycled
        // row acts on the package it currently shows.
        exploreview = (TextView)dialogfeedbackbinding.tvExplore;
        explorelistener = new BundleExploreClickListener(this, bundleitem);
        exploreview.setOnClickListener(explorelistener);
        // Purchase status comes from the cached user data for the package's course id, and it
        // overrides the button label set earlier.
        if(checkCoursePurchased(cacheManager, bundleitem.getCourseId()))
        {
            String s = bundleitem.getTitle().trim() + " ";
            Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.ic_green_tick_new);
            // If the tick drawable cannot be loaded, the plain trimmed title stays and only the
            // label changes.
            if(drawable != null)
            {
                // An ImageSpan needs bounds on its drawable before it can draw; here they are the
                // drawable's intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imagespan = new ImageSpan(drawable, 0);
                SpannableString spannablestring = new SpannableString(androidx.compose.ui.text.font.H.n(s, " "));
                // The span covers only the final character of the spannable text, so the tick is
                // drawn in place of that character at the end of the title.
                spannablestring.setSpan(imagespan, spannablestring.length() - 1, spannablestring.length(), 33);
                ((TextView) dialogfeedbackbinding.tvPackTitle).setText(spannablestring);
            }
            ((TextView) dialogfeedbackbinding.tvViewPlans).setText("Purchased");
        } else
        {
            ((TextView) dialogfeedbackbinding.tvViewPlans).setText(showBuyNow ? context.getString(StringRes.buy_now) : "View Plans");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // Inflated with the adapter's context and attached later by RecyclerView.
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_buy_together_new, viewgroup, false);
        // The parameter i is reused to hold the id being looked up, so the exception at the end
        // names the first missing view. For example, if tvExplore is absent, i holds
        // IdRes.tvExplore when the throw runs.
        i = IdRes.LLplans;
        LinearLayout linearlayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if(linearlayout != null)
        {
            i = IdRes.cardv;
            CardView cardview = (CardView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if(cardview != null)
            {
                i = IdRes.ivPackageImg;
                RoundedImageView roundedimageview = (RoundedImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if(roundedimageview != null)
                {
                    i = IdRes.mainCard;
                    ConstraintLayout constraintlayout = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if(constraintlayout != null)
                    {
                        i = IdRes.tvExplore;
                        TextView textview2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if(textview2 != null)
                        {
                            i = IdRes.tvPackTitle;
                            TextView textview = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if(textview != null)
                            {
                                i = IdRes.tvViewPlans;
                                TextView textview1 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if(textview1 != null)
                                {
                                    // The inflated root itself is passed to the binding as its
                                    // card view.
                                    DialogFeedbackBinding dialogfeedbackbinding = new DialogFeedbackBinding((CardView)view, linearlayout, roundedimageview, constraintlayout, textview2, textview, textview1);
                                    PackageViewHolder packageviewholder = new PackageViewHolder(view);
                                    packageviewholder.binding = dialogfeedbackbinding;
                                    return packageviewholder;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same effect as setVisibleCount: both only call setItemCount.
     */
    public final void setItemLimit(int limit)
    {
        setItemCount(limit);
    }

    public final void setVisibleCount(int count)
    {
        setItemCount(count);
    }

    public final void setItemCount(int  i)
    {
        itemCount = i;
        // No notify call follows, so the RecyclerView shows the new count and order only after the
        // caller notifies it or it rebinds.
        Collections.sort(packages, new androidx.compose.foundation.lazy.layout.HeldPackagesFirstComparator(this, 1));
    }

 

    /**
     * As an inner class, each holder keeps a reference to its adapter. Its binding is filled in by
     * onCreateViewHolder right after construction.
     */
    public final class PackageViewHolder extends RecyclerView.ViewHolder
    {

        public DialogFeedbackBinding binding;


        public PackageViewHolder(View view)
        {
            super(view);
        }
    }

}
