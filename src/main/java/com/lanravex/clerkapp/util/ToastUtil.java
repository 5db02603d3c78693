/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.lanravex.clerkapp.util;

import android.widget.Toast;

import com.lanravex.clerkapp.config.DDApplication;

public class ToastUtil {

    public static void toastS(String msg) {
        Toast.makeText(DDApplication.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
