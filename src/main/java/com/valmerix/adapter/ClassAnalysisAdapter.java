/*
 * Shows a ranked list of entries from a class analysis, such as name, thumbnail, a headline value
 * and a test count. filterType ("Accuracy", "Percentage" or "Tests", case-insensitive) picks the
 * list, and for "Tests" isTopPerformers chooses most active or least active. getItemCount and
 * onBindViewHolder run the same checks, so the number of rows matches the list that gets bound.
 * Their check order differs, but a filterType can equal only one keyword, so both methods pick the
 * same list. getItemCount reads analysis whenever filterType is non-null, so analysis must be set
 * before the list is laid out.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.AskAiReportBinding;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.util.CommonUtil;

public final class ClassAnalysisAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Any value other than the three keywords, or null, gives an empty list.
     */
    public String filterType;
    /**
     * Matters only for "Tests": true picks getMostActive and false picks getLeastActive.
     */
    public boolean isTopPerformers;
    public ClassDetails.AnalysisBean analysis;

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        // A null or empty list for the chosen filter gives 0 rows; for example, "Tests" with
        // isTopPerformers false and a null leastActive returns 0.
        if (filterType != null) {
            if (filterType.equalsIgnoreCase("Accuracy") && analysis.getMostAccurate() != null && analysis.getMostAccurate().size() != 0) {
                return analysis.getMostAccurate().size();
            } else if (filterType.equalsIgnoreCase("Percentage") && analysis.getMostScored() != null && analysis.getMostScored().size() != 0) {
                return analysis.getMostScored().size();
            } else if (isTopPerformers && filterType.equalsIgnoreCase("Tests") && analysis.getMostActive() != null && analysis.getMostActive().size() != 0) {
                return analysis.getMostActive().size();
            } else if (!isTopPerformers && filterType.equalsIgnoreCase("Tests") && analysis.getLeastActive() != null && analysis.getLeastActive().size() != 0) {
                return analysis.getLeastActive().size();
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder analysisViewHolder, int i) {
        AnalysisViewHolder holder = (AnalysisViewHolder) analysisViewHolder;
        int position = i;
        // When either field is null nothing is bound, and the holder keeps its earlier contents.
        if (analysis != null && filterType != null) {
            FragmentActivity activity = this.activity;
            // "Percentage" and "Accuracy" rows are bound whether or not isTopPerformers is set.
            if (filterType.equalsIgnoreCase("Percentage") && analysis.getMostScored() != null && analysis.getMostScored().size() != 0) {
                ClassDetails.AnalysisBean.MostScoredBean item = analysis.getMostScored().get(position);
                // The thumbnail loads only when an activity is attached and the image is
                // non-empty; otherwise ivGroupRules is left as it was.
                if (activity != null && !TextUtils.isEmpty(item.getImage())) {
                    CommonUtil.Companion companion = CommonUtil.companion;
                    ImageView imageView = holder.binding.ivGroupRules;
                    companion.getClass();
                    CommonUtil.Companion.loadThumbnail(activity, imageView, item.getImage(), item.getImage(), "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(item.getName());
                // tvDone shows the score, and tvSubtitle shows the test count exactly as the bean
                // returns it.
                holder.binding.tvDone.setText(item.getScore());
                ((TextView) holder.binding.tvSubtitle).setText(item.getTestCount());
                return;
            } else if (filterType.equalsIgnoreCase("Accuracy") && analysis.getMostAccurate() != null && analysis.getMostAccurate().size() != 0) {
                ClassDetails.AnalysisBean.MostAcurateBean item2 = analysis.getMostAccurate().get(position);
                if (activity != null && !TextUtils.isEmpty(item2.getImage())) {
                    CommonUtil.Companion companion2 = CommonUtil.companion;
                    ImageView imageView2 = holder.binding.ivGroupRules;
                    companion2.getClass();
                    CommonUtil.Companion.loadThumbnail(activity, imageView2, item2.getImage(), item2.getImage(), "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(item2.getName());
                holder.binding.tvDone.setText(item2.getAccuracy());
                ((TextView) holder.binding.tvSubtitle).setText(item2.getTestCount());
                return;
            } else if (isTopPerformers && filterType.equalsIgnoreCase("Tests") && analysis.getMostActive() != null && analysis.getMostActive().size() != 0) {
                ClassDetails.AnalysisBean.MostActiveBean item3 = analysis.getMostActive().get(position);
                if (activity != null && !TextUtils.isEmpty(item3.getImage())) {
                    CommonUtil.Companion companion3 = CommonUtil.companion;
                    ImageView imageView3 = holder.binding.ivGroupRules;
                    companion3.getClass();
                    CommonUtil.Companion.loadThumbnail(activity, imageView3, item3.getImage(), item3.getImage(), "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(item3.getName());
                // The following line wraps the numeric test count in String.valueOf, because
                // TextView.setText(int) would read an int as a string resource id.
                holder.binding.tvDone.setText(item3.getSummary());
                ((TextView) holder.binding.tvSubtitle).setText(String.valueOf(item3.getTestCount()));
                return;
            } else if (!isTopPerformers && filterType.equalsIgnoreCase("Tests") && analysis.getLeastActive() != null && analysis.getLeastActive().size() != 0) {
                ClassDetails.AnalysisBean.LeastActiveBean item4 = analysis.getLeastActive().get(position);
                if (activity != null && !TextUtils.isEmpty(item4.getImage())) {
                    CommonUtil.Companion companion4 = CommonUtil.companion;
                    ImageView imageView4 = holder.binding.ivGroupRules;
                    companion4.getClass();
                    CommonUtil.Companion.loadThumbnail(activity, imageView4, item4.getImage(), item4.getImage(), "u", true);
                }
                ((TextView) holder.binding.tvTitle).setText(item4.getName());
                // Least-active rows use the same layout as most-active rows: summary in tvDone,
                // test count as text.
                holder.binding.tvDone.setText(item4.getSummary());
                ((TextView) holder.binding.tvSubtitle).setText(String.valueOf(item4.getTestCount()));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AskAiReportBinding binding = AskAiReportBinding.inflateClassTopItem(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        AnalysisViewHolder holder = new AnalysisViewHolder((LinearLayout) binding.rootGroup);
        // The binding is attached after construction, and onBindViewHolder relies on it being set.
        holder.binding = binding;
        return holder;
    }

    public static final class AnalysisViewHolder extends RecyclerView.ViewHolder {
        public AskAiReportBinding binding;

        public AnalysisViewHolder(View itemView) {
            super(itemView);
        }
    }
}
