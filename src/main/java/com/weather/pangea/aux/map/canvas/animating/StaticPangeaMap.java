/*
 * A PangeaMap configured entirely by StaticPangeaMapBuilder, adding nothing to its base.
 */
package com.weather.pangea.aux.map.canvas.animating;

import com.weather.pangea.map.PangeaMap;

class StaticPangeaMap extends PangeaMap {
    StaticPangeaMap(StaticPangeaMapBuilder pangeaMapBuilder) {
        super(pangeaMapBuilder);
    }
}
