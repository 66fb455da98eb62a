/*
 * Wraps one of three one-argument calls in a Function1 that keeps a kind number, two booleans and
 * one object. invoke casts the object and its argument according to kind and passes both booleans
 * through. Kind 0 takes a SemanticsPropertyReceiver, kind 1 a DraggableAnchorsConfig, and the
 * default branch a boxed Byte.
 */
package app.composable;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;

import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function1;

public final class SemanticsLambdaDispatcher implements Function1 {
   // Selects which function this lambda forwards to.
   public final int kind;
   public final boolean enabled;
   public final Object buffer;
   public final boolean reversed;

   /**
    * Always builds kind 2, the only kind whose buffer is a StringBuilder.
    */
   public SemanticsLambdaDispatcher(boolean enabled, StringBuilder buffer, boolean reversed) {
      this.kind = 2;
      this.enabled = enabled;
      this.buffer = buffer;
      this.reversed = reversed;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (kind) {
      case 0: {
         OffsetProvider offsetProvider = (OffsetProvider) buffer;
         SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) argument;
         // Kinds 0 and 1 both pass enabled before reversed, with the buffer object cast by kind.
         return AndroidSelectionHandles_androidKt.h(offsetProvider, enabled, reversed, receiver);
      }
      case 1: {
         IntSize size = (IntSize) buffer;
         DraggableAnchorsConfig config = (DraggableAnchorsConfig) argument;
         return SwipeToDismissBoxKt.b(size, enabled, reversed, config);
      }
      // Runs for every kind other than 0 and 1. The argument is unboxed from Byte, so a null
      // argument throws NullPointerException.
      default: {
         StringBuilder builder = (StringBuilder) buffer;
         byte byteValue = (Byte) argument;
         return CodecsKt.b(enabled, builder, reversed, byteValue);
      }
      }
   }

   /**
    * General constructor. Kind 0 expects an OffsetProvider as buffer, and kind 1 expects an
    * IntSize.
    */
   public SemanticsLambdaDispatcher(boolean enabled, boolean reversed, int kind, Object buffer) {
      this.kind = kind;
      this.buffer = buffer;
      this.enabled = enabled;
      this.reversed = reversed;
   }
}
