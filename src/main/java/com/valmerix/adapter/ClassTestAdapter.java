/*
 * Shows a list of CommonTest items as RecyclerView cards with each test's title, question count
 * and duration, and hands a tap on a card to ContentItemClickListener2 along with the adapter and
 * that test. onCreateViewHolder inflates the item layout, checks each required child view and
 * wraps them in a RatingDialogBinding held by ClassTestViewHolder. onBindViewHolder then fills
 * that binding from tests. The number of rows comes from the public testCount field, not from the
 * list size.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.RatingDialogBinding;
import com.valmerix.datamodels.CommonTest;

import java.util.ArrayList;

public final class ClassTestAdapter extends RecyclerView.Adapter<ClassTestAdapter.ClassTestViewHolder> {

    public final FragmentActivity activity;
    /**
     * Row count reported to RecyclerView. It must not exceed tests.size(), or tests.get(i) in
     * onBindViewHolder throws IndexOutOfBoundsException. The adapter itself never assigns it.
     */
    public int testCount;

    public final ArrayList<CommonTest> tests;

    @Override
    public final void onBindViewHolder(ClassTestViewHolder classTestViewHolder, int i) {
        CommonTest test = (tests.get(i));
        // Each bind sets a new click listener on ratingGroup, so a recycled card always reports
        // the test at its current position.
        RatingDialogBinding holder = classTestViewHolder.binding;
        TextView textView = (TextView) holder.notLikelyText;
        textView.setText(test.getTitle());
        ((TextView) holder.veryLikelyText).setText(test.getQuestionCount() + " " + "Ques");
        // Example: a test with 12 questions shows "12 Ques", and a 30-minute duration shows "30
        // mins".
        holder.submitButton.setText("" + test.getDuration() + " mins");
        ((CardView) holder.ratingGroup).setOnClickListener(new ContentItemClickListener2(ClassTestAdapter.this, test));
    }


    public ClassTestAdapter(FragmentActivity activity, ArrayList<CommonTest> tests) {
        this.tests = tests;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return testCount;
    }


    @Override
    public final ClassTestViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_common_test, viewGroup, false);
        // Look up every required child view; the first missing one is reported below.
        int id = R.id.ivIconImage;
        ImageView ivIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (ivIconImage != null) {
            // The layout's root must be a CardView or this cast throws. The root is passed twice
            // to the binding.
            CardView root = (CardView) view;
            id = R.id.tvDuration;
            TextView tvDuration = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvDuration != null) {
                id = R.id.tvQuizTitle;
                TextView tvQuizTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (tvQuizTitle != null) {
                    id = R.id.tvScore;
                    // tvScore must exist, but it is not kept in the binding.
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.tvTotalQuestion;
                        TextView tvTotalQuestion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tvTotalQuestion != null) {
                            RatingDialogBinding binding = new RatingDialogBinding(root, ivIconImage, root, tvDuration,
                                    tvQuizTitle, tvTotalQuestion, 1);
                            return new ClassTestViewHolder(binding);
                        }
                    }
                }
            }
        }
        // id was overwritten before each lookup, so it still holds the ID of the lookup that
        // returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class ClassTestViewHolder extends RecyclerView.ViewHolder {

        public final RatingDialogBinding binding;


        /**
         * The holder's item view is the binding's root, cast to CardView.
         */
        public ClassTestViewHolder(RatingDialogBinding ratingDialogBinding) {
            super((CardView) ratingDialogBinding.rootView);
            this.binding = ratingDialogBinding;
        }
    }
}
