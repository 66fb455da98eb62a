/*
 * Produces one of five native ad text views from a Context. Each instance captures a string and a
 * callback, and kind decides whether invoke builds a title, body, button, label or caption view
 * from them.
 */
package com.weather.helios.ui;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class SduiDefinitionContent implements Function1 {

    // Selects which view factory invoke() runs.
    public final int kind;

    /**
     * Passed unchanged, together with callback, as the first two arguments of whichever view
     * factory runs.
     */
    public final String text;

    public final Function1 callback;

    public SduiDefinitionContent(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.text = text;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 are explicit, and any other value builds a caption view.
        switch (this.kind) {
            case 0:
                return NativeAdComposeKt.createTitleView(this.text, this.callback, (Context) obj);
            case 1:
                return NativeAdComposeKt.createBodyView(this.text, this.callback, (Context) obj);
            case 2:
                return NativeAdComposeKt.createButtonView(this.text, this.callback, (Context) obj);
            case 3:
                return NativeAdComposeKt.createLabelView(this.text, this.callback, (Context) obj);
            default:
                return NativeAdComposeKt.createCaptionView(this.text, this.callback, (Context) obj);
        }
    }
}
