/*
 * A composable function object that captures a PrivacyCardViewModel.UI and an index. On invoke it
 * sends both, with the Composer and unboxed int, to PrivacyCardKt's footer, legal disclaimer or
 * header function, chosen by kind 0, 1 or anything else.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel;

import kotlin.jvm.functions.Function2;

public final class PrivacyCardIntComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final int index;
    public final PrivacyCardViewModel.UI uiModel;

    /**
     * Parameter order is ui, index, kind, and ui and index keep that order in every call.
     */
    public PrivacyCardIntComposable(PrivacyCardViewModel.UI ui, int index, int kind) {
        this.kind = kind;
        this.uiModel = ui;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return PrivacyCardKt.recomposeFooter(this.uiModel, this.index, composer, intValue);
            case 1:
                return PrivacyCardKt.recomposeLegalDisclaimer(this.uiModel, this.index, composer, intValue);
            default:
                // Kind 2 and any value other than 0 and 1 render the header.
                return PrivacyCardKt.recomposeHeader(this.uiModel, this.index, composer, intValue);
        }
    }
}
