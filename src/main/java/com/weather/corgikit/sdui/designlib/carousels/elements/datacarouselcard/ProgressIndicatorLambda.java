/*
 * Captures the arguments for either a today-breakdown gauge or the library function j, and replays
 * them when invoked with a composer and flags. Each constructor fixes the id itself, so the
 * parameter types at the call site decide the target. A string, float, colours, option, string and
 * TextMeasurer give id 0. A Function0, Modifier, colours, option, float and Function1 give id 1.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextMeasurer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int id;
   /**
    * first, second and third are untyped so that both constructors can share them. Their real
    * types are String, String and TextMeasurer for id 0, and Function0, Modifier and Function1 for
    * id 1.
    */
   public final Object first;
   public final float size;
   public final long firstColor;
   public final long secondColor;
   public final int option;
   public final Object second;
   public final Object third;
   public final int changed;
   public final int defaults;

   public ProgressIndicatorLambda(String first, float size, long firstColor, long secondColor, int option, String second, TextMeasurer third, int changed, int defaults) {
      this.id = 0;
      this.first = first;
      this.size = size;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.option = option;
      this.second = second;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ProgressIndicatorLambda(Function0 first, Modifier second, long firstColor, long secondColor, int option, float size, Function1 third, int changed, int defaults) {
      this.id = 1;
      this.first = first;
      this.second = second;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.option = option;
      this.size = size;
      this.third = third;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.id) {
      case 0:
         return TodayBreakdownKt.restartTodayBreakdownGauge((String)this.first, this.size, this.firstColor, this.secondColor, this.option, (String)this.second, (TextMeasurer)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      default:
         // Uses the same fields as case 0, but second and size are passed in swapped positions to
         // follow j's parameter order.
         return ProgressIndicatorKt.j((Function0)this.first, (Modifier)this.second, this.firstColor, this.secondColor, this.option, this.size, (Function1)this.third, this.changed, this.defaults, (Composer)composer, (Integer)flags);
      }
   }
}
