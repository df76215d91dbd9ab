/*
 * Exposes static coerce and range helpers. Each one forwards its arguments unchanged, in the same
 * order, to the inherited in0 method of the same name and returns that result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NumberOpsKt extends in0 {
   public static int coerceAtLeast(int minimumValue, int $this$coerceAtLeast) {
      return in0.coerceAtLeast(minimumValue, $this$coerceAtLeast);
   }

   public static int coerceAtMost(int maximumValue, int $this$coerceAtMost) {
      return in0.coerceAtMost(maximumValue, $this$coerceAtMost);
   }

   public static float coerceAtMost(float maximumValue, float $this$coerceAtMost) {
      return in0.coerceAtMost(maximumValue, $this$coerceAtMost);
   }

   /**
    * The bounds come first and the value to coerce comes last. The same order is passed on to in0,
    * so callers must keep it.
    */
   public static int coerceIn(int minimumValue, int maximumValue, int $this$coerceIn) {
      return in0.coerceIn(minimumValue, maximumValue, $this$coerceIn);
   }

   @NotNull
   public static IntRange2 until(int to, int $this$until) {
      return in0.until(to, $this$until);
   }

   @NotNull
   public static FloatRange2 rangeTo(int start, int endInclusive) {
      return in0.rangeTo(start, endInclusive);
   }
}
