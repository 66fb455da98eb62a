package com.weather.pangea.source.raster

/**
 * Messages shared by the deprecations of the simple map source options.
 */
internal object SimpleMapSource {
    /** Product sets give way to a single product key per source. */
    const val SOURCE_OPTIONS_DEPRECATION_MESSAGE: String =
        "Product sets are deprecated; create the source from its product key."
}
