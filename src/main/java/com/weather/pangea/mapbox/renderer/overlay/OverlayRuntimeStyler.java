package com.weather.pangea.mapbox.renderer.overlay;

import androidx.annotation.FloatRange;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;

/**
 * Contract for objects which perform styling from a given {@link Overlay} to Mapbox
 * {@link Layer} based styles.
 *
 * @param <OverlayT> {@link Overlay} type that will be styled.
 */
interface OverlayRuntimeStyler<OverlayT extends Overlay> {

	/**
	 * Checks to see if the given {@link Overlay} can be viewed at the given opacity level.
	 *
	 * @param overlay {@link Overlay} object
	 * @param opacity between 0.0 and 1.0
	 * @return <code>true</code> if the given <code>opacity</code> can be seen, <code>false</code>
	 * otherwise.
	 */
	boolean isVisible(OverlayT overlay, float opacity);

	/**
	 * Sets the opacity for all overlays that have been created.
	 *
	 * @param opacity between 0.0 and 1.0.
	 */
	void setOpacity(@FloatRange(from=0.0,to=1.0) float opacity);

	/**
	 * Returns the layers drawing this overlay from sourceId, limited by filter; the list is later
	 * handed back to updateStyling.
	 */
	List<Layer> style(OverlayT overlay, Style style, String sourceId, Expression filter);

	/**
	 * layers must be the list style() returned for this styler, in the same order.
	 */
	void updateStyling(OverlayT overlay, List<Layer> layers, Style style);
}
