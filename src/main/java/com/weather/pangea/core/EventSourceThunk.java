/*
 * Captures a source and an action as a no-argument callback that either removes a subscription
 * from a TriggerableEventSource or runs the action through an EventSourceDecorator.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function0;

// Shared function object; classId selects which lambda body runs.
public final class EventSourceThunk implements Function0 {
   public final int classId;
   public final Function0 action;
   public final EventSource source;

   public EventSourceThunk(EventSource source, Function0 action, int classId) {
      this.classId = classId;
      this.source = source;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
         case 0:
            // For id 0 the action must also be a Subscription and the source a
            // TriggerableEventSource, or these casts throw.
            return TriggerableEventSource.removeSubscription((TriggerableEventSource)this.source, (Subscription)this.action);
         default:
            return EventSourceDecorator.onAction((EventSourceDecorator)this.source, this.action);
      }
   }
}
