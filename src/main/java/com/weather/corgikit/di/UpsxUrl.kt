/*
 * Suspends until the host's upsx entry resolves, then returns its url.
 */
package com.weather.corgikit.di

import com.weather.corgikit.services.Host

public suspend inline fun Host.upsxUrl() = upsx.await().url
