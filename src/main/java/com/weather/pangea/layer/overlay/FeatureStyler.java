/*
 * Turns one Feature into the Overlay drawn for it, using the current screen bounds.
 */
package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

public interface FeatureStyler {
	@MainThread Overlay style(Feature feature, ScreenBounds bounds);
}
