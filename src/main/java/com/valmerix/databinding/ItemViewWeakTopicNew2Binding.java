/*
 * Creates or wraps an item_view_weak_topic_new2 row. inflate builds the layout and passes it to
 * bind, which checks the title, subtitle, practice and learn children in that order and throws
 * naming the first one absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout item_view_weak_topic_new2: holds the views its callers use, each a child of rootView.
 */
public final class ItemViewWeakTopicNew2Binding implements ViewBinding {
  /**
   * rootView is a plain View, so bind accepts any root type without a cast.
   */
  public final View rootView;

  public final TextView tvTitle;

  public final TextView tvSubTitle;

  public final TextView tvPractice;

  public final TextView tvLearn;

  public ItemViewWeakTopicNew2Binding(View rootView, TextView tvTitle, TextView tvSubTitle, TextView tvPractice, TextView tvLearn) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvPractice = tvPractice;
    this.tvLearn = tvLearn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemViewWeakTopicNew2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the row the parent's layout parameters;
    // the conditional addView then attaches it at most once.
    View root = inflater.inflate(R.layout.item_view_weak_topic_new2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewWeakTopicNew2Binding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A break leaves the block with id still set to the failed lookup and skips the return, so the
    // throw runs; for example, a missing tvPractice leaves id at R.id.tvPractice.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tvPractice;
      TextView tvPractice = rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }
      id = R.id.tvLearn;
      TextView tvLearn = rootView.findViewById(id);
      if (tvLearn == null) {
        break missingId;
      }
      return new ItemViewWeakTopicNew2Binding(rootView, tvTitle, tvSubTitle, tvPractice, tvLearn);
    }
    // This local shares its name with the label, which Java permits because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
