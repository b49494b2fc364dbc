/*
 * Binds the dialog_ask_question layout to four child views plus the root. Callers go through
 * inflate and then bind, or call bind alone on an existing root. bind builds an instance only when
 * all four ids resolve; otherwise it throws, naming the first missing one.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout dialog_ask_question: holds the views its callers use, each a child of rootView.
 */
public final class DialogAskQuestionBinding implements ViewBinding {
  public final View rootView;

  /**
   * Held as TextView, so only TextView methods are reachable without a cast, whatever subclass the
   * layout uses.
   */
  public final TextView etQuestion;

  public final TextView tvError;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  public final View header;

  public final TextView tvCancel;

  public DialogAskQuestionBinding(View rootView, TextView etQuestion, TextView tvError, View header, TextView tvCancel) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.tvError = tvError;
    this.header = header;
    this.tvCancel = tvCancel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so addView is never called.
   */
  public static DialogAskQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the returned view as the new root. A null parent combined with
   * attachToParent true throws at addView.
   */
  public static DialogAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ask_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: when etQuestion and tvError are found but header is not, id equals R.id.header at the
   * break and the exception names it; tvCancel is never looked up.
   */
  public static DialogAskQuestionBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.etQuestion;
      TextView etQuestion = rootView.findViewById(id);
      if (etQuestion == null) {
        break missingId;
      }
      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      // Reached only when all four views exist; argument order must match the constructor's
      // parameters.
      return new DialogAskQuestionBinding(rootView, etQuestion, tvError, header, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
