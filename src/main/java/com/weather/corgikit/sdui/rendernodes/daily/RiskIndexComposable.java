/*
 * Wraps a captured mosquito risk index as a two-argument Compose lambda and forwards it, with the
 * Composer and int flag word, to one of two render functions chosen by a selector fixed at
 * construction.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RiskIndexComposable implements Function2 {
    public final int selector;
    public final DailyMosquitoViewModel.RiskIndex riskIndex;

    public RiskIndexComposable(final DailyMosquitoViewModel.RiskIndex riskIndex, final int selector) {
        this.selector = selector;
        this.riskIndex = riskIndex;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.selector) {
            // Only selector 0 reaches the primary renderer; every other value, not just 1, uses
            // the alternate one.
            default: {
                return DailyMosquitoModuleKt.recomposeRiskIndexAlt(this.riskIndex, (Composer)o, (int)o2);
            }
            case 0: {
                return DailyMosquitoModuleKt.recomposeRiskIndex(this.riskIndex, (Composer)o, (int)o2);
            }
        }
    }
}
