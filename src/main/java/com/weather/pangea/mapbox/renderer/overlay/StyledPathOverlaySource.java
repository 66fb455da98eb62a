/*
 * Turns overlays into GeoJSON features for an inherited feature source, recursing into overlay
 * groups so that only non-group overlays become features. Each such overlay's feature is generated
 * once, cached in the inherited overlay map and reused on later adds.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.geojson.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;

/**
 * Overlay source that converts overlays into GeoJson features, flattening overlay groups.
 */
class StyledPathOverlaySource extends AbstractOverlaySource {

    StyledPathOverlaySource(){
        super(new FeatureSource());
    }

    @Override
    protected boolean processUpdates(final Iterable<? extends Overlay> incomingOverlays){
        // Returns false without examining the incoming overlays.
        return false;
    }

    @Override
    protected void addOverlays(Iterable<? extends Overlay> incomingOverlays){
        for (final Overlay uncastOverlay: incomingOverlays){
            if (uncastOverlay instanceof OverlayGroup){
                final OverlayGroup overlayGroup = (OverlayGroup)uncastOverlay;
                addOverlays(overlayGroup.getOverlays());
            } else {
                Feature feature = overlaySourceMap.get(uncastOverlay);
                // Only overlays with no cached feature are converted; a cached feature is added
                // again as it is rather than regenerated.
                if (null == feature) {
                    feature = GeoJsonGenerator.generateFeatureSource(uncastOverlay);
                    overlaySourceMap.put(uncastOverlay, feature);
                }
                featureSource.add(feature);
            }
        }
    }
}
