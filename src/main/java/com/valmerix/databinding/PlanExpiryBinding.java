/*
 * Binds the plan-expiry banner. bind checks a fixed list of children in the given view, keeps two
 * cards, the timer icon and six text views, and fails fast on the first missing id. The two cards
 * and the countdown texts are then exposed again through alias getters. The renew and countdown
 * names both resolve to cvPlanTime, and the subscribe and expired names both resolve to
 * cvPlanExpire, so callers that show one card and hide the other choose between these two pairs.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

public final class PlanExpiryBinding implements ViewBinding {
    /**
     * cvPlanExpire is the card the expired getter returns and cvPlanTime the card the countdown
     * getter returns, as the getters below map them.
     */
    public final CardView cvPlanExpire;
    public final CardView cvPlanTime;
    public final ImageView ivTimer;
    public final RelativeLayout rootView;
    public final TextView tvDays;
    public final TextView tvEpired;
    public final TextView tvExpires;
    public final TextView tvHours;
    public final TextView tvMinutes;
    public final TextView tvSeconds;

    /**
     * Arguments are taken by position, so swapping two TextViews compiles but cross-wires the
     * display. bind passes them in the order days, tvEpired, tvExpires, hours, minutes, seconds.
     */
    public PlanExpiryBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = relativeLayout;
        this.cvPlanExpire = cardView;
        this.cvPlanTime = cardView2;
        this.ivTimer = imageView;
        this.tvDays = textView;
        this.tvEpired = textView2;
        this.tvExpires = textView3;
        this.tvHours = textView4;
        this.tvMinutes = textView5;
        this.tvSeconds = textView6;
    }

    public static PlanExpiryBinding bind(View view) {
        // i is reassigned before each lookup, so the exception names the first id that is absent.
        // If all guidelines exist but ivTimer does not, the message names ivTimer and no later id
        // is tried.
        int i = R.id.barrier;
        // The barrier, guidelines, colon texts, day title, extend and renew texts are required but
        // only checked, never stored.
        if (((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.barrier)) != null) {
            i = R.id.cvPlanExpire;
            CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cvPlanExpire);
            if (cardView != null) {
                // Looks up the id cvplanTime, with a lowercase p, and stores it as the cvPlanTime
                // field.
                i = R.id.cvplanTime;
                CardView cardView2 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cvplanTime);
                if (cardView2 != null) {
                    i = R.id.glDayColon;
                    if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.glDayColon)) != null) {
                        i = R.id.glHourColon;
                        if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.glHourColon)) != null) {
                            i = R.id.glMinColon;
                            if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.glMinColon)) != null) {
                                i = R.id.glPlan;
                                if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.glPlan)) != null) {
                                    i = R.id.guideline;
                                    if (((Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline)) != null) {
                                        i = R.id.ivTimer;
                                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ivTimer);
                                        if (imageView != null) {
                                            i = R.id.tvDayColon;
                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDayColon)) != null) {
                                                i = R.id.tvDayTitle;
                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDayTitle)) != null) {
                                                    i = R.id.tvDays;
                                                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvDays);
                                                    if (textView != null) {
                                                        i = R.id.tvEpired;
                                                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvEpired);
                                                        if (textView2 != null) {
                                                            i = R.id.tvExpires;
                                                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvExpires);
                                                            if (textView3 != null) {
                                                                i = R.id.tvExtend;
                                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvExtend)) != null) {
                                                                    i = R.id.tvHourColon;
                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvHourColon)) != null) {
                                                                        i = R.id.tvHours;
                                                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvHours);
                                                                        if (textView4 != null) {
                                                                            i = R.id.tvMinColon;
                                                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMinColon)) != null) {
                                                                                i = R.id.tvMinutes;
                                                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvMinutes);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.tvRenew;
                                                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvRenew)) != null) {
                                                                                        i = R.id.tvRenewDes;
                                                                                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvRenewDes)) != null) {
                                                                                            i = R.id.tvSeconds;
                                                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvSeconds);
                                                                                            if (textView6 != null) {
                                                                                                // The root cast requires the passed view to be a
                                                                                                // RelativeLayout; otherwise this throws
                                                                                                // ClassCastException even though every lookup
                                                                                                // succeeded.
                                                                                                return new PlanExpiryBinding((RelativeLayout) view, cardView, cardView2, imageView, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Reached only after a null lookup; the message gives the resource name of the id in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** The renew card with its countdown, and the card shown once the plan has expired. */
    public CardView getRenewLayout() {
        // Same card as getCountdownLayout.
        return cvPlanTime;
    }

    public CardView getSubscribeLayout() {
        // Same card as getExpiredLayout.
        return cvPlanExpire;
    }

    // The countdown's names in SubscriptionCountDownTimer.

    public CardView getExpiredLayout() {
        // The expired-state card, cvPlanExpire.
        return cvPlanExpire;
    }

    public CardView getCountdownLayout() {
        // The countdown card, cvPlanTime.
        return cvPlanTime;
    }

    /**
     * These four getters return the fields directly. On a binding built by bind they are never
     * null, because bind throws instead of constructing one with a missing view.
     */
    public TextView getDaysText() {
        return tvDays;
    }

    public TextView getHoursText() {
        return tvHours;
    }

    public TextView getMinutesText() {
        return tvMinutes;
    }

    public TextView getSecondsText() {
        return tvSeconds;
    }
}
