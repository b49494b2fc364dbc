/*
 * Each test signs in through JobHarness, opens the activity the previous screen started (read back
 * from its Robolectric shadow) and polls the screen with settleUntil until the expected text or
 * view state appears. Tests that need a held plan or a paid order change the shared server store's
 * user row 101 or transactions in place. Before doing so they snapshot the row with deepCopy, and
 * a finally block puts the touched fields back so later tests see the seed. The private helpers at
 * the end walk a dialog's view tree depth-first so that coupon forms and error dialogs can be
 * filled and read without view ids.
 */
package com.valmerix.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Razorpay;

import com.valmerix.R;
import com.valmerix.activity.SubscriptionInfinityScreen;
import com.valmerix.home.HomeActivity;
import com.valmerix.home.HomePaymentClickListener;
import com.valmerix.home.SidebarActionListener;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.payment.ui.PlansPurchaseFragment;
import com.valmerix.ui.activities.MyPurchasesActivityK;
import com.valmerix.ui.gifting.ui.SelectPlanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in unpaid user sees the plans of their exam with the server's price and no purchases; a payment the
 * gateway takes (the test's own hooks on the stand-ins) buys the plan, and My Purchases lists it; the server refuses an
 * unknown coupon code and a valid one lowers the price shown; the Learn tab's gift banner takes a friend's details and
 * offers the plan of the exam at the server's price; Continue takes the chosen plan's details from the server and
 * closes the gift screen with success, and the plan's payment that follows orders it for the friend. A held plan's Extend button in My Purchases opens the payment for that plan. The Discuss feed's top row (FeedAdapter's groups row, Chat_UserGroupList) lists
 * the study groups of the user's exams.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlansJobsTest {

    /**
     * The listener is built directly with index 0 and clicked with a null view; the activity it
     * starts is taken from the home shadow's queue and opened, and must be PaymentBaseActivity.
     */
    @Test
    public void theUpgradeOfferOpensThePlansOfTheUsersExamWithItsPrice() {
        HomeActivity home = (HomeActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        new HomePaymentClickListener(home, 0).onClick(null);
        Activity plans = JobHarness.open(shadowOf(home).getNextStartedActivity());
        assertEquals(PaymentBaseActivity.class, plans.getClass());
        // The seed's plan for category 11: 999 (shown struck through from 1499).
        assertTrue(String.valueOf(JobHarness.texts(plans)),
                JobHarness.settleUntil(() -> JobHarness.texts(plans).contains("₹999") && JobHarness.texts(plans).contains("₹1499")));
    }

    @Test
    public void myPurchasesShowsNoPurchaseToTheUnpaidUser() {
        HomeActivity home = (HomeActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        JobHarness.online();
        // Sidebar index 1 starts My Purchases, as the class assertion below confirms; a fresh View
        // stands in for the tapped row.
        new SidebarActionListener(home, 1).onClick(new View(home));
        Activity purchases = JobHarness.open(shadowOf(home).getNextStartedActivity());
        assertEquals(MyPurchasesActivityK.class, purchases.getClass());
        // The empty-state card only becomes visible once the purchases load settles, so the check
        // polls rather than reading visibility once.
        assertTrue(JobHarness.settleUntil(() -> purchases.findViewById(R.id.cvNoPurchase).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aHeldPlansExtendButtonInMyPurchasesOpensThePaymentForThatPlan() {
        JsonObject user = JobHarness.server.getStore().row("users", 101);
        // Snapshot taken before the row is changed, so the finally block can restore the user's
        // subscriptions exactly as they were.
        JsonObject before = user.deepCopy();
        // The store records a plan Asha bought (the test's own hook), running for a year.
        JsonObject held = new JsonObject();
        held.addProperty("catId", 11);
        held.addProperty("bundleId", 501);
        held.addProperty("transactionId", "TXN_extend_test");
        // The end date is today plus twelve months in ISO form (yyyy-MM-dd), so the plan counts as
        // running whenever the test is run.
        held.addProperty("endDate", java.time.LocalDate.now().plusMonths(12).toString());
        JsonArray subscriptions = new JsonArray();
        subscriptions.add(held);
        // This replaces any subscriptions array the user row already had with a one-element array.
        user.add("subscriptions", subscriptions);
        try {
            HomeActivity home = (HomeActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
            JobHarness.online();
            // Drains every activity start queued while home opened, so the next read of the queue
            // returns the one the sidebar click starts.
            while (shadowOf(home).getNextStartedActivity() != null) { }
            new SidebarActionListener(home, 1).onClick(new View(home));
            Activity purchases = JobHarness.open(shadowOf(home).getNextStartedActivity());
            RecyclerView list = purchases.findViewById(R.id.recyclerViewNewPurchase);
            String extend = purchases.getString(R.string.extend_plan);
            // On failure the message lists every text on the screen; the extend button is looked
            // up by its string resource, not by id.
            assertTrue(JobHarness.texts(purchases).toString(), JobHarness.settleUntil(() -> JobHarness.shown(list, extend) != null));
            JobHarness.shown(list, extend).performClick();
            // The payment screen is only captured as an intent, not opened; its extras are what
            // the test checks.
            Intent payment = shadowOf(purchases).getNextStartedActivity();
            assertEquals(PaymentBaseActivity.class.getName(), payment.getComponent().getClassName());
            // The default 0 makes a missing bundleId fail. catId arrives as the string "11" even
            // though the store holds the number 11.
            assertEquals(501, payment.getIntExtra("bundleId", 0));
            assertEquals("11", payment.getStringExtra("catId"));
        } finally {
            // Restores the field rather than the whole row, because the row object is shared with
            // the server store and other tests.
            if (before.has("subscriptions")) user.add("subscriptions", before.get("subscriptions")); else user.remove("subscriptions");
        }
    }

    @Test
    public void aCardPaymentTheGatewayTakesBuysThePlanAndMyPurchasesListsIt() {
        JsonObject user = JobHarness.server.getStore().row("users", 101);
        // Only subscriptions and purchasedCourses are restored from this copy in the finally
        // block.
        JsonObject unpaid = user.deepCopy();
        try {
            HomeActivity home = (HomeActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
            new HomePaymentClickListener(home, 0).onClick(null);
            FragmentActivity plans = (FragmentActivity) JobHarness.open(shadowOf(home).getNextStartedActivity());
            // The plans fragment is the first child of the NavHostFragment in fcvPaymentContainer,
            // which relies on it being the start destination.
            PlansPurchaseFragment fragment = (PlansPurchaseFragment) ((NavHostFragment) plans.getSupportFragmentManager()
                    .findFragmentById(R.id.fcvPaymentContainer)).getChildFragmentManager().getFragments().get(0);
            // Proceed is only pressed once the plans list is non-empty; earlier there is nothing
            // selected to buy.
            assertTrue(JobHarness.settleUntil(() -> !fragment.plans.isEmpty()));
            fragment.binding.btnProceed.performClick();
            // planBinding stays null until the card form is inflated, hence the null check before
            // isShown.
            assertTrue(JobHarness.settleUntil(() -> fragment.planBinding != null && fragment.planBinding.orderTotal.isShown()));
            // The test's own hooks: Razorpay's stand-in takes the card, and the gateway reports the order paid to the server.
            Razorpay.setTestPaymentId("pay_test_101");
            // The last transaction row for user 101 is taken as the order just created by Proceed,
            // and is marked SUCCESS before Pay Now is pressed.
            List<JsonObject> orders = JobHarness.server.getStore().where("transactions", "userId", "101");
            orders.get(orders.size() - 1).addProperty("status", "SUCCESS");
            fragment.planBinding.nameInput.setText("Asha Rao");
            fragment.planBinding.cardNumberInput.setText("4111 1111 1111 1111");
            fragment.planBinding.dateInput.setText("12/30");
            fragment.planBinding.cvvInput.setText("123");
            fragment.planBinding.buttonPayNow.performClick();
            assertTrue(JobHarness.settleUntil(() -> fragment.binding.resultLayout.getVisibility() == View.VISIBLE));
            JobHarness.online();
            new SidebarActionListener(home, 1).onClick(new View(home));
            Activity purchases = JobHarness.open(shadowOf(home).getNextStartedActivity());
            RecyclerView list = purchases.findViewById(R.id.recyclerViewNewPurchase);
            // Exactly one row is expected, because the user starts unpaid and this payment is the
            // only purchase.
            assertTrue(JobHarness.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        } finally {
            Razorpay.setTestPaymentId(null);
            for (String field : new String[] {"subscriptions", "purchasedCourses"}) {
                if (unpaid.has(field)) user.add(field, unpaid.get(field)); else user.remove(field);
            }
        }
    }

    @Test
    public void anUnknownCouponCodeIsRefusedAndAValidOneLowersThePrice() {
        JsonObject bundle = JobHarness.server.getStore().row("bundles", 501);
        // The first coupon row whose code is BEN102; the list access throws if the seed has none.
        JsonObject coupon = JobHarness.server.getStore().where("coupons", "code", "BEN102").get(0);
        HomeActivity home = (HomeActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        new HomePaymentClickListener(home, 0).onClick(null);
        FragmentActivity plans = (FragmentActivity) JobHarness.open(shadowOf(home).getNextStartedActivity());
        PlansPurchaseFragment fragment = (PlansPurchaseFragment) ((NavHostFragment) plans.getSupportFragmentManager()
                .findFragmentById(R.id.fcvPaymentContainer)).getChildFragmentManager().getFragments().get(0);
        // Computed from the store's bundle row rather than written as a literal, so the check
        // follows the seed's price.
        String price = "₹" + bundle.get("price").getAsInt();
        assertTrue(JobHarness.settleUntil(() -> JobHarness.texts(plans).contains(price)));
        applyCoupon(fragment, "NOSUCH99");
        // Reads the latest dialog through the local texts helper, since the refusal is shown in a
        // dialog and not in the plans screen.
        assertTrue(JobHarness.settleUntil(() -> texts(ShadowDialog.getLatestDialog()).contains("The coupon code NOSUCH99 is not valid")));
        // After the refusal, the plan's original price must still be on screen.
        assertTrue(JobHarness.texts(plans).contains(price));
        ShadowDialog.getLatestDialog().dismiss();
        applyCoupon(fragment, "BEN102");
        // Worked example: with a price of 999 and a coupon emoney of 100, the screen must show
        // ₹899.
        String lowered = "₹" + (bundle.get("price").getAsInt() - coupon.get("emoney").getAsInt());
        assertTrue(String.valueOf(JobHarness.texts(plans)), JobHarness.settleUntil(() -> JobHarness.texts(plans).contains(lowered)));
    }

    @Test
    public void theGiftBannerTakesTheFriendsDetailsAndOffersTheExamsPlan() {
        JsonObject bundle = JobHarness.server.getStore().row("bundles", 501);
        JsonObject user = JobHarness.server.getStore().row("users", 101);
        JsonObject before = user.deepCopy();
        // The gift banner is for a user who holds a plan: the store records one Asha bought (the test's own hook).
        JsonObject held = new JsonObject();
        held.addProperty("catId", 11);
        held.addProperty("bundleId", 501);
        held.addProperty("transactionId", "TXN_gift_test");
        held.addProperty("endDate", java.time.LocalDate.now().plusMonths(12).toString());
        JsonArray subscriptions = new JsonArray();
        subscriptions.add(held);
        user.add("subscriptions", subscriptions);
        try {
            Intent homeIntent = JobHarness.signIn("asha@example.com", "asha@123");
            // An even launch (home counts this one after the one before): the Learn tab shows the gift banner.
            RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", 1).commit();
            HomeActivity home = (HomeActivity) JobHarness.open(homeIntent);
            JobHarness.online();
            // The banner is looked up by id until it exists, because the Learn tab builds it only
            // after its content loads.
            assertTrue(JobHarness.settleUntil(() -> home.findViewById(R.id.llGiftBanner) != null));
            // Drains the starts queued while home opened, so the next started activity is the one
            // the banner click starts.
            while (shadowOf(home).getNextStartedActivity() != null) { }
            JobHarness.click(home, R.id.llGiftBanner);
            Intent giftIntent = shadowOf(home).getNextStartedActivity();
            assertEquals(SubscriptionInfinityScreen.class.getName(), giftIntent.getComponent().getClassName());
            ShadowChoreographer.setPaused(true); // the gift screen's progress wheels spin without end
            FragmentActivity gift = (FragmentActivity) JobHarness.open(giftIntent);
            // Opening the gift screen shows a dialog first; its tvOkay is pressed before the
            // friend's fields are typed.
            ShadowDialog.getLatestDialog().findViewById(R.id.tvOkay).performClick();
            JobHarness.type(gift, R.id.etName, "Ravi Kumar");
            JobHarness.type(gift, R.id.etEmail, "ravi@example.com");
            JobHarness.type(gift, R.id.etContact, "9876543210");
            JobHarness.click(gift, R.id.tvProceed);
            NavHostFragment host = (NavHostFragment) gift.getSupportFragmentManager().findFragmentById(R.id.fcvContainer);
            // After Proceed, the navigation host's primary fragment becomes the plan picker; the
            // test waits for that before casting.
            assertTrue(JobHarness.settleUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SelectPlanFragment));
            SelectPlanFragment plans = (SelectPlanFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
            RecyclerView list = plans.binding.rvPlansForGift;
            assertTrue(JobHarness.settleUntil(() -> list.getChildCount() > 0));
            List<View> row = new ArrayList<>();
            // Collects the first plan row's subtree in depth-first order, row root first, then
            // clicks the first view with a click listener.
            views(list.getChildAt(0), row);
            for (View v : row) if (v.hasOnClickListeners()) { v.performClick(); break; }
            // The Continue label carries the bundle's price, for example "Continue(₹999)" when the
            // price is 999.
            String price = "Continue(₹" + bundle.get("price").getAsInt() + ")";
            assertTrue(String.valueOf(JobHarness.texts(gift)), JobHarness.settleUntil(() -> JobHarness.texts(gift).contains(price)));
            // Continue asks the server for the chosen plan's details; its answer closes the gift screen with success.
            plans.binding.tvProceedToPayment.performClick();
            // The gift screen finishes once the server's answer to Continue arrives; isFinishing
            // is polled until then.
            assertTrue(JobHarness.settleUntil(gift::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
            assertTrue(shadowOf(gift).getResultIntent().getBooleanExtra("success", false));
            // The plan's payment follows; its order carries the friend's details (the gateway's stand-in leaves it unpaid).
            FragmentActivity checkout = (FragmentActivity) JobHarness.open(shadowOf(gift).getNextStartedActivity());
            PlansPurchaseFragment fragment = (PlansPurchaseFragment) ((NavHostFragment) checkout.getSupportFragmentManager()
                    .findFragmentById(R.id.fcvPaymentContainer)).getChildFragmentManager().getFragments().get(0);
            assertTrue(JobHarness.settleUntil(() -> !fragment.plans.isEmpty()));
            // The order count before Proceed; the new order is then expected at this index, as the
            // row appended after the existing ones.
            int ordered = JobHarness.server.getStore().where("transactions", "userId", "101").size();
            fragment.binding.btnProceed.performClick();
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().where("transactions", "userId", "101").size() == ordered + 1));
            JsonObject order = JobHarness.server.getStore().where("transactions", "userId", "101").get(ordered);
            assertEquals(501, order.get("bundleId").getAsLong());
            // The three gift fields are joined with '|' so one assertion compares all of them.
            assertEquals("Ravi Kumar|ravi@example.com|9876543210", order.get("giftName").getAsString() + "|"
                    + order.get("giftEmail").getAsString() + "|" + order.get("giftPhone").getAsString());
            assertEquals("PENDING", order.get("status").getAsString());
        } finally {
            if (before.has("subscriptions")) user.add("subscriptions", before.get("subscriptions")); else user.remove("subscriptions");
        }
    }

    @Test
    public void theDiscussFeedListsTheStudyGroupsOfTheUsersExams() {
        // With the choreographer paused, frames run only as the harness advances the clock.
        ShadowChoreographer.setPaused(true);
        JobHarness.online();
        FragmentActivity home = (FragmentActivity) JobHarness.open(JobHarness.signIn("asha@example.com", "asha@123"));
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // The expected group title is the category's name plus " Group"; for example, catName "X"
        // gives "X Group".
        String group = JobHarness.server.getStore().row("categories", 11).get("catName").getAsString() + " Group";
        // Searches the whole window, because the groups row sits inside the feed's list.
        assertTrue(JobHarness.settleUntil(() -> JobHarness.shown(home.getWindow().getDecorView(), group) != null));
    }

    /** The plans' Apply button opens the coupon form; the code is typed and applied there. */
    private static void applyCoupon(PlansPurchaseFragment fragment, String code) {
        // Asserting visibility first makes a hidden Apply button fail the test instead of being
        // clicked anyway.
        assertTrue(fragment.binding.couponLayout.btnApplyCoupon.isShown());
        fragment.binding.couponLayout.btnApplyCoupon.performClick();
        // The coupon form is the dialog the Apply button has just shown, so it is the latest
        // dialog.
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        views(form, views);
        // Every EditText in the form gets the code, so the helper does not depend on the field's
        // id.
        for (View v : views) if (v instanceof EditText) ((EditText) v).setText(code);
        // Clicks every Button whose text is exactly "Apply"; contentEquals compares the
        // CharSequence label directly.
        for (View v : views) if (v instanceof Button && "Apply".contentEquals(((Button) v).getText())) v.performClick();
    }

    private static List<String> texts(Dialog dialog) {
        List<View> views = new ArrayList<>();
        views(dialog.getWindow().getDecorView(), views);
        List<String> out = new ArrayList<>();
        // Only TextViews that are shown count, and Button is a TextView, so button labels are
        // included too.
        for (View v : views) if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Depth-first pre-order: a group with two children yields [group, child1, child2]. Recursion
     * goes as deep as the view tree.
     */
    private static void views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), out);
    }
}
