/*
 * Combines a push adapter fed FloatArray data with the grid adapter contract.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.PushAdapter
import com.weather.pangea.visual.GridStyle

@InternalPangeaApi
public interface GridPushAdapter<StyleT : GridStyle> : PushAdapter<FloatArray>, GridAdapter<StyleT>
