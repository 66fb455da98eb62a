/*
 * Packs a target index and one integer into a Function2 of (Composer, changed flag), so that many
 * preview and recomposition entry points across the retro mode and design library packages share
 * one class. The constructor fixes both values. Each invoke reads the selector, casts the two
 * incoming arguments and calls the chosen target with the captured argument first. Neither field
 * changes after construction, so an instance always reaches the same target however often it is
 * invoked.
 */
package com.weather.corgikit.retromode;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.WeatherDataPointKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.ForecastBreakdownKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LegendKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.LineGraphKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.TodayBreakdownKt;
import com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard.XAxisKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardGridKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.DataCarouselKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.EditorialCarouselKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.ComfortLevelGraphKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.GolfDailyForecastCellKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumnKt;

import kotlin.jvm.functions.Function2;

// Forwards a (Composer, changed) call to one of several composables, chosen by selector.
public final class ComposableRouter implements Function2 {
    /**
     * Values 0 through 28 each pick one call below. Every other value, including negatives and 29,
     * falls to the default branch.
     */
    public final int selector;
    /**
     * Passed unchanged as the first parameter of whichever target the selector picks. Its meaning
     * depends on that target.
     */
    public final int argument;

    /**
     * Parameters come in the order (argument, selector), the reverse of the field declarations. So
     * new ComposableRouter(5, 11) stores argument 5 and selector 11, and invoke later calls
     * LineGraphKt.invokeLineGraphPreviewLambda(5, composer, flag).
     */
    public ComposableRouter(int argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        int selector = this.selector;
        // The casts expect a Composer and a boxed Integer. Any other type throws
        // ClassCastException, and a null flag throws NullPointerException when it is unboxed into
        // i on the next line.
        Composer debug_key = (Composer) composer;
        int i = (Integer)flag;
        switch (selector) {
            case 0:
                return RetroModeSettingsModuleKt.recomposeSettingsModule(this.argument, debug_key, i);
            case 1:
                return RetroModeSettingsModuleKt.recomposeSettingsModulePreview(this.argument, debug_key, i);
            case 2:
                return RetroMusicToggleButtonKt.previewRetroMusicToggleButtonOff(this.argument, debug_key, i);
            case 3:
                return RetroMusicToggleButtonKt.previewRetroMusicToggleButtonOn(this.argument, debug_key, i);
            case 4:
                return RetroWeatherIconKt.invokeRetroOnPreview(this.argument, debug_key, i);
            case 5:
                return RetroWeatherIconKt.invokeRetroOffPreview(this.argument, debug_key, i);
            case 6:
                return RetroWeatherIconKt.invokeDefaultIcon(this.argument, debug_key, i);
            case 7:
                return RetroWeatherIconKt.invokeMissingAssetPreview(this.argument, debug_key, i);
            case 8:
                return WeatherDataPointKt.weatherDataPointPreviewContent(this.argument, debug_key, i);
            case 9:
                return ForecastBreakdownKt.forecastBreakdownPreviewContent(this.argument, debug_key, i);
            case 10:
                return LegendKt.legendPreviewContent(this.argument, debug_key, i);
            case 11:
                return LineGraphKt.invokeLineGraphPreviewLambda(this.argument, debug_key, i);
            case 12:
                return TodayBreakdownKt.todayBreakdownPreviewContent(this.argument, debug_key, i);
            case 13:
                return TodayBreakdownKt.todayBreakdownVariantsPreviewContent(this.argument, debug_key, i);
            case 14:
                return XAxisKt.invokeXAxisPreviewLambda(this.argument, debug_key, i);
            case 15:
                return ActivityDriverKt.invokeAllActivityDriverPreview(this.argument, debug_key, i);
            case 16:
                return CardGridKt.previewCardStackGrid(this.argument, debug_key, i);
            case 17:
                return CardStackKt.cardStack16_9PreviewContent(this.argument, debug_key, i);
            case 18:
                return CardStackKt.cardStackIndicatorPreviewContent(this.argument, debug_key, i);
            case 19:
                return DataCarouselKt.dataCarouselPreviewContent(this.argument, debug_key, i);
            case 20:
                return EditorialCarouselKt.editorialCarouselPreviewContent(this.argument, debug_key, i);
            case 21:
                return InformCarouselKt.updateInformCarouselWithImagePreview(this.argument, debug_key, i);
            case 22:
                return InformCarouselKt.updateInformCarouselPreview(this.argument, debug_key, i);
            case 23:
                return ComfortLevelGraphKt.comfortLevelGraphPreviewContent(this.argument, debug_key, i);
            case 24:
                return ComfortLevelGraphKt.comfortLevelGraphAltPreviewContent(this.argument, debug_key, i);
            case 25:
                return GolfDailyForecastCellKt.selectedBestPreview(this.argument, debug_key, i);
            case 26:
                return GolfDailyForecastCellKt.fairPreview(this.argument, debug_key, i);
            case 27:
                return GolfDailyForecastCellKt.poorPreview(this.argument, debug_key, i);
            case 28:
                return HourlyDailyColumnKt.selectedPreviewContent(this.argument, debug_key, i);
            // Reached for selector 29 and also for every value outside 0 to 28. A mistyped
            // selector therefore still returns this call rather than throwing.
            default:
                return HourlyDailyColumnKt.unselectedPreviewContent(this.argument, debug_key, i);
        }
    }
}
