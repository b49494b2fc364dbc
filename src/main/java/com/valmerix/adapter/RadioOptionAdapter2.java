/*
 * Lists string options as radio rows: the row at selectedPosition is checked and drawn in bold,
 * and every other row is unchecked and plain. onCreateViewHolder wraps the row's root, radio
 * button and label in a CongratulationsDialogBinding kept on the holder. onBindViewHolder reads
 * the three views back from that binding's generic slots. Row taps go to OptionClickListener3,
 * which holds this adapter and the holder.
 */
package com.valmerix.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.activity.BaseActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.CongratulationsDialogBinding;

import java.util.ArrayList;

public final class RadioOptionAdapter2 extends RecyclerView.Adapter<RadioOptionAdapter2.RadioOptionViewHolder> {

    public final BaseActivity activity;
    public final ArrayList<String> options;
    /**
     * Starts at 0, so the first row is selected until this public field is changed. Every bind
     * reads it, but nothing in this adapter redraws rows when it changes.
     */
    public int selectedPosition = 0;
    public final ItemClickCallback listener;

    public RadioOptionAdapter2(BaseActivity activity, ArrayList<String> options, ItemClickCallback listener) {
        this.activity = activity;
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RadioOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_radio_dialog, parent, false);
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) view;
        // Bind the required child views; a missing one is reported by its resource name.
        int missingId = IdRes.rbOption;
        RadioButton radioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (radioButton != null) {
            missingId = IdRes.tvOption;
            TextView optionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (optionView != null) {
                // The root goes into the binding's firstView, the radio button into secondView and
                // the text into thirdView; onBindViewHolder reads them back from there.
                CongratulationsDialogBinding binding = new CongratulationsDialogBinding(layout, layout, radioButton, optionView, 8);
                RadioOptionViewHolder holder = new RadioOptionViewHolder(layout);
                holder.binding = binding;
                return holder;
            }
        }
        // Reached when either child lookup returns null. missingId then holds the id that failed,
        // for example tvOption when only the label is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RadioOptionViewHolder viewHolder, int position) {
        String option = this.options.get(position);
        ((TextView) viewHolder.binding.thirdView).setText(option);

        CongratulationsDialogBinding binding = viewHolder.binding;
        ((RadioButton) binding.secondView).setChecked(position == this.selectedPosition);

        OptionClickListener3 listener = new OptionClickListener3(this, viewHolder);

        ((LinearLayout) binding.firstView).setOnClickListener(listener);

        // The typeface is loaded from assets again on each bind. Both weights are set explicitly
        // so that a recycled row never keeps the bold face of a previously selected option.
        if (position != this.selectedPosition) {
            ((TextView) binding.thirdView).setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/roboto_regular.ttf"));
            return;
        }

        ((TextView) binding.thirdView).setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/roboto_bold.ttf"));
    }

    @Override
    public int getItemCount() {
        // A null option list counts as empty.
        if (options == null) {
            return 0;
        }
        return options.size();
    }

    public static final class RadioOptionViewHolder extends RecyclerView.ViewHolder {
        public CongratulationsDialogBinding binding;

        public RadioOptionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
