/*
 * Lists chapter titles, each with the number of tests filed under it. titles fixes the row order
 * and testsByTitle maps each title to its tests. The bold typeface is loaded from assets once in
 * the constructor and applied only to the row at selectedPosition. Each position has its own view
 * type and every holder is marked not recyclable, so no row's views are reused for another
 * position. Taps are forwarded through ChapterTitleClickListener with the row position.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.databinding.ReminderConfirmationBinding;
import com.valmerix.datamodels.Test;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChapterTitleAdapter extends RecyclerView.Adapter<ChapterTitleAdapter.ChapterTitleViewHolder> {
  /**
   * Keyed by the same strings held in titles.
   */
  public final HashMap<String, ArrayList<Test>> testsByTitle;
  public final ItemClickCallback listener;
  public final ArrayList<String> titles;
  /**
   * Fixed for the adapter's lifetime, so selecting another chapter needs a new adapter.
   */
  public final int selectedPosition;
  public final Typeface typeface;

  public ChapterTitleAdapter(HashMap<String, ArrayList<Test>> testsByTitle, ArrayList<String> titles, Context context, int selectedPosition, ItemClickCallback listener) {
    this.testsByTitle = testsByTitle;
    this.listener = listener;
    this.titles = titles;
    this.selectedPosition = selectedPosition;
    // Loaded once here instead of on every bind.
    this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/lato_bold.ttf");
  }

  @Override
  public long getItemId(int position) {
    // Row ids equal positions, so an id changes when rows shift.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position gets its own view type, so a holder created for one position is never handed
    // to another.
    return position;
  }

  public int getItemCount() {
    // The count comes from the map, but binding indexes titles. titles must therefore hold at
    // least as many entries as the map has keys.
    return testsByTitle.size();
  }

  public void onBindViewHolder(ChapterTitleViewHolder holder, int position) {
    ((TextView) holder.binding.titleText).setText(titles.get(position));
    // A title with no map entry leaves the count text as the layout provides it. Otherwise the
    // list size is shown as text, e.g. 12 tests show "12".
    if (testsByTitle.get(titles.get(position)) != null) {
      ((TextView) holder.binding.countText).setText(testsByTitle.get(titles.get(position)).size() + "");
    }

    // The selected chapter is shown in bold
    if (position == this.selectedPosition) {
      ((TextView) holder.binding.countText).setTypeface(this.typeface);
      ((TextView) holder.binding.titleText).setTypeface(this.typeface);
    }
    ((LinearLayout) holder.binding.container).setOnClickListener(new ChapterTitleClickListener(this, position));
  }

  @NonNull
  public ChapterTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates with attachToRoot false; RecyclerView attaches the row.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_chapter_title, parent, false);
    LinearLayout root = (LinearLayout) view;
    int id = IdRes.tvContentCount;
    TextView tvContentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (tvContentCount != null) {
      id = IdRes.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (tvTitle != null) {
        // root is passed twice, once as the binding root and once as the click container used in
        // onBindViewHolder.
        ReminderConfirmationBinding binding = new ReminderConfirmationBinding(2, tvContentCount, root, root, tvTitle);
        ChapterTitleViewHolder holder = new ChapterTitleViewHolder(root);
        holder.binding = binding;
        // Because the holder is never recycled, the bold typeface set for the selected row never
        // carries over to another row.
        holder.setIsRecyclable(false);
        return holder;
      } else {
        // tvTitle was missing; id holds its id for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    } else {
      // tvContentCount was missing, checked first.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  /**
   * binding is set by onCreateViewHolder right after construction, not in the constructor.
   */
  public static final class ChapterTitleViewHolder extends RecyclerView.ViewHolder {
    public ReminderConfirmationBinding binding;
    public ChapterTitleViewHolder(View itemView) {
      super(itemView);
    }
  }
}
