/*
 * Shows a list of difficulty-level strings as radio buttons in a RecyclerView. onCreateViewHolder
 * inflates each row and checks that its required child views exist. onBindViewHolder puts the
 * level text on the row's RadioButton and attaches a RadioCheckListener built from this adapter,
 * the holder and the position. getItemCount sizes the list from levels, and the activity supplies
 * the inflater context. selectedButton starts null and levelListener is stored as given.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.LayoutRes;
import com.valmerix.ViewIds;
import com.valmerix.activity.DynamicTestActivity;
import com.valmerix.activity.DynamicTestActivity.DifficultyLevelListener;
import com.valmerix.databinding.IconTextBinding;

import java.util.ArrayList;

public final class DifficultyLevelAdapter extends RecyclerView.Adapter<DifficultyLevelAdapter.DifficultyLevelViewHolder> {

    public final DynamicTestActivity activity;
    public final ArrayList<String> levels;
    public RadioButton selectedButton = null;
    public final DifficultyLevelListener levelListener;

    /**
     * levels is kept as the caller's own list rather than a copy, so the adapter sees any later
     * change the caller makes to it.
     */
    public DifficultyLevelAdapter(DynamicTestActivity activity, ArrayList levels, DifficultyLevelListener listener) {
        this.activity = activity;
        this.levels = levels;
        this.levelListener = listener;
    }

    @Override
    public final DifficultyLevelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_view_difficulty_level, viewGroup, false);
        LinearLayout layout = (LinearLayout) view;
        // missingId tracks which child is being checked, so the exception below names whichever
        // required view was absent first: the radio button, then the radio group.
        int missingId = ViewIds.rbDifficultyLevel;
        RadioButton button = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (button != null) {
            missingId = ViewIds.rgLevel;
            if ((RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) != null) {
                // The radio group is only checked for presence; the binding keeps just the button
                // and the root layout.
                return new DifficultyLevelViewHolder(new IconTextBinding(1, button, layout));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(DifficultyLevelViewHolder levelViewHolder, int i) {
        ((RadioButton) levelViewHolder.binding.contentView).setText(levels.get(i));
        ((RadioButton) levelViewHolder.binding.contentView).setOnCheckedChangeListener(new RadioCheckListener(this, levelViewHolder, i));
    }

    @Override
    public final int getItemCount() {
        ArrayList<String> arrayList = this.levels;
        // A null list counts as empty and gives zero rows instead of an exception.
        if (arrayList == null) return 0;
        return arrayList.size();
    }

    public static final class DifficultyLevelViewHolder extends RecyclerView.ViewHolder {
        public final IconTextBinding binding;

        public DifficultyLevelViewHolder(IconTextBinding itemViewDifficultyLevelBinding) {
            super((LinearLayout) itemViewDifficultyLevelBinding.root);
            this.binding = itemViewDifficultyLevelBinding;
        }
    }
}
