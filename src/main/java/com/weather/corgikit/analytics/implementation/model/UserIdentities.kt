/*
 * Schema for user identities, given only as a list of property definitions.
 */
package com.weather.corgikit.analytics.implementation.model

data class UserIdentities(val properties: List<Property>) : AnalyticsSchema
