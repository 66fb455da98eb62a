/*
 * Packages a captured long and object as a one-argument function. Kind 0 forwards a
 * ContentDrawScope with the long and a Density to drawRiskTagBackground, and any other kind
 * forwards a Map with the long and a PerfMonitor to reportMetrics.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;

import com.weather.helios.common.PerfMonitor;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DensityDrawFunction1 implements Function1 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final long value;
    /**
     * Must be a Density when kind is 0 and a PerfMonitor otherwise.
     */
    public final Object target;

    public DensityDrawFunction1(long value, Object target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return RiskTagKt.drawRiskTagBackground(this.value, (Density) this.target, (ContentDrawScope) p0);
            default:
                return PerfMonitor.reportMetrics(this.value, (PerfMonitor) this.target, (Map) p0);
        }
    }
}
