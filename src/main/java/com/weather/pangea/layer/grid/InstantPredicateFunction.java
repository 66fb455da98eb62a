/*
 * Compares a captured Instant with each incoming Instant through one of two matchesTime functions,
 * in PackedLayer or PackedLayerKt, chosen by id.
 */
package com.weather.pangea.layer.grid;

import kotlin.jvm.functions.Function1;
import kotlin.time.Instant;

// Shared function object; classId selects which lambda body runs.
public final class InstantPredicateFunction implements Function1 {
   public final int classId;
   public final Instant instant;

   public InstantPredicateFunction(Instant instant, int classId) {
      this.classId = classId;
      this.instant = instant;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.classId) {
         case 0:
            // The captured instant is always the first argument and the incoming one the second.
            return PackedLayer.matchesTime(this.instant, (Instant)value);
         default:
            return PackedLayerKt.matchesTime(this.instant, (Instant)value);
      }
   }
}
