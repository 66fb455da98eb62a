package com.weather.sdui.kit

/**
 * Marker interface for SDUI data payloads.
 */
public interface SduiData
