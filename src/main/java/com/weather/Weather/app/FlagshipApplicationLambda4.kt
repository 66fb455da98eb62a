/*
 * Runnable that passes the captured application and Appboy session state change event to a static
 * FlagshipApplication method.
 */
package com.weather.Weather.app

import com.appboy.events.SessionStateChangedEvent

class FlagshipApplicationLambda4(@JvmField val application: FlagshipApplication, @JvmField val event: SessionStateChangedEvent) : Runnable {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$rvJLqt9SxmZruiKSD9Bt_TPW2T8`(application, event)
    }
}
