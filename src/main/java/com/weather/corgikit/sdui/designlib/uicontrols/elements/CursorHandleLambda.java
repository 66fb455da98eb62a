/*
 * Packs the arguments of one of two composable calls, a colored label or a cursor handle, so
 * Compose can invoke them later with a Composer and an int. The constructor overload that is
 * chosen sets variant. invoke switches on variant, casts content back to String or Modifier, and
 * forwards it with the stored color.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class CursorHandleLambda implements Function2 {
    // Selects the target: 0 input field label, 1 cursor handle.
    public final int variant;
    /**
     * The same long is passed to whichever target variant selects, in the position that target
     * expects.
     */
    public final long color;
    public final Object content;

    public CursorHandleLambda(String content, long color) {
        this.variant = 0;
        this.content = content;
        this.color = color;
    }

    public CursorHandleLambda(Modifier content, long color) {
        this.variant = 1;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only variant 0 is named, so any other value takes the default branch. The Modifier cast
        // there matches what the Modifier constructor stores.
        switch (this.variant) {
            case 0:
                Object text = this.content;
                long textColor = this.color;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return InputFieldsKt.coloredLabel((String) text, textColor, composer, intValue);
            default:
                Object handleModifier = this.content;
                Composer handleComposer = (Composer) p1;
                int handleIntValue = (Integer) p2;
                return AndroidCursorHandle_androidKt.b(this.color, (Modifier) handleModifier, handleComposer, handleIntValue);

        }
    }
}
