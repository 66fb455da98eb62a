/*
 * Holds an AnalogTimePickerState, a modifier, colours, an enabled flag and two int flags. When
 * invoked with a composer and an Integer, it forwards them unchanged to one of two TimePickerKt
 * functions, picked by the kind given at construction. Both branches pass identical arguments in
 * the same order, so kind is the only thing that changes which function runs.
 */
package app.ui;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerLambda implements Function2 {
   /**
    * Zero selects TimePickerKt.D; every other value, including negatives, selects TimePickerKt.C.
    */
   public final int kind;
   public final AnalogTimePickerState state;
   public final Modifier modifier;
   public final TimePickerColors colors;
   public final boolean enabled;
   public final int changedFlags;
   public final int changedFlags1;
   public TimePickerLambda(
      AnalogTimePickerState state,
      Modifier modifier,
      TimePickerColors colors,
      boolean enabled,
      int changedFlags,
      int changedFlags1,
      int kind
   ) {
      this.kind = kind;
      this.state = state;
      this.modifier = modifier;
      this.colors = colors;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
   }

   /**
    * Both branches cast the same way: the first argument must be a Composer and the second a
    * non-null Integer.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
         case 0:
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return TimePickerKt.D(
               this.state, this.modifier, this.colors, this.enabled, this.changedFlags, this.changedFlags1, composer, changed
            );
         default:
            Composer otherComposer = (Composer)composerArg;
            int otherChanged = (Integer)changedArg;
            return TimePickerKt.C(
               this.state, this.modifier, this.colors, this.enabled, this.changedFlags, this.changedFlags1, otherComposer, otherChanged
            );
      }
   }
}
