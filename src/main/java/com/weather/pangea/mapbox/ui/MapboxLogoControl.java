/*
 * Drives the Mapbox logo from a generic control. Changes made before a map is attached are kept in
 * the base control, and changes made afterwards also update the logo in UiSettings.
 */
package com.weather.pangea.mapbox.ui;

import com.mapbox.mapboxsdk.maps.UiSettings;
import com.weather.pangea.map.ui.ControlPosition;
import com.weather.pangea.map.ui.ControlPositionBuilder;

class MapboxLogoControl extends MapboxControl {
    /**
     * Captures Mapbox's own logo margins and gravity as the default position for a control that
     * was never positioned.
     */
    @Override protected ControlPosition getInitialControlPosition(UiSettings settings) {
        return new ControlPositionBuilder()
                .setLeftMargin(settings.getLogoMarginLeft())
                .setRightMargin(settings.getLogoMarginRight())
                .setTopMargin(settings.getLogoMarginTop())
                .setBottomMargin(settings.getLogoMarginBottom())
                .setGravity(settings.getLogoGravity())
                .build();
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (uiSettings != null) {
            uiSettings.setLogoEnabled(enabled);
        }
    }

    @Override public void setPosition(ControlPosition position) {
        super.setPosition(position);

        if (uiSettings != null) {
            uiSettings.setLogoGravity(position.getGravity());
            // Margins are passed as left, top, right, bottom.
            uiSettings.setLogoMargins(position.getLeftMargin(), position.getTopMargin(), position.getRightMargin(), position.getBottomMargin());
        }
    }
}
