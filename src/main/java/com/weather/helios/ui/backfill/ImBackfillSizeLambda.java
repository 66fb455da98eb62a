/*
 * Adapts a two-argument size report, a DpSize and an AdPositionType, into a call on
 * ImBackfillAdHostKt that also receives the two captured callbacks. kind chooses whether the web
 * ad sizing handler or the GMA ad sizing handler receives the report.
 */
package com.weather.helios.ui.backfill;

import androidx.compose.ui.unit.DpSize;

import com.weather.helios.config.AdPositionType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImBackfillSizeLambda implements Function2 {
    public final Function1 onSizeChanged;
    public final Function1 onTypeChanged;
    public final int kind;

    public ImBackfillSizeLambda(Function1 onSizeChanged, Function1 onTypeChanged, int kind) {
        this.kind = kind;
        this.onSizeChanged = onSizeChanged;
        this.onTypeChanged = onTypeChanged;
    }

    @Override
    public final Object invoke(Object size, Object type) {
        switch (kind) {
            case 0:
                return ImBackfillAdHostKt.onWebAdSized(
                        this.onSizeChanged,
                        this.onTypeChanged,
                        (DpSize) size,
                        (AdPositionType) type
                );
            // Any kind other than 0 selects the GMA handler, so only 0 reaches the web handler.
            default:
                return ImBackfillAdHostKt.onGmaAdSized(
                        this.onSizeChanged,
                        this.onTypeChanged,
                        (DpSize) size,
                        (AdPositionType) type
                );
        }
    }
}
