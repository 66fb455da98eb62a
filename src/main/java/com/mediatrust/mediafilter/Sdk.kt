/*
 * Data holder pairing runtime feature flags with two string lists, the second allowing nulls.
 */
package com.mediatrust.mediafilter

data class Sdk(
    val runtime: FeatureFlags,

    val amazonTamSrc: ArrayList<String>,

    val markerOfSupportedClasses: ArrayList<String?>
)
