/*
 * Binds an untyped owner to one of six single-argument handlers on QuadTree, EventSource, Stack,
 * Maybe support and TriggerableEventSource, casting owner and value as each handler needs.
 */
package com.weather.pangea.core;

import java.util.Set;

import kotlin.jvm.functions.Function1;

// Shared function object; classId selects which lambda body runs.
public final class MultiDispatchFunction implements Function1 {
   public final int classId;
   public final Object owner;

   public MultiDispatchFunction(Object owner, int classId) {
      this.classId = classId;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      // Case 2 passes owner and value uncast, and every id above 4 reaches notifySubscribers.
      switch(this.classId) {
         case 0:
            return QuadTree.onItem((QuadTree)this.owner, (PositionedItem)value);
         case 1:
            return EventSource.onTriggerable((EventSource)this.owner, (TriggerableEventSource)value);
         case 2:
            return EventSourceKt$flatMapWithRemove$1$1.onEvent(this.owner, value);
         case 3:
            // Here the owner is itself a Function1, handed to onMaybe together with the Maybe
            // value.
            return EventSourceMaybeKt.onMaybe((Function1)this.owner, (Maybe)value);
         case 4:
            return Stack.inSet((Set)this.owner, (String)value);
         default:
            return TriggerableEventSource.notifySubscribers((TriggerableEventSource)this.owner, value);
      }
   }
}
