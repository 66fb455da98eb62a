/*
 * Stores two ints and a long and forwards them, with the cast Composer and Integer, to one of four
 * targets picked by classId. All four take the same int, long, int parameters, so one class can
 * serve them all.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthSeverityPillKt;

import kotlin.jvm.functions.Function2;

public final class LandingIntComposable implements Function2 {
    public final int classId;
    public final int firstInt;
    public final int secondInt;
    public final long longValue;

    /**
     * Constructor order is firstInt, longValue, secondInt, classId; for example new
     * LandingIntComposable(3, 0L, 1, 1) reaches invokeSeverityBars with 3, 0L and 1.
     */
    public LandingIntComposable(int i, long j, int i2, int i3) {
        this.classId = i3;
        this.firstInt = i;
        this.longValue = j;
        this.secondInt = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return LandingRouteKt.recomposeTintedContent(this.firstInt, this.longValue, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SkinHealthSeverityPillKt.invokeSeverityBars(this.firstInt, this.longValue, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return DefaultTextContextMenuDropdownProvider_androidKt.k(this.firstInt, this.longValue, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            // classId 3 and any other unlisted value reach this last branch.
            default:
                return DefaultTextContextMenuDropdownProvider_androidKt.a(this.firstInt, this.longValue, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
