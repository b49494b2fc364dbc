/*
 * Shows a list of ContentItem2 entries in a RecyclerView, with a Filter that narrows the list by
 * completion or viewed status. allItems holds the full list and filteredItems the list on screen.
 * The filter reads the first and, when its result is published, replaces the second and asks for a
 * full redraw, so getItemCount and onBindViewHolder both work from filteredItems.
 * onCreateViewHolder inflates the item layout and checks that each required child view exists
 * before wrapping them in a ContentItemBinding. onBindViewHolder then picks a branch by item type
 * to set labels, icons, colors and visibilities on that binding. activity supplies the context for
 * inflation, colors and icon loading.
 */
package com.valmerix.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.animation.a;
import androidx.compose.animation.core.n0;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.ContentItem2;
import com.valmerix.databinding.ContentItemBinding;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts
 * it to ContentViewHolder. The cast holds because onCreateViewHolder either returns a
 * ContentViewHolder or throws.
 */
final public class ContentAdapter5 extends RecyclerView.Adapter implements Filterable {
    /**
     * Serves as the Context for LayoutInflater, ContextCompat colors and loadContentIcon, so it
     * must be set before the first holder is created or bound.
     */
    public FragmentActivity activity;
    /**
     * Full unfiltered list. An empty query publishes this same list object, so filteredItems and
     * allItems can then be one list. A non-empty query iterates it, so it must be non-null by
     * then.
     */
    public ArrayList<ContentItem2> allItems;
    /**
     * When true, bind hides tvUnlock and tvUnlockLive for every item, and for type 3 it shows the
     * no-time-limit text in place of tvUnlockDynamic.
     */
    public boolean hideStats;
    public n0 animationSpec;

    /**
     * List on screen. It stays null, and getItemCount reports 0, until a filter result is first
     * published. Setting allItems alone changes nothing on screen until filtering runs.
     */
    public ArrayList<ContentItem2> filteredItems;

    /**
     * Holder for one card. Its constructor leaves binding unset; onCreateViewHolder assigns it
     * right after construction, and onBindViewHolder reads it without a null check.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentItemBinding binding;

        public ContentViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, which covers the time before the first filter result is
        // published.
        ArrayList<ContentItem2> arrayList = this.filteredItems;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * A new Filter is built on every call. Each one returns its result, and filteredItems is only
     * replaced when that result is published.
     */
    @Override
    public final Filter getFilter() {
        return new Filter() {
            // Android runs this on a worker thread and hands the result to publishResults on the
            // UI thread. The query must be non-null. An empty query returns allItems itself.
            // Otherwise matching items are kept in their original order: the query "1", for
            // instance, keeps type 2 items whose completion flag is true and other items whose
            // viewed value is exactly "1".
            @Override
            public final Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<ContentItem2> result;
                if (charString.isEmpty()) {
                    result = ContentAdapter5.this.allItems;
                } else {
                    ArrayList<ContentItem2> arrayList = new ArrayList<>();
                    Iterator<ContentItem2> iterator = ContentAdapter5.this.allItems.iterator();
                    while (iterator.hasNext()) {
                        ContentItem2 next = iterator.next();
                        // Tests are matched on their completion flag, other items on their viewed status
                        if (next.getType() == 2) {
                            // The query is parsed as an integer for each type 2 item, so "0" or
                            // "1" works, while a non-numeric query throws NumberFormatException as
                            // soon as a type 2 item is reached. Completed maps to 1 and not
                            // completed to 0.
                            if ((next.isCompleted() ? 1 : 0) == Integer.parseInt(charString)) {
                                arrayList.add(next);
                            }
                        } else if(next.getViewed().equals(charString)){
                            arrayList.add(next);
                        }
                    }
                    result = arrayList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                ContentAdapter5.this.filteredItems = (ArrayList<ContentItem2>) filterResults.values;
                ContentAdapter5.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Fills one card from filteredItems. Common parts are set first (title, unlock views, viewed
     * label), then one type branch sets the rest, and the click listener is attached last. Later
     * steps can overwrite earlier ones, as the type 2 branch does with tvViewed.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        // The row comes from the holder's layout position, not from the i argument. The same
        // position is handed to the click listener at the end of this method.
        int adapterPosition = holder.getLayoutPosition();
        ContentItem2 contentItem2 = filteredItems.get(adapterPosition);
        TextView textView = holder.binding.tvContentTitle;
        TextView textView2 = holder.binding.tvLiveTime;
        TextView textView3 = holder.binding.tvLive;
        // The title goes through a StringBuilder, so a null title shows as the text "null".
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(contentItem2.getTitle());
        textView.setText(sb3.toString());
        View view = holder.binding.rlVidIcon;
        RoundedImageView roundedImageView = holder.binding.ivIconImage;
        // Lock status has to be an integer string; parseInt throws NumberFormatException on
        // anything else, null included. A value above 0 shows both unlock views unless hideStats
        // is set. For example, "2" with hideStats false shows them and "0" hides them.
        int parseInt = Integer.parseInt(contentItem2.getLockStatus());
        TextView textView4 = holder.binding.tvViewed;
        View view2 = holder.binding.tvUnlock;
        View view3 = holder.binding.tvUnlockLive;
        // Both directions are set because a recycled holder still shows whatever the previous item
        // left visible.
        if (parseInt <= 0 || hideStats) {
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        }
        // Only the exact value "1" shows the viewed label; empty, null or any other value hides
        // it. The type 2 branch below replaces this result in both of its cases.
        if (TextUtils.isEmpty(contentItem2.getViewed()) || !contentItem2.getViewed().equals("1")) {
            textView4.setVisibility(View.GONE);
        } else {
            textView4.setVisibility(View.VISIBLE);
            textView4.setText(StringRes.viewed);
        }
        // The type picks one of four layouts. Type 1 gets a video, flash card or document label, 2
        // the test or result label, 3 the dynamic test label, and 4 the live date block.
        int type = contentItem2.getType();
        TextView textView5 = holder.binding.tvQuestionCount;
        TextView textView6 = holder.binding.tvContentType;
        View view4 = holder.binding.ivIconTestImage;
        View view5 = holder.binding.llLiveStats;
        View view6 = holder.binding.llContentStats;
        View view7 = holder.binding.tvLiveDate;
        TextView textView7 = holder.binding.tvLiveDateSubCourse;
        TextView textView8 = holder.binding.tvTotalTime;
        // The nesting tests type != 1 first, so the outermost else below is the type 1 branch, and
        // the else paired with type != 2 is the type 2 branch.
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    a.k(contentItem2.getQuestionCount(), " ques", textView5);
                    textView6.setText(StringRes.dynamic_test);
                    view.setVisibility(View.GONE);
                    View view8 = holder.binding.tvUnlockDynamic;
                    // With hideStats set, the no-time-limit text shows and tvUnlockDynamic hides;
                    // otherwise it is the reverse.
                    if (hideStats) {
                        textView8.setText(StringRes.no_time_limit);
                        textView8.setVisibility(View.VISIBLE);
                        view8.setVisibility(View.GONE);
                    } else {
                        textView8.setVisibility(View.GONE);
                        view8.setVisibility(View.VISIBLE);
                    }
                    // The test icon view stands in for the rounded image, and the live stats row
                    // and both date views are hidden.
                    view4.setVisibility(View.VISIBLE);
                    roundedImageView.setVisibility(View.GONE);
                    textView.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));
                    view5.setVisibility(View.GONE);
                    view6.setVisibility(View.VISIBLE);
                    textView7.setVisibility(View.GONE);
                    view7.setVisibility(View.GONE);
                    roundedImageView.setImageResource(DrawableIds.ic_recom_tests);
                } else if (type == 4) {
                    view.setVisibility(View.GONE);
                    view5.setVisibility(View.VISIBLE);
                    view6.setVisibility(View.GONE);
                    textView7.setVisibility(View.VISIBLE);
                    view7.setVisibility(View.GONE);
                    roundedImageView.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    // liveDate must match this US-locale pattern, with a time part such as
                    // "02:30:00 PM". A ParseException is logged and leaves date null. The three
                    // strings below then come out empty, so the date block shows only a line break
                    // and the time line reads "at ".
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                    Date date = null;
                    try {
                        date = simpleDateFormat3.parse(contentItem2.getLiveDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // These three formatters use the device's default locale, unlike the parser
                    // above, so the month abbreviation follows the device language. The date block
                    // shows month, a newline and a space, then the day. A time such as "02:30 PM"
                    // goes into the live time line or the ended text.
                    SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("dd");
                    SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MMM");
                    SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("hh:mm a");
                    String format3 = date != null ? simpleDateFormat4.format(date) : "";
                    String format4 = date != null ? simpleDateFormat5.format(date) : "";
                    String format5 = date != null ? simpleDateFormat6.format(date) : "";
                    textView7.setText(format4 + "\n " + format3);
                    Calendar instance = Calendar.getInstance();
                    String endDate = contentItem2.getEndDate();
                    SimpleDateFormat simpleDateFormat7 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
                    // The current time is formatted and parsed back with the pattern used for
                    // endDate, which drops its milliseconds before the two are compared.
                    String format6 = simpleDateFormat7.format(instance.getTime());
                    try {
                        Date parse = simpleDateFormat7.parse(format6);
                        Date parse2 = simpleDateFormat7.parse(endDate);
                        // The class counts as still running unless endDate is strictly before now,
                        // so an end time equal to now still gets the live styling.
                        if (parse2 == null || !parse2.before(parse)) {
                            textView7.setTextColor(ContextCompat.getColor(activity, ColorRes.text_Blue));
                            textView2.setTextColor(ContextCompat.getColor(activity, ColorRes.gray_text2));
                            textView3.setTypeface(Typeface.DEFAULT_BOLD);
                            textView3.setTextColor(ContextCompat.getColor(activity, ColorRes.red));
                            textView.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));
                            textView3.setText(StringRes.live);
                            textView2.setVisibility(View.VISIBLE);
                            textView2.setText("at " + format5);
                        } else {
                            // Ended classes turn the title, date block, status and time texts to
                            // the tag_text color and drop the bold typeface. The separate time
                            // line is hidden and the time moves into the status text.
                            textView3.setTypeface(null, 0);
                            textView3.setText("Live class ended at " + format5);
                            textView2.setVisibility(View.GONE);
                            textView7.setTextColor(ContextCompat.getColor(activity, ColorRes.tag_text));
                            textView2.setTextColor(ContextCompat.getColor(activity, ColorRes.tag_text));
                            textView3.setTextColor(ContextCompat.getColor(activity, ColorRes.tag_text));
                            textView.setTextColor(ContextCompat.getColor(activity, ColorRes.tag_text));
                        }
                    } catch (ParseException e3) {
                        // A parse failure on either the current time or endDate falls back to the
                        // same live styling as a class that has not ended.
                        e3.printStackTrace();
                        textView7.setTextColor(ContextCompat.getColor(activity, ColorRes.text_Blue));
                        textView2.setTextColor(ContextCompat.getColor(activity, ColorRes.gray_text2));
                        textView3.setTypeface(Typeface.DEFAULT_BOLD);
                        textView3.setTextColor(ContextCompat.getColor(activity, ColorRes.red));
                        textView.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));
                        textView3.setText(StringRes.live);
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText("at " + format5);
                    }
                }
            } else {
                // The count is shown only when it is non-empty and does not contain the substring
                // "null". For example, "12" passes, while "null" and null both skip it. The
                // parseInt call makes a non-numeric count throw NumberFormatException before
                // anything is shown.
                if (!TextUtils.isEmpty(contentItem2.getQuestionCount()) && !contentItem2.getQuestionCount().contains("null")) {
                    Integer.parseInt(contentItem2.getQuestionCount());
                    textView5.setVisibility(View.VISIBLE);
                    a.k(contentItem2.getQuestionCount(), " ques", textView5);
                }
                // A test time of exactly "518400" gets the same no-time-limit text as the
                // isNoTimeLimit flag. getTestTime must be non-null here unless isNoTimeLimit is
                // true, and non-null in every case at the "0" check further down.
                if (contentItem2.isNoTimeLimit() || contentItem2.getTestTime().equals("518400")) {
                    textView8.setText(StringRes.no_time_limit);
                } else {
                    a.k(contentItem2.getTestTime(), " min", textView8);
                }
                // An attempted test gets the result label, hides its time and count, and reuses
                // tvViewed for the attempted label. Otherwise tvViewed is hidden, so the viewed
                // label set earlier never shows for this type.
                if (contentItem2.isAttempted()) {
                    textView6.setText(StringRes.result);
                    textView8.setVisibility(View.GONE);
                    textView5.setVisibility(View.GONE);
                    textView4.setText(StringRes.attempted);
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    textView6.setText(StringRes.test);
                    textView8.setVisibility(View.VISIBLE);
                    textView4.setVisibility(View.GONE);
                }
                view.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);
                roundedImageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));
                view5.setVisibility(View.GONE);
                view6.setVisibility(View.VISIBLE);
                textView7.setVisibility(View.GONE);
                view7.setVisibility(View.GONE);
                // These checks run after the attempted branch and override it. A count of "0"
                // hides the count and sets the literal label "Scheduled Test", even on an
                // attempted test, and a test time of "0" hides the time.
                if (contentItem2.getQuestionCount() != null && contentItem2.getQuestionCount().equals("0")) {
                    textView5.setVisibility(View.GONE);
                    textView6.setText("Scheduled Test");
                }
                if (contentItem2.getTestTime().equals("0")) {
                    textView8.setVisibility(View.GONE);
                }
            }
        } else {
            // Content type "c" or "v" gets the video label, "f" the flash card label, and anything
            // else, empty included, the document label. getContentType must be non-null, since
            // equalsIgnoreCase is called on it directly.
            textView5.setVisibility(View.GONE);
            String contentType = contentItem2.getContentType();
            if (contentType.equalsIgnoreCase("c") || contentType.equalsIgnoreCase("v")) {
                textView6.setText(StringRes.video);
            } else if (contentType.equalsIgnoreCase("f")) {
                textView6.setText(StringRes.flash_Card);
            } else {
                textView6.setText(StringRes.doc);
            }
            // Duration text is shown as given, and it is hidden when null or empty.
            if (!TextUtils.isEmpty(contentItem2.getDuration())) {
                textView8.setText(contentItem2.getDuration());
                textView8.setVisibility(View.VISIBLE);
            } else {
                textView8.setVisibility(View.GONE);
            }
            view4.setVisibility(View.GONE);
            roundedImageView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(activity, ColorRes.almost_black));
            view5.setVisibility(View.GONE);
            view6.setVisibility(View.VISIBLE);
            view7.setVisibility(View.GONE);
            textView7.setVisibility(View.GONE);
            // For "v" or "c", the video overlay shows and the icon is loaded with type "v", so
            // both codes share one icon path. Any other non-empty type hides the overlay and
            // passes its own code. An empty type loads nothing and gets the built-in document
            // drawable.
            if (!TextUtils.isEmpty(contentItem2.getContentType())) {
                if (contentItem2.getContentType().equalsIgnoreCase("v") || contentItem2.getContentType().equalsIgnoreCase("c")) {
                    view.setVisibility(View.VISIBLE);
                    CommonUtil.Companion.loadContentIcon(
                            activity,
                            roundedImageView,
                            contentItem2.getImageUrl(),
                            contentItem2.getContentId(),
                            "v",
                            true);
                } else {
                    view.setVisibility(View.GONE);
                    CommonUtil.Companion.loadContentIcon(
                            activity,
                            roundedImageView,
                            contentItem2.getImageUrl(),
                            contentItem2.getContentId(),
                            contentItem2.getContentType(),
                            true);
                }
            } else if (contentItem2.getContentType().equalsIgnoreCase("f")) {
                view.setVisibility(View.VISIBLE);
                CommonUtil.Companion.loadContentIcon(
                        activity,
                        roundedImageView,
                        contentItem2.getImageUrl(),
                        contentItem2.getContentId(),
                        "f",
                        true);
            } else {
                view.setVisibility(View.GONE);
                roundedImageView.setImageResource(
                        DrawableIds.ic_doc_new_content_big);
            }
        }
        // A new listener is built on every bind with this adapter, the holder and the bound
        // position. It replaces whatever listener the recycled card held.
        final PositionClickListener positionClickListener = new PositionClickListener(this, holder, adapterPosition);
        holder.binding.mCardView.setOnClickListener(positionClickListener);
    }

    /**
     * Builds the holder by hand. Each required child is looked up by ID in a fixed order, and the
     * first one missing ends creation with a NullPointerException, so no half-filled binding is
     * returned.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent and attachToRoot false. The layout root must be a LinearLayout,
        // because it is cast to one below.
        View inflate = LayoutInflater.from(activity).inflate(LayoutRes.item_content, null, false);
        // i2 holds the ID of the view being looked up, so when a lookup returns null the code
        // leaves the nesting with i2 naming the first missing view. tvNumber and tvPremium are
        // required here like the rest.
        int i2 = IdRes.ivIconImage;
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (roundedImageView != null) {
            i2 = IdRes.ivIconTestImage;
            RoundedImageView roundedImageView2 = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
            if (roundedImageView2 != null) {
                i2 = IdRes.llContentStats;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (linearLayout != null) {
                    i2 = IdRes.llLiveStats;
                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (linearLayout2 != null) {
                        i2 = IdRes.mCardView;
                        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                        if (cardView != null) {
                            i2 = IdRes.rlVidIcon;
                            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                            if (relativeLayout != null) {
                                i2 = IdRes.tvContentTitle;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                if (textView != null) {
                                    i2 = IdRes.tvContentType;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                    if (textView2 != null) {
                                        i2 = IdRes.tvLive;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                        if (textView3 != null) {
                                            i2 = IdRes.tvLiveDate;
                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                            if (textView4 != null) {
                                                i2 = IdRes.tvLiveDateSubCourse;
                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                if (textView5 != null) {
                                                    i2 = IdRes.tvLiveTime;
                                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                    if (textView6 != null) {
                                                        i2 = IdRes.tvNumber;
                                                        TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                        if (textView7 != null) {
                                                            i2 = IdRes.tvPremium;
                                                            TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                            if (textView8 != null) {
                                                                i2 = IdRes.tvQuestionCount;
                                                                TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                if (textView9 != null) {
                                                                    i2 = IdRes.tvTotalTime;
                                                                    TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                    if (textView10 != null) {
                                                                        i2 = IdRes.tvUnlock;
                                                                        TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                        if (textView11 != null) {
                                                                            i2 = IdRes.tvUnlockDynamic;
                                                                            TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                            if (textView12 != null) {
                                                                                i2 = IdRes.tvUnlockLive;
                                                                                TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                                if (textView13 != null) {
                                                                                    i2 = IdRes.tvViewed;
                                                                                    TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                                                    if (textView14 != null) {
                                                                                        LinearLayout linearLayout3 = (LinearLayout) inflate;
                                                                                        // The constructor is positional, so the arguments
                                                                                        // must follow ContentItemBinding's parameter order.
                                                                                        // Swapping two TextViews would still compile but
                                                                                        // bind the wrong views.
                                                                                        ContentItemBinding contentItemBinding = new ContentItemBinding(linearLayout3, roundedImageView, roundedImageView2, linearLayout, linearLayout2, cardView, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView9, textView10, textView11, textView12, textView13, textView14);
                                                                                        ContentViewHolder holder = new ContentViewHolder(linearLayout3);
                                                                                        holder.binding = contentItemBinding;
                                                                                        return holder;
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
        }
        // Reached only when a lookup failed. getResourceName turns i2 into its full name in
        // package:type/entry form, and the exception message is "Missing required view with ID: "
        // followed by that name.
        String valueOf = String.valueOf(inflate.getResources().getResourceName(i2));
        throw new NullPointerException(valueOf.length() != 0 ? "Missing required view with ID: ".concat(valueOf) : new String("Missing required view with ID: "));
    }
}
