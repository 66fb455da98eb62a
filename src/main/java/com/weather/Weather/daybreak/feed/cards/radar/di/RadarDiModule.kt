/*
 * A Dagger module that binds the radar map and string provider implementations to their card
 * contract interfaces.
 */
package com.weather.Weather.daybreak.feed.cards.radar.di

import com.weather.Weather.daybreak.feed.cards.radar.RadarCardContract
import com.weather.Weather.daybreak.feed.cards.radar.RadarMapProvider
import com.weather.Weather.daybreak.feed.cards.radar.RadarStringProvider

import dagger.Binds

@dagger.Module(includes = [RadarDiModule.Bindings::class])
class RadarDiModule {

    @dagger.Module
    interface Bindings {
        @Binds
        fun provideMapProvider(mapProvider: RadarMapProvider) : RadarCardContract.MapProvider

        @Binds
        fun provideStringProvider(stringProvider: RadarStringProvider) : RadarCardContract.StringProvider
    }
}
