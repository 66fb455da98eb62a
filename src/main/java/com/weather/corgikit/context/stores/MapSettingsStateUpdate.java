/*
 * Captures one MapSettings value and, once invoked with an AppState, passes both to
 * withRadarSettings and returns its result, so the settings can be applied to a state later.
 */
package com.weather.corgikit.context.stores;

import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.MapSettings;

import kotlin.jvm.functions.Function1;

public final class MapSettingsStateUpdate implements Function1 {
    public final MapSettings settings;

    public MapSettingsStateUpdate(MapSettings mapSettings) {
        this.settings = mapSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        MapSettings mapSettings = this.settings;
        return MapSettingsStateStore$startInternalUpdates$1$1.withRadarSettings(mapSettings, (AppState) obj);
    }
}
