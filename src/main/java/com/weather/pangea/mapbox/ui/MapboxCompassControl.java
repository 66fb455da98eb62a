/*
 * Binds a generic control to the Mapbox compass. Enable and position changes are recorded in the
 * base control and forwarded to UiSettings only once a map has supplied them.
 */
package com.weather.pangea.mapbox.ui;

import com.mapbox.mapboxsdk.maps.UiSettings;
import com.weather.pangea.map.ui.ControlPosition;
import com.weather.pangea.map.ui.ControlPositionBuilder;

class MapboxCompassControl extends MapboxControl {

    @Override
    protected ControlPosition getInitialControlPosition(UiSettings settings) {
        return new ControlPositionBuilder()
                .setLeftMargin(settings.getCompassMarginLeft())
                .setRightMargin(settings.getCompassMarginRight())
                .setTopMargin(settings.getCompassMarginTop())
                .setBottomMargin(settings.getCompassMarginBottom())
                .setGravity(settings.getCompassGravity())
                .build();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (uiSettings != null) {
            uiSettings.setCompassEnabled(enabled);
        }
    }

    @Override
    public void setPosition(ControlPosition position) {
        super.setPosition(position);

        if (uiSettings != null) {
            uiSettings.setCompassGravity(position.getGravity());
            // The margin order here is left, top, right, bottom, which differs from the order of
            // the builder calls above.
            uiSettings.setCompassMargins(position.getLeftMargin(), position.getTopMargin(), position.getRightMargin(), position.getBottomMargin());
        }
    }
}
