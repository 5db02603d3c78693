package com.lanravex.clerkapp;

import android.app.Activity;
import android.content.Intent;

import com.lanravex.clerkapp.ui.activity.LoginActivity;
import com.lanravex.clerkapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -q test -Dtest=StartApp`, optionally with -Dmobile=... -Dpwd=... to sign in.
 * Starts the back-end stand-in and the launcher screen, follows each screen the app starts and
 * prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        System.out.println("back-end stand-in: " + AppDriver.server().baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Started with the launcher intent, as the system starts the app.
        Activity screen = app.start(SplashActivity.class, launch);
        print(screen);
        screen = app.follow(screen);
        print(screen);
        String mobile = System.getProperty("mobile");
        // Signs in only when the splash led to login and -Dmobile is set; without -Dpwd an empty
        // password is typed.
        if (screen instanceof LoginActivity && mobile != null) {
            app.type(screen, R.id.username, mobile);
            app.type(screen, R.id.password, System.getProperty("pwd", ""));
            app.click(screen, R.id.login_button);
            screen = app.waitDishes(app.follow(screen));
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("   " + AppDriver.texts(screen.getWindow().getDecorView()));
    }
}
