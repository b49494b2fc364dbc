/*
 * Binds a dashboard in one of two layouts that share the same fields. bind builds variant 1 from a
 * LinearLayout root by walking 27 ids in a fixed order. It binds the first as a nested
 * StepGiftProgressBinding, keeps 18 views, checks the other 9 only for presence, and throws
 * NullPointerException named after the first id absent. Variant 0 comes from the NestedScrollView
 * constructor, which fills the same fields with buttons, a pager, a tab strip and a list. A
 * field's widget type therefore depends on layoutVariant, and rvCommonTest, inviteButton2 and
 * inviteButton3 are null in variant 1.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.util.CustomTabLayout;
import com.valmerix.util.CustomViewPager;

public final class TestDashboardBinding implements ViewBinding {
    // Selects which of the two bound layouts this instance wraps.
    public final int layoutVariant;
    /**
     * A LinearLayout in variant 1 and a NestedScrollView in variant 0; getRoot casts it
     * accordingly.
     */
    public final ViewGroup rootView;
    /**
     * The lrDocadge view in variant 1; the first RelativeLayout argument in variant 0.
     */
    public final RelativeLayout docBadgeLayout;
    /**
     * The lr3x LinearLayout in variant 1; in variant 0, the second Button, the same object as
     * inviteButton2.
     */
    public final View docLayout;
    /**
     * tvDocCount1 in variant 1; the first TextView argument in variant 0.
     */
    public final TextView docCountOne;
    /**
     * tvDocCount2 in variant 1; the second TextView argument in variant 0.
     */
    public final TextView docCountTwo;
    /**
     * Variant 1 keeps v3x, v5x and v7x here and in secondDivider and thirdDivider. Variant 0 fills
     * the three with its three plain View arguments in order.
     */
    public final View firstDivider;
    /**
     * Typed Object because it holds the StepGiftProgressBinding of the challege view in variant 1
     * but the first Button in variant 0, so a reader must cast according to layoutVariant.
     */
    public final Object includedHeader;
    /**
     * The lr7x LinearLayout in variant 1, the ImageView in variant 0.
     */
    public final View extraLayout;
    /**
     * tvStartLearning in variant 1, the third TextView argument in variant 0.
     */
    public final TextView startLearningText;
    // startLearningText under the name the level screen reads.
    public final TextView tvStartLearning;
    /**
     * The lrTestsbadge view in variant 1, the second RelativeLayout argument in variant 0.
     */
    public final RelativeLayout testBadgeLayout;
    /**
     * The lr5x LinearLayout in variant 1; in variant 0, the third Button, the same object as
     * inviteButton3.
     */
    public final View testLayout;
    /**
     * tvTestCount1 in variant 1; in variant 0 the fourth TextView argument, and testCountTwo takes
     * the fifth.
     */
    public final TextView testCountOne;
    public final TextView testCountTwo;
    /**
     * tvltsachvmntTitle in variant 1, the third RelativeLayout argument in variant 0.
     */
    public final View titleText;
    public final View secondDivider;
    /**
     * tx3X in variant 1, the CustomViewPager in variant 0.
     */
    public final View thirdTitleText;
    /**
     * tx5X in variant 1; in variant 0, the RecyclerView, the same object as rvCommonTest.
     */
    public final View fifthTitleText;
    /**
     * tx7X in variant 1, the CustomTabLayout in variant 0.
     */
    public final View seventhTitleText;
    public final View thirdDivider;
    /** The class leaderboard's names (layout 0): its common-test list and the second and third invite buttons. */
    public final RecyclerView rvCommonTest;
    /**
     * Both are null in variant 1 and alias docLayout and testLayout in variant 0.
     */
    public final View inviteButton2, inviteButton3;

    /**
     * The variant 1 constructor used by bind. It sets the three variant 0 fields to null and
     * stores the third TextView under two names.
     */
    public TestDashboardBinding(LinearLayout linearLayout, StepGiftProgressBinding stepGiftProgressBinding, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view, View view2, View view3) {
        this.layoutVariant = 1;
        this.rvCommonTest = null;
        this.inviteButton2 = null;
        this.inviteButton3 = null;
        this.rootView = linearLayout;
        this.includedHeader = stepGiftProgressBinding;
        this.docLayout = linearLayout2;
        this.testLayout = linearLayout3;
        this.extraLayout = linearLayout4;
        this.docBadgeLayout = relativeLayout;
        this.testBadgeLayout = relativeLayout2;
        this.docCountOne = textView;
        this.docCountTwo = textView2;
        this.startLearningText = textView3;
        this.tvStartLearning = textView3;
        this.testCountOne = textView4;
        this.testCountTwo = textView5;
        this.titleText = textView6;
        this.thirdTitleText = textView7;
        this.fifthTitleText = textView8;
        this.seventhTitleText = textView9;
        this.firstDivider = view;
        this.secondDivider = view2;
        this.thirdDivider = view3;
    }

    /**
     * Each lookup reassigns i before searching. When any check fails, control falls through to the
     * single throw with i still naming that id. For example, if rr2 is missing, the ten lookups
     * before it succeed and i is IdRes.rr2. The message is then the fixed prefix followed by rr2's
     * resource name in package:type/entry form.
     */
    public static TestDashboardBinding bind(View view) {
        int i = IdRes.challege;
        View headerView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (headerView != null) {
            // The header is bound before the remaining lookups, and the new instance keeps this
            // nested binding, not the raw view.
            StepGiftProgressBinding headerBinding = StepGiftProgressBinding.bind(headerView);
            i = IdRes.lr3x;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = IdRes.lr5x;
                LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = IdRes.lr7x;
                    LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (linearLayout3 != null) {
                        i = IdRes.lrDocadge;
                        RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = IdRes.lrStreakXX;
                            // lrStreakXX, and the eight lookups from rlDoclayout through tt3, only
                            // test for presence; their views are dropped.
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                i = IdRes.lrTestsbadge;
                                RelativeLayout relativeLayout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                if (relativeLayout2 != null) {
                                    i = IdRes.rlDoclayout;
                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                        i = IdRes.rlbadglayout;
                                        if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                            i = IdRes.rr1;
                                            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                i = IdRes.rr2;
                                                if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                    i = IdRes.rr3;
                                                    if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                        i = IdRes.tt1;
                                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                            i = IdRes.tt2;
                                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                                i = IdRes.tt3;
                                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                                    i = IdRes.tvDocCount1;
                                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                    if (textView4 != null) {
                                                                        i = IdRes.tvDocCount2;
                                                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                        if (textView5 != null) {
                                                                            i = IdRes.tvStartLearning;
                                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                            if (textView6 != null) {
                                                                                i = IdRes.tvTestCount1;
                                                                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                if (textView7 != null) {
                                                                                    i = IdRes.tvTestCount2;
                                                                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                    if (textView8 != null) {
                                                                                        i = IdRes.tvltsachvmntTitle;
                                                                                        TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                        if (textView9 != null) {
                                                                                            i = IdRes.tx3X;
                                                                                            TextView textView10 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                            if (textView10 != null) {
                                                                                                i = IdRes.tx5X;
                                                                                                TextView textView11 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                if (textView11 != null) {
                                                                                                    i = IdRes.tx7X;
                                                                                                    TextView textView12 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                    if (textView12 != null) {
                                                                                                        i = IdRes.v3x;
                                                                                                        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                        if (divider != null) {
                                                                                                            i = IdRes.v5x;
                                                                                                            View divider2 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                            if (divider2 != null) {
                                                                                                                i = IdRes.v7x;
                                                                                                                View divider3 = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                                                                                if (divider3 != null) {
                                                                                                                    // The root cast requires a LinearLayout. textView4
                                                                                                                    // through textView12 map in order to docCountOne,
                                                                                                                    // docCountTwo, startLearningText, testCountOne,
                                                                                                                    // testCountTwo, titleText, thirdTitleText,
                                                                                                                    // fifthTitleText and seventhTitleText.
                                                                                                                    return new TestDashboardBinding((LinearLayout) view, headerBinding, linearLayout, linearLayout2, linearLayout3, relativeLayout, relativeLayout2, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, divider, divider2, divider3);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // 0 casts to NestedScrollView; any other value, including the 1 that bind's constructor
        // sets, casts to LinearLayout.
        switch (layoutVariant) {
            case 0:
                return (NestedScrollView) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * Variant 0 fills many fields with widgets unlike their variant 1 counterparts and stores four
     * objects twice. button2 becomes docLayout and inviteButton2, button3 becomes testLayout and
     * inviteButton3, recyclerView becomes fifthTitleText and rvCommonTest, and textView3 becomes
     * startLearningText and tvStartLearning. No argument is checked for null.
     */
    public TestDashboardBinding(NestedScrollView nestedScrollView, TextView textView, CardView cardView, Button button, Button button2, Button button3, ImageView imageView, RelativeLayout relativeLayout, CustomViewPager customViewPager, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RecyclerView recyclerView, View view, View view2, View view3, TextView textView2, CustomTabLayout customTabLayout, TextView textView3, TextView textView4, TextView textView5) {
        this.layoutVariant = 0;
        this.rvCommonTest = recyclerView;
        this.inviteButton2 = button2;
        this.inviteButton3 = button3;
        this.rootView = nestedScrollView;
        this.docCountOne = textView;
        this.includedHeader = button;
        this.docLayout = button2;
        this.testLayout = button3;
        this.extraLayout = imageView;
        this.docBadgeLayout = relativeLayout;
        this.thirdTitleText = customViewPager;
        this.testBadgeLayout = relativeLayout2;
        this.titleText = relativeLayout3;
        this.fifthTitleText = recyclerView;
        this.firstDivider = view;
        this.secondDivider = view2;
        this.thirdDivider = view3;
        this.docCountTwo = textView2;
        this.seventhTitleText = customTabLayout;
        this.startLearningText = textView3;
        this.tvStartLearning = textView3;
        this.testCountOne = textView4;
        this.testCountTwo = textView5;
    }
}
