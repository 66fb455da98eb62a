package com.weather.pangea.mapbox.overlays;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.overlays.callouts.Callout;
import com.weather.pangea.mapbox.overlays.callouts.CalloutCoordinator;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

/**
 * Manages and handles the taps on instances of the {@link Overlay} class
 */
@Deprecated
public class OverlayManager implements CalloutCoordinator {
    /**
     * OverlayManagerBuilder shares this same collection, without copying it, with
     * OverlayTouchListener and MapCalloutAdapter. Changes here are seen by hit testing and info
     * windows.
     */
    private final Collection<Overlay> overlayObjects;
    private OverlayTouchListener overlayTouchListener;
    private Callout<?> displayedCallout;
    private final MapView mapBoxMapView;
    private final MapView.OnDidFinishRenderingFrameListener mapChangedListener;

    OverlayManager(Collection<Overlay> overlayObjects, MapView mapBoxMapView) {
        this.overlayObjects = Preconditions.checkNotNull(overlayObjects, "overlayObjects cannot be null");
        this.mapBoxMapView = mapBoxMapView;

        mapChangedListener = new MapView.OnDidFinishRenderingFrameListener() {
            @Override
            public void onDidFinishRenderingFrame(boolean fully) {
                // keep the displayed callout positioned as the map changes
                if (fully && displayedCallout != null) {
                    displayedCallout.updateScreenPosition();
                }
            }
        };
        mapBoxMapView.addOnDidFinishRenderingFrameListener(mapChangedListener);
    }

    /**
     * Creates a new instance of {@link OverlayManagerBuilder}
     *
     * @param pangeaConfig    the Pangea configuration
     * @param map             the mapBox map
     * @param mapBoxMapView   the mapBox map view
     * @return the {@link OverlayManagerBuilder}
     */
    @Deprecated
    public static OverlayManagerBuilder builder(PangeaConfig pangeaConfig, MapboxMap map, MapView mapBoxMapView) {
        return new OverlayManagerBuilder(pangeaConfig, map, mapBoxMapView);
    }

    /**
     * Register with the EventBus for touch events
     *
     * @param eventBus the {@link EventBus} to use for {@link com.weather.pangea.event.MapTouchEvent}s
     */
    @Deprecated
    public void register(EventBus eventBus) {
        // Registers whatever listener is set. The builder sets it before returning the manager.
        eventBus.register(overlayTouchListener);
        mapBoxMapView.removeOnDidFinishRenderingFrameListener(mapChangedListener);
        mapBoxMapView.addOnDidFinishRenderingFrameListener(mapChangedListener);
    }

    /**
     * Un-register with the EventBus for touch events
     *
     * @param eventBus the {@link EventBus} to use for {@link com.weather.pangea.event.MapTouchEvent}s
     */
    @Deprecated
    public void unregister(EventBus eventBus) {
        eventBus.unregister(overlayTouchListener);
        mapBoxMapView.removeOnDidFinishRenderingFrameListener(mapChangedListener);
    }

    @Deprecated
    public void setOverlayTouchListener(OverlayTouchListener listener) {
        this.overlayTouchListener = listener;
    }

    /**
     * Add an {@link Overlay} to be managed
     *
     * @param overlay the {@link Overlay}
     */
    @Deprecated
    public void addOverlay(Overlay overlay) {
        // The overlay joins the shared collection before add() runs, so hit tests and info windows
        // can reach it as soon as it has content.
        overlayObjects.add(overlay);
        overlay.add();
    }

    /**
     * Remove the {@link Overlay}
     *
     * @param overlay the {@link Overlay} to remove
     */
    @Deprecated
    public void removeOverlay(Overlay overlay) {
        overlayObjects.remove(overlay);
        overlay.remove();
    }

    /**
     * Removes all {@link Overlay}s
     */
    @Deprecated
    public void removeOverlays() {
        if (!overlayObjects.isEmpty()) {
            // call remove() on each Overlay before clearing the collection
            for (Overlay overlay : overlayObjects) {
                overlay.remove();
            }
            overlayObjects.clear();
        }
    }

    /**
     * @return all the {@link Overlay}s currently managed
     */
    @Deprecated
    public Collection<Overlay> getOverlays() {
        // Returns a copy, so callers cannot change the managed collection through it.
        return new ArrayList<Overlay>(overlayObjects);
    }

    @Deprecated
    @Override
    public void showedCallout(Callout<?> callout) {
        // The previous callout is dismissed before the new one is recorded. Reversing the order
        // would dismiss the callout just shown. At most one callout is tracked.
        dismissCallouts();
        this.displayedCallout = callout;
    }

    @Deprecated
    @Override
    public void dismissedCallout(Callout<?> callout) {
        // Clears the field whatever callout is passed.
        displayedCallout = null;
    }

    @Deprecated
    @Override
    public void dismissCallouts() {
        if (displayedCallout != null) {
            displayedCallout.dismiss();
        }
    }
}
