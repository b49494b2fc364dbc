/*
 * Shows a row of selectable text chips in a RecyclerView and reports taps through an
 * ItemClickCallback. Each holder is built by hand from the tv_dynamic_dialog layout and its tvEasy
 * text view. Binding sets the text, highlights the chip whose index equals selectedIndex, sizes
 * the chip by useSmallSize, and attaches a click listener carrying that chip's position.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.PlaystoreThankYouFeedbackBinding;

import java.util.ArrayList;

public final class TextChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> items;
    public final boolean useSmallSize;
    /**
     * -1 matches no position, so all chips start unhighlighted until this is set.
     */
    public int selectedIndex = -1;
    public final ItemClickCallback clickCallback;

    public TextChipAdapter(Context context2, ArrayList<String> arrayList, boolean z, ItemClickCallback itemClickCallback) {
        this.context = context2;
        this.items = arrayList;
        this.useSmallSize = z;
        this.clickCallback = itemClickCallback;
    }

    @Override
    public final int getItemCount() {
        // items has no null check here, so it must be non-null.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c2, final int i) {
        ChipViewHolder viewHolder2 = (ChipViewHolder) c2;
        ((TextView) viewHolder2.binding.thankYouText).setText(items.get(i));
        // Both branches set the color and the selected state, so a recycled holder never keeps
        // another chip's highlight.
        if (selectedIndex == i) {
            ((TextView) viewHolder2.binding.thankYouText).setSelected(true);
            ((TextView) viewHolder2.binding.thankYouText).setTextColor(Color.parseColor("#266DCB"));
        } else {
            ((TextView) viewHolder2.binding.thankYouText).setTextColor(ContextCompat.getColor(context, ColorRes.black_white));
            ((TextView) viewHolder2.binding.thankYouText).setSelected(false);
        }
        // When true, the chip only gets a 60sdp width and keeps its height; when false, it becomes
        // a 38sdp square. The cast relies on the text view sitting in the LinearLayout root of the
        // inflated layout.
        if (useSmallSize) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((TextView) viewHolder2.binding.thankYouText).getLayoutParams();
            layoutParams.width = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._60sdp);
            ((TextView) viewHolder2.binding.thankYouText).setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((TextView) viewHolder2.binding.thankYouText).getLayoutParams();
            layoutParams2.width = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._38sdp);
            layoutParams2.height = (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._38sdp);
            ((TextView) viewHolder2.binding.thankYouText).setLayoutParams(layoutParams2);
        }
        ((LinearLayout) viewHolder2.binding.root).setOnClickListener(new ItemClickListener8(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's own layout attributes from XML are not applied, and
        // RecyclerView supplies default layout params.
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.tv_dynamic_dialog, (ViewGroup) null, false);
        int i2 = IdRes.tvEasy;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (textView != null) {
            LinearLayout layout = (LinearLayout) inflate;
            PlaystoreThankYouFeedbackBinding binding = new PlaystoreThankYouFeedbackBinding(2, textView, layout);
            ChipViewHolder viewHolder = new ChipViewHolder(layout);
            viewHolder.binding = binding;
            return viewHolder;
        }
        // A layout without tvEasy fails fast, with the missing id's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public final class ChipViewHolder extends RecyclerView.ViewHolder {
        public PlaystoreThankYouFeedbackBinding binding;

        public ChipViewHolder(View view) {
            super(view);
        }
    }
}
