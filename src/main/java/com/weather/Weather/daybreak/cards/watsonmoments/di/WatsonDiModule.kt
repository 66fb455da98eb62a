/*
 * Dagger module for the Watson details feed. It gives the activity, lifecycle and RecyclerView
 * under the names the feed presenter's constructor asks for, so the context is the activity
 * itself. It also provides a fixed ad config supplier, a map provider supplier and the SSDS API
 * key.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.common.base.Supplier
import com.google.common.collect.ImmutableList
import com.weather.Weather.daybreak.cards.watsonmoments.FluMapProvider
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonMvpContract
import com.weather.Weather.daybreak.cards.watsonmoments.WatsonStringProvider
import com.weather.Weather.feed.FeedAdConfig
import com.weather.Weather.watsonmoments.WatsonDetailsActivity
import com.weather.dal2.TwcDataServer
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class WatsonDiModule(
    private val watsonDetailsActivity: WatsonDetailsActivity,
    private val lifecycle: Lifecycle,
    private val feed: RecyclerView
) {

    @Provides
    @Named("WatsonDetailsFeedContext")
    fun provideContext(): Context = watsonDetailsActivity

    @Provides
    @Named("WatsonDetailsFeedLifecycle")
    fun provideLifecycle(): Lifecycle = lifecycle

    @Provides
    @Named("WatsonDetailsFeedRecyclerView")
    fun provideRecyclerView(): RecyclerView = feed

    /**
     * Each get() builds a new FeedAdConfig from fixed numbers and an empty list, so every caller
     * sees the same settings.
     */
    @Provides
    fun provideAdConfigSupplier(): Supplier<FeedAdConfig> =
        Supplier {
            FeedAdConfig(
                100,
                100,
                ImmutableList.of()
            )
        }

    /**
     * Each get() builds a new FluMapProvider from the injected string provider.
     */
    @Provides
    fun provideMapProvider(mapProvider: FluMapProvider, stringProvider: WatsonStringProvider) = Supplier<WatsonMvpContract.MapProvider> {
        FluMapProvider(stringProvider)
    }
    /**
     * No scope is declared, so the key is read from TwcDataServer each time this binding is
     * requested.
     */
    @Provides
    @Named("SSDS_API_KEY")
    fun provideSSDSApiKey(): String = TwcDataServer.getV3ApiKey()

}
