/*
 * Zero-argument callback that captures one string and passes it on invoke to an image-URL
 * pass-through for kind 0, or to a topics bottom-sheet function for any other kind, returning that
 * function's result.
 */
package com.weather.corgikit.sdui.rendernodes;

import kotlin.jvm.functions.Function0;

// Shared implementation of several lambdas; kind selects which body runs.
public final class StringFunction0 implements Function0 {
    public final int kind;
    public final String text;

    public StringFunction0(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ContentCardModuleKt.passThroughImageUrl$lambda17(this.text);
            default:
                return TitleHeaderModuleKt.showTopicsBottomSheet$lambda2(this.text);
        }
    }
}
