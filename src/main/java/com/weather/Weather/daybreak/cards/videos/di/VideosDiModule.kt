/*
 * Dagger module wiring the videos card. It builds a VideoLoader from the VideoManager singleton
 * and the main editorial feed, and maps the partner logo provider and the repository interfaces to
 * their concrete classes. The nested Bindings module is pulled in through includes, so installing
 * this module also brings in its @Binds mapping.
 */
package com.weather.Weather.daybreak.cards.videos.di

import com.weather.Weather.daybreak.cards.videos.DefaultVideosRepository
import com.weather.Weather.daybreak.cards.videos.VideosMvpContract
import com.weather.Weather.daybreak.cards.videos.VideosPartnerLogoProvider
import com.weather.Weather.daybreak.cards.videos.VideosRepository
import com.weather.Weather.video.loaders.ProgrammedVideosLoader
import com.weather.Weather.video.loaders.VideoLoader
import com.weather.Weather.video.playlist.EditorialFeed
import com.weather.Weather.video.playlist.VideoManager

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module (includes = [VideosDiModule.Bindings::class])
class VideosDiModule {

    @Provides
    internal fun providesVideoLoader(): VideoLoader {
        // Unscoped, so every injection gets a new loader.
        return ProgrammedVideosLoader(VideoManager.getInstance(), EditorialFeed.MAIN)
    }

    @Module
    interface Bindings {

        @Binds
        fun providePartnerLogoProvider(partnerLogoProvider: VideosPartnerLogoProvider): VideosMvpContract.PartnerLogoProvider

    }

    // Hands back the injected DefaultVideosRepository typed as the interface. Dagger requires
    // @Binds methods to be abstract, so this concrete class uses @Provides.
    @Provides
    internal fun providesVideosRepository(videosRepository: DefaultVideosRepository): VideosRepository {
        return videosRepository
    }

}
