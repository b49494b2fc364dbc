/*
 * Inflates the detailed learning analysis bottom-sheet layout and resolves its child views by id
 * into a binding object. The static inflate method looks up each required view in a fixed order
 * and stops at the first one that is missing, throwing with that view's resource name. It calls
 * the constructor only when all thirty-one lookups succeed. Ten of the looked-up views must exist
 * but are not passed on, so the binding exposes twenty-one children plus the root. The root
 * ConstraintLayout is held in the collapsed field and returned by getRoot; because inflation uses
 * no parent, callers must attach that view themselves.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

/**
 * Holds direct references to the views of one inflated bottom sheet, so callers can read and set
 * them without searching the hierarchy again. Every field is final and set once by the
 * constructor. None is null when built through inflate, because each one was checked before
 * construction.
 */
public final class BottomSheetDetailedLearningAnalysisBinding implements ViewBinding {
    /**
     * The root of the inflated layout, not a child found by id. getRoot returns it, and inflate
     * obtains it by casting the inflated view, so the layout's top element must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout collapsed;
    /**
     * Eight image views, each found under the id of the same name; inflate passes them in the
     * order declared here.
     */
    public final ImageView ivClose;
    public final ImageView ivCorrectAnswer;
    public final ImageView ivCorrectAnswers;
    public final ImageView ivCoupon;
    public final ImageView ivEarn;
    public final ImageView ivJoiningBonus;
    public final ImageView ivLearningLogo;
    public final ImageView ivUpvotes;
    /**
     * Only three of the six relative layouts that inflate checks are kept: rlCouponCode,
     * rlLearnShare and rlUpvotes.
     */
    public final RelativeLayout rlCouponCode;
    public final RelativeLayout rlLearnShare;
    public final RelativeLayout rlUpvotes;
    /**
     * Ten text views are kept out of fourteen looked up. The ids tvJoiningBonus,
     * tvMyLearningLevel, tvRewards and tvSubName are checked for presence but not stored.
     */
    public final TextView tvCorrectAnswer;
    public final TextView tvCorrectAnswerValue;
    public final TextView tvCouponValue;
    public final TextView tvJoiningBonusValue;
    public final TextView tvLearnEarnValue;
    public final TextView tvMyLearningLevelValue;
    public final TextView tvName;
    public final TextView tvUpvote;
    public final TextView tvUpvoteValue;
    public final TextView tvValue;

    /**
     * Parameters are matched by position only: the root, then eight image views, three relative
     * layouts and ten text views, each assigned to the field in declaration order. Several
     * arguments share a type, so swapping two of the same type still compiles but binds the wrong
     * view. Any new field must therefore be added at the same position here and in the call inside
     * inflate.
     */
    public BottomSheetDetailedLearningAnalysisBinding(ConstraintLayout constraintLayout, ImageView imageView,
                                                      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
                                                      ImageView imageView6, ImageView imageView7, ImageView imageView8, RelativeLayout relativeLayout,
                                                      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView,
                                                      TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
                                                      TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        // The root comes first and is kept apart from the children, because it is the view getRoot
        // hands back.
        this.collapsed = constraintLayout;
        this.ivClose = imageView;
        this.ivCorrectAnswer = imageView2;
        this.ivCorrectAnswers = imageView3;
        this.ivCoupon = imageView4;
        this.ivEarn = imageView5;
        this.ivJoiningBonus = imageView6;
        this.ivLearningLogo = imageView7;
        this.ivUpvotes = imageView8;
        this.rlCouponCode = relativeLayout;
        this.rlLearnShare = relativeLayout2;
        this.rlUpvotes = relativeLayout3;
        this.tvCorrectAnswer = textView;
        this.tvCorrectAnswerValue = textView2;
        this.tvCouponValue = textView3;
        this.tvJoiningBonusValue = textView4;
        this.tvLearnEarnValue = textView5;
        this.tvMyLearningLevelValue = textView6;
        this.tvName = textView7;
        this.tvUpvote = textView8;
        this.tvUpvoteValue = textView9;
        this.tvValue = textView10;
    }

    /**
     * Builds a binding from a fresh inflation of the layout with no parent, so the root is not
     * attached to any container. It returns only a fully populated binding; otherwise it throws
     * before any object is constructed, so callers never receive a partial binding.
     */
    public static BottomSheetDetailedLearningAnalysisBinding inflate(LayoutInflater layoutInflater) {
        // Passing null as parent with attachToRoot false returns the layout's own root view rather
        // than a container, and the cast to ConstraintLayout at the end relies on this.
        View inflate = layoutInflater.inflate(LayoutRes.bottom_sheet_detailed_learning_analysis,
                null, false);
        // The variable i always holds the id of the view currently being searched for. It is
        // reassigned before each lookup and never after a failure, so when a lookup returns null,
        // the throw below names exactly that id.
        int i = IdRes.ivClose;
        // findChildViewById searches below the inflated root for the id and returns null when it
        // is absent. The cast then fixes the expected widget type, so a view of another type under
        // this id throws ClassCastException instead of the missing-view exception.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
        // Each check nests the next lookup, so the first missing view ends the search. For
        // example, if ivClose exists but ivCorrectAnswer does not, control falls out of every
        // level with i equal to IdRes.ivCorrectAnswer.
        if (imageView != null) {
            i = IdRes.ivCorrectAnswer;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
            if (imageView2 != null) {
                i = IdRes.ivCorrectAnswers;
                ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                if (imageView3 != null) {
                    i = IdRes.ivCoupon;
                    ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                    if (imageView4 != null) {
                        i = IdRes.ivEarn;
                        ImageView imageView5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                        if (imageView5 != null) {
                            i = IdRes.ivJoiningBonus;
                            ImageView imageView6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                            if (imageView6 != null) {
                                i = IdRes.ivLearningLogo;
                                ImageView imageView7 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                if (imageView7 != null) {
                                    i = IdRes.ivUpvotes;
                                    ImageView imageView8 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                    if (imageView8 != null) {
                                        // The three linear layouts are only tested for presence.
                                        // Their references stay in locals and are not handed to
                                        // the constructor, yet a layout lacking any of them still
                                        // makes inflate throw.
                                        i = IdRes.llCorrectAnswers;
                                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                        if (linearLayout != null) {
                                            i = IdRes.llJoiningBonus;
                                            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                            if (linearLayout2 != null) {
                                                i = IdRes.llUpvotes;
                                                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                if (linearLayout3 != null) {
                                                    // rlCorrectAnswer, rlCorrectAnswers and
                                                    // rlJoiningBonus are likewise required but not
                                                    // stored. Only the third, fifth and sixth
                                                    // relative-layout lookups (rlCouponCode,
                                                    // rlLearnShare and rlUpvotes) become fields.
                                                    i = IdRes.rlCorrectAnswer;
                                                    RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                    if (relativeLayout != null) {
                                                        i = IdRes.rlCorrectAnswers;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                        if (relativeLayout2 != null) {
                                                            i = IdRes.rlCouponCode;
                                                            RelativeLayout relativeLayout3 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                            if (relativeLayout3 != null) {
                                                                i = IdRes.rlJoiningBonus;
                                                                RelativeLayout relativeLayout4 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                if (relativeLayout4 != null) {
                                                                    i = IdRes.rlLearnShare;
                                                                    RelativeLayout relativeLayout5 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                    if (relativeLayout5 != null) {
                                                                        i = IdRes.rlUpvotes;
                                                                        RelativeLayout relativeLayout6 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                        if (relativeLayout6 != null) {
                                                                            i = IdRes.tvCorrectAnswer;
                                                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                            if (textView != null) {
                                                                                i = IdRes.tvCorrectAnswerValue;
                                                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                if (textView2 != null) {
                                                                                    i = IdRes.tvCouponValue;
                                                                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                    if (textView3 != null) {
                                                                                        // tvJoiningBonus is required but not stored, so from
                                                                                        // here the local textView numbers run one ahead of
                                                                                        // the field order; textView5 feeds
                                                                                        // tvJoiningBonusValue.
                                                                                        i = IdRes.tvJoiningBonus;
                                                                                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                        if (textView4 != null) {
                                                                                            i = IdRes.tvJoiningBonusValue;
                                                                                            TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                            if (textView5 != null) {
                                                                                                i = IdRes.tvLearnEarnValue;
                                                                                                TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                if (textView6 != null) {
                                                                                                    // tvMyLearningLevel is also required only. After it
                                                                                                    // the locals run two ahead, so textView8 feeds
                                                                                                    // tvMyLearningLevelValue and textView9 feeds tvName.
                                                                                                    i = IdRes.tvMyLearningLevel;
                                                                                                    TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                    if (textView7 != null) {
                                                                                                        i = IdRes.tvMyLearningLevelValue;
                                                                                                        TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                        if (textView8 != null) {
                                                                                                            i = IdRes.tvName;
                                                                                                            TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                            if (textView9 != null) {
                                                                                                                // tvRewards and tvSubName are required only, which
                                                                                                                // widens the offset to four: textView12, textView13
                                                                                                                // and textView14 feed tvUpvote, tvUpvoteValue and
                                                                                                                // tvValue.
                                                                                                                i = IdRes.tvRewards;
                                                                                                                TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                                if (textView10 != null) {
                                                                                                                    i = IdRes.tvSubName;
                                                                                                                    TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                                    if (textView11 != null) {
                                                                                                                        i = IdRes.tvUpvote;
                                                                                                                        TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                                        if (textView12 != null) {
                                                                                                                            i = IdRes.tvUpvoteValue;
                                                                                                                            TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                                            if (textView13 != null) {
                                                                                                                                i = IdRes.tvValue;
                                                                                                                                TextView textView14 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i);
                                                                                                                                if (textView14 != null) {
                                                                                                                                    // Reached only when every lookup succeeded. The
                                                                                                                                    // argument list picks locals by position rather than
                                                                                                                                    // by name: relativeLayout3, relativeLayout5 and
                                                                                                                                    // relativeLayout6 become rlCouponCode, rlLearnShare
                                                                                                                                    // and rlUpvotes, and the text views skip textView4,
                                                                                                                                    // textView7, textView10 and textView11. The inflated
                                                                                                                                    // view is cast to ConstraintLayout here, so a layout
                                                                                                                                    // whose root is another type fails at this point.
                                                                                                                                    return new BottomSheetDetailedLearningAnalysisBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, relativeLayout3, relativeLayout5, relativeLayout6, textView, textView2, textView3, textView5, textView6, textView8, textView9, textView12, textView13, textView14);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the stored id into its full
        // resource name, in the form package:id/entry, so the message identifies the missing child
        // rather than giving a bare number. Callers see this failure as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Returns the stored root rather than searching again, so every call yields the same
        // ConstraintLayout that inflate produced.
        return this.collapsed;
    }
}
