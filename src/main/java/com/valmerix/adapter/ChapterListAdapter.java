/*
 * Shows a list of ChapterItem entries in a RecyclerView, one row per chapter with its title and a
 * status icon. onCreateViewHolder inflates the row, looks up five required child views and wraps
 * them in a FilterSheetBinding held by ChapterViewHolder. onBindViewHolder then fills that binding
 * from chapters. The last row uses its own layout and icon view, so a row's position against
 * chapters.size() decides which pair is visible. chapters and listener are public fields set from
 * outside, and a null chapters list gives zero rows.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.MultiActionClickListener;
import com.valmerix.DrawableIds;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.FilterSheetBinding;
import com.valmerix.datamodels.ChapterItem;

import java.util.ArrayList;

/**
 * Outside code assigns chapters and listener directly, since there is no constructor taking them.
 */
public final class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
  public ArrayList<ChapterItem> chapters;
  public ChapterListener listener;

  public int getItemCount() {
    // A null list counts as empty, so RecyclerView never asks to bind a row.
    return this.chapters == null ? 0 : this.chapters.size();
  }

  public void onBindViewHolder(ChapterViewHolder holder, int position) {
    // Does nothing when the list is null or empty, so get(position) is never reached on a missing
    // list.
    if (this.chapters != null && this.chapters.size() != 0) {
      ChapterItem chapter = this.chapters.get(position);
      holder.binding.tvChapterName.setText(chapter.getTitle());
      // Completed chapters get the red checkmark in whichever icon view is visible. Pending ones
      // get the grey circle border on the last row and the grey add icon elsewhere. For example,
      // with 4 chapters an unfinished chapter at position 3 puts circle_grey_border into
      // ivLastItemIcon.
      if (chapter.isCompleted()) {
        if (position == this.chapters.size() - 1) {
          ((ImageView) holder.binding.ivLastItemIcon).setImageResource(DrawableIds.ic_checkmark_red);
        } else {
          ((ImageView) holder.binding.ivItemIcon).setImageResource(DrawableIds.ic_checkmark_red);
        }
      } else if (position == this.chapters.size() - 1) {
        ((ImageView) holder.binding.ivLastItemIcon).setImageResource(DrawableIds.circle_grey_border);
      } else {
        ((ImageView) holder.binding.ivItemIcon).setImageResource(DrawableIds.ic_add_grey);
      }

      // Both layouts are set on every bind because holders are reused: a holder that showed the
      // last row can come back for a middle row and must hide lastItemLayout again.
      if (position == this.chapters.size() - 1) {
        ((LinearLayout) holder.binding.itemLayout).setVisibility(View.GONE);
        ((LinearLayout) holder.binding.lastItemLayout).setVisibility(View.VISIBLE);
      } else {
        ((LinearLayout) holder.binding.itemLayout).setVisibility(View.VISIBLE);
        ((LinearLayout) holder.binding.lastItemLayout).setVisibility(View.GONE);
      }

      ((RelativeLayout) holder.binding.itemContainer).setOnClickListener(new MultiActionClickListener(7, this, holder));
    }
  }

  @NonNull
  public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_chappter, parent, false);
    // id always holds the view being looked up, so if a lookup fails the message below names that
    // view.
    int id = IdRes.ivArrow;
    ImageView ivArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (ivArrow != null) {
      id = IdRes.ivallCourse;
      ImageView ivIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (ivIcon != null) {
        // The inflated root is the RelativeLayout itself, and it is passed both as the binding
        // root and as itemContainer.
        RelativeLayout itemContainer = (RelativeLayout) view;
        id = IdRes.lrAllcourse;
        LinearLayout itemLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (itemLayout != null) {
          id = IdRes.lrMainItem;
          LinearLayout lastItemLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if (lastItemLayout != null) {
            id = IdRes.tvCourseName;
            TextView tvChapterName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvChapterName != null) {
              // Built only when all five lookups succeed.
              FilterSheetBinding binding = new FilterSheetBinding(itemContainer, ivArrow, ivIcon, itemContainer, itemLayout, lastItemLayout, tvChapterName);
              return new ChapterViewHolder(binding);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. id still holds the id that was not found.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Declares no methods.
   */
  public interface ChapterListener {}

  /**
   * Holds the binding so onBindViewHolder reaches the row views without looking them up again.
   */
  public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
    public final FilterSheetBinding binding;
    public ChapterViewHolder(FilterSheetBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
