/*
 * Forwards a Compose call shaped as (Composer, Int) to one of thirty capture-free composable
 * bodies, chosen by the fixed kind. The bodies cover routines cards, banners, charts and headers.
 * An instance holds only that index, so repeated invocations always reach the same body. invoke
 * unboxes the two arguments, hands them straight through and returns whatever the chosen body
 * returns.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Composable singleton lambda taking (Composer, Int), selected by {@code kind}.
 */
public final class ComposableSingletonsDispatchLambda implements Function2 {
    /**
     * Cases 0 through 28 each name one body. Every other value reaches the default overflow-icon
     * body, including negatives and anything from 29 up. A wrong index therefore renders different
     * content instead of failing.
     */
    public final int kind;

    /**
     * The index is stored without a range check; the switch default in invoke is the only place an
     * out-of-range value is handled.
     */
    public ComposableSingletonsDispatchLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(final Object composer, final Object changed) {
        // If the first argument is not a Composer, the cast throws ClassCastException. Unboxing a
        // null second argument throws NullPointerException. Both happen before any body runs.
        final Composer composerValue = (Composer) composer;
        final int changedValue = (Integer) changed;
        // Example: kind 13 calls chartPreview, kind 28 calls composeBostonMarathonHeader, and
        // kinds 29 and 500 both fall through to composeOverflowIcon.
        return switch (kind) {
            case 0 -> ComposableSingletons$ActivityNotificationToggleKt.togglePreview(composerValue, changedValue);
            case 1 -> ComposableSingletons$ActivityNotificationToggleKt.toggleCheckedPreview(composerValue, changedValue);
            case 2 -> ComposableSingletons$ActivityNotificationToggleKt.toggleUncheckedPreview(composerValue, changedValue);
            case 3 -> ComposableSingletons$ActivityNotificationToggleKt.toggleDisabledPreview(composerValue, changedValue);
            case 4 -> ComposableSingletons$ActivityNotificationToggleKt.toggleDarkPreview(composerValue, changedValue);
            case 5 -> ComposableSingletons$ActivityNotificationToggleKt.toggleLabelContent(composerValue, changedValue);
            case 6 -> ComposableSingletons$ActivityNotificationToggleKt.toggleIconContent(composerValue, changedValue);
            case 7 -> ComposableSingletons$BestWindowBannerKt.bannerPreview(composerValue, changedValue);
            case 8 -> ComposableSingletons$BestWindowBannerKt.bannerAlternatePreview(composerValue, changedValue);
            case 9 -> ComposableSingletons$BestWindowCardKt.cardPreview(composerValue, changedValue);
            case 10 -> ComposableSingletons$BestWindowCardKt.cardAlternatePreview(composerValue, changedValue);
            case 11 -> ComposableSingletons$CurrentWeatherCardKt.currentWeatherPreview(composerValue, changedValue);
            case 12 -> ComposableSingletons$CurrentWeatherCardKt.currentWeatherAlternatePreview(composerValue, changedValue);
            case 13 -> ComposableSingletons$LongRangePrecipChartKt.chartPreview(composerValue, changedValue);
            case 14 -> ComposableSingletons$LongRangePrecipChartKt.chartAlternatePreview(composerValue, changedValue);
            case 15 -> ComposableSingletons$NextRoutineInstanceCardKt.instanceCardPreview(composerValue, changedValue);
            case 16 -> ComposableSingletons$NextRoutineInstanceCardKt.instanceCardAlternatePreview(composerValue, changedValue);
            case 17 -> ComposableSingletons$NextRoutineInstanceCardKt.instanceCardEmptyPreview(composerValue, changedValue);
            case 18 -> ComposableSingletons$OutlookCardKt.veryHighOutlookCard(composerValue, changedValue);
            case 19 -> ComposableSingletons$OutlookCardKt.highImpactOutlookCard(composerValue, changedValue);
            case 20 -> ComposableSingletons$OutlookCardKt.veryLowOutlookCard(composerValue, changedValue);
            case 21 -> ComposableSingletons$OutlookCardKt.darkThemeOutlookCard(composerValue, changedValue);
            case 22 -> ComposableSingletons$PrecipitationCardKt.precipPreviewContent(composerValue, changedValue);
            case 23 -> ComposableSingletons$PrecipitationCardKt.longRangePreviewContent(composerValue, changedValue);
            case 24 -> ComposableSingletons$PrecipitationCardKt.radarPreviewContent(composerValue, changedValue);
            case 25 -> ComposableSingletons$RadarCardKt.radarCardPreview(composerValue, changedValue);
            case 26 -> ComposableSingletons$RadarCardKt.radarCardAlternatePreview(composerValue, changedValue);
            case 27 -> ComposableSingletons$RadarCardKt.radarCardEmptyPreview(composerValue, changedValue);
            case 28 -> ComposableSingletons$RoutineHeaderKt.composeBostonMarathonHeader(composerValue, changedValue);
            default -> ComposableSingletons$RoutineHeaderKt.composeOverflowIcon(composerValue, changedValue);
        };
    }
}
