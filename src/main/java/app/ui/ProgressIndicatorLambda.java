/*
 * Captures a progress value, a modifier, two long colour values and three int flags, and replays
 * them later as a two-argument function that forwards all of them to ProgressIndicatorKt.d,
 * followed by the composer and Integer supplied at call time.
 */
package app.ui;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
   public final float progress;
   public final Modifier modifier;
   public final long color;
   public final long trackColor;
   public final int changedFlags;
   public final int changedFlags1;
   public final int changedFlags2;

   public ProgressIndicatorLambda(float progress, int changedFlags, int changedFlags1, int changedFlags2, long color, long trackColor, Modifier modifier) {
      this.progress = progress;
      this.modifier = modifier;
      this.color = color;
      this.trackColor = trackColor;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.changedFlags2 = changedFlags2;
   }

   /**
    * The first argument must be a Composer and the second a non-null Integer, otherwise the cast
    * or unboxing throws; the forwarded call's result is returned unchanged.
    */
   @Override
   public final Object invoke(Object a, Object b) {
      return ProgressIndicatorKt.d(
         this.progress,
         this.modifier,
         this.color,
         this.trackColor,
         this.changedFlags,
         this.changedFlags1,
         this.changedFlags2,
         (Composer)a,
         (Integer)b
      );
   }
}
