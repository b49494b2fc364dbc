/*
 * Robolectric checks of the Learn tab's rules, each test building its own objects, with no shared
 * state between them. The first test seeds completion flags in a private preferences file and
 * fills the fragment's activation list. It then calls checkUserActivations and compares the
 * resulting order with the adapter's list. The second feeds AppUtils2.parseTimeWindow dates
 * formatted relative to the current time, and the third drives SubscriptionCountDownTimer.onTick
 * by hand against an inflated plan-expiry block. The fourth destroys a countdown banner page and
 * idles the main looper to see whether its timer still updates.
 */
package com.valmerix.rules;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;

import com.valmerix.adapter.GetStartedAdapter;
import com.valmerix.datamodels.BannerData;
import com.valmerix.datamodels.BlockDataResponse;
import com.valmerix.databinding.PlanExpiryBinding;
import com.valmerix.datamodels.ExpiryInfo;
import com.valmerix.fragment.LearnFragmentNew;
import com.valmerix.fragment.SubscriptionCountDownTimer;
import com.valmerix.remote.api.ApiService;
import com.valmerix.remote.repository.MainRepository;
import com.valmerix.util.AppUtils2;
import com.valmerix.viewmodels.HomeViewModel;
import com.valmerix.viewPagerLooping.BannerPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Learn tab: the "get started" block's ticks and order, and the window that picks the renew timer or the offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LearnRulesTest {

    /**
     * Millisecond units, so offsets add straight onto System.currentTimeMillis(); DAY is
     * 86,400,000.
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * The key is "block_" plus the title, so item("quiz", ...) gets the key "block_quiz", which is
     * the preference flag the first test seeds.
     */
    private static BlockDataResponse.GetStartedItem item(String title, int type, int order, boolean checked) {
        BlockDataResponse.GetStartedItem item = new BlockDataResponse.GetStartedItem();
        item.title = title;
        item.type = type;
        item.order = order;
        item.isChecked = checked;
        item.key = "block_" + title;
        return item;
    }

    /**
     * Reduces items to their titles in list order, so order assertions compare plain strings.
     */
    private static List<String> titles(List<BlockDataResponse.GetStartedItem> items) {
        List<String> out = new ArrayList<>();
        for (BlockDataResponse.GetStartedItem item : items) out.add(item.title);
        return out;
    }

    @Test
    public void getStartedStepsDoneElsewhereAreTickedAndGoBehindTheOpenOnesInTheirOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the file name differs from the banner test's, so the two tests'
        // flags never mix.
        SharedPreferences prefs = app.getSharedPreferences("p04rules", 0);
        // What the other screens record: a document read, a course joined, the step keyed "block_quiz" done.
        prefs.edit().putBoolean("user_activation_read_doc", true).putBoolean("user_activation_course", true)
                .putBoolean("block_quiz", true).commit();
        // The proxy answers every ApiService method with null, so the view model and repository
        // can be built without a server.
        HomeViewModel viewModel = new HomeViewModel(new MainRepository((ApiService) Proxy.newProxyInstance(
                ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> null)));
        // Points the view model at the seeded file, which is where checkUserActivations is
        // expected to read the flags.
        viewModel.defaultPreferences = prefs;
        LearnFragmentNew learn = new LearnFragmentNew();
        learn.homeViewModel = viewModel;
        // The adapter is set before the call, so the final assertion can check that the re-sorted
        // list was also handed to it.
        learn.setAdapter(new GetStartedAdapter(Robolectric.buildActivity(FragmentActivity.class).get(), null));
        // Types and orders: video(3,1), doc(1,2), test(2,3), course(4,4), quiz(7,5) unticked, and
        // explore(6,6) already ticked.
        learn.getActivationItems().add(item("video", 3, 1, false));
        learn.getActivationItems().add(item("doc", 1, 2, false));
        learn.getActivationItems().add(item("test", 2, 3, false));
        learn.getActivationItems().add(item("course", 4, 4, false));
        learn.getActivationItems().add(item("quiz", 7, 5, false));
        learn.getActivationItems().add(item("explore", 6, 6, true));

        // The expected trace: doc is ticked by the read-doc flag, course by the course flag, and
        // quiz by its key. The open ones are video (order 1) and test (order 3); the ticked ones
        // are doc 2, course 4, quiz 5 and explore 6.
        learn.checkUserActivations();

        // Unticked steps first, then ticked ones; each group by its order.
        assertEquals(List.of("video", "test", "doc", "course", "quiz", "explore"), titles(learn.getActivationItems()));
        // Index 1 is "test", for which no flag was seeded.
        assertFalse(learn.getActivationItems().get(1).isChecked);
        // Indexes 2 and 4 are doc and quiz, ticked by a type flag and by the item key
        // respectively.
        assertTrue(learn.getActivationItems().get(2).isChecked && learn.getActivationItems().get(4).isChecked);
        assertEquals(titles(learn.getActivationItems()), titles(learn.getAdapter().getCurrentList()));
    }

    @Test
    public void aPlanEndingWithin21DaysGetsTheTimerAndOneEndedWithin60DaysTheOffer() {
        // Minute precision: formatting drops the current seconds, so a parsed time can be up to a
        // minute earlier than the date built.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Taken once, so every date in this test is relative to the same instant.
        long now = System.currentTimeMillis();

        ExpiryInfo soon = AppUtils2.INSTANCE.parseTimeWindow(format.format(new Date(now + 5 * DAY + 2 * HOUR)));
        assertTrue(soon.isIn21Days);
        assertFalse(soon.isIn60Days);
        // The timer runs on the time left: 5 days and about 2 hours (the minute's seconds are dropped).
        assertEquals(5, soon.timeDiff / DAY);
        assertTrue(soon.timeDiff > 5 * DAY + HOUR && soon.timeDiff <= 5 * DAY + 2 * HOUR);
        // Whole days are counted: 20 days and some hours is still within 21.
        assertTrue(AppUtils2.INSTANCE.parseTimeWindow(format.format(new Date(now + 20 * DAY + 20 * HOUR))).isIn21Days);
        // Twenty-one days and two hours ahead falls in neither window, so the parse gives null.
        assertNull(AppUtils2.INSTANCE.parseTimeWindow(format.format(new Date(now + 21 * DAY + 2 * HOUR))));

        ExpiryInfo ended = AppUtils2.INSTANCE.parseTimeWindow(format.format(new Date(now - 10 * DAY)));
        assertTrue(ended.isIn60Days);
        assertFalse(ended.isIn21Days);
        // A plan that has already ended has no time left to count down.
        assertEquals(0L, ended.timeDiff);
        assertNull(AppUtils2.INSTANCE.parseTimeWindow(format.format(new Date(now - 61 * DAY))));

        // Empty or unparseable text yields null rather than an exception.
        assertNull(AppUtils2.INSTANCE.parseTimeWindow(""));
        assertNull(AppUtils2.INSTANCE.parseTimeWindow("next week"));
    }

    @Test
    public void theRenewCountdownShowsDaysHoursMinutesAndSecondsLeftInTwoDigits() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Inflated without a parent and wrapped in the generated binding that the fragment and
        // timer write to.
        PlanExpiryBinding block = PlanExpiryBinding.bind(LayoutInflater.from(themed).inflate(R.layout.learn_plan_renew, null, false));
        LearnFragmentNew learn = new LearnFragmentNew();
        // Hands the block to the fragment, through which the timer is expected to reach the views.
        learn.setBlockBinding(block);
        // onTick is called directly with chosen remaining times, so the 30-day total only sets up
        // the timer.
        SubscriptionCountDownTimer timer = new SubscriptionCountDownTimer(30 * DAY, learn);

        // One day, hour, minute and second plus nothing else gives 1 in each field, padded to "01
        // 01 01 01".
        timer.onTick(DAY + HOUR + MINUTE + 1_000);
        assertEquals("01 01 01 01", shown(block));
        assertEquals(View.VISIBLE, block.getCountdownLayout().getVisibility());
        assertEquals(View.GONE, block.getExpiredLayout().getVisibility());
        // Each field counts only what the larger ones leave; a part second counts as none.
        timer.onTick(12 * DAY + 5 * HOUR + 34 * MINUTE + 9_999);
        assertEquals("12 05 34 09", shown(block));
        // 123 days shows as three digits: two digits is a minimum width, not a cap.
        timer.onTick(123 * DAY + 23 * HOUR + 59 * MINUTE + 59_000);
        assertEquals("123 23 59 59", shown(block));
    }

    /** The exam countdown banner's timer stops with its page when the pager destroys it. */
    @Test
    public void aDestroyedCountdownBannerPageStopsItsTimer() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p04banner", 0);
        // The exam date is stored in the same minute format, five days and an hour ahead, so the
        // countdown page has time left to tick.
        prefs.edit().putString("EXAMDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 5 * DAY + HOUR))).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).get();
        // The theme is applied on the unstarted activity before any banner view is inflated from
        // it.
        host.setTheme(R.style.AppTheme);
        BannerPagerAdapter banners = new BannerPagerAdapter(host, prefs, "1");
        BannerData countdown = new BannerData();
        countdown.type = "countdown";
        banners.getItems().add(countdown);
        // A plain banner's page is its image.
        banners.getItems().add(new BannerData());
        FrameLayout pager = new FrameLayout(host);
        // The plain page at index 1 is created first, then the countdown page at index 0 is
        // created and destroyed with the object it returned.
        banners.instantiateItem(pager, 1);
        banners.destroyItem(pager, 0, banners.instantiateItem(pager, 0));
        // Three seconds of main-looper time lets any tick still posted after the destroy run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Still 0 means no tick updated the adapter after its page was destroyed.
        assertEquals(0L, banners.lastUpdateTime);
    }

    /**
     * Joins the four fields with spaces, days to seconds, to match the expected strings.
     */
    private static String shown(PlanExpiryBinding block) {
        return block.getDaysText().getText() + " " + block.getHoursText().getText() + " "
                + block.getMinutesText().getText() + " " + block.getSecondsText().getText();
    }
}
