/*
 * A composable function object that captures a PrivacyCardViewModel.UI. On invoke it passes that
 * model, with the Composer and unboxed int, to one of four PrivacyCardKt render functions.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel;

import kotlin.jvm.functions.Function2;

public final class PrivacyCardUiComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final PrivacyCardViewModel.UI uiModel;

    /**
     * Kinds 0 and 1 pick the single preview box and content, 2 the double preview content, and any
     * other value the double preview box.
     */
    public PrivacyCardUiComposable(PrivacyCardViewModel.UI uiModel, int kind) {
        this.kind = kind;
        this.uiModel = uiModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return PrivacyCardKt.renderSinglePreviewBox(this.uiModel, composer, intValue);
            case 1:
                return PrivacyCardKt.renderSinglePreviewContent(this.uiModel, composer, intValue);
            case 2:
                return PrivacyCardKt.renderDoublePreviewContent(this.uiModel, composer, intValue);
            default:
                // Kind 3 and every other unmatched value, including negatives, reach this branch.
                return PrivacyCardKt.renderDoublePreviewBox(this.uiModel, composer, intValue);
        }
    }
}
