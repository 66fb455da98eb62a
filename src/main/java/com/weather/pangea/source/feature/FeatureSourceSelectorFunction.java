/*
 * Wraps seven feature-source callbacks as one stateless Kotlin Function1. They cover placeholder
 * and number mapping, request setup, JSON configuration, data-time mapping and cache-removal
 * handling. invoke casts the argument to the chosen handler's parameter type and returns its
 * result.
 */
package com.weather.pangea.source.feature;

import com.weather.pangea.core.CacheRemovedEvent;
import com.weather.pangea.network.HttpRequestOptions;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Stateless one-argument callback that forwards to the handler picked by {@code caseIndex}.
 */
public final class FeatureSourceSelectorFunction implements Function1 {
    public final int caseIndex;

    public FeatureSourceSelectorFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 5 and the default branch all call TiledFeatureSourceSupport; only
                // the argument type and method differ.
                return TiledFeatureSourceSupport.mapPlaceholder((Placeholder) obj);
            case 1:
                return HttpGeoJsonFeatureSource.configureRequest((HttpRequestOptions) obj);
            case 2:
                return HttpGeoJsonFeatureSource.prepareRequest((HttpRequestOptions) obj);
            case 3:
                return SunFeatureProductKt.configureJson((JsonBuilder) obj);
            case 4:
                return SunFeatureSource.mapDataTime((SunFeatureDataTimeProxy) obj);
            case 5:
                return TiledFeatureSourceSupport.mapNumber((Integer) obj);
            default:
                // Any caseIndex above 5 or below 0 ends here and needs a CacheRemovedEvent
                // argument.
                return TiledFeatureSourceSupport.onCacheRemoved((CacheRemovedEvent) obj);
        }
    }
}
