/*
 * Names two EPSG reference systems: 4326 (WGS 84 latitude/longitude) and 3857 (Web Mercator).
 */
package com.weather.pangea.data

enum class Epsg {
    EPSG_4326,
    EPSG_3857
}
