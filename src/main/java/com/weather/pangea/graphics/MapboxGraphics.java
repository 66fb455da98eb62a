/*
 * Attaches each graphics layer to a Mapbox map as a custom layer whose id is the layer's identity
 * hash, ordered relative to a neighbouring layer or to the roads layer. Layers can only be added
 * once two conditions hold: the MapboxMap has arrived through getMapAsync, and the view has
 * reported DID_FINISH_LOADING_MAP. Whichever of these events comes last adds all layers. After
 * that, add, move and remove calls act on the map directly while both conditions hold, and are
 * skipped otherwise. Changing the roads layer name rebuilds every custom layer.
 */
package com.weather.pangea.graphics;

import com.mapbox.mapboxsdk.layers.CustomLayer;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.weather.pangea.PangeaCoordProvider;
import com.weather.pangea.PangeaMapView;
import com.weather.pangea.geom.ScreenBounds;
import com.google.common.base.Preconditions;

/**
 * Mapbox-specific implementation of the {@code MapGraphics} class.
 */
public class MapboxGraphics extends MapGraphics {

	static {
		// Loads the native library before any native method of this class can run.
		MapboxLibraryLoader.loadLibrary();
	}

	private final MapView mapboxView;
	private final PangeaCoordProvider coordProvider;
	private final PangeaMapView pangeaMapView;

	/**
	 * Null until onMapReady delivers the map.
	 */
	private MapboxMap map;
	/**
	 * Set on DID_FINISH_LOADING_MAP and cleared when a new load starts. Layer changes are skipped
	 * while it is false.
	 */
	private boolean mapViewFinishedLoading;
	/**
	 * Mapbox layer id that the first layer is placed relative to. It is null until set.
	 */
	private String roadsLayerName;

	private final MapView.OnMapChangedListener mapChangedListener = new MapView.OnMapChangedListener() {
		@Override
		public void onMapChanged(@MapView.MapChange int change) {
			if (change == MapView.DID_FINISH_LOADING_MAP) {
				mapViewFinishedLoading = true;
				if (map != null) {
					// Handles the case where the map object arrived before loading finished.
					addAllLayers();
				}
			} else if (change == MapView.WILL_START_LOADING_MAP) {
				mapViewFinishedLoading = false;
			}
		}
	};

	public MapboxGraphics(MapView mapboxView, PangeaMapView pangeaMapView, PangeaCoordProvider coordProvider) {
		this.mapboxView = Preconditions.checkNotNull(mapboxView, "mapView cannot be null");
		this.pangeaMapView = Preconditions.checkNotNull(pangeaMapView, "pangeaMapView cannot be null");
		this.coordProvider = Preconditions.checkNotNull(coordProvider, "coordProvider cannot be null");
		mapboxView.addOnMapChangedListener(mapChangedListener);
		mapboxView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(MapboxMap mapboxMap) {
				MapboxGraphics.this.map = mapboxMap;
				if (mapViewFinishedLoading) {
					// Handles the case where loading finished before the map object arrived.
					addAllLayers();
				}
			}
		});
	}

	private void addAllLayers() {
		Layer previousLayer = null;
		// Each layer is placed relative to the one before it in getLayers() order, and the first
		// layer relative to the roads layer.
		for (Layer layer : getLayers()) {
			createAndAddCustomRenderer(layer, previousLayer);
			previousLayer = layer;
		}
	}

	@Override
	protected void addLayerAfter(Layer layer, Layer layerAbove) {
		if (mapViewFinishedLoading && map != null) { // we can't add layers until DID_FINISH_LOADING_MAP
			createAndAddCustomRenderer(layer, layerAbove);
		}
	}

	@Override
	protected void moveLayerAfter(Layer layer, Layer layerAbove) {
		if (mapViewFinishedLoading && map != null) { // we can't add layers until DID_FINISH_LOADING_MAP
			// A layer is moved by removing it and adding it again under the same identity-hash id.
			removeCustomLayer(layer);
			createAndAddCustomRenderer(layer, layerAbove);
		}
	}

	public void setRoadsLayerName(String layerName) {
		roadsLayerName = layerName;
		if (map != null && mapViewFinishedLoading) {
			// Every layer is removed first so they can all be added again, anchored to the new
			// roads layer.
			for (Layer layer : getLayers()) {
				removeCustomLayer(layer);
			}
			addAllLayers();
		}
	}

	@Override
	float[] getCurrentScreenBounds() {
		ScreenBounds screenBounds = pangeaMapView.getScreenBounds();

		final float[] currentScreenBounds;
		if (screenBounds == null) {
			// no screen bounds available; fall back to the default
			currentScreenBounds = super.getCurrentScreenBounds();
		} else {
			MapRect mapRect = coordProvider.getProjectedRectForLatLngBounds(screenBounds.getBounds());
			// The order is left, bottom, right, top, in the provider's projected coordinates.
			currentScreenBounds = new float[] { mapRect.getLeft(), mapRect.getBottom(), mapRect.getRight(), mapRect.getTop() };
		}
		return currentScreenBounds;
	}

	@Override
	public void destroy() {
		mapboxView.removeOnMapChangedListener(mapChangedListener);
		super.destroy();
	}

	@Override
	protected void nativeLayerRemove(Layer layer) {
		// The layer is removed from the native graphics first, then its Mapbox custom layer is
		// dropped.
		removeLayer(getHandle(), layer.getHandle());
		// also remove the matching Mapbox custom layer
		removeCustomLayer(layer);
	}

	private void removeCustomLayer(Layer layer) {
		if (map != null && mapViewFinishedLoading) {
			// The id is the decimal identity hash of the Layer, the same one
			// createAndAddCustomRenderer used when adding it.
			map.removeCustomLayer(String.valueOf(System.identityHashCode(layer)));
		}
	}

	private void createAndAddCustomRenderer(Layer layer, Layer layerAbove) {
		Preconditions.checkState(map != null, "custom renderer added before map was retrieved");

		// A null layerAbove anchors the layer to the roads layer. Otherwise the layer is placed
		// relative to layerAbove's custom layer.
		String aboveName = layerAbove == null ? roadsLayerName : String.valueOf(System.identityHashCode(layerAbove));
		// The context ties the graphics handle and layer handle to the native initialize, render
		// and deinitialize functions held by MapboxLayer.
		map.addCustomLayer(new CustomLayer(String.valueOf(System.identityHashCode(layer)),
				MapboxLayer.createContext(this, getHandle(), layer.getHandle()), MapboxLayer.initializeFunction,
				MapboxLayer.renderFunction, MapboxLayer.deinitializeFunction), aboveName);
	}

	native void removeLayer(long handle, long layerHandle);
}
