/*
 * A composable function object that captures a text, a PrivacyCardViewModel.UI, an AnalyticsLogger
 * and an index. On invoke it forwards them, with the Composer and unboxed int, to one of two
 * PrivacyCardKt functions. Kind 0 renders the setting section, and any other kind renders a single
 * setting.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel;

import kotlin.jvm.functions.Function2;

public final class PrivacyCardComposable implements Function2 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final int index;
    public final AnalyticsLogger logger;
    public final String text;
    public final PrivacyCardViewModel.UI uiModel;

    /**
     * kind is the last parameter; the other four are passed to the target in the same order as
     * here.
     */
    public PrivacyCardComposable(String text, PrivacyCardViewModel.UI ui, AnalyticsLogger analyticsLogger, int index, int kind) {
        this.kind = kind;
        this.text = text;
        this.uiModel = ui;
        this.logger = analyticsLogger;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer and int are unpacked once before the switch, so both branches share them.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return PrivacyCardKt.recomposePrivacySettingSection(this.text, this.uiModel, this.logger, this.index, composer, intValue);
            default:
                return PrivacyCardKt.recomposePrivacySetting(this.text, this.uiModel, this.logger, this.index, composer, intValue);
        }
    }
}
