/*
 * A one-argument function whose two constructors select between a layout callback and a
 * SunMoonGraphType callback. The Placeable constructor sets kind 0 and stores five Placeables with
 * an index. For that kind, invoke treats its argument as a Placeable.PlacementScope and passes
 * everything to SnowfallAccumulationKt$SnowfallAccumulation$1$1$2$1.a. The other constructor sets
 * kind 1, and invoke then treats its argument as a SunMoonGraphType and forwards the stored values
 * to SunMoonGraphKt.e.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.ui.layout.Placeable;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphType;

import kotlin.jvm.functions.Function1;

public final class ComposableLambdaAdapter implements Function1 {

    // Selects which function invoke() calls
    public final int kind;
    /**
     * These slots are shared by both kinds. Kind 0 fills first through fifth with the Placeables
     * in constructor order. Kind 1 puts the SunMoonGraphType in first, and the logger, label,
     * detail and navigation in second through fifth.
     */
    public final Object first;
    public final int index;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ComposableLambdaAdapter(Placeable placeable, int index, Placeable placeable2, Placeable placeable3, Placeable placeable4, Placeable placeable5) {
        this.kind = 0;
        this.first = placeable;
        this.index = index;
        this.second = placeable2;
        this.third = placeable3;
        this.fourth = placeable4;
        this.fifth = placeable5;
    }

    public ComposableLambdaAdapter(AnalyticsLogger analyticsLogger, String label, String detail, int index, Navigation navigation, SunMoonGraphType sunMoonGraphType) {
        this.kind = 1;
        this.first = sunMoonGraphType;
        this.second = analyticsLogger;
        this.third = label;
        this.fourth = detail;
        this.index = index;
        this.fifth = navigation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable placeable = (Placeable) this.first;
                Placeable placeable2 = (Placeable) this.second;
                Placeable placeable3 = (Placeable) this.third;
                Placeable placeable4 = (Placeable) this.fourth;
                Placeable placeable5 = (Placeable) this.fifth;
                Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
                return SnowfallAccumulationKt$SnowfallAccumulation$1$1$2$1.a(placeable, this.index, placeable2, placeable3, placeable4, placeable5, layout);
            default:
                SunMoonGraphType sunMoonGraphType = (SunMoonGraphType) this.first;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.second;
                String label = (String) this.third;
                String detail = (String) this.fourth;
                Navigation navigation = (Navigation) this.fifth;
                // Both graph types reach SunMoonGraphKt.e: the one captured at construction goes
                // first and the one passed to invoke goes last.
                SunMoonGraphType it = (SunMoonGraphType) obj;
                return SunMoonGraphKt.e(sunMoonGraphType, analyticsLogger, label, detail, this.index, navigation, it);
        }
    }
}
