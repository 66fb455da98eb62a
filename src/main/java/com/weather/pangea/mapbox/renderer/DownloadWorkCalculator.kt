/*
 * Computes, for a given tileset, the DownloadWork of tiles to fetch.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.source.Tileset

interface DownloadWorkCalculator {
    fun calculateWork(tileset: Tileset): DownloadWork
}
