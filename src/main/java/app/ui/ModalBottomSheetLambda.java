/*
 * Holds a SheetState and a dismiss callback as a one-argument function taking a Throwable, routing
 * to ModalBottomSheetKt.q for kind 0 and ModalBottomSheetKt.k for any other kind.
 */
package app.ui;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModalBottomSheetLambda implements Function1 {
   public final int kind;
   public final SheetState state;
   public final Function0 onDismiss;
   public ModalBottomSheetLambda(SheetState state, Function0 onDismiss, int kind) {
      this.kind = kind;
      this.state = state;
      this.onDismiss = onDismiss;
   }

   public final Object invoke(Object arg) {
      switch(this.kind) {
         case 0:
            // A null argument passes the cast unchanged, so the targets may receive null as well
            // as a Throwable.
            return ModalBottomSheetKt.q(this.state, this.onDismiss, (Throwable)arg);
         default:
            return ModalBottomSheetKt.k(this.state, this.onDismiss, (Throwable)arg);
      }
   }
}
