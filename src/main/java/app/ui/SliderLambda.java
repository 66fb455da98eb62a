/*
 * Exposes a SliderState as a one-argument callback: kind 0 takes an IntSize for SliderKt.d, and
 * other kinds take a Float for SliderKt.f.
 */
package app.ui;

import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class SliderLambda implements Function1 {
   public final int kind;
   public final SliderState state;
   public SliderLambda(SliderState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   public final Object invoke(Object arg) {
      switch(this.kind) {
         case 0:
            return SliderKt.d(this.state, (IntSize)arg);
         default:
            // The Float is unboxed here, so a null argument throws NullPointerException.
            float floatValue = (Float)arg;
            return SliderKt.f(this.state, floatValue);
      }
   }
}
