/*
 * Renders a list of user statistic rows in a RecyclerView, each with a label, a value, an icon and
 * an optional subtitle. onCreateViewHolder inflates one row layout and caches its views in an
 * AnalysisViewHolder. onBindViewHolder resets that holder, then picks the icon, bold typeface and
 * subtitle by matching the item's label case-insensitively against fixed phrases. Two constructor
 * flags adjust every row's layout. The counts correctCount and incorrectCount, plus a category
 * name read from default shared preferences, feed the subtitles of the accuracy and rank rows.
 */
package com.valmerix.adapter;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.userInfo.UserInfoItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class AnalysisAdapter extends RecyclerView.Adapter {

    /**
     * Bold font loaded once from the app assets in the constructor and reused for every bound row,
     * rather than reloaded on each bind.
     */
    public final Typeface typeface;
    /**
     * Set by the caller, not by this adapter; both start at 0 and are read only when an "average
     * accuracy" row binds, so they must be assigned before that row is bound or rebound to appear
     * in its subtitle.
     */
    public int correctCount, incorrectCount;
    /**
     * When true every row gets a 15sdp bottom margin; when isFullWidth is also true, its 30sdp
     * margin, applied later in the bind, replaces this one.
     */
    public final boolean isCompact;
    public final boolean isFullWidth;
    public final FragmentActivity activity;
    public final ArrayList<UserInfoItem> items;
    /**
     * Read once in the constructor from the "catName" preference, defaulting to "0" when absent;
     * later preference changes are not seen by this instance.
     */
    public final String catName;
    
    public AnalysisAdapter(FragmentActivity activity, ArrayList<UserInfoItem> items, boolean isCompact, boolean isFullWidth) {
        this.activity = activity;
        this.items = items;
        this.isCompact = isCompact;
        this.isFullWidth = isFullWidth;
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        catName = preferences.getString("catName", "0");
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lato_bold.ttf");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever returns AnalysisViewHolder.
        AnalysisViewHolder holder = (AnalysisViewHolder) holder1;
        
        UserInfoItem UserInfoItem = items.get(position);

        if (isCompact) {
            // New WRAP_CONTENT params replace whatever the row layout declared, so only this
            // bottom margin is kept.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp));
            holder.parentLayout.setLayoutParams(params);
        }
        holder.nameText.setText(UserInfoItem.getLabel());
        holder.valueText.setText(UserInfoItem.getValue());
        // Holders are recycled, so the typeface, icon, subtitle text and subtitle visibility are
        // reset here; without this, a row whose label matches no branch would keep the previous
        // row's bold name, icon or hidden subtitle.
        holder.nameText.setTypeface(Typeface.DEFAULT);
        holder.imageView.setImageDrawable(null);
        holder.subNameText.setText(null);
        holder.subNameText.setVisibility(View.VISIBLE);
        if (UserInfoItem.getLabel().equalsIgnoreCase("average accuracy")) {
            holder.nameText.setTypeface(typeface);
            holder.imageView.setImageResource(R.drawable.ic_target);
            // Example: correctCount 7 and incorrectCount 3 give 10 attempted, and the two %s slots
            // become 7 and 10, in that order.
            int questionsAttempted = correctCount + incorrectCount;
            String subText = activity.getString(R.string.u_answered) + " %s " + activity.getString(R.string.ques_correct) + " %s";
            holder.subNameText.setText(String.format(subText, correctCount, questionsAttempted));
        } else if (UserInfoItem.getLabel().equalsIgnoreCase("average percentile")) {
            holder.imageView.setImageResource(R.drawable.ic_perc_rank);
            holder.nameText.setTypeface(typeface);
            // The value must be numeric, or parseDouble throws NumberFormatException. The subtitle
            // shows 100 minus the value: 87.456 gives 12.544, which the "##.##" pattern renders as
            // "12.54", and 92.5 gives "7.5".
            double d = Double.parseDouble(UserInfoItem.getValue());
            String subText = " %s " + activity.getString(R.string.students_are_scoring_more);
            holder.subNameText.setText(String.format(subText, new DecimalFormat("##.##").format(100 - d)));
        } else if (UserInfoItem.getLabel().equalsIgnoreCase("average rank")) {
            holder.imageView.setImageResource(R.drawable.ic_top_three_five);
            holder.nameText.setTypeface(typeface);
            String subText = activity.getString(R.string.among_all_other_students) + " %s";
            // The rank subtitle fills its slot with the preference-derived catName, not with any
            // field of the item.
            holder.subNameText.setText(String.format(subText, this.catName));
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("average time per question")) {
            holder.imageView.setImageResource(R.drawable.ic_average_time_new);
            holder.nameText.setTypeface(typeface);
            holder.subNameText.setText(R.string.average_time_taken);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("tests attempted")) {
            holder.imageView.setImageResource(R.drawable.test_attempted_new);
            holder.nameText.setTypeface(typeface);
            holder.subNameText.setText(R.string.total_tests_attempted_by_u);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("total attempted questions")) {
            holder.imageView.setImageResource(R.drawable.ic_attempt_perc);
            holder.nameText.setTypeface(typeface);
            holder.subNameText.setText(R.string.total_ques_attempted_by_u);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("correct : incorrect questions")) {
            holder.imageView.setImageResource(R.drawable.ic_correct_incorrec);
            holder.nameText.setTypeface(typeface);
            // This branch and the "content rated" one replace the item's label with a string
            // resource; the value text still comes from the item.
            holder.nameText.setText(R.string.correct_incorrect);
            holder.subNameText.setText(R.string.total_correct_incorrect);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("total tests time")) {
            holder.imageView.setImageResource(R.drawable.ic_deadline_2);
            holder.nameText.setTypeface(typeface);
            holder.subNameText.setText(R.string.total_test_time_taken);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("content rated")) {
            // This row and the four after it hide the subtitle and keep the default typeface;
            // "tests created" goes back to a bold name with a subtitle.
            holder.imageView.setImageResource(R.drawable.ic_documents_videos_rated);
            holder.nameText.setText(R.string.docs_vids_rated);
            holder.subNameText.setVisibility(View.GONE);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("docs and videos viewed")) {
            holder.imageView.setImageResource(R.drawable.docs_vids_viewed_new);
            holder.subNameText.setVisibility(View.GONE);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("courses enrolled")) {
            holder.imageView.setImageResource(R.drawable.ic_course_enrolled);
            holder.subNameText.setVisibility(View.GONE);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("courses created")) {
            holder.imageView.setImageResource(R.drawable.ic_course_created);
            holder.subNameText.setVisibility(View.GONE);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("total enrollments on courses created")) {
            holder.imageView.setImageResource(R.drawable.ic_my_course_enroll);
            holder.subNameText.setVisibility(View.GONE);
        }
        else if (UserInfoItem.getLabel().equalsIgnoreCase("tests created")) {
            holder.imageView.setImageResource(R.drawable.ic_test_created);
            holder.nameText.setTypeface(typeface);
            holder.subNameText.setText(R.string.total_tests_created_by_u);
        }
        // Runs after the label branches, so it overrides them: every row becomes bold, loses its
        // subtitle and gets a 30sdp bottom margin, which also replaces the 15sdp margin set when
        // isCompact is true.
        if (isFullWidth) {
            holder.nameText.setTypeface(typeface);
            holder.subNameText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._30sdp));
            holder.parentLayout.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's own params resolve against it.
        View view = inflater.inflate(R.layout.item_view_analysis, parent, false);
        AnalysisViewHolder holder = new AnalysisViewHolder(view);
        holder.nameText = view.findViewById(R.id.tvName);
        holder.valueText = view.findViewById(R.id.tvValue);
        holder.imageView = view.findViewById(R.id.ivImage);
        holder.subNameText = view.findViewById(R.id.tvSubName);
        holder.parentLayout = view.findViewById(R.id.rlParent);
        return holder;
    }

    /**
     * Holder whose view fields are filled by onCreateViewHolder right after construction, not by
     * the constructor.
     */
    public static final class AnalysisViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView valueText;
        public ImageView imageView;
        public TextView subNameText;
        public RelativeLayout parentLayout;

        public AnalysisViewHolder(View view) {
            super(view);
        }
    }

}
