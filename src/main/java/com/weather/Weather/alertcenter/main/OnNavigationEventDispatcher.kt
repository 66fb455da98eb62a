/*
 * Maps an alert product type to the matching AlertFragmentFactory entry.
 */
package com.weather.Weather.alertcenter.main

import com.weather.Weather.push.AugmentedAlertProductType

/**
 * Each listed type maps to the entry with the same name, except DAILY_DIGEST, which maps to
 * PRODUCT_DAILY_DIGEST. Any type without a branch here throws IllegalArgumentException with the
 * type in its message, so a product type needs a branch in this when before it can be resolved.
 */
fun getFragmentFactory(product: AugmentedAlertProductType): AlertFragmentFactory =
        when (product) {
            AugmentedAlertProductType.PRODUCT_REAL_TIME_RAIN -> AlertFragmentFactory.PRODUCT_REAL_TIME_RAIN
            AugmentedAlertProductType.DAILY_DIGEST -> AlertFragmentFactory.PRODUCT_DAILY_DIGEST
            AugmentedAlertProductType.PRODUCT_BREAKINGNEWS -> AlertFragmentFactory.PRODUCT_BREAKINGNEWS
            AugmentedAlertProductType.PRODUCT_RAINSNOW -> AlertFragmentFactory.PRODUCT_RAINSNOW
            AugmentedAlertProductType.PRODUCT_POLLEN -> AlertFragmentFactory.PRODUCT_POLLEN
            AugmentedAlertProductType.PRODUCT_LIGHTNING_STRIKES -> AlertFragmentFactory.PRODUCT_LIGHTNING_STRIKES
            AugmentedAlertProductType.PRODUCT_FLU -> AlertFragmentFactory.PRODUCT_FLU
            AugmentedAlertProductType.PRODUCT_NATIONAL_WEATHER_SERVICE ->
                AlertFragmentFactory.PRODUCT_NATIONAL_WEATHER_SERVICE
            AugmentedAlertProductType.TOP_STORIES -> AlertFragmentFactory.TOP_STORIES
            AugmentedAlertProductType.SIGNIFICANT_WEATHER_FORECAST -> AlertFragmentFactory.SIGNIFICANT_WEATHER_FORECAST
            AugmentedAlertProductType.PRODUCT_LOCATION_ALERTS -> AlertFragmentFactory.PRODUCT_LOCATION_ALERTS
            AugmentedAlertProductType.PRODUCT_FLUX -> AlertFragmentFactory.PRODUCT_FLUX
            AugmentedAlertProductType.PRODUCT_MARKETING_ALERTS -> AlertFragmentFactory.PRODUCT_MARKETING_ALERTS

            else -> throw IllegalArgumentException("Unknown ProductType: $product")
        }
