package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * Binding of PaymentCardsActivity, built in code: the card form (card_payment's views, as
 * CardPaymentBinding; cardLayout and cardPayment are the same form under the names its listeners
 * use; cardPaymentLayout too), Razorpay's page (paymentWebView) and the purchased bundle's course card shown after a payment (content, a
 * CourseCategoryBinding when that layout has every view it needs).
 */
public final class ActivityPaymentCardsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Object cardLayout, cardPayment, cardPaymentLayout, content;
    /** Razorpay's checkout page while a card payment runs (hidden otherwise). */
    public final WebView paymentWebView;

    private ActivityPaymentCardsBinding(LayoutInflater inflater) {
        rootView = new LinearLayout(inflater.getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        View card = inflater.inflate(R.layout.checkout_card_payment, rootView, false);
        rootView.addView(card);
        cardLayout = CardPaymentBinding.bind(card);
        cardPayment = cardLayout;
        cardPaymentLayout = cardLayout;
        paymentWebView = new WebView(inflater.getContext());
        paymentWebView.setVisibility(View.GONE);
        rootView.addView(paymentWebView);
        Object course = null;
        try {
            View courseView = inflater.inflate(R.layout.item_view_course_category, rootView, false);
            course = CourseCategoryBinding.bind(courseView);
            courseView.setVisibility(View.GONE);
            rootView.addView(courseView);
        } catch (RuntimeException e) {
            // the course card's layout lacks a view its binding needs: no card is shown
        }
        content = course;
    }

    public static ActivityPaymentCardsBinding inflate(LayoutInflater inflater) {
        return new ActivityPaymentCardsBinding(inflater);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
