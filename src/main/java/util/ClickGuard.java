/*
 * Keeps the time of the last allowed tap and refuses any tap that follows it by less than 500 ms.
 */
package util;

import android.os.SystemClock;

/**
 * Lets a tap through unless it comes within MIN_INTERVAL of the last one let through.
 */
public class ClickGuard
{
	private static final long MIN_INTERVAL = 500;
	private boolean clicked = false;
	private long lastClickTime;
	
	public boolean isClickAllowed()
	{
		long now = SystemClock.elapsedRealtime();
		// clicked lets the very first tap through. For example, with taps at 1000, 1300 and 1600
		// ms, the tap at 1300 is refused and doesn't reset the time, so the tap at 1600 passes.
		if (clicked && now - lastClickTime < MIN_INTERVAL)
			return false;
		clicked = true;
		lastClickTime = now;
		return true;
	}
}
