/*
 * Wraps one of three particle-related handlers as a Kotlin Function1 that also carries a captured
 * receiver. The constructor fixes the target and a case number. Each invoke casts the target and
 * the incoming argument to the types the chosen handler expects, then returns that handler's
 * result unchanged.
 */
package com.weather.pangea.mapbox.particle;

import com.weather.pangea.layer.particle.ParticleMovement;
import com.weather.pangea.source.FetchProgress;
import com.weather.pangea.source.particle.SpeedDirectionParticleSource;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that forwards to the handler picked by {@code caseIndex},
 * passing along the captured target.
 */
public final class ParticleSelectorFunction implements Function1 {
    public final int caseIndex;
    public final Object target;

    public ParticleSelectorFunction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.caseIndex) {
            case 0:
                return ParticleCustomLayer.applyStyleData((List) this.target, (StyleData) it);
            case 1:
                return SourceGridTileFetcher.onFetchProgress((SourceGridTileFetcher) this.target, (FetchProgress) it);
            default:
                // Reached for every caseIndex other than 0 and 1, negatives included, so the
                // target must then be a SpeedDirectionParticleSource or the cast throws
                // ClassCastException.
                return SpeedDirectionExperimentalParticleAdapter.applyMovement((SpeedDirectionParticleSource) this.target,
                        (ParticleMovement) it);
        }
    }
}
