/*
 * Defers a call on a SheetState with three FiniteAnimationSpec values, passing them in the same
 * order to BottomSheetScaffoldKt.c for kind 0 or to ModalBottomSheetKt.d for any other kind, and
 * returns whatever that call produces.
 */
package app.ui;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

public final class BottomSheetLambda implements Function0 {
   /**
    * Chosen by the caller, so the same captured state and specs can drive either target; 0 is the
    * only value that selects BottomSheetScaffoldKt.c.
    */
   public final int kind;
   public final SheetState state;
   public final FiniteAnimationSpec enterSpec;
   public final FiniteAnimationSpec exitSpec;
   public final FiniteAnimationSpec settleSpec;
   public BottomSheetLambda(
      SheetState state,
      FiniteAnimationSpec enterSpec,
      FiniteAnimationSpec exitSpec,
      FiniteAnimationSpec settleSpec,
      int kind
   ) {
      this.kind = kind;
      this.state = state;
      this.enterSpec = enterSpec;
      this.exitSpec = exitSpec;
      this.settleSpec = settleSpec;
   }

   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return BottomSheetScaffoldKt.c(this.state, this.enterSpec, this.exitSpec, this.settleSpec);
         default:
            return ModalBottomSheetKt.d(this.state, this.enterSpec, this.exitSpec, this.settleSpec);
      }
   }
}
