/*
 * Binds views from two layouts into a root ViewGroup and five loosely typed slots, and variant
 * tells getRoot which class to cast the root to. The static bind walks a rating layout with a
 * comment box, ten radio buttons and a radio group. It builds variant 2 only when all eighteen
 * child IDs are found, otherwise naming the first missing one in the exception. The second
 * constructor takes a RelativeLayout list screen with a swipe-refresh layout, a RecyclerView and
 * two nested bindings, and fixes variant 0. Because the slots hold different classes per variant,
 * callers must check variant before casting any of them.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RatingDialogBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View closeButton;
    /**
     * Holds a ViewGroup from the first constructor and a PlaceholderBinding from the second, so
     * check the variant before casting.
     */
    public final Object ratingGroup;
    /**
     * submitButton is the only slot typed TextView, so it needs no cast in either variant.
     */
    public final TextView submitButton;
    /**
     * notLikelyText is a TextView from the first constructor but a RecyclerView in variant 0.
     * veryLikelyText is likewise a TextView or a ToolbarBinding, and a ToolbarBinding is not a
     * View at all.
     */
    public final View notLikelyText;
    public final Object veryLikelyText;

    // Which layout this binding wraps; decides the root's type.
    public final int variant;

    /**
     * The caller picks the variant here; bind passes 2. A variant of 1 requires a CardView root
     * for getRoot's cast, and ratingGroup receives the RadioGroup-typed ViewGroup.
     */
    public RatingDialogBinding(ViewGroup rootView, ImageView closeButton, ViewGroup ratingGroup,
            TextView submitButton, TextView notLikelyText, TextView veryLikelyText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.ratingGroup = ratingGroup;
        this.submitButton = submitButton;
        this.notLikelyText = notLikelyText;
        this.veryLikelyText = veryLikelyText;
    }

    @Override
    public final View getRoot() {
        // Variant 1 casts to CardView, while 0, 2 and any other value cast to RelativeLayout. A
        // root of another class throws ClassCastException on the first call.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            case 1:
                return (CardView) rootView;
            case 2:
            default:
                return (RelativeLayout) rootView;
        }
    }

    /**
     * Each lookup sets id first and then checks for null, one nesting level per view, and the
     * first null falls through to the throw with id still on that view. Order only decides which
     * ID is reported when several are missing: etComment is checked first and tvVeryLikely last.
     */
    public static RatingDialogBinding bind(View rootView) {
        int id = IdRes.etComment;
        EditText etComment = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (etComment != null) {
            id = IdRes.ivCloseRecommend;
            ImageView ivCloseRecommend = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivCloseRecommend != null) {
                id = IdRes.llComment;
                LinearLayout llComment = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (llComment != null) {
                    // The ten radio buttons are checked in alphabetical order of their ID names
                    // (Eight, Five, Four, … Two), not numeric order. Each must be a
                    // MaterialRadioButton, or the cast throws ClassCastException.
                    id = IdRes.rbEight;
                    MaterialRadioButton rbEight = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (rbEight != null) {
                        id = IdRes.rbFive;
                        MaterialRadioButton rbFive = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (rbFive != null) {
                            id = IdRes.rbFour;
                            MaterialRadioButton rbFour = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (rbFour != null) {
                                id = IdRes.rbNine;
                                MaterialRadioButton rbNine = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (rbNine != null) {
                                    id = IdRes.rbOne;
                                    MaterialRadioButton rbOne = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (rbOne != null) {
                                        id = IdRes.rbSeven;
                                        MaterialRadioButton rbSeven = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (rbSeven != null) {
                                            id = IdRes.rbSix;
                                            MaterialRadioButton rbSix = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (rbSix != null) {
                                                id = IdRes.rbTen;
                                                MaterialRadioButton rbTen = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (rbTen != null) {
                                                    id = IdRes.rbThree;
                                                    MaterialRadioButton rbThree = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (rbThree != null) {
                                                        id = IdRes.rbTwo;
                                                        MaterialRadioButton rbTwo = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (rbTwo != null) {
                                                            id = IdRes.rgRecommend;
                                                            RadioGroup rgRecommend = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            // rgRecommend is the view later stored in
                                                            // ratingGroup, which is why the first constructor
                                                            // takes a ViewGroup there.
                                                            if (rgRecommend != null) {
                                                                id = IdRes.tvCommentSubmit;
                                                                TextView tvCommentSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCommentSubmit != null) {
                                                                    id = IdRes.tvNotLikely;
                                                                    TextView tvNotLikely = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvNotLikely != null) {
                                                                        id = IdRes.tvRecommendText;
                                                                        TextView tvRecommendText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvRecommendText != null) {
                                                                            id = IdRes.tvVeryLikely;
                                                                            TextView tvVeryLikely = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvVeryLikely != null) {
                                                                                // Stores the close icon, radio group, submit text
                                                                                // and the two end-label texts. The root is cast to
                                                                                // RelativeLayout here, which matches getRoot's
                                                                                // branch for variant 2.
                                                                                return new RatingDialogBinding(
                                                                                        (RelativeLayout) rootView,
                                                                                        ivCloseRecommend,
                                                                                        rgRecommend,
                                                                                        tvCommentSubmit,
                                                                                        tvNotLikely,
                                                                                        tvVeryLikely, 2);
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
        // Reached only if a lookup returned null. For example, if rbSix is missing, id is
        // IdRes.rbSix and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Fixes variant 0, so getRoot expects the RelativeLayout passed here. closeButton gets the
     * SwipeRefreshLayout, ratingGroup the PlaceholderBinding, notLikelyText the RecyclerView,
     * veryLikelyText the ToolbarBinding, and submitButton the TextView.
     */
    public RatingDialogBinding(RelativeLayout rootLayout, SwipeRefreshLayout swipeRefreshLayout,
            PlaceholderBinding emptyView, RecyclerView recyclerView, ToolbarBinding loadingView,
            TextView textView) {
        // This constructor hard-codes the variant, so unlike the first one its caller cannot pass
        // a value that mismatches the root.
        this.variant = 0;
        this.rootView = rootLayout;
        this.closeButton = swipeRefreshLayout;
        this.ratingGroup = emptyView;
        this.notLikelyText = recyclerView;
        this.veryLikelyText = loadingView;
        this.submitButton = textView;
    }
}
