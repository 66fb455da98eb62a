package com.weather.pangea.mapbox.renderer.overlay;

/**
 * Each {@link com.weather.pangea.model.overlay.Overlay} is supported through these style types.
 */
public enum OverlayStyleType {

	/**
	 * Declaration order matches the default stack in OverlayStyleOrder, bottom first.
	 */
	POLYGON,
	POLYLINE,
	CIRCLE,
	ICON,
	TEXT

}
