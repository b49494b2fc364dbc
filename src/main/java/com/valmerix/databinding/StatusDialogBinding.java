/*
 * Binds several layouts into a root ViewGroup, three slots and a variant that tells getRoot how to
 * cast the root. Variants 0, 1 and 3 expect a RelativeLayout, 2 a NestedScrollView, and 4 or any
 * other value a LinearLayout. The three constructors differ in parameter order and type, and each
 * copies quoteText into testsRecyclerView so both names refer to the same view. inflateSplash
 * builds variant 0 from the splash layout and inflateAttemptAgain builds variant 1 from the
 * attempt-again dialog. Both throw naming the first missing child ID.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.util.ProgressWheel;

public final class StatusDialogBinding implements ViewBinding {
    public final ViewGroup rootLayout;
    public final View gifImage;
    public final View quoteText;
    /**
     * Typed Object because one constructor accepts any object here, though both inflate factories
     * store a TextView in it.
     */
    public final Object loadingText;
    /** quoteText under the name the attempted-tests sheet's page callback reads (its list there). */
    public final View testsRecyclerView;

    // Which layout this binding wraps; decides the root's type.
    public final int variant;

    /**
     * Takes the variant first and a TextView for loadingText, with the root fourth, unlike the
     * other two constructors where the root comes first.
     */
    public StatusDialogBinding(int variant, View gifImage, View quoteText, ViewGroup rootLayout,
            TextView loadingText) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.gifImage = gifImage;
        this.quoteText = quoteText;
        this.testsRecyclerView = quoteText;
        this.loadingText = loadingText;
    }

    /**
     * The variant is passed by the caller and must match the root's class as getRoot expects;
     * inflateSplash calls this constructor with 0.
     */
    public StatusDialogBinding(RelativeLayout rootLayout, View gifImage, Object loadingText,
            View quoteText, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.gifImage = gifImage;
        this.loadingText = loadingText;
        this.quoteText = quoteText;
        this.testsRecyclerView = quoteText;
    }

    /**
     * Fixes variant 1 and assigns by position: the first text to loadingText, the second to
     * quoteText and testsRecyclerView, the third to gifImage.
     */
    public StatusDialogBinding(RelativeLayout rootLayout, TextView loadingText, TextView quoteText,
            TextView gifImage) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.loadingText = loadingText;
        this.quoteText = quoteText;
        this.testsRecyclerView = quoteText;
        this.gifImage = gifImage;
    }

    @Override
    public final View getRoot() {
        // Only the listed cases are named. Variant 4 or any unknown value expects a LinearLayout,
        // so a RelativeLayout root built with an out-of-range variant throws ClassCastException
        // here.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootLayout;
            case 1:
                return (RelativeLayout) rootLayout;
            case 2:
                return (NestedScrollView) rootLayout;
            case 3:
                return (RelativeLayout) rootLayout;
            case 4:
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /**
     * Inflates activity_splash with no parent, then checks gifImageView, llProgressLayout,
     * progressWheel, tvLoading and tvQuote in that order.
     */
    public static StatusDialogBinding inflateSplash(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.activity_splash, null, false);
        int id = IdRes.gifImageView;
        ImageView gifImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (gifImageView != null) {
            id = IdRes.llProgressLayout;
            LinearLayout llProgressLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (llProgressLayout != null) {
                id = IdRes.progressWheel;
                ProgressWheel progressWheel = (ProgressWheel) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (progressWheel != null) {
                    // The cast sits between lookups, so a root that is not a RelativeLayout throws
                    // ClassCastException before tvLoading and tvQuote are checked.
                    RelativeLayout relativeLayout = (RelativeLayout) root;
                    id = IdRes.tvLoading;
                    TextView tvLoading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (tvLoading != null) {
                        id = IdRes.tvQuote;
                        TextView tvQuote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (tvQuote != null) {
                            // gifImageView fills gifImage, tvLoading fills loadingText, and
                            // tvQuote fills both quoteText and testsRecyclerView, as variant 0.
                            return new StatusDialogBinding(relativeLayout, gifImageView, tvLoading,
                                    tvQuote, 0);
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null. For example, it holds IdRes.progressWheel
        // when the image and progress layout exist but the wheel does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Inflates dialog_attempt_again detached from any parent and requires cvViewResult,
     * tvAttemptAgain, tvContentTitle and tvSubtitle in that order.
     */
    public static StatusDialogBinding inflateAttemptAgain(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.dialog_attempt_again, null, false);
        int id = IdRes.cvViewResult;
        TextView cvViewResult = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (cvViewResult != null) {
            id = IdRes.tvAttemptAgain;
            TextView tvAttemptAgain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tvAttemptAgain != null) {
                id = IdRes.tvContentTitle;
                TextView tvContentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (tvContentTitle != null) {
                    id = IdRes.tvSubtitle;
                    TextView tvSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (tvSubtitle != null) {
                        // Uses the third constructor, so variant is 1. cvViewResult becomes
                        // loadingText, tvAttemptAgain becomes quoteText and testsRecyclerView, and
                        // tvSubtitle becomes gifImage, regardless of those slot names.
                        return new StatusDialogBinding((RelativeLayout) root, cvViewResult,
                                tvAttemptAgain, tvSubtitle);
                    }
                }
            }
        }
        // Only reached when one of the four lookups fails, and the inflated tree is dropped.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
