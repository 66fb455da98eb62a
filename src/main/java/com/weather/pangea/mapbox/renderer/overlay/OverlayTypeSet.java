/*
 * Records, for each style kind, the last overlay added of that kind, looking inside groups. add
 * sorts overlays with instanceof checks: polygon paths, polyline paths, then markers. A marker can
 * fill both the icon or circle slot and the text slot. Later adds overwrite earlier ones, and
 * overlays that match no branch are ignored.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.MultiPolygonPath;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.PolygonPath;
import com.weather.pangea.model.overlay.PolylinePath;

class OverlayTypeSet {

	private CircleMarker circleMarker;
	private IconMarker iconMarker;
	private Path polygon;
	private Path polyline;
	private Marker text;

	void add(Overlay overlay) {
		Preconditions.checkNotNull(overlay, "overlay cannot be null");
		// Checked before the polyline branch, so a polygon never lands in the polyline slot.
		if(overlay instanceof PolygonPath || overlay instanceof MultiPolygonPath) {
			polygon = (Path) overlay;
		} else if(overlay instanceof PolylinePath) {
			polyline = (Path) overlay;
		} else if(overlay instanceof Marker) {
			if(overlay instanceof IconMarker) {
				iconMarker = (IconMarker) overlay;
			} else if(overlay instanceof CircleMarker) {
				circleMarker = (CircleMarker) overlay;
			}

			// Runs for every marker, including those that are neither icon nor circle, so any
			// marker with non-empty text can fill the text slot.
			final Marker marker = (Marker) overlay;
			if(!marker.getText().isEmpty()) {
				// marker has some text, no need to check just set it
				text = marker;
			}
		} else if(overlay instanceof OverlayGroup) {
			// Groups are walked recursively, so nested overlays overwrite slots in iteration
			// order.
			OverlayGroup overlayGroup = (OverlayGroup) overlay;
			addAll(overlayGroup.getOverlays());
		}
	}

	void addAll(Iterable<? extends Overlay> overlays) {
		for (Overlay overlay : overlays) {
			add(overlay);
		}
	}

	/**
	 * Each getter returns null until an overlay of that kind has been added.
	 */
	CircleMarker getCircleMarker() {
		return circleMarker;
	}

	IconMarker getIconMarker() {
		return iconMarker;
	}

	Path getPolygon() {
		return polygon;
	}

	Path getPolyline() {
		return polyline;
	}

	Marker getText() {
		return text;
	}
}
