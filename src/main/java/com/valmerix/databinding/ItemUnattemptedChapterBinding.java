/*
 * Inflates an item_unattempted_chapter row and wraps its chapter name, test count and more
 * children. There is no bind method, so an existing root can be wrapped only through the
 * constructor.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout item_unattempted_chapter: one chapter row of the unattempted-tests list.
 */
public final class ItemUnattemptedChapterBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvChapterName;

  public final TextView tvTestCount;

  public final TextView moreView;

  public ItemUnattemptedChapterBinding(View rootView, TextView tvChapterName, TextView tvTestCount, TextView moreView) {
    this.rootView = rootView;
    this.tvChapterName = tvChapterName;
    this.tvTestCount = tvTestCount;
    this.moreView = moreView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemUnattemptedChapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching; the next step adds the view
    // only when attachToParent is true, which avoids adding it twice.
    View root = inflater.inflate(R.layout.item_unattempted_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are looked up directly here rather than through a separate bind step.
    return new ItemUnattemptedChapterBinding(root, root.findViewById(R.id.tvChapterName), root.findViewById(R.id.tvTestCount), root.findViewById(R.id.moreView));
  }
}
