/*
 * Declares a single yes-or-no query: whether a given map tile is covered.
 */
package com.weather.pangea.geom;

public interface TileCoverage {

    boolean isCovered(Tile tile);
}
