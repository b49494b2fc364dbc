/*
 * Binds a view tree after bind checks that six required children exist, throwing on the first
 * absent one. The constructor then looks up four more views itself, rlAlternateState, rlNoResult,
 * tvAction and ivPlaceholder, and does not check them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class LayoutPlaceholderBinding implements ViewBinding {
  public final View rootView;

  public final View progressWheel;

  public final View rlPlaceholder;

  public final TextView tvMessage;

  public final LinearLayout llNoInternet;

  public final View tvRetry;

  public final View cvOfflineContent;

  /**
   * One of four fields the constructor fills by its own lookup; each may be null when rootView has
   * no view with that id.
   */
  public final View rlAlternateState;

  public final View rlNoResult;

  public final TextView tvAction;

  public final View ivPlaceholder;

  public LayoutPlaceholderBinding(View rootView, View progressWheel, View rlPlaceholder, TextView tvMessage, LinearLayout llNoInternet, View tvRetry, View cvOfflineContent) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.rlPlaceholder = rlPlaceholder;
    this.tvMessage = tvMessage;
    this.llNoInternet = llNoInternet;
    this.tvRetry = tvRetry;
    this.cvOfflineContent = cvOfflineContent;
    // These lookups run on whatever rootView the constructor gets, even one built without bind;
    // tvAction goes into a TextView field and throws ClassCastException if its id belongs to
    // another class.
    this.rlAlternateState = rootView.findViewById(R.id.rlAlternateState);
    this.rlNoResult = rootView.findViewById(R.id.rlNoResult);
    this.tvAction = rootView.findViewById(R.id.tvAction);
    this.ivPlaceholder = rootView.findViewById(R.id.ivPlaceholder);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutPlaceholderBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Lookup order, progressWheel first and cvOfflineContent last, decides which id the message
    // names when several are missing.
    missingId: {
      id = R.id.progressWheel;
      View progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }
      id = R.id.rlPlaceholder;
      View rlPlaceholder = rootView.findViewById(id);
      if (rlPlaceholder == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.llNoInternet;
      LinearLayout llNoInternet = rootView.findViewById(id);
      if (llNoInternet == null) {
        break missingId;
      }
      id = R.id.tvRetry;
      View tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }
      id = R.id.cvOfflineContent;
      View cvOfflineContent = rootView.findViewById(id);
      if (cvOfflineContent == null) {
        break missingId;
      }
      // The constructor adds its four unchecked lookups here, so a successful bind can still leave
      // nulls in those fields.
      return new LayoutPlaceholderBinding(rootView, progressWheel, rlPlaceholder, tvMessage, llNoInternet, tvRetry, cvOfflineContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
