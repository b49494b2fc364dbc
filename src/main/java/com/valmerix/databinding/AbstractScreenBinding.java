/*
 * Holds the five views of a screen built from a scroll view, a card, a placeholder, a progress bar
 * and a list, so that data binding subclasses can fill them in. Being abstract, it leaves the
 * remaining ViewDataBinding work to a subclass.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractScreenBinding extends ViewDataBinding {
  public final CardView cardView;

  public final PlaceholderBinding placeHolder;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  /**
   * Passes a null binding component and zero local fields, so no observable fields are tracked by
   * this base.
   */
  public AbstractScreenBinding(View rootView, NestedScrollView scrollView, PlaceholderBinding placeHolder, ProgressBar progressBar, RecyclerView recyclerView, CardView cardView) {super((Object) null, rootView, 0);
    this.scrollView = scrollView;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.cardView = cardView;}
}
