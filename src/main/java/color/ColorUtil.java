/*
 * Pairs each colour name with the hex code at the same index. For example, "green" at index 3
 * gives "#c5e1a5", so both arrays must keep one order.
 */
package color;

import java.util.Arrays;

/**
 * The colour names that categories store, and their codes.
 */
public class ColorUtil
{
	public static final String[] NAMES = {"sky", "gray", "yellow", "green", "pink", "orange"};
	private static final String[] CODES = {"#b3e5fc", "#e0e0e0", "#fff59d", "#c5e1a5", "#f8bbd0", "#ffcc80"};
	
	public static String getColorCode(String name)
	{
		// A name not in NAMES gives index -1, which throws ArrayIndexOutOfBoundsException.
		return CODES[Arrays.asList(NAMES).indexOf(name)];
	}
}
