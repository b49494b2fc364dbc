/*
 * Renders a list of tests in a RecyclerView, reading from the list given to the constructor as it
 * is passed. onCreateViewHolder inflates the item layout and resolves its child views into a
 * ScrollContentBinding stored on the holder. onBindViewHolder then fills that binding from the
 * Test at the position and attaches a click listener that carries this adapter and the test. The
 * showScore flag, fixed at construction, chooses whether the score line shows the test's own score
 * or its average score.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.foundation.X;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.databinding.ScrollContentBinding;
import com.valmerix.datamodels.Test;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class TestListAdapter extends RecyclerView.Adapter {
    public final android.app.Activity activity;
    public final ArrayList<Test> tests;
    public final int listType;
    /**
     * "#.##" keeps at most two fractional digits and drops trailing zeros, so 7.5 prints as "7.5",
     * 10.0 as "10" and 3.14159 as "3.14".
     */
    public final DecimalFormat scoreFormat = new DecimalFormat("#.##");
    public final boolean showScore;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ScrollContentBinding binding;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public TestListAdapter(android.app.Activity activity, ArrayList arrayList, int listType, boolean showScore) {
        tests = arrayList;
        this.listType = listType;
        this.activity = activity;
        this.showScore = showScore;
        FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions to bind from it.
        if (tests == null) {
            return 0;
        }
        return tests.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Test test = tests.get(position);
        // A maximum of exactly 0 hides the line in both branches; otherwise, score 7.5 of 10 with
        // showScore set gives "Score: 7.5/10", and with showScore clear an average of 6.25 gives
        // "Average Score: 6.25/10".
        if (showScore) {
            if (test.getMaxScore() != 0.0d) {
                // Visibility is set on every path because a recycled holder may still carry GONE
                // from a test it showed earlier.
                viewHolder.binding.bodyText.setVisibility(View.VISIBLE);
                viewHolder.binding.bodyText.setText("Score: " + scoreFormat.format(test.getScore()) + "/" + scoreFormat.format(test.getMaxScore()));
            } else {
                viewHolder.binding.bodyText.setVisibility(View.GONE);
            }
        } else if (test.getMaxScore() != 0.0d) {
            viewHolder.binding.bodyText.setVisibility(View.VISIBLE);
            viewHolder.binding.bodyText.setText("Average Score: " + scoreFormat.format(test.getAverageScore()) + "/" + scoreFormat.format(test.getMaxScore()));
        } else {
            viewHolder.binding.bodyText.setVisibility(View.GONE);
        }
        viewHolder.binding.subtitleText.setText(test.getTitle());
        viewHolder.binding.footerText.setText(test.getQuestionCount() + " Ques");
        // Durations of 518400 minutes or more are shown as having no time limit
        if (test.hasNoTimeLimit() || test.getDurationMinutes() >= 518400) {
            viewHolder.binding.titleText.setText(StringRes.time_no_limit);
        } else {
            X.n(test.getDurationMinutes(), " mins", viewHolder.binding.titleText);
        }
        // A new listener is attached on every bind, replacing the one left by the previous test
        // when the holder is recycled.
        viewHolder.binding.bodyLayout.setOnClickListener(new ClassMessageClickListener2(this, test));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_view_attach_test, viewGroup, false);
        // missingId is updated before each lookup, so a null result makes the exception name that
        // view; if the first four views are found but tvScore is not, the message names tvScore.
        int missingId = IdRes.ivIconImage;
        ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
        if (ivIcon != null) {
            missingId = IdRes.mCardView;
            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
            if (cardView != null) {
                missingId = IdRes.tvDuration;
                TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                if (footerText != null) {
                    missingId = IdRes.tvQuizTitle;
                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                    if (titleText != null) {
                        missingId = IdRes.tvScore;
                        TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                        if (bodyText != null) {
                            missingId = IdRes.tvTotalQuestion;
                            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                            if (subtitleText != null) {
                                // The views are passed in lookup order, so tvDuration becomes
                                // footerText, tvQuizTitle titleText, tvScore bodyText and
                                // tvTotalQuestion subtitleText, which are the names
                                // onBindViewHolder writes to.
                                ScrollContentBinding binding = new ScrollContentBinding((LinearLayout) inflate, ivIcon, cardView, footerText, titleText, bodyText, subtitleText, 1);
                                ViewHolder holder = new ViewHolder((LinearLayout) inflate);
                                holder.binding = binding;
                                return holder;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
