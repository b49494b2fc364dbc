/*
 * Binds the four TextViews of the dialog_markcomplete layout to final fields. inflate builds the
 * layout and passes its root to bind. bind finds each child by id and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout dialog_markcomplete: holds the views its callers use, each a child of rootView.
 */
public final class DialogMarkcompleteBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvMarkDone;

  public final TextView tvAttemptTest;

  public final TextView tvCancel;

  public final TextView tvDesc;

  public DialogMarkcompleteBinding(View rootView, TextView tvMarkDone, TextView tvAttemptTest, TextView tvCancel, TextView tvDesc) {
    this.rootView = rootView;
    this.tvMarkDone = tvMarkDone;
    this.tvAttemptTest = tvAttemptTest;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root gets no layout parameters from a parent and
   * is returned unattached.
   */
  public static DialogMarkcompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false and attaches by hand, so bind always gets the layout root. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  public static DialogMarkcompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_markcomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMarkcompleteBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Lookups run tvMarkDone, tvAttemptTest, tvCancel, tvDesc. On a break, id still holds the id
    // of the view that came back null, and only that one is reported.
    missingId: {
      id = R.id.tvMarkDone;
      TextView tvMarkDone = rootView.findViewById(id);
      if (tvMarkDone == null) {
        break missingId;
      }
      id = R.id.tvAttemptTest;
      TextView tvAttemptTest = rootView.findViewById(id);
      if (tvAttemptTest == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }
      // Reached only after all four lookups returned non-null views.
      return new DialogMarkcompleteBinding(rootView, tvMarkDone, tvAttemptTest, tvCancel, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
