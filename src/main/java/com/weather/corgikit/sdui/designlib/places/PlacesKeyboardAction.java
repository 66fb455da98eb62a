/*
 * Binds a software keyboard controller and an action into a no-argument callback, so either
 * keyboard handler can be triggered later without arguments. Kind 0 selects the primary handler,
 * and any other value selects the secondary one.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;

// Shared lambda class; kind selects which keyboard action runs.
public final class PlacesKeyboardAction implements Function0 {
   public final int kind;
   public final SoftwareKeyboardController keyboardController;
   public final Function0 action;

   public PlacesKeyboardAction(SoftwareKeyboardController keyboardController, Function0 action, int kind) {
      this.kind = kind;
      this.keyboardController = keyboardController;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return PlacesCardKt.onKeyboardActionPrimary(this.keyboardController, this.action);
      default:
         return PlacesCardKt.onKeyboardActionSecondary(this.keyboardController, this.action);
      }
   }
}
