/*
 * Pairs a detected view profile with its accompanying hardware info.
 */
package com.amplitude

internal data class DetectionResult(
  val profile: ViewInfo,
  val hardwareInfo: HardwareInfo
)
