package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * View binding for layout layout_next_content: the test instructions screen's "up next" section,
 * its title and the list of the course's next contents.
 */
public final class LayoutNextContentBinding implements ViewBinding {
  public final LinearLayout nextContentContainer;

  public final TextView tvNextContentTitle;

  public final RecyclerView rvNextContent;

  public LayoutNextContentBinding(LinearLayout nextContentContainer, TextView tvNextContentTitle, RecyclerView rvNextContent) {
    this.nextContentContainer = nextContentContainer;
    this.tvNextContentTitle = tvNextContentTitle;
    this.rvNextContent = rvNextContent;
  }

  @Override
  public LinearLayout getRoot() {
    return nextContentContainer;
  }

  public static LayoutNextContentBinding bind(View rootView) {
    return new LayoutNextContentBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvNextContentTitle), rootView.findViewById(R.id.rvNextContent));
  }
}
