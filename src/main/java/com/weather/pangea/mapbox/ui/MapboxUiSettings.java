/*
 * Holds the gesture flags and the compass, logo and attribution controls for a map until Mapbox is
 * ready, then applies them. After register subscribes this object to the config's event bus, a
 * MapboxReadyEvent supplies the map: the stored flags are copied into its UiSettings and each
 * control is attached. Setters called before that only update fields; afterwards they also write
 * through to the captured UiSettings. Zoom and scroll gestures start enabled, rotate and tilt
 * start disabled, and the compass starts disabled.
 */
package com.weather.pangea.mapbox.ui;

import androidx.annotation.RestrictTo;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.ui.Control;
import com.weather.pangea.map.ui.PangeaUiSettings;
import com.weather.pangea.mapbox.internal.MapboxReadyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MapboxUiSettings implements PangeaUiSettings {

    /**
     * Created eagerly so callers can configure them before any map exists; each receives its
     * Mapbox settings in onMapboxReady.
     */
    private final MapboxControl compassControl = new MapboxCompassControl();
    private final MapboxControl logoControl = new MapboxLogoControl();
    private final MapboxControl attributionControl = new MapboxAttributionControl();

    private final PangeaConfig pangeaConfig;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean rotateGesturesEnabled;
    private boolean tiltGesturesEnabled;

    /**
     * Null until the ready event arrives; each setter checks it to decide whether to forward the
     * value to Mapbox.
     */
    private UiSettings mapboxSettings;

    public MapboxUiSettings(PangeaConfig pangeaConfig) {
        this.pangeaConfig = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
        // the compass starts out disabled
        compassControl.setEnabled(false);
    }

    @Override
    public Control getAttribution() {
        return attributionControl;
    }

    @Override
    public Control getCompass() {
        return compassControl;
    }

    @Override
    public Control getLogo() {
        return logoControl;
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    /**
     * POSTING mode runs this on whichever thread posts the event, with no thread switch by the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMapboxReady(MapboxReadyEvent event) {
        MapboxMap mapboxMap = event.getMapboxMap();
        mapboxSettings = mapboxMap.getUiSettings();
        mapboxSettings.setZoomGesturesEnabled(zoomGesturesEnabled);
        // The single zoom flag also governs double-tap and quick-zoom gestures, matching
        // setZoomGesturesEnabled.
        mapboxSettings.setDoubleTapGesturesEnabled(zoomGesturesEnabled);
        mapboxSettings.setQuickZoomGesturesEnabled(zoomGesturesEnabled);
        mapboxSettings.setScrollGesturesEnabled(scrollGesturesEnabled);
        mapboxSettings.setRotateGesturesEnabled(rotateGesturesEnabled);
        mapboxSettings.setTiltGesturesEnabled(tiltGesturesEnabled);

        // Attaching a control pushes either the position set earlier or adopts Mapbox's current
        // one, then applies its enabled flag.
        compassControl.setMap(mapboxMap);
        logoControl.setMap(mapboxMap);
        attributionControl.setMap(mapboxMap);
    }

    @Override
    public void register() {
        // Without this call onMapboxReady is not delivered, mapboxSettings stays null, and setters
        // only store their values.
        pangeaConfig.getEventBus().register(this);
    }

    @Override
    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        if (mapboxSettings != null) {
            mapboxSettings.setRotateGesturesEnabled(rotateGesturesEnabled);
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        if (mapboxSettings != null) {
            mapboxSettings.setScrollGesturesEnabled(scrollGesturesEnabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        if (mapboxSettings != null) {
            mapboxSettings.setTiltGesturesEnabled(tiltGesturesEnabled);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        if (mapboxSettings != null) {
            mapboxSettings.setZoomGesturesEnabled(zoomGesturesEnabled);
            mapboxSettings.setDoubleTapGesturesEnabled(zoomGesturesEnabled);
            mapboxSettings.setQuickZoomGesturesEnabled(zoomGesturesEnabled);
        }
    }

    @Override
    public void unregister() {
        // Stops further ready events, but the captured mapboxSettings is kept, so setters still
        // write to that map.
        pangeaConfig.getEventBus().unregister(this);
    }
}
