/*
 * Defers a call on the held owner until invoke: either a QuadTree's lazy value or completing a
 * TriggerableEventSource's subscriptions.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function0;

// Shared function object; classId selects which lambda body runs.
public final class LazyValueSupplier implements Function0 {
   public final int classId;
   public final Object owner;

   public LazyValueSupplier(Object owner, int classId) {
      this.classId = classId;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // The owner is cast only here, so a wrong owner type fails on the first invoke.
      switch(this.classId) {
         case 0:
            return QuadTree.lazyValue((QuadTree)this.owner);
         default:
            return TriggerableEventSource.completeSubscriptions((TriggerableEventSource)this.owner);
      }
   }
}
