/*
 * Shows tests as cards in a horizontal list, and the last position is a "view all" item instead of
 * a test. Clicks on every row go to an OptionClickListener2 built from this adapter and the
 * holder. Each bind sets both the test card and the view-all layout, so a recycled holder never
 * shows both at once.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Test;

import java.util.ArrayList;

public final class HorizontalTestAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ItemClickCallback listener;
    public final ArrayList<Test> tests;

    public static final class TestViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public LinearLayout viewAllLayout;
        public TextView duration;
        public TextView title;
        public TextView totalQuestions;

        public TestViewHolder(View v) {
            super(v);
        }
    }

    public HorizontalTestAdapter(Context context, ArrayList<Test> tests, ItemClickCallback listener) {
        this.context = context;
        this.tests = tests;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_view_horizontal_test, parent, false);
        final TestViewHolder holder = new TestViewHolder(v);
        holder.title =  v.findViewById(R.id.tvQuizTitle);
        holder.duration =  v.findViewById(R.id.tvDuration);
        holder.totalQuestions =  v.findViewById(R.id.tvTotalQuestion);
        TextView tvScore =  v.findViewById(R.id.tvScore);
        holder.card =  v.findViewById(R.id.mCardView);
        holder.viewAllLayout =  v.findViewById(R.id.llViewAll);
        v.setOnClickListener(new OptionClickListener2(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TestViewHolder holder = (TestViewHolder) viewHolder;
        // The last position shows the "view all" card instead of a test
        if (i == this.tests.size() - 1) {
            // INVISIBLE rather than GONE keeps the space the card takes up in the layout.
            holder.card.setVisibility(View.INVISIBLE);
            holder.viewAllLayout.setVisibility(View.VISIBLE);
            return;
        }
        holder.card.setVisibility(View.VISIBLE);
        holder.viewAllLayout.setVisibility(View.GONE);
        Test test = this.tests.get(i);
        String title = test.getTitle();
        holder.title.setText(title);
        String totalQuestions = test.getQuestionCount() + " Ques";
        holder.totalQuestions.setText(totalQuestions);
        // An untimed test and any duration of 518400 or more both show "Time: No Limit". A shorter
        // duration is shown in minutes, so 45 becomes "45 mins".
        if (test.isUntimed() || test.getDuration() >= 518400) {
            holder.duration.setText("Time: No Limit");
        } else {
            String duration = "" + test.getDuration();
            holder.duration.setText(duration + " mins");
        }
    }

    @Override
    public final int getItemCount() {
        if (this.tests == null) {
            return 0;
        }
        return this.tests.size();
    }
}
