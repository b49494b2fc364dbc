/*
 * Binds the dialog_specific_picker layout's tvDone TextView and datePicker view. inflate creates
 * the layout, and bind resolves both ids under its root or throws for the first one that is
 * absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout dialog_specific_picker: holds the views its callers use, each a child of rootView.
 */
public final class DialogSpecificPickerBinding implements ViewBinding {
  public final View rootView;

  public final TextView tvDone;

  /**
   * Declared as Object although bind finds it as a View, so callers must cast it before calling
   * any view method. bind only checks that some view has this id.
   */
  public final Object datePicker;

  public DialogSpecificPickerBinding(View rootView, TextView tvDone, Object datePicker) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.datePicker = datePicker;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogSpecificPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after an unattached inflate, so bind receives the layout root. A true flag
   * with a null parent throws NullPointerException.
   */
  public static DialogSpecificPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_specific_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSpecificPickerBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvDone;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }
      id = R.id.datePicker;
      View datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }
      // Both lookups succeeded, so tvDone and datePicker are non-null here.
      return new DialogSpecificPickerBinding(rootView, tvDone, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
