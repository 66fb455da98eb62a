/*
 * Tracks the Mapbox map's style and reports it on the event bus. init requests the map
 * asynchronously. Once the map is ready, the monitor records the current style and then registers
 * for load-start and style-finished callbacks. setStyle compares each new style with the last one.
 * Losing a style posts a sticky status with a null style plus a changing event. Gaining a
 * different style first runs the optional language setter, then posts a sticky status with that
 * style plus a changed event.
 */
package com.weather.pangea.mapbox;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.event.StyleChangedEvent;
import com.weather.pangea.event.StyleChangingEvent;
import com.weather.pangea.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

class MapboxStatusMonitor implements OnMapReadyCallback, MapView.OnWillStartLoadingMapListener,
                                     MapView.OnDidFinishLoadingStyleListener {
    private final EventBus eventBus;
    private final MapView mapView;
    private MapboxMap map;
    private final LanguageSetter languageSetter;
    /**
     * Last style reported; null before the first style arrives and again once a new map load
     * starts.
     */
    private Style style;

    MapboxStatusMonitor(final MapView mapView, final EventBus eventBus, final LanguageSetter languageSetter) {
        this.mapView = Preconditions.checkNotNull(mapView, "mapView cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
        this.languageSetter = languageSetter;
    }

    private void onNotReady() {
        // Sticky, so subscribers that register later still receive the latest status.
        eventBus.postSticky(new MapboxStatusEvent(map, null));
        eventBus.post(StyleChangingEvent.INSTANCE);
    }

    private void onReady(final Style style) {
        if (languageSetter != null) {
            languageSetter.updateLanguage(style);
        }

        eventBus.postSticky(new MapboxStatusEvent(map, style));
        eventBus.post(StyleChangedEvent.INSTANCE);
    }

    private void setStyle(final Style style) {
        final boolean hasStyle = style != null;
        final boolean hadStyle = this.style != null;

        if (hasStyle) {
            // Switching from style A to style B posts not-ready and then ready, while reporting A
            // again posts nothing.
            if (!style.equals(this.style)) {
                if (hadStyle) {
                    onNotReady();
                }
                onReady(style);
            }
        } else if (hadStyle) {
            onNotReady();
        }

        // Stored only after the events, so the hasStyle and hadStyle checks compare against the
        // previous value.
        this.style = style;
    }

    void init() {
        mapView.getMapAsync(this);
    }

    @Override
    public void onDidFinishLoadingStyle() {
        setStyle(map.getStyle());
    }

    @Override
    public void onMapReady(final MapboxMap mapboxMap) {
        map = Preconditions.checkNotNull(mapboxMap, "mapboxMap cannot be null");
        map.getStyle(style -> {
            setStyle(style);
            // Listeners are registered only after map is assigned, so onDidFinishLoadingStyle
            // never sees a null map.
            mapView.addOnWillStartLoadingMapListener(this);
            mapView.addOnDidFinishLoadingStyleListener(this);
        });
    }

    @Override
    public void onWillStartLoadingMap() {
        setStyle(null);
    }
}
