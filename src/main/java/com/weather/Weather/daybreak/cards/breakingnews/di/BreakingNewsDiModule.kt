/*
 * Dagger module that binds DefaultBreakingNewsRepository, built through its @Inject constructor,
 * as the BreakingNewsRepository. It also hands that constructor the shared fetcher from
 * CachingBreakingNewsDataFetcher.getInstance().
 */
package com.weather.Weather.daybreak.cards.breakingnews.di

import com.weather.Weather.daybreak.cards.breakingnews.BreakingNewsRepository
import com.weather.Weather.daybreak.cards.breakingnews.DefaultBreakingNewsRepository
import com.weather.Weather.news.provider.CachingBreakingNewsDataFetcher

import dagger.Module
import dagger.Provides

@Module
class BreakingNewsDiModule {
    @Provides
    fun providesBreakingNewsRepository(repository: DefaultBreakingNewsRepository): BreakingNewsRepository {
        return repository
    }

    @Provides
    fun providesCachingBreakingNewsDataFetcher(): CachingBreakingNewsDataFetcher =
        CachingBreakingNewsDataFetcher.getInstance()
}
