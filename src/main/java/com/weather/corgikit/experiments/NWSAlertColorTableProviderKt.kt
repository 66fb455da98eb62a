@file:JvmName("NWSAlertColorTableProviderKt")

package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.WeatherLookupTable
import com.weather.corgikit.features.config.NWSAlertColorTableConfig

/**
 * A custom table needs both a fallback and at least one rule. Missing either, the whole config
 * becomes the default, and any rules given are dropped. Example: three rules with no fallback
 * returns the default.
 */
internal fun resolveNwsAlertColorConfig(config: NWSAlertColorTableConfig): NWSAlertColorConfig {
    val fallback = config.fallback ?: return NWSAlertColorConfig.default()
    if (config.rules.isEmpty()) return NWSAlertColorConfig.default()
    // Each rule's attributes are always productIdentifier, phenomena, significance in that order.
    // Rules keep the order of config.rules.
    return NWSAlertColorConfig(
        table = WeatherLookupTable(
            rules = config.rules.map { rule ->
                WeatherLookupTable.Rule(
                    attributes = listOf(rule.productIdentifier, rule.phenomena, rule.significance),
                    treatment = NWSAlertColorConfig.ColorTreatment(
                        alertIcon = rule.alertIcon,
                        alertCta = rule.alertCta,
                        alertNavBar = rule.alertNavBar,
                    ),
                )
            },
            fallbackTreatment = NWSAlertColorConfig.ColorTreatment(
                alertIcon = fallback.alertIcon,
                alertCta = fallback.alertCta,
                alertNavBar = fallback.alertNavBar,
            ),
        ),
    )
}
