/*
 * Builds a view tree in code from a Context, with a FrameLayout root holding a vertical content
 * column, a hidden scroll view with a message and a hidden overlay. Because the root is a
 * FrameLayout, later children stack over earlier ones. The small helpers each create a widget and
 * append it to a parent column, so the order of calls in the constructor sets the on-screen order.
 * inflate builds the whole tree and adds the root to the parent only when asked.
 */
package com.valmerix.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of CourseSubFragment, with the field names its helper classes read. No layout file was
 * left for this screen, so the view tree is built in code: the course card with its rating and
 * enrol/unenrol views, the continue-learning row, the purchase block with its card form, and the
 * success message shown after a payment.
 */
public final class FragmentCourseSubBinding implements ViewBinding {
    /** An included layout that only shows or hides as a whole. */
    public static final class Section {
        /**
         * Only stores the column, because its children are added by whoever builds the section.
         */
        public final LinearLayout rootView;
        Section(LinearLayout v) { rootView = v; }
        public View getRoot() { return rootView; }
    }
    public static final class CardForm {
        public final LinearLayout root;
        public final EditText cardHolderInput, cardNumberInput, expiryInput, cvvInput;
        public final ImageView cardTypeIcon;
        /**
         * Adds the icon first and then the four inputs in order. The parent comes from column,
         * which is vertical, so they stack top to bottom in that order.
         */
        CardForm(Context c, LinearLayout r) {
            root = r;
            cardTypeIcon = new ImageView(c);
            r.addView(cardTypeIcon);
            cardHolderInput = field(c, r, "Name on card");
            cardNumberInput = field(c, r, "Card number");
            expiryInput = field(c, r, "MM/YY");
            cvvInput = field(c, r, "CVV");
        }
    }
    public static final class ContinueLearning {
        public final LinearLayout llContinueLearning;
        ContinueLearning(LinearLayout l) { llContinueLearning = l; }
    }
    public static final class SuccessLayout {
        public final NestedScrollView scrollView; public final TextView successText;
        SuccessLayout(NestedScrollView s, TextView t) { scrollView = s; successText = t; }
    }

    /**
     * Private, unlike the other fields, so callers reach the root only through getRoot.
     */
    private final FrameLayout rootView;
    public final LinearLayout contentLayout, courseCard, enrollView, enrolledView, purchaseFooter;
    public final TextView ratingText, enrollButton, unenrollButton;
    public final View purchaseOverlay;
    public final ContinueLearning layoutContinueLearning;
    public final Section purchaseLayout;
    public final CardForm cardPaymentLayout;
    public final SuccessLayout successLayout;

    /**
     * Creates an EditText with the given hint and appends it to parent, which is why the call
     * order decides where it appears.
     */
    private static EditText field(Context c, LinearLayout parent, String hint) {
        EditText e = new EditText(c);
        e.setHint(hint);
        parent.addView(e);
        return e;
    }

    private static TextView text(Context c, LinearLayout parent, String label) {
        TextView t = new TextView(c);
        t.setText(label);
        // setPadding takes raw pixels, so these values are not scaled to screen density.
        t.setPadding(32, 8, 32, 8);
        parent.addView(t);
        return t;
    }

    private static LinearLayout column(Context c, LinearLayout parent) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        // A null parent leaves the column detached so the caller can place it elsewhere. The
        // constructor does this for the root's content column and for the column inside the scroll
        // view.
        if (parent != null) parent.addView(l);
        return l;
    }

    private FragmentCourseSubBinding(Context c) {
        rootView = new FrameLayout(c);
        // Created detached and then added by hand, because column attaches only to a LinearLayout
        // parent and the root is a FrameLayout.
        contentLayout = column(c, null);
        rootView.addView(contentLayout);
        courseCard = column(c, contentLayout);
        // Starts with empty text, so nothing shows until a caller sets a rating.
        ratingText = text(c, courseCard, "");
        enrollView = column(c, courseCard);
        enrollButton = text(c, enrollView, "Enroll");
        enrolledView = column(c, courseCard);
        unenrollButton = text(c, enrolledView, "Unenroll");
        layoutContinueLearning = new ContinueLearning(column(c, contentLayout));
        purchaseLayout = new Section(column(c, contentLayout));
        // The card form's column is nested inside purchaseLayout, so hiding that section also
        // hides all four card inputs and the icon.
        cardPaymentLayout = new CardForm(c, column(c, purchaseLayout.rootView));
        purchaseFooter = column(c, contentLayout);
        NestedScrollView scroll = new NestedScrollView(c);
        LinearLayout successColumn = column(c, null);
        // A NestedScrollView accepts a single direct child, so the message goes into a column that
        // the scroll view wraps.
        scroll.addView(successColumn);
        successLayout = new SuccessLayout(scroll, text(c, successColumn, ""));
        // Hidden at first, and because it is added after the content column it draws on top of
        // that column once shown.
        scroll.setVisibility(View.GONE);
        rootView.addView(scroll);
        purchaseOverlay = new View(c);
        // Added last, so when made visible the overlay covers both the content and the success
        // view.
        purchaseOverlay.setVisibility(View.GONE);
        rootView.addView(purchaseOverlay);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCourseSubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // No layout resource is inflated, and only the inflater's Context is used.
        FragmentCourseSubBinding binding = new FragmentCourseSubBinding(inflater.getContext());
        // With attachToParent true, parent must be non-null or this call throws a
        // NullPointerException.
        if (attachToParent) parent.addView(binding.rootView);
        return binding;
    }
}
