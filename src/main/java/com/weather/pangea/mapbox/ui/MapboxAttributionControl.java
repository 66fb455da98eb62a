/*
 * Mirrors a generic map control onto the attribution element of Mapbox's UiSettings. Until
 * MapboxControl.setMap supplies the settings, uiSettings is null, so enabled state and position
 * are only stored in the base control. After that, each change is also written to Mapbox.
 */
package com.weather.pangea.mapbox.ui;

import com.mapbox.mapboxsdk.maps.UiSettings;
import com.weather.pangea.map.ui.ControlPosition;
import com.weather.pangea.map.ui.ControlPositionBuilder;

class MapboxAttributionControl extends MapboxControl {
    /**
     * Reads Mapbox's current attribution margins and gravity, so a control with no stored position
     * adopts them when the map attaches.
     */
    @Override protected ControlPosition getInitialControlPosition(UiSettings settings) {
        return new ControlPositionBuilder()
                .setLeftMargin(settings.getAttributionMarginLeft())
                .setRightMargin(settings.getAttributionMarginRight())
                .setTopMargin(settings.getAttributionMarginTop())
                .setBottomMargin(settings.getAttributionMarginBottom())
                .setGravity(settings.getAttributionGravity())
                .build();
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (uiSettings != null) {
            uiSettings.setAttributionEnabled(enabled);
        }
    }

    @Override public void setPosition(ControlPosition position) {
        super.setPosition(position);

        if (uiSettings != null) {
            uiSettings.setAttributionGravity(position.getGravity());
            // Mapbox takes the margins in left, top, right, bottom order, not the order the
            // builder sets them.
            uiSettings.setAttributionMargins(position.getLeftMargin(), position.getTopMargin(), position.getRightMargin(), position.getBottomMargin());
        }
    }
}
