/*
 * Shows a list of Content items as cards in a RecyclerView, using one row layout for every item.
 * onCreateViewHolder inflates the row and gathers its child views into a
 * RevisionSurpriseBsdBinding kept on the holder. onBindViewHolder then fills that binding from the
 * item at the given position. It shows or hides the author, view-count and rating rows and picks
 * an icon or thumbnail by the item's one-letter type. The list given to the constructor is read by
 * reference on every bind and count, so later changes to it need the usual notify calls.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.RevisionSurpriseBsdBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public final class ContentAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Held by reference; a null list is allowed and counts as zero rows in getItemCount.
     */
    public final ArrayList<Content> contents;
    public final int viewType;

    /**
     * The raw ArrayList is stored in a typed field, so its elements must really be Content objects
     * or the assignment in onBindViewHolder throws ClassCastException.
     */
    public ContentAdapter(Activity activity, ArrayList contents, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
        this.contents = contents;
        FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_attach_document, parent, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.ivIconImage;
        // Each lookup first stores its id in missingId, so when any lookup returns null the
        // nesting falls through to the throw carrying the id of the first missing view.
        RoundedImageView ivIconImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (ivIconImage != null) {
            missingId = R.id.ivVideoPreview;
            RoundedImageView ivVideoPreview = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivVideoPreview != null) {
                // The inflated root itself is cast, so the layout's root element must be a
                // LinearLayout or this throws ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                missingId = R.id.mCardView;
                CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                if (cardView != null) {
                    missingId = R.id.rlVideoPreview;
                    RelativeLayout rlVideoPreview = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                    if (rlVideoPreview != null) {
                        missingId = R.id.tvContentRating;
                        TextView tvContentRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (tvContentRating != null) {
                            missingId = R.id.tvContentViews;
                            TextView tvContentViews = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                            if (tvContentViews != null) {
                                missingId = R.id.tvTitle;
                                TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                if (tvTitle != null) {
                                    missingId = R.id.tvUploadedBy;
                                    TextView tvUploadedBy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                    if (tvUploadedBy != null) {
                                        // Reached only when all eight child lookups returned
                                        // non-null views.
                                        RevisionSurpriseBsdBinding binding = new RevisionSurpriseBsdBinding(linearLayout, ivIconImage, ivVideoPreview, cardView, rlVideoPreview, tvContentRating, tvContentViews, tvTitle, tvUploadedBy);

                        ContentViewHolder holder = new ContentViewHolder(linearLayout);
                        // Set after construction, so a ContentViewHolder made anywhere else has a
                        // null binding until this is done.
                        holder.binding = binding;
                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name, so a missing tvTitle yields "Missing
        // required view with ID: com.valmerix:id/tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder above, so the cast holds.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        Content item = this.contents.get(position);
        contentViewHolder.binding.tvContinue.setText(item.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so either hides the author line; a user name
        // X is shown as "by X".
        if (!TextUtils.isEmpty(item.getUserName())) {
            contentViewHolder.binding.tvExit.setText("by " + item.getUserName());
            contentViewHolder.binding.tvExit.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.binding.tvExit.setVisibility(View.GONE);
        }
        // Zero or negative counts hide the row; positive counts go through
        // CommonUtil.Companion.formatCompact before " views" is added.
        if (item.getViews() > 0) {
            TextView textView = contentViewHolder.binding.tv2;

            CommonUtil.Companion companion = CommonUtil.companion;
            long views = item.getViews();
            companion.getClass();
            androidx.compose.animation.a.k(CommonUtil.Companion.formatCompact(views), " views", textView);
            textView.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.binding.tv2.setVisibility(View.GONE);
        }
        // Concatenating a double uses Java's Double.toString form, so 4.5 shows "4.5 stars" and
        // 4.0 shows "4.0 stars"; 0.0 or less hides the row.
        if (item.getAvgRating() > 0.0d) {
            contentViewHolder.binding.tv1.setText(item.getAvgRating() + " stars");
            contentViewHolder.binding.tv1.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.binding.tv1.setVisibility(View.GONE);
        }
        String type = item.getType();
        char typeIndex = '\uffff';
        // Two-step string switch: the hashCode of a one-character string is its char code ('c' 99,
        // 'p' 112, 't' 116, 'v' 118), and equals guards against other strings with the same hash.
        // type must be non-null or hashCode throws NullPointerException.
        switch (type.hashCode()) {
            case 99:
                if (type.equals("c")) {
                    typeIndex = 0;
                    break;
                }
                break;
            case 112:
                if (type.equals("p")) {
                    typeIndex = 1;
                    break;
                }
                break;
            case 116:
                if (type.equals("t")) {
                    typeIndex = 2;
                    break;
                }
                break;
            case 118:
                if (type.equals("v")) {
                    typeIndex = 3;
                    break;
                }
                break;
        }
        switch (typeIndex) {
            // For type "c" a fixed drawable goes into rootLayout, which is shown while tvLessDate
            // is hidden.
            case 0:
                ((RoundedImageView) contentViewHolder.binding.rootLayout).setImageResource(R.drawable.icon_vimeo_video);
                ((RoundedImageView) contentViewHolder.binding.rootLayout).setVisibility(View.VISIBLE);
                ((RelativeLayout) contentViewHolder.binding.tvLessDate).setVisibility(View.GONE);
                break;
            case 1:
            // Types "p" and "t" share one branch.
            case 2:
                // With no activity, or with a null or empty link, a static document drawable is
                // used. Otherwise a thumbnail is loaded from the link and icon link.
                if (this.activity == null || item.getLink() == null || item.getLink().equalsIgnoreCase("")) {
                    ((RoundedImageView) contentViewHolder.binding.rootLayout).setImageResource(R.drawable.icon_doc_new);
                } else {

                    CommonUtil.Companion companion = CommonUtil.companion;
                    RoundedImageView ivBackground = (RoundedImageView) contentViewHolder.binding.rootLayout;
                    String link = item.getLink();
                    String iconLink = item.getIconLink();
                    companion.getClass();
                    CommonUtil.Companion.loadThumbnail(this.activity, ivBackground, link, iconLink, "v", true);
                }
                ((RoundedImageView) contentViewHolder.binding.rootLayout).setVisibility(View.VISIBLE);
                ((RelativeLayout) contentViewHolder.binding.tvLessDate).setVisibility(View.GONE);
                break;
            case 3:
                // For type "v" the thumbnail goes into ivGroupRules and tvLessDate is shown
                // instead of rootLayout. With a null activity the visibility still switches, but
                // no image is loaded.
                if (this.activity != null) {

                    CommonUtil.Companion companion = CommonUtil.companion;
                    RoundedImageView ivGroupRules = (RoundedImageView) contentViewHolder.binding.ivGroupRules;
                    String link = item.getLink();
                    String iconLink = item.getIconLink();

                    companion.getClass();
                    CommonUtil.Companion.loadThumbnail(this.activity, ivGroupRules, link, iconLink, "v", true);
                }
                ((RelativeLayout) contentViewHolder.binding.tvLessDate).setVisibility(View.VISIBLE);
                ((RoundedImageView) contentViewHolder.binding.rootLayout).setVisibility(View.GONE);
                break;
        }
        // A new listener is built on every bind with this position's item, so a recycled row never
        // keeps the click target of the item it showed before.
        contentViewHolder.binding.rvCourses.setOnClickListener(new ClassMessageClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder, which would
        // otherwise read the null list.
        ArrayList<Content> arrayList = this.contents;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned once in onCreateViewHolder right after the holder is built.
         */
        public RevisionSurpriseBsdBinding binding;

        public ContentViewHolder(View view) {
            super(view);
        }
    }
}
