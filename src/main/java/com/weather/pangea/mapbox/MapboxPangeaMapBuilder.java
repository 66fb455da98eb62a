package com.weather.pangea.mapbox;

import android.view.Choreographer;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.PangeaMap;
import com.weather.pangea.map.PangeaMapBuilder;
import com.weather.pangea.map.PangeaMapView;
import com.weather.pangea.mapbox.camera.MapboxCamera;
import com.weather.pangea.mapbox.ui.MapboxUiSettings;

/**
 * An implementation of the builder pattern for building {@link MapboxPangeaMap} instances.
 */
public final class MapboxPangeaMapBuilder extends PangeaMapBuilder<MapboxPangeaMapBuilder> {
    private final MapView mapboxMapView;
    private LanguageSetter languageSetter;
    private boolean manageLifecycle = true;
    private ZoomControlLayoutChangeListener zoomControlLayoutChangeListener;

    /**
     * Creates a new MapboxPangeaMapBuilder.
     *  <p>
     *      This builder requires that a MapboxMapView is added to the layout. For more details, see
     *      {@https://docs.mapbox.com/android/mapbox-gl-native/overview/mapview/#setup-instructions}
     *  </p>
     *  @param config the Pangea config instance. Cannot be null.
     * @param mapboxMapView the Mapbox MapView. Must be added to a layout before this instance
     *                      can be built. Cannot be null.
     * @throws NullPointerException if config or mapView is null.
     */
    public MapboxPangeaMapBuilder(final PangeaConfig config, final MapView mapboxMapView) {
        // Required attributes
        this.mapboxMapView = mapboxMapView;

        // Protect against null arguments
        Preconditions.checkNotNull(config, "config cannot be null");
        Preconditions.checkNotNull(mapboxMapView, "mapView cannot be null");

        // Initialize attributes that are specific to this builder.
        final MapboxView mapView = new MapboxView(mapboxMapView, Choreographer.getInstance(), config.getEventBus());

        // Set required attributes from the base class.
        setConfig(config);
        setMapView(mapView);
        setUiSettings(new MapboxUiSettings(config));
        setFrameLayout(mapboxMapView);
        setCamera(new MapboxCamera(mapboxMapView, config));
    }

    private LanguageSetter createLanguageSetter() {
        return new LanguageSetter(new LanguageMapper(getLocales()));
    }

    /**
     * Runs sharedBuild() first so that the map view, zoom limits and locales read below hold their
     * final configured values.
     */
    @Override
    public MapboxPangeaMap build() {
        // Configure base class features first.
        sharedBuild();

        // Coerce and cast types
        final PangeaMapView pangeaMapView = getMapView();
        // Stays null when setMapView() was given something other than a MapboxView; the map is
        // then not handed back to the view.
        MapboxView mapView = null;
        if (pangeaMapView instanceof MapboxView) {
            mapView = (MapboxView) pangeaMapView;
        }

        // An injected listener is kept. Otherwise one is created on the first build and reused by
        // later builds.
        if (zoomControlLayoutChangeListener == null) {
            this.zoomControlLayoutChangeListener = new ZoomControlLayoutChangeListener(mapboxMapView);
        }

        mapboxMapView.addOnLayoutChangeListener(zoomControlLayoutChangeListener);
        // The limits come from the base builder and are read on every build, so changes made
        // between builds are applied.
        zoomControlLayoutChangeListener.setDesiredMinZoom(getMinZoom());
        zoomControlLayoutChangeListener.setDesiredMaxZoom(getMaxZoom());
        // Stays null when no locales are selected; MapboxStatusMonitor then skips language
        // updates.
        languageSetter = isLocalesSelected() ? createLanguageSetter() : null;

        final MapboxPangeaMap mapboxPangeaMap;
        // Defaults to true, which picks the lifecycle-managing subclass.
        if (manageLifecycle) {
            mapboxPangeaMap = new LifecycleMapboxPangeaMap(this);
        } else {
            mapboxPangeaMap = new MapboxPangeaMap(this);
        }

        if (mapView != null) {
            mapView.setPangeaMap(mapboxPangeaMap);
        }

        // Must run after languageSetter is assigned, because the status monitor created in
        // postBuild captures it.
        postBuild(mapboxPangeaMap);

        return mapboxPangeaMap;
    }

    /**
     * Gets the {@link LanguageSetter}.
     *
     * @return The {@link LanguageSetter}.
     */
    LanguageSetter getLanguageSetter() {
        return languageSetter;
    }

    /**
     * Gets the MapboxMapView.
     *
     * @return the MapboxMapView.
     */
    MapView getMapboxMapView() {
        return mapboxMapView;
    }

    @Override
    protected MapboxPangeaMapBuilder getThis() {
        return this;
    }

    /**
     * Gets the {@link ZoomControlLayoutChangeListener}.
     *
     * @return The {@link ZoomControlLayoutChangeListener}.
     */
    ZoomControlLayoutChangeListener getZoomControlLayoutChangeListener() {
        return zoomControlLayoutChangeListener;
    }

    @Override
    protected void postBuild(final PangeaMap pangeaMap) {
        // The base class post-build step runs before the status monitor starts.
        super.postBuild(pangeaMap);

        // Initialize and send the status event.
        new MapboxStatusMonitor(mapboxMapView, getConfig().getEventBus(), languageSetter).init();
    }

    /**
     * Configures the builder to manage the lifecycle of {@link MapView}.
     *
     * @param manageLifecycle Whether the builder should manage {@link MapView}'s lifecycle.
     * @return This PangeaMapBuilder instance.
     */
    public MapboxPangeaMapBuilder setManageMapboxLifecycle(final boolean manageLifecycle) {
        this.manageLifecycle = manageLifecycle;
        return this;
    }

    /**
     * For internal use only. Sets the {@link ZoomControlLayoutChangeListener} to be used when the
     * {@link MapboxPangeaMapBuilder#build()} method is called.
     *
     * @param zoomControlLayoutChangeListener The {@link ZoomControlLayoutChangeListener}.
     * @return This {@link MapboxPangeaMapBuilder} instance.
     */
    MapboxPangeaMapBuilder setZoomControlLayoutChangeListener(
            final ZoomControlLayoutChangeListener zoomControlLayoutChangeListener) {
        // Passing null makes build() create its own listener.
        this.zoomControlLayoutChangeListener = zoomControlLayoutChangeListener;
        return this;
    }
}
