package com.valmerix.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valmerix.R;

/**
 * View binding for an included layout: holds the views its callers use, each looked up in bind(View); a view
 * the layout lacks stays null.
 */
public final class DocFabLayoutBinding implements ViewBinding {
  public final View rootView;

  public FloatingActionButton fabDownload;
  public FloatingActionButton fabSubscriberAction;

  private DocFabLayoutBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DocFabLayoutBinding bind(View rootView) {
    DocFabLayoutBinding binding = new DocFabLayoutBinding(rootView);
    binding.fabDownload = rootView.findViewById(R.id.fabDownload);
    binding.fabSubscriberAction = rootView.findViewById(R.id.fabSubscriberAction);
    return binding;
  }
}
