/*
 * Replays one of four input field composables (text, password, search or code) with a stored
 * label, three booleans and two trailing ints when invoked with a Composer and an int. All four
 * targets take the same argument list in the same order, so only the selector decides which field
 * is rebuilt.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class InputFieldContent implements Function2 {
    // Chooses which input field invoke() recomposes.
    public final int selector;
    public final String label;
    public final boolean focusable;
    public final boolean highlighted;
    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Fixes selector 0, the text input field; this overload takes the label first.
     */
    public InputFieldContent(String str, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.selector = 0;
        this.label = str;
        this.focusable = z;
        this.highlighted = z2;
        this.enabled = z3;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        // The nested checks map 0 to text, 1 to password, 2 to search, and every other value,
        // negatives included, to the code field.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    Composer composer = (Composer) obj;
                    return InputFieldsKt.codeInputFieldRecompose(this.label, this.focusable, this.highlighted, this.enabled, this.changedBits, this.defaultBits, composer, ((Integer) obj2).intValue());
                }
                Composer composer2 = (Composer) obj;
                return InputFieldsKt.searchInputFieldRecompose(this.label, this.focusable, this.highlighted, this.enabled, this.changedBits, this.defaultBits, composer2, ((Integer) obj2).intValue());
            }
            Composer composer3 = (Composer) obj;
            return InputFieldsKt.passwordInputFieldRecompose(this.label, this.focusable, this.highlighted, this.enabled, this.changedBits, this.defaultBits, composer3, ((Integer) obj2).intValue());
        }
        Composer composer4 = (Composer) obj;
        // The second invoke argument is unboxed in every branch, so it must be a non-null Integer.
        return InputFieldsKt.textInputFieldRecompose(this.label, this.focusable, this.highlighted, this.enabled, this.changedBits, this.defaultBits, composer4, ((Integer) obj2).intValue());
    }

    /**
     * Takes the booleans before the label and the selector last; for example, passing 1 as the
     * last argument makes invoke() rebuild the password field.
     */
    public InputFieldContent(boolean z, boolean z2, boolean z3, String str, int i, int i2, int i3) {
        this.selector = i3;
        this.focusable = z;
        this.highlighted = z2;
        this.enabled = z3;
        this.label = str;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
