/*
 * Reruns fieldText with a stored text, enabled flag and two colors, and adds the Composer and int
 * supplied at call time.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final long contentColor;
    public final boolean enabled;
    public final long disabledColor;
    public final String text;

    /**
     * The constructor takes enabled first, but invoke passes text first. contentColor comes before
     * disabledColor in both.
     */
    public TextFieldLambda(boolean enabled, String text, long contentColor, long disabledColor) {
        this.text = text;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return InputFieldsKt.fieldText(this.text, this.enabled, this.contentColor, this.disabledColor, (Composer) p1, (Integer) p2);
    }
}
