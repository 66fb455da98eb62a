/*
 * Ties a Layer and a DisposableCallback1 to a function taking a boolean, which reports a shown or
 * hidden change of that layer to the callback.
 */
package com.weather.pangea.layer;

import com.weather.pangea.core.DisposableCallback1;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class LayerCallbackFunction implements Function1 {
   public final int classId;
   public final Layer layer;
   public final DisposableCallback1 callback;

   public LayerCallbackFunction(Layer layer, DisposableCallback1 callback, int classId) {
      this.classId = classId;
      this.layer = layer;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      int id = this.classId;
      // The value is unboxed before the switch, so a null or non-Boolean argument throws for both
      // ids before any handler runs.
      boolean flag = ((Boolean)value).booleanValue();
      switch(id) {
         case 0:
            return Layer.notifyShown(this.layer, this.callback, flag);
         default:
            return Layer.notifyHidden(this.layer, this.callback, flag);
      }
   }
}
