/*
 * Declares a Dagger subcomponent that merges the card feed module with the modules for today
 * details, videos, news, radar, planning moments, breaking news and the privacy card into one
 * graph. It then injects a HomeScreenFragment from that graph, so the fragment's injected fields
 * can draw on bindings from any listed module.
 */
package com.weather.Weather.daybreak.cards.di

import com.weather.Weather.daybreak.HomeScreenFragment
import com.weather.Weather.daybreak.cards.breakingnews.di.BreakingNewsDiModule
import com.weather.Weather.daybreak.cards.news.di.NewsDiModule
import com.weather.Weather.daybreak.cards.planningmoments.di.PlanningMomentsDiModule
import com.weather.Weather.daybreak.cards.privacy.di.PrivacyCardDiModule
import com.weather.Weather.daybreak.cards.radar.di.RadarDiModule
import com.weather.Weather.daybreak.cards.todaydetails.di.TodayDetailsDiModule
import com.weather.Weather.daybreak.cards.videos.di.VideosDiModule
import dagger.Subcomponent

@Subcomponent(
    modules = arrayOf(
        CardFeedDiModule::class,
        TodayDetailsDiModule::class,
        VideosDiModule::class,
        NewsDiModule::class,
        RadarDiModule::class,
        PlanningMomentsDiModule::class,
        BreakingNewsDiModule::class,
        PrivacyCardDiModule::class)
)
interface CardFeedDiComponent {
    fun inject(homeScreenFragment: HomeScreenFragment)
}
