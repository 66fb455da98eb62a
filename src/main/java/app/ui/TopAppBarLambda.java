/*
 * Wraps a TopAppBarState as a one-argument callback; kind 0 expects an IntSize and calls
 * AppBarKt.f, any other kind expects an AnimationScope and calls AppBarKt.b.
 */
package app.ui;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class TopAppBarLambda implements Function1 {
   public final int kind;
   public final TopAppBarState state;
   public TopAppBarLambda(TopAppBarState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   /**
    * Passing an argument of the wrong type for the kind throws ClassCastException.
    */
   public final Object invoke(Object arg) {
      switch(this.kind) {
         case 0:
            return AppBarKt.f(this.state, (IntSize)arg);
         default:
            return AppBarKt.b(this.state, (AnimationScope)arg);
      }
   }
}
