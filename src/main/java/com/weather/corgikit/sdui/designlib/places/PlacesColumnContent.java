/*
 * Adapts two column-content composables to the three-argument Function3 shape that Compose uses
 * for ColumnScope content, so one class can stand in for both. invoke casts its untyped arguments
 * back to ColumnScope, Composer and Integer and forwards them along with the two captured actions.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Shared lambda class; kind selects which column content is composed.
public final class PlacesColumnContent implements Function3 {
   public final int kind;
   public final Function0 firstAction;
   public final Function0 secondAction;

   public PlacesColumnContent(int kind, Function0 firstAction, Function0 secondAction) {
      this.kind = kind;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // Kind 0 picks the primary content. Any other value, not only 1, falls through to the
      // secondary content.
      switch(this.kind) {
      case 0:
         return PlacesModuleKt.primaryColumnContent(this.firstAction, this.secondAction, (ColumnScope)scope, (Composer)composer, (Integer)changed);
      default:
         return PlacesModuleKt.secondaryColumnContent(this.firstAction, this.secondAction, (ColumnScope)scope, (Composer)composer, (Integer)changed);
      }
   }
}
