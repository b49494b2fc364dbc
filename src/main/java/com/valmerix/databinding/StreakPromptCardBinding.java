package com.valmerix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a prompt card of activity_streak_details: the streak screen's first-day and reactivate prompts (card, background, start button).
 */
public final class StreakPromptCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View cardRoot;

  public final View backgroundLayout;

  public final TextView startButton;

  public StreakPromptCardBinding(FrameLayout rootView, View cardRoot, View backgroundLayout, TextView startButton) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.backgroundLayout = backgroundLayout;
    this.startButton = startButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** A prompt card of the streak screen: the card itself, its background and its start button. */
  public static StreakPromptCardBinding bind(View card, int backgroundId) {
    return new StreakPromptCardBinding((FrameLayout) card, card, card.findViewById(backgroundId), card.findViewById(R.id.cvStartLarning));
  }
}
