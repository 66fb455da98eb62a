/*
 * Maps each listed WorldView to a string code: "all" for ALL, otherwise an uppercase two-letter
 * country code. Lookups of any value not listed return null.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.map.WorldView

internal val worldViewMap: Map<WorldView, String> = mapOf(
                WorldView.ALL to "all",
                WorldView.UNITED_STATES to "US",
                WorldView.CHINA to "CN",
                WorldView.JAPAN to "JP",
                WorldView.INDIA to "IN",
                WorldView.ARGENTINA to "AR",
                WorldView.CHILE to "CL",
                WorldView.MOROCCO to "MA",
                WorldView.SERBIA to "RS",
                WorldView.RUSSIA to "RU",
                WorldView.TURKEY to "TR",
                WorldView.VIETNAM to "VN",
            )
