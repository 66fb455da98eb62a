package com.weather.helios.web

/** Snapshot of memory pressure. */
public class WebAdTrimMemory(
    public val lowMemory: Boolean,
    public val availMemMb: Long,
)
