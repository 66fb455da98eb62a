/*
 * Supplies a Context named "DailyDetailsAdViewContext" and a ViewGroup to Dagger, both nullable
 * and returned straight from private fields that start out null.
 */
package com.weather.Weather.dailydetails.di

import android.content.Context
import android.view.ViewGroup

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class DailyDetailsDiModule {

    private var context: Context? = null
    private var viewGroup: ViewGroup? = null

    @Provides
    @Named("DailyDetailsAdViewContext")
    fun provideContext(): Context? {
        return context
    }

    @Provides
    fun provideViewGroup(): ViewGroup? {
        return viewGroup
    }
}
