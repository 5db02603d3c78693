/*
 * Helpers that drive the app under Robolectric as a user would, against one BackendStub server per
 * JVM on loopback. A test builds one AppDriver, which resets process-wide state left by earlier
 * tests, opens screens with start and follow, and calls finish afterwards to tear them down. Taps
 * go through click or tap and are followed by idle so posted work runs; later advances the looper
 * clock past the app's click guard. Results that depend on the network are awaited with waitUntil,
 * which idles and sleeps on real time until a condition holds, failing after ten seconds.
 */
package com.lanravex.clerkapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.http.RetrofitConfig;
import com.lanravex.clerkapp.util.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * Drives the app under Robolectric as a user would, against the back-end stand-in on loopback.
 */
public class AppDriver {
    /**
     * Created on first use and kept for the JVM, so data one test writes to the server is seen by
     * the next.
     */
    private static BackendStub server;
    /**
     * Every screen this driver started, in start order, for finish to destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public static BackendStub server() {
        if (server == null) {
            // Port 0 lets the system pick a free port; the base URL goes into the system property
            // here, ahead of HttpRequest.reSet in the constructor.
            server = BackendStub.start(0);
            System.setProperty(RetrofitConfig.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * Resets static state that outlives a test: the request singleton, EventBus's lazily built
     * default instance (so subscribers left by earlier tests' screens are dropped) and ClickUtil's
     * last-click time.
     */
    public AppDriver() {
        server();
        HttpRequest.reSet();
        setStatic(EventBus.class, "defaultInstance", null);
        // Half of Long.MIN_VALUE makes the first tap pass the guard: a positive time minus it
        // stays large and positive, where minus Long.MIN_VALUE itself would overflow.
        setStatic(ClickUtil.class, "lastTime", Long.MIN_VALUE / 2);
    }

    /**
     * Writes a private static field by reflection; a missing field is rethrown as
     * IllegalStateException so the test fails at setup.
     */
    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the screen through create, start, resume and visible; the controller is
        // kept for finish, and idle then runs what the screen posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Waits for the screen that the given one starts, and starts it.
     */
    public Activity follow(Activity from) {
        // Robolectric records started activities instead of launching them; this polls the
        // screen's shadow until an intent appears, then builds the named class with that intent. A
        // class name not on the classpath becomes IllegalStateException.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return start(cls, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void idle() {
        // Runs every task due on the main looper now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass, so the next tap gets past ClickUtil's one-second guard and views are laid out. */
    public void later() {
        // 1100 ms, a little over the one-second guard, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Real-time loop: each pass first idles the main looper so answers posted there run, then
     * checks; it fails the test after 10 s and sleeps 20 ms between passes so other threads can
     * deliver.
     */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails on a missing view; the tap's return value is not checked and no time passes first,
        // so callers add later() between taps.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    public void tap(View view) {
        later();
        // True only if the view has a click listener, so a tap on a view without one fails the
        // test.
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the item at the position, scrolling the list to it first when it is below the screen. */
    public void tap(AdapterView<?> list, int position) {
        later();
        // Only positions below the screen are scrolled to; the child index is then relative to the
        // first visible row, so with rows 3 to 9 shown, position 5 is child 2.
        if (position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            idle();
        }
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    public void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public String waitToast() {
        // Returns the latest toast once one exists; callers reset ShadowToast first so an older
        // toast does not count.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public Activity signIn(String mobile, String pwd) {
        // Does not wait for the home screen's data; signInHome does.
        Activity login = start(com.lanravex.clerkapp.ui.activity.LoginActivity.class, new Intent());
        type(login, R.id.username, mobile);
        type(login, R.id.password, pwd);
        click(login, R.id.login_button);
        return follow(login);
    }

    /** Signs in and returns the home screen once it lists its dishes. */
    public Activity signInHome(String mobile, String pwd) {
        return waitDishes(signIn(mobile, pwd));
    }

    public Activity waitDishes(Activity home) {
        // Ready once the dish list holds at least one row.
        ListView dishes = (ListView) home.findViewById(R.id.dish_listview);
        waitUntil(() -> dishes.getCount() > 0);
        return home;
    }

    /** The cart bar's settle button; returns the checkout screen once its pay types are in. */
    public Activity settle(Activity home) {
        // tap waits out the click guard; once the checkout screen is started, this waits for its
        // pay types and lets another 1.1 s pass so the next tap on it counts.
        tap(home.findViewById(R.id.cart_commit));
        Activity balance = follow(home);
        AdapterView<?> payTypes = (AdapterView<?>) balance.findViewById(R.id.cart_type);
        waitUntil(() -> payTypes.getCount() > 0);
        later();
        return balance;
    }

    /** Pulls the layout down as a finger does; the refresh starts, and its spinner has time to turn. */
    public void pull(SwipeRefreshLayout layout) {
        // All events share down time t; ten moves of 40 px go from y 10 to y 410 over 100 ms, and
        // the up follows at 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 410, 0));
        idle();
        assertTrue(layout.isRefreshing());
        // 2 s on the looper clock lets the refresh spinner turn and posted work come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The texts the screen shows, in view order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE or has no on-screen rect is skipped with its whole subtree;
        // the walk is depth first, parent before children, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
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

    /** Forgets the order that dishes were being added to, which HomeActivity keeps in DDApplication. */
    public static void endAdding() {
        DDApplication.is_parent = false;
        DDApplication.parent_id = "";
        DDApplication.pay_type_id = "";
    }

    public void finish() {
        // Newest screen first, as backing out would go.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        controllers.clear();
    }
}
