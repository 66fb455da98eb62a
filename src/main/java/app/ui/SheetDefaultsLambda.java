/*
 * Defers a computation over a float and a Density, returning SheetDefaultsKt.a for kind 0 or
 * SheetDefaultsKt.e for any other kind.
 */
package app.ui;

import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

public final class SheetDefaultsLambda implements Function0 {
   public final int kind;
   public final Density density;
   public final float value;
   public SheetDefaultsLambda(Density density, float value, int kind) {
      this.kind = kind;
      this.density = density;
      this.value = value;
   }

   public final Object invoke() {
      // Held as a primitive float and boxed to Float on return, since invoke returns Object.
      float result;
      switch(this.kind) {
         case 0:
            result = SheetDefaultsKt.a(this.value, this.density);
            return result;
         default:
            result = SheetDefaultsKt.e(this.value, this.density);
            return result;
      }
   }
}
