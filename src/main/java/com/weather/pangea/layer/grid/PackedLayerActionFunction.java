/*
 * Forwards single values from event streams to a captured PackedLayer, so that plain events, Unit
 * signals and PackedFetchStrategy changes each reach their own handler.
 */
package com.weather.pangea.layer.grid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class PackedLayerActionFunction implements Function1 {
   public final int classId;
   public final PackedLayer layer;

   public PackedLayerActionFunction(PackedLayer layer, int classId) {
      this.classId = classId;
      this.layer = layer;
   }

   @Override
   public final Object invoke(Object value) {
      // Ids 0 and 3 pass the value uncast, while id 1 needs a Unit and id 2 a PackedFetchStrategy,
      // or the cast throws.
      switch(this.classId) {
         case 0:
            return PackedLayer.onEvent(this.layer, value);
         case 1:
            return PackedLayer.onSignal(this.layer, (Unit)value);
         case 2:
            return PackedLayer.onStrategy(this.layer, (PackedFetchStrategy)value);
         default:
            return PackedLayer.onOtherEvent(this.layer, value);
      }
   }
}
