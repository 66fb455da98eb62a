/*
 * Defines a three-level risk scale; declaration order gives Low the lowest ordinal.
 */
package com.weather.corgikit.ui.stateless.radar

enum class RadarRiskLevel { Low, Moderate, High }
