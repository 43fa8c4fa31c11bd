/*
 * Helpers for an activity's window: initStatusBar first lets the window paint its own status bar,
 * then setStatusBarColor sets that colour from a hex string.
 */
package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil
{
	/**
	 * Lets the window draw its status bar background, so that setStatusBarColor shows.
	 */
	public static void initStatusBar(Activity activity)
	{
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	}
	
	public static void setStatusBarColor(Activity activity, String color)
	{
		// parseColor takes forms like "#b3e5fc" and throws IllegalArgumentException on text it
		// can't read.
		activity.getWindow().setStatusBarColor(Color.parseColor(color));
	}
}
