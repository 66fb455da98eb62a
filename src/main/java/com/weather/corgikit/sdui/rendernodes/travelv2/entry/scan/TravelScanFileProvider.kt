package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

import androidx.core.content.FileProvider

/** Dedicated [FileProvider] for travel scan temp files. */
class TravelScanFileProvider : FileProvider()
