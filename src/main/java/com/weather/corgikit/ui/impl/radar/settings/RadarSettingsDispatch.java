/*
 * Feeds MainRadarSettingsRepository helpers one captured value plus the call's argument. Indices 0
 * to 2 combine a chosen animation speed, overlay id or basemap with a repository Model, and any
 * other index combines RadarSettings with an AppState.
 */
package com.weather.corgikit.ui.impl.radar.settings;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.RadarSettings;
import com.weather.corgikit.maps.RadarAnimationSpeed;
import com.weather.corgikit.maps.config.MapBasemap;

import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies of {@link MainRadarSettingsRepository} by case index. */
public final class RadarSettingsDispatch implements Function1 {
    public final int $caseIndex;
    /**
     * Its type must match the index: RadarAnimationSpeed, String, MapBasemap or RadarSettings, in
     * that order. A mismatch throws ClassCastException only when invoke runs.
     */
    public final Object captured$1;

    public RadarSettingsDispatch(final Object captured, final int n) {
        this.$caseIndex = n;
        this.captured$1 = captured;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (this.$caseIndex) {
            case 0 -> MainRadarSettingsRepository.selectAnimationSpeedModel((RadarAnimationSpeed) this.captured$1, (MainRadarSettingsRepository.Model) o);
            case 1 -> MainRadarSettingsRepository.selectOverlayModel((String) this.captured$1, (MainRadarSettingsRepository.Model) o);
            case 2 -> MainRadarSettingsRepository.selectStyleModel((MapBasemap) this.captured$1, (MainRadarSettingsRepository.Model) o);
            default -> MainRadarSettingsRepository.withRadarSettings((RadarSettings) this.captured$1, (AppState) o);
        };
    }
}
