/*
 * Wraps the flash_card layout and resolves eighteen required child views. One of them, the
 * placeholder, is itself wrapped in a nested PlaceholderBinding. Both inflate forms end in bind,
 * which checks each view in a fixed order and either returns a complete binding or throws, naming
 * the first missing id. The fields are final and set only by the constructor, so a binding stays
 * tied to one inflated view tree.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.valmerix.R;

/**
 * View binding for layout flash_card (the flash card screen): holds the views its callers use, each a
 * child of rootView; placeholder is the included loading/no-internet layout.
 */
public final class FlashCardBinding implements ViewBinding {
  public final View rootView;

  public final View layoutInfo;

  public final ViewPager2 viewPager;

  /**
   * Unlike the other fields, this is a binding, not a view; bind builds it from the view found
   * under R.id.placeholder.
   */
  public final PlaceholderBinding placeholder;

  public final TextView tvFlashCardCount;

  public final TextView tvFlashcardTitle;

  public final TextView tvStartLearning;

  public final TextView tvNext;

  public final ImageView ivRetry;

  public final View laFlashCard;

  public final ProgressBar linearPgBar;

  public final View clGradientBG;

  public final View constraintLayout4;

  public final ImageView ivFlashcardBG;

  public final TextView pageCounter;

  public final ProgressBar progressBar;

  public final View progressLayout;

  public final View contentView;

  public final View bottomBar;

  /**
   * Stores the arguments unchecked. The null checks live only in bind, so code that calls this
   * constructor directly must supply valid views itself.
   */
  public FlashCardBinding(View rootView, View layoutInfo, ViewPager2 viewPager, PlaceholderBinding placeholder, TextView tvFlashCardCount, TextView tvFlashcardTitle, TextView tvStartLearning, TextView tvNext, ImageView ivRetry, View laFlashCard, ProgressBar linearPgBar, View clGradientBG, View constraintLayout4, ImageView ivFlashcardBG, TextView pageCounter, ProgressBar progressBar, View progressLayout, View contentView, View bottomBar) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.viewPager = viewPager;
    this.placeholder = placeholder;
    this.tvFlashCardCount = tvFlashCardCount;
    this.tvFlashcardTitle = tvFlashcardTitle;
    this.tvStartLearning = tvStartLearning;
    this.tvNext = tvNext;
    this.ivRetry = ivRetry;
    this.laFlashCard = laFlashCard;
    this.linearPgBar = linearPgBar;
    this.clGradientBG = clGradientBG;
    this.constraintLayout4 = constraintLayout4;
    this.ivFlashcardBG = ivFlashcardBG;
    this.pageCounter = pageCounter;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.contentView = contentView;
    this.bottomBar = bottomBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FlashCardBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FlashCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the inflated root itself; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.flash_card, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlashCardBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block past the return, and id still holds the id last
    // tried; with ivRetry absent, the message names ivRetry and the ten later lookups never run.
    missingId: {
      id = R.id.layoutInfo;
      View layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }
      id = R.id.viewPager;
      // The generic findViewById takes its type from the variable, so a view with this id of
      // another class throws ClassCastException here rather than being reported as missing.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.placeholder;
      // Looked up as a plain View and checked for null like the rest; it is handed to
      // PlaceholderBinding.bind only in the return, once every view has been found.
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.tvFlashCardCount;
      TextView tvFlashCardCount = rootView.findViewById(id);
      if (tvFlashCardCount == null) {
        break missingId;
      }
      id = R.id.tvFlashcardTitle;
      TextView tvFlashcardTitle = rootView.findViewById(id);
      if (tvFlashcardTitle == null) {
        break missingId;
      }
      id = R.id.tvStartLearning;
      TextView tvStartLearning = rootView.findViewById(id);
      if (tvStartLearning == null) {
        break missingId;
      }
      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }
      id = R.id.ivRetry;
      ImageView ivRetry = rootView.findViewById(id);
      if (ivRetry == null) {
        break missingId;
      }
      id = R.id.laFlashCard;
      View laFlashCard = rootView.findViewById(id);
      if (laFlashCard == null) {
        break missingId;
      }
      id = R.id.linearPgBar;
      ProgressBar linearPgBar = rootView.findViewById(id);
      if (linearPgBar == null) {
        break missingId;
      }
      id = R.id.clGradientBG;
      View clGradientBG = rootView.findViewById(id);
      if (clGradientBG == null) {
        break missingId;
      }
      id = R.id.constraintLayout4;
      View constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }
      id = R.id.ivFlashcardBG;
      ImageView ivFlashcardBG = rootView.findViewById(id);
      if (ivFlashcardBG == null) {
        break missingId;
      }
      id = R.id.pageCounter;
      TextView pageCounter = rootView.findViewById(id);
      if (pageCounter == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressLayout;
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      id = R.id.contentView;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order. Many parameters share the type View or
      // TextView, so swapping two would still compile and bind the wrong views.
      return new FlashCardBinding(rootView, layoutInfo, viewPager, PlaceholderBinding.bind(placeholder), tvFlashCardCount, tvFlashcardTitle, tvStartLearning, tvNext, ivRetry, laFlashCard, linearPgBar, clGradientBG, constraintLayout4, ivFlashcardBG, pageCounter, progressBar, progressLayout, contentView, bottomBar);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
