/*
 * Defines the grid layer adapter contract: inspect yields a raw value at a point, default palette
 * inspection wraps that value with NaN as its second argument, and the default extrema query
 * reports none.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.visual.GridStyle

@InternalPangeaApi
public interface GridAdapter<StyleT : GridStyle> : LayerAdapter {
  override val layer: GridLayer<StyleT>

  public fun inspect(point: Point, callback: (value: Double) -> Unit): Disposable

  public fun inspectWithPalette(
    point: Point,
    callback: (pair: PaletteInspectionResult) -> Unit
  ): Disposable =
    inspect(point) { value ->
      callback(PaletteInspectionResult(value, Double.NaN))
    }

  public fun calculateViewportExtrema(
    callback: ((extrema: DoubleRange?) -> Unit)
  ): Disposable {
    // Calls back at once with null, so callers must handle a null range.
    callback(null)
    return EmptyDisposable
  }
}
