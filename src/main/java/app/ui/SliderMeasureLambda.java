/*
 * Acts as a three-argument measure callback: it keeps a float and a SliderState and, given a
 * MeasureScope, Measurable and Constraints, forwards all five to SliderDefaults.d and returns the
 * result.
 */
package app.ui;

import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class SliderMeasureLambda implements Function3 {
   public final float value;
   public final SliderState state;
   public SliderMeasureLambda(SliderState state, float value) {
      this.value = value;
      this.state = state;
   }

   /**
    * Each argument arrives as Object and must be cast back to its Compose type before the call.
    */
   public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
      MeasureScope scope = (MeasureScope)scopeArg;
      Measurable measurable = (Measurable)measurableArg;
      Constraints constraints = (Constraints)constraintsArg;
      return SliderDefaults.d(this.value, this.state, scope, measurable, constraints);
   }
}
