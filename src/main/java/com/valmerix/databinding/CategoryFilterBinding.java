/*
 * Binds a view tree with a LinearLayout root that must contain a RecyclerView with id
 * rvCategoryFilter; if that id is absent, bind throws a NullPointerException naming the id's
 * resource.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;

public final class CategoryFilterBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public CategoryFilterBinding(LinearLayout rootLayout, RecyclerView categoryFilter) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * The single child is checked before the root is cast, so a missing id is reported even when the
   * root also has the wrong type.
   */
  public static CategoryFilterBinding bind(View rootView) {

    int id = IdRes.rvCategoryFilter;
    RecyclerView categoryFilter = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (categoryFilter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CategoryFilterBinding((LinearLayout) rootView, categoryFilter);
  }
}
