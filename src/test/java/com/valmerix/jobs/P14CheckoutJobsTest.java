package com.valmerix.jobs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.home.HomePaymentClickListener;
import com.valmerix.payment.ui.PlansPurchaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P14: proceeding with the shown plan starts the card checkout: the server records the user's pending order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P14CheckoutJobsTest {

    @Test
    public void proceedingWithAPlanRecordsAPendingOrderAndPaysNothing() {
        HomeActivity home = (HomeActivity) JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        new HomePaymentClickListener(home, 0).onClick(null);
        Activity plans = JobHarness.launch(shadowOf(home).getNextStartedActivity());
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) plans).getSupportFragmentManager()
                .findFragmentById(R.id.fcvPaymentContainer);
        PlansPurchaseFragment fragment = (PlansPurchaseFragment) host.getChildFragmentManager().getFragments().get(0);
        assertTrue(JobHarness.settleUntil(() -> !fragment.plans.isEmpty()));
        int before = orders().size();
        fragment.binding.btnProceed.performClick();
        assertTrue(JobHarness.settleUntil(() -> orders().size() == before + 1));
        List<JsonObject> orders = orders();
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("razorpay", order.get("gateway").getAsString());
        assertEquals(501, order.get("bundleId").getAsLong());
        assertEquals("PENDING", order.get("status").getAsString());
    }

    private static List<JsonObject> orders() {
        return JobHarness.server.getStore().where("transactions", "userId", "101");
    }
}
