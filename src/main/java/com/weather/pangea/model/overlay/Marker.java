package com.weather.pangea.model.overlay;

import android.graphics.PointF;

import com.weather.pangea.annotations.NotGoogleMapsSupported;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;

/**
 * Marker at a single location with a text label.
 */
public abstract class Marker extends AbstractOverlay {
  private String text;
  private TextStyle textStyle;
  private PointF offset;
  private boolean allowOverlap, allowCollision;

  /**
   * Text, style and offset must be non-null. Only the builder's first point is kept.
   */
  Marker(MarkerBuilder<?> b) {
    super(b);
    this.text = Preconditions.checkNotNull(b.getText(), "text cannot be null");
    this.textStyle = Preconditions.checkNotNull(b.getTextStyle(), "textStyle cannot be null");
    this.offset = Preconditions.checkNotNull(b.getOffset(), "offset cannot be null");
    this.allowOverlap = b.isOverlapAllowed();
    this.allowCollision = b.isCollisionsAllowed();
    // Multi-point subclasses restore the full point list in their own constructors.
    replacePoints(Collections.singletonList(b.getGeoPoint()));
  }

  /**
   * Returns only the first point; on a multi-point marker the others are ignored.
   */
  public LatLng getGeoPoint() {
    return getGeoPoints().get(0);
  }

  public PointF getOffset() {
    return offset;
  }

  public String getText() {
    return text;
  }

  public TextStyle getTextStyle() {
    return textStyle;
  }

  public boolean isCollisionAllowed() {
    return allowCollision;
  }

  public boolean isOverlapAllowed() {
    return allowOverlap;
  }

  @Override
  protected String membersToString() {
    return "text=" + text + ", textStyle=" + textStyle + ", offset=" + offset +
        ", allowOverlap=" + allowOverlap + ", allowCollision=" + allowCollision + ", " + super.membersToString();
  }

  /**
   * Sets whether this marker may collide with other markers.
   *
   * @param allowed Whether this marker may collide with other markers.
   */
  public void setCollisionAllowed(boolean allowed) {
    // Each setter marks the marker dirty only when the value actually changes, so repeated calls
    // with the same value leave it clean.
    if (allowed != allowCollision) {
      allowCollision = allowed;
      markDirty();
    }
  }

  /**
   * The location of this marker.
   *
   * @param geoPoint The new location of the marker, must not be null.
   */
  public void setGeoPoint(LatLng geoPoint) {
    // Replaces every point with this one, so on a multi-point marker the other locations are
    // dropped.
    Preconditions.checkNotNull(geoPoint, "geoPoint cannot be null");
    if (!getGeoPoint().equals(geoPoint)) {
      replacePoints(Collections.singletonList(geoPoint));
      markDirty();
    }
  }

  /**
   * The offset of the marker image, where the X and Y parameters specify the
   * number of pixels to move the marker image.
   *
   * @param offset the new offset, must not be null.
   */
  public void setOffset(PointF offset) {
    Preconditions.checkNotNull(offset, "offset cannot be null");
    // The passed PointF is kept as is; mutating it later does not mark the marker dirty.
    if (!this.offset.equals(offset)) {
      this.offset = offset;
      markDirty();
    }
  }

  /**
   * Value indicating if this marker may overlap other markers. By default a
   * marker is allowed to overlap other markers.
   *
   * @param allowed True to allow overlap of markers, false to suppress
   *                overlap of markers.
   */
  @NotGoogleMapsSupported
  public void setOverlapAllowed(boolean allowed) {
    if (allowed != allowOverlap) {
      allowOverlap = allowed;
      markDirty();
    }
  }

  /**
   * Text to show on top of the marker.
   *
   * @param text The new text to show on top of the marker, must not be null.
   */
  public void setText(String text) {
    Preconditions.checkNotNull(text, "text cannot be null");
    if (!this.text.equals(text)) {
      this.text = text;
      markDirty();
    }
  }

  /**
   * Text style, must not be null.
   *
   * @see TextStyle
   */
  public void setTextStyle(TextStyle textStyle) {
    Preconditions.checkNotNull(textStyle, "textStyle, cannot be null");
    // Marks dirty on every call, even when the style equals the current one.
    this.textStyle = textStyle;
    markDirty();
  }
}
