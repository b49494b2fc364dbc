/*
 * Wraps the image and two TextViews of layout_no_data, built only by bind, which requires all
 * three under the given root.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout layout_no_data: the empty-state block (image, title, second line).
 */
public final class LayoutNoDataBinding implements ViewBinding {
  public final View rootView;

  public final ImageView ivempty;

  public final TextView tvtitle;

  public final TextView tvadditional;

  public LayoutNoDataBinding(View rootView, ImageView ivempty, TextView tvtitle, TextView tvadditional) {
    this.rootView = rootView;
    this.ivempty = ivempty;
    this.tvtitle = tvtitle;
    this.tvadditional = tvadditional;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutNoDataBinding bind(View rootView) {
    ImageView ivempty = rootView.findViewById(R.id.ivempty);
    TextView tvtitle = rootView.findViewById(R.id.tvtitle);
    TextView tvadditional = rootView.findViewById(R.id.tvadditional);
    // All three lookups run before this check, and the message names no id, so a failure does not
    // say which of ivempty, tvtitle or tvadditional was absent; a view of the wrong class would
    // already have thrown ClassCastException at its lookup.
    if (ivempty == null || tvtitle == null || tvadditional == null) {
      throw new NullPointerException("Missing required view in layout_no_data");
    }
    return new LayoutNoDataBinding(rootView, ivempty, tvtitle, tvadditional);
  }
}
