/*
 * The platform renderer contract for a GraticuleLayer, whose visibility the layer pushes through
 * isVisible.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter

@InternalPangeaApi
public interface  GraticuleAdapter: LayerAdapter{
    override val layer: GraticuleLayer
    public var isVisible: Boolean
}
