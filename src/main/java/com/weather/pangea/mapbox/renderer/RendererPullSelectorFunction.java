/*
 * Wraps five RendererMapboxPullAdapter change handlers as a Kotlin Function1 bound to one adapter
 * instance. invoke chooses the handler by caseIndex, converts the incoming value to the type that
 * handler takes and returns its result.
 */
package com.weather.pangea.mapbox.renderer;

import com.weather.pangea.core.Maybe;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that forwards to the adapter handler picked by {@code caseIndex}.
 */
public final class RendererPullSelectorFunction implements Function1 {
    public final int caseIndex;
    public final RendererMapboxPullAdapter adapter;

    public RendererPullSelectorFunction(RendererMapboxPullAdapter rendererMapboxPullAdapter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = rendererMapboxPullAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.caseIndex) {
            case 0:
                // The boxed Double is unboxed before the call, so a null argument throws
                // NullPointerException here rather than in the handler.
                double doubleValue = ((Double) it).doubleValue();
                return RendererMapboxPullAdapter.onDoubleChanged(this.adapter, doubleValue);
            case 1:
                return RendererMapboxPullAdapter.onMaybeChanged(this.adapter, (Maybe) it);
            case 2:
                return RendererMapboxPullAdapter.onMaybeUpdated(this.adapter, (Maybe) it);
            case 3:
                return RendererMapboxPullAdapter.onStringChanged(this.adapter, (String) it);
            default:
                // Same unboxing as case 0: a null or non-Boolean argument fails here, before the
                // handler is reached.
                boolean booleanValue = ((Boolean) it).booleanValue();
                return RendererMapboxPullAdapter.onBooleanChanged(this.adapter, booleanValue);
        }
    }
}
