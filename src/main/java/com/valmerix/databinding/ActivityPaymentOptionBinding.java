/*
 * Builds a payment-options screen entirely in code. The static helpers column, text, edit, card
 * and list each create one view and append it to the given parent, so call order is on-screen
 * order. The constructor fills one vertical root in a fixed sequence, and most sub-forms start
 * GONE. Several fields are aliases of a single view, so hiding it under any one name hides it
 * under all. The nested holders build detached columns that the outer constructor attaches, and
 * inflate wraps the constructor and attaches the root only when asked and given a parent.
 */
package com.valmerix.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * Binding of PaymentOtherOptionActivity, with the field names the activity and its listeners read.
 * The view tree is built in code: the amount summary, the option lists (main options, more
 * options, wallets, pay later), the Razorpay card and UPI forms, the bank list, the international
 * options, the card form (cardPayment) and the web view Razorpay's checkout pages load in. The root carries rlPaymentOther,
 * which the activity pads for the system bars.
 */
public final class ActivityPaymentOptionBinding implements ViewBinding {
    /**
     * Amount texts, option cards and a nested other-options column. The whole column starts GONE,
     * and llOtherOptions is hidden separately, so showing root alone still keeps the other-payment
     * card out of sight.
     */
    public static final class International {
        public final LinearLayout root, llOtherOptions;
        public final CardView cvCard, cvNetBanking, cvOtherPaymentOption, cvPaypal, cvStripe, cvUPI;
        public final TextView tvCurrency, tvOtherOptions, tvPackagePrice, tvOfferDiscount, tvAdditionalDiscountLabel,
                tvAdditionalDiscount, tvTotal;

        International(Context c) {
            root = column(c, null);
            tvPackagePrice = text(c, root, "");
            tvOfferDiscount = text(c, root, "");
            tvAdditionalDiscountLabel = text(c, root, "Additional discount");
            tvAdditionalDiscount = text(c, root, "");
            tvTotal = text(c, root, "");
            tvCurrency = text(c, root, "Currency");
            cvCard = card(c, root, "Card");
            cvUPI = card(c, root, "UPI");
            cvNetBanking = card(c, root, "Net banking");
            cvPaypal = card(c, root, "PayPal");
            cvStripe = card(c, root, "Stripe");
            tvOtherOptions = text(c, root, "Other options");
            llOtherOptions = column(c, root);
            llOtherOptions.setVisibility(View.GONE);
            cvOtherPaymentOption = card(c, llOtherOptions, "Other payment methods");
            root.setVisibility(View.GONE);
        }

        public LinearLayout getRoot() { return root; }
    }

    /**
     * Card-entry form: summary texts, four empty fields with hints, then a pay label; the column
     * starts GONE.
     */
    public static final class RazorPayCard {
        public final LinearLayout root;
        public final EditText etCardHolder, etCardNumber, etExpiry, etCvv;
        public final TextView tvMembership, tvDiscountLabel, tvDiscount, tvFinalAmount, tvPayNow;

        RazorPayCard(Context c) {
            root = column(c, null);
            tvMembership = text(c, root, "");
            tvDiscountLabel = text(c, root, "Discount");
            tvDiscount = text(c, root, "");
            tvFinalAmount = text(c, root, "");
            etCardHolder = edit(c, root, "Name on card");
            etCardNumber = edit(c, root, "Card number");
            etExpiry = edit(c, root, "MM/YY");
            etCvv = edit(c, root, "CVV");
            tvPayNow = text(c, root, "Pay now");
            // tvPayNow is also exposed as the outer payButton, so both names reach the same
            // TextView.
            root.setVisibility(View.GONE);
        }

        public LinearLayout getRoot() { return root; }
    }

    public static final class RazorPayUpi {
        public final LinearLayout root;
        public final RelativeLayout rlInputContainer;
        public final EditText etInput;
        public final TextView tvProceed;

        /**
         * Unlike the sibling forms, this root stays visible. Only the input's container starts
         * GONE, so at first just the Proceed label shows, with the input appearing above it once
         * the container is shown.
         */
        RazorPayUpi(Context c) {
            root = column(c, null);
            rlInputContainer = new RelativeLayout(c);
            rlInputContainer.setVisibility(View.GONE);
            root.addView(rlInputContainer);
            etInput = new EditText(c);
            etInput.setHint("UPI id");
            rlInputContainer.addView(etInput);
            tvProceed = text(c, root, "Proceed");
        }

        public LinearLayout getRoot() { return root; }
    }

    public static final class OtherOptionLayout {
        public final LinearLayout root, mExpandableLayout;
        public final Button otherOptionButton;

        /**
         * The button and the expandable column are stacked in one visible column;
         * mExpandableLayout starts GONE and has no children here.
         */
        OtherOptionLayout(Context c) {
            root = column(c, null);
            otherOptionButton = new Button(c);
            otherOptionButton.setText("Other options");
            root.addView(otherOptionButton);
            mExpandableLayout = column(c, root);
            mExpandableLayout.setVisibility(View.GONE);
        }

        public LinearLayout getRoot() { return root; }
    }

    /**
     * Detached single-field form; the outer constructor hides its root and then adds it to the
     * scroll body.
     */
    public static final class UpiLayout {
        public final LinearLayout root;
        public final EditText upiIdInput;

        UpiLayout(Context c) {
            root = column(c, null);
            upiIdInput = edit(c, root, "UPI id");
        }

        public LinearLayout getRoot() { return root; }
    }

    /**
     * Same pattern as UpiLayout: one hinted field, hidden and attached by the outer constructor.
     */
    public static final class CardLayout {
        public final LinearLayout root;
        public final EditText etExpiryDate;

        CardLayout(Context c) {
            root = column(c, null);
            etExpiryDate = edit(c, root, "MM/YY");
        }

        public LinearLayout getRoot() { return root; }
    }

    public final LinearLayout rootView;
    public final NestedScrollView mScroll;
    public final TextView tvCatName, tvSavings, tvTotal, otherOptionsToggle, tvViewAllCoupons;
    /**
     * progressLayout, loadingContainer and loadingLayout below are one view, and
     * netBankingContainer and netBankingLayout are one view, so a visibility change through any
     * name applies to all of them.
     */
    public final View v2, progressLayout, loadingContainer, netBankingContainer, netBankingLayout, moreOptions;
    /**
     * lvWallets and otherOptionsList are the same ListView.
     */
    public final ListView lvPaymentOptions, lvPaymentOptions2, lvWallets, otherOptionsList, netBankingAvailableOptionsList;
    public final LinearLayout llPaymentOptions2, llWalletsTtile, llSimplPayLater, llLazyPayLater, llICICIBankPayLater;
    public final CardView cvPaypal, cvPayLater;
    public final WebView paymentWebview;
    public final International llInternational;
    public final RazorPayCard llCardRazorPay;
    public final RazorPayUpi llUPIRazorPay;
    public final OtherOptionLayout otherOptionLayout;
    public final UpiLayout upiLayout;
    public final CardLayout cardLayout;
    public final CardPaymentBinding cardPayment;
    /** Aliases read by a posted action (androidx.pdf.view.SharedSupplier kind 2): the loader, the options scroller, the card form's pay button. */
    public final View loadingLayout, optionsLayout;
    public final TextView payButton;

    /**
     * A null parent leaves the column detached; the holders rely on this for their roots, which
     * are attached later by the outer constructor.
     */
    static LinearLayout column(Context c, ViewGroup parent) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        if (parent != null) parent.addView(l);
        return l;
    }

    /**
     * Padding is in raw pixels, as View.setPadding takes them, so the same numbers look smaller on
     * denser screens. parent must be non-null here.
     */
    static TextView text(Context c, ViewGroup parent, String label) {
        TextView t = new TextView(c);
        t.setText(label);
        t.setPadding(32, 12, 32, 12);
        parent.addView(t);
        return t;
    }

    static EditText edit(Context c, ViewGroup parent, String hint) {
        EditText e = new EditText(c);
        e.setHint(hint);
        parent.addView(e);
        return e;
    }

    /**
     * The label is the card's only child, so its padding of 24 above and below sets the card's
     * height around the text.
     */
    static CardView card(Context c, ViewGroup parent, String label) {
        CardView card = new CardView(c);
        TextView t = new TextView(c);
        t.setText(label);
        t.setPadding(32, 24, 32, 24);
        card.addView(t);
        parent.addView(card);
        return card;
    }

    private static ListView list(Context c, ViewGroup parent) {
        ListView l = new ListView(c);
        parent.addView(l);
        return l;
    }

    private ActivityPaymentOptionBinding(LayoutInflater inflater) {
        Context c = inflater.getContext();
        rootView = column(c, null);
        // The root carries this id so code that looks it up by rlPaymentOther finds the generated
        // column.
        rootView.setId(R.id.rlPaymentOther);
        tvCatName = text(c, rootView, "");
        tvTotal = text(c, rootView, "");
        tvSavings = text(c, rootView, "");
        v2 = new View(c);
        rootView.addView(v2);
        mScroll = new NestedScrollView(c);
        // Height 0 with weight 1 gives the scroll view all the vertical space its fixed-height
        // siblings leave, so the summary texts above stay in place while the options scroll.
        rootView.addView(mScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // A NestedScrollView accepts a single direct child, so every list and side form goes into
        // this body column instead of into mScroll itself.
        LinearLayout body = column(c, null);
        mScroll.addView(body);
        lvPaymentOptions = list(c, body);
        llPaymentOptions2 = column(c, body);
        lvPaymentOptions2 = list(c, llPaymentOptions2);
        moreOptions = column(c, body);
        moreOptions.setVisibility(View.GONE);
        cvPaypal = card(c, body, "PayPal/International Cards");
        llWalletsTtile = column(c, body);
        otherOptionsToggle = text(c, llWalletsTtile, "Wallets & more");
        otherOptionsList = list(c, body);
        otherOptionsList.setVisibility(View.GONE);
        lvWallets = otherOptionsList;
        cvPayLater = card(c, body, "Pay later");
        // This column has no field of its own; the three pay-later rows are reached through their
        // own fields, and each holds one label.
        LinearLayout payLater = column(c, body);
        llSimplPayLater = column(c, payLater);
        text(c, llSimplPayLater, "Simpl");
        llLazyPayLater = column(c, payLater);
        text(c, llLazyPayLater, "LazyPay");
        llICICIBankPayLater = column(c, payLater);
        text(c, llICICIBankPayLater, "ICICI Bank PayLater");
        tvViewAllCoupons = text(c, body, "");
        otherOptionLayout = new OtherOptionLayout(c);
        body.addView(otherOptionLayout.root);
        upiLayout = new UpiLayout(c);
        upiLayout.root.setVisibility(View.GONE);
        body.addView(upiLayout.root);
        cardLayout = new CardLayout(c);
        cardLayout.root.setVisibility(View.GONE);
        body.addView(cardLayout.root);
        // rootView is passed only so the layout's own params are kept; the form is then hidden,
        // attached, and read by CardPaymentBinding.bind.
        View card = inflater.inflate(R.layout.checkout_card_payment, rootView, false);
        card.setVisibility(View.GONE);
        rootView.addView(card);
        cardPayment = CardPaymentBinding.bind(card);
        llCardRazorPay = new RazorPayCard(c);
        rootView.addView(llCardRazorPay.root);
        llUPIRazorPay = new RazorPayUpi(c);
        rootView.addView(llUPIRazorPay.root);
        // The bank column itself stays visible but has no visible content at first, since its only
        // child list starts GONE.
        LinearLayout banks = column(c, rootView);
        netBankingContainer = banks;
        netBankingLayout = banks;
        netBankingAvailableOptionsList = list(c, banks);
        netBankingAvailableOptionsList.setVisibility(View.GONE);
        llInternational = new International(c);
        rootView.addView(llInternational.root);
        paymentWebview = new WebView(c);
        paymentWebview.setVisibility(View.GONE);
        rootView.addView(paymentWebview);
        // One hidden column serves as the loader under three names.
        LinearLayout progress = column(c, rootView);
        progress.setVisibility(View.GONE);
        progressLayout = progress;
        loadingContainer = progress;
        loadingLayout = progress;
        // optionsLayout is the scroll view, so hiding it hides every list and side form in body at
        // once.
        optionsLayout = mScroll;
        payButton = llCardRazorPay.tvPayNow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPaymentOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ActivityPaymentOptionBinding binding = new ActivityPaymentOptionBinding(inflater);
        // A null parent skips the attach even when attachToParent is true. No layout params are
        // passed, so the parent's default params apply.
        if (attachToParent && parent != null) parent.addView(binding.rootView);
        return binding;
    }
}
