/*
 * Inline suspend shorthand that delegates straight to the provider's getLocationServiceUrl.
 */
package com.weather.corgikit.di

import com.weather.corgikit.model.UrlProvider

import okhttp3.HttpUrl

internal suspend inline fun UrlProvider.locationServiceUrl(): HttpUrl = this.getLocationServiceUrl()
