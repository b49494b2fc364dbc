/*
 * Drives the plan checkout end to end under Robolectric against the static JobHarness server. Each
 * checkout test opens the plans fragment through the home screen's payment click, acts on its
 * views, then waits with JobHarness.settleUntil for the server's transactions table or the UI to
 * change. orders() reads user 101's transactions, and orderIds() snapshots every transaction id
 * before a test acts. dropOrdersBut restores the table to that snapshot in a finally block, so row
 * counts compared in the next test start from the same baseline. Rows added to other tables and
 * fields changed on the user row are also undone in finally, since the store outlives one test.
 */
package com.valmerix.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.razorpay.Razorpay;
import com.valmerix.Course.CourseActivity;
import com.valmerix.Course.SubCourseActivity;
import com.valmerix.PaymentCardsActivity;
import com.valmerix.R;
import com.valmerix.activity.TestActivity;
import com.valmerix.commondialog.PaymentOptionsDialogFragment;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.home.HomeActivity;
import com.valmerix.home.HomePaymentClickListener;
import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.valmerix.payment.ui.PlansPurchaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Proceeding with the shown plan starts the card checkout (the server records the user's pending order); the
 * card payment the gateway does not take shows the payment failed, and nothing is paid; Retry starts a new order,
 * which a card payment the gateway takes pays: a chapter of a course the plan holds then counts its user subscribed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutJobsTest {

    /**
     * Pays for plan 501 twice: first with a declined card, then, after Retry, with a card the
     * gateway accepts. It then checks that a chapter of course 201 treats the user as subscribed.
     */
    @Test
    @Config(qualifiers = "xxhdpi") // a phone's density: the chapter's app bar scrolls past the 200 px that shows Buy Now
    public void proceedingWithAPlanRecordsTheOrderAndAnUntakenCardPaymentShowsItFailedUntilRetriedAndPaidThenItsChapterPracticesByLevel() {
        PlansPurchaseFragment fragment = plansScreen();
        Set<Long> kept = orderIds();
        // Counted after plansScreen, so only the orders this test causes are compared against
        // before.
        int before = orders().size();
        fragment.binding.btnProceed.performClick();
        // Every settleUntil result is asserted, so a wait that never meets its condition fails the
        // test rather than letting later lines read stale state.
        assertTrue(JobHarness.settleUntil(() -> orders().size() == before + 1));
        List<JsonObject> orders = orders();
        // The last element of orders() is taken as the row Proceed just added.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("razorpay", order.get("gateway").getAsString());
        assertEquals(501, order.get("bundleId").getAsLong());
        // The card form takes the card; the gateway's stand-in answers that the user cancelled.
        assertTrue(JobHarness.settleUntil(() -> fragment.planBinding != null && fragment.planBinding.orderTotal.isShown()));
        // The plan total is shown with the rupee sign and a space before the amount, for example
        // "₹ 999" for a price of 999.
        assertEquals("₹ 999", fragment.planBinding.orderTotal.getText().toString());
        payByCard(fragment);
        assertTrue(JobHarness.settleUntil(() -> fragment.failureDialog != null && fragment.failureDialog.isShowing()));
        assertTrue(((TextView) fragment.failureDialog.findViewById(android.R.id.message)).getText().toString().contains("not completed"));
        // The declined payment leaves the first order unpaid.
        assertEquals("PENDING", order.get("status").getAsString());
        // Retry asks the gateway for a new order of the same plan; the first stays unpaid.
        ((AlertDialog) fragment.failureDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry adds a second row, so the list now has before + 2 entries and the retried order
        // sits at index before + 1.
        assertTrue(JobHarness.settleUntil(() -> orders().size() == before + 2));
        assertEquals(501, orders().get(before + 1).get("bundleId").getAsLong());
        String retried = orders().get(before + 1).get("transactionId").getAsString();
        // The second card payment must be tied to the retried order, so the test waits until the
        // view model holds that order's transaction id before paying again.
        assertTrue(JobHarness.settleUntil(() -> retried.equals(fragment.subscriptionViewModel.getTransactionId())));
        // Retrying does not touch the first order's status.
        assertEquals("PENDING", order.get("status").getAsString());
        JsonObject asha = JobHarness.server.getStore().row("users", 101);
        // Snapshot of the user row taken before any successful payment; the finally block puts
        // back subscriptions and purchasedCourses from it.
        JsonObject unpaid = asha.deepCopy();
        // A drill of five questions (of medium level, as a question without one counts) for Trial Balance (chapter 302).
        JsonObject drill = new JsonObject();
        drill.addProperty("chapterId", "302");
        drill.addProperty("courseId", "201");
        drill.addProperty("name", "Trial balance drill");
        // The drill row's generated id links each question to it and is kept so finally can delete
        // it.
        long drillId = JobHarness.server.getStore().insert("tests", drill).get("id").getAsLong();
        List<Long> questions = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            JsonObject question = new JsonObject();
            question.addProperty("testId", drillId);
            question.addProperty("question", "Trial balance question " + i);
            // Question ids are collected so the finally block can remove each one.
            questions.add(JobHarness.server.getStore().insert("questions", question).get("id").getAsLong());
        }
        // The try starts only after the inserts, so finally always has ids to clean up.
        try {
            // The test's own hooks: Razorpay's stand-in takes the card, and the gateway reports the retried order paid.
            Razorpay.setTestPaymentId("pay_test_101");
            // The order must be marked SUCCESS before payByCard, so the app's check after the card
            // is taken finds it paid.
            orders().get(before + 1).addProperty("status", "SUCCESS");
            payByCard(fragment);
            // resultLayout becoming visible is the fragment's success state.
            assertTrue(JobHarness.settleUntil(() -> fragment.binding.resultLayout.getVisibility() == View.VISIBLE));
            // The plan holds Financial Accounting: its chapter, opened from the course screen, offers no Buy Now once
            // its list scrolls the app bar up, and its practice by level opens the test with the level's questions.
            Activity course = JobHarness.launch(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                    .putExtra("courseId", "201").putExtra("IMAGE", "").putExtra("TITLE", "Financial Accounting")
                    .putExtra("source", 0).putExtra("isInfinity", false));
            assertTrue(JobHarness.settleUntil(() -> CourseJobsTest.composeTexts(course).contains("Trial Balance")));
            JobHarness.online();
            while (shadowOf(course).getNextStartedActivity() != null) ;
            CourseJobsTest.clickComposeText(course, "Trial Balance");
            SubCourseActivity chapter = (SubCourseActivity) JobHarness.launch(JobHarness.next(course));
            assertTrue(JobHarness.settleUntil(() -> chapter.binding.cvBuyNow.hasOnClickListeners()));
            assertTrue(JobHarness.settleUntil(() -> scrollable(chapter.binding.viewPager) != null));
            // Invokes the Compose ScrollBy action with a 1000 px vertical offset, which scrolls
            // the chapter list and collapses the app bar above it.
            scrollable(chapter.binding.viewPager).getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 1000f);
            // A top below -200 means the bar has scrolled past the point at which an unpaid
            // chapter shows Buy Now (see the config comment).
            assertTrue(JobHarness.settleUntil(() -> chapter.binding.homeAppBarLayout.getTop() < -200));
            // With the plan now paid, Buy Now stays hidden even though the bar has collapsed past
            // that point.
            assertFalse(chapter.binding.cvBuyNow.isShown());
            while (shadowOf(chapter).getNextStartedActivity() != null) ;
            // Calls the status callback directly with the medium-level attempt tag instead of
            // tapping the UI.
            chapter.onStatusChanged(0, -1, "Attempt_Medium");
            Intent test = JobHarness.next(chapter);
            assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
            // The medium level is sent as quesLevel 2, and count is 5 because all five drill
            // questions fall under that level.
            assertEquals(2, test.getIntExtra("quesLevel", 0));
            assertEquals(5, test.getIntExtra("count", 0));
        } finally {
            // Resetting the payment id to null returns later tests to a declined card, which
            // failCardPayment expects.
            Razorpay.setTestPaymentId(null);
            for (String field : new String[] {"subscriptions", "purchasedCourses"}) {
                // A field the snapshot lacked is removed rather than left with the value the
                // payment added.
                if (unpaid.has(field)) asha.add(field, unpaid.get(field)); else asha.remove(field);
            }
            JobHarness.server.getStore().table("tests").remove(drillId);
            // The table is looked up once, and the bound remove is applied to each question id.
            questions.forEach(JobHarness.server.getStore().table("questions")::remove);
            dropOrdersBut(kept);
        }
    }

    /**
     * A declined card payment, then the other-options screen: UPI creates one pending "payu"
     * order, and net banking with gateway 8 creates exactly one "razorpay" order.
     */
    @Test
    public void afterAFailedCardPaymentTheOtherOptionsOpenThePlanAndUpiStartsAnUnpaidTransaction() {
        PlansPurchaseFragment fragment = plansScreen();
        Set<Long> kept = orderIds();
        try {
            failCardPayment(fragment);
            fragment.failureDialog.findViewById(R.id.cvOtherOptionFailure).performClick();
            // Tapping the other-option card closes the failure dialog before starting the options
            // screen.
            assertFalse(fragment.failureDialog.isShowing());
            Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(PaymentOtherOptionActivity.class.getName(), intent.getComponent().getClassName());
            PaymentOtherOptionActivity options = (PaymentOtherOptionActivity) JobHarness.open(intent);
            // The options screen receives the plan's amount of 999.
            assertEquals(999, options.getFinalAmount(), 0.001);
            ListView list = options.binding.lvPaymentOptions;
            // The label's index in getSupportedOptions is used as the adapter position, so the
            // list must be built in that array's order.
            int upi = Arrays.asList(options.getSupportedOptions()).indexOf("UPI");
            int before = orders().size();
            // performItemClick needs a real row view, so one is taken from the adapter at that
            // position.
            list.performItemClick(list.getAdapter().getView(upi, null, list), upi, upi);
            assertTrue(JobHarness.settleUntil(() -> orders().size() == before + 1));
            JsonObject order = orders().get(before);
            assertEquals("payu", order.get("gateway").getAsString());
            assertEquals(501, order.get("bundleId").getAsLong());
            assertEquals("PENDING", order.get("status").getAsString());
            // Net banking where the plan's default gateway is Razorpay's (8): one tap, one order, Razorpay's.
            SubscriptionPaymentData.DefaultPaymentGateway razorpay = new SubscriptionPaymentData.DefaultPaymentGateway();
            razorpay.gatewayId = 8;
            // Replaces the screen's default gateway directly so net banking takes the gatewayId 8
            // branch.
            options.defaultPaymentGateway = razorpay;
            ListView more = options.binding.lvPaymentOptions2;
            // The second list is indexed by getOptionsArray, not by getSupportedOptions.
            int banking = Arrays.asList(options.getOptionsArray()).indexOf("NetBanking");
            more.performItemClick(more.getAdapter().getView(banking, null, more), banking, banking);
            // First waits until at least one more order arrives, then for JobHarness.quietFor(10),
            // so that a second order created late would still be counted.
            assertTrue(JobHarness.settleUntil(() -> orders().size() > before + 1));
            assertTrue(JobHarness.settleUntil(JobHarness.quietFor(10)));
            // Exactly one order per tap: before + 2 counts the UPI order plus the net-banking one.
            assertEquals(before + 2, orders().size());
            assertEquals("razorpay", orders().get(before + 1).get("gateway").getAsString());
        } finally {
            dropOrdersBut(kept);
        }
    }

    /**
     * After a declined card, the failure dialog's cvGpayFailure card creates one pending "payu"
     * order for plan 501 and hands its id to the view model. A failing request shows an error
     * toast.
     */
    @Test
    public void afterAFailedCardPaymentGooglePayStartsAnUnpaidTransactionOfThePlan() {
        PlansPurchaseFragment fragment = plansScreen();
        Set<Long> kept = orderIds();
        try {
            failCardPayment(fragment);
            int before = orders().size();
            fragment.failureDialog.findViewById(R.id.cvGpayFailure).performClick();
            assertTrue(JobHarness.settleUntil(() -> orders().size() == before + 1));
            JsonObject order = orders().get(before);
            assertEquals("payu", order.get("gateway").getAsString());
            assertEquals(501, order.get("bundleId").getAsLong());
            assertEquals("PENDING", order.get("status").getAsString());
            String txn = order.get("transactionId").getAsString();
            assertTrue(JobHarness.settleUntil(() -> txn.equals(fragment.subscriptionViewModel.getTransactionId())));
            // A transaction the server does not make is told to the user.
            String serverUrl = System.getProperty("valmerix.baseUrl");
            // Appending gone/ to the base URL makes the transaction request fail, and the test
            // relies on the app reading valmerix.baseUrl when it makes that request.
            System.setProperty("valmerix.baseUrl", serverUrl + "gone/");
            try {
                fragment.failureDialog.findViewById(R.id.cvGpayFailure).performClick();
                assertTrue(JobHarness.settleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
            } finally {
                // Restored in finally so the remaining steps and later tests reach the server
                // again.
                System.setProperty("valmerix.baseUrl", serverUrl);
            }
        } finally {
            dropOrdersBut(kept);
        }
    }

    /**
     * The back press must not finish the plans screen; it shows the reasons dialog (alertDialog2)
     * first.
     */
    @Test
    public void leavingThePlansAsksWhyAndShowMeThePaymentOptionsOpensThemForThePlan() {
        PlansPurchaseFragment fragment = plansScreen();
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(JobHarness.settleUntil(() -> fragment.alertDialog2 != null && fragment.alertDialog2.isShowing()));
        assertFalse(fragment.requireActivity().isFinishing());
        // JobHarness.shown finds the visible TextView with that text inside the dialog's view
        // tree; its parent is the reasons list.
        TextView reason = JobHarness.shown(fragment.alertDialog2.getWindow().getDecorView(), "Show me the payment options");
        ListView reasons = (ListView) reason.getParent();
        // The position comes from the list itself, so the click hits the row that holds that
        // reason.
        reasons.performItemClick(reason, reasons.getPositionForView(reason), 0);
        assertFalse(fragment.alertDialog2.isShowing());
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(PaymentOtherOptionActivity.class.getName(), intent.getComponent().getClassName());
        // The options screen is opened for category "11" and the plan amount of 999.
        assertEquals("11", intent.getStringExtra("catId"));
        assertEquals(999, intent.getDoubleExtra("finalAmount", 0), 0.001);
    }

    /**
     * A declined plan payment, then the Buy Now sheet of an unbought course offers the same plan
     * again.
     */
    @Test
    @Config(qualifiers = "xxhdpi") // a phone's density: the chapter's app bar scrolls 294 px, past the 200 that shows Buy Now (98 at mdpi)
    public void aPlanLeftUnpaidIsOfferedAgainByAPaidChaptersBuyNowWhereGooglePayStartsAnUnpaidTransaction() {
        PlansPurchaseFragment fragment = plansScreen();
        Set<Long> kept = orderIds();
        try {
            failCardPayment(fragment);
            // Business Law (204) is a paid course that Asha has not bought: its chapter's Buy Now.
            Bundle extras = new Bundle();
            extras.putString("courseId", "306");
            extras.putString("baseCourseId", "204");
            extras.putString("mainBaseCourseId", "204");
            extras.putString("ParentCouresId", "204");
            extras.putStringArrayList("hierarchyList", new ArrayList<>(Arrays.asList("204")));
            extras.putString("TITLE", "Indian Contract Act");
            // Built with Robolectric.buildActivity rather than JobHarness.launch so the controller
            // can later drive pause, stop, save and destroy on this activity.
            ActivityController<SubCourseActivity> screen = Robolectric.buildActivity(SubCourseActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SubCourseActivity.class).putExtras(extras)).setup();
            SubCourseActivity chapter = screen.get();
            assertTrue(JobHarness.settleUntil(() -> chapter.binding.cvBuyNow.hasOnClickListeners()));
            assertTrue(JobHarness.settleUntil(() -> scrollable(chapter.binding.viewPager) != null));
            // Before any scroll the app bar is expanded, so Buy Now is hidden.
            assertFalse(chapter.binding.cvBuyNow.isShown());
            // Asha scrolls the chapter's list up: the app bar (top bar and tabs, 294 px here) collapses and Buy Now shows.
            scrollable(chapter.binding.viewPager).getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 1000f);
            assertTrue(JobHarness.settleUntil(() -> chapter.binding.cvBuyNow.isShown()));
            chapter.binding.cvBuyNow.performClick();
            // The sheet is added asynchronously; the test waits until it is resumed before reading
            // its fields.
            assertTrue(JobHarness.settleUntil(() -> chapter.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof PaymentOptionsDialogFragment && f.isResumed())));
            PaymentOptionsDialogFragment options = (PaymentOptionsDialogFragment) chapter.getSupportFragmentManager().getFragments()
                    .stream().filter(f -> f instanceof PaymentOptionsDialogFragment).findFirst().get();
            // The sheet carries the plan amount as the string "999".
            assertEquals("999", options.finalAmount);
            int before = orders().size();
            options.binding.cvGpayFailure.performClick();
            assertTrue(JobHarness.settleUntil(() -> orders().size() == before + 1));
            JsonObject order = orders().get(before);
            assertEquals("payu", order.get("gateway").getAsString());
            assertEquals(501, order.get("bundleId").getAsLong());
            // The order is raised for plan 501 at the plan's amount of 999, not for the course the
            // chapter belongs to.
            assertEquals(999, order.get("amount").getAsDouble(), 0.001);
            assertEquals("PENDING", order.get("status").getAsString());
            // Turned (or its process ended) with the sheet shown again: the sheet made anew has no payment helper and closes.
            chapter.binding.cvBuyNow.performClick();
            assertTrue(JobHarness.settleUntil(() -> chapter.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof PaymentOptionsDialogFragment && f.isResumed())));
            Bundle saved = new Bundle();
            // Runs the activity through to destruction while capturing its saved state in the
            // bundle.
            screen.pause().stop().saveInstanceState(saved).destroy();
            // Recreated from the same intent and the saved bundle, as after a rotation or process
            // restart.
            SubCourseActivity again = Robolectric.buildActivity(SubCourseActivity.class, screen.getIntent()).setup(saved).get();
            // The recreated sheet dismisses itself, so no PaymentOptionsDialogFragment remains in
            // the new activity.
            assertTrue(JobHarness.settleUntil(() -> again.getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof PaymentOptionsDialogFragment)));
        } finally {
            dropOrdersBut(kept);
        }
    }

    /**
     * The cards screen (as the failed-payment dialog opens it) asks the details of a gift payment (as it does when the
     * payment app comes back): the gift's success dialog shows its "Open ... Go to subscriptions" line.
     */
    @Test
    public void aGiftPaymentsDetailsShowTheGiftDialog() {
        // Signs in without opening the home screen; the cards screen is opened directly below.
        JobHarness.signIn("asha@example.com", "asha@123");
        Set<Long> kept = orderIds();
        JsonObject gift = new JsonObject();
        gift.addProperty("userId", 101);
        gift.addProperty("transactionId", "TXN_gift_cards_test");
        gift.addProperty("giftEmail", "ravi@example.com");
        gift.addProperty("giftPhone", "9876543210");
        // The gift row is inserted after orderIds(), so dropOrdersBut removes it in finally.
        JobHarness.server.getStore().insert("transactions", gift);
        try {
            PaymentCardsActivity cards = (PaymentCardsActivity) JobHarness.open(new Intent(RuntimeEnvironment.getApplication(),
                    PaymentCardsActivity.class).putExtra("case", 0).putExtra("optionName", "Card"));
            // Called directly with the gift's transaction id instead of waiting for a payment app
            // to return.
            cards.fetchTransactionDetails("TXN_gift_cards_test");
            // Several dialogs may have been shown, so the search matches only the one that is
            // showing and contains tvVisitApp.
            assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tvVisitApp) != null)));
            android.app.Dialog dialog = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && d.findViewById(R.id.tvVisitApp) != null).findFirst().get();
            assertTrue(((TextView) dialog.findViewById(R.id.tvVisitApp)).getText().toString().endsWith("Go to subscriptions"));
        } finally {
            dropOrdersBut(kept);
        }
    }

    /**
     * Signs the user in, opens home, and triggers the payment click, which starts the plans
     * activity. It then returns the first child of the nav host in fcvPaymentContainer once its
     * plan list has loaded.
     */
    private static PlansPurchaseFragment plansScreen() {
        HomeActivity home = (HomeActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        new HomePaymentClickListener(home, 0).onClick(null);
        Activity plans = JobHarness.open(shadowOf(home).getNextStartedActivity());
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) plans).getSupportFragmentManager()
                .findFragmentById(R.id.fcvPaymentContainer);
        PlansPurchaseFragment fragment = (PlansPurchaseFragment) host.getChildFragmentManager().getFragments().get(0);
        assertTrue(JobHarness.settleUntil(() -> !fragment.plans.isEmpty()));
        return fragment;
    }

    /** Fills the card form with Asha's card and taps Pay now. */
    private static void payByCard(PlansPurchaseFragment fragment) {
        fragment.planBinding.nameInput.setText("Asha Rao");
        fragment.planBinding.cardNumberInput.setText("4111 1111 1111 1111");
        fragment.planBinding.dateInput.setText("12/30");
        fragment.planBinding.cvvInput.setText("123");
        // The card fields must be filled before Pay now, since the tap submits whatever the inputs
        // hold.
        fragment.planBinding.buttonPayNow.performClick();
    }

    /** Proceeds with the plan and pays by card; the gateway's stand-in does not take it. */
    private static void failCardPayment(PlansPurchaseFragment fragment) {
        // Relies on no test payment id being set, so that the card is declined and the failure
        // dialog appears.
        fragment.binding.btnProceed.performClick();
        assertTrue(JobHarness.settleUntil(() -> fragment.planBinding != null && fragment.planBinding.orderTotal.isShown()));
        payByCard(fragment);
        assertTrue(JobHarness.settleUntil(() -> fragment.failureDialog != null && fragment.failureDialog.isShowing()));
    }

    /** The chapter's list: the scrollable Compose node of the pager's page. */
    private static SemanticsNode scrollable(View view) {
        // Returns the first Compose node whose semantics offer the ScrollBy action.
        return CourseJobsTest.findComposeNode(view, node -> node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()));
    }

    private static Set<Long> orderIds() {
        // Copied into a new HashSet so rows inserted later do not change the snapshot.
        return new HashSet<>(JobHarness.server.getStore().table("transactions").keySet());
    }

    private static void dropOrdersBut(Set<Long> kept) {
        // retainAll on the table's key set drops every transaction whose id is not in the
        // snapshot, including rows created by any user during the test.
        JobHarness.server.getStore().table("transactions").keySet().retainAll(kept);
    }

    private static List<JsonObject> orders() {
        // Only user 101's transactions are returned, so the counts compared in the tests ignore
        // other users' rows.
        return JobHarness.server.getStore().where("transactions", "userId", "101");
    }
}
