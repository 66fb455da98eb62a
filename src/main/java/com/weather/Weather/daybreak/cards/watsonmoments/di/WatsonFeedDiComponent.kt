/*
 * Dagger subcomponent that joins the Watson feed and editorial modules to inject dependencies into
 * WatsonDetailsFragment.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.di

import com.weather.Weather.watsonmoments.WatsonDetailsFragment
import com.weather.Weather.watsonmoments.editorial.di.WatsonDetailsEditorialDiModule
import dagger.Subcomponent

@Subcomponent(modules = [WatsonDiModule::class, WatsonDetailsEditorialDiModule::class])
interface WatsonFeedDiComponent {
    fun inject(watsonDetailsFragment: WatsonDetailsFragment)
}
