package com.weather.pangea.model.overlay;

import androidx.annotation.FloatRange;

import com.weather.pangea.annotations.NotGoogleMapsSupported;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;

/**
 * Marker that displays an icon at a single location on the map.
 */
public class IconMarker extends Marker {
  /**
   * Upper bound of the rotation range in degrees, used by the range annotations.
   */
  private static final float MAX_ROTATION = 360f;

  private Icon icon;
  @FloatRange(from = 0.0, to = 1.0) private float opacity;
  @FloatRange(from = 0.0, to = 360.0) private float rotation;
  private int touchPadding;
  private float scaleFactor;

  IconMarker(AbstractIconMarkerBuilder<?> b) {
    super(b);
    this.opacity = b.getOpacity();
    // Rejects a null icon for any builder that reaches this constructor, not only through build.
    this.icon = Preconditions.checkNotNull(b.getIcon(), "icon cannot be null");
    this.scaleFactor = b.getScaleFactor();
    this.rotation = b.getRotation();
    this.touchPadding = b.getTouchPadding();

    // getGeoPoint reads the builder's first point, so the builder needs at least one point.
    Preconditions.checkNotNull(b.getGeoPoint(), "geoPoint cannot be null");
    // Narrows the marker to that one point; multi-point subclasses replace it again after this
    // constructor returns.
    replacePoints(Collections.singletonList(b.getGeoPoint()));
  }

  public Icon getIcon() {
    return icon;
  }

  @FloatRange(from = 0.0, to = 1.0)
  public float getOpacity() {
    return opacity;
  }

  @FloatRange(from = 0.0, to = MAX_ROTATION)
  public float getRotation() {
    return rotation;
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  public int getTouchPadding() {
    return touchPadding;
  }

  @Override protected String membersToString() {
    return "opacity=" + opacity + ", icon=" + icon +
        ", scaleFactor=" + scaleFactor + ", rotation=" + rotation +
        ", touchPadding=" + touchPadding + ", " + super.membersToString();
  }

  /**
   * The icon to show for this marker.
   *
   * @param icon The new icon, must not be null.
   */
  public void setIcon(Icon icon) {
    if (!this.icon.equals(icon)) {
      this.icon = Preconditions.checkNotNull(icon, "icon cannot be null");
      markDirty();
    }
  }

  /**
   * The opacity of the marker image where 0 is invisible and 1 is opaque.
   *
   * @param opacity the opacity value, must be between 0 and 1 inclusive.
   */
  public void setOpacity(@FloatRange(from = 0.0, to = 1.0) float opacity) {
    if (opacity != this.opacity) {
      // The range check runs only when the value changes, so setting the current value never
      // throws. Both 0 and 1 are accepted.
      Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0, "opacity %s must be between 0.0 and 1.0", opacity);
      this.opacity = opacity;
      markDirty();
    }
  }

  /**
   * Rotation in degrees.
   *
   * @param rotation Must be between 0.0 and 360.0
   */
  public void setRotation(@FloatRange(from = 0.0, to = MAX_ROTATION) float rotation) {
    // Unlike opacity, the range check runs before the change test. Both 0 and 360 are accepted.
    Preconditions.checkArgument(rotation >= 0.0f && rotation <= 360.0f, "rotation %s must be between 0.0 and 360.0",
        rotation);
    if (this.rotation != rotation) {
      this.rotation = rotation;
      markDirty();
    }
  }

  /**
   * The scale factor of the overlay size.
   *
   * @param scaleFactor the new scale factor.
   */
  @NotGoogleMapsSupported
  public void setScaleFactor(float scaleFactor) {
    // No range check: any float is stored and marks the marker dirty.
    if (this.scaleFactor != scaleFactor) {
      this.scaleFactor = scaleFactor;
      markDirty();
    }
  }

  /**
   * Padding around this overlay to increase the touch tolerance in pixels.
   *
   * @param touchPadding the padding in pixels.
   */
  @NotGoogleMapsSupported
  public void setTouchPadding(int touchPadding) {
    if (this.touchPadding != touchPadding) {
      this.touchPadding = touchPadding;
      markDirty();
    }
  }
}
