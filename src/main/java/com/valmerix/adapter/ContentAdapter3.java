/*
 * Binds a list of Content items to cards that show a title, a type label (audio, doc or video), a
 * thumbnail, a page count or duration, a viewed marker and an unlock hint. The constructor also
 * turns the same list into pageList, a list of ContentPageList entries that leaves out content
 * type 3. A tap on a card goes to ContentClickListener2 with the adapter, the holder and that
 * item. Binding uses isSubscribed and hideLocked to decide whether priced items show an unlock
 * label or are hidden. It uses the dark-mode setting to decide whether disabled items are greyed
 * out.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.contentPage.ContentPageList;
import com.valmerix.databinding.NewContentItemBinding;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.UserCacheManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ContentAdapter3 extends RecyclerView.Adapter<ContentAdapter3.ContentViewHolder> {

    public boolean isSubscribed = false;
    public final Activity activity;
    public final int courseType;

    public final String classId;
    public final String topicName;
    public final String subjectName;
    public final FirebaseAnalytics analytics;
    public final SharedPreferences sharedPrefs;
    public String pageNote;
    public String pageLabel;
    public String pageHint;
    public String pageTitle;
    public String pageUrl;
    public String pageSubtitle;
    public String pageFooter;
    public String pageExtra;
    public final DecimalFormat priceFormat = new DecimalFormat("#.#");
    public final ArrayList<ContentPageList> pageList;
    public final List<Content> contents;
    public final boolean hideLocked;

    public String pageKey;
    public String pageToken;
    public int pageIndex2;
    public String pageSource;
    public String pageTag;
    public String pageStatus;
    public int pageCount;
    public String pageDescription;
    public int pageRank;
    public String pageAlias;
    public int pageLevel;
    public int pageOrder;

    public final UserCacheManager userCache;

    /**
     * Arguments map as follows: str is classId, i is courseType, str2 is subjectName, str3 is
     * topicName, z is isSubscribed and z2 is hideLocked. The list itself is assigned to contents
     * by reference.
     */
    public ContentAdapter3(FirebaseAnalytics firebaseAnalytics, Activity activity, List<Content> list, String str, int i, String str2, String str3, boolean z, boolean z2) {
        this.isSubscribed = false;
        this.contents = list;
        this.activity = activity;
        this.classId = str;
        userCache = new UserCacheManager(activity);
        this.isSubscribed = z;
        this.courseType = i;
        this.subjectName = str2;
        this.topicName = str3;
        this.analytics = firebaseAnalytics;
        new LinkedHashMap();
        sharedPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        com.facebook.appevents.AppEventsLogger.newLogger(activity);
        pageList = new ArrayList<>();
        // Each page entry uses the content's link in place of its icon link when the link is
        // non-empty. Type 2 entries carry the time and pages/duration, with "q" as their kind.
        // Type 3 is skipped. Every other type carries pages/duration, an empty string and the
        // content's own type. Example: items of types 1, 3 and 2 give pageList two entries, for
        // the first and third items.
        list.forEach(content -> {
            String iconLink = content.getIconLink();
            if (!TextUtils.isEmpty(content.getLink())) {
                iconLink = content.getLink();
            }

            if (content.getContentType() == 2) {
                pageList.add(new ContentPageList(content.getConId(), content.getContentType(), String.valueOf(content.getConId()), content.getTitle(), content.getTime(), content.getPagesAndDuration(), str, "q", iconLink));
            } else if (content.getContentType() != 3) {
                pageList.add(new ContentPageList(content.getConId(), content.getContentType(), String.valueOf(content.getConId()), content.getTitle(), content.getPagesAndDuration(), "", str, content.getType(), iconLink));
            }
        });
        this.hideLocked = z2;
    }

    @Override
    public final int getItemCount() {
        return contents.size();
    }

    @Override
    public final void onBindViewHolder(final ContentViewHolder contentViewHolder, int i) {
        Content content = contents.get(i);

        CommonUtil.Companion companion = CommonUtil.companion;
        String darkMode = companion.getDarkMode(activity);
        // Masking uiMode with 48 (Configuration.UI_MODE_NIGHT_MASK) keeps only the night bits. 16
        // is UI_MODE_NIGHT_NO, so the test below means the system is in light mode.
        int currentNightMode = activity.getResources().getConfiguration().uiMode & 48;
        // A disabled item gets the gradient overlay and a disabled card only when the app setting
        // is "dark_mode_no" or the system is in light mode. In dark mode it looks like an enabled
        // item. The else branch resets both properties because holders are recycled between items.
        if (!content.isEnabled() && (darkMode.equalsIgnoreCase("dark_mode_no") || currentNightMode == 16)) {
            contentViewHolder.binding.statsCard.setEnabled(false);
            contentViewHolder.binding.statsCard.setForeground(ContextCompat.getDrawable(activity, R.drawable.ic_white_gradient));

        } else {
            contentViewHolder.binding.statsCard.setForeground(null);
            contentViewHolder.binding.statsCard.setEnabled(true);
        }

        final Content currentContent = contents.get(i);
        contentViewHolder.binding.titleText.setText(currentContent.getTitle());

        contentViewHolder.binding.statsCard.setOnClickListener(new ContentClickListener2(ContentAdapter3.this, contentViewHolder, currentContent));

        // Hidden first, so any type not matched below keeps itemLayout hidden. The doc branch
        // never shows it either.
        contentViewHolder.binding.itemLayout.setVisibility(View.GONE);
        String s = currentContent.getType();
        char c = 65535;
        // This is a two-step string switch: the hash of the one-letter type picks a candidate, and
        // equals confirms it. "c" gives 0, "f", "p" and "t" give 1 to 3, and "v" gives 4. Anything
        // else stays 65535, which matches no case and leaves the icon, type label and page count
        // as the holder's previous item set them. A null type throws NullPointerException here.
        switch (s.hashCode()) {
            case 99:
                if (s.equals("c")) {
                    c = 0;
                    break;
                }
                break;
            case 102:
                if (s.equals("f")) {
                    c = 1;
                    break;
                }
                break;
            case 112:
                if (s.equals("p")) {
                    c = 2;
                    break;
                }
                break;
            case 116:
                if (s.equals("t")) {
                    c = 3;
                    break;
                }
                break;
            case 118:
                if (s.equals("v")) {
                    c = 4;
                    break;
                }
                break;
        }
        switch (c) {
            // Audio uses a plain color resource as its icon instead of a loaded thumbnail.
            case 0:
                contentViewHolder.binding.itemLayout.setVisibility(View.VISIBLE);
                contentViewHolder.binding.iconImage.setImageResource(R.color.colorPrimaryLight);
                contentViewHolder.binding.typeText.setText(R.string.audio);
                if (!TextUtils.isEmpty(currentContent.getPagesAndDuration())) {
                    contentViewHolder.binding.pageCountText.setVisibility(View.VISIBLE);
                    contentViewHolder.binding.pageCountText.setText(currentContent.getPagesAndDuration());
                    break;
                } else {
                    contentViewHolder.binding.pageCountText.setVisibility(View.GONE);
                    break;
                }
            case 1:
            case 2:
            case 3:
                // Doc types load the icon link as the thumbnail and fall back to a local drawable
                // when the link is empty.
                if (!TextUtils.isEmpty(currentContent.getIconLink())) {
                    companion.loadThumbnail(activity, contentViewHolder.binding.iconImage, currentContent.getIconLink(), currentContent.getIconLink(), "p", true);
                } else {
                    contentViewHolder.binding.iconImage.setImageResource(R.drawable.ic_doc_get_started);
                }
                contentViewHolder.binding.typeText.setText(R.string.doc);
                if (!TextUtils.isEmpty(currentContent.getPagesAndDuration())) {
                    contentViewHolder.binding.pageCountText.setVisibility(View.VISIBLE);
                    contentViewHolder.binding.pageCountText.setText(currentContent.getPagesAndDuration());
                    break;
                } else {
                    contentViewHolder.binding.pageCountText.setVisibility(View.GONE);
                    break;
                }
            case 4:
                // The thumbnail is requested even when both links are empty; in that case the
                // whole itemLayout is hidden right after.
                companion.loadThumbnail(activity, contentViewHolder.binding.iconImage, currentContent.getLink(), currentContent.getIconLink(), "v", true);
                if (TextUtils.isEmpty(currentContent.getLink()) && TextUtils.isEmpty(currentContent.getIconLink())) {
                    contentViewHolder.binding.itemLayout.setVisibility(View.GONE);
                } else {
                    contentViewHolder.binding.itemLayout.setVisibility(View.VISIBLE);
                }
                contentViewHolder.binding.typeText.setText(R.string.video);
                if (!TextUtils.isEmpty(currentContent.getPagesAndDuration())) {
                    contentViewHolder.binding.pageCountText.setVisibility(View.VISIBLE);
                    contentViewHolder.binding.pageCountText.setText(currentContent.getPagesAndDuration());
                    break;
                } else {
                    contentViewHolder.binding.pageCountText.setVisibility(View.GONE);
                    break;
                }
        }
        // The Viewed label is cleared for unread items because the recycled holder may have shown
        // it for a read one.
        if (currentContent.isReadStatus()) {
            contentViewHolder.binding.totalTimeText.setVisibility(View.VISIBLE);
            contentViewHolder.binding.totalTimeText.setText("Viewed");
            contentViewHolder.binding.totalTimeText.setTextColor(ContextCompat.getColor(activity, R.color.attemoted_clr));
        } else {
            contentViewHolder.binding.totalTimeText.setVisibility(View.GONE);
        }

        // An item counts as locked when its price parses above zero and the user is not
        // subscribed. A non-numeric price throws NumberFormatException. Example: price "49" with
        // isSubscribed false shows the unlock label, while price "0" or an empty price does not.
        if (!TextUtils.isEmpty(currentContent.getPrice()) && Double.parseDouble(currentContent.getPrice()) > 0.0d && !isSubscribed) {
            contentViewHolder.binding.unlockText.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.binding.unlockText.setVisibility(View.GONE);
        }
        // The card is hidden only for a locked item when hideLocked is true; with hideLocked
        // false, locked items stay visible with their unlock label. Example: price "49", not
        // subscribed and hideLocked true gives a GONE card.
        if ((TextUtils.isEmpty(currentContent.getPrice()) || !(Double.parseDouble(currentContent.getPrice()) > 0.0d) || isSubscribed) || !hideLocked) {
            contentViewHolder.binding.statsCard.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.binding.statsCard.setVisibility(View.GONE);
        }
    }

    @Override
    public final ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the activity's inflater rather than one from the parent's context.
        return new ContentViewHolder(NewContentItemBinding.inflate(LayoutInflater.from(activity), viewGroup));
    }

    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final NewContentItemBinding binding;

        /**
         * The holder's item view is the binding's rootCard.
         */
        public ContentViewHolder(NewContentItemBinding newContentItemBinding) {
            super(newContentItemBinding.rootCard);
            binding = newContentItemBinding;
        }
    }
}
