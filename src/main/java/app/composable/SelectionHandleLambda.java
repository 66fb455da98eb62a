/*
 * Holds the captured arguments for one of two composable calls and replays that call when invoked
 * with a Composer and a boxed int. Each constructor fixes kind at 0 or 1 and stores objects whose
 * types depend on it. first, second and third therefore only have meaning together with kind.
 */
package app.composable;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;

import kotlin.jvm.functions.Function2;

public final class SelectionHandleLambda implements Function2 {
   // Selects which composable this restart lambda calls again.
   public final int kind;
   public final long packedValue;
   public final boolean flag;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Builds kind 1, whose first, second and third are a Density, a State and a MutableState for
    * currentConditionsHeaderRecompose.
    */
   public SelectionHandleLambda(long packedValue, boolean flag, Density first, State second, MutableState third) {
      this.kind = 1;
      this.packedValue = packedValue;
      this.flag = flag;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // Any nonzero kind goes to the header call, and only kind 0 goes to
      // AndroidSelectionHandles_androidKt.j. packedValue and flag come first in the kind 1 call,
      // but after the ViewConfiguration in kind 0. flagsArg is unboxed, so a null throws
      // NullPointerException.
      return this.kind != 0 ? CurrentConditionsHeaderModuleKt.currentConditionsHeaderRecompose(this.packedValue, this.flag, (Density) this.first, (State) this.second, (MutableState) this.third, (Composer) composerArg, ((Integer) flagsArg).intValue()) : AndroidSelectionHandles_androidKt.j((ViewConfiguration) this.first, this.packedValue, this.flag, (Modifier) this.second, (OffsetProvider) this.third, (Composer) composerArg, ((Integer) flagsArg).intValue());
   }

   /**
    * Builds kind 0, taking the ViewConfiguration before the long value, in the order the kind 0
    * call expects.
    */
   public SelectionHandleLambda(ViewConfiguration first, long packedValue, boolean flag, Modifier second, OffsetProvider third) {
      this.kind = 0;
      this.first = first;
      this.packedValue = packedValue;
      this.flag = flag;
      this.second = second;
      this.third = third;
   }
}
