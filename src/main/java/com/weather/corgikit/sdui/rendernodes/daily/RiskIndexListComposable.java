/*
 * Binds a risk index and its list of items into a two-argument Compose lambda. On each call the
 * Composer and int flag word are forwarded with both captured values to a primary or an alternate
 * list renderer, picked by the selector.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class RiskIndexListComposable implements Function2 {
    public final int selector;
    public final DailyMosquitoViewModel.RiskIndex riskIndex;
    /**
     * Raw List stored by reference with no copy or check, so changes the caller makes to it after
     * construction are seen by later invocations.
     */
    public final List items;

    public RiskIndexListComposable(final DailyMosquitoViewModel.RiskIndex riskIndex, final List items, final int selector) {
        this.selector = selector;
        this.riskIndex = riskIndex;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.selector) {
            // Any selector other than 0 picks the alternate list renderer.
            default: {
                return DailyMosquitoModuleKt.recomposeRiskIndexListAlt(this.riskIndex, this.items, (Composer)o, (int)o2);
            }
            case 0: {
                return DailyMosquitoModuleKt.recomposeRiskIndexList(this.riskIndex, this.items, (Composer)o, (int)o2);
            }
        }
    }
}
