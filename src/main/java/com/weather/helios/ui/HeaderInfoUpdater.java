/*
 * Acts as a Context-to-view factory for a native ad. Kind 0 creates the native ad view and any
 * other kind creates its content view, both from the stored NativeAd and callback.
 */
package com.weather.helios.ui;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

public final class HeaderInfoUpdater implements Function1 {

    // Selects which view factory invoke() runs.
    public final int kind;

    /**
     * Shared by both kinds and fixed at construction, so every view this instance creates is built
     * from the same ad.
     */
    public final NativeAd nativeAd;

    public final Function1 callback;

    public HeaderInfoUpdater(NativeAd nativeAd, Function1 callback, int kind) {
        this.kind = kind;
        this.nativeAd = nativeAd;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NativeAdComposeKt.createNativeAdView(this.nativeAd, this.callback, (Context) obj);
            default:
                return NativeAdComposeKt.createNativeAdContentView(this.nativeAd, this.callback, (Context) obj);
        }
    }
}
