/*
 * Stores the inputs of a diagnostic-page composable: title, subtitle, current text, text-change
 * and select callbacks, confirm and dismiss callbacks, and a change int. On invoke, it replays
 * them to one of three ProfileDiagnosticPageComposablesKt functions chosen by variant. Two
 * constructors fill the same fields: one takes an explicit variant, while the other fixes it at 2
 * and orders its parameters differently.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileDiagnosticComposableLambda2 implements Function2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String text;
    public final Function1 onTextChange;
    public final Function1 onSelect;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    /**
     * Takes title, subtitle, text, then the four callbacks, then changed and variant; the targets
     * receive the first eight in this same order.
     */
    public ProfileDiagnosticComposableLambda2(String title, String subtitle, String text, Function1 onTextChange, Function1 onSelect, Function0 onConfirm, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.onTextChange = onTextChange;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Variant 0 goes to the text field function and variant 1 to the edit dialog function; all
        // three targets take identical arguments.
        switch (this.variant) {
            case 0:
                return ProfileDiagnosticPageComposablesKt.recomposeDiagnosticTextField(this.title, this.subtitle, this.text, this.onTextChange, this.onSelect, this.onConfirm, this.onDismiss, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return ProfileDiagnosticPageComposablesKt.recomposeDiagnosticEditDialog(this.title, this.subtitle, this.text, this.onTextChange, this.onSelect, this.onConfirm, this.onDismiss, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            // Variant 2 and any value other than 0 or 1 route here, which is also the only route
            // the eight-argument constructor can produce.
            default:
                return ProfileDiagnosticPageComposablesKt.recomposeDiagnosticInputRow(this.title, this.subtitle, this.text, this.onTextChange, this.onSelect, this.onConfirm, this.onDismiss, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }

    /**
     * Java tells the overloads apart by argument count, eight here versus nine. This one always
     * sets variant 2, so it always reaches recomposeDiagnosticInputRow. Here text comes after the
     * two Function1 callbacks, yet it is stored in the same field, so the target still gets it
     * third.
     */
    public ProfileDiagnosticComposableLambda2(String title, String subtitle, Function1 onTextChange, Function1 onSelect, String text, Function0 onConfirm, Function0 onDismiss, int changed) {
        this.variant = 2;
        this.title = title;
        this.subtitle = subtitle;
        this.onTextChange = onTextChange;
        this.onSelect = onSelect;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }
}
