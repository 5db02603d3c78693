/*
 * Loads a drawable resource through the application instance's resources, so callers need no
 * Context of their own.
 */
package com.lanravex.clerkapp.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.lanravex.clerkapp.config.DDApplication;

public class DrawableUtil {
	public static Drawable getDrawable(@DrawableRes int drawableId) {
		return DDApplication.getInstance().getResources().getDrawable( drawableId );
	}

}
