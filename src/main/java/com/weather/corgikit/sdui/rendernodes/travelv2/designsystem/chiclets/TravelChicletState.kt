/*
 * Turns a risk index into what the chiclets display: a chiclet state, with Minimal and Low sharing
 * one state, and a string key for the flight-disruption chance text.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.RiskIndex

/**
 * Maps a [RiskIndex] to the design system chiclet state.
 * Returns null for [RiskIndex.Unknown].
 */
public fun RiskIndex.toChicletState(): TravelChicletState? = when (this) {
    RiskIndex.Unknown -> null
    RiskIndex.Minimal,
    RiskIndex.Low -> TravelChicletState.Low
    RiskIndex.Moderate -> TravelChicletState.Medium
    RiskIndex.High -> TravelChicletState.High
}

/**
 * Unlike the chiclet mapping, every level has its own key, Unknown included, so this never returns
 * null.
 */
public fun RiskIndex.disruptionChanceKey(): String = when (this) {
    RiskIndex.Unknown -> "TravelHub:unknownChanceFlightDisruption"
    RiskIndex.Minimal -> "TravelHub:minimalChanceFlightDisruption"
    RiskIndex.Low -> "TravelHub:lowChanceFlightDisruption"
    RiskIndex.Moderate -> "TravelHub:moderateChanceFlightDisruption"
    RiskIndex.High -> "TravelHub:highChanceFlightDisruption"
}

/** The risk levels a travel chiclet shows; Minimal and Low risk share [Low]. */
enum class TravelChicletState {
    Low,
    Medium,
    High,
}
