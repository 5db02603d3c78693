/*
 * Reads color resources through the application context and caches the title background color
 * once, when the class loads.
 */
package com.lanravex.clerkapp.util;

import android.support.annotation.ColorRes;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.config.DDApplication;

public class ColorUtil {

	/**
	 * Set during class initialization, so DDApplication must already have its context when
	 * ColorUtil is first touched.
	 */
	static int color = ColorUtil.getColor( R.color.title_bg );

	public static int getColor(@ColorRes int color) {
		return DDApplication.getInstance().getContext().getResources().getColor( color );
	}

	public static int getTitleColor() {
		return color;
	}

}
