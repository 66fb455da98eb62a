/*
 * Base for controls backed by a Mapbox UiSettings object; each stays detached until setMap
 * supplies a map.
 */
package com.weather.pangea.mapbox.ui;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.ui.Control;
import com.weather.pangea.map.ui.ControlPosition;

class MapboxControl extends Control {
    protected UiSettings uiSettings;

    protected ControlPosition getInitialControlPosition(UiSettings settings) {
        return null;
    }

    void setMap(MapboxMap mapboxMap) {
        // This must be assigned first, because the subclass overrides reach Mapbox only when
        // uiSettings is non-null.
        uiSettings = Preconditions.checkNotNull(mapboxMap, "map cannot be null").getUiSettings();

        ControlPosition controlPosition = getPosition();
        if (controlPosition == null) {
            controlPosition = getInitialControlPosition(uiSettings);
            if (controlPosition != null) {
                // Uses the base setter so values just read from Mapbox are stored without being
                // written back.
                super.setPosition(controlPosition);
            }
        } else {
            setPosition(controlPosition);
        }

        // Reapplies the stored enabled flag to the newly attached settings.
        setEnabled(isEnabled());
    }
}
