/*
 * Binds three child views of dialog_report_user, all typed as plain View. bind verifies only that
 * each id exists under the root, and callers cast for anything view-specific. inflate builds the
 * layout, optionally attaches it, and passes the root to bind, which throws on the first absent
 * id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout dialog_report_user: holds the views its callers use, each a child of rootView.
 */
public final class DialogReportUserBinding implements ViewBinding {
  public final View rootView;

  public final View cancelButton;

  public final View reportButton;

  /**
   * Found by id under rootView, so it is the same object as rootView only if the layout root
   * itself carries this id.
   */
  public final View rootGroup;

  public DialogReportUserBinding(View rootView, View cancelButton, View reportButton, View rootGroup) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.reportButton = reportButton;
    this.rootGroup = rootGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and no parent layout parameters apply.
   */
  public static DialogReportUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogReportUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReportUserBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // If cancelButton is present but reportButton is not, id is R.id.reportButton at the break,
    // and rootGroup is never looked up.
    missingId: {
      id = R.id.cancelButton;
      View cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.reportButton;
      View reportButton = rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }
      id = R.id.rootGroup;
      View rootGroup = rootView.findViewById(id);
      if (rootGroup == null) {
        break missingId;
      }
      return new DialogReportUserBinding(rootView, cancelButton, reportButton, rootGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
