/*
 * Converts a feature's NWS alert color table config into the NWSAlertColorConfig lookup table.
 * When the config lacks a fallback treatment or has no rules, it returns the built-in default
 * instead.
 */
@file:JvmName("NWSAlertColorTableProviderKt")

package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.WeatherLookupTable
import com.weather.corgikit.features.config.NWSAlertColorTableConfig

internal fun resolveNwsAlertColorConfig(config: NWSAlertColorTableConfig): NWSAlertColorConfig {
    // Both checks must pass before a table is built, so a config that has rules but no fallback
    // still yields the default.
    val fallback = config.fallback ?: return NWSAlertColorConfig.default()
    if (config.rules.isEmpty()) return NWSAlertColorConfig.default()
    // Each rule matches on product identifier, phenomena and significance, in that order. Its
    // icon, CTA and nav bar colors map to bgColor, bdyColor and bdyBorderColor, and the fallback
    // uses the same mapping.
    return NWSAlertColorConfig(
        table = WeatherLookupTable(
            rules = config.rules.map { rule ->
                WeatherLookupTable.Rule(
                    matchFields = listOf(rule.productIdentifier, rule.phenomena, rule.significance),
                    result = NWSAlertColorConfig.ColorTreatment(
                        bgColor = rule.alertIcon,
                        bdyColor = rule.alertCta,
                        bdyBorderColor = rule.alertNavBar,
                    ),
                )
            },
            fallback = NWSAlertColorConfig.ColorTreatment(
                bgColor = fallback.alertIcon,
                bdyColor = fallback.alertCta,
                bdyBorderColor = fallback.alertNavBar,
            ),
        ),
    )
}
