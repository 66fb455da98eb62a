/*
 * Creates a subject whose first value is the stored ad-free purchase flag, or false when that
 * preference is unset.
 */
package com.weather.dal2.weatherconnections

import com.weather.util.prefs.TwcPrefs

import io.reactivex.subjects.BehaviorSubject

object PremiumHelper {
    @JvmStatic
    fun createPremiumObservable(): BehaviorSubject<Boolean> = BehaviorSubject
        .createDefault(TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.AD_FREE_PURCHASED, false))
}
