/*
 * Holds a compact UI model, a size and changed flags, and forwards them with the Composer and int
 * flag word to the compact renderer each time the two-argument lambda runs.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class UICompactComposable implements Function2
{
    public final DailyMosquitoViewModel.UI.UICompact compact;
    /**
     * A plain float, stored and passed through untouched; no unit conversion or range check
     * happens here.
     */
    public final float size;
    public final int changedFlags;

    public UICompactComposable(final DailyMosquitoViewModel.UI.UICompact compact, final float size, final int changedFlags) {
        this.compact = compact;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return DailyMosquitoModuleKt.recomposeUICompact(this.compact, this.size, this.changedFlags, (Composer)p0, (int)p1);
    }
}
