/*
 * Wraps a group of sources as a Function2 that takes a completion callback and an event callback
 * and passes all three to a merge routine.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared function object; classId selects which lambda body runs.
public final class EventSourceMergeFunction implements Function2 {
   public final int classId;
   public final Object sources;

   public EventSourceMergeFunction(Object sources, int classId) {
      this.classId = classId;
      this.sources = sources;
   }

   @Override
   public final Object invoke(Object onComplete, Object onEvent) {
      // Id 0 casts sources to Iterable and any other id casts them to an EventSource array, so a
      // mismatch surfaces as ClassCastException on invoke, not at construction.
      switch(this.classId) {
         case 0:
            return EventSourceIterableKt.merge((Iterable)this.sources, (Function0)onComplete, (Function1)onEvent);
         default:
            return EventSourceMergeKt.merge((EventSource[])this.sources, (Function0)onComplete, (Function1)onEvent);
      }
   }
}
