/*
 * Packs thirty single-argument callbacks into one Function1 type, picked by an integer fixed at
 * construction; they come from the radar data, map, popup, tablet layout and stateless component
 * code. An instance holds no state beyond that index. invoke casts its argument to the type that
 * case expects, forwards it to the matching static helper and returns whatever the helper returns.
 * The caller must pair each index with an argument of the right runtime type. A mismatch fails
 * with ClassCastException at the cast, not at construction.
 */
package com.weather.corgikit.ui.impl.radar.data;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.b2c.mobile.flagshipdata.WeatherDataModel;
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.maps.config.AddOnLayerConfiguration;
import com.weather.corgikit.ui.impl.radar.map.RadarMapBinder;
import com.weather.corgikit.ui.impl.radar.popups.RadarPopupMappersKt;
import com.weather.corgikit.ui.impl.sdui.TabletModulePositions;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppCheckboxKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppSliderKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppSwitchKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppTextFieldKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$MultiColorTrackSliderKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$SubtabShelfKt;
import com.weather.util.datetime.DateISO8601;

import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies by case index. */
public final class RadarDataDispatch implements Function1 {
    /**
     * Selects which helper invoke forwards to, and being final it gives an instance one behaviour
     * for its whole life. Values 0 through 28 pick their own case, and any other value, negatives
     * included, falls to the last one.
     */
    public final int $caseIndex;

    /**
     * No range check is made here, so an out-of-range index only shows up later as the default
     * branch.
     */
    public RadarDataDispatch(final int n) {
        this.$caseIndex = n;
    }

    @Override
    public final Object invoke(final Object o) {
        // Each branch casts o to its helper's parameter type. A wrong runtime type throws
        // ClassCastException here, while a null passes the cast and reaches the helper.
        return switch (this.$caseIndex) {
            case 0 -> MainRadarTapDataFetcher.selectNwsAlert((WeatherDataModel) o);
            case 1 -> RadarDrawerModelsKt.toDailyDay((FifteenDayDailyForecast.Day) o);
            case 2 -> RadarMapBinder.addOnId((AddOnLayerConfiguration) o);
            case 3 -> RadarPopupMappersKt.formatIssueTime((DateISO8601) o);
            case 4 -> TabletModulePositions.deviceClassOf((AppState) o);
            case 5 -> CustomizeActivitiesSheetKt.applySheetSemantics((SemanticsPropertyReceiver) o);
            case 6 -> ComposableSingletons$AppCheckboxKt.ignoreCheckedChange((Boolean) o);
            case 7 -> ComposableSingletons$AppCheckboxKt.ignoreUncheckedChange((Boolean) o);
            case 8 -> ComposableSingletons$AppCheckboxKt.ignoreDisabledCheckedChange((Boolean) o);
            case 9 -> ComposableSingletons$AppCheckboxKt.ignoreDisabledUncheckedChange((Boolean) o);
            case 10 -> ComposableSingletons$AppCheckboxKt.ignoreLabeledCheckedChange((Boolean) o);
            case 11 -> ComposableSingletons$AppCheckboxKt.ignoreLabeledUncheckedChange((Boolean) o);
            case 12 -> ComposableSingletons$AppSliderKt.onTransparency20Change((Float) o);
            case 13 -> ComposableSingletons$AppSliderKt.onTransparency100Change((Float) o);
            case 14 -> ComposableSingletons$AppSliderKt.onVolumeChange((Float) o);
            case 15 -> ComposableSingletons$AppSliderKt.onTransparency60Change((Float) o);
            case 16 -> ComposableSingletons$AppSwitchKt.ignoreSwitchOnChange((Boolean) o);
            case 17 -> ComposableSingletons$AppSwitchKt.ignoreSwitchOffChange((Boolean) o);
            case 18 -> ComposableSingletons$AppSwitchKt.ignoreDisabledSwitchOnChange((Boolean) o);
            case 19 -> ComposableSingletons$AppSwitchKt.ignoreDisabledSwitchOffChange((Boolean) o);
            case 20 -> ComposableSingletons$AppSwitchKt.ignoreLabeledSwitchChange((Boolean) o);
            case 21 -> ComposableSingletons$AppTextFieldKt.ignoreTextChange((String) o);
            case 22 -> ComposableSingletons$AppTextFieldKt.ignorePlaceholderTextChange((String) o);
            case 23 -> ComposableSingletons$AppTextFieldKt.ignoreErrorTextChange((String) o);
            case 24 -> ComposableSingletons$MultiColorTrackSliderKt.ignoreBorderedSeekBarChange((Float) o);
            case 25 -> ComposableSingletons$MultiColorTrackSliderKt.ignorePreviewSeekBarChange((Float) o);
            case 26 -> ComposableSingletons$MultiColorTrackSliderKt.ignoreColorSegmentsChange((Float) o);
            case 27 -> ComposableSingletons$SubtabShelfKt.ignoreTabSelected((Integer) o);
            case 28 -> ComposableSingletons$SubtabShelfKt.ignoreIconTabSelected((Integer) o);
            // Catch-all: besides 29, every unlisted index, for example 30 or -1, ends up here and
            // casts o to Integer.
            default -> ComposableSingletons$SubtabShelfKt.ignoreScrollableTabSelected((Integer) o);
        };
    }
}
