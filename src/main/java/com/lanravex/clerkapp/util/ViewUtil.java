/*
 * Converts dp to pixels and switches the enabled state through a view tree.
 */
package com.lanravex.clerkapp.util;

import android.view.View;
import android.view.ViewGroup;

import com.lanravex.clerkapp.config.DDApplication;

public class ViewUtil {

    public static int dp2px(int dp) {
        float density = DDApplication.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 5 px instead of 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 启用或禁用ViewGroup下的所有控件
     */
    public static void setSubControlsEnabled(ViewGroup viewGroup, boolean enabled) {
        // Recurses depth first into nested groups; the group passed in keeps its own state.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setSubControlsEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
