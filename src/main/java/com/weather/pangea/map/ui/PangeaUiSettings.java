package com.weather.pangea.map.ui;

/**
 * The map's controls and which touch gestures it takes.
 */
public interface PangeaUiSettings {

    Control getAttribution();

    Control getCompass();

    Control getLogo();

    boolean isRotateGesturesEnabled();

    boolean isScrollGesturesEnabled();

    boolean isTiltGesturesEnabled();

    boolean isZoomGesturesEnabled();

    void setRotateGesturesEnabled(boolean rotateGesturesEnabled);

    void setScrollGesturesEnabled(boolean scrollGesturesEnabled);

    void setTiltGesturesEnabled(boolean tiltGesturesEnabled);

    void setZoomGesturesEnabled(boolean zoomGesturesEnabled);

    /**
     * Starts applying the settings to the map once it is ready.
     */
    void register();

    /**
     * Stops following the map; the pair of {@link #register()}.
     */
    void unregister();
}
