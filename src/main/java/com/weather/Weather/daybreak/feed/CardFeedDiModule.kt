/*
 * Supplies the card feed's Dagger bindings from an activity and a lifecycle given at construction.
 * Both are exposed under names, so injected classes ask for these specific instances, and the
 * feed's contract interfaces are bound to their concrete view and presenter classes. The
 * integrated ad presenter is built by hand from the card feed presenter, the named lifecycle, the
 * ad config repository and an ad view.
 */
package com.weather.Weather.daybreak.feed

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.daybreak.integratedad.IntegratedAdContract
import com.weather.Weather.daybreak.integratedad.IntegratedAdPresenter
import com.weather.Weather.daybreak.integratedad.IntegratedAdView
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CardFeedDiModule(private val mainActivity: MainActivity, private val lifecycle: Lifecycle) {
    @Provides
    @Named("CardFeedLifecycle")
    fun provideLifecycle(): Lifecycle = lifecycle

    @Provides
    @Named("CardFeedContext")
    fun provideContext(): Context = mainActivity

    /**
     * This binding has no scope, so each request creates a fresh IntegratedAdView.
     */
    @Provides
    fun provideIntegratedAdView(): IntegratedAdContract.View = IntegratedAdView()

    @Provides
    fun providesIntegratedAdContractPresenter(
        cardFeedPresenter: CardFeedContract.Presenter,
        @Named("CardFeedLifecycle") lifecycle: Lifecycle,
        adConfigRepo: AdConfigRepo,
        adView: IntegratedAdContract.View
    ): IntegratedAdContract.Presenter = IntegratedAdPresenter(lifecycle,
            adConfigRepo,
            adView,
            cardFeedPresenter)

    @Provides
    fun provideCardFeedView(cardFeedView: CardFeedView): CardFeedContract.View = cardFeedView

    @Provides
    fun provideCardFeedPresenter(cardFeedPresenter: CardFeedPresenter): CardFeedContract.Presenter = cardFeedPresenter
}
