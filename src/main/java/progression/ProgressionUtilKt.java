/*
 * Finds the last value that a stepped integer progression actually hits without passing its end,
 * using a modulo that never goes negative.
 */
package progression;

public abstract class ProgressionUtilKt {
   private static final int differenceModulo(int a, int b, int c) {
      return mod(mod(a, c) - mod(b, c), c);
   }

   // last element reached when stepping from start towards end
   public static final int getProgressionLastElement(int start, int end, int step) {
      if (step > 0) {
         if (start < end) {
            // Example: start 0, end 10, step 3 gives differenceModulo 1, so end becomes 9.
            end -= differenceModulo(end, start, step);
         }
      } else if (step < 0) {
         if (start > end) {
            // Example: start 10, end 0, step -3 gives 1, so end becomes 1.
            end += differenceModulo(start, end, -step);
         }
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }

      return end;
   }

   private static final int mod(int value, int modulus) {
      int remainder = value % modulus;
      // For a positive modulus the result is folded into 0 to modulus-1; mod(-1, 3) is 2.
      if (remainder >= 0) {
         value = remainder;
      } else {
         value = remainder + modulus;
      }

      return value;
   }
}
