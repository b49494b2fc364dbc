/*
 * Binds the dialog_sign_in layout's four views, two TextViews, a CardView and an ImageView, to
 * final fields. inflate creates the layout and forwards its root to bind. bind finds each id in
 * turn and constructs the binding only if all are present, otherwise it throws with the resource
 * name of the first missing id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout dialog_sign_in: holds the views its callers use, each a child of rootView.
 */
public final class DialogSignInBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvAlready;

  /**
   * Typed as the AndroidX CardView, so the view with this id must be that class or a subclass.
   * bind's assignment casts it and throws ClassCastException otherwise.
   */
  public final CardView cvGoogleButton;

  public final TextView tvSignUp;

  public final ImageView ivClose;

  public DialogSignInBinding(View rootView, TextView tvAlready, CardView cvGoogleButton, TextView tvSignUp, ImageView ivClose) {
    this.rootView = rootView;
    this.tvAlready = tvAlready;
    this.cvGoogleButton = cvGoogleButton;
    this.tvSignUp = tvSignUp;
    this.ivClose = ivClose;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned unattached and without parent layout
   * parameters.
   */
  public static DialogSignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches afterwards only on request, so the returned binding always
   * wraps the layout root rather than parent.
   */
  public static DialogSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSignInBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvAlready;
      TextView tvAlready = rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }
      id = R.id.cvGoogleButton;
      CardView cvGoogleButton = rootView.findViewById(id);
      if (cvGoogleButton == null) {
        break missingId;
      }
      id = R.id.tvSignUp;
      TextView tvSignUp = rootView.findViewById(id);
      if (tvSignUp == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }
      return new DialogSignInBinding(rootView, tvAlready, cvGoogleButton, tvSignUp, ivClose);
    }
    // Reached only through a break, when id names the lookup that returned null. For example, a
    // layout lacking ivClose but holding the other three reports ivClose's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
