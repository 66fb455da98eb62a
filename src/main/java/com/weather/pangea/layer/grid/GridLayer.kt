/*
 * Declares only a file-private TAG string constant for this file.
 */
package com.weather.pangea.layer.grid

private const val TAG = "GridLayer"
