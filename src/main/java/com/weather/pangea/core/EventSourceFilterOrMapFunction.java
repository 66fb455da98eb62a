/*
 * Adapts two captured Function1 values into one Function1, whose invoke hands both of them and its
 * argument to either the filter or the map handler of EventSource.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class EventSourceFilterOrMapFunction implements Function1 {
   public final int classId;
   public final Function1 function;
   public final Function1 secondFunction;

   public EventSourceFilterOrMapFunction(Function1 function, Function1 secondFunction, int classId) {
      this.classId = classId;
      this.function = function;
      this.secondFunction = secondFunction;
   }

   @Override
   public final Object invoke(Object value) {
      // Any classId other than 0 reaches the map handler, so an unexpected id never fails the
      // switch.
      switch(this.classId) {
         case 0:
            return EventSource$filter$1.onEvent(this.function, this.secondFunction, value);
         default:
            return EventSource$map$1.onEvent(this.function, this.secondFunction, value);
      }
   }
}
