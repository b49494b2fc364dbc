package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valmerix.R;
import com.valmerix.signin_signup.ui.SliderActivity;
import com.valmerix.stubserver.StubServer;
import com.valmerix.util.NavigationUtil;
import com.valmerix.util.UserCacheManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stub server on this machine with the app's base-URL setting pointed at it (as
 * StartProgram does), the launcher intent, the screens the app starts (followed as the user sees them), and a
 * user's taps and typing. Job tests run with @GraphicsMode(NATIVE): the splash moves on when its animation ends.
 */
public final class JobHarness {

    public static final StubServer server = StubServer.start(0);

    static {
        System.setProperty("valmerix.baseUrl", server.getBaseUrl());
        // As on a device, Retrofit hands the server's answers to the main thread (it reads this before its first call).
        System.setProperty("java.vm.name", "Dalvik");
    }

    private JobHarness() {
    }

    /** Sends the launcher intent and follows the screens the app starts; returns the screen shown. */
    public static Activity start() {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the screen an intent names, then follows the screens it starts in turn; returns the last. */
    public static Activity launch(Intent intent) {
        return follow(intent, null);
    }

    /** As launch, stopping at the first screen of the given class (waiting on it for nothing more). */
    private static Activity follow(Intent intent, Class<? extends Activity> until) {
        Activity shown = null;
        for (int hop = 0; intent != null && hop < 6; hop++) {
            shown = open(intent);
            intent = until != null && until.isInstance(shown) ? null : nextOrQuiet(shown);
        }
        return shown;
    }

    /**
     * Signs in by email and password from the start (the slider's email option, the login screen's form); returns the
     * screen the login starts next (not yet created: launch it, or start the screen a job begins on).
     */
    public static Intent signIn(String email, String password) {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Activity slider = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), SliderActivity.class);
        click(slider, R.id.tvLoginEmail);
        Activity login = open(shadowOf(slider).getNextStartedActivity());
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        return next(login);
    }

    /**
     * As on a phone with a SIM and a working connection: Robolectric's active network lacks the internet capability and
     * its SIM has no operator name, which the screens check before calling the server.
     */
    public static void online() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperatorName("Valnet");
        shadowOf(telephony).setNetworkCountryIso("in");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no view " + id);
        }
        view.performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Runs the main looper (the server's answers, timers) until the condition holds or about fifteen seconds pass. */
    public static boolean settleUntil(BooleanSupplier condition) {
        for (int round = 0; round < 300; round++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    /** The texts the screen shows, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Each test's app is a new process on the phone, but here they share one JVM: the stream-handler factory that
     * MyApplication installs (once per process) is cleared, and the user cache (a singleton on one application's
     * preferences) is made afresh on this test's application before it is used: work of an earlier test still under
     * way on a background thread (home's notification scheduling, say) asks for the cache with its own, older
     * application, and must find this process's, as on a phone. A phone
     * creates the manifest's content providers as the process starts (the Facebook SDK's sets the SDK up); Robolectric
     * creates them when first asked, so they are asked for here. The last test's calls that are still under way
     * answer on the main looper, which Robolectric keeps: they are let finish first.
     */
    public static void newProcess() {
        // Each Robolectric sandbox (a test class's graphics mode, say) holds its own harness and stub server; the
        // setting is the JVM's, so the test at hand points it at its own.
        System.setProperty("valmerix.baseUrl", server.getBaseUrl());
        // As on a device, the app's sounds load and play (Robolectric's player knows no media and gives none).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        settleUntil(quietFor(10));
        try {
            Field factory = URL.class.getDeclaredField("factory");
            factory.setAccessible(true);
            factory.set(null, null);
            Application app = RuntimeEnvironment.getApplication();
            Field user = UserCacheManager.class.getDeclaredField("instance");
            user.setAccessible(true);
            user.set(null, new UserCacheManager(app));
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
            // Picasso 2.8's stats thread divides by its count of decoded bitmaps as it counts a transformed one. Robolectric
            // clears every looper's queue between tests, so the JVM's first decoded count can be lost while its transform
            // still comes; the thread then dies and later loads throw "Looper thread has died". A decoded bitmap counted
            // first keeps that count above zero.
            Field stats = Picasso.class.getDeclaredField("stats");
            stats.setAccessible(true);
            Method decoded = stats.getType().getDeclaredMethod("dispatchBitmapDecoded", Bitmap.class);
            decoded.setAccessible(true);
            decoded.invoke(stats.get(Picasso.get()), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * WorkManager as this process would have it (the JVM keeps the first test's): named after the package, as on a phone,
     * where queued work without constraints starts at once. Closing it puts the kept one back.
     */
    public static AutoCloseable ownWorkManager() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Field first = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        first.setAccessible(true);
        androidx.work.impl.WorkManagerImpl kept1 = androidx.work.impl.WorkManagerImpl.getInstance(app);
        Object kept2 = first.get(null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        first.set(null, null);
        app.getApplicationInfo().processName = app.getPackageName();
        androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        return () -> {
            app.getApplicationInfo().processName = null;
            androidx.work.impl.WorkManagerImpl.setDelegate(kept1);
            first.set(null, kept2);
        };
    }

    /**
     * Opens the text "The accrual concept in brief" (413) in the doc viewer, reads it for the given time (the viewer times
     * the reading by the wall clock) and leaves it; returns the viewer.
     */
    public static Activity readTextFor(long millis) {
        Intent read = new Intent(RuntimeEnvironment.getApplication(), com.valmerix.contentLearn.DocViewerActivity.class)
                .putExtra("conId", 413L).putExtra("contentType", "t").putExtra("bundleId", 0).putExtra("isInfinity", false);
        org.robolectric.android.controller.ActivityController<com.valmerix.contentLearn.DocViewerActivity> viewer =
                Robolectric.buildActivity(com.valmerix.contentLearn.DocViewerActivity.class, read).setup();
        if (!settleUntil(() -> texts(viewer.get()).contains("The accrual concept in brief"))) {
            throw new AssertionError("The doc viewer shows " + texts(viewer.get()));
        }
        viewer.get().getMContVModel().setStartReadingTime(viewer.get().getMContVModel().getStartReadingTime() - millis);
        viewer.pause().stop();
        return viewer.get();
    }

    /** Creates the screen an intent names, as the app starts it, without following the screens it starts. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("No screen " + intent.getComponent(), e);
        }
    }

    /**
     * Asha opens the free test 501 as a chapter's test row does (NavigationUtil.openTest): the screen it opens. The test
     * screens' loading animations repeat forever, so frames run only as the harness advances the clock.
     */
    public static Activity openFreeTest() {
        signIn("asha@example.com", "asha@123");
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        NavigationUtil.openTest(app, "501", "Journal basics quiz", "201");
        return launch(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A free test (course 201, chapter 301) of four questions, one each of the app's types 1 (its key the option B), 3 (text
     * "Paris"), 4 (the number "12.5") and 5 (the range "2.5,3"), kept in the store as the server keeps them. Returns the
     * test's row; the store is shared by the other tests, so the test drops it again with dropTest in finally.
     */
    public static com.google.gson.JsonObject typedTest() {
        com.google.gson.JsonObject test = server.getStore().insert("tests", com.google.gson.JsonParser.parseString(
                "{chapterId: 301, courseId: 201, name: 'Capitals and numbers', duration: 10}").getAsJsonObject());
        for (String question : List.of("{question: 'Which city is the capital of Italy?', options: ['Paris', 'Rome', 'Lyon', 'Milan'], answer: 1}",
                "{type: 3, question: 'Which city is the capital of France?', answer: 'Paris'}",
                "{type: 4, question: 'What is 25 divided by 2?', answer: '12.5'}",
                "{type: 5, question: 'Give a number from 2.5 to 3.', answer: '2.5,3'}")) {
            com.google.gson.JsonObject row = com.google.gson.JsonParser.parseString(question).getAsJsonObject();
            row.add("testId", test.get("id"));
            server.getStore().insert("questions", row);
        }
        return test;
    }

    /**
     * Opens the test as a chapter's test row does, answers its pages in turn (taps the option of that text, else types in
     * the page's box each "|"-separated text in turn: "Lyon|" types Lyon, then empties the box) and submits it: the result.
     */
    public static Activity takeTyped(com.google.gson.JsonObject test, String... answers) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        NavigationUtil.openTest(app, test.get("id").getAsString(), test.get("name").getAsString(), "201");
        com.valmerix.activity.TestActivity taking = (com.valmerix.activity.TestActivity) launch(shadowOf(app).getNextStartedActivity());
        if (!settleUntil(() -> taking.questionAdapter != null && taking.questionAdapter.getPageViews().get(0) != null)) {
            throw new AssertionError("The test shows no page");
        }
        for (int page = 0; page < answers.length; page++) {
            if (page > 0) click(taking, R.id.nextButton);
            View shown = taking.questionAdapter.getPageViews().get(page);
            TextView option = shown(shown, answers[page]);
            if (option != null) ((View) option.getParent()).performClick();
            else for (String typed : answers[page].split("\\|", -1)) com.valmerix.databinding.ItemQuizBinding.bind(shown).etAnswer.setText(typed);
        }
        click(taking, R.id.submitButton);
        return launch(next(taking));
    }

    /** Drops a test that a test kept (typedTest), its questions, the attempts at it and its place in the users' attempted tests. */
    public static void dropTest(com.google.gson.JsonObject test) {
        for (String table : List.of("questions", "attempts")) {
            server.getStore().table(table).values().removeIf(row -> test.get("id").getAsString().equals(row.has("testId") ? row.get("testId").getAsString() : ""));
        }
        for (com.google.gson.JsonObject user : server.getStore().table("users").values()) {
            while (user.has("attemptedTests") && user.getAsJsonArray("attemptedTests").remove(test.get("id"))) ;
        }
        server.getStore().table("tests").remove(test.get("id").getAsLong());
    }

    /**
     * Asha holds a plan of her exam (catId 11) for the given bundle or course ("bundleId" or "courseId" as planKey)
     * until endDate: the store records one she bought, the test's own hook. Returns her row; the store is shared by the
     * other tests, so the test takes the plan off again with dropPlan in finally.
     */
    public static com.google.gson.JsonObject holdPlan(String planKey, long planId, String endDate) {
        com.google.gson.JsonObject asha = server.getStore().userByEmail("asha@example.com");
        com.google.gson.JsonObject plan = new com.google.gson.JsonObject();
        plan.addProperty("catId", 11);
        plan.addProperty(planKey, planId);
        plan.addProperty("transactionId", "TXN_plan_holder_test");
        plan.addProperty("endDate", endDate);
        com.google.gson.JsonArray plans = new com.google.gson.JsonArray();
        plans.add(plan);
        asha.add("subscriptions", plans);
        return asha;
    }

    /** Takes off the plan holdPlan put on Asha. */
    public static void dropPlan() {
        server.getStore().userByEmail("asha@example.com").remove("subscriptions");
    }

    /** The shown text view under view whose text is text; null for none. */
    public static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * As next, but gives up (null) once the app has called the server for nothing more for forty rounds (about two
     * seconds, ten on the screen's clock) while the screen started nothing: the last screen of a chain waits no longer.
     */
    private static Intent nextOrQuiet(Activity activity) {
        return nextUnless(activity, quietFor(40));
    }

    /** True once, round after round, no call to the server has started or ended for the given number of rounds. */
    static BooleanSupplier quietFor(int rounds) {
        long[] seen = {server.changes(), 0};
        return () -> {
            long changes = server.changes();
            seen[1] = server.busy() || changes != seen[0] ? 0 : seen[1] + 1;
            seen[0] = changes;
            return seen[1] >= rounds;
        };
    }

    /** The screen an activity starts once its calls come back, or null after about fifteen seconds. */
    public static Intent next(Activity activity) {
        return nextUnless(activity, () -> false);
    }

    private static Intent nextUnless(Activity activity, BooleanSupplier giveUp) {
        Intent[] found = new Intent[1];
        settleUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                found[0] = next;
            }
            return giveUp.getAsBoolean() || found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
