/*
 * Binds the level screen's badge block: a title, a streak row with 3x, 5x and 7x count groups, and
 * document and test badges, each badge with a count and a label text. inflate inflates
 * level_badges and passes the root to bind, which fills all seventeen child fields in one
 * constructor call. LevelBinding also calls bind on the view with id badges inside its own layout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout level_badges: the level screen's streak, document and test badges.
 */
public final class LevelBadgesBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails there with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final TextView badgesTitle;

  public final View streakLayout;

  /**
   * Each count group is three views: the group layout, its count text and an empty view; 5x and 7x
   * repeat the pattern.
   */
  public final View count3xLayout;

  public final TextView count3xText;

  public final View count3xEmptyView;

  public final View count5xLayout;

  public final TextView count5xText;

  public final View count5xEmptyView;

  public final View count7xLayout;

  public final TextView count7xText;

  public final View count7xEmptyView;

  public final View docBadge;

  public final TextView docCountText;

  public final TextView docLabelText;

  public final View testBadge;

  public final TextView testCountText;

  public final TextView testLabelText;

  public LevelBadgesBinding(LinearLayout rootView, TextView badgesTitle, View streakLayout, View count3xLayout, TextView count3xText, View count3xEmptyView, View count5xLayout, TextView count5xText, View count5xEmptyView, View count7xLayout, TextView count7xText, View count7xEmptyView, View docBadge, TextView docCountText, TextView docLabelText, View testBadge, TextView testCountText, TextView testLabelText) {
    this.rootView = rootView;
    this.badgesTitle = badgesTitle;
    this.streakLayout = streakLayout;
    this.count3xLayout = count3xLayout;
    this.count3xText = count3xText;
    this.count3xEmptyView = count3xEmptyView;
    this.count5xLayout = count5xLayout;
    this.count5xText = count5xText;
    this.count5xEmptyView = count5xEmptyView;
    this.count7xLayout = count7xLayout;
    this.count7xText = count7xText;
    this.count7xEmptyView = count7xEmptyView;
    this.docBadge = docBadge;
    this.docCountText = docCountText;
    this.docLabelText = docLabelText;
    this.testBadge = testBadge;
    this.testCountText = testCountText;
    this.testLabelText = testLabelText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelBadgesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_badges, parent, false);
    // Inflating without attaching keeps the returned view the badge block itself; it is added to
    // parent only when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LevelBadgesBinding bind(View rootView) {
    // These lookups are not null-checked, so an id absent from the layout leaves that field null,
    // and the first use of it throws, not bind; only the root cast can fail here. The arguments go
    // in positionally, so this list must follow the constructor's parameter order.
    return new LevelBadgesBinding((LinearLayout) rootView, rootView.findViewById(R.id.badgesTitle), rootView.findViewById(R.id.streakLayout), rootView.findViewById(R.id.count3xLayout), rootView.findViewById(R.id.count3xText), rootView.findViewById(R.id.count3xEmptyView), rootView.findViewById(R.id.count5xLayout), rootView.findViewById(R.id.count5xText), rootView.findViewById(R.id.count5xEmptyView), rootView.findViewById(R.id.count7xLayout), rootView.findViewById(R.id.count7xText), rootView.findViewById(R.id.count7xEmptyView), rootView.findViewById(R.id.docBadge), rootView.findViewById(R.id.docCountText), rootView.findViewById(R.id.docLabelText), rootView.findViewById(R.id.testBadge), rootView.findViewById(R.id.testCountText), rootView.findViewById(R.id.testLabelText));
  }
}
