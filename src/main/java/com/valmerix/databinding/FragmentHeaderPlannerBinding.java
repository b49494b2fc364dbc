/*
 * Binds one layout. inflate inflates it unattached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up eleven views by id and throws with the name of the first id it
 * cannot find. The constructor stores those views, wraps one of them in a Header that finds its
 * own two children, and copies p and b into recyclerView and scrollView.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout fragment_header_planner: holds the views its callers use, each a child of rootView.
 */
public final class FragmentHeaderPlannerBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView p;

  public final View g;

  /** The header row: its menu icon (c) and title (e). */
  public static final class Header {
    /**
     * The view that bind found under id l, and c and e are searched beneath it rather than beneath
     * rootView.
     */
    public final View root;
    public final View c;
    public final View e;

    Header(View root) {
      this.root = root;
      // findViewById returns null if the header has no such id, and no null test follows, so c and
      // e can be null, unlike the views bind checks.
      this.c = root.findViewById(R.id.header_menu);
      this.e = root.findViewById(R.id.header_title);
    }
  }

  /**
   * Holds the Header wrapper rather than the raw view, which stays reachable as l.root.
   */
  public final Header l;

  public final View j;

  public final View k;

  public final TextView f;

  public final TextView e;

  public final TextView d;

  public final TextView c;

  public final View i;

  public final androidx.core.widget.NestedScrollView b;

  /** The names the scroll-to-item runnable uses: the planner list and its scroll view. */
  public final RecyclerView recyclerView;
  public final androidx.core.widget.NestedScrollView scrollView;

  public FragmentHeaderPlannerBinding(View rootView, RecyclerView p, View g, View l, View j, View k, TextView f, TextView e, TextView d, TextView c, View i, androidx.core.widget.NestedScrollView b) {
    this.rootView = rootView;
    this.p = p;
    this.g = g;
    // Wrapping happens in the constructor, so every binding built through it, even one created
    // outside bind, runs the two extra lookups in Header.
    this.l = new Header(l);
    this.j = j;
    this.k = k;
    this.f = f;
    this.e = e;
    this.d = d;
    this.c = c;
    this.i = i;
    this.b = b;
    // Aliases of p and b that hold the same objects.
    this.recyclerView = p;
    this.scrollView = b;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentHeaderPlannerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentHeaderPlannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs, while a
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_header_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHeaderPlannerBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Leaving this block through break means a lookup failed, and id then holds that id for the
    // message below.
    missingId: {
      id = R.id.p;
      RecyclerView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }
      id = R.id.g;
      View g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }
      // Found here as a plain View, and the constructor wraps it in a Header.
      id = R.id.l;
      View l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }
      id = R.id.j;
      View j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }
      id = R.id.k;
      View k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }
      id = R.id.f;
      TextView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }
      id = R.id.e;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }
      id = R.id.d;
      TextView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }
      id = R.id.c;
      TextView c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }
      id = R.id.i;
      View i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }
      id = R.id.b;
      androidx.core.widget.NestedScrollView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }
      // Runs only when all eleven lookups found a view.
      return new FragmentHeaderPlannerBinding(rootView, p, g, l, j, k, f, e, d, c, i, b);
    }
    // Only the first missing id is named. For example, if k and f are both absent, the message
    // names k, because k is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
