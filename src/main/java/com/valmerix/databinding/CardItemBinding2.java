/*
 * Holds the views of one of three small layouts in shared fields. layoutType records which
 * constructor built the object, and getRoot casts the root according to it. Each constructor also
 * fills the alias fields titleView, recyclerView and container from the same arguments as
 * btnSubmit, title and rootView.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
  // Several layouts share this class; this selects which one the root belongs to.
  public final int layoutType;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View title;

  @NonNull
  public final View btnSubmit;

  /** The class leaderboard page's names (layout 1): its result type text, its list and its root. */
  public final View titleView;
  public final View recyclerView;
  public final ViewGroup container;

  public CardItemBinding2(@NonNull CardView rootView, @NonNull TextView btnSubmit,
      @NonNull TextView title) {
    this.layoutType = 0;
    // In this variant btnSubmit and titleView are the same TextView, and title and recyclerView
    // are the same TextView.
    this.titleView = btnSubmit;
    this.recyclerView = title;
    this.container = rootView;
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (CardView) rootView;
      case 1:
        // Only the second constructor sets 1, and its root is a RelativeLayout, so this cast
        // holds.
        return (RelativeLayout) rootView;
      default:
        return (CardView) rootView;
    }
  }

  public CardItemBinding2(@NonNull RelativeLayout rootView, @NonNull RecyclerView title,
      @NonNull TextView btnSubmit) {
    this.layoutType = 1;
    this.titleView = btnSubmit;
    this.recyclerView = title;
    this.container = rootView;
    this.rootView = rootView;
    this.title = title;
    this.btnSubmit = btnSubmit;
  }

  public CardItemBinding2(@NonNull CardView rootView, @NonNull CardView btnSubmit,
      @NonNull ImageView title, @NonNull TextView extraText) {
    this.layoutType = 2;
    // Here btnSubmit and titleView hold a CardView, and title and recyclerView hold an ImageView,
    // so code that reads them as text must check layoutType first.
    this.titleView = btnSubmit;
    this.recyclerView = title;
    this.container = rootView;
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.title = title;
  }
}
