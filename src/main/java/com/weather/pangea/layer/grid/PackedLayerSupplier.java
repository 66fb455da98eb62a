/*
 * Defers one of two owner-bound actions until invoke: producing a RenderData's lazy value, or
 * cancelling a coroutine Job through PackedLayer.
 */
package com.weather.pangea.layer.grid;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

// Shared function object; classId selects which lambda body runs.
public final class PackedLayerSupplier implements Function0 {
   public final int classId;
   public final Object owner;

   public PackedLayerSupplier(Object owner, int classId) {
      this.classId = classId;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
         case 0:
            return PackedLayer.RenderData.lazyValue((PackedLayer.RenderData)this.owner);
         default:
            // Any id other than 0 treats the owner as a Job, so pairing a RenderData with such an
            // id throws on invoke.
            return PackedLayer.cancelJob((Job)this.owner);
      }
   }
}
