/*
 * Declares an empty marker interface for the animated map view.
 */
package com.weather.animatedmapview

interface AnimatedMapView  {

}
