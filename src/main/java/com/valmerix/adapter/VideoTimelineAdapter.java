/*
 * Lists a video's parts as timeline rows, each showing its start time as mm:ss and its topic. The
 * current part is marked by a visible arrow, a light blue background and darker subtitle text.
 * Each VideoParts item's bold flag decides the marking, and on early binds the adapter sets that
 * flag on the part starting at zero. Row taps go to a ContentItemClickListener, and
 * updateHighlight rebinds every row after bold flags change.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.ContentDisplayActivity;
import com.valmerix.contentLearn.model.VideoParts;
import com.valmerix.databinding.SeekBarLayoutBinding;

import java.util.ArrayList;

public final class VideoTimelineAdapter extends RecyclerView.Adapter {
    public final ContentDisplayActivity activity;
    public final ArrayList<VideoParts> items;
    /**
     * Becomes true once a zero-start part has been marked, which stops the search on later binds.
     */
    public boolean highlighted;
    public int itemCount;
    public final androidx.compose.ui.graphics.colorspace.w callback;

    public static final class VideoTimelineViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned by onCreateViewHolder right after construction and null until then.
         */
        public SeekBarLayoutBinding binding;

        public VideoTimelineViewHolder(View view) {
            super(view);
        }
    }

    public VideoTimelineAdapter(ContentDisplayActivity contentDisplayActivity, ArrayList<VideoParts> arrayList, androidx.compose.ui.graphics.colorspace.w callbackDispatcher) {
        this.activity = contentDisplayActivity;
        this.callback = callbackDispatcher;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    /** Redraws the rows after the bold (current) part changed. */
    public final void updateHighlight() {
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i) {
        VideoTimelineViewHolder videoTimelineViewHolder = (VideoTimelineViewHolder) c;
        VideoParts videoParts = this.items.get(i);
        VideoParts current = videoParts;
        // startTime is in seconds. For example, 125 gives minutes 2 and seconds 5, formatted as
        // "02:05". Times of 100 minutes or more keep every digit, so 6000 gives "100:00".
        int minutes = current.getStartTime() / 60;
        int seconds = current.getStartTime() % 60;
        String str = (minutes < 10 ? "0" + minutes : Integer.valueOf(minutes)) + ":" + (seconds < 10 ? "0" + seconds : Integer.valueOf(seconds));
        SeekBarLayoutBinding binding = videoTimelineViewHolder.binding;
        TextView timeView = binding.titleText;
        timeView.setText(str);
        SeekBarLayoutBinding itemBinding = videoTimelineViewHolder.binding;
        itemBinding.subtitleText.setTextColor(ContextCompat.getColor(this.activity, R.color.white_black));
        boolean z = this.highlighted;
        TextView timeText = binding.titleText;
        ImageView imageView = itemBinding.firstView;
        LinearLayout linearLayout = itemBinding.secondView;
        // The flag is set only when a match is found, so the scan repeats on each bind until a
        // zero-start part exists.
        if (!z) {
            // on the first bind, mark the part that starts at the beginning of the video
            VideoParts startPart = null;
            // There is no break, so the last matching part wins. The product is at most zero for
            // any start time of zero or less.
            for (VideoParts part : this.items) {
                if (part.getStartTime() * 1000 <= 0) {
                    startPart = part;
                }
            }
            if (startPart != null) {
                this.highlighted = true;
                startPart.setBold(true);
                // These styles go on the row being bound, which need not be the marked part. The
                // bold check below restyles that row from its own flag.
                imageView.setVisibility(View.VISIBLE);
                linearLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.light_blue_timeline_video));
                timeText.setTextColor(ContextCompat.getColor(this.activity, R.color.text_Blue_timeline_video));
            }
        }
        binding.subtitleText.setText(current.getTopic());
        // Both branches set every styled property, because a recycled row must drop the previous
        // part's look. The time colour is the same in both.
        if (current.isBold()) {
            imageView.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.light_blue_timeline_video));
            binding.subtitleText.setTextColor(ContextCompat.getColor(this.activity, R.color.pure_black_only));
            timeText.setTextColor(ContextCompat.getColor(this.activity, R.color.text_Blue_timeline_video));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            linearLayout.setBackground(null);
            binding.subtitleText.setTextColor(ContextCompat.getColor(this.activity, R.color.black_lighter));
            timeText.setTextColor(ContextCompat.getColor(this.activity, R.color.text_Blue_timeline_video));
        }
        // A new listener on every bind captures this part, the holder and the bind position.
        linearLayout.setOnClickListener(new ContentItemClickListener(this, current, videoTimelineViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_video_timeline, viewGroup, false);
        // missingId tracks the lookup in progress, so the exception names the first absent view.
        int missingId = R.id.ivTimelineArrow;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ivTimelineArrow);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            missingId = R.id.tvVideoTimer;
            TextView timerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvVideoTimer);
            if (timerView != null) {
                missingId = R.id.tvVideoTimerTitle;
                TextView timerTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tvVideoTimerTitle);
                if (timerTitleView != null) {
                    // The root LinearLayout is passed twice, as the first and third arguments.
                    SeekBarLayoutBinding seekBarLayoutBinding = new SeekBarLayoutBinding(linearLayout, imageView, linearLayout, timerView, timerTitleView);
                    VideoTimelineViewHolder videoTimelineViewHolder = new VideoTimelineViewHolder(linearLayout);
                    videoTimelineViewHolder.binding = seekBarLayoutBinding;
                    return videoTimelineViewHolder;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
