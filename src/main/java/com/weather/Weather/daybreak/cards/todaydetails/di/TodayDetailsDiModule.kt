/*
 * Dagger module whose nested Bindings interface supplies TodayDetailsStringProvider wherever
 * TodayDetailsMvpContract.StringProvider is injected.
 */
package com.weather.Weather.daybreak.cards.todaydetails.di

import com.weather.Weather.daybreak.cards.todaydetails.TodayDetailsMvpContract
import com.weather.Weather.daybreak.cards.todaydetails.TodayDetailsStringProvider

import dagger.Binds
import dagger.Module

@Module(includes = [TodayDetailsDiModule.Bindings::class])
class TodayDetailsDiModule {
    /**
     * Binds methods must be abstract, so they live in this interface, which the outer module
     * includes.
     */
    @Module
    interface Bindings {
        @Binds
        fun provideStringProvider(stringProvider: TodayDetailsStringProvider): TodayDetailsMvpContract.StringProvider
    }
}
