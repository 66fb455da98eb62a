/*
 * Delays a call that takes a captured key and parameter map until invoke runs. Index 0 passes them
 * to SduiFeedKt.toParametersHolder, and any other index passes the same key and map to
 * FrequencyCappingDataUtilsKt.r.
 */
package com.weather.corgikit.ui.impl.sdui;

import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/** Dispatches zero-parameter lambda bodies by case index. */
public final class SduiFeedThunk implements Function0 {
    public final String $key;
    public final Map $params;
    public final int $caseIndex;

    public SduiFeedThunk(final int n, final String key, final Map params) {
        this.$caseIndex = n;
        this.$key = key;
        this.$params = params;
    }

    @Override
    public final Object invoke() {
        return switch (this.$caseIndex) {
            case 0 -> SduiFeedKt.toParametersHolder(this.$key, this.$params);
            default -> FrequencyCappingDataUtilsKt.r(this.$key, this.$params);
        };
    }
}
