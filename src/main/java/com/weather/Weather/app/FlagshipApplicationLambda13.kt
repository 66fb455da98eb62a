/*
 * RxJava Consumer that casts each value to Long? and passes it, with the application, to
 * FlagshipApplication; a non-null non-Long value throws ClassCastException.
 */
package com.weather.Weather.app

import io.reactivex.functions.Consumer

class FlagshipApplicationLambda13(@JvmField val application: FlagshipApplication) : Consumer<Any> {

    override fun accept(value: Any?) {
        `FlagshipApplication`.`$r8$lambda$9A65qhEgW93xghSe9kL3zzM7mkc`(application, value as Long?)
    }
}
