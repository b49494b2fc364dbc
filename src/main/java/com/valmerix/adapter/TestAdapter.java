/*
 * Lists tests as cards showing the title, question count and time limit, and passes card taps to
 * the ItemClickCallback through TestClickListener. The item count is taken once in the
 * constructor, so a null list throws there and later size changes are not seen. onBindViewHolder
 * formats each card from the test's fields. The time limit reads "Time: No Limit" for unlimited or
 * very long tests; otherwise it is a minute count.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.foundation.X;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Test;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {
    public final int count;
    public final ItemClickCallback listener;
    public final ArrayList<Test> tests;
    public final Context context;

    public TestAdapter(Context context, ArrayList<Test> quizes, ItemClickCallback clickListener) {
        this.tests = quizes;
        // Size snapshot; getItemCount keeps returning it even if the list later grows or shrinks.
        this.count = quizes.size();
        this.listener = clickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_new_test, parent, false);
        TestViewHolder testViewHolder = new TestViewHolder(view);
        testViewHolder.titleView = view.findViewById(IdRes.tvQuizTitle);
        testViewHolder.durationView = view.findViewById(IdRes.tvDuration);
        testViewHolder.questionCountView = view.findViewById(IdRes.tvTotalQuestion);
        view.findViewById(IdRes.tvScore);
        testViewHolder.cardView = view.findViewById(IdRes.mCardView);
        testViewHolder.iconView = view.findViewById(IdRes.ivIconImage);
        return testViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TestViewHolder holder, int position) {
        Test test = tests.get(position);
        CommonUtil.companion.getClass();
        Context ctx = this.context;
        String darkMode = CommonUtil.Companion.getDarkMode(ctx);
        if (ctx != null && ctx.getResources() != null) {
            int uiMode = ctx.getResources().getConfiguration().uiMode;
        }

        // The listener keeps the holder, so the adapter position is read only when the card is
        // tapped.
        holder.cardView.setOnClickListener(new TestClickListener(this, holder));

        if (!test.isEnabled()) {
            darkMode.equalsIgnoreCase("dark_mode_no");
        }

        holder.titleView.setText(test.getTitle());
        // A test with 20 questions shows "20 Ques".
        String value = "" + test.getQuestionCount() + " Ques";
        holder.questionCountView.setText(value);
        // Durations of 518400 or more are shown as having no time limit.
        if (test.isUnlimited() || test.getDuration() >= 518400) {
            holder.durationView.setText("Time: No Limit");
        } else {
            X.n(test.getDuration(), " mins", holder.durationView);
        }
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    /**
     * Holds the views found in onCreateViewHolder; binding relies on title, duration, question
     * count and card having been assigned there.
     */
    public static final class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView durationView;
        public TextView questionCountView;
        public CardView cardView;
        public ImageView iconView;

        public TestViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
