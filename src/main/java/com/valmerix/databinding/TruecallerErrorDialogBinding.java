/*
 * Holds the views of the Truecaller error dialog and, through its public constructors, view sets
 * built elsewhere that reuse the same field names. inflate builds the dialog's layout and requires
 * five child views. It keeps three of them plus the root, tagged 5. getRoot casts rootLayout back
 * to the root class chosen by the tag. rootView and timerText are set from the same arguments as
 * rootLayout and retryNumberText in both constructors.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class TruecallerErrorDialogBinding implements ViewBinding {
    /**
     * Typed as Object because the second constructor accepts any Object here, so callers cast it
     * to whatever their builder stored.
     */
    public final Object loginWithOtpText;
    public final View retryNumberText;
    public final ViewGroup rootLayout;
    /** rootLayout under the name the class questions page reads. */
    public final ViewGroup rootView;
    /**
     * Selects the cast in getRoot: 5 and 1 mean ConstraintLayout, 0 CoordinatorLayout, 2
     * RelativeLayout, 3 LinearLayout, and anything else ConstraintLayout.
     */
    public final int layoutType;
    public final View errorImage;
    // retryNumberText under the name the offer banner's timer reads (the banner pager's timer text).
    public final View timerText;

    /**
     * The int comes first here and last in the other constructor. The call in inflate, with 5 as
     * its first argument, binds to this one.
     */
    public TruecallerErrorDialogBinding(int layoutType,
                                        @NonNull View errorImage,
                                        @NonNull View loginWithOtpText,
                                        @NonNull ViewGroup rootLayout,
                                        @NonNull TextView retryNumberText) {
        this.layoutType = layoutType;
        this.rootLayout = rootLayout;
        this.rootView = rootLayout;
        this.errorImage = errorImage;
        this.retryNumberText = retryNumberText;
        this.loginWithOtpText = loginWithOtpText;
        this.timerText = retryNumberText;
    }

    /**
     * Sets the same fields as the first constructor, but loginWithOtpText may be any Object and
     * retryNumberText any View.
     */
    public TruecallerErrorDialogBinding(@NonNull ViewGroup rootLayout,
                                        @NonNull View errorImage,
                                        @NonNull Object loginWithOtpText,
                                        @NonNull View retryNumberText,
                                        int layoutType) {
        this.layoutType = layoutType;
        this.rootLayout = rootLayout;
        this.rootView = rootLayout;
        this.errorImage = errorImage;
        this.loginWithOtpText = loginWithOtpText;
        this.retryNumberText = retryNumberText;
        this.timerText = retryNumberText;
    }

    @NonNull
    public static TruecallerErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the root itself.
        View rootView = inflater.inflate(LayoutRes.truecaller_error_dialog, null, false);

        // The title and the switch-mode message must exist but are not kept. id tracks the current
        // lookup, so the exception names the first missing view, for example tvRetryNumber if that
        // lookup returns null.
        int id = IdRes.ivError;
        ImageView ivError = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (ivError != null) {
            id = IdRes.tvPhoneConnectTitle;
            TextView tvPhoneConnectTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneConnectTitle != null) {
                id = IdRes.tvRetryNumber;
                TextView tvRetryNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvRetryNumber != null) {
                    id = IdRes.tvSwitchModeMessage;
                    TextView tvSwitchModeMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvSwitchModeMessage != null) {
                        id = IdRes.tvloginWithOTP;
                        TextView tvLoginWithOTP = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvLoginWithOTP != null)
                            return new TruecallerErrorDialogBinding(5, ivError, tvLoginWithOTP, (ConstraintLayout) rootView, tvRetryNumber);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Tag 5 is the one inflate sets. Every tag must match the real root class, or the cast
        // throws ClassCastException.
        switch (layoutType){
            case 5:
                return (ConstraintLayout)rootLayout;
            case 0:
                return (CoordinatorLayout)rootLayout;
            case 1:
                return (ConstraintLayout)rootLayout;
            case 2:
                return (RelativeLayout)rootLayout;
            case 3:
                return (LinearLayout)rootLayout;
        }
        return (ConstraintLayout)rootLayout;
    }
}
