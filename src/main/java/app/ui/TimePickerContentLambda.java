/*
 * Replays a call with a TimePickerState, TimePickerColors and a flag int, choosing among three
 * TimePickerKt functions by the kind passed in; the composer and Integer given at invoke time are
 * appended.
 */
package app.ui;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TimePickerContentLambda implements Function2 {
   public final int kind;
   public final TimePickerState state;
   public final TimePickerColors colors;
   public final int changedFlags;
   public TimePickerContentLambda(TimePickerState state, TimePickerColors colors, int changedFlags, int kind) {
      this.kind = kind;
      this.state = state;
      this.colors = colors;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      // Kind 0 goes to o, 1 to B, and any other value, such as 2 or -1, to k; all three receive
      // the same five arguments.
      int currentKind = this.kind;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      switch(currentKind) {
         case 0:
            return TimePickerKt.o(this.state, this.colors, this.changedFlags, composer, changed);
         case 1:
            return TimePickerKt.B(this.state, this.colors, this.changedFlags, composer, changed);
         default:
            return TimePickerKt.k(this.state, this.colors, this.changedFlags, composer, changed);
      }
   }
}
