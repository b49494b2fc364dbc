/*
 * Robolectric checks of purchase and plan rules, each test independent. A single PurchasesAdapter
 * row holder is rebound across four purchases to check status text, colour, visibility and button
 * label, and that a click returns the bound item. PackageAdapter.checkCoursePurchased is run
 * against user JSON written into UserCacheManager's preferences. DynamicContentAdapter view types
 * are queried out of order. A failing OkHttp interceptor counts how many times
 * SubscriptionViewModel requests plan details before it stops.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.DynamicContentAdapter;
import com.valmerix.adapter.PackageAdapter;
import com.valmerix.adapterk.PurchasesAdapter;
import com.valmerix.model.PurchasesData;
import com.valmerix.payment.SubscriptionViewModel;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.util.UserCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under My Purchases and the plans: how a purchase row tells an expired, an ending and a running plan
 * apart (and what its button offers), whether a course counts as bought (a purchase of it that has not expired), and
 * how often the gift's plan details are asked for when the request fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlansRulesTest {

    @Test
    public void aPurchaseRowShowsExpiredEndingOrRunningAndItsButtonRenewsOrExtendsThatPurchase() {
        Context context = RuntimeEnvironment.getApplication();
        List<PurchasesData> tapped = new ArrayList<>();
        // The first listener is ignored; the second records the tapped purchase so assertSame
        // proves the button passes the purchase it was bound to.
        PurchasesAdapter adapter = new PurchasesAdapter(item -> { }, tapped::add);
        PurchasesData expired = purchase("Journalism Infinity", true, false, "12 Jan 2025");
        // Expired but with an empty date, which should hide the status line while keeping the
        // renew button.
        PurchasesData undated = purchase("Old pack", true, false, "");
        PurchasesData ending = purchase("Media Law", false, true, "20 Jan 2026");
        PurchasesData running = purchase("Reporting", false, false, "31 Dec 2027");
        adapter.submitList(Arrays.asList(expired, undated, ending, running));
        // One row bound in turn to each purchase, as a recycled row is.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        TextView status = row.itemView.findViewById(R.id.paymentStatusTv);
        TextView button = row.itemView.findViewById(R.id.retryNow);
        int red = ContextCompat.getColor(context, R.color.red);

        adapter.onBindViewHolder(row, 0);
        assertEquals("Expired on 12 Jan 2025", status.getText().toString());
        assertEquals(red, status.getCurrentTextColor());
        assertEquals("Renew now", button.getText().toString());
        button.performClick();
        assertSame(expired, tapped.get(0));

        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, status.getVisibility());
        assertEquals("Renew now", button.getText().toString());

        adapter.onBindViewHolder(row, 2);
        // Visible again after the previous bind hid it, so each bind must set the visibility
        // itself.
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Expires on 20 Jan 2026", status.getText().toString());
        assertEquals(red, status.getCurrentTextColor());
        assertEquals("Renew now", button.getText().toString());

        adapter.onBindViewHolder(row, 3);
        assertEquals("Expires on 31 Dec 2027", status.getText().toString());
        // A running plan shows gray, not red, and offers to extend rather than renew.
        assertEquals(ContextCompat.getColor(context, R.color.gray), status.getCurrentTextColor());
        assertEquals("Extend plan", button.getText().toString());
        button.performClick();
        assertSame(running, tapped.get(1));
    }

    @Test
    public void aCourseCountsAsBoughtOnlyWhileAPurchaseOfItRuns() {
        Context context = RuntimeEnvironment.getApplication();
        UserCacheManager cache = new UserCacheManager(context);
        // Course 201 ends in 2099 and 202 ended in 2020, so only 201 should count.
        cache.getPreferences().edit().putString("prefs_user_data", "{\"purchasedCourses\":["
                + "{\"courseId\":201,\"endDate\":\"2099-12-31\"},{\"courseId\":202,\"endDate\":\"2020-01-01\"}]}").commit();
        assertTrue(PackageAdapter.checkCoursePurchased(cache, "201"));
        assertFalse("expired", PackageAdapter.checkCoursePurchased(cache, "202"));
        assertFalse("not bought", PackageAdapter.checkCoursePurchased(cache, "203"));
        // Empty and null ids are both expected to give false rather than match or throw.
        assertFalse("no course", PackageAdapter.checkCoursePurchased(cache, ""));
        assertFalse("no course", PackageAdapter.checkCoursePurchased(cache, null));
        cache.getPreferences().edit().putString("prefs_user_data", "{\"purchasedCourses\":[]}").commit();
        assertFalse("no purchases", PackageAdapter.checkCoursePurchased(cache, "201"));
        // With the user data key removed there is nothing to parse, and the answer is still false.
        cache.getPreferences().edit().remove("prefs_user_data").commit();
        assertFalse("no user", PackageAdapter.checkCoursePurchased(cache, "201"));
    }

    @Test
    public void theOfferBannerKeepsTheThirdSlotWhenTheChaptersAreScrolledBackUp() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Eight chapter entries, enough for positions 2 and 7 to exist.
        DynamicContentAdapter chapters = new DynamicContentAdapter(null, false, host,
                new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H")), 501, "201", "301", false, true);
        // Position 2 is type 2, the offer banner's slot according to the test name.
        assertEquals(2, chapters.getItemViewType(2));
        // Scrolled down and back up: the third slot is asked for again before the first.
        assertEquals(3, chapters.getItemViewType(7));
        // Asking for position 7 first must not move the banner: position 2 is still type 2.
        assertEquals(2, chapters.getItemViewType(2));
    }

    @Test
    public void aPlanDetailsRequestThatFailsIsMadeThreeTimesInAllThenLeft() throws InterruptedException {
        // A connection that always fails, counting the requests made.
        AtomicInteger requests = new AtomicInteger();
        // Every attempt is counted and then fails with an IOException before any network use, so
        // the base URL is never reached.
        OkHttpClient failing = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.incrementAndGet();
            throw new IOException("no connection");
        }).build();
        ApiService api = new Retrofit.Builder().baseUrl("http://127.0.0.1/").client(failing)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        SubscriptionViewModel viewModel = new SubscriptionViewModel(new MainRepository(api));
        HashMap<String, String> params = new HashMap<>();
        params.put("bundleid", "501");
        viewModel.getSubscriptionDetail(params);
        // About four seconds of main-looper time in 100 ms steps, with short real sleeps, so
        // background callbacks and any delayed retries can run.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The first request plus two retries, after which the view model stops asking.
        assertEquals(3, requests.get());
        // After the failures no plan details were posted.
        assertNull(viewModel.getSubscriptionDetailResponse().getValue());
    }

    /**
     * Every purchase gets bundle id "501"; the two flags select expired or ending, and neither
     * flag means running.
     */
    private static PurchasesData purchase(String title, boolean expired, boolean ending, String expiryDate) {
        PurchasesData p = new PurchasesData();
        p.title = title;
        p.isExpired = expired;
        p.shouldShowBanner = ending;
        p.expiryDate = expiryDate;
        p.bundleId = "501";
        return p;
    }
}
