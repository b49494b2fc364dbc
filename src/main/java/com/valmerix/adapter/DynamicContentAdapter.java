/*
 * Drives a course content list in which each row is a chapter with its own nested ContentAdapter3
 * list. For users who are not enrolled, two promotional banner rows filled from SharedPreferences
 * also appear. getItemViewType picks the row kind from the position and enrollment,
 * onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder fills it.
 * Chapter rows can hide priced content from non-enrolled users when groupByChapter is set, and
 * banner rows open PaymentBaseActivity and log analytics events named from the stored category.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.ChapterItem;
import com.valmerix.datamodels.Content;
import com.valmerix.databinding.AskFilterDialogBinding;
import com.valmerix.databinding.CategoryResultBinding;
import com.valmerix.databinding.DynamicBannerNewBinding;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The item count is items.size() for every user, so for non-enrolled users the entries at
 * positions 2 and 6 are never bound, because banner rows take their places.
 */
public final class DynamicContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FirebaseAnalytics analytics;
    public final Activity activity;
    public final String courseId;
    public final String subCourseId;
    public final boolean enrolled;
    public boolean headerShown = false;
    /**
     * Raw list of ChapterItem entries; onBindViewHolder casts each one it binds.
     */
    public final ArrayList items;
    public final int bundleId;
    public final SharedPreferences prefs;
    /**
     * Rebuilt on every grouped chapter bind and handed to that row's nested adapter, so each row
     * gets its own new list.
     */
    public ArrayList contentList;
    /**
     * When true, chapter rows drop priced content for non-enrolled users and hide themselves when
     * nothing is left.
     */
    public boolean groupByChapter;
    public DynamicContentAdapter(FirebaseAnalytics analytics, boolean isFromDynamicContent, Activity activity, ArrayList arrayList, int i, String str, String str2, boolean z, boolean groupByChapter) {
        this.activity = activity;
        this.items = arrayList;
        this.bundleId = i;
        this.courseId = str;
        this.subCourseId = str2;
        this.analytics = analytics;
        this.enrolled = z;
        // Default preferences supply the banner text, the banner image and the analytics event
        // names.
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.groupByChapter = groupByChapter;
    }
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are the positions themselves, so an id does not follow an item that moves.
        return i;
    }

    public final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public final AskFilterDialogBinding binding;
        public ChapterViewHolder(AskFilterDialogBinding askFilterDialogBinding) {
            super((LinearLayout) askFilterDialogBinding.rootView);
            this.binding = askFilterDialogBinding;
        }
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final DynamicBannerNewBinding binding;
        public BannerViewHolder(DynamicBannerNewBinding dynamicBannerNewBinding) {
            super(dynamicBannerNewBinding.root);
            this.binding = dynamicBannerNewBinding;
        }
    }

    public final class SecondBannerViewHolder extends RecyclerView.ViewHolder {
        public final CategoryResultBinding binding;
        public SecondBannerViewHolder(CategoryResultBinding categoryResultBinding) {
            super(categoryResultBinding.cardView);
            this.binding = categoryResultBinding;
        }
    }

    // For non-enrolled users: an offer banner once at position 2 and a generic banner at position 6.
    @Override
    public final int getItemViewType(int i) {
        // Asking for position 0 resets headerShown; position 2 is the offer banner whenever it is
        // asked for.
        if (i == 0) {
            this.headerShown = false;
        }
        // Type 2 is the offer banner (dynamic_banner_new_2) and type 1 the generic banner
        // (dynamic_banner_new); enrolled users only ever get type 3, the chapter row.
        if (i == 2 && !this.enrolled) {
            this.headerShown = true;
            return 2;
        }

        if (i == 6 && !this.enrolled) {
            return 1;
        }

        return 3;
    }

    /**
     * Binds by holder class rather than by view type: chapter rows first, then BannerViewHolder,
     * and anything else is cast to SecondBannerViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        String str = "";
        if(baseViewHolder instanceof ChapterViewHolder) {
            RecyclerView.ViewHolder viewHolder = baseViewHolder;
            ChapterItem chapterItem = (ChapterItem) this.items.get(i);
            contentList=new ArrayList();
            // Each bind sets a fresh vertical LinearLayoutManager on the nested list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolder.itemView.getContext(), 1, false);
            AskFilterDialogBinding askFilterDialogBinding = ((ChapterViewHolder) viewHolder).binding;
            ((RecyclerView) askFilterDialogBinding.contentView).setLayoutManager(linearLayoutManager);
            if(groupByChapter){
                for(int i2=0;i2<((ChapterItem) this.items.get(i)).getContents().size();i2++){
                    Content content = ((ChapterItem) this.items.get(i)).getContents().get(i2);
                    // Content is kept when it has no price, a price of zero or less, or the user
                    // is enrolled. Example: prices "", "0" and "499" keep all three when enrolled
                    // and only the first two otherwise. A price that is not a number makes
                    // parseDouble throw NumberFormatException.
                    if(TextUtils.isEmpty(content.getPrice()) || !(Double.parseDouble(content.getPrice()) > 0.0) || enrolled)
                        contentList.add(content);
                }

                // A chapter left with no content hides both its title and its nested list. Both
                // views are set back to visible when content is present, because holders are
                // reused.
                if(contentList.size()>0) {
                    ((TextView) askFilterDialogBinding.extraView).setVisibility(View.VISIBLE);
                    ((RecyclerView) askFilterDialogBinding.contentView).setVisibility(View.VISIBLE);
                    ((TextView) askFilterDialogBinding.extraView).setText(((ChapterItem) this.items.get(i)).getTitle().trim());
                    RecyclerView recyclerView = (RecyclerView) askFilterDialogBinding.contentView;
                    ArrayList arrayList = contentList;
                    String b = ((ChapterItem) this.items.get(i)).getChapterId();
                    boolean z = this.enrolled;
                    FirebaseAnalytics firebaseAnalytics = this.analytics;
                    Activity activity = this.activity;
                    // The nested adapter gets the filtered list and true as its last argument; the
                    // ungrouped branch below passes the full list and false.
                    recyclerView.setAdapter(new ContentAdapter3(firebaseAnalytics, activity, arrayList, b, this.bundleId, this.courseId, this.subCourseId, z, true));
                }
                else{
                    ((TextView) askFilterDialogBinding.extraView).setVisibility(View.GONE);
                    ((RecyclerView) askFilterDialogBinding.contentView).setVisibility(View.GONE);
                }
            }
            else {
                // Without grouping, the chapter's full content list is shown, priced items
                // included, and visibility is not changed here.
                RecyclerView recyclerView = (RecyclerView) askFilterDialogBinding.contentView;
                List<Content> list = ((ChapterItem) this.items.get(i)).getContents();
                String b = ((ChapterItem) this.items.get(i)).getChapterId();
                boolean z = this.enrolled;
                FirebaseAnalytics firebaseAnalytics = this.analytics;
                Activity activity = this.activity;
                recyclerView.setAdapter(new ContentAdapter3(firebaseAnalytics, activity, list, b, this.bundleId, this.courseId, this.subCourseId, z,false));
                ((TextView) askFilterDialogBinding.extraView).setText(((ChapterItem) this.items.get(i)).getTitle().trim());
            }
        }
        else{
            if(baseViewHolder instanceof BannerViewHolder) {
                DynamicBannerNewBinding dynamicBannerNewBinding = ((BannerViewHolder) baseViewHolder).binding;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dynamicBannerNewBinding.cardView.getLayoutParams();
                // Margins are raw pixel values, 35 on each side, not density-independent units.
                params.setMargins(35, 35, 35, 35);
                dynamicBannerNewBinding.cardView.setLayoutParams(params);
                dynamicBannerNewBinding.unlockCoursesText.setText(androidx.compose.ui.text.font.H.l(prefs, androidx.compose.ui.text.font.H.l(prefs, "catId", "", new StringBuilder(), "includedCoursesSize"), "50", new StringBuilder("Includes "), "+ Courses"));
                // The category name comes from the catName preference, with an empty default.
                dynamicBannerNewBinding.catNameText.setText("for " + prefs.getString("catName", str));

                // The icon is loaded only when the stored image URL differs from the empty
                // default, with spaces replaced by '+' before Picasso fetches it; otherwise the
                // icon view is hidden.
                if(!prefs.getString(androidx.compose.ui.text.font.H.l(prefs, "catId", "", new StringBuilder(), "imageUrl"), str).equals(str)){
                    str = prefs.getString(androidx.compose.ui.text.font.H.l(prefs, "catId", "", new StringBuilder(), "imageUrl"), "");
                    Picasso.get().load(str.replace(" ", "+")).into(dynamicBannerNewBinding.icon, null);
                }else{
                    dynamicBannerNewBinding.icon.setVisibility(View.GONE);
                }

                // Tapping the banner opens PaymentBaseActivity with bundleId 0 and the fixed
                // invite code, logging a Bnr_gen click event first.
                dynamicBannerNewBinding.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, PaymentBaseActivity.class);
                            intent.putExtra("bundleId", 0);
                            intent.putExtra("inviteCode", "PROMO200");
                            analytics.logEvent(androidx.compose.ui.text.font.H.l(prefs, "catName", "", new StringBuilder("Bnr_gen"), "_click"), null);
                            activity.startActivity(intent);
                        }
                    });

            }
            else{

                // Any holder that is neither a chapter nor a BannerViewHolder is taken to be this
                // type; another holder class would fail the cast.
                SecondBannerViewHolder secondBannerViewHolder = (SecondBannerViewHolder) baseViewHolder;
                CategoryResultBinding categoryResultBinding = secondBannerViewHolder.binding;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((CardView) categoryResultBinding.contentGroup).getLayoutParams();
                params.setMargins(35, 35, 35, 35);
                ((CardView) categoryResultBinding.contentGroup).setLayoutParams(params);

                categoryResultBinding.unlockText.setText(androidx.compose.ui.text.font.H.l(prefs, androidx.compose.ui.text.font.H.l(prefs, "catId", "", new StringBuilder(), "includedCoursesSize"), "50", new StringBuilder("Includes "), "+ Courses"));
                categoryResultBinding.subtitleText.setText("for " +  prefs.getString("catName", str));
                // The view event is logged on every bind of this row, so scrolling it back into
                // view logs it again.
                analytics.logEvent(androidx.compose.ui.text.font.H.l(prefs, "catName", "", new StringBuilder("Bnr_ofr"), "_View"), null);
                // A tap on the card opens the same payment screen with the same extras as the
                // generic banner, logging a Bnr_ofr click event.
                categoryResultBinding.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, PaymentBaseActivity.class);
                        intent.putExtra("bundleId", 0);
                        intent.putExtra("inviteCode", "PROMO200");
                        analytics.logEvent(androidx.compose.ui.text.font.H.l(prefs, "catName", "", new StringBuilder("Bnr_ofr"), "_click"), null);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * View type 1 is inflated and checked by hand, type 2 goes through CategoryResultBinding.bind,
     * and every other value becomes a chapter row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Activity activity = this.activity;
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.dynamic_banner_new, parent, false);
            int i = IdRes.cvViewResult;
            CardView cardView = (CardView) view;
            // Each required child id is looked up in turn, and i always holds the id being
            // checked, so the exception below names the first one missing. Some of these views are
            // only checked for presence and are not kept in the binding.
            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                i = IdRes.ivCatIcon;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = IdRes.tv1;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                        i = IdRes.tvAttemptAgain;
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                            i = IdRes.tvCatName;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = IdRes.tvUnlockCourses;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = IdRes.tvUnlockDocsVids;
                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i)) != null) {
                                        return new BannerViewHolder(new DynamicBannerNewBinding(cardView, cardView, imageView, textView, textView2));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // Offer banner layout, where the binding's own bind call does the view checks.
        if(viewType == 2) {
            return new SecondBannerViewHolder(CategoryResultBinding.bind(LayoutInflater.from(activity).inflate(LayoutRes.dynamic_banner_new_2, parent, false)));
        }
        // Chapter row: the root must be a LinearLayout holding rvContnt and tvChapterTitle, and a
        // missing child throws with its resource name.
        View inflate = LayoutInflater.from(activity).inflate(LayoutRes.alldocvid_chapterwise_parent_item, parent, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        int i = IdRes.rvContnt;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        if (recyclerView != null) {
            i = IdRes.tvChapterTitle;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                return new ChapterViewHolder(new AskFilterDialogBinding(linearLayout, recyclerView, textView, 0));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
