// Stand-in for Mapbox Maps v10/v11's projection DSL (com.mapbox.maps:android is not served).
package com.mapbox.maps.extension.style.projection.generated

import com.mapbox.bindgen.Value
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName

class Projection(val name: ProjectionName) {
    fun bindTo(style: Style) { style.setStyleProjection(Value(hashMapOf("name" to Value(name.value)))) }
}

fun projection(name: ProjectionName): Projection = Projection(name)

fun Style.setProjection(projection: Projection) = projection.bindTo(this)
