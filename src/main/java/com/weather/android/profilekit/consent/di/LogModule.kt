/*
 * Exposes the Logger given at construction as a singleton binding for the consent dependency
 * graph.
 */
package com.weather.android.profilekit.consent.di

import com.weather.android.profilekit.logging.Logger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class LogModule(private val logger: Logger) {

    @Provides
    @Singleton
    fun provideLog(): Logger = logger

}
