package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.mapbox.LayerGroupItem;
import com.weather.pangea.mapbox.LayerGroupNode;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collections;
import java.util.List;

/**
 * Builds all necessary rendering components for the {@link MapboxRuntimeStyleOverlayRenderer}.  All
 * of these components can be either shown, hidden, or removed together.  Components are:
 *  - {@link FeatureSource} - Represents raw data for MapView to display the overlay (has no style)
 *  - {@link Layer} - Contains style and rules to apply to the FeatureSource data
 *  - {@link Overlay} - Transient object which becomes part of the FeatureSource representation
 */
class OverlayRenderData {

	private Feature feature;
	private final List<Layer> layers;
	private final LayerGroupNode layerGroupNode;

	/**
	 * One layer becomes a single item. Zero or several layers become a LayerGroup, so group data
	 * built from an empty list is an empty LayerGroup.
	 */
	private OverlayRenderData(List<Layer> layers) {
		this.layers = Collections.unmodifiableList(layers);
		if(layers.size() == 1) {
			this.layerGroupNode = new LayerGroupItem(layers.get(0));
		} else {
			final LayerGroup layerGroup = new LayerGroup();
			for (Layer layer : layers) {
				layerGroup.add(new LayerGroupItem(layer));
			}
			this.layerGroupNode = layerGroup;
		}
	}

	/**
	 * Creates {@link OverlayRenderData} for each type of {@link Overlay}.
	 *
	 * @param overlay to render
	 * @param style Mapbox map style
	 * @param sourceId feature source id for the map
	 * @param featureSource feature source to read from
	 * @param styler style instructions for the {@link Overlay}
	 *
	 * @return The appropriate and set up {@link OverlayRenderData}
	 */
	static OverlayRenderData create(Overlay overlay, Style style, String sourceId, FeatureSource featureSource, OverlayRuntimeStyler<Overlay> styler) {
		// Every overlay shares one source, so each layer is filtered to the feature whose
		// "overlayId" equals this overlay's id.
		final Expression filter = Expression.eq(Expression.get("overlayId"), overlay.getId());
		final OverlayRenderData renderData = new OverlayRenderData(styler.style(overlay, style, sourceId, filter));
		renderData.createFeatureForOverlay(overlay, featureSource);
		return renderData;
	}

	/**
	 * Generates the feature for the given Overlay, replacing any previous one.  The feature is
	 * added to the FeatureSource only if the layers already belong to a group.
	 *
	 * @param overlay {@link Overlay}
	 * @param featureSource to write results to
	 */
	private void createFeatureForOverlay(Overlay overlay, FeatureSource featureSource) {
		// The old feature is removed first so the source never holds two features for one overlay.
		removeFeature(featureSource);
		feature = GeoJsonGenerator.generateFeatureSource(overlay);
		// Until the layers are attached to a group, the feature is held back; addToGroup adds it
		// later.
		if (layerGroupNode.getParent() != null) {
			featureSource.add(feature);
		}
	}

	/**
	 * Creates {@link OverlayRenderData} for visibility control over many different {@link OverlayRenderData}'s.
	 *
	 * @return The appropriate {@link OverlayRenderData} to encapsulate other {@link OverlayRenderData}
	 */
	static OverlayRenderData createForOverlayGroup() {
		return new OverlayRenderData(Collections.emptyList());
	}

	void addFeature(FeatureSource featureSource) {
		if(feature != null) {
			// Remove-then-add keeps repeated calls from duplicating the feature in the source.
			featureSource.remove(feature);
			featureSource.add(feature);
		}
	}

	void addToGroup(LayerGroup layerGroup, FeatureSource featureSource) {
		layerGroup.add(layerGroupNode);
		addFeature(featureSource);
	}

	/**
	 * Valid only for data whose node is a LayerGroup (zero or several layers); single-layer data
	 * throws ClassCastException.
	 */
	LayerGroup getLayerGroup() { return (LayerGroup) layerGroupNode; }

	List<String> getLayerIds() { return layerGroupNode.getIds(); }

	void removeFeature(FeatureSource featureSource) {
		if(feature != null) {
			featureSource.remove(feature);
		}
	}

	void removeFromMap(FeatureSource featureSource) {
		// The feature field is kept, so a later addFeature can put the same feature back.
		layerGroupNode.remove();
		removeFeature(featureSource);
	}

	void update(Overlay overlay, Style style, FeatureSource featureSource, OverlayRuntimeStyler<Overlay> styler) {
		createFeatureForOverlay(overlay, featureSource);
		styler.updateStyling(overlay, layers, style);
	}

	void updateStyling(Overlay overlay, Style style, OverlayRuntimeStyler<Overlay> styler) {
		styler.updateStyling(overlay, layers, style);
	}
}
