/*
 * Collects the rendering settings for one overlay layer. Layer-wide settings such as opacity, fade
 * ranges, collision and alignment options and the per-kind scales are passed in at construction.
 * processOverlay is then called once for each overlay. Each call switches on presence flags, which
 * only ever go from false to true, and copies style values into shared fields. Line cap, dash
 * array, extrusion opacity and the text fit, padding and line height are overwritten on every
 * matching call, so the last overlay processed of that kind decides their final value.
 */
package com.weather.pangea.mapbox.overlay

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Padding
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.overlay.MultiImageMarker
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonExtrusion
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.PolygonExtrusion
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.Direction
import com.weather.pangea.visual.FillExtrusionStyle
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineCap
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.TextScale
import com.weather.pangea.visual.TextStyle

/**
 * A fresh instance starts with every presence flag false. Only processOverlay and the private
 * updaters it calls change the flags and style fields after construction.
 */
data class OverlayLayerProperties(
  // Layer
  internal var layerOpacity: Double,
  internal var layerFadeIn: DoubleRange?,
  internal var layerFadeOut: DoubleRange?,
  // Marker
  internal var imageOverlapEnabled: Boolean,
  internal var textOverlapEnabled: Boolean,
  internal var imageCollisionPadding: Double,
  internal var textCollisionPadding: Double,
  internal var pitchAlignment: Surface,
  internal var pitchScale: Boolean,
  internal var rotationAlignment: Surface,
  internal var textKeepUpright: Boolean,
  // Text
  internal var textLineRepeat: Double,
  internal var textLineCentered: Boolean,
  // Scale
  internal var circleScale: CircleScale,
  internal var lineScale: LineScale,
  internal var imageScale: ImageScale,
  internal var textScale: TextScale,
  internal var polygonScale: PolygonScale,
  // Extrusion
  internal var extrusionOpacity: Double = 1.0,
  // Line
  internal var lineCap: LineCap = LineCap.BUTT,
  internal var lineDashArray: List<Double>? = null,
  // Text
  internal var textFit: Direction = Direction.NONE,
  internal var textBackgroundPadding: Padding = Padding.NONE,
  internal var textLineHeight: Double = 1.2,
  // Which kinds of overlays are present
  internal var hasPolygonPattern: Boolean = false,
  internal var hasPolygonFill: Boolean = false,
  internal var hasPolygonStroke: Boolean = false,
  internal var hasPolygonExtrusionPattern: Boolean = false,
  internal var hasPolygonExtrusionFill: Boolean = false,
  internal var hasLinePattern: Boolean = false,
  internal var hasLine: Boolean = false,
  internal var hasCirclePattern: Boolean = false,
  internal var hasCircleFill: Boolean = false,
  internal var hasCircleStroke: Boolean = false,
  internal var hasCircleMarker: Boolean = false,
  internal var hasImageMarker: Boolean = false,
  internal var hasTextLine: Boolean = false,
  internal var hasTextMarker: Boolean = false
) {

  // A fill sets exactly one of the pattern or fill flags, depending on whether it has a pattern. A
  // null fill sets neither. The stroke flag is independent, so a patterned fill with a stroke sets
  // both hasCirclePattern and hasCircleStroke.
  private fun updateCirclePathProperties(style: ShapeStyle) {
    style.fill?.let {
      if (it.pattern != null) {
        hasCirclePattern = true
      } else {
        hasCircleFill = true
      }
    }
    if (style.stroke != null) {
      hasCircleStroke = true
    }
  }

  private fun updateLinePathProperties(style: LineStyle) {
    // Overwritten on each line overlay, so the last line processed wins.
    lineCap = style.cap
    // Dash lengths are stored relative to the line width
    lineDashArray = style.dashArray?.map { it / style.width }
    if (style.pattern != null) {
      hasLinePattern = true
    } else {
      hasLine = true
    }
  }

  private fun updatePolygonExtrusionProperties(style: FillExtrusionStyle) {
    // The fill is read without a null check here, unlike the shape styles. Its opacity replaces
    // any value set by an earlier extrusion.
    extrusionOpacity = style.fill.opacity
    if (style.fill.pattern != null) {
      hasPolygonExtrusionPattern = true
    } else {
      hasPolygonExtrusionFill = true
    }
  }

  // Uses the same fill and stroke rules as circle paths, but sets the polygon flags instead.
  private fun updatePolygonProperties(style: ShapeStyle) {
    style.fill?.let {
      if (it.pattern != null) {
        hasPolygonPattern = true
      } else {
        hasPolygonFill = true
      }
    }
    if (style.stroke != null) {
      hasPolygonStroke = true
    }
  }

  private fun updateTextLineProperties(style: TextStyle) {
    hasTextLine = true
    updateTextStyleProperties(style)
  }

  private fun updateTextMarkerProperties(style: TextStyle) {
    hasTextMarker = true
    updateTextStyleProperties(style)
  }

  // Text lines and text markers share these three fields. Whichever text overlay is processed last
  // sets them for the whole layer.
  private fun updateTextStyleProperties(style: TextStyle) {
    textFit = style.fit
    textBackgroundPadding = style.padding
    textLineHeight = style.lineHeight
  }

  // The when is a statement with no else branch, so overlays of any other type pass through
  // without changing anything. Circle and image markers only set a presence flag, and their styles
  // are not read. Each single type and its Multi counterpart go through the same updater.
  internal fun processOverlay(overlay: Overlay) {
    when (overlay) {
      is CircleMarker,
      is MultiCircleMarker -> {
        hasCircleMarker = true
      }
      is CirclePath -> updateCirclePathProperties(overlay.style)
      is ImageMarker,
      is MultiImageMarker -> {
        hasImageMarker = true
      }
      is LinePath -> updateLinePathProperties(overlay.style)
      is MultiCirclePath -> updateCirclePathProperties(overlay.style)
      is MultiLinePath -> updateLinePathProperties(overlay.style)
      is MultiPolygonExtrusion -> updatePolygonExtrusionProperties(overlay.style)
      is MultiPolygonPath -> updatePolygonProperties(overlay.style)
      is MultiTextLine -> updateTextLineProperties(overlay.style)
      is MultiTextMarker -> updateTextMarkerProperties(overlay.style)
      is PolygonExtrusion -> updatePolygonExtrusionProperties(overlay.style)
      is PolygonPath -> updatePolygonProperties(overlay.style)
      is TextLine -> updateTextLineProperties(overlay.style)
      is TextMarker -> updateTextMarkerProperties(overlay.style)
    }
  }
}
