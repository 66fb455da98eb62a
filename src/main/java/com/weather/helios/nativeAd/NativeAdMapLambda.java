/*
 * Packs two unrelated one-argument callbacks into one Function1. The kind chosen at construction
 * decides whether invoke merges failure attributes into a map or builds the native ad disposable
 * effect. In both cases the stored target is passed first.
 */
package com.weather.helios.nativeAd;

import androidx.compose.runtime.DisposableEffectScope;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NativeAdMapLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Cast when invoke runs, to a Map for kind 0 and to a NativeAdViewModel otherwise, so a
     * mismatched type surfaces as a ClassCastException only at call time.
     */
    public final Object target;

    public NativeAdMapLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NativeAdViewModel$loadNativeAd$8$2$onAdFailedToLoad$2.addFailureAttributes((Map) this.target, (Map) obj);
            default:
                return NativeAdViewComposeKt.nativeAdDisposableEffect((NativeAdViewModel) this.target, (DisposableEffectScope) obj);
        }
    }
}
