/*
 * Shows one of three student leaderboards from a ClassTestDetails object. Top scorers appear when
 * showTopScorers is true and sortType is "Marks"; the most accurate appear when showTopScorers is
 * true and sortType is "Accuracy"; low performers appear when showTopScorers is false and sortType
 * is "Marks". getItemCount and onBindViewHolder test the same flag and sort combinations, so each
 * bound position indexes the list that was counted. The caller assigns the public fields directly,
 * since no constructor sets them.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.AskAiReportBinding;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.util.CommonUtil;

public final class ClassTestAdapter2 extends RecyclerView.Adapter {

    /**
     * These four fields start as null or false and must be set before the RecyclerView asks for a
     * count; getItemCount reads sortType and details without a null check.
     */
    public boolean showTopScorers;
    public FragmentActivity activity;
    public String sortType;
    public ClassTestDetails details;

    @Override
    public int getItemCount() {
        // Top by "Marks" counts top scorers and "Accuracy" counts most accurate, while "Marks"
        // without top scorers counts low performers. Any other combination, or an empty chosen
        // list, counts 0.
        if (showTopScorers && sortType.equals("Marks")) {
            if (details.getTopScorers() != null && details.getTopScorers().size() != 0)
                return details.getTopScorers().size();
        } else if (showTopScorers && sortType.equals("Accuracy")) {
            if (details.getMostAccurate() != null && details.getMostAccurate().size() != 0)
                return details.getMostAccurate().size();
        } else if (!showTopScorers && sortType.equals("Marks")) {
            if (details.getLowPerforming() != null && details.getLowPerforming().size() != 0)
                return details.getLowPerforming().size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id stays with its slot and does not follow a student if the
        // list order changes.
        return position;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        ClassTestAdapter2.ClassTestViewHolder holder = (ClassTestAdapter2.ClassTestViewHolder) holder1;

        // When details is null nothing is bound. The branch conditions repeat those in
        // getItemCount, so any position that getItemCount counted has a matching branch here.
        if (details != null) {
            FragmentActivity activity = this.activity;
            if (showTopScorers && sortType.equals("Marks") && details.getTopScorers() != null && details.getTopScorers().size() != 0) {
                ClassTestDetails.TopScorerBean leaderboard = details.getTopScorers().get(position);
                // The thumbnail is requested only when an activity is set and the image URL is
                // non-empty; otherwise this bind leaves the image view as it is.
                if (activity != null && !TextUtils.isEmpty(leaderboard.getImageUrl())) {
                    CommonUtil.Companion companion = CommonUtil.Companion;
                    ImageView imageView = (ImageView) holder.binding.ivGroupRules;
                    String str = leaderboard.getImageUrl();
                    String str2 = leaderboard.getImageUrl();
                    companion.loadThumbnail(this.activity, imageView, str, str2, "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(leaderboard.getName());
                // For top scorers the primary value goes into tvDone and the secondary value into
                // the subtitle.
                holder.binding.tvDone.setText(String.valueOf(leaderboard.getPrimaryValue()));
                ((TextView) holder.binding.tvSubtitle).setText(String.valueOf(leaderboard.getSecondaryValue()));
                return;
            } else if (showTopScorers && sortType.equals("Accuracy") && details.getMostAccurate() != null && details.getMostAccurate().size() != 0) {
                ClassTestDetails.MostAcurateBean leaderboard = details.getMostAccurate().get(position);
                if (activity != null && !TextUtils.isEmpty(leaderboard.getImageUrl())) {
                    CommonUtil.Companion companion = CommonUtil.Companion;
                    ImageView imageView = (ImageView) holder.binding.ivGroupRules;
                    String str = leaderboard.getImageUrl();
                    String str2 = leaderboard.getImageUrl();
                    companion.loadThumbnail(this.activity, imageView, str, str2, "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(leaderboard.getName());
                // Unlike the other two branches, the accuracy list shows its secondary value in
                // tvDone and its primary value in the subtitle.
                holder.binding.tvDone.setText(String.valueOf(leaderboard.getSecondaryValue()));
                ((TextView) holder.binding.tvSubtitle).setText(String.valueOf(leaderboard.getPrimaryValue()));
                return;
            } else if (!showTopScorers && sortType.equals("Marks") && details.getLowPerforming() != null && details.getLowPerforming().size() != 0) {
                ClassTestDetails.LowPerformingStudentsBean leaderboard = details.getLowPerforming().get(position);
                if (activity != null && !TextUtils.isEmpty(leaderboard.getImageUrl())) {
                    CommonUtil.Companion companion = CommonUtil.Companion;
                    ImageView imageView = (ImageView) holder.binding.ivGroupRules;
                    String str = leaderboard.getImageUrl();
                    String str2 = leaderboard.getImageUrl();
                    companion.loadThumbnail(this.activity, imageView, str, str2, "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(leaderboard.getName());
                // Low performers use the same layout as top scorers: primary value in tvDone,
                // secondary value in the subtitle.
                holder.binding.tvDone.setText(String.valueOf(leaderboard.getPrimaryValue()));
                ((TextView) holder.binding.tvSubtitle).setText(String.valueOf(leaderboard.getSecondaryValue()));
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view is cast to LinearLayout on the next line, so the inflated item layout must
        // have a LinearLayout root.
        AskAiReportBinding binding = AskAiReportBinding.inflateClassTopItem(LayoutInflater.from(parent.getContext()), parent);
        ClassTestAdapter2.ClassTestViewHolder holder = new ClassTestAdapter2.ClassTestViewHolder((LinearLayout) binding.rootView);
        holder.binding = binding;
        return holder;
    }

    public static final class ClassTestViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by onCreateViewHolder immediately after construction; onBindViewHolder reaches every
         * view through it.
         */
        public AskAiReportBinding binding;

        public ClassTestViewHolder(View view) {
            super(view);
        }
    }
}
