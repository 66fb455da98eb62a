/*
 * Wraps one of four zero-argument actions as a Kotlin Function0 bound to a captured Activatable.
 * Cases 0 to 2 act on a ParticleFetcher and the remaining case acts on a
 * MapboxParticlePullAdapter. invoke picks the action from caseIndex and returns its result.
 */
package com.weather.pangea.mapbox.particle;

import com.weather.pangea.core.Activatable;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that forwards to the handler picked by {@code caseIndex},
 * passing along the captured target.
 */
public final class ParticleFetcherSelectorFunction implements Function0 {
    public final int caseIndex;
    public final Activatable target;

    public ParticleFetcherSelectorFunction(Activatable activatable, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = activatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        // The field is typed Activatable, but each branch downcasts it, so a target of the wrong
        // concrete class only fails with ClassCastException when invoke runs.
        Object source = this.target;
        switch (index) {
            case 0:
                return ParticleFetcher.fetcherAction((ParticleFetcher) source);
            case 1:
                return ParticleFetcher.fetcherCallback((ParticleFetcher) source);
            case 2:
                return ParticleFetcher.fetcherCompletion((ParticleFetcher) source);
            default:
                return MapboxParticlePullAdapter.pullAdapterAction((MapboxParticlePullAdapter) source);
        }
    }
}
