/*
 * Kotlin one-argument function that pairs a stored target with each incoming value and passes both
 * to one of six helpers chosen by variant: quad tree insertion, emitter connection, item removal
 * for flat-mapping, maybe-mapping, set id removal, or event dispatch.
 */
package com.weather.pangea.core;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class EventSourceMapper implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Its runtime type must match the cast in the chosen case (QuadTree, EventSource, Function1,
     * Set or TriggerableEventSource); variant 2 passes it uncast.
     */
    public final Object target;

    public EventSourceMapper(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return QuadTree.addIfInBounds((QuadTree) this.target, (PositionedItem) obj);
            case 1:
                return EventSource.connectEmitterLambda((EventSource) this.target, (TriggerableEventSource) obj);
            case 2:
                return EventSourceKt$flatMapWithRemove$1$1.removeItemLambda(this.target, obj);
            case 3:
                return EventSourceMaybeKt.mapMaybeLambda((Function1) this.target, (Maybe) obj);
            case 4:
                return Stack.removeIdFromSetLambda((Set) this.target, (String) obj);
            default:
                return TriggerableEventSource.dispatchEventLambda((TriggerableEventSource) this.target, obj);
        }
    }
}
