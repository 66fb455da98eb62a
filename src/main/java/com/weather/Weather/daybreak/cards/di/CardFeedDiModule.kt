/*
 * Supplies card feed bindings that depend on the hosting activity and lifecycle, both passed in by
 * whoever builds the module. The activity is bound as the named Context and the lifecycle under
 * its own name. The ad view and ad presenter providers take those named values back as inputs, so
 * both ad objects get the same activity and lifecycle.
 */
package com.weather.Weather.daybreak.cards.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.weather.Weather.daybreak.CardFeed
import com.weather.Weather.daybreak.DefaultIntegratedAdView
import com.weather.Weather.daybreak.IntegratedAdContract
import com.weather.Weather.daybreak.IntegratedAdPresenter
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CardFeedDiModule(private val mainActivity: MainActivity, private val lifecycle: Lifecycle) {

    /**
     * The qualifier keeps this Context apart from other Context bindings; consumers receive the
     * activity instance itself.
     */
    @Provides
    @Named("CardFeedContext")
    fun provideContext(): Context {
        return mainActivity
    }

    @Provides
    fun provideIntegratedAdView(@Named("CardFeedContext") context: Context,
                                cardFeed: CardFeed, @Named("CardFeedLifecycle") lifecycle: Lifecycle)
        : IntegratedAdContract.View {
        return DefaultIntegratedAdView(context, cardFeed, lifecycle)
    }

    @Provides
    @Named("CardFeedLifecycle")
    fun provideLifecycle(): Lifecycle {
        return lifecycle
    }

    /**
     * The provider has no scope annotation, so Dagger builds a new presenter on each request for
     * it.
     */
    @Provides
    fun providesIntegratedAdContractPresenter(@Named("CardFeedLifecycle") lifecycle: Lifecycle,
                                              adConfigRepo: AdConfigRepo): IntegratedAdContract.Presenter {
        return IntegratedAdPresenter(lifecycle, adConfigRepo)
    }
}
