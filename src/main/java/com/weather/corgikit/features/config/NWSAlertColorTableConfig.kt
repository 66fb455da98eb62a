/*
 * Serializable color table for NWS alerts: rules pairing alert identifier strings with three
 * treatment strings, plus an optional fallback, both defaulting when absent.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

/**
 * Top-level: entire table is a list of declarative rules + optional fallback.
 */
@Serializable
data class NWSAlertColorTableConfig(
  val rules: List<Rule> = emptyList(),
  val fallback: ColorTreatment? = null,
) {
  /**
   * Every field lacks a default, so decoding fails if one is missing.
   */
  @Serializable
  data class ColorTreatment(
    val alertIcon: String,
    val alertCta: String,
    val alertNavBar: String,
  )

  /**
   * Holds its treatment strings inline rather than nesting a ColorTreatment.
   */
  @Serializable
  data class Rule(
    val productIdentifier: String,
    val phenomena: String,
    val significance: String,
    val alertIcon: String,
    val alertCta: String,
    val alertNavBar: String,
  )
}
