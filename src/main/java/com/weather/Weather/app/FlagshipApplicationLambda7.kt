/*
 * Appboy event subscriber that casts each triggered event to SessionStateChangedEvent? and passes
 * it, with the application, to FlagshipApplication; any other event type throws
 * ClassCastException.
 */
package com.weather.Weather.app

import com.appboy.events.IEventSubscriber
import com.appboy.events.SessionStateChangedEvent

class FlagshipApplicationLambda7(@JvmField val application: FlagshipApplication) : IEventSubscriber<Any> {

    override fun trigger(event: Any?) {
        `FlagshipApplication`.`$r8$lambda$4f_j7OurOj7VG6_hpSOYlFoJpOY`(application, event as SessionStateChangedEvent?)
    }
}
