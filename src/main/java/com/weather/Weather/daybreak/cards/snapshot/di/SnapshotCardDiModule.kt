/*
 * Dagger module that binds SnapshotStringProvider as the SnapshotMvpContract.StringProvider
 * implementation, through a nested Bindings interface that the outer class includes.
 */
package com.weather.Weather.daybreak.cards.snapshot.di

import com.weather.Weather.daybreak.cards.snapshot.SnapshotMvpContract
import com.weather.Weather.daybreak.cards.snapshot.SnapshotStringProvider

import dagger.Binds
import dagger.Module

@Module(includes = [SnapshotCardDiModule.Bindings::class])
class SnapshotCardDiModule {

    @Module
    interface Bindings {
        @Binds
        fun provideStringProvider(stringProvider: SnapshotStringProvider): SnapshotMvpContract.StringProvider
    }

}
