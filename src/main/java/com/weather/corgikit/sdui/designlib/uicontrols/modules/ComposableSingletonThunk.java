/*
 * Holds no captured values and selects one of twelve fixed content functions by an integer kind.
 * Each invoke casts the composer and the change-mask argument and passes them straight to the
 * chosen function. The targets are singleton holders for the account card, the dialog modal and
 * the list dialog.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonThunk implements Function2 {
    /**
     * Kinds 0–2 select account card pieces, 3–9 dialog modal pieces, and 10 the list dialog
     * preview. Any other value, including negative ones, falls to listDialogItemContent.
     */
    public final int kind;

    public ComposableSingletonThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if changedArg is null, before any target runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return ComposableSingletons$AccountCardKt.accountIconContent(composer, intValue);
            case 1:
                return ComposableSingletons$AccountCardKt.accountTitleContent(composer, intValue);
            case 2:
                return ComposableSingletons$AccountCardKt.accountDividerContent(composer, intValue);
            case 3:
                return ComposableSingletons$DialogModalKt.dialogTitleContent(composer, intValue);
            case 4:
                return ComposableSingletons$DialogModalKt.dialogBodyContent(composer, intValue);
            case 5:
                return ComposableSingletons$DialogModalKt.dialogPrimaryButtonContent(composer, intValue);
            case 6:
                return ComposableSingletons$DialogModalKt.dialogSecondaryButtonContent(composer, intValue);
            case 7:
                return ComposableSingletons$DialogModalKt.dialogCloseIconContent(composer, intValue);
            case 8:
                return ComposableSingletons$DialogModalKt.dialogPreviewContent(composer, intValue);
            case 9:
                return ComposableSingletons$DialogModalKt.dialogShelfPreviewContent(composer, intValue);
            case 10:
                return ComposableSingletons$ListDialogModalKt.listDialogPreviewContent(composer, intValue);
            default:
                return ComposableSingletons$ListDialogModalKt.listDialogItemContent(composer, intValue);
        }
    }
}
