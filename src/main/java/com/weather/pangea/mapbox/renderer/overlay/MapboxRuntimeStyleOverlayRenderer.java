package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;
import android.graphics.RectF;

import androidx.annotation.MainThread;
import androidx.annotation.VisibleForTesting;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.MapboxStatusEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupHolder;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * An {@link OverlayRenderer} which builds off of the Mapbox Android SDK.  This implementation
 * utilizes a GeoJSON based approach to applying styles via runtime Mapbox expressions.
 *
 * Overlays are added to the MapView via a GeoJSON representation which contains the following:
 *      - the overlays geographic coordinate(s) that will be shown on the MapView
 *      - an overlay identifier
 *      - "calculate features" for the styles, which are processed via runtime expressions
 *
 * Styles are applied via the Mapbox Android SDK in the form of {@link com.mapbox.mapboxsdk.style.layers.Layer}
 * layers.  Each overlay applies a stack of layers which the {@link com.mapbox.mapboxsdk.maps.MapView} draws.
 * The order of the layers can be modified via the {@link OverlayStyleOrder}.
 *
 * {@link #getLayerGroup()} will control the visibility of all overlays which are associated with
 * this objects overlays.
 *
 * Once a {@link LayerGroup} is obtained then it can be used to control a groups
 * visibility.  Further, {@link LayerGroup} can contain nested {@link LayerGroup} objects, which
 * allows for some flexibility of how overlays are associated together.
 *
 * Some methods on this object require the inner workings of the {@link LayerGroup} and therefore
 * must be performed on the UI thread.
 */
@MainThread
public class MapboxRuntimeStyleOverlayRenderer implements OverlayRenderer, LayerGroupHolder {

	private final RuntimeOverlayManager overlayManager;
	private final OverlayStyleOrder overlayStyleOrder;
	private MapboxMap map;
	private EventBus eventBus;
	/**
	 * Starts at -1 so the first update() with any non-negative zoom always rebuilds the feature
	 * source.
	 */
	private int zoomLevel = -1;
	private float opacity = 1f;

	/**
	 * Constructs a new {@link MapboxRuntimeStyleOverlayRenderer}.
	 *
	 * @param context Context
	 * @return Mapbox based {@link OverlayRenderer}
	 */
	public static MapboxRuntimeStyleOverlayRenderer createDataDriven(Context context) {
		final OverlayStyleOrder overlayStyleOrder = new OverlayStyleOrder();
		final DataDrivenOverlayManager overlayManager = new DataDrivenOverlayManager(context, overlayStyleOrder);
		return new MapboxRuntimeStyleOverlayRenderer(overlayManager, overlayStyleOrder);
	}

	/**
	 * Constructs a new {@link MapboxRuntimeStyleOverlayRenderer}.
	 *
	 * @param context Context
	 * @return Mapbox based {@link OverlayRenderer}
	 */
	public static MapboxRuntimeStyleOverlayRenderer createZOrderControlled(Context context) {
		return new MapboxRuntimeStyleOverlayRenderer(
				new ZOrderRuntimeOverlayManager(context),
				new OverlayStyleOrder());
	}

	/**
	 * Constructs a new {@link MapboxRuntimeStyleOverlayRenderer}.
	 *
	 * @param overlayManager {@link RuntimeOverlayManager} to manage this objects overlays
	 */
	@VisibleForTesting
	MapboxRuntimeStyleOverlayRenderer(RuntimeOverlayManager overlayManager,
			OverlayStyleOrder overlayStyleOrder) {
		this.overlayManager = Preconditions.checkNotNull(overlayManager, "overlayManager cannot be null");
		this.overlayStyleOrder = Preconditions.checkNotNull(overlayStyleOrder, "overlayStyleOrder cannot be null");
	}

	@Override
	public void addAllOverlays(Collection<? extends Overlay> overlays) {
		overlayManager.addAllOverlays(overlays);
	}

	@Override
	public void addOverlay(Overlay overlay) {
		// Single overlays go through the collection path, so both entry points behave the same.
		overlayManager.addAllOverlays(Collections.singleton(overlay));
	}

	@Override
	public void clearOverlays() {
		overlayManager.clear();
	}

	@Override
	public void destroy() {
		if(eventBus != null) {
			eventBus.unregister(this);
		}
		// The bus is unregistered first so no map status event reaches a half-destroyed renderer.
		// Then the layers leave the map before the manager is torn down.
		getLayerGroup().remove();
		overlayManager.destroy();
	}

	@Override
	public LayerGroup getLayerGroup() { return overlayManager.getLayerGroup(); }

	/**
	 * Gets the opacity of this overlay in the range [0.0 - 1.0].
	 *
	 * @return the overlay opacity
	 */
	@Override
	public float getOpacity() { return opacity; }

	public OverlayStyleOrder getOverlayStyleOrder() { return overlayStyleOrder; }

	@Override
	public Overlay getOverlayTouchedAt(RectF screenLocation, float zoom) {
		// Searches in reverse order and returns the first match. map stays null until an event
		// reports the map as available.
		return MapboxOverlayFinder.getOverlayTouchedAt(screenLocation, map, overlayManager.iteratorForReverseSearch(zoom, true));
	}

	@Override
	public List<Overlay> getOverlaysAt(RectF screenLocation, float zoom) {
		return MapboxOverlayFinder.getOverlaysAtRectF(screenLocation, map, overlayManager.iteratorForSearch(zoom, false));
	}

	@Override
	public void hide() {
		overlayManager.getLayerGroup().hide();
	}

	@Override
	public void initialize(PangeaConfig config) {
		// Registering delivers the last sticky MapboxStatusEvent at once, so the map and style can
		// be set during this call.
		eventBus = config.getEventBus();
		eventBus.register(this);
	}

	@Override
	public boolean isVisible() {
		return overlayManager.getLayerGroup().isVisible();
	}

	/**
	 * Sticky delivery means a renderer initialized after the map came up still receives the
	 * current map and style.
	 */
	@Subscribe(sticky = true)
	public void onMapStatus(MapboxStatusEvent mapStatus) {
		// The map is dropped when unavailable, but the style is forwarded on every event so the
		// manager can react to both cases.
		map = mapStatus.isAvailable() ? mapStatus.getMapboxMap() : null;
		overlayManager.setStyle(mapStatus.getStyle(), mapStatus.getMapboxMap());
	}

	@Override
	public void processUpdates() {
		overlayManager.processUpdates();
	}

	@Override
	public void removeAllOverlays(Collection<? extends Overlay> overlays) {
		overlayManager.removeAllOverlays(overlays);
	}

	@Override
	public void removeOverlay(Overlay overlay) {
		overlayManager.removeAllOverlays(Collections.singleton(overlay));
	}

	/**
	 * Sets this overlay's opacity.  The value is calculated along with each overlays opacity to
	 * derive each overlays actual opacity.
	 *
	 * @param opacity between 0.0 and 1.0
	 */
	@Override
	public void setOpacity(float opacity) {
		// Both bounds are inclusive; NaN fails this check.
		Preconditions.checkArgument(opacity >= 0 && opacity <= 1, "opacity %s must be between 0.0 and 1.0", opacity);
		this.opacity = opacity;
		overlayManager.setOpacity(opacity);
	}

	@Override
	public void setOverlays(Collection<? extends Overlay> overlays) {
		overlayManager.setOverlays(overlays);
	}

	@Override
	public void show() {
		overlayManager.getLayerGroup().show();
	}

	@Override
	public void update(LatLngBounds ignored, int zoom) {
		// Only a change of integer zoom triggers a rebuild; bounds are ignored, and repeated calls
		// at one zoom do nothing.
		if (zoom != this.zoomLevel) {
			this.zoomLevel = zoom;
			overlayManager.updateFeatureSourceForZoomLevel();
		}
	}
}
