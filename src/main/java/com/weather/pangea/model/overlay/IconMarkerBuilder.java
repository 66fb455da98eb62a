/*
 * Configures and creates icon markers at a single location, and build fails with an illegal-state
 * error until an icon has been set.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.internal.Preconditions;

import java.util.Collections;

public class IconMarkerBuilder extends AbstractIconMarkerBuilder<IconMarkerBuilder> {
  public IconMarkerBuilder() {
    setGeoPoints(Collections.singletonList(DEFAULT_LAT_LNG));
  }

  @Override protected IconMarkerBuilder getBuilder() {
    return this;
  }

  public IconMarker build() {
    // Checked here so a missing icon surfaces as a builder-state error before any IconMarker is
    // constructed.
    Preconditions.checkState(icon != null, "icon must be set");
    return new IconMarker(this);
  }
}
