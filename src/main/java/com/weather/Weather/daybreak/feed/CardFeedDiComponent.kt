/*
 * Declares the Dagger subcomponent that combines the card feed module with the modules of each
 * card kind and injects them into the home screen fragment. Because CardFeedDiModule takes
 * constructor arguments, its instance has to be supplied when the parent component builds this
 * subcomponent.
 */
package com.weather.Weather.daybreak.feed

import com.weather.Weather.daybreak.HomeScreenFragment
import com.weather.Weather.daybreak.feed.cards.breakingnews.model.BreakingNewsDiModule
import com.weather.Weather.daybreak.feed.cards.news.model.NewsDiModule
import com.weather.Weather.daybreak.feed.cards.privacy.PrivacyCardDiModule
import com.weather.Weather.daybreak.feed.cards.radar.di.RadarDiModule
import com.weather.Weather.daybreak.feed.cards.todaydetails.TodayDetailsCardDiModule
import com.weather.Weather.daybreak.feed.cards.videos.VideosCardDiModule
import dagger.Subcomponent

@Subcomponent(
        modules = [
            CardFeedDiModule::class,
            TodayDetailsCardDiModule::class,
            VideosCardDiModule::class,
            NewsDiModule::class,
            RadarDiModule::class,
            BreakingNewsDiModule::class,
            PrivacyCardDiModule::class
        ]
)
interface CardFeedDiComponent {
    fun inject(homeScreenFragment: HomeScreenFragment)
}
