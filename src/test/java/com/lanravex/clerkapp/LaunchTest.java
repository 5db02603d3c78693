/*
 * Checks where the launch screen sends the user: a stored login with a mobile number leads to
 * home, otherwise to login. launch() pumps the main looper until the splash screen starts its next
 * screen, and storeLogin saves the user before launch.
 */
package com.lanravex.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.activity.LoginActivity;
import com.lanravex.clerkapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Polls every 50 ms for up to 5 s, idling the main looper each time so that delayed splash
        // work runs. next stays null if nothing starts in time.
        long end = System.currentTimeMillis() + 5000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        return next;
    }

    private void storeLogin(String mobile) {
        User user = new User();
        user.mobile = mobile;
        user.token = "t";
        user.isLogin = true;
        // Every stored user has isLogin true and a token, so in these tests only the mobile
        // differs between the routes.
        User.saveUserInfo(user);
    }

    @Test
    public void loggedOutStartReachesLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedLoginReachesHome() throws Exception {
        storeLogin("13800000001");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedLoginWithoutMobileReachesLogin() throws Exception {
        storeLogin("");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
