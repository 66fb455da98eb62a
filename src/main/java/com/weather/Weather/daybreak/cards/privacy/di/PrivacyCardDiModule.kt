/*
 * Binds PrivacyCardStringProvider as the privacy card's StringProvider, so Dagger supplies the
 * concrete provider wherever the contract interface is injected.
 */
package com.weather.Weather.daybreak.cards.privacy.di

import com.weather.Weather.daybreak.cards.privacy.PrivacyCardMvpContract.StringProvider
import com.weather.Weather.daybreak.cards.privacy.PrivacyCardStringProvider
import dagger.Binds
import dagger.Module

@Module(includes = [PrivacyCardDiModule.Bindings::class])
class PrivacyCardDiModule {

    @Module
    interface Bindings {
        @Binds
        fun provideStringProvider(stringProvider: PrivacyCardStringProvider): StringProvider
    }
}
