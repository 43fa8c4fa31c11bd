/*
 * Checks getProgressionLastElement. Stepping 3 from 0 toward 10 ends at 9, stepping -3 from 10
 * toward 0 ends at 1, and a zero step throws IllegalArgumentException.
 */
package progression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ProgressionUtilKtTest
{
	@Test
	public void lastElementOfRisingAndFallingProgressions()
	{
		assertEquals(9, ProgressionUtilKt.getProgressionLastElement(0, 10, 3));
		assertEquals(1, ProgressionUtilKt.getProgressionLastElement(10, 0, -3));
		assertThrows(IllegalArgumentException.class, () -> ProgressionUtilKt.getProgressionLastElement(0, 10, 0));
	}
}
