/*
 * Captures the arguments of a privacy card composable so it can be run again later as a
 * two-argument function taking a Composer and an int. invoke() casts those two call-time values
 * and forwards them, with the stored text, UI state, logger, index and count, to the primary or
 * secondary PrivacyCardKt recompose function chosen by kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel;

import kotlin.jvm.functions.Function2;

public final class PrivacyCardComposable2 implements Function2 {
    // Selects which PrivacyCardKt composable invoke() forwards to.
    public final int kind;

    public final String text;

    public final PrivacyCardViewModel.UI uiState;

    public final AnalyticsLogger logger;

    public final int index;

    public final int count;

    /**
     * The last constructor parameter is kind, not a position: 0 reaches the primary function and
     * any other value reaches the secondary one.
     */
    public PrivacyCardComposable2(String str, PrivacyCardViewModel.UI ui, AnalyticsLogger analyticsLogger, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.uiState = ui;
        this.logger = analyticsLogger;
        this.index = i;
        this.count = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object childView, Object node) {
        switch (this.kind) {
            case 0:
                // The second invoke argument must be a boxed Integer and the first a Composer;
                // anything else throws ClassCastException here.
                return PrivacyCardKt.recomposePrivacyCardPrimary(this.text, this.uiState, this.logger, this.index, this.count, (Composer) childView, ((Integer) node).intValue());
            default:
                return PrivacyCardKt.recomposePrivacyCardSecondary(this.text, this.uiState, this.logger, this.index, this.count, (Composer) childView, ((Integer) node).intValue());
        }
    }
}
