package com.weather.corgikit.sdui.rendernodes.stormcell

import androidx.compose.ui.graphics.Color

/** A label/value row with an optional dot colour. */
private data class ThreatRow(val labelKey: String, val value: String, val dotColor: Color?)
