package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocTopBarBinding implements ViewBinding {
  public final View rootView;

  public View topBarAction;

  private DocTopBarBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocTopBarBinding bind(View rootView) {
    DocTopBarBinding binding = new DocTopBarBinding(rootView);
    binding.topBarAction = rootView.findViewById(R.id.topBarAction);
    return binding;
  }
}
