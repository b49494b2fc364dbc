/*
 * Wraps the view tree of layout doc_view_changer2 so callers reach ten child views as typed
 * fields. inflate builds the tree and hands its root to bind, which finds each child by id and
 * passes them all to the constructor. Because bind only returns a binding once all ten are found,
 * every field is non-null when the binding comes from bind. A missing child ends bind with a
 * NullPointerException that names its id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout doc_view_changer2: holds the views its callers use, each a child of rootView.
 */
public final class DocViewChanger2Binding implements ViewBinding {
  public final View rootView;

  public final TextView tvPercentage;

  public final TextView tvPhonePe;

  public final View lockIcon;

  public final SeekBar seekBar;

  public final TextView smallText;

  public final TextView largeText;

  public final View bgLight;

  public final View bgDark;

  public final View bgPale;

  public final TextView tvReset;

  /**
   * Stores the views as given without checking them; only bind makes sure they are non-null and
   * found under rootView.
   */
  public DocViewChanger2Binding(View rootView, TextView tvPercentage, TextView tvPhonePe, View lockIcon, SeekBar seekBar, TextView smallText, TextView largeText, View bgLight, View bgDark, View bgPale, TextView tvReset) {
    this.rootView = rootView;
    this.tvPercentage = tvPercentage;
    this.tvPhonePe = tvPhonePe;
    this.lockIcon = lockIcon;
    this.seekBar = seekBar;
    this.smallText = smallText;
    this.largeText = largeText;
    this.bgLight = bgLight;
    this.bgDark = bgDark;
    this.bgPale = bgPale;
    this.tvReset = tvReset;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout attributes are not applied and the root stays detached.
   */
  public static DocViewChanger2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DocViewChanger2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, yet a non-null parent still
    // supplies the root's layout params; when attachment is asked for, it happens on the next line
    // through addView.
    View root = inflater.inflate(R.layout.doc_view_changer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DocViewChanger2Binding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves this block with id still set to that view's id; if seekBar is
    // absent, id holds R.id.seekBar and smallText through tvReset are never searched.
    missingId: {
      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }
      id = R.id.tvPhonePe;
      TextView tvPhonePe = rootView.findViewById(id);
      if (tvPhonePe == null) {
        break missingId;
      }
      id = R.id.lockIcon;
      View lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.smallText;
      TextView smallText = rootView.findViewById(id);
      if (smallText == null) {
        break missingId;
      }
      id = R.id.largeText;
      TextView largeText = rootView.findViewById(id);
      if (largeText == null) {
        break missingId;
      }
      id = R.id.bgLight;
      View bgLight = rootView.findViewById(id);
      if (bgLight == null) {
        break missingId;
      }
      id = R.id.bgDark;
      View bgDark = rootView.findViewById(id);
      if (bgDark == null) {
        break missingId;
      }
      id = R.id.bgPale;
      View bgPale = rootView.findViewById(id);
      if (bgPale == null) {
        break missingId;
      }
      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }
      return new DocViewChanger2Binding(rootView, tvPercentage, tvPhonePe, lockIcon, seekBar, smallText, largeText, bgLight, bgDark, bgPale, tvReset);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
