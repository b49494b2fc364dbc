/*
 * Binds a practice chapter row: its name, question count and practice label. inflate creates the
 * tree and passes the root to bind. bind checks all three children before building the binding. A
 * layout missing one of them fails at bind time, not later when text is set.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout layout_practice_chapter: holds the views its callers use, each a child of rootView.
 */
public final class LayoutPracticeChapterBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvChapterName;

  public final TextView tvQuesCount;

  public final TextView tvPractice;

  public LayoutPracticeChapterBinding(View rootView, TextView tvChapterName, TextView tvQuesCount, TextView tvPractice) {
    this.rootView = rootView;
    this.tvChapterName = tvChapterName;
    this.tvQuesCount = tvQuesCount;
    this.tvPractice = tvPractice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutPracticeChapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPracticeChapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row's own root comes back; parent only supplies layout params,
    // and addView below attaches the row only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_practice_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPracticeChapterBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Lookups run in field order: if tvQuesCount is missing, tvChapterName was found, id still
    // holds R.id.tvQuesCount, and tvPractice is never searched.
    missingId: {
      id = R.id.tvChapterName;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }
      id = R.id.tvQuesCount;
      TextView tvQuesCount = rootView.findViewById(id);
      if (tvQuesCount == null) {
        break missingId;
      }
      id = R.id.tvPractice;
      TextView tvPractice = rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }
      return new LayoutPracticeChapterBinding(rootView, tvChapterName, tvQuesCount, tvPractice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so no caller ever holds a binding from
    // bind with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
