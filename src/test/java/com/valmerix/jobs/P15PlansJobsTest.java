package com.valmerix.jobs;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.home.HomePaymentClickListener;
import com.valmerix.home.SidebarActionListener;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.ui.activities.MyPurchasesActivityK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P15: the signed-in unpaid user sees the plans of their exam with the server's price and no purchases.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P15PlansJobsTest {

    @Test
    public void theUpgradeOfferOpensThePlansOfTheUsersExamWithItsPrice() {
        HomeActivity home = (HomeActivity) JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        new HomePaymentClickListener(home, 0).onClick(null);
        Activity plans = JobHarness.launch(shadowOf(home).getNextStartedActivity());
        assertEquals(PaymentBaseActivity.class, plans.getClass());
        // The seed's plan for category 11: 999 (shown struck through from 1499).
        assertTrue(String.valueOf(JobHarness.texts(plans)),
                JobHarness.settleUntil(() -> JobHarness.texts(plans).contains("₹999") && JobHarness.texts(plans).contains("₹1499")));
    }

    @Test
    public void myPurchasesShowsNoPurchaseToTheUnpaidUser() {
        HomeActivity home = (HomeActivity) JobHarness.launch(JobHarness.signIn("asha@example.com", "asha@123"));
        online(home);
        new SidebarActionListener(home, 1).onClick(new View(home));
        Activity purchases = JobHarness.launch(shadowOf(home).getNextStartedActivity());
        assertEquals(MyPurchasesActivityK.class, purchases.getClass());
        assertTrue(JobHarness.settleUntil(() -> purchases.findViewById(R.id.cvNoPurchase).getVisibility() == View.VISIBLE));
    }

    /** The phone's network reaches the internet (Robolectric's default network has no such capability). */
    private static void online(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }
}
