/*
 * Snapshot of rendering counters: draw calls, framebuffer switches, graphics programs and their
 * creation time, plus texture and vertex sizes in bytes.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.time.TimeSpan

public data class DrawStatistics(
    val drawCalls: Long,
    val fboSwitchCount: Long,
    val graphicsPrograms: Long,
    val graphicsProgramsCreationTime: TimeSpan,
    val textureBytes: Long,
    val vertexBytes: Long
)
