/*
 * Schema for user attributes, given only as a list of property definitions.
 */
package com.weather.corgikit.analytics.implementation.model

data class UserAttributes(val properties: List<Property>) : AnalyticsSchema
