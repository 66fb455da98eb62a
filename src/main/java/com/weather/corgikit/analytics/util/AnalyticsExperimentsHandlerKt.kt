/*
 * Formats experiment results as a bracketed, comma-separated list of quoted key:feature:variant
 * strings, e.g. ["k:f:v", "k2:f2:v2"]; an empty list gives [].
 */
@file:JvmName("AnalyticsExperimentsHandlerKt")

package com.weather.corgikit.analytics.util

import com.weather.experiments.MainExperiments

fun List<MainExperiments.ExperimentResult>.toExperimentJoinList(): String =
    this.map { "\"${it.experimentKey}:${it.featureName}:${it.newVariant}\"" }.toTypedArray().contentToString()
