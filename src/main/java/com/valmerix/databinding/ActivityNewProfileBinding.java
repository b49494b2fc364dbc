/*
 * Binds an activity_new_profile tree by looking up thirty children by id inside the constructor,
 * one of them an included placeholder whose own three children are resolved within it. inflate
 * creates the tree and hands it to bind, which only calls the constructor. find, shared with the
 * nested holder, turns each id into a typed view or throws NullPointerException naming the missing
 * id. A binding is therefore either built with every field set or not built at all.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout activity_new_profile: holds the views its callers use, each a child of rootView.
 */
public final class ActivityNewProfileBinding implements ViewBinding {
  public final View rootView;

  public final RlPlaceholderViews rlPlaceholder;

  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public final TextView tvFollow;

  public final TextView tvInfinity;

  public final TextView tvAbout;

  public final TextView learningTimeText;

  public final TextView tvVideoCount;

  public final TextView tvTestCount;

  public final TextView tvFollowerCount;

  public final TextView tvDocumentCount;

  public final TextView tvCourseCount;

  public final TextView tvUserName;

  public final TextView tvLevel;

  public final TextView countView;

  public final View tvReadMore;

  public final View tvBlocked;

  public final View llAbout;

  public final View layoutVideoCount;

  public final View layoutTestCount;

  public final View layoutFollowerCount;

  public final View layoutDocumentCount;

  public final View layoutCourseCount;

  public final View tvSeeMore;

  public final View statsLayout;

  public final View loaderLayout;

  public final View layoutCounts;

  public final View countsLoader;

  public final LinearLayout llLevel;

  public final ImageView ivUserImage;

  public ActivityNewProfileBinding(View rootView) {
    this.rootView = rootView;
    // The placeholder is resolved first, so a missing child of it fails before viewPager is even
    // looked up.
    this.rlPlaceholder = new RlPlaceholderViews(find(rootView, com.valmerix.R.id.rlPlaceholder));
    // The remaining lookups run in field order, and the first absent id ends the constructor with
    // an exception, so no partly filled binding escapes.
    this.viewPager = find(rootView, com.valmerix.R.id.viewPager);
    this.tabLayout = find(rootView, com.valmerix.R.id.tabLayout);
    this.tvFollow = find(rootView, com.valmerix.R.id.tvFollow);
    this.tvInfinity = find(rootView, com.valmerix.R.id.tvInfinity);
    this.tvAbout = find(rootView, com.valmerix.R.id.tvAbout);
    this.learningTimeText = find(rootView, com.valmerix.R.id.learningTimeText);
    this.tvVideoCount = find(rootView, com.valmerix.R.id.tvVideoCount);
    this.tvTestCount = find(rootView, com.valmerix.R.id.tvTestCount);
    this.tvFollowerCount = find(rootView, com.valmerix.R.id.tvFollowerCount);
    this.tvDocumentCount = find(rootView, com.valmerix.R.id.tvDocumentCount);
    this.tvCourseCount = find(rootView, com.valmerix.R.id.tvCourseCount);
    this.tvUserName = find(rootView, com.valmerix.R.id.tvUserName);
    this.tvLevel = find(rootView, com.valmerix.R.id.tvLevel);
    this.countView = find(rootView, com.valmerix.R.id.countView);
    this.tvReadMore = find(rootView, com.valmerix.R.id.tvReadMore);
    this.tvBlocked = find(rootView, com.valmerix.R.id.tvBlocked);
    this.llAbout = find(rootView, com.valmerix.R.id.llAbout);
    this.layoutVideoCount = find(rootView, com.valmerix.R.id.layoutVideoCount);
    this.layoutTestCount = find(rootView, com.valmerix.R.id.layoutTestCount);
    this.layoutFollowerCount = find(rootView, com.valmerix.R.id.layoutFollowerCount);
    this.layoutDocumentCount = find(rootView, com.valmerix.R.id.layoutDocumentCount);
    this.layoutCourseCount = find(rootView, com.valmerix.R.id.layoutCourseCount);
    this.tvSeeMore = find(rootView, com.valmerix.R.id.tvSeeMore);
    this.statsLayout = find(rootView, com.valmerix.R.id.statsLayout);
    this.loaderLayout = find(rootView, com.valmerix.R.id.loaderLayout);
    this.layoutCounts = find(rootView, com.valmerix.R.id.layoutCounts);
    this.countsLoader = find(rootView, com.valmerix.R.id.countsLoader);
    this.llLevel = find(rootView, com.valmerix.R.id.llLevel);
    this.ivUserImage = find(rootView, com.valmerix.R.id.ivUserImage);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityNewProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the root is added by hand afterwards; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.valmerix.R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNewProfileBinding bind(View rootView) {
    // No checks happen here; every lookup and every failure happen inside the constructor.
    return new ActivityNewProfileBinding(rootView);
  }

  /** The required child view with the given id; a missing one is reported by its id. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View rootView, int id) {
    // The cast to T is erased at run time, so a view of the wrong class passes this method. It
    // then fails with ClassCastException at the caller's assignment; for example, a TextView found
    // under the viewPager id throws inside the constructor.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The resource name is looked up only on this failure path, to turn the int id into a
      // readable name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return (T) view;
  }

  /** Views of the included layout rlPlaceholder. */
  public static final class RlPlaceholderViews {
    public final View root;
    public final Object progressBar;
    public final TextView placeholderText;
    public final View noInternetLayout;

    /**
     * root is the view found for rlPlaceholder, so searching from it limits these three ids to
     * that subtree rather than the whole screen.
     */
    RlPlaceholderViews(View root) {
      this.root = root;
      this.progressBar = find(root, com.valmerix.R.id.anpProgressBar);
      this.placeholderText = find(root, com.valmerix.R.id.anpPlaceholderText);
      this.noInternetLayout = find(root, com.valmerix.R.id.anpNoInternet);
    }

    public View getRoot() {
      return root;
    }
  }
}
