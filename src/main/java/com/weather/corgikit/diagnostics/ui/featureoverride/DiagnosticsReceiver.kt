package com.weather.corgikit.diagnostics.ui.featureoverride

/**
 * Marker interface for diagnostics receivers.
 */
interface DiagnosticsReceiver
