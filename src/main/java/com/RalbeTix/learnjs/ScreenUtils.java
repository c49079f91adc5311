/*
 * Static helpers that read the default display's width and height in pixels through the window
 * manager, plus the status bar height found by reflection.
 */
package com.RalbeTix.learnjs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
	
	/**
	 * Throwing here means instances can't be made, so callers use the static methods only.
	 */
	ScreenUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics met = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(met);
		return met.widthPixels;
	}
	
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics met = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(met);
		return met.heightPixels;
	}
	
	public static  int getStatusHeight(Context context){
		// Stays -1 when any step of the reflective lookup throws, since every exception is caught
		// below.
		int statusHeight = -1;
		try {
			// Reads the framework's internal dimen id for status_bar_height by reflection, then
			// resolves that id to pixels for this context.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height") .get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;		
	}
}
