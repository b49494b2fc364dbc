/*
 * Binds a list of Content items into cards inflated from the item_childstudy layout for a
 * RecyclerView. onCreateViewHolder looks up each required child view by id, wraps them in a
 * PaymentFailureDialogBinding and stores it on the holder. onBindViewHolder then reads that
 * binding to fill the title, type label, count or duration text, thumbnail and visibility for one
 * item. Items with content type 1 are laid out by their type code, and all others are shown as a
 * test card with question count and time. Each bind attaches a new ContentCardClickListener
 * holding the adapter and the bound item.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.PaymentFailureDialogBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.LatoRegularText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and are
 * cast back to ContentViewHolder when binding.
 */
public final class ContentAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list read by position, and its size is the item count. Every element must be a Content,
     * since onBindViewHolder casts it without a check.
     */
    public final ArrayList contents;
    public final FirebaseAnalytics analytics;
    public final boolean isRecommended;

    public ContentAdapter2(Context context2, ArrayList arrayList, FirebaseAnalytics firebaseAnalytics, boolean z) {
        this.context = context2;
        this.contents = arrayList;
        this.analytics = firebaseAnalytics;
        this.isRecommended = z;
    }

    @Override
    public final int getItemCount() {
        return this.contents.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i) {
        // The cast holds because onCreateViewHolder only returns ContentViewHolder instances whose
        // binding is already set.
        ContentViewHolder contentViewHolder = (ContentViewHolder) c;
        Content content = (Content) this.contents.get(i);
        PaymentFailureDialogBinding binding = contentViewHolder.binding;
        binding.paymentBundleTitle.setText(content.getTitle());
        ((RelativeLayout) binding.paymentPrice).setVisibility(View.GONE);
        String type = content.getType();
        RoundedImageView image = (RoundedImageView) binding.phonePeCard;
        TextView durationText = (LatoRegularText) binding.paymentTitle;
        TextView typeText = (LatoRegularText) binding.paymentSubTitle;
        // Content type 1 shows the media card chosen by the type code below; any other value takes
        // the test card branch.
        if (content.getContentType() == 1) {
            binding.phonePeIcon.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            View viewMorePlans = binding.viewMorePlans;
            viewMorePlans.setVisibility(View.VISIBLE);
            View price = (RelativeLayout) binding.paymentPrice;

            // Switching on a String needs type to be non-null. A code that matches no case leaves
            // the type label, count text and image untouched by this bind.
            switch (type) {

                // Labelled Audio. viewMorePlans is made INVISIBLE rather than GONE, so it keeps
                // its space in the row, and the thumbnail is loaded with the v tag.
                case "c":
                    typeText.setText("Audio");
                    viewMorePlans.setVisibility(View.INVISIBLE);
                    price.setVisibility(View.GONE);
                    CommonUtil.Companion.loadThumbnail(context, image, content.getLink(), content.getIconLink(), "v", true);
                    break;

                case "f":

                    typeText.setText("Flashcard");

                    // A null or empty count clears the text and hides viewMorePlans; otherwise a
                    // value of 20, for example, reads as 20 cards.
                    if ((content.getPagesAndDuration() != null) && (!TextUtils.isEmpty(content.getPagesAndDuration()))) {
                        durationText.setText(content.getPagesAndDuration() + " cards");
                        viewMorePlans.setVisibility(View.VISIBLE);
                    } else {
                        durationText.setText("");
                        viewMorePlans.setVisibility(View.GONE);
                    }

                    CommonUtil.Companion.loadThumbnail(context, image, content.getLink(), content.getIconLink(), "f", true);
                    break;

                // There is no break here. After the p thumbnail loads, control continues into case
                // t, which sets the same texts again and loads the image once more from the icon
                // link or the fallback drawable.
                case "p":
                    typeText.setText("Doc");
                    durationText.setText(content.getPagesAndDuration() + " pages");

                    CommonUtil.Companion.loadThumbnail(context, image, content.getLink(), content.getIconLink(), "p", true);

                    // falls through
                case "t":
                    typeText.setText("Doc");
                    durationText.setText(content.getPagesAndDuration() + " pages");

                    // With a non-empty icon link, that link is passed as both URLs under the c
                    // tag; otherwise the built-in document drawable is shown.
                    if (context != null && !TextUtils.isEmpty(content.getIconLink())) {
                        CommonUtil.Companion.loadThumbnail(context, image, content.getIconLink(), content.getIconLink(), "c", true);
                    } else
                        image.setImageResource(DrawableIds.ic_doc_get_started);

                    break;

                case "v":
                    // The price view is shown for videos unless both the link and the icon link
                    // are empty, in which case the check below hides it again.
                    price.setVisibility(View.VISIBLE);

                    typeText.setText("Video");
                    durationText.setText(content.getPagesAndDuration());
                    if (TextUtils.isEmpty(content.getLink()) && TextUtils.isEmpty(content.getIconLink())) {
                        price.setVisibility(View.GONE);
                    }
                    CommonUtil.Companion.loadThumbnail(context, image, content.getLink(), content.getIconLink(), "v", true);
                    break;
                default:
                    break;
            }
        } else {
            // Test card: the icon is shown and the root layout hidden, the reverse of the type 1
            // branch.
            binding.phonePeIcon.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);

            // A null time blanks the text; a time of 30 reads as 30 min.
            if (content.getTime() != null)
                durationText.setText(content.getTime() + " min");
            else
                durationText.setText("");

            // The question count is concatenated directly, so 25 reads as 25 Ques.
            typeText.setText(content.getQues() + " Ques");
            // Always draws the same bundled test drawable. fit() defers the load until the image
            // view has been measured, and centerInside() scales the drawable to lie wholly inside
            // those bounds.
            RequestCreator request = Picasso.get().load(DrawableIds.ic_recom_tests);
            request.placeholder(DrawableIds.ic_doc_new_content_big);
            request.fit();
            request.centerInside();
            request.into(image, null);
        }
        // A new listener is created on every bind, so a click is tied to the item shown now and
        // not to one this recycled view showed before.
        ContentCardClickListener contentCardClickListener = new ContentCardClickListener(this, content);
        binding.otherOptionCard.setOnClickListener(contentCardClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.item_childstudy, viewGroup, false);
        // i2 always holds the id being looked up, so when a lookup returns null the exception
        // below names that exact view.
        int i2 = IdRes.ivTest;
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (roundedImageView != null) {
            i2 = IdRes.ivTestIcon;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
            if (imageView != null) {
                i2 = IdRes.llUnAttempted;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (linearLayout != null) {
                    // The inflated root is itself the CardView, and the same object fills two
                    // arguments of the binding constructor.
                    CardView cardView = (CardView) inflate;
                    i2 = IdRes.rlImgIcon;
                    RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (relativeLayout != null) {
                        i2 = IdRes.rlVidIcon;
                        RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                        if (relativeLayout2 != null) {
                            i2 = IdRes.tvQuizTitle;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                            if (textView != null) {
                                i2 = IdRes.tvTotalQuestion;
                                LatoRegularText latoRegularText = (LatoRegularText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                if (latoRegularText != null) {
                                    i2 = IdRes.tvTotalTime;
                                    LatoRegularText latoRegularText2 = (LatoRegularText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                    if (latoRegularText2 != null) {
                                        i2 = IdRes.vDivider;
                                        View findView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                        if (findView != null) {
                                            // Only reached when all nine lookups succeed; the
                                            // binding is filled positionally with the views found.
                                            PaymentFailureDialogBinding paymentFailureDialogBinding = new PaymentFailureDialogBinding(cardView, roundedImageView, imageView, cardView, relativeLayout, relativeLayout2, textView, latoRegularText, latoRegularText2, findView);
                                            ContentViewHolder contentViewHolder = new ContentViewHolder(cardView);
                                            contentViewHolder.binding = paymentFailureDialogBinding;
                                            return contentViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view ends here with a NullPointerException that carries the resource name of
        // the failed id. For example, if only vDivider is absent, the message names vDivider.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * Inner class. binding is null right after construction and is set by onCreateViewHolder
     * before the holder is returned.
     */
    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public PaymentFailureDialogBinding binding;

        public ContentViewHolder(View view) {
            super(view);
        }
    }
}
