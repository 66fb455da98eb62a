/*
 * Captures two booleans and three functions describing a sheet state's settings. When invoked with
 * a SheetValue, it passes them together with that value to SheetState.Companion.a.
 */
package app.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetValueLambda implements Function1 {
   public final boolean skipPartiallyExpanded;
   public final Function0 anchorsProvider;
   public final Function0 hideAction;
   public final Function1 confirmValueChange;
   public final boolean skipHidden;
   public SheetValueLambda(
      boolean skipPartiallyExpanded,
      Function0 anchorsProvider,
      Function0 hideAction,
      Function1 confirmValueChange,
      boolean skipHidden
   ) {
      this.skipPartiallyExpanded = skipPartiallyExpanded;
      this.anchorsProvider = anchorsProvider;
      this.hideAction = hideAction;
      this.confirmValueChange = confirmValueChange;
      this.skipHidden = skipHidden;
   }

   /**
    * The incoming SheetValue goes between hideAction and confirmValueChange, and skipHidden goes
    * last, so the argument order differs from the field order.
    */
   public final Object invoke(Object arg) {
      boolean hidden = this.skipHidden;
      SheetValue value = (SheetValue)arg;
      return ((SheetState.Companion)null)
               .a(
                  this.skipPartiallyExpanded,
                  this.anchorsProvider,
                  this.hideAction,
                  value,
                  this.confirmValueChange,
                  hidden
               );
   }
}
