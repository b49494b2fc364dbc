package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FooterBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView cardView;

  public final ImageView ivNext;

  public final TextView tvChapterName;

  public final TextView tvChapterNumber;

  public final TextView tvTestCount;

  public FooterBinding(CardView rootView, CardView cardView, ImageView ivNext, TextView tvChapterName, TextView tvChapterNumber, TextView tvTestCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivNext = ivNext;
    this.tvChapterName = tvChapterName;
    this.tvChapterNumber = tvChapterNumber;
    this.tvTestCount = tvTestCount;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
