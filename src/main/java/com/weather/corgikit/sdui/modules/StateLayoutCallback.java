/*
 * Pairs a Compose State with a one-argument callback. Kind 0 passes the state with a Density; any
 * other kind passes LayoutCoordinates, with the state cast to MutableFloatState.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class StateLayoutCallback implements Function1 {
   // selects which lambda body invoke() runs
   public final int kind;
   /**
    * Declared as plain State, but the default branch requires a MutableFloatState; any other State
    * there throws ClassCastException.
    */
   public final State state;

   public StateLayoutCallback(State state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p1) {
      switch(this.kind) {
      case 0:
         // Kind 0 passes the state uncast, so any State implementation is accepted here.
         return NewSharedContentSubtabModuleKt.offsetForDensity(this.state, (Density)p1);
      default:
         return NewSharedContentSubtabModuleKt.onHeaderPositioned((MutableFloatState)this.state, (LayoutCoordinates)p1);
      }
   }
}
