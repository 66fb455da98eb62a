/*
 * Pairs two captured objects into a no-argument callback that runs one of six places actions,
 * chosen by kind. Each branch casts source and target to its own types, so the creator has to
 * store them in the slots that branch reads. For kind 0, the String sits in source and the Modal
 * in target, which is the reverse of the called method's argument order.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.location.model.Location;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Shared lambda class; kind selects which captured callback runs.
public final class PlacesDeferredCallback implements Function0 {
   public final int kind;
   public final Object source;
   public final Object target;

   public PlacesDeferredCallback(Object source, Object target, int kind) {
      this.kind = kind;
      this.source = source;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 4 are matched explicitly. Kind 5, and any value not listed, runs the Logger
      // branch.
      switch(this.kind) {
      case 0:
         return PlacesModuleKt$onAddRecentLocationToSaveLocations$1$1$2.onModalAction((Modal)this.target, (String)this.source);
      case 1:
         return EditPlacesKt.onCurrentLocationCardClick((CurrentLocationCardData)this.source, (Function0)this.target);
      case 2:
         return EditPlacesKt.updatePlacesState((MutableState)this.source, (PlacesViewModel)this.target);
      case 3:
         return EditPlacesKt.launchPlacesUpdate((CoroutineScope)this.source, (PlacesViewModel)this.target);
      case 4:
         return PlacesModuleKt.selectLocation((PlacesViewModel)this.source, (Location)this.target);
      default:
         return PlacesModuleKt.handleLoggedPlacesAction((Logger)this.source, (PlacesViewModel)this.target);
      }
   }
}
