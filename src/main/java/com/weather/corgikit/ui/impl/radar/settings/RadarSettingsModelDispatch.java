/*
 * Captures nothing but the index, so each instance is a fixed function. Index 0 passes a Model to
 * commitOpacityModel, and 1 and 2 hand an AppState to helpers in MainRadarSettingsRepository$1 and
 * its nested $2. Any other index reads an overlay id from an OverlayConfiguration.
 */
package com.weather.corgikit.ui.impl.radar.settings;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.maps.config.OverlayConfiguration;

import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies of the radar settings repository by case index. */
public final class RadarSettingsModelDispatch implements Function1 {
    public final int $caseIndex;

    public RadarSettingsModelDispatch(final int n) {
        this.$caseIndex = n;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (this.$caseIndex) {
            case 0 -> MainRadarSettingsRepository.commitOpacityModel((MainRadarSettingsRepository.Model) o);
            case 1 -> MainRadarSettingsRepository$1.buildInputs((AppState) o);
            case 2 -> MainRadarSettingsRepository$1$2.isUpsxRegistered((AppState) o);
            default -> MainRadarSettingsRepository.Model.overlayIdOf((OverlayConfiguration) o);
        };
    }
}
