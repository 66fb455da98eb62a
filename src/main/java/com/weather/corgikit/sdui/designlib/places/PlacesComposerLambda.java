/*
 * Packages what a composable needs to restart itself: two actions and the changed-flags mask
 * captured at creation, plus the Composer and force value supplied on each invoke. Kind 0
 * re-enters the primary actions content and any other kind re-enters the secondary one.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared restart lambda; kind selects which composable is recomposed.
public final class PlacesComposerLambda implements Function2 {
   public final int kind;
   public final Function0 firstAction;
   public final Function0 secondAction;
   /**
    * Captured once and handed back unchanged on every recomposition, whatever force value arrives
    * with the call.
    */
   public final int changedFlags;

   public PlacesComposerLambda(Function0 firstAction, Function0 secondAction, int changedFlags, int kind) {
      this.kind = kind;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object force) {
      switch(this.kind) {
      case 0:
         return PlacesModuleKt.recomposeActionsContent(this.firstAction, this.secondAction, this.changedFlags, (Composer)composer, (Integer)force);
      default:
         return PlacesModuleKt.recomposeSecondaryActionsContent(this.firstAction, this.secondAction, this.changedFlags, (Composer)composer, (Integer)force);
      }
   }
}
