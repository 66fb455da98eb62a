package com.weather.corgikit.analytics.marketing

import com.weather.corgikit.analytics.analytics.model.custom.moengage.MoEngageEvent

/**
 * A [MoEngageEvent.Custom] built from a marketing event's name and attributes.
 */
public class MoEngageCustomEvent internal constructor(
    name: String,
    attributes: Map<String, Any>,
) : MoEngageEvent.Custom(name, attributes)
