package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/** Chiclet severity tier. */
enum class ChicletSeverity { Low, Med, High }
