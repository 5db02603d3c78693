/*
 * Reads and writes simple values in one private SharedPreferences file named by
 * Constants.SP.SP_FILE_NAME, reached through the application context. Every getter and setter
 * fetches the preferences again through getDefaultSPobj. The put methods and remove save with
 * commit, which writes synchronously before returning. The getters return the supplied default
 * when a key is absent.
 */
package com.lanravex.clerkapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.config.Constants;

/**
 * * SharedPreferences 工具类
 */
public class SpUtil {

	public static Context getContext() {
		return DDApplication.getInstance().getContext();
	}

	public static Resources getResources() {
		return getContext().getResources();
	}

	public static void putString(String key, String value) {
		// Each put opens its own editor and commits at once, so writing several keys means several
		// separate disk writes on the calling thread.
		getDefaultSPobj().edit().putString( key, value ).commit();
	}

	public static void putInt(String key, int value) {
		getDefaultSPobj().edit().putInt( key, value ).commit();
	}

	public static void putBoolean(String key, boolean value) {
		getDefaultSPobj().edit().putBoolean( key, value ).commit();
	}

	public static void putLong(String key, long value) {
		getDefaultSPobj().edit().putLong( key, value ).commit();
	}

	public static String getString(String key, String def) {
		return getDefaultSPobj().getString( key, def );
	}

	public static int getInt(String key, int def) {
		return getDefaultSPobj().getInt( key, def );
	}

	public static boolean getBoolean(String key, boolean def) {
		return getDefaultSPobj().getBoolean( key, def );
	}


	public static long getLong(String key, long def) {
		return getDefaultSPobj().getLong( key, def );
	}

	public static SharedPreferences getDefaultSPobj() {
		// MODE_PRIVATE makes the file readable only by this app.
		return getContext().getSharedPreferences( Constants.SP.SP_FILE_NAME, Context.MODE_PRIVATE );
	}

	public static void remove(String key) {
		SharedPreferences.Editor edit = getDefaultSPobj().edit();
		edit.remove( key );
		edit.commit();
	}

}
