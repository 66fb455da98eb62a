/*
 * Declares the empty marker interface AnalyticsSchema.
 */
package com.weather.corgikit.analytics.implementation.model

interface AnalyticsSchema
