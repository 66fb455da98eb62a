/*
 * Turns a native ad image into a view when invoked with a Context. Kind 0 builds an icon view and
 * any other kind builds an image view, each receiving the stored image and callback.
 */
package com.weather.helios.ui;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

public final class ComposableLambdaWrapper implements Function1 {

    // Selects which view factory invoke() runs.
    public final int kind;

    public final NativeAd.Image image;

    public final Function1 callback;

    public ComposableLambdaWrapper(NativeAd.Image image, Function1 callback, int kind) {
        this.kind = kind;
        this.image = image;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The invoke argument must be a Context; any other type fails with ClassCastException
        // before either factory runs.
        switch (this.kind) {
            case 0:
                return NativeAdComposeKt.createIconView(this.image, this.callback, (Context) obj);
            default:
                return NativeAdComposeKt.createImageView(this.image, this.callback, (Context) obj);
        }
    }
}
