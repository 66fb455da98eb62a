/*
 * Builds the lookup from concrete overlay class to the styler that turns that overlay into Mapbox
 * layers. Each single and multi variant gets its own styler instance, all built from the same
 * context and layer factory; only the icon, polygon and polyline stylers also take the symbol
 * cache. The map is keyed by exact class, so looking up the class of a subclass of a listed type
 * finds no entry.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import android.content.Context;

import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.MultiCircleMarker;
import com.weather.pangea.model.overlay.MultiIconMarker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.MultiPolylinePath;
import com.weather.pangea.model.overlay.MultiTextMarker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.model.overlay.PolylinePath;
import com.weather.pangea.model.overlay.TextMarker;

import java.util.HashMap;
import java.util.Map;

/**
 * Static methods that build the stylers which convert a given {@link Overlay} to Mapbox layer based
 * styles.
 */
public final class OverlayRuntimeStylers {

	/**
	 * Private constructor; the class only holds a static factory method and is never instantiated.
	 */
	private OverlayRuntimeStylers() {
	}

	/**
	 * Builds a new HashMap with new styler instances on each call. Its values are wildcard typed,
	 * so a caller must cast a styler to match the overlay type it passes in.
	 */
	static Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> createStylerMap(SymbolCache symbolCache,
	                                                                              Context context,
	                                                                              LayerFactory layerFactory) {
		final Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> stylerMap = new HashMap<>();
		// IconMarker and MultiIconMarker get separate styler instances, so any state one keeps,
		// such as opacity, is not shared with the other.
		stylerMap.put(IconMarker.class, new IconMarkerRuntimeStyler(symbolCache, context, layerFactory));
		stylerMap.put(MultiIconMarker.class, new IconMarkerRuntimeStyler(symbolCache, context, layerFactory));
		stylerMap.put(PolygonPath.class, new PolygonPathStyler(symbolCache, context, layerFactory));
		stylerMap.put(MultiPolygonPath.class, new PolygonPathStyler(symbolCache, context, layerFactory));
		stylerMap.put(PolylinePath.class, new PolylinePathStyler(symbolCache, context, layerFactory));
		stylerMap.put(MultiPolylinePath.class, new PolylinePathStyler(symbolCache, context, layerFactory));
		stylerMap.put(TextMarker.class, new TextMarkerStyler(context, layerFactory));
		stylerMap.put(MultiTextMarker.class, new TextMarkerStyler(context, layerFactory));
		stylerMap.put(CircleMarker.class, new CircleMarkerStyler(context, layerFactory));
		stylerMap.put(MultiCircleMarker.class, new CircleMarkerStyler(context, layerFactory));
		return stylerMap;
	}
}
