/*
 * Binds a small layout holding an attempt-again text, a message text and a cancel text. inflate
 * creates the tree and passes it to bind, which finds the three children by id and throws naming
 * the first one missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout attempt_again: holds the views its callers use, each a child of rootView.
 */
public final class AttemptAgainBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvAttemptAgain;

  public final TextView tvMessage;

  public final TextView tvCancel;

  public AttemptAgainBinding(View rootView, TextView tvAttemptAgain, TextView tvMessage, TextView tvCancel) {
    this.rootView = rootView;
    this.tvAttemptAgain = tvAttemptAgain;
    this.tvMessage = tvMessage;
    this.tvCancel = tvCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is not attached anywhere until the caller adds it.
   */
  public static AttemptAgainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the view is added to parent after inflation, so parent must be
   * non-null in that case.
   */
  public static AttemptAgainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attempt_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttemptAgainBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Lookups run in the order tvAttemptAgain, tvMessage, tvCancel. If tvMessage and tvCancel are
    // both absent, tvMessage is the id reported.
    missingId: {
      id = R.id.tvAttemptAgain;
      TextView tvAttemptAgain = rootView.findViewById(id);
      if (tvAttemptAgain == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      return new AttemptAgainBinding(rootView, tvAttemptAgain, tvMessage, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
