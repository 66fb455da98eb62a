/*
 * Binds a PackedLayer and a MapViewport so that viewport events and two kinds of boolean viewport
 * flags reach the layer. A second constructor fixes the id at 0 for the event case.
 */
package com.weather.pangea.layer.grid;

import com.weather.pangea.map.MapViewport;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class PackedLayerViewportFunction implements Function1 {
   public final int classId;
   public final PackedLayer layer;
   public final MapViewport viewport;

   public PackedLayerViewportFunction(PackedLayer layer, MapViewport viewport, int classId) {
      this.classId = classId;
      this.layer = layer;
      this.viewport = viewport;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.classId) {
         case 0:
            // This handler takes the viewport before the layer, unlike the two flag handlers, and
            // receives the event uncast.
            return PackedLayer.onViewportEvent(this.viewport, this.layer, value);
         case 1:
            boolean flag = ((Boolean)value).booleanValue();
            return PackedLayer.onViewportFlag(this.layer, this.viewport, flag);
         default:
            boolean otherFlag = ((Boolean)value).booleanValue();
            return PackedLayer.onOtherViewportFlag(this.layer, this.viewport, otherFlag);
      }
   }

   /**
    * Parameters come viewport first, as in onViewportEvent, and the instance always dispatches to
    * case 0.
    */
   public PackedLayerViewportFunction(MapViewport viewport, PackedLayer layer) {
      this.classId = 0;
      this.viewport = viewport;
      this.layer = layer;
   }
}
