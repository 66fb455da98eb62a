/*
 * A three-argument function object that captures a flag, an interaction source, a MutableState, a
 * text and a maximum length. On each invoke it forwards them, with the inner text field slot, the
 * Composer and the boxed int, to SearchFieldsKt.invokeDecorationBox$lambda$4. It has a single
 * target and no kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchFieldsComposable implements Function3 {
    public final boolean flag;
    public final MutableInteractionSource interactionSource;
    public final int maxLength;
    public final MutableState state;
    public final String text;

    public SearchFieldsComposable(boolean flag, MutableInteractionSource interactionSource, MutableState mutableState, String text, int maxLength) {
        this.flag = flag;
        this.interactionSource = interactionSource;
        this.state = mutableState;
        this.text = text;
        this.maxLength = maxLength;
    }

    /**
     * The first argument must be a Function2 and the third an Integer; other types throw
     * ClassCastException, and a null third argument throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object innerTextField, Object composerArg, Object changedArg) {
        return SearchFieldsKt.invokeDecorationBox$lambda$4(this.flag, this.interactionSource, this.state, this.text, this.maxLength, (Function2) innerTextField, (Composer) composerArg, ((Integer) changedArg).intValue());
    }
}
