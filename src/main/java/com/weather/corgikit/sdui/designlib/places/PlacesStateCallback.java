/*
 * Merges four unrelated one-argument callbacks into a single Function1 that pairs one captured
 * object with the invoke argument. Kind decides both the call and how the two values are cast. For
 * example, kind 3 expects a Set and a MyPlacesState.Success, and anything else fails with
 * ClassCastException only at invoke time.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchFocusState;

import java.util.Set;

import kotlin.jvm.functions.Function1;

// Shared lambda class; kind selects which state callback runs.
public final class PlacesStateCallback implements Function1 {
   public final int kind;
   public final Object captured;

   public PlacesStateCallback(Object captured, int kind) {
      this.kind = kind;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object argument) {
      // Kinds 0 to 2 are matched explicitly. Any other value, including a negative one, runs the
      // filter branch.
      switch(this.kind) {
      case 0:
         return LocationCoplanarClickDelegateImpl$continueCurrentLocationChecks$1.handleCurrentLocationCheck((LocationCoplanarClickDelegateImpl)this.captured, (String)argument);
      case 1:
         return PlacesViewModel$reversePlaceDeletion$1.restoreLocation((AppState.Location)this.captured, (AppState)argument);
      case 2:
         return PlacesModuleKt.updateSearchFocusState((MutableState)this.captured, (SearchFocusState)argument);
      default:
         return PlacesViewModelKt.filterPlacesState((Set)this.captured, (MyPlacesState.Success)argument);
      }
   }
}
