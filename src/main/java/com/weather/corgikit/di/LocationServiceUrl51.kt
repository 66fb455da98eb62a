/*
 * Non-inline suspend wrapper that returns the provider's location service HttpUrl unchanged.
 */
package com.weather.corgikit.di

import com.weather.corgikit.model.UrlProvider

import okhttp3.HttpUrl

internal suspend fun UrlProvider.fetchLocationServiceUrl(): HttpUrl =
  getLocationServiceUrl()
