package com.weather.pangea.model.overlay;

import android.graphics.PointF;

import com.weather.pangea.annotations.NotGoogleMapsSupported;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import java.util.Collections;

/**
 * Base builder for markers, which are locations on the map with a text label.
 */
public abstract class MarkerBuilder<BuilderT extends MarkerBuilder<BuilderT>> extends AbstractOverlayBuilder<BuilderT> {

  /**
   * Non-null default, so Marker's null check passes when setText is never called.
   */
  private String text = "";
  private TextStyle textStyle;
  private PointF offset;
  private boolean allowOverlap, allowCollision;

  MarkerBuilder() {
    // Defaults are the default text style, a zero offset, overlap and collision allowed, and a
    // single point at (0, 0).
    this.textStyle = new TextStyleBuilder().build();
    offset = new PointF();
    this.allowOverlap = true;
    this.allowCollision = true;
    // setGeoPoint is final, so this constructor call cannot reach a subclass override before the
    // subclass is initialized.
    setGeoPoint(new LatLng(0d, 0d));
  }

  /**
   * Reads only the first point, so the point list must not be empty.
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

  public boolean isCollisionsAllowed() {
    return allowCollision;
  }

  public boolean isOverlapAllowed() {
    return allowOverlap;
  }

  /**
   * Default value: true.
   *
   * @param collision Whether this marker may collide with other markers.
   */
  public BuilderT setCollisionsAllowed(boolean collision) {
    this.allowCollision = collision;
    return getBuilder();
  }

  /**
   * @param geoPoint the location for this marker.
   */
  public final BuilderT setGeoPoint(LatLng geoPoint) {
    Preconditions.checkNotNull(geoPoint, "geoPoint cannot be null");
    // Replaces any earlier points, including a list set through setGeoPoints.
    setGeoPoints(Collections.singletonList(geoPoint));
    return getBuilder();
  }

  /**
   * @param offset the new offset.
   */
  public BuilderT setOffset(PointF offset) {
    this.offset = Preconditions.checkNotNull(offset, "offset cannot be null");
    return getBuilder();
  }

  /**
   * <p>
   * Default value: true. Allows the marker to overlap other markers.
   * </p>
   *
   * @param overlap true to allow overlap
   */
  @NotGoogleMapsSupported
  public BuilderT setOverlapAllowed(boolean overlap) {
    this.allowOverlap = overlap;
    return getBuilder();
  }

  /**
   * Text to show on top of the marker.
   *
   * @param text The text to show on top
   */
  public BuilderT setText(String text) {
    this.text = Preconditions.checkNotNull(text, "text cannot be null");
    return getBuilder();
  }

  /**
   * Text style, cannot be null.
   *
   * @see TextStyle
   */
  public BuilderT setTextStyle(TextStyle textStyle) {
    this.textStyle = Preconditions.checkNotNull(textStyle, "textStyle cannot be null");
    return getBuilder();
  }
}
