/*
 * Dagger module whose nested Bindings interface binds PlanningMomentsPresenter as the
 * implementation injected wherever PlanningMomentsMvpContract.Presenter is requested.
 */
package com.weather.Weather.daybreak.cards.planningmoments.di

import com.weather.Weather.daybreak.cards.planningmoments.PlanningMomentsMvpContract
import com.weather.Weather.daybreak.cards.planningmoments.PlanningMomentsPresenter
import dagger.Binds
import dagger.Module

@Module(includes = [PlanningMomentsDiModule.Bindings::class])
class PlanningMomentsDiModule {
    @Module
    interface Bindings {
        @Binds
        fun providePresenter(presenter: PlanningMomentsPresenter): PlanningMomentsMvpContract.Presenter
    }
}
