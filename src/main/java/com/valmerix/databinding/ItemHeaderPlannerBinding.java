/*
 * Binds an existing item_header_planner row to its five required text and image children,
 * rejecting a root that lacks any of them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout item_header_planner: one planned course row (category, title, status, completion mark).
 */
public final class ItemHeaderPlannerBinding implements ViewBinding {
  public final View rootView;

  public final TextView textCategory;

  public final TextView textTitle;

  public final TextView textStatus;

  public final ImageView greenTick;

  public final TextView tvCompleted;

  public ItemHeaderPlannerBinding(View rootView, TextView textCategory, TextView textTitle, TextView textStatus, ImageView greenTick, TextView tvCompleted) {
    this.rootView = rootView;
    this.textCategory = textCategory;
    this.textTitle = textTitle;
    this.textStatus = textStatus;
    this.greenTick = greenTick;
    this.tvCompleted = tvCompleted;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * All five lookups run before any check, so the cost is the same whether or not a child is
   * missing. There is no inflate here, so callers must inflate the layout themselves.
   */
  public static ItemHeaderPlannerBinding bind(View rootView) {
    TextView textCategory = rootView.findViewById(R.id.textCategory);
    TextView textTitle = rootView.findViewById(R.id.textTitle);
    TextView textStatus = rootView.findViewById(R.id.textStatus);
    ImageView greenTick = rootView.findViewById(R.id.greenTick);
    TextView tvCompleted = rootView.findViewById(R.id.tvCompleted);
    // The combined test throws if any lookup returned null, and the message names the layout
    // rather than the specific id.
    if (textCategory == null || textTitle == null || textStatus == null || greenTick == null || tvCompleted == null) {
      throw new NullPointerException("Missing required view in item_header_planner");
    }
    // rootView is kept as a plain View without a cast, so any root view type is accepted.
    return new ItemHeaderPlannerBinding(rootView, textCategory, textTitle, textStatus, greenTick, tvCompleted);
  }
}
