/*
 * Packs one int and a case number into a single Function2, so that a call with a Composer and an
 * Integer can be forwarded to one of thirty target functions across radar legend, privacy toast,
 * retro mode and data-card code. The constructor fixes both values. invoke unboxes the Integer,
 * switches on the case, and passes the stored int, the composer and the unboxed int to the chosen
 * target unchanged. It returns whatever that target returns.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.privacy.ui.TouUpdateNoticeToastKt;
import com.weather.corgikit.retromode.RetroModeSettingsModuleKt;
import com.weather.corgikit.retromode.RetroMusicToggleButtonKt;
import com.weather.corgikit.retromode.RetroWeatherIconKt;
import com.weather.corgikit.sdui.WeatherDataPointKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.ForecastBreakdownKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LegendKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LineGraphKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.TodayBreakdownKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.XAxisKt;

import kotlin.jvm.functions.Function2;

public final class DataCardComposableLambda implements Function2 {
    /**
     * Chooses the target in invoke. Each value from 0 to 28 names one function, and any other
     * value, negatives included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument to every target; nothing else in this class reads it.
     */
    public final int paramValue;

    /**
     * The parameter order is reversed relative to the fields: the first parameter becomes
     * paramValue and the second becomes caseIndex. So new DataCardComposableLambda(5, 11) forwards
     * 5 to TouUpdateNoticeToastKt.a.
     */
    public DataCardComposableLambda(int i, int i2) {
        this.caseIndex = i2;
        this.paramValue = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // The cast throws ClassCastException if the first argument is not a Composer, before any
        // target runs.
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException. Both happen before the switch, so no target is reached.
        int intValue = ((Integer) obj2).intValue();
        int i2 = this.paramValue;
        switch (i) {
            case 0:
                return RadarLegendKt.c(i2, composer, intValue);
            case 1:
                return RadarLegendKt.x(i2, composer, intValue);
            case 2:
                return RadarLegendKt.e(i2, composer, intValue);
            case 3:
                return RadarLegendKt.d(i2, composer, intValue);
            case 4:
                return RadarLegendKt.j(i2, composer, intValue);
            case 5:
                return RadarLegendKt.b(i2, composer, intValue);
            case 6:
                return RadarLegendKt.y(i2, composer, intValue);
            case 7:
                return RadarLegendKt.s(i2, composer, intValue);
            case 8:
                return RadarLegendKt.l(i2, composer, intValue);
            case 9:
                return RadarLegendKt.h(i2, composer, intValue);
            case 10:
                return RadarLegendKt.t(i2, composer, intValue);
            case 11:
                return TouUpdateNoticeToastKt.a(i2, composer, intValue);
            case 12:
                return TouUpdateNoticeToastKt.h(i2, composer, intValue);
            case 13:
                return TouUpdateNoticeToastKt.e(i2, composer, intValue);
            case 14:
                return RetroModeSettingsModuleKt.f(i2, composer, intValue);
            case 15:
                return RetroModeSettingsModuleKt.e(i2, composer, intValue);
            case 16:
                return RetroModeSettingsModuleKt.h(i2, composer, intValue);
            case 17:
                return RetroMusicToggleButtonKt.d(i2, composer, intValue);
            case 18:
                return RetroMusicToggleButtonKt.b(i2, composer, intValue);
            case 19:
                return RetroWeatherIconKt.e(i2, composer, intValue);
            case 20:
                return RetroWeatherIconKt.c(i2, composer, intValue);
            case 21:
                return RetroWeatherIconKt.d(i2, composer, intValue);
            case 22:
                return RetroWeatherIconKt.a(i2, composer, intValue);
            case 23:
                return WeatherDataPointKt.a(i2, composer, intValue);
            case 24:
                return ForecastBreakdownKt.b(i2, composer, intValue);
            case 25:
                return LegendKt.a(i2, composer, intValue);
            case 26:
                return LineGraphKt.c(i2, composer, intValue);
            case 27:
                return TodayBreakdownKt.b(i2, composer, intValue);
            case 28:
                return TodayBreakdownKt.d(i2, composer, intValue);
            // Reached for 29 and for any value outside 0 to 28, so a caseIndex of 42 or -1 also
            // ends up in XAxisKt.a.
            default:
                return XAxisKt.a(i2, composer, intValue);
        }
    }
}
