/*
 * Holds typed references to the views of a class-invite dialog, or of a list-style layout passed
 * to the second constructor, so screens read fields instead of looking up ids. inflate builds the
 * dialog form: it inflates the layout, finds each required child in a fixed order and passes them
 * to the first constructor with type 0. Both constructors copy their arguments into final fields,
 * then point the rv/tv alias fields at the same objects, so each alias and its original refer to
 * one view. The getters cast stored fields back to concrete widget types.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class ClassInviteBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View groupIcon;

    @NonNull
    public final View acceptButton;

    /**
     * Typed Object so either constructor's argument fits; getDeclineText casts it to View when
     * read.
     */
    @NonNull
    public final Object declineButton;

    @NonNull
    public final View titleText;

    @NonNull
    public final View subtitleText;

    // 0 for the invite dialog layout, 1 for the list layout.
    public final int viewBindingType;

    /** For type 1 (the Learn tab's recently viewed block): groupIcon, acceptButton and declineButton under the names of its views. */
    public final View rvRecentlyViewed;
    public final View tvViewAllRecent;
    /**
     * Object like declineButton, since it is the same reference.
     */
    public final Object tvViewAllRecent1;

    /**
     * Stores the given views as they are, with the caller's type code; inflate passes 0. The three
     * alias assignments must come after the fields they copy.
     */
    public ClassInviteBinding(@NonNull ConstraintLayout container,
                              @NonNull ImageView imageView,
                              @NonNull View acceptTextView,
                              @NonNull Object declineTextView,
                              @NonNull View subtitleTextView,
                              @NonNull View titleTextView,
                              int viewBindingType) {
        this.viewBindingType = viewBindingType;
        this.rootView = container;
        this.groupIcon = imageView;
        this.acceptButton = acceptTextView;
        this.declineButton = declineTextView;
        this.subtitleText = subtitleTextView;
        this.titleText = titleTextView;
        this.rvRecentlyViewed = this.groupIcon;
        this.tvViewAllRecent = this.acceptButton;
        this.tvViewAllRecent1 = this.declineButton;
    }

    /**
     * Builds the list form: the type is fixed at 1 and the views go under the dialog's field
     * names, e.g. recyclerView as groupIcon, acceptFooterView as acceptButton and titleView as
     * declineButton.
     */
    public ClassInviteBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyStateView, @NonNull TextView acceptFooterView, @NonNull TextView titleView, @NonNull View headerLayout, @NonNull View footerLayout) {
        this.viewBindingType = 1;
        this.rootView = rootLayout;
        this.groupIcon = recyclerView;
        this.acceptButton = acceptFooterView;
        this.declineButton = titleView;
        this.subtitleText = headerLayout;
        this.titleText = footerLayout;
        this.rvRecentlyViewed = this.groupIcon;
        this.tvViewAllRecent = this.acceptButton;
        this.tvViewAllRecent1 = this.declineButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // All three branches return rootView, so the type code does not change the root.
        switch (viewBindingType) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static ClassInviteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the view comes back detached and the root's
        // own layout parameters from the XML are not applied; the caller attaches it.
        View rootView2 = layoutInflater.inflate(LayoutRes.dialog_class_invite, null, false);
        // Holds the id being searched; each step overwrites it before its lookup, so on failure it
        // names the first missing view.
        int ivCreateGroup = IdRes.ivCreateGroup;
        ImageView groupIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivCreateGroup);
        if (groupIcon != null) {
            ivCreateGroup = IdRes.tvAccept;
            TextView tvAccept = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivCreateGroup);
            if (tvAccept != null) {
                ivCreateGroup = IdRes.tvDecline;
                TextView tvDecline = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivCreateGroup);
                if (tvDecline != null) {
                    ivCreateGroup = IdRes.tvSubText;
                    TextView tvSubText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivCreateGroup);
                    if (tvSubText != null) {
                        ivCreateGroup = IdRes.tvTitle;
                        TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, ivCreateGroup);
                        if (tvTitle != null) {
                            return new ClassInviteBinding(
                                    (ConstraintLayout) rootView2,
                                    groupIcon,
                                    tvAccept,
                                    tvDecline,
                                    tvSubText,
                                    tvTitle,
                                    0
                            );
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Example: if tvSubText is absent, the three earlier
        // lookups succeed, ivCreateGroup equals IdRes.tvSubText here, and its full resource name
        // goes into the message.
        String missingId = rootView2.getResources().getResourceName(ivCreateGroup);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The class-invite sheet's names in the home screen's ClassInfoResolver.

    public TextView getAcceptText() {
        // Throws ClassCastException if the stored view is not a TextView.
        return (TextView) acceptButton;
    }

    public View getDeclineText() {
        return (View) declineButton;
    }

    public TextView getSubText() {
        // On the list form subtitleText holds headerLayout, so this cast succeeds only when that
        // view is a TextView.
        return (TextView) subtitleText;
    }
}
