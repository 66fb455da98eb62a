/*
 * Keeps a particle system's speed range scaled by a UV scale factor and gives it a UV texture
 * along with that texture's geographic region. The base speed range is read when a system is
 * attached. Later scale changes multiply that stored range rather than the already-scaled one.
 * Without an attached system, setUvScale only records the scale.
 */
package com.weather.pangea.render.tile;

import android.graphics.Bitmap;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.MapGraphics;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

class ParticleUpdater {

  private MapGraphics.ParticleSystem particleSystem;
  private float uvScale = 1f;
  /**
   * Unscaled [min, max] range read from the attached system; null until a system is attached.
   */
  private float[] speedRange;

  void setParticleSystem(MapGraphics.ParticleSystem particleSystem) {
    this.particleSystem = particleSystem;
    if (particleSystem != null) {
      speedRange = particleSystem.getSpeedRange();
      // Applies the current scale at once, so a scale set before attaching still takes effect:
      // base range [2, 10] with uvScale 0.5 becomes [1, 5].
      particleSystem.setSpeedRange(speedRange[0] * uvScale, speedRange[1] * uvScale);
    }
  }

  void setUvt(Bitmap bitmap, LatLngBounds uvtBounds) {
    checkNotNull(uvtBounds, "uvtBounds cannot be null");

    if (particleSystem != null) {
      // A null bitmap turns the particles off instead of clearing the texture.
      if (bitmap != null) {
        particleSystem.setUvt(bitmap);
        // Both regions get the same bounds, passed as west, south, east, north, with longitude
        // before latitude.
        particleSystem.setUvMapRegion(
            (float) uvtBounds.getSouthWest().getLongitude(),
            (float) uvtBounds.getSouthWest().getLatitude(),
            (float) uvtBounds.getNorthEast().getLongitude(),
            (float) uvtBounds.getNorthEast().getLatitude());
        particleSystem.setTemperatureMapRegion(
            (float) uvtBounds.getSouthWest().getLongitude(),
            (float) uvtBounds.getSouthWest().getLatitude(),
            (float) uvtBounds.getNorthEast().getLongitude(),
            (float) uvtBounds.getNorthEast().getLatitude());
        particleSystem.enable();
      } else {
        particleSystem.disable();
      }
    }
  }

  void setUvScale(float uvScale) {
    // Zero is allowed and gives a [0, 0] speed range.
    checkArgument(uvScale >= 0, "uvScale cannot be negative.");

    this.uvScale = uvScale;
    if (particleSystem != null) {
      // Scales from the stored base range, not the current one, so repeated calls don't compound:
      // 0.5 then 2 on [2, 10] ends at [4, 20].
      particleSystem.setSpeedRange(speedRange[0] * uvScale, speedRange[1] * uvScale);
    }
  }

}
