/*
 * Location wrapper with no place that always reports coordinate (0.0, 0.0).
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.upsx.model.Coordinate

class GlobalLocation : LocationWrapper() {

    override fun coordinate(): Coordinate {
        return Coordinate(0.0, 0.0)
    }
}
