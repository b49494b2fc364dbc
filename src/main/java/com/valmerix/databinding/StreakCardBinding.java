/*
 * Binds a streak card from a view that is already inflated, looking up each required child in turn
 * and failing on the first one missing. The card, animation, flame image, progress row, bar and
 * three texts are kept in fields, and three of them are exposed again under second names. The
 * remaining lookups only confirm that a child exists. There is a single layout, so getRoot returns
 * the stored root without any classId.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmerix.IdRes;

public final class StreakCardBinding implements ViewBinding {
  public final LinearLayout root;
  public final CardView streakCard;
  public final LottieAnimationView fireAnimation;
  public final ImageView flamesImage;
  /**
   * Holds the root layout itself, since bindStreak passes streakLayout for this parameter; the
   * inner llProgressLayout row is kept in container instead.
   */
  public final LinearLayout progressLayout;
  public final ProgressBar progressBar;
  public final TextView streakDaysText;
  public final TextView studyMinutesText;
  public final TextView timeLeftText;
  // The card, its progress row and the minutes text under the names the streak screen's day
  // callback reads.
  public final CardView view;
  public final LinearLayout container;
  public final TextView minutesLabel;

  /**
   * innerProgressLayout is stored only as container, while progressLayout takes whatever is passed
   * for it, which from bindStreak is the root.
   */
  public StreakCardBinding(LinearLayout root, CardView streakCard, LottieAnimationView fireAnimation, ImageView flamesImage, LinearLayout innerProgressLayout, LinearLayout progressLayout, ProgressBar progressBar, TextView streakDaysText, TextView studyMinutesText, TextView timeLeftText) {
    this.root = root;
    this.streakCard = streakCard;
    this.fireAnimation = fireAnimation;
    this.flamesImage = flamesImage;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.streakDaysText = streakDaysText;
    this.studyMinutesText = studyMinutesText;
    this.timeLeftText = timeLeftText;
    this.view = streakCard;
    this.container = innerProgressLayout;
    this.minutesLabel = studyMinutesText;
  }

  /**
   * The caller supplies the inflated view and keeps it; nothing is inflated or attached here. id
   * always holds the id being looked up, so the throw names the missing child; e.g. with the card
   * and animation present but ivBgFlames absent, the message names ivBgFlames.
   */
  public static StreakCardBinding bindStreak(View rootView) {
    int id = IdRes.cvStreak;
    CardView streakCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (streakCard != null) {
      id = IdRes.fire_animation;
      LottieAnimationView fireAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fireAnimation != null) {
        id = IdRes.ivBgFlames;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
          id = IdRes.llProgressLayout;
          LinearLayout innerProgressLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
          if (innerProgressLayout != null) {
            // The root cast runs only after the first four lookups succeed; if rootView is not a
            // LinearLayout, this throws ClassCastException before pbStreakProgress is checked.
            LinearLayout streakLayout = (LinearLayout) rootView;
            id = IdRes.pbStreakProgress;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
              // rlProgressAndText, rl_timeText and tvProgress must exist but are not kept.
              id = IdRes.rlProgressAndText;
              if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
              } else {
                id = IdRes.rl_timeText;
                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {

                } else {
                  id = IdRes.tvProgress;
                  if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id) == null) {
                  } else {
                    id = IdRes.tvStreakDays;
                    TextView streakDaysText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (streakDaysText != null) {
                      id = IdRes.tvStudyMinutes;
                      TextView studyMinutesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                      if (studyMinutesText != null) {
                        id = IdRes.tvTimeLeft;
                        TextView timeLeftText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (timeLeftText != null) {
                            return new StreakCardBinding(streakLayout,
                                    streakCard,
                                    fireAnimation,
                                    imageView,
                                    innerProgressLayout,
                                    streakLayout,
                                    progressBar,
                                    streakDaysText,
                                    studyMinutesText,
                                    timeLeftText);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Returns the LinearLayout cast in bindStreak, with no classId branching.
   */
  @Override
  public final View getRoot() {

    return root;
  }
}
