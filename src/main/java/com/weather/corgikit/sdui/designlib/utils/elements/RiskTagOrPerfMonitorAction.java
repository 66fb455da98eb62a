/*
 * Holds one of two unrelated single-argument actions and picks between them with kind. Kind 0
 * draws through RiskTagKt.drawRiskTag; any other kind forwards a Map to
 * PerfMonitor.handleAttributes.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;

import com.weather.helios.common.PerfMonitor;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RiskTagOrPerfMonitorAction implements Function1 {
    // Selects which call invoke makes.
    public final int kind;
    public final long outlineColor;
    /**
     * A Density when kind is 0 and a PerfMonitor otherwise; a mismatch throws ClassCastException
     * on the first invoke.
     */
    public final Object receiver;

    /**
     * The parameter order (outlineColor, receiver, kind) differs from the order in which the
     * fields are declared.
     */
    public RiskTagOrPerfMonitorAction(long outlineColor, Object receiver, int kind) {
        this.kind = kind;
        this.outlineColor = outlineColor;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Density density = (Density) this.receiver;
                ContentDrawScope scope = (ContentDrawScope) obj;
                return RiskTagKt.drawRiskTag(outlineColor, density, scope);
            }
            default: {
                PerfMonitor monitor = (PerfMonitor) this.receiver;
                Map map = (Map) obj;
                // In this branch the invoke argument must be a Map.
                return PerfMonitor.handleAttributes(outlineColor, monitor, map);
            }
        }
    }
}
