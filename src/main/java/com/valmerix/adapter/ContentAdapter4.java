/*
 * Renders a short horizontal strip of up to four content cards. Each card uses one of three
 * layouts held in the same inflated view: a chapter progress card, a practice card or a recently
 * viewed item card. onBindViewHolder picks the layout from the item's type, shows it, hides the
 * other two and attaches a click listener that holds the item or values read at bind time.
 * Practice cards read per-course progress and subscription state from default shared preferences,
 * keyed by the course id. The whole row also gets one click listener when it is created, whatever
 * layout is chosen later.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Content;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class ContentAdapter4 extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then returns 0, so no bind reads it.
     */
    public final ArrayList<Content> items;
    public final FirebaseAnalytics analytics;
    /**
     * Default shared preferences, read on every bind of a practice card rather than cached, so a
     * rebind sees the latest stored values.
     */
    public final SharedPreferences preferences;
    public final ItemClickCallback listener;
    public final FragmentActivity activity;

    public ContentAdapter4(FragmentActivity activity, ItemClickCallback listener, @Nullable ArrayList<Content> items) {
        this.items = items;
        this.listener = listener;
        this.activity = activity;
        this.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        this.analytics = FirebaseAnalytics.getInstance(activity);
    }

    // Shows at most four items
    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        // Example: a list of 7 shows 4, a list of 4 shows 4 and a list of 3 shows 3; the cap
        // applies from 5 up, and a list of exactly 4 returns its own size.
        if (items.size() >= 5)
            return 4;
        else
            return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        final ContentViewHolder holder = (ContentViewHolder) holder1;
        // Skips a stale or out-of-range position so that items.get cannot throw.
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }
        final Content object = items.get(position);
        final int completionPercentage = object.completionPercentage;
        // The three named types match case-insensitively and each returns early; any other type,
        // including null, falls through to the recently viewed card.
        if (object.getType() != null && object.getType().equalsIgnoreCase("Chapter")) {
            holder.chapterLayout.setVisibility(View.VISIBLE);
            holder.recentlyViewedLayout.setVisibility(View.GONE);
            holder.practiceLayout.setVisibility(View.GONE);

            holder.chapterNameText.setText(object.getName());
            StringBuilder builder = new StringBuilder();
            // Example: a completionPercentage of 40 gives "40% Completed", and the progress bar
            // below is set to the same 40.
            String percentComplete = builder.append(object.completionPercentage).append("% Completed").toString();
            holder.chapterPercentText.setText(percentComplete);
            holder.scoreText.setVisibility(View.GONE);
            holder.chapterProgress.setProgress(object.completionPercentage);
            // The listener holds the item captured at this bind; rebinding the holder replaces it
            // with a listener for the new item.
            holder.chapterLayout.setOnClickListener(new CourseOpenClickListener2(this, object));
            return;
        } else if (object.getType() != null && object.getType().equalsIgnoreCase("PRACTICE")) {
            holder.practiceLayout.setBackgroundResource(R.drawable.card_ciew_round_corner_4dp);
            holder.practiceLayout.setVisibility(View.VISIBLE);
            holder.chapterLayout.setVisibility(View.GONE);
            holder.recentlyViewedLayout.setVisibility(View.GONE);
            // Every preference key is the course id followed by a suffix. For example, id 12 gives
            // "12currentBundleId", "12currentCatName" and "12currentCatId", while the page
            // position key contains a space: "12 page_position". Missing keys fall back to false,
            // 0 or an empty string.
            final String courseID = String.valueOf(object.getConId());
            final String testSeriesName = object.getName();
            final boolean isActiveSubscriptionOfCourseId = preferences.getBoolean(androidx.compose.ui.text.font.H.n(courseID, "isActiveSubscriptionOfCourseId"), false);
            final int currentBundleId = preferences.getInt(courseID + "currentBundleId", 0);
            final String currentCatName = preferences.getString(courseID + "currentCatName", "");
            final String currentCatId = preferences.getString(courseID + "currentCatId", "");
            final int pagePosition = preferences.getInt(courseID + " page_position", 0);
            // practiceOpenCount is global rather than per course. It is wrapped in a one-element
            // array so the count can be updated through the reference after it is captured.
            final int[] wdQues = {preferences.getInt("practiceOpenCount", 0)};

            holder.practiceChapterText.setText(testSeriesName);
            // Page position 0 shows "Practice again"; 1 uses the singular wording, and any other
            // value, such as 5, uses the plural.
            if (pagePosition == 0) {
                holder.totalQuestionsText.setText("Practice again");
            } else if (pagePosition == 1) {
                androidx.compose.foundation.X.n(pagePosition, " question practiced", holder.totalQuestionsText);
            } else {
                androidx.compose.foundation.X.n(pagePosition, " questions practiced", holder.totalQuestionsText);
            }
            // These values are read now and handed to the listener, so preference changes made
            // later reach it only after this card is bound again.
            holder.continueText.setOnClickListener(new PracticeReviseClickListener(this, isActiveSubscriptionOfCourseId, wdQues, object, currentBundleId, currentCatName, currentCatId));
            return;
        } else if (object.getType() != null && object.getType().equalsIgnoreCase("INCORRECT_PRACTICE")) {
            holder.practiceLayout.setVisibility(View.VISIBLE);
            holder.chapterLayout.setVisibility(View.GONE);
            holder.recentlyViewedLayout.setVisibility(View.GONE);
            holder.practiceLayout.setBackgroundResource(R.drawable.practice_incorrect_bg);
            // Incorrect-practice cards use fixed text and a fixed background and carry no item
            // data; their listener gets only the adapter.
            holder.practiceChapterText.setText("Practice incorrect questions");
            holder.totalQuestionsText.setText("All your incorrect questions");
            holder.continueText.setText("Practice");
            holder.continueText.setOnClickListener(new IncorrectQuestionsClickListener(this));
            return;
        }
        holder.practiceLayout.setVisibility(View.GONE);
        holder.chapterLayout.setVisibility(View.GONE);
        holder.recentlyViewedLayout.setVisibility(View.VISIBLE);

        holder.titleText.setText(object.getTitle());
        holder.contentProgress.setProgress(object.completionPercentage);
        // Every card but the last gets a 10sdp right margin as a gap, and the last gets 0. With
        // four items, positions 0 to 2 get the gap and position 3 does not. Both branches set the
        // margin on each bind because holders are recycled and would otherwise keep a margin from
        // another position.
        if (position < getItemCount() - 1) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) holder.recentlyViewedLayout.getLayoutParams();
            // The cast above requires the card's params to be RelativeLayout params. getDimension
            // returns a float, which is truncated to int here.
            params.setMargins(0, 0, (int) activity.getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), 0);
            holder.recentlyViewedLayout.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) holder.recentlyViewedLayout.getLayoutParams();
            params.rightMargin = 0;
            holder.recentlyViewedLayout.setLayoutParams(params);
        }
        // Hidden by default and shown only for a video that has a link, so a recycled holder does
        // not keep the overlay.
        holder.videoIconLayout.setVisibility(View.GONE);
        // Unlike the checks above, these codes match exactly and case-sensitively. A null type
        // maps to "", and a code with no case binds only the title and progress.
        switch (object.getType() == null ? "" : object.getType()) {
            // Video: with a link, a thumbnail loads and the play overlay shows; without one, a
            // static video icon is used.
            case "v":
                if (TextUtils.isEmpty(object.getLink())
                        && TextUtils.isEmpty(object.getLink()))
                    holder.iconImage.setImageResource(R.drawable.ic_video_icon);
                else {
                    holder.videoIconLayout.setVisibility(View.VISIBLE);
                    CommonUtil.Companion companion = CommonUtil.Companion;
                    String str = object.getLink();
                    String str2 = object.getLink();
                    ImageView imageView = holder.iconImage;
                    companion.loadThumbnail(activity, imageView, str, str2, "v", true);
                }
                holder.typeText.setText("Video");
                if (!TextUtils.isEmpty(object.getPagesAndDuration())) {
                    holder.pageCountText.setVisibility(View.VISIBLE);
                    holder.pageCountText.setText(object.getPagesAndDuration());
                } else {
                    holder.pageCountText.setVisibility(View.GONE);
                }
                break;
            case "p":
            case "t":
                // Documents pass their own type code, "p" or "t", to the thumbnail loader; without
                // a link, a static document icon is shown.
                if (!TextUtils.isEmpty(object.getLink())) {
                    CommonUtil.Companion companion = CommonUtil.Companion;
                    String str3 = object.getLink();
                    String str4 = object.getLink();
                    companion.loadThumbnail(activity, holder.iconImage, str3, str4, object.getType(), true);
                } else {
                    holder.iconImage.setImageResource(R.drawable.ic_doc_icon);
                }
                holder.typeText.setText("Doc");
                if (!TextUtils.isEmpty(object.getPagesAndDuration())) {
                    holder.pageCountText.setVisibility(View.VISIBLE);
                    androidx.compose.animation.a.k(object.getPagesAndDuration(), " Pages", holder.pageCountText);
                } else {
                    holder.pageCountText.setVisibility(View.GONE);
                }
                break;
            case "f":
                holder.iconImage.setImageResource(R.drawable.ic_flashcard_icon);
                holder.typeText.setText(R.string.flash_Card);
                if (!TextUtils.isEmpty(object.getPagesAndDuration())) {
                    holder.pageCountText.setVisibility(View.VISIBLE);
                    androidx.compose.animation.a.k(object.getPagesAndDuration(), " cards", holder.pageCountText);
                } else {
                    holder.pageCountText.setVisibility(View.GONE);
                }
                break;
            // Audio: a thumbnail loads when a link exists, otherwise a static icon is used, and
            // the duration text is shown as given.
            case "c":
                if (!TextUtils.isEmpty(object.getLink())) {
                    CommonUtil.Companion companion = CommonUtil.Companion;
                    String str5 = object.getLink();
                    String str6 = object.getLink();
                    companion.loadThumbnail(activity, holder.iconImage, str5, str6, object.getType(), true);
                } else {
                    holder.iconImage.setImageResource(R.drawable.icon_vimeo_video);
                }
                holder.typeText.setText("Audio");
                if (!TextUtils.isEmpty(object.getPagesAndDuration())) {
                    holder.pageCountText.setVisibility(View.VISIBLE);
                    holder.pageCountText.setText(object.getPagesAndDuration());
                } else {
                    holder.pageCountText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_view_horizontal_content_new, parent , false);

        ContentViewHolder holder = new ContentViewHolder(view);
        holder.videoIconLayout = view.findViewById(R.id.rlVidIcon);
        holder.titleText = view.findViewById(R.id.tvContentTitle);
        holder.iconImage = view.findViewById(R.id.ivIconImage);

        holder.recentlyViewedLayout = view.findViewById(R.id.cvRecentlyViewd);
        holder.contentProgress = view.findViewById(R.id.pbContentProgress);

        holder.typeText = view.findViewById(R.id.tvContentType);
        holder.pageCountText = view.findViewById(R.id.tvPageCount);

        holder.practiceLayout = view.findViewById(R.id.practicebg);

        holder.practiceChapterText = view.findViewById(R.id.tvPracticeChapter);
        holder.totalQuestionsText = view.findViewById(R.id.totalQues);
        holder.continueText = view.findViewById(R.id.tvContinue);

        holder.chapterLayout = view.findViewById(R.id.rlChapter);
        holder.chapterNameText = view.findViewById(R.id.tvChapterName);
        holder.chapterPercentText = view.findViewById(R.id.tvPercentComplete);
        holder.scoreText = view.findViewById(R.id.tvScore);
        holder.chapterProgress = view.findViewById(R.id.pbChapterProgress);

        // Set once here on the whole row, and it receives the holder rather than an item. The
        // chapter card and continue text instead get new listeners on every bind.
        view.setOnClickListener(new ItemClickListener5(this, holder));
        return holder;
    }

    /**
     * Holds the views of all three card layouts at once, since every item inflates the same view;
     * each bind makes exactly one of chapterLayout, practiceLayout and recentlyViewedLayout
     * visible.
     */
    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout videoIconLayout;
        public TextView titleText;
        public ImageView iconImage;

        public RelativeLayout recentlyViewedLayout;
        public ProgressBar contentProgress;
        public TextView typeText;
        public TextView pageCountText;

        public ConstraintLayout practiceLayout;
        public TextView practiceChapterText;
        public TextView totalQuestionsText;
        public TextView continueText;

        public RelativeLayout chapterLayout;
        public TextView chapterNameText;
        public TextView chapterPercentText;
        public TextView scoreText;
        public ProgressBar chapterProgress;

        public ContentViewHolder(View view) {
            super(view);
        }
    }

}
