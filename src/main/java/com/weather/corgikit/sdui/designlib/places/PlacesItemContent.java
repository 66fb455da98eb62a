/*
 * Adapts three item-content composables to Function3 by pairing a string and one other captured
 * object with the scope, Composer and changed value given to invoke. The generic constructor takes
 * kind from the caller, while the second always yields kind 1 and fixes data as
 * CurrentLocationCardData. For kind 0, the scope argument is cast to Modal instead of a lazy item
 * scope.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Shared lambda class; kind selects which item content is composed.
public final class PlacesItemContent implements Function3 {
   public final int kind;
   public final String text;
   /**
    * The type depends on kind: a Modal for 0, CurrentLocationCardData for 1, and a Function1 for
    * any other kind.
    */
   public final Object data;

   public PlacesItemContent(String text, Object data, int kind) {
      this.kind = kind;
      this.text = text;
      this.data = data;
   }

   public PlacesItemContent(CurrentLocationCardData data, String text) {
      this.kind = 1;
      this.data = data;
      this.text = text;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      switch(this.kind) {
      case 0:
         return PlacesModuleKt$onAddRecentLocationToSaveLocations$1$1$2.modalContent(this.text, (Modal)this.data, (Modal)scope, (Composer)composer, (Integer)changed);
      case 1:
         return PlacesCardKt.currentLocationItemContent((CurrentLocationCardData)this.data, this.text, (LazyItemScope)scope, (Composer)composer, (Integer)changed);
      default:
         return PlacesCardKt.labeledItemContent(this.text, (Function1)this.data, (LazyItemScope)scope, (Composer)composer, (Integer)changed);
      }
   }
}
