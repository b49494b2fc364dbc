/*
 * Robolectric tests of the plan checkout. Card-type detection is checked straight against
 * PaymentUtil; the other tests open PlansPurchaseFragment in PaymentBaseActivity through plans(),
 * which stores Asha's session in preferences and waits for the stub server's plans. cardForm then
 * opens the card form as the gateway callback would, with order order_rules and transaction
 * TXN_rules. Calls to the gateway are caught by a Razorpay subclass whose validateFields only
 * records the payload. Tests that create a server order remove it in a finally block.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.razorpay.Razorpay;
import com.razorpay.ValidationListener;
import com.valmerix.R;
import com.valmerix.datamodels.PaymentOrder;
import com.valmerix.jobs.JobHarness;
import com.valmerix.payment.ui.PayWithRazorPaymentCallback;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.valmerix.payment.ui.PlansCardPaymentClickListener;
import com.valmerix.payment.ui.PlansPurchaseFragment;
import com.valmerix.payment.ui.UpiPaymentClickListener;
import com.valmerix.stubserver.Store;
import com.valmerix.util.PaymentUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the card checkout: the card type the typed number gives, the card form's total and discount, what
 * the card payment asks the gateway for, what a refused payment shows, and how long a pending payment is looked up, and
 * what leaving the plans as unaffordable does to the pending order.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * A fresh process for each test.
     */
    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    @Test
    public void theTypedNumberDecidesTheCardTypeAndItsIcon() {
        assertEquals("VISA", PaymentUtil.detectCardType("4111111111111111"));
        // Both Mastercard ranges are covered: a number starting 51 and one starting 2221.
        assertEquals("MAST", PaymentUtil.detectCardType("5105105105105100"));
        assertEquals("MAST", PaymentUtil.detectCardType("2221000000000009"));
        assertEquals("AMEX", PaymentUtil.detectCardType("378282246310005"));
        // Diners is told from a 36 prefix and from a 305 prefix.
        assertEquals("DINR", PaymentUtil.detectCardType("36227206271667"));
        assertEquals("DINR", PaymentUtil.detectCardType("30569309025904"));
        assertEquals("JCB", PaymentUtil.detectCardType("3530111333300000"));
        assertEquals("MAES", PaymentUtil.detectCardType("5018000000000009"));
        // RuPay is told from the first six digits, which the card watchers look at as the seventh character is typed.
        assertEquals("RUPAY", PaymentUtil.detectCardType("508500"));
        // A number matching no range gives UNDEFINED.
        assertEquals("UNDEFINED", PaymentUtil.detectCardType("9999999999"));
        // HashSet.add returns false on a repeat, so each listed type must have its own nonzero
        // icon.
        Set<Integer> icons = new HashSet<>();
        for (String type : new String[] {"VISA", "MAST", "AMEX", "DINR", "JCB", "MAES", "RUPAY"}) {
            int icon = PaymentUtil.getCardIconRes(type);
            assertTrue(type, icon != 0 && icons.add(icon));
        }
        // Zero means no icon for an unknown type.
        assertEquals(0, PaymentUtil.getCardIconRes("UNDEFINED"));
    }

    @Test
    public void theCardFormShowsTheTotalAndTheShareTakenOffTheFullPrice() {
        PlansPurchaseFragment fragment = plans();
        // Sets the amounts the card form reads, before it is opened.
        fragment.finalAmount = 749.5;
        fragment.actualAmount = 999;
        fragment.bundleEndDate = "31 Dec 2027";
        cardForm(fragment);
        // The total is the rupee sign, a space, then the double as text, hence 749.5 rather than
        // 749.50.
        assertEquals("₹ 749.5", fragment.planBinding.orderTotal.getText().toString());
        // (999 - 749.5) / 999 = 24.97...%, shown with at most two decimals
        assertEquals("24.97%", fragment.planBinding.promotionValue.getText().toString());
        assertEquals("Membership till 31 Dec 2027", fragment.planBinding.actualAmountLabel.getText().toString());
        // The plan list is hidden while the card form shows.
        assertEquals(View.GONE, fragment.binding.plansLayout.getVisibility());
        // couponMessage holds the gateway order id that cardForm passed in.
        assertEquals("order_rules", fragment.couponMessage);
        // A second order starts from an empty card form.
        fragment.planBinding.nameInput.setText("Asha Rao");
        cardForm(fragment);
        // Reopening the form clears the name typed before it.
        assertEquals("", fragment.planBinding.nameInput.getText().toString());
    }

    @Test
    public void theCardPaymentAsksTheGatewayForTheAmountInPaiseOnlyOnceEveryFieldIsFilled() throws JSONException {
        PlansPurchaseFragment fragment = plans();
        fragment.finalAmount = 749.5;
        fragment.actualAmount = 999;
        cardForm(fragment);
        // Captures the one payload validateFields receives.
        JSONObject[] asked = new JSONObject[1];
        // Records the payload and never calls the listener, so no payment goes further.
        fragment.razorpay = new Razorpay(fragment.requireActivity(), "key") {
            @Override
            public void validateFields(JSONObject payload, ValidationListener listener) {
                asked[0] = payload;
            }
        };
        // Set in lower case; the payload carries it upper-cased.
        fragment.subscriptionViewModel.setCurrency("inr");
        PaymentOrder order = new PaymentOrder();
        order.udf1 = "bundle 501";
        fragment.planBinding.nameInput.setText("Asha Rao");
        fragment.planBinding.cardNumberInput.setText("4111 1111 1111 1111");
        fragment.planBinding.dateInput.setText("12/30");
        // An empty amount argument falls back to finalAmount; the view argument is null.
        new PlansCardPaymentClickListener(fragment, "", "9876543210", "asha@example.com", order).onClick(null);
        assertNull("no CVV: nothing is sent", asked[0]);

        fragment.planBinding.cvvInput.setText("123");
        new PlansCardPaymentClickListener(fragment, "", "9876543210", "asha@example.com", order).onClick(null);
        assertNotNull(asked[0]);
        // 749.5 × 100 = 74950 paise.
        assertEquals(74950, asked[0].getInt("amount"));
        assertEquals("INR", asked[0].getString("currency"));
        // The spaces typed in the number are dropped.
        assertEquals("4111111111111111", asked[0].getString("card[number]"));
        // "12/30" is split at the slash into month and two-digit year.
        assertEquals("12", asked[0].getString("card[expiry_month]"));
        assertEquals("30", asked[0].getString("card[expiry_year]"));
        assertEquals("order_rules", asked[0].getString("order_id"));
        // The order's udf1 is sent under notes as udf-1, with the transaction id beside it.
        assertEquals("bundle 501", asked[0].getJSONObject("notes").getString("udf-1"));
        assertEquals("TXN_rules", asked[0].getJSONObject("notes").getString("transactionId"));
        // The order's own amount, when given, is the one asked for: 19.99 is 1999 paise.
        new PlansCardPaymentClickListener(fragment, "19.99", "9876543210", "asha@example.com", order).onClick(null);
        assertEquals(1999, asked[0].getInt("amount"));
    }

    @Test
    public void plansFetchedAgainInAnotherCurrencyPriceTheSelectedPlanInIt() {
        PlansPurchaseFragment fragment = plans();
        // The selected plan starts at 999 in rupees from the stub server.
        assertEquals(999, fragment.finalAmount, 0.001);
        // What the currency sheet does on a new currency (PlansPurchaseCallback): 999 rupees are 12.04 dollars.
        fragment.subscriptionViewModel.setCurrencyType("USD");
        fragment.fetchSubscriptionData();
        // Refetching is asynchronous, so the test polls until the new price lands.
        assertTrue(JobHarness.settleUntil(() -> fragment.finalAmount == 12.04));
    }

    @Test
    public void theOtherOptionsUpiAsksTheGatewayForAPriceWithPaiseInFull() throws JSONException {
        // The UPI screen gets the amount and a lower-case currency through its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOtherOptionActivity.class)
                .putExtra("finalAmount", 749.5).putExtra("currencyType", "inr");
        PaymentOtherOptionActivity options = Robolectric.buildActivity(PaymentOtherOptionActivity.class, intent).setup().get();
        JSONObject[] asked = new JSONObject[1];
        options.razorpay = new Razorpay(options, "key") {
            @Override
            public void validateFields(JSONObject payload, ValidationListener listener) {
                asked[0] = payload;
            }
        };
        options.binding.upiLayout.upiIdInput.setText("asha@upi");
        // The click is given the UPI id input as its view.
        new UpiPaymentClickListener(options, "9876543210", "asha@example.com", "order_rules").onClick(options.binding.upiLayout.upiIdInput);
        // 749.5 × 100 = 74950 paise, read as a long.
        assertEquals(74950, asked[0].getLong("amount"));
    }

    @Test
    public void aPaymentTheGatewayRefusesBringsThePlansBackAndShowsItFailed() {
        PlansPurchaseFragment fragment = plans();
        cardForm(fragment);
        // Error code 0 with a cancel description counts as a failure.
        new PayWithRazorPaymentCallback(fragment).onPaymentError(0, "Payment cancelled by user");
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragment.binding.plansLayout.getVisibility());
        // The bottom bar returns and the payment progress view is hidden.
        assertEquals(View.VISIBLE, fragment.binding.bottomLayout.getVisibility());
        assertEquals(View.GONE, fragment.binding.paymentProgressLayout.getVisibility());
        assertTrue(fragment.failureDialog != null && fragment.failureDialog.isShowing());
    }

    @Test
    public void aPaymentStillPendingIsLookedUpEverySixSecondsAndAfterTheFourthLookUpShownFailed() {
        PlansPurchaseFragment fragment = plans();
        // The server's order for the plan (Subscription_RazorPay): a pending transaction.
        fragment.binding.btnProceed.performClick();
        // Waits until the server's order has opened the card form.
        assertTrue(JobHarness.settleUntil(() -> fragment.planBinding != null && fragment.planBinding.orderTotal.isShown()));
        // The stub store holds the transaction as PENDING, so each look-up finds it still pending.
        String transaction = fragment.subscriptionViewModel.getTransactionId();
        assertEquals("PENDING", JobHarness.server.getStore().where("transactions", "transactionId", transaction).get(0)
                .get("status").getAsString());
        // Start of the looper clock, which idleFor advances below.
        long start = SystemClock.uptimeMillis();
        // The order id from couponMessage starts the look-ups.
        fragment.verifyTransactionAfterPayment(fragment.couponMessage, "0", false);
        // The clock moves on a quarter second at a time (the server's answers come in real time): up to 100 s.
        for (int i = 0; i < 400 && fragment.failureDialog == null; i++) {
            // Advances the main looper clock by 250 ms, running any delayed look-up that falls
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                // A short real sleep lets the server's answers arrive between clock steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("a pending payment is reported failed", fragment.failureDialog != null && fragment.failureDialog.isShowing());
        long waited = SystemClock.uptimeMillis() - start;
        // four waits of six seconds come first
        assertTrue(String.valueOf(waited), waited >= 24_000);
        // The pending transaction id is kept in the default preferences.
        assertEquals(transaction, fragment.getDefaultPreferences().getString("payment_transactionId", null));
        // The result layout is not shown for the failure.
        assertFalse(fragment.binding.resultLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingThePlansAsUnaffordableCancelsThePendingOrderWithThatReasonAndClosesThem() {
        PlansPurchaseFragment fragment = plans();
        fragment.binding.btnProceed.performClick();
        assertTrue(JobHarness.settleUntil(() -> fragment.planBinding != null && fragment.planBinding.orderTotal.isShown()));
        // The store's own row for this order, so status changes made by the server show up in it.
        JsonObject order = JobHarness.server.getStore().where("transactions", "transactionId",
                fragment.subscriptionViewModel.getTransactionId()).get(0);
        try {
            // Back on the card form opens alertDialog2 with the cancel reasons.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            View popup = fragment.alertDialog2.getWindow().getDecorView();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(popup, "I am not able to afford this") != null));
            TextView reason = JobHarness.shown(popup, "I am not able to afford this");
            // The reason text sits in a ListView; clicking its position selects that reason.
            ListView reasons = (ListView) reason.getParent();
            reasons.performItemClick(reason, reasons.getPositionForView(reason), 0);
            // Choosing a reason finishes the activity at once; the cancel reaches the server
            // afterwards.
            assertTrue(fragment.requireActivity().isFinishing());
            assertTrue(JobHarness.settleUntil(() -> "CANCELLED".equals(order.get("status").getAsString())));
            assertEquals("I am not able to afford this", order.get("reason").getAsString());
        } finally {
            // Removes the order row even if an assertion failed.
            JobHarness.server.getStore().table("transactions").remove(order.get("id").getAsLong());
        }
    }

    /**
     * The plans screen as the upgrade offer opens it for Asha (exam 11, signed in: her session in the app's user cache),
     * once the server's plans have come.
     */
    private static PlansPurchaseFragment plans() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = JobHarness.server.getStore();
        JsonObject asha = store.row("users", 101);
        // commit, not apply, so the session is written before the activity is built.
        app.getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE).edit()
                .putString("prefs_user_data", store.userData(asha, store.issueToken(asha)).toString()).commit();
        // Exam 11, bundle 0 and course "0" as extras.
        Intent intent = new Intent(app, PaymentBaseActivity.class).putExtra("catId", "11").putExtra("catName", "Journalism")
                .putExtra("bundleId", 0).putExtra("courseId", "0");
        FragmentActivity activity = Robolectric.buildActivity(PaymentBaseActivity.class, intent).setup().get();
        // The plans fragment is the first child of the nav host in fcvPaymentContainer.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcvPaymentContainer);
        PlansPurchaseFragment fragment = (PlansPurchaseFragment) host.getChildFragmentManager().getFragments().get(0);
        // Plans arrive from the server asynchronously; an empty list means they have not come yet.
        assertTrue(JobHarness.settleUntil(() -> !fragment.plans.isEmpty()));
        return fragment;
    }

    /** The card form as the gateway's order opens it (order order_rules of transaction TXN_rules). */
    private static void cardForm(PlansPurchaseFragment fragment) {
        // Passes finalAmount as text; order_rules becomes the fragment's couponMessage.
        new PayWithRazorPaymentCallback(fragment).onPaymentDetailsReady(new Razorpay(fragment.requireActivity(), "key"),
                String.valueOf(fragment.finalAmount), "INR", "asha@example.com", "9876543210", "TXN_rules", "order_rules",
                new PaymentOrder());
    }
}
