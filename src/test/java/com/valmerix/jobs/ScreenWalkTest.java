package com.valmerix.jobs;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.home.HomeActivity;
import com.valmerix.signin_signup.ui.LoginActivity;
import com.valmerix.signin_signup.ui.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screens on a phone of 360 by 740 dp, walked by touch from the start: the slider, the login form, home and
 * its tabs. Each screen's tappable controls have a size and lie on the screen (or in a view that scrolls),
 * and each tap is a touch at the control's centre that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void theFirstScreensAreUsableByTouch() {
        Application app = RuntimeEnvironment.getApplication();
        JobHarness.newProcess();
        Activity slider = JobHarness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SliderActivity.class, slider.getClass());
        checkControls(slider);
        tap(slider, R.id.tvLoginEmail);
        Activity login = JobHarness.open(shadowOf(slider).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        checkControls(login);
        tap(login, R.id.etEmail);
        JobHarness.type(login, R.id.etEmail, "asha@example.com");
        tap(login, R.id.etPassword);
        JobHarness.type(login, R.id.etPassword, "asha@123");
        // The form's button, or its twin that shows in its place while the keyboard is up.
        View button = login.findViewById(R.id.btnLogin);
        tap(login, button.isShown() ? button : login.findViewById(R.id.btnLogin1));
        // The tabs' loading spinners repeat for as long as they show, a frame at a time: frames wait, and each check lays
        // the screen out as a frame would.
        ShadowChoreographer.setPaused(true);
        Activity home = JobHarness.launch(JobHarness.next(login));
        assertEquals(HomeActivity.class, home.getClass());
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tap(home, tabs.getTabAt(i).view);
            assertEquals(i, pager.getCurrentItem());
            JobHarness.settleUntil(JobHarness.quietFor(10));
            checkControls(home);
        }
    }

    private static void tap(Activity activity, int id) {
        tap(activity, activity.findViewById(id));
    }

    /** A touch at the control's centre, after checking that it shows there and that the touch would reach it first. */
    private static void tap(Activity activity, View control) {
        View root = layOut(activity);
        checkOnScreen(control, root);
        Rect place = placeOf(control);
        int x = place.centerX(), y = place.centerY();
        View hit = hit(root, x, y);
        assertTrue(name(control) + " is under " + name(hit) + " at " + x + "," + y,
                hit != null && (hit == control || isAncestor(hit, control) || isAncestor(control, hit)));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        JobHarness.settleUntil(JobHarness.quietFor(2));
    }

    /**
     * Every shown control with a listener on the screen has a size and lies on the screen; in a view that scrolls, it has
     * a size (the pages and rows scrolled out of sight aside).
     */
    private static void checkControls(Activity activity) {
        JobHarness.settleUntil(JobHarness.quietFor(10));
        checkControls(layOut(activity), false);
    }

    private static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return root;
    }

    private static void checkControls(View view, boolean scrolled) {
        View root = view.getRootView();
        if (!view.isShown() || scrolled && !Rect.intersects(placeOf(view), new Rect(0, 0, root.getWidth(), root.getHeight()))) {
            return;
        }
        if (view.hasOnClickListeners() && scrolled) {
            assertTrue(name(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px",
                    view.getWidth() > 0 && view.getHeight() > 0);
        } else if (view.hasOnClickListeners()) {
            checkOnScreen(view, root);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                checkControls(group.getChildAt(i), scrolled || scrolls(view));
            }
        }
    }

    private static void checkOnScreen(View control, View root) {
        assertTrue(name(control) + " is shown", control.isShown());
        assertTrue(name(control) + " is " + control.getWidth() + "x" + control.getHeight() + " px",
                control.getWidth() > 0 && control.getHeight() > 0);
        Rect place = placeOf(control);
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        assertTrue(name(control) + " at " + place + " lies off the screen " + screen, screen.contains(place));
    }

    /** The topmost clickable view under a point, as a touch finds it (children drawn last are on top). */
    private static View hit(View view, int x, int y) {
        if (!view.isShown() || !placeOf(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static Rect placeOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // Ids that code generates name no resource.
        String id = view.getId() == View.NO_ID ? "" : "#" + (view.getId() < 0x7f000000 ? String.valueOf(view.getId())
                : view.getResources().getResourceEntryName(view.getId()));
        return view.getClass().getSimpleName() + id;
    }
}
