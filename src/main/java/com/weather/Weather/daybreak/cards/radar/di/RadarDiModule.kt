/*
 * Tells Dagger to satisfy the radar contract's MapProvider and StringProvider interfaces with
 * RadarMapProvider and RadarStringProvider, through @Binds methods in a nested interface module
 * that the outer module includes.
 */
package com.weather.Weather.daybreak.cards.radar.di

import com.weather.Weather.daybreak.cards.radar.RadarMapProvider
import com.weather.Weather.daybreak.cards.radar.RadarMvpContract
import com.weather.Weather.daybreak.cards.radar.RadarStringProvider

import dagger.Binds
import dagger.Module

@Module(includes = [RadarDiModule.Bindings::class])
class RadarDiModule {

    @Module
    interface Bindings {
        @Binds
        fun provideMapProvider(mapProvider: RadarMapProvider): RadarMvpContract.MapProvider

        @Binds
        fun provideStringProvider(stringProvider: RadarStringProvider): RadarMvpContract.StringProvider
    }
}
