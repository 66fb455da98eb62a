/*
 * ReplayEvent of the Plugin type that carries RRPluginData as its data.
 */
package com.amplitude

internal class PluginEvent(
    timestamp: Long,
    data: RRPluginData,
    id: Long,
) : ReplayEvent(EventType2.Plugin.value, timestamp, data, id)
